package cn.net.norsaza.comm.db;

import android.content.Context;

import cn.net.norsaza.comm.db.dao.DaoMaster;
import cn.net.norsaza.comm.db.dao.DaoSession;

/**
 * Opens the app's database once, at start-up, and hands out its session.
 */
public class DbCore {

    /** The database's name; PlayRecordAction names the same one. */
    public static final String DB_NAME = "norsaza";

    private static DaoSession daoSession;

    /**
     * The application context keeps the session from holding the caller's Activity. A second call
     * replaces the session.
     */
    public static void init(Context context) {
        daoSession = DaoMaster.newDevSession(context.getApplicationContext(), DB_NAME);
    }

    /**
     * Null until init has run.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
