package cn.net.norsaza.modules.main.model;

import cn.net.norsaza.comm.api.ApiProvider;
import cn.net.norsaza.comm.entity.BaseResponse;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.util.ParamsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import rx.Observable;

/**
 * Requests of the fine-course list screen: the series for its filter menu and the pages of fine
 * courses. The whole response goes to callback.onSuccess; the caller checks its status.
 */
public class CourseService extends ApiProvider {

    public CourseService() {
        onCreate();
    }

    public void getSeriesList(Map params, HttpCallback callback) {
        try {
            request(primaryApi.searchSeriesFilters(ParamsUtil.toJson(params)), callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void getCourseList(Map params, HttpCallback callback) {
        try {
            request(primaryApi.getFineCourseList(ParamsUtil.toJson(params)), callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void request(Observable<? extends BaseResponse> observable, final HttpCallback callback) {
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
