/*
 * Plain author record for search results holding type, company, name, title, logo link and id,
 * each with a getter and setter that store and return the value unchanged.
 */
package cn.net.norsaza.modules.entity;

public class SearchCourseAuthorListData {
    /**
     * An int that defaults to 0 when never set, so an explicit 0 cannot be told apart from an
     * unset type.
     */
    private int authorType;
    private String company;
    private String authorName;
    private String medicalTitle;
    private String authorLogoUrl;
    /**
     * A text id, unlike the int authorId in PublishVideoBean.CourseAuthorListBean, so converting
     * between the two needs parsing.
     */
    private String authorId;

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getAuthorLogoUrl() {
        return authorLogoUrl;
    }

    public void setAuthorLogoUrl(String authorLogoUrl) {
        this.authorLogoUrl = authorLogoUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
