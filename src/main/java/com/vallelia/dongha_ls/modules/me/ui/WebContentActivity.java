/*
 * Shows a web page whose address and title arrive as Intent extras, in a WebView under a TitleView
 * header. initView reads the extras and styles the header; initListener configures the WebView,
 * attaches both clients and loads the address, so initView has to run first for the intended page
 * to load. The WebViewClient keeps http and https navigation inside this WebView, the
 * WebChromeClient drives the shared loading indicator from page progress, and onDestroy detaches
 * and destroys the WebView.
 */
package com.vallelia.dongha_ls.modules.me.ui;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.vallelia.dongha_ls.R;
import com.vallelia.dongha_ls.base.BaseActivity;
import com.vallelia.dongha_ls.common.statusbar.StatusBarUtil;
import com.vallelia.dongha_ls.customview.TitleView;
import com.vallelia.library.utils.Logger;

/**
 * 显示由 Intent 传入地址和标题的网页
 */
public class WebContentActivity extends BaseActivity {


    /**
     * Filled from the tencent_view id by WebContentActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.tencent_view)
    WebView tencentWebview;
    @BindView(R.id.title_web)
    TitleView titleWeb;

    /**
     * Address loaded by initListener; initView replaces it with the Strage_url extra.
     */
    private String url = "";
    private String title;
    /**
     * Set from the rankFlag extra; when true the header loses its divider line and gets the white
     * back icon.
     */
    private boolean rankFlag;
    /**
     * Kept as a field so onDestroy can turn JavaScript off; it is only assigned in initListener.
     */
    private WebSettings webSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cool_play_strategy;
    }

    @Override
    public void initListener() {

        //  WebView的基本设置
        webSettings = tencentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);//开启js
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭缓存
        webSettings.setSupportMultipleWindows(true); //设置是否支持多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否允许JavaScript自动打开窗口
        webSettings.setSupportZoom(true); //设置是否支持缩放
        webSettings.setBuiltInZoomControls(false);//设置是否应该使用其内置的缩放机制
        webSettings.setUseWideViewPort(true); //设置是否让内容自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true); //是否使用WebView缩放模式加载页面
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //WebView中将内容排列起来的布局方式
        //设置子页面嵌套打开
        webSettings.setSupportMultipleWindows(false);

        //WebView添加自定义此案例Client
        tencentWebview.setWebViewClient(webViewClient);
        //webview 设置加载监听
        tencentWebview.setWebChromeClient(webChromeClient);
        Logger.logInfo(" debug_log  url-----  " + url);
        // Loads whatever url holds at this moment, so initView must already have copied the intent
        // extra into it.
        tencentWebview.loadUrl(url);
        titleWeb.setLeftClickListener(v -> finish());
    }


    @Override
    public void initData() {
        initStatusBar();
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("Strage_url");
        title = getIntent().getStringExtra("title");
        titleWeb.setCenterText(title);
        rankFlag = getIntent().getBooleanExtra("rankFlag", false);
        // In rank mode the tutorial page, recognised by a title equal to the useful_teach string,
        // also gets a black status bar and a black header with white text.
        if (rankFlag) {
            titleWeb.setSpaceLineShow(false);
            if (title.equals(getResources().getString(R.string.useful_teach))) {
                StatusBarUtil.setStatusBarColor(WebContentActivity.this, getResColor(R.color.black), 0);
                customStatusBar = true;
                applyStatusBar();
                titleWeb.setHeaderColors(R.color.black, R.color.color_white);
            }
            titleWeb.setLeftResource(R.mipmap.ic_back_white);

        } else {
            titleWeb.setSpaceLineShow(true);
        }
    }


    private WebViewClient webViewClient = new WebViewClient() {

        // 只在WebView内部加载 http/https 链接，其他协议的链接直接拦截
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the link: http and https links are
            // loaded into this same view, any other scheme is dropped with no navigation, and only
            // an exception here lets the WebView take its default action.
            try {
                Logger.logInfo("loadUrl=" + url);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }

            } catch (Exception e) {
                return false;
            }
            return true;
        }


        // 网页加载错误时回调，这个方法会在 onPageFinished 之前调用
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (WebContentActivity.this.isFinishing()) {
                return;
            }
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Skipped once the activity is finishing so the loading UI is not toggled on a closing
            // page.
            if (WebContentActivity.this.isFinishing()) {
                return;
            }
            // Progress runs from 0 to 100 and every value below 100 shows the indicator again, so
            // it is hidden only when the page reports a full load.
            if (newProgress == 100) {
                hideLoading();
            } else {
                showLoading();
            }

            super.onProgressChanged(view, newProgress);
        }
    };

    @Override
    protected void onDestroy() {
        if (tencentWebview != null) {
            ViewParent parent = tencentWebview.getParent();
            // The WebView is taken out of its parent first so it is no longer attached to the
            // window when stopped and destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(tencentWebview);
            }
            tencentWebview.stopLoading();
            webSettings.setJavaScriptEnabled(false);
            tencentWebview.clearHistory();
            tencentWebview.clearView();
            tencentWebview.removeAllViews();
            tencentWebview.destroy();
            webViewClient = null;

        }
        super.onDestroy();
    }
}
