/*
 * Two request methods each turn a caller map into a JSON body, call one secondaryApi endpoint, and
 * relay the Rx events to an HttpCallback. Each request is subscribed on the io scheduler and
 * observed on the Android main thread, so every HttpCallback method runs on the main thread. The
 * Subscription goes into the inherited mSubscriptions, so whatever that container does when it is
 * cleared also applies to requests still pending.
 */
package cn.net.norsaza.modules.personalcenter.api;

import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.modules.entity.rep.CaosCustomerInfoBase;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

/**
 * Sends requests through the customer API (secondaryApi) with a caller-supplied parameter map. Results go to the
 * HttpCallback unchanged.
 */
public class CustomerInfoApi extends ApiProvider {

    /**
     * Runs the inherited onCreate at construction, before any request method can be called.
     */
    public CustomerInfoApi() {
        onCreate();
    }

    /**
     * The map is taken as it is and converted to a JSON body, so the caller decides every key. The
     * whole BaseResponse goes to onSuccess without any status check. A build failure is printed
     * and the callback is not called.
     */
    public void getCustomerRecords(Map map, final HttpCallback httpCallback) {
        try {
            mSubscriptions.add( secondaryApi.createCaosBinding(RequestHelper.createJsonBody(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            // handleResponse is a plain helper on the anonymous subscriber, not an
                            // override; onNext only delegates to it.
                            handleResponse(response);
                        }

                        public void handleResponse(BaseResponse response) {
                            httpCallback.onSuccess(response);
                        }

                        @Override
                        public void onCompleted() {
                            // Under the Rx contract, onCompleted follows a successful onNext and
                            // is not called after onError, so the callback sees onSuccess then
                            // onCompleted, or onError alone.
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
     * Same flow as getCustomerRecords, but calls loginCaosBaseInfo and types the reply as
     * BaseResponse<CaosCustomerInfoBase>. The whole wrapper goes to onSuccess with no status
     * check, and a failure while building the request is only printed.
     */
    public void getCustomerBaseInfo(Map map, final HttpCallback httpCallback) {
        try {
            mSubscriptions.add( secondaryApi.loginCaosBaseInfo(RequestHelper.createJsonBody(map))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<CaosCustomerInfoBase>>() {
                        @Override
                        public void onNext(BaseResponse response) {
                            handleResponse(response);
                        }

                        public void handleResponse(BaseResponse<CaosCustomerInfoBase> response) {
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
}
