/*
 * Caches course details per customer and course through greenDAO. It offers single or batched
 * insertOrReplace writes, lookups by customer and course, a per-customer list, delete by course,
 * and update by key.
 */
package cn.net.norsaza.comm.db.service;

import cn.net.norsaza.comm.db.dao.CourseDetialInfoDao;
import cn.net.norsaza.comm.db.entity.CourseDetialInfo;

import java.util.List;

/**
 * 课程对象dao操作类，加入数据库换成策略
 */
public class CourseDetialInfoService  extends BaseService {

    private CourseDetialInfoDao courseDetialInfoDao;

    public CourseDetialInfoService(CourseDetialInfoDao dao) {
        super(dao);
        courseDetialInfoDao = dao;
    }

    public void inseartCourseDetialInfo(CourseDetialInfo courseDetialInfo) {
        courseDetialInfoDao.insertOrReplace(courseDetialInfo);
    }

    /**
     * An empty list skips opening a transaction. Otherwise all rows are written inside one
     * runInTx, so they commit together and a failure rolls back the whole batch. A row with an
     * existing primary key is replaced.
     */
    public void inseartCourseDetialInfoList(final List<CourseDetialInfo> courseDetialInfos) {
        if (!courseDetialInfos.isEmpty()) {
            courseDetialInfoDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    int size = courseDetialInfos.size();
                    for (int i = 0; i < size; i++) {
                        courseDetialInfoDao.insertOrReplace(courseDetialInfos.get(i));
                    }
                }
            });
        }
    }

    /**
     * 根据用户id及课程id查询当前课程所有信息
     * @param userId
     * @param courseId
     * @return
     */
    public CourseDetialInfo selectCourseDetialInfoByCourseId(String userId, String courseId) {
        // If either id is null, the method returns null without querying. unique() also yields
        // null when no row matches, and throws when several rows share this customer and course
        // pair.
        if (userId != null && courseId != null) {
            return courseDetialInfoDao.queryBuilder().where(CourseDetialInfoDao.Properties.CustomerId.eq(userId), CourseDetialInfoDao.Properties.CourseId.eq(courseId)).unique();
        }
        return null;
    }

    /**
     * 根据用户id获取用户的所有课程
     * @param userId
     * @return
     */
    public List<CourseDetialInfo> selectCourseDetialInfoList(String userId) {
        return courseDetialInfoDao.queryBuilder().where(CourseDetialInfoDao.Properties.CustomerId.eq(userId)).list();
    }

    /**
     * 删除当前id
     * @param courseId
     */
    public void deleteCourseDetialInfoByCourseId(String courseId) {
        // Deletes every row with this course id, for all customers, directly in SQL. Entities
        // already loaded stay in the DAO's identity scope.
        courseDetialInfoDao.queryBuilder().where(CourseDetialInfoDao.Properties.CourseId.eq(courseId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 更新当前课程
     * @param courseDetialInfo
     */
    public void updateCourseDetialInfo(CourseDetialInfo courseDetialInfo) {
        courseDetialInfoDao.update(courseDetialInfo);
    }
}
