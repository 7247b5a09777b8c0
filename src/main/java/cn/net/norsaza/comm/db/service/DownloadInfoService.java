/*
 * Tracks courseware downloads per user in tb_download_info through greenDAO. Writes are either
 * single, guarded by courseware id, or a transactional batch guarded by course, source type and
 * user. Reads filter by user, file id, status and subject, with status 5 marking a finished
 * download. Several queries append raw GROUP BY text to the where clause to get one row per
 * subject, section or course, and selectDownloadInfoBySubjectId stitches these into a
 * section-to-file tree.
 */
package cn.net.norsaza.comm.db.service;

import android.text.TextUtils;

import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 下载信息dao操作类
 */
public class DownloadInfoService extends BaseService {

    private DownloadInfoDao downloadInfoDao;

    public DownloadInfoService(DownloadInfoDao dao) {
        super(dao);
        downloadInfoDao = dao;
    }

    public void addDownloadInfo(DownloadInfo downloadInfo) {
        downloadInfoDao.insertOrReplace(downloadInfo);
    }
    /**
     * Inserts only when isExistByField returns false for this CoursewareID. Plain insert is used,
     * so a clash on the primary key raises an exception instead of replacing the row.
     */
    public void addDownloadInfoByCourseWare(DownloadInfo downloadInfo) {
        if (!isExistByField("tb_download_info",
                DownloadInfoDao.Properties.CoursewareID.columnName,
                downloadInfo.getCoursewareID())) {
            downloadInfoDao.insert(downloadInfo);
        }
    }

    /**
     * The whole loop runs in one transaction. An entry is written only if no row yet has the same
     * CourseID, SourceType and UserID and its video path is non-empty. For example, an entry whose
     * getVideoPath() is null or "" is skipped even when no matching row exists.
     */
    public void addDownloadInfoList(final List<DownloadInfo> downloadInfos) {
        if (!downloadInfos.isEmpty()) {
            downloadInfoDao.getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < downloadInfos.size(); i++) {
                        if (!isExistByField("tb_download_info",
                                DownloadInfoDao.Properties.CourseID.columnName,
                                DownloadInfoDao.Properties.SourceType.columnName,
                                DownloadInfoDao.Properties.UserID.columnName,
                                downloadInfos.get(i).getCourseID(),
                                downloadInfos.get(i).getSourceType(),
                                downloadInfos.get(i).getUserID())) {
                            if(!TextUtils.isEmpty(downloadInfos.get(i).getVideoPath())){
                                downloadInfoDao.insertOrReplace(downloadInfos.get(i));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 根据用户id查询
     *
     * @param userId
     * @return
     */
    public List<DownloadInfo> searchDownloadInfoListByUseId(String userId) {
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId)).list();
    }

    /**
     * 查询当前课件是否有记录
     *
     * @param userId       用户id
     * @param videoFileId  课件id
     * @param downloadType 课件来源类型
     * @return
     */
    public DownloadInfo searchDownloadInfoById(String userId, String videoFileId, String downloadType) {
        // unique() returns null when no row matches and throws if several rows share this user,
        // file id and source type. The two-argument overload below drops the source type, so a
        // file stored under two source types makes that overload throw.
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.VideoFileId.eq(videoFileId), DownloadInfoDao.Properties.SourceType.eq(downloadType)).unique();
    }

    /**
     * 查询当前课件是否有记录
     *
     * @param userId      用户id
     * @param videoFileId 课件id
     * @return
     */
    public DownloadInfo searchDownloadInfoById(String userId, String videoFileId) {
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.VideoFileId.eq(videoFileId)).unique();
    }


    /**
     * 查询所有下载记录
     *
     * @return
     */
    public List<DownloadInfo> selectDownloadInfoAll() {
        return downloadInfoDao.queryBuilder().list();
    }

