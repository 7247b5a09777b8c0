/*
 * Wraps a list of BaseAdress records in data_list; the getter returns the held reference, which is
 * null until setData_list runs.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.BaseAdress;

import java.util.List;

public class AuthBaseAdress {

	private List<BaseAdress> data_list;

	public List<BaseAdress> getData_list() {
		return data_list;
	}

	public void setData_list(List<BaseAdress> data_list) {
		this.data_list = data_list;
	}
	
	
}
