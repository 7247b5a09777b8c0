/*
 * Wraps a nested Child type that carries one video play record as fifteen string fields, each with
 * a getter and a setter; the outer class declares no fields or methods of its own, so records are
 * built and used as Child objects.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * The video play records as the batch upload sends them.
 */
public class VideoPlayRecordSelf implements Serializable {


    /**
     * A mutable record: every field starts null and is set one at a time through its setter, so a
     * record is only complete once the caller has set each field it needs; no setter checks or
     * converts its value.
     */
    public static class Child implements Serializable {

        /**
         * Identity fields of the record: the customer, the course and its name, the video and its
         * typeId, each kept as exactly the string the caller passes in.
         */
        private String customerId;
        private String courseId;
        private String courseName;
        private String videoId;
        private String typeId;
        /**
         * Progress values such as isFinish and playTime are stored as strings as well, so any
         * number or flag must be turned into text by the caller before it is set.
         */
        private String isFinish;
        private String playTime;
        private String isValid;
        private String visitSiteId;
        /**
         * maxPlayTime and maxIsFinish are separate fields from playTime and isFinish; nothing here
         * keeps the two pairs in step, so the caller has to set both.
         */
        private String maxPlayTime;
        private String maxIsFinish;
        private String playTimeLength;
        private String isSaveLength;
        private String timeType;
        private String createTime;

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

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getVisitSiteId() {
            return visitSiteId;
        }

        public void setVisitSiteId(String visitSiteId) {
            this.visitSiteId = visitSiteId;
        }

        public String getMaxPlayTime() {
            return maxPlayTime;
        }

        public void setMaxPlayTime(String maxPlayTime) {
            this.maxPlayTime = maxPlayTime;
        }

        public String getMaxIsFinish() {
            return maxIsFinish;
        }

        public void setMaxIsFinish(String maxIsFinish) {
            this.maxIsFinish = maxIsFinish;
        }

        public String getPlayTimeLength() {
            return playTimeLength;
        }

        public void setPlayTimeLength(String playTimeLength) {
            this.playTimeLength = playTimeLength;
        }

        public String getIsSaveLength() {
            return isSaveLength;
        }

        public void setIsSaveLength(String isSaveLength) {
            this.isSaveLength = isSaveLength;
        }

        public String getTimeType() {
            return timeType;
        }

        public void setTimeType(String timeType) {
            this.timeType = timeType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
