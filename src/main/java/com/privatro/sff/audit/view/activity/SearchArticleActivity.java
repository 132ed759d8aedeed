/*
 * Shows a web search page in a WebView and lets the user upload the article that is currently
 * open. When a page finishes loading, the WebViewClient resets the upload button and, only for
 * URLs matching the article pattern, shows the upload bar and records the URL. The upload click
 * then hands that URL and the stored login id to the presenter. The presenter answers through
 * onUploadResult or hideLoading, both of which close the loading dialog opened on click, and
 * onUploadResult picks a result dialog from the response code. Back navigation walks the WebView
 * history before closing the screen.
 */
package com.privatro.sff.audit.view.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.audit.model.bean.StartUploadBean;
import com.privatro.sff.audit.util.PreferenceUtil;
import com.privatro.sff.audit.view.custom.DialogUtils;
import com.privatro.sff.ui.dialog.PopupDialog;
import com.privatro.sff.mvp.ui.contract.SearchArticleView;
import com.privatro.sff.mvp.presenter.ArticlePresenter;

public class SearchArticleActivity extends BaseActivity<ArticlePresenter> implements SearchArticleView {

    @BindView(R.id.title_back_iv)
    View titleBack;
    @BindView(R.id.title_tv)
    TextView headerText;
    @BindView(R.id.search_article_webview)
    WebView searchArticleWebview;
    @BindView(R.id.upload_web_below_relative)
    RelativeLayout uploadWebBelowRelative;
    @BindView(R.id.upload_start)
    TextView uploadStart;
    /**
     * Starts empty, so an upload before any matching page shows the status 2 tip. Afterwards it
     * keeps the last matching URL, since the else branch in onPageFinished only hides the bar.
     */
    private String uploadUrl = "";
    private PopupDialog tipDialog;
    private Dialog loadingDialog;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page re-enables the button, undoing the disabled "已上传" state set
            // after a successful upload.
            uploadStart.setText("开始上传");
            uploadStart.setBackgroundResource(R.drawable.corners_rectangle_button_more);
            uploadStart.setEnabled(true);
            // This is a plain substring test on the whole URL; only matching pages make the upload
            // bar visible and replace uploadUrl.
            if (url.contains("mp.weixin.qq.com/s?src=")) {
                uploadWebBelowRelative.setVisibility(View.VISIBLE);
                uploadUrl = url;
            } else {
                uploadWebBelowRelative.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Builds a new dialog on each call and overwrites tipDialog, so only the latest dialog stays
     * referenced.
     */
    private void showTipDialog(int status, String message){
        PopupDialog.Builder builder = new PopupDialog.Builder(SearchArticleActivity.this);

        // Type 28 is the result dialog; the caller's argument sets only the status.
        builder.setType(28);
        builder.setStatus(status);
        builder.setMessage(message);
        tipDialog = builder.create();
        tipDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_article;
    }

    /**
     * Steps back through the WebView history first; the screen closes only once there is no
     * earlier page.
     */
    @Override
    public void onBackPressed() {
        if (searchArticleWebview.canGoBack()) {
            searchArticleWebview.goBack();
        } else {
            finish();
        }
    }

    @OnClick({R.id.title_back_iv, R.id.upload_start})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                // Same rule as onBackPressed, so the title back icon and the system back key
                // behave alike.
                if (searchArticleWebview.canGoBack()) {
                    searchArticleWebview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.upload_start:
                String loginId = PreferenceUtil.getWallpaperLoginLd();
                // The loading dialog opens only when a request is actually sent; the empty-URL
                // branch shows status 2 without it, so there is nothing to dismiss.
                if (!uploadUrl.isEmpty()) {
                    loadingDialog = DialogUtils.showLoading(this, "上传中...");
                    presenter.upload(this, loginId, uploadUrl);
                } else {
                    // URL is empty
                    showTipDialog(2, "");
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        // Binding must come first, because initWebSettings and the title text use fields that are
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        initWebSettings();
        headerText.setText("搜索公众号文章");
        // The first page loads only after initWebSettings has attached the client, so its
        // onPageFinished already runs through webViewClient.
        searchArticleWebview.loadUrl("https://weixin.sogou.com");
    }

    @Override
    protected void initParams() {
        presenter = new ArticlePresenter();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onUploadResult(Object object) {
        DialogUtils.dismiss(loadingDialog);
        // The cast assumes the presenter passes a StartUploadBean; any other type throws
        // ClassCastException after the loading dialog is closed.
        StartUploadBean startUploadBean = (StartUploadBean) object;
        // Codes 1 to 6 each map to one dialog status; for example, code 3 shows status 4. Only
        // code 1 also locks the button, and any other code closes the loading dialog without a
        // message.
        if (startUploadBean.getCode() == 1) {
            uploadStart.setText("已上传");
            uploadStart.setBackgroundResource(R.drawable.corners_rectangle_none_button);
            uploadStart.setEnabled(false);
            showTipDialog(1, "");
        } else if (startUploadBean.getCode() == 2) {
            showTipDialog(2,"");
        } else if (startUploadBean.getCode() == 3) {
            showTipDialog(4,"");
        } else if (startUploadBean.getCode() == 4) {
            showTipDialog(5,"");
        } else if (startUploadBean.getCode() == 5) {
            showTipDialog(3,"");
        } else if (startUploadBean.getCode() == 6) {
            showTipDialog(6,"");
        }
    }

    @Override
    public void hideLoading(Object object) {
        // Lets the presenter close the loading dialog without showing a result dialog.
        DialogUtils.dismiss(loadingDialog);
    }

    public void initWebSettings() {
        WebSettings settings =searchArticleWebview.getSettings();
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        searchArticleWebview.requestFocusFromTouch();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Without this client, onPageFinished never fires, the upload bar stays in its layout
        // state, and uploadUrl stays empty.
        searchArticleWebview.setWebViewClient(webViewClient);
    }
}
