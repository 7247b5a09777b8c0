/*
 * Declares the view, presenter and model contract for code-based mobile login. The presenter base
 * wires in VerificationCodeModel as its model. The view receives the outcomes of phone checking,
 * code sending and verification, and the model adds the two code requests on top of
 * LoginRegisterPresenter.
 */
package com.daldaro.basefeature.modules.loginregister.login.mobile;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.Map;

/**
 * 手机登录界面对应的 Presenter, Model, View 定义
 */
interface MobileLoginContract {
    
    abstract class MobileLoginPresenter
            extends BasePresenter<MobileLoginModel, MobileLoginView> {
        /**
         * Every presenter built on this class gets a new VerificationCodeModel; this constructor
         * offers no way to pass a different model.
         */
        protected MobileLoginPresenter() {
            super(new VerificationCodeModel());
        }
        
        abstract void checkPhone(String phone);
        
        abstract void sendCode(String phone, String codeId, String validCode, String codeToken);
    }
    
    interface MobileLoginView
            extends
            BaseView {
        
        void onPhoneNotRegistered(String account);
        
        void showNotRegisteredDialog(String phone);
        
        void onCodeSent(String account, int codeType, String codeId, String codeToken);
        
        void onCodeWrong();
        
        void onCodeExpired();
        
        void onLoginSuccess();
        
        void onVerifyFailed(String message);
    }
    
    /** 对应 model 定义 */
    abstract class MobileLoginModel
            extends
            LoginRegisterPresenter {
        
        /** 动态获取手机验证码 */
        abstract void requestVerificationCode(String account,
                String customerId,
                final RequestCallback<String> callback);
        
        /** 校验验证码 */
        abstract void verifyValidCode(String account,
                String id,
                String validCode,
                final RequestCallback<String> callback);
        
        /**
         * By default a successful login only refreshes the cached user with the given map. The
         * text argument is not used here and is left to overrides such as the one in
         * VerificationCodeModel.
         */
        void onLoginSuccess(Map<String, Object> filteredCustomerMap, String toastText) {
            updateCachedUser(filteredCustomerMap);
        }
    }
}
