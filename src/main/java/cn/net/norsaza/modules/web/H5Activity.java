/*
 * Hosts a web page in a WebView whose address and title come from the launching intent.
 * LoadingHelper swaps between loading, error and content states: a full-view loader covers the
 * first page, and later loads show a loading dialog instead. Links on the opening page's host stay
 * in the view, and any other link goes to an external app. Back steps through WebView history
 * before it closes the screen. Teardown destroys the WebView and then clears a static browser
 * callback by reflection.
 */
package cn.net.norsaza.modules.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;

import com.daldaro.common.StringUtils;
import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * h5容器
 */

public class H5Activity extends BaseAutoActivity {

    @BindView(R.id.wb_content)
    WebView mWebView;

    /**
     * Wraps the WebView to swap between loading, error and content views. It is created in
     * initView, and the WebViewClient callbacks rely on it existing before they run.
     */
    protected LoadingHelper loadManager;
    // 判断是否是第一次加载
    private boolean firstLoad = true;
    // 需要刷新
    private boolean needRefresh = false;

    /**
     * Set to the address of each page as it finishes loading.
     */
    private String lastUrl = "";

    /**
     * Read once from the extras. It serves as the first address loaded, the reference host for
     * link routing, and the address used for retry.
     */
    private String url;
    private String docName;
    private String h5Tag;
    @BindView(R.id.tv_doc_name)
    TextView mTvDocName;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * When true, initView hides the top bar.
     */
    private boolean hideTop = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // Extras are read only when the bundle is non-empty; otherwise url, docName and h5Tag stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.size() > 0) {
            // The extras are looked up under the literal key strings exactly as written, so the
            // launching code must use the same keys.
            url = getIntent().getStringExtra("http://m.allinmd.cn");
            docName = getIntent().getStringExtra("\u533b\u9f0e");
            h5Tag = getIntent().getStringExtra("h5tag");
            mTvDocName.setText(docName);
        }

        if (hideTop) {
            llTop.setVisibility(View.GONE);
        }

        // Clicking the error view reloads the original url, not the page that failed.
        loadManager = LoadingHelper.create(mWebView, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWebView.loadUrl(url);
                    }
                });
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);//开启本地数据库
        webSettings.setAppCacheEnabled(true);//开启应用缓存
        //根据网络连接情况设置缓存模式
        if (NetworkState.isConnected()) {//判断是否有网络
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);//没网络，只读本地缓存
        }
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.loadUrl(url);
        // Exposes AppJsKit to page scripts under the name appjs.
        mWebView.addJavascriptInterface(new AppJsKit(this),"appjs");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            /**
             * 加载进度回调
             * @param newProgress 0-100
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.i("H5Activity", "newProgress==" + newProgress);
                // needRefresh turns true after the first page finishes. From then on every
                // progress tick shows the dialog, and progress 100 dismisses it.
                if (needRefresh) {
                    showLoadingDialog();
                }
                if (newProgress == 100) {

                    dismissLoadingDialog();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links on the opened page's host stay here, where appjs tells the page who is
                // signed in; a link to another site opens in the browser.
                String host = Uri.parse(url).getHost();
                // Hosts must match exactly, so a link on a different subdomain of the same site
                // opens outside the app.
                if (host != null && host.equals(Uri.parse(H5Activity.this.url).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app opens the link, so it stays unfollowed.
                    }
                }
                Logger.d("H5Activity", "shouldOverrideUrlLoading--->" + url);
                // Returning true means the WebView never follows a link by itself; same-host links
                // go through loadUrl above.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The full-view loader appears only for the first page start; later loads rely on
                // the progress dialog.
                if (firstLoad) {
                    loadManager.showLoading();
                    firstLoad = false;
                }
                Logger.d("H5Activity", "onPageStarted--->" + url);
                // A start event with an empty address switches straight to the error view.
                if (!StringUtils.isNotEmpty(url)) {
                    loadManager.showError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                lastUrl = url;
                loadManager.showContent();
                Logger.d("H5Activity", "onPageFinished--->" + url);
                if (!firstLoad) {
                    needRefresh = true;
                }
                setTitle(docName);

                // Posts the plain string "has_read" to the default EventBus each time any page
                // finishes, so String subscribers get it once per page.
                EventBus.getDefault().post("has_read");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
                Logger.d("H5Activity", "onReceivedSslError--->" + error.toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.d("H5Activity", "onReceivedError--->" + error.toString());
                loadManager.showError();
            }
        });
    }

    @OnClick(R.id.tv_close)
    public void colse() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with WebView history steps back, shows the close button so the screen can still be
        // left in one tap, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            mTvClose.setVisibility(View.VISIBLE);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and emptied before destroy, and the reflective cleanup runs only
        // when the view exists.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.removeAllViews();
            mWebView.destroy();
            registerEventBus();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    // 通过反射清空 BrowserFrame 的静态 sConfigCallback 引用
    public void registerEventBus() {
        // Below Jelly Bean the static field is reached through the types of WebView's internal
        // fields; otherwise the class is loaded by name. A missing class or field is ignored so
        // teardown can go on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore").getType().
                        getDeclaredField("mBrowserFrame").getType().
                        getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                field.set(null, null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        } else {
            try {
                Class<?> sysClazz = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallback = sysClazz.getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException | ClassNotFoundException | IllegalAccessException e) {
            }
        }

    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        // Back in the top bar steps back through WebView history when there is any, and otherwise
        // closes the screen.
        if (mWebView.canGoBack()) {
            mTvClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            finish();
        }
    }
}
