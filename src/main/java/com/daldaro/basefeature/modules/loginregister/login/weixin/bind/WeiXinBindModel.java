/*
 * Validates account and password input, and sends requests that bind a WeChat login (access token
 * and open id) to an existing account, turning the server reply into specific outcome callbacks.
 * The public bind methods differ only in the endpoint path and base-URL key they pass to
 * requestBind. requestBind builds a parameter map whose key names depend on the current site id
 * and posts it as JSON on an IO thread, observing results on the Android main thread. Each bind
 * method's RequestCallback reads the body, forwards the raw text, parses it and dispatches on
 * status and code. After login, onLoginSuccess passes the login parameters and member id to the
 * callback held by WeiXinBindActivity.
 */
package com.daldaro.basefeature.modules.loginregister.login.weixin.bind;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.api.ApiService2;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindActivity;
import com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindContract;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.AccountValidator;
import com.daldaro.common.network.NetworkState;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

public class WeiXinBindModel extends WeiXinBindContract.BindModel {

    /**
     * 校验账号和密码的输入
     */
    public void checkLoginInput(String username, String password, LoginCallback callback) {
        // The network check runs before onCheckStart, so with no connection the caller gets only
        // onNetworkUnavailable and never a start event.
        if (!NetworkState.isConnected()) {
            callback.onNetworkUnavailable();
            return;
        }
        callback.onCheckStart();
        // The checks run in a fixed order and stop at the first failure: empty account, empty
        // password, account format, then password length. So an empty account with a
        // five-character password reports only onAccountEmpty.
        if (TextUtils.isEmpty(username)) {
            callback.onAccountEmpty();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callback.onPasswordEmpty();
            return;
        }
        // The account must pass either the mobile check or the email check of AccountValidator; an
        // account that fails both is reported as invalid.
        if (!AccountValidator.isMobile(username) && !AccountValidator.isEmail(username)) {
            callback.onAccountInvalid();
            return;
        }
        // The length bounds are inclusive: passwords of 6 and 20 characters pass, while 5 or 21
        // characters report onPasswordLengthInvalid.
        if (password.length() < 6 || password.length() > 20) {
            callback.onPasswordLengthInvalid();
            return;
        }
        // This is reached only when every check above passed, and the same username and password
        // are handed back for the caller to use in a bind request.
        callback.onCheckPassed(username, password);
    }

