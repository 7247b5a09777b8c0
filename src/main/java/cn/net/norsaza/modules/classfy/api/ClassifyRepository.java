/*
 * Sends the classify-module network requests. Each public method turns a parameter map into either
 * URL-encoded query data (encodeQuery) or a JSON body (createJsonBody), calls the matching
 * primaryApi endpoint and passes the RxJava results on to the caller's HttpCallback. Every request
 * runs on the io scheduler, and its callbacks run on the Android main thread; every subscription
 * is added to the inherited mSubscriptions. The methods differ in how they treat the server status
 * flag. Some pass only the unwrapped data and report a false status through onStatusFalse, some
 * pass nothing on for a false status, and some hand over the whole response whatever its status.
 */
package cn.net.norsaza.modules.classfy.api;

import android.util.Log;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.modules.entity.PlayRecordData;
import cn.net.norsaza.modules.entity.RecommendListData;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.SubjectSizeListBean;
import cn.net.norsaza.modules.entity.rep.CourseListData;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 分类Repository
 */
public class ClassifyRepository extends ApiProvider{

    /**
     * 初始化
     */
    public ClassifyRepository() {
        // Runs ApiProvider's setup inside the constructor, so it has happened before any fetch
        // method on a new repository can use primaryApi or mSubscriptions.
        onCreate();
    }

