/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): an interstitial-full ad. Nothing is fetched: loadAd reports loaded and cached (posted on the main thread); showAd reports the show, then (posted) reward and video complete, then closed. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GMInterstitialFullAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final List<GMAdEcpmInfo> loadInfos = new ArrayList<>();
    private GMInterstitialFullAdListener listener;
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The slot settings are ignored and nothing is requested over the network, unlike the real
     * SDK, so onInterstitialFullLoadFail is never called here.
     */
    public void loadAd(GMAdSlotInterstitialFull adSlot, final GMInterstitialFullAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ecpmInfo = new GMAdEcpmInfo(adUnitId);
                loadInfos.add(ecpmInfo);
                ready = true;
                if (callback != null) {
                    callback.onInterstitialFullAdLoad();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && ready) {
                    callback.onInterstitialFullCached();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, where reward and completion follow the user watching, here they are
     * posted right after the show.
     */
    public void showAd(Activity activity) {
        final GMInterstitialFullAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    l.onInterstitialFullShowFail(new AdError(-1, "ad not ready"));
                }
            });
            return;
        }
        // An ad is shown once only.
        ready = false;
        l.onInterstitialFullShow();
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
                l.onInterstitialFullClosed();
            }
        });
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return loadInfos;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return ecpmInfo == null ? null : Collections.singletonList(ecpmInfo);
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return ready ? Collections.singletonList(ecpmInfo) : Collections.<GMAdEcpmInfo>emptyList();
    }
}
