/* Stand-in for the Kuaishou content SDK (com.kwad.sdk.api): a content (short video feed) page and its listeners. */
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public interface KsContentPage {

    Fragment getFragment();

    /** Moves the page to the shared item the schema names. */
    void refreshBySchema(String schema);

    /** True when the page takes over the leave (and calls the listener itself later). */
    boolean onPageLeaveIntercept(KsPageLeaveClickListener listener);

    void setPageListener(PageListener listener);

    void setVideoListener(VideoListener listener);

    void setShareListener(KsShareListener listener);

    class ContentItem {
        public int position;
        /** 1 content, 2 ad, 3 third-party ad. */
        public int materialType;
    }

    interface PageListener {

        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    interface VideoListener {

        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    interface KsShareListener {

        void onClickShareButton(String shareData);
    }

    interface KsPageLeaveClickListener {

        void onPageLeaveClick();
    }
}
