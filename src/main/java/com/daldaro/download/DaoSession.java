package com.daldaro.download;

import java.util.Map;

import org.greenrobot.greendao.b.a_2;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final a_2 downloadDaoConfig;

    private final DownloadDao downloadDao;

    /**
     * daoConfigMap must contain DownloadDao.class, registered by DaoMaster, or construction throws
     * NullPointerException.
     */
    public DaoSession(org.greenrobot.greendao.a.a_2 db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Works on a per-session config from a(), so setting the identity scope doesn't change the
        // shared map entry.
        downloadDaoConfig = daoConfigMap.get(DownloadDao.class).a();
        downloadDaoConfig.a(type);

        downloadDao = new DownloadDao(downloadDaoConfig, this);

        registerDao(DownloadDBEntity.class, downloadDao);
    }
    
    public void clear() {
        downloadDaoConfig.c();
    }

    public DownloadDao getDownloadDao() {
        return downloadDao;
    }

}
