/*
 * Holds one record's values in memory and through Java serialization. Every field is read and
 * written through a plain getter/setter pair that neither checks nor converts. All but three
 * fields are Strings, including counts, flags and paging values, so callers doing arithmetic must
 * parse text and callers comparing must use equals. The exceptions are parentCustomerId (a
 * double), position (an int) and attachment_list (a list of the nested AttachmentListBean
 * wrappers). Fields named for paging and sorting sit in the same object as the record values. No
 * method depends on another, so calls can come in any order.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's members. Adding, removing
 * or retyping a member makes instances serialized before the change fail to deserialize with
 * InvalidClassException.
 */
public class CommentBean implements Serializable {

    /**
     * Each String field starts as null, and its getter returns null until it is set. Counts such
     * as downNum or upNum are text, so Integer.parseInt on an unset one throws
     * NumberFormatException rather than giving 0.
     */
    private String customerState;
    private String downNum;
    private String id;
    private String ids;
    private String collectionNum;
    private String recommendNum;
    private String refName;
    private String createTime;
    private String reviewContent;
    private String reviewNum;
    private String reviewStatus;
    private String reviewType;
    private String upNum;
    /**
     * Paging values are kept as text, and nothing here derives firstResult, maxResult, page or
     * pageSize from one another, so each one must be set separately.
     */
    private String maxResult;
    private String firstResult;
    private String siteId;
    private String parentId;
    private String opIp;
    private String customerId;
    private String opAddress;
    private String refId;
    private String refUrl;
    private String isPrefer;
    private String refCustomerId;
    private String customerName;
    private String reprintNum;
    private String page;
    private String pageSize;
    private String isDraft;
    private String parentReviewContent;
    private String sortType;
    private String parentReviewStatus;
    private String refBelongId;
    private String parentCustomerName;
    /**
     * Held as a double, unlike customerId and refCustomerId. It reads 0.0 until set, and
     * String.valueOf turns a stored 15 into "15.0".
     */
    private double parentCustomerId;
    private String parentCustomerState;
    private String fullPath;
    private String isValid;
    // 是否为评论的评论
    private String ifHeader;

    /**
     * The only int field. It reads 0 until set, so an unset position cannot be told apart from a
     * stored 0.
     */
    private int position;

    /**
     * Each accessor in this class reads or assigns its field directly. A setter accepts null or
     * any text, and the getter returns exactly the last value set.
     */
    public String getParentReviewStatus() {
        return parentReviewStatus;
    }

    public void setParentReviewStatus(String parentReviewStatus) {
        this.parentReviewStatus = parentReviewStatus;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getParentCustomerState() {
        return parentCustomerState;
    }

    public void setParentCustomerState(String parentCustomerState) {
        this.parentCustomerState = parentCustomerState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRefUrl() {
        return refUrl;
    }

    public void setRefUrl(String refUrl) {
        this.refUrl = refUrl;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public void setReviewContent(String reviewContent) {
        this.reviewContent = reviewContent;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    public String getIsDraft() {
        return isDraft;
    }

    public void setIsDraft(String isDraft) {
        this.isDraft = isDraft;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getIfHeader() {
        return ifHeader;
    }

    public void setIfHeader(String ifHeader) {
        this.ifHeader = ifHeader;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getReprintNum() {
        return reprintNum;
    }

    public void setReprintNum(String reprintNum) {
        this.reprintNum = reprintNum;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getUpNum() {
        return upNum;
    }

    public void setUpNum(String upNum) {
        this.upNum = upNum;
    }

    public String getOpAddress() {
        return opAddress;
    }

    public void setOpAddress(String opAddress) {
        this.opAddress = opAddress;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public String getReviewType() {
        return reviewType;
    }

    public void setReviewType(String reviewType) {
        this.reviewType = reviewType;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getParentCustomerName() {
        return parentCustomerName;
    }

    public void setParentCustomerName(String parentCustomerName) {
        this.parentCustomerName = parentCustomerName;
    }

    public String getIsPrefer() {
        return isPrefer;
    }

    public void setIsPrefer(String isPrefer) {
        this.isPrefer = isPrefer;
    }

    public String getOpIp() {
        return opIp;
    }

    public void setOpIp(String opIp) {
        this.opIp = opIp;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getParentReviewContent() {
        return parentReviewContent;
    }

    public void setParentReviewContent(String parentReviewContent) {
        this.parentReviewContent = parentReviewContent;
    }

    public double getParentCustomerId() {
        return parentCustomerId;
    }

    /**
     * Not every whole number above 2^53 fits exactly in a double: 9007199254740993 passed here
     * reads back as 9007199254740992.
     */
    public void setParentCustomerId(double parentCustomerId) {
        this.parentCustomerId = parentCustomerId;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getRefBelongId() {
        return refBelongId;
    }

    public void setRefBelongId(String refBelongId) {
        this.refBelongId = refBelongId;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(String recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getRefCustomerId() {
        return refCustomerId;
    }

    public void setRefCustomerId(String refCustomerId) {
        this.refCustomerId = refCustomerId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
    private String preferId;
    private String ifAnonymous;
    /**
     * Null until setAttachment_list is called. Each element wraps one AttachmentBean, so reaching
     * an attachment takes two getters with a null check at each step.
     */
    private List<AttachmentListBean> attachment_list;
    private String customerCompany;//现工作单位
    private String customerLogoUrl;//头像路径
    private String medicalTitle;

    public String getIfAnonymous() {
        return ifAnonymous;
    }

    public void setIfAnonymous(String ifAnonymous) {
        this.ifAnonymous = ifAnonymous;
    }

    public List<AttachmentListBean> getAttachment_list() {
        return attachment_list;
    }

    /**
     * Stores the caller's list reference without copying it, so later adds or removes on that list
     * show up through getAttachment_list.
     */
    public void setAttachment_list(List<AttachmentListBean> attachment_list) {
        this.attachment_list = attachment_list;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getCustomerLogoUrl() {
        return customerLogoUrl;
    }

    public void setCustomerLogoUrl(String customerLogoUrl) {
        this.customerLogoUrl = customerLogoUrl;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getPreferId() {
        return preferId;
    }

    public void setPreferId(String preferId) {
        this.preferId = preferId;
    }

    /**
     * As a static nested class it holds no reference to an enclosing CommentBean, so serializing
     * it alone does not pull one in. It implements Serializable itself, which writing a
     * CommentBean with a non-empty attachment list requires.
     */
    public static class AttachmentListBean implements Serializable {

        private AttachmentBean attachment;

        public AttachmentBean getAttachment() {
            return attachment;
        }

        /**
         * Accepts null. getAttachment then returns null, as it does before any call.
         */
        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }
    }
}
