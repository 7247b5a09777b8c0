/*
 * Holds one list of SchoolBase entries; it is null until set, and the getter returns that same
 * list rather than a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.SchoolBase;

import java.util.List;

public class SchoolListBase {
    private List<SchoolBase> data_list;

    public List<SchoolBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<SchoolBase> data_list) {
        this.data_list = data_list;
    }
}
