package cn.net.norsaza.modules.main.model;

import cn.net.norsaza.comm.api.ApiProvider;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.util.ParamsUtil;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Requests of the fine-course list screen: the series for its filter menu and the pages of fine
 * courses. The whole response goes to callback.onSuccess; the caller checks its status.
 */
public class CourseService extends ApiProvider {

    public CourseService() {
        onCreate();
    }

    /**
     * The params map is sent as a single JSON string.
     */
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
}
