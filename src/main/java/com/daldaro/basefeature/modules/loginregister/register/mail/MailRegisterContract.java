/*
 * Groups the mail registration view callbacks, an abstract result handler that updates the cached
 * user from a response body, and an abstract base presenter that always uses MailRegisterPresenter
 * as its handler and leaves register to subclasses.
 */
package com.daldaro.basefeature.modules.loginregister.register.mail;

import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

interface MailRegisterContract {
    interface MailRegisterView extends BaseView {
        void showErrorMessage3(String message);
        void showMailRegisteredDialog();
        void onRegisterSuccess();
        void onRegisterFailure();
        void showMailExistsDialog();
    }

    /**
     * Mail注册处理
     * <li> 修改用户信息
     */
    abstract class MailRegisterHandler extends LoginRegisterPresenter {
        /***
         * 处理返回结果，(修改用户信息)
         */
        void handleResult(Map<String, Object> body, String s ) {
            // Delegates to updateCachedUser, inherited from LoginRegisterPresenter; the message
            // argument is not used at this level.
            updateCachedUser(body);
        }

    }

    abstract class MailRegisterBasePresenter extends BasePresenter<MailRegisterHandler, MailRegisterView> {
        protected MailRegisterBasePresenter() {
            super(new MailRegisterPresenter());
        }

        abstract void register(String username, String password);
    }
}
