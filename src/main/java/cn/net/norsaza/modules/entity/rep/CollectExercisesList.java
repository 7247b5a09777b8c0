/*
 * Wraps a list of CollectExercises under the field data_list, with a plain getter and setter and
 * no checks.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CollectExercises;

import java.util.List;

public class CollectExercisesList {

    private List<CollectExercises> data_list;

    public List<CollectExercises> getData_list() {
        return data_list;
    }

    public void setData_list(List<CollectExercises> data_list) {
        this.data_list = data_list;
    }


}
