/*
 * Wraps a list of the shared DataListBean entity type; getData_list returns the list as held, or
 * null if none was set.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.DataListBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of courses.
 */
public class CourseListData implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }
}
