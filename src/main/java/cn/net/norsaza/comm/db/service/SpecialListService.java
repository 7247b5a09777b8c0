/*
 * Keeps one special-practice home record per user in tb_special_home_list through the greenDAO
 * SpecialPracticeListDao. addSpecialList checks for the user's row with the BaseService helpers
 * isExistByField and selectPrimarykeyId. It then inserts, or writes the record under the existing
 * key.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.SpecialPracticeListDao;
import cn.net.norsaza.comm.db.entity.SpecialPracticeList;

import java.util.List;


public class SpecialListService extends BaseService {

    SpecialPracticeListDao  specialPracticeListDao;
    public SpecialListService(SpecialPracticeListDao dao) {
        super(dao);
        this.specialPracticeListDao=dao;
    }

    /**
     * 添加专项练习首页信息
     */
    public void addSpecialList(SpecialPracticeList specialList){
        // The literal table name must name the same table as the dao, because the user id column
        // name is taken from the dao.
        if (!isExistByField("tb_special_home_list", SpecialPracticeListDao.Properties.UserID.columnName,specialList.getUserID())){
            specialPracticeListDao.insert(specialList);
        }else {
            long primarykeyId = selectPrimarykeyId("tb_special_home_list", SpecialPracticeListDao.Properties.UserID.columnName, specialList.getUserID());
            // Taking the stored key makes update() overwrite the user's existing row instead of
            // missing it.
            specialList.setId(primarykeyId);
            specialPracticeListDao.update(specialList);
        }
    }

    /**
     * 根据UserId查询专项练习首页信息
     */
    public SpecialPracticeList selectSpecialList(String userId){
        // unique() throws if the user has more than one row.
        SpecialPracticeList specialList = specialPracticeListDao.queryBuilder().where(SpecialPracticeListDao.Properties.UserID.eq(userId)).unique();
        return specialList;
    }

    /**
     * 更新专项练习首页信息
     */
    public void updateSpecialList(SpecialPracticeList specialList){
        specialPracticeListDao.update(specialList);
    }

    /**
     * 删除所有专项练习首页信息
     */
    public  void deleteSpecialListAll(){
        specialPracticeListDao.deleteAll();
    }

    /**
     * 查询专项练习首页信息列表
     */
    public List<SpecialPracticeList> selectSpecialList(){
        // Returns every user's record.
        List<SpecialPracticeList> specialLists = specialPracticeListDao.queryBuilder().list();
        return specialLists;
    }
}
