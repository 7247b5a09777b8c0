/*
 * Stores special-exercise menu entries through the greenDAO SpecialExerciseMenuDao. It writes them
 * one at a time or in a single transaction for a list, in both cases with insertOrReplace. It
 * reads them back filtered by user id and updates or clears them.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.SpecialExerciseDao;
import cn.net.norsaza.comm.db.dao.SpecialExerciseMenuDao;
import cn.net.norsaza.comm.db.entity.SpecialExerciseMenu;

import java.util.List;


public class SpecialExerciseMenuService extends BaseService {

    SpecialExerciseMenuDao specialExerciseMenuDao;
    public SpecialExerciseMenuService(SpecialExerciseMenuDao dao) {
        super(dao);
        this.specialExerciseMenuDao=dao;
    }

    /**
     * 添加专项练习中间目录
     */
    public void addSpecialExerciseMenu(SpecialExerciseMenu menu){
        // A row with the same primary key is replaced; a null id makes a new row.
        specialExerciseMenuDao.insertOrReplace(menu);
    }

    /**
     * 添加专项练习中间目录的列表
     */
    public void addSpecialExerciseMenuList(final  List<SpecialExerciseMenu> list){
        // An empty list opens no transaction; otherwise every entry is written in one transaction
        // that rolls back as a whole on failure.
        if (!list.isEmpty()){
            specialExerciseMenuDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    int size = list.size();
                    for (int i=0;i<size;i++){
                        SpecialExerciseMenu menu=list.get(i);
                        specialExerciseMenuDao.insertOrReplace(menu);
                    }
                }
            });
        }
    }

    /**
     * 根据UserId查询专项练习中间目录列表
     */
    public List<SpecialExerciseMenu> selectSpecialExerciseMenuList(String userId){
        // Filters on the dao's UserId property and returns an empty list when nothing matches.
        List<SpecialExerciseMenu> exercises = specialExerciseMenuDao.queryBuilder().where(SpecialExerciseMenuDao.Properties.UserId.eq(userId)).list();
        return exercises;
    }

    /**
     * 更新专项练习中间目录
     */
    public void updateSpecialExerciseMenu(SpecialExerciseMenu menu){
        // The row is located by the menu's primary key, so the id must be set.
        specialExerciseMenuDao.update(menu);
    }


    /**
     * 删除所有专项练习中间目录
     */
    public void deleteExerciseMenueAll(){
        // Clears the entries of all users.
        specialExerciseMenuDao.deleteAll();
    }
}
