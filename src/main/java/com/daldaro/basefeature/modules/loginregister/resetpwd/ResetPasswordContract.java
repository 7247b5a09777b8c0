/*
 * Declares the view, model and base presenter types for the reset-password screen. The view adds
 * reset success, failure and bind-mobile prompts to BaseView. The model offers the password
 * update, caching of a fetched user map, verification-code release and an account check, each
 * reporting through a RequestCallback subtype. The base presenter builds its model as a new
 * ResetPasswordRepository.
 */
package com.daldaro.basefeature.modules.loginregister.resetpwd;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.resetpwd.model.ResetPasswordRepository;

import java.util.Map;

/**
 * Description: 忘记密码重置密码
 */

public interface ResetPasswordContract {

    interface ResetPasswordView extends BaseView {

        void onResetSuccess();

        void onResetFailure();

        void showBindMobileDialog();

    }

    abstract class ResetPasswordModel extends LoginRegisterPresenter {

        public abstract void updatePassword(String customerId, String password, String verifyCodeId, String verifyCode, PasswordUpdateCallback updateCallback);

        /**
         * By default, caches the fetched user map through updateCachedUser; userId is not used
         * here.
         */
        protected void onResult(Map<String, Object> userMap, String userId) {
            updateCachedUser(userMap);
        }

        public abstract void releaseVerifyCode(String verifyCodeId);

        public abstract void checkAccount(String account, AccountCheckCallback checkCallback);

        /**
         * Besides the RequestCallback lifecycle, reports whether the password change took effect.
         */
        public interface PasswordUpdateCallback extends RequestCallback<String> {

            void onUpdateSuccess(Map<String, Object> userMap);

            void onUpdateFailure();
        }

        /**
         * onNeedBindMobile signals an account that still lacks a bound mobile number.
         */
        public interface AccountCheckCallback extends RequestCallback<String> {

            void onCheckSuccess(String customerId);

            void onNeedBindMobile();
        }


    }

    abstract class ResetPasswordBasePresenter extends BasePresenter<ResetPasswordModel, ResetPasswordView> {

        protected ResetPasswordBasePresenter() {
            super(new ResetPasswordRepository());
        }
    }

}
