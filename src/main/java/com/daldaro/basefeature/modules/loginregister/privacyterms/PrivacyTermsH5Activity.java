/*
 * Shows the privacy statement or the terms of service as a web page in a WebView, choosing the URL
 * by the "from" extra. It reuses PrivacyTermsPresenter, which fetches both URLs, drives the
 * whole-activity LoadAndRetryManager between the loading, content and retry states, and hands the
 * URLs to showInfo, which loads one. WebView callbacks also return the manager to its content
 * state once a page finishes or fails.
 */
package com.daldaro.basefeature.modules.loginregister.privacyterms;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;

/**
 * 以网页形式展示隐私声明或服务条款
 */
public class PrivacyTermsH5Activity extends BaseActivity implements PrivacyTermsContract.TermsView {

    protected LoadAndRetryManager loadService;
    private WebView webView;

    private String source;
    private PrivacyTermsPresenter presenter;

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) throw new IllegalArgumentException("lack arguments");
        // initData only stores the source. Missing extras throw, and a missing key leaves source
        // null, so showInfo loads an empty URL.
        source = extras.getString("from");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_terms_h5;
    }

    @Override
    protected void initView() {
        webView = (WebView) findViewById(R.id.webview);
        LoadAndRetryCallback callback = new LoadAndRetryCallback() {
            @Override
            public void onRetryViewCreated(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadTerms();
                    }
                });
            }
        };
        // The manager wraps the whole activity rather than a single frame, so the loading and
        // retry states cover the full screen.
        loadService = LoadAndRetryManager.wrap(this, callback);

        initWebView();
    }

    @Override
    protected void loadData() {
        presenter = new PrivacyTermsPresenter();
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // Pages are always fetched from the network, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // An initial scale of 0 leaves the zoom to the WebView default, working with the
        // wide-viewport and overview settings above.
        webView.setInitialScale(0);
        webView.setFocusable(false);
        // These named JavaScript interfaces are removed so pages loaded here cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from following links itself, and nothing here
                // opens them, so tapping a link inside the page does nothing.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A blank page replaces the WebView's error page and the content state is shown,
                // so a page-load error does not bring up the retry view.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                loadService.showContent();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadService.showContent();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        loadService.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Called when the presenter's request completes, which can be before the page has finished
        // loading.
        loadService.showContent();
    }

    @Override
    public void showErrorMessage(String message) {
        loadService.showRetry();
    }

    @Override
    public void showError() {
        loadService.showRetry();
    }

    @Override
    public void closeView() {
        finish();
    }

    @Override
    public void showInfo(SparseArray<String> data) {
        String url = "";
        if ("private".equals(source)) {
            url = data.get(1);
        } else if ("articles".equals(source)) {
            url = data.get(2);
        }
        webView.loadUrl(url);
    }
}
