/*
 * Sets up the app's greenDAO schema. Static helpers create or drop the fourteen tables, and the
 * open helpers either build a fresh database at SCHEMA_VERSION or migrate an older one step by
 * step. The DaoMaster instance registers the same fourteen DAO classes against one database. A
 * caller gets a Database from an open helper, wraps it in a DaoMaster, then calls newSession to
 * get a DaoSession whose DAOs are built from the DaoConfig entries registered here.
 */
package cn.net.norsaza.comm.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import cn.net.norsaza.comm.manager.DbServiceHolder;

/**
 * Master of DAO (schema version 5): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both open helper constructors and to the superclass. Raising it makes the helper
     * call onUpgrade on any installed database stored at a lower version, so it moves together
     * with the migration blocks in DevOpenHelper.onUpgrade.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists false, a table that already
        // exists makes the statement fail, so false only suits a database known to be empty.
        AccountRecordDao.createTable(db, ifNotExists);
        ClassfySubjectListDao.createTable(db, ifNotExists);
        CourseDetialInfoDao.createTable(db, ifNotExists);
        CustomerRolePrivDao.createTable(db, ifNotExists);
        DownloadInfoDao.createTable(db, ifNotExists);
        ExamRecordDao.createTable(db, ifNotExists);
        PlayRecordDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        SerizeHomeListDao.createTable(db, ifNotExists);
        SpecialExerciseDao.createTable(db, ifNotExists);
        SpecialExerciseMenuDao.createTable(db, ifNotExists);
        SpecialPracticeListDao.createTable(db, ifNotExists);
        TbManagerSyncDao.createTable(db, ifNotExists);
        VideoPlayRecordInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Mirrors createAllTables table for table. With ifExists false, dropping a table that is
        // not there raises an SQL error.
        AccountRecordDao.dropTable(db, ifExists);
        ClassfySubjectListDao.dropTable(db, ifExists);
        CourseDetialInfoDao.dropTable(db, ifExists);
        CustomerRolePrivDao.dropTable(db, ifExists);
        DownloadInfoDao.dropTable(db, ifExists);
        ExamRecordDao.dropTable(db, ifExists);
        PlayRecordDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        SerizeHomeListDao.dropTable(db, ifExists);
        SpecialExerciseDao.dropTable(db, ifExists);
        SpecialExerciseMenuDao.dropTable(db, ifExists);
        SpecialPracticeListDao.dropTable(db, ifExists);
        TbManagerSyncDao.dropTable(db, ifExists);
        VideoPlayRecordInfoDao.dropTable(db, ifExists);
    }

    /** Opens a writable database through a DevOpenHelper and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // Every call builds a new helper and DaoMaster, so a caller wanting one shared session
        // should keep the returned DaoSession rather than call this repeatedly.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Ties any subclass to SCHEMA_VERSION, so the platform helper compares the stored version
     * against it to choose between onCreate and onUpgrade.
     */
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
            // Runs only on a database that has no version yet. The tables are created before
            // DbServiceHolder is handed the database, so that call always sees every table already
            // present.
            createAllTables(db, false);
            DbServiceHolder.insertDefaultSyncRecords(db);
        }
    }
    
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
            
            // Each migration step runs for every older version, so upgrades chain up to the current schema
            if (oldVersion <= 1) {
                // Worked example: a database at version 3 opened with version 5 skips this block
                // and the next one, then runs createVideoPlayRecordTable and addIsReadColumn in
                // that order. A database at version 1 runs all four steps.
                DbServiceHolder.addCourseHoursAndTypeColumns(db);
            }
            
            if (oldVersion <= 2) {
                DbServiceHolder.addVideoIdColumn(db);
            }
            
            if (oldVersion <= 3) {
                DbServiceHolder.createVideoPlayRecordTable(db);
            }
            
            if (oldVersion <= 4) {
                DbServiceHolder.addIsReadColumn(db);
            }

        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw platform database in greenDAO's StandardDatabase so the same registration
        // path below serves both kinds of handle.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration puts a DaoConfig for that DAO class into daoConfigMap. DaoSession
        // looks every one of these up by class, so a DAO missing here makes its lookup there
        // return null and the session constructor fail.
        registerDaoClass(AccountRecordDao.class);
        registerDaoClass(ClassfySubjectListDao.class);
        registerDaoClass(CourseDetialInfoDao.class);
        registerDaoClass(CustomerRolePrivDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(ExamRecordDao.class);
        registerDaoClass(PlayRecordDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(SerizeHomeListDao.class);
        registerDaoClass(SpecialExerciseDao.class);
        registerDaoClass(SpecialExerciseMenuDao.class);
        registerDaoClass(SpecialPracticeListDao.class);
        registerDaoClass(TbManagerSyncDao.class);
        registerDaoClass(VideoPlayRecordInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes each DAO cache loaded entities by key, so loading the same row twice
        // through this session yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another identity scope type for all DAOs of the new session.
        return new DaoSession(db, type, daoConfigMap);
    }

}
