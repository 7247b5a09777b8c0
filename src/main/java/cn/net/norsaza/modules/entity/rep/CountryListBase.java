/*
 * Holds a CountryBase list in data_list; the getter returns the very list the setter stored, and
 * null until then.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CountryBase;

import java.util.List;

public class CountryListBase {

    private List<CountryBase> data_list;

    public List<CountryBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<CountryBase> data_list) {
        this.data_list = data_list;
    }
}
