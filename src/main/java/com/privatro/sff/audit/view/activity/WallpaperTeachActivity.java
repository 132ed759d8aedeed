/*
 * Shows a wallpaper setting tutorial as a web page in a WebView, with a JavaScript bridge that
 * lets the page turn on a feedback flag. initViews binds the views, then initListeners sets the
 * title, registers the bridge, loads the page and configures the WebView, so those two must run in
 * that order. The back key walks back through the page history before closing the screen, and
 * onDestroy blanks and destroys the WebView.
 */
package com.privatro.sff.audit.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.privatro.sff.R;

import com.privatro.sff.MyApplication;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.base.BaseView;
import com.privatro.sff.audit.util.CommonUtils;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.mvp.presenter.TeachPresenter;

/**
 * 设置教程
 */
public class WallpaperTeachActivity extends BaseActivity<TeachPresenter>
        implements BaseView {

    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.title_tv)
    TextView headerText;

    @BindView(R.id.teach_webview)
    WebView mWebview;


    @OnClick({R.id.title_back_iv})
    public void onViewClicked() {
        finish();
    }

    // Exposed to the tutorial page's JavaScript as "toApp"
    class JsBridge {
        /**
         * WebView calls this on its own background thread, not the main thread. The broadcast is
         * sent only when the flag was off, so the first call broadcasts and every later call just
         * writes true again.
         */
        @JavascriptInterface
        public void setFeedbackState() {
            if (!PreferenceUtil.isFeedbackEnabled()) {
                Intent intent = new Intent();
                intent.setAction("com.yczj.feedback.gqbz");
                sendBroadcast(intent);
            }
            PreferenceUtil.setFeedbackEnabled(true);
        }
    }

    @Override
    protected void initParams() {
        presenter = new TeachPresenter();
    }

    private void initWebPage() {
        headerText.setText("设置教程");
        // The bridge is registered before loadUrl, so the tutorial page can reach it as
        // window.toApp from its first load.
        mWebview.addJavascriptInterface(new JsBridge(), "toApp");
        mWebview.loadUrl("https://static.app-host.example/wallpaper/html/android_settip.html");
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Example: a url starting with http, or null, returns false and loads in the
                // WebView; a custom scheme such as mailto: returns true, so it is neither loaded
                // nor handled.
                if (url == null || url.startsWith("http")) {
                    return false;
                } else {
                    return true;
                }
            }
        });
        configWebView(mWebview);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper_teach;
    }

    @Override
    protected void initListeners() {
        initWebPage();
    }

    @Override
    protected void initViews() {
        // Binding here is what makes headerText and mWebview usable in initWebPage.
        ButterKnife.bind(this);
    }


    @Override
    protected void onDestroy() {
        // The blank page stops the tutorial page before the activity is torn down, and the WebView
        // with its bridge is released.
        mWebview.loadUrl("about:blank");
        mWebview.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back in the page history, or closes the screen when there is none
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
                return true;
            } else {
                finish();
                return true;
            }

        }
        // Other keys are not handled here
        return false;
    }

    protected void configWebView(WebView webView) {
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setMapTrackballToArrowKeys(false);
        webView.getSettings().setDisplayZoomControls(false);
        // getDir creates these private directories under the app's data folder when they are
        // absent.
        String databaseDir = MyApplication.getInstance().getDir("databases", Context.MODE_PRIVATE).getPath();
        String cacheDirPath = MyApplication.getInstance().getDir("cache", Context.MODE_PRIVATE).getPath();

        WebSettings cachewebSettings = webView.getSettings();
        // JavaScript must be on for the page's calls to the toApp bridge to run.
        cachewebSettings.setJavaScriptEnabled(true);
        cachewebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        cachewebSettings.setUseWideViewPort(true);
        cachewebSettings.setLoadWithOverviewMode(true);
        cachewebSettings.setSupportZoom(true);
        cachewebSettings.setBuiltInZoomControls(true);
        cachewebSettings.setDatabaseEnabled(true);
        cachewebSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network, even though DOM storage is enabled
        // above.
        cachewebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String pkgVersion = CommonUtils.getAppVersion(this);
        // The version is appended directly, with no separator, to the stored agent string.
        cachewebSettings.setUserAgentString(PreferenceUtil.getUserAgent() + pkgVersion);
        cachewebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        cachewebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        cachewebSettings.setPluginState(WebSettings.PluginState.ON);
        cachewebSettings.setAllowFileAccess(true);
        cachewebSettings.setGeolocationDatabasePath(databaseDir);
        cachewebSettings.setDatabasePath(databaseDir);
        // Geolocation uses the same databases directory as the web database path set just above.
        cachewebSettings.setGeolocationEnabled(true);

        // setMixedContentMode exists only from API 21, hence the guard; on those versions http
        // content inside an https page is blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cachewebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        }

    }

}
