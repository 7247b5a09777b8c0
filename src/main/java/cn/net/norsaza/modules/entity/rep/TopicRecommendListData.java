/*
 * Holds one list of TopicRecommendData entries; it is null until set, and the getter returns that
 * same list rather than a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.TopicRecommendData;

import java.util.List;

public class TopicRecommendListData {
    private List<TopicRecommendData> data_list;

    public List<TopicRecommendData> getData_list() {
        return data_list;
    }

    public void setData_list(List<TopicRecommendData> data_list) {
        this.data_list = data_list;
    }

}
