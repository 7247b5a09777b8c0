/*
 * Issues three requests against the inherited primaryApi, each posting its parameter map as a JSON
 * body built by RequestHelper.createJsonBody. Each call runs on the RxJava I/O scheduler, results
 * arrive on the Android main thread, and each Subscription is kept in the inherited
 * mSubscriptions. Every emitted response reaches the caller's onSuccess whatever its status flag,
 * followed by onCompleted. Failures arrive through onError instead.
 */
package cn.net.norsaza.modules.authentication.presenter;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyLoginPresenter extends ApiProvider {

    /**
     * Runs ApiProvider.onCreate at construction, so its set-up has happened before the first
     * request.
     */
    public ThirdPartyLoginPresenter() {
        onCreate();
    }

    /**
     * Sends params to primaryApi.wechatLogin; the payload stays BaseResponse<Object>, so the
     * caller unpacks the data itself.
     */
    public void loginWithWechat(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.wechatLogin(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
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
                            // Casting to raw BaseResponse and passing it to a generically typed
                            // parameter is unchecked, so nothing verifies the payload type at this
                            // point.
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<Object> response) {
                            callback.onSuccess(response);
                        }
                    }));
        } catch (Exception ignored) {
            // Catches anything thrown while building the JSON body or subscribing; the trace is
            // printed and the callback receives no call at all.
            ignored.printStackTrace();
        }
    }

    /**
     * Sends params to primaryApi.wechatLinkLogin; only this method types the payload as
     * WechatLinkLoginBase, though the cast is just as unchecked as in loginWithWechat.
     */
    public void bindWechatLogin(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.wechatLinkLogin(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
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

                        public void handleResponse(BaseResponse<WechatLinkLoginBase> response) {
                            callback.onSuccess(response);
                        }
                    }));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Takes a HashMap rather than a Map but otherwise matches loginWithWechat, posting to
     * primaryApi.thirdPartyBind.
     */
    public void requestThirdPartyBind(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.thirdPartyBind(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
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
                            callback.onSuccess(response);
                        }
                    }));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
