/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a loaded reward video ad. */
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {

    /** A plain reward video (no "play again" or other variant). */
    private static final int REWARD_TYPE_NORMAL = 0;

    TTRewardVideoAd() {
    }

    public int getRewardVideoAdType() {
        return REWARD_TYPE_NORMAL;
    }

    /** The stand-in ad offers no app download, so the listener is only told it is idle. */
    public void setDownloadListener(TTAppDownloadListener listener) {
        if (listener != null) {
            listener.onIdle();
        }
    }
}
