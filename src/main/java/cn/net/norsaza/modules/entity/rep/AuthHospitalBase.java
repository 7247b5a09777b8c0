/*
 * Wraps a list of AuthHospital records in data_list; the getter returns the held reference, which
 * is null until setData_list runs.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.AuthHospital;

import java.util.List;

public class AuthHospitalBase {

	private List<AuthHospital> data_list;

	public List<AuthHospital> getData_list() {
		return data_list;
	}

	public void setData_list(List<AuthHospital> data_list) {
		this.data_list = data_list;
	}
	
	
}
