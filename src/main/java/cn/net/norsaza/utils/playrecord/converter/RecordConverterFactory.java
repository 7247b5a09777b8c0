/*
 * Pairs the two converters that play-record sync uses. persistenceObjectConverter maps a parameter
 * map to a stored entity, and valueObjectConverter maps a list of stored entities to one upload
 * object. Each call returns a new converter.
 */
package cn.net.norsaza.utils.playrecord.converter;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;
import cn.net.norsaza.modules.entity.VideoPlayRecord;

import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;

import java.util.List;
import java.util.Map;

public final class RecordConverterFactory extends RecorderConverter.Factory<VideoPlayRecordInfo, VideoPlayRecord> {

    @Override
    public RecorderConverter<List<VideoPlayRecordInfo>, VideoPlayRecord> valueObjectConverter() {
        return new RecordInfoListConverter();
    }

    @Override
    public RecorderConverter<Map, VideoPlayRecordInfo> persistenceObjectConverter() {
        return new MapToRecordInfoConverter();
    }
}
