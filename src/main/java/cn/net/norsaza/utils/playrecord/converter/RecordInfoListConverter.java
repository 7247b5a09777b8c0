/*
 * Packs a list of stored play-record rows into one VideoPlayRecord for upload. Each row's fifteen
 * fields are copied into a VideoPlayRecordSelf.Child. Gson then serializes the child list to a
 * JSON array string, which is set as the record's list.
 */
package cn.net.norsaza.utils.playrecord.converter;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;
import cn.net.norsaza.modules.entity.VideoPlayRecord;
import cn.net.norsaza.modules.entity.VideoPlayRecordSelf;

import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录表-集合转换获取所需字符
 *
 */

public class RecordInfoListConverter implements RecorderConverter {

    @Override
    public Object convert(Object from) throws Exception {
        // Raw cast: a list holding other element types passes this cast and only fails at the
        // loop's element access.
        return toRecord((List<VideoPlayRecordInfo>) from);
    }

    public VideoPlayRecord toRecord(List<VideoPlayRecordInfo> from) throws Exception {
        VideoPlayRecord record = new VideoPlayRecord();
        List<VideoPlayRecordSelf.Child> records = new ArrayList<>();
        // Rows are copied in list order, so the JSON array keeps the stored order. A null list or
        // a null row throws NullPointerException.
        for (VideoPlayRecordInfo info : from) {
            VideoPlayRecordSelf.Child child = new VideoPlayRecordSelf.Child();
            child.setCustomerId(info.getCustomerId());
            child.setTimeType(info.getTimeType());
            child.setCourseId(info.getCourseId());
            child.setCreateTime(info.getCreateTime());
            child.setCourseName(info.getCourseName());
            child.setIsFinish(info.getIsFinish());
            child.setIsSaveLength(info.getIsSaveLength());
            child.setIsValid(info.getIsValid());
            child.setMaxIsFinish(info.getMaxIsFinish());
            child.setMaxPlayTime(info.getMaxPlayTime());
            child.setTypeId(info.getTypeId());
            child.setVisitSiteId(info.getVisitSiteId());
            child.setVideoId(info.getVideoId());
            child.setPlayTimeLength(info.getPlayTimeLength());
            child.setPlayTime(info.getPlayTime());
            records.add(child);
        }
        // The TypeToken keeps the generic element type, so Gson serializes by Child's declared
        // fields. An empty input list yields "[]".
        Type listType = new com.google.gson.reflect.TypeToken<List<VideoPlayRecordSelf.Child>>() {
        }.getType();
        record.setList(new Gson().toJson(records, listType));
        return record;
    }

}
