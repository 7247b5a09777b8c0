/*
 * Wraps a list of FilterBean items under the field name data_list, inside a Serializable object.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

public class FilterBeanList implements Serializable{

    private List<FilterBean> data_list;
    public List<FilterBean> getData_list() {
        return data_list;
    }
    public void setData_list(List<FilterBean> data_list) {
        this.data_list = data_list;
    }
}
