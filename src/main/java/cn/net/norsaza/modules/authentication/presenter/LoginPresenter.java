/*
 * Wraps eight endpoints of the inherited secondaryApi, from logins and registration to password
 * changes and logout, and reports each result to a caller-supplied HttpCallback. Every request
 * method follows one pattern. It encodes the parameter map as a JSON body or a URL query, runs the
 * call on RxJava's I/O scheduler, delivers on the Android main thread, and keeps the Subscription
 * in the inherited mSubscriptions. The anonymous ResponseSubscriber passes onCompleted and onError
 * through unchanged and turns each emitted item into onSuccess. Only logout looks at the response
 * status first.
 */
package cn.net.norsaza.modules.authentication.presenter;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.rep.CaosLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own; secondaryApi and mSubscriptions come from ApiProvider, and one
 * instance can have several requests pending at once.
 */
public class LoginPresenter extends ApiProvider {

    /**
     * Runs ApiProvider.onCreate at construction, so its set-up has happened before the first
     * request method is called.
     */
    public LoginPresenter() {
        onCreate();
    }

    /**
     * Posts params as a JSON body to secondaryApi.passwordLogin. On a normal run the callback gets
     * onSuccess with the whole BaseResponse and then onCompleted. If the call fails it gets
     * onError alone.
     */
    public void loginByPassword(HashMap params, final HttpCallback callback) {
        try {
            // subscribeOn(io) moves the network call off the caller's thread, and
            // observeOn(mainThread) brings every callback back to the UI thread, so the
            // HttpCallback may touch views directly. The returned Subscription joins the
            // presenter's other pending requests in mSubscriptions.
            mSubscriptions.add(secondaryApi.passwordLogin(RequestHelper.createJsonBody(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        // Both terminal events go straight to the callback; under RxJava's
                        // contract a stream ends with either onCompleted or onError, never both.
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
                            // The raw cast and the generic parameter of handleResponse are
                            // unchecked under erasure, so nothing verifies the payload type here;
                            // a mismatch only shows up where the caller reads the data.
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<LoginBase> response) {
                            callback.onSuccess(response);
                        }
                    }));
        } catch (Exception ignored) {
            // Reached when building the body or subscribing throws synchronously. The trace is
            // printed and the callback is never invoked, so the caller hears nothing in that case.
            ignored.printStackTrace();
        }
    }

    /**
     * Same flow as loginByPassword, except that params are URL-encoded as a query with encodeQuery
     * and sent to secondaryApi.caosLogin, and the payload is typed CaosLoginBase.
     */
    public void loginByCaos(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.caosLogin(RequestHelper.encodeQuery(params))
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

                        public void handleResponse(BaseResponse<CaosLoginBase> response) {
                            callback.onSuccess(response);
                        }
                    }));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Posts params as JSON to secondaryApi.register and passes every response to onSuccess
     * whatever its status flag, so the caller must check getResponseStatus itself.
     */
    public void registerAccount(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.register(RequestHelper.createJsonBody(params))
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

    /**
     * Sends params, URL-encoded as a query, to secondaryApi.checkValidEmail and forwards the raw
     * response to onSuccess.
     */
    public void resetPassword(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.checkValidEmail(RequestHelper.encodeQuery(params))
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

    /**
     * Posts params as JSON to secondaryApi.updateUnite, the same endpoint updatePassword uses, so
     * the two requests differ only in the params the caller supplies.
     */
    public void sendVerifyCode(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.updateUnite(RequestHelper.createJsonBody(params))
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

    /**
     * Posts params as JSON to secondaryApi.resetPassword and forwards the response unchanged.
     */
    public void checkAccount(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.resetPassword(RequestHelper.createJsonBody(params))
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

    /**
     * Same request as sendVerifyCode; onNext hands the cast response straight to onSuccess with no
     * handleResponse step, which gives the same result.
     */
    public void updatePassword(HashMap params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.updateUnite(RequestHelper.createJsonBody(params))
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
                            callback.onSuccess((BaseResponse) o);
                        }
                    }));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Query-encodes params for secondaryApi.accountLogout and, alone among these methods, sends
     * responses with a false status flag to onStatusFalse instead of onSuccess.
     */
    public void logout(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(secondaryApi.accountLogout(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }

                        public void handleResponse(BaseResponse response) {
                            // A true status gives onSuccess(response); a false one gives the
                            // no-argument onStatusFalse, so the caller receives no code or body on
                            // that path.
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            // Only UnsupportedEncodingException, which encodeQuery declares, is caught here. A
            // runtime exception thrown while subscribing reaches the caller, unlike in the other
            // methods, which catch Exception.
            e.printStackTrace();
        }
    }
}
