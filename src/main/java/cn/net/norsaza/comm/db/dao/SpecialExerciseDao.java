/*
 * Maps SpecialExercise objects to rows of "tb_special_exercise" for greenDAO: an autoincrement id
 * and six nullable text columns. greenDAO binds an entity through bindValues for insert or update
 * and rebuilds or refreshes one from a cursor through the readEntity pair. After an insert it
 * calls updateKeyAfterInsert so the entity carries its new id. The seven positions are shared:
 * property n is column n in the DDL, cursor offset+n and bind index n+1.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.SpecialExercise;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_special_exercise".
 */
public class SpecialExerciseDao extends AbstractDao<SpecialExercise, Long> {

    public static final String TABLENAME = "tb_special_exercise";

    /**
     * Properties of entity SpecialExercise.<br/>
     */
    public static class Properties {
        /**
         * The last constructor argument is the column name used in SQL; ExamAnswer, for example,
         * is ordinal 6, read at offset+6 and bound at index 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property ParentId = new Property(2, String.class, "parentId", false, "parent_id");
        public final static Property ExamId = new Property(3, String.class, "examId", false, "exam_id");
        public final static Property ExamInfo = new Property(4, String.class, "examInfo", false, "exam_info");
        /**
         * currentPosition is a String stored as TEXT, so SQL ordering on this column is textual,
         * e.g. "10" sorts before "9".
         */
        public final static Property CurrentPosition = new Property(5, String.class, "currentPosition", false, "current_position");
        public final static Property ExamAnswer = new Property(6, String.class, "examAnswer", false, "exam_answer");
    }


    public SpecialExerciseDao(DaoConfig config) {
        super(config);
    }
    
    public SpecialExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All six data columns are plain TEXT without NOT NULL, so the table rejects no missing
        // value; AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_special_exercise\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"parent_id\" TEXT," + // 2: parentId
                "\"exam_id\" TEXT," + // 3: examId
                "\"exam_info\" TEXT," + // 4: examInfo
                "\"current_position\" TEXT," + // 5: currentPosition
                "\"exam_answer\" TEXT);"); // 6: examAnswer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_special_exercise\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialExercise entity) {
        // Bindings are cleared first so that each null field below leaves its parameter NULL
        // rather than reusing a value from a previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL so the insert gets a new id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(3, parentId);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(4, examId);
        }
 
        String examInfo = entity.getExamInfo();
        if (examInfo != null) {
            stmt.bindString(5, examInfo);
        }
 
        String currentPosition = entity.getCurrentPosition();
        if (currentPosition != null) {
            stmt.bindString(6, currentPosition);
        }
 
        String examAnswer = entity.getExamAnswer();
        if (examAnswer != null) {
            stmt.bindString(7, examAnswer);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; changes to one must
     * be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SpecialExercise entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(3, parentId);
        }
 
        String examId = entity.getExamId();
        if (examId != null) {
            stmt.bindString(4, examId);
        }
 
        String examInfo = entity.getExamInfo();
        if (examInfo != null) {
            stmt.bindString(5, examInfo);
        }
 
        String currentPosition = entity.getCurrentPosition();
        if (currentPosition != null) {
            stmt.bindString(6, currentPosition);
        }
 
        String examAnswer = entity.getExamAnswer();
        if (examAnswer != null) {
            stmt.bindString(7, examAnswer);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column at offset+0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SpecialExercise readEntity(Cursor cursor, int offset) {
        // Builds a new entity from seven consecutive columns starting at offset; every field is
        // null-checked because no column is NOT NULL.
        SpecialExercise entity = new SpecialExercise(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // parentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // examId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examInfo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // currentPosition
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // examAnswer
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SpecialExercise entity, int offset) {
        // Overwrites every field of an existing instance, including the id, from the same seven
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExamId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentPosition(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExamAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SpecialExercise entity, long rowId) {
        // Stores the id SQLite assigned, e.g. 4 for the fourth insert into an empty table, so
        // later saves update this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialExercise entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(SpecialExercise entity) {
        // entity must be non-null here; a null id is what marks an entity as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
