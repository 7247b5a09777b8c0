/*
 * Holds one tag record (its names, place in a tag tree, counters and owner) together with paging,
 * sorting and batch-delete parameters, as String fields with plain setters and getters, plus one
 * boolean selection flag. Nothing is validated or derived. The tree fields parentId, treeLevel,
 * isLeaf and tagFullPath are set one by one, so the class does not keep them consistent with each
 * other. Counters such as articleNum or followNum are text that the reader must parse.
 */
package cn.net.norsaza.modules.entity;

public class AuthMajor {
	
	/**
	 * docNum and the other *Num counters are strings, so an absent count is null rather than 0.
	 */
	private String docNum;//文档数量 
	private String firstResult;//分页sql
	private String pageSize;//分页大小
	private String tagUrl;//关键字URL
	private String isLeaf;//是否子类
	private String treeLevel;//级数
	private String tagNameEn;//英文名称
	private String sortId;//排序Id	
	private String customerId;//客户编号
	/**
	 * tagType holds one category number from the list above as a string, for example "4" for a
	 * hospital tag, so comparisons must be made on text.
	 */
	private String tagType;//1疾病标签2栏目频道标签3城市标签4医院标签5科室标签6医生标签7展会标签8 职位标签9行业标签10公众号类型11公众号标签12其他13简历
	private String id;//标签id
	private String noteNum;//笔记数量
	private String tagFullPath;//全路径
	private String articleNum;//文章数量
	private String caseNum;//医案数量
	private String topicNum;//话题数量
	private String isValid;//是否删除
	private String platformId;//平台编号
	private String videoNum;//视频数量
	private String tagName;//标签类型名称
	private String parentId;//父节点Id
	private String tagDesc;//描述信息
	private String maxResult;//分页sql
	private String followNum;//关注度数量
	private String createTime;//创建时间
	private String page;  //当前页
	private String ids;  //批量删除id集合
	private String sortType;//排序类型
	
	/**
	 * isChecked is the only non-String field. As a primitive boolean it starts false, so a freshly
	 * built tag stays unchecked until setChecked(true) is called.
	 */
	private boolean isChecked;
	
	
	/**
	 * Following the JavaBeans rule for booleans, isChecked/setChecked expose this flag as the
	 * property "checked", not "isChecked". This matters for anything that maps properties by name.
	 */
	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * Setters come first and getters after, in the same order. None of them copies, trims or
	 * checks its argument.
	 */
	public void setDocNum(String docNum) {
		this.docNum = docNum;
	}
	public void setFirstResult(String firstResult) {
		this.firstResult = firstResult;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setTagUrl(String tagUrl) {
		this.tagUrl = tagUrl;
	}
	public void setIsLeaf(String isLeaf) {
		this.isLeaf = isLeaf;
	}
	public void setTreeLevel(String treeLevel) {
		this.treeLevel = treeLevel;
	}
	public void setTagNameEn(String tagNameEn) {
		this.tagNameEn = tagNameEn;
	}
	public void setSortId(String sortId) {
		this.sortId = sortId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public void setTagType(String tagType) {
		this.tagType = tagType;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNoteNum(String noteNum) {
		this.noteNum = noteNum;
	}
	public void setTagFullPath(String tagFullPath) {
		this.tagFullPath = tagFullPath;
	}
	public void setArticleNum(String articleNum) {
		this.articleNum = articleNum;
	}
	public void setCaseNum(String caseNum) {
		this.caseNum = caseNum;
	}
	public void setTopicNum(String topicNum) {
		this.topicNum = topicNum;
	}
	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	public void setVideoNum(String videoNum) {
		this.videoNum = videoNum;
	}
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setTagDesc(String tagDesc) {
		this.tagDesc = tagDesc;
	}
	public void setMaxResult(String maxResult) {
		this.maxResult = maxResult;
	}
	public void setFollowNum(String followNum) {
		this.followNum = followNum;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}
	public void setIds(String ids) {
		this.ids = ids;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getDocNum() {
		return docNum;
	}
	public String getFirstResult() {
		return firstResult;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getTagUrl() {
		return tagUrl;
	}
	public String getIsLeaf() {
		return isLeaf;
	}
	public String getTreeLevel() {
		return treeLevel;
	}
	public String getTagNameEn() {
		return tagNameEn;
	}
	public String getSortId() {
		return sortId;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getTagType() {
		return tagType;
	}
	public String getId() {
		return id;
	}
	public String getNoteNum() {
		return noteNum;
	}
	public String getTagFullPath() {
		return tagFullPath;
	}
	public String getArticleNum() {
		return articleNum;
	}
	public String getCaseNum() {
		return caseNum;
	}
	public String getTopicNum() {
		return topicNum;
	}
	public String getIsValid() {
		return isValid;
	}
	public String getPlatformId() {
		return platformId;
	}
	public String getVideoNum() {
		return videoNum;
	}
	public String getTagName() {
		return tagName;
	}
	public String getParentId() {
		return parentId;
	}
	public String getTagDesc() {
		return tagDesc;
	}
	public String getMaxResult() {
		return maxResult;
	}
	public String getFollowNum() {
		return followNum;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getSortType() {
		return sortType;
	}
	public String getIds() {
		return ids;
	}
	public String getPage() {
		return page;
	}
	

}
