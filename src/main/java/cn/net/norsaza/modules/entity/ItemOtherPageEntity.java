/*
 * Holds the display values for one resource entry as plain mutable strings. Each getter returns
 * its field exactly as the matching setter last stored it, with no validation, trimming or
 * defaulting, so an unset field reads as null.
 */
package cn.net.norsaza.modules.entity;

public class ItemOtherPageEntity {
    private String resourceName;
    private String resourceAuthor;
    private String resourceHospital;
    private String resourceTag;
    /**
     * The count is kept as text, so callers must parse it before doing arithmetic or numeric
     * sorting.
     */
    private String reviewNum;
    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceAuthor() {
        return resourceAuthor;
    }

    public void setResourceAuthor(String resourceAuthor) {
        this.resourceAuthor = resourceAuthor;
    }

    public String getResourceHospital() {
        return resourceHospital;
    }

    public void setResourceHospital(String resourceHospital) {
        this.resourceHospital = resourceHospital;
    }

    public String getResourceTag() {
        return resourceTag;
    }

    public void setResourceTag(String resourceTag) {
        this.resourceTag = resourceTag;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Declared after the accessors, but it behaves like every other field.
     */
    private String picUrl; // 头像
}
