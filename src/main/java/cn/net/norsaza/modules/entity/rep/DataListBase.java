package cn.net.norsaza.modules.entity.rep;

import java.io.Serializable;
import java.util.List;

/**
 * A list answer of the customer API.
 */
public class DataListBase<T> implements Serializable {

    /**
     * The generic form of the data_list wrapper, where T is the type of each element.
     */
    private List<T> data_list;

    public List<T> getData_list() {
        return data_list;
    }
}
