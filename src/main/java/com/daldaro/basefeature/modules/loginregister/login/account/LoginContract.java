/*
 * Ties the account-login presenter, its view and its model callbacks together. Each Presenter
 * builds its own AccountLoginCallbacks as its callback object, and ViewCallbacks adds the
 * onLoginData hook that first updates the cached user.
 */
package com.daldaro.basefeature.modules.loginregister.login.account;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

interface LoginContract {

    abstract class Presenter extends BasePresenter<ViewCallbacks, PresenterView> {

        protected Presenter() {
            // Every concrete presenter gets a fresh AccountLoginCallbacks instance, so its
            // onLoginData override is always the one in use.
            super(new AccountLoginCallbacks());
        }

        abstract void login(String account, String password);
    }

    interface PresenterView extends BaseView {

        void onAccountNotExist(String userName);

        void onAccountNotRegistered(String name);

        void onAccountFrozen(String errorMsg);

        void onPasswordError();

        void onLoginSuccess();
    }

    abstract class ViewCallbacks extends LoginRegisterPresenter {

        void onLoginData(Map<String, Object> data, String username) {
            // Subclasses call this through super first, so the cache is updated before anything
            // they do afterwards.
            updateCachedUser(data);
        }
    }

}
