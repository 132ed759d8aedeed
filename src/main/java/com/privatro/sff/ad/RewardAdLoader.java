package com.privatro.sff.ad;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Wraps one reward video ad slot, the reward sibling of InterstitialAdLoader. Results go to the
 * load callback given at construction.
 */
public class RewardAdLoader {

    private final Activity activity;
    private final GMRewardedAdLoadCallback loadCallback;
    private GMRewardAd ad;
    private GMAdSlotRewardVideo adSlot;
    /**
     * The latest id asked for; configCallback loads it once the mediation config arrives.
     */
    private String codeId;
    private boolean ready;

    private final GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadAd(codeId);
        }
    };

    public RewardAdLoader(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    /**
     * The slot of the latest load, or null before the first load.
     */
    public GMAdSlotRewardVideo getAdSlot() {
        return adSlot;
    }

    public GMRewardAd getAd() {
        return ad;
    }

    public void load(String codeId) {
        this.codeId = codeId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadAd(codeId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    private void loadAd(String codeId) {
        // Each load creates a new ad object and replaces the one returned by getAd.
        ready = false;
        ad = new GMRewardAd(activity, codeId);
        adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(false)
                .setVolume(0.5f)
                .setUserID("user123")
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(1)
                .build();
        ad.loadAd(adSlot, loadCallback);
    }

    public GMAdEcpmInfo getAdInfo() {
        return ad != null ? ad.getShowEcpm() : null;
    }

    public GMAdEcpmInfo getLoadInfo() {
        return ad != null ? ad.getBestEcpm() : null;
    }

    public void onLoadSuccess() {
        ready = true;
    }

    /**
     * Logs the loaded ad's price info once it is ready.
     */
    public void notifyReady() {
        GMAdEcpmInfo info = getLoadInfo();
        if (ready && info != null) {
            Logger.e("AdConfig_-_RewardLoad::::", "adNetworkPlatformName: " + info.getAdNetworkPlatformName()
                    + "   preEcpm: " + info.getPreEcpm());
        }
    }
}
