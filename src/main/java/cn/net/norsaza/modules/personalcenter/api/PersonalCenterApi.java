/*
 * Three methods, getCustomerInfo, getDepartmentProgress and getSeriesProgress, send their
 * parameters as an encoded query; the other five send a JSON body. Every request runs on the io
 * scheduler, and its callbacks arrive on the Android main thread. Only the two progress methods
 * look at the response status: they pass just the data to onSuccess or call onStatusFalse, while
 * the rest hand over the whole BaseResponse. submitFeedback and unbindWeixin have no try block, so
 * an exception while building their request reaches the caller. The others catch it and print it,
 * with getCustomerInfo catching only UnsupportedEncodingException.
 */
package cn.net.norsaza.modules.personalcenter.api;

import android.content.Context;

import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.modules.entity.DepartmentProgressListData;
import cn.net.norsaza.modules.entity.UniteInfoList;
import cn.net.norsaza.utils.DateFormatter;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Each method here builds a parameter map, sends one request through primaryApi, and
 * forwards every result to the caller's HttpCallback. The subscription is
 * added to mSubscriptions, so its lifetime follows that container.
 */
public class PersonalCenterApi extends ApiProvider {

    /**
     * Runs the inherited onCreate at construction, before any request method here uses primaryApi.
     */
    public PersonalCenterApi() {
        onCreate();
    }

