/*
 * Shows an agreement or support page in a WebView, taking its title and address from a two-item
 * string array in the launch intent. initData reads that array and, depending on whether AppUtils
 * reports a current user, shows either the error layout with a dark title bar or the normal white
 * title bar. initListener then configures the WebView and loads the address. Page script reaches
 * the app through the JsBridge object registered as toApp, and onDestroy blanks the page before
 * dropping the WebView reference.
 */
package com.privatro.sff.view.webview;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.sff.R;
import com.google.gson.Gson;
import com.privatro.sff.model.base.BaseActivity;
import com.privatro.sff.model.bean.AppDataBean;
import com.privatro.sff.utils.AppConfig;
import com.privatro.sff.utils.AppUtils;
import com.privatro.sff.utils.ConfigPrefs;
import com.privatro.sff.utils.ImageLoader;
import com.privatro.sff.utils.MiniProgramLauncher;
import com.privatro.sff.utils.StatusBarUtil;
import com.privatro.sff.utils.ToastHelper;
import com.privatro.sff.utils.dialogs.TypedDialog;

public class UserAgreementActivity extends BaseActivity {
    private String agreementTitle;
    private String agreementUrl;
    private WebView webView;
    private RelativeLayout errorLayout;
    private Button retryButton;
    /**
     * Sets up the light title bar used when a user is present: black title text, black back arrow
     * and white background. It reads agreementTitle, so initData must set that field first. When
     * the title contains the checked substring the whole bar is hidden, though its text and
     * colours are still set.
     */
    private void initViews(){
        RelativeLayout titleBar = findViewById(R.id.title_bar);

        View back = findViewById(R.id.button_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (agreementTitle.contains("客服")){
            //隐藏标题栏
            titleBar.setVisibility(View.GONE);
        }
        TextView title = findViewById(R.id.text_title);
        // The same button_back view is looked up again as an ImageView so its icon can be
        // replaced; the cast holds only if the layout declares it as an ImageView.
        ImageView backImage = findViewById(R.id.button_back);
        title.setText(agreementTitle);
        title.setTextColor(activity.getResources().getColor(R.color.black));
        ImageLoader.loadResourceWithPlaceholder(activity, backImage, R.drawable.ic_back_black, R.drawable.ic_back_black);
        titleBar.setBackgroundColor(activity.getResources().getColor(R.color.white));


    }
    /**
     * Relies on initData having already filled agreementUrl, since that field is passed straight
     * to loadUrl below.
     */
    private void initWebView() {
        webView = findViewById(R.id.web_view);

        // 设置滚动条样式
        webView.setScrollbarFadingEnabled(true);

        // 配置 WebView
        configureWebView(webView);

        // 设置滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setMapTrackballToArrowKeys(false);
        // 加载网页
        webView.loadUrl(agreementUrl);
        // Exposes JsBridge to page script under the name toApp, so a script calls, for example,
        // toApp.goBack() to reach the annotated methods.
        webView.addJavascriptInterface(new JsBridge(), "toApp");
    }
    /**
     * Dark variant of the title bar used when no user is present. Unlike initViews it never hides
     * the bar and leaves the back icon as laid out.
     */
    private void initDefaultTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.title_bar);

        View back = findViewById(R.id.button_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        TextView title = findViewById(R.id.text_title);
        title.setText(agreementTitle);
        titleBar.setBackgroundColor(activity.getResources().getColor(R.color.black));

    }
    /**
     * 页面关闭时加载空白页并释放WebView引用
     */
    @Override
    protected void onDestroy() {
        // Loading a blank page replaces the current page, so its scripts and media no longer run
        // once the field is cleared. The null check keeps a second call from failing.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Applies the settings each agreement page relies on: JavaScript and DOM storage for the
     * page's own scripts, and a wide viewport with overview mode so wide pages fit the screen. It
     * also enables zoom without the on-screen controls and refuses mixed content.
     */
    protected void configureWebView(WebView webView) {
        

        webView.setScrollbarFadingEnabled(true);

        // 设置滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setMapTrackballToArrowKeys(false);

        webView.getSettings().setDisplayZoomControls(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        // 开启地理定位功能
        webSettings.setGeolocationEnabled(true);
        // 不允许HTTPS页面加载HTTP内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 媒体播放无需用户手势
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Returning true for any URL not starting with http keeps the WebView from loading it, so
        // links with other schemes do nothing. Both http and https links return false and load in
        // place.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 要加载的地址不是http开头时拦截加载
                return !url.startsWith("http");
            }
        });

