/*
 * Keeps role-permission rows. addList batches insertOrReplace in one transaction. The finders
 * return only rows whose Priv and IsValid are both "1": findAllData returns all of them ordered by
 * OpId, and findData returns a filtered, paged slice. The remaining methods delete by operation
 * id, wipe the table or close the DAO's database.
 */
package cn.net.norsaza.comm.db.service;

import android.text.TextUtils;

import cn.net.norsaza.comm.db.dao.CustomerRolePrivDao;
import cn.net.norsaza.comm.db.entity.CustomerRolePriv;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class CustomerRolePrivService extends BaseService {

	CustomerRolePrivDao customerRolePrivDao;
	public CustomerRolePrivService(CustomerRolePrivDao dao) {
		super(dao);
		customerRolePrivDao=dao;
	}

	public void addList(final List<CustomerRolePriv>  customerRolePrivs){
		if (!customerRolePrivs.isEmpty()) {
			customerRolePrivDao.getSession().runInTx(new Runnable() {
				@Override
				public void run() {
					int size=customerRolePrivs.size();
					for(int i=0;i<size;i++){
						customerRolePrivDao.insertOrReplace(customerRolePrivs.get(i));
					}
				}
			});
		}
	}

	public List<CustomerRolePriv> findAllData(){
		List<CustomerRolePriv> data=customerRolePrivDao
				.queryBuilder()
				.where(CustomerRolePrivDao.Properties.Priv.eq("1"),CustomerRolePrivDao.Properties.IsValid.eq("1"))
				.orderAsc(CustomerRolePrivDao.Properties.OpId)
				.list();
		return data;
	}

	/**
	 * 查询数据
	 * @param r_u_id 角色id
	 * @param op_ID 权限id
	 * @param page 页码
	 * @param limit 一页多少数据
	 * @return
	 */
	public List<CustomerRolePriv> findData(String r_u_id,String op_ID,int page,int limit){
		// Out-of-range paging is normalised: a page of zero or less becomes 1, and a limit of zero
		// or less becomes 10. For example, page 3 with limit 10 gives offset (3-1)*10 = 20.
		if(page<=0){
			page=1;
		}
		if(limit<=0){
			limit=10;
		}
		int offset=(page-1)*limit;
		List<CustomerRolePriv> data=null;
		
		// Optional filters are collected only for non-empty arguments. The switch then passes the
		// two fixed conditions plus 0, 1 or 2 of these filters to where. At most two filters can
		// be added, so every branch assigns data.
		List<WhereCondition> list =new ArrayList<WhereCondition>();
		if(!TextUtils.isEmpty(r_u_id)){
			list.add(CustomerRolePrivDao.Properties.RoleId.eq(r_u_id));
		}
		if(!TextUtils.isEmpty(op_ID)){
			// in with a single string matches exactly that one OpId value.
			list.add(CustomerRolePrivDao.Properties.OpId.in(op_ID));
		}
		switch (list.size()) {
		case 0:
			data=customerRolePrivDao
			.queryBuilder()
			.where(CustomerRolePrivDao.Properties.Priv.eq("1"),CustomerRolePrivDao.Properties.IsValid.eq("1"))
			.offset(offset).limit(limit)
			.list();
			break;
		case 1:
			data=customerRolePrivDao
			.queryBuilder()
			.where(CustomerRolePrivDao.Properties.Priv.eq("1"),CustomerRolePrivDao.Properties.IsValid.eq("1"),list.get(0))
			.offset(offset).limit(limit)
			.list();
			break;
		case 2:
			data=customerRolePrivDao
			.queryBuilder()
			.where(CustomerRolePrivDao.Properties.Priv.eq("1"),CustomerRolePrivDao.Properties.IsValid.eq("1"),list.get(0),list.get(1))
			.offset(offset).limit(limit)
			.list();
			break;
		}
		return data;
	}
	
	public void delByOpId(String op_ID){
		customerRolePrivDao.queryBuilder().where(CustomerRolePrivDao.Properties.OpId.eq(op_ID)).buildDelete().executeDeleteWithoutDetachingEntities();
	}
	
	public void clearData(){
		customerRolePrivDao.deleteAll();
	}
	public void closeDataBase(){
		customerRolePrivDao.getDatabase().close();
	}
}
