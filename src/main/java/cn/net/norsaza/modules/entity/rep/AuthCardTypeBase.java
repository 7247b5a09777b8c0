/*
 * Wraps a list of CardTypeBase records in data_list; the getter returns the held reference, which
 * is null until setData_list runs.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CardTypeBase;

import java.util.List;

public class AuthCardTypeBase {

	private List<CardTypeBase> data_list;

	public List<CardTypeBase> getData_list() {
		return data_list;
	}

	public void setData_list(List<CardTypeBase> data_list) {
		this.data_list = data_list;
	}
	
	
}
