/*
 * Holds one video-playback record as a plain bean: a Long id, fifteen String fields covering
 * customer, course, video, type, playback progress, timing and flags, and a creation time among
 * them. It extends DataBaseContext.BasePersistBean and overrides the getId and setId that type
 * declares. Every value, including times, lengths and yes/no style flags, is stored as a String
 * and returned unchanged. The class does no parsing, conversion or checks. It can be built empty
 * and filled through setters, or built in one step with the full constructor.
 */
package cn.net.norsaza.comm.db.entity;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;

/**
 * 视频播放记录表
 */
public class VideoPlayRecordInfo extends DataBaseContext.BasePersistBean {

    /**
     * A boxed Long, so the id can stay null until a value is assigned.
     */
    private Long id;
    private String customerId;// 用户Id
    private String courseId;// 课程id
    private String courseName;// 课程名称
    private String videoId;//视频Id
    private String typeId;//类型Id
    /**
     * Like the other flags and times below, this is free text; the bean does not limit which
     * strings it accepts.
     */
    private String isFinish;//是否播放完
    private String playTime;//播放进行时间
    private String isValid;
    private String visitSiteId;//操作站点Id
    private String maxPlayTime;//最长播放时间
    private String maxIsFinish;//最长时间是否播放完成
    private String playTimeLength;//播放总时长
    private String isSaveLength;//是否上传时长
    private String timeType;//播放时间类型
    /**
     * createTime is the last constructor argument, even though it is the first accessor pair
     * below.
     */
    private String createTime;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Overrides the base type's accessor and returns the boxed id, which is null when no id was
     * set.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Overrides the base type's setter; null is accepted and stored as is.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getIsSaveLength() {
        return isSaveLength;
    }

    public void setIsSaveLength(String isSaveLength) {
        this.isSaveLength = isSaveLength;
    }

    public String getPlayTimeLength() {
        return playTimeLength;
    }

    public void setPlayTimeLength(String playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    public String getMaxIsFinish() {
        return maxIsFinish;
    }

    public void setMaxIsFinish(String maxIsFinish) {
        this.maxIsFinish = maxIsFinish;
    }

    public String getMaxPlayTime() {
        return maxPlayTime;
    }

    public void setMaxPlayTime(String maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public String getVisitSiteId() {
        return visitSiteId;
    }

    public void setVisitSiteId(String visitSiteId) {
        this.visitSiteId = visitSiteId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    /**
     * Assigns all sixteen fields positionally in field-declaration order, which differs from the
     * order of the accessors above. Callers must pass id first and createTime last, and swapping
     * two adjacent String arguments compiles without error.
     */
    public VideoPlayRecordInfo(Long id, String customerId, String courseId, String courseName, String videoId, String typeId, String isFinish, String playTime, String isValid, String visitSiteId, String maxPlayTime, String maxIsFinish, String playTimeLength, String isSaveLength, String timeType,String createTime) {
        this.id = id;
        this.customerId = customerId;
        this.courseId = courseId;
        this.courseName = courseName;
        this.videoId = videoId;
        this.typeId = typeId;
        this.isFinish = isFinish;
        this.playTime = playTime;
        this.isValid = isValid;
        this.visitSiteId = visitSiteId;
        this.maxPlayTime = maxPlayTime;
        this.maxIsFinish = maxIsFinish;
        this.playTimeLength = playTimeLength;
        this.isSaveLength = isSaveLength;
        this.timeType = timeType;
        this.createTime=createTime;
    }
    /**
     * Leaves every field null, for code that creates the bean first and fills it through the
     * setters.
     */
    public VideoPlayRecordInfo() {
    }

}
