/*
 * Builds and sends the authentication base-info requests with Retrofit and RxJava. Each method
 * starts from RequestUtil.buildRequestParams, adds its own fields and calls the inherited
 * getApiService() with the base URL key AllinCustomerApiBaseUrl. getAuthBaseInfo sends a GET with
 * the map encoded into a query string, while createAuth and reviseAuth send POSTs with a JSON
 * body. Each subscription is added to getSubscriptions() from the base class, and the trimmed
 * response text is passed to the callback unparsed, leaving parsing to the presenter.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo.model;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoContract;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Sends the three auth requests. Work runs on the io scheduler and results are delivered on the
 * main thread. The callback sees onRequestStart, then onRequestSuccess or onRequestError, then
 * onRequestComplete.
 */
public class AuthBaseInfoModelImpl extends AuthBaseInfoContract.AuthBaseInfoModel {

    public AuthBaseInfoModelImpl() {
    }

    /**
     * Both arguments are checked before the request is built; after that the callback is used
     * without null checks, unlike in createAuth and reviseAuth.
     */
    @Override
    public void getAuthBaseInfo(String customerId, RequestCallback<String> requestCallback) throws UnsupportedEncodingException {
        CommonUtils.requireNonEmpty(customerId, "customerId is null or empty");
        CommonUtils.requireNonNull(requestCallback, "callback == null");

        // The common parameters come first and customerId is added to them; encodeQuery then turns
        // the whole map into the query string sent with the path.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", customerId);
        String uriPath = "customer/auth/v2/getMapById";
        String requestParams = RequestHelper.encodeQuery(params);
        getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl(uriPath, requestParams, "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        requestCallback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives the raw emitted item; the cast relies on the api method
                        // emitting a ResponseBody.
                        handleResponseBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestCallback.onRequestError(new Exception(e));
                        // onRequestComplete is called after onRequestError so the loading indicator is
                        // cleared on failure as well.
                        requestCallback.onRequestComplete();
                    }

                    @Override
                    public void onCompleted() {
                        requestCallback.onRequestComplete();
                    }

                    public void handleResponseBody(ResponseBody responseBody) {
                        try {
                            // The body is trimmed before parsing. An IOException while reading
                            // goes to onRequestError. onCompleted still follows and calls
                            // onRequestComplete.
                            String body = responseBody.string().trim();
                            requestCallback.onRequestSuccess(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                            requestCallback.onRequestError(e);
                        }

                    }
                }));

    }

    /**
     * 创建认证信息
     */
    @Override
    public void createAuth(String fullName, AuthBaseInfoActivity.Gender sex, String birthday, int workplaceType, String workplaceId,
                           String workplace, String medicalTitle, int supportedPlatform, String areasExpertise, RequestCallback<String> requestCallback) {
        Map<String, Object> requestData = RequestUtil.buildRequestParams();
        // The customer id comes from AbstractUserControl.getUserId rather than from a parameter.
        AbstractUserControl abstractUserControl = new AbstractUserControl();
        String customerId = abstractUserControl.getUserId();
        requestData.put("customerId", customerId);
        //医生姓名
        requestData.put("fullName", fullName);
        //擅长领域
        requestData.put("areasExpertise", areasExpertise);
        //性别ID
        requestData.put("sexId", sex.getCode());
        //性别名称
        requestData.put("sex", sex.getLabel());
        // A birthday of at most seven characters is treated as year and month and gets a day
        // appended, so "1980-05" becomes "1980-05-01"; a longer value is sent unchanged, and
        // isNonEmptyValue keeps an empty value from being extended.
        if (TextFormatUtils.isNonEmptyValue(birthday) && birthday.length() <= 7) {
            birthday = birthday + "-01";
        }
        requestData.put("birthday", birthday);
        //机构类型
        if (workplaceType == AuthBaseInfoActivity.CompanyType.COMPANY_HOSPITAL.getCode()) {//机构名称为医院
            requestData.put("company", workplace);
            requestData.put("companyId", workplaceId);
        } else {//机构名称为学校
            requestData.put("schoolName", workplace);
            requestData.put("schoolId", workplaceId);
        }
        requestData.put("medicalTitle", medicalTitle);
        //职称ID
        String[] medicalTitles = medicalTitle.split("_");
        requestData.put("medicalTitleId", medicalTitles[0]);
        //平台
        requestData.put("platformId", supportedPlatform);
        //操作标志
        requestData.put("opflag", 1);

        String uriPath = "customer/auth/v2/createAuth";
        // createJsonBody writes the whole map, including the common parameters, as the POST body.
        okhttp3.RequestBody requestBody = RequestHelper.createJsonBody(requestData);
        getSubscriptions().add(getApiService().postBodyWithBaseUrl(uriPath, requestBody, "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // In this method and in reviseAuth the callback may be null; every
                        // callback call is guarded, so the request still runs without one.
                        if (requestCallback != null)
                            requestCallback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponseBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onCompleted, never both, so
                        // onRequestComplete has to be called here for the failure path.
                        if (requestCallback != null) {
                            requestCallback.onRequestError(new Exception(e));
                            requestCallback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (requestCallback != null)
                            requestCallback.onRequestComplete();
                    }

                    // Trims the body and routes read errors as getAuthBaseInfo does, with each
                    // callback call null-guarded.
                    public void handleResponseBody(ResponseBody responseBody) {
                        try {
                            String body = responseBody.string().trim();
                            if (requestCallback != null)
                                requestCallback.onRequestSuccess(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (requestCallback != null)
                                requestCallback.onRequestError(e);
                        }
                    }
                }));

    }

    /**
     * Sends a change request for customerId. Every new value goes under an update-prefixed key,
     * and the numeric values are converted with String.valueOf before being put, so a newSexId of
     * 2 is sent as "2".
     */
    @Override
    public void reviseAuth(String customerId, String newFullName, int newSexId, String newSex, String newBirthday,
                           int newWorkplaceType, int newWorkplaceId, String newWorkplace, String newMedicalTitle,
                           int newPlatformId, String newAreasExpertise, RequestCallback<String> requestCallback) {
        Map<String, Object> requestData = RequestUtil.buildRequestParams();
        requestData.put("customerId", customerId);
        requestData.put("updateFullName", newFullName);
        requestData.put("updateSexId", String.valueOf(newSexId));
        requestData.put("updateSex", newSex);
        requestData.put("updateBirthday", newBirthday);
        requestData.put("updateWorkplaceType", String.valueOf(newWorkplaceType));
        requestData.put("updateWorkplaceId", String.valueOf(newWorkplaceId));
        requestData.put("updateWorkplace", newWorkplace);
        requestData.put("updateMedicalTitle", newMedicalTitle);
        requestData.put("updatePlatformId", String.valueOf(newPlatformId));
        requestData.put("updateAreasExpertise", newAreasExpertise);

        String uriPath = "customer/auth/revise/v1/create";
        okhttp3.RequestBody requestBody = RequestHelper.createJsonBody(requestData);
        getSubscriptions().add(getApiService().postBodyWithBaseUrl(uriPath, requestBody, "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (requestCallback != null)
                            requestCallback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponseBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (requestCallback != null) {
                            requestCallback.onRequestError(new Exception(e));
                            requestCallback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (requestCallback != null)
                            requestCallback.onRequestComplete();
                    }

                    public void handleResponseBody(ResponseBody responseBody) {
                        try {
                            String body = responseBody.string().trim();
                            if (requestCallback != null)
                                requestCallback.onRequestSuccess(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (requestCallback != null)
                                requestCallback.onRequestError(e);
                        }

                    }
                }));

    }

}
