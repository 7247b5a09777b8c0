/*
 * Describes one recommended item with app, web and page storage paths, a referenced id, name,
 * attachment link and type, a flag and a play time, each behind a plain getter and setter. It is
 * Serializable, and every field is a String or an int, so instances serialize with no extra
 * handling.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class RecommendCourseBean implements Serializable {
    private String appStoragePath;
    private String webStoragePath;
    private String refId;
    private String refName;
    private String refAttUrl;
    private String pageStoragePath;
    /**
     * Held as text, not a boolean, so any check must compare strings; null until set.
     */
    private String isAllin;
    private String playTime;

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getAppStoragePath() {
        return appStoragePath;
    }

    public void setAppStoragePath(String appStoragePath) {
        this.appStoragePath = appStoragePath;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefName() {
        return refName;
    }

    public void setRefName(String refName) {
        this.refName = refName;
    }

    public String getRefAttUrl() {
        return refAttUrl;
    }

    public void setRefAttUrl(String refAttUrl) {
        this.refAttUrl = refAttUrl;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    /**
     * Declared after its accessors but still an ordinary instance field that defaults to 0; where
     * a field sits in the source does not affect the accessors.
     */
    private int refType;

    public String getIsAllin() {
        return isAllin;
    }

    public void setIsAllin(String isAllin) {
        this.isAllin = isAllin;
    }
}
