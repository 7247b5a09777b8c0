/*
 * Maps PlayRecord objects to and from rows of a fourteen-column SQLite table through greenDAO's
 * AbstractDao. The base class calls bindValues when it writes a row and readEntity when it loads
 * one. Each column keeps the same position in four places: the Property ordinal, the CREATE TABLE
 * order, the one-based statement index (ordinal plus one) and the cursor offset (offset plus
 * ordinal), so a column that is added or moved must change in all four together. The id is the
 * only key: hasKey tells the base class whether an entity already has a row, and
 * updateKeyAfterInsert writes the new row id back so that later saves update that same row. The
 * three flags are stored as integers 1 and 0, while times and ids are kept as text.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.PlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_play_record": the play progress of each user's course sections.
 */
public class PlayRecordDao extends AbstractDao<PlayRecord, Long> {

    /**
     * createTable and dropTable repeat this name as a literal in their SQL, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "tb_play_record";

    /**
     * Properties of entity PlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property marked as primary key; it maps to the column "_id", not
         * "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property SubjectID = new Property(2, String.class, "subjectID", false, "subject_id");
        public final static Property CourseID = new Property(3, String.class, "courseID", false, "course_id");
        public final static Property SectionsID = new Property(4, String.class, "sectionsID", false, "sections_id");
        public final static Property PlayCurrentTime = new Property(5, String.class, "playCurrentTime", false, "play_current_time");
        public final static Property PlayMaxTime = new Property(6, String.class, "playMaxTime", false, "play_max_time");
        public final static Property PlayTotalTime = new Property(7, String.class, "playTotalTime", false, "play_total_time");
        /**
         * The three flag properties use primitive boolean, so they can never be null, and their
         * columns are declared NOT NULL to match.
         */
        public final static Property IsFirstLook = new Property(8, boolean.class, "isFirstLook", false, "is_first_look");
        public final static Property IsPlayOver = new Property(9, boolean.class, "isPlayOver", false, "is_play_over");
        public final static Property IsPush = new Property(10, boolean.class, "isPush", false, "is_push");
        public final static Property AnswerRecordJson = new Property(11, String.class, "answerRecordJson", false, "answer_record_json");
        public final static Property TypeId = new Property(12, String.class, "typeId", false, "type_id");
        public final static Property VideoId = new Property(13, String.class, "videoId", false, "video_id");
    }

    /**
     * Builds the DAO without a session; the two-argument form below also hands the DaoSession to
     * the base class.
     */
    public PlayRecordDao(DaoConfig config) {
        super(config);
    }

    public PlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, a second call fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because of the AUTOINCREMENT key, a row inserted with no bound id gets a row id larger
        // than any used in the table before. The play times go into TEXT columns, so ORDER BY on
        // them compares strings: "9" sorts after "10".
        db.execSQL("CREATE TABLE " + constraint + "\"tb_play_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"subject_id\" TEXT," + // 2: subjectID
                "\"course_id\" TEXT," + // 3: courseID
                "\"sections_id\" TEXT," + // 4: sectionsID
                "\"play_current_time\" TEXT," + // 5: playCurrentTime
                "\"play_max_time\" TEXT," + // 6: playMaxTime
                "\"play_total_time\" TEXT," + // 7: playTotalTime
                "\"is_first_look\" INTEGER NOT NULL ," + // 8: isFirstLook
                "\"is_play_over\" INTEGER NOT NULL ," + // 9: isPlayOver
                "\"is_push\" INTEGER NOT NULL ," + // 10: isPush
                "\"answer_record_json\" TEXT," + // 11: answerRecordJson
                "\"type_id\" TEXT," + // 12: typeId
                "\"video_id\" TEXT);"); // 13: videoId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the drop throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_play_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayRecord entity) {
        // The base class reuses one compiled statement, so values from the previous entity must be
        // cleared first; otherwise a null field here would keep the last row's value instead of
        // being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which SQLite treats as NULL, so an insert lets
        // AUTOINCREMENT choose the key; an id that is set targets that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userID = entity.getUserID();
        // Statement indexes are one-based, so property ordinal n binds at n + 1: userID has
        // ordinal 1 and goes to index 2, and videoId has ordinal 13 and goes to index 14.
        if (userID != null) {
            stmt.bindString(2, userID);
        }

        String subjectID = entity.getSubjectID();
        if (subjectID != null) {
            stmt.bindString(3, subjectID);
        }

        String courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindString(4, courseID);
        }

        String sectionsID = entity.getSectionsID();
        if (sectionsID != null) {
            stmt.bindString(5, sectionsID);
        }

        String playCurrentTime = entity.getPlayCurrentTime();
        if (playCurrentTime != null) {
            stmt.bindString(6, playCurrentTime);
        }

        String playMaxTime = entity.getPlayMaxTime();
        if (playMaxTime != null) {
            stmt.bindString(7, playMaxTime);
        }

        String playTotalTime = entity.getPlayTotalTime();
        if (playTotalTime != null) {
            stmt.bindString(8, playTotalTime);
        }
        // The flags are always bound, true as 1 and false as 0, so this method never sends NULL to
        // the NOT NULL columns.
        stmt.bindLong(9, entity.getIsFirstLook() ? 1L : 0L);
        stmt.bindLong(10, entity.getIsPlayOver() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsPush() ? 1L : 0L);

        String answerRecordJson = entity.getAnswerRecordJson();
        if (answerRecordJson != null) {
            stmt.bindString(12, answerRecordJson);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(13, typeId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(14, videoId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayRecord entity) {
        // Wraps the raw Android statement so that both overloads share the single binding routine
        // above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column starts in the cursor, which may also hold
        // columns of other tables; offset + 0 is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PlayRecord readEntity(Cursor cursor, int offset) {
        // Builds a fresh instance with the constructor arguments in column order; a NULL id or
        // text column becomes null.
        PlayRecord entity = new PlayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subjectID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sectionsID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // playCurrentTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // playMaxTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playTotalTime
            cursor.getShort(offset + 8) != 0, // isFirstLook
            cursor.getShort(offset + 9) != 0, // isPlayOver
            cursor.getShort(offset + 10) != 0, // isPush
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // answerRecordJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // typeId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // videoId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayRecord entity, int offset) {
        // Writes every field of an existing instance from the row, so an object already held
        // elsewhere is refreshed in place instead of replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSectionsID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPlayCurrentTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPlayMaxTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayTotalTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true: a stored 1 or 2 loads as true, and only 0 loads
        // as false.
        entity.setIsFirstLook(cursor.getShort(offset + 8) != 0);
        entity.setIsPlayOver(cursor.getShort(offset + 9) != 0);
        entity.setIsPush(cursor.getShort(offset + 10) != 0);
        entity.setAnswerRecordJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTypeId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayRecord entity, long rowId) {
        // Called with the row id of a new insert. Storing it on the entity makes hasKey return
        // true afterwards, so a second save updates this row instead of inserting a copy.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayRecord entity) {
        // Returns null both for a null entity and for an entity whose id was never set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(PlayRecord entity) {
        // Unlike getKey, this expects a non-null entity; a null id marks an entity that has no row
        // id assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true makes the base class call updateKeyAfterInsert after each insert, so new
        // entities receive their keys.
        return true;
    }
}
