/*
 * Describes one enrolled course series in the class list. It extends MultiItemEntity so the list
 * adapter can read its item type and header name, and adds the course count, study progress,
 * author and series objects.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Serializable requires the referenced author and series beans to be serializable as well whenever
 * they are non-null.
 */
public class ClassScheduleBean extends MultiItemEntity implements Serializable {

    /**
     * The int fields default to 0, so an unset count or progress reads as 0 rather than as
     * missing.
     */
    private int courseNum;
    private CourseAuthorListBean courseAuthor;
    private HomeSeriesCourseBean seriesCourse;
    private int studySchedule;
    private CmsSeriesBeanX cmsSeries;


    public CmsSeriesBeanX getCmsSeries() {
        return cmsSeries;
    }

    public void setCmsSeries(CmsSeriesBeanX cmsSeries) {
        this.cmsSeries = cmsSeries;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public CourseAuthorListBean getCourseAuthor() {
        return courseAuthor;
    }

    public void setCourseAuthor(CourseAuthorListBean courseAuthor) {
        this.courseAuthor = courseAuthor;
    }

    public HomeSeriesCourseBean getSeriesCourse() {
        return seriesCourse;
    }

    public void setSeriesCourse(HomeSeriesCourseBean seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public int getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(int studySchedule) {
        this.studySchedule = studySchedule;
    }
}
