/*
 * Holds an OtherSeriesCourseBean list in data_list and is Serializable; Java serialization of an
 * instance also needs the runtime list and its elements to be serializable.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.OtherSeriesCourseBean;

import java.io.Serializable;
import java.util.List;

public class OtherSeriesCourseListData implements Serializable {

    private List<OtherSeriesCourseBean> data_list;

    public List<OtherSeriesCourseBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<OtherSeriesCourseBean> data_list) {
        this.data_list = data_list;
    }
}
