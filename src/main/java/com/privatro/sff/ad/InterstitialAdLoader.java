/*
 * Builds and loads one full-screen interstitial ad for a code id, waiting until the mediation SDK
 * reports its config as loaded. Load events go to the callback given to the constructor. Each load
 * replaces the held ad, and the getters and log helpers read whichever ad was loaded last. Before
 * the first load they return null or do nothing. loadWhenConfigReady is the only public method
 * that starts a load.
 */
package com.privatro.sff.ad;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialAdLoader {

   /**
    * Null until the first loadAd. Every later load replaces it with a new ad object.
    */
   private GMInterstitialFullAd ad;
   private Activity activity;
   /**
    * Stored by loadWhenConfigReady so the argument-less config callback can load the most recently
    * requested id.
    */
   private String codeId;

   private GMInterstitialFullAdLoadCallback loadCallback;

   public InterstitialAdLoader(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
      this.activity = activity;
      this.loadCallback = loadCallback;
   }

   // Loads the pending code id once the mediation config becomes available
   private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
      @Override
      public void configLoad() {
         loadAd(codeId);
      }
   };

   /**
    * Creates a fresh ad object on every call and asks the SDK to load it with a fixed slot. The
    * outcome arrives through loadCallback, not through a return value.
    */
   private void loadAd(String codeId) {
      ad = new GMInterstitialFullAd(activity, codeId);

      Map<String, String> customMap = new HashMap<>();
      customMap.put("gdt", "gdt custom data");

      // The same settings apply to every code id: a 600x600 image size, half volume, a reward
      // amount of 3 and bid notification turned on.
      GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
          .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
          .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
          .setImageAdSize(600, 600)
          .setVolume(0.5f)
          .setUserID("user123")
          .setCustomData(customMap)
          .setRewardName("金币")
          .setRewardAmount(3)
          .setOrientation(2)
          .setBidNotify(true)
          .build();
      ad.loadAd(adSlot, loadCallback);
   }

   public GMInterstitialFullAd getAd() {
      return ad;
   }


   /**
    * Logs the network name, rit id and price of the shown ad. It returns quietly before any load
    * or while the SDK has no show info.
    */
   public void logShowEcpm() {
      if (ad == null) {
         return;
      }
      GMAdEcpmInfo showEcpm = ad.getShowEcpm();
      if (showEcpm == null) {
         return;
      }
      String msg = "展示的广告信息 ".concat("：adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName() +
          "   CustomAdNetworkPlatformName: " + showEcpm.getCustomAdNetworkPlatformName() +
          "   adNetworkRitId: " + showEcpm.getAdNetworkRitId() +
          "   preEcpm: " + showEcpm.getPreEcpm());
      Logger.e("AdConfig_-_FullLoad::::", msg);
   }

   public void logAdLoadInfo() {
      if (ad == null) {
         return;
      }
      String loadInfos = "InterstitialFull ad loadinfos: " + ad.getAdLoadInfoList();
   }

   public GMAdEcpmInfo getBestEcpm() {
      return ad != null ? ad.getBestEcpm() : null;
   }

   public GMAdEcpmInfo getShowEcpm() {
      return ad != null ? ad.getShowEcpm() : null;
   }

   /**
    * If the config is already loaded, the ad loads at once. Otherwise the callback is registered
    * and loads codeId later. A second call before the config arrives overwrites codeId, so only
    * the newest id is loaded.
    */
   public void loadWhenConfigReady(String codeId) {
      this.codeId = codeId;
      if (GMMediationAdSdk.configLoadSuccess()) {
         loadAd(codeId);
      } else {
         GMMediationAdSdk.registerConfigCallback(configCallback);
      }
   }

   /**
    * Builds a description line for each multi-level bidding entry, for the best-priced entry and
    * for each entry in the cache pool. A null list or a null best entry is skipped.
    */
   public void logEcpmList(){
      if (ad == null) {
         return;
      }
      List<GMAdEcpmInfo> multiBiddingEcpm = ad.getMultiBiddingEcpm();
      if (multiBiddingEcpm != null) {
         for (GMAdEcpmInfo gmAdEcpmInfo : multiBiddingEcpm) {
            String loadtip = "***多阶+client相关信息*** " + "AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId()
                + "  AdNetworkRitId:" + gmAdEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + gmAdEcpmInfo.getReqBiddingType()
                + "  PreEcpm:" + gmAdEcpmInfo.getPreEcpm() + "  LevelTag:" + gmAdEcpmInfo.getLevelTag()
                + "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg() + "  request_id:" + gmAdEcpmInfo.getRequestId()
                + "  SdkName:" + gmAdEcpmInfo.getAdNetworkPlatformName() + "  CustomSdkName:" + gmAdEcpmInfo.getCustomAdNetworkPlatformName();
         }
      }
      GMAdEcpmInfo maxEcpm = ad.getBestEcpm();
      if (null != maxEcpm) {
         String loadTip = "***实时填充/缓存池中价格最优的代码位信息*** " + "AdNetworkPlatformId" + maxEcpm.getAdNetworkPlatformId()
             + "  AdNetworkRitId:" + maxEcpm.getAdNetworkRitId() + "  ReqBiddingType:" + maxEcpm.getReqBiddingType()
             + "  PreEcpm:" + maxEcpm.getPreEcpm() + "  LevelTag:" + maxEcpm.getLevelTag()
             + "  ErrorMsg:" + maxEcpm.getErrorMsg() + "  request_id:" + maxEcpm.getRequestId()
             + "  SdkName:" + maxEcpm.getAdNetworkPlatformName() + "  CustomSdkName:" + maxEcpm.getCustomAdNetworkPlatformName();
      }
      List<GMAdEcpmInfo> cacheList = ad.getCacheList();
      if (null != cacheList) {
         for (GMAdEcpmInfo gmAdEcpmInfo : cacheList) {
            String loadTip = "***缓存池的全部信息*** " + "AdNetworkPlatformId" + gmAdEcpmInfo.getAdNetworkPlatformId()
                + "  AdNetworkRitId:" + gmAdEcpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + gmAdEcpmInfo.getReqBiddingType()
                + "  PreEcpm:" + gmAdEcpmInfo.getPreEcpm() + "  LevelTag:" + gmAdEcpmInfo.getLevelTag()
                + "  ErrorMsg:" + gmAdEcpmInfo.getErrorMsg() + "  request_id:" + gmAdEcpmInfo.getRequestId()
                + "  SdkName:" + gmAdEcpmInfo.getAdNetworkPlatformName() + "  CustomSdkName:" + gmAdEcpmInfo.getCustomAdNetworkPlatformName();
         }
      }
   }

}
