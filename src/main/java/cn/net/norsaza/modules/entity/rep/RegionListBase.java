/*
 * Holds one list of RegionBase entries; it is null until set, and the getter returns that same
 * list rather than a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.RegionBase;

import java.util.List;

public class RegionListBase {
    private List<RegionBase> data_list;

    public void setData_list(List<RegionBase> data_list) {
        this.data_list = data_list;
    }

    public List<RegionBase> getData_list() {
        return data_list;
    }

}
