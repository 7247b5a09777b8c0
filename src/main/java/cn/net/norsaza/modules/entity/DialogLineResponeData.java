/*
 * Wraps one page of DialogLineEntity records in data_list, with total_count held as a String, plus
 * a single head_message question. Every field starts null and is only stored and returned by its
 * accessors.
 */
package cn.net.norsaza.modules.entity;

import java.util.List;

public class DialogLineResponeData
{
	private String total_count;

	private List<DialogLineEntity> data_list;

	public String getTotal_count()
	{
		return total_count;
	}

	public void setTotal_count(String total_count)
	{
		this.total_count = total_count;
	}

	public List<DialogLineEntity> getData_list()
	{
		return data_list;
	}

	public void setData_list(List<DialogLineEntity> data_list)
	{
		this.data_list = data_list;
	}

	private DialoglineQuestionEntity head_message;

	public DialoglineQuestionEntity getHead_message() {
		return head_message;
	}

	public void setHead_message(DialoglineQuestionEntity head_message) {
		this.head_message = head_message;
	}
}
