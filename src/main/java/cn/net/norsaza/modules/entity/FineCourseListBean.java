/*
 * Wraps a list of FineCourseBean entries under the field name data_list, inside a Serializable
 * object.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class FineCourseListBean implements Serializable{

    public List<FineCourseBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<FineCourseBean> data_list) {
        this.data_list = data_list;
    }

    private List<FineCourseBean> data_list;
}
