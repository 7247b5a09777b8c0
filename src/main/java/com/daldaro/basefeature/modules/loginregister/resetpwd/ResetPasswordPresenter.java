/*
 * Runs the password reset as a chain of model requests. It updates the password, fetches and
 * caches the customer's user map, then, for a valid account, checks whether a mobile number still
 * needs binding. Each step shows a loading message on start, dismisses it on request success, and
 * turns errors into a toast. Every UI call first checks getView() for null. The chain ends in
 * onResetSuccess, showBindMobileDialog or onResetFailure on the view.
 */
package com.daldaro.basefeature.modules.loginregister.resetpwd;

import com.daldaro.common.AccountValidator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

public class ResetPasswordPresenter extends ResetPasswordContract.ResetPasswordBasePresenter {

    //密码重置
    public void resetPassword(final String customerId, final String account, String pwd, String verifyCodeId, String verifyCode) {
        CommonUtils.requireNonNull(pwd, "pwd == null");
        CommonUtils.requireNonNull(verifyCodeId, "verifyCodeId == null");
        CommonUtils.requireNonNull(customerId, "customerId == null");
        model.updatePassword(customerId, pwd, verifyCodeId, verifyCode, new ResetPasswordContract.ResetPasswordModel.PasswordUpdateCallback() {

            @Override
            public void onRequestStart() {
                if (getView() != null) {
                    getView().showMessage("正在更新账户信息...");
                }
            }

            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestError(Exception exception) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(exception.getMessage());
                }
            }

            @Override
            public void onRequestSuccess(String result) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            // The userMap argument is not used. The user data is fetched again by customerId and
            // cached through onResult.
            @Override
            public void onUpdateSuccess(Map<String, Object> userMap) {
//              密码修改成功，获取用户信息
                model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {

                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            getView().showMessage("正在获取用户信息...");
                        }
                    }

                    @Override
                    public void onRequestComplete() {

                    }

                    @Override
                    public void onRequestError(Exception exception) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(exception.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(Map<String, Object> userMap, String customerId2) {
                        // A null map is replaced by an empty one before caching.
                        model.onResult(CommonUtils.nullToEmptyMap(userMap), customerId2);
//                        账号有效时继续校验账户
                        if (AccountValidator.isValid(account)){
                            model.checkAccount(account, new ResetPasswordContract.ResetPasswordModel.AccountCheckCallback() {
                                // Only this outcome leads to the bind-mobile dialog instead of the
                                // success callback.
                                @Override
                                public void onNeedBindMobile() {
                                    if (getView() != null) {
                                        getView().showBindMobileDialog();
                                    }
                                }
                                @Override
                                public void onRequestStart() {
                                    if (getView() != null) {
                                        getView().showMessage("正在校验账户...");
                                    }
                                }
                                @Override
                                public void onRequestComplete() {

                                }

                                // A failed account check still ends in onResetSuccess after the
                                // error toast, because the password update has already succeeded.
                                @Override
                                public void onRequestError(Exception e) {
                                    if (getView() != null) {
                                        getView().dismissLoading();
                                        getView().showErrorMessage(e.getMessage());
                                        getView().onResetSuccess();
                                    }
                                }

                                @Override
                                public void onCheckSuccess(String s) {
                                    if (getView() != null) {
                                        getView().onResetSuccess();
                                    }
                                }

                                @Override
                                public void onRequestSuccess(String result) {
                                    if (getView() != null) {
                                        getView().dismissLoading();
                                    }
                                }
                            });
                        }else {
                            if (getView() != null) {
                                getView().onResetSuccess();
                            }
                        }

                    }

                    @Override
                    public void onRequestSuccess(String result) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    // A failed lookup shows a fixed message and ends the chain without calling
                    // onResetSuccess.
                    @Override
                    public void onFailure(String error) {
                        if (getView() != null) {
                            getView().showErrorMessage("用户信息获取失败");
                        }
                    }
                });
            }

            // The only path to onResetFailure.
            @Override
            public void onUpdateFailure() {
                if (getView() != null) {
                    getView().onResetFailure();
                }
            }

        });
        // Issued as soon as updatePassword returns, without waiting for any of the callbacks
        // above.
        model.releaseVerifyCode(verifyCodeId);


    }
}
