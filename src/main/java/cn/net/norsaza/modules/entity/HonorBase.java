/*
 * Carries one honor record (name, awarding department and year) plus sort, paging, validity, site,
 * language and customer fields, as a Serializable bean. Every accessor just reads or writes its
 * field, and no value is checked.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

public class HonorBase implements Serializable {

    /**
     * awardYear is text, so it is never checked to be a number or a plausible year.
     */
    private String awardYear;
    private String awardDepartment;
    private String honorName;
    private String id;
    /**
     * ids is declared as Object, unlike the String ids in the other beans, so it accepts any value
     * and callers must cast it when reading.
     */
    private Object ids;
    private String sortType;

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    private String sortId;

    public String getAwardYear() {
        return awardYear;
    }

    public void setAwardYear(String awardYear) {
        this.awardYear = awardYear;
    }


    public String getAwardDepartment() {
        return awardDepartment;
    }

    public void setAwardDepartment(String awardDepartment) {
        this.awardDepartment = awardDepartment;
    }

    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getIds() {
        return ids;
    }

    public void setIds(Object ids) {
        this.ids = ids;
    }


    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    private String isValid;

    public String getSendSiteId() {
        return sendSiteId;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    private String sendSiteId;

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    /**
     * firstResult, maxResult, page and pageSize are Strings kept independently; none is derived
     * from the others.
     */
    private String firstResult;

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    private String maxResult;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    private String page;
    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    private String pageSize;
    public String getLanguageFlag() {
        return languageFlag;
    }

    public void setLanguageFlag(String languageFlag) {
        this.languageFlag = languageFlag;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    private String languageFlag;
    private String customerId;


}
