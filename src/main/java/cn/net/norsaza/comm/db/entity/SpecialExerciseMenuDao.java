/*
 * Maps SpecialExerciseMenu objects to rows of tb_special_exercise_menu for greenDAO. A row holds
 * an auto-assigned key, a user_id column and a menu_info text column. The bindValues overloads
 * write the fields at parameter positions 1 to 3 for inserts and updates. readKey and the
 * readEntity pair read them back from cursor columns offset to offset + 2. The createTable column
 * list, those positions and the Properties ordinals must stay in the same order.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpecialExerciseMenuDao extends AbstractDao<SpecialExerciseMenu,Long> {

    public static final String TABLENAME = "tb_special_exercise_menu";

    public SpecialExerciseMenuDao(DaoConfig config) {
        super(config);
    }

    public SpecialExerciseMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A row inserted with a NULL _id gets a fresh key from SQLite. user_id has no UNIQUE
        // constraint, so several rows may hold the same user id.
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

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialExerciseMenu entity) {
        // Clears earlier bindings because null fields are skipped below; without this they would
        // keep the value bound for a previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so the insert lets SQLite assign the key.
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

    /**
     * Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; the positions must
     * match it exactly.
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
        // The key column is the first of this entity's columns, at the offset itself; NULL maps to
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public SpecialExerciseMenu readEntity(Cursor cursor, int offset) {
        // Column offset + n feeds constructor argument n, and NULL columns give null fields. For
        // example, with offset 0, menuInfo comes from column 2.
        SpecialExerciseMenu entity = new SpecialExerciseMenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // menuInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialExerciseMenu entity, int offset) {
        // Refreshes an existing object in place from the same three columns and replaces all of
        // its fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMenuInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialExerciseMenu entity, long rowId) {
        // Stores the row id produced by the insert back into the entity, so later updates and
        // deletes find the row.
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
    public boolean hasKey(SpecialExerciseMenu entity) {
        // Calls entity.getId() without a null check, so unlike getKey a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity SpecialExerciseMenu.*/
    public static class Properties {
        /**
         * Ordinals equal the cursor offsets and sit one below the bind positions. For example,
         * MenuInfo is ordinal 2, read at offset + 2 and bound as parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property MenuInfo = new Property(2, String.class, "menuInfo", false, "menu_info");
    }

}
