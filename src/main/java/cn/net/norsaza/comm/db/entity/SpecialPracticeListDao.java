/*
 * Maps SpecialPracticeList objects to rows of tb_special_home_list for greenDAO. A row holds an
 * auto-assigned key, a user_id column and one text column for the list content. bindValues writes
 * the fields at parameter positions 1 to 3 when saving. readKey and the readEntity pair read them
 * back from cursor columns offset to offset + 2. The table name differs from the class name, so
 * code that names the table must use TABLENAME rather than derive it from the class.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpecialPracticeListDao extends AbstractDao<SpecialPracticeList,Long> {

    public static final String TABLENAME = "tb_special_home_list";

    public SpecialPracticeListDao(DaoConfig config) {
        super(config);
    }

    public SpecialPracticeListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The third column is named speical_list_info. Properties.SpecialListInfo carries the same
        // string, and the two must stay identical for generated queries to find the column.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_special_home_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"speical_list_info\" TEXT);"); // 2: specialListInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_special_home_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialPracticeList entity) {
        // Clears earlier values because null fields are skipped below and would otherwise inherit
        // the previous entity's bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unset id stays NULL, so SQLite assigns the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String specialListInfo = entity.getSpecialListInfo();
        if (specialListInfo != null) {
            stmt.bindString(3, specialListInfo);
        }
    }

    /**
     * Same field-to-position mapping as the DatabaseStatement overload, for a raw Android
     * SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialPracticeList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String specialListInfo = entity.getSpecialListInfo();
        if (specialListInfo != null) {
            stmt.bindString(3, specialListInfo);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the offset itself; a NULL column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public SpecialPracticeList readEntity(Cursor cursor, int offset) {
        // Argument n comes from column offset + n. For example, with offset 0, specialListInfo is
        // read from column 2; NULL columns become null fields.
        SpecialPracticeList entity = new SpecialPracticeList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // specialListInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialPracticeList entity, int offset) {
        // Refresh path: overwrites all three fields of an existing object from the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialListInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialPracticeList entity, long rowId) {
        // Writes the new row id into the entity after an insert and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialPracticeList entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SpecialPracticeList entity) {
        // No null check on entity, so a null argument throws NullPointerException; an unsaved
        // entity without an id returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing objects through the in-place readEntity
        // overload.
        return true;
    }
    
    /** Properties of entity SpecialPracticeList.*/
    public static class Properties {
        /**
         * Each ordinal equals the cursor offset and is one below the bind position; only Id is
         * flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property SpecialListInfo = new Property(2, String.class, "specialListInfo", false, "speical_list_info");
    }

}
