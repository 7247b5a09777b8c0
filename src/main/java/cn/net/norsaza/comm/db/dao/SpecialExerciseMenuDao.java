/*
 * Maps SpecialExerciseMenu objects to rows of "tb_special_exercise_menu" for greenDAO, with an
 * autoincrement id and nullable user_id and menu_info text. Writes go through bindValues and reads
 * through the readEntity pair. After an insert, updateKeyAfterInsert puts the new id on the
 * entity. Each property's ordinal fixes its DDL position, cursor offset and bind index, which is
 * the ordinal plus one.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.SpecialExerciseMenu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_special_exercise_menu".
 */
public class SpecialExerciseMenuDao extends AbstractDao<SpecialExerciseMenu, Long> {

    public static final String TABLENAME = "tb_special_exercise_menu";

    /**
     * Properties of entity SpecialExerciseMenu.<br/>
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; readKey, getKey and hasKey all work on
         * it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property MenuInfo = new Property(2, String.class, "menuInfo", false, "menu_info");
    }


    public SpecialExerciseMenuDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialExerciseMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating the table a
        // second time fails.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_special_exercise_menu\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userId
                "\"menu_info\" TEXT);"); // 2: menuInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_special_exercise_menu\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialExerciseMenu entity) {
        // Clearing old bindings makes an unset userId or menuInfo go in as NULL, not as the
        // previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Left unbound when null so SQLite allocates the id.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String menuInfo = entity.getMenuInfo();
        if (menuInfo != null) {
            stmt.bindString(3, menuInfo);
        }
    }

    /**
     * Same column order and null checks as the overload above, for SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialExerciseMenu entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String menuInfo = entity.getMenuInfo();
        if (menuInfo != null) {
            stmt.bindString(3, menuInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpecialExerciseMenu readEntity(Cursor cursor, int offset) {
        // Columns offset, offset+1 and offset+2 hold id, userId and menuInfo; a NULL in any of
        // them gives a null field.
        SpecialExerciseMenu entity = new SpecialExerciseMenu(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // menuInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialExerciseMenu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialExerciseMenu entity, long rowId) {
        // rowId is the SQLite row id of the new row; with INTEGER PRIMARY KEY it equals _id, so
        // setting it keeps the entity tied to its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialExerciseMenu entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(SpecialExerciseMenu entity) {
        // Needs a non-null entity; true means the entity already has a row id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
