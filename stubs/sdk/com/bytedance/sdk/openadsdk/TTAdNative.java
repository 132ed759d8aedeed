/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the ad loader. Nothing is fetched: loadRewardVideoAd reports a loaded, then cached ad (posted on the main thread). */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(-1, "code id is empty");
                }
            });
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(ad);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        /** Older form of the cached callback; the stand-in calls the one with the ad. */
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
