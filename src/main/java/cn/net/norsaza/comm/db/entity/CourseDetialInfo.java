/*
 * Pairs a customer id and a course id with a course information string, plus a nullable Long id.
 * Nothing here parses or checks the string, and the no-argument constructor leaves all four fields
 * null.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A course's detail (JSON) kept for offline use.
 */
public class CourseDetialInfo {

    private Long id;
    private String customerId;
    private String courseId;
    private String courseInfoJson;

    /**
     * Takes the four values in field order; a null id is accepted because the field is a boxed
     * Long.
     */
    public CourseDetialInfo(Long id, String customerId, String courseId, String courseInfoJson) {
        this.id = id;
        this.customerId = customerId;
        this.courseId = courseId;
        this.courseInfoJson = courseInfoJson;
    }

    public CourseDetialInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseInfoJson() {
        return courseInfoJson;
    }

    public void setCourseInfoJson(String courseInfoJson) {
        this.courseInfoJson = courseInfoJson;
    }
}
