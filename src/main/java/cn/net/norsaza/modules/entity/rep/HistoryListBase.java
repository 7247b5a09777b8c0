/*
 * Holds a HistoryBase list in data_list, which stays null until setData_list is called; the setter
 * also accepts null.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.HistoryBase;

import java.util.List;

public class HistoryListBase {

    private List<HistoryBase> data_list;

    public List<HistoryBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<HistoryBase> data_list) {
        this.data_list = data_list;
    }
}
