/*
 * Holds course-related author, course and listing values as String properties with one getter and
 * setter per field. The accessors share no state and impose no call order. Numeric-looking values
 * such as firstResult, maxResult, page, pageSize and sortId are kept as text, and every field
 * stays null until its setter runs.
 */
package cn.net.norsaza.modules.entity;

public class CollectCourse {
    /**
     * The result bounds and page values are not cross-checked. Setting page does not update
     * firstResult, and any consistency between them is left to the caller.
     */
    private String firstResult;
    private String maxResult;
    private String id;
    private String sortId;
    /**
     * The author fields are separate strings; setting authorId does not fill authorName,
     * authorLogoUrl or authorType.
     */
    private String authorId;
    private String page;
    private String siteId;
    private String pageSize;
    private String authorName;
    private String authorLogoUrl;
    private String medicalTitle;
    private String company;
    private String createTime;
    private String courseName;
    private String sortType;
    private String isValid;
    /**
     * refCustomerId is a String here but a long in CmsDoc. Moving a value across needs
     * Long.parseLong, which throws NumberFormatException on non-numeric text or null.
     */
    private String refCustomerId;
    /**
     * ids holds several identifiers in one string at most; this class never splits or checks it.
     */
    private String ids;
    private String authorType;
    /**
     * courseId and id are distinct fields, and neither is set from the other.
     */
    private String courseId;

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
