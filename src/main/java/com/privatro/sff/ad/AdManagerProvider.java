/*
 * Hands out the shared reward and interstitial managers, re-attaching each one to the given
 * Activity when its ad is missing or not ready. If context is null, both getters only return the
 * shared instance and start no attach or load.
 */
package com.privatro.sff.ad;

import android.app.Activity;
import android.content.Context;

public class AdManagerProvider {
   private static InterstitialManager interstitialManager = InterstitialManager.getInstance();
   private static RewardAdManager rewardManager = RewardAdManager.getInstance();
   public static RewardAdManager getRewardManager(Context context) {

      // A reward ad with no slot counts as not loaded. The context must be an Activity, because it
      // is cast before attaching.
      if (rewardManager == null || RewardAdManager.rewardAd == null || RewardAdManager.rewardAd.getAdSlot() == null) {
         if (context != null) {
            if (rewardManager == null) {
               rewardManager = RewardAdManager.getInstance();
            }

            rewardManager.attachActivity((Activity) context);
         }
      }
      return rewardManager;
   }

   public static InterstitialManager getInterstitialManager(Context context) {
      if (interstitialManager == null || interstitialManager.adLoader==null|| interstitialManager.adLoader.getAd() == null || !interstitialManager.adLoader.getAd().isReady()) {
         if (context != null) {
            if (interstitialManager == null) {
               interstitialManager = InterstitialManager.getInstance();
            }

            interstitialManager.attach((Activity) context);
         }

      }

      return interstitialManager;
   }
}
