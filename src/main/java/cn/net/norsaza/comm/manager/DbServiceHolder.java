/*
 * Lazily builds and caches one service object per table, each wrapping the matching DAO taken from
 * the DbCore session, and offers static helpers that add rows, columns or a table to a greenDAO
 * Database passed in by the caller. Each public getter checks its static field for null and builds
 * the service on first use, so later calls return the same instance for the life of the process.
 * The private DAO helpers call DbCore.getDaoSession() at the moment a service is first built, so
 * DbCore must be ready before any getter runs. The schema helpers work only on the Database
 * argument and do not touch the cached services.
 */
package cn.net.norsaza.comm.manager;

import cn.net.norsaza.comm.db.DbCore;
import cn.net.norsaza.comm.db.dao.ClassfySubjectListDao;
import cn.net.norsaza.comm.db.dao.CourseDetialInfoDao;
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.dao.ExamRecordDao;
import cn.net.norsaza.comm.db.dao.PlayRecordDao;
import cn.net.norsaza.comm.db.dao.RegionDao;
import cn.net.norsaza.comm.db.dao.SerizeHomeListDao;
import cn.net.norsaza.comm.db.dao.SpecialPracticeListDao;
import cn.net.norsaza.comm.db.dao.TbManagerSyncDao;
import cn.net.norsaza.comm.db.dao.VideoPlayRecordInfoDao;
import cn.net.norsaza.comm.db.service.AccountRecordService;
import cn.net.norsaza.comm.db.service.ClassfySubjectService;
import cn.net.norsaza.comm.db.service.CourseDetialInfoService;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.db.service.ExamReocrdService;
import cn.net.norsaza.comm.db.service.PlayRecordService;
import cn.net.norsaza.comm.db.service.RegionService;
import cn.net.norsaza.comm.db.service.SerizeHomeService;
import cn.net.norsaza.comm.db.service.SpecialListService;
import cn.net.norsaza.comm.db.service.TbManagerSyncService;
import cn.net.norsaza.utils.DateFormatter;

/**
 * 数据库服务管理
 */
public class DbServiceHolder {

    /**
     * Cached service instances, each null until its getter first runs; nothing in this class
     * clears them, so a service keeps the DAO it was built with.
     */
    private static RegionService regionService;
    private static TbManagerSyncService tbManagerSyncService;
    private static DownloadInfoService downloadInfoService;
    private static PlayRecordService playRecordService;
    private static ExamReocrdService examRecordService;
    private static CourseDetialInfoService courseDetailService;
    private static ClassfySubjectService classifySubjectService;
    private static SerizeHomeService serizeHomeService;
    private static SpecialListService specialListService;
    private static AccountRecordService accountRecordService;

    /**
     * Each of these DAO helpers fetches its DAO from the current session at call time and is
     * called only when the matching service is first created.
     */
    private static RegionDao getRegionDao2() {
        return DbCore.getDaoSession().getRegionDao();
    }

    private static TbManagerSyncDao getTbManagerSyncDao2() {
        return DbCore.getDaoSession().getTbManagerSyncDao();
    }

    private static DownloadInfoDao getDownloadInfoDao2() {
        return DbCore.getDaoSession().getDownloadInfoDao();
    }

    private static PlayRecordDao getPlayRecordDao2() {
        return DbCore.getDaoSession().getPlayRecordDao();
    }

    private static ExamRecordDao getExamRecordDao2() {
        return DbCore.getDaoSession().getExamRecordDao();
    }

    private static CourseDetialInfoDao getCourseDetialInfoDao2() {
        return DbCore.getDaoSession().getCourseDetialInfoDao();
    }

    private static ClassfySubjectListDao getClassfySubjectListDao2() {
        return DbCore.getDaoSession().getClassfySubjectListDao();
    }

    private static SerizeHomeListDao getSerizeHomeListDao2() {
        return DbCore.getDaoSession().getSerizeHomeListDao();
    }

    private static SpecialPracticeListDao getSpecialPracticeListDao2() {
        return DbCore.getDaoSession().getSpecialPracticeListDao();
    }

    /**
     * On the first call, builds the service around a freshly fetched DAO; later calls return the
     * cached object. The getters below work the same way.
     */
    public static RegionService getRegionService() {
        if (regionService == null) {
            regionService = new RegionService(getRegionDao2());
        }
        return regionService;
    }

