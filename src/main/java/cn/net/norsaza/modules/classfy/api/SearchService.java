/*
 * Wraps the search endpoints of primaryApi. Each method builds or takes a parameter map, encodes
 * it as a query or JSON body, runs the request on the RxJava io scheduler and reports to an
 * HttpCallback on the Android main thread. A true response status goes to onSuccess, carrying
 * either the typed payload or the whole response; a false status goes to onStatusFalse, and errors
 * go to onError. getSearchHistory is the only method here that reads the current user from
 * UserControl and the only one that never forwards onCompleted.
 */
package cn.net.norsaza.modules.classfy.api;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.SearchWeiyiListData;
import cn.net.norsaza.modules.entity.rep.SearchHotListData;
import cn.net.norsaza.modules.entity.rep.SearchLenovoListData;
import cn.net.norsaza.modules.entity.rep.SearchResultListData;
import cn.net.norsaza.utils.RequestParams;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class SearchService extends ApiProvider {

    /**
     * The inherited onCreate runs at construction, once per instance, before any search request
     * can be made.
     */
    public SearchService(){
        onCreate();
    }

    /**
     * Sends the map from RequestParams.newParams with nothing added, so no user id goes with this
     * request. On a true status only the SearchHotListData payload reaches onSuccess.
     */
    public void getSearchHot(final HttpCallback callback){

        // The try covers only building, encoding and subscribing. An exception there is printed
        // and the callback gets no call, while request failures reach onError later.
        try {
            HashMap<String, Object> params = RequestParams.newParams();
            mSubscriptions.add(primaryApi.getSearchHot(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // The type argument is erased at run time, so it documents the expected
                        // payload without checking it.
                        public void handleResponse(BaseResponse<SearchHotListData> response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }


                        // Forwarded only when the stream ends without error; RxJava never calls
                        // both this and onError for one subscription.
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
     * This hits the same hot-search data shape as getSearchHot, but with parameters supplied by
     * the caller through encodeQuery.
     */
    public void getSearchHotWithParams(Map<String, Object> params, final HttpCallback callback) {
        try {
            // The caller's map is query-encoded unchanged. The callback mapping matches
            // getSearchHot, so both calls can share one handler.
            mSubscriptions.add(primaryApi.getSearchHotWithParams(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<SearchHotListData> response) {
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
                            // Network, parsing and cast failures come here, while onStatusFalse is
                            // only for responses whose status is false.
                            callback.onError(e);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The caller's map goes through encodeQuery. Only the SearchResultListData payload
     * reaches onSuccess.
     */
    public void getSearchResults(Map<String, Object> params, final HttpCallback callback){

        try {
            mSubscriptions.add(primaryApi.getSearchResults(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<SearchResultListData> response) {
                            // A false status calls the no-argument onStatusFalse, so the response
                            // code is not available to the callback.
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
     * customerId is read when the call is made, and isValid is fixed at 0. The parameters go
     * through createJsonBody, not encodeQuery.
     */
    public void getSearchHistory(final HttpCallback callback){
        try {
            Map params = RequestParams.newParams();
            String customerId = UserControl.getInstance().getUserId();
            params.put("customerId", customerId);
            params.put("isValid", 0);
            primaryApi.getSearchHistory(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // Read as a raw BaseResponse; unlike the typed search methods above,
                        // onSuccess gets the whole response rather than its data.
                        public void handleResponse(BaseResponse response) {
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onStatusFalse();
                            }
                        }

                        // Left empty, so this call's callback never receives onCompleted; its last
                        // call is onSuccess, onStatusFalse or onError.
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
     * The caller's map goes through encodeQuery. The data is typed as SearchLenovoListData.
     */
    public void getSearchLenovo(Map<String, Object> params, final HttpCallback callback) {
        try {
            // Query-encodes the caller's map. A true status passes only the typed payload, and a
            // false status gives no code.
            mSubscriptions.add(primaryApi.getSearchLenovo(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<SearchLenovoListData> response) {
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
     * Takes a raw Map, so keys and values of any type compile, and they are query-encoded
     * unchanged.
     */
    public void getSearchWeiyiList(Map params, final HttpCallback callback) {
        try {
            // Same threading calls and callback mapping as the other methods.
            mSubscriptions.add(primaryApi.getSearchWeiyiList(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        // On a true status only the SearchWeiyiListData payload reaches onSuccess.
                        public void handleResponse(BaseResponse<SearchWeiyiListData> response) {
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
     * Posts the caller's raw Map as a JSON body; besides getSearchHistory, this is the only method
     * here that uses createJsonBody. onSuccess gets the whole BaseResponse<Object>.
     */
    public void querySearchPage(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.querySearchPage(RequestHelper.createJsonBody(params))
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
                                // A false status forwards the response code, unlike every other
                                // search method here, whose onStatusFalse takes no argument.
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




}
