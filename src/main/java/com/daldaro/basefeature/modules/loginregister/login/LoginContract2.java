/*
 * Declares a login contract that pairs a view interface (messages, the register page, WeChat
 * client or timeline problems, and login failure or success) with an abstract presenter base that
 * binds that view to a presenter-package LoginPresenter.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;

interface LoginContract2 {

    interface LoginContractView extends BaseView {
        void showMessage(String title,String message);

        void showRegisterPage();
        /**
         * 微信客户端未安装提示。
         */
        void showWechatClientMissing();

        /**
         * 微信版本过低或不支持分享到朋友圈。
         */
        void showWechatTimelineUnsupported();

        void showLoginFailure();

        void showLoginSuccess();
    }

    abstract class BaseLoginPresenter
            extends BasePresenter<com.daldaro.basefeature.modules.loginregister.login.presenter.LoginPresenter, LoginContractView> {
        protected BaseLoginPresenter() {
            // The super constructor receives a new presenter-package LoginPresenter, the base's
            // first type argument, so each BaseLoginPresenter subclass instance gets its own
            // instance of it.
            super(new com.daldaro.basefeature.modules.loginregister.login.presenter.LoginPresenter());
        }
    }
}
