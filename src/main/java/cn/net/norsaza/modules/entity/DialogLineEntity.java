/*
 * Holds one review record with its author, its parent record and the item it refers to, and nests
 * more records of the same type in child_list, so a thread can form a tree of any depth. Each
 * field is private and reached only through a plain getter and setter pair. No method validates,
 * copies or derives a value, so what one caller stores is exactly what the next caller reads. Only
 * two fields get explicit initial values: dialog_line starts at -1 and isQuestion at false.
 */
package cn.net.norsaza.modules.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, serializing one record also serializes every nested
 * child_list record and every attachment_list element, so those element types must be serializable
 * too.
 */
public class DialogLineEntity implements Serializable
{
	/**
	 * The counters mix widths: collectionNum, downNum, recommendNum and reprintNum are int, while
	 * upNum and reviewNum are long. A value moved from a long counter into an int one must fit in
	 * 32 bits.
	 */
	private int collectionNum;
	private String preferId;
	private String createTime;
	private long customerId;
	private String customerLogoUrl;
	private String customerName;
	private String customerCompany;
	private String customerState;
	private int downNum;
	/**
	 * Paging values are split by type. firstResult is an int that reads 0 when unset, while
	 * maxResult, page and pageSize are Strings that read null until set. A caller must null-check
	 * and parse those three before doing arithmetic with them.
	 */
	private int firstResult;
	private String fullPath;
	private long id;
	/**
	 * All ids are held in one String, not a list, and nothing in this class splits or parses it.
	 */
	private String ids;
	/**
	 * ifAnonymous, ifHeader, isDraft and isValid are flags stored as int, not boolean, so any
	 * integer can be stored in them and an unset flag reads 0.
	 */
	private int ifAnonymous;
	private int ifHeader;
	private int isDraft;
	private int isValid;
	private String maxResult;
	private String opAddress;
	private String opIp;
	private String page;
	private String pageSize;
	/**
	 * The parent fields differ in type from the matching fields of the record itself.
	 * parentCustomerId is a String against the long customerId, parentCustomerState is an int
	 * against the String customerState, and parentId is an int against the long id. Comparing a
	 * record with its parent therefore needs a conversion first.
	 */
	private String parentCustomerId;
	private String parentCustomerName;
	private int parentCustomerState;
	private int parentId;
	private String parentReviewContent; //上一级的评论内容
	private int recommendNum;
	private String refBelongId;
	/**
	 * refCustomerId is an int whereas customerId is a long, so an id copied from one to the other
	 * must stay within the int range.
	 */
	private int refCustomerId;

	/**
	 * refId is a long like id, so both hold the same range of values.
	 */
	private long refId;
	private String refName;
	private String refUrl;
	private int reprintNum;
	private String reviewContent;
	private long reviewNum;
	private int reviewStatus;
	private int reviewType;
	private int siteId;
	private int sortType;
	private long upNum;
	private int isPrefer;
	/**
	 * The attachment list is null until its setter runs. The getter returns that same list object,
	 * so changes made to it show up in this record.
	 */
	private List<CommentBean.AttachmentListBean> attachment_list;
	/**
	 * Child records are null until set, so a reader must check for null before iterating. Placing
	 * a record inside its own child_list, directly or deeper down, would make any recursive walk
	 * or serialization of the tree loop without end.
	 */
	private List<DialogLineEntity> child_list;
	/**
	 * Starts at -1 rather than the int default 0, so a record never passed to setDialog_line
	 * reports -1.
	 */
	private int dialog_line = -1;
	private String belongTitle;
	private String title;
	private String medicalTitle;
	/**
	 * Set to false explicitly, which is the same as the boolean default.
	 */
	private boolean isQuestion = false;
	/**
	 * This is the only constructor and it leaves every field at its initial value, so a record is
	 * filled in entirely through the setters.
	 */
	public DialogLineEntity()
	{
	}

	public int getCollectionNum()
	{
		return collectionNum;
	}

	public void setCollectionNum(int collectionNum)
	{
		this.collectionNum = collectionNum;
	}

	public String getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(String createTime)
	{
		this.createTime = createTime;
	}

	public long getCustomerId()
	{
		return customerId;
	}

	public void setCustomerId(long customerId)
	{
		this.customerId = customerId;
	}

	public String getCustomerLogoUrl()
	{
		return customerLogoUrl;
	}

