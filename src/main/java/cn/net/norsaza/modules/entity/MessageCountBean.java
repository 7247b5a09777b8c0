/*
 * Serializable wrapper around a list of count records. Each record holds a total as an int and the
 * prefer and review counts as strings.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The unread message counts.
 */
public class MessageCountBean implements Serializable {

    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        /**
         * Because it is an int, the total defaults to 0 when not filled, while the string counts
         * stay null.
         */
        private int totalNum;
        private String preferNum;
        private String reviewNum;

        public int getTotalNum() {
            return totalNum;
        }

        public String getPreferNum() {
            return preferNum;
        }

        public String getReviewNum() {
            return reviewNum;
        }
    }
}
