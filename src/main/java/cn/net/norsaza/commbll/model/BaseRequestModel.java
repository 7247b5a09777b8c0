/*
 * Posts the given map as a JSON body to the browse-log endpoint on the io scheduler and reports
 * the reply on the main thread. A true status passes the whole BaseResponse to onSuccess, not only
 * its data. A false status calls onStatusFalse, and errors go to onError. The subscription is kept
 * in mSubscriptions.
 */
package cn.net.norsaza.commbll.model;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a browse log record (BrowseLogReporter builds it) to the log service.
 */
public class BaseRequestModel extends ApiProvider {

    public BaseRequestModel() {
        // ApiProvider's setup runs before fetchData uses primaryApi.
        onCreate();
    }

    public void fetchData(Map request, final HttpCallback callback) {
        mSubscriptions.add(primaryApi.createBrowseLog(RequestHelper.createJsonBody(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        if (response.getResponseStatus()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onStatusFalse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                }));
    }
}
