/*
 * Wraps a list of ClassfySubjectBean entries and is Serializable, so Java serialization succeeds
 * only if the list and every element in it are serializable too.
 */
package cn.net.norsaza.modules.entity.rep;

import cn.net.norsaza.modules.entity.ClassfySubjectBean;

import java.io.Serializable;
import java.util.List;

public class ClassfySubjectListData implements Serializable {
	
	private List<ClassfySubjectBean> data_list;

	public List<ClassfySubjectBean> getData_list() {
		return data_list;
	}

	public void setData_list(List<ClassfySubjectBean> data_list) {
		this.data_list = data_list;
	}

}
