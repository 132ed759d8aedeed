/*
 * Keeps one interstitial manager that loads ads through InterstitialAdLoader, shows them on
 * request and reports each outcome to a single AdResultCallback. The show methods and the SDK
 * callbacks share the flags loaded, pendingShow and showing. A show request with no ready ad sets
 * pendingShow and starts a load, and the cached callback then calls showAd. On close, the caller
 * gets finish or skip depending on whether the video completed, and the manager reattaches to load
 * the next ad. attach or resumeAd should run first so an Activity is set before the loader is
 * built.
 */
package com.privatro.sff.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.google.gson.Gson;
import com.privatro.sff.R;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.DialogUtils;
import com.privatro.sff.utils.RewardHelper;
import com.privatro.sff.utils.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class InterstitialManager {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static InterstitialManager instance;
    private Activity activity;
    /**
     * Public so AdManagerProvider can check whether the held ad is ready. It is built once by
     * initAdLoader and then reused.
     */
    public InterstitialAdLoader adLoader;
    private GMInterstitialFullAdListener adListener;
    private AdResultCallback resultCallback;
    /**
     * Price string of the last loaded or shown ad, handed to onAdFail when a show fails. Reset to
     * "0.0D" on every load failure.
     */
    private String preEcpm = "0.0D";
    /*是否已经触发过奖励*/
    private boolean rewardVerified = false;
    /**
     * Set true by the load and cache callbacks. Cleared on every show attempt so a used ad is not
     * shown twice.
     */
    private boolean loaded = false;
    /*广告缓存完成后立即展示*/
    private boolean pendingShow = false;
    /**
     * True while an ad is on screen. Both show methods return early while it is set.
     */
    private boolean showing = false;
    /**
     * A non-zero value makes the show callback display a reward toast of that type.
     */
    private int toastType = 0;

    public static InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }

        return instance;
    }

    /**
     * Builds the listener and loader if they are missing, clears the reward flag, then loads only
     * when nothing is loaded yet. A ready ad is kept rather than replaced.
     */
    private void resetAndLoad() {
        initAdListener();
        initAdLoader();
        rewardVerified = false;
        if (adLoader != null && !loaded) {
            loaded = false;
            pendingShow = false;
            adLoader.loadWhenConfigReady(AdUnitIds.getFullVideoId());
        }
    }

    public void attach(Activity activity) {
        this.activity = activity;
        resetAndLoad();
    }

    /**
     * Like attach, but it also parses the saved config JSON. Once the user's video count reaches
     * RewardHelper.dailyLimit, it reattaches the reward manager to this Activity too. Unlike
     * resetAndLoad, it leaves rewardVerified as it was.
     */
    public void resumeAd(Activity activity) {
        this.activity = activity;
        initAdListener();
        initAdLoader();
        String configData = ConfigPrefs.getConfigData();
        Gson gson = new Gson();
        AppDataBean appData = gson.fromJson(configData, AppDataBean.class);
        if (appData.getUserInfo().getAdVideoShowNum() >= RewardHelper.dailyLimit) {
            RewardAdManager.getInstance().attachActivity(this.activity);
        }
        if (adLoader != null && !loaded) {
            loaded = false;
            pendingShow = false;
            adLoader.loadWhenConfigReady(AdUnitIds.getFullVideoId());
        }
    }

    /**
     * Built once; the same listener is set on each ad just before it is shown.
     */
    public void initAdListener() {
        if (adListener != null){
            return;
        }

        adListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                showing = true;
                preEcpm = adLoader.getShowEcpm() != null ? adLoader.getShowEcpm().getPreEcpm() : "0.0D";
                AccountApi.logAdEvent(activity, 3, "full_video", adLoader.getShowEcpm(), null);
                AccountApi.reportAdShow(activity, "full_video", adLoader.getShowEcpm());
                // toastType keeps the value from the last showInterstitialAd call. showAd does not
                // reset it, so later plain shows also get the toast.
                if (toastType > 0) {
                    ToastHelper.showRewardToast(activity, toastType, 2500);
                }
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {

                // A failed show gives the last known price to the waiting caller, drops the
                // callback so it fires only once, and starts a fresh load.
                showing = false;
                if (resultCallback != null) {
                    resultCallback.onAdFail(preEcpm);
                    resultCallback = null;
                }
                if (activity != null){
                    resumeAd(activity);
                }
                AccountApi.logAdEvent(activity, -1, "full_video", adLoader.getShowEcpm(), adError);
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {
                showing = false;
                // This is the only place rewardVerified becomes true, and it decides between
                // finish and skip when the ad closes.
                rewardVerified=true;
            }

            @Override
            public void onVideoError() {
                showing = false;
                if (resultCallback != null) {
                    resultCallback.onAdFail(adLoader.getShowEcpm() != null ? adLoader.getShowEcpm().getPreEcpm() : "0.0D");
                    resultCallback=null;
                }
            }

            @Override
            public void onInterstitialFullClosed() {
                showing = false;
                String preEcpm = "0.0D";
                if (adLoader.getShowEcpm() != null) {
                    preEcpm = adLoader.getShowEcpm().getPreEcpm();
                }
                // Example: a video watched to the end sets rewardVerified, so closing calls
                // onAdFinish. Closing earlier calls onAdSkip. Either way, attach then clears the
                // flag and loads the next ad.
                if (rewardVerified) {
                    if (resultCallback != null) {
                        resultCallback.onAdFinish(preEcpm);
                        resultCallback=null;
                    }
                }else{
                    if (resultCallback != null) {
                        resultCallback.onAdSkip(preEcpm);
                        resultCallback=null;
                    }
                }
                attach(activity);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialFullClick() {
                AccountApi.logAdEvent(activity, 4, "full_video", adLoader.getShowEcpm(), null);
            }
        };
    }

    /**
     * Shows the held ad if it is loaded and ready. A loaded but not ready ad triggers a reload
     * with pendingShow set. With nothing loaded, resetAndLoad starts a load. The new callback
     * replaces any earlier one, and calls made during a show are ignored.
     */
    public void showAd(AdResultCallback callback) {
        if (showing){
            return;
        }
        resultCallback = callback;
        if (loaded && adLoader != null) {
            if (adLoader.getAd() != null && adLoader.getAd().isReady()) {
                adLoader.getAd().setAdInterstitialFullListener(adListener);
                adLoader.getAd().showAd(activity);
                // 打印填充结果
                adLoader.logShowEcpm();
                // Cleared so the next request loads a fresh ad instead of reusing this one.
                loaded = false;
                return;
            } else {
                loaded = false;
                pendingShow = true;
                adLoader.loadWhenConfigReady(AdUnitIds.getFullVideoId());
                return;
            }
        } else {
            loaded = false;
            // Set after resetAndLoad, which clears pendingShow for a plain attach.
            resetAndLoad();
            pendingShow = true;
        }
    }

    /**
     * Same flow as showAd, but it first stores toastType for the show callback. When nothing is
     * loaded, it builds the loader only if missing and then always starts a load.
     */
    public void showInterstitialAd(int toastType, AdResultCallback callback) {
        if (showing){
            return;
        }
        resultCallback = callback;
        this.toastType = toastType;
        if (loaded && adLoader != null) {
            if (adLoader.getAd() != null && adLoader.getAd().isReady()) {
                adLoader.getAd().setAdInterstitialFullListener(adListener);
                adLoader.getAd().showAd(activity);
                // 打印填充结果
                adLoader.logShowEcpm();
                loaded = false;
                return;
            } else {
                loaded = false;
                pendingShow = true;
                adLoader.loadWhenConfigReady(AdUnitIds.getFullVideoId());
                return;
            }
        }

        // Covers a call made before any attach, so the loader exists before loadWhenConfigReady is
        // called on it.
        if (adLoader == null) {
            initAdListener();
            initAdLoader();
        }
        loaded = false;
        pendingShow = true;
        adLoader.loadWhenConfigReady(AdUnitIds.getFullVideoId());

    }

    public void initAdLoader() {
        if (adLoader != null){
            return;
        }
        // The loader keeps the Activity set at this moment. Because initAdLoader returns early
        // once adLoader exists, later attach calls change only the manager's activity field.
        adLoader = new InterstitialAdLoader(activity, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullCached() {
                // This is the only place a pending show starts automatically after a load. An ad
                // replaced by a later load also reports here; the show waits for the latest one.
                loaded = true;
                if (pendingShow && adLoader.getAd().isReady()) {
                    showAd(resultCallback);
                }
            }

            @Override
            public void onInterstitialFullAdLoad() {
                // Marks the ad usable and records the best bid price. A pending show still waits
                // for onInterstitialFullCached.
                loaded = true;
                AppConfig.interstitialAdLoaded = true;
                adLoader.logEcpmList();
                adLoader.logAdLoadInfo();
                preEcpm = "0.0D";
                if (adLoader.getBestEcpm() != null) {
                    preEcpm = adLoader.getBestEcpm().getPreEcpm();
                }
                AccountApi.logAdEvent(activity, 1, "full_video", adLoader.getBestEcpm(), null);
            }

            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                loaded = false;
                preEcpm = "0.0D";
                String code = String.valueOf(adError.code);
                // Codes in this list end the request: 20004 and 50001 turn interstitialAdLoaded off, start
                // a reload and report a skip, and the rest toast and report a fail. Any other code
                // only toasts and keeps resultCallback, so the waiting caller gets no result from
                // this load.
                List<String> skipList = Arrays.asList("20003", "40040","20004","10003","70001","50001");
                if (resultCallback != null) {
                    if (skipList.contains(code)) {
                        DialogUtils.dismissDialog();
                        if (code.equals("20004") || code.equals("50001")) {
                            AppConfig.interstitialAdLoaded = false;
                            resumeAd(activity);
                            resultCallback.onAdSkip(null);
                            resultCallback = null;
                        } else {
                            ToastHelper.showToast(activity, activity.getResources().getString(R.string.ad));
                            resultCallback.onAdFail(null);
                            resultCallback = null;
                        }
                    } else {
                        ToastHelper.showToast(activity, "加载失败，请重试");
                        DialogUtils.dismissDialog();
                    }
                }else {
                    // With no waiting caller, nothing is reported. The dialog is dismissed, and
                    // codes 20004 and 50001 still clear the flag and start a reload.
                    DialogUtils.dismissDialog();
                    if (code.equals("20004") || code.equals("50001")) {
                        AppConfig.interstitialAdLoaded = false;
                        resumeAd(activity);
                    }
                }

                // Every load failure is logged as event 2, whichever branch ran above.
                AccountApi.logAdEvent(activity, 2, "full_video", adLoader.getBestEcpm(), null);


            }
        });
    }

}
