/*
 * Holds one video download as a Serializable record: the ids and names of the subject, section,
 * child node, course, courseware and video it belongs to, its size and progress counters, and
 * where the file is stored. DaoSession registers it with DownloadInfoDao, so the same object
 * carries rows to and from its table. childList lets one instance group others into a tree for
 * grouping tasks, and it is not part of the full constructor. The full constructor copies every
 * other field from its arguments in declaration order. The no-argument one leaves strings and
 * Integer fields null, numbers 0 and booleans false.
 */
package cn.net.norsaza.comm.db.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载信息
 */
public class DownloadInfo implements Serializable {

	/**
	 * Fixed at 1, so a stream written before fields were added can still be read, with the new
	 * fields left at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it can be null, unlike the primitive counters below, which can only default to 0.
	 */
	private Long id;
	private String userID; // 用户id
	private String subjectID; // 专题id
	private String subjectName; // 专题名称
	private String subjectLogoUrl; //专题logoUrl
	private String sectionsID; // 小节id
	private String sectionsName; // 小节名称
	private String sectionsChildId;//子节点id
	private String sectionsChildName;//子节点名称
	private String courseID; // 课程id
	private String courseName; // 课程名称
	private String coursewareID; // 课件id
	private String coursewareName; // 课件名称
	private String videoId; //视频ID
	private String sourceType; //资源类型
	/**
	 * As an int it cannot be null, so an object that was never given a status reads as 0, the same
	 * as an explicitly set 0.
	 */
	private int downloadStatus; // 下载状态
	/**
	 * Like downloadSize and downloadCurrentSize it is a long, so byte counts above 2 GB fit; for
	 * example 3 GB is 3221225472, beyond Integer.MAX_VALUE of 2147483647.
	 */
	private long downloadProgress; // 下载进度
	private long downloadSize; // 下载总大小
	/**
	 * The setter stores any value as given; nothing here checks that it stays at or below
	 * downloadSize or that it is non-negative.
	 */
	private long downloadCurrentSize; // 当前下载大小
	private long subjectTotalSize;//专题总大小
	/**
	 * Primitive, so it reads as false until set; its accessors are named getIsNew and setIsNew
	 * rather than isNew.
	 */
	private boolean isNew; //是否为最新数据
	private String videoInfoJson;
	private String videoPath; //下载保存路径
	private String time;
	private String videoCurrentQuality; //当前视频质量
	private String videoCurrentQualityUrl; //当前url
	/**
	 * Boxed, unlike isRead, so callers must allow for null before unboxing; comparing a null
	 * isValid directly against an int throws a NullPointerException.
	 */
	private Integer isValid; //是否有效
	private String videoFileId; //文件Id
	private String videoSaveUrl;//下载视频保存的url，区别于videoPath（文件保存路径）
	private String fileSuffix;//文件类型后缀
	private  int courseTotalHours; //总学时
	private  int isRead; //0未读  1已读

	/**该节点有哪些下载任务**/
	private List<DownloadInfo> childList = new ArrayList<>();

	/**
	 * Returns the live list, so adding to the result changes this object; setChildList(null) makes
	 * later calls return null, although a new object starts with an empty list.
	 */
	public List<DownloadInfo> getChildList() {
		return this.childList;
	}
	public void setChildList(List<DownloadInfo> childList) {
		this.childList = childList;
	}

