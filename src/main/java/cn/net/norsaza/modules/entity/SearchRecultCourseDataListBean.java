/*
 * Course record for search results with paths, title, ids, video link, review count, sub-major
 * name and a list of SearchCourseAuthorListData authors. It has the same field names as
 * PublishVideoBean but uses a String reviewNum and a different author type, so one cannot be
 * copied into the other field for field without conversion.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class SearchRecultCourseDataListBean {
    private String storagePath;
    private String courseTitle;
    private String courseId;
    private String subMajorId;
    private String videoAttUrl;
    /**
     * Text here, so a missing count is null rather than 0, and any arithmetic needs parsing.
     */
    private String reviewNum;
    private String subMajorName;
    /**
     * Stored and returned by reference; it is null until set, so code that iterates it has to
     * check for null.
     */
    private List<SearchCourseAuthorListData> courseAuthorList;

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSubMajorId() {
        return subMajorId;
    }

    public void setSubMajorId(String subMajorId) {
        this.subMajorId = subMajorId;
    }

    public String getVideoAttUrl() {
        return videoAttUrl;
    }

    public void setVideoAttUrl(String videoAttUrl) {
        this.videoAttUrl = videoAttUrl;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }

    public List<SearchCourseAuthorListData> getCourseAuthorList() {
        return courseAuthorList;
    }

    public void setCourseAuthorList(List<SearchCourseAuthorListData> courseAuthorList) {
        this.courseAuthorList = courseAuthorList;
    }
}
