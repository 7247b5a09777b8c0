/*
 * Runs the app's own server requests: the update check, the PDF plug-in query and two apk
 * downloads. Each request goes out on the io scheduler and reports on the main thread through an
 * HttpCallback, and its subscription is kept in mSubscriptions. Data replies pass through
 * DataSubscriber. Downloads are streamed to a fixed file by save before the callback gets the
 * File. Browse records are converted and handed to BrowseLogReporter.
 */
package cn.net.norsaza.commbll.model;

import android.content.Context;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.commbll.browse.BrowseLogReporter;
import cn.net.norsaza.commbll.model.entity.BrowseLog;
import cn.net.norsaza.commbll.model.entity.PdfPlugListData;
import cn.net.norsaza.commbll.model.entity.UpdateEntity;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The app's own data: the browse log of the login screens, the app update and its apk, the PDF reader plug-in and
 * its apk.
 */
public class AppDataModel extends ApiProvider {

    public AppDataModel() {
        // ApiProvider's setup runs before any method uses primaryApi or mSubscriptions.
        onCreate();
    }

    /** Sends a browse record of the login and profile screens through the app's browse log. */
    public void uploadBrowseLog(com.daldaro.basefeature.common.entity.BrowseLog log, Context context) {
        // Copies the base-feature record into the app's own BrowseLog. The numeric browse type
        // becomes a String, and finish stays false.
        BrowseLog record = new BrowseLog();
        record.setBrowseType(String.valueOf(log.getBrowseType()));
        record.setBrowseUrl(log.getBrowseUrl());
        record.setOpenTime(log.getOpenTime());
        record.setOpDesc(log.getOpDesc());
        BrowseLogReporter.upload(record);
    }

    /** The newest app version that the server offers. */
    public void checkUpdate(final HttpCallback callback) {
        // An exception thrown while building the request goes to onError instead of the caller.
        // Network failures reach onError through the subscriber.
        try {
            mSubscriptions.add(primaryApi.getVersionUpdate(RequestHelper.encodeQuery(RequestParams.create()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataSubscriber<UpdateEntity>(callback)));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** The PDF reader plug-in that the server offers. */
    public void loadPdfPlugList(final HttpCallback<PdfPlugListData> callback) {
        try {
            mSubscriptions.add(primaryApi.getPdfPlugListV2(RequestHelper.encodeQuery(RequestParams.create()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataSubscriber<PdfPlugListData>(callback)));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Downloads the PDF reader plug-in to StoragePaths.pdfPlugDir/pdfApkPlug.apk. */
    public void downloadPdfApk(String url, ProgressListener progress, HttpCallback callback) {
        // The name is fixed, so each download overwrites the previous plug-in apk.
        download(url, new File(StoragePaths.pdfPlugDir, "pdfApkPlug.apk"), progress, callback);
    }

    /** Downloads the app's new apk to StoragePaths.apkDir/NorsaZa.apk. */
    public void downloadNorsaZaApk(String url, ProgressListener progress, HttpCallback callback) {
        // The name is fixed as well; FileOutputStream truncates any earlier NorsaZa.apk.
        download(url, new File(StoragePaths.apkDir, "NorsaZa.apk"), progress, callback);
    }

    private void download(String url, final File target, ProgressListener progress, final HttpCallback callback) {
        Observable<ResponseBody> body;
        try {
            // The progress listener is passed to newPrimaryApi for this request. If the request
            // can't be built, the error is reported and nothing is subscribed.
            body = newPrimaryApi(progress).fetchUrl(url);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        mSubscriptions.add(body
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, File>() {
                    @Override
                    public File call(ResponseBody responseBody) {
                        return save(responseBody, target);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<File>() {
                    @Override
                    public void onNext(File file) {
                        // Receives the target file after it has been fully written.
                        callback.onSuccess(file);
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

    private static File save(ResponseBody body, File target) {
        // Creates the plug-in or apk directory if it is missing.
        target.getParentFile().mkdirs();
        // Both streams are closed on success and on failure. The body is copied in 8 KB chunks
        // until read returns -1.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Removes a partly written file. The rethrown RuntimeException makes RxJava's map pass
            // the error to onError.
            target.delete();
            throw new RuntimeException(e);
        }
        return target;
    }

    /** Hands the data of a true status to onSuccess, a false status to onStatusFalse. */
    private static class DataSubscriber<T> extends ResponseSubscriber<BaseResponse<T>> {
        private final HttpCallback callback;

        DataSubscriber(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNext(BaseResponse<T> response) {
            // A false status gives onStatusFalse and no data. In either case onCompleted follows
            // when the stream ends.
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
    }
}
