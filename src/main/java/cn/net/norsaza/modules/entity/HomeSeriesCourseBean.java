/*
 * Holds a course shown under a series, with its id, title, page and web paths, and its play, rest
 * and finish values. It is a Serializable bean whose fields are all Strings, read and written only
 * through plain accessors.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class HomeSeriesCourseBean implements Serializable{

    private String courseId;
    private String pageStoragePath;
    private String courseTitle;
    /**
     * isFinish is a String, so any text is accepted as the finish value.
     */
    private String isFinish;
    private String webStoragePath;
    /**
     * playTime and restTime are text here, unlike the long times in HistoryBase, so any arithmetic
     * on them needs parsing first.
     */
    private String playTime;

    public String getRestTime() {
        return restTime;
    }

    public void setRestTime(String restTime) {
        this.restTime = restTime;
    }

    private String restTime;
    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
