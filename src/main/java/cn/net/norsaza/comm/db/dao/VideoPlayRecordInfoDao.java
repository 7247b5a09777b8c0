/*
 * Converts VideoPlayRecordInfo objects to and from rows of a sixteen-column SQLite table for
 * greenDAO's AbstractDao, which uses bindValues to fill insert and update statements and
 * readEntity to build objects from query cursors. Apart from the auto-incremented id, every field
 * is a nullable String written to a TEXT column without conversion. That includes fields whose
 * names suggest flags or times, so the table stores exactly the strings that callers set.
 * Positions must stay aligned across the Property ordinal, the CREATE TABLE column order, the
 * one-based bind index and the cursor offset. After an insert the new row id is written back to
 * the entity, so hasKey becomes true and later saves update that row.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_video_play_record": the video play records waiting to be uploaded.
 */
public class VideoPlayRecordInfoDao extends AbstractDao<VideoPlayRecordInfo, Long> {

    /**
     * createTable and dropTable spell this name out as a literal, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "tb_video_play_record";

    /**
     * Properties of entity VideoPlayRecordInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, with ordinal 0, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CustomerId = new Property(1, String.class, "customerId", false, "customer_id");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "course_id");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "course_name");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "video_id");
        public final static Property TypeId = new Property(5, String.class, "typeId", false, "type_id");
        /**
         * isFinish, isValid, maxIsFinish and isSaveLength are String properties, so a query on
         * them must compare against the exact text the writer stored; no boolean conversion
         * happens anywhere in this DAO.
         */
        public final static Property IsFinish = new Property(6, String.class, "isFinish", false, "is_finish");
        /**
         * The time and length values are text as well, so sorting or range queries on them compare
         * strings: "9" comes after "10".
         */
        public final static Property PlayTime = new Property(7, String.class, "playTime", false, "play_time");
        public final static Property IsValid = new Property(8, String.class, "isValid", false, "is_valid");
        public final static Property VisitSiteId = new Property(9, String.class, "visitSiteId", false, "visit_site_id");
        public final static Property MaxPlayTime = new Property(10, String.class, "maxPlayTime", false, "max_play_time");
        public final static Property MaxIsFinish = new Property(11, String.class, "maxIsFinish", false, "max_is_finish");
        public final static Property PlayTimeLength = new Property(12, String.class, "playTimeLength", false, "play_time_length");
        public final static Property IsSaveLength = new Property(13, String.class, "isSaveLength", false, "is_save_length");
        public final static Property TimeType = new Property(14, String.class, "timeType", false, "time_type");
        public final static Property CreateTime = new Property(15, String.class, "createTime", false, "create_time");
    }

    public VideoPlayRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public VideoPlayRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing; with
        // false, the second call raises an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so every field may be stored as NULL; only _id receives a value
        // from SQLite when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_video_play_record\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"customer_id\" TEXT," + // 1: customerId
                "\"course_id\" TEXT," + // 2: courseId
                "\"course_name\" TEXT," + // 3: courseName
                "\"video_id\" TEXT," + // 4: videoId
                "\"type_id\" TEXT," + // 5: typeId
                "\"is_finish\" TEXT," + // 6: isFinish
                "\"play_time\" TEXT," + // 7: playTime
                "\"is_valid\" TEXT," + // 8: isValid
                "\"visit_site_id\" TEXT," + // 9: visitSiteId
                "\"max_play_time\" TEXT," + // 10: maxPlayTime
                "\"max_is_finish\" TEXT," + // 11: maxIsFinish
                "\"play_time_length\" TEXT," + // 12: playTimeLength
                "\"is_save_length\" TEXT," + // 13: isSaveLength
                "\"time_type\" TEXT," + // 14: timeType
                "\"create_time\" TEXT);"); // 15: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement throws if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_video_play_record\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayRecordInfo entity) {
        // The base class reuses the compiled statement, so bindings from the previous entity are
        // cleared; otherwise a null field would silently keep the last row's value instead of
        // becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so on insert SQLite's AUTOINCREMENT assigns the key; a
        // set id writes to that exact row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String customerId = entity.getCustomerId();
        if (customerId != null) {
            // Indexes are ordinal plus one: customerId has ordinal 1 and binds at 2, and
            // createTime has ordinal 15 and binds at 16.
            stmt.bindString(2, customerId);
        }

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }

        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(6, typeId);
        }

        String isFinish = entity.getIsFinish();
        if (isFinish != null) {
            // The string is bound as given, so "1", "true" or any other text is stored verbatim
            // and read back unchanged.
            stmt.bindString(7, isFinish);
        }

        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(8, playTime);
        }

        String isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindString(9, isValid);
        }

        String visitSiteId = entity.getVisitSiteId();
        if (visitSiteId != null) {
            stmt.bindString(10, visitSiteId);
        }

        String maxPlayTime = entity.getMaxPlayTime();
        if (maxPlayTime != null) {
            stmt.bindString(11, maxPlayTime);
        }

        String maxIsFinish = entity.getMaxIsFinish();
        if (maxIsFinish != null) {
            stmt.bindString(12, maxIsFinish);
        }

        String playTimeLength = entity.getPlayTimeLength();
        if (playTimeLength != null) {
            stmt.bindString(13, playTimeLength);
        }

        String isSaveLength = entity.getIsSaveLength();
        if (isSaveLength != null) {
            stmt.bindString(14, isSaveLength);
        }

        String timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindString(15, timeType);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            // Index 16 is the last column; a new property would take ordinal 16, bind index 17, a
            // matching readEntity offset and a new column in createTable.
            stmt.bindString(16, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayRecordInfo entity) {
        // Adapts the raw Android statement so both overloads run the same binding code.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in a cursor that may also carry other
        // tables' columns; offset + 0 is the id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public VideoPlayRecordInfo readEntity(Cursor cursor, int offset) {
        // Creates a new instance with constructor arguments in column order; each NULL column
        // becomes a null field.
        VideoPlayRecordInfo entity = new VideoPlayRecordInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // customerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // typeId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isFinish
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // playTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // isValid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // visitSiteId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // maxPlayTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // maxIsFinish
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // playTimeLength
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // isSaveLength
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // timeType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VideoPlayRecordInfo entity, int offset) {
        // Refreshes an existing instance in place from the row, so references already held to it
        // see the loaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCustomerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTypeId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // The flag-like values come back as the same text that was stored, with no parsing.
        entity.setIsFinish(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlayTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsValid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setVisitSiteId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMaxPlayTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMaxIsFinish(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlayTimeLength(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsSaveLength(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTimeType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCreateTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoPlayRecordInfo entity, long rowId) {
        // Receives the row id of a fresh insert and stores it on the entity, so that hasKey
        // becomes true and a later save updates this row instead of adding a duplicate.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VideoPlayRecordInfo entity) {
        // Returns null both for a null entity and for one whose id is still unset.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(VideoPlayRecordInfo entity) {
        // Expects a non-null entity, unlike getKey; a null id means no row id has been assigned to
        // it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true makes the base class call updateKeyAfterInsert after inserts, so new
        // entities receive their generated ids.
        return true;
    }
}
