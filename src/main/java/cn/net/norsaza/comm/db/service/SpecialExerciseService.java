/*
 * Stores special exercises through the greenDAO SpecialExerciseDao. Single and batch writes both
 * use insertOrReplace, with the batch run inside one session transaction. Reads go by user id,
 * returning a list, or by exam id, returning one row. Updates and a full delete complete the set.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.SpecialExerciseDao;
import cn.net.norsaza.comm.db.entity.SpecialExercise;

import java.util.List;


public class SpecialExerciseService extends BaseService {

    SpecialExerciseDao specialExerciseDao;
    public SpecialExerciseService(SpecialExerciseDao dao) {
        super(dao);
        this.specialExerciseDao=dao;
    }

    /**
     * 添加专项练习
     */
    public void addSpecialExercise(SpecialExercise exercise){
        // Replaces an existing row with the same primary key; a null id inserts a new row.
        specialExerciseDao.insertOrReplace(exercise);
    }

    /**
     * 添加专项练习列表
     */
    public void addSpecialExerciseList(final  List<SpecialExercise> list){
        // An empty list is skipped; otherwise the loop runs in one transaction so a failure leaves
        // none of the list written.
        if (!list.isEmpty()){
            specialExerciseDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    int size = list.size();
                    for (int i=0;i<size;i++){
                        SpecialExercise record=list.get(i);
                        specialExerciseDao.insertOrReplace(record);
                    }
                }
            });
        }
    }

    /**
     * 根据UserId查询专项练习列表
     */
    public List<SpecialExercise> selectSpecialExerciseList(String userId){
        // Returns every exercise of the user, or an empty list.
        List<SpecialExercise> exercises = specialExerciseDao.queryBuilder().where(SpecialExerciseDao.Properties.UserID.eq(userId)).list();
        return exercises;
    }


    /**
     * 根据examId查询
     */
    public SpecialExercise selectSpecialExerciseById(String examId){
        // Matches exam id without a user id. The result is null when nothing is found, and
        // unique() throws when several rows share the exam id.
        SpecialExercise specialExercise = specialExerciseDao.queryBuilder().where(SpecialExerciseDao.Properties.ExamId.eq(examId)).unique();
        return specialExercise;
    }

    /**
     * 更新专项练习
     */
    public void updateSpecialExercise(SpecialExercise specialExercise){
        // update() uses the exercise's primary key to find the row.
        specialExerciseDao.update(specialExercise);
    }


    /**
     * 删除所有专项练习
     */
    public void deleteSpecialExerciseAll(){
        // Removes the exercises of all users.
        specialExerciseDao.deleteAll();
    }
}
