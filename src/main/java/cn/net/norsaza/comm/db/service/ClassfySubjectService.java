/*
 * Stores one ClassfySubjectList row per user ID in tb_classfy_subject_list. addClassfySubjectList
 * inserts the row for a new user and updates it for a known one, and the selectors read rows back
 * either by user or without a filter.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.ClassfySubjectListDao;
import cn.net.norsaza.comm.db.entity.ClassfySubjectList;

import java.util.List;

public class ClassfySubjectService extends BaseService{

	ClassfySubjectListDao classfySubjectListDao;
	public ClassfySubjectService(ClassfySubjectListDao dao) {
		super(dao);
		classfySubjectListDao=dao;
	}
	
	/**
	 * 新增
	 * @param classfySubject
	 */
	public void addClassfySubjectList(ClassfySubjectList classfySubject){
		
		if (!isExistByField("tb_classfy_subject_list",
				ClassfySubjectListDao.Properties.UserID.columnName,
				classfySubject.getUserID())) {
			classfySubjectListDao.insert(classfySubject);

		}else {

			// For a known user, the stored primary key is copied onto the incoming object, because
			// greenDAO's update finds the row by key. Without this, the update would target
			// whatever id the object already carries.
			long key=selectPrimarykeyId("tb_classfy_subject_list",
					ClassfySubjectListDao.Properties.UserID.columnName,
					classfySubject.getUserID());
			classfySubject.setId(key);
			/**
			 * 更新
			 */
			classfySubjectListDao.update(classfySubject);
		}
		
	}
	
	/**
	 * 根据用户id查询
	 */
	public ClassfySubjectList selectClassfySubjectList(String userId) {

		return classfySubjectListDao
				.queryBuilder()
				.where(ClassfySubjectListDao.Properties.UserID.eq(userId)).unique();

	}

	/**
	 * With no where clause, unique() throws if the table holds more than one row and returns null
	 * if it holds none.
	 */
	public ClassfySubjectList selectClassfySubjectList() {

		return classfySubjectListDao
				.queryBuilder()
				.unique();

	}
	
	/**
	 * 更新
	 */
	public void updateClassfySubjectList(ClassfySubjectList classfySubjectList){
		classfySubjectListDao.update(classfySubjectList);
		
	}
	public List<ClassfySubjectList> classfySubjectLists(){
		return classfySubjectListDao.queryBuilder().list();
	}
	
}
