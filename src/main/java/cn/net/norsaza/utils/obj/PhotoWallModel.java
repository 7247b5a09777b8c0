/*
 * Serializable bean for one photo-wall entry: an id, two photo URLs, a state, a description, a
 * size, a case category and the flags and progress of an upload. Every field is reached through a
 * plain getter and setter with no checks. Callers must keep the uploading, uploaded, finished,
 * failed and cancelled flags consistent with each other, because nothing here ties them together.
 */
package cn.net.norsaza.utils.obj;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so Java serialization writes each of them without
 * needing extra handling.
 */
public class PhotoWallModel implements Serializable {

    private String id;

    private String photoUrl;

    private String photoState;//状态

    private String imageDescription;//图片描述

    private float size;//单张图片大小

    private boolean isUploadFinish;//是否上传完成

    private boolean isCancelled;//上传取消状态

    private boolean isFailed;//上传失败状态

    /**
     * Starts at -1 rather than 0, so a fresh model can be told apart from one that was given id 0;
     * the setter accepts any long.
     */
    private long uploadingId = -1;//上传中的自定义ID

    private boolean isUploading;//是否正在上传

    /**
     * Stored exactly as given; no range such as 0 to 100 is enforced here.
     */
    private int progress;//上传进度

    private String caseCategoryId;//病例分类id

    private String photoNetUrl;//网络图片地址

    /**
     * The explicit false matches the Java default, so the field stays false until setOnline(true)
     * is called.
     */
    private boolean isOnline = false;//判断是否有网络图片

    private boolean isUploaded;//是否已经上传

    /**
     * Only this field lacks an is prefix, so its accessors are isSelected and setSelected; it is
     * independent of the upload flags.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoState() {
        return photoState;
    }

    public void setPhotoState(String photoState) {
        this.photoState = photoState;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public boolean isUploadFinish() {
        return isUploadFinish;
    }

    /**
     * The setters for the boolean fields take the unprefixed name, so isUploadFinish is written
     * through setUploadFinish and not setIsUploadFinish.
     */
    public void setUploadFinish(boolean uploadFinish) {
        isUploadFinish = uploadFinish;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public long getUploadingId() {
        return uploadingId;
    }

    public void setUploadingId(long uploadingId) {
        this.uploadingId = uploadingId;
    }

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCaseCategoryId() {
        return caseCategoryId;
    }

    public void setCaseCategoryId(String caseCategoryId) {
        this.caseCategoryId = caseCategoryId;
    }

    public String getPhotoNetUrl() {
        return photoNetUrl;
    }

    public void setPhotoNetUrl(String photoNetUrl) {
        this.photoNetUrl = photoNetUrl;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
