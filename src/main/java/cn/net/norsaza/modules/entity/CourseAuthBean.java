/*
 * Holds one record's values for Java serialization. Every field is a String, read and written
 * through plain getter/setter pairs with no checks. Numeric-looking values such as ids, sort keys
 * and paging numbers are therefore text, so comparisons go through equals and arithmetic needs
 * parsing. The class has the same field names as CourseAuthorListBean, where ten of them are
 * doubles, so moving values between the two needs conversion each way.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, Java computes one from the class's members. Any added,
 * removed or retyped field makes instances serialized earlier unreadable.
 */
public class CourseAuthBean implements Serializable {
    /**
     * authorType
     * 类型(1:讲者,2 团队成员)
     * authorId
     * 讲者id
     * authorLogoUrl
     * 讲者头像地址
     * authorName
     * 作者名称
     * company
     * 公司
     * medicalTitle
     * 医学标题
     */

    private String refCustomerId;
    /**
     * The codes listed above are compared as text, e.g. "1".equals(getAuthorType()). That call
     * also gives false rather than throwing when the field is null.
     */
    private String authorType;
    private String ids;
    private String isValid;
    private String medicalTitle;
    /**
     * id, authorId and refCustomerId are independent; no accessor fills one from another.
     */
    private String id;
    private String page;
    private String authorName;
    private String authorId;
    private String authorLogoUrl;
    /**
     * Paging values are text, and Integer.parseInt on an unset one, which is null, throws
     * NumberFormatException.
     */
    private String firstResult;
    private String company;
    private String maxResult;
    private String siteId;
    private String sortId;
    private String sortType;
    private String pageSize;
    private String courseId;
    private String courseName;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getAuthorLogoUrl() {
        return authorLogoUrl;
    }

    public void setAuthorLogoUrl(String authorLogoUrl) {
        this.authorLogoUrl = authorLogoUrl;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    /**
     * Returns null until setRefCustomerId is called, since the field has no initializer.
     */
    public String getRefCustomerId() {
        return refCustomerId;
    }

    public void setRefCustomerId(String refCustomerId) {
        this.refCustomerId = refCustomerId;
    }

    public String getIsValid() {
        return isValid;
    }

    /**
     * Takes any text, including null or an empty string; nothing here maps it to a boolean.
     */
    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
