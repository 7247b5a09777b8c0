/*
 * Describes one course series: storage path, main URLs, series name and sub-major, with accessors
 * that copy values in and out unchanged.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class OtherSeriesCourseBean implements  Serializable {

    private String storagePath;
    private String courseMainUrl;
    private String courseMainPicUrl;
    private String seriesName;
    /**
     * subMajorId and seriesId are primitives, so they start at 0 rather than null; an unset id
     * cannot be told apart from an id of 0.
     */
    private int subMajorId;
    /**
     * seriesId is a long while subMajorId is an int, so ids above 2147483647 fit only the series
     * field.
     */
    private long seriesId;
    private String subMajorName;

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public String getCourseMainUrl() {
        return courseMainUrl;
    }

    public void setCourseMainUrl(String courseMainUrl) {
        this.courseMainUrl = courseMainUrl;
    }

    public String getCourseMainPicUrl() {
        return courseMainPicUrl;
    }

    public void setCourseMainPicUrl(String courseMainPicUrl) {
        this.courseMainPicUrl = courseMainPicUrl;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public int getSubMajorId() {
        return subMajorId;
    }

    public void setSubMajorId(int subMajorId) {
        this.subMajorId = subMajorId;
    }

    public long getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(long seriesId) {
        this.seriesId = seriesId;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }
}
