/*
 * Builds a VideoPlayRecordInfo entity from a loose parameter map by reading fifteen fixed keys and
 * storing the toString form of each value. convert is the raw-typed RecorderConverter entry point;
 * it casts its argument to Map and delegates.
 */
package cn.net.norsaza.utils.playrecord.converter;

import cn.net.norsaza.comm.db.entity.VideoPlayRecordInfo;

import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;

import java.util.Map;

public class MapToRecordInfoConverter implements RecorderConverter {

    @Override
    public Object convert(Object from) throws Exception {
        // A non-Map argument fails here with ClassCastException, and a null argument fails in
        // toRecordInfo at the first get.
        return toRecordInfo((Map) from);
    }

    /**
     * Keys must match exactly; a differently spelled or cased key counts as missing.
     */
    public VideoPlayRecordInfo toRecordInfo(Map params) throws Exception {
        Object customerId = params.get("customerId");
        Object courseId = params.get("courseId");
        Object courseName = params.get("courseName");
        Object videoId = params.get("videoId");
        Object typeId = params.get("typeId");
        Object isFinish = params.get("isFinish");
        Object playTime = params.get("playTime");
        Object isValid = params.get("isValid");
        Object visitSiteId = params.get("visitSiteId");
        Object maxPlayTime = params.get("maxPlayTime");
        Object maxIsFinish = params.get("maxIsFinish");
        Object playTimeLength = params.get("playTimeLength");
        Object isSaveLength = params.get("isSaveLength");
        Object createTime = params.get("createTime");
        Object timeType = params.get("timeType");

        VideoPlayRecordInfo recordInfo = new VideoPlayRecordInfo();
        // An absent key and a null value both become an empty string, never null. Other values
        // keep their toString form: Integer 120 under playTime is stored as "120", and Boolean
        // true under isFinish is stored as "true".
        recordInfo.setCustomerId(customerId == null ? "" : customerId.toString());
        recordInfo.setCourseId(courseId == null ? "" : courseId.toString());
        recordInfo.setCourseName(courseName == null ? "" : courseName.toString());
        recordInfo.setVideoId(videoId == null ? "" : videoId.toString());
        recordInfo.setTypeId(typeId == null ? "" : typeId.toString());
        recordInfo.setIsFinish(isFinish == null ? "" : isFinish.toString());
        recordInfo.setPlayTime(playTime == null ? "" : playTime.toString());
        recordInfo.setIsValid(isValid == null ? "" : isValid.toString());
        recordInfo.setVisitSiteId(visitSiteId == null ? "" : visitSiteId.toString());
        recordInfo.setMaxPlayTime(maxPlayTime == null ? "" : maxPlayTime.toString());
        recordInfo.setMaxIsFinish(maxIsFinish == null ? "" : maxIsFinish.toString());
        recordInfo.setPlayTimeLength(playTimeLength == null ? "" : playTimeLength.toString());
        recordInfo.setIsSaveLength(isSaveLength == null ? "" : isSaveLength.toString());
        recordInfo.setCreateTime(createTime == null ? "" : createTime.toString());
        recordInfo.setTimeType(timeType == null ? "" : timeType.toString());

        return recordInfo;
    }


}
