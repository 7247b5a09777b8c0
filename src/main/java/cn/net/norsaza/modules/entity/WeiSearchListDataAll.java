/*
 * Holds one search-result row that can carry a resource bean, a customer bean, or both, next to an
 * int type tag; callers must set the tag and the matching bean themselves, as nothing here ties
 * them together.
 */
package cn.net.norsaza.modules.entity;

public class WeiSearchListDataAll {
	
	public static int TYPE_CUSTOMER = 0;
	public static int TYPE_RESOURCE = 1;
	
	/**
	 * Starts at 0, the initial value of TYPE_CUSTOMER, until setType runs.
	 */
	private int type;
	
	private WeiyiResourceDataBean weiyiResourceDataBean;
	
	private WeiCustomerListData weiCustomerListData;

	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public WeiyiResourceDataBean getWeiyiResourceDataBean() {
		return weiyiResourceDataBean;
	}

	public void setWeiyiResourceDataBean(WeiyiResourceDataBean weiyiResourceDataBean) {
		this.weiyiResourceDataBean = weiyiResourceDataBean;
	}

	public WeiCustomerListData getWeiCustomerListData() {
		return weiCustomerListData;
	}

	public void setWeiCustomerListData(WeiCustomerListData weiCustomerListData) {
		this.weiCustomerListData = weiCustomerListData;
	}
	
	
	
	
}
