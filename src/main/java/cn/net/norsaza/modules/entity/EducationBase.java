/*
 * Holds one education record, along with query settings sent with it, as a Serializable bean of
 * String fields only. It has no logic: each getter returns its field unchanged and each setter
 * overwrites it. Every field starts null, and nothing here parses or validates a value, so any
 * format checks belong to the caller.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class EducationBase implements Serializable {

    /**
     * The record's identifiers (id, customerId, educationId and the other *Id fields) are stored
     * exactly as given; no code here ties one to another.
     */
    private String id;
    private String customerId;
    private String educationId;
    /**
     * The start and end times are kept as text, so this class neither parses them nor checks that
     * the start comes before the end.
     */
    private String startTime;
    private String endTime;
    /**
     * The degree is stored both as this id and as the separate academicDegree name declared
     * further down; setting one never updates the other, so a caller that changes the id must also
     * change the name.
     */
    private String academicDegreeId;
    private String majorId;
    private String universityId;
    private String countryId;
    /**
     * Each place (province, city, district, country) has a name and an id field, and they are
     * independent in the same way: changing one leaves the other stale.
     */
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    /**
     * isValid is a String rather than a boolean, so any text is accepted, and null is possible
     * when it has never been set.
     */
    private String isValid;

    /**
     * firstResult and maxResult are Strings, so whoever uses them as numbers must parse them; a
     * non-numeric value passes through this class untouched and only fails at that later parse.
     */
    private String firstResult;
    private String maxResult;
    private String languageFlag;
    private String sendSiteId;
    private String isDegree;

    /**
     * Returns the total field declared just below; in Java, where a field is declared makes no
     * difference to accessing it.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private String total;

    private String district;
    private String districtId;
    private String sortId;
    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
    public String getIsDegree() {
        return isDegree;
    }

    public void setIsDegree(String isDegree) {
        this.isDegree = isDegree;
    }
    public String getSendSiteId() {
        return sendSiteId;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    private String major;
    private String university;

    private String country;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the education name field, which is separate from educationId; both must be set to
     * keep them consistent.
     */
    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    private String education;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAcademicDegreeId() {
        return academicDegreeId;
    }

    public void setAcademicDegreeId(String academicDegreeId) {
        this.academicDegreeId = academicDegreeId;
    }

    public String getLanguageFlag() {
        return languageFlag;
    }

    public void setLanguageFlag(String languageFlag) {
        this.languageFlag = languageFlag;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * page and pageSize sit beside firstResult and maxResult, and no code here derives one pair
     * from the other. For example, page "2" with pageSize "10" does not set firstResult to "10";
     * the caller must fill whichever pair the consumer reads.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    private String page;
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getAcademicDegree() {
        return academicDegree;
    }

    public void setAcademicDegree(String academicDegree) {
        this.academicDegree = academicDegree;
    }

    private String academicDegree;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    public String getUniversityId() {
        return universityId;
    }

    public void setUniversityId(String universityId) {
        this.universityId = universityId;
    }

    /**
     * ids is a single String, not a list, so several ids must be packed into and unpacked from one
     * string by the caller.
     */
    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    private String ids;

    /**
     * sortId and sortType are plain text with no allowed set of values enforced here.
     */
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

    private String pageSize;

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    private String sortType;


    /**
     * upNow is stored as text like every other field, with no conversion.
     */
    public String getUpNow() {
        return upNow;
    }

    public void setUpNow(String upNow) {
        this.upNow = upNow;
    }

    private String upNow;

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
