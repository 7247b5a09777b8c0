package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A course node under a directory (the child_map entries of DirParentBean): the directory node's fields, and the
 * customer's learning progress on it.
 */
public class DirChildBean extends DirSonBean {

    /**
     * Null unless the response carried customer_info, so check it before reading progress.
     */
    private CustomerInfo customer_info;

    public CustomerInfo getCustomer_info() {
        return customer_info;
    }

    public static class CustomerInfo implements Serializable {

        private String isFinish;
        /**
         * The progress values are strings; convert them and handle null before doing arithmetic.
         */
        private String playTime;
        private String restTime;

        public String getIsFinish() {
            return isFinish;
        }

        public String getPlayTime() {
            return playTime;
        }

        public String getRestTime() {
            return restTime;
        }
    }
}
