package cn.net.norsaza.comm.db.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

/**
 * What the table services share: looking a row up by column values, and updating rows by one column's value.
 */
public class BaseService {

    protected final AbstractDao dao;

    public BaseService(AbstractDao dao) {
        this.dao = dao;
    }

    private Database db() {
        return dao.getDatabase();
    }

    /**
     * Returns the first cell of the first row as a long, or 0 when there is no row. The cursor is
     * closed on every path.
     */
    private long firstLong(String sql, String[] args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            // A sum over no rows gives a NULL cell, and the cursor reads that as 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Whether the table has a row whose column holds the value. */
    public boolean isExistByField(String table, String column, String value) {
        // Table and column names go into the SQL text unbound, so they must be real names. Only
        // the values are bound.
        return firstLong("select count(*) from " + table + " where " + column + "=?", new String[]{value}) > 0;
    }

    /** Whether the table has a row whose three columns hold the three values. */
    public boolean isExistByField(String table, String column1, String column2, String column3,
                                  String value1, String value2, String value3) {
        return firstLong("select count(*) from " + table + " where " + column1 + "=? and " + column2 + "=? and "
                + column3 + "=?", new String[]{value1, value2, value3}) > 0;
    }

    /** The primary key of the first row whose column holds the value, 0 when there is none. */
    public long selectPrimarykeyId(String table, String column, String value) {
        // The table must have an _id column. The query has no order, so when several rows match,
        // which one comes first is not fixed.
        return firstLong("select _id from " + table + " where " + column + "=?", new String[]{value});
    }

    /** The sum of the column over the user's rows (and the subject's, when subjectId is not null), 0 for none. */
    public long selectFormSum(String table, String column, String userId, String subjectId) {
        if (subjectId == null) {
            return firstLong("select sum(" + column + ") from " + table + " where user_id=?", new String[]{userId});
        }
        return firstLong("select sum(" + column + ") from " + table + " where user_id=? and subject_id=?",
                new String[]{userId, subjectId});
    }

    /** Writes the values into the rows whose column holds the value. */
    public int update(String table, String column, String value, ContentValues values) {
        // Writes through the raw SQLiteDatabase rather than the DAO, and returns the number of
        // rows changed. The cast holds only where the DAO runs on the platform's SQLiteDatabase.
        SQLiteDatabase raw = (SQLiteDatabase) db().getRawDatabase();
        return raw.update(table, values, column + "=?", new String[]{value});
    }
}
