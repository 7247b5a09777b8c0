/*
 * Maps SerizeHomeList objects to the three-column tb_serize_home_list table through greenDAO's
 * AbstractDao. The columns are an autoincrement _id, a user_id and a serize_list_info text value.
 * Both nullable text fields follow one rule: they stay unbound when null and read back as null.
 * Property ordinal n maps to statement parameter n+1 and to cursor column offset+n, so any added
 * column must be reflected in createTable, both bindValues overloads and both readEntity methods.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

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
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the createTable column order, which readEntity reads at offset+0
         * to offset+2.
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
        // Adds IF NOT EXISTS when requested, so the call does nothing if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_serize_home_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"serize_list_info\" TEXT);"); // 2: serizeListInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_serize_home_list\"";
        // Without IF EXISTS this fails when the table is absent.
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SerizeHomeList entity) {
        // Clears earlier bindings so a reused statement cannot carry a value over from the
        // previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String serizeListInfo = entity.getSerizeListInfo();
        if (serizeListInfo != null) {
            // serizeListInfo goes to parameter 3, one more than its ordinal 2. The text is stored
            // as given and is not interpreted here.
            stmt.bindString(3, serizeListInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SerizeHomeList entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement, and the two must
        // change together.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, otherwise the long at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SerizeHomeList readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each read is guarded by isNull and keeps SQL NULL as null.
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
        // Overwrites all three fields of an existing instance with the same column mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerizeListInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SerizeHomeList entity, long rowId) {
        // The insert's row id equals _id here, so the entity takes it as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SerizeHomeList entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SerizeHomeList entity) {
        // Needs a non-null entity; an unsaved one without an id reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the DAO to write keys and reloaded values back into SerizeHomeList instances.
        return true;
    }
    
}
