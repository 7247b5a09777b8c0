package com.daldaro.aspectlibrary.db;

import com.daldaro.aspectlibrary.AspectLibApp;

/**
 * Opens the tracking library's database (AspectLibApp.getDatabaseName()) and hands out its session;
 * init (run by AspectLibApp.init) opens it afresh for the current application context.
 */
public class DbCore {

    private static DaoSession daoSession;

    /**
     * Each call opens a new session and replaces the old one. It is synchronized so a lazy call
     * from getDaoSession cannot race with it.
     */
    public static synchronized void init() {
        daoSession = DaoMaster.newDevSession(AspectLibApp.getContext(), AspectLibApp.getDatabaseName());
    }

    /**
     * Opens the database on first use if init has not run yet.
     */
    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            init();
        }
        return daoSession;
    }
}
