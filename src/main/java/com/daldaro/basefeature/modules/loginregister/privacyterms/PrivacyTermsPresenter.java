/*
 * Loads the privacy and terms data for whichever view is attached. start runs the model's pre-load
 * check, which either triggers loadTerms or reports an error. loadTerms fetches the response map
 * and turns it into a SparseArray keyed 1 and 2 for the view. Every callback checks getView()
 * first, since the view may already be detached when a result arrives.
 */
package com.daldaro.basefeature.modules.loginregister.privacyterms;

import android.util.SparseArray;

import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.login.callback.Reloadable;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.Map;

class PrivacyTermsPresenter extends PrivacyTermsContract.PresenterBase {

    public void start() {
        model.checkBeforeLoad(new Reloadable() {
            @Override
            public void onRetry() {
                if (getView() != null) getView().showError();
            }

            @Override
            public void onRefresh() {
                loadTerms();
            }
        });
    }

    public void loadTerms() {
        model.fetchTerms(new RequestCallback<Map<String, Object>>() {
            @Override
            public void onRequestStart() {
                if (getView() != null) getView().showMessage("加载中...");
            }

            @Override
            public void onRequestError(Exception e) {
                if (getView() != null) getView().showErrorMessage(e.getMessage());
            }

            @Override
            public void onRequestSuccess(Map<String, Object> response) {
                // A null or empty response closes the screen instead of showing an empty page.
                if (response == null || response.isEmpty()) {
                    if (getView() != null) getView().closeView();
                    return;
                }

                // Key 1 gets the privacyStatement value and key 2 the termsService value; the view
                // then picks one of them by its source.
                SparseArray<String> data = new SparseArray<String>();
                data.append(1, TextFormatUtils.getMapText(response, "privacyStatement"));
                data.append(2, TextFormatUtils.getMapText(response, "termsService"));

                if (getView() != null) getView().showInfo(data);
            }

            @Override
            public void onRequestComplete() {
                if (getView() != null) getView().dismissLoading();
            }
        });
    }
}
