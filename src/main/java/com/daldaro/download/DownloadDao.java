/*
 * Maps DownloadDBEntity objects to rows of the DOWNLOAD_DBENTITY SQLite table for greenDAO. The
 * generic insert, load and query work runs in AbstractDao, which calls back here to bind and read
 * columns. The seven columns keep one fixed order, shared by Properties, createTable, bindValues
 * and readEntity, so a new column must go in the same place in all four. The key is the caller's
 * downloadId text, not a row id.
 */
package com.daldaro.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of DownloadDBEntity, in the form greenDAO generates; the key is the task id.
 */
public class DownloadDao extends AbstractDao<DownloadDBEntity, String> {

    public static final String TABLENAME = "DOWNLOAD_DBENTITY";

    /**
     * Column metadata used to build queries. The first argument is the column's position, and only
     * DownloadId is marked as the primary key.
     */
    public static class Properties {
        public static final Property DownloadId = new Property(0, String.class, "downloadId", true, "DOWNLOAD_ID");
        public static final Property ToolSize = new Property(1, Long.class, "toolSize", false, "TOOL_SIZE");
        public static final Property CompletedSize = new Property(2, Long.class, "completedSize", false, "COMPLETED_SIZE");
        public static final Property Url = new Property(3, String.class, "url", false, "URL");
        public static final Property SaveDirPath = new Property(4, String.class, "saveDirPath", false, "SAVE_DIR_PATH");
        public static final Property FileName = new Property(5, String.class, "fileName", false, "FILE_NAME");
        public static final Property DownloadStatus = new Property(6, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
    }

    public DownloadDao(DaoConfig config) {
        super(config);
    }

    public DownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists true makes the call harmless when the table already exists. The id
        // column is TEXT PRIMARY KEY NOT NULL, so inserting a row without an id fails.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DOWNLOAD_DBENTITY\" (" + "\"DOWNLOAD_ID\" TEXT PRIMARY KEY NOT NULL," + "\"TOOL_SIZE\" INTEGER," + "\"COMPLETED_SIZE\" INTEGER," + "\"URL\" TEXT," + "\"SAVE_DIR_PATH\" TEXT," + "\"FILE_NAME\" TEXT," + "\"DOWNLOAD_STATUS\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_DBENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadDBEntity entity) {
        // Clearing first matters because a statement is reused across inserts. A null field is
        // skipped rather than bound, so without the clear it would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            // Bind indexes start at 1 and follow the column order of createTable.
            stmt.bindString(1, downloadId);
        }
        Long toolSize = entity.getToolSize();
        if (toolSize != null) {
            stmt.bindLong(2, toolSize);
        }
        Long completedSize = entity.getCompletedSize();
        if (completedSize != null) {
            stmt.bindLong(3, completedSize);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        String saveDirPath = entity.getSaveDirPath();
        if (saveDirPath != null) {
            stmt.bindString(5, saveDirPath);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(6, fileName);
        }
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            // The Integer status is widened to long for binding; readEntity narrows it back with
            // getInt.
            stmt.bindLong(7, downloadStatus);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadDBEntity entity) {
        // The raw SQLite statement is wrapped so both statement kinds share the one binding
        // routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; each column is read at offset
        // plus its Properties position.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public DownloadDBEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so a missing value becomes null rather than the 0 or
        // empty value the cursor would return.
        return new DownloadDBEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadDBEntity entity, int offset) {
        // Same reads as above, written into an existing entity so it is refreshed in place.
        entity.setDownloadId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToolSize(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompletedSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSaveDirPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadDBEntity entity, long rowId) {
        // The key is the id the caller set, so the SQLite row id returned by the insert is not
        // used.
        return entity.getDownloadId();
    }

    @Override
    public String getKey(DownloadDBEntity entity) {
        return entity != null ? entity.getDownloadId() : null;
    }

    @Override
    public boolean hasKey(DownloadDBEntity entity) {
        // True only when an id is set; a row without one cannot be stored, since the id column is
        // NOT NULL.
        return entity.getDownloadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
