/*
 * Holds the data for one course entry in a series course listing: identity, preview and storage
 * paths, engagement counters, learning targets, major and sub-major classification, series
 * directory placement, and the paging and search values that go with a query. Apart from its
 * fields, the class has only getters and setters, and each of them reads or writes exactly one
 * field with no check or conversion. Unset String fields read back as null and unset double fields
 * as 0.0. It implements Serializable without declaring a serialVersionUID, so the default
 * identifier is computed from the class shape, and renaming or retyping a field changes it and
 * stops earlier serialized instances from being read.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Fields mix String and double for similar kinds of value: courseId and courseMajorId are Strings
 * while courseSysId and courseSubMajorId are doubles. Callers must match the type of each field
 * rather than assume one id type.
 */
public class SeriesCourseBean implements Serializable {
    private String  courseId;
    private String  coursePreview;
    private String  courseTitle;
    private String  webStoragePath;
    /**
     * The counters in this group are doubles, so a count of 12 is held as 12.0 and "" +
     * getStudyNum() produces "12.0", not "12". Cast with (long) or (int) for whole-number display.
     */
    private double  studyNum;//学习人数
    private double  collectionNum;//收藏人数
    private double  reviewNum;//评论人数
    private double  shareNum;//分享人数
    private double  browseNum;//阅读人数(浏览次数)
    /**
     * Unlike courseId this id is a double, so an unset value and an id of 0 both read back as 0.0
     * and cannot be told apart.
     */
    private double  id;//课程免费试学ID
    private String  courseTargetUnderstand;//了解目标
    private String  courseTargetFamiliar;//熟悉目标
    private String  courseTargetPoint;//掌握要点
    private String  courseTargetHard;//重点难点
    private String  courseTargetControl;//掌握目标
    private String  courseMajorName;//大专业名称
    private String   courseMajorId;//课程的专业ID
    private String   courseSubMajorName;//课程的子专业名称
    private String   pageStoragePath;//页面路径
    private String   searchKeyword;//搜索关键字
    /**
     * siteId is a double here but a String in TeacherRecommendBean, so copying a site between the
     * two needs a conversion; String.valueOf(3.0) gives "3.0", not "3".
     */
    private double   siteId;//站点id
    private double   courseSubMajorId;//子专业id
    private String   courseSummary;//简介
    private String   courseTarget;//课程目标
    private String   courseAbstract;//课程摘要
    private double   courseSysId;
    /**
     * isValid is a double; getIsValid() == 1 works because the int 1 is promoted to 1.0 before
     * comparing.
     */
    private double   isValid;
    private double   followNum;
    private String   publishTime;
    private double   recommendId;
    private double   recommendType;
    private String   tplPath;
    private double   sortType;
    private String   searchKeywordEn;
    /**
     * The ids are kept as one String that the class never splits or validates; whatever separator
     * the caller uses passes through unchanged.
     */
    private String   ids;//系列课程id(学习路线)
    /**
     * page, pageSize and maxResult are Strings while firstResult is a double, and nothing here
     * keeps them consistent: setting one leaves the others as they were, so callers must set every
     * paging value a query needs.
     */
    private String   page;
    private String   pageSize;
    private String   maxResult;//页大小
    private double   firstResult;//第一条

    private double   sortId;
    private double  courseBaseId;

    /**
     * The directory and its parent are stored as flat id and title fields with no link to a parent
     * object, so an instance exposes only one level of parent.
     */
    private String seriesDirTitle;//系列目录名称
    private String seriesDirId;//系列目录id
    private String  createTime;//创建时间
    private String parentSeriesDirId;// 父类系列课程目录ID
    private String parentSeriesDirTitle;// 父类系列课程目录名称

    public String getParentSeriesDirId() {
        return parentSeriesDirId;
    }

    public String getParentSeriesDirTitle() {
        return parentSeriesDirTitle;
    }

    public void setParentSeriesDirTitle(String parentSeriesDirTitle) {
        this.parentSeriesDirTitle = parentSeriesDirTitle;
    }

