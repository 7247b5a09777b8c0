/*
 * Holds a list of message records in data_list, each one a static nested DataListBean with author
 * fields, the item a review refers to and the review text, all reached through plain getters and
 * setters. The outer class only stores and returns the list, which is null until set. Within each
 * record, id and reviewId are int, itemId is long and the rest of the payload is String, so
 * numeric-looking values such as isRead or itemType must be parsed by callers. isSelect is a
 * boolean with no counterpart in the sample key list.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

/**
 * Unlike the neighbouring entity types, neither this class nor DataListBean implements
 * Serializable.
 */
public class DiscussMsgBean {


    /**
     * Null until setData_list runs. The getter hands back this same list, so callers share it.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * Declared static, so a record can be created on its own without an enclosing DiscussMsgBean
     * instance.
     */
    public static class DataListBean {
        /**
         * createTime : 2016-11-11 15:40:53
         * customerState : 0
         * id : 8536
         * isRead : 1
         * itemBelongId : 408Z193Z145Z264
         * itemContent : 11-11 15:40
         * itemId : 0
         * itemReviewContent : 53
         * itemReviewId : -1
         * itemType : 16
         * itemUrl : null
         * medicalTitle : null
         * reviewContent : 评论内容
         * reviewId : 122682
         * showTitleType : 1
         */
        private String createTime;
        /**
         * customerCompany, customerId, customerLogoUrl and customerName have no entry in the
         * sample keys above. They simply stay null until their setters run.
         */
        private String customerCompany;
        private String customerId;
        private String customerLogoUrl;
        private String customerName;
        private String customerState;
        /**
         * The id is a primitive int, so an unset record reads 0 rather than null. The sample value
         * 8536 fits easily in that range.
         */
        private int id;
        /**
         * isRead is text: the sample's 1 is the string "1", so a check on it compares strings, not
         * numbers.
         */
        private String isRead;
        private String itemBelongId;
        private String itemContent;
        /**
         * itemId is the only long in the record, unlike the int id and reviewId. Its sample value
         * is 0.
         */
        private long itemId;
        private String itemReviewContent;
        private String medicalTitle;
        private String reviewContent;
        /**
         * itemReviewId is a String even though the sample shows -1, so comparing it to a number
         * requires parsing first.
         */
        private String itemReviewId;
        private String itemType;
        /**
         * The sample shows itemUrl and medicalTitle as null, so readers must expect null here even
         * after data has been filled in.
         */
        private String itemUrl;
        /**
         * reviewId is an int, so it holds values up to Integer.MAX_VALUE; the sample 122682 fits
         * within that.
         */
        private int reviewId;
        private String showTitleType;
        /**
         * isSelect is not among the sample keys. It is false on every new record until setSelect
         * changes it.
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

        public String getItemReviewContent() {
            return itemReviewContent;
        }

        public void setItemReviewContent (String itemReviewContent) {
            this.itemReviewContent = itemReviewContent;
        }

        public String getReviewContent () {
            return reviewContent;
        }

        public void setReviewContent (String reviewContent) {
            this.reviewContent = reviewContent;
        }

        public String getCustomerCompany() {
            return customerCompany;
        }

        public void setCustomerCompany(String customerCompany) {
            this.customerCompany = customerCompany;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemBelongId() {
            return itemBelongId;
        }

        public void setItemBelongId(String itemBelongId) {
            this.itemBelongId = itemBelongId;
        }

        public String getShowTitleType() {
            return showTitleType;
        }

        public void setShowTitleType(String showTitleType) {
            this.showTitleType = showTitleType;
        }

        public String getCustomerState() {
            return customerState;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public String getItemReviewId() {
            return itemReviewId;
        }

        public void setItemReviewId(String itemReviewId) {
            this.itemReviewId = itemReviewId;
        }

        public int getReviewId() {
            return reviewId;
        }

        public void setReviewId(int reviewId) {
            this.reviewId = reviewId;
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

        /**
         * Following JavaBean boolean naming, the isSelect/setSelect pair exposes a property called
         * select. The assignment needs no this prefix because the parameter name differs from the
         * field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