    /**
     * Binds against the customer unite v2 endpoint on the base URL keyed AllinCustomerApiBaseUrl;
     * the anonymous callback turns the raw ResponseBody from requestBind into BindCallback
     * outcomes.
     */
    public void bindUnionId(String username, String password, String wxAccessToken, String wxOpenId,
                               final WeiXinBindContract.BindModel.BindCallback callback) {
        final ApiService2 apiService2 = getApiService();
        requestBind(username, password, wxAccessToken, wxOpenId, apiService2,
                "customer/unite/info/v2/createWxUnionIdBind",
                "AllinCustomerApiBaseUrl", new RequestCallback<ResponseBody>() {
                    @Override
                    public void onRequestStart() {
                        callback.onRequestStart();
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        callback.onRequestError(e);
                    }

                    @Override
                    public void onRequestSuccess(ResponseBody result) {
                        try {
                            // string() reads the whole body. An IOException while reading skips
                            // parsing and is reported through onRequestError in the catch below.
                            String responseStr = result.string().trim();
                            // The raw text reaches the caller before it is parsed, so
                            // onRequestSuccess fires even when the bind is then reported as
                            // failed.
                            callback.onRequestSuccess(responseStr);
                            BaseResponseObject activateResponse =
                                    RequestUtil.parseResponse(responseStr);
                            // A true response status means the bind succeeded and the response
                            // data is passed on; otherwise the response code chooses the failure
                            // callback.
                            if (activateResponse.getResponseStatus()) {
                                callback.onBindSuccess(activateResponse.getResponseData());
                            } else {
                                String code = activateResponse.getResponseCode();
                                // Three server codes map to the not-registered, wrong-password and
                                // already-bound callbacks; any other code falls through to
                                // onBindFailed.
                                switch (code) {
                                    case "9X0004":
                                        callback.onAccountNotRegistered();
                                        break;
                                    case "0A0003":
                                        callback.onPasswordError();
                                        break;
                                    case "0G0003":
                                        callback.onAlreadyBound();
                                        break;
                                    default:
                                        callback.onBindFailed();
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onRequestError(e);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        callback.onRequestComplete();
                    }
                });
    }

    /**
     * Reads and dispatches the reply the same way as bindUnionId, but posts to the med customer
     * unite v2 path on the base URL keyed AppBaseUrl.
     */
    public void bindMedUnionId(String username, String password,
                                                String wxAccessToken, String wxOpenId,
                                                final WeiXinBindContract.BindModel.BindCallback callback) {
        ApiService2 apiService2 = getApiService();
        requestBind(username, password, wxAccessToken, wxOpenId, apiService2,
                "med/customer/unite/info/v2/createWxUnionIdBind",
                "AppBaseUrl", new RequestCallback<ResponseBody>() {
                    @Override
                    public void onRequestStart() {
                        callback.onRequestStart();
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        callback.onRequestError(e);
                    }

                    @Override
                    public void onRequestSuccess(ResponseBody result) {
                        try {
                            // Reading the body consumes it, so the text is kept in responseStr and
                            // used both for the raw callback and for parsing.
                            String responseStr = result.string().trim();
                            callback.onRequestSuccess(responseStr);
                            BaseResponseObject activateResponse =
                                    RequestUtil.parseResponse(responseStr);
                            if (activateResponse.getResponseStatus()) {
                                callback.onBindSuccess(activateResponse.getResponseData());
                            } else {
                                String code = activateResponse.getResponseCode();
                                switch (code) {
                                    case "9X0004":
                                        callback.onAccountNotRegistered();
                                        break;
                                    case "0A0003":
                                        callback.onPasswordError();
                                        break;
                                    case "0G0003":
                                        callback.onAlreadyBound();
                                        break;
                                    default:
                                        callback.onBindFailed();
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onRequestError(e);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        callback.onRequestComplete();
                    }
                });
    }

    /**
     * Same flow as the methods above, against the norsaza unite endpoint on AppBaseUrl.
     */
    public void bindWeixinUnite(String username, String password,
                                                String wxAccessToken, String wxOpenId,
                                                final WeiXinBindContract.BindModel.BindCallback callback) {
        ApiService2 apiService2 = getApiService();
        // This path has no version segment, unlike the v2 and v1 paths used by the other bind
        // methods.
        requestBind(username, password, wxAccessToken, wxOpenId, apiService2,
                "norsaza/customer/unite/createWeixinUniteBind",
                "AppBaseUrl", new RequestCallback<ResponseBody>() {
                    @Override
                    public void onRequestStart() {
                        callback.onRequestStart();
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        callback.onRequestError(e);
                    }

                    @Override
                    public void onRequestSuccess(ResponseBody result) {
                        try {
                            String responseStr = result.string().trim();
                            callback.onRequestSuccess(responseStr);
                            BaseResponseObject activateResponse =
                                    RequestUtil.parseResponse(responseStr);
                            if (activateResponse.getResponseStatus()) {
                                callback.onBindSuccess(activateResponse.getResponseData());
                            } else {
                                String code = activateResponse.getResponseCode();
                                switch (code) {
                                    case "9X0004":
                                        callback.onAccountNotRegistered();
                                        break;
                                    case "0A0003":
                                        callback.onPasswordError();
                                        break;
                                    case "0G0003":
                                        callback.onAlreadyBound();
                                        break;
                                    default:
                                        callback.onBindFailed();
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onRequestError(e);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        callback.onRequestComplete();
                    }
                });
    }

    /**
     * Posts to the tocure v1 unite-bind path on AppBaseUrl. The reply is handled exactly as in the
     * other bind methods, including the same three recognised failure codes.
     */
    public void bindWeixinUniteV1(String username, String password,
                                                String wxAccessToken, String wxOpenId,
                                                final WeiXinBindContract.BindModel.BindCallback callback) {
        ApiService2 apiService2 = getApiService();
        requestBind(username, password, wxAccessToken, wxOpenId, apiService2,
                "tocure/customer/unite/v1/createWeixinUniteBind",
                "AppBaseUrl", new RequestCallback<ResponseBody>() {
                    @Override
                    public void onRequestStart() {
                        callback.onRequestStart();
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        callback.onRequestError(e);
                    }

                    @Override
                    public void onRequestSuccess(ResponseBody result) {
                        try {
                            String responseStr = result.string().trim();
                            callback.onRequestSuccess(responseStr);
                            BaseResponseObject activateResponse =
                                    RequestUtil.parseResponse(responseStr);
                            if (activateResponse.getResponseStatus()) {
                                callback.onBindSuccess(activateResponse.getResponseData());
                            } else {
                                String code = activateResponse.getResponseCode();
                                switch (code) {
                                    case "9X0004":
                                        callback.onAccountNotRegistered();
                                        break;
                                    case "0A0003":
                                        callback.onPasswordError();
                                        break;
                                    case "0G0003":
                                        callback.onAlreadyBound();
                                        break;
                                    default:
                                        callback.onBindFailed();
                                        break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onRequestError(e);
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        callback.onRequestComplete();
                    }
                });
    }

    /**
     * The request path shared by every bind method: it checks its inputs, builds the site-specific
     * parameter map and subscribes to the POST. It relays start, success, error and completion to
     * the given RequestCallback.
     */
    private void requestBind(String username, String password,
                             String accessToken, String openid,
                             ApiService2 apiService, String apiAddress, String baseUrl,
                             final RequestCallback<ResponseBody> callback) {
        CommonUtils.requireNonNull(username, "username == null");
        CommonUtils.requireNonNull(password, "password == null");
        CommonUtils.requireNonNull(accessToken, "wxAccessToken == null");
        CommonUtils.requireNonNull(openid, "wxOpenId == null");
        CommonUtils.requireNonNull(apiService, "apiService == null");
        CommonUtils.requireNonNull(apiAddress, "apiAddress == null");
        CommonUtils.requireNonNull(baseUrl, "baseUrl == null");
        CommonUtils.requireNonNull(callback, "RequestCallback == null");

        // The credential fields are added on top of whatever RequestUtil.buildRequestParams
        // returns.
        Map<String, Object> map = RequestUtil.buildRequestParams();
        // 不同站点的参数名不同
        switch (AspectLibApp.getmVisitSiteId()) {
            // Sites 6, 15 and 19 send the snake_case keys access_token and openid. Site 9 uses the
            // camelCase keys accessToken and openId and adds platformRole "5". There is no default
            // branch, so for any other site id none of these fields is added.
            case 6:
                map.put("account", username);
                map.put("password", password);
                map.put("access_token", accessToken);
                map.put("openid", openid);
                break;
            case 15:
            case 19:
                map.put("account", username);
                map.put("password", password);
                map.put("access_token", accessToken);
                map.put("openid", openid);
                break;
            case 9:
                map.put("account", username);
                map.put("password", password);
                map.put("accessToken", accessToken);
                map.put("openId", openid);
                map.put("platformRole", "5");
                break;
        }
        // The subscription is added to the model's subscription collection. The POST runs on an
        // RxJava IO thread and its results are observed on the Android main thread, so the
        // callbacks can update views.
        getSubscriptions().add(apiService.postBodyWithBaseUrl(apiAddress,
                RequestHelper.createJsonBody(map), baseUrl)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription is made, before the request is sent, so the
                        // start event comes before any result.
                        callback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber<ResponseBody>() {

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers either onError or onCompleted, never both, so completion
                        // is signalled here as well; each request therefore ends with exactly one
                        // onRequestComplete. The Throwable is wrapped in an Exception to fit
                        // RequestCallback.
                        callback.onRequestError(new Exception(e));
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        // Hands over the body unread; the bind method's callback reads and parses
                        // it.
                        callback.onRequestSuccess(o);
                    }

                    @Override
                    public void onCompleted() {
                        callback.onRequestComplete();
                    }
                })
        );
    }

    @Override
    public void onLoginSuccess(Map<String, Object> map, String memberId) {
        // The base-class handling runs first. Then, if WeiXinBindActivity currently holds a bind
        // callback, that callback receives the login parameter map and the member id; with no
        // callback set, nothing further happens.
        super.onLoginSuccess(map, memberId);
        LoginAndRegisterCallback callback = WeiXinBindActivity.getBindCallback();
        if (callback != null) {
            callback.onParamsReady(map);
            callback.onMessage(memberId);
        }
    }
}
