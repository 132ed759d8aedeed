/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): a reward video ad. Nothing is fetched: loadAd reports loaded and cached (posted on the main thread); showRewardAd reports the show, then (posted) reward and video complete, then closed. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMRewardedAdListener listener;
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The slot is ignored and no ad is fetched, unlike the real SDK, so loading never fails in
     * this stub.
     */
    public void loadAd(GMAdSlotRewardVideo adSlot, final GMRewardedAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ecpmInfo = new GMAdEcpmInfo(adUnitId);
                ready = true;
                if (callback != null) {
                    callback.onRewardVideoAdLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && ready) {
                    callback.onRewardVideoCached();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    /** No "watch again" is offered, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
    }

    /**
     * Reward, completion and close follow the show at once with no video played, unlike the real
     * SDK.
     */
    public void showRewardAd(Activity activity) {
        final GMRewardedAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onRewardedAdShowFail(new AdError(-1, "ad not ready"));
                }
            });
            return;
        }
        ready = false;
        l.onRewardedAdShow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onRewardVerify(new RewardItem());
                l.onVideoComplete();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                l.onRewardedAdClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }
}
