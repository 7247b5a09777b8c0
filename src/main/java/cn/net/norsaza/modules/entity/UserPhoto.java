/*
 * Holds an image record as nineteen String fields covering URL, type, size and two width and
 * height pairs, plus id, reference, sort and paging values. Each setter stores its argument and
 * each getter returns it; no field is derived from another and nothing is validated.
 */
package cn.net.norsaza.modules.entity;

/**
 * No constructor is declared, so the default no-argument one creates an instance with every field
 * null.
 */
public class UserPhoto {


    private String createTime;
    /**
     * The dynaWidth/dynaHeight and logoWidth/logoHeight pairs are both text. The class keeps them
     * apart and never computes one pair from the other.
     */
    private String dynaHeight;
    private String firstResult;
    private String ids;
    /**
     * Widths, heights and logoSize are Strings, so numeric use needs parsing.
     * Integer.parseInt("640") gives 640, while null or text with units throws
     * NumberFormatException.
     */
    private String logoWidth;
    private String logoSpec;
    /**
     * sortId and sortType are independent text fields, and the bean does no ordering itself.
     */
    private String sortId;
    private String dynaWidth;
    private String refId;
    private String pageSize;
    /**
     * logoUrl is stored as given, with no URL syntax check or encoding.
     */
    private String logoUrl;
    private String maxResult;
    private String logoType;
    private String id;
    private String page;
    private String sortType;
    private String logoHeight;
    private String logoSize;
    /**
     * isValid is text, so any validity test is a string comparison, and an unset value reads null.
     */
    private String isValid;

    public String getLogoWidth() {
        return logoWidth;
    }

    public void setLogoWidth(String logoWidth) {
        this.logoWidth = logoWidth;
    }

    public String getLogoSpec() {
        return logoSpec;
    }

    public void setLogoSpec(String logoSpec) {
        this.logoSpec = logoSpec;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDynaHeight() {
        return dynaHeight;
    }

    public void setDynaHeight(String dynaHeight) {
        this.dynaHeight = dynaHeight;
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

    public String getDynaWidth() {
        return dynaWidth;
    }

    public void setDynaWidth(String dynaWidth) {
        this.dynaWidth = dynaWidth;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getLogoType() {
        return logoType;
    }

    public void setLogoType(String logoType) {
        this.logoType = logoType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLogoHeight() {
        return logoHeight;
    }

    public void setLogoHeight(String logoHeight) {
        this.logoHeight = logoHeight;
    }

    public String getLogoSize() {
        return logoSize;
    }

    public void setLogoSize(String logoSize) {
        this.logoSize = logoSize;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
