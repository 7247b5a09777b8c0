/*
 * Upload payload for a batch of browse events, shaped for Gson: seven header strings shared by the
 * batch, plus the list of per-event entries serialized under the trackList key. The constructor
 * sets every field, and the class offers only getters afterwards.
 */
package com.daldaro.aspectlibrary.sync.aspect.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrowseRecord {
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("tVersion")
    private String tVersion;
    /**
     * Serialized as siteId even though the field and getter use visitSiteId.
     */
    @SerializedName("siteId")
    private String visitSiteId;
    @SerializedName("opSource")
    private String opSource;
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("currentDate")
    private String currentDate;
    @SerializedName("token")
    private String token;
    @SerializedName("trackList")
    private List<BrowseRecordSelf> browseRecordSelfList;

    /**
     * The list is stored by reference, not copied, so later additions by the caller show up in the
     * record.
     */
    public BrowseRecord(String osVersion,
                        String tVersion,
                        String visitSiteId,
                        String opSource,
                        String deviceToken,
                        String currentDate,
                        String token,
                        List<BrowseRecordSelf> browseRecordSelfList) {
        this.osVersion = osVersion;
        this.tVersion = tVersion;
        this.visitSiteId = visitSiteId;
        this.opSource = opSource;
        this.deviceToken = deviceToken;
        this.currentDate = currentDate;
        this.token = token;
        this.browseRecordSelfList = browseRecordSelfList;
    }

    public String getOsVersion() {
        return osVersion;
    }

    /**
     * The getter name keeps the field's lowercase t, so it is gettVersion rather than getTVersion.
     */
    public String gettVersion() {
        return tVersion;
    }

    public String getVisitSiteId() {
        return visitSiteId;
    }

    public String getOpSource() {
        return opSource;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public String getToken() {
        return token;
    }

    public List<BrowseRecordSelf> getBrowseRecordSelfList() {
        return browseRecordSelfList;
    }
}
