/*
 * Holds one published work (name, publisher, publication time, extra information) with the shared
 * paging, sorting, site and language parameters, all as strings. Each getter returns exactly what
 * its setter stored, unset fields read as null, and no field is computed from another.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM computes one from the
 * class layout, and any field change makes previously serialized instances unreadable.
 */
public class OpusBase implements Serializable {
    private String ids;
    /**
     * publicationTime and createTime are separate free-form strings; nothing parses them or keeps
     * them in any order relative to each other.
     */
    private String publicationTime;
    private String maxResult;
    private String publisher;
    private String page;
    private String id;
    /**
     * customerId is a String here, while OccupationBase stores it as a primitive long, so moving
     * ids between the two needs an explicit conversion, and a null here has no equivalent there.
     */
    private String customerId;
    private String languageFlag;
    private String isValid;
    private String opusName;
    /**
     * firstResult, maxResult, page and pageSize travel as text and are not checked for being
     * numeric or for agreeing with each other. For example, page "2" with pageSize "10" is not
     * turned into firstResult "10" by this class.
     */
    private String firstResult;
    private String sortType;
    private String pageSize;
    private String sortId;
    private String authorType;
    private String sendSiteId;
    private String createTime;
    private String information;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getSendSiteId() {
        return sendSiteId;
    }

    public void setSendSiteId(String sendSiteId) {
        this.sendSiteId = sendSiteId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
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

    public String getPageSize() {
        return pageSize;
    }
    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getOpusName() {
        return opusName;
    }

    public void setOpusName(String opusName) {
        this.opusName = opusName;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPublicationTime() {
        return publicationTime;
    }

    public void setPublicationTime(String publicationTime) {
        this.publicationTime = publicationTime;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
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
