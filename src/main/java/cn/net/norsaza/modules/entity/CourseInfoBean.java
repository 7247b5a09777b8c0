/*
 * Serializable holder of four String values and one int, each reached through a plain
 * getter/setter pair. Unset Strings read null.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class CourseInfoBean implements Serializable {

    private String webStoragePath;
    private String courseTitle;
    private String pageStoragePath;
    private String courseId;
    /**
     * The only int field. It reads 0 until set, so an unset time and a stored 0 look the same.
     */
    private int customerPlayTime;

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCustomerPlayTime() {
        return customerPlayTime;
    }

    /**
     * Accepts any int, negative values included; nothing here checks the range.
     */
    public void setCustomerPlayTime(int customerPlayTime) {
        this.customerPlayTime = customerPlayTime;
    }
}
