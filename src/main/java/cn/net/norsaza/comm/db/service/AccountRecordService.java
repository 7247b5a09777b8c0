/*
 * Wraps the AccountRecord greenDAO DAO with insert-if-absent, list, keyword search, update and
 * delete-all operations on tb_account_record. The constructor hands the same DAO to BaseService,
 * whose isExistByField check guards inserts.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.AccountRecordDao;
import cn.net.norsaza.comm.db.entity.AccountRecord;

import java.util.List;

public class AccountRecordService extends BaseService {
	
	private AccountRecordDao accountRecordDao;
	public AccountRecordService(AccountRecordDao dao) {
		super(dao);
		accountRecordDao=dao; 
	}
	
    /**
     * 新增
     * @param accountRecord
     */
	public void addAccountRecord(AccountRecord accountRecord) {
		// Inserts only when isExistByField returns false for the AccountNum column with this
		// record's number, so a record whose number is already stored is dropped rather than
		// replacing the old one.
		if(!isExistByField("tb_account_record",
				AccountRecordDao.Properties.AccountNum.columnName,
				accountRecord.getAccountNum())){
			accountRecordDao.insertOrReplace(accountRecord);
		}
	}

	/**
	 * 查询所有
	 * @return
	 */
	public List<AccountRecord> selectAccountReocrdAll(){
		return accountRecordDao
				.queryBuilder()
				.list();
	}
	
	/**
	 * 模糊查询
	 * @param keyWord
	 * @return
	 */
	 public List<AccountRecord>  selectAccountRecordListByLike(String keyWord){
		 
			// Matches account numbers containing keyWord anywhere, so "12" matches "A120". The
			// newest CreateTime comes first.
			return accountRecordDao
					.queryBuilder()
					.where(AccountRecordDao.Properties.AccountNum.like("%"+keyWord+"%"))
					 .orderDesc(AccountRecordDao.Properties.CreateTime)
					.list();
			
	}
	
	/**
	 * 更新
	 */
	public void updateAccountReocrd(AccountRecord accountRecord){
		accountRecordDao.update(accountRecord);
	}

	public void deleteAccountRecordAll(){
		accountRecordDao.deleteAll();
	}
}
