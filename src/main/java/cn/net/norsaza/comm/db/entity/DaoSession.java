package cn.net.norsaza.comm.db.entity;

import java.util.Map;

import org.greenrobot.greendao.b.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per entity table, each with its own copy of the master's config.
 */
public class DaoSession extends c_2 {

    private final a_2 playRecordDaoConfig;
    private final a_2 specialPracticeListDaoConfig;
    private final a_2 specialExerciseMenuDaoConfig;
    private final a_2 courseDetialInfoDaoConfig;
    private final a_2 regionDaoConfig;
    private final a_2 customerRolePrivDaoConfig;
    private final a_2 specialExerciseDaoConfig;
    private final a_2 tbManagerSyncDaoConfig;
    private final a_2 classfySubjectListDaoConfig;
    private final a_2 accountRecordDaoConfig;
    private final a_2 downloadInfoDaoConfig;
    private final a_2 examRecordDaoConfig;
    private final a_2 serizeHomeListDaoConfig;
    private final a_2 videoPlayRecordInfoDaoConfig;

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
     * Every DAO class must be present in daoConfigMap, otherwise the get(...) calls below throw
     * NullPointerException.
     */
    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // The config is copied before the identity scope is set, so sessions created with
        // different scope types do not share one config object.
        playRecordDaoConfig = daoConfigMap.get(PlayRecordDao.class).a();
        playRecordDaoConfig.a(type);

        specialPracticeListDaoConfig = daoConfigMap.get(SpecialPracticeListDao.class).a();
        specialPracticeListDaoConfig.a(type);

        specialExerciseMenuDaoConfig = daoConfigMap.get(SpecialExerciseMenuDao.class).a();
        specialExerciseMenuDaoConfig.a(type);

        courseDetialInfoDaoConfig = daoConfigMap.get(CourseDetialInfoDao.class).a();
        courseDetialInfoDaoConfig.a(type);

        regionDaoConfig = daoConfigMap.get(RegionDao.class).a();
        regionDaoConfig.a(type);

        customerRolePrivDaoConfig = daoConfigMap.get(CustomerRolePrivDao.class).a();
        customerRolePrivDaoConfig.a(type);

        specialExerciseDaoConfig = daoConfigMap.get(SpecialExerciseDao.class).a();
        specialExerciseDaoConfig.a(type);

        tbManagerSyncDaoConfig = daoConfigMap.get(TbManagerSyncDao.class).a();
        tbManagerSyncDaoConfig.a(type);

        classfySubjectListDaoConfig = daoConfigMap.get(ClassfySubjectListDao.class).a();
        classfySubjectListDaoConfig.a(type);

        accountRecordDaoConfig = daoConfigMap.get(AccountRecordDao.class).a();
        accountRecordDaoConfig.a(type);

        downloadInfoDaoConfig = daoConfigMap.get(DownloadInfoDao.class).a();
        downloadInfoDaoConfig.a(type);

        examRecordDaoConfig = daoConfigMap.get(ExamRecordDao.class).a();
        examRecordDaoConfig.a(type);

        serizeHomeListDaoConfig = daoConfigMap.get(SerizeHomeListDao.class).a();
        serizeHomeListDaoConfig.a(type);

        videoPlayRecordInfoDaoConfig = daoConfigMap.get(VideoPlayRecordInfoDao.class).a();
        videoPlayRecordInfoDaoConfig.a(type);

        // DAOs are built only after all configs carry their scope, since each DAO is made from its
        // config.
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

        // Registering by entity class lets the session route generic entity calls to the matching
        // DAO; each entity class maps to exactly one DAO here.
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
     * Clears the identity scope of every DAO in this session so later reads come from the
     * database; stored rows stay as they are.
     */
    public void clear() {
        playRecordDaoConfig.c();
        specialPracticeListDaoConfig.c();
        specialExerciseMenuDaoConfig.c();
        courseDetialInfoDaoConfig.c();
        regionDaoConfig.c();
        customerRolePrivDaoConfig.c();
        specialExerciseDaoConfig.c();
        tbManagerSyncDaoConfig.c();
        classfySubjectListDaoConfig.c();
        accountRecordDaoConfig.c();
        downloadInfoDaoConfig.c();
        examRecordDaoConfig.c();
        serizeHomeListDaoConfig.c();
        videoPlayRecordInfoDaoConfig.c();
    }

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
