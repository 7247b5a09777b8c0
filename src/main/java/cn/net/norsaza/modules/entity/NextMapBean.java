/*
 * Maps a "nextMap" JSON object into four string fields, each read and written unchanged through
 * its getter and setter pair.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class NextMapBean implements Serializable {
    /**
     * "nextMap": {
     * "seriesCourseId": "100299232",
     * "seriesDirId": "100320754",
     * "treeLevel": "4",
     * "seriesDirTitle": "课程介绍"
     * }
     */

    private String seriesCourseId;
    private String seriesDirId;
    /**
     * Stored as text, like the sample's "4", so comparing levels needs parsing; as strings, "10"
     * sorts before "4".
     */
    private String treeLevel;
    private String seriesDirTitle;

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getSeriesCourseId() {
        return seriesCourseId;
    }

    public void setSeriesCourseId(String seriesCourseId) {
        this.seriesCourseId = seriesCourseId;
    }

    public String getSeriesDirId() {
        return seriesDirId;
    }

    public void setSeriesDirId(String seriesDirId) {
        this.seriesDirId = seriesDirId;
    }

    public String getSeriesDirTitle() {
        return seriesDirTitle;
    }

    public void setSeriesDirTitle(String seriesDirTitle) {
        this.seriesDirTitle = seriesDirTitle;
    }
}
