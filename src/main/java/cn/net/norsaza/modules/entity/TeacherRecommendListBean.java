/*
 * Wraps a list of TeacherRecommendBean entries in data_list; the list is null until set, and the
 * getter returns the stored reference itself.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherRecommendListBean implements Serializable {

    private List<TeacherRecommendBean> data_list;

    public List<TeacherRecommendBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<TeacherRecommendBean> data_list) {
        this.data_list = data_list;
    }
}
