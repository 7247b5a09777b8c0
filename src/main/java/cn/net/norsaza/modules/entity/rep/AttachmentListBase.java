/*
 * Wraps a list of AttachmentBase entries in data_list; the getter returns the same list reference,
 * which is null until set.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.AttachmentBase;

import java.util.List;

public class AttachmentListBase {
	
	private List<AttachmentBase> data_list;

	public List<AttachmentBase> getData_list() {
		return data_list;
	}

	public void setData_list(List<AttachmentBase> data_list) {
		this.data_list = data_list;
	}
	
	

}
