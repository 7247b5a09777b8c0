package com.daldaro.basefeature.modules.loginregister.login.weixin;

import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.Map;

/**
 * Binding a WeChat login that has no account yet to an existing account: the account and password are checked, the
 * WeChat token and openid are bound to that account on the server, and the account is then saved as logged in.
 */
public interface WeiXinBindContract {

    /**
     * The model behind the bind screen. The four bind variants take the same arguments, and the
     * caller picks one by visit site.
     */
    abstract class BindModel extends LoginRegisterPresenter {

        /**
         * Checks the input locally and reports through LoginCallback. onCheckPassed receives the
         * values the bind request is sent with.
         */
        public abstract void checkLoginInput(String username, String password, LoginCallback callback);

        public abstract void bindUnionId(String username, String password, String wxAccessToken, String wxOpenId,
                                         BindCallback callback);

        public abstract void bindMedUnionId(String username, String password, String wxAccessToken, String wxOpenId,
                                            BindCallback callback);

        public abstract void bindWeixinUnite(String username, String password, String wxAccessToken, String wxOpenId,
                                             BindCallback callback);

        public abstract void bindWeixinUniteV1(String username, String password, String wxAccessToken, String wxOpenId,
                                               BindCallback callback);

        /**
         * Saves the bound account as the logged-in user; subclasses tell the host afterwards.
         */
        public void onLoginSuccess(Map<String, Object> map, String memberId) {
            // The base version only updates the cached user. The second argument is not read here.
            updateCachedUser(map);
        }

        /**
         * The outcome of the local check of the account and password.
         */
        public interface LoginCallback {
            void onNetworkUnavailable();

            void onCheckStart();

            void onAccountEmpty();

            void onPasswordEmpty();

            void onAccountInvalid();

            void onPasswordLengthInvalid();

            void onCheckPassed(String username, String password);
        }

        /**
         * Adds to the raw request lifecycle one outcome per server answer: bound, account unknown,
         * wrong password, already bound, or another failure.
         */
        public interface BindCallback extends RequestCallback<String> {
            void onBindSuccess(Map<String, Object> data);

            void onAccountNotRegistered();

            void onPasswordError();

            void onAlreadyBound();

            void onBindFailed();
        }
    }
}
