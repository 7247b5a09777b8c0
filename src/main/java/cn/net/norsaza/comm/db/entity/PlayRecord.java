/*
 * Holds one play record as plain fields, with no persistence logic of its own. It holds string
 * ids, three playback times kept as strings, three boolean flags, an answer-record string, a type
 * id and a video id. Values arrive either all at once through the 14-argument constructor or one
 * at a time through setters. Each boolean can be read and written through two accessor pairs, and
 * both pairs act on the same field.
 */
package cn.net.norsaza.comm.db.entity;

public class PlayRecord {

    public String getAnswerRecordJson() {
        return answerRecordJson;
    }

    public void setAnswerRecordJson(String answerRecordJson) {
        this.answerRecordJson = answerRecordJson;
    }

    /**
     * getIsPush/setIsPush and isPush/setPush (further down) access the same field, as do the pairs
     * for isFirstLook and isPlayOver, so callers can use either pair.
     */
    public boolean getIsPush() {
        return this.isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public boolean getIsPlayOver() {
        return this.isPlayOver;
    }

    public void setIsPlayOver(boolean isPlayOver) {
        this.isPlayOver = isPlayOver;
    }

    public boolean getIsFirstLook() {
        return this.isFirstLook;
    }

    public void setIsFirstLook(boolean isFirstLook) {
        this.isFirstLook = isFirstLook;
    }

    /**
     * The three times are plain strings and are never parsed here. Any comparison or arithmetic
     * needs parsing by the caller, and a time that was never set is null.
     */
    public String getPlayTotalTime() {
        return playTotalTime;
    }

    public void setPlayTotalTime(String playTotalTime) {
        this.playTotalTime = playTotalTime;
    }

    public String getPlayMaxTime() {
        return playMaxTime;
    }

    public void setPlayMaxTime(String playMaxTime) {
        this.playMaxTime = playMaxTime;
    }

    public String getPlayCurrentTime() {
        return playCurrentTime;
    }

    public void setPlayCurrentTime(String playCurrentTime) {
        this.playCurrentTime = playCurrentTime;
    }

    public String getSectionsID() {
        return sectionsID;
    }

    public void setSectionsID(String sectionsID) {
        this.sectionsID = sectionsID;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned by position. Many adjacent parameters are Strings, so swapping two of
     * them still compiles but stores values in the wrong fields.
     */
    public PlayRecord(Long id, String userID, String subjectID, String courseID, String sectionsID, String playCurrentTime, String playMaxTime, String playTotalTime,
            boolean isFirstLook, boolean isPlayOver, boolean isPush, String answerRecordJson, String typeId, String videoId) {
        this.id = id;
        this.userID = userID;
        this.subjectID = subjectID;
        this.courseID = courseID;
        this.sectionsID = sectionsID;
        this.playCurrentTime = playCurrentTime;
        this.playMaxTime = playMaxTime;
        this.playTotalTime = playTotalTime;
        this.isFirstLook = isFirstLook;
        this.isPlayOver = isPlayOver;
        this.isPush = isPush;
        this.answerRecordJson = answerRecordJson;
        this.typeId = typeId;
        this.videoId = videoId;
    }

    /**
     * Leaves every reference field null and every boolean false until setters are called.
     */
    public PlayRecord() {
    }

    /**
     * Boxed Long so the id can be null, unlike the primitive flags, which default to false.
     */
    private Long id;

    private String userID;//用户ID
    private String subjectID;//科目ID
    private String courseID;//课程包ID
    private String sectionsID;//课节ID
    private String playCurrentTime;//当前播放进度
    private String playMaxTime;//当前最多观看到的时长
    private String playTotalTime;//当前播放总时长
    private boolean isFirstLook;//是否首次观看
    private boolean isPlayOver;//是否已观看完成
    private boolean isPush;//是否已推送
    private String answerRecordJson;//课节答题记录
    private String typeId;//类型
    private String videoId;//视频播放id
    public boolean isFirstLook() {
        return isFirstLook;
    }

    public void setFirstLook(boolean firstLook) {
        isFirstLook = firstLook;
    }

    public boolean isPlayOver() {
        return isPlayOver;
    }

    public void setPlayOver(boolean playOver) {
        isPlayOver = playOver;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, putting string values in single quotes. videoId
        // is not included, so two records that differ only in videoId print the same text.
        return "PlayRecord{" +
                "id=" + id +
                ", userID='" + userID + '\'' +
                ", subjectID='" + subjectID + '\'' +
                ", courseID='" + courseID + '\'' +
                ", sectionsID='" + sectionsID + '\'' +
                ", playCurrentTime='" + playCurrentTime + '\'' +
                ", playMaxTime='" + playMaxTime + '\'' +
                ", playTotalTime='" + playTotalTime + '\'' +
                ", isFirstLook=" + isFirstLook +
                ", isPlayOver=" + isPlayOver +
                ", isPush=" + isPush +
                ", answerRecordJson='" + answerRecordJson + '\'' +
                ", typeId='" + typeId + '\'' +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
