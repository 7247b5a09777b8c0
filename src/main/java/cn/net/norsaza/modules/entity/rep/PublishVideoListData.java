/*
 * Holds one list of PublishVideoBean items behind a setter and getter; the list is null until set
 * and is shared with the caller, not copied.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.PublishVideoBean;

import java.util.List;

public class PublishVideoListData {
    private List<PublishVideoBean> data_list;

    public void setData_list(List<PublishVideoBean> data_list) {
        this.data_list = data_list;
    }

    public List<PublishVideoBean> getData_list() {
        return data_list;
    }

}
