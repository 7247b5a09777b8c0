/*
 * Gives presenter subclasses ready Retrofit proxies of ApiService2 and one way to run their calls.
 * onCreate fills the five protected proxy fields from RetrofitHelper, so it must run before any
 * field is read, since each is null until then. newPrimaryApi and newSecondaryApi build a fresh
 * download proxy per call that reports to the given ProgressListener. request subscribes an
 * Observable off the main thread and records the subscription in the inherited mSubscriptions.
 */
package cn.net.norsaza.comm.api;

import cn.net.norsaza.comm.entity.BaseResponse;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.BasePresenter;

import rx.Observable;

public class ApiProvider extends BasePresenter
{
    /**
     * Each field holds a proxy from a different RetrofitHelper factory, so the same ApiService2
     * call can run through any of five configurations.
     */
    protected ApiService2 primaryApi = null;
    protected ApiService2 secondaryApi = null;
    protected ApiService2 tertiaryApi = null;
    protected ApiService2 quaternaryApi = null;
    protected ApiService2 quinaryApi = null;

    @Override
    public void onCreate()
    {
        primaryApi= RetrofitHelper.getInstance().createPrimaryService(ApiService2.class);
        secondaryApi= RetrofitHelper.getInstance().createSecondaryService(ApiService2.class);
        tertiaryApi= RetrofitHelper.getInstance().createTertiaryService(ApiService2.class);
        quaternaryApi= RetrofitHelper.getInstance().createQuaternaryService(ApiService2.class);
        quinaryApi= RetrofitHelper.getInstance().createQuinaryService(ApiService2.class);
    }

    /**
     * Nothing is stored: each call yields a new proxy bound to this listener, so callers keep the
     * returned instance.
     */
    protected ApiService2 newPrimaryApi(ProgressListener progressListener)
    {
        return RetrofitHelper.getInstance().createPrimaryDownloadService(ApiService2.class,progressListener);
    }

    protected ApiService2 newSecondaryApi(ProgressListener progressListener)
    {
        return RetrofitHelper.getInstance().createSecondaryDownloadService(ApiService2.class,progressListener);
    }

    /**
     * Sends the request on the io thread and hands the whole response, completion or error to the callback on the
     * main thread.
     */
    protected void request(Observable<? extends BaseResponse> observable, final HttpCallback callback) {
        mSubscriptions.add(observable
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        callback.onSuccess(o);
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
}
