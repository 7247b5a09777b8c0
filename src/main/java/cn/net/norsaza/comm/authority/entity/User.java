/*
 * Holds the signed-in doctor's account, profile and authentication details as plain fields with
 * getters and setters, on top of the library's AbstractUser. UserControl stores it through Gson.
 * In a partial update a field is written over the stored user only when it differs from the same
 * field of a new User, which for these fields is null, 0 or false.
 */
package cn.net.norsaza.comm.authority.entity;

import com.daldaro.aspectlibrary.authority.entity.AbstractUser;

/**
 * The signed-in doctor as the app stores it (through UserControl): the account, the profile and the authentication
 * fields that the login answer and the profile screens fill in.
 */
public class User extends AbstractUser {

    /**
     * Default Gson leaves null fields out of the JSON tree, so a null string here never overwrites
     * the stored value in a partial update. An empty string is written, so it does replace the
     * stored value.
     */
    private String trueName;
    private String nickname;
    private String mobile;
    private String email;
    private String logoUrl;
    private String userSex;
    private String birthday;
    private String areasExpertise;
    private String medicalTitle;
    private String workplace;
    /**
     * Starts at 0, the value in a new User, so a partial update cannot set it back to 0; only a
     * full replace can.
     */
    private int workplaceType;
    private String company;
    private String authFlag;
    private String platformId;
    private String uniteNameCaos;
    private String caosCustomerId;
    /**
     * Same rule as workplaceType: false matches a new User, so only a full replace turns a stored
     * true back to false.
     */
    private boolean applyUpdating;
    private String baseId;
    private String baseName;
    private String companyId;

    public String getTrueName() {
        return trueName;
    }

    /**
     * Setters store the value as given, with no trimming or checks; for example, setTrueName("")
     * followed by a partial update leaves the stored trueName empty instead of keeping the old
     * name.
     */
    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAreasExpertise() {
        return areasExpertise;
    }

    public void setAreasExpertise(String areasExpertise) {
        this.areasExpertise = areasExpertise;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public int getWorkplaceType() {
        return workplaceType;
    }

    public void setWorkplaceType(int workplaceType) {
        this.workplaceType = workplaceType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(String authFlag) {
        this.authFlag = authFlag;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUniteNameCaos() {
        return uniteNameCaos;
    }

    public void setUniteNameCaos(String uniteNameCaos) {
        this.uniteNameCaos = uniteNameCaos;
    }

    public String getCaosCustomerId() {
        return caosCustomerId;
    }

    public void setCaosCustomerId(String caosCustomerId) {
        this.caosCustomerId = caosCustomerId;
    }

    public boolean isApplyUpdating() {
        return applyUpdating;
    }

    /**
     * Setting false here before a partial update leaves the stored value unchanged, as traced at
     * the field.
     */
    public void setApplyUpdating(boolean applyUpdating) {
        this.applyUpdating = applyUpdating;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }
}