    /**
     * 查询用户下载状态不是下载完成（5）的记录
     *
     * @param userId
     * @return
     */
    public List<DownloadInfo> selectDownloadInfoNotDownload(String userId) {
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.DownloadStatus.notEq(5)).list();
    }


    public List<DownloadInfo> selectDownloadInfoByStatus(int downloadStatus, String userId) {
        // The raw condition is joined with AND into the WHERE text, so the SQL ends "... AND 1
        // GROUP BY subject_id". The constant 1 keeps the clause true, and the grouping yields one
        // row per subject, with SQLite taking the other columns from one row of each group.
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.DownloadStatus.eq(downloadStatus), new WhereCondition.StringCondition("1 GROUP BY subject_id")).list();
    }


    public List<DownloadInfo> selectDownloadInfoGroup() {
        // Uses the same grouping with no filter, so it returns one row per subject across all
        // users and statuses.
        return downloadInfoDao.queryBuilder().where(new WhereCondition.StringCondition("1 GROUP BY subject_id")).list();
    }


    public List<DownloadInfo> selectDownloadInfoBySubjectId(int downloadStatus, String userId, String subjectId) {
        // First level: one row per section of this subject, for this user and status.
        List<DownloadInfo> downloadInfos = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.DownloadStatus.eq(downloadStatus), DownloadInfoDao.Properties.SubjectID.eq(subjectId), new WhereCondition.StringCondition("1 GROUP BY sections_id")).list();

        for (DownloadInfo downloadInfo : downloadInfos) {
            // Second level: for each section, one row per course in that section, again filtered
            // by user, status and subject.
            List<DownloadInfo> downloadInfosC = downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.DownloadStatus.eq(downloadStatus), DownloadInfoDao.Properties.SectionsID.eq(downloadInfo.getSectionsID()), DownloadInfoDao.Properties.SubjectID.eq(subjectId), new WhereCondition.StringCondition("1 GROUP BY course_id")).list();
            if (downloadInfosC != null) {
                List<DownloadInfo> downloadInfosCN = new ArrayList<>();
                for (int i = 0; i < downloadInfosC.size(); i++) {
                    // Third level: every row of each course with status "5", whatever
                    // downloadStatus was passed, goes into the section row's child list. A subject
                    // with 2 sections and 3 courses therefore runs 1 + 2 + 3 queries.
                    downloadInfosCN.addAll(selectDownloadInfoByCourseId(downloadInfosC.get(i).getCourseID(), "5", userId));
                }
                downloadInfo.setChildList(downloadInfosCN);
            }
        }
        return downloadInfos;
    }


    public List<DownloadInfo> selectDownloadInfoByCourseId(String courseId, String downloadStatus, String userId) {
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.CourseID.eq(courseId), DownloadInfoDao.Properties.DownloadStatus.eq(downloadStatus), DownloadInfoDao.Properties.UserID.eq(userId)).list();
    }


    /**
     * 更新下载课程的下载状态
     *
     * @param downloadInfo
     */
    public void updateDownloadInfo(DownloadInfo downloadInfo) {
        downloadInfoDao.update(downloadInfo);
    }


    public void clearData() {
        downloadInfoDao.deleteAll();
    }

    public void delDownloadInfoByFileId(String videoFileID) {
        // Removes the rows for this file id for every user and source type, without detaching
        // cached entities.
        downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.VideoFileId.eq(videoFileID)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 按照数据库主键id删除
     *
     * @param Id
     */
    public void delDownloadInfoById(String Id) {
        downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.Id.eq(Id)).buildDelete().executeDeleteWithoutDetachingEntities();
    }


    /**
     * 查询当前课件是否存在
     *
     * @param id
     * @param userId
     * @return
     */
    public DownloadInfo selectDownloadInfoById(String id, String userId) {
        return downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.Id.eq(id), DownloadInfoDao.Properties.UserID.eq(userId)).unique();
    }

    public int selectVideoInfoCountBySubjectId(String userId,String subjectId) {
        // count() returns a long, which is cast to int. Only finished (status 5) rows of this user
        // and subject are counted.
        return (int) downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.DownloadStatus.eq(5), DownloadInfoDao.Properties.UserID.eq(userId), DownloadInfoDao.Properties.SubjectID.eq(subjectId)).count();
    }

    /**
     * 查询当前用户下载完成（或未完成）的课件总数
     *
     * @return
     */
    public int selectVideoInfoCount(String userId, boolean downloadState) {
        // true counts the user's finished rows (status 5), and false counts the user's rows with
        // any other status.
        if (downloadState) {
            return (int) downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.DownloadStatus.eq(5), DownloadInfoDao.Properties.UserID.eq(userId)).count();
        } else {
            return (int) downloadInfoDao.queryBuilder().where(DownloadInfoDao.Properties.DownloadStatus.notEq(5), DownloadInfoDao.Properties.UserID.eq(userId)).count();
        }

    }
    public void closeDataBase(){
        // Closes the Database object this DAO was built on, which every other call through this
        // DAO also uses.
        downloadInfoDao.getDatabase().close();
    }
}
