/*
 * Carries a series' title, identifier, picture URL, two storage paths and three colour values
 * through getter and setter pairs that each read or write only one field. Every property is a
 * String that starts as null, and no accessor validates or derives anything, so the bean holds
 * exactly what callers put in.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields; changing them
 * breaks reading back earlier serialized copies.
 */
public class CmsSeriesBeanX implements Serializable {

    private String courseMainPicUrl;
    private String seriesTitle;
    private String seriesId;
    private String insideColor;
    private String webStoragePath;
    /**
     * outsideColorBegin and outsideColorEnd form a pair, but each is set on its own. Nothing
     * ensures that both are present when one is.
     */
    private String outsideColorBegin;
    private String outsideColorEnd;
    private String pageStoragePath;

    public String getCourseMainPicUrl() {
        return courseMainPicUrl;
    }

    public void setCourseMainPicUrl(String courseMainPicUrl) {
        this.courseMainPicUrl = courseMainPicUrl;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(String insideColor) {
        this.insideColor = insideColor;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public String getOutsideColorBegin() {
        return outsideColorBegin;
    }

    public void setOutsideColorBegin(String outsideColorBegin) {
        this.outsideColorBegin = outsideColorBegin;
    }

    public String getOutsideColorEnd() {
        return outsideColorEnd;
    }

    public void setOutsideColorEnd(String outsideColorEnd) {
        this.outsideColorEnd = outsideColorEnd;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }
}