    /**
     * 获取课程列表
     * @param paramsMap
     * @param callback
     */
    public void fetchCourseList(Map paramsMap, HttpCallback callback){
        // The try covers only the synchronous part, which is encoding the map and subscribing. An
        // exception thrown there is printed and no callback is ever called. Failures of the
        // request itself come later through onError.
        try {
            // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread)
            // makes every callback below run on the UI thread, so callers may update views
            // directly inside them.
            mSubscriptions.add(primaryApi.getCourseList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<CourseListData>>() {
                                @Override
                                public void onNext(BaseResponse<CourseListData> response) {
                                    // On a true status the caller gets only getResponseData(), the
                                    // CourseListData, not the wrapper. The return keeps
                                    // onStatusFalse from also firing for the same response.
                                    if (response.getResponseStatus()){
                                        callback.onSuccess(response.getResponseData());
                                        return;
                                    }
                                    // Reached only when the server answered with a false status.
                                    // This lets a caller tell a server-side refusal apart from a
                                    // transport failure, which arrives through onError instead.
                                    callback.onStatusFalse();
                                }

                                @Override
                                public void onCompleted() {
                                    // Rx ends a stream with either onCompleted or onError, not
                                    // both, so a caller's end-of-request cleanup has to be handled
                                    // in both callbacks.
                                    callback.onCompleted();
                                }

                                // Network, HTTP and response-parsing failures come here instead of
                                // onNext, so onStatusFalse only ever means that a response arrived
                                // with a false status.
                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取播放记录
     * @param paramsMap
     * @param callback
     */
    public void fetchPlayRecordList(Map<String, Object> paramsMap, HttpCallback callback){
        try {
            mSubscriptions.add(primaryApi.getPlayRecordList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<PlayRecordData>>() {
                                @Override
                                public void onNext(BaseResponse<PlayRecordData> response) {
                                    // The status is logged before it is checked. On a false status
                                    // nothing else happens: there is no onStatusFalse, so the
                                    // caller sees no success or status callback for that response.
                                    Log.i("play_record","response.getResponseStatus()="+response.getResponseStatus());
                                    if (response.getResponseStatus()){
                                        // Passes the unwrapped PlayRecordData. No return is needed
                                        // because nothing follows the if.
                                        callback.onSuccess(response.getResponseData());
                                    }
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取推荐课程
     * @param paramsMap
     * @param callback
     */
    public void fetchRecommendList(Map<String, Object> paramsMap, HttpCallback callback){
        try {
            mSubscriptions.add(primaryApi.getRecommendList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<RecommendListData>>() {
                                @Override
                                public void onNext(BaseResponse<RecommendListData> response) {
                                    // Same split as fetchCourseList: RecommendListData goes to
                                    // onSuccess on a true status, and onStatusFalse is called
                                    // otherwise.
                                    if (response.getResponseStatus()){
                                        callback.onSuccess(response.getResponseData());
                                        return;
                                    }
                                    callback.onStatusFalse();
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取课程列表
     * @param paramsMap
     * @param callback
     */
    public void fetchCourseListPaged(Map paramsMap, HttpCallback callback){
        // Nothing is added to paramsMap here, so any paging depends entirely on the keys the
        // caller put into the map.
        try {
            // Same call and status handling as fetchCourseList.
            mSubscriptions.add(primaryApi.getCourseList(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<CourseListData>>() {
                                @Override
                                public void onNext(BaseResponse<CourseListData> response) {
                                    if (response.getResponseStatus()){
                                        callback.onSuccess(response.getResponseData());
                                        return;
                                    }
                                    callback.onStatusFalse();
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends paramsMap as a JSON body rather than a query. The whole BaseResponse wrapper goes to
     * onSuccess whatever its status, so the caller must check getResponseStatus itself, and
     * onStatusFalse is never called.
     */
    public void fetchSignedData(Map<String, Object> paramsMap, HttpCallback callback){
        try {
            mSubscriptions.add(primaryApi.getSignedData(RequestHelper.createJsonBody(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onNext(BaseResponse<Object> response) {
                                    callback.onSuccess(response);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same handling as fetchSignedData, but against getRawData: a JSON body goes in, the full
     * BaseResponse<Object> comes out, and checking the status is left to the caller.
     */
    public void fetchRawData(Map<String, Object> paramsMap, HttpCallback callback){
        try {
            mSubscriptions.add(primaryApi.getRawData(RequestHelper.createJsonBody(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                                @Override
                                public void onNext(BaseResponse<Object> response) {
                                    callback.onSuccess(response);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses BaseResponseObject instead of the generic BaseResponse. Like the JSON-body methods
     * above, it hands the whole response to onSuccess without looking at the status.
     */
    public void fetchShareInfo(Map<String, Object> paramsMap, HttpCallback callback){
        try {
            mSubscriptions.add(primaryApi.getShareInfo(RequestHelper.createJsonBody(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponseObject>() {
                                @Override
                                public void onNext(BaseResponseObject response) {
                                    callback.onSuccess(response);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No try wraps this call, so an exception thrown while building the JSON body or subscribing
     * propagates to the caller instead of being printed.
     */
    public void fetchDetail(Map<String, Object> paramsMap, HttpCallback callback){
        mSubscriptions.add(primaryApi.getDetail(RequestHelper.createJsonBody(paramsMap))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onCompleted() {
                                callback.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        }
                )
        );
    }


    /**
     * 仅在响应状态为成功时回调onSuccess
     * @param paramsMap
     * @param callback
     */
    public void fetchFilteredList(Map<String, Object> paramsMap, HttpCallback callback){
        // On a true status the whole wrapper is passed, not getResponseData(). A false status gets
        // no onStatusFalse. PlayRecordUploader relies on this to mark records as uploaded only
        // after a true status. As in fetchDetail, no try surrounds the call.
        mSubscriptions.add(primaryApi.getFilteredList(RequestHelper.createJsonBody(paramsMap))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                            @Override
                            public void onNext(BaseResponse<Object> response) {
                                if (response.getResponseStatus()){
                                    callback.onSuccess(response);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                callback.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        }
                )
        );
    }


    /**
     * 科目尺寸
     * @param definition
     * @param courseIdList
     * @param callback
     */
    public void fetchSubjectSizes(String definition, String courseIdList, HttpCallback callback){
        try {
            // Builds its own map from RequestParams.createParams() instead of taking one from the
            // caller, then adds the two arguments; courseIdList is sent under the key
            // seriesIdList. Example: definition "d1" and courseIdList "3,7" give a map holding
            // definition=d1 and seriesIdList=3,7, plus whatever createParams supplied.
            Map<String, Object> paramsMap = RequestParams.createParams();
            paramsMap.put("definition", definition);
            paramsMap.put("seriesIdList", courseIdList);
            mSubscriptions.add(primaryApi.getSubjectSizes(RequestHelper.encodeQuery(paramsMap))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber<BaseResponse<SubjectSizeListBean>>() {
                                @Override
                                public void onNext(BaseResponse<SubjectSizeListBean> response) {
                                    // Query-encoded like fetchCourseList. The unwrapped
                                    // SubjectSizeListBean goes to onSuccess on a true status, and
                                    // onStatusFalse is called otherwise.
                                    if (response.getResponseStatus()){
                                        callback.onSuccess(response.getResponseData());
                                        return;
                                    }
                                    callback.onStatusFalse();
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            }
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Catches only UnsupportedEncodingException. That checked exception can be caught here only
     * because something in the try declares it. Any other exception thrown while encoding or
     * subscribing propagates to the caller.
     */
    public void fetchShareData(Map<String, Object> paramsMap, HttpCallback callback) {
        try{
            mSubscriptions.add(primaryApi.getShareData(RequestHelper.encodeQuery(paramsMap))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<ShareDataBean>>() {
                        @Override
                        public void onNext(BaseResponse<ShareDataBean> response) {
                                // A false status goes to onStatusFalse instead of onSuccess.
                                if (response.getResponseStatus()){
                                    callback.onSuccess(response.getResponseData());
                                    return;
                                }
                                callback.onStatusFalse();
                        }

                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }
                    }
            ));
        }catch(UnsupportedEncodingException e){
            // After an encoding failure nothing is subscribed and the callback is never called, so
            // the caller gets no onCompleted or onError for this request.
            e.printStackTrace();
        }
    }

    /**
     * The JSON body goes to getObjectData, and the BaseResponseObject is passed whole to onSuccess
     * without a status check. With no try, exceptions thrown while building the body or
     * subscribing reach the caller.
     */
    public void fetchObjectData(Map<String, Object> paramsMap, HttpCallback callback){
        mSubscriptions.add(primaryApi.getObjectData(RequestHelper.createJsonBody(paramsMap))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<BaseResponseObject>() {
                            @Override
                            public void onNext(BaseResponseObject response) {
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onCompleted() {
                                callback.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        }
                )
        );
    }

    /**
     * Same handling as fetchObjectData, but against getPayload.
     */
    public void fetchPayload(Map<String, Object> paramsMap, HttpCallback callback){
        mSubscriptions.add(primaryApi.getPayload(RequestHelper.createJsonBody(paramsMap))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<BaseResponseObject>() {
                            @Override
                            public void onNext(BaseResponseObject response) {
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onCompleted() {
                                callback.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }
                        }
                )
        );
    }

}
