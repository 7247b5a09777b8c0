/*
 * Sets up the database for the tables behind AspectInfoDao, TbManagerSyncDao and
 * CustomerRolePrivDao at schema version 1, and hands out DaoSession objects over it. The
 * constructor registers each DAO class, building the config map that every newSession call passes
 * on. OpenHelper creates all tables when the database is first made, and DevOpenHelper handles a
 * version change by dropping every table and creating them again.
 */
package com.daldaro.aspectlibrary.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the base master and to the open helpers. Raising it sends an existing
     * database through onUpgrade, which in DevOpenHelper erases all data.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AspectInfoDao.createTable(db, ifNotExists);
        TbManagerSyncDao.createTable(db, ifNotExists);
        CustomerRolePrivDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AspectInfoDao.dropTable(db, ifExists);
        TbManagerSyncDao.dropTable(db, ifExists);
        CustomerRolePrivDao.dropTable(db, ifExists);
    }

    /**
     * Opens the named database through DevOpenHelper, so a schema version change wipes its tables,
     * and returns a session with the Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database writableDb = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(writableDb).newSession();
    }


    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class must be registered here. Otherwise DaoSession's lookup of its config
        // returns null and the clone call there fails.
        registerDaoClass(AspectInfoDao.class);
        registerDaoClass(TbManagerSyncDao.class);
        registerDaoClass(CustomerRolePrivDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }


    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience class for quick development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so tables missing from the old version cause no error, then
            // rebuilds all tables through onCreate, leaving them empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
