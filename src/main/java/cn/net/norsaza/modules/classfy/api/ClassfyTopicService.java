/*
 * Wraps topic-related endpoints of primaryApi. Each method sends a parameter map on the RxJava io
 * scheduler and reports back to an HttpCallback on the Android main thread. Some methods build the
 * map themselves from UserControl's current user id, and others take the caller's map. Each then
 * encodes the map either as a query with encodeQuery or as a JSON body with createJsonBody,
 * matching its endpoint. Every subscriber follows one pattern: onNext casts the item to a
 * response, a true status goes to onSuccess, a false status goes to onStatusFalse, and errors go
 * to onError. Most subscriptions are kept in the inherited mSubscriptions.
 */
package cn.net.norsaza.modules.classfy.api;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.MockStartInfoListData;
import cn.net.norsaza.modules.entity.rep.ClassfySubjectListData;
import cn.net.norsaza.modules.entity.rep.SerizeTopicListData;
import cn.net.norsaza.modules.entity.rep.TopicFragmentBean;
import cn.net.norsaza.modules.entity.rep.TopicRecommendListData;
import cn.net.norsaza.modules.entity.rep.TopicSepcialListData;
import cn.net.norsaza.modules.entity.rep.WrongTopicsBooksListData;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

public class ClassfyTopicService extends ApiProvider {

    /**
     * Calls the inherited onCreate once per instance, at construction, so an instance is set up
     * before any request method below can run.
     */
    public ClassfyTopicService(){
        onCreate();
    }

