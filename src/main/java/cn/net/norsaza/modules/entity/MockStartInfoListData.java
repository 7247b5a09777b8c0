/*
 * Serializable wrapper holding a list of records. Each record gives a customer name and logo, an
 * opening message, a paper type, an exam time and a standard, all as strings with getters only.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What a mock exam shows before it starts.
 */
public class MockStartInfoListData implements Serializable {

    /**
     * There is no default list, so this stays null unless filled.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public static class DataListBean implements Serializable {

        private String customerName;
        private String customerLogo;
        private String startTalk;
        private String exampaperType;
        /**
         * The exam time stays a string and is interpreted by the callers.
         */
        private String examTime;
        private String standard;

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerLogo() {
            return customerLogo;
        }

        public String getStartTalk() {
            return startTalk;
        }

        public String getExampaperType() {
            return exampaperType;
        }

        public String getExamTime() {
            return examTime;
        }

        public String getStandard() {
            return standard;
        }
    }
}
