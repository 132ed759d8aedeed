/*
 * Shows a splash ad in a full-screen FrameLayout laid over the activity's content view and reports
 * the outcome once to an AdResultCallback. The constructor builds the container and starts loading
 * right away, so the context must be an Activity. On a successful load the ad is shown in the
 * container. A dismiss, skip, show failure, load timeout or load failure removes the container and
 * calls onAdFinish, onAdSkip or onAdFail, each with "0.0D". Show, click and failure events are
 * logged through AccountApi.
 */
package com.privatro.sff.ad;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.privatro.sff.utils.AccountApi;

public class SplashAdController implements GMSplashAdListener {

    /**
     * Created in loadSplashAd; the listener methods read its eCPM for logging, so they rely on it
     * being set.
     */
    private SplashAdLoader splashLoader;

    private Context context;
    /**
     * Cleared after the first result, so a later event cannot report a second time.
     */
    private AdResultCallback callback;

    private FrameLayout contentView;
    private FrameLayout adContainer;


    /**
     * Setup and loading begin immediately, and the context is cast to Activity.
     */
    public SplashAdController(Context context, AdResultCallback cb) {
        this.context = context;
        callback = cb;
        setupSplashView();
    }

    @Override
    public void onAdClicked() {
        AccountApi.logAdEvent(context, 4, "splash", splashLoader.getShowEcpm(), null);
    }

    @Override
    public void onAdDismiss() {
        // Removing the container uncovers the activity's own content again.
        contentView.removeView(adContainer);
        if (callback != null) {
            callback.onAdFinish("0.0D");
            callback = null;
        }
    }

    @Override
    public void onAdShow() {
        AccountApi.logAdEvent(context, 3, "splash", splashLoader.getShowEcpm(), null);
    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {
        AccountApi.logAdEvent(context, -1, "splash", splashLoader.getShowEcpm(), adError);
        contentView.removeView(adContainer);
        if (callback != null) {
            callback.onAdFail("0.0D");
            callback = null;
        }
    }

    @Override
    public void onAdSkip() {
        contentView.removeView(adContainer);
        if (callback != null) {
            callback.onAdSkip("0.0D");
            callback = null;
        }
    }

    public void setupSplashView() {
        // Throws ClassCastException if the context is not an Activity.
        Activity act = (Activity) context;
        View decor = act.getWindow().getDecorView();
        contentView = decor.findViewById(android.R.id.content);

        adContainer = new FrameLayout(context);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            params.topMargin = 0;
        }

        // Added last among the content view's children, so it draws above the existing content.
        contentView.addView(adContainer, params);

        ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
        // Locks to the current orientation while still letting the sensor flip it, and sizes the
        // container to the display in pixels; an undefined orientation is treated as portrait.
        int orientation = context.getResources().getConfiguration().orientation;
        Activity activity = (Activity) context;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            lp.height = context.getResources().getDisplayMetrics().heightPixels;
        }

        // Loading starts only after the container is attached, because the success callback shows
        // the ad into it.
        loadSplashAd();
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd() {
        GMSplashAdLoadCallback cb = new GMSplashAdLoadCallback() {
            // A timeout or a load failure ends the splash like a skip, which also removes the
            // container.
            @Override
            public void onAdLoadTimeout() {
                onAdSkip();
            }

            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                AccountApi.logAdEvent(context, 2, "splash", splashLoader.getBestEcpm(), null);
                onAdSkip();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // Marks the loader loaded before fetching the ad, then shows it into the
                // full-screen container.
                splashLoader.markLoaded();
                GMSplashAd splashAd = splashLoader.getSplashAd();
                splashAd.showAd(adContainer);
                AccountApi.logAdEvent(context, 1, "splash", splashLoader.getBestEcpm(), null);
            }
        };

        // Passing this as the splash listener routes onAdShow, onAdDismiss, onAdSkip and the other
        // events back to this object.
        splashLoader = new SplashAdLoader((Activity) context, cb, this);
        splashLoader.loadAd(AdUnitIds.getSplashId());
    }
}
