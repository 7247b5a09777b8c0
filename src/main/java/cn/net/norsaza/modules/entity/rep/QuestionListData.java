/*
 * Wraps a list of DataListBean question entries, and each entry may carry one nested
 * CustomerPreferBean. The outer list, every entry field and the nested bean are plain mutable
 * state with no validation: callers fill them through setters and read them back unchanged. Every
 * counter and id in DataListBean is a double, while the nested bean keeps its id and isValid as
 * strings.
 */
package cn.net.norsaza.modules.entity.rep;

import java.util.List;

public class QuestionListData {

    /**
     * Null until setData_list runs. The getter returns the same list object, so a change one
     * caller makes to it is seen by every other holder.
     */
    private List<DataListBean> data_list;

    public List<DataListBean> getData_list() {
        return data_list;
    }

    public void setData_list(List<DataListBean> data_list) {
        this.data_list = data_list;
    }

    /**
     * One question entry. Numeric fields default to 0.0 when never set, so an unset count and a
     * real zero read the same.
     */
    public static class DataListBean {
        private String createTime;
        private String questionId;
        private double firstResult;
        private double sortId;
        private String courseId;
        private double reviewNum;
        /**
         * Held as a double, so an id of 42 reads back as 42.0, and not every whole number above
         * 2^53 can be stored exactly. Callers that need an integer must convert it.
         */
        private double id;
        private double shareNum;
        private double browseNum;
        private String questionName;
        private double sortType;
        private double collectionNum;
        /**
         * A double here, whereas CustomerPreferBean.isValid is a String, so the two flags cannot
         * be compared directly.
         */
        private double isValid;
        /**
         * Null when never set; check for null before calling its getters.
         */
        private CustomerPreferBean customerPrefer;
        private double preferNum;
        private double followNum;
        /**
         * Kept as a raw string with no parsing. Unlike the numeric counters beside it, it has no
         * 0.0 default and stays null when absent.
         */
        private String preferRelationship;

        public CustomerPreferBean getCustomerPrefer() {
            return customerPrefer;
        }

        public void setCustomerPrefer(CustomerPreferBean customerPrefer) {
            this.customerPrefer = customerPrefer;
        }

        public double getFollowNum() {
            return followNum;
        }

        public void setFollowNum(double followNum) {
            this.followNum = followNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public double getFirstResult() {
            return firstResult;
        }

        public void setFirstResult(double firstResult) {
            this.firstResult = firstResult;
        }

        public double getSortId() {
            return sortId;
        }

        public void setSortId(double sortId) {
            this.sortId = sortId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public double getReviewNum() {
            return reviewNum;
        }

        public void setReviewNum(double reviewNum) {
            this.reviewNum = reviewNum;
        }

        public double getId() {
            return id;
        }

        public void setId(double id) {
            this.id = id;
        }

        public double getShareNum() {
            return shareNum;
        }

        public void setShareNum(double shareNum) {
            this.shareNum = shareNum;
        }

        public double getBrowseNum() {
            return browseNum;
        }

        public void setBrowseNum(double browseNum) {
            this.browseNum = browseNum;
        }

        public String getQuestionName() {
            return questionName;
        }

        public void setQuestionName(String questionName) {
            this.questionName = questionName;
        }

        public double getSortType() {
            return sortType;
        }

        public void setSortType(double sortType) {
            this.sortType = sortType;
        }

        public double getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(double collectionNum) {
            this.collectionNum = collectionNum;
        }

        public double getIsValid() {
            return isValid;
        }

        public void setIsValid(double isValid) {
            this.isValid = isValid;
        }

        public double getPreferNum() {
            return preferNum;
        }

        public void setPreferNum(double preferNum) {
            this.preferNum = preferNum;
        }

        public String getPreferRelationship() {
            return preferRelationship;
        }

        public void setPreferRelationship(String preferRelationship) {
            this.preferRelationship = preferRelationship;
        }
    }

    /**
     * Nested record reached through DataListBean.getCustomerPrefer; both of its fields are strings
     * and start null.
     */
    public static class CustomerPreferBean {

        private String id;
        private String isValid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }
    }
}
