/*
 * Maps ExamRecord objects to rows of the tb_exam_record SQLite table through greenDAO's
 * AbstractDao, keyed by a Long. Properties gives each field an ordinal and a column name, and
 * createTable declares the columns in that same order. bindValues writes property n to statement
 * parameter n+1, and readEntity reads property n from cursor column offset+n, so all three must
 * change together. Apart from the autoincrement _id every column is nullable TEXT, so a null field
 * is left unbound on write and comes back as null on read. After an insert the new row id is
 * written back into the entity as its key.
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
 * DAO for table "tb_exam_record".
*/
public class ExamRecordDao extends AbstractDao<ExamRecord, Long> {

    public static final String TABLENAME = "tb_exam_record";

    /**
     * Properties of entity ExamRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order in createTable and the cursor offsets in
         * readEntity. The last argument is the SQL column name, which differs from the field name
         * for some fields (userID is user_id) but not for others (tollgateId).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property TollgateId = new Property(2, String.class, "tollgateId", false, "tollgateId");
        public final static Property SeriesDirId = new Property(3, String.class, "seriesDirId", false, "seriesDirId");
        public final static Property ExamID = new Property(4, String.class, "examID", false, "exam_id");
        public final static Property ExamInfo = new Property(5, String.class, "examInfo", false, "exam_info");
        public final static Property UserAnswer = new Property(6, String.class, "userAnswer", false, "user_answer");
        public final static Property ExamType = new Property(7, String.class, "examType", false, "exam_type");
    }


    public ExamRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ExamRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "tb_exam_record"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any it has used before, so ids of
        // deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_exam_record\" (" +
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
        // With ifExists false, dropping a table that does not exist fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_exam_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ExamRecord entity) {
        // The statement can be reused across entities, so old bindings are cleared first;
        // otherwise a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, that is SQL NULL, which lets SQLite assign a fresh _id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters are 1-based: userID has ordinal 1 and binds at index 2, and examType has
        // ordinal 7 and binds at index 8.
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

    /**
     * This overload takes Android's SQLiteStatement and binds exactly like the DatabaseStatement
     * one, so a column change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ExamRecord entity) {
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
        // The key is column offset+0. The offset lets the entity's columns start later in a wider
        // cursor: with offset 3, _id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExamRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow property order. Every column is checked with isNull so that
        // SQL NULL becomes a null reference, not 0 or an empty string.
        ExamRecord entity = new ExamRecord(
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExamRecord entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor
        // path, without allocating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTollgateId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeriesDirId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExamID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExamInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserAnswer(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExamType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ExamRecord entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite row id is the _id value, so storing rowId gives a
        // newly inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExamRecord entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ExamRecord entity) {
        // The entity must be non-null here; a record counts as keyed only once its id is set, for
        // example after insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Declares that ExamRecord instances may be changed by the DAO, which lets keys and
        // reloaded column values be written back into them.
        return true;
    }
    
}
