/*
 * Implements the account-check model with two synchronous validators and one server query. The
 * validators sort raw input into callback outcomes without contacting the server. They test
 * network availability first, then emptiness, then format, and each branch ends in one callback
 * method. The query asks the server whether a phone number belongs to a customer. It runs on
 * RxJava's io scheduler, delivers on the Android main thread, and reports start, raw response,
 * found or not found, error and completion through the caller's callback.
 */
package com.daldaro.basefeature.modules.loginregister.commenter.model;

import android.text.TextUtils;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.network.NetworkState;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.loginregister.commenter.AccountCheckContract.AccountCheckModel;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.ResponseBody;

public class RemoteAccountChecker extends AccountCheckModel {

    @Override
    public void checkMobileRegistration(String mobile, MobileCheckCallback callback) {
        CommonUtils.requireNonNull(mobile, "mobile == null");
        // The network is checked before the input, so even empty input reports onNoNetwork while
        // offline.
        boolean networkAvailable = NetworkState.isNetworkAvailable();
        if (networkAvailable) {
            // TextUtils.isEmpty is true for a zero-length string, so "" gives onMobileEmpty;
            // whitespace-only input is not empty and falls through to the format checks.
            if (!TextUtils.isEmpty(mobile)) {
                if (AccountValidator.isValidMobile(mobile)) {
                    if (callback != null) {
                        callback.onMobileValid(mobile);
                    }
                } else {
                    // Input that fails the mobile check but passes the mail check is reported as
                    // onMailInstead rather than as a plain format error.
                    if (AccountValidator.isValidMail(mobile)) {
                        if (callback != null) {
                            callback.onMailInstead();
                        }
                    } else {
                        if (callback != null) {
                            callback.onMobileFormatError();
                        }
                    }
                }
            } else {
                if (callback != null) {
                    callback.onMobileEmpty();
                }
            }
        } else {
            if (callback != null) {
                callback.onNoNetwork();
            }
        }
    }

    @Override
    public void checkMailRegistration(String mailOrMobile, MailCheckCallback callback) {
        CommonUtils.requireNonNull(mailOrMobile, "mobile or mail == null");
        boolean networkAvailable = NetworkState.isNetworkAvailable();
        if (networkAvailable) {
            if (!TextUtils.isEmpty(mailOrMobile)) {
                // Either format is accepted and the unchanged input is handed on, so the caller
                // must work out which kind it received.
                if (AccountValidator.isValidMobile(mailOrMobile) || AccountValidator.isValidMail(mailOrMobile)) {
                    //邮箱或者手机均可以
                    if (callback != null) {
                        callback.onMailValid(mailOrMobile);
                    }
                } else {
                    if (callback != null) {
                        callback.onMailFormatError();
                    }
                }
            } else {
                if (callback != null) {
                    callback.onMailEmpty();
                }
            }
        } else {
            if (callback != null) {
                callback.onNoNetwork();
            }
        }
    }

    @Override
    public void queryCustomerByMobile(final String mobile, final AccountQueryCallback callback) {
        try {
            // Parameters start from RequestUtil.buildRequestParams() and then carry the mobile
            // plus isCheckMobile set to "1".
            Map<String, Object> params = RequestUtil.buildRequestParams();
            params.put("mobile", mobile);
            params.put("isCheckMobile", "1");
            // encodeQuery can throw UnsupportedEncodingException. In that case the catch below
            // calls only onComplete, with no onRequestStart or onError. The subscription is added
            // to the model's subscription collection.
            getSubscriptions().add(getApiService().getQueryJson("customer/unite/getByParam", RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            if (callback != null) {
                                callback.onRequestStart();
                            }
                        }
                    })
                    .subscribe(new ResponseSubscriber<ResponseBody>() {

                        @Override
                        public void onCompleted() {
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rx does not call onCompleted after onError, so the error is wrapped
                            // in an Exception and followed by an explicit onComplete.
                            if (callback != null) {
                                callback.onError(new Exception(e));
                                callback.onComplete();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            handleResponse(responseBody);
                        }

                        private void handleResponse(ResponseBody responseBody) {
                            try {
                                // The body is read once as text and trimmed. onResponse gets this
                                // raw text before parsing, which lets the presenter clear loading
                                // first.
                                String response = responseBody.string().trim();
                                if (callback != null) {
                                    callback.onResponse(response);
                                }
                                BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                                boolean responseStatus = baseResponseObject.getResponseStatus();
                                // A true status with a customerUnite entry means the phone is in
                                // use. A true status without that entry means not found, reported
                                // with the queried mobile. A false status is reported as a generic
                                // error.
                                if (responseStatus) {
                                    if (baseResponseObject.getResponseData().get("customerUnite") != null) {
                                        //used
                                        if (callback != null) {
                                            callback.onAccountFound();
                                        }
                                    } else {
                                        //un-used(It should run to here if never exists.)
                                        if (callback != null) {
                                            callback.onAccountNotFound(mobile);
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onError(new Exception("unexpected error"));
                                    }
                                }
                            } catch (IOException e) {
                                // A failure while reading the body becomes the same generic error
                                // as a false status.
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onError(new Exception("unexpected error"));
                                }
                            }
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
