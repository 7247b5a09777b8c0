/*
 * Write-only holder of one browse event: callers fill it through setters, and nothing in the class
 * reads the fields back, so the values leave only through a reflection-based serializer such as
 * Gson. Every field starts as null. A field left unset stays null, which Gson by default leaves
 * out of its JSON, so the output carries only the values that were set. All values are text except
 * the two coordinates.
 */
package com.daldaro.aspectlibrary.sync.aspect.entity;

/**
 * One track entry of a BrowseRecord upload; Gson writes its fields under their own names.
 */
public class BrowseRecordSelf {
    /**
     * The field names are also the JSON keys, so renaming a field changes what the receiver gets.
     */
    private String customerId;
    private String sessionId;
    private String triggerType;
    private String triggerName;
    private String keyword;
    private String actionId;
    private String param;
    private String scenarioPush;
    private String refId;
    private String refType;
    private String browseType;
    private String toLocation;
    private String browTypeSource;
    private String srcLocation;
    private String opIp;
    /**
     * Kept as text; no date format is checked here, so the value is serialized exactly as the
     * caller formatted it.
     */
    private String openTime;
    private String opDesc;
    private String netVersion;
    private String telecom;
    private String proVersion;
    /**
     * Boxed Float, so an unknown position can stay null instead of defaulting to 0.0, which would
     * read as a real coordinate.
     */
    private Float latitude;
    private Float longitude;
    private String timeZone;
    private String browseTypeSourceUrl;
    private String browseTypeUrl;
    private String locationId;

    /**
     * Each setter stores its argument as given, with no trimming or checks; passing null clears a
     * value set earlier.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setScenarioPush(String scenarioPush) {
        this.scenarioPush = scenarioPush;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public void setBrowTypeSource(String browTypeSource) {
        this.browTypeSource = browTypeSource;
    }

    public void setSrcLocation(String srcLocation) {
        this.srcLocation = srcLocation;
    }

    public void setOpIp(String opIp) {
        this.opIp = opIp;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setNetVersion(String netVersion) {
        this.netVersion = netVersion;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setProVersion(String proVersion) {
        this.proVersion = proVersion;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setBrowseTypeSourceUrl(String browseTypeSourceUrl) {
        this.browseTypeSourceUrl = browseTypeSourceUrl;
    }

    public void setBrowseTypeUrl(String browseTypeUrl) {
        this.browseTypeUrl = browseTypeUrl;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
