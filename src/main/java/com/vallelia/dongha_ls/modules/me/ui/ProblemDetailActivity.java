/*
 * Shows one help-centre question page in a WebView at ATICAL_URL_BASE plus
 * "problemDetail.html?id=" and the "id" extra. initData loads the page only when the network is
 * available, otherwise it shows the no-Wi-Fi empty view. The WebViewClient switches to an error
 * view and sets loadFailed. The WebChromeClient drives the progress bar and reveals the page at
 * 100. Tapping the empty view retries, and onDestroy tears the WebView down.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garmevio.odmframework.device.networkdevice.AngleFitHttpConstant;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.Logger;

public class ProblemDetailActivity extends BaseActivity{
    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.myProgressBar)
    ProgressBar WebProgressbar;
    @BindView(R.id.tencent_webview)
    WebView tencent_webview;
    @BindView(R.id.emptyView)
    DetailEmptyView emptyView;
    String url ;
    /**
     * Set by onReceivedError and cleared before each retry, so reaching 100% after a failure does
     * not hide the error screen.
     */
    private boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_us_and_protocol;
    }

    @Override
    public void initListeners() {
        titleView.setLeftClickListener(v -> finish());
        // Retries only while the network is up, clearing loadFailed first so the next 100%
        // progress can hide the empty view again.
        emptyView.setOnClickListener(v -> {
            if (isNetworkAvailable()){
              loadFailed = false;
              tencent_webview.loadUrl(url);
                emptyView.setLoadingLayout(true);
            }}

        );
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        // String concatenation turns a missing id into "id=null" in the URL.
        url = AngleFitHttpConstant.ATICAL_URL_BASE  + "problemDetail.html?id="+id;

        Logger.logInfo("常见问题详情 url="+url);
        if (isNetworkAvailable()){
            tencent_webview.setVisibility(View.VISIBLE);
            WebProgressbar.setVisibility(View.VISIBLE);
            tencent_webview.loadUrl(url);
        }else {
            tencent_webview.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoWifi();
        }
    }

    @Override
    public void initView() {
        titleView.setCenterText(getResources().getString(R.string.cool_help_center));
        titleView.setSpaceLineShow(true);
        // JavaScript is turned on before the clients are attached and before initData loads the
        // page.
        tencent_webview.getSettings().setJavaScriptEnabled(true);
        tencent_webview.setWebViewClient(webViewClient);
        tencent_webview.setWebChromeClient(webChromeClient);
    }


    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Makes no view changes once the activity is finishing.
            if (isFinishing()){
                return;
            }
            loadFailed = true;
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNetError();
            tencent_webview.setVisibility(View.GONE);
            WebProgressbar.setVisibility(View.GONE);

        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Full progress hides the progress bar and, unless the load failed, the empty view, so
            // a successful retry also clears an earlier error screen.
            if (newProgress == 100) {
                WebProgressbar.setProgress(100);
                WebProgressbar.setVisibility(View.GONE);
                if (!loadFailed) {
                    emptyView.setVisibility(View.GONE);
                    tencent_webview.setVisibility(View.VISIBLE);
                }
            } else if (WebProgressbar != null) {
                if ( View.VISIBLE != WebProgressbar.getVisibility() ){
                    WebProgressbar.setVisibility(View.VISIBLE);
                }
               WebProgressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected void onDestroy() {
        // The WebView is stopped, detached from both clients and destroyed before super.onDestroy,
        // and then the client fields are cleared.
        if (tencent_webview != null) {
            tencent_webview.stopLoading();
            tencent_webview.setWebChromeClient(null);
            tencent_webview.setWebViewClient(new WebViewClient());
            tencent_webview.destroy();
        }
        super.onDestroy();
        if (null != webViewClient){
            webViewClient = null;
        }
        if (null != webChromeClient){
            webChromeClient = null;
        }
    }
}
