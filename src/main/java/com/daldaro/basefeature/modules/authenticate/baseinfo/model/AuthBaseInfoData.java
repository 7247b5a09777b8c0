/*
 * Holds one authentication's base info as loaded by the presenter and compares it with values
 * entered in the form. Sex and profession are kept as numeric codes in sexId and platformId and
 * compared through the Gender and AllinProfession enums. Text fields are compared with
 * matchesText, which treats null and empty as equal. The medical title and the areas of expertise
 * also keep a display form in the fields ending in Show, next to the stored value.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo.model;

import android.text.TextUtils;

import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;

public class AuthBaseInfoData {
    private String fullName;
    private String sex;
    /**
     * Numeric sex code; the presenter always sets it together with the matching sex label.
     */
    private int sexId;
    private String birthday;
    private String workplace;
    private int workplaceType;
    private long workplaceId;
    private String medicalTitle;
    private String medicalTitleShow;
    private int platformId;
    private String areasExpertise;
    private String areasExpertiseShow;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public long getWorkplaceId() {
        return workplaceId;
    }

    public void setWorkplaceId(long workplaceId) {
        this.workplaceId = workplaceId;
    }

    public String getMedicalTitle() {
        return medicalTitle;
    }

    public void setMedicalTitle(String medicalTitle) {
        this.medicalTitle = medicalTitle;
    }

    public String getMedicalTitleShow() {
        return medicalTitleShow;
    }

    public void setMedicalTitleShow(String medicalTitleShow) {
        this.medicalTitleShow = medicalTitleShow;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public String getAreasExpertise() {
        return areasExpertise;
    }

    public void setAreasExpertise(String areasExpertise) {
        this.areasExpertise = areasExpertise;
    }

    public String getAreasExpertiseShow() {
        return areasExpertiseShow;
    }

    public void setAreasExpertiseShow(String areasExpertiseShow) {
        this.areasExpertiseShow = areasExpertiseShow;
    }

    /**
     * True when both values are null or empty, or when TextUtils.equals finds them equal, so
     * (null, "") matches while ("a", null) does not.
     */
    private boolean matchesText(CharSequence first, CharSequence second) {
        return (TextUtils.isEmpty(first) && TextUtils.isEmpty(second)) || TextUtils.equals(first, second);
    }

    public boolean matchesFullName(String name) {
        return matchesText(fullName, name);
    }

    /**
     * Maps the stored sexId back to a Gender with fromCode and compares the constants by identity,
     * which is enough for enum values.
     */
    public boolean matchesSex(AuthBaseInfoActivity.Gender gender) {
        return AuthBaseInfoActivity.Gender.fromCode(sexId) == gender;
    }

    public boolean matchesBirthday(String value) {
        return matchesText(birthday, value);
    }

    public boolean matchesWorkplace(String value) {
        return matchesText(workplace, value);
    }

    /**
     * Prefers the display text when it is set. Otherwise it compares against medicalTitle after
     * TextFormatUtils.stripIdPrefixes, and when neither is set only an empty value matches.
     */
    public boolean matchesMedicalTitle(String value) {
        if (!TextUtils.isEmpty(medicalTitleShow)) {
            return matchesText(medicalTitleShow, value);
        }
        if (!TextUtils.isEmpty(medicalTitle)) {
            String compareValue = TextFormatUtils.stripIdPrefixes(medicalTitle);
            return matchesText(value, compareValue);
        }
        return TextUtils.isEmpty(value);
    }

    /**
     * Same approach as matchesSex: platformId is turned into an AllinProfession with fromCode and
     * compared by identity.
     */
    public boolean matchesProfession(AuthBaseInfoActivity.AllinProfession profession) {
        return AuthBaseInfoActivity.AllinProfession.fromCode(platformId) == profession;
    }

    /**
     * Compares against the display form only; the stored areasExpertise value is not consulted.
     */
    public boolean matchesAreasExpertiseShow(String value) {
        return matchesText(value, areasExpertiseShow);
    }
}
