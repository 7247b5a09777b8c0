/*
 * Uploads one local photo as an attachment. The file is read, Base64-encoded and wrapped together
 * with an upload type and extension in a JSON body that is posted through primaryApi. The request
 * runs on the io scheduler and its result is delivered on the Android main thread. The callback
 * receives the new record's primary key on success, onStatusFalse when the server reports a failed
 * status, or onError on a transport or encoding failure. The constructor calls the inherited
 * onCreate before any upload can run.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.upload;

import android.text.TextUtils;

import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.body.ProgressRequestBody;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Map;

public class PhotoUploader extends ApiProvider {
    public PhotoUploader() {
        onCreate();
    }

    // Uploads the photo file as a Base64-encoded jpg attachment
    public void uploadPhoto(final PhotoWallModel photoWallModel, final HttpCallback httpCallback, final ProgressListener prositr) {
        String path = photoWallModel.getPhotoUrl();
        String base64 = FileUtil.encodeFileBase64(new File(path));
        // The extension is fixed to "jpg" whatever the file really is, so in the check below only
        // an empty Base64 result can fail.
        String suffix = "jpg";
        // The base map from createParams(null) gets the three upload keys added on top of it.
        Map map = RequestParams.createParams(null);
        // If encoding gives an empty string, no request is sent and onError is called instead.
        if (!TextUtils.isEmpty(suffix) && !TextUtils.isEmpty(base64)) {
            map.put("uploadType", 1);
            map.put("extName", suffix);
            map.put("fileContent", base64);
            String json = (new GsonBuilder()).create().toJson(map);
            ProgressRequestBody body = new ProgressRequestBody(json.getBytes(), prositr);
            // Subscribing on io and observing on the main thread lets the callback methods touch
            // the UI directly.
            this.primaryApi.createSuggestionAttachment(body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                @Override
                public void onNext(Object bobj) {
                    // The cast assumes that primaryApi emits BaseResponseObject items.
                    BaseResponseObject bo = (BaseResponseObject) bobj;
                    this.handleResponse(bo);
                }

                public void handleResponse(BaseResponseObject bo) {
                    Logger.info("FeedbackModel", "submitPicAttachmentresponse" + GsonUtil.toJson(bo));
                    // A true status yields the server's primary key for the stored attachment, and
                    // any other status ends in onStatusFalse without an id.
                    if(bo.getResponseStatus()) {
                        long id = bo.getResponsePk();
                        httpCallback.onSuccess(id);
                    } else {
                        httpCallback.onStatusFalse();
                    }

                }

                @Override
                public void onError(Throwable t) {
                    httpCallback.onError(t);
                }
            });
        } else {
            httpCallback.onError(new Exception("Photo file could not be encoded: " + path));
        }
    }
}
