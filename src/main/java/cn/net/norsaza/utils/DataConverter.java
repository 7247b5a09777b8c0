/*
 * Converts between server beans, local database entities and flat strings. Lists of ids become
 * comma-joined strings, and course beans become CourseDetialInfo and DownloadInfo rows: video rows
 * are matched against a per-series size list, PDF rows come from a single attachment. JSON text
 * stored in database entities is decoded back into response beans through GsonUtil, falling back
 * to an empty bean when parsing fails. It also turns share settings into a flat parameter map,
 * converts loosely typed values to String or int with defaults, and serializes play records not
 * yet pushed into a JSON array string.
 */
package cn.net.norsaza.utils;

import cn.net.norsaza.comm.db.entity.ClassfySubjectList;
import cn.net.norsaza.comm.db.entity.CourseDetialInfo;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.entity.ExamRecord;
import cn.net.norsaza.comm.db.entity.PlayRecord;
import cn.net.norsaza.comm.db.entity.SerizeHomeList;
import cn.net.norsaza.comm.db.entity.SpecialPracticeList;
import cn.net.norsaza.modules.entity.CourseAttListBean;
import cn.net.norsaza.modules.entity.DataListBean;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.SubjectSizeListBean;
import cn.net.norsaza.modules.entity.rep.ClassfySubjectListData;
import cn.net.norsaza.modules.entity.rep.SerizeTopicListData;
import cn.net.norsaza.modules.entity.rep.TopicFragmentBean;
import cn.net.norsaza.modules.entity.rep.TopicSepcialListData;

