/*
 * Carries two independent lists: entries of TopicSpecialListDataBean and collection records of
 * WrongTopicBookCollectBean. Each starts null and is set separately, and nothing links an entry in
 * one list to an entry in the other.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.TopicSpecialListDataBean;
import cn.net.norsaza.modules.entity.WrongTopicBookCollectBean;

import java.util.List;

public class WrongTopicsBooksListData {
    private List<TopicSpecialListDataBean> data_list;
    private List<WrongTopicBookCollectBean> collect_list;

    public List<TopicSpecialListDataBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<TopicSpecialListDataBean> data_list) {
        this.data_list = data_list;
    }

    public List<WrongTopicBookCollectBean> getCollect_list() {
        return collect_list;
    }

    public void setCollect_list(List<WrongTopicBookCollectBean> collect_list) {
        this.collect_list = collect_list;
    }

}