    public void setParentSeriesDirId(String parentSeriesDirId) {
        this.parentSeriesDirId = parentSeriesDirId;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns 0.0 until set; turning it into an int position needs an explicit cast, e.g. (int)
     * 20.0 gives 20.
     */
    public double getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    public String getCourseTargetUnderstand() {
        return courseTargetUnderstand;
    }

    public void setCourseTargetUnderstand(String courseTargetUnderstand) {
        this.courseTargetUnderstand = courseTargetUnderstand;
    }

    public String getCourseTargetFamiliar() {
        return courseTargetFamiliar;
    }

    public void setCourseTargetFamiliar(String courseTargetFamiliar) {
        this.courseTargetFamiliar = courseTargetFamiliar;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseMajorName() {
        return courseMajorName;
    }

    public void setCourseMajorName(String courseMajorName) {
        this.courseMajorName = courseMajorName;
    }

    public String getCourseMajorId() {
        return courseMajorId;
    }

    public void setCourseMajorId(String courseMajorId) {
        this.courseMajorId = courseMajorId;
    }

    /**
     * Although the field comment calls it the page size, it is a String, so callers must parse it:
     * Integer.parseInt("20") gives 20, and a null or non-numeric value throws
     * NumberFormatException there.
     */
    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public double getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(double reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getCourseSubMajorName() {
        return courseSubMajorName;
    }

    public void setCourseSubMajorName(String courseSubMajorName) {
        this.courseSubMajorName = courseSubMajorName;
    }

    /**
     * Returns the trial-study id as a double, which holds whole numbers exactly only up to 2^53
     * (9007199254740992); larger ids lose precision.
     */
    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getShareNum() {
        return shareNum;
    }

    public void setShareNum(double shareNum) {
        this.shareNum = shareNum;
    }

    public double getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(double browseNum) {
        this.browseNum = browseNum;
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

    public double getCourseSysId() {
        return courseSysId;
    }

    public void setCourseSysId(double courseSysId) {
        this.courseSysId = courseSysId;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getCourseTargetControl() {
        return courseTargetControl;
    }

    public void setCourseTargetControl(String courseTargetControl) {
        this.courseTargetControl = courseTargetControl;
    }

    public String getPageStoragePath() {
        return pageStoragePath;
    }

    public void setPageStoragePath(String pageStoragePath) {
        this.pageStoragePath = pageStoragePath;
    }

    public double getFollowNum() {
        return followNum;
    }

    public void setFollowNum(double followNum) {
        this.followNum = followNum;
    }

    public double getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(double studyNum) {
        this.studyNum = studyNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCoursePreview() {
        return coursePreview;
    }

    public void setCoursePreview(String coursePreview) {
        this.coursePreview = coursePreview;
    }

    public double getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(double recommendId) {
        this.recommendId = recommendId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    /**
     * sortId and sortType are independent doubles; no code in this class checks one against the
     * other.
     */
    public double getSortId() {
        return sortId;
    }

    public void setSortId(double sortId) {
        this.sortId = sortId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchKeywordEn() {
        return searchKeywordEn;
    }

    public void setSearchKeywordEn(String searchKeywordEn) {
        this.searchKeywordEn = searchKeywordEn;
    }

    public double getCourseBaseId() {
        return courseBaseId;
    }

    public void setCourseBaseId(double courseBaseId) {
        this.courseBaseId = courseBaseId;
    }

    public String getCourseAbstract() {
        return courseAbstract;
    }

    public void setCourseAbstract(String courseAbstract) {
        this.courseAbstract = courseAbstract;
    }

    public double getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(double recommendType) {
        this.recommendType = recommendType;
    }

    public String getTplPath() {
        return tplPath;
    }

    public void setTplPath(String tplPath) {
        this.tplPath = tplPath;
    }

    public double getCourseSubMajorId() {
        return courseSubMajorId;
    }

    public void setCourseSubMajorId(double courseSubMajorId) {
        this.courseSubMajorId = courseSubMajorId;
    }

    public double getSiteId() {
        return siteId;
    }

    public void setSiteId(double siteId) {
        this.siteId = siteId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseTargetHard() {
        return courseTargetHard;
    }

    public void setCourseTargetHard(String courseTargetHard) {
        this.courseTargetHard = courseTargetHard;
    }

    public double getSortType() {
        return sortType;
    }

    public void setSortType(double sortType) {
        this.sortType = sortType;
    }

    public double getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(double collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getCourseTargetPoint() {
        return courseTargetPoint;
    }

    public void setCourseTargetPoint(String courseTargetPoint) {
        this.courseTargetPoint = courseTargetPoint;
    }

    public double getIsValid() {
        return isValid;
    }

    public void setIsValid(double isValid) {
        this.isValid = isValid;
    }

    public String getCourseTarget() {
        return courseTarget;
    }

    public void setCourseTarget(String courseTarget) {
        this.courseTarget = courseTarget;
    }

    public String getCourseSummary() {
        return courseSummary;
    }

    public void setCourseSummary(String courseSummary) {
        this.courseSummary = courseSummary;
    }
}
