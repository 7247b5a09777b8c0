/*
 * Wraps calls on the inherited primaryApi so that each load method serializes a request map, runs
 * the call on the RxJava io scheduler and delivers the result to a caller-supplied HttpCallback on
 * the Android main thread. Every subscription is added to the inherited mSubscriptions. The first
 * three methods unwrap the response: they pass only its data to onSuccess when the status flag is
 * true and call onStatusFalse otherwise. The last two encrypt the request with toEncryptedJson and
 * hand the whole BaseResponse to onSuccess without checking the status.
 */
package cn.net.norsaza.modules.home.department;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.modules.entity.DepartmentDirListBean;
import cn.net.norsaza.modules.entity.DepartmentInfoBean;
import cn.net.norsaza.modules.entity.TeacherRecommendListBean;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.util.ParamsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class DepartmentPresenter extends ApiProvider {

    /**
     * Runs the inherited onCreate once per instance, before any load method can use primaryApi or
     * mSubscriptions.
     */
    public DepartmentPresenter() {
        onCreate();
    }

    /**
     * Sends params as plain JSON to getSeriesList, so the caller must already have put every field
     * the request needs into the map, since nothing is added here.
     */
    public void loadDepartmentInfo(Map params, final HttpCallback callback) {
        try {
            // If toJson throws UnsupportedEncodingException, no request is made and the callback
            // receives nothing at all, not even onError or onCompleted.
            String requestJson = ParamsUtil.toJson(params);
            mSubscriptions.add(
                    primaryApi.getSeriesList(requestJson)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    // The cast assumes the stream emits BaseResponse objects; the
                                    // generic parameter of handleResponse is erased, so the
                                    // DepartmentInfoBean type is not checked here and a mismatch
                                    // only shows up where the caller uses the data.
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<DepartmentInfoBean> baseResponse) {
                                    // A true status sends only the payload to onSuccess, while a
                                    // false status calls onStatusFalse with no data; in both cases
                                    // onCompleted still runs if the stream then completes.
                                    if (baseResponse.getResponseStatus()) {
                                        callback.onSuccess(baseResponse.getResponseData());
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
                                    // The Throwable is forwarded unchanged; under the RxJava
                                    // contract onCompleted is not called after onError, so the
                                    // callback ends with one or the other.
                                    callback.onError(e);
                                }
                            })

            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求老师推荐列表数据
     */
    public void loadTeacherRecommend(Map params, final HttpCallback callback) {
        // Same flow as loadDepartmentInfo, but against getAuthCourseList, with the payload typed
        // as TeacherRecommendListBean.
        try {
            String requestJson = ParamsUtil.toJson(params);
            mSubscriptions.add(
                    primaryApi.getAuthCourseList(requestJson)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                // handleResponse is a plain method on the anonymous subscriber,
                                // not an override, so it is reached only through onNext.
                                public void handleResponse(BaseResponse<TeacherRecommendListBean> baseResponse) {
                                    if (baseResponse.getResponseStatus()) {
                                        callback.onSuccess(baseResponse.getResponseData());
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
                            })

            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the methods above, this one builds its own request: the caller supplies only
     * seriesId, and the current user's id from UserControl is added as customerId.
     */
    public void loadDepartmentDir(String seriesId,final HttpCallback callback){

        try {
            Map params = RequestParams.create();
            params.put("seriesId",seriesId);
            params.put("customerId", UserControl.getInstance().getUserId());

            // Common fields are merged after the two specific keys and before serialization, so
            // any key they share with seriesId or customerId would be overwritten by Map.put.
            RequestParams.addCommonParams(params);

            String requestJson = ParamsUtil.toJson(params);

            mSubscriptions.add(
                    primaryApi.getSeriesDirList(requestJson)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<DepartmentDirListBean> baseResponse) {
                                    if (baseResponse.getResponseStatus()) {
                                        // The payload is typed as DepartmentDirListBean, but as in
                                        // the other handlers the caller receives it through the
                                        // untyped onSuccess.
                                        callback.onSuccess(baseResponse.getResponseData());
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
                            })
            );

        } catch (UnsupportedEncodingException e) {
            // As in the first two methods, an encoding failure is only printed, so the caller is
            // never told the request was not sent.
            e.printStackTrace();
        }

    }

    /**
     * 三分钟简介
     */
    public void loadDepartmentSummary(Map params, final HttpCallback callback) {
        // The serialized params are encrypted with toEncryptedJson instead of plain JSON. The
        // catch takes any Exception, so a failure while encrypting or subscribing is only printed
        // and the callback is never called.
        try {
            String requestJsonAES = ParamsUtil.toEncryptedJson(params);
            mSubscriptions.add(
                    primaryApi.getDepartmentSummary(requestJsonAES)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<Object> baseResponse) {
                                    // The whole BaseResponse is passed, status included, so the
                                    // caller must check the status flag itself; this method never
                                    // calls onStatusFalse.
                                    callback.onSuccess(baseResponse);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拉取详情
     */
    public void loadDepartmentDetail(Map params, final HttpCallback callback) {
        // Identical to loadDepartmentSummary apart from calling getDepartmentDetail, so the same
        // encrypted request and raw BaseResponse rules apply.
        try {
            String requestJsonAES = ParamsUtil.toEncryptedJson(params);
            mSubscriptions.add(
                    primaryApi.getDepartmentDetail(requestJsonAES)
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleResponse((BaseResponse) o);
                                }

                                public void handleResponse(BaseResponse<Object> baseResponse) {
                                    // The caller gets the unwrapped BaseResponse here too and must
                                    // read the status and data itself.
                                    callback.onSuccess(baseResponse);
                                }

                                @Override
                                public void onCompleted() {
                                    callback.onCompleted();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    callback.onError(e);
                                }
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
