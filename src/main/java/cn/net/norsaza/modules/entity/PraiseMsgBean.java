/*
 * Holds a list of entries, each a flat record about a customer (name, company, logo link, state),
 * an item (type, ids, content, link) and read and selection flags, with a plain getter and setter
 * per field. Nothing is validated or derived: every getter returns exactly what its setter last
 * stored, so String fields stay null and numeric fields stay 0 until set.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class PraiseMsgBean {
    /**
     * Null until setData_list is called; the getter hands back this same list object, so edits
     * made through it change this bean's contents.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * Static nested type, so instances exist without an outer PraiseMsgBean; its fields start as
     * null or 0, and isSelect starts as false.
     */
    public static class DataListBean {
        private String customerName;
        private String createTime;
        private String customerCompany;
        private int itemType;
        private int itemBelongId;
        private String customerState;
        private int itemReviewId;
        /**
         * The only id held as a long; itemBelongId and itemReviewId are int, so a value beyond the
         * int range fits here but not in those two.
         */
        private long itemId;
        private String customerLogoUrl;
        private int id;
        /**
         * Held as a String while id is an int, so the two ids cannot be compared or swapped
         * without conversion.
         */
        private String customerId;
        private String itemContent;
        private String medicalTitle;
        private String itemUrl;
        /**
         * Kept as text rather than a boolean, so callers compare strings to test the read state;
         * null until set.
         */
        private String isRead;
        /**
         * Defaults to false; unlike the other fields it is reached through isSelect and setSelect
         * rather than get/set names.
         */
        private boolean isSelect;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getItemBelongId() {
            return itemBelongId;
        }

        public void setItemBelongId(int itemBelongId) {
            this.itemBelongId = itemBelongId;
        }

        public String getCustomerState() {
            return customerState;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public int getItemReviewId() {
            return itemReviewId;
        }

        public void setItemReviewId(int itemReviewId) {
            this.itemReviewId = itemReviewId;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getCustomerLogoUrl() {
            return customerLogoUrl;
        }

        public void setCustomerLogoUrl(String customerLogoUrl) {
            this.customerLogoUrl = customerLogoUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getMedicalTitle() {
            return medicalTitle;
        }

        public void setMedicalTitle(String medicalTitle) {
            this.medicalTitle = medicalTitle;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
