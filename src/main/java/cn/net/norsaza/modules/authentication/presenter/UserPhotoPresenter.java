/*
 * Fetches user photo data from primaryApi.getUserPhoto using query-encoded parameters, running on
 * the RxJava I/O scheduler and delivering on the Android main thread. Rather than passing the
 * response through, it unwraps a successful reply to its first list entry and reports a failed
 * status by its response code.
 */
package cn.net.norsaza.modules.authentication.presenter;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.rep.UserPhotoBase;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

public class UserPhotoPresenter extends ApiProvider {

    public UserPhotoPresenter() {
        onCreate();
    }

    public void requestUserPhoto(Map params, final HttpCallback callback) {
        try {
            mSubscriptions.add(primaryApi.getUserPhoto(RequestHelper.encodeQuery(params))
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

                        public void handleResponse(BaseResponse<UserPhotoBase> response) {
                            // A true status passes only data_list.get(0), not the BaseResponse, to
                            // onSuccess. The list must hold at least one entry, or get(0) throws
                            // IndexOutOfBoundsException instead of reaching the callback.
                            if (response.getResponseStatus()) {
                                callback.onSuccess(response.getResponseData().getData_list().get(0));
                            } else {
                                // A false status passes the server's response code to
                                // onStatusFalse, so the caller can branch on it.
                                callback.onStatusFalse(response.getResponseCode());
                            }
                        }
                    }));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
