/*
 * Carries the state of one image tile in a photo wall: its id, local and network addresses,
 * description, size, a selection count and a set of upload flags with progress. Every member is a
 * plain accessor with no checks, so the finished, cancelled, failed, uploading and uploaded flags
 * are independent booleans and nothing here keeps them consistent; whoever drives an upload must
 * set them together. Being Serializable lets the whole record, flags included, be passed or stored
 * as one object.
 */
package com.daldaro.basefeature.common.entity;

import java.io.Serializable;

/**
 * <br/>Description 图片墙需要的实体类
 */
public class PhotoWallModel implements Serializable {

    private String id;

    private String photoUrl;

    private String photoState;

    private String imageDescription;
    private float size;
    /**
     * Each status flag is its own field; setting one never clears or sets another.
     */
    private boolean isUploadFinish;
    private boolean isCancelled;
    private boolean isFailed;
    /**
     * Starts at -1 instead of the int default 0, so reading -1 back means setPhotoDrawable has not
     * supplied another value.
     */
    private int photoDrawable = -1;

    //选中图片计数
    private int selectedNum;
    //上传id
    private long uploadingId = -1;
    //是否正在上传
    private boolean isUploading;
    //真实进度
    private int progress;
    //病例分类ID
    private String caseCategoryId;
    //http 路径 上传用
    private String photoNetUrl;

    //在线
    private boolean isOnline = false;

    //是否已上传
    private boolean isUploaded;
    //是否被选中
    private boolean selected;

    /**
     * 获取本地图片Drawable
     */
    public int getPhotoDrawable() {
        return photoDrawable;
    }

    public void setPhotoDrawable(int photoDrawable) {
        this.photoDrawable = photoDrawable;
    }

    public int getSelectedNum() {
        return selectedNum;
    }

    public void setSelectedNum(int selectedNum) {
        this.selectedNum = selectedNum;
    }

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

    /**
     * 是否上传完成
     */
    public boolean isUploadFinish() {
        return isUploadFinish;
    }

    /**
     * 是否上传完成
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
        // uploadingId starts at -1 rather than 0, so getUploadingId returns -1 until this is
        // called.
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
        // Stored as given with no clamping, so any int, including a negative value or one above
        // 100, is kept.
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

    /**
     * Selection lives in two independent fields, this flag and selectedNum; changing one does not
     * update the other.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
