/*
 * Shows either the privacy statement or the terms of service as plain text, chosen by the "from"
 * extra ("private" or "articles"). The activity wraps its content frame in a LoadAndRetryManager
 * and creates a PrivacyTermsPresenter in loadData. The presenter's callbacks switch that frame
 * between the loading, content and retry states, then hand over both texts, of which showInfo
 * picks one.
 */
package com.daldaro.basefeature.modules.loginregister.privacyterms;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;

public class PrivacyTermsActivity extends BaseActivity implements PrivacyTermsContract.TermsView {

    protected LoadAndRetryManager loadService;

    private TextView contentView;

    private String source;
    private PrivacyTermsPresenter presenter;

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Missing extras fail at once. A missing "from" key leaves source null, in which case no
        // title is set and showInfo shows nothing.
        if (extras == null) throw new IllegalArgumentException("lack arguments");
        source = extras.getString("from");

        FrameLayout flayout = (FrameLayout) findViewById(R.id.flayout_privacy_terms);
        contentView = (TextView) findViewById(R.id.tv_about_profile);
        LoadAndRetryCallback callback = new LoadAndRetryCallback() {
            @Override
            public void onRetryViewCreated(View retryView) {
                // Tapping the retry view reloads the terms through the presenter created in
                // loadData, skipping the checkBeforeLoad step that start runs.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.loadTerms();
                    }
                });
            }
        };
        loadService = LoadAndRetryManager.wrap(flayout, callback);

        if ("private".equals(source)) {
            setTitle(ViewUtils.getStringById(this, R.string.activity_create_privacy));
            setLeftButton(R.drawable.ic_back, "");
        } else if ("articles".equals(source)) {
            setTitle(ViewUtils.getStringById(this, R.string.activity_create_articles));
            setLeftButton(R.drawable.ic_back, "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_terms;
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

    @Override
    protected void onResume() {
        super.onResume();
        // The classpath changes only for site id 6: it becomes the class name for the privacy
        // statement and the class name plus "_p1" for the terms, so the two pages are recorded
        // separately. Other sites record the inherited classpath unchanged.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                if ("private".equals(source)) {
                    updateClasspath(getClass().getName());
                } else if ("articles".equals(source)) {
                    updateClasspath(getClass().getName() + "_p1");
                }
                break;
        }
        recordBrowse(classpath);
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; a call here only puts the frame into its loading state.
        loadService.showLoading();
    }

    @Override
    public void dismissLoading() {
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
        if ("private".equals(source)) {
            // Key 1 holds the privacy statement and key 2 the terms, as built by
            // PrivacyTermsPresenter.
            if (contentView != null) contentView.setText(data.get(1));
        } else if ("articles".equals(source)) {
            if (contentView != null) contentView.setText(data.get(2));
        }
    }
}
