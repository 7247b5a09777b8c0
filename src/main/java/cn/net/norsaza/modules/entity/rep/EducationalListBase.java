/*
 * Holds an EducationalBase list in data_list; EducationalBase is not imported, so it resolves from
 * this same package.
 */
package cn.net.norsaza.modules.entity.rep;

import java.util.List;

public class EducationalListBase {

    private List<EducationalBase> data_list;

    public List<EducationalBase> getData_list() {
        return data_list;
    }

    public void setData_list(List<EducationalBase> data_list) {
        this.data_list = data_list;
    }
}
