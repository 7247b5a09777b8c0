/*
 * Holds one group's name, count, seriesDirId and treeLevel, all given at construction, with
 * setters to replace any of them later.
 */
package cn.net.norsaza.modules.entity;

public class  Group {
	private String gName; // 组名
	private int countNum; // 每组元素的个数
	private String seriesDirId;
	private String treeLevel;
	/**
	 * This is the only constructor, so each Group starts with all four values supplied; countNum
	 * is not checked, so zero or negative counts are kept as given.
	 */
	public Group(String gName, int countNum, String seriesDirId, String treeLevel) {
		this.gName = gName;
		this.countNum = countNum;
		this.seriesDirId = seriesDirId;
		this.treeLevel = treeLevel;
	}
	/**
	 * The accessor names follow the field name gName literally, giving getgName and setgName.
	 */
	public String getgName() {
		return gName;
	}
	public void setgName(String gName) {
		this.gName = gName;
	}
	public int getCountNum() {
		return countNum;
	}
	public void setCountNum(int countNum) {
		this.countNum = countNum;
	}
	public String getSeriesDirId() {
		return seriesDirId;
	}
	public void setSeriesDirId(String seriesDirId) {
		this.seriesDirId = seriesDirId;
	}
	public String getTreeLevel() {
		return treeLevel;
	}
	public void setTreeLevel(String treeLevel) {
		this.treeLevel = treeLevel;
	}
}
