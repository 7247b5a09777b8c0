/*
 * Wraps a list of CollectSecond records in data_list; the getter returns the same list reference,
 * which is null until set.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.CollectSecond;

import java.util.List;

public class CollectCourseList {

	private List<CollectSecond> data_list;

	public List<CollectSecond> getData_list() {
		return data_list;
	}

	public void setData_list(List<CollectSecond> data_list) {
		this.data_list = data_list;
	}
}
