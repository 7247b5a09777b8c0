/*
 * Folds a batch of stored AspectInfo rows into one BrowseRecord for upload. Device and
 * session-level header values come from the first row only. Every row, the first included, becomes
 * one BrowseRecordSelf entry in the record's track list, in list order.
 */
package com.daldaro.aspectlibrary.sync.aspect.converts;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecord;
import com.daldaro.aspectlibrary.sync.aspect.entity.BrowseRecordSelf;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;

import java.util.LinkedList;
import java.util.List;

class BrowseRecordValueObjectConverter implements RecorderConverter<List<AspectInfo>, BrowseRecord> {
    @Override
    public BrowseRecord convert(List<AspectInfo> aspectInfoList) throws Exception {
        List<BrowseRecordSelf> browseRecordSelfList = new LinkedList<>();
        // Stays null for an empty input list, so convert returns null in that case; a null list
        // throws NullPointerException at size().
        BrowseRecord browseRecord = null;
        for (int i = 0; i < aspectInfoList.size(); i++) {
            AspectInfo info = aspectInfoList.get(i);
            // The record is built on the first pass and reused after that; header values of later
            // rows are ignored, so a batch mixing devices or tokens is reported under the first
            // row's values.
            browseRecord = i == 0 ?
                    new BrowseRecord(info.getOsVersion(), info.getTVersion(), info.getVisitSiteId(), info.getOpSource(),
                            info.getDeviceToken(), info.getCurrentDate(), info.getToken(), browseRecordSelfList) : browseRecord;
            BrowseRecordSelf singleTrackList = new BrowseRecordSelf();
            singleTrackList.setCustomerId(info.getCustomerId());
            singleTrackList.setSessionId(info.getSessionId());
            singleTrackList.setTriggerType(info.getTriggerType());
            singleTrackList.setTriggerName(info.getTriggerName());
            singleTrackList.setKeyword(info.getKeyword());
            String actionId = info.getActionId();
            // An empty or null action id is passed on as null rather than "", the value the
            // persistence converter stores for a missing one.
            actionId = TextUtils.isEmpty(actionId) ? null : actionId;
            singleTrackList.setActionId(actionId);
            singleTrackList.setParam(info.getParam());
            singleTrackList.setScenarioPush(info.getScenarioPush());
            singleTrackList.setRefId(info.getRefId());
            singleTrackList.setRefType(info.getRefType());
            singleTrackList.setBrowseType(info.getBrowseType());
            singleTrackList.setToLocation(info.getToLocation());
            singleTrackList.setBrowTypeSource(info.getBrowTypeSource());
            singleTrackList.setSrcLocation(info.getSrcLocation());
            singleTrackList.setOpIp(info.getOpIp());
            singleTrackList.setOpenTime(info.getOpenTime());
            singleTrackList.setOpDesc(info.getOpDesc());
            singleTrackList.setNetVersion(info.getNetVersion());
            singleTrackList.setTelecom(info.getTelecom());
            singleTrackList.setProVersion(info.getProVersion());
            singleTrackList.setLatitude(info.getLatitude());
            singleTrackList.setLongitude(info.getLongitude());
            singleTrackList.setTimeZone(info.getTimeZone());
            singleTrackList.setBrowseTypeSourceUrl(info.getBrowseTypeSourceUrl());
            singleTrackList.setBrowseTypeUrl(info.getBrowseTypeUrl());
            // The stored itemIndex goes out as locationId, the counterpart of the fallback key
            // read on capture.
            singleTrackList.setLocationId(info.getItemIndex());
            browseRecordSelfList.add(singleTrackList);
        }
        return browseRecord;
    }
}
