/*
 * Wraps a single list of PersonalBase entries; the field starts null, and the getter returns the
 * same list that was last set, not a copy.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.PersonalBase;

import java.util.List;

public class PersonalBaseInfo {

    private List<PersonalBase> data_list;

    public List<PersonalBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<PersonalBase> data_list) {
        this.data_list = data_list;
    }
}
