/*
 * Sends the HTTP requests behind the personal-info and authentication screens through the shared
 * API service, and passes each result to one of the callback interfaces declared at the end of the
 * class. Every request method builds an Rx chain that runs the call on the io scheduler, delivers
 * results on the Android main thread, and adds the resulting Subscription to the collection
 * returned by getSubscriptions(). The response body is read as a string and either handed over raw
 * to a StringResultCallback or parsed, with Gson or RequestUtil.parseResponse, into typed results.
 * The base URL is chosen by passing a key string to the service. Failure codes differ from method
 * to method, so each callback's codes must be read against the method that drives it. The logo
 * upload compresses and Base64-encodes a local image, measures it, and then posts it.
 */
package com.daldaro.basefeature.modules.personalinfo;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.entity.bean.BaseResponse;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.entity.CustomerInfoEntity;
import com.daldaro.basefeature.modules.entity.DiseaseEntity;
import com.daldaro.basefeature.modules.entity.SurgeryLeftEntity;
import com.daldaro.basefeature.modules.entity.SurgeryTwoEntity;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.retrofithttputil.Base64Util;
import com.daldaro.common.log.Logger;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 类描述：认证相关页面model层
 */
public class PersonalInfoPresenter extends BaseModel {

    /**
     * 根据传过来的路径请求数据
     *
     * @param action   为 "SelectNorsazaAddress" 时使用 AuthBaseUrl，否则使用 AllinBaseUrl
     * @param path     接口地址路径
     * @param params   请求参数
     * @param callback 回调
     */
    public void requestByPath(final String action, String path, Map<String, Object> params, final StringResultCallback callback) {
        // Every action except "SelectNorsazaAddress" keeps the default base URL key. A null action
        // throws NullPointerException here, because switch on a String calls hashCode.
        String baseUrl = "AllinBaseUrl";
        switch (action) {
            case "SelectNorsazaAddress":
                baseUrl = "AuthBaseUrl";
                break;

        }


        // encodeQuery can throw UnsupportedEncodingException before any Observable exists. In that
        // case the catch below only prints the stack trace, no request is sent, and the callback
        // gets neither onStart nor onFailure.
        try {
            // The returned Subscription joins the same collection from getSubscriptions() that
            // every other request in this class uses.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl(path, RequestHelper
                    .encodeQuery(params), baseUrl)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        // This doOnSubscribe sits after subscribeOn, so onStart runs on the thread
                        // that calls requestByPath, before the request itself starts on the io
                        // scheduler.
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody body) {
                            try {
                                // string() reads the whole body into memory and consumes it, so
                                // the body can be read only this one time.
                                String json = body.string();
                                callback.onSuccess(json);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed body read is reported through the same onFailure as a
                                // transport failure, so the caller cannot tell the two apart.
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ResponseSubscriber's own error handling runs first, and only then is
                            // the caller told through onFailure.
                            super.onError(e);
                            callback.onFailure();
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * 查询 customer/patent 列表
     *
     * @param params
     * @param callback
     */
    public void loadPatentList(Map<String, Object> params, final StringResultCallback callback) {
        try {
            // The fixed path uses getQueryJson without a base-URL key, unlike requestByPath, so
            // the service's default base URL applies.
            getSubscriptions().add(getApiService().getQueryJson("customer/patent/v3/getMapList", RequestHelper
                    .encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody body) {
                            try {
                                String json = body.string();
                                // The raw JSON is passed on unparsed, so the caller decides what a
                                // success or failure response means.
                                callback.onSuccess(json);
                            } catch (IOException e) {
                                // A failed body read here only prints the stack trace. The
                                // callback gets neither onSuccess nor onFailure.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure();
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * 加载用户认证信息
     *
     * @param params
     * @param callback
     */
    public void loadCustomerAuth(Map<String, Object> params, final CustomerInfoCallback callback) {
        try {
            // This request goes to the host selected by the "AllinCustomerApiBaseUrl" key, not to
            // the key used by requestByPath.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl("customer/auth/v1/getCustomerAuth", RequestHelper
                    .encodeQuery(params), "AllinCustomerApiBaseUrl")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody body) {
                            try {
                                String json = body.string();
                                // The anonymous TypeToken subclass keeps the full generic type
                                // BaseResponse<CustomerInfoEntity> at runtime. A plain class
                                // literal would lose the type argument to erasure. A new Gson is
                                // built on every response.
                                BaseResponse<CustomerInfoEntity> baseResponse = new GsonBuilder().create()
                                        .fromJson(json, new TypeToken<BaseResponse<CustomerInfoEntity>>() {
                                        }.getType());

                                // A false response status is reported as onFailure(0). A transport
                                // failure is reported as onFailure(1), so callers can use the code
                                // to tell them apart.
                                if (baseResponse.isResponseStatus()) {
                                    // Only the single DataListBean from getData_list reaches the
                                    // caller. The rest of the response wrapper is dropped.
                                    callback.onSuccess(baseResponse.getResponseData().getData_list());
                                } else {
                                    callback.onFailure(0);
                                }

                            } catch (IOException e) {
                                // If the body cannot be read, the stack trace is printed and the
                                // callback receives nothing after onStart.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure(1);
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取擅长疾病
     */
    public void loadDiseaseList(Map<String, Object> params, final DiseaseCallback callback) {

        try {
            // This chain has no doOnSubscribe, which matches DiseaseCallback having no onStart
            // method.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl("comm/data/illness/v1/getMapList", RequestHelper
                    .encodeQuery(params), "AuthBaseUrl")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody body) {
                            try {
                                String json = body.string();
                                BaseResponse<DiseaseEntity> baseResponse = new GsonBuilder().create()
                                        .fromJson(json, new TypeToken<BaseResponse<DiseaseEntity>>() {
                                        }.getType());

                                // With a true status, data is delivered only when the response
                                // code is the empty string. "fail" maps to onFailure(0), and any
                                // other code produces no callback at all.
                                if (baseResponse.isResponseStatus()) {
                                    switch (baseResponse.getResponseCode()) {
                                        case "":
                                            callback.onSuccess(baseResponse.getResponseData().getData_list());
                                            break;
                                        case "fail":
                                            callback.onFailure(0);
                                            break;
                                    }
                                } else {
                                    // A false status here gives onFailure(1), the same code as a
                                    // transport error. In loadCustomerAuth a false status gives 0
                                    // instead, so codes cannot be compared across methods.
                                    callback.onFailure(1);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure(1);
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传个人经历logo
     */
    public void uploadLogo(final Context context, ImageMedia info, final LogoUploadCallback callback) {
        // A null image is reported at once as onFailure(3), and no request is made.
        if (info != null) {
            // The image is compressed to at most 1200 by 1200 pixels at quality 80 before anything
            // is read from it. The later steps work on the compressed file, not the original.
            info.compress(new com.bilibili.boxing.utils.compress.Compressor.Builder(context).setMaxWidth(1200f).setMaxHeight(1200f).setQuality(80).build(), 262144);

            // The path is read after info.compress(...) is called, and this order is kept on purpose.
            final String filePath = info.getCompressPath();
            // For a compressed path ending in "/cache/a.jpg", extName becomes "jpg".
            final String fileExtension = getFileExtension(filePath);
            Logger.log("--------------", filePath);
            String fileStr = null;
            try {
                // If the file cannot be found, fileStr stays null, and the request is still sent
                // with a null fileContent.
                fileStr = Base64Util.encode(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            //只解码尺寸，用于上传图片的宽高
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth
            // and outHeight, so no pixel memory is allocated. Android sets both to -1 when the
            // file cannot be decoded.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, opts);

            Map<String, Object> params = RequestUtil.buildRequestParams();
            // The logo is tied to the current user's id from AbstractUserControl.
            params.put("refId", new AbstractUserControl().getUserId());
            params.put("extName", fileExtension);
            params.put("fileContent", fileStr);
            params.put("logoHeight", opts.outHeight);
            params.put("logoWidth", opts.outWidth);
            // logoType, logoSpec and isValid are sent as fixed strings and are not derived from
            // the image.
            params.put("logoType", "4");
            params.put("logoSpec", "0");
            params.put("isValid", "1");

            // The parameters are posted as a JSON body to the host selected by
            // "AllinPictureApiBaseUrl".
            getSubscriptions().add(this.getApiService().postBodyWithBaseUrl("comm/data/logo/url/v1/create", RequestHelper.createJsonBody(params), "AllinPictureApiBaseUrl").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    callback.onStart();
                }
            }).subscribe(new ResponseSubscriber() {
                @Override
                public void onNext(Object o) {
                    parseBody((ResponseBody) o);
                }

                public void parseBody(ResponseBody responseBody) {
                    try {
                        String json = responseBody.string();
                        Logger.log("-------------", json);
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(json);
                        if (baseResponseObject.getResponseStatus()) {
                            if (baseResponseObject.getResponseData() != null && null != baseResponseObject.getResponseData().get("logoUrl")) {
                                callback.onSuccess((String) baseResponseObject.getResponseData().get("logoUrl"));
                            } else {
                                // Without a logoUrl the caller gets the local compressed path
                                // instead, through the same onSuccess(String). The argument alone
                                // does not show whether the image now has a remote URL.
                                callback.onSuccess(filePath);
                            }
                        } else {
                            callback.onFailure(0);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    throwable.printStackTrace();
                    // A transport error and a false status both report code 0, so this callback
                    // cannot tell them apart.
                    callback.onFailure(0);
                }
            }));
        } else {
            // Code 3 is used only for a null ImageMedia. It does not overlap with the 0 used for
            // request failures.
            callback.onFailure(3);
        }
    }

    /**
     * Returns everything after the last dot. "a.b.png" gives "png". A name with no dot gives
     * lastIndexOf -1, so substring(0) returns it whole, as "photo" gives "photo". A dot in a
     * directory name leaks through, so "/dir.v2/file" gives "v2/file".
     */
    public static String getFileExtension(String fileName) {
        if (!TextFormatUtils.isNullOrEmpty(fileName)) {
            return fileName.substring(fileName.lastIndexOf('.') + 1);
        } else {
            // When TextFormatUtils.isNullOrEmpty reports true, the empty string is returned, so a
            // null filePath gives extName "".
            return "";
        }
    }

    /**
     * 个人信息子修改
     */
    public void updateBaseInfo(Map<String, Object> params, final UpdateInfoCallback callback) {
        // There is no try block here because putBodyWithBaseUrl with createJsonBody declares no
        // UnsupportedEncodingException, unlike encodeQuery in the GET methods.
        getSubscriptions().add(getApiService().putBodyWithBaseUrl("customer/auth/v1/updateBaseinfo", RequestHelper
                .createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        callback.onStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        parseBody((ResponseBody) o);
                    }

                    public void parseBody(ResponseBody body) {
                        try {
                            // The body is read and parsed in one step. A false status and a
                            // transport failure both report onFailure(0).
                            BaseResponseObject responseObject = RequestUtil.parseResponse(body.string());
                            if (responseObject.getResponseStatus()) {
                                // A true status is the only success signal, and onSuccess carries
                                // no data, so the responseData of the update is never read.
                                callback.onSuccess();
                            } else {
                                callback.onFailure(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure code 0 is the only code UpdateInfoCallback ever receives.
                        callback.onFailure(0);
                    }
                }));

    }


    /**
     * 基础的
     *
     * @param pp       接口地址路径
     * @param params   请求参数
     * @param callback 回调
     */
    public void requestRaw(String pp, Map params, final StringResultCallback callback) {
        try {
            // The caller supplies the path. The service's default base URL applies because no
            // base-URL key is passed. The parameter map is a raw Map.
            getSubscriptions().add(getApiService().getQueryJson(pp, RequestHelper
                    .encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody body) {
                            try {
                                String json = body.string();
                                // On success the whole body string is passed unparsed, exactly as
                                // in loadPatentList.
                                callback.onSuccess(json);
                            } catch (IOException e) {
                                // A failed body read here gives neither onSuccess nor onFailure.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure();
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * 科室项目
     */

    public void loadSurgeryLeft(Map<String, Object> params, final SurgeryLeftCallback callback) {
        try {
            // The search path is fixed and goes to the host selected by "AuthBaseUrl", the same
            // key as the disease list.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl("comm/data/specialty/v1/getMapSearchList", RequestHelper
                    .encodeQuery(params), "AuthBaseUrl")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                BaseResponse<SurgeryLeftEntity> baseResponse = new GsonBuilder().create()
                                        .fromJson(json, new TypeToken<BaseResponse<SurgeryLeftEntity>>() {
                                        }.getType());

                                // A false status and the "fail" code both give onFailure(0).
                                // Transport errors give onFailure(1).
                                if (baseResponse.isResponseStatus()) {
                                    // A response code other than "" or "fail" matches no case, so
                                    // the callback gets only onStart for that request. A null code
                                    // throws NullPointerException, because switching on a String
                                    // calls hashCode.
                                    switch (baseResponse.getResponseCode()) {
                                        case "":
                                            // This entity exposes its list through getDataList
                                            // rather than getData_list.
                                            callback.onSuccess(baseResponse.getResponseData().getDataList());
                                            break;
                                        case "fail":
                                            callback.onFailure(0);
                                            break;
                                    }
                                } else {
                                    callback.onFailure(0);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure(1);
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 项目列表
     * 机构科室
     *
     * @param url
     * @param itemParam
     * @param callback
     */
    public void loadSurgeryTwo(String url, Map<String, Object> itemParam, final SurgeryTwoCallback callback) {

        try {
            // Only the path varies here. The base URL is always the "AuthBaseUrl" key, so callers
            // can switch between endpoints on that host through url alone.
            getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl(url, RequestHelper
                    .encodeQuery(itemParam), "AuthBaseUrl")
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            callback.onStart();
                        }
                    })
                    .subscribe(new ResponseSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            parseBody((ResponseBody) o);
                        }

                        public void parseBody(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                BaseResponse<SurgeryTwoEntity> baseResponse = new GsonBuilder().create()
                                        .fromJson(json, new TypeToken<BaseResponse<SurgeryTwoEntity>>() {
                                        }.getType());

                                // A false status and a "fail" code both give onFailure(0). A
                                // transport failure gives onFailure(1). Any code other than "" and
                                // "fail" produces no callback.
                                if (baseResponse.isResponseStatus()) {
                                    switch (baseResponse.getResponseCode()) {
                                        case "":
                                            // On an empty response code the list from getDataList
                                            // goes straight to the caller.
                                            callback.onSuccess(baseResponse.getResponseData().getDataList());
                                            break;
                                        case "fail":
                                            callback.onFailure(0);
                                            break;
                                    }
                                } else {
                                    callback.onFailure(0);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.onFailure(1);
                        }
                    }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Used only by loadDiseaseList. It receives onFailure(0) for a "fail" code, and onFailure(1)
     * for a false status or a transport error.
     */
    public interface DiseaseCallback {

        void onSuccess(ArrayList<DiseaseEntity.DataListBean> dataListBeans);

        void onFailure(int code);

    }


    /**
     * Used by loadCustomerAuth. Code 0 means the server answered with a false status, and code 1
     * means the request itself failed.
     */
    public interface CustomerInfoCallback {

        void onStart();

        /**
         * Only the single DataListBean from the response reaches the caller, not the wrapper
         * around it.
         */
        void onSuccess(CustomerInfoEntity.DataListBean dataBean);

        void onFailure(int code);

    }


    /**
     * Used by uploadLogo. onSuccess receives either the server's logoUrl or the local compressed
     * path. onFailure receives 0 for request or status failures and 3 when no image was given.
     */
    public interface LogoUploadCallback {

        void onStart();

        void onSuccess(String url);

        void onFailure(int code);
    }


    /**
     * Used by updateBaseInfo. onSuccess means the server reported a true status, and onFailure
     * receives only code 0.
     */
    public interface UpdateInfoCallback {

        void onStart();

        void onSuccess();

        void onFailure(int code);
    }


    //科室

    public interface SurgeryLeftCallback {

        void onStart();

        /**
         * Receives the list from getDataList of a SurgeryLeftEntity response when the status is
         * true and the code is empty.
         */
        void onSuccess(ArrayList<SurgeryLeftEntity.DataListBean> dataListBeans);

        /**
         * Code 0 covers both a false status and a "fail" code. Code 1 is a transport error.
         */
        void onFailure(int code);

    }


    /**
     * Used by loadSurgeryTwo. Its codes follow the same pattern as SurgeryLeftCallback: 0 for a
     * false status or "fail", and 1 for a transport error.
     */
    public interface SurgeryTwoCallback {

        void onStart();

        /**
         * Receives the list from getDataList of a SurgeryTwoEntity response on a true status with
         * an empty code.
         */
        void onSuccess(ArrayList<SurgeryTwoEntity.DataListBean> dataListBeans);

        void onFailure(int code);

    }


    /**
     * onSuccess receives the raw response text. onFailure carries no code, so every failure looks
     * the same to the caller.
     */
    public interface StringResultCallback {

        void onSuccess(String dataBean);

        /**
         * Called from doOnSubscribe in requestByPath, loadPatentList and requestRaw, on the
         * caller's thread, before the request runs.
         */
        void onStart();

        /**
         * Each of the three methods calls this after a transport error. Only requestByPath also
         * calls it when reading the body fails.
         */
        void onFailure();
    }

}
