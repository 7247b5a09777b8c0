/*
 * Persists CourseDetialInfo objects in the tb_course_detial_info SQLite table through greenDAO's
 * AbstractDao, keyed by a Long row id. Each row holds a customer id, a course id and a text column
 * of course data. The static methods build or drop the table. The base class calls the instance
 * methods to bind an entity into insert and update statements, to turn cursor rows back into
 * entities, and to copy the assigned row id onto a newly inserted entity. The course_id column is
 * declared UNIQUE, so at most one row exists per non-null course id.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.CourseDetialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_course_detial_info".
*/
public class CourseDetialInfoDao extends AbstractDao<CourseDetialInfo, Long> {

    public static final String TABLENAME = "tb_course_detial_info";

    /**
     * Properties of entity CourseDetialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerId = new Property(1, String.class, "customerId", false, "customer_id");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "course_id");
        public final static Property CourseInfoJson = new Property(3, String.class, "courseInfoJson", false, "course_info_json");
    }


    public CourseDetialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDetialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The UNIQUE constraint on course_id makes a plain insert of a second row with an existing
        // course id fail with a constraint error, while an INSERT OR REPLACE deletes the old row
        // first. SQLite treats NULLs as distinct, so several rows may have a null course id.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_course_detial_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"customer_id\" TEXT," + // 1: customerId
                "\"course_id\" TEXT UNIQUE ," + // 2: courseId
                "\"course_info_json\" TEXT);"); // 3: courseInfoJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_course_detial_info\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDetialInfo entity) {
        // Clearing matters because a null field is written by leaving its parameter unbound.
        // Without the clear, a null courseId would reuse the course id bound for the previous
        // entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String customerId = entity.getCustomerId();
        if (customerId != null) {
            stmt.bindString(2, customerId);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            // courseId goes to parameter 3 because its Properties ordinal is 2. Bind indices are
            // always one above the ordinal.
            stmt.bindString(3, courseId);
        }
 
        String courseInfoJson = entity.getCourseInfoJson();
        if (courseInfoJson != null) {
            stmt.bindString(4, courseInfoJson);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDetialInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseDetialInfo readEntity(Cursor cursor, int offset) {
        CourseDetialInfo entity = new CourseDetialInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // courseInfoJson
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseDetialInfo entity, int offset) {
        // Refills an existing entity in place. Every field is set, and a NULL column sets the
        // field to null, so no value from before the read survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseInfoJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseDetialInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseDetialInfo entity) {
        // Returns null for a null entity and for an entity that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CourseDetialInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
