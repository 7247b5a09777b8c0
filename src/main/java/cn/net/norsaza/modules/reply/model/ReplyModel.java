/*
 * Builds and sends review submissions and picture uploads for the reply module. prepareReview
 * stores a request map in the params field and submitReview posts that stored map, so
 * prepareReview has to run first, and each call replaces the earlier map. uploadPicture works on
 * its own: it Base64-encodes a local image, posts it as JSON with a progress listener attached to
 * the body, and passes the server's primary key to the callback. Every request subscribes on an io
 * thread and delivers its results on the Android main thread.
 */
package cn.net.norsaza.modules.reply.model;

import android.text.TextUtils;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.retrofithttputil.body.ProgressRequestBody;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.Map;

public class ReplyModel extends ApiProvider {

    /**
     * Written only by prepareReview and read by submitReview; it is null until prepareReview has
     * run once.
     */
    private Map<String, Object> params;

    public ReplyModel() {
        onCreate();
    }

    public void prepareReview(String customerId,//用户ID
                              String reviewType,//评论类型
                              String refId,//关联对象ID
                              String parentId,//父评论ID，为空时传0
                              String reviewContent,//评论内容
                              String pictureIds,//图片ID
                              String refBelongId) {
        // This local map shadows the field and is stored in it only after every key is filled.
        Map<String, Object> params = RequestParams.create();

        params.put("customerId", customerId);
        params.put("reviewContent", reviewContent);
        params.put("refId", refId);
        // A null reviewType throws NullPointerException here. Type "3" is sent as the integer 1
        // together with refBelongId. Any other type is sent as the given string and refBelongId is
        // left out, so for "2" the map holds reviewType "2" and has no refBelongId key.
        if (reviewType.equals("3")) {//类型3按类型1提交，并带上refBelongId
            params.put("refBelongId", refBelongId);
            params.put("reviewType", 1);
        } else {
            params.put("reviewType", reviewType);
        }

        // A blank parentId becomes "0", the value the parameter comment asks for when there is no
        // parent.
        if (StringUtils.isValid(parentId)) {
            params.put("parentId", parentId);
        } else {
            params.put("parentId", "0");
        }
        // When pictureIds is empty the key is left out of the map, not sent as an empty value.
        if (!TextUtils.isEmpty(pictureIds)) {
            params.put("pictureIds", pictureIds);
        }

        params.put("isValid", "1");
        this.params = params;
    }

    public void submitReview(final HttpCallback callback) {
        // Posts the map stored by the last prepareReview. A true status passes the response data
        // to onSuccess, false calls onStatusFalse, and failures go to onError.
        primaryApi.addReview(RequestHelper.createJsonBody(params))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        BaseResponseObject response = (BaseResponseObject) o;
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponseObject response) {

                        Logger.debug("ReplyModel", "评论详情" + response);
                        if (response.getResponseStatus()) {
                            callback.onSuccess(response.getResponseData());
                        } else {
                            callback.onStatusFalse();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    public void uploadPicture(PhotoWallModel photo, final HttpCallback callback, final ProgressListener listener) {
        // The photo URL is treated as a local file path for reading and Base64 encoding.
        String imageUrl = photo.getPhotoUrl();
        //Base64编码
        String imageString = FileUtil.encodeFileBase64(new File(imageUrl));
        //参数
        Map<String, Object> params = RequestParams.create();

        if (!TextUtils.isEmpty("jpg")
                && !TextUtils.isEmpty(imageString)) {
            // The request is only sent when the Base64 string is non-empty. Otherwise callback
            // receives onError.
            params.put("uploadType", 1);
            params.put("extName", "jpg");
            params.put("fileContent", imageString);
            String json = new GsonBuilder().create().toJson(params);

            // The JSON string becomes bytes in the platform's default charset, and the request
            // body is given the listener along with those bytes.
            ProgressRequestBody requestBody = new ProgressRequestBody(json.getBytes(), listener);
            primaryApi.uploadAttachment(requestBody)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            BaseResponseObject response = (BaseResponseObject) o;
                            handleUpload(response);
                        }

                        public void handleUpload(cn.net.norsaza.comm.entity.BaseResponseObject response) {
                            Logger.debug("ReplyModel", "submitPicAttachmentresponse" + GsonUtil.toJson(response));
                            if (response.getResponseStatus()) {
                                // On success the callback gets the server's primary key as a long,
                                // not the response data.
                                long pk = response.getResponsePk();
                                callback.onSuccess(pk);
                            } else {
                                callback.onStatusFalse();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onError(e);
                        }
                    });
        } else {
            callback.onError(new IllegalStateException("picture content is empty: " + imageUrl));
        }
    }
}
