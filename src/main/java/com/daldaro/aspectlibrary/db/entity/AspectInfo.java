/*
 * Holds one recorded event as a mutable bean: the customer and session it belongs to, what
 * triggered it, what was browsed and from where, and the device, network, position and time
 * details sent with it. Values go in through the constructors or setters and come back out through
 * the matching getters with no conversion or checking. DaoSession registers this class with
 * AspectInfoDao, so that DAO is what stores and loads it.
 */
package com.daldaro.aspectlibrary.db.entity;

import com.daldaro.aspectlibrary.db.action.DataBaseContext;

/**
 * getId and setId are declared in DataBaseContext.BasePersistBean and overridden below, so code
 * holding the base type reads and writes this class's own id field.
 */
public class AspectInfo extends DataBaseContext.BasePersistBean {


    /**
     * 表的主键
     */
    private Long id;

    /**
     * 员工ID
     */
    private String customerId;

    /**
     * 会话ID
     */
    private String sessionId;



    /**
     * 触发类型
     */
    private String triggerType;

    /**
     * 触发名
     */
    private String triggerName;

    /**
     * 点击ID
     */
    private String actionId;

    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * 点击对象索引号
     */
    private String itemIndex;

    /**
     * 其他H5数据
     */
    private String param;

    /**
     * 情景对话
     */
    private String scenarioPush;

    /**
     * 文章/商品id
     */
    private String refId;

    /**
     * 文章/商品类型
     */
    private String refType;

    /**
     * 浏览形式：点击/滑入
     */
    private String browseType;

    /**
     * 跳转url（非必需）
     */
    private String browseTypeUrl;


    /**
     * 来源:点击/滑入
     */
    private String browTypeSource;

    /**
     * 来源url（非必需）
     */
    private String browseTypeSourceUrl;

    /**
     * 到达页面定位信息
     */
    private String toLocation;

    /**
     * 页面来源
     */
    private String srcLocation;

    /**
     * 操作的ip获取
     */
    private String opIp;

    /**
     * Kept as a String, like currentDate, so this class does no parsing or formatting of times:
     * the text the caller sets is exactly what is stored and returned.
     */
    private String openTime; //操作时间


    /**
     * 操作描述
     */
    private String opDesc; //操作描述
    /**
     * 网络版本
     */
    private String netVersion;
    /**
     * 电信
     */
    private String telecom;
    /**
     * 代码包版本
     */
    private String proVersion;

    /**
     * latitude纬度
     */
    private Float latitude;

    /**
     * longitude经度
     */
    private Float longitude;




    /**
     * 设备版本
     */
    private String osVersion;

    /**
     * 终端版本
     */
    private String tVersion;

    /**
     * 分站id
     */
    private String visitSiteId;

    /**
     * 用于标识请求来源设备
     */
    private String opSource;

    /**
     * 推送标识
     */
    private String deviceToken;

    /**
     * 事件发生时间
     */
    private String currentDate;

    /**
     * 权限标识
     */
    private String token;

    /**
     * 时区
     */
    private String timeZone;



    /**
     * Leaves every field null, including id, so an object built this way carries no data until the
     * setters are called.
     */
    public AspectInfo() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public AspectInfo(Long id) {
        this.id = id;
    }

    /**
     * Takes all 34 values in the same order the fields are declared. Most neighbouring parameters
     * are Strings, so two swapped arguments still compile and land in the wrong fields. Keep every
     * call site in this exact order when a field is added or moved.
     */
    public AspectInfo(Long id, String customerId, String sessionId,
            String triggerType, String triggerName, String actionId,
            String keyword, String itemIndex, String param, String scenarioPush,
            String refId, String refType, String browseType,
            String browseTypeUrl, String browTypeSource,
            String browseTypeSourceUrl, String toLocation, String srcLocation,
            String opIp, String openTime, String opDesc, String netVersion,
            String telecom, String proVersion, Float latitude, Float longitude,
            String osVersion, String tVersion, String visitSiteId,
            String opSource, String deviceToken, String currentDate,
            String token, String timeZone) {
        // Each assignment keeps the reference as given, and null is accepted for every field,
        // including the key and the Float coordinates.
        this.id = id;
        this.customerId = customerId;
        this.sessionId = sessionId;
        this.triggerType = triggerType;
        this.triggerName = triggerName;
        this.actionId = actionId;
        this.keyword = keyword;
        this.itemIndex = itemIndex;
        this.param = param;
        this.scenarioPush = scenarioPush;
        this.refId = refId;
        this.refType = refType;
        this.browseType = browseType;
        this.browseTypeUrl = browseTypeUrl;
        this.browTypeSource = browTypeSource;
        this.browseTypeSourceUrl = browseTypeSourceUrl;
        this.toLocation = toLocation;
        this.srcLocation = srcLocation;
        this.opIp = opIp;
        this.openTime = openTime;
        this.opDesc = opDesc;
        this.netVersion = netVersion;
        this.telecom = telecom;
        this.proVersion = proVersion;
        // latitude and longitude are boxed Float values, so a missing position stays null here
        // instead of turning into 0.
        this.latitude = latitude;
        this.longitude = longitude;
        this.osVersion = osVersion;
        this.tVersion = tVersion;
        this.visitSiteId = visitSiteId;
        this.opSource = opSource;
        this.deviceToken = deviceToken;
        this.currentDate = currentDate;
        this.token = token;
        this.timeZone = timeZone;
    }

