/*
 * Keeps per-user, per-course play records through the greenDAO PlayRecordDao. addPlayRecord calls
 * selectPlayReocrdById to decide between insert and update. The two updateUploadStatus overloads
 * bypass the dao and run raw SQL on tb_play_record, so those table and column names must match the
 * dao's schema. Note that selectPlayReocrdById takes the user id first and the course id second.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.PlayRecordDao;
import cn.net.norsaza.comm.db.entity.PlayRecord;

import java.util.List;


/**
 * Service over the play record table, one row per user and course id.
 */
public class PlayRecordService extends BaseService {

    private PlayRecordDao playRecordDao;

    public PlayRecordService(PlayRecordDao dao) {
        super(dao);
        this.playRecordDao=dao;
    }

    /**
     * 添加播放记录
     */
    public void addPlayRecord(PlayRecord record){
        // Upsert keyed on user id and course id; an existing row for the user and course is
        // overwritten under its old key.
        PlayRecord existing = selectPlayReocrdById(record.getUserID(), record.getCourseID());
        if (existing == null) {
            playRecordDao.insert(record);
        }else {
            record.setId(existing.getId());
            playRecordDao.update(record);
        }
    }

    /**
     * 根据UserId查询播放记录
     */
    public List<PlayRecord> selectPlayRecordList(String userId){
        List<PlayRecord> playRecords = playRecordDao.queryBuilder().where(PlayRecordDao.Properties.UserID.eq(userId)).list();
        return playRecords;
    }

    /**
     * 根据CourseID查询播放记录
     */
    public PlayRecord selectPlayReocrdById(String userId,String courseId){
        // unique() throws if a user has more than one row for the same course, which would also
        // make addPlayRecord fail.
        PlayRecord playRecord = playRecordDao.queryBuilder().where(PlayRecordDao.Properties.UserID.eq(userId),PlayRecordDao.Properties.CourseID.eq(courseId)).unique();
        return playRecord;
    }


    /**
     * 更新播放记录
     */
    public void  updatePlayRecord(PlayRecord playRecord){
        playRecordDao.update(playRecord);
    }

    /**
     * 删除所有播放记录
     */
    public void deleteAllPlayReocrd(){
        playRecordDao.deleteAll();
    }


    /**
     * 根据CourseID删除
     */
    public void deletePlayReocrdById(String courseId){
        // Deletes this course's rows for every user, since no user id is part of the condition.
        playRecordDao.queryBuilder().where(PlayRecordDao.Properties.CourseID.eq(courseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase(){
        // Closes the database behind the dao itself, not only this table.
        playRecordDao.getDatabase().close();
    }

    /**
     * 根据课程id更新是否上传状态
     */
    public void updateUploadStatus(boolean isPush,String courseId,String userId){
        // The bound values fill the three placeholders in order: is_push, then course_id, then
        // user_id. PlayRecord objects already loaded in memory keep their old flag.
        playRecordDao.getDatabase().execSQL("update tb_play_record set is_push=? where course_id=? and user_id=?",new Object[]{isPush,courseId,userId});
    }

    /**
     * 根据用户id更新是否上传状态
     */
    public void updateUploadStatus(boolean isPush,String userId){
        // Sets the flag on every course row of the user at once.
        playRecordDao.getDatabase().execSQL("update tb_play_record set is_push=? where  user_id=?",new Object[]{isPush,userId});
    }
}
