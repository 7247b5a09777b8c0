/*
 * Defines the single place that knows all fourteen entity DAOs and the schema version they share.
 * The static createAllTables and dropAllTables apply every DAO's table statement to a database.
 * OpenHelper and DevOpenHelper hook those into the open helper's create and upgrade callbacks. The
 * constructor registers each DAO class so that newSession can hand the resulting config map to a
 * DaoSession. A new entity needs a line in the create list, the drop list and the registration
 * list, or tables and sessions fall out of step.
 */
package cn.net.norsaza.comm.db.entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to AbstractDaoMaster; raising it makes the helper run
     * onUpgrade on an existing database the next time it opens, which through DevOpenHelper wipes
     * every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false a DAO issues a plain CREATE TABLE, which fails if the table is
        // already there; true adds IF NOT EXISTS so that repeated calls are harmless.
        PlayRecordDao.createTable(db, ifNotExists);
        SpecialPracticeListDao.createTable(db, ifNotExists);
        SpecialExerciseMenuDao.createTable(db, ifNotExists);
        CourseDetialInfoDao.createTable(db, ifNotExists);
        RegionDao.createTable(db, ifNotExists);
        CustomerRolePrivDao.createTable(db, ifNotExists);
        SpecialExerciseDao.createTable(db, ifNotExists);
        TbManagerSyncDao.createTable(db, ifNotExists);
        ClassfySubjectListDao.createTable(db, ifNotExists);
        AccountRecordDao.createTable(db, ifNotExists);
        DownloadInfoDao.createTable(db, ifNotExists);
        ExamRecordDao.createTable(db, ifNotExists);
        SerizeHomeListDao.createTable(db, ifNotExists);
        VideoPlayRecordInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Lists the same fourteen DAOs as createAllTables; ifExists true lets a drop pass over a
        // table that was never created.
        PlayRecordDao.dropTable(db, ifExists);
        SpecialPracticeListDao.dropTable(db, ifExists);
        SpecialExerciseMenuDao.dropTable(db, ifExists);
        CourseDetialInfoDao.dropTable(db, ifExists);
        RegionDao.dropTable(db, ifExists);
        CustomerRolePrivDao.dropTable(db, ifExists);
        SpecialExerciseDao.dropTable(db, ifExists);
        TbManagerSyncDao.dropTable(db, ifExists);
        ClassfySubjectListDao.dropTable(db, ifExists);
        AccountRecordDao.dropTable(db, ifExists);
        DownloadInfoDao.dropTable(db, ifExists);
        ExamRecordDao.dropTable(db, ifExists);
        SerizeHomeListDao.dropTable(db, ifExists);
        VideoPlayRecordInfoDao.dropTable(db, ifExists);
    }
    
    /**
     * Implements only onCreate, so a concrete subclass must supply onUpgrade; DevOpenHelper does
     * this by wiping the data.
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
            // Passing false is acceptable here because the open helper calls onCreate only for a
            // database file that has no schema yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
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
            // Every row in every table is lost; recreating right after with ifNotExists false
            // cannot collide, because the drop has just removed each table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that DaoSession later reads by class; a DAO left
        // out here makes daoConfigMap.get return null and the session constructor fail on clone.
        registerDaoClass(PlayRecordDao.class);
        registerDaoClass(SpecialPracticeListDao.class);
        registerDaoClass(SpecialExerciseMenuDao.class);
        registerDaoClass(CourseDetialInfoDao.class);
        registerDaoClass(RegionDao.class);
        registerDaoClass(CustomerRolePrivDao.class);
        registerDaoClass(SpecialExerciseDao.class);
        registerDaoClass(TbManagerSyncDao.class);
        registerDaoClass(ClassfySubjectListDao.class);
        registerDaoClass(AccountRecordDao.class);
        registerDaoClass(DownloadInfoDao.class);
        registerDaoClass(ExamRecordDao.class);
        registerDaoClass(SerizeHomeListDao.class);
        registerDaoClass(VideoPlayRecordInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Defaults to a per-session identity scope, so repeated loads of one key in a session
        // return the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master and opens the database for writing, so callers
        // should keep the returned session rather than call this again for every use.
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
