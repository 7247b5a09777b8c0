/*
 * Stores ClassfySubjectList objects in the tb_classfy_subject_list SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Each object is a row id plus two text values: a user id and
 * an info string. The static methods create or drop the table. The base class calls bindValues to
 * write an entity into a statement, readEntity to build or refill an entity from a cursor, and
 * updateKeyAfterInsert to copy the assigned row id back.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.ClassfySubjectList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_classfy_subject_list".
*/
public class ClassfySubjectListDao extends AbstractDao<ClassfySubjectList, Long> {

    /**
     * createTable and dropTable spell out this name themselves, so renaming the table means
     * editing all three places.
     */
    public static final String TABLENAME = "tb_classfy_subject_list";

    /**
     * Properties of entity ClassfySubjectList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        /**
         * The Java property and the SQL column have different names here: classfySubjectListInfo
         * maps to "classfy_subject_info". Queries built from this Property use the column name
         * given here.
         */
        public final static Property ClassfySubjectListInfo = new Property(2, String.class, "classfySubjectListInfo", false, "classfy_subject_info");
    }


    public ClassfySubjectListDao(DaoConfig config) {
        super(config);
    }
    
    public ClassfySubjectListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_classfy_subject_list\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"classfy_subject_info\" TEXT);"); // 2: classfySubjectListInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_classfy_subject_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassfySubjectList entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String classfySubjectListInfo = entity.getClassfySubjectListInfo();
        if (classfySubjectListInfo != null) {
            stmt.bindString(3, classfySubjectListInfo);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassfySubjectList entity) {
        // Wraps the Android statement and delegates, so the binding rules live only in the
        // DatabaseStatement overload above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ClassfySubjectList readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order: id from offset + 0, userID from offset +
        // 1, the info string from offset + 2. Each NULL column becomes a null field rather than 0
        // or an empty string.
        ClassfySubjectList entity = new ClassfySubjectList(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // classfySubjectListInfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClassfySubjectList entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassfySubjectListInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ClassfySubjectList entity, long rowId) {
        // Receives the row id SQLite assigned to the inserted row, stores it on the entity and
        // returns it as the key. For example, the first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ClassfySubjectList entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ClassfySubjectList entity) {
        // Unlike getKey, this does not check entity for null, so a null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
