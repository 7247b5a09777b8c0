/*
 * Sends account requests to the customer service and turns the parsed replies into callback calls.
 * It also writes the logged-in user's id, role, certification level and profile flags into the
 * cached user. The check-exists, login, register and customer-map calls follow one pattern: build
 * params with RequestUtil, send through getApiService() on the IO scheduler, and deliver results
 * on the Android main thread. Each call ends with onRequestStart, then onRequestSuccess with the
 * raw text, then one outcome method, then onRequestComplete. Requests and user updates both choose
 * their behaviour by AspectLibApp.getmVisitSiteId(). The user updates reuse whatever user
 * AbstractUserControl already holds.
 */
package com.daldaro.basefeature.modules.loginregister;

import android.text.TextUtils;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.CollectionUtils;
import com.daldaro.common.StringUtils;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.certification.AllinCertificationConfig;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.cfg.profiles.AllinProfiles;
import com.daldaro.aspectlibrary.authority.cfg.profiles.Profile;
import com.daldaro.aspectlibrary.authority.cfg.roles.AllinRoles;
import com.daldaro.aspectlibrary.authority.cfg.roles.MedplusRoles;
import com.daldaro.aspectlibrary.authority.cfg.roles.TocuredtRoles;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.AbstractUser;
import com.daldaro.basefeature.common.api.ApiService2;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Abstract model whose request methods rely on the inherited getApiService() for the Retrofit
 * interface and getSubscriptions() for holding each Rx subscription the request creates.
 */
public abstract class LoginRegisterPresenter extends BaseModel {

    /**
     * Results of checkAccountExists; after onRequestSuccess, at most one of the four methods below
     * is called for a parsed reply.
     */
    public interface AccountExistCallback extends RequestCallback<String> {

        void onUsernameTaken(String username);

        void onExistsResponse(String username, String responseText);

        void onUsernameUnused(String username);

        void onExistsError(String username, String errorMsg);
    }

    /**
     * Results of login; a failed login reports no server message, only onLoginFailure.
     */
    public interface LoginResultCallback extends RequestCallback<String> {

        void onLoginSuccess(Map<String, Object> responseData);

        void onLoginFailure();
    }

    /**
     * Results of register; detachView is the method the register call uses to report a server-side
     * failure.
     */
    public interface RegisterResultCallback extends RequestCallback<String> {
        void onRegisterSuccess(Map<String, Object> data, String responseText);

        void detachView();
    }

    /**
     * Results of the customer-map lookups; onFailure receives only the server's response message.
     */
    public interface CustomerMapCallback extends RequestCallback<String> {

        void onSuccess(Map<String, Object> data, String responseText);

        void onFailure(String errorMsg);
    }

