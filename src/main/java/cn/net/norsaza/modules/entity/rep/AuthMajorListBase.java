/*
 * Wraps an ArrayList of AuthMajor records; the concrete ArrayList type means the setter accepts no
 * other List implementation.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.AuthMajor;

import java.util.ArrayList;

public class AuthMajorListBase {

	private ArrayList<AuthMajor> data_list;

	public ArrayList<AuthMajor> getData_list() {
		return data_list;
	}

	public void setData_list(ArrayList<AuthMajor> data_list) {
		this.data_list = data_list;
	}
}
