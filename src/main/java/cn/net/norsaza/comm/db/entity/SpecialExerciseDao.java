/*
 * Maps SpecialExercise objects to rows of the tb_special_exercise SQLite table for greenDAO, which
 * calls these methods when it inserts, updates, loads or refreshes rows. A row holds an
 * auto-assigned numeric key and six text columns. Writes go through the two bindValues overloads,
 * which put fields at 1-based parameter positions. Reads go through readKey and the readEntity
 * pair, which take fields from cursor columns counted from a given offset. The column order in
 * createTable, the bind positions, the cursor offsets and the Properties ordinals all describe one
 * layout and must change together.
 */
package cn.net.norsaza.comm.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SpecialExerciseDao extends AbstractDao<SpecialExercise,Long> {

    /**
     * The same table name is written out again inside createTable and dropTable, so a rename has
     * to touch all three.
     */
    public static final String TABLENAME = "tb_special_exercise";

    public SpecialExerciseDao(DaoConfig config) {
        super(config);
    }

    public SpecialExerciseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement gets IF NOT EXISTS and does nothing when the table
     * already exists; with false, an existing table makes execSQL fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, a row inserted with a NULL id gets a
        // new key from SQLite that is not reused after rows are deleted.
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_special_exercise\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SpecialExercise entity) {
        // Clears earlier values first because a compiled statement may be reused; null fields are
        // skipped below, so without this they would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which is NULL, so SQLite picks the key on insert;
        // a non-null id writes exactly that key.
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

    /**
     * Binds the same fields as the DatabaseStatement overload, but to a raw Android
     * SQLiteStatement; both overloads must keep the same position for each field.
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
        // The key is the first column of this entity's block, so it is read at the offset itself;
        // a NULL there gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public SpecialExercise readEntity(Cursor cursor, int offset) {
        // Field n is read from column offset + n, and a NULL column becomes a null field. For
        // example, with offset 3, as when these columns follow three others in a joined query,
        // examInfo comes from column 7.
        SpecialExercise entity = new SpecialExercise( //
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
        // Overwrites every field of an existing object in place from the same columns as the
        // constructor path, so a refresh also sets fields to null where their columns are NULL.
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
        // After an insert, copies the row id SQLite assigned into the entity and returns it as the
        // key, so the object can later be updated or deleted by that id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SpecialExercise entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SpecialExercise entity) {
        // Unlike getKey, this calls entity.getId() without a null check, so a null entity throws
        // NullPointerException; an entity whose id is still unset reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing objects through the in-place readEntity
        // overload.
        return true;
    }
    
    /** Properties of entity SpecialExercise.*/
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset and is one less than the bind position; for
         * example, ExamAnswer is ordinal 6 and parameter 7.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property ParentId = new Property(2, String.class, "parentId", false, "parent_id");
        public final static Property ExamId = new Property(3, String.class, "examId", false, "exam_id");
        public final static Property ExamInfo = new Property(4, String.class, "examInfo", false, "exam_info");
        public final static Property CurrentPosition = new Property(5, String.class, "currentPosition", false, "current_position");
        public final static Property ExamAnswer = new Property(6, String.class, "examAnswer", false, "exam_answer");
    }

}
