/*
 * Holds one list of SearchLenovoData entries; it is null until set, and the getter returns that
 * same list rather than a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.SearchLenovoData;

import java.util.List;

public class SearchLenovoListData {
    private List<SearchLenovoData> data_list;

    public List<SearchLenovoData> getData_list() {
        return data_list;
    }

    public void setData_list(List<SearchLenovoData> data_list) {
        this.data_list = data_list;
    }
}
