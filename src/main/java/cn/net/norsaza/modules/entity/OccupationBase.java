/*
 * Holds one occupation entry (workplace, department, title, period) together with the shared
 * paging, sorting, site and language parameters, so the same object can act as a query and as a
 * returned record. Every accessor passes its value through untouched. No field is derived from
 * another, and no check ties the start and end times or the default and current flags together.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class OccupationBase implements Serializable {
    private String ids;
    private String occupation;
    /**
     * Unlike the other paging fields, page is typed Object, so it may hold a number, a string or
     * any other structure; readers must check its type before casting.
     */
    private Object page;
    private String maxResult;
    private String firstResult;
    private String medicalTitle; //职务
    private String isValid;
    private String id;
    private String address;
    private String department;
    /**
     * upNow, isDefault and isValid are flags held as strings, so their accepted values are
     * whatever producers and consumers agree on; nothing here restricts them.
     */
    private String upNow;
    private String isDefault;
    private String sendSiteId;
    private String sortId;
    private String sortType;
    private String languageFlag;
    /**
     * customerId is a primitive long, so it defaults to 0 and can never be null; a record with no
     * customer reads as 0, which callers cannot tell apart from a real id of 0.
     */
    private long customerId;
    private String unit;
    /**
     * Both times are plain strings; no format is enforced and nothing ensures startTime comes
     * before endTime.
     */
    private String startTime;
    private String endTime;
    private String pageSize;

    public String getSendSiteId() {
        return sendSiteId;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLanguageFlag() {
        return languageFlag;
    }

    public void setLanguageFlag(String languageFlag) {
        this.languageFlag = languageFlag;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    /**
     * Returns the very object reference that setPage stored, so changes made to it through one
     * holder are seen by the other.
     */
    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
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

    public String getUpNow() {
        return upNow;
    }

    public void setUpNow(String upNow) {
        this.upNow = upNow;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
