/*
 * Data-access action over the VideoPlayRecordInfo DAO with Long keys, taken from the shared DbCore
 * session at construction.
 */
package cn.net.norsaza.utils.playrecord;

import cn.net.norsaza.comm.db.DbCore;
import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;

import com.daldaro.aspectlibrary.db.action.GreenDA0Action;

public class PlayRecordAction extends GreenDA0Action<VideoPlayRecordInfo, Long> {

    public PlayRecordAction() {
        super(DbCore.getDaoSession().getVideoPlayRecordInfoDao());
    }

    @Override
    public String getDatabaseName() {
        return "norsaza";
    }

}