    /**
     * Asks the server whether an account name is in use. The success status and three failure
     * codes each go to their own callback. Null username or callback is rejected by requireNonNull
     * before anything is sent.
     */
    public void checkAccountExists(final String username, final AccountExistCallback callback) {
        CommonUtils.requireNonNull(username, "username == null");
        CommonUtils.requireNonNull(callback, "callback == null");
        try {

            // encodeQuery below may throw UnsupportedEncodingException before any request is sent.
            // The outer catch reports it and still calls onRequestComplete, as a finished request
            // would.
            final Map<String, Object> requestParams = RequestUtil.buildRequestParams();
            // The name is sent under "account" whether it is a mobile number or an email, unlike
            // login and register which split the two.
            requestParams.put("account", username);
            // Subscription runs the request on the IO scheduler and hands results to the main
            // thread, so every callback below runs on the UI thread. doOnSubscribe fires
            // onRequestStart as soon as subscription begins.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl("customer/unite/exist", RequestHelper
                    .encodeQuery(requestParams), "AllinCustomerApiBaseUrl")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new rx.functions.Action0() {
                        @Override
                        public void call() {
                            callback.onRequestStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onRequestComplete();
                        }


                        @Override
                        public void onError(Throwable e) {
                            // The throwable is wrapped so onRequestError always receives an Exception.
                            callback.onRequestError(new Exception(e));
                            // Under the Rx contract onCompleted does not follow onError, so
                            // completion is signalled here by hand to keep start/complete paired.
                            callback.onRequestComplete();
                        }

                        @Override
                        public void onNext(Object body) {
                            handleResponse((ResponseBody) body);
                        }

                        public void handleResponse(ResponseBody body) {
                            String responseText;
                            try {
                                // The whole body is read into a String once. string() consumes the
                                // body and can throw IOException, which is caught below.
                                responseText = body.string().trim();
                                // The raw text is reported before parsing, so onRequestSuccess
                                // fires even when the parsed status turns out to be a failure.
                                callback.onRequestSuccess(responseText);
                                final BaseResponseObject baseResponseObject = RequestUtil.parseResponse(responseText);
                                // A true status ends the check with onExistsResponse. The response
                                // codes are only inspected when the status is false.
                                if (baseResponseObject.getResponseStatus()) {
                                    callback.onExistsResponse(username, responseText);
                                    return;
                                }
                                // A String switch throws NullPointerException if the parsed code
                                // is null. Otherwise "0B0008" carries the server message to
                                // onExistsError, "0B0009" goes to onUsernameTaken and "0B0010"
                                // goes to onUsernameUnused.
                                switch (baseResponseObject.getResponseCode()) {
                                    case "0B0008":
                                        callback.onExistsError(username, baseResponseObject.getResponseMessage());
                                        break;
                                    case "0B0009":
                                        callback.onUsernameTaken(username);
                                        break;
                                    case "0B0010":
                                        callback.onUsernameUnused(username);
                                        break;
                                    default:
                                        // Any other code is raised as an exception out of onNext
                                        // instead of being passed to a callback.
                                        throw new IllegalArgumentException("未知ResponseCode:" + baseResponseObject.getResponseCode());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A body that cannot be read is reported as a wrapped error. No
                                // outcome method is called for it.
                                callback.onRequestError(new Exception(e));
                            }
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onRequestError(e);
            callback.onRequestComplete();
        }
    }

    /**
     * Logs in with a mobile number or email and password by posting a JSON body. Success passes
     * the response data map to the callback. Any false status becomes onLoginFailure.
     */
    public void login(String username, String pwd, final LoginResultCallback callback) {

        CommonUtils.requireNonNull(username, "username == null");
        CommonUtils.requireNonNull(pwd, "pwd == null");
        CommonUtils.requireNonNull(callback, "AllinLoginRequestResultCallback == null");
        // 定义请求参数
        Map<String, Object> requestParams = RequestUtil.buildRequestParams();
        // AccountValidator decides the key. For example, a value accepted by isMobile goes under
        // "mobile", and anything else, including a malformed string, goes under "email".
        if (AccountValidator.isMobile(username)) {
            requestParams.put("mobile", username);
        } else {
            requestParams.put("email", username);
        }
        // Both login and register send isNew "1" alongside the password.
        requestParams.put("isNew", "1");
        requestParams.put("passwd", pwd);
        // 发送请求
        getSubscriptions().add(getApiService()
                .postBodyWithBaseUrl("customer/unite/login", RequestHelper.createJsonBody(requestParams), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        callback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onCompleted() {
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onRequestError(new Exception(e));
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onNext(Object body) {
                        handleResponse((ResponseBody) body);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        String responseText;
                        try {
                            responseText = responseBody.string().trim();

                            callback.onRequestSuccess(responseText);

                            final BaseResponseObject baseResponseObject = RequestUtil.parseResponse(responseText);
                            // Only the data map reaches onLoginSuccess. The raw text was already
                            // given to onRequestSuccess above.
                            if (baseResponseObject.getResponseStatus()) {
                                callback.onLoginSuccess(baseResponseObject.getResponseData());
                                return;
                            } else {
                                callback.onLoginFailure();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Unlike onError, the IOException is passed through as is rather than
                            // wrapped in a new Exception.
                            callback.onRequestError(e);
                        }
                    }
                }));
    }

    /**
     * Creates an account from a mobile number or email and password. It posts to the create
     * endpoint and reports success with both the data map and raw text.
     */
    public void register(String username, String pwd, final RegisterResultCallback callback) {
        CommonUtils.requireNonNull(username, "username == null");
        CommonUtils.requireNonNull(pwd, "pwd == null");
        CommonUtils.requireNonNull(callback, "AllinRegisterRequestResultCallback == null");
        // 定义请求参数
        Map<String, Object> requestParams = RequestUtil.buildRequestParams();
        if (AccountValidator.isMobile(username)) {
            requestParams.put("mobile", username);
            // isCheckMobile is added only for mobile sign-ups, and an email registration omits it.
            requestParams.put("isCheckMobile", "1");
        } else {
            requestParams.put("email", username);
        }
        requestParams.put("isNew", "1");
        requestParams.put("passwd", pwd);
        //发送请求
        getSubscriptions().add(getApiService()
                .postBodyWithBaseUrl("customer/unite/create", RequestHelper.createJsonBody(requestParams), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        callback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onCompleted() {
                        // This is the only handler in the file that also calls the
                        // ResponseSubscriber superclass onCompleted before notifying the callback.
                        super.onCompleted();
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onRequestError(new Exception(e));
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onNext(Object body) {
                        handleResponse((ResponseBody) body);
                    }

                    public void handleResponse(ResponseBody responseBody) {
                        String responseText;
                        try {
                            responseText = responseBody.string().trim();
                            callback.onRequestSuccess(responseText);
                            final BaseResponseObject baseResponseObject = RequestUtil.parseResponse(responseText);
                            if (baseResponseObject.getResponseStatus()) {
                                // A failed status calls detachView with no message, so the caller
                                // cannot tell why registration was refused.
                                callback.onRegisterSuccess(baseResponseObject.getResponseData(), responseText);
                            } else {
                                // 注册失败
                                callback.detachView();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.onRequestError(e);
                        }
                    }
                }));
    }

    /**
     * Picks the customer-map endpoint by site id: 6, 9 and 15 use the by-id endpoint, and 19 uses
     * the other one. Any other site id sends nothing, and no callback method is called at all.
     */
    public void fetchCustomerMap(String customerId, CustomerMapCallback callback) {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 9:
            case 15:
                fetchCustomerMapById(customerId, callback);
                break;
            case 19:
                fetchTocureCustomerMap(customerId, callback);
                break;
        }
    }

    /**
     * GET on the by-id map endpoint, resolved against the "AllinCustomerApiBaseUrl" base-url key.
     */
    public void fetchCustomerMapById(String customerId, CustomerMapCallback callback) {
        requestCustomerMap(getApiService(), customerId, "customer/unite/v2/getMapById", "AllinCustomerApiBaseUrl", callback);
    }

    /**
     * GET on the customer-id map endpoint, resolved against the "AppBaseUrl" base-url key instead
     * of the customer API one.
     */
    public void fetchTocureCustomerMap(String customerId, CustomerMapCallback callback) {
        requestCustomerMap(getApiService(), customerId, "tocure/customer/unite/v1/getMapByCustomerId", "AppBaseUrl", callback);
    }

    /**
     * Shared GET helper for both map lookups. It sends customerId as an encoded query to the given
     * path and base-url key, then maps the status to onSuccess or onFailure. As in
     * checkAccountExists, an encoding failure is reported before any request starts.
     */
    private void requestCustomerMap(ApiService2 apiServices, String customerId, String url, String baseUrl, CustomerMapCallback callback) {
        CommonUtils.requireNonNull(apiServices, "apiServices == null");
        CommonUtils.requireNonNull(customerId, "customerId == null");
        CommonUtils.requireNonNull(url, "url == null");
        CommonUtils.requireNonNull(baseUrl, "baseUrl == null");
        CommonUtils.requireNonNull(callback, "callback == null");
        try {
            final Map<String, Object> requestParams = RequestUtil.buildRequestParams();
            // Only customerId is added on top of the common params from buildRequestParams.
            requestParams.put("customerId", customerId);
            getSubscriptions().add(apiServices
                    .getQueryJsonWithBaseUrl(url, RequestHelper.encodeQuery(requestParams), baseUrl)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSubscribe(new rx.functions.Action0() {

                        @Override
                        public void call() {
                            callback.onRequestStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onCompleted() {
                            callback.onRequestComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onRequestError(new Exception(e));
                            callback.onRequestComplete();
                        }

                        @Override
                        public void onNext(Object body) {
                            handleResponse((ResponseBody) body);
                        }

                        public void handleResponse(ResponseBody responseBody) {
                            String responseText;
                            try {
                                responseText = responseBody.string().trim();
                                callback.onRequestSuccess(responseText);

                                final BaseResponseObject baseResponseObject = RequestUtil.parseResponse(responseText);
                                if (baseResponseObject.getResponseStatus()) {
                                    callback.onSuccess(baseResponseObject.getResponseData(), responseText);
                                } else {
                                    // On failure only the server message is passed.
                                    callback.onFailure(baseResponseObject.getResponseMessage());
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A read failure of the body skips both onSuccess and onFailure,
                                // so callers see only onRequestError for it.
                                callback.onRequestError(e);
                            }
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            // onRequestStart was never called on this path, yet onRequestComplete still is, so
            // callers must not assume the two are paired here.
            e.printStackTrace();
            callback.onRequestError(e);
            callback.onRequestComplete();
        }
    }

    /**
     * Applies a login or map response to the cached user using the parser for the current site id.
     * Any site id other than 6, 9, 15 or 19 leaves the cached user untouched.
     */
    protected void updateCachedUser(Map<String, Object> responseData) {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                updateSite6User(responseData);
                break;
            case 9:
                updateSite9User(responseData);
                break;
            case 15:
                updateSite15User(responseData);
                break;
            case 19:
                updateSite19User(responseData);
                break;
        }
    }

    /**
     * 此处处理登录后的用户角色，认证状态等信息
     */
    private void updateSite19User(Map<String, Object> responseData) {
        // Site 19 reads "dataList", while the other three read "data_list". Only the first element
        // is used, and a missing or empty list changes nothing.
        final List customList = (List) responseData.get("dataList");
        if (!CollectionUtils.isEmpty(customList)) {
            final Map customMap = (Map) customList.get(0);

            final Map authMap = (Map) customMap.get("authMap");
            final Map uniteMap = (Map) customMap.get("uniteMap");

            String customerId = TextFormatUtils.getMapText(uniteMap, "customerId");
            String state = TextFormatUtils.getMapText(authMap, "state");
            String customerRole = TextFormatUtils.getMapText(uniteMap, "customerRole");

            // The existing cached user is updated in place so fields not set here keep their
            // previous values. A fresh AbstractUser is created only when none is stored.
            AbstractUser abstractUser = new AbstractUserControl().getUser();
            if (null == abstractUser) {
                abstractUser = new AbstractUser();
            }
            abstractUser.setUserId(customerId);

            // A missing or non-numeric state falls back to CertificationUtils.defaultValue(), and
            // the level below is derived from that same number.
            int authState = NumberUtils.parseInt(state, CertificationUtils.defaultValue());
            abstractUser.setAuthState(authState);

            // v2认证通过为V2认证；认证通过、新认证提交审核或审核驳回为认证状态，否则为未认证
            Level level = CertificationUtils.isV2AuthPassed(authState) ? Level.AUTHENTICATION_V2 : (CertificationUtils.isAuthPassed(authState) || CertificationUtils.isV2PendingReview(authState) || CertificationUtils.isV2ReviewRejected(authState)) ? Level.AUTHENTICATION : Level.CUSTOMER;
            abstractUser.setLevel(level);

            // The role id falls back to the registeredUser id when customerRole is empty or not a
            // number.
            int id = NumberUtils.parseInt(customerRole, TocuredtRoles.registeredUser.getId());
            abstractUser.setRole(TocuredtRoles.getRole(id));
            // A failure to store the user is only printed, so the cache may keep its older value
            // without the caller knowing.
            try {
                new AbstractUserControl().setUser(abstractUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Site 15 parser: takes id, role, contact fields and certification details from the first
     * "data_list" entry. It builds profile flags from the non-empty certification fields and
     * stores the result in the cached user.
     */
    private void updateSite15User(Map<String, Object> responseData) {
        final List customList = (List) responseData.get("data_list");
        if (!CollectionUtils.isEmpty(customList)) {
            final Map customMap = (Map) customList.get(0);

            final Map customerUnite = (Map) customMap.get("customer_unite");
            String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
            String customerRole = TextFormatUtils.getMapText(customerUnite, "customerRole");
            String email = TextFormatUtils.getMapText(customerUnite, "email");
            String mobile = TextFormatUtils.getMapText(customerUnite, "mobile");

            final Map customerAuth = (Map) customMap.get("customer_auth");
            final String firstName = TextFormatUtils.getMapText(customerAuth, "firstName");
            final String lastName = TextFormatUtils.getMapText(customerAuth, "lastName");
            // The display name is last name followed by first name with no separator. For example,
            // lastName "X" and firstName "Y" give "XY", and it is empty only if both are empty.
            final String name = lastName.concat(firstName);
            TextFormatUtils.getMapText(customerAuth, "customerId");
            String state = TextFormatUtils.getMapText(customerAuth, "state");

            String areasExpertise = TextFormatUtils.getMapText(customerAuth, "areasExpertise");
            String company = TextFormatUtils.getMapText(customerAuth, "company");
            String school = TextFormatUtils.getMapText(customerAuth, "schoolName");
            String medicalTitle = TextFormatUtils.getMapText(customerAuth, "medicalTitle");
            String clinicalTime = TextFormatUtils.getMapText(customerAuth, "clinicalTime");

            // Each non-empty certification field adds one profile. areasExpertise maps to
            // profession, company to hospital and schoolName to school, and the others map by
            // their own names.
            HashSet<Profile> profiles = new HashSet<>();
            if (StringUtils.isNotEmpty(areasExpertise)) {
                profiles.add(AllinProfiles.profession);
            }
            if (StringUtils.isNotEmpty(medicalTitle)) {
                profiles.add(AllinProfiles.medicalTitle);
            }
            if (StringUtils.isNotEmpty(name)) {
                profiles.add(AllinProfiles.name);
            }
            if (StringUtils.isNotEmpty(school)) {
                profiles.add(AllinProfiles.school);
            }
            if (StringUtils.isNotEmpty(company)) {
                profiles.add(AllinProfiles.hospital);
            }
            if (StringUtils.isNotEmpty(clinicalTime)) {
                profiles.add(AllinProfiles.clinicalTime);
            }

            AbstractUser abstractUser = new AbstractUserControl().getUser();
            if (null == abstractUser) {
                abstractUser = new AbstractUser();
            }
            abstractUser.setUserId(customerId);
            // 角色为"6"时直接使用trainee角色
            abstractUser.setRole("6".equals(customerRole) ? NorsazaRoles.trainee
                    : NorsazaRoles.getRole(NumberUtils.parseInt(customerRole, NorsazaRoles.registeredUser.getId())));

            // Same parse-with-default rule as site 19, using CertificationUtils.defaultValue()
            // when state is missing or not numeric.
            int authState = NumberUtils.parseInt(state, CertificationUtils.defaultValue());
            abstractUser.setAuthState(authState);

            // v2认证通过为V2认证；认证通过、新认证提交审核或审核驳回为认证状态，否则为未认证
            Level level = CertificationUtils.isV2AuthPassed(authState) ? Level.AUTHENTICATION_V2 : (CertificationUtils.isAuthPassed(authState) || CertificationUtils.isV2PendingReview(authState) || CertificationUtils.isV2ReviewRejected(authState)) ? Level.AUTHENTICATION : Level.CUSTOMER;
            abstractUser.setLevel(level);

            // An empty set is not written, so a user with no filled fields keeps whatever profiles
            // were cached before.
            if (!CollectionUtils.isEmpty(profiles)) {
                abstractUser.setProfiles(profiles);
            }

            // The mobile number is preferred. Email is used whenever mobile is empty, even if
            // email is empty too.
            abstractUser.setUserName(TextUtils.isEmpty(mobile) ? email : mobile);
            try {
                new AbstractUserControl().setUser(abstractUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Site 9 parser. Here role follows the certification level instead of only customerRole, and
     * the stored auth state depends on whether the auth record has a customer id. The nested
     * "customer_unite" and "customer_auth" values must be HashMap instances, or the casts throw
     * ClassCastException.
     */
    private void updateSite9User(Map<String, Object> responseData) {
        final List customList = (List) responseData.get("data_list");
        if (!CollectionUtils.isEmpty(customList)) {
            final Map customMap = (Map) customList.get(0);

            final HashMap customerUnite = (HashMap) customMap.get("customer_unite");
            final String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
            final String customerRole = TextFormatUtils.getMapText(customerUnite, "customerRole");

            final HashMap customerAuth = (HashMap) customMap.get("customer_auth");
            final String authState = TextFormatUtils.getMapText(customerAuth, "state");

            AbstractUser abstractUser = new AbstractUserControl().getUser();
            if (null == abstractUser) {
                abstractUser = new AbstractUser();
            }
            abstractUser.setUserId(customerId);

            final String email = TextFormatUtils.getMapText(customerUnite, "email");
            final String mobile = TextFormatUtils.getMapText(customerUnite, "mobile");
            if (TextUtils.isEmpty(mobile)) {
                abstractUser.setUserName(email);
            } else {
                abstractUser.setUserName(mobile);
            }

            // This branch asks an AllinCertificationConfig instance rather than the static
            // CertificationUtils helpers used by the other sites.
            AllinCertificationConfig config = new AllinCertificationConfig();
            int state = NumberUtils.parseInt(authState, config.defaultValue());
            // Level and role are set together. V2 passed gives AUTHENTICATION_V2 with the role
            // from customerRole, defaulting to practicingPhysician. None of passed, pending or
            // rejected gives CUSTOMER with registeredUser. Otherwise it gives AUTHENTICATION with
            // medicalStaff, and customerRole is ignored.
            if (config.isV2AuthPassed(state)) {//v2已认证
                abstractUser.setLevel(Level.AUTHENTICATION_V2);
                int id = NumberUtils.parseInt(customerRole, MedplusRoles.practicingPhysician.getId());
                abstractUser.setRole(MedplusRoles.getRole(id));
            } else if (!config.isAuthPassed(state) && !config.isV2PendingReview(state)
                    && !config.isV2ReviewRejected(state)) {
                abstractUser.setLevel(Level.CUSTOMER);
                abstractUser.setRole(MedplusRoles.registeredUser);
            } else {
                abstractUser.setLevel(Level.AUTHENTICATION);
                abstractUser.setRole(MedplusRoles.medicalStaff);
            }

            // The stored auth state is -2 when the auth record's customerId is empty or "0",
            // whatever its state says. Otherwise the state is parsed with -2 as the fallback, so a
            // non-numeric state "x" also yields -2.
            if (TextUtils.isEmpty(TextFormatUtils.getMapText(customerAuth, "customerId")) || "0".equals(TextFormatUtils.getMapText(customerAuth, "customerId"))) {
                abstractUser.setAuthState(-2);
            } else {
                abstractUser.setAuthState(NumberUtils.parseInt(authState, -2));
            }

            try {
                // Store errors are printed and swallowed, as in the other site parsers.
                new AbstractUserControl().setUser(abstractUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Site 6 parser: reads the same fields as site 15 and builds profiles the same way. It treats
     * the role differently, with no special case for "6" and a default of the doctor role.
     */
    private void updateSite6User(Map<String, Object> data) {
        final List customList = (List) data.get("data_list");
        if (!CollectionUtils.isEmpty(customList)) {
            final Map customMap = (Map) customList.get(0);

            final Map customerUnite = (Map) customMap.get("customer_unite");
            final String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
            final String customerRole = TextFormatUtils.getMapText(customerUnite, "customerRole");
            final String email = TextFormatUtils.getMapText(customerUnite, "email");
            final String mobile = TextFormatUtils.getMapText(customerUnite, "mobile");

            final Map customerAuth = (Map) customMap.get("customer_auth");
            final String firstName = TextFormatUtils.getMapText(customerAuth, "firstName");
            final String lastName = TextFormatUtils.getMapText(customerAuth, "lastName");
            final String name = lastName.concat(firstName);
            TextFormatUtils.getMapText(customerAuth, "customerId");
            final String authState = TextFormatUtils.getMapText(customerAuth, "state");
            final String areasExpertise = TextFormatUtils.getMapText(customerAuth, "areasExpertise");
            final String company = TextFormatUtils.getMapText(customerAuth, "company");
            final String school = TextFormatUtils.getMapText(customerAuth, "schoolName");
            String medicalTitle = TextFormatUtils.getMapText(customerAuth, "medicalTitle");
            String clinicalTime = TextFormatUtils.getMapText(customerAuth, "clinicalTime");

            HashSet<Profile> profiles = new HashSet<>();
            if (StringUtils.isNotEmpty(areasExpertise)) {
                profiles.add(AllinProfiles.profession);
            }
            if (StringUtils.isNotEmpty(medicalTitle)) {
                profiles.add(AllinProfiles.medicalTitle);
            }
            if (StringUtils.isNotEmpty(name)) {
                profiles.add(AllinProfiles.name);
            }
            if (StringUtils.isNotEmpty(school)) {
                profiles.add(AllinProfiles.school);
            }
            if (StringUtils.isNotEmpty(company)) {
                profiles.add(AllinProfiles.hospital);
            }
            if (StringUtils.isNotEmpty(clinicalTime)) {
                profiles.add(AllinProfiles.clinicalTime);
            }

            AbstractUser abstractUser = new AbstractUserControl().getUser();
            if (null == abstractUser) {
                abstractUser = new AbstractUser();
            }
            abstractUser.setUserId(customerId);

            // An empty or non-numeric customerRole falls back to the doctor role id before the
            // AllinRoles lookup.
            int id = NumberUtils.parseInt(customerRole, AllinRoles.doctor.getId());
            abstractUser.setRole(AllinRoles.getRole(id));

            // The parsed state feeds both setAuthState and the level below, so both use the same
            // default when the state is missing.
            int authId = NumberUtils.parseInt(authState, CertificationUtils.defaultValue());
            abstractUser.setAuthState(authId);

            // v2认证通过为V2认证；认证通过、新认证提交审核或审核驳回为认证状态，否则为未认证
            Level level = CertificationUtils.isV2AuthPassed(authId) ? Level.AUTHENTICATION_V2 : (CertificationUtils.isAuthPassed(authId) || CertificationUtils.isV2PendingReview(authId) || CertificationUtils.isV2ReviewRejected(authId)) ? Level.AUTHENTICATION : Level.CUSTOMER;
            abstractUser.setLevel(level);

            // As for site 15, profiles are written only when at least one field was filled.
            if (!CollectionUtils.isEmpty(profiles)) {
                abstractUser.setProfiles(profiles);
            }

            // The user name prefers mobile and falls back to email, matching the site 9 and 15
            // parsers.
            abstractUser.setUserName(TextUtils.isEmpty(mobile) ? email : mobile);
            try {
                new AbstractUserControl().setUser(abstractUser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
