/*
 * Declares the three parts of the account check: a View the screen implements to show each
 * outcome, an abstract model with three checks that report through callbacks, and a base presenter
 * that builds its own model. Each check takes its own callback object, so one model can serve
 * several requests.
 */
package com.daldaro.basefeature.modules.loginregister.commenter;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.commenter.model.RemoteAccountChecker;

/**
 * The account-entry step: a mobile or mail is checked locally, then looked up on the server, and the screen is told
 * what was found.
 */
public interface AccountCheckContract {

    /**
     * Every outcome has its own method, so the screen picks the message or the next step per case;
     * the registered cases carry the account and customer id it needs to go on.
     */
    interface View extends BaseView {

        void showLoading(String message);

        void hideLoading();

        void showNoNetwork();

        void showEmptyMobile();

        void showEmptyAccount();

        void showInvalidFormat();

        void showInvalidAccountFormat();

        void showMailInsteadOfMobile();

        void showRequestFailed();

        void showResponseMessage(String message);

        void showMobileNotRegistered();

        void showMobileRegistered(String mobile, String customerId);

        void showMobileAccountRegistered(String mobile, String customerId);

        void showMailRegistered(String mail, String customerId);

        void showMailAndMobileRegistered(String mobile, String mail, String customerId);

        void showAccountRegistered();

        void showAccountNotFound(String account);
    }

    abstract class AccountCheckModel extends LoginRegisterPresenter {

        public abstract void checkMobileRegistration(String mobile, MobileCheckCallback callback);

        public abstract void checkMailRegistration(String mailOrMobile, MailCheckCallback callback);

        public abstract void queryCustomerByMobile(String mobile, AccountQueryCallback callback);

        /**
         * MobileCheckCallback and MailCheckCallback report the checked input or why it was
         * refused; only the mobile check has a case for a mail typed instead.
         */
        public interface MobileCheckCallback {
            void onMobileValid(String mobile);

            void onMailInstead();

            void onMobileFormatError();

            void onMobileEmpty();

            void onNoNetwork();
        }

        public interface MailCheckCallback {
            void onMailValid(String mailOrMobile);

            void onMailFormatError();

            void onMailEmpty();

            void onNoNetwork();
        }

        /**
         * Carries the request life cycle as well as the result: the raw response text, found or
         * not found, with the account passed back in the not-found case.
         */
        public interface AccountQueryCallback {
            void onRequestStart();

            void onResponse(String response);

            void onAccountFound();

            void onAccountNotFound(String account);

            void onError(Exception e);

            void onComplete();
        }
    }

    abstract class BaseAccountPresenter extends BasePresenter<AccountCheckModel, View> {

        /**
         * Holds the model field that BasePresenter keeps, under the concrete AccountCheckModel
         * type; it is read only after super(...) has run.
         */
        protected final AccountCheckModel checkModel;

        protected BaseAccountPresenter() {
            super(new RemoteAccountChecker());
            checkModel = model;
        }
    }
}
