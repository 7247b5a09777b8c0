/*
 * Holds one item with a count, name, seriesDirId, treeLevel and a separate integer iId.
 */
package cn.net.norsaza.modules.entity;

public class Item {
	private int iId;
	private int count;
	private String iName;
	private String seriesDirId;
	private String treeLevel;
	/**
	 * The no-arg constructor leaves iId and count at 0 and the strings null.
	 */
	public Item() {}
	/**
	 * This constructor never sets iId, so iId stays 0 until setiId is called.
	 */
	public Item(int count, String iName, String seriesDirId, String treeLevel) {
		this.count =count;
		this.iName = iName;
		this.seriesDirId = seriesDirId;
		this.treeLevel = treeLevel;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getiId() {
		return iId;
	}
	public String getiName() {
		return iName;
	}
	public void setiId(int iId) {
		this.iId = iId;
	}
	public void setiName(String iName) {
		this.iName = iName;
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
