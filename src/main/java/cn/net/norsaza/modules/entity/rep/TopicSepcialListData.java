/*
 * Pairs a single TopicSpecialLastPosBean position with a list of TopicSpecialListDataBean entries.
 * The two are set independently, so either may be null while the other is filled, and nothing
 * checks that the position falls within the list.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.TopicSpecialLastPosBean;
import cn.net.norsaza.modules.entity.TopicSpecialListDataBean;

import java.util.List;

public class TopicSepcialListData {

    private TopicSpecialLastPosBean position;
    private List<TopicSpecialListDataBean> data_list;

    public TopicSpecialLastPosBean getPosition() {
        return position;
    }

    public void setPosition(TopicSpecialLastPosBean position) {
        this.position = position;
    }

    public List<TopicSpecialListDataBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<TopicSpecialListDataBean> data_list) {
        this.data_list = data_list;
    }

}
