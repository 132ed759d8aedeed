/* Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): the content page. A plain coloured view showing one content item and a share button (hands the item's schema to the share listener); the "video" plays while the page is resumed and visible (not hidden, user-visible in a pager). Page and video listeners hear enter/start the first time, pause when it stops, resume when it plays again. */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentFragment extends Fragment implements KsContentPage {

    private static final int MATERIAL_CONTENT = 1;

    private PageListener pageListener;
    private VideoListener videoListener;
    private KsShareListener shareListener;
    private ContentItem item = newItem();
    private boolean resumed;
    private boolean playing;
    private boolean started;

    private static ContentItem newItem() {
        ContentItem item = new ContentItem();
        item.position = 0;
        item.materialType = MATERIAL_CONTENT;
        return item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        TextView share = new TextView(inflater.getContext());
        share.setText("分享");
        share.setTextColor(Color.WHITE);
        share.setPadding(32, 32, 32, 32);
        share.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onClickShareButton("ks://content/" + item.position);
            }
        });
        view.addView(share, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updatePlaying();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updatePlaying();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updatePlaying();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updatePlaying();
    }

    private void updatePlaying() {
        boolean visible = resumed && !isHidden() && getUserVisibleHint();
        if (visible == playing) {
            return;
        }
        playing = visible;
        if (!playing) {
            if (videoListener != null) {
                videoListener.onVideoPlayPaused(item);
            }
            if (pageListener != null) {
                pageListener.onPagePause(item);
            }
        } else if (started) {
            if (pageListener != null) {
                pageListener.onPageResume(item);
            }
            if (videoListener != null) {
                videoListener.onVideoPlayResume(item);
            }
        } else {
            startItem();
        }
    }

    private void startItem() {
        started = true;
        if (pageListener != null) {
            pageListener.onPageEnter(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(item);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /** The shared item becomes the current one; if the page is playing it starts at once. */
    @Override
    public void refreshBySchema(String schema) {
        if (started && pageListener != null) {
            pageListener.onPageLeave(item);
        }
        item = newItem();
        started = false;
        if (playing) {
            startItem();
        }
    }

    /** The page has nothing of its own to close first, so the host leaves at once. */
    @Override
    public boolean onPageLeaveIntercept(KsPageLeaveClickListener listener) {
        return false;
    }

    @Override
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    @Override
    public void setShareListener(KsShareListener listener) {
        shareListener = listener;
    }
}
