/*
 * Represents a viewing-history entry, building on MultiItemEntity. Unlike the String-only beans,
 * it stores ids and times as long and counts and flags as int, so unset numbers default to 0
 * rather than null. Each entry also carries a list of CourseAuthorListBean objects, a nested
 * static class that holds each author's type, name, company, title, logo link and id. All methods
 * are plain field accessors.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class HistoryBase extends MultiItemEntity {

    private String createTime;
    /**
     * playTime and remainTime are separate longs; neither is computed from the other, and no range
     * or sign is checked.
     */
    private long playTime;

    public long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    private long remainTime;




    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * courseId is a long here but a String in FineCourseBean and HomeSeriesCourseBean, so moving
     * values between them needs conversion.
     */
    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }
    public String getVideoAttUrl() {
        return videoAttUrl;
    }

    public void setVideoAttUrl(String videoAttUrl) {
        this.videoAttUrl = videoAttUrl;
    }
    private String videoAttUrl;
    private long courseId;


    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    /**
     * reviewNum is an int, so it defaults to 0 when unset.
     */
    private int reviewNum;

    public String getSubMajorName() {
        return subMajorName;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }

    private String subMajorName;

    public String getStoragePath() {
        return storagePath;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    private String storagePath;

    /**
     * customerId and subMajorId are longs defaulting to 0, which cannot be told apart from a real
     * id of 0.
     */
    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    private long customerId;


    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    private String courseTitle;
    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    /**
     * isFinish is an int, not a boolean, so any integer value is accepted.
     */
    private int isFinish;

    public long getSubMajorId() {
        return subMajorId;
    }

    public void setSubMajorId(long subMajorId) {
        this.subMajorId = subMajorId;
    }

    private long subMajorId;

    public List<CourseAuthorListBean> getCourseAuthorList() {
        return courseAuthorList;
    }

    public void setCourseAuthorList(List<CourseAuthorListBean> courseAuthorList) {
        this.courseAuthorList = courseAuthorList;
    }

    /**
     * The author list is stored by reference as passed in, and it is null until set.
     */
    private List<CourseAuthorListBean> courseAuthorList;





    /**
     * The class is static, so an author entry holds no reference to a HistoryBase and can be
     * created on its own.
     */
    public static class CourseAuthorListBean  {

        /**
         * authorType is an int with no allowed set of values enforced.
         */
        private int authorType;
        private String company;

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

        public void setAuthorId(long authorId) {
            this.authorId = authorId;
        }

        private String authorName;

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

        public long getAuthorId() {
            return authorId;
        }


        private String medicalTitle;
        private String authorLogoUrl;
        /**
         * authorId is a long and defaults to 0 when never set.
         */
        private long authorId;



    }
}
