/*
 * Mirrors DirParentBean field for field: twenty-two String fields plus child_map, each with a
 * plain getter and setter and each null until set. The difference is that child_map is declared as
 * List<?>, so this class fixes no element type for its children. Numeric-looking sample values,
 * such as sortId 0 or maxResult -1, are kept as text and must be parsed by callers.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so any object placed in child_map must itself be serializable for an instance to
 * serialize.
 */
public class DirSonBean implements Serializable {

    /**
     * refH5Url :
     * createTime :
     * firstResult : -1
     * treeLevel :
     * ids :
     * sortId : 0
     * pageSize : 0
     * refId : 647Z198Z195Z303
     * seriesDirId :
     * maxResult : -1
     * id : 1
     * parentId :
     * seriesDirContent :
     * page : 0
     * isLeaf : 0
     * sortType : 0
     * fullPath :
     * seriesDirTitle : 大方脉
     * seriesId :
     * isValid : 0
     * refPcUrl :
     * refType : 0
     * child_map : []
     */

    private String refH5Url;
    private String createTime;
    /**
     * firstResult, pageSize, maxResult and page are Strings, so they read null when unset. In the
     * sample they appear as -1 or 0, but that is only text and must be parsed before comparing
     * numerically.
     */
    private String firstResult;
    private String treeLevel;
    private String ids;
    private String sortId;
    private String pageSize;
    /**
     * An opaque String that nothing in this class parses or splits.
     */
    private String refId;
    private String seriesDirId;
    private String maxResult;
    private String id;
    private String parentId;
    private String seriesDirContent;
    private String page;
    /**
     * isLeaf is a String whose sample value is 0. It is not derived from child_map, so the two can
     * disagree.
     */
    private String isLeaf;
    private String sortType;
    private String fullPath;
    private String seriesDirTitle;
    private String seriesId;
    private String isValid;
    private String refPcUrl;
    private String refType;
    /**
     * With the wildcard type, a reader gets each element as Object and must cast it. Through this
     * type the list accepts no additions other than null.
     */
    private List<?> child_map;

    public String getRefH5Url() {
        return refH5Url;
    }

    public void setRefH5Url(String refH5Url) {
        this.refH5Url = refH5Url;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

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

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getSeriesDirId() {
        return seriesDirId;
    }

    public void setSeriesDirId(String seriesDirId) {
        this.seriesDirId = seriesDirId;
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

    public String getSeriesDirContent() {
        return seriesDirContent;
    }

    public void setSeriesDirContent(String seriesDirContent) {
        this.seriesDirContent = seriesDirContent;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getSeriesDirTitle() {
        return seriesDirTitle;
    }

    public void setSeriesDirTitle(String seriesDirTitle) {
        this.seriesDirTitle = seriesDirTitle;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getIsValid() {
        return isValid;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public String getRefPcUrl() {
        return refPcUrl;
    }

    public void setRefPcUrl(String refPcUrl) {
        this.refPcUrl = refPcUrl;
    }

    public String getRefType() {
        return refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    /**
     * Returns the stored list without copying it, so mutations through other references to the
     * same list show up here.
     */
    public List<?> getChild_map() {
        return child_map;
    }

    /**
     * Accepts a list of any element type, so nothing here checks what kind of child objects are
     * stored.
     */
    public void setChild_map(List<?> child_map) {
        this.child_map = child_map;
    }

}