        // 仅调试包允许远程调试网页内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The debuggable flag is a bit in ApplicationInfo.flags, so masking it yields true
            // only for debuggable builds.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void initData() {


        Intent intent = getIntent();
        // The extra must be a string array of at least two items, title first and URL second. A
        // missing extra or a shorter array throws here before any view is set up.
        String[] agreementInfo = intent.getStringArrayExtra("AgreementInfo");
        agreementTitle = agreementInfo[0];
        agreementUrl = agreementInfo[1];
        errorLayout = findViewById(R.id.error_layout);
        retryButton = findViewById(R.id.button_retry);



        // With no current user the error layout is shown along with the dark title and status
        // bars; otherwise the light title bar and a white status bar are used.
        if (AppUtils.getCurrentUser(activity)==null){
            errorLayout.setVisibility(View.VISIBLE);
            initDefaultTitleBar();
            // 设置状态栏颜色和图标颜色
            StatusBarUtil.setStatusBarColor(this, activity.getResources().getColor(R.color.black), false);

        }else {
            errorLayout.setVisibility(View.GONE);
            initViews();
            StatusBarUtil.setStatusBarColor(this, activity.getResources().getColor(R.color.white), true);

        }

        // Retry finishes this instance and starts a new one with the same title and URL, so
        // initData runs again and rechecks the current user.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(activity, UserAgreementActivity.class)
                        .putExtra("AgreementInfo", new String[]{agreementTitle, agreementUrl});
                AppUtils.startActivity(activity, intent);
            }
        });
    }

    @Override
    public void initListener() {
        initWebView();
    }

    @Override
    public TypedDialog.Builder createTask() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_agreement;
    }


    /**
     * Each public method marked JavascriptInterface is callable from page script through the toApp
     * object.
     */
    class JsBridge {
        @JavascriptInterface
        public String getFeedBacParam() {
            Gson gson = new Gson();
            String configData = ConfigPrefs.getConfigData();
            // Parses the stored config JSON with Gson on every call. The user info must be present
            // in it, because the result of getUserInfo is dereferenced below.
            AppDataBean appData = gson.fromJson(configData, AppDataBean.class);
            AppDataBean.UserInfoBean userInfo = appData.getUserInfo();

            String result = "userid=" + AppUtils.getUserId() +
                    "--packagename=" + activity.getPackageName() +
                    "--browseruserid=" + userInfo.getUserID();
            // userid joins the app user id with the build tag, so an id of 42 and a tag of t give
            // 42t. The reply is a JSON object string built by concatenation, with recentlyurl
            // always empty.
            String userid = AppUtils.getUserId() + AppConfig.getBuildTag();
            String packagename = activity.getPackageName();
            String browseruserid = "" + userInfo.getUserID();
            String currentversion = AppUtils.getVersionName(activity);
            return "{\"userid\":\"" + userid + "\",\"packagename\":\"" + packagename + "\",\"browseruserid\":\"" + browseruserid + "\",\"currentversion\":\"" + currentversion + "\",\"recentlyurl\":\"\"}";
        }

        @JavascriptInterface
        public void goMiniProgram(String wxAppId,String wxInitPath) {
            // If the checked messaging app is not installed, a toast explains this and no launch
            // is attempted. Otherwise the given app id and path are handed to the launcher as
            // received.
            if (!AppUtils.isAppInstalled(activity, "com.tencent.mm")){
                ToastHelper.showToast(activity, "未安装微信，无法添加客服微信");
                return;
            }
            MiniProgramLauncher.getInstance(UserAgreementActivity.this).launchMiniProgram(wxAppId, wxInitPath);
        }

        @JavascriptInterface
        public void goBack() {
            // Lets the page close the screen itself, which matters when the title bar and its back
            // button are hidden.
            finish();
        }
    }
}
