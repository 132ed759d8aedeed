package com.privatro.sff.ad;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * Wraps one splash ad slot, the splash sibling of InterstitialAdLoader. Load results go to the
 * load callback and show events to the listener given at construction.
 */
public class SplashAdLoader {

    private final Activity activity;
    private final GMSplashAdLoadCallback loadCallback;
    private final GMSplashAdListener adListener;
    private GMSplashAd splashAd;
    private boolean loaded;

    public SplashAdLoader(Activity activity, GMSplashAdLoadCallback loadCallback, GMSplashAdListener adListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    public void loadAd(String unitId) {
        loaded = false;
        splashAd = new GMSplashAd(activity, unitId);
        splashAd.setAdSplashListener(adListener);
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(activity.getResources().getDisplayMetrics().widthPixels,
                        activity.getResources().getDisplayMetrics().heightPixels)
                .setTimeOut(4000)
                .build();
        splashAd.loadAd(adSlot, loadCallback);
    }

    public void markLoaded() {
        loaded = true;
    }

    public GMSplashAd getSplashAd() {
        return splashAd;
    }

    /**
     * Info of the shown ad, reported with show, click and show-failure events.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return splashAd != null ? splashAd.getShowEcpm() : null;
    }

    /**
     * Info of the best loaded ad, reported with load events.
     */
    public GMAdEcpmInfo getBestEcpm() {
        return splashAd != null ? splashAd.getBestEcpm() : null;
    }
}
