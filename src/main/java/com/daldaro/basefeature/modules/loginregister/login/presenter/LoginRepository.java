/*
 * Performs the server side of each login flow and turns responses into listener or callback calls.
 * The password and account flows delegate to the inherited login and register helpers and only
 * relay their callbacks, treating a null listener as silent. The loginWithCaos and WeChat flows
 * post a JSON body through the inherited API service. They subscribe on the io scheduler, deliver
 * on the Android main thread, and add each subscription to the inherited subscription set. The
 * WeChat flow needs the callback's data map to have been filled by the presenter, and picks its
 * endpoint from the current visit site id.
 */
package com.daldaro.basefeature.modules.loginregister.login.presenter;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.api.ApiService2;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.LoginContract;
import com.daldaro.basefeature.modules.loginregister.login.callback.AuthorizationListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.LoginListener;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyAuthCallback;
import com.daldaro.basefeature.modules.loginregister.login.callback.ThirdPartyLoginListener;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 类描述：登录Repository
 */
public class LoginRepository extends LoginContract.LoginCallback {

    /**
     * Every relayed call is null-guarded. A failed login reaches the listener only as hideLoading,
     * with no error object.
     */
    @Override
    public void loginWithPassword(Map<String, Object> param, final LoginListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        String username = (String) param.get("username");
        String password = (String) param.get("password");
        login(username, password, new LoginRegisterPresenter.LoginResultCallback() {
            @Override
            public void onRequestStart() {
                if (null != listener)
                    listener.onRequestStart();
            }

            @Override
            public void onRequestSuccess(String error) {
                if (null != listener)
                    listener.onRequestSuccess(error);
            }

            @Override
            public void onLoginSuccess(Map<String, Object> data) {
                if (null != listener)
                    listener.onLoginSuccess(data);
            }

            @Override
            public void onLoginFailure() {
                if (null != listener)
                    listener.hideLoading();
            }

            @Override
            public void onRequestComplete() {
                if (null != listener)
                    listener.onRequestComplete();
            }

            @Override
            public void onRequestError(Exception e) {
                if (null != listener)
                    listener.onRequestError(e);
            }
        });
    }

