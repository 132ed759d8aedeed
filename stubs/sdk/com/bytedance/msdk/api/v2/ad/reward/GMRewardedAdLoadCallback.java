/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): load results of a reward video ad. */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {

    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError adError);

    void onRewardVideoCached();
}
