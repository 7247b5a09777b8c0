/*
 * Holds a customer's authentication profile: name, title, expertise and company values, several in
 * a base form, an En form and a Show form, plus a numeric customer id and state. Each field has a
 * plain getter and setter with no checks or derived values.
 */
package cn.net.norsaza.modules.entity;

public class CustomerAuth {


    private String areasExpertise;
    private String areasExpertiseShow;
    private String company;
    private String companyEn;
    /**
     * customerId is a long and state an int, so they default to 0 when unset while every String
     * field defaults to null. CustomerAuthBean keeps both as Strings, so moving data across means
     * parsing: Long.parseLong("42") gives 42, and null or "" throws NumberFormatException.
     */
    private long customerId;
    private String firstName;
    private String firstNameEn;
    private String lastName;
    private String lastNameEn;
    private String medicalTitle;
    private String medicalTitleEn;
    private String medicalTitleShow;
    private String socialTitle;
    private int state;


    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyEn() {
        return companyEn;
    }

    public void setCompanyEn(String companyEn) {
        this.companyEn = companyEn;
    }

    /**
     * The Show and base fields are independent: setting areasExpertise or medicalTitle leaves
     * areasExpertiseShow or medicalTitleShow unchanged, so callers must set each one they need.
     */
    public String getAreasExpertiseShow() {
        return areasExpertiseShow;
    }

    public void setAreasExpertiseShow(String areasExpertiseShow) {
        this.areasExpertiseShow = areasExpertiseShow;
    }

    public String getMedicalTitleShow() {
        return medicalTitleShow;
    }

    public void setMedicalTitleShow(String medicalTitleShow) {
        this.medicalTitleShow = medicalTitleShow;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public void setSocialTitle(String socialTitle) {
        this.socialTitle = socialTitle;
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

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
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
