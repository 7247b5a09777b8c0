/*
 * Carries two text values, a tree level and a series directory id, which are set and read back
 * unchanged; nothing here checks or links them.
 */
package cn.net.norsaza.modules.entity;

public class TopicSpecialLastPosBean {

    private String treeLevel;

    private String seriesDirId;

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getSeriesDirId() {
        return seriesDirId;
    }

    public void setSeriesDirId(String seriesDirId) {
        this.seriesDirId = seriesDirId;
    }

}
