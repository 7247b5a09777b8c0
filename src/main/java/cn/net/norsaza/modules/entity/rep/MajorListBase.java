/*
 * Holds a MajorBase list in data_list; setting it replaces the whole reference rather than adding
 * to an existing list.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.MajorBase;

import java.util.List;

public class MajorListBase {

    private List<MajorBase> data_list;

    public List<MajorBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<MajorBase> data_list) {
        this.data_list = data_list;
    }
}