	public String getVideoSaveUrl() {
		return this.videoSaveUrl;
	}
	public void setVideoSaveUrl(String videoSaveUrl) {
		this.videoSaveUrl = videoSaveUrl;
	}
	public String getVideoFileId() {
		return this.videoFileId;
	}
	public void setVideoFileId(String videoFileId) {
		this.videoFileId = videoFileId;
	}
	public Integer getIsValid() {
		return this.isValid;
	}
	public void setIsValid(Integer isValid) {
		this.isValid = isValid;
	}
	public String getVideoCurrentQualityUrl() {
		return this.videoCurrentQualityUrl;
	}
	public void setVideoCurrentQualityUrl(String videoCurrentQualityUrl) {
		this.videoCurrentQualityUrl = videoCurrentQualityUrl;
	}
	public String getVideoCurrentQuality() {
		return this.videoCurrentQuality;
	}
	public void setVideoCurrentQuality(String videoCurrentQuality) {
		this.videoCurrentQuality = videoCurrentQuality;
	}
	public String getTime() {
		return this.time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getVideoPath() {
		return this.videoPath;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public String getVideoInfoJson() {
		return this.videoInfoJson;
	}
	public void setVideoInfoJson(String videoInfoJson) {
		this.videoInfoJson = videoInfoJson;
	}
	public boolean getIsNew() {
		return this.isNew;
	}
	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}
	public long getSubjectTotalSize() {
		return this.subjectTotalSize;
	}
	public void setSubjectTotalSize(long subjectTotalSize) {
		this.subjectTotalSize = subjectTotalSize;
	}
	public long getDownloadCurrentSize() {
		return this.downloadCurrentSize;
	}
	public void setDownloadCurrentSize(long downloadCurrentSize) {
		this.downloadCurrentSize = downloadCurrentSize;
	}
	public long getDownloadSize() {
		return this.downloadSize;
	}
	public void setDownloadSize(long downloadSize) {
		this.downloadSize = downloadSize;
	}
	public long getDownloadProgress() {
		return this.downloadProgress;
	}
	public void setDownloadProgress(long downloadProgress) {
		this.downloadProgress = downloadProgress;
	}
	public int getDownloadStatus() {
		return this.downloadStatus;
	}
	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}
	public String getSourceType() {
		return this.sourceType;
	}
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
	public String getCoursewareName() {
		return this.coursewareName;
	}
	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}
	public String getCoursewareID() {
		return this.coursewareID;
	}
	public void setCoursewareID(String coursewareID) {
		this.coursewareID = coursewareID;
	}
	public String getCourseName() {
		return this.courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCourseID() {
		return this.courseID;
	}
	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}
	public String getSectionsChildName() {
		return this.sectionsChildName;
	}
	public void setSectionsChildName(String sectionsChildName) {
		this.sectionsChildName = sectionsChildName;
	}
	public String getSectionsChildId() {
		return this.sectionsChildId;
	}
	public void setSectionsChildId(String sectionsChildId) {
		this.sectionsChildId = sectionsChildId;
	}
	public String getSectionsName() {
		return this.sectionsName;
	}
	public void setSectionsName(String sectionsName) {
		this.sectionsName = sectionsName;
	}
	public String getSectionsID() {
		return this.sectionsID;
	}
	public void setSectionsID(String sectionsID) {
		this.sectionsID = sectionsID;
	}
	public String getSubjectLogoUrl() {
		return this.subjectLogoUrl;
	}
	public void setSubjectLogoUrl(String subjectLogoUrl) {
		this.subjectLogoUrl = subjectLogoUrl;
	}
	public String getSubjectName() {
		return this.subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public String getSubjectID() {
		return this.subjectID;
	}
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}
	public String getUserID() {
		return this.userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public Long getId() {
		return this.id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getFileSuffix() {
		return this.fileSuffix;
	}
	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}
	public String getVideoId() {
		return this.videoId;
	}
	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}
	public int getCourseTotalHours() {
		return this.courseTotalHours;
	}
	public void setCourseTotalHours(int courseTotalHours) {
		this.courseTotalHours = courseTotalHours;
	}
	public int getIsRead() {
		return this.isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	/**
	 * Copies each argument into the field of the same name in declaration order; many String
	 * parameters sit next to each other, so swapping two of them, such as courseID and courseName,
	 * still compiles and silently stores wrong data.
	 */
	public DownloadInfo(Long id, String userID, String subjectID,
			String subjectName, String subjectLogoUrl, String sectionsID,
			String sectionsName, String sectionsChildId, String sectionsChildName,
			String courseID, String courseName, String coursewareID,
			String coursewareName, String videoId, String sourceType,
			int downloadStatus, long downloadProgress, long downloadSize,
			long downloadCurrentSize, long subjectTotalSize, boolean isNew,
			String videoInfoJson, String videoPath, String time,
			String videoCurrentQuality, String videoCurrentQualityUrl,
			Integer isValid, String videoFileId, String videoSaveUrl,
			String fileSuffix, int courseTotalHours, int isRead) {
		this.id = id;
		this.userID = userID;
		this.subjectID = subjectID;
		this.subjectName = subjectName;
		this.subjectLogoUrl = subjectLogoUrl;
		this.sectionsID = sectionsID;
		this.sectionsName = sectionsName;
		this.sectionsChildId = sectionsChildId;
		this.sectionsChildName = sectionsChildName;
		this.courseID = courseID;
		this.courseName = courseName;
		this.coursewareID = coursewareID;
		this.coursewareName = coursewareName;
		this.videoId = videoId;
		this.sourceType = sourceType;
		this.downloadStatus = downloadStatus;
		this.downloadProgress = downloadProgress;
		this.downloadSize = downloadSize;
		this.downloadCurrentSize = downloadCurrentSize;
		this.subjectTotalSize = subjectTotalSize;
		this.isNew = isNew;
		this.videoInfoJson = videoInfoJson;
		this.videoPath = videoPath;
		this.time = time;
		this.videoCurrentQuality = videoCurrentQuality;
		this.videoCurrentQualityUrl = videoCurrentQualityUrl;
		this.isValid = isValid;
		this.videoFileId = videoFileId;
		this.videoSaveUrl = videoSaveUrl;
		this.fileSuffix = fileSuffix;
		this.courseTotalHours = courseTotalHours;
		this.isRead = isRead;
	}
	/**
	 * Leaves childList as its empty ArrayList and every other field at its Java default.
	 */
	public DownloadInfo() {
	}
}
