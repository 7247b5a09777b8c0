/*
 * Holds a person's profile: identity, contact details, workplace, major, base and several account
 * flags, all as strings. Unlike the other entity classes here, it does not implement Serializable,
 * so Java serialization rejects it, whether written directly or as a non-transient field of a
 * serializable object. Each getter returns what its setter stored, and unset fields read as null.
 * No field is derived from or checked against another.
 */
package cn.net.norsaza.modules.entity;

public class PersonalBase {
    private String birthday;
    /**
     * uniteFlagAllin, uniteFlagWeixin, uniteFlagMobile, uniteFlagEmail and uniteFlagCaos are each
     * stored apart from the allin, weixin, mobile, email and caos values. Nothing here keeps a
     * flag in step with its value, so callers must update both.
     */
    private String uniteFlagAllin;
    private String baseName;
    private String areasExpertise;
    /**
     * sex and sexId are independent fields, so setting one does not change the other; a consistent
     * record needs both set together.
     */
    private String sex;
    private String uniteFlagWeixin;
    private String company;
    private String medicalTitle;
    private String uniteFlagMobile;
    private String allin;
    /**
     * customerId is a String here, as in OpusBase and PatentBase, not the long used by
     * OccupationBase.
     */
    private String customerId;
    private String allinName;
    private String email;
    private String uniteFlagEmail;
    private String sexId;
    private String customerName;
    private String summary;
    private String mobile;
    private String caos;
    private String weixin;
    private String majorName;
    /**
     * baseId, companyId and majorId sit beside baseName, company and majorName with no link
     * between them, so renaming a company through setCompany leaves companyId unchanged.
     */
    private String baseId;
    private String companyId;
    private String majorId;

    public String getUniteFlagCaos() {
        return uniteFlagCaos;
    }

    public void setUniteFlagCaos(String uniteFlagCaos) {
        this.uniteFlagCaos = uniteFlagCaos;
    }

    /**
     * Declared among the methods rather than with the other fields; Java allows field declarations
     * anywhere in the class body, and this one behaves like the rest.
     */
    private String uniteFlagCaos;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String  getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String  companyId) {
        this.companyId = companyId;
    }

    public String  getMajorId() {
        return majorId;
    }

    public void setMajorId(String  majorId) {
        this.majorId = majorId;
    }

    /**
     * All setters come before the getters. Each setter assigns its argument directly, so null or
     * empty strings are stored as given.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setUniteFlagAllin(String uniteFlagAllin) {
        this.uniteFlagAllin = uniteFlagAllin;
    }

    public void setAreasExpertise(String areasExpertise) {
        this.areasExpertise = areasExpertise;
    }

    public void setUniteFlagWeixin(String uniteFlagWeixin) {
        this.uniteFlagWeixin = uniteFlagWeixin;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public void setUniteFlagMobile(String uniteFlagMobile) {
        this.uniteFlagMobile = uniteFlagMobile;
    }

    public void setAllin(String allin) {
        this.allin = allin;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setAllinName(String allinName) {
        this.allinName = allinName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSexId(String sexId) {
        this.sexId = sexId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCaos(String caos) {
        this.caos = caos;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public void setUniteFlagEmail(String uniteFlagEmail) {
        this.uniteFlagEmail = uniteFlagEmail;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getUniteFlagAllin() {
        return uniteFlagAllin;
    }

    public String getAreasExpertise() {
        return areasExpertise;
    }

    public String getUniteFlagWeixin() {
        return uniteFlagWeixin;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public String getUniteFlagMobile() {
        return uniteFlagMobile;
    }

    public String getAllin() {
        return allin;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCompany() {
        return company;
    }

    public String getAllinName() {
        return allinName;
    }

    public String getBaseName() {
        return baseName;
    }

    public String getEmail() {
        return email;
    }

    public String getSummary() {
        return summary;
    }

    public String getSexId() {
        return sexId;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCaos() {
        return caos;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getUniteFlagEmail() {
        return uniteFlagEmail;
    }

    public String getMajorName() {
        return majorName;
    }
}
