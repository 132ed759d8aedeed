/*
 * Loads one reward-video ad through a shared RewardAdLoader, shows it in the attached activity and
 * reports how it ended to an AdResultCallback. The flags adReady, loading, loadPending, adShowing
 * and completed are shared between the show methods and the SDK listener and load callbacks, and
 * they decide whether a request shows at once or waits. attachActivity should come first, because
 * it stores the activity and starts a preload. When no ad is ready, a show request sets
 * loadPending so that onRewardVideoCached shows the ad later. After each close or failure the
 * manager calls attachActivity again to load the next ad.
 */
package com.privatro.sff.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.ToastHelper;

public class RewardAdManager {

    private static RewardAdManager instance;
    private boolean adReady = false;
    /**
     * Static, so it outlives the singleton's fields; createRewardAd builds it only once, with
     * whatever activity is current at that moment.
     */
    public static RewardAdLoader rewardAd;
    private GMRewardedAdListener adListener;
    private Activity activity;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        return instance;
    }

    /**
     * Set when a show was requested before an ad was ready; onRewardVideoCached then shows the ad,
     * and a load failure then reports onAdFail.
     */
    private boolean loadPending = false;
    private boolean adShowing = false;
    /**
     * True from a load started in loadRewardAd until the ad is cached or a load, video or show
     * fails; while true, further loads are skipped.
     */
    private boolean loading = false;
    private AdResultCallback callback;

    /**
     * Set by onVideoComplete and cleared by attachActivity; on close it chooses onAdFinish over
     * onAdSkip.
     */
    private boolean completed = false;
    private int toastType = 0;

    /**
     * Makes sure the listener and loader exist, then starts a load only when no ad is ready and
     * none is loading.
     */
    private void loadRewardAd() {
        createListener();
        createRewardAd();
        if (rewardAd != null) {
            if (!adReady && !loading) {
                // Clearing loadPending means an ad loaded from here is only preloaded and is not
                // shown automatically once cached.
                loadPending = false;
                loading = true;
                rewardAd.load(AdUnitIds.getRewardVideoId());
            }
        }
    }


    /**
     * Resets completed for the next ad, stores the activity used for showing and logging, and
     * preloads; the listeners call it again after a close or failure.
     */
    public void attachActivity(Activity act) {
        completed = false;
        activity = act;
        loadRewardAd();
    }

    /**
     * A positive toastType picks the reward toast shown when the ad appears. Zero or less shows none.
     */
    public void showRewardAd(int toastType, AdResultCallback cb) {
        // A request made while an ad is on screen is dropped, and cb is never called.
        if (adShowing) return;
        callback = cb;
        this.toastType = toastType;
        // Shows only when a load callback marked the ad ready and the SDK still reports it ready;
        // otherwise it reloads and leaves the show to onRewardVideoCached.
        if (adReady && rewardAd != null) {
            if (rewardAd.getAd() != null && rewardAd.getAd().isReady()) {
                // The listeners are attached just before showing, so close and completion events
                // reach this manager.
                rewardAd.getAd().setRewardAdListener(adListener);
                rewardAd.getAd().setRewardPlayAgainListener(adListener);
                rewardAd.getAd().showRewardAd(activity);
                // Cleared at once, because adShowing only turns true in onRewardedAdShow, so a
                // repeated call could otherwise show the same ad again.
                adReady = false;
            } else {
                adReady = false;
                loadPending = true;
                if (!loading) {
                    rewardAd.load(AdUnitIds.getRewardVideoId());
                }
            }
        } else {
            // rewardAd is null if nothing has created it yet, so it is built here with the current
            // activity.
            if (rewardAd == null) {
                createListener();
                createRewardAd();
            }
            adReady = false;
            loadPending = true;
            if (!loading) {
                rewardAd.load(AdUnitIds.getRewardVideoId());
            }
        }
    }


    /**
     * Builds the SDK listener only once; each branch clears callback after delivering, so a result
     * reaches the caller only once.
     */
    public void createListener() {
        if (adListener != null) return;
        adListener = new GMRewardedAdListener() {
            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
            }

            @Override
            public void onRewardedAdShow() {
                adShowing = true;
                AccountApi.logAdEvent(activity, 3, "reward_video", rewardAd.getAdInfo(), null);
                AccountApi.reportAdShow(activity, "reward_video", rewardAd.getAdInfo());
                // toastType comes from the two-argument showRewardAd; the one-argument overload
                // leaves the earlier value in place.
                if (toastType > 0) ToastHelper.showRewardToast(activity, toastType, 2500);
            }

            @Override
            public void onRewardClick() {
                AccountApi.logAdEvent(activity, 4, "reward_video", rewardAd.getAdInfo(), null);
            }

            @Override
            public void onRewardedAdClosed() {
                adShowing = false;
                // Falls back to the string "0.0D" when the SDK has no ad info.
                String ecpm = "0.0D";
                if (rewardAd.getAdInfo() != null) ecpm = rewardAd.getAdInfo().getPreEcpm();
                // If onVideoComplete fired before the close, completed is true and onAdFinish
                // runs; closing earlier leaves it false and onAdSkip runs.
                if (completed) {
                    if (callback != null) {
                        callback.onAdFinish(ecpm);
                        callback = null;
                    }
                } else {
                    if (callback != null) {
                        callback.onAdSkip(ecpm);
                        callback = null;
                    }
                }
                // Reattaching resets completed and preloads the next ad; this is skipped if no
                // activity was ever attached.
                if (activity != null) {
                    adReady = false;
                    attachActivity(activity);
                }
            }

            @Override
            public void onVideoComplete() {
                adShowing = false;
                completed = true;
                loading = false;
            }

            @Override
            public void onVideoError() {
                adShowing = false;
                loading = false;
                AccountApi.logAdEvent(activity, -1, "reward_video", rewardAd.getAd().getShowEcpm(), null);
            }

            @Override
            public void onSkippedVideo() {
                adShowing = false;
            }

            // Reports onAdFail and reattaches to load a fresh ad before logging the error.
            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                adShowing = false;
                adReady = false;
                loading = false;
                String ecpm = "0.0D";
                if (rewardAd.getAdInfo() != null) ecpm = rewardAd.getAdInfo().getPreEcpm();
                if (callback != null) {
                    callback.onAdFail(ecpm);
                    callback = null;
                }
                if (activity != null) attachActivity(activity);
                AccountApi.logAdEvent(activity, -1, "reward_video", rewardAd.getAdInfo(), adError);
            }

        };
    }

    /**
     * Unlike the two-argument form, it keeps the old toastType, and when the ad is not ready it
     * reloads even while a load is running. onRewardVideoCached calls it to show a pending ad.
     */
    public void showRewardAd(AdResultCallback cb) {
        if (adShowing) return;
        callback = cb;

        String message = "showRewardAd11111: " + rewardAd.getAd().isReady();
        if (adReady && rewardAd != null) {
            if (rewardAd.getAd() != null && rewardAd.getAd().isReady()) {
                rewardAd.getAd().setRewardAdListener(adListener);
                rewardAd.getAd().setRewardPlayAgainListener(adListener);
                rewardAd.getAd().showRewardAd(activity);
                adReady = false;
                return;
            }
            adReady = false;
            loadPending = true;
            rewardAd.load(AdUnitIds.getRewardVideoId());
        } else {
            adReady = false;
            loadPending = true;
            // loadRewardAd clears loadPending again if it actually starts a load.
            loadRewardAd();
        }
    }

    /**
     * Creates the shared loader only once; its callbacks set adReady and loading, and through
     * loadPending they decide whether a finished load shows the ad or a failed load reports
     * onAdFail.
     */
    public void createRewardAd() {
        if (rewardAd != null) return;
        rewardAd = new RewardAdLoader(activity, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                adReady = true;
                // Also records the loaded state in the shared AppConfig flag, which the
                // load-failure callback clears.
                AppConfig.rewardAdLoaded = true;
                rewardAd.onLoadSuccess();
                rewardAd.notifyReady();
                AccountApi.logAdEvent(activity, 1, "reward_video", rewardAd.getLoadInfo(), null);
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                adReady = false;
                adShowing = false;
                loading = false;
                AppConfig.rewardAdLoaded = false;
                // Only a caller waiting on a requested show receives onAdFail; a failed background
                // preload stays silent and is not retried here.
                if (loadPending && callback != null) {
                    callback.onAdFail("0.0D");
                    callback = null;
                }
                if (loadPending && activity != null) attachActivity(activity);
                AccountApi.logAdEvent(activity, 2, "reward_video", rewardAd.getLoadInfo(), adError);
            }

            @Override
            public void onRewardVideoCached() {
                // loading is cleared once the ad is cached (or its load fails), not when it loads,
                // so no second load starts in between.
                adReady = true;
                loading = false;
                // The pending show uses the callback saved by the earlier request.
                if (loadPending) showRewardAd(callback);
            }
        });
    }

}
