/*
 * Holds one directory node in twenty-two String fields plus child_map, a list of DirChildBean,
 * each reached through a plain getter and setter. Values that read as numbers in the key list of
 * the class comment, such as firstResult -1 or sortId 0, are stored as text. A caller must
 * therefore parse them and handle null, which every field holds until set. DirSonBean has the same
 * field set; the two differ only in the element type of child_map.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, serializing a node also serializes every DirChildBean in
 * child_map, so that type must be serializable as well.
 */
public class DirParentBean implements Serializable {


    /**
     * refH5Url :
     * createTime :
     * firstResult : -1
     * treeLevel :
     * ids :
     * sortId : 0
     * pageSize : 0
     * refId : 666Z198Z186Z178
     * seriesDirId :
     * maxResult : -1
     * id : 1
     * parentId :
     * seriesDirContent :
     * page : 0
     * isLeaf : 0
     * sortType : 0
     * fullPath :
     * seriesDirTitle : 经典方
     * seriesId :
     * isValid : 0
     * refPcUrl :
     * refType : 0
     * child_map : []
     */

    private String refH5Url;
    private String createTime;
    /**
     * In the sample, firstResult and maxResult are -1 while page and pageSize are 0. As Strings
     * they have no numeric default, so an unset one reads null rather than either number.
     */
    private String firstResult;
    private String treeLevel;
    private String ids;
    private String sortId;
    private String pageSize;
    /**
     * Held as an opaque String; nothing here parses or splits it.
     */
    private String refId;
    private String seriesDirId;
    private String maxResult;
    private String id;
    private String parentId;
    private String seriesDirContent;
    private String page;
    /**
     * Stored as a String, not a boolean; the sample shows 0. Nothing in this class links its value
     * to whether child_map is empty.
     */
    private String isLeaf;
    private String sortType;
    private String fullPath;
    /**
     * The title is the only field whose sample value is readable text; the other String fields
     * carry no format rule here.
     */
    private String seriesDirTitle;
    private String seriesId;
    private String isValid;
    private String refPcUrl;
    private String refType;
    /**
     * Null until set, while the sample lists it as empty. A reader must handle both null and an
     * empty list before walking the children.
     */
    private List<DirChildBean> child_map;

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
     * Returns the stored list itself, so changes made through the result show up in this node.
     */
    public List<DirChildBean> getChild_map() {
        return child_map;
    }

    public void setChild_map(List<DirChildBean> child_map) {
        this.child_map = child_map;
    }

}
