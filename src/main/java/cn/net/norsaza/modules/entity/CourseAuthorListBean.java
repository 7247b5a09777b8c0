/*
 * Holds one record's values for Java serialization through plain getter/setter pairs. It has the
 * same twenty field names as CourseAuthBean, but ten of them are doubles here. Those include id,
 * authorId, courseId, siteId, refCustomerId, authorType, isValid, the sort values and firstResult,
 * while page, pageSize and maxResult stay text. Copying between the two beans means parsing text
 * into doubles one way and formatting doubles the other; for example, 7.0 becomes "7.0" through
 * String.valueOf.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the members. Retyping any field, such
 * as a double back to String, makes instances serialized earlier unreadable.
 */
public class CourseAuthorListBean implements Serializable {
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

    private double refCustomerId;
    /**
     * The listed codes compare as numbers: getAuthorType() == 2 holds for 2.0. A field never set
     * reads 0.0 and matches neither code.
     */
    private double authorType;
    private String ids;
    private String medicalTitle;
    private String page;
    private String authorName;
    private String authorLogoUrl;
    private String company;
    private String maxResult;
    private String pageSize;
    private String createTime;
    /**
     * Double fields start at 0.0, so an unset value cannot be told apart from a stored 0.
     */
    private double isValid;
    private double siteId;
    private double sortId;
    private double sortType;
    private double firstResult;
    private double authorId;
    /**
     * Not every whole number above 2^53 fits exactly in a double. For example, 9007199254740993
     * stored here reads back as 9007199254740992, so large ids can change.
     */
    private double id;
    private double courseId;
    private String courseName;
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getAuthorType() {
        return authorType;
    }

    public void setAuthorType(double authorType) {
        this.authorType = authorType;
    }

    public double getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public double getSortId() {
        return sortId;
    }

    public void setSortId(double sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public double getCourseId() {
        return courseId;
    }

    /**
     * Takes a double, so a text id must be parsed first: Double.parseDouble("42") gives 42.0,
     * while parsing null throws NullPointerException.
     */
    public void setCourseId(double courseId) {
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

    public double getAuthorId() {
        return authorId;
    }

    public void setAuthorId(double authorId) {
        this.authorId = authorId;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getSiteId() {
        return siteId;
    }

    public void setSiteId(double siteId) {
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

    public double getSortType() {
        return sortType;
    }

    public void setSortType(double sortType) {
        this.sortType = sortType;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public double getRefCustomerId() {
        return refCustomerId;
    }

    public void setRefCustomerId(double refCustomerId) {
        this.refCustomerId = refCustomerId;
    }

    public double getIsValid() {
        return isValid;
    }

    public void setIsValid(double isValid) {
        this.isValid = isValid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