    /**
     * Builds its own query from the current user: customerId is read from UserControl on each
     * call, and scene is always the string "1". On a true status the callback gets only the
     * response data, typed as ClassfySubjectListData.
     */
    public void getClassfySubjects(final HttpCallback callback) {
        // The try covers only the synchronous work of building, encoding and subscribing. An
        // exception there is printed and the callback gets no call, while request failures arrive
        // later through onError.
        try {
            Map params = RequestParams.newParams();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("scene", "1");
            // The parameters are sent through encodeQuery. Other methods in this class use
            // createJsonBody, so keep each one matched to its endpoint.
            mSubscriptions.add(primaryApi.getClassfySubjects(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        // Each emitted item is cast to BaseResponse without a check. If another
                        // type arrives, the ClassCastException thrown here is passed by RxJava's
                        // subscriber wrapper to onError.
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // The type argument is erased at run time, so it states the expected
                        // payload without checking it; getResponseData returns whatever object the
                        // response holds.
                        public void handleResponse(BaseResponse<ClassfySubjectListData> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }

                        // RxJava ends a stream with either onCompleted or onError, never both, so
                        // the callback gets onCompleted only when the request finished without
                        // error.
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network, parsing and cast failures all end up here, while
                            // onStatusFalse is kept for responses that arrived with a false
                            // status.
                            callback.onError(e);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies every parameter; nothing from UserControl is added. The map goes through
     * createJsonBody.
     */
    public void getTopicFragments(Map<String, Object> params, final HttpCallback callback) {
        try {
            // An empty map is handed to createJsonBody as is; this method does no check and adds
            // no default.
            mSubscriptions.add(primaryApi.getTopicFragments(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // The result handling is identical to getTopicFragmentPage and
                        // getTopicFragmentDetail: the data goes to onSuccess, and a false status
                        // gives no code. One callback implementation therefore fits all three.
                        public void handleResponse(BaseResponse<TopicFragmentBean> response) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This works like getTopicFragments: the caller's map goes through createJsonBody, and the data
     * is typed as TopicFragmentBean.
     */
    public void getTopicFragmentPage(Map<String, Object> params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.getTopicFragmentPage(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<TopicFragmentBean> response) {
                            // A false status calls the no-argument onStatusFalse, so the response
                            // code is dropped; getSerialTopics and getSpecialTopics show the
                            // variant that forwards it.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This sends the same TopicFragmentBean shape as getTopicFragments, but the parameters go
     * through encodeQuery instead of createJsonBody.
     */
    public void getTopicFragmentDetail(Map<String, Object> params, final HttpCallback callback) {
        try {
            // encodeQuery puts the map into query form. A map built for getTopicFragments or
            // getTopicFragmentPage is therefore sent differently here, even with identical
            // contents.
            mSubscriptions.add(primaryApi.getTopicFragmentDetail(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<TopicFragmentBean> response) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's map goes through createJsonBody. A failed status gives onStatusFalse with no code.
     */
    public void getAnswerUpdates(Map<String, Object> params, final HttpCallback callback) {
        try {
            // The caller's map is the whole request body, with no user id or other field added.
            mSubscriptions.add(primaryApi.getAnswerUpdates(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // The data is typed as AnswerUpdateListData, and a true status passes on
                        // only that data, not the wrapping response.
                        public void handleResponse(BaseResponse<AnswerUpdateListData> response) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends only customerId, read from UserControl on each call, as a query. Compare
     * queryMockStartInfo, which takes the caller's map as a JSON body and passes on the whole
     * response.
     */
    public void getMockStartInfo(final HttpCallback callback) {
        try {
            Map params = RequestParams.newParams();
            params.put("customerId", UserControl.getInstance().getUserId());
            mSubscriptions.add(primaryApi.getMockStartInfo(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // A false status goes to onStatusFalse; only a true status passes the
                        // response data to onSuccess.
                        public void handleResponse(BaseResponse<MockStartInfoListData> response) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters go through encodeQuery.
     */
    public void getTopicRecommends(Map<String, Object> params, final HttpCallback callback) {
        try {
            // Query-encoded like getTopicFragmentDetail, but the success branch below hands the
            // callback the response itself rather than its data.
            mSubscriptions.add(primaryApi.getTopicRecommends(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<TopicRecommendListData> response) {
                            if (response.getResponseStatus()) {
                                // The whole BaseResponse goes to onSuccess, not getResponseData,
                                // so the callback must unwrap the TopicRecommendListData itself.
                                // Most other typed methods in this class pass only the data.
                                callback.onSuccess(response);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is built before the try. An exception from UserControl or RequestParams here
     * therefore reaches the caller instead of being printed.
     */
    public void getSerialTopics(final HttpCallback callback) {
        Map params = RequestParams.newParams();
        params.put("customerId", UserControl.getInstance().getUserId());
        try {
            mSubscriptions.add(primaryApi.getSerialTopics(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<SerizeTopicListData> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                // On a false status the response code is forwarded so the callback
                                // can branch on it; the no-argument onStatusFalse used elsewhere
                                // gives no code.
                                callback.onStatusFalse(response.getResponseCode());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's map goes through encodeQuery. On a false status, the response code is
     * forwarded to onStatusFalse.
     */
    public void getSpecialTopics(Map<String, Object> params, final HttpCallback callback) {
        try {
            // The caller's map is query-encoded unchanged; unlike getSerialTopics, no customerId
            // is added here.
            mSubscriptions.add(primaryApi.getSpecialTopics(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<TopicSepcialListData> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse(response.getResponseCode());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's map goes through encodeQuery. A false status gives onStatusFalse with no
     * code.
     */
    public void getWrongTopicBooks(Map<String, Object> params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.getWrongTopicBooks(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<WrongTopicsBooksListData> response) {
                            // On a true status only the WrongTopicsBooksListData payload reaches
                            // onSuccess.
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a raw Map and posts it as a JSON body. onSuccess gets the whole BaseResponse<Object>,
     * so status, code and data all reach the callback, and a false status forwards the code.
     */
    public void queryTopicFragments(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.queryTopicFragments(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // Typed as Object, so no payload shape is assumed here and the callback
                        // interprets the data itself.
                        public void handleResponse(BaseResponse<Object> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                // The code comes from the same response whose status was false;
                                // apart from it, the callback gets nothing in this case.
                                callback.onStatusFalse(response.getResponseCode());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This has the same contract as queryTopicFragments: the map goes through createJsonBody,
     * onSuccess gets the full response, and a failure forwards the code.
     */
    public void queryMockStartInfo(Map params, final HttpCallback callback) {
        try {
            // Compared with getMockStartInfo, this adds no customerId and sends the caller's map
            // as a JSON body rather than a query.
            mSubscriptions.add(primaryApi.queryMockStartInfo(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<Object> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onStatusFalse(response.getResponseCode());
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将指定 id 的推荐记录设为无效（isValid = 0）
     */
    public void invalidateTopicRecommend(String id, final HttpCallback callback) {
        try {
            // The body always carries the current customerId, the given id unchanged, and isValid
            // as the integer 0 rather than a string.
            Map params = RequestParams.newParams();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("id", id);
            params.put("isValid", 0);
            primaryApi.invalidateTopicRecommend(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            // The item is cast to BaseResponseObject, unlike every other
                            // subscriber in this class, which casts to BaseResponse.
                            handleResponse((BaseResponseObject) o);
                        }

                        public void handleResponse(BaseResponseObject response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }

                        // onCompleted is not forwarded here, so this call's callback ends with
                        // onSuccess, onStatusFalse or onError only.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将指定 id 的系列专题记录设为无效（isValid = 0）
     */
    public void invalidateSerialTopic(String id, final HttpCallback callback) {
        // Builds the same three fields as invalidateTopicRecommend. It reads the result as a raw
        // BaseResponse and passes the whole response, not its data, to onSuccess.
        try {
            Map params = RequestParams.newParams();
            params.put("customerId", UserControl.getInstance().getUserId());
            params.put("id", id);
            params.put("isValid", 0);
            primaryApi.invalidateSerialTopic(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // The raw BaseResponse carries no payload type, which fits onSuccess
                        // receiving the response itself.
                        public void handleResponse(BaseResponse response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onStatusFalse();
                            }
                        }

                        // As in invalidateTopicRecommend, the callback never receives onCompleted
                        // from this call.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
