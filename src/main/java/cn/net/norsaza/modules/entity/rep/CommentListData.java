/*
 * A page of CommentBean entries with the total count kept as a string, so a caller must parse
 * total_count before comparing it with the size of the list.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CommentBean;
import java.io.Serializable;
import java.util.List;

/**
 * A page of comments.
 */
public class CommentListData implements Serializable {

    private List<CommentBean> data_list;
    private String total_count;

    public List<CommentBean> getData_list() {
        return data_list;
    }

    public String getTotal_count() {
        return total_count;
    }
}
