package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The home feed: the course schedule and the recommended series.
 */
public class HomeListBean implements Serializable {

    /**
     * Either list is null when it is absent from the response; nothing here substitutes an empty
     * list.
     */
    private List<ClassScheduleBean> data_list;
    private List<RecommendBean> recommendList;

    public List<ClassScheduleBean> getData_list() {
        return data_list;
    }

    public List<RecommendBean> getRecommendList() {
        return recommendList;
    }
}
