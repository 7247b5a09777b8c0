/*
 * Stores exam answer records through the greenDAO ExamRecordDao, with plain writes, upserts,
 * queries and deletes. The three addExamRecordEvalate* methods first call the matching select
 * method for a key pair (exam type, tollgate id or series directory id, each with the user id).
 * They then insert, or copy the found id and update. Those select methods use unique(), which
 * returns null for no row and throws when several rows match, so each key pair must map to at most
 * one row. The constructor keeps the dao both in BaseService and in a field here.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.ExamRecordDao;
import cn.net.norsaza.comm.db.entity.ExamRecord;

import java.util.List;


public class ExamReocrdService extends BaseService {

    ExamRecordDao examRecordDao;

    public ExamReocrdService(ExamRecordDao dao) {
        super(dao);
        this.examRecordDao=dao;
    }

    /**
     * 添加试题记录
     */
    public void addExamRecord(ExamRecord record){
        // insertOrReplace replaces a row that has the same primary key; a record whose id is null
        // gets a new row.
        examRecordDao.insertOrReplace(record);
    }

    /**
     * 按考试类型创建或更新作答记录
     */
    public void addExamRecordEvalate(ExamRecord record) {

        // Upsert keyed on exam type and user id: this user's row of that type is overwritten with
        // this record's fields under the old primary key; other users' rows stay.
        ExamRecord existing = selectExamRecordByType(record.getExamType(), record.getUserID());
        // A null result means this user has no row of this exam type yet, so a fresh row is
        // inserted with whatever id the record carries.
        if (existing == null){
            examRecordDao.insert(record);
        }else {
            record.setId(existing.getId());
            examRecordDao.update(record);
        }
    }

    /**
     * 创建关卡试题的作答记录
     */
    public void addExamRecordEvalateByTolgate(ExamRecord record){
        // Same upsert pattern as above, keyed on tollgate id and user id.
        ExamRecord existing = selectExamRecordBTollgateId(record.getTollgateId(), record.getUserID());
        // If more than one row shares this tollgate id and user id, the lookup throws before any
        // write happens.
        if (existing == null){
            examRecordDao.insert(record);
        }else {
            record.setId(existing.getId());
            examRecordDao.update(record);
        }
    }

    /**
     * 创建系列课程目录试题的作答记录
     */
    public void addExamRecordEvalateBySeriesDirId(ExamRecord record){
        // Same upsert pattern, keyed on series directory id and user id; each user keeps their
        // own row.
        ExamRecord existing = selectExamRecordBySeriesDirId(record.getSeriesDirId(), record.getUserID());
        if (existing == null){
            examRecordDao.insert(record);
        }else {
            record.setId(existing.getId());
            examRecordDao.update(record);
        }
    }

    /**
     * 批量添加试题记录
     */
    public void addExamRecordList(final List<ExamRecord> records){
        // An empty list skips opening a transaction.
        if (!records.isEmpty()){
            // All writes run in one transaction, so a failure part way rolls back every record of
            // the batch.
            examRecordDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    int size = records.size();
                    for (int i=0;i<size;i++){
                        ExamRecord record=records.get(i);
                        examRecordDao.insertOrReplace(record);
                    }
                }
            });
        }
    }

    /**
     * 根据考试ID查询
     */
    public ExamRecord selectExamRecordById(String examId){
        // Matches on exam id alone across all users; if two users hold records for the same exam
        // id, unique() throws.
        ExamRecord record = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.ExamID.eq(examId)).unique();
        return record;
    }

    /**
     * 根据系列课程目录ID
     */
    public ExamRecord selectExamRecordBySeriesDirId(String seriesDirId,String userId){
        ExamRecord record = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.SeriesDirId.eq(seriesDirId),ExamRecordDao.Properties.UserID.eq(userId)).unique();
        return record;
    }
    /**
     * 根据关卡id
     */
    public ExamRecord selectExamRecordBTollgateId(String tollgateId,String userId){
        ExamRecord record = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.TollgateId.eq(tollgateId),ExamRecordDao.Properties.UserID.eq(userId)).unique();
        return record;
    }

    /**
     * 根据考试类型查询考试记录
     */
    public ExamRecord selectExamRecordByType(String type,String userId){
        ExamRecord record = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.ExamType.eq(type),ExamRecordDao.Properties.UserID.eq(userId)).unique();
        return record;
    }

    /**
     * 根据考试类型查询考试记录
     */
    public List<ExamRecord> selectExamRecordListByType(String type,String userId){
        // Same filter as selectExamRecordByType, but it returns every matching row (empty list
        // when none) instead of requiring one.
        List<ExamRecord> records = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.ExamType.eq(type), ExamRecordDao.Properties.UserID.eq(userId)).list();
        return records;
    }

    /**
     * 查询考试记录
     */
    public List<ExamRecord> selectExamRecord(String userId){
        List<ExamRecord> records = examRecordDao.queryBuilder().where(ExamRecordDao.Properties.UserID.eq(userId)).list();
        return records;
    }

    /**
     * 更新考试记录
     */
    public void  updateExamReocrd(ExamRecord record){
        // update() finds the row by the record's primary key, so the id must already be set, for
        // example by one of the select methods.
        examRecordDao.update(record);
    }



    /**
     * 删除所有记录
     */
    public void deleteExamRecordAll(){
        // Removes every user's rows, not only the current user's.
        examRecordDao.deleteAll();
    }

    /**
     * 根据考试ID删除
     */
    public void deleteExamRecordById(String examId,String userId){
        // The delete runs as SQL on exam id and user id; entities already loaded into the
        // session's cache are left attached and are not refreshed.
        examRecordDao.queryBuilder().where(ExamRecordDao.Properties.ExamID.eq(examId),ExamRecordDao.Properties.UserID.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 查询列表
     */
    public List<ExamRecord> selectExamRecordList(){
        // Returns all rows of all users, unfiltered.
        return examRecordDao.queryBuilder().list();
    }


}
