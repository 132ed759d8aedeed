/*
 * Shows a splash ad and then moves on to DrawVideoBottomTabActivity. onCreate creates the show
 * listener, builds the SplashAdLoader with a load callback and that listener, then starts loading
 * the splash unit; a successful load shows the ad in splash_container, while timeout, load
 * failure, show failure, dismiss and skip each call jumpToHome. Load, show, click and failure
 * events are each reported through AccountApi.logAdEvent with their own event code.
 */
package com.privatro.sff.view.init;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.privatro.sff.R;
import com.privatro.sff.ad.AdUnitIds;
import com.privatro.sff.ad.SplashAdController;
import com.privatro.sff.ad.SplashAdLoader;
import com.privatro.sff.utils.AccountApi;
import com.privatro.sff.view.home.DrawVideoBottomTabActivity;

public class AdSplashActivity extends Activity {


    private FrameLayout splashContainer;
    private SplashAdLoader adLoader;
    private SplashAdController splashController;

    private GMSplashAdListener splashListener;

    /**
     * Clears the container, opens the home screen with a fade and finishes this activity so that
     * back does not return to the splash.
     */
    private void jumpToHome() {
        if(splashContainer!=null){
            splashContainer.removeAllViews();
        }
        startActivity(new Intent(this, DrawVideoBottomTabActivity.class));
        overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);


        splashContainer = findViewById(R.id.splash_container);

        //创建开屏广告监听器
        createSplashListener();

        //加载开屏广告
        loadSplashAd();

        // adLoader exists only after loadSplashAd, so this call must come after it;
        // createSplashListener must come before that, because the loader's constructor takes
        // splashListener and would otherwise receive null.
        adLoader.loadAd(AdUnitIds.getSplashId());

    }

    public void createSplashListener() {
        splashListener = new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                AccountApi.logAdEvent(AdSplashActivity.this, 3,
                        "splash", adLoader.getShowEcpm(), null);
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                //开屏广告展示失败回调
                AccountApi.logAdEvent(AdSplashActivity.this, -1,
                        "splash", adLoader.getShowEcpm(), adError);
                jumpToHome();
            }

            @Override
            public void onAdClicked() {
                //开屏广告点击回调
                AccountApi.logAdEvent(AdSplashActivity.this, 4,
                        "splash", adLoader.getShowEcpm(), null);
            }

            @Override
            public void onAdDismiss() {
                //开屏广告关闭回调
                jumpToHome();
            }

            @Override
            public void onAdSkip() {
                //开屏广告点击跳过回调
                jumpToHome();
            }

        };
    }

    public void loadSplashAd() {
        adLoader = new SplashAdLoader(this, new GMSplashAdLoadCallback() {
            @Override
            public void onAdLoadTimeout() {
                // 开屏广告加载超时回调
                jumpToHome();
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // 开屏广告加载失败回调
                // Load events report getBestEcpm. Show and click events report getShowEcpm.
                AccountApi.logAdEvent(AdSplashActivity.this, 2,
                        "splash", adLoader.getBestEcpm(), adError);
                jumpToHome();

            }

            @Override
            public void onSplashAdLoadSuccess() {
                // 开屏广告加载成功回调
                adLoader.markLoaded();
                String log = "onSplashAdLoadSuccess: getSplashAd ==== "+adLoader.getSplashAd();
                // The ad is shown from inside the load callback, so nothing appears unless loading
                // succeeds; the success event is logged after showAd is called, using the best
                // eCPM.
                adLoader.getSplashAd().showAd(splashContainer);
                AccountApi.logAdEvent(AdSplashActivity.this, 1,
                        "splash", adLoader.getBestEcpm(), null);
            }
        },splashListener);
    }

}
