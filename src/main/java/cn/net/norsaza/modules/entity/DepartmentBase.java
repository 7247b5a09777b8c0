/*
 * Holds a department record together with fields named for paging, sorting and tree position,
 * every one of them a string. Accessors only store and return values; none of them parses or
 * checks a value or links one field to another.
 */
package cn.net.norsaza.modules.entity;

public class DepartmentBase {

    /**
     * Numeric-looking values such as firstResult, pageSize, maxResult and page are kept as text,
     * so a caller must parse them and handle null when unset; no relation among page, pageSize and
     * firstResult is computed here.
     */
    private String firstResult;
    private String treeLevel;
    /**
     * ids is a separate field from id and departmentId; setting one leaves the others unchanged.
     */
    private String ids;
    private String sortId;
    private String pageSize;
    private String departmentName;
    private String maxResult;
    private String id;
    /**
     * parentId and treeLevel are stored independently, and nothing checks that they agree with
     * each other.
     */
    private String parentId;
    private String page;
    private String sortType;
    private String departmentId;
    private String isValid;

    public String getFirstResult() {
        return firstResult;
    }

    public void setFirstResult(String firstResult) {
        this.firstResult = firstResult;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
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

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }
}
