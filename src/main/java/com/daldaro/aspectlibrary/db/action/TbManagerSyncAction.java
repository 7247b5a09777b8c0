/*
 * Keeps the per-table sync state held in tb_manager_sync. It looks up a row by table name and,
 * through the base raw update, stamps a new sync status together with the current time.
 */
package com.daldaro.aspectlibrary.db.action;

import android.content.ContentValues;

import com.daldaro.common.DateUtil;
import com.daldaro.aspectlibrary.db.DbCore;
import com.daldaro.aspectlibrary.db.dao.TbManagerSyncDao;
import com.daldaro.aspectlibrary.db.entity.TbManagerSync;


public class TbManagerSyncAction extends GreenDA0Action<TbManagerSync, Long> {
    public TbManagerSyncAction() {
        super(DbCore.getDaoSession().getTbManagerSyncDao());
    }

    public TbManagerSync findByName(String tableName) {
        // table_name is UNIQUE in the schema, so at most one row can match; null is returned when
        // none does.
        return dao.queryBuilder().where(TbManagerSyncDao.Properties.TableName.eq(tableName)).limit(1).unique();
    }

    public void udpate(String tableName, String syncStatus) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sync_status", syncStatus);
        contentValues.put("update_time", DateUtil.now());
        // If no row has this table_name, nothing is changed and no row is created.
        update("tb_manager_sync", "table_name", tableName, contentValues);
    }
}
