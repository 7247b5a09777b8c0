/*
 * Holds one list of SearchHotData entries; it is null until set, and the getter returns that same
 * list, not a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.SearchHotData;

import java.util.List;

public class SearchHotListData {
    private List<SearchHotData> data_list;

    public List<SearchHotData> getData_list() {
        return data_list;
    }

    public void setData_list(List<SearchHotData> data_list) {
        this.data_list = data_list;
    }
}
