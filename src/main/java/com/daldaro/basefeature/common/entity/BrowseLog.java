/*
 * Holds one page-visit record: the customer, when the page was opened and left, a numeric browse
 * type, the visited address and an operation description. Each field has a plain getter and setter
 * with no checks, so nulls and any strings are stored as given.
 */
package com.daldaro.basefeature.common.entity;

public class BrowseLog {
    private String customerId;//客户id

    /**
     * Kept as a raw string, not a Date; nothing here parses it, checks its format or orders it
     * against leaveTime.
     */
    private String openTime;//打开页面的时间

    private String leaveTime;//离开页面的时间

    private int browseType;//浏览类型

    private String browseUrl;//浏览地址

    private String opDesc;//操作描述

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public int getBrowseType() {
        return browseType;
    }

    public void setBrowseType(int browseType) {
        this.browseType = browseType;
    }

    public String getBrowseUrl() {
        return browseUrl;
    }

    public void setBrowseUrl(String browseUrl) {
        this.browseUrl = browseUrl;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }
}
