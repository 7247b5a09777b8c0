/*
 * Holds one exam attempt as a Serializable record: the user, level, paper and exam ids, plus the
 * exam info, the user's answer and the paper type as strings. DaoSession registers it with
 * ExamRecordDao, so it carries rows for that table.
 */
package cn.net.norsaza.comm.db.entity;

import java.io.Serializable;

public class ExamRecord implements Serializable{

	/**
	 * Kept at 1, so serialized instances stay readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/** 定义主键  */ 
	private Long id; 
	/** 用户id  */ 
	private String userID; 
	/** 关卡id  */ 
	private String tollgateId; 
	/** 测试卷id  */ 
	private String seriesDirId; 
	/** 评测id  */ 
	private String examID; 
	/** 计划信息（整数json字符串）  */ 
	private String examInfo; 
	/** 用户答案（名称）  */ 
	private String userAnswer; 
	/** 测试卷类型（名称）  */ 
	private String examType; 

	public String getExamType() {
		return examType;
	}
	public void setExamType(String examType) {
		this.examType = examType;
	}
	public String getUserAnswer() {
		return userAnswer;
	}
	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
	public String getExamInfo() {
		return examInfo;
	}
	public void setExamInfo(String examInfo) {
		this.examInfo = examInfo;
	}
	public String getExamID() {
		return examID;
	}
	public void setExamID(String examID) {
		this.examID = examID;
	}
	public String getUserID() {
		return userID;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSeriesDirId() {
		return seriesDirId;
	}
	public void setSeriesDirId(String seriesDirId) {
		this.seriesDirId = seriesDirId;
	}
	public String getTollgateId() {
		return tollgateId;
	}
	public void setTollgateId(String tollgateId) {
		this.tollgateId = tollgateId;
	}
	/**
	 * The super() call reaches Object and has no effect; the arguments must follow the order id,
	 * userID, tollgateId, seriesDirId, examID, examInfo, userAnswer, examType, since the adjacent
	 * Strings cannot be told apart by type.
	 */
	public ExamRecord(Long id, String userID, String tollgateId,
			String seriesDirId, String examID, String examInfo,
			String userAnswer, String examType) {
		super();
		this.id = id;
		this.userID = userID;
		this.tollgateId = tollgateId;
		this.seriesDirId = seriesDirId;
		this.examID = examID;
		this.examInfo = examInfo;
		this.userAnswer = userAnswer;
		this.examType = examType;
	}
	
	/**
	 * Leaves every field null, including id.
	 */
	public ExamRecord(){
		
	}
 }
