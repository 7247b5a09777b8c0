/*
 * Maps SpecialPracticeList objects to rows of "tb_special_home_list" for greenDAO, holding an
 * autoincrement id and the nullable text columns user_id and speical_list_info. greenDAO fills
 * insert and update statements via bindValues and creates or refreshes entities from cursors via
 * readEntity. It assigns the generated id through updateKeyAfterInsert. Ordinals in Properties,
 * column order in the DDL, cursor offsets and bind indexes (ordinal plus one) must all agree.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.SpecialPracticeList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_special_home_list".
 */
public class SpecialPracticeListDao extends AbstractDao<SpecialPracticeList, Long> {

    /**
     * createTable and dropTable spell this name out literally, so renaming the table means editing
     * them as well.
     */
    public static final String TABLENAME = "tb_special_home_list";

    /**
     * Properties of entity SpecialPracticeList.<br/>
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        /**
         * The column is created as "speical_list_info", so raw SQL against this table must use
         * that column name, not the field name.
         */
        public final static Property SpecialListInfo = new Property(2, String.class, "specialListInfo", false, "speical_list_info");
    }


    public SpecialPracticeListDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialPracticeListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column beyond _id has a constraint, and AUTOINCREMENT stops ids of deleted rows from
        // being reused.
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

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialPracticeList entity) {
        // Cleared first so a null userID or specialListInfo binds as NULL rather than a stale
        // value.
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

    /**
     * SQLiteStatement twin of the overload above; keep both in step.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpecialPracticeList readEntity(Cursor cursor, int offset) {
        // Reads three columns from offset on, mapping NULL to null for each.
        SpecialPracticeList entity = new SpecialPracticeList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // specialListInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialPracticeList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpecialListInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialPracticeList entity, long rowId) {
        // Puts the generated id on the entity, e.g. 1 for the first insert into a new table, so
        // later saves update that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialPracticeList entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(SpecialPracticeList entity) {
        // Dereferences entity, so it must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
