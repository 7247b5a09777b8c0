/*
 * Holds one list of TopicLastStatusDataBean entries; it is null until set, and the getter returns
 * that same list rather than a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.TopicLastStatusDataBean;

import java.util.List;

public class TopicLastStatusListData {
    private List<TopicLastStatusDataBean> data_list;

    public List<TopicLastStatusDataBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<TopicLastStatusDataBean> data_list) {
        this.data_list = data_list;
    }

}
