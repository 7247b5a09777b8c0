/*
 * Holds one list of SerizeListBean entries and is Serializable. Serializing it also writes that
 * list and its elements, so they must be serializable as well.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.SerizeListBean;

import java.io.Serializable;
import java.util.List;

public class SerizeTopicListData implements Serializable {
    private List<SerizeListBean> data_list;

    public List<SerizeListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<SerizeListBean> data_list) {
        this.data_list = data_list;
    }


}
