/*
 * Holds one DAO per table for a session, each built on its own copy of the master's config so that
 * its identity scope belongs to this session alone. The constructor clones and initialises the
 * three configs, creates the DAOs over them and registers each under its entity class. clear
 * empties those scopes, and the getters return the same DAO instances every time.
 */
package com.daldaro.aspectlibrary.db.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig aspectInfoDaoConfig;
    private final DaoConfig tbManagerSyncDaoConfig;
    private final DaoConfig customerRolePrivDaoConfig;

    private final AspectInfoDao aspectInfoDao;
    private final TbManagerSyncDao tbManagerSyncDao;
    private final CustomerRolePrivDao customerRolePrivDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session a private config, and initIdentityScope with type sets up the
        // entity cache in that copy, so two sessions never share cached objects.
        aspectInfoDaoConfig = daoConfigMap.get(AspectInfoDao.class).clone();
        aspectInfoDaoConfig.initIdentityScope(type);

        tbManagerSyncDaoConfig = daoConfigMap.get(TbManagerSyncDao.class).clone();
        tbManagerSyncDaoConfig.initIdentityScope(type);

        customerRolePrivDaoConfig = daoConfigMap.get(CustomerRolePrivDao.class).clone();
        customerRolePrivDaoConfig.initIdentityScope(type);

        aspectInfoDao = new AspectInfoDao(aspectInfoDaoConfig, this);
        tbManagerSyncDao = new TbManagerSyncDao(tbManagerSyncDaoConfig, this);
        customerRolePrivDao = new CustomerRolePrivDao(customerRolePrivDaoConfig, this);

        registerDao(AspectInfo.class, aspectInfoDao);
        registerDao(TbManagerSync.class, tbManagerSyncDao);
        registerDao(CustomerRolePriv.class, customerRolePrivDao);
    }
    
    public void clear() {
        // Only drops cached entities from the scopes; rows in the database are untouched.
        aspectInfoDaoConfig.clearIdentityScope();
        tbManagerSyncDaoConfig.clearIdentityScope();
        customerRolePrivDaoConfig.clearIdentityScope();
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
