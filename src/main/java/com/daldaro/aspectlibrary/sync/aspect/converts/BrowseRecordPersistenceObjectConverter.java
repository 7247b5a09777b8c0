/*
 * Turns one captured event, given as a Map of named values, into an AspectInfo row ready for
 * storage. Each field is read by key first and then copied through one of two helpers.
 * getStringValue maps null to an empty string and anything else to its toString form.
 * getFloatValue parses latitude and longitude into floats and falls back to 0. Keys absent from
 * the map yield empty strings or 0 rather than failing.
 */
package com.daldaro.aspectlibrary.sync.aspect.converts;

import com.daldaro.aspectlibrary.db.entity.AspectInfo;
import com.daldaro.aspectlibrary.sync.common.converts.RecorderConverter;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Map;

class BrowseRecordPersistenceObjectConverter implements RecorderConverter<Map, AspectInfo> {

    @Override
    public AspectInfo convert(Map map) throws Exception {
        ObjectsCompat.requireNonNull(map);
        Object customerId = map.get("customerId");
        Object osVersion = map.get("osVersion");
        Object tVersion = map.get("tVersion");
        // The Integer and Double casts here and below throw ClassCastException out of convert if
        // the map holds another type under these keys, for example a String "12" for visitSiteId;
        // a missing key is fine, since null casts cleanly.
        Integer visitSiteId = (Integer) map.get("visitSiteId");
        Object opIp = map.get("opIp");
        Object opSource = map.get("opSource");
        map.get("opAdvice");
        Integer netVersion = (Integer) map.get("netVersion");
        Integer telecom = (Integer) map.get("telecom");
        Integer proVersion = (Integer) map.get("proVersion");
        Object deviceToken = map.get("deviceToken");
        Object sessionId = map.get("sessionId");
        Object currentDate = map.get("currentDate");
        Object token = map.get("token");
        Double latitude = (Double) map.get("latitude");
        Double longitude = (Double) map.get("longitude");
        Object triggerType = map.get("triggerType");
        Object triggerName = map.get("triggerName");
        Object keyword = map.get("keyword");
        Object actionId = map.get("actionId");
        Object param = map.get("param");
        Object scenarioPush = map.get("scenarioPush");
        Object refId = map.get("refId");
        Object refType = map.get("refType");
        Object srcLocation = map.get("srcLocation");
        Object toLocation = map.get("toLocation");
        Object browTypeSource = map.get("browTypeSource");
        Object browseTypeSourceUrl = map.get("browseTypeSourceUrl");
        Object browseType = map.get("browseType");
        Object browseTypeUrl = map.get("browseTypeUrl");
        // itemIndex wins whenever the key is present, even with a null value (giving "");
        // locationId is used only when itemIndex is absent. The result lands in itemIndex, which
        // the value converter sends on as locationId.
        Object itemIndex = map.containsKey("itemIndex") ? map.get("itemIndex") : map.get("locationId");
        Object openTime = map.get("openTime");
        Object opDesc = map.get("opDesc");
        Object timeZone = map.get("timeZone");
        AspectInfo aspectInfo = new AspectInfo();
        aspectInfo.setCustomerId(getStringValue(customerId));
        aspectInfo.setOsVersion(getStringValue(osVersion));
        aspectInfo.setTVersion(getStringValue(tVersion));
        aspectInfo.setVisitSiteId(getStringValue(visitSiteId));
        aspectInfo.setOpIp(getStringValue(opIp));
        aspectInfo.setOpSource(getStringValue(opSource));
        aspectInfo.setNetVersion(getStringValue(netVersion));
        aspectInfo.setTelecom(getStringValue(telecom));
        aspectInfo.setProVersion(getStringValue(proVersion));
        aspectInfo.setDeviceToken(getStringValue(deviceToken));
        aspectInfo.setSessionId(getStringValue(sessionId));
        aspectInfo.setCurrentDate(getStringValue(currentDate));
        aspectInfo.setToken(getStringValue(token));
        // Coordinates are narrowed from Double to float, so digits beyond float precision (about
        // seven significant digits) are lost; an absent coordinate becomes 0 and cannot be told
        // apart from a real 0.
        aspectInfo.setLatitude(getFloatValue(latitude));
        aspectInfo.setLongitude(getFloatValue(longitude));
        aspectInfo.setTriggerType(getStringValue(triggerType));
        aspectInfo.setTriggerName(getStringValue(triggerName));
        aspectInfo.setKeyword(getStringValue(keyword));
        aspectInfo.setActionId(getStringValue(actionId));
        aspectInfo.setParam(getStringValue(param));
        aspectInfo.setScenarioPush(getStringValue(scenarioPush));
        aspectInfo.setRefId(getStringValue(refId));
        aspectInfo.setRefType(getStringValue(refType));
        aspectInfo.setToLocation(getStringValue(toLocation));
        aspectInfo.setBrowTypeSource(getStringValue(browTypeSource));
        aspectInfo.setSrcLocation(getStringValue(srcLocation));
        aspectInfo.setBrowseType(getStringValue(browseType));
        aspectInfo.setOpenTime(getStringValue(openTime));
        aspectInfo.setOpDesc(getStringValue(opDesc));
        aspectInfo.setTimeZone(getStringValue(timeZone));
        aspectInfo.setBrowseTypeSourceUrl(getStringValue(browseTypeSourceUrl));
        aspectInfo.setBrowseTypeUrl(getStringValue(browseTypeUrl));
        aspectInfo.setItemIndex(getStringValue(itemIndex));
        return aspectInfo;
    }

    /**
     * Null becomes "" so none of the String fields set here is null; an Integer 5 becomes "5".
     */
    private String getStringValue(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Parses via the value's text: Double 31.5 gives "31.5" and then 31.5f. Null returns 0 without
     * parsing, and unparsable text prints the stack trace and also returns 0, so this never
     * throws.
     */
    private float getFloatValue(Object value) {
        float result = 0;
        if (value != null) {
            try {
                result = Float.valueOf(value.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
