package com.daldaro.basefeature.modules.loginregister.login.caos;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.login.caos.model.CaosLoginModel;

import java.util.Map;

/**
 * Binding a CAOS account to a platform account: the user's platform password is checked by logging in, the CAOS
 * customer id is bound to the platform customer, and the customer is then saved as logged in.
 */
public interface CaosLoginContract {

    interface View extends BaseView {

        void showAccountUnavailable();

        void showBindMessage(String message);

        void onLoginFinished();
    }

    abstract class Model extends LoginRegisterPresenter {

        /**
         * allinCustomerId is the platform customer and caosCustomerId the CAOS one. The order
         * matters because both are plain strings.
         */
        public abstract void createCaosBind(String allinCustomerId, String caosCustomerId, BindCallback callback);

        /**
         * Saves the logged-in customer; subclasses tell the host afterwards.
         */
        public void onLoginSuccess(Map<String, Object> customerMap, String token) {
            // Overrides should call super so the customer is still cached before the host is told.
            // The token is not used here.
            updateCachedUser(customerMap);
        }

        public interface BindCallback extends RequestCallback<String> {

            void onBindSuccess();

            void onMessage(String message);
        }
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        protected Presenter() {
            // Each presenter gets its own CaosLoginModel.
            super(new CaosLoginModel());
        }

        /**
         * Package-private, so only presenters in this package can implement it.
         */
        abstract void bindCaosAccount(String account, String password, String caosCustomerId);
    }
}
