/*
 * Serializable holder for a list of UpdateResultBean under the name data_list, with a plain getter
 * and setter.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerUpdateListData implements Serializable {

    private List<UpdateResultBean> data_list;

    public List<UpdateResultBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<UpdateResultBean> data_list) {
        this.data_list = data_list;
    }
}
