/*
 * Holds one teacher-recommended entry linking an author (name, unit, medical title, logo URL and
 * type) to a public course, together with the site, sort and paging values used when querying such
 * entries. Every field is a String, numeric-looking ones included. Each accessor reads or writes
 * one field unchanged, so a getter returns null until its value is set.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class TeacherRecommendBean implements Serializable {
    private String authorId;//作者ID
    /**
     * id and ids are separate Strings and neither setter touches the other, so setting one leaves
     * the other as it was.
     */
    private String id;//图文推荐ID
    private String siteId;//站点ID
    private String page;//获取当前页
    private String authorName;//作者名称
    private String company;//作者所在单位
    /**
     * sortType and sortId are stored independently; the class does not clear or ignore sortId when
     * sortType is "0", so the caller decides whether to send it.
     */
    private String sortType;//排序方式
    private String medicalTitle;//医学职称
    private String refCustomerId;
    /**
     * Because the flag is a String, it must be compared by content, e.g. "1".equals(getIsValid());
     * == compares references and can be false for an equal "1" built at run time.
     */
    private String isValid;//是否有效 （无效为0：有效为1）
    private String courseId;//公开课ID
    private String courseName;//公开课名称
    private String createTime;//创建时间
    private String authorType;//作者类型名称
    /**
     * firstResult, pageSize, maxResult and page are Strings here, whereas SeriesCourseBean keeps
     * firstResult as a double, so values copied between the two need parsing or formatting.
     */
    private String firstResult;//第一条信息
    private String ids;//图文推荐ID
    private String sortId;//排序ID（当排序方式为0（按倒叙排序）时则不用传）
    private String pageSize;//每页显示的条数
    private String authorLogoUrl;//作者头像URL
    private String maxResult;//页大小

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getAuthorLogoUrl() {
        return authorLogoUrl;
    }

    public void setAuthorLogoUrl(String authorLogoUrl) {
        this.authorLogoUrl = authorLogoUrl;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getRefCustomerId() {
        return refCustomerId;
    }

    public void setRefCustomerId(String refCustomerId) {
        this.refCustomerId = refCustomerId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
