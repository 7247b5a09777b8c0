/*
 * Holds one DAO per entity type for a single unit of work against the database. The constructor
 * takes the config map that DaoMaster built, clones each entry and gives the clone its own
 * identity scope of the requested type. It then builds each DAO on its clone and registers it
 * under its entity class. Because every session clones, two sessions from one master never share
 * cached entities, while clear empties only this session's caches. Callers reach the DAOs through
 * the getters, which return the same instances for the session's lifetime.
 */
package cn.net.norsaza.comm.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; the identity scope lives on these, not on the
     * master's originals.
     */
    private final DaoConfig playRecordDaoConfig;
    private final DaoConfig specialPracticeListDaoConfig;
    private final DaoConfig specialExerciseMenuDaoConfig;
    private final DaoConfig courseDetialInfoDaoConfig;
    private final DaoConfig regionDaoConfig;
    private final DaoConfig customerRolePrivDaoConfig;
    private final DaoConfig specialExerciseDaoConfig;
    private final DaoConfig tbManagerSyncDaoConfig;
    private final DaoConfig classfySubjectListDaoConfig;
    private final DaoConfig accountRecordDaoConfig;
    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig examRecordDaoConfig;
    private final DaoConfig serizeHomeListDaoConfig;
    private final DaoConfig videoPlayRecordInfoDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same DAO.
     */
    private final PlayRecordDao playRecordDao;
    private final SpecialPracticeListDao specialPracticeListDao;
    private final SpecialExerciseMenuDao specialExerciseMenuDao;
    private final CourseDetialInfoDao courseDetialInfoDao;
    private final RegionDao regionDao;
    private final CustomerRolePrivDao customerRolePrivDao;
    private final SpecialExerciseDao specialExerciseDao;
    private final TbManagerSyncDao tbManagerSyncDao;
    private final ClassfySubjectListDao classfySubjectListDao;
    private final AccountRecordDao accountRecordDao;
    private final DownloadInfoDao downloadInfoDao;
    private final ExamRecordDao examRecordDao;
    private final SerizeHomeListDao serizeHomeListDao;
    private final VideoPlayRecordInfoDao videoPlayRecordInfoDao;

    /**
     * Requires daoConfigMap to hold an entry for every DAO listed below; DaoMaster's constructor
     * registers each of them, and a missing one ends in a NullPointerException at its clone call.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone comes first so that initIdentityScope alters only this session's copy; for
        // example, two sessions made from one master each get their own cache, and a PlayRecord
        // loaded in one is a different object in the other.
        playRecordDaoConfig = daoConfigMap.get(PlayRecordDao.class).clone();
        playRecordDaoConfig.initIdentityScope(type);

        specialPracticeListDaoConfig = daoConfigMap.get(SpecialPracticeListDao.class).clone();
        specialPracticeListDaoConfig.initIdentityScope(type);

        specialExerciseMenuDaoConfig = daoConfigMap.get(SpecialExerciseMenuDao.class).clone();
        specialExerciseMenuDaoConfig.initIdentityScope(type);

        courseDetialInfoDaoConfig = daoConfigMap.get(CourseDetialInfoDao.class).clone();
        courseDetialInfoDaoConfig.initIdentityScope(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).clone();
        regionDaoConfig.initIdentityScope(type);

        customerRolePrivDaoConfig = daoConfigMap.get(CustomerRolePrivDao.class).clone();
        customerRolePrivDaoConfig.initIdentityScope(type);

        specialExerciseDaoConfig = daoConfigMap.get(SpecialExerciseDao.class).clone();
        specialExerciseDaoConfig.initIdentityScope(type);

        tbManagerSyncDaoConfig = daoConfigMap.get(TbManagerSyncDao.class).clone();
        tbManagerSyncDaoConfig.initIdentityScope(type);

        classfySubjectListDaoConfig = daoConfigMap.get(ClassfySubjectListDao.class).clone();
        classfySubjectListDaoConfig.initIdentityScope(type);

        accountRecordDaoConfig = daoConfigMap.get(AccountRecordDao.class).clone();
        accountRecordDaoConfig.initIdentityScope(type);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        examRecordDaoConfig = daoConfigMap.get(ExamRecordDao.class).clone();
        examRecordDaoConfig.initIdentityScope(type);

        serizeHomeListDaoConfig = daoConfigMap.get(SerizeHomeListDao.class).clone();
        serizeHomeListDaoConfig.initIdentityScope(type);

        videoPlayRecordInfoDaoConfig = daoConfigMap.get(VideoPlayRecordInfoDao.class).clone();
        videoPlayRecordInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session so
        // that they work together inside it.
        playRecordDao = new PlayRecordDao(playRecordDaoConfig, this);
        specialPracticeListDao = new SpecialPracticeListDao(specialPracticeListDaoConfig, this);
        specialExerciseMenuDao = new SpecialExerciseMenuDao(specialExerciseMenuDaoConfig, this);
        courseDetialInfoDao = new CourseDetialInfoDao(courseDetialInfoDaoConfig, this);
        regionDao = new RegionDao(regionDaoConfig, this);
        customerRolePrivDao = new CustomerRolePrivDao(customerRolePrivDaoConfig, this);
        specialExerciseDao = new SpecialExerciseDao(specialExerciseDaoConfig, this);
        tbManagerSyncDao = new TbManagerSyncDao(tbManagerSyncDaoConfig, this);
        classfySubjectListDao = new ClassfySubjectListDao(classfySubjectListDaoConfig, this);
        accountRecordDao = new AccountRecordDao(accountRecordDaoConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig, this);
        examRecordDao = new ExamRecordDao(examRecordDaoConfig, this);
        serizeHomeListDao = new SerizeHomeListDao(serizeHomeListDaoConfig, this);
        videoPlayRecordInfoDao = new VideoPlayRecordInfoDao(videoPlayRecordInfoDaoConfig, this);

        // Maps each entity class to its DAO so the generic AbstractDaoSession methods that take an
        // entity or an entity class can find the right DAO; an entity left out here is only
        // reachable through its DAO getter.
        registerDao(PlayRecord.class, playRecordDao);
        registerDao(SpecialPracticeList.class, specialPracticeListDao);
        registerDao(SpecialExerciseMenu.class, specialExerciseMenuDao);
        registerDao(CourseDetialInfo.class, courseDetialInfoDao);
        registerDao(Region.class, regionDao);
        registerDao(CustomerRolePriv.class, customerRolePrivDao);
        registerDao(SpecialExercise.class, specialExerciseDao);
        registerDao(TbManagerSync.class, tbManagerSyncDao);
        registerDao(ClassfySubjectList.class, classfySubjectListDao);
        registerDao(AccountRecord.class, accountRecordDao);
        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(ExamRecord.class, examRecordDao);
        registerDao(SerizeHomeList.class, serizeHomeListDao);
        registerDao(VideoPlayRecordInfo.class, videoPlayRecordInfoDao);
    }
    
    /**
     * Drops every cached entity in this session, so later loads read fresh rows, which is needed
     * after the database is changed without going through these DAOs; the DAOs themselves stay
     * usable.
     */
    public void clear() {
        playRecordDaoConfig.clearIdentityScope();
        specialPracticeListDaoConfig.clearIdentityScope();
        specialExerciseMenuDaoConfig.clearIdentityScope();
        courseDetialInfoDaoConfig.clearIdentityScope();
        regionDaoConfig.clearIdentityScope();
        customerRolePrivDaoConfig.clearIdentityScope();
        specialExerciseDaoConfig.clearIdentityScope();
        tbManagerSyncDaoConfig.clearIdentityScope();
        classfySubjectListDaoConfig.clearIdentityScope();
        accountRecordDaoConfig.clearIdentityScope();
        downloadInfoDaoConfig.clearIdentityScope();
        examRecordDaoConfig.clearIdentityScope();
        serizeHomeListDaoConfig.clearIdentityScope();
        videoPlayRecordInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the session's single instance, whose identity scope is shared with no other session.
     */
    public PlayRecordDao getPlayRecordDao() {
        return playRecordDao;
    }

    public SpecialPracticeListDao getSpecialPracticeListDao() {
        return specialPracticeListDao;
    }

    public SpecialExerciseMenuDao getSpecialExerciseMenuDao() {
        return specialExerciseMenuDao;
    }

    public CourseDetialInfoDao getCourseDetialInfoDao() {
        return courseDetialInfoDao;
    }

    public RegionDao getRegionDao() {
        return regionDao;
    }

    public CustomerRolePrivDao getCustomerRolePrivDao() {
        return customerRolePrivDao;
    }

    public SpecialExerciseDao getSpecialExerciseDao() {
        return specialExerciseDao;
    }

    public TbManagerSyncDao getTbManagerSyncDao() {
        return tbManagerSyncDao;
    }

    public ClassfySubjectListDao getClassfySubjectListDao() {
        return classfySubjectListDao;
    }

    public AccountRecordDao getAccountRecordDao() {
        return accountRecordDao;
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public ExamRecordDao getExamRecordDao() {
        return examRecordDao;
    }

    public SerizeHomeListDao getSerizeHomeListDao() {
        return serizeHomeListDao;
    }

    public VideoPlayRecordInfoDao getVideoPlayRecordInfoDao() {
        return videoPlayRecordInfoDao;
    }

}
