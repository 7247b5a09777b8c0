/*
 * Describes one course entry, with its course and series ids, titles, major names, video link,
 * review count and a nested CourseAuthBean. Besides being Serializable it extends MultiItemEntity,
 * and every accessor here just reads or writes its field.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class FineCourseBean extends MultiItemEntity implements Serializable{

    /**
     * The nested auth object stays null until set, so readers must check for it before going
     * further.
     */
    private CourseAuthBean courseAuth;

    public String getCourseSubMajorName() {
        return courseSubMajorName;
    }

    public void setCourseSubMajorName(String courseSubMajorName) {
        this.courseSubMajorName = courseSubMajorName;
    }

    private String courseSubMajorName;

    public CourseAuthBean getCourseAuth() {
        return courseAuth;
    }

    public void setCourseAuth(CourseAuthBean courseAuth) {
        this.courseAuth = courseAuth;
    }

    /**
     * The video link is kept as raw text and is not checked as a URL.
     */
    private String videoAttUrl;

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    private String courseTitle;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    private String courseId;

    public String getVideoAttUrl() {
        return videoAttUrl;
    }

    public void setVideoAttUrl(String videoAttUrl) {
        this.videoAttUrl = videoAttUrl;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    private String seriesTitle;

    public String getCourseMajorName() {
        return courseMajorName;
    }

    public void setCourseMajorName(String courseMajorName) {
        this.courseMajorName = courseMajorName;
    }

    /**
     * courseMajorName and courseSubMajorName are separate and not kept in step by this class.
     */
    private String courseMajorName;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /**
     * seriesId is stored apart from courseId; nothing checks that the course belongs to the
     * series.
     */
    private String seriesId;

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    /**
     * reviewNum is text here, so numeric use requires parsing.
     */
    private String reviewNum;
}
