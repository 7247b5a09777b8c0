/*
 * Fetches another user's series course list and published video list by customer id, and reports
 * the results through an HttpCallback. Each request puts the id into a parameter map and encodes
 * it as a query. The call then runs on the IO scheduler and delivers on the Android main thread.
 * The callback gets onSuccess with the response data when the status is true, onStatusFalse when
 * it is false, and also onError and onCompleted. Each subscription is added to the inherited
 * mSubscriptions. The constructor runs the inherited onCreate before either request can be made.
 */
package cn.net.norsaza.modules.personalcenter.othercenter.presenter;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.ItemOtherPageEntity;
import cn.net.norsaza.modules.entity.rep.OtherSeriesCourseListData;
import cn.net.norsaza.modules.entity.rep.PublishVideoListData;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OtherCenterPresenter extends ApiProvider {
    /**
     * Public paging state for callers: paging starts at page 1 with 10 entries per page.
     */
    public List<ItemOtherPageEntity> items = new ArrayList<>();
    public int page = 1;
    public int pageSize = 10;

    public OtherCenterPresenter() {
        // Runs the inherited setup at construction, before either request method is called.
        onCreate();
    }//个人主页

    public void getSeriesCourses(String customerId, final HttpCallback callback) {
        try {
            Map params = RequestParams.create();
            params.put("customerId", customerId);
            // Tracking the subscription in mSubscriptions keeps it with the presenter's other
            // requests.
            mSubscriptions.add(primaryApi.getOtherSeriesCourseList(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onError(throwable);
                        }

                        @Override
                        public void onNext(Object o) {
                            // Each emitted item is treated as a BaseResponse and routed by its
                            // status flag.
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<OtherSeriesCourseListData> responset) {
                            // When the status is false, the callback gets onStatusFalse with no
                            // data.
                            if (responset.getResponseStatus()) {
                                callback.onSuccess(responset.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as getSeriesCourses, but calls the published video endpoint and
     * delivers PublishVideoListData.
     */
    public void getPublishVideos(String customerId, final HttpCallback callback) {
        try {
            Map params = RequestParams.create();
            params.put("customerId", customerId);
            mSubscriptions.add(primaryApi.getPublishVideoList(RequestHelper.encodeQuery(params))
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callback.onError(throwable);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleResponse((BaseResponse) o);
                        }

                        public void handleResponse(BaseResponse<PublishVideoListData> responset) {
                            if (responset.getResponseStatus()) {
                                callback.onSuccess(responset.getResponseData());
                            } else {
                                callback.onStatusFalse();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
