/*
 * Ties the base-info form's three layers together. The model sends fetch, create and revise
 * requests and reports back through a RequestCallback of raw response text. The presenter turns
 * those callbacks into calls on the view, and the view shows the form, the loading state and each
 * outcome. The model extends AttachmentApi, so implementations also inherit its requests, and the
 * presenter base fixes the model to AuthBaseInfoModelImpl.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo;

import com.daldaro.basefeature.common.base.BasePresenter;
import com.daldaro.basefeature.common.base.BaseView;
import com.daldaro.basefeature.modules.authenticate.AttachmentApi;
import com.daldaro.basefeature.modules.authenticate.baseinfo.model.AuthBaseInfoData;
import com.daldaro.basefeature.modules.authenticate.baseinfo.model.AuthBaseInfoModelImpl;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.io.UnsupportedEncodingException;

/**
 * 完善信息页面Contract
 *
 */

public interface AuthBaseInfoContract {

    abstract class AuthBaseInfoModel extends AttachmentApi {
        public abstract void getAuthBaseInfo(String customerId, RequestCallback<String> requestCallback) throws UnsupportedEncodingException;

        public abstract void createAuth(String fullName, AuthBaseInfoActivity.Gender sex, String birthday, int workplaceType, String workplaceId, String workplace, String medicalTitle, int platformId, String areasExpertise, RequestCallback<String> requestCallback);

        /**
         * reviseAuth takes the sex as a separate id and label, while createAuth takes a Gender and
         * derives both from it.
         */
        public abstract void reviseAuth(String customerId, String newFullName, int newSexId, String newSex, String newBirthday, int newWorkplaceType, int newWorkplaceId, String newWorkplace, String newMedicalTitle, int newPlatformId, String newAreasExpertise, RequestCallback<String> requestCallback);
    }

    interface AuthBaseInfoView extends BaseView {
        void fillBaseInfo(AuthBaseInfoData baseInfoData);

        void showInitFailure(String msg);

        void showSupplement(String supplement);

        void showRejectReasonFailure();

        void onSubmitSuccess();

        void onSubmitFailure();

        void onRevisionSuccess(long authId);

        void onRevisionFailure();

        @Override
        void showMessage(String msg);
    }

    /**
     * Each presenter built on this base creates its own AuthBaseInfoModelImpl in the constructor,
     * so the model field the presenter calls is always that implementation.
     */
    abstract class AuthBaseInfoPresenterBase extends BasePresenter<AuthBaseInfoModel, AuthBaseInfoView> {
        protected AuthBaseInfoPresenterBase() {
            super(new AuthBaseInfoModelImpl());
        }
    }
}
