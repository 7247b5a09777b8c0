package cn.net.norsaza.modules.main.presenter;

import cn.net.norsaza.comm.api.ApiProvider;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.util.ParamsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Loads the three parts of the home page: the customer's study statistics, the home list
 * (schedule and recommended series) and the fine courses. Each response is handed whole to
 * callback.onSuccess; the caller tells them apart by the type of the response data.
 */
public class MainPresenter extends ApiProvider {

    public MainPresenter() {
        onCreate();
    }

    public void loadHomeData(Map statisticsParams, Map listParams, HttpCallback callback) {
        try {
            // Both maps are encoded before any request is made, so an encoding failure means none
            // of the three requests is sent.
            String statisticsJson = ParamsUtil.toJson(statisticsParams);
            String listJson = ParamsUtil.toJson(listParams);
            request(primaryApi.getCustomerStudyStats(statisticsJson), callback);
            // The home list and the fine-course request share the same JSON parameters.
            request(primaryApi.getHomeList(listJson), callback);
            request(primaryApi.getFineCourseList(listJson), callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
