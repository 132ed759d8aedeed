/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): the draw video feed page. A plain coloured view; the "video" plays while the page is resumed and visible (not hidden, user-visible in a pager) and that is reported to the IDPDrawListener: onDPVideoPlay the first time, onDPVideoPause when it stops, onDPVideoContinue when it plays again. Its "评论" button opens a comment panel (reported as onDPClickComment); while the panel is open the widget wants the back key, which closes it. */
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPDrawFragment extends Fragment implements IDPWidget {

    private static long nextGroupId = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDPDrawListener listener;
    private Map<String, Object> video;
    private boolean resumed;
    private boolean playing;
    private boolean started;
    private View commentPanel;

    /** Used by the FragmentManager when it re-creates the page; such a page has no listener. */
    public DPDrawFragment() {
        video = newVideo();
    }

    static DPDrawFragment newInstance(DPWidgetDrawParams params) {
        DPDrawFragment fragment = new DPDrawFragment();
        fragment.listener = params.listener;
        return fragment;
    }

    /**
     * Each video map holds only a group_id, counted from 1 across the process, whereas the SDK's
     * feed items carry further fields for each video.
     */
    private static synchronized Map<String, Object> newVideo() {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", nextGroupId++);
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        final TextView panel = new TextView(inflater.getContext());
        panel.setText("评论区");
        panel.setBackgroundColor(Color.WHITE);
        panel.setVisibility(View.GONE);
        TextView comment = new TextView(inflater.getContext());
        comment.setText("评论");
        comment.setTextColor(Color.WHITE);
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onDPClickComment(video);
                }
            }
        });
        view.addView(comment, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        view.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        commentPanel = panel;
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
        if (listener == null) {
            return;
        }
        if (!playing) {
            listener.onDPVideoPause(video);
        } else if (started) {
            listener.onDPVideoContinue(video);
        } else {
            started = true;
            listener.onDPVideoPlay(video);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Refresh makes no request: it posts a start with a null map, then one success that holds the
     * same single video every time.
     */
    @Override
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onDPRequestStart(null);
                List<Map<String, Object>> list = Collections.singletonList(video);
                listener.onDPRequestSuccess(list);
                listener.onDPRefreshFinish();
            }
        });
    }

    @Override
    public boolean canBackPress() {
        if (commentPanel != null && commentPanel.getVisibility() == View.VISIBLE) {
            commentPanel.setVisibility(View.GONE);
            return false;
        }
        return true;
    }
}
