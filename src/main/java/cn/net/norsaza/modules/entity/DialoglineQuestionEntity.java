/*
 * Holds one question and the course it belongs to in eleven String fields, each with a plain
 * getter and setter. Counts such as courseReviewNum, questionReviewNum and questionPreferNum are
 * Strings too, so callers must parse them before doing arithmetic. Only preferStatus starts
 * non-null, at "0"; every other field stays null until its setter runs.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class DialoglineQuestionEntity implements Serializable {
    private String courseWebStoragePath;// ";\/upload\/20150126\/066703b3fa0c4bed9ce0c40277080e2b.png",

    public String getCourseWebStoragePath() {
        return courseWebStoragePath;
    }

    public void setCourseWebStoragePath(String courseWebStoragePath) {
        this.courseWebStoragePath = courseWebStoragePath;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getCoursePageStoragePath() {
        return coursePageStoragePath;
    }

    public void setCoursePageStoragePath(String coursePageStoragePath) {
        this.coursePageStoragePath = coursePageStoragePath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getQuestionName() {
        return questionName;
    }

    public void setQuestionName(String questionName) {
        this.questionName = questionName;
    }

    public String getCourseReviewNum() {
        return courseReviewNum;
    }

    public void setCourseReviewNum(String courseReviewNum) {
        this.courseReviewNum = courseReviewNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getQuestionReviewNum() {
        return questionReviewNum;
    }

    public void setQuestionReviewNum(String questionReviewNum) {
        this.questionReviewNum = questionReviewNum;
    }

    public String getQuestionPreferNum() {
        return questionPreferNum;
    }

    public void setQuestionPreferNum(String questionPreferNum) {
        this.questionPreferNum = questionPreferNum;
    }

    public String getPreferStatus() {
        return preferStatus;
    }

    public void setPreferStatus (String preferStatus) {
        this.preferStatus = preferStatus;
    }

    public String getPreferId() {
        return preferId;
    }

    public void setPreferId(String preferId) {
        this.preferId = preferId;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves fields across the
     * whole class body, so this order does not change behavior.
     */
    private String questionId;
    private String coursePageStoragePath;
    private String courseTitle;
    private String questionName;
    /**
     * courseReviewNum is text even though it names a count, so an unset value reads null rather
     * than zero.
     */
    private String courseReviewNum;
    private String courseId;
    private String questionReviewNum;
    private String questionPreferNum;
    private String preferId;
    /**
     * A fresh instance reports "0" here instead of null, so a reader can compare it without a null
     * check unless a caller has explicitly stored null.
     */
    private String preferStatus = "0";

}
