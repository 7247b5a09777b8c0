/*
 * Maps DownloadInfo objects to rows of the tb_download_info table and back for greenDAO. Each
 * column has a fixed ordinal from 0 to 31 that is used three ways: as the Properties index, as the
 * statement binding position minus one in bindValues, and as the cursor position past the offset
 * in both readEntity methods. The constructor arguments and the CREATE TABLE columns follow the
 * same order. createTable and dropTable manage the table itself, while the key methods let the
 * library find an entity's id and give a freshly inserted entity the id SQLite chose.
 */
package cn.net.norsaza.comm.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.net.norsaza.comm.db.entity.DownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "tb_download_info": the downloaded and downloading course videos and courseware of each user.
 */
public class DownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    /**
     * Matches the quoted table name in the SQL of createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "tb_download_info";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary key (the fourth argument true), held as a nullable Long on column _id,
         * so an entity can exist before it has a row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each Property's first argument is its ordinal: for userID, 1 means binding position 2
         * and cursor position offset + 1. Adding or reordering a column means changing the
         * ordinal, the SQL, both read paths, the binding and the constructor argument list
         * together.
         */
        public final static Property UserID = new Property(1, String.class, "userID", false, "user_id");
        public final static Property SubjectID = new Property(2, String.class, "subjectID", false, "subject_id");
        public final static Property SubjectName = new Property(3, String.class, "subjectName", false, "subject_name");
        public final static Property SubjectLogoUrl = new Property(4, String.class, "subjectLogoUrl", false, "subject_logo_url");
        public final static Property SectionsID = new Property(5, String.class, "sectionsID", false, "sections_id");
        public final static Property SectionsName = new Property(6, String.class, "sectionsName", false, "sections_name");
        public final static Property SectionsChildId = new Property(7, String.class, "sectionsChildId", false, "sections_child_id");
        public final static Property SectionsChildName = new Property(8, String.class, "sectionsChildName", false, "sections_child_name");
        public final static Property CourseID = new Property(9, String.class, "courseID", false, "course_id");
        public final static Property CourseName = new Property(10, String.class, "courseName", false, "course_name");
        public final static Property CoursewareID = new Property(11, String.class, "coursewareID", false, "courseware_id");
        public final static Property CoursewareName = new Property(12, String.class, "coursewareName", false, "courseware_name");
        public final static Property VideoId = new Property(13, String.class, "videoId", false, "video_id");
        public final static Property SourceType = new Property(14, String.class, "sourceType", false, "source_type");
        /**
         * downloadStatus and the next five columns have primitive Java types, so their columns are
         * declared NOT NULL and are always bound; the String and boxed columns may hold NULL.
         */
        public final static Property DownloadStatus = new Property(15, int.class, "downloadStatus", false, "download_status");
        public final static Property DownloadProgress = new Property(16, long.class, "downloadProgress", false, "download_progress");
        public final static Property DownloadSize = new Property(17, long.class, "downloadSize", false, "download_size");
        public final static Property DownloadCurrentSize = new Property(18, long.class, "downloadCurrentSize", false, "download_current_size");
        public final static Property SubjectTotalSize = new Property(19, long.class, "subjectTotalSize", false, "subject_total_size");
        /**
         * A boolean kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsNew = new Property(20, boolean.class, "isNew", false, "is_new");
        public final static Property VideoInfoJson = new Property(21, String.class, "videoInfoJson", false, "video_info_json");
        public final static Property VideoPath = new Property(22, String.class, "videoPath", false, "video_path");
        public final static Property Time = new Property(23, String.class, "time", false, "time");
        public final static Property VideoCurrentQuality = new Property(24, String.class, "videoCurrentQuality", false, "video_current_quality");
        public final static Property VideoCurrentQualityUrl = new Property(25, String.class, "videoCurrentQualityUrl", false, "video_current_quality_url");
        /**
         * The only boxed Integer column besides the id, so a stored NULL stays null on reading
         * rather than turning into 0.
         */
        public final static Property IsValid = new Property(26, Integer.class, "isValid", false, "is_valid");
        public final static Property VideoFileId = new Property(27, String.class, "videoFileId", false, "video_file_id");
        public final static Property VideoSaveUrl = new Property(28, String.class, "videoSaveUrl", false, "video_save_url");
        public final static Property FileSuffix = new Property(29, String.class, "fileSuffix", false, "file_suffix");
        /**
         * courseTotalHours and isRead are plain ints like the download counters, so they are NOT
         * NULL and are read without a null check.
         */
        public final static Property CourseTotalHours = new Property(30, int.class, "courseTotalHours", false, "course_total_hours");
        public final static Property IsRead = new Property(31, int.class, "isRead", false, "is_read");
    }

    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so calling it on a database
        // that already has the table does nothing instead of failing; an existing table keeps its
        // old columns either way.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, which in SQLite makes it the row id and keeps
        // freed ids from being reused; that is why updateKeyAfterInsert can take rowId as the id.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_download_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT," + // 1: userID
                "\"subject_id\" TEXT," + // 2: subjectID
                "\"subject_name\" TEXT," + // 3: subjectName
                "\"subject_logo_url\" TEXT," + // 4: subjectLogoUrl
                "\"sections_id\" TEXT," + // 5: sectionsID
                "\"sections_name\" TEXT," + // 6: sectionsName
                "\"sections_child_id\" TEXT," + // 7: sectionsChildId
                "\"sections_child_name\" TEXT," + // 8: sectionsChildName
                "\"course_id\" TEXT," + // 9: courseID
                "\"course_name\" TEXT," + // 10: courseName
                "\"courseware_id\" TEXT," + // 11: coursewareID
                "\"courseware_name\" TEXT," + // 12: coursewareName
                "\"video_id\" TEXT," + // 13: videoId
                "\"source_type\" TEXT," + // 14: sourceType
                "\"download_status\" INTEGER NOT NULL ," + // 15: downloadStatus
                "\"download_progress\" INTEGER NOT NULL ," + // 16: downloadProgress
                "\"download_size\" INTEGER NOT NULL ," + // 17: downloadSize
                "\"download_current_size\" INTEGER NOT NULL ," + // 18: downloadCurrentSize
                "\"subject_total_size\" INTEGER NOT NULL ," + // 19: subjectTotalSize
                "\"is_new\" INTEGER NOT NULL ," + // 20: isNew
                "\"video_info_json\" TEXT," + // 21: videoInfoJson
                "\"video_path\" TEXT," + // 22: videoPath
                "\"time\" TEXT," + // 23: time
                "\"video_current_quality\" TEXT," + // 24: videoCurrentQuality
                "\"video_current_quality_url\" TEXT," + // 25: videoCurrentQualityUrl
                "\"is_valid\" INTEGER," + // 26: isValid
                "\"video_file_id\" TEXT," + // 27: videoFileId
                "\"video_save_url\" TEXT," + // 28: videoSaveUrl
                "\"file_suffix\" TEXT," + // 29: fileSuffix
                "\"course_total_hours\" INTEGER NOT NULL ," + // 30: courseTotalHours
                "\"is_read\" INTEGER NOT NULL );"); // 31: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when asked, so with ifExists false, dropping a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_download_info\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // The statement is reused from row to row, and null fields below are skipped rather than
        // bound as NULL. Without this clear, a null field would carry the previous entity's value
        // into the row.
        stmt.clearBindings();

        // A null id is left unbound, so the _id parameter stays NULL and SQLite assigns the next
        // id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each nullable field is bound only when set, at its ordinal plus one, because statement
        // positions start at 1 and cursor positions at 0.
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }

        String subjectID = entity.getSubjectID();
        if (subjectID != null) {
            stmt.bindString(3, subjectID);
        }

        String subjectName = entity.getSubjectName();
        if (subjectName != null) {
            stmt.bindString(4, subjectName);
        }

        String subjectLogoUrl = entity.getSubjectLogoUrl();
        if (subjectLogoUrl != null) {
            stmt.bindString(5, subjectLogoUrl);
        }

        String sectionsID = entity.getSectionsID();
        if (sectionsID != null) {
            stmt.bindString(6, sectionsID);
        }

        String sectionsName = entity.getSectionsName();
        if (sectionsName != null) {
            stmt.bindString(7, sectionsName);
        }

        String sectionsChildId = entity.getSectionsChildId();
        if (sectionsChildId != null) {
            stmt.bindString(8, sectionsChildId);
        }

        String sectionsChildName = entity.getSectionsChildName();
        if (sectionsChildName != null) {
            stmt.bindString(9, sectionsChildName);
        }

        String courseID = entity.getCourseID();
        if (courseID != null) {
            stmt.bindString(10, courseID);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(11, courseName);
        }

        String coursewareID = entity.getCoursewareID();
        if (coursewareID != null) {
            stmt.bindString(12, coursewareID);
        }

        String coursewareName = entity.getCoursewareName();
        if (coursewareName != null) {
            stmt.bindString(13, coursewareName);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(14, videoId);
        }

        String sourceType = entity.getSourceType();
        if (sourceType != null) {
            stmt.bindString(15, sourceType);
        }
        // The primitive columns are bound without a check, matching their NOT NULL declarations; a
        // field never set is stored as 0.
        stmt.bindLong(16, entity.getDownloadStatus());
        stmt.bindLong(17, entity.getDownloadProgress());
        // Sizes are bound as longs, so files larger than the int range of about 2 GB still fit.
        stmt.bindLong(18, entity.getDownloadSize());
        stmt.bindLong(19, entity.getDownloadCurrentSize());
        stmt.bindLong(20, entity.getSubjectTotalSize());
        // The boolean becomes 1 or 0, which readEntity turns back with != 0.
        stmt.bindLong(21, entity.getIsNew() ? 1L : 0L);

        // videoInfoJson is stored as a single TEXT value; this DAO neither parses nor checks it.
        String videoInfoJson = entity.getVideoInfoJson();
        if (videoInfoJson != null) {
            stmt.bindString(22, videoInfoJson);
        }

        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(23, videoPath);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(24, time);
        }

        String videoCurrentQuality = entity.getVideoCurrentQuality();
        if (videoCurrentQuality != null) {
            stmt.bindString(25, videoCurrentQuality);
        }

        String videoCurrentQualityUrl = entity.getVideoCurrentQualityUrl();
        if (videoCurrentQualityUrl != null) {
            stmt.bindString(26, videoCurrentQualityUrl);
        }

        // Boxed, so a null isValid is left as NULL instead of being stored as 0.
        Integer isValid = entity.getIsValid();
        if (isValid != null) {
            stmt.bindLong(27, isValid);
        }

        String videoFileId = entity.getVideoFileId();
        if (videoFileId != null) {
            stmt.bindString(28, videoFileId);
        }

        String videoSaveUrl = entity.getVideoSaveUrl();
        if (videoSaveUrl != null) {
            stmt.bindString(29, videoSaveUrl);
        }

        String fileSuffix = entity.getFileSuffix();
        if (fileSuffix != null) {
            stmt.bindString(30, fileSuffix);
        }
        // Positions 31 and 32 are the last of the 32 columns, so the number of bindings equals the
        // number of columns in createTable.
        stmt.bindLong(31, entity.getCourseTotalHours());
        stmt.bindLong(32, entity.getIsRead());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // The plain SQLiteStatement form wraps the statement and reuses the binding above, so both
        // statement kinds fill the columns identically.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 past the offset; a NULL there comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain query. A
        // cursor that puts other columns first passes a larger offset, and every index below is
        // shifted by it. The arguments follow the ordinal order, which the DownloadInfo
        // constructor must share.
        DownloadInfo entity = new DownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // subjectID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subjectName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subjectLogoUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sectionsID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sectionsName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sectionsChildId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sectionsChildName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // courseID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // courseName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // coursewareID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coursewareName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videoId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sourceType
            cursor.getInt(offset + 15), // downloadStatus
            cursor.getLong(offset + 16), // downloadProgress
            cursor.getLong(offset + 17), // downloadSize
            cursor.getLong(offset + 18), // downloadCurrentSize
            cursor.getLong(offset + 19), // subjectTotalSize
            cursor.getShort(offset + 20) != 0, // isNew
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // videoInfoJson
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // videoPath
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // videoCurrentQuality
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // videoCurrentQualityUrl
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isValid
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // videoFileId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // videoSaveUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // fileSuffix
            cursor.getInt(offset + 30), // courseTotalHours
            cursor.getInt(offset + 31) // isRead
        );
        // Each call makes a new object; the overload below refills an existing one instead.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Every one of the 32 fields is overwritten, including the id, so nothing from the
        // object's earlier state survives the refill.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubjectLogoUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSectionsID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSectionsName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSectionsChildId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSectionsChildName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCourseName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCoursewareID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCoursewareName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVideoId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSourceType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // downloadStatus is read as a plain int; this DAO puts no limit on its values.
        entity.setDownloadStatus(cursor.getInt(offset + 15));
        entity.setDownloadProgress(cursor.getLong(offset + 16));
        entity.setDownloadSize(cursor.getLong(offset + 17));
        entity.setDownloadCurrentSize(cursor.getLong(offset + 18));
        entity.setSubjectTotalSize(cursor.getLong(offset + 19));
        entity.setIsNew(cursor.getShort(offset + 20) != 0);
        entity.setVideoInfoJson(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setVideoPath(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVideoCurrentQuality(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideoCurrentQualityUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // isValid keeps its null check, so a NULL column resets the field to null rather than to
        // 0.
        entity.setIsValid(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setVideoFileId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setVideoSaveUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setFileSuffix(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCourseTotalHours(cursor.getInt(offset + 30));
        // isRead is read as an int with no null check; the NOT NULL column guarantees that a value
        // is there.
        entity.setIsRead(cursor.getInt(offset + 31));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // The row id SQLite returned is written into the entity so it can be updated or deleted by
        // key afterwards; it equals _id because that column aliases the row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity gives a null key; otherwise the result is the id, which stays null until
        // the entity has been inserted or read from the table.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(DownloadInfo entity) {
        // An entity counts as having a key exactly when its id is set; an object built in memory
        // and not yet inserted has none.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the library write back into DownloadInfo objects, as updateKeyAfterInsert does
        // with the id.
        return true;
    }
}
