/*
 * Plain holder for one sync-state row: a table name with its status, update flag and last update
 * time. It is filled through the constructors or the setters and read back through the getters.
 * Every field is a boxed type, so a column that was never set reads as null rather than 0, and
 * updateTime stays the text it was given.
 */
package com.daldaro.aspectlibrary.db.entity;

/**
 * One row of tb_manager_sync: when a synced table was last brought up to date.
 */
public class TbManagerSync {

    private Long id;
    private String tableName;
    private Integer syncStatus;
    private Integer isUpdate;
    private String updateTime;

    public TbManagerSync() {
    }

    /**
     * Takes the values in field order and stores each one as given, nulls included.
     */
    public TbManagerSync(Long id, String tableName, Integer syncStatus, Integer isUpdate, String updateTime) {
        this.id = id;
        this.tableName = tableName;
        this.syncStatus = syncStatus;
        this.isUpdate = isUpdate;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
