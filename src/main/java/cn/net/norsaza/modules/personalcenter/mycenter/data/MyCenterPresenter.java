/*
 * Wraps the personal-center network calls. Each public method builds an Rx request from one of the
 * inherited API clients, subscribes on the IO scheduler, observes on the Android main thread, and
 * adds the subscription to the inherited mSubscriptions. Every response goes through the same
 * check: a true response status calls callback.onSuccess, otherwise callback.onStatusFalse, while
 * stream errors and completion go to onError and onCompleted. Some methods pass the full
 * BaseResponse to onSuccess and others only its response data, so callers must cast to match.
 * Reads encode the map as query parameters, and writes send it as a JSON body.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.data;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.CustomerWYBean;
import cn.net.norsaza.modules.entity.rep.CollectCourseList;
import cn.net.norsaza.modules.entity.rep.CollectExercisesList;
import cn.net.norsaza.modules.entity.rep.DataListBase;
import cn.net.norsaza.modules.entity.rep.HistoryListBase;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.entity.rep.UploadPhotoBase;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

public class MyCenterPresenter extends ApiProvider {

    /**
     * The inherited onCreate runs here, once, before any request method can add to mSubscriptions.
     */
    public MyCenterPresenter() {
        super();
        this.onCreate();
    }
    /**
     * 获取收藏的课程
     */
    public void getCollectCourses(Map map, final HttpCallback callback) {
        // The try block only catches exceptions thrown while the request is being built and
        // subscribed, such as from encodeQuery. These are printed and never reach the callback.
        // Network failures arrive later through onError instead.
        try {
            mSubscriptions.add(primaryApi.getCourseCollectionList(RequestHelper.encodeQuery(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The raw cast means the generic type in handleResponse is not checked
                            // at runtime, so the payload is not verified to be a CollectCourseList
                            // before it is handed on.
                            handleResponse((BaseResponse)o);
                        }
                        public void handleResponse(BaseResponse<CollectCourseList> response) {
                            if(response.getResponseStatus()){
                                // The whole BaseResponse goes to onSuccess, so the caller unwraps
                                // the CollectCourseList itself.
                                callback.onSuccess(response);
                            }else{
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取收藏的习题
     */
    public void getCollectExercises(Map map, final HttpCallback callback) {
        try {
            // Encodes the map as query parameters for primaryApi.getExerciseCollections. On
            // success the full BaseResponse is delivered, as with collected courses.
            mSubscriptions.add(primaryApi.getExerciseCollections(RequestHelper.encodeQuery(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse)o);
                        }
                        public void handleResponse(BaseResponse<CollectExercisesList> response) {
                            if(response.getResponseStatus()){
                                callback.onSuccess(response);
                            }else{
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    public void uploadPhoto(Map map, final HttpCallback callback) {
        try {
            // Sends the map as a JSON body to quinaryApi.createLogoUrl. On success the whole
            // BaseResponse, expected to carry UploadPhotoBase, is delivered.
            mSubscriptions.add(quinaryApi.createLogoUrl(RequestHelper.createJsonBody(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse)o);
                        }
                        public void handleResponse(BaseResponse<UploadPhotoBase> response) {
                            if(response.getResponseStatus()){
                                callback.onSuccess(response);
                            }else{
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取历史记录
     */
    public void getHistoryList(Map map, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.getPlayHistory(RequestHelper.encodeQuery(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse)o);
                        }
                        public void handleResponse(BaseResponse<HistoryListBase> response) {
                            if(response.getResponseStatus()){
                                // Only the unwrapped response data, expected to be a
                                // HistoryListBase, is delivered, not the BaseResponse around it.
                                callback.onSuccess(response.getResponseData());
                            }else{
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getCollectSubjects(Map stringObjectMap, final HttpCallback callback) {
        try {
            // Sends the map as a JSON body to primaryApi.updatePlayRecord and, on success,
            // delivers the whole BaseResponse with an untyped payload.
            mSubscriptions.add(primaryApi.updatePlayRecord(RequestHelper.createJsonBody(stringObjectMap)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<Object> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取个人信息
     */
    public void getMyInformation(Map map, final HttpCallback callback) {
        try {
            // Queries primaryApi.getUniteInfo with the encoded map.
            mSubscriptions.add(primaryApi.getUniteInfo(RequestHelper.encodeQuery(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<MyInformationBase> response) {
                            if (response.getResponseStatus()) {
                                // The caller receives the response data itself, expected to be a
                                // MyInformationBase.
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取用户列表
     */
    public void getCustomerList(Map map, final HttpCallback callback) {
        try {
            // Uses the customer API, and on success delivers a DataListBase of CustomerWYBean rather
            // than the wrapper.
            mSubscriptions.add(secondaryApi.getCustomerListById(RequestHelper.encodeQuery(map)).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                @Override
                public void onCompleted() {
                    callback.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                }

                @Override
                public void onNext(Object o) {
                    handleResponse((BaseResponse) o);
                }

                public void handleResponse(BaseResponse<DataListBase<CustomerWYBean>> response) {
                    if (response.getResponseStatus()) {
                        callback.onSuccess(response.getResponseData());
                    } else {
                        callback.onStatusFalse();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes one of the user's comments: the review is set to status 3, as the reply screen does.
     */
    public void deleteComment(String reviewId, final HttpCallback callback) {
        // Starts from RequestParams.create(), so any entries that adds are sent together with id
        // and reviewStatus in one JSON body to primaryApi.updateReview.
        Map map = RequestParams.create();
        map.put("id", reviewId);
        map.put("reviewStatus", "3");
        sendUpdate(primaryApi.updateReview(RequestHelper.createJsonBody(map)), callback);
    }

    /**
     * 更新个人简介: the map goes to the customer API's unite update as a JSON body.
     */
    public void updateCustomerInfo(Map map, final HttpCallback callback) {
        sendUpdate(secondaryApi.updateUnite(RequestHelper.createJsonBody(map)), callback);
    }

    /**
     * 更新基本信息 (sex, birthday) through the customer API's v2 unite update.
     */
    public void updateBaseInfo(Map map, final HttpCallback callback) {
        // Goes to secondaryApi.updateUniteV2 rather than the updateUnite call used for the profile
        // text, with the caller's map as the JSON body.
        sendUpdate(secondaryApi.updateUniteV2(RequestHelper.createJsonBody(map)), callback);
    }

    /**
     * Shared pipeline for the three update calls. Unlike the other request methods it has no try
     * block, so an exception thrown while building or subscribing propagates to the caller. The
     * subscriber is typed, so onNext needs no cast.
     */
    private void sendUpdate(rx.Observable<? extends BaseResponse> request, final HttpCallback callback) {
        mSubscriptions.add(request.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // A false status still completes normally, so the callback gets
                        // onStatusFalse and then onCompleted, but not onError.
                        if (response.getResponseStatus()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onStatusFalse();
                        }
                    }
                }));
    }
}
