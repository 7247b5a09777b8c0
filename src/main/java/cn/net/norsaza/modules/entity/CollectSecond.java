/*
 * Combines course, series and sub-major text fields with a list of CollectCourse entries through
 * simple accessors. Every field starts as null, including the list, so callers that iterate it
 * must handle the unset case. The list setter stores the caller's reference and the getter returns
 * that same reference.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class CollectSecond {

    private String id;
    private String storagePath;
    private String courseTitle;
    private String courseId;
    private String seriesTitle;
    private String subMajorId;
    private String subMajorName;
    private String videoAttUrl;
    /**
     * reviewNum is text here, though CmsDoc keeps its reviewNum as an int, so moving values
     * between them needs conversion.
     */
    private String reviewNum;
    private List<CollectCourse> collectCoursesList;

    /**
     * The stored list is returned itself, not a copy. Adding to or clearing the returned list
     * changes what this object holds, and changes to the list passed into the setter show up here
     * too.
     */
    public List<CollectCourse> getCollectCoursesList() {
        return collectCoursesList;
    }

    public void setCollectCoursesList(List<CollectCourse> collectCoursesList) {
        this.collectCoursesList = collectCoursesList;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setSubMajorId(String subMajorId) {
        this.subMajorId = subMajorId;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }

    public void setVideoAttUrl(String videoAttUrl) {
        this.videoAttUrl = videoAttUrl;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getSubMajorId() {
        return subMajorId;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public String getVideoAttUrl() {
        return videoAttUrl;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }
}
