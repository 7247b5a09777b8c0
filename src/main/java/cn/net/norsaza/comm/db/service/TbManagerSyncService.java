/*
 * Reads and writes per-table sync state in tb_manager_sync, one row looked up by table name.
 * findByName goes through the greenDAO dao. udpate writes sync_status and update_time through the
 * BaseService update helper, matching on the table_name column.
 */
package cn.net.norsaza.comm.db.service;

import android.content.ContentValues;

import cn.net.norsaza.comm.db.dao.TbManagerSyncDao;
import cn.net.norsaza.comm.db.entity.TbManagerSync;
import cn.net.norsaza.utils.DateFormatter;


public class TbManagerSyncService extends BaseService {

    TbManagerSyncDao tbManagerSyncDao;

    public TbManagerSyncService(TbManagerSyncDao dao) {
        super(dao);
        this.tbManagerSyncDao=dao;
    }

    /**
     * 根据表名查找到一条数据
     */
    public TbManagerSync findByName(String tableName){
        // limit(1) keeps unique() from seeing more than one row, so duplicate table names return
        // the first match instead of throwing.
        TbManagerSync tbManagerSync = tbManagerSyncDao.queryBuilder().where(TbManagerSyncDao.Properties.TableName.eq(tableName)).limit(1).unique();
        return  tbManagerSync;
    }

    /**
     * 更新同步状态和更新时间
     */
    public void udpate(String tableName,String syncStatus){
        // The column keys are literal names and must match the columns of tb_manager_sync.
        ContentValues values=new ContentValues();
        values.put("sync_status",syncStatus);
        // The time is stamped when this call runs, not taken from the caller.
        values.put("update_time", DateFormatter.currentDateTime());
        update("tb_manager_sync", "table_name", tableName,values);
    }

}
