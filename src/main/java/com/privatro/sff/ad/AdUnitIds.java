/*
 * Maps ad slot names to ad unit id strings, and gives fixed getters for the splash, full-video and
 * reward-video ids.
 */
package com.privatro.sff.ad;

public class AdUnitIds {

    /**
     * Matching is case-sensitive, an unknown slot returns null, and a null slot throws
     * NullPointerException because equals is called on it.
     */
    public static String getUnitIdForSlot(String slot) {
        if (slot.equals("full_video")) return "YOUR_FULL_VIDEO_AD_UNIT_ID";
        if (slot.equals("reward_video")) return "YOUR_REWARD_VIDEO_AD_UNIT_ID";
        if (slot.equals("interstitial")) return "YOUR_INTERSTITIAL_AD_UNIT_ID";
        if (slot.equals("splash")) return "YOUR_SPLASH_AD_UNIT_ID";
        return null;
    }


    public static String getSplashId() {
        return "YOUR_SPLASH_AD_UNIT_ID";
    }

    public static String getFullVideoId() {
        return "YOUR_FULL_VIDEO_AD_UNIT_ID";
    }

    public static String getRewardVideoId() {
        return "YOUR_REWARD_VIDEO_AD_UNIT_ID";
    }
}
