/*
 * Groups the login screen's presenter-and-view pieces: an abstract presenter base, an abstract
 * callback class declaring the login operations, and the view interface they drive.
 * LoginBasePresenter passes a new presenter-package LoginPresenter to the BasePresenter
 * constructor. LoginCallback's four login methods differ mainly in the listener type they report
 * through. Its four success hooks share one rule: each passes the response map to updateCachedUser
 * and ignores its second argument.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import cn.sharesdk.framework.Platform;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.AuthorizationListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.Completable;
import com.daldaro.basefeature.modules.loginregister.login.callback.LoginListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyAuthCallback;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyLoginListener;

import java.util.Map;

public interface LoginContract {

  abstract class LoginBasePresenter extends BasePresenter<LoginCallback, LoginView> {

    protected LoginBasePresenter() {
            // Each LoginBasePresenter instance builds its own LoginPresenter here, so none is
            // shared between instances.
            super(new com.daldaro.basefeature.modules.loginregister.login.presenter.LoginPresenter());
        }

    }

  abstract class LoginCallback extends LoginRegisterPresenter {
        /**
         * Request fields arrive as a map, and the result goes back through the listener passed in.
         */
        public abstract void loginWithPassword(Map<String, Object> params, LoginListener listener);

        public abstract void loginWithAccount(Map<String, Object> params, ThirdPartyLoginListener listener);

      public abstract void loginWithCaos(Map<String, Object> params, AuthorizationListener listener);

      /**
       * Unlike the map-based methods, this takes a ShareSDK Platform, which the activity gets from
       * ShareSDK.getPlatform(Wechat.NAME).
       */
      public abstract void loginWithWeChat(Platform platform, ThirdPartyAuthCallback callback);

        /**
         * An override that skips calling super also skips the updateCachedUser refresh.
         * loginAccount is not used here.
         */
        public void onLoginSucceeded(Map<String, Object> data, String loginAccount) {
            updateCachedUser(data);
        }

        public void onRegisterSucceeded(Map<String, Object> data, String password) {
            updateCachedUser(data);
        }

        public void onThirdPartyLoginSucceeded(Map<String, Object> data, String loginAccount) {
            updateCachedUser(data);
        }

      public void onCaosLoginSucceeded(Map<String, Object> data, String loginAccount) {
        updateCachedUser(data);
      }
    }

  /**
   * Display operations for the presenter to call. showConfirmDialog also receives a Completable,
   * which it can hold for the dialog's outcome.
   */
  interface LoginView extends BaseView {

        void showForgetPassword();

        void showHelpDialog();

        void showLoading();

        void hideLoading();

        void showPhoneError();

        void showPasswordError();

        void showCodeError();

        void showCodeSent();

        void showNetworkError();

        void showTimeoutError();

        void showServerError();

      void showFieldError(String account, String password);

      void showConfirmDialog(String title, String message, Completable callback);

      void showDialog(String title, String message);

        void showRegisterPrompt();

        void showWechatLogin();

        void showWechatNotInstalled();

        void showWechatUnsupported();

        void showAuthFailed();

        void showLoginSuccess();

        void showLoginFailure();

      void showCasualLogin();
  }
}
