package com.daldaro.basefeature.modules.loginregister.privacyterms;

import android.util.SparseArray;

import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.login.callback.Reloadable;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.privacyterms.model.PrivacyTermsLoader;

import java.util.Map;

/**
 * Ties the privacy terms screen together: it defines the view states the presenter can request and
 * a model that fetches the terms and checks before loading. Its presenter base passes a new
 * PrivacyTermsLoader to the base constructor as the model, so each presenter gets its own loader.
 */
public interface PrivacyTermsContract {
    interface TermsView extends BaseView {
        void showError();

        void closeView();

        /**
         * key 1 为隐私声明，key 2 为服务条款
         */
        void showInfo(SparseArray<String> data);
    }

    abstract class TermsModel extends BaseModel {
        public abstract void fetchTerms(RequestCallback<Map<String, Object>> callback);

        public abstract void checkBeforeLoad(Reloadable callback);
    }

    abstract class PresenterBase extends BasePresenter<TermsModel, TermsView> {
        protected PresenterBase() {
            super(new PrivacyTermsLoader());
        }
    }
}