    @Override
    public void loginWithCaos(Map<String, Object> param, final AuthorizationListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        final String username = (String) param.get("username");
        final String password = (String) param.get("password");

        // RequestUtil supplies the common request fields; account and password are added on top
        // and the map is sent as JSON.
        Map<String, Object> requestParams = RequestUtil.buildRequestParams();
        requestParams.put("account", username);
        requestParams.put("password", password);
        RequestBody requestBody = RequestHelper.createJsonBody(requestParams);
        // The request runs on the io scheduler and results are observed on the main thread, so
        // every listener method below runs on the main thread.
        getSubscriptions().add(getApiService().postBodyWithBaseUrl("customer/unite/caosLogin", requestBody, "AllinCustomerApiBaseUrl") //
                .subscribeOn(rx.schedulers.Schedulers.io()) //
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) //
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (null != listener)
                            listener.onRequestStart();
                    }
                }) //
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream without onCompleted, so completion is
                        // reported here right after the error.
                        if (null != listener) {
                            listener.onRequestError(new Exception(e));
                            listener.onRequestComplete();
                        }
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            // The raw text reaches onRequestSuccess before parsing, so the
                            // listener sees it whatever the status turns out to be.
                            String responseText = response.string().trim();
                            if (null != listener)
                                listener.onRequestSuccess(responseText);

                            BaseResponseObject reply = RequestUtil.parseResponse(responseText);
                            String responseCode = reply.getResponseCode();
                            boolean status = reply.getResponseStatus();
                            // A true status with code "0A1004" becomes onAuthFailure carrying
                            // customerId from caosCustomerBaseinfo. A true status with any other
                            // code passes the data to onAuthData, and a false status becomes
                            // onAuthCancel.
                            if (status) {
                                Map<String, Object> data = reply.getResponseData();
                                if ("0A1004".equals(responseCode)) {
                                    Map<String, Object> phoneInfo = (Map<String, Object>) data.get("caosCustomerBaseinfo");
                                    // A missing or empty caosCustomerBaseinfo map is reported as a
                                    // "data error" request error instead of a failure.
                                    if (null != phoneInfo && !phoneInfo.isEmpty()) {
                                        String openId = TextFormatUtils.getMapText(phoneInfo, "customerId");
                                        if (null != listener)
                                            listener.onAuthFailure(username, openId);
                                    } else {
                                        if (null != listener)
                                            listener.onRequestError(new Exception("data error"));
                                    }

                                } else {
                                    if (null != listener)
                                        listener.onAuthData(data);
                                }

                            } else {
                                if (null != listener)
                                    listener.onAuthCancel();
                            }

                        } catch (IOException e) {
                            // Reading the body can throw IOException; it is logged and passed to
                            // onRequestError.
                            e.printStackTrace();
                            if (null != listener)
                                listener.onRequestError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != listener)
                            listener.onRequestComplete();
                    }
                }));
    }

    /**
     * Relies on the presenter having stored platformName, unionid, openid and accessToken with
     * callback.setData before calling this.
     */
    @Override
    public void loginWithWeChat(Platform wxPlatform, final ThirdPartyAuthCallback callback) {
        CommonUtils.requireNonNull(wxPlatform, "wxPlatform == null");
        CommonUtils.requireNonNull(callback, "callback == null");

        Map<String, Object> data = callback.getData();

        String platformName = (String) data.get("platformName");
        String unionId = (String) data.get("unionid");
        String openId = (String) data.get("openid");
        String accessToken = (String) data.get("accessToken");
        int visitSiteId = AspectLibApp.getmVisitSiteId();
        // Each listed visit site id selects its own endpoint path and base-url key. For any other
        // id no request is made and the callback hears nothing further.
        switch (visitSiteId) {
            default:
                break;
            case 6:
                loginWithToken(unionId, openId, accessToken, getApiService(), "customer/unite/v2/weixinLogin", "AllinCustomerApiBaseUrl", callback);
                break;
            case 9:
                loginWithToken(unionId, openId, accessToken, getApiService(), "med/customer/unite/v2/updateWinxinLogin", "AppBaseUrl", callback);
                break;
            case 15:
                loginWithToken(unionId, openId, accessToken, getApiService(), "norsaza/customer/unite/weixinLogin", "AppBaseUrl", callback);
                break;
            case 19:
                loginWithToken(unionId, openId, accessToken, getApiService(), "tocure/customer/unite/v1/weixinLogin", "AppBaseUrl", callback);
                break;
        }
    }

    /**
     * Only unionId goes into the request body; openId and accessToken are kept for the failure
     * report after a false status.
     */
    private void loginWithToken(String unionId, final String openId, final String accessToken, final ApiService2 apiService, String url, String baseUrl, final ThirdPartyAuthCallback callback) {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("unionid", unionId);
        // The site id is read again here. When it is 9, the body also carries platformRole "5",
        // matching the endpoint that case 9 selected above.
        if (9 == AspectLibApp.getmVisitSiteId()) {
            map.put("platformRole", "5");
        }
        RequestBody body = RequestHelper.createJsonBody(map);
        getSubscriptions().add(apiService.postBodyWithBaseUrl(url, body, baseUrl) //
                .subscribeOn(rx.schedulers.Schedulers.io()) //
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) //
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Called only from loginWithWeChat, which has already rejected a null
                        // callback, so no guards are used in this subscriber.
                        callback.onRequestStart();
                    }
                }) //
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onRequestComplete is called right after the error, so completion is
                        // reported on this path as well.
                        callback.onAuthError(new Exception(e));
                        callback.onRequestComplete();
                    }

                    public void handleResponse(ResponseBody response) {
                        try {
                            // As in loginWithCaos, the trimmed raw text is handed over before it
                            // is parsed.
                            String responseText = response.string().trim();
                            callback.onRequestSuccess(responseText);

                            BaseResponseObject object = RequestUtil.parseResponse(responseText);
                            // On a true status the data goes to onAuthData. An exception thrown
                            // inside that callback is caught and sent back through onAuthError.
                            if (object.getResponseStatus()) {
                                try {
                                    Map<String, Object> data = object.getResponseData();
                                    callback.onAuthData(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onAuthError(e);
                                }
                            } else {
                                // A false status with both accessToken and openId non-empty goes
                                // to onAuthFailure with those two values; if either is empty,
                                // onAuthError is called instead.
                                if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
                                    callback.onAuthFailure(accessToken, openId);
                                } else {
                                    // the cast selects the Throwable overload
                                    callback.onAuthError((Throwable) new Exception("无效的AccessToken和OpenId"));
                                }
                            }

                        } catch (IOException e) {
                            // A body that cannot be read is reported through onAuthError rather
                            // than onRequestError.
                            e.printStackTrace();
                            callback.onAuthError(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Reached after a normal end of the stream; the error path reports
                        // completion itself.
                        callback.onRequestComplete();
                    }
                }));
    }

    /**
     * Runs the inherited register helper with the param's username and password, relaying each of
     * its callbacks, including detachView, to a listener that may be null.
     */
    @Override
    public void loginWithAccount(Map<String, Object> param, final ThirdPartyLoginListener listener) {
        CommonUtils.requireNonNull(param, "param == null");

        String username = (String) param.get("username");
        String password = (String) param.get("password");
        register(username, password, new LoginRegisterPresenter.RegisterResultCallback() {
            @Override
            public void onRequestStart() {
                if (null != listener)
                    listener.onRequestStart();
            }

            @Override
            public void detachView() {
                if (null != listener)
                    listener.detachView();
            }

            @Override
            public void onRequestSuccess(String error) {
                if (null != listener)
                    listener.onRequestSuccess(error);
            }

            @Override
            public void onRegisterSuccess(Map<String, Object> data, String bindPhone) {
                if (null != listener)
                    listener.onRegisterSuccess(data, bindPhone);
            }

            @Override
            public void onRequestComplete() {
                if (null != listener)
                    listener.onRequestComplete();
            }

            @Override
            public void onRequestError(Exception e) {
                if (null != listener)
                    listener.onRequestError(e);
            }
        });
    }

}
