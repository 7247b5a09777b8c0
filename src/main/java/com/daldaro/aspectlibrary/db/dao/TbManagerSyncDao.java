/*
 * Maps TbManagerSync entities to the tb_manager_sync SQLite table for greenDAO, covering table
 * creation and removal, statement binding for writes, and entity reconstruction from cursors.
 * Columns follow the CREATE TABLE order: _id, table_name, sync_status, is_update, update_time.
 * Bind indexes, cursor positions and Property ordinals must all match that order. table_name is
 * unique, so the table holds at most one row per tracked table name.
 */
package com.daldaro.aspectlibrary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldaro.aspectlibrary.db.DaoSession;
import com.daldaro.aspectlibrary.db.entity.TbManagerSync;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TbManagerSyncDao extends AbstractDao<TbManagerSync, Long> {
    /**
     * Must equal the table name used in the SQL strings and in TbManagerSyncAction's raw update.
     */
    public static final String TABLENAME = "tb_manager_sync";

    /**
     * Ordinals, not declaration order, fix each column's position; e.g. TableName is 1, so it is
     * read at offset+1 and bound at index 2.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property IsUpdate = new Property(3, Integer.class, "isUpdate", false, "is_update");
        public static final Property SyncStatus = new Property(2, Integer.class, "syncStatus", false, "sync_status");
        public static final Property TableName = new Property(1, String.class, "tableName", false, "table_name");
        public static final Property UpdateTime = new Property(4, String.class, "updateTime", false, "update_time");
    }

    public TbManagerSyncDao(DaoConfig config) {
        super(config);
    }

    public TbManagerSyncDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The UNIQUE constraint makes inserting a second row with an existing table_name fail,
        // though several rows with a NULL table_name are allowed. update_time is stored as TEXT.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"tb_manager_sync\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"table_name\" TEXT UNIQUE ," + "\"sync_status\" INTEGER," + "\"is_update\" INTEGER," + "\"update_time\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_manager_sync\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TbManagerSync tbManagerSync) {
        // Clearing first matters because statements are reused. A null field is left unbound and
        // stored as SQL NULL, and a null id lets SQLite assign the key.
        stmt.clearBindings();
        Long id = tbManagerSync.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String tableName = tbManagerSync.getTableName();
        if (tableName != null) {
            stmt.bindString(2, tableName);
        }
        Integer syncStatus = tbManagerSync.getSyncStatus();
        if (syncStatus != null) {
            stmt.bindLong(3, syncStatus);
        }
        Integer isUpdate = tbManagerSync.getIsUpdate();
        if (isUpdate != null) {
            stmt.bindLong(4, isUpdate);
        }
        String updateTime = tbManagerSync.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(5, updateTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement statement, TbManagerSync tbManagerSync) {
        // Same binding as the DatabaseStatement variant, for Android's SQLiteStatement. Both must
        // change together when a column changes.
        statement.clearBindings();
        Long id = tbManagerSync.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        String tableName = tbManagerSync.getTableName();
        if (tableName != null) {
            statement.bindString(2, tableName);
        }
        Integer syncStatus = tbManagerSync.getSyncStatus();
        if (syncStatus != null) {
            statement.bindLong(3, syncStatus);
        }
        Integer isUpdate = tbManagerSync.getIsUpdate();
        if (isUpdate != null) {
            statement.bindLong(4, isUpdate);
        }
        String updateTime = tbManagerSync.getUpdateTime();
        if (updateTime != null) {
            statement.bindString(5, updateTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity within the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TbManagerSync readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so that SQL NULL becomes a Java null. Argument order
        // follows the column order, ending with update_time as a string at offset+4.
        return new TbManagerSync(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, TbManagerSync tbManagerSync, int offset) {
        // Refills an existing entity in place using the same mapping as the constructor-based
        // reader.
        tbManagerSync.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        tbManagerSync.setTableName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        tbManagerSync.setSyncStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        tbManagerSync.setIsUpdate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        tbManagerSync.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(TbManagerSync tbManagerSync, long rowId) {
        // Stores the rowid SQLite assigned on insert, so later key-based updates and deletes
        // target the right row.
        tbManagerSync.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TbManagerSync tbManagerSync) {
        // A null entity yields a null key instead of an exception.
        return tbManagerSync != null ? tbManagerSync.getId() : null;
    }

    @Override
    public boolean hasKey(TbManagerSync tbManagerSync) {
        // A null id marks an entity that has not been inserted yet.
        return tbManagerSync.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write keys back and refresh entities in place.
        return true;
    }
}
