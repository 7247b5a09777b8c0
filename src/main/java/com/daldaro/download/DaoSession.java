/*
 * Holds the DAOs for one session: it copies DownloadDao's config from the master's map, gives the
 * copy the chosen identity scope, and registers the DAO for DownloadDBEntity.
 */
package com.daldaro.download;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadDaoConfig;

    private final DownloadDao downloadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Works on a per-session config from clone(), so setting the identity scope doesn't change the
        // shared map entry.
        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).clone();
        // Sets the cache type chosen by the caller, for example IdentityScopeType.Session from
        // DaoMaster.newSession().
        downloadDaoConfig.initIdentityScope(type);

        downloadDao = new DownloadDao(downloadDaoConfig, this);

        registerDao(DownloadDBEntity.class, downloadDao);
    }
    
    public void clear() {
        // Empties only this session's entity cache; rows in the database are untouched.
        downloadDaoConfig.clearIdentityScope();
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

}
