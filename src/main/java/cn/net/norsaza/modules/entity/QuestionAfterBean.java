/*
 * Carries a question record tied to a course, with its name, description and counters such as
 * follows, shares, browses and reviews, plus paging and sorting fields, all stored as Strings
 * behind plain getters and setters. It implements Serializable, and since every field is a String,
 * an instance serializes with no extra handling. No field is parsed or checked, so numbers enter
 * and leave as text and unset fields are null.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape; adding or removing
 * fields changes it, and reading a stream written under the older shape fails with
 * InvalidClassException.
 */
public class QuestionAfterBean implements Serializable{

    /**
     * Counters such as this one are held as text, so any arithmetic needs parsing first, and a
     * non-numeric value fails only at that point.
     */
    private String followNum;
    private String createTime;
    private String questionId;
    /**
     * firstResult, pageSize, maxResult and page sit beside the record data as separate text
     * values; nothing here ties them together or checks that they agree.
     */
    private String firstResult;
    private String ids;
    private String sortId;
    private String pageSize;
    private String preferNum;
    private String courseId;
    private String questionDesc;
    private String maxResult;
    private String reviewNum;
    /**
     * id and questionId are separate String fields; setting one leaves the other unchanged.
     */
    private String id;
    private String shareNum;
    private String browseNum;
    private String page;
    private String questionName;
    private String sortType;
    private String collectionNum;
    /**
     * A text flag with no fixed set of values enforced; null until set.
     */
    private String isValid;
    private String courseName;

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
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

    public String getPreferNum() {
        return preferNum;
    }

    public void setPreferNum(String preferNum) {
        this.preferNum = preferNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
        this.questionDesc = questionDesc;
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

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getIsValid() {
        return isValid;
    }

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
