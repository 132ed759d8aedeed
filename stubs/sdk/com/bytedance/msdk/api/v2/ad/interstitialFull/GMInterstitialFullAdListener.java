/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): show events of an interstitial-full ad. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {

    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();

    void onInterstitialFullClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialFullClick();
}
