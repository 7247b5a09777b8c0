/*
 * Holds one patent record (name, code, country, patent time) together with the shared paging,
 * sorting, site and language parameters, so one object can serve as a query filter or as a
 * returned row. All values are strings that pass through their accessors unchanged. Unset fields
 * read as null, and nothing validates or links them.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so adding, removing or retyping any field
 * changes the computed id and breaks reading of older serialized copies.
 */
public class PatentBase implements Serializable {
    private String ids;
    /**
     * patentTime and createTime are plain text with no enforced format; comparing them needs
     * parsing, since string order and time order differ when the formats are not fixed-width.
     */
    private String patentTime;
    private String maxResult;
    private String patentName;
    private String page;
    private String country;
    private String id;
    /**
     * customerId is a String, matching OpusBase but not OccupationBase, where it is a long.
     */
    private String customerId;
    private String languageFlag;
    private String isValid;
    private String firstResult;
    private String sortType;
    /**
     * pageSize and maxResult are separate unchecked strings, so setting one does not change the
     * other.
     */
    private String pageSize;
    private String sortId;
    /**
     * patentCode is held as text, so codes with letters or leading zeros keep their exact form.
     */
    private String patentCode;
    private String sendSiteId;
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPatentCode() {
        return patentCode;
    }

    public void setPatentCode(String patentCode) {
        this.patentCode = patentCode;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageFlag() {
        return languageFlag;
    }

    public void setLanguageFlag(String languageFlag) {
        this.languageFlag = languageFlag;
    }

    public String getPatentName() {
        return patentName;
    }

    public void setPatentName(String patentName) {
        this.patentName = patentName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPatentTime() {
        return patentTime;
    }

    public void setPatentTime(String patentTime) {
        this.patentTime = patentTime;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
