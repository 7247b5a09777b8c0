/*
 * Wraps a list of RecommendCourseBean entries; the getter returns the stored list itself, and it
 * is null until set.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class RecommendListData {
    private List<RecommendCourseBean> data_list;

    public List<RecommendCourseBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<RecommendCourseBean> data_list) {
        this.data_list = data_list;
    }
}
