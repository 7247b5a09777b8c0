/*
 * Maps TbManagerSync objects to rows of tb_manager_sync for greenDAO. A row holds an auto-assigned
 * key, a table_name text column that must be unique, two integer columns for syncStatus and
 * isUpdate, and an update_time text column. The Integer fields are written with bindLong and read
 * back with getInt, and NULL stays distinct from 0 in both directions. The createTable column
 * order, the bind positions, the cursor offsets and the Properties ordinals describe one layout
 * and must change together.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TbManagerSyncDao extends AbstractDao<TbManagerSync,Long> {

    public static final String TABLENAME = "tb_manager_sync";

    public TbManagerSyncDao(DaoConfig config) {
        super(config);
    }

    public TbManagerSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // table_name is UNIQUE, so inserting a second row with a table name that already exists
        // fails with a constraint error. Several rows with a NULL table_name are still allowed,
        // because SQLite does not treat NULLs as equal in a UNIQUE column.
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
        // Clears earlier bindings first; fields skipped as null would otherwise keep the previous
        // entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tableName = entity.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
 
        // The Integer is unboxed and widened to long for bindLong; a null leaves the column NULL
        // rather than storing 0.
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

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; each field must go
     * to the same position in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TbManagerSync entity) {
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

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the offset itself; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public TbManagerSync readEntity(Cursor cursor, int offset) {
        // getInt results are boxed into Integer, and NULL columns become null, so a caller can
        // tell an unset status from 0. For example, with offset 0, syncStatus comes from column 2
        // and isUpdate from column 3.
        TbManagerSync entity = new TbManagerSync( //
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
        // Refreshes an existing object in place from the same five columns and replaces every
        // field, including setting fields to null where their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSyncStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setIsUpdate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TbManagerSync entity, long rowId) {
        // Copies the row id assigned by the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TbManagerSync entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(TbManagerSync entity) {
        // Calls entity.getId() without a null check, so a null entity throws NullPointerException;
        // a missing id gives false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing objects through the in-place readEntity
        // overload.
        return true;
    }
    
    /** Properties of entity TbManagerSync.*/
    public static class Properties {
        /**
         * SyncStatus and IsUpdate are declared with Integer.class to match the nullable Integer
         * fields. Every ordinal equals its cursor offset and is one below its bind position.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TableName = new Property(1, String.class, "tableName", false, "table_name");
        public final static Property SyncStatus = new Property(2, Integer.class, "syncStatus", false, "sync_status");
        public final static Property IsUpdate = new Property(3, Integer.class, "isUpdate", false, "is_update");
        public final static Property UpdateTime = new Property(4, String.class, "updateTime", false, "update_time");
    }

}
