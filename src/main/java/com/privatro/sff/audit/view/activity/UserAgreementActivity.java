/*
 * Shows a titled web page for an agreement: the title and URL come from the launching intent's
 * string array, the title goes into the title bar with a back button that closes the screen, and
 * the URL is loaded into a WebView. initViews must run before initListeners, since initWebView
 * loads the URL that initViews reads.
 */
package com.privatro.sff.audit.view.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privatro.sff.R;
import com.privatro.sff.audit.base.BaseActivity;
import com.privatro.sff.mvp.presenter.UserAgreementPresenter;

public class UserAgreementActivity extends BaseActivity {

    private String agreementTitle;
    private String agreementUrl;

    private WebView webView;


    private void initWebView() {
        webView = findViewById(R.id.web_view);
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setMapTrackballToArrowKeys(false);
        webView.loadUrl(agreementUrl);
    }

    private void initTitleBar() {
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView titleText = findViewById(R.id.text_title);
        titleText.setText(agreementTitle);
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading a blank page stops the agreement page before the reference is dropped.
            webView.loadUrl("about:blank");
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initParams() {
        presenter = new UserAgreementPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initListeners() {
        initWebView();
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // [0] is the title, [1] is the page URL
        String[] agreementInfo = intent.getStringArrayExtra("AgreementInfo");
        // A missing extra or an array shorter than two elements throws here, before any view is
        // set up.
        agreementTitle = agreementInfo[0];
        agreementUrl = agreementInfo[1];

        initTitleBar();
    }

}
