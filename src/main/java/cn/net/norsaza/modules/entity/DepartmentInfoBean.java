/*
 * Pairs a CustomerInfoBean with a SeriesInfoBean that describes one series through its titles and
 * descriptions, major and sub-major, counts, paging and sorting fields, paths and times. The outer
 * class and SeriesInfoBean implement Serializable. Every accessor only stores or returns a value.
 * Nothing is computed, parsed or cross-checked, so related fields can disagree.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class DepartmentInfoBean implements Serializable {

    /**
     * Both references stay null until their setters run, and the getters return the stored objects
     * themselves rather than copies.
     */
    private CustomerInfoBean customer_info;
    private SeriesInfoBean series_info;


    public CustomerInfoBean getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfoBean customer_info) {
        this.customer_info = customer_info;
    }

    public SeriesInfoBean getSeries_info() {
        return series_info;
    }

    public void setSeries_info(SeriesInfoBean series_info) {
        this.series_info = series_info;
    }


    public static class SeriesInfoBean implements Serializable{

        /**
         * courseNum, chapterNum and subjectNum are ints that read 0 when unset, so an unknown
         * count cannot be told apart from a real zero.
         */
        private int courseNum;
        private int chapterNum;
        private String subMajorName;
        private String isValid;
        private String seriesTitle;
        /**
         * ids, id, seriesId, baseId and sysId are distinct fields; setting one never fills in
         * another.
         */
        private String ids;
        private String id;
        private String seriesDesc;
        private String seriesId;
        /**
         * classNum and studyNum are strings even though they sit beside int counts, so a caller
         * must parse them and allow for null, and they cannot be added to courseNum without
         * conversion.
         */
        private String classNum;
        private String courseMainPicUrl;
        private String subMajorId;
        private String majorName;
        private String majorId;
        private String studyNum;
        private String sortId;
        private String recommendId;
        private String recommendType;
        /**
         * page, pageSize, firstResult and maxResult are all text, and no value is derived from
         * another here, so a caller needing an offset must compute it itself.
         */
        private String page;
        private String pageSize;
        private int subjectNum;
        private String seriesRoundTarget;
        private String maxResult;
        private String firstResult;
        private String seriesTrainTarget;
        private String sortType;
        /**
         * createTime and updateTime are plain strings with no enforced format; ordering or
         * comparing them as dates requires parsing by the caller.
         */
        private String createTime;
        private String updateTime;
        /**
         * The path and URL fields, such as webStoragePath, tplPath, pageStoragePath, courseMainUrl
         * and courseMainPicUrl, are stored exactly as set, with no joining or normalising.
         */
        private String webStoragePath;
        private String sysId;
        private String tplPath;
        private String pageStoragePath;
        private String courseMainUrl;
        private String baseId;
        /**
         * The practice and theory bodies are free text of any length, and nothing trims or limits
         * them.
         */
        private String seriesPracticeBody;
        private String seriesTheoryBody;

        public String getCreateTime() {
            return createTime;
        }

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

        /**
         * setUpdateTime does not touch createTime, and nothing checks how the two times relate.
         */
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

        /**
         * getSubjectNum returns 0 when the value was never set, unlike the string getters, which
         * return null.
         */
        public int getSubjectNum() {
            return subjectNum;
        }

        /**
         * setSubjectNum, like setCourseNum and setChapterNum, accepts any int, negatives included,
         * with no range check.
         */
        public void setSubjectNum(int subjectNum) {
            this.subjectNum = subjectNum;
        }

        public String getSeriesTitle() {
            return seriesTitle;
        }

        public void setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
        }

        public int getChapterNum() {
            return chapterNum;
        }

        public void setChapterNum(int chapterNum) {
            this.chapterNum = chapterNum;
        }

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        /**
         * recommendType and recommendId are set independently, and nothing requires one to be
         * present when the other is.
         */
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

        public int getCourseNum() {
            return courseNum;
        }

        public void setCourseNum(int courseNum) {
            this.courseNum = courseNum;
        }

        public String getSeriesDesc() {
            return seriesDesc;
        }

        public void setSeriesDesc(String seriesDesc) {
            this.seriesDesc = seriesDesc;
        }

        /**
         * subMajorId, majorId and their names are stored separately, and nothing checks that the
         * sub-major belongs to the stated major.
         */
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

        /**
         * isValid is a string flag rather than a boolean, so callers compare its text and must
         * allow for null.
         */
        public String getIsValid() {
            return isValid;
        }

        public void setIsValid(String isValid) {
            this.isValid = isValid;
        }

        public String getSeriesId() {
            return seriesId;
        }

        /**
         * setSeriesId does not update id or seriesTitle; keeping the series fields consistent is
         * up to the caller.
         */
        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesRoundTarget() {
            return seriesRoundTarget;
        }

        /**
         * seriesRoundTarget and seriesTrainTarget are separate text fields, and changing one
         * leaves the other as it was.
         */
        public void setSeriesRoundTarget(String seriesRoundTarget) {
            this.seriesRoundTarget = seriesRoundTarget;
        }
    }

}
