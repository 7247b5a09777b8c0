package com.daldaro.aspectlibrary.db.action;

import com.daldaro.aspectlibrary.db.DbCore;
import com.daldaro.aspectlibrary.db.entity.AspectInfo;

/**
 * Data access for the stored track records (aspect_info), bound to the session's AspectInfoDao.
 */
public class BrowseRecordAction extends GreenDA0Action<AspectInfo, Long> {
    public BrowseRecordAction() {
        // Takes the AspectInfoDao of the session that is current when this object is constructed.
        super(DbCore.getDaoSession().getAspectInfoDao());
    }
}
