/*
 * Holds one region record, with a name, an English name, ids, a parent id and a tree level, along
 * with paging and sorting fields, all as Strings with one setter and one getter each. Nothing is
 * parsed or validated, so values come back exactly as they were set and stay null otherwise.
 */
package cn.net.norsaza.modules.entity;

public class RegionBase {

    private String regionNameEn;
    private String regionName;
    private String isValid;
    /**
     * firstResult, pageSize, maxResult and page are independent text values; nothing here keeps
     * them consistent with one another.
     */
    private String firstResult;
    private String pageSize;
    /**
     * parentId and treeLevel are plain text; nothing here links a region to its parent or checks
     * the level against it.
     */
    private String parentId;
    private String maxResult;
    private String treeLevel;
    private String sortType;
    /**
     * regionId and id are separate fields; setting one does not change the other.
     */
    private String regionId;
    private String ids;
    private String id;
    private String page;

    public void setRegionNameEn(String regionNameEn) {
        this.regionNameEn = regionNameEn;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setMaxResult(String maxResult) {
        this.maxResult = maxResult;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getRegionNameEn() {
        return regionNameEn;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getFirstResult() {
        return firstResult;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getParentId() {
        return parentId;
    }

    public String getMaxResult() {
        return maxResult;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public String getSortType() {
        return sortType;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getIds() {
        return ids;
    }

    public String getId() {
        return id;
    }

    public String getPage() {
        return page;
    }
}
