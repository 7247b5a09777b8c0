/*
 * Seeds the rows a new database needs; OpenHelper.onCreate calls it after the tables exist.
 */
package com.daldaro.aspectlibrary.db;

import com.daldaro.common.DateUtil;

import org.greenrobot.greendao.database.Database;

public class DbManager {
    /**
     * 用于在onCreate()的时候插入一些默认初始化数据，由方法：
     * <p>
     * DaoMaster.createAllTables(db, false);
     * DbManager.initDefaultData(db);
     */
    public static void initDefaultData(Database db) {
        // 插入 customer_role_priv 表的初始同步记录
        String insertInitTable = "insert into tb_manager_sync(table_name,sync_status,is_update,update_time) values('customer_role_priv',0,0,'" + DateUtil.now() + "');";
        // Inserts one tb_manager_sync row for customer_role_priv, with sync_status 0 and is_update
        // 0, stamped with DateUtil.now().
        db.execSQL(insertInitTable);
    }
}
