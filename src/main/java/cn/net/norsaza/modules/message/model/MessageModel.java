/*
 * Wraps the message endpoints of primaryApi: four paged loaders for system, discuss, praise and
 * dynamic-info messages, an unread-count query, delete, mark-as-read and device-token upload. Each
 * method builds a parameter map, encodes it as a query string or JSON body, runs the request on
 * the IO scheduler and delivers results on the Android main thread. onNext unpacks each response
 * and routes it to the caller's HttpCallback as onSuccess, onStatusFalse or onError. Most of the
 * subscriptions are added to the inherited mSubscriptions, so they share its lifetime.
 */
package cn.net.norsaza.modules.message.model;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.modules.entity.DiscussMsgBean;
import cn.net.norsaza.modules.entity.MessageCountBean;
import cn.net.norsaza.modules.entity.PraiseMsgBean;
import cn.net.norsaza.modules.entity.SystemMsgBean;
import cn.net.norsaza.modules.entity.rep.DynamicInfoBean;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no request state of its own besides pageSize; primaryApi and mSubscriptions come from
 * ApiProvider.
 */
public class MessageModel extends ApiProvider {

    /**
     * Sent as pageSize by all four paged loaders. It is static and not final, so setting it to 10
     * makes every instance request 10 items per page instead of 20.
     */
    public static int pageSize = 20 ;

    /**
     * Runs ApiProvider's onCreate on construction, before any request method can use the inherited
     * primaryApi and mSubscriptions.
     */
    public MessageModel() {
        onCreate();
    }

