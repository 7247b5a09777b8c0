/*
 * Downloads the body at a URL, hands it to a DownloadCallback to save, then lets a
 * DownloadSubscriber receive the stream on the main thread. The constructor calls onCreate itself,
 * so a new instance is usable at once. Each fetch builds a fresh DownloadService proxy and
 * registers its subscription in the inherited mSubscriptions.
 */
package cn.net.norsaza.comm.api;

import com.daldaro.common.retrofithttputil.rxbus.download.DownloadCallback;
import com.daldaro.common.retrofithttputil.rxbus.download.DownloadSubscriber;
import com.daldaro.common.retrofithttputil.rxbus.download.api.DownloadService;
import com.daldaro.common.retrofithttputil.params.BasePresenter;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RawBodyLoader extends BasePresenter
{
    public RawBodyLoader()
    {
        onCreate();
    }
    public void fetchRawBody(String url,final DownloadCallback<ResponseBody> callback)
    {
        // The first observeOn keeps doOnNext on an io thread, so callback.saveFile writes the body
        // before the switch to the main thread.
        mSubscriptions.add(createRawService().download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Action1()
                {
                    @Override
                    public void call(Object body)
                    {
                        saveBody((ResponseBody)body);
                    }
                    public void saveBody(ResponseBody body)
                    {
                        callback.saveFile(body);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadSubscriber<>(callback)));

    }

    /**
     * Rebuilt on every fetch rather than cached.
     */
    private DownloadService createRawService()
    {
        return RetrofitHelper.getInstance().createSecondaryFileDownloadService(DownloadService.class);
    }
}
