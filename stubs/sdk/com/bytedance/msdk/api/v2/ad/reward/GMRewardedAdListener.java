/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): show events of a reward video ad. */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {

    void onRewardVerify(RewardItem rewardItem);

    void onRewardedAdShow();

    void onRewardClick();

    void onRewardedAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onRewardedAdShowFail(AdError adError);
}
