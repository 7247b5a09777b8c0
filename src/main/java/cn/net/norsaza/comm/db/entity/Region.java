/*
 * Holds one region record: string ids, a name, a parent id, a tree level and a version, plus a
 * nullable Long id and a primitive int isValid.
 */
package cn.net.norsaza.comm.db.entity;

/**
 * A region (province, city, district) of the region tree that InitCommonDataService loads from the assets.
 */
public class Region {

    private Long id;
    private String regionId;
    private String regionName;
    /**
     * parentId and regionId are plain strings; nothing here checks that a parent id names an
     * existing region.
     */
    private String parentId;
    private String treeLevel;
    private String version;
    /**
     * A primitive int can never be null, so the no-argument constructor leaves it at 0 while the
     * String fields stay null, and the setter cannot clear it.
     */
    private int isValid;

    /**
     * Takes all seven values in field order; isValid must be supplied as an int, unlike the boxed
     * id, which may be passed as null.
     */
    public Region(Long id, String regionId, String regionName, String parentId, String treeLevel, String version, int isValid) {
        this.id = id;
        this.regionId = regionId;
        this.regionName = regionName;
        this.parentId = parentId;
        this.treeLevel = treeLevel;
        this.version = version;
        this.isValid = isValid;
    }

    public Region() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }
}
