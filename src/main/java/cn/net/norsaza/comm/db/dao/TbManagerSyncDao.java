/*
 * Maps TbManagerSync objects to the tb_manager_sync SQLite table through greenDAO's AbstractDao,
 * keyed by a Long row id. Each row holds a table name (unique), two integer status columns and an
 * update-time string. The static methods create or drop the table. The base class uses the
 * instance methods to bind entities into statements, read them from cursors and store the assigned
 * row id after an insert. Both bindValues overloads spell out the same binding, so a column change
 * must be made in each. hasKey is protected here, where the other DAOs make it public.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.TbManagerSync;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_manager_sync".
*/
public class TbManagerSyncDao extends AbstractDao<TbManagerSync, Long> {

    public static final String TABLENAME = "tb_manager_sync";

    /**
     * Properties of entity TbManagerSync.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableName = new Property(1, String.class, "tableName", false, "table_name");
        public final static Property SyncStatus = new Property(2, Integer.class, "syncStatus", false, "sync_status");
        public final static Property IsUpdate = new Property(3, Integer.class, "isUpdate", false, "is_update");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "update_time");
    }


    public TbManagerSyncDao(DaoConfig config) {
        super(config);
    }
    
    public TbManagerSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // table_name is UNIQUE, so this table keeps at most one row per non-null name. A plain
        // insert of a duplicate name fails, while INSERT OR REPLACE removes the existing row
        // first.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_manager_sync\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"table_name\" TEXT UNIQUE ," + // 1: tableName
                "\"sync_status\" INTEGER," + // 2: syncStatus
                "\"is_update\" INTEGER," + // 3: isUpdate
                "\"update_time\" TEXT);"); // 4: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_manager_sync\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TbManagerSync entity) {
        // After clearing, any null field stays unbound and is stored as NULL. Without the clear, a
        // value from an earlier entity bound on the reused statement would stay in place.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            // syncStatus (ordinal 2) binds to parameter 3, and its Integer is widened to long.
            stmt.bindLong(3, syncStatus);
        }
 
        Integer isUpdate = entity.getIsUpdate();
        if (isUpdate != null) {
            stmt.bindLong(4, isUpdate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TbManagerSync entity) {
        // This overload writes directly to the Android statement with the same indices and null
        // handling as the one above. The two must be edited together or the two statement paths
        // would store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        Integer syncStatus = entity.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(3, syncStatus);
        }
 
        Integer isUpdate = entity.getIsUpdate();
        if (isUpdate != null) {
            stmt.bindLong(4, isUpdate);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the id column at offset + 0 yields null, so a row read without a key produces
        // no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TbManagerSync readEntity(Cursor cursor, int offset) {
        // Arguments follow column order from offset: id, tableName, syncStatus, isUpdate,
        // updateTime. Each NULL column becomes a null field.
        TbManagerSync entity = new TbManagerSync(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tableName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // syncStatus
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isUpdate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // updateTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TbManagerSync entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSyncStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsUpdate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TbManagerSync entity, long rowId) {
        // Stores the row id SQLite returned for the insert on the entity and returns it as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TbManagerSync entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(TbManagerSync entity) {
        // Returns false for an entity whose id is still null. A null entity throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