    public static TbManagerSyncService getTbManagerSyncService() {
        if (tbManagerSyncService == null) {
            tbManagerSyncService = new TbManagerSyncService(getTbManagerSyncDao2());
        }
        return tbManagerSyncService;
    }

    public static DownloadInfoService getDownloadInfoService() {
        if (downloadInfoService == null) {
            downloadInfoService = new DownloadInfoService(getDownloadInfoDao2());
        }
        return downloadInfoService;
    }

    public static PlayRecordService getPlayRecordService() {
        if (playRecordService == null) {
            playRecordService = new PlayRecordService(getPlayRecordDao2());
        }
        return playRecordService;
    }

    public static ExamReocrdService getExamRecordService() {
        if (examRecordService == null) {
            examRecordService = new ExamReocrdService(getExamRecordDao2());
        }
        return examRecordService;
    }

    public static CourseDetialInfoService getCourseDetialInfoService() {
        if (courseDetailService == null) {
            courseDetailService = new CourseDetialInfoService(getCourseDetialInfoDao2());
        }
        return courseDetailService;
    }

    public static ClassfySubjectService getClassfySubjectService() {
        if (classifySubjectService == null) {
            classifySubjectService = new ClassfySubjectService(getClassfySubjectListDao2());
        }
        return classifySubjectService;
    }

    public static SerizeHomeService getSerizeHomeService() {
        if (serizeHomeService == null) {
            serizeHomeService = new SerizeHomeService(getSerizeHomeListDao2());
        }
        return serizeHomeService;
    }

    public static AccountRecordService getAccountRecordService() {
        if (accountRecordService == null) {
            // Fetches its DAO inline instead of through a private helper, with the same result.
            accountRecordService = new AccountRecordService(DbCore.getDaoSession().getAccountRecordDao());
        }
        return accountRecordService;
    }

    public static SpecialListService getSpecialListService() {
        if (specialListService == null) {
            specialListService = new SpecialListService(getSpecialPracticeListDao2());
        }
        return specialListService;
    }


    /**
     * 增加默认的同步记录数据
     */
    public static void insertDefaultSyncRecords(org.greenrobot.greendao.database.Database db) {
        // The timestamp is taken once and embedded as a quoted literal; only the second row gets
        // update_time, while the first leaves that column out of the insert.
        String updateTime = DateFormatter.currentDateTime();
        // Seeds sync rows with sync_status and is_update set to 0; each call inserts them again,
        // since nothing here checks whether they already exist.
        db.execSQL("insert into tb_manager_sync(table_name,sync_status,is_update) values('comm_region',0,0);");
        db.execSQL("insert into tb_manager_sync(table_name,sync_status,is_update,update_time) values('customer_role_priv',0,0,'" + updateTime + "');");
    }

    /**
     * 增加字段
     */
    public static void addCourseHoursAndTypeColumns(org.greenrobot.greendao.database.Database db) {
        // ADD COLUMN fails when the column already exists, so each column helper must run only
        // once per database, for example only when upgrading from a schema that lacked it.
        db.execSQL("ALTER TABLE tb_download_info ADD COLUMN course_total_hours integer default 0");
        // Existing play records read type_id as null after this statement.
        db.execSQL("ALTER TABLE tb_play_record ADD COLUMN type_id text default null");
    }

    /**
     * 增加字段
     */
    public static void addVideoIdColumn(org.greenrobot.greendao.database.Database db) {
        // Existing play records read video_id as null after this runs.
        db.execSQL("ALTER TABLE tb_play_record ADD COLUMN video_id text default null");
    }

    /**
     * 创建表
     */
    public static void createVideoPlayRecordTable(org.greenrobot.greendao.database.Database db) {
        // The true argument makes greenDAO create the table only if it does not exist, so
        // repeating this call does not fail.
        VideoPlayRecordInfoDao.createTable(db, true);
    }

    /**
     * 增加字段
     */
    public static void addIsReadColumn(org.greenrobot.greendao.database.Database db) {
        // Existing download rows read is_read as 0 once the column is added.
        db.execSQL("ALTER TABLE tb_download_info ADD COLUMN is_read integer default 0");
    }
}
