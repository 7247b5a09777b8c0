/*
 * Each of get, post and put builds a call from a path and a parameter map through getApiService()
 * and hands it to send. send subscribes on the io scheduler, delivers on the main thread and keeps
 * the subscription in the shared list that onDestroy clears. The reply body is first read as a
 * BaseResponse with raw JSON data, and then the data is converted to the caller's dataType. The
 * status and the two flags then pick which HttpCallback method gets the result.
 */
package cn.net.norsaza.modules.authentication.api;

import cn.net.norsaza.comm.entity.BaseResponse;

import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Sends the requests of the older account, authentication and profile screens on the customer and
 * base-data paths (through the base feature's path-taking ApiService2) and hands the reply, typed
 * as the caller reads it, to its HttpCallback.
 */
public abstract class CustomerApiClient extends BaseModel {

    /**
     * One Gson instance, shared by every instance and every call of send.
     */
    private static final Gson GSON = new Gson();

    /**
     * dataOnly: onSuccess gets the data; false: the whole BaseResponse. passFalse: a false status
     * goes to onSuccess too (for callers that check the status themselves).
     */
    protected void send(Observable<ResponseBody> request, final Class<?> dataType, final boolean dataOnly,
              final boolean passFalse, final HttpCallback callback) {
        // Adding the subscription to the BaseModel's list is what lets onDestroy clear it through
        // clearSubscriptions.
        getSubscriptions().add(request.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        BaseResponse<JsonElement> raw;
                        try {
                            // The data is kept as a JsonElement at first, because its type is only
                            // known from dataType. A failed read of the body goes to onError, and
                            // no other callback method is called for it.
                            raw = GSON.fromJson(body.string(), new TypeToken<BaseResponse<JsonElement>>() {
                            }.getType());
                        } catch (IOException e) {
                            callback.onError(e);
                            return;
                        }
                        BaseResponse<Object> response = new BaseResponse<>();
                        response.setResponseStatus(raw.getResponseStatus());
                        response.setResponseCode(raw.getResponseCode());
                        response.setResponseMessage(raw.getResponseMessage());
                        response.setResponsePk(raw.getResponsePk());
                        // Data that is absent or JSON null is not converted and stays unset in the
                        // response.
                        if (raw.getResponseData() != null && !raw.getResponseData().isJsonNull()) {
                            response.setResponseData(GSON.fromJson(raw.getResponseData(), dataType));
                        }
                        // Example: status false with passFalse true and dataOnly true goes to
                        // onSuccess with the data, which may be null. Status false with passFalse
                        // false goes to onStatusFalse with the code, whatever dataOnly says.
                        if (!response.getResponseStatus() && !passFalse) {
                            callback.onStatusFalse(response.getResponseCode());
                        } else if (dataOnly) {
                            callback.onSuccess(response.getResponseData());
                        } else {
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
                }));
    }

    protected void get(String path, Map map, Class<?> dataType, boolean dataOnly, boolean passFalse, HttpCallback callback) {
        // Exceptions from building the query or the call reach callback.onError here instead of
        // the caller; post and put have no such guard.
        try {
            send(getApiService().getQueryJson(path, RequestHelper.encodeQuery(map)), dataType, dataOnly, passFalse,
                    callback);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    protected void post(String path, Map map, Class<?> dataType, boolean dataOnly, boolean passFalse, HttpCallback callback) {
        send(getApiService().postBody(path, RequestHelper.createJsonBody(map)), dataType, dataOnly, passFalse, callback);
    }

    protected void put(String path, Map map, Class<?> dataType, boolean passFalse, HttpCallback callback) {
        // dataOnly is always false here, so onSuccess of a put always gets the whole BaseResponse.
        send(getApiService().putBody(path, RequestHelper.createJsonBody(map)), dataType, false, passFalse, callback);
    }

    public void onDestroy() {
        clearSubscriptions();
    }
}
