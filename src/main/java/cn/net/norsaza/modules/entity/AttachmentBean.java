/*
 * Describes one attachment on a review: its type, format, link, size, width, height, spec,
 * validity, owning site and review, upload time and sort id. It also carries page, pageSize,
 * firstResult, maxResult, sortType and ids for paging and sorting queries. Every field is a String
 * and defaults to null, and the accessors store and return values unchanged with no checks. The
 * class is Serializable, so instances can go through standard Java serialization.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class AttachmentBean implements Serializable {
    private String id;
    private String siteId;//站点id
    /**
     * Links the attachment to the review it belongs to; nothing here checks that the id is
     * present.
     */
    private String reviewId;
    private String reviewAttType;//附件类型
    private String uploadTime;//发表时间
    /**
     * Held as a String, so ordering by it compares text unless a caller parses it first.
     */
    private String sortId;
    //图片信息
    private String reviewAttFormat;
    private String reviewAttUrl;//附件链接
    /**
     * Size, width and height are all Strings, so callers must parse them before doing arithmetic,
     * and a missing value is null and not 0.
     */
    private String reviewAttSize;
    private String reviewAttWidth;//图片宽度
    private String reviewAttHeight;//图片高度
    private String isValid;//是否有效

    /**
     * The paging and sorting fields sit beside the attachment data, so one instance can act both
     * as a record and as a query.
     */
    private String page;
    private String sortType;
    private String ids;
    private String pageSize;
    private String firstResult;
    private String maxResult;


   /**
    * Stored and returned as given, like the other fields.
    */
   private String reviewAttSpec;  //评论规格

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getReviewAttHeight() {
        return reviewAttHeight;
    }

    public void setReviewAttHeight(String reviewAttHeight) {
        this.reviewAttHeight = reviewAttHeight;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getReviewAttType() {
        return reviewAttType;
    }

    public void setReviewAttType(String reviewAttType) {
        this.reviewAttType = reviewAttType;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getReviewAttSpec() {
        return reviewAttSpec;
    }

    public void setReviewAttSpec(String reviewAttSpec) {
        this.reviewAttSpec = reviewAttSpec;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getReviewAttSize() {
        return reviewAttSize;
    }

    public void setReviewAttSize(String reviewAttSize) {
        this.reviewAttSize = reviewAttSize;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getReviewAttWidth() {
        return reviewAttWidth;
    }

    public void setReviewAttWidth(String reviewAttWidth) {
        this.reviewAttWidth = reviewAttWidth;
    }

    public String getReviewAttUrl() {
        return reviewAttUrl;
    }

    public void setReviewAttUrl(String reviewAttUrl) {
        this.reviewAttUrl = reviewAttUrl;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getReviewAttFormat() {
        return reviewAttFormat;
    }

    public void setReviewAttFormat(String reviewAttFormat) {
        this.reviewAttFormat = reviewAttFormat;
    }
}
