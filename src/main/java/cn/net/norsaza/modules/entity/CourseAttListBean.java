/*
 * Holds one record's values for Java serialization, read and written only through plain
 * getter/setter pairs with no checks or conversion. Field types do not follow the kind of value:
 * courseId and courseAttId are text while id, parentId and siteId are doubles. Likewise
 * firstResult is a double while page, pageSize and maxResult are text. A caller moving values in
 * or out must know each field's type, parsing text or formatting numbers as needed. Unset Strings
 * read null and unset doubles read 0.0.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the members. Changing any field's
 * type, such as turning a double into a String, stops instances serialized earlier from
 * deserializing.
 */
public class CourseAttListBean implements Serializable {

    /**
     * attName
     * 名称
     * attBgPath
     * 背景图片路径
     * attBgWidth
     * 背景图片宽度
     * attBgHeight
     * 背景图片高度
     * attSize
     * 文件大小
     * attType
     * 文件类型（1:课程教材 2:预习材料 3:场景题 4:全程课后练习 5:课堂笔记 6:电子病历）
     * courseId
     * 课程id
     * siteId
     * 站点id
     * courseAttId
     * 父id
     * createTime
     * 创建时间
     * isValid
     * 是否有效
     * sortId
     * 排序号
     * attDesc
     * 附件说明
     * attFormat
     * 文件后缀
     * courseName
     * 课程名称
     * attAuth
     * 作者
     * attHeight
     * 图片高度
     * attWidth
     * 图片宽度
     */

    private String attPath;
    /**
     * String fields start as null, and nothing in this class checks or trims the text stored in
     * them.
     */
    private String courseName;
    private String maxResult;
    private String pageSize;
    private String page;
    private String attName;
    private String attFormat;
    private String ids;
    private String courseAttId;
    private String courseId;
    private String attDesc;
    private String attAuth;
    private String createTime;
    private String attBgPath;
    /**
     * Double fields start at 0.0, so an unset value and a stored 0 read the same.
     */
    private double siteId;
    /**
     * Compare against the listed codes numerically: getAttType() == 3 is true for 3.0. An unset
     * value of 0.0 matches none of them.
     */
    private double attType;
    private double parentId;
    /**
     * Kept separate from attType, and no accessor copies one into the other.
     */
    private double courseAttType;
    private double isValid;
    private double sortId;
    /**
     * Converted with String.valueOf, an id of 12 becomes "12.0", not "12", so text without the
     * fraction needs a cast such as (long) getId() first.
     */
    private double id;
    private double attWidth;
    private double attHeight;
    /**
     * Sizes and dimensions are doubles with no unit conversion here; a stored value comes back
     * unchanged.
     */
    private double attSize;
    private double attBgSize;
    private double attBgWidth;
    private double sortType;
    private double attBgHeight;

    private double firstResult;

    public double getCourseAttType() {
        return courseAttType;
    }

    public void setCourseAttType(double courseAttType) {
        this.courseAttType = courseAttType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(double firstResult) {
        this.firstResult = firstResult;
    }

    public double getAttWidth() {
        return attWidth;
    }

    public void setAttWidth(double attWidth) {
        this.attWidth = attWidth;
    }

    public String getAttFormat() {
        return attFormat;
    }

    public void setAttFormat(String attFormat) {
        this.attFormat = attFormat;
    }

    public String getAttAuth() {
        return attAuth;
    }

    public void setAttAuth(String attAuth) {
        this.attAuth = attAuth;
    }

    public String getCourseAttId() {
        return courseAttId;
    }

    public void setCourseAttId(String courseAttId) {
        this.courseAttId = courseAttId;
    }

    public double getAttType() {
        return attType;
    }

    public void setAttType(double attType) {
        this.attType = attType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public double getParentId() {
        return parentId;
    }

    public void setParentId(double parentId) {
        this.parentId = parentId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public double getAttBgWidth() {
        return attBgWidth;
    }

    public void setAttBgWidth(double attBgWidth) {
        this.attBgWidth = attBgWidth;
    }

    public String getAttBgPath() {
        return attBgPath;
    }

    public void setAttBgPath(String attBgPath) {
        this.attBgPath = attBgPath;
    }

    public double getAttHeight() {
        return attHeight;
    }

    public void setAttHeight(double attHeight) {
        this.attHeight = attHeight;
    }

    public String getAttDesc() {
        return attDesc;
    }

    public void setAttDesc(String attDesc) {
        this.attDesc = attDesc;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public double getSortId() {
        return sortId;
    }

    public void setSortId(double sortId) {
        this.sortId = sortId;
    }

    public double getAttBgSize() {
        return attBgSize;
    }

    public void setAttBgSize(double attBgSize) {
        this.attBgSize = attBgSize;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public double getSiteId() {
        return siteId;
    }

    public void setSiteId(double siteId) {
        this.siteId = siteId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public double getAttBgHeight() {
        return attBgHeight;
    }

    public void setAttBgHeight(double attBgHeight) {
        this.attBgHeight = attBgHeight;
    }

    public double getSortType() {
        return sortType;
    }

    public void setSortType(double sortType) {
        this.sortType = sortType;
    }

    public double getAttSize() {
        return attSize;
    }

    public void setAttSize(double attSize) {
        this.attSize = attSize;
    }

    /**
     * Returns a double, so it is compared with == on numbers rather than with equals on text. An
     * unset value reads 0.0.
     */
    public double getIsValid() {
        return isValid;
    }

    public void setIsValid(double isValid) {
        this.isValid = isValid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
