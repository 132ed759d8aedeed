package com.privatro.sff.utils;

/**
 * App-wide run-time flags, shared by the home, the ads and the dialogs.
 */
public class AppConfig {
    /**
     * Who started the WeChat login: 2 view.home.LoginActivity, 4 the audit LoginActivity.
     */
    public static int appMode;
    /**
     * A TypedDialog is up.
     */
    public static boolean isDialogShowing;
    /**
     * An interstitial ad is loaded.
     */
    public static boolean interstitialAdLoaded;
    /**
     * The feed is playing, so the ring fills.
     */
    public static boolean isFeedPlaying = true;
    public static boolean isCanFullScreenLoad = true;
    public static boolean isCanRewardLoad = true;
    public static boolean isDrawSdkReady;
    public static boolean isVideoPlaying;
    public static boolean isVideoPlayStarted;
    public static boolean rewardAdLoaded;

    public static String getBuildTag() {
        return "";
    }
}