	public void setCustomerLogoUrl(String customerLogoUrl)
	{
		this.customerLogoUrl = customerLogoUrl;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public String getCustomerCompany()
	{
		return customerCompany;
	}

	public void setCustomerCompany(String customerCompany)
	{
		this.customerCompany = customerCompany;
	}

	public String getCustomerState()
	{
		return customerState;
	}

	public void setCustomerState(String customerState)
	{
		this.customerState = customerState;
	}

	public int getDownNum()
	{
		return downNum;
	}

	public void setDownNum(int downNum)
	{
		this.downNum = downNum;
	}

	public int getFirstResult()
	{
		return firstResult;
	}

	public void setFirstResult(int firstResult)
	{
		this.firstResult = firstResult;
	}

	public String getFullPath()
	{
		return fullPath;
	}

	public void setFullPath(String fullPath)
	{
		this.fullPath = fullPath;
	}

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getIds()
	{
		return ids;
	}

	public void setIds(String ids)
	{
		this.ids = ids;
	}

	public int getIfAnonymous()
	{
		return ifAnonymous;
	}

	public void setIfAnonymous(int ifAnonymous)
	{
		this.ifAnonymous = ifAnonymous;
	}

	public int getIfHeader()
	{
		return ifHeader;
	}

	public void setIfHeader(int ifHeader)
	{
		this.ifHeader = ifHeader;
	}

	public int getIsDraft()
	{
		return isDraft;
	}

	public void setIsDraft(int isDraft)
	{
		this.isDraft = isDraft;
	}

	public int getIsValid()
	{
		return isValid;
	}

	public void setIsValid(int isValid)
	{
		this.isValid = isValid;
	}

	public String getMaxResult()
	{
		return maxResult;
	}

	public void setMaxResult(String maxResult)
	{
		this.maxResult = maxResult;
	}

	public String getOpAddress()
	{
		return opAddress;
	}

	public void setOpAddress(String opAddress)
	{
		this.opAddress = opAddress;
	}

	public String getOpIp()
	{
		return opIp;
	}

	public void setOpIp(String opIp)
	{
		this.opIp = opIp;
	}

	public String getPage()
	{
		return page;
	}

	public void setPage(String page)
	{
		this.page = page;
	}

	public String getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(String pageSize)
	{
		this.pageSize = pageSize;
	}

	public String getParentCustomerId()
	{
		return parentCustomerId;
	}

	public void setParentCustomerId(String parentCustomerId)
	{
		this.parentCustomerId = parentCustomerId;
	}

	public String getParentCustomerName()
	{
		return parentCustomerName;
	}

	public void setParentCustomerName(String parentCustomerName)
	{
		this.parentCustomerName = parentCustomerName;
	}

	public int getParentCustomerState()
	{
		return parentCustomerState;
	}

	public void setParentCustomerState(int parentCustomerState)
	{
		this.parentCustomerState = parentCustomerState;
	}

	public int getParentId()
	{
		return parentId;
	}

	public void setParentId(int parentId)
	{
		this.parentId = parentId;
	}

	public String getParentReviewContent()
	{
		return parentReviewContent;
	}

	public void setParentReviewContent(String parentReviewContent)
	{
		this.parentReviewContent = parentReviewContent;
	}

	public int getRecommendNum()
	{
		return recommendNum;
	}

	public void setRecommendNum(int recommendNum)
	{
		this.recommendNum = recommendNum;
	}

	public String getRefBelongId()
	{
		return refBelongId;
	}

	public void setRefBelongId(String refBelongId)
	{
		this.refBelongId = refBelongId;
	}

	public int getRefCustomerId()
	{
		return refCustomerId;
	}

	public void setRefCustomerId(int refCustomerId)
	{
		this.refCustomerId = refCustomerId;
	}

	public long getRefId()
	{
		return refId;
	}

	public void setRefId(long refId)
	{
		this.refId = refId;
	}

	public String getRefName()
	{
		return refName;
	}

	public void setRefName(String refName)
	{
		this.refName = refName;
	}

	public String getRefUrl()
	{
		return refUrl;
	}

	public void setRefUrl(String refUrl)
	{
		this.refUrl = refUrl;
	}

	public int getReprintNum()
	{
		return reprintNum;
	}

	public void setReprintNum(int reprintNum)
	{
		this.reprintNum = reprintNum;
	}

	public String getReviewContent()
	{
		return reviewContent;
	}

	public void setReviewContent(String reviewContent)
	{
		this.reviewContent = reviewContent;
	}

	public long getReviewNum()
	{
		return reviewNum;
	}

	public void setReviewNum(long reviewNum)
	{
		this.reviewNum = reviewNum;
	}

	public int getReviewStatus()
	{
		return reviewStatus;
	}

	public void setReviewStatus(int reviewStatus)
	{
		this.reviewStatus = reviewStatus;
	}

	public int getReviewType()
	{
		return reviewType;
	}

	public void setReviewType(int reviewType)
	{
		this.reviewType = reviewType;
	}

	public int getSiteId()
	{
		return siteId;
	}

	public void setSiteId(int siteId)
	{
		this.siteId = siteId;
	}

	public int getSortType()
	{
		return sortType;
	}

	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}

	public long getUpNum()
	{
		return upNum;
	}

	public void setUpNum(long upNum)
	{
		this.upNum = upNum;
	}

	public int getPreferIsValid()
	{
		return isPrefer;
	}

	public void setPreferIsValid(int isPrefer)
	{
		this.isPrefer = isPrefer;
	}

	public List<CommentBean.AttachmentListBean> getAttachment_list() {
		return attachment_list;
	}

	public void setAttachment_list(List<CommentBean.AttachmentListBean> attachment_list) {
		this.attachment_list = attachment_list;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to or removing from the result changes
	 * this record's children.
	 */
	public List<DialogLineEntity> getChild_list() {
		return child_list;
	}

	public void setChild_list(List<DialogLineEntity> child_list) {
		this.child_list = child_list;
	}

	public int getDialog_line() {
		return dialog_line;
	}

	public void setDialog_line(int dialog_line) {
		this.dialog_line = dialog_line;
	}

	public String getBelongTitle() {
		return belongTitle;
	}

	public void setBelongTitle(String belongTitle) {
		this.belongTitle = belongTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMedicalTitle()
	{
		return medicalTitle;
	}

	public void setMedicalTitle(String medicalTitle)
	{
		this.medicalTitle = medicalTitle;
	}

	public boolean isQuestion()
	{
		return isQuestion;
	}

	public void setIsQuestion(boolean isQuestion)
	{
		this.isQuestion = isQuestion;
	}

	public String getPreferId()
	{
		return preferId;
	}

	public void setPreferId(String preferId)
	{
		this.preferId = preferId;
	}
}
