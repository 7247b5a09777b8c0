/*
 * Two static entry points drive play-record syncing through anonymous PlayRecordScheduler
 * subclasses. createRecord turns one parameter map into a VideoPlayRecordInfo row stored via
 * GreenDAO. postRecords reads stored rows, folds them into one VideoPlayRecord and posts it over
 * HTTP. Each call builds a new scheduler, provider and converter, and the two paths share only the
 * database behind PlayRecordAction.
 */
package cn.net.norsaza.utils.playrecord;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;
import cn.net.norsaza.modules.entity.VideoPlayRecord;
import cn.net.norsaza.utils.playrecord.converter.RecordConverterFactory;

import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.sync.common.dao.GreenDAOProvider;
import com.daldaro.aspectlibrary.sync.common.dao.Provider;

import java.util.List;
import java.util.Map;

/**
 * 播放记录批量上传封装类
 *
 */
public class PlayRecordSync {

    /**
     * 插入在线视频播放数据到表
     */
    @SuppressWarnings("unchecked")
    public static void createRecord(final Map<String, Object> params) {
        // Task code 0 is the map-based create task; this subclass hands it the caller's map, a
        // GreenDAO provider and the map-to-entity converter.
        new PlayRecordScheduler() {
            @Override
            protected Map<String, Object> getParam() {
                // The map is captured by reference, not copied, so changes the caller makes before
                // the task reads it are seen.
                return params;
            }

            @Override
            protected Provider<VideoPlayRecordInfo, Long> getProvider() {
                return new GreenDAOProvider<>(new PlayRecordAction());
            }

            @Override
            protected RecorderConverter<Map, VideoPlayRecordInfo> getConverter() {
                return new RecordConverterFactory().persistenceObjectConverter();
            }
        }.createTask(0).execute();
    }

    /**
     * 检查当前记录表，批量上传播放记录
     */
    public static void postRecords() {
        // Task code 1 is the post task, started with checkAndExecute rather than execute; it gets
        // the list-to-upload converter and the HTTP client.
        new PlayRecordScheduler() {
            @Override
            protected Provider<VideoPlayRecordInfo, Long> getProvider() {
                return new GreenDAOProvider<>(new PlayRecordAction());
            }

            @Override
            protected RecorderConverter<List<VideoPlayRecordInfo>, VideoPlayRecord> getConverter2() {
                return new RecordConverterFactory().valueObjectConverter();
            }

            @Override
            protected HttpClient<VideoPlayRecord> getHttpClient() {
                return new PlayRecordHttpClient<>();
            }

            @Override
            protected int getMaxLimit() {
                // 200 is the limit this scheduler reports to the task through getMaxLimit.
                return 200;
            }
        }.createTask(1).checkAndExecute();
    }
}
