/*
 * Carries one attachment record: its path, code, format, type, dimensions, owning site and
 * customer, validity and creation time. It also carries paging and sorting fields (page, pageSize,
 * firstResult, maxResult, sortType, ids) used for queries. Every field is a String, including the
 * numeric ones, so callers must parse sizes and counts themselves. The accessors store and return
 * values unchanged with no checks, and every field starts null.
 */
package cn.net.norsaza.modules.entity;

public class AttachmentBase {

    /**
     * Paging and sort fields share this object with the attachment's own data, so one instance can
     * serve as both a record and a query.
     */
    private String page;
    private String ids;
    private String firstResult;
    private String maxResult;
    private String isValid;
    /**
     * Height and width are Strings, so a missing size is null and not 0.
     */
    private String dynaHeight;
    private String attPath;
    private String attCode;
    private String dynaWidth;
    private String attFormat;
    private String sendSiteId;
    /**
     * id identifies this attachment, while ids is a separate String field with no format enforced
     * here.
     */
    private String id;
    private String pageSize;
    private String attType;
    private String createTime;
    private String customerId;
    private String sortType;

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

    public String getDynaHeight() {
        return dynaHeight;
    }

    public void setDynaHeight(String dynaHeight) {
        this.dynaHeight = dynaHeight;
    }

    public String getAttCode() {
        return attCode;
    }

    public void setAttCode(String attCode) {
        this.attCode = attCode;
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

    public String getDynaWidth() {
        return dynaWidth;
    }

    public void setDynaWidth(String dynaWidth) {
        this.dynaWidth = dynaWidth;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getAttFormat() {
        return attFormat;
    }

    public void setAttFormat(String attFormat) {
        this.attFormat = attFormat;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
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
