/*
 * Holds a customer's authentication record with every value, including ids, state and years, as a
 * String. It carries all fourteen field names of CustomerAuth plus workplace, school, birth-year,
 * platform and clinical fields. Each has a plain getter and setter with no conversion or checks,
 * so unset fields read as null.
 */
package cn.net.norsaza.modules.entity;

public class CustomerAuthBean {

    /**
     * id, customerId, platformId and workplaceId are Strings, so they must be compared with equals
     * rather than ==, and "007" and "7" count as different values even though both parse to 7.
     */
    private String id;
    private String customerId;
    private String firstName;
    private String lastName;
    /**
     * birthYear, clinicalYear and clinicalTime are text, so any arithmetic needs Integer.parseInt
     * first: "1980" gives 1980, while null, "" or "1980 " with a trailing space throws
     * NumberFormatException.
     */
    private String birthYear;
    private String platformId;
    private String medicalTitle;
    private String medicalTitleShow;
    private String areasExpertise;
    private String areasExpertiseShow;
    private String socialTitle;
    private String company;
    private String companyEn;
    /**
     * workplace, workplaceEn, workplaceId and workplaceType are independent, and setting
     * workplaceId does not update the others, so callers must set each one they need.
     */
    private String workplace;
    private String workplaceEn;
    private String workplaceId;
    /**
     * The En fields hold separate values from their base forms; nothing copies firstName into
     * firstNameEn, so either can be null while the other is set.
     */
    private String medicalTitleEn;
    private String firstNameEn;
    private String lastNameEn;
    private String workplaceType;
    /**
     * state is a String here but an int in CustomerAuth, so a value such as "1" must be parsed
     * before it is stored there. The int side reports 0 where this side reports null.
     */
    private String state;
    private String schoolName;
    private String clinicalTime;
    private String clinicalYear;

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(String birthYear) {
        this.birthYear = birthYear;
    }

    public String getAreasExpertiseShow() {
        return areasExpertiseShow;
    }

    public void setAreasExpertiseShow(String areasExpertiseShow) {
        this.areasExpertiseShow = areasExpertiseShow;
    }

    public String getCompanyEn() {
        return companyEn;
    }

    public void setCompanyEn(String companyEn) {
        this.companyEn = companyEn;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getMedicalTitleShow() {
        return medicalTitleShow;
    }

    public void setMedicalTitleShow(String medicalTitleShow) {
        this.medicalTitleShow = medicalTitleShow;
    }

    public String getClinicalYear() {
        return clinicalYear;
    }

    public void setClinicalYear(String clinicalYear) {
        this.clinicalYear = clinicalYear;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public void setSocialTitle(String socialTitle) {
        this.socialTitle = socialTitle;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkplaceType() {
        return workplaceType;
    }

    public void setWorkplaceType(String workplaceType) {
        this.workplaceType = workplaceType;
    }

    public String getWorkplaceEn() {
        return workplaceEn;
    }

    public void setWorkplaceEn(String workplaceEn) {
        this.workplaceEn = workplaceEn;
    }

    public String getAreasExpertise() {
        return areasExpertise;
    }

    public void setAreasExpertise(String areasExpertise) {
        this.areasExpertise = areasExpertise;
    }

    public String getFirstNameEn() {
        return firstNameEn;
    }

    public void setFirstNameEn(String firstNameEn) {
        this.firstNameEn = firstNameEn;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getWorkplaceId() {
        return workplaceId;
    }

    public void setWorkplaceId(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getClinicalTime() {
        return clinicalTime;
    }

    public void setClinicalTime(String clinicalTime) {
        this.clinicalTime = clinicalTime;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMedicalTitleEn() {
        return medicalTitleEn;
    }

    public void setMedicalTitleEn(String medicalTitleEn) {
        this.medicalTitleEn = medicalTitleEn;
    }

    public String getLastNameEn() {
        return lastNameEn;
    }

    public void setLastNameEn(String lastNameEn) {
        this.lastNameEn = lastNameEn;
    }

}
