/*
 * Holds one series from a search result as strings: its id, title, main picture URL, course count
 * and join flag. Only the join flag has a setter, so a screen can mark a series as joined while
 * every other field stays as it was read; being Serializable, the bean can travel whole.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * A series in the search results.
 */
public class SearchRecultSeriesDataListBean implements Serializable {

    private String seriesId;
    private String seriesTitle;
    private String courseMainPicUrl;
    private String courseNum;
    private String isJoin;

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getCourseMainPicUrl() {
        return courseMainPicUrl;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }
}
