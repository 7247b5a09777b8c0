/*
 * Carries the display data for one resource item as text fields, each with a getter and setter and
 * no logic or validation. Every field is a String, including counts, durations and times, so any
 * numeric or date handling happens in the code that reads it. Each field is null until its setter
 * runs.
 */
package cn.net.norsaza.modules.entity;

public class WeiyiResourceDataBean {

	/**
	 * Stored exactly as set, with no trimming or length limit applied in this class.
	 */
	private String itemAbstract;
	/**
	 * Counts such as this one, reviewNum and picNum are strings, so a value like "1200" must be
	 * parsed before sorting or adding, and non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String browseNum;//浏览量
    private String picUrl;//图片地址
    private String resourceSecondType;//资源二级类型
    private String resourceUrl;//资源url
    /**
     * endTime and startTime are free-form strings with no format fixed here, so sorting them as
     * text matches time order only if every value uses the same fixed-width, largest-unit-first
     * layout.
     */
    private String endTime;//资源到期时间
    private String customerName;//作者
    private String picNum;// 直播——参与人数
    private String reviewNum;//评论数量
    private String typeName;//专业名称
    private String startTime;//开始时间
    private String tplPath;//横版缩略图片
    /**
     * resourceId and customerId are held as strings, so leading zeros or non-numeric ids pass
     * through unchanged.
     */
    private String resourceId;//资源id
    private String customerId;//用户Id
    /**
     * playTime is also plain text; this class sets no unit or format for the duration.
     */
    private String playTime;//播放时长
    private String company;//单位名称
    private String conLocation;//直播地点
    private String typeId;//资源类型
    /**
     * The note says every resource has a name, but this class does not enforce it; getResourceName
     * returns null until setResourceName is called.
     */
    private String resourceName; //资源名称 所有的资源都会有

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getResourceSecondType() {
        return resourceSecondType;
    }

    public void setResourceSecondType(String resourceSecondType) {
        this.resourceSecondType = resourceSecondType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getItemAbstract() {
        return itemAbstract;
    }

    public void setItemAbstract(String itemAbstract) {
        this.itemAbstract = itemAbstract;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public String getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(String reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTplPath() {
        return tplPath;
    }

    public void setTplPath(String tplPath) {
        this.tplPath = tplPath;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getConLocation() {
        return conLocation;
    }

    public void setConLocation(String conLocation) {
        this.conLocation = conLocation;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
