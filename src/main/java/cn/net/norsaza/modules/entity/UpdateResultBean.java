/*
 * Holds numeric results (a score, correct and total counts, a status), text for time, title, tree
 * level and directory id, and a list of UpdataResultBeanImprove entries, each stored and returned
 * unchanged.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * shape, and adding or removing fields changes it.
 */
public class UpdateResultBean implements Serializable{

    private int resultScore;
    private String tollgate;
    private long answerId;
    private String seriesDirId;
    /**
     * No relation between correctNum and totalNum is enforced, so setting 8 and 10, or 12 and 10,
     * stores both as given. A ratio such as 8 / 10 must be computed by the caller, which must also
     * handle totalNum being 0.
     */
    private int correctNum;
    private String seriesDirTitle;
    private String resultTime;
    private int totalNum;
    private int tollgateStatus;
    private String treeLevel;
    private List<UpdataResultBeanImprove> abilityList;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTollgateStatus() {
        return tollgateStatus;
    }

    public void setTollgateStatus(int tollgateStatus) {
        this.tollgateStatus = tollgateStatus;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public int getResultScore() {
        return resultScore;
    }

    public void setResultScore(int resultScore) {
        this.resultScore = resultScore;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public String getTollgate() {
        return tollgate;
    }

    public void setTollgate(String tollgate) {
        this.tollgate = tollgate;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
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

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<UpdataResultBeanImprove> getAbilityList() {
        return abilityList;
    }

    public void setAbilityList(List<UpdataResultBeanImprove> abilityList) {
        this.abilityList = abilityList;
    }
}
