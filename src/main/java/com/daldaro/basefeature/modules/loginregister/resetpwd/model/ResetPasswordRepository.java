/*
 * Sends three account requests for the password-reset flow and relays their outcomes to callers.
 * Each request goes through getApiService(), runs on the RxJava io scheduler and delivers results
 * on the Android main thread. Its subscription is added to getSubscriptions(), the set the model
 * shares across these requests. updatePassword and checkAccount report to the passed callback in a
 * fixed order: onRequestStart on subscribe, onRequestSuccess with the trimmed raw JSON, an outcome
 * based on the response status, then onRequestComplete. releaseVerifyCode sends its request
 * without reporting anything, and onResult forwards model results to the login callback held
 * statically by ResetPasswordActivity.
 */
package com.daldaro.basefeature.modules.loginregister.resetpwd.model;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity;
import com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordContract.ResetPasswordModel;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class ResetPasswordRepository extends ResetPasswordModel {

    @Override
    public void updatePassword(String customerId, String pwd, String validCodeId, String validCode, final PasswordUpdateCallback callback) {
        // Only customerId and pwd are checked; validCodeId and validCode go into the map as given,
        // null included. Every callback use below is null-guarded, so a null callback just means
        // nothing is reported.
        CommonUtils.requireNonNull(customerId, "customerId == null");
        CommonUtils.requireNonNull(pwd, "pwd == null");
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", customerId);
        params.put("passwd", pwd);
        params.put("validCodeId", validCodeId);
        params.put("validCode", validCode);
        params.put("flag", 1);
        // The JSON body is PUT to the relative path, resolved against the base URL named by the
        // last argument, and the subscription joins the model's shared subscription set.
        getSubscriptions().add(getApiService().putBodyWithBaseUrl("customer/unite/update", RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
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
                .subscribe(new ResponseSubscriber() {

                    // On a transport or stream error the callback gets the failure wrapped in an
                    // Exception, then onRequestComplete, matching what onCompleted calls on success.
                    @Override
                    public void onError(Throwable t) {
                        if (callback != null) {
                            callback.onRequestError(new Exception(t));
                            callback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the API call emits a ResponseBody.
                        handleResponse((ResponseBody) o);
                    }

                    // The raw body is passed to onSuccess before it is parsed, so onSuccess runs
                    // even when the server reports failure. A false response status leads to
                    // onUpdateFailure, not onRequestError.
                    public void handleResponse(ResponseBody o) {
                        try {
                            // string() reads the whole body into memory and can throw IOException,
                            // which the catch below turns into onRequestError; trimming removes
                            // surrounding whitespace before the JSON is reported and parsed.
                            String json = o.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(json);
                            }
                            BaseResponseObject object = RequestUtil.parseResponse(json);
                            if (object.getResponseStatus()) {
                                if (callback != null) {
                                    callback.onUpdateSuccess(object.getResponseData());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onUpdateFailure();
                                }
                            }
                        } catch (IOException e) {
                            // This path reports onRequestError but does not itself call
                            // onRequestComplete, unlike onError above.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(e);
                            }
                        }
                    }

                }));
    }

    @Override
    public void releaseVerifyCode(String verifyCodeId) {
        // Sends the code id with isValid set to 0 to the reset-password update path, with no
        // callback and no start or completion reports.
        CommonUtils.requireNonNull(verifyCodeId, "verifyCodeId == null");
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("id", verifyCodeId);
        params.put("isValid", 0);
        getSubscriptions().add(getApiService().putBodyWithBaseUrl("customer/resetpassword/update/", RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    public void handleResponse(ResponseBody o) {
                        try {
                            // string() reads the whole body and closes it. The text is dropped, so
                            // the server's answer is never inspected, and an IOException while
                            // reading is only printed.
                            o.string().trim();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }));
    }


    @Override
    protected void onResult(Map<String, Object> data, String type) {
        // super.onResult runs first. Then the static callback from ResetPasswordActivity gets the
        // data before the type, and if none is set only super's handling happens.
        super.onResult(data, type);
        LoginAndRegisterCallback callback = ResetPasswordActivity.getLoginCallback();
        if (callback != null) {
            callback.onParamsReady(data);
            callback.onMessage(type);
        }
    }

    @Override
    public void checkAccount(String email, final AccountCheckCallback callback) {
        // The try covers query encoding: encodeQuery can throw UnsupportedEncodingException before
        // any request is made. The catch at the end then reports onRequestError and
        // onRequestComplete without any onRequestStart.
        try {
            Map<String, Object> params = RequestUtil.buildRequestParams();
            params.put("email", email);
            params.put("isValid", "1");

            // Unlike updatePassword, this is a GET, with email and isValid sent in the encoded
            // query string rather than in a JSON body.
            getSubscriptions().add(getApiService().getQueryJson("customer/unite/v2/isMobileBind", RequestHelper.encodeQuery(params))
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
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onError(Throwable t) {
                            if (callback != null) {
                                callback.onRequestError(new Exception(t));
                                callback.onRequestComplete();
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (callback != null) {
                                callback.onRequestComplete();
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((ResponseBody) o);
                        }

                        public void handleResponse(ResponseBody o) {
                            try {
                                // Reports follow the same order as in updatePassword: the raw JSON
                                // goes to onRequestSuccess before it is parsed.
                                String json = o.string().trim();
                                if (callback != null) {
                                    callback.onRequestSuccess(json);
                                }
                                BaseResponseObject object = RequestUtil.parseResponse(json);
                                if (object.getResponseStatus()) {
                                    // On a true status the response data must be a HashMap for
                                    // this cast, and its "mobile" entry is read through getMapText
                                    // and handed to onCheckSuccess.
                                    String phone = TextFormatUtils.getMapText((HashMap) object.getResponseData(), "mobile");
                                    if (callback != null) {
                                        callback.onCheckSuccess(phone);
                                    }
                                } else {
                                    if (callback != null) {
                                        // A false status is reported as onNeedBindMobile, not as
                                        // an error.
                                        callback.onNeedBindMobile();
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onRequestError(e);
                                }
                            }
                        }

                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onRequestError(e);
                callback.onRequestComplete();
            }
        }
    }


}
