/*
 * Holds a DepartmentBase list in data_list; nothing copies or checks it, so callers share and can
 * change the same list.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.DepartmentBase;

import java.util.List;

public class DepartmentListBase {


    private List<DepartmentBase> data_list;

    public List<DepartmentBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<DepartmentBase> data_list) {
        this.data_list = data_list;
    }
}
