package com.daldaro.aspectlibrary.db.entity;

import java.util.Map;

import org.greenrobot.greendao.b.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Holds one DAO per table, each with its own copy of the shared config so identity caches are not
 * shared between sessions.
 */
public class DaoSession extends c_2 {

    private final a_2 aspectInfoDaoConfig;
    private final a_2 tbManagerSyncDaoConfig;
    private final a_2 customerRolePrivDaoConfig;

    private final AspectInfoDao aspectInfoDao;
    private final TbManagerSyncDao tbManagerSyncDao;
    private final CustomerRolePrivDao customerRolePrivDao;

    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Config is copied before the scope type is set, so the master's shared config map stays
        // untouched; a DAO class missing from the map would throw a NullPointerException here.
        aspectInfoDaoConfig = daoConfigMap.get(AspectInfoDao.class).a();
        aspectInfoDaoConfig.a(type);

        tbManagerSyncDaoConfig = daoConfigMap.get(TbManagerSyncDao.class).a();
        tbManagerSyncDaoConfig.a(type);

        customerRolePrivDaoConfig = daoConfigMap.get(CustomerRolePrivDao.class).a();
        customerRolePrivDaoConfig.a(type);

        aspectInfoDao = new AspectInfoDao(aspectInfoDaoConfig, this);
        tbManagerSyncDao = new TbManagerSyncDao(tbManagerSyncDaoConfig, this);
        customerRolePrivDao = new CustomerRolePrivDao(customerRolePrivDaoConfig, this);

        registerDao(AspectInfo.class, aspectInfoDao);
        registerDao(TbManagerSync.class, tbManagerSyncDao);
        registerDao(CustomerRolePriv.class, customerRolePrivDao);
    }
    
    /**
     * Clears the cached entities held by each DAO's identity scope; rows in the database are not
     * touched.
     */
    public void clear() {
        aspectInfoDaoConfig.c();
        tbManagerSyncDaoConfig.c();
        customerRolePrivDaoConfig.c();
    }

    public AspectInfoDao getAspectInfoDao() {
        return aspectInfoDao;
    }

    public TbManagerSyncDao getTbManagerSyncDao() {
        return tbManagerSyncDao;
    }

    public CustomerRolePrivDao getCustomerRolePrivDao() {
        return customerRolePrivDao;
    }

}
