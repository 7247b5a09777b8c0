/*
 * Maps ExamRecord objects to rows of tb_exam_record and back for greenDAO. Each of the eight
 * fields has a Property whose ordinal is its column position. createTable lays the columns out in
 * that order, both bindValues overloads write field n to statement index n+1, and both readEntity
 * forms read it from cursor position offset+n. The id column is the row key, so an insert with a
 * null id gets its value from SQLite, and updateKeyAfterInsert stores it back in the entity.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.ExamRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "tb_exam_record".
*/
public class ExamRecordDao extends AbstractDao<ExamRecord, Long> {

    /**
     * The same name is written out by hand in createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "tb_exam_record";

    /**
     * Properties of entity ExamRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and its column is named _id rather than after the
         * field. The other properties pair a field name with the column name used in the SQL
         * below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property TollgateId = new Property(2, String.class, "tollgateId", false, "tollgateId");
        public final static Property SeriesDirId = new Property(3, String.class, "seriesDirId", false, "seriesDirId");
        /**
         * Worked example of the ordinal rule: examID has ordinal 4, sits fifth in the CREATE TABLE
         * list, is bound at statement index 5 and is read from cursor position offset+4.
         */
        public final static Property ExamID = new Property(4, String.class, "examID", false, "exam_id");
        public final static Property ExamInfo = new Property(5, String.class, "examInfo", false, "exam_info");
        public final static Property UserAnswer = new Property(6, String.class, "userAnswer", false, "user_answer");
        public final static Property ExamType = new Property(7, String.class, "examType", false, "exam_type");
    }


    /**
     * Builds the DAO with no session, so it is not registered with any DaoSession. DaoSession uses
     * the two-argument form.
     */
    public ExamRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone. With false, an
        // existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_exam_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"tollgateId\" TEXT," + // 2: tollgateId
                "\"seriesDirId\" TEXT," + // 3: seriesDirId
                "\"exam_id\" TEXT," + // 4: examID
                "\"exam_info\" TEXT," + // 5: examInfo
                "\"user_answer\" TEXT," + // 6: userAnswer
                "\"exam_type\" TEXT);"); // 7: examType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_exam_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamRecord entity) {
        // Clearing first matters because statements are reused. A null field is simply left
        // unbound, and after the clear it goes in as NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so on insert the INTEGER PRIMARY KEY column receives a new
            // row id from SQLite.
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String tollgateId = entity.getTollgateId();
        if (tollgateId != null) {
            stmt.bindString(3, tollgateId);
        }
 
        String seriesDirId = entity.getSeriesDirId();
        if (seriesDirId != null) {
            stmt.bindString(4, seriesDirId);
        }
 
        String examID = entity.getExamID();
        if (examID != null) {
            stmt.bindString(5, examID);
        }
 
        String examInfo = entity.getExamInfo();
        if (examInfo != null) {
            stmt.bindString(6, examInfo);
        }
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(7, userAnswer);
        }
 
        String examType = entity.getExamType();
        if (examType != null) {
            stmt.bindString(8, examType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamRecord entity) {
        // Same binding as the DatabaseStatement overload but on the platform SQLiteStatement type.
        // The two must stay identical in order and indices, or rows would differ depending on
        // which path wrote them.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
 
        String tollgateId = entity.getTollgateId();
        if (tollgateId != null) {
            stmt.bindString(3, tollgateId);
        }
 
        String seriesDirId = entity.getSeriesDirId();
        if (seriesDirId != null) {
            stmt.bindString(4, seriesDirId);
        }
 
        String examID = entity.getExamID();
        if (examID != null) {
            stmt.bindString(5, examID);
        }
 
        String examInfo = entity.getExamInfo();
        if (examInfo != null) {
            stmt.bindString(6, examInfo);
        }
 
        String userAnswer = entity.getUserAnswer();
        if (userAnswer != null) {
            stmt.bindString(7, userAnswer);
        }
 
        String examType = entity.getExamType();
        if (examType != null) {
            stmt.bindString(8, examType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns. A NULL there is returned as null rather
        // than as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ExamRecord readEntity(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, so the same code
        // works when these columns do not start at position 0.
        ExamRecord entity = new ExamRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tollgateId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // seriesDirId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // examID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // examInfo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userAnswer
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // examType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ExamRecord entity, int offset) {
        // Fills an existing instance in place instead of creating one, in the same column order as
        // the constructor-based form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTollgateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeriesDirId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExamInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExamType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ExamRecord entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it back lets later updates and
        // deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ExamRecord entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean hasKey(ExamRecord entity) {
        // A null id means the entity has not been stored with a key. greenDAO's save uses this
        // check to choose insert instead of update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks ExamRecord as mutable, so greenDAO may write into existing instances, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }
    
}