    /**
     * Returns the boxed key, which is null until a constructor or setter assigns one.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which puts the object back into the state of having no key.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTriggerType() {
        return this.triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getTriggerName() {
        return this.triggerName;
    }

    public void setTriggerName(String triggerName) {
        this.triggerName = triggerName;
    }

    public String getActionId() {
        return this.actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getItemIndex() {
        return this.itemIndex;
    }

    public void setItemIndex(String itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getParam() {
        return this.param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getScenarioPush() {
        return this.scenarioPush;
    }

    public void setScenarioPush(String scenarioPush) {
        this.scenarioPush = scenarioPush;
    }

    public String getRefId() {
        return this.refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getRefType() {
        return this.refType;
    }

    public void setRefType(String refType) {
        this.refType = refType;
    }

    public String getBrowseType() {
        return this.browseType;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public String getBrowseTypeUrl() {
        return this.browseTypeUrl;
    }

    public void setBrowseTypeUrl(String browseTypeUrl) {
        this.browseTypeUrl = browseTypeUrl;
    }

    /**
     * This accessor pair keeps the field's spelling browTypeSource, unlike the browseType
     * accessors around it, so callers must use this exact name.
     */
    public String getBrowTypeSource() {
        return this.browTypeSource;
    }

    public void setBrowTypeSource(String browTypeSource) {
        this.browTypeSource = browTypeSource;
    }

    public String getBrowseTypeSourceUrl() {
        return this.browseTypeSourceUrl;
    }

    public void setBrowseTypeSourceUrl(String browseTypeSourceUrl) {
        this.browseTypeSourceUrl = browseTypeSourceUrl;
    }

    public String getToLocation() {
        return this.toLocation;
    }

    public void setToLocation(String toLocation) {
        this.toLocation = toLocation;
    }

    public String getSrcLocation() {
        return this.srcLocation;
    }

    public void setSrcLocation(String srcLocation) {
        this.srcLocation = srcLocation;
    }

    public String getOpIp() {
        return this.opIp;
    }

    public void setOpIp(String opIp) {
        this.opIp = opIp;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getOpDesc() {
        return this.opDesc;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public String getNetVersion() {
        return this.netVersion;
    }

    public void setNetVersion(String netVersion) {
        this.netVersion = netVersion;
    }

    public String getTelecom() {
        return this.telecom;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public String getProVersion() {
        return this.proVersion;
    }

    public void setProVersion(String proVersion) {
        this.proVersion = proVersion;
    }

    /**
     * Returns the boxed Float as stored. A caller that unboxes it into a primitive float gets a
     * NullPointerException when no latitude was set.
     */
    public Float getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * The accessor names capitalise the first letter of the field tVersion, giving getTVersion and
     * setTVersion. By the JavaBeans naming rule, tools that find properties from accessor names
     * see this property as TVersion.
     */
    public String getTVersion() {
        return this.tVersion;
    }

    public void setTVersion(String tVersion) {
        this.tVersion = tVersion;
    }

    public String getVisitSiteId() {
        return this.visitSiteId;
    }

    public void setVisitSiteId(String visitSiteId) {
        this.visitSiteId = visitSiteId;
    }

    public String getOpSource() {
        return this.opSource;
    }

    public void setOpSource(String opSource) {
        this.opSource = opSource;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Returns currentDate as the same String it was set to, with no time zone applied. timeZone is
     * a separate field and has to be read alongside it.
     */
    public String getCurrentDate() {
        return this.currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    /**
     * A new field needs its own getter and setter here, plus a parameter in the full constructor,
     * to be settable by every path this class offers.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }


}
