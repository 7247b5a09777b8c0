/*
 * Keeps one series-course home list per user in tb_serize_home_list through the greenDAO
 * SerizeHomeListDao. addSerizeList uses the BaseService helpers isExistByField and
 * selectPrimarykeyId with a literal table name and the dao's user id column. It then inserts, or
 * copies the found key and updates that row.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.SerizeHomeListDao;
import cn.net.norsaza.comm.db.entity.SerizeHomeList;

import java.util.List;


public class SerizeHomeService extends BaseService {

    SerizeHomeListDao serizeHomeListDao;

    public SerizeHomeService(SerizeHomeListDao dao) {
        super(dao);
        this.serizeHomeListDao=dao;
    }

    /**
     * 添加系列课程信息
     */
    public void addSerizeList(SerizeHomeList serizeHomeList) {

        // The table name is a literal string, while the column name comes from the dao property;
        // both must refer to the same table.
        if (!isExistByField("tb_serize_home_list",SerizeHomeListDao.Properties.UserID.columnName,serizeHomeList.getUserID())){
            serizeHomeListDao.insert(serizeHomeList);
        }else {
            long primarykeyId = selectPrimarykeyId("tb_serize_home_list", SerizeHomeListDao.Properties.UserID.columnName, serizeHomeList.getUserID());
            // update() finds the row by primary key, so the stored key must be copied on before
            // the row is overwritten.
            serizeHomeList.setId(primarykeyId);
            serizeHomeListDao.update(serizeHomeList);
        }
    }

    /**
     * 根据UserId查询系列课程信息
     */
    public SerizeHomeList selectSerizeList(String userId){
        // unique() throws if this user has more than one row.
        SerizeHomeList serizeHomeList = serizeHomeListDao.queryBuilder().where(SerizeHomeListDao.Properties.UserID.eq(userId)).unique();
        return serizeHomeList;
    }

    /**
     * 更新系列课程信息列表
     */
    public void updateSerizeList(SerizeHomeList serizeHomeList){
        serizeHomeListDao.update(serizeHomeList);
    }

    /**
     * 删除所有系列课程信息
     */
    public  void deleteSerizeListAll(){
        serizeHomeListDao.deleteAll();
    }

    /**
     * 查询系列课程信息列表
     */
    public List<SerizeHomeList> selectSerizeList(){
        // Returns the rows of all users.
        List<SerizeHomeList> serizeHomeLists = serizeHomeListDao.queryBuilder().list();
        return serizeHomeLists;
    }
}
