/*
 * Shows a user agreement as HTML fetched through AngleFitSdk for the app language and the h5_type
 * from the launching intent, where 0 and 1 choose the title. With no network, or when the fetch or
 * the page load fails, the WebView is hidden and an empty view offers a retry on tap. loadFailed
 * is reset at each load and set by the WebViewClient. It decides whether the chrome client reveals
 * the page at 100 percent progress. onDestroy stops the WebView, detaches its clients and destroys
 * it.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.garmevio.odmframework.callback.ResultCallback;
import com.garmevio.odmframework.device.bean.AGException;
import com.garmevio.odmframework.device.networkdevice.AngleFitSdk;
import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.customview.DetailEmptyView;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.dongha_ls.util.AppUtils;

/***
 * 用户协议界面
 */
public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.view_title)
    TitleView titleView;
    @BindView(R.id.myProgressBar)
    ProgressBar WebProgressbar;
    @BindView(R.id.tencent_webview)
    WebView tencent_webview;
    @BindView(R.id.emptyView)
    DetailEmptyView emptyView;

    /**
     * Read from the h5_type extra in initViews, defaulting to 0, and sent with each agreement
     * request.
     */
    private int h5Type;

    /**
     * Set when the WebView reports a load error, reset in loadAgreement. While true, reaching full
     * progress does not bring the page back.
     */
    private boolean loadFailed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_us_and_protocol;
    }


    @Override
    public void initListeners() {
        titleView.setLeftClickListener(view -> finish());
        emptyView.setOnClickListener(view -> {
            // A tap retries only with a network; otherwise it does nothing.
            if (isNetworkAvailable()) {
                loadAgreement();
                emptyView.setLoadingLayout(true);
            }
        });
    }


    @Override
    public void initData() {
        if (isNetworkAvailable()) {
            tencent_webview.setVisibility(View.VISIBLE);
            loadAgreement();
        } else {
            tencent_webview.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.showNoWifi();
        }
    }

    private void loadAgreement() {
        int languageCode = AppUtils.getLanguage();
        // Reset so that a retry after a failure can show the page again.
        loadFailed = false;
        showLoading();
        AngleFitSdk.getInstance().getUserAgreement(languageCode, h5Type, new ResultCallback() {
            @Override
            public void success(Object o) {
                // The success result is cast to String, so any other type would throw
                // ClassCastException.
                String html = (String) o;
                UserAgreementActivity.this.dismissLoading();
                WebProgressbar.setVisibility(View.VISIBLE);
                // The HTML is loaded as data with no base URL.
                tencent_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            @Override
            public void error(AGException e) {
                UserAgreementActivity.this.dismissLoading();
                WebProgressbar.setVisibility(View.GONE);
                tencent_webview.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // A failed fetch shows the same no-network state as initData.
                emptyView.showNoWifi();
            }
        });
    }

    @Override
    public void initViews() {
        titleView.setSpaceLineShow(true);
        tencent_webview.getSettings().setJavaScriptEnabled(true);
        tencent_webview.setWebViewClient(webViewClient);
        tencent_webview.setWebChromeClient(webChromeClient);

        h5Type = getIntent().getIntExtra("h5_type", 0);

        switch (h5Type) {
            case 0:
                titleView.setCenterText(getString(R.string.login_user_protocol2));
                break;

            case 1:
                titleView.setCenterText(getString(R.string.login_user_protocol3));
                break;

            default:
                break;
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { //在应用内部打开url
            // Links open inside this WebView; returning true tells it the load was handled here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors that arrive while the activity is finishing are ignored, so views are not
            // touched during teardown.
            if (isFinishing()) {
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
            // At 100 the bar is hidden and, unless the load failed, the page is shown and the empty
            // view is hidden. This also brings the WebView back after a retry from the empty view.
            if (newProgress == 100) {
                WebProgressbar.setProgress(100);
                WebProgressbar.setVisibility(View.GONE);
                if (!loadFailed) {
                    emptyView.setVisibility(View.GONE);
                    tencent_webview.setVisibility(View.VISIBLE);
                }
            } else {
                if (null != WebProgressbar) {
                    // A hidden bar is shown again while a page loads.
                    if (View.VISIBLE != WebProgressbar.getVisibility()) {
                        WebProgressbar.setVisibility(View.VISIBLE);
                    }
                    WebProgressbar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    };


    @Override
    protected void onDestroy() {
        tencent_webview.stopLoading();
        tencent_webview.setWebChromeClient(null);
        tencent_webview.setWebViewClient(null);
        // The clients are detached before destroy. The fields are then nulled so they no longer
        // reference the activity.
        tencent_webview.destroy();
        super.onDestroy();
        webViewClient = null;
        webChromeClient = null;
    }
}
