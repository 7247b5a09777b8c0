/*
 * Maps SerizeHomeList objects to rows of "tb_serize_home_list" for greenDAO: an autoincrement id
 * plus two nullable text columns, user_id and serize_list_info. bindValues writes an entity into
 * an insert or update statement. The readEntity pair builds or refreshes one from a cursor, and
 * updateKeyAfterInsert stores the new row id on the entity. Property ordinals, DDL column order,
 * bind indexes (ordinal plus one) and cursor offsets must stay aligned.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.SerizeHomeList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_serize_home_list".
 */
public class SerizeHomeListDao extends AbstractDao<SerizeHomeList, Long> {

    public static final String TABLENAME = "tb_serize_home_list";

    /**
     * Properties of entity SerizeHomeList.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the key column; readKey and readEntity read it at offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property SerizeListInfo = new Property(2, String.class, "serizeListInfo", false, "serize_list_info");
    }


    public SerizeHomeListDao(DaoConfig config) {
        super(config);
    }
    
    public SerizeHomeListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used in this table, so a
        // deleted row's id is not reused; no column is NOT NULL, so any field may be null.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_serize_home_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"serize_list_info\" TEXT);"); // 2: serizeListInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_serize_home_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SerizeHomeList entity) {
        // Cleared so that null fields bind as NULL instead of a value left from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, letting SQLite choose the id on insert.
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String serizeListInfo = entity.getSerizeListInfo();
        if (serizeListInfo != null) {
            stmt.bindString(3, serizeListInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SerizeHomeList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String serizeListInfo = entity.getSerizeListInfo();
        if (serizeListInfo != null) {
            stmt.bindString(3, serizeListInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SerizeHomeList readEntity(Cursor cursor, int offset) {
        // Every column can be NULL, so each read is null-checked; offset shifts all three reads
        // together.
        SerizeHomeList entity = new SerizeHomeList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // serizeListInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SerizeHomeList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerizeListInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SerizeHomeList entity, long rowId) {
        // Copies the new row id onto the entity, so row 12 sets id 12 and a later save updates
        // that row instead of inserting again.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SerizeHomeList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(SerizeHomeList entity) {
        // Requires a non-null entity, unlike getKey, which maps a null entity to a null key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