    /**
     * 获取系统消息
     */
    public void loadSystemMessages(int page, HttpCallback callback) {
        // If encoding throws UnsupportedEncodingException, the trace is printed and the callback
        // receives no call at all.
        try {
            Map<String, Object> params = RequestParams.create();
            params.put("customerId", UserControl.getInstance().getUserId());
            // page is sent unchanged as pageIndex, with no bounds check here.
            params.put("pageIndex", page);
            params.put("pageSize", pageSize);

            // sign is called only after every entry is added, so it sees the full parameter set.
            RequestParams.sign(params);
            // The request runs on the IO scheduler and every callback below runs on the Android
            // main thread.
            mSubscriptions.add(primaryApi.querySystemMessages(RequestHelper.encodeQuery(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            // The raw cast lets handleResponse read the data as SystemMsgBean; the
                            // type argument is not checked at runtime.
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<SystemMsgBean> response) {
                            // A false status goes to onStatusFalse instead of onSuccess; transport
                            // failures reach onError instead of this method.
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                        @Override
                        public void onCompleted() {
                            // RxJava calls this only when the stream ends normally, after onNext;
                            // it is not called when onError runs.
                            callback.onCompleted();
                        }
                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评论消息
     */
    public void loadDiscussMessages(int page, final HttpCallback callback) {
        // Follows the same flow as loadSystemMessages, with DiscussMsgBean data and debug logging.
        try {
            Map<String, Object> params = RequestParams.create();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("pageIndex", page);
            params.put("pageSize", pageSize);

            RequestParams.sign(params);
            mSubscriptions.add(primaryApi.queryDiscussMessages(RequestHelper.encodeQuery(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<DiscussMsgBean> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }

                            // This log line runs after either branch, false status included.
                            Logger.d(MessageModel.class.getSimpleName(), "get discuss list success");
                        }

                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                            // Logged after the callback has been told of the failure.
                            Logger.d(MessageModel.class.getSimpleName(), "get discuss list error");
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取点赞消息
     */
    public void loadPraiseMessages(int page, HttpCallback callback) {
        // Follows the same flow as loadSystemMessages, with PraiseMsgBean data.
        try {
            Map<String, Object> params = RequestParams.create();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("pageIndex", page);
            params.put("pageSize", pageSize);

            RequestParams.sign(params);
            mSubscriptions.add(primaryApi.queryPraiseMessages(RequestHelper.encodeQuery(params))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<PraiseMsgBean> response) {
                                    if (response.getResponseStatus()) {
                                        callback.onSuccess(response.getResponseData());
                                    } else {
                                        callback.onStatusFalse();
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

                            }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取动态资讯消息
     */
    public void loadDynamicInfo(int page, HttpCallback callback) {
        // Follows the same flow as loadSystemMessages, with DynamicInfoBean data.
        try {
            Map<String, Object> params = RequestParams.create();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("pageIndex", page);
            params.put("pageSize", pageSize);

            RequestParams.sign(params);
            mSubscriptions.add(primaryApi.queryDynamicInfo(RequestHelper.encodeQuery(params))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<DynamicInfoBean> response) {
                                    if (response.getResponseStatus()) {
                                        callback.onSuccess(response.getResponseData());
                                    } else {
                                        callback.onStatusFalse();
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

                            }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches message counts: only customerId is sent, with no paging entries and no sign call
     * before encoding.
     */
    public void loadMessageCount(HttpCallback callback) {
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        try {
            mSubscriptions.add(primaryApi.queryMessageCount(RequestHelper.encodeQuery(params))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<MessageCountBean> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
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

                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * id is sent unchanged as the idList value of a JSON body rather than as a query string.
     */
    public void deleteMessages(String id, HttpCallback callback) {
        Map<String, Object> params = RequestParams.create();
        params.put("idList", id);

        mSubscriptions.add(primaryApi.deleteMessages(RequestHelper.createJsonBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Delete replies are read as BaseResponseObject, not the typed
                        // BaseResponse used by the loaders.
                        handleObjectResponse((BaseResponseObject) o);
                    }

                    public void handleObjectResponse(BaseResponseObject response) {
                        // Every reply reaches onSuccess as the whole response object, whatever its
                        // status, so the caller must check getResponseStatus itself.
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

                }));
    }

    /**
     * strIds is logged, then sent as idList with isRead set to 1 in a JSON body.
     */
    public void markMessagesRead(String strIds, HttpCallback callback) {
        Map<String, Object> params = RequestParams.create();
        Logger.log(MessageModel.class.getSimpleName(), "strIds: " + strIds);
        params.put("idList", strIds);
        params.put("isRead", 1);
        // This subscription is not added to mSubscriptions and overrides no onCompleted, unlike
        // the loaders.
        primaryApi.updateReadState(RequestHelper.createJsonBody(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleObjectResponse((BaseResponseObject) o);
                    }

                    public void handleObjectResponse(BaseResponseObject response) {
                        // A false status goes to onStatusFalse; only a true status passes the
                        // response data to onSuccess.
                        if (response.getResponseStatus()) {
                            callback.onSuccess(response.getResponseData());
                        } else {
                            callback.onStatusFalse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }

                });
    }

    /**
     * 上传设备token
     *
     */
    public void uploadDeviceToken(HttpCallback callback) {
        try {
            // The upload runs only when a non-null, non-empty deviceToken is stored; otherwise
            // nothing is sent and the callback receives no call.
            if( PreferenceStore.getString("deviceToken") != null && !PreferenceStore.getString("deviceToken").equals("")){
                Map<String, Object> params = RequestParams.create();
                params.put("deviceToken", PreferenceStore.getString("deviceToken"));
                params.put("customerId", UserControl.getInstance().getUserId());
                // Sent as a JSON body, and the subscription is not added to mSubscriptions.
                primaryApi.uploadDeviceToken(RequestHelper.createJsonBody(params))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseResponse) o);
                            }

                            public void handleResponse(BaseResponse response) {
                                if( response.getResponseStatus()){
                                    callback.onSuccess(response.getResponseData());
                                }else{
                                    callback.onStatusFalse();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onError(e);
                            }

                            // Completion is not forwarded, so callers get only onSuccess,
                            // onStatusFalse or onError from this upload.
                            @Override
                            public void onCompleted() {

                            }
                        });
            }
        } catch (Exception e){
            // Any exception while reading the token or starting the request is printed, and the
            // callback receives no call.
            e.printStackTrace();
        }
    }

}
