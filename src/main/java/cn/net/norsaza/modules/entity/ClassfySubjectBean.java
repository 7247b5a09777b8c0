/*
 * Groups a wide set of series, major and listing properties into one bean whose getter and setter
 * pairs each touch only their own field. The accessors share no state and need no call order.
 * Every property starts as null and keeps whatever text its setter was last given. Every value is
 * a String, including the counts, the result bounds and the page values, so any arithmetic or
 * comparison needs parsing by the caller.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * With Serializable and no declared serialVersionUID, the runtime derives the version id from the
 * class structure. Adding, removing or retyping any field here therefore changes that id, and
 * previously serialized instances stop deserializing into the new shape.
 */
public class ClassfySubjectBean implements Serializable {

    /**
     * Times are kept as raw text; no format is parsed or enforced, so the getter hands back
     * exactly the string the setter received.
     */
    private String createTime;
    /**
     * firstResult and maxResult are text, not numbers. A value like "20" must be parsed before
     * use, and non-numeric text is stored without complaint.
     */
    private String firstResult;
    private String maxResult;
    /**
     * id, baseId, seriesId, majorId, subMajorId and sysId are independent fields; setting one
     * never fills or checks another.
     */
    private String id;
    private String baseId;
    /**
     * The two storage paths are held separately and neither is derived from the other or from
     * tplPath.
     */
    private String webStoragePath;
    private String pageStoragePath;
    private String majorName;
    private String seriesId;
    /**
     * The series text fields are stored whole; nothing here trims them or limits their length.
     */
    private String seriesTitle;
    private String seriesDesc;
    private String seriesTrainTarget;
    private String seriesRoundTarget;
    private String seriesTheoryBody;
    private String seriesPracticeBody;
    private String seriesClassifiedLogoUrl;
    private String courseMainPicUrl;
    private String majorId;
    private String subMajorId;
    private String subMajorName;
    private String sysId;
    /**
     * isValid is a String here, while CmsDoc holds its isValid as an int, so comparing the two
     * needs an explicit conversion.
     */
    private String isValid;
    /**
     * These five counts are strings. Adding two of them with + concatenates rather than sums, for
     * example "3" + "4" gives "34", so parse them first.
     */
    private String classNum;
    private String subjectNum;
    private String chapterNum;
    private String courseNum;
    private String studyNum;
    private String courseMainUrl;
    private String updateTime;
    private String tplPath;
    /**
     * page and pageSize are text like the other numeric-looking fields; nothing checks that they
     * are positive or numeric.
     */
    private String page;
    /**
     * ids is a single string; splitting it into separate identifiers, if needed, happens outside
     * this class.
     */
    private String ids;
    private String sortId;
    private String pageSize;
    private String sortType;
    /**
     * recommendId and recommendType are stored independently, and nothing requires that both be
     * set together.
     */
    private String recommendId;
    private String recommendType;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Every setter here assigns the given reference directly, so passing null clears the property
     * and no validation or trimming takes place.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getSubMajorName() {
        return subMajorName;
    }

    public void setSubMajorName(String subMajorName) {
        this.subMajorName = subMajorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebStoragePath() {
        return webStoragePath;
    }

    public void setWebStoragePath(String webStoragePath) {
        this.webStoragePath = webStoragePath;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSeriesTheoryBody() {
        return seriesTheoryBody;
    }

    public void setSeriesTheoryBody(String seriesTheoryBody) {
        this.seriesTheoryBody = seriesTheoryBody;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public String getSeriesPracticeBody() {
        return seriesPracticeBody;
    }

    public void setSeriesPracticeBody(String seriesPracticeBody) {
        this.seriesPracticeBody = seriesPracticeBody;
    }

    public String getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(String studyNum) {
        this.studyNum = studyNum;
    }

    public String getCourseMainPicUrl() {
        return courseMainPicUrl;
    }

    public void setCourseMainPicUrl(String courseMainPicUrl) {
        this.courseMainPicUrl = courseMainPicUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSeriesTrainTarget() {
        return seriesTrainTarget;
    }

    public void setSeriesTrainTarget(String seriesTrainTarget) {
        this.seriesTrainTarget = seriesTrainTarget;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSubjectNum() {
        return subjectNum;
    }

    public void setSubjectNum(String subjectNum) {
        this.subjectNum = subjectNum;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getClassNum() {
        return classNum;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public String getTplPath() {
        return tplPath;
    }

    public void setTplPath(String tplPath) {
        this.tplPath = tplPath;
    }

    public String getCourseMainUrl() {
        return courseMainUrl;
    }

    public void setCourseMainUrl(String courseMainUrl) {
        this.courseMainUrl = courseMainUrl;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getSeriesDesc() {
        return seriesDesc;
    }

    public void setSeriesDesc(String seriesDesc) {
        this.seriesDesc = seriesDesc;
    }

    public String getSubMajorId() {
        return subMajorId;
    }

    public void setSubMajorId(String subMajorId) {
        this.subMajorId = subMajorId;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesRoundTarget() {
        return seriesRoundTarget;
    }

    public void setSeriesRoundTarget(String seriesRoundTarget) {
        this.seriesRoundTarget = seriesRoundTarget;
    }

    public String getSeriesClassifiedLogoUrl() {
        return seriesClassifiedLogoUrl;
    }

    public void setSeriesClassifiedLogoUrl(String seriesClassifiedLogoUrl) {
        this.seriesClassifiedLogoUrl = seriesClassifiedLogoUrl;
    }
}
