/*
 * Describes a course video entry with a storage path, title, ids, video link, review count,
 * sub-major name and a list of author records, each reached through a plain setter and getter.
 * Setters come before getters in the source, but calls need no order; each getter returns what its
 * setter stored, or null or 0 if it was never set.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class PublishVideoBean {
    private String storagePath;
    private String courseTitle;
    private String courseId;
    private String subMajorId;
    private String videoAttUrl;
    /**
     * An int here, whereas SearchRecultCourseDataListBean keeps a count of the same name as a
     * String; starts at 0.
     */
    private int reviewNum;
    private String subMajorName;
    /**
     * setCourseAuthorList stores the reference and the getter returns it as is, so the caller's
     * list and this bean share one object; null until set.
     */
    private List<CourseAuthorListBean> courseAuthorList;

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setSubMajorId(String subMajorId) {
        this.subMajorId = subMajorId;
    }

    public void setVideoAttUrl(String videoAttUrl) {
        this.videoAttUrl = videoAttUrl;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }

    public void setCourseAuthorList(List<CourseAuthorListBean> courseAuthorList) {
        this.courseAuthorList = courseAuthorList;
    }

    public String getStoragePath() {
        return storagePath;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getSubMajorId() {
        return subMajorId;
    }

    public String getVideoAttUrl() {
        return videoAttUrl;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public List<CourseAuthorListBean> getCourseAuthorList() {
        return courseAuthorList;
    }

    /**
     * Static nested author record; authorId is an int here, while SearchCourseAuthorListData holds
     * its author id as a String, so ids cannot pass between the two types without conversion.
     */
    public static class CourseAuthorListBean {

        /**
         * Left at 0 until setAuthorType is called; nothing here checks which values are allowed.
         */
        private int authorType;
        private String company;
        private String authorName;
        private String medicalTitle;
        private String authorLogoUrl;
        private int authorId;

        public void setAuthorType(int authorType) {
            this.authorType = authorType;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setMedicalTitle(String medicalTitle) {
            this.medicalTitle = medicalTitle;
        }

        public void setAuthorLogoUrl(String authorLogoUrl) {
            this.authorLogoUrl = authorLogoUrl;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public int getAuthorType() {
            return authorType;
        }

        public String getCompany() {
            return company;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getMedicalTitle() {
            return medicalTitle;
        }

        public String getAuthorLogoUrl() {
            return authorLogoUrl;
        }

        public int getAuthorId() {
            return authorId;
        }
    }
}