    /**
     * Sends customerId to getUniteAbstract and passes the whole BaseResponse<UniteInfoList> to
     * onSuccess with no status check. Only UnsupportedEncodingException is caught, so a runtime
     * exception while building the request propagates to the caller.
     */
    public void getCustomerInfo(String customerId, final  HttpCallback httpCallback) {
        try {

            Map map = RequestParams.create();
            map.put("customerId", customerId);
            // Only this method declares UnsupportedEncodingException, which encodeQuery can
            // throw. The exception is printed and nothing reaches httpCallback, so the caller gets
            // no onError or onCompleted on that path.
            mSubscriptions.add( this.primaryApi.getUniteAbstract(RequestHelper.encodeQuery(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<UniteInfoList>>() {
                        @Override
                        public void onNext(BaseResponse<UniteInfoList> response) {
                            handleResponse(response);
                        }

                        public void handleResponse(BaseResponse<UniteInfoList> response) {
                            httpCallback.onSuccess(response);
                        }

                        @Override
                        public void onCompleted() {
                            // By the Rx contract this follows a successful onNext and is skipped
                            // after onError, so each request ends in either onCompleted or
                            // onError, never both.
                            httpCallback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable exception) {
                            httpCallback.onError(exception);
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a JSON body, not the encoded form. Any exception while building the request
     * is printed and swallowed, and the callback is never called.
     */
    public void getCustomerSettings(String customerId, final HttpCallback httpCallback) {
        try {
            Map map = RequestParams.create();
            map.put("customerId", customerId);

            // Only customerId is sent to createNotifyConfig, and the untyped BaseResponse reaches
            // onSuccess without a status check.
            mSubscriptions.add( this.primaryApi.createNotifyConfig(RequestHelper.createJsonBody(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            handleResponse(response);
                        }

                        public void handleResponse(BaseResponse response) {
                            httpCallback.onSuccess(response);
                        }

                        @Override
                        public void onCompleted() {
                            httpCallback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable exception) {
                            httpCallback.onError(exception);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends customerId as an encoded query to getPlayProgress. Unlike most methods here, onSuccess
     * receives the DepartmentProgressListData from getResponseData rather than the BaseResponse
     * wrapper.
     */
    public void getDepartmentProgress(String customerId, final HttpCallback httpCallback) {
        try{
            final Map map = RequestParams.create();
            map.put("customerId",customerId);
            mSubscriptions.add(this.primaryApi.getPlayProgress(RequestHelper.encodeQuery(map))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<BaseResponse<DepartmentProgressListData >>(){
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse<DepartmentProgressListData> response){
                    // A false status calls onStatusFalse instead of onSuccess, and onCompleted
                    // still follows because the stream itself succeeded. For example, a reply
                    // whose status is false produces onStatusFalse then onCompleted, and onSuccess
                    // is never called.
                    if (response.getResponseStatus()) {
                        httpCallback.onSuccess(response.getResponseData());
                    }else {
                        httpCallback.onStatusFalse();
                    }

                }

                @Override
                public void onCompleted() {
                    httpCallback.onCompleted();
                }

                @Override
                public void onError(Throwable exception) {
                    httpCallback.onError(exception);
                }
            }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow and status split as getDepartmentProgress, but calls getPlayProgressSecondary and
     * also sends seriesIdList as one string, exactly as the caller passes it. The reply is read as
     * DepartmentProgressListData too.
     */
    public void getSeriesProgress(String customerId, String  seriesIdList, final HttpCallback httpCallback) {
        try{
            final  Map map = RequestParams.create();
            map.put("customerId",customerId);
            map.put("seriesIdList",seriesIdList);
            mSubscriptions.add(this.primaryApi.getPlayProgressSecondary(RequestHelper.encodeQuery(map))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<BaseResponse<DepartmentProgressListData >>(){
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse<DepartmentProgressListData> response){
                    if (response.getResponseStatus()) {
                        httpCallback.onSuccess(response.getResponseData());
                    }else {
                        httpCallback.onStatusFalse();
                    }

                }

                @Override
                public void onCompleted() {
                    httpCallback.onCompleted();
                }

                @Override
                public void onError(Throwable exception) {
                    httpCallback.onError(exception);
                }
            }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a partial update for updateSetting. customerId is always sent, while isReview and
     * isPrefer are sent only when not null. For example, getCustomerPreferences(id, "1", null, cb)
     * sends customerId and isReview and leaves isPrefer out of the body.
     */
    public void getCustomerPreferences(String customerId, String isReview, String isPrefer, final HttpCallback httpCallback) {
        try {
            Map map = RequestParams.create();
            map.put("customerId", customerId);
            if (isReview != null) {
                map.put("isReview", isReview);
            }
            if (isPrefer != null) {
                map.put("isPrefer", isPrefer);
            }
            // Sent as a JSON body to the settings update; the response is untyped.
            mSubscriptions.add(this.primaryApi.updateSetting(RequestHelper.createJsonBody(map))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse response) {
                    httpCallback.onSuccess(response);
                }

                @Override
                public void onCompleted() {
                    httpCallback.onCompleted();
                }

                @Override
                public void onError(Throwable exception) {
                    httpCallback.onError(exception);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gathers the app version, device info, network type and current time through context, adds
     * the caller's suggestion and optional imageId, and posts them to createSuggestion.
     */
    public void submitFeedback(String customerId, String suggestion, String imageId, Context context, final HttpCallback httpCallback) {
        Map map =RequestParams.create();
        int networkType = NetworkUtils.getNetworkType(context);
        String networkName;
        // Maps the numeric network type to a label. -1 and 0 share one fixed label, 1 gives 2G, 4
        // gives WIFI, and any value outside -1 to 4 sends an empty string; for example, type 7
        // sends "".
        if (networkType == -1 || networkType == 0) {
            networkName = "未知";
        } else if (networkType == 1) {
            networkName = "2G";
        } else if (networkType == 2) {
            networkName = "3G";
        } else if (networkType == 3) {
            networkName = "3G";
        } else if (networkType == 4){
            networkName = "WIFI";
        } else {
            networkName = "";
        }
        map.put("customerId", customerId);
        // siteId here and sendSiteId below are both sent as the same fixed string.
        map.put("siteId", "15");
        map.put("suggestion", suggestion);
        String versionName =DeviceUtil.getAppVersionName(context);
        // The key systemVersion carries the app version name from DeviceUtil, and equipmentVersion
        // below carries the device info string.
        map.put("systemVersion", versionName);
        String deviceInfo = DeviceUtil.getDeviceInfo(context);
        map.put("equipmentVersion", deviceInfo);
        map.put("networkEnvironment", networkName);
        String createTime = DateFormatter.currentDateTime();
        map.put("createTime",createTime);
        String sendSiteId = "15";
        map.put("sendSiteId", sendSiteId);
        // uploadType goes into the raw map as a boxed Integer, while every other value in this map
        // is a String.
        int uploadType = 0;
        map.put("uploadType", uploadType);
        // imageId is added only when StringUtils.isValid accepts it; otherwise the key is absent
        // from the body rather than sent empty.
        if (StringUtils.isValid(imageId)) {
            map.put("imageId", imageId);
        }
        // The suggestion goes out as a JSON body, and the whole BaseResponse is passed to
        // onSuccess.
        mSubscriptions.add( this.primaryApi.createSuggestion(RequestHelper.createJsonBody(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        httpCallback.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                        httpCallback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        httpCallback.onError(exception);
                    }
                }));
    }

    /**
     * Sends only customerId as a JSON body to createUniteStatistic and forwards the whole untyped
     * BaseResponse to onSuccess. A failure while building the request is printed and the callback
     * is not called.
     */
    public void getCustomerHistory(String customerId, final HttpCallback httpCallback) {
        try {
            Map map =RequestParams.create();
            map.put("customerId", customerId);
            mSubscriptions.add( this.primaryApi.createUniteStatistic(RequestHelper.createJsonBody(map))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResponseSubscriber<BaseResponse>() {
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse response) {
                    httpCallback.onSuccess(response);
                }

                @Override
                public void onCompleted() {
                    httpCallback.onCompleted();
                }

                @Override
                public void onError(Throwable exception) {
                    httpCallback.onError(exception);
                }
            }));
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the WeChat link of customerId. The whole response goes to onSuccess, so the caller
     * checks its status.
     */
    public void unbindWeixin(String customerId, final HttpCallback httpCallback) {
        // With no try block here, an exception while creating the map or JSON body propagates to
        // the caller and no subscription is added.
        Map map = RequestParams.create();
        map.put("customerId", customerId);
        mSubscriptions.add(this.primaryApi.unbindWeixin(RequestHelper.createJsonBody(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        httpCallback.onSuccess(response);
                    }

                    @Override
                    public void onCompleted() {
                        httpCallback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable exception) {
                        httpCallback.onError(exception);
                    }
                }));
    }
}
