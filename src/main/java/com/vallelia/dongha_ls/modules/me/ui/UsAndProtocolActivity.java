/*
 * Shows either the about-us page or the user agreement in a WebView, chosen by the int TYPE extra
 * (1 or 2). The views are injected by the Butter Knife binding class. The title is set from the
 * type in initData, and the page load and both clients are set up in initListeners. The chrome
 * client moves the progress bar while a page loads. onDestroy detaches both clients and destroys
 * the WebView before the activity is torn down.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import com.garmevio.odmframework.device.networkdevice.AngleFitHttpConstant;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.TitleView;

/**
 * 关于我们界面，用户协议界面
 */
public class UsAndProtocolActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TitleView titleView;

    @BindView(R.id.myProgressBar)
    ProgressBar WebProgressbar;
    @BindView(R.id.tencent_webview)
    WebView tencent_webview;

    /**
     * 0 stands for neither known page, so no title is set and nothing is loaded.
     */
    private int pageType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_us_and_protocol;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent, the title keeps its layout default.
        if (intent != null) {
            pageType = intent.getIntExtra("TYPE",0);
            if(pageType == 1){
                titleView.setCenterText(getResources().getString(R.string.about_us));
            }else if(pageType == 2){
                titleView.setCenterText(getResources().getString(R.string.user_protocol));
            }
        }
        tencent_webview.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void initViews() {
        titleView.setSpaceLineShow(false);
    }

    @Override
    public void initListeners() {
        // The listeners run before initData, so the page type is read here for the load below.
        pageType = getIntent().getIntExtra("TYPE", 0);
        tencent_webview.setWebViewClient(webViewClient);
        tencent_webview.setWebChromeClient(webChromeClient);
        if(pageType == 1){
            // The address is the shared base from AngleFitHttpConstant plus a fixed file name. Any
            // other type leaves the WebView blank.
            tencent_webview.loadUrl(AngleFitHttpConstant.PAGE_URL_BASE + "aboutUs.html");
        }else if(pageType == 2){
            tencent_webview.loadUrl(AngleFitHttpConstant.PAGE_URL_BASE + "userAgreement.html");
        }
        titleView.setLeftClickListener(view -> finish());
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and both clients are cleared before destroy, so no late callback
        // reaches the progress bar after teardown.
        tencent_webview.stopLoading();
        tencent_webview.setWebChromeClient(null);
        tencent_webview.setWebViewClient(null);
        tencent_webview.destroy();
        super.onDestroy();
        webViewClient = null;
        webChromeClient = null;
    }

    /**
     * Every link is loaded in this same WebView. Returning true tells the WebView that the app
     * handled the URL itself, so no outside app is opened.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is filled and then hidden. Any lower value makes it visible again if
            // it was hidden, so a followed link starting at 0 brings the bar back.
            if (newProgress == 100) {
                WebProgressbar.setProgress(100);
                WebProgressbar.setVisibility(View.GONE);

            } else {
                if (View.VISIBLE != WebProgressbar.getVisibility()) {
                    WebProgressbar.setVisibility(View.VISIBLE);
                }
                WebProgressbar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

    };
}