import com.daldaro.common.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataConverter {


    /**
     * Joins the ref ids with commas and no trailing comma; for example, ids 1, 2 and 3 give
     * "1,2,3", and a null or empty list gives "".
     */
    public static String joinRefIds(List<DirChildBean> list) {
        StringBuilder refIds = new StringBuilder();
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    refIds.append(list.get(i).getRefId());
                } else {
                    refIds.append(list.get(i).getRefId() + ",");
                }
            }
        }
        return refIds.toString();
    }

    /**
     * Applies the same joining rule as joinRefIds to series ids.
     */
    public static String joinSeriesIds(List<DataListBean> list) {
        StringBuilder seriesIds = new StringBuilder();
        if (null != list && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    seriesIds.append(list.get(i).getSeriesId());
                } else {
                    seriesIds.append(list.get(i).getSeriesId() + ",");
                }
            }
        }
        return seriesIds.toString();
    }

    /**
     * dataListBeen must be non-null; each bean yields one row, whose course JSON is the whole bean
     * serialized by GsonUtil.toJson.
     */
    public static List<CourseDetialInfo> toCourseDetailInfos(List<DataListBean> dataListBeen, String userId) {
        List<CourseDetialInfo> courseDetialInfoList = new ArrayList<>();
        for (int i = 0; i < dataListBeen.size(); i++) {
            CourseDetialInfo info = new CourseDetialInfo();
            info.setCustomerId(userId);
            // Appending "" turns the course id into its string form, whatever its type.
            info.setCourseId(dataListBeen.get(i).getSeriesCourse().getCourseId() + "");
            info.setCourseInfoJson(GsonUtil.toJson(dataListBeen.get(i)));
            courseDetialInfoList.add(info);
        }
        return courseDetialInfoList;
    }

    public static List<DownloadInfo> toDownloadInfos(List<DataListBean> dataListBeen,
                                                     String userId,
                                                     String subjectId,
                                                     String subjectName,
                                                     SubjectSizeListBean sizeListBean,
                                                     int subjectTotalHour) {
        List<DownloadInfo> infos = new ArrayList<>();
        // Each bean is paired with every size entry whose series id matches as text. A bean
        // without a match produces no row, and a series listed twice in sizeListBean produces two
        // rows.
        for (int i = 0; i < dataListBeen.size(); i++) {
            for (SubjectSizeListBean.SubjectSize subjectSize : sizeListBean.getData_list()) {
                // String.valueOf lets a numeric series id from the size list compare with the
                // bean's string id.
                if (String.valueOf(subjectSize.getSeriesId()).equals(dataListBeen.get(i).getSeriesId())) {
                    DownloadInfo info = new DownloadInfo();
                    info.setSubjectTotalSize(subjectSize.getSize());
                    info.setUserID(userId);
                    info.setSubjectID(subjectId);
                    info.setSubjectName(subjectName);
                    info.setSubjectLogoUrl(dataListBeen.get(i).getSeriesClassifiedLogoUrl());
                    // Each row is stamped with the local time it was built, not with a time from
                    // the server.
                    info.setTime(DateFormatter.currentDateTime());
                    info.setSectionsID(dataListBeen.get(i).getSeriesCourse().getParentSeriesDirId());
                    info.setSectionsName(dataListBeen.get(i).getSeriesCourse().getParentSeriesDirTitle());
                    info.setSectionsChildId(dataListBeen.get(i).getSeriesCourse().getSeriesDirId());
                    info.setSectionsChildName(dataListBeen.get(i).getSeriesCourse().getSeriesDirTitle());
                    info.setCourseID(dataListBeen.get(i).getSeriesCourse().getCourseId());
                    info.setSourceType("100");
                    info.setCourseName(dataListBeen.get(i).getSeriesCourse().getCourseTitle());
                    // The local file id is derived with Md5Util.md5 from the course id, so rows
                    // for the same course share it.
                    info.setVideoFileId(Md5Util.md5(dataListBeen.get(i).getSeriesCourse().getCourseId()));
                    //判断清晰度   是否是标清的界面
                    if (!PreferenceStore.getBoolean("STANDARD_DEFINTION", false)) {
                        info.setVideoPath(dataListBeen.get(i).getVideoAttUrlHD());
                    } else {
                        info.setVideoPath(dataListBeen.get(i).getVideoAttUrlSD());
                    }
                    info.setDownloadStatus(-1);

                    info.setFileSuffix(".MP4");
                    info.setVideoId(dataListBeen.get(i).getVideoId());
                    // Every row carries the same subject-wide total hours passed in by the caller.
                    info.setCourseTotalHours(subjectTotalHour);
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    /**
     * Builds one row for a course attachment. Unlike video rows, its file id is derived from the
     * attachment id, and no total size, video id or total hours are set.
     */
    public static DownloadInfo buildPdfDownloadInfo(String userId,
                                                    String subjectId,
                                                    String subjectName,
                                                    String sectionsId,
                                                    String sectionsName,
                                                    String subSectionsId,
                                                    String subSectionsName,
                                                    String logoPath,
                                                    CourseAttListBean courseAttListBean) {
        DownloadInfo info = new DownloadInfo();
        info.setUserID(userId);
        info.setSubjectID(subjectId);
        info.setSubjectLogoUrl(logoPath);
        info.setTime(DateFormatter.currentDateTime());
        info.setSubjectName(subjectName);
        info.setSectionsID(sectionsId);
        info.setSectionsName(sectionsName);
        info.setSectionsChildId(subSectionsId);
        info.setSectionsChildName(subSectionsName);
        info.setCourseID(courseAttListBean.getCourseId());
        info.setCoursewareID(courseAttListBean.getCourseAttId());
        info.setSourceType("104");
        info.setFileSuffix(".pdf");
        info.setVideoFileId(Md5Util.md5(courseAttListBean.getCourseAttId()));
        info.setVideoPath(courseAttListBean.getAttPath());
        info.setDownloadStatus(-1);
        return info;
    }

    /**
     * 扁平化树结构
     */
    public static List<DirChildBean> flattenChildren(List<DirParentBean> daList) {
        // Joins each parent's child list in parent order; every parent must have a non-null child
        // list, because addAll rejects null.
        List<DirChildBean> dorList = new ArrayList<>();
        for (int i = 0; i < daList.size(); i++) {
            dorList.addAll(daList.get(i).getChild_map());
        }

        return dorList;
    }

    public static TopicFragmentBean toTopicFragmentBean(ExamRecord examRecord) {
        // The new instance is the fallback: if parsing throws, the caller gets an empty bean
        // rather than null.
        TopicFragmentBean topicFragmentBean = new TopicFragmentBean();
        try {
            topicFragmentBean = (TopicFragmentBean) GsonUtil.fromJsonClass(examRecord.getExamInfo(), TopicFragmentBean.class);
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
        return topicFragmentBean;
    }

    /**
     * Same decode-with-empty-fallback pattern as toTopicFragmentBean, reading the stored classify
     * subject JSON.
     */
    public static ClassfySubjectListData toClassfySubjectListData(ClassfySubjectList classfySubjectList) {
        ClassfySubjectListData classfySubjectListData = new ClassfySubjectListData();
        try {
            classfySubjectListData = (ClassfySubjectListData) GsonUtil.fromJsonClass(classfySubjectList.getClassfySubjectListInfo(), ClassfySubjectListData.class);
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
        return classfySubjectListData;
    }

    /**
     * Same pattern, reading the stored series list JSON.
     */
    public static SerizeTopicListData toSerizeTopicListData(SerizeHomeList serizeHomeList) {
        SerizeTopicListData serizeTopicListData = new SerizeTopicListData();
        try {
            serizeTopicListData = (SerizeTopicListData) GsonUtil.fromJsonClass(serizeHomeList.getSerizeListInfo(), SerizeTopicListData.class);
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
        return serizeTopicListData;
    }

    /**
     * Same pattern, reading the stored special practice JSON.
     */
    public static TopicSepcialListData toTopicSepcialListData(SpecialPracticeList specialPracticeList) {
        TopicSepcialListData topicSepcialListData = new TopicSepcialListData();
        try {
            topicSepcialListData = (TopicSepcialListData) GsonUtil.fromJsonClass(specialPracticeList.getSpecialListInfo(), TopicSepcialListData.class);
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
        return topicSepcialListData;
    }

    public static HashMap<String,Object> toShareParamMap(ShareDataBean shareData) {
        HashMap<String,Object> shareParamMap = new HashMap<>();
        List<ShareDataBean.DataListBean> dataList = shareData.getData_list();
        for (int index = 0; index < dataList.size(); index++) {
            List<ShareDataBean.DataListBean.ShareChannelBean> shareChannelList = dataList.get(index).getShare_channel();
            for (int ch = 0; ch < shareChannelList.size(); ch++) {
                ShareDataBean.DataListBean.ShareChannelBean shareChannel = shareChannelList.get(ch);
                // refUrl and photoPath are overwritten for every channel of every entry, so the
                // map keeps the values of the last channel processed.
                shareParamMap.put("refUrl", shareChannel.getShareUrl());
                shareParamMap.put("photoPath", shareChannel.getShareImageUrl());
                // A switch on a String throws NullPointerException if the channel name is null;
                // "Url" and unknown names only leave the shared keys set above.
                switch (shareChannel.getShareChannel()) {
                    case "WechatTimeline":
                        shareParamMap.put("wxCircleTitleString", shareChannel.getShareTitle());
                        shareParamMap.put("wxCircleContentString", shareChannel.getShareDesc());
                        break;
                    case "WechatFriend":
                        shareParamMap.put("wxTitleString", shareChannel.getShareTitle());
                        shareParamMap.put("wxContentString", shareChannel.getShareDesc());
                        break;
                    case "QZone":
                        shareParamMap.put("qqZoneTitleString", shareChannel.getShareTitle());
                        shareParamMap.put("qqZoneContentString", shareChannel.getShareDesc());
                        break;
                    case "QQFriend":
                        shareParamMap.put("qqTitleString", shareChannel.getShareTitle());
                        shareParamMap.put("qqContentString", shareChannel.getShareDesc());
                        break;
                    // This channel sets only a content key, with no title.
                    case "Sina":
                        shareParamMap.put("sinaContentString", shareChannel.getShareDesc());
                        break;
                    case "Url":
                        break;
                    case "SMS":
                        shareParamMap.put("messageContentString", shareChannel.getShareDesc());
                        break;
                    case "Email":
                        shareParamMap.put("emailTitle", shareChannel.getShareTitle());
                        shareParamMap.put("emailContent", shareChannel.getShareDesc());
                        break;
                    default:
                        break;
                }
            }
        }
        return shareParamMap;
    }

    /**
     * Strings longer than four characters keep their first three plus "...", so "abcde" becomes
     * "abc..."; strings of four or fewer are returned unchanged. original must be non-null.
     */
    public static String abbreviate(String original) {
        String ret = original;
        if (original.length() > 4) {
            ret = original.substring(0, 3) + "...";
        }
        return ret;
    }

    public static String asStringOrEmpty(Object object) {
        return asString(object, "");
    }

    /**
     * null, blank text, or the text "null" after trimming all give defaultValue; otherwise the
     * untrimmed toString is returned.
     */
    public static String asString(Object object, String defaultValue) {
        String ret = defaultValue;
        if (null != object && !"".equals(object.toString().trim()) && !"null".equals(object.toString().trim())) {
            try {
                ret = object.toString();
            } catch (Exception e) {
            }
        }
        return ret;
    }

    /**
     * Uses the same emptiness test as asString; if both parse attempts fail, defaultValue is
     * returned.
     */
    public static int asInt(Object object, int defaultValue) {
        int ret = defaultValue;
        if (null != object && !"".equals(object.toString().trim()) && !"null".equals(object.toString().trim())) {
            try {
                ret = Integer.valueOf(object.toString());
            } catch (Exception e) {
                try {
                    // The double fallback accepts decimals and surrounding spaces. "3.9" gives 3,
                    // " 12 " gives 12, and "3000000000" is clamped to Integer.MAX_VALUE by the int
                    // conversion.
                    ret = Double.valueOf(object.toString()).intValue();
                }catch (Exception ee){
                };
            }
        }
        return ret;
    }

    public static boolean containsHtml(String text) {
        boolean hasHtmlPoint = false;
        // Matches only these exact substrings, so "<p class=x>" or "<img src=x>" do not count.
        if (text.contains("<p>") || text.contains("</td>") || text.contains("<img>")) {
            hasHtmlPoint = true;
        }
        return hasHtmlPoint;
    }







    public static String toPlayRecordJson(List<PlayRecord> records){
        JSONArray array=new JSONArray();
        try {
            for (int i = 0; i < records.size(); i++) {
                // Records already pushed are skipped, so only progress not yet sent is serialized.
                if(records.get(i).getIsPush())continue;
                JSONObject pushJson = new JSONObject();
                pushJson.put("customerId", records.get(i).getUserID());
                pushJson.put("courseId", records.get(i).getCourseID());
                pushJson.put("courseName", "");
                pushJson.put("typeId", records.get(i).getTypeId());
                // Booleans are sent as the strings "1" and "0".
                if (records.get(i).getIsPlayOver()) {
                    pushJson.put("isFinish", "1");
                } else {
                    pushJson.put("isFinish", "0");
                }
                pushJson.put("playTime", records.get(i).getPlayCurrentTime());
                pushJson.put("isValid", "1");
                pushJson.put("visitSiteId", "15");
                pushJson.put("maxPlayTime",
                        records.get(i).getPlayMaxTime());
                if (records.get(i).getIsFirstLook()) {
                    pushJson.put("maxIsFinish", "1");
                } else {
                    pushJson.put("maxIsFinish",
                            "0");
                }
                pushJson.put("videoId",records.get(i).getVideoId());
                array.put(pushJson);
            }
        }catch (Exception e){
            // An exception stops the loop, but the records added so far are still returned.
            e.printStackTrace();
        }
        return array.toString();
    }
}
