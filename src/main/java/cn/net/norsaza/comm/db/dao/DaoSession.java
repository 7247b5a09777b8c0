/*
 * Holds one working set of DAOs over a shared database. For each of the fourteen entity types it
 * copies the master's DaoConfig, gives the copy an identity scope of the requested type, builds
 * the DAO on that copy and registers the DAO under its entity class. Because each scope lives in a
 * per-session copy, every session keeps its own entity cache. clear empties those caches without
 * touching stored rows, and the getters hand out the DAOs built once in the constructor.
 */
package cn.net.norsaza.comm.db.dao;

import cn.net.norsaza.comm.db.entity.AccountRecord;
import cn.net.norsaza.comm.db.entity.ClassfySubjectList;
import cn.net.norsaza.comm.db.entity.CourseDetialInfo;
import cn.net.norsaza.comm.db.entity.CustomerRolePriv;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.entity.ExamRecord;
import cn.net.norsaza.comm.db.entity.PlayRecord;
import cn.net.norsaza.comm.db.entity.Region;
import cn.net.norsaza.comm.db.entity.SerizeHomeList;
import cn.net.norsaza.comm.db.entity.SpecialExercise;
import cn.net.norsaza.comm.db.entity.SpecialExerciseMenu;
import cn.net.norsaza.comm.db.entity.SpecialPracticeList;
import cn.net.norsaza.comm.db.entity.TbManagerSync;
import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each one carries the identity scope its DAO
     * uses, which is why they are kept as fields: clear reaches the caches through them.
     */
    private final DaoConfig accountRecordDaoConfig;
    private final DaoConfig classfySubjectListDaoConfig;
    private final DaoConfig courseDetialInfoDaoConfig;
    private final DaoConfig customerRolePrivDaoConfig;
    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig examRecordDaoConfig;
    private final DaoConfig playRecordDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig serizeHomeListDaoConfig;
    private final DaoConfig specialExerciseDaoConfig;
    private final DaoConfig specialExerciseMenuDaoConfig;
    private final DaoConfig specialPracticeListDaoConfig;
    private final DaoConfig tbManagerSyncDaoConfig;
    private final DaoConfig videoPlayRecordInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced. Every getter returns the same instance for
     * the life of the session.
     */
    private final AccountRecordDao accountRecordDao;
    private final ClassfySubjectListDao classfySubjectListDao;
    private final CourseDetialInfoDao courseDetialInfoDao;
    private final CustomerRolePrivDao customerRolePrivDao;
    private final DownloadInfoDao downloadInfoDao;
    private final ExamRecordDao examRecordDao;
    private final PlayRecordDao playRecordDao;
    private final RegionDao regionDao;
    private final SerizeHomeListDao serizeHomeListDao;
    private final SpecialExerciseDao specialExerciseDao;
    private final SpecialExerciseMenuDao specialExerciseMenuDao;
    private final SpecialPracticeListDao specialPracticeListDao;
    private final TbManagerSyncDao tbManagerSyncDao;
    private final VideoPlayRecordInfoDao videoPlayRecordInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's map unchanged, so later sessions start from the same
        // template. Initialising the scope on the shared entry instead would make sessions share
        // one cache. A DAO class absent from daoConfigMap yields null here and a
        // NullPointerException on clone.
        accountRecordDaoConfig = daoConfigMap.get(AccountRecordDao.class).clone();
        // The scope type comes from the caller. DaoMaster.newSession() passes
        // IdentityScopeType.Session.
        accountRecordDaoConfig.initIdentityScope(type);

        classfySubjectListDaoConfig = daoConfigMap.get(ClassfySubjectListDao.class).clone();
        classfySubjectListDaoConfig.initIdentityScope(type);

        courseDetialInfoDaoConfig = daoConfigMap.get(CourseDetialInfoDao.class).clone();
        courseDetialInfoDaoConfig.initIdentityScope(type);

        customerRolePrivDaoConfig = daoConfigMap.get(CustomerRolePrivDao.class).clone();
        customerRolePrivDaoConfig.initIdentityScope(type);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        examRecordDaoConfig = daoConfigMap.get(ExamRecordDao.class).clone();
        examRecordDaoConfig.initIdentityScope(type);

        playRecordDaoConfig = daoConfigMap.get(PlayRecordDao.class).clone();
        playRecordDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        serizeHomeListDaoConfig = daoConfigMap.get(SerizeHomeListDao.class).clone();
        serizeHomeListDaoConfig.initIdentityScope(type);

        specialExerciseDaoConfig = daoConfigMap.get(SpecialExerciseDao.class).clone();
        specialExerciseDaoConfig.initIdentityScope(type);

        specialExerciseMenuDaoConfig = daoConfigMap.get(SpecialExerciseMenuDao.class).clone();
        specialExerciseMenuDaoConfig.initIdentityScope(type);

        specialPracticeListDaoConfig = daoConfigMap.get(SpecialPracticeListDao.class).clone();
        specialPracticeListDaoConfig.initIdentityScope(type);

        tbManagerSyncDaoConfig = daoConfigMap.get(TbManagerSyncDao.class).clone();
        tbManagerSyncDaoConfig.initIdentityScope(type);

        videoPlayRecordInfoDaoConfig = daoConfigMap.get(VideoPlayRecordInfoDao.class).clone();
        videoPlayRecordInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after every config has its identity scope, since each DAO is given
        // its config and this session at construction.
        accountRecordDao = new AccountRecordDao(accountRecordDaoConfig, this);
        classfySubjectListDao = new ClassfySubjectListDao(classfySubjectListDaoConfig, this);
        courseDetialInfoDao = new CourseDetialInfoDao(courseDetialInfoDaoConfig, this);
        customerRolePrivDao = new CustomerRolePrivDao(customerRolePrivDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        examRecordDao = new ExamRecordDao(examRecordDaoConfig, this);
        playRecordDao = new PlayRecordDao(playRecordDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        serizeHomeListDao = new SerizeHomeListDao(serizeHomeListDaoConfig, this);
        specialExerciseDao = new SpecialExerciseDao(specialExerciseDaoConfig, this);
        specialExerciseMenuDao = new SpecialExerciseMenuDao(specialExerciseMenuDaoConfig, this);
        specialPracticeListDao = new SpecialPracticeListDao(specialPracticeListDaoConfig, this);
        tbManagerSyncDao = new TbManagerSyncDao(tbManagerSyncDaoConfig, this);
        videoPlayRecordInfoDao = new VideoPlayRecordInfoDao(videoPlayRecordInfoDaoConfig, this);

        // Maps the entity class to its DAO, so the generic AbstractDaoSession methods that take
        // only an entity or its class, such as insert or load, can route to the right DAO.
        registerDao(AccountRecord.class, accountRecordDao);
        registerDao(ClassfySubjectList.class, classfySubjectListDao);
        registerDao(CourseDetialInfo.class, courseDetialInfoDao);
        registerDao(CustomerRolePriv.class, customerRolePrivDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(ExamRecord.class, examRecordDao);
        registerDao(PlayRecord.class, playRecordDao);
        registerDao(Region.class, regionDao);
        registerDao(SerizeHomeList.class, serizeHomeListDao);
        registerDao(SpecialExercise.class, specialExerciseDao);
        registerDao(SpecialExerciseMenu.class, specialExerciseMenuDao);
        registerDao(SpecialPracticeList.class, specialPracticeListDao);
        registerDao(TbManagerSync.class, tbManagerSyncDao);
        registerDao(VideoPlayRecordInfo.class, videoPlayRecordInfoDao);
    }
    
    /**
     * Empties each DAO's entity cache, so the next load of a row builds a fresh object from the
     * database. Objects already handed out are not changed, and no rows are written or deleted.
     */
    public void clear() {
        accountRecordDaoConfig.getIdentityScope().clear();
        classfySubjectListDaoConfig.getIdentityScope().clear();
        courseDetialInfoDaoConfig.getIdentityScope().clear();
        customerRolePrivDaoConfig.getIdentityScope().clear();
        downloadInfoDaoConfig.getIdentityScope().clear();
        examRecordDaoConfig.getIdentityScope().clear();
        playRecordDaoConfig.getIdentityScope().clear();
        regionDaoConfig.getIdentityScope().clear();
        serizeHomeListDaoConfig.getIdentityScope().clear();
        specialExerciseDaoConfig.getIdentityScope().clear();
        specialExerciseMenuDaoConfig.getIdentityScope().clear();
        specialPracticeListDaoConfig.getIdentityScope().clear();
        tbManagerSyncDaoConfig.getIdentityScope().clear();
        videoPlayRecordInfoDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO bound to this session's identity scope, so entities read through it are
     * cached together with those from the other getters' DAOs.
     */
    public AccountRecordDao getAccountRecordDao() {
        return accountRecordDao;
    }

    public ClassfySubjectListDao getClassfySubjectListDao() {
        return classfySubjectListDao;
    }

    public CourseDetialInfoDao getCourseDetialInfoDao() {
        return courseDetialInfoDao;
    }

    public CustomerRolePrivDao getCustomerRolePrivDao() {
        return customerRolePrivDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public ExamRecordDao getExamRecordDao() {
        return examRecordDao;
    }

    public PlayRecordDao getPlayRecordDao() {
        return playRecordDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public SerizeHomeListDao getSerizeHomeListDao() {
        return serizeHomeListDao;
    }

    public SpecialExerciseDao getSpecialExerciseDao() {
        return specialExerciseDao;
    }

    public SpecialExerciseMenuDao getSpecialExerciseMenuDao() {
        return specialExerciseMenuDao;
    }

    public SpecialPracticeListDao getSpecialPracticeListDao() {
        return specialPracticeListDao;
    }

    public TbManagerSyncDao getTbManagerSyncDao() {
        return tbManagerSyncDao;
    }

    /**
     * Same contract as the other getters: the instance created in the constructor, never null once
     * construction has finished.
     */
    public VideoPlayRecordInfoDao getVideoPlayRecordInfoDao() {
        return videoPlayRecordInfoDao;
    }

}
