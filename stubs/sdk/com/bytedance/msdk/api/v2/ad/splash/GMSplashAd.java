/* Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk): a splash ad. Nothing is fetched: loadAd reports success (posted on the main thread), or a load failure while GMMediationAdSdk has not been initialised; showAd puts a plain coloured view with the text "AD" into the container, reports the show and dismisses itself after SHOW_MILLIS. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {

    /** How long the splash stays on screen. */
    private static final long SHOW_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private GMSplashAdListener listener;
    private GMAdEcpmInfo ecpmInfo;
    private boolean ready;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * The slot, and so its timeout, is ignored here: the result is posted on the next main-loop
     * turn and onAdLoadTimeout is never called, whereas the SDK calls it when the slot's timeout
     * runs out.
     */
    public void loadAd(GMAdSlotSplash adSlot, final GMSplashAdLoadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!GMMediationAdSdk.configLoadSuccess()) {
                    if (callback != null) {
                        callback.onSplashAdLoadFail(new AdError(40000, "sdk not initialized"));
                    }
                    return;
                }
                ecpmInfo = new GMAdEcpmInfo(adUnitId);
                ready = true;
                if (callback != null) {
                    callback.onSplashAdLoadSuccess();
                }
            }
        });
    }

    /**
     * The placeholder handles no skip or click, so onAdSkip and onAdClicked are never sent, and it
     * closes after a fixed second.
     */
    public void showAd(final ViewGroup container) {
        final GMSplashAdListener l = listener;
        if (!ready || container == null) {
            if (l != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onAdShowFail(new AdError(-1, "ad not ready"));
                    }
                });
            }
            return;
        }
        ready = false;
        final FrameLayout adView = new FrameLayout(container.getContext());
        adView.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        TextView label = new TextView(container.getContext());
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        adView.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (l != null) {
            l.onAdShow();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(adView);
                if (l != null) {
                    l.onAdDismiss();
                }
            }
        }, SHOW_MILLIS);
    }

    public GMAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }
}
