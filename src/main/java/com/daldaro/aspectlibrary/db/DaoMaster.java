/*
 * greenDAO entry point for schema version 2, covering three tables. OpenHelper creates all tables
 * on the first open, then seeds default rows through DbManager. DevOpenHelper instead drops and
 * recreates every table on upgrade, losing stored data. A DaoMaster registers the three DAO
 * classes, and each newSession builds a DaoSession from that registry with the chosen identity
 * scope.
 */
package com.daldaro.aspectlibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.daldaro.aspectlibrary.db.dao.AspectInfoDao;
import com.daldaro.aspectlibrary.db.dao.CustomerRolePrivDao;
import com.daldaro.aspectlibrary.db.dao.TbManagerSyncDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Schema 版本
     */
    public static final int SCHEMA_VERSION = 2;

    /**
     * 创建所有表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The ifNotExists flag passes straight to each DAO; onCreate passes false, so creation
        // there assumes the tables are absent.
        AspectInfoDao.createTable(db, ifNotExists);
        CustomerRolePrivDao.createTable(db, ifNotExists);
        TbManagerSyncDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AspectInfoDao.dropTable(db, ifExists);
        CustomerRolePrivDao.dropTable(db, ifExists);
        TbManagerSyncDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development. 将不会保存原有的数据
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
            // Drops with ifExists true, so a missing table does not stop the upgrade; onCreate
            // then rebuilds every table and seeds the default data again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION lets the open helper compare it with the stored version and
            // call onUpgrade when the stored version is older.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
            // Seeding must follow table creation, because initDefaultData inserts into
            // tb_manager_sync.
            DbManager.initDefaultData(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Uses DevOpenHelper, so databases opened here lose their data on a schema upgrade.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AspectInfoDao.class);
        registerDaoClass(CustomerRolePrivDao.class);
        registerDaoClass(TbManagerSyncDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-scoped identity scope, so a row loaded twice within the session
        // yields the same cached entity.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
