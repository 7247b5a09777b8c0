/*
 * Robolectric tests of three database services taken from DbServiceHolder: the sync settings, the
 * download rows and the saved exam answers. setUp calls CoreTestState.reset before each test, and
 * each test then writes through a service and reads the rows back. The download test checks that a
 * row whose user, course and kind are already stored adds nothing, and that sizes are summed per
 * user and per subject.
 */
package cn.net.norsaza.comm.db;

import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.entity.ExamRecord;
import cn.net.norsaza.comm.db.entity.TbManagerSync;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.db.service.ExamReocrdService;
import cn.net.norsaza.comm.db.service.TbManagerSyncService;
import cn.net.norsaza.comm.manager.DbServiceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The app's own tables under greenDAO: the sync settings that a new database starts with, and the download rows
 * the course screens store.
 */
@RunWith(RobolectricTestRunner.class)
public class DbServicesTest {

    @Before
    public void setUp() {
        CoreTestState.reset();
    }

    @Test
    public void aNewDatabaseHoldsTheDefaultSyncSettingsWhichUpdateByTableName() {
        TbManagerSyncService sync = DbServiceHolder.getTbManagerSyncService();
        TbManagerSync roles = sync.findByName("customer_role_priv");
        assertNotNull(roles);
        assertEquals(Integer.valueOf(0), roles.getSyncStatus());

        sync.udpate("customer_role_priv", "1");

        // Clearing greenDAO's session cache makes the next findByName load the row from the
        // database, so the asserts check the stored status and time rather than an entity the
        // update may have changed in memory.
        DbCore.getDaoSession().clear();
        TbManagerSync updated = sync.findByName("customer_role_priv");
        assertEquals(Integer.valueOf(1), updated.getSyncStatus());
        assertNotNull(updated.getUpdateTime());
    }

    /**
     * Every row belongs to user 1001 and has status 5; its path and file id are built from course
     * and kind, so info("501", "1", "11", 300) gets file id "5011" and a path ending in 501.1.
     */
    private static DownloadInfo info(String courseId, String sourceType, String subjectId, long size) {
        DownloadInfo info = new DownloadInfo();
        info.setUserID("1001");
        info.setCourseID(courseId);
        info.setSourceType(sourceType);
        info.setSubjectID(subjectId);
        info.setVideoPath("/sdcard/norsaza/" + courseId + "." + sourceType);
        info.setVideoFileId(courseId + sourceType);
        info.setDownloadSize(size);
        info.setDownloadStatus(5);
        return info;
    }

    @Test
    public void downloadRowsAreStoredOncePerCourseAndKindAndSummedPerSubject() {
        DownloadInfoService downloads = DbServiceHolder.getDownloadInfoService();
        downloads.addDownloadInfoList(Arrays.asList(info("501", "1", "11", 300), info("501", "2", "11", 100),
                info("502", "1", "12", 50)));
        // The same course and kind again adds nothing; another user's row doesn't count.
        DownloadInfo other = info("503", "1", "11", 7);
        other.setUserID("2002");
        // The repeated 501/1 row carries size 999, so if it were stored the subject-11 sum would
        // be 1399 instead of 400; the row for user 2002 is left out of every count for 1001.
        downloads.addDownloadInfoList(Arrays.asList(info("501", "1", "11", 999), other));

        // The three rows are 501/1, 501/2 and 502/1.
        assertEquals(3, downloads.searchDownloadInfoListByUseId("1001").size());
        // Subject 11 sums 300 + 100 = 400; the 7 bytes of user 2002's row, also in subject 11, are
        // not included.
        assertEquals(400, downloads.selectFormSum(DownloadInfoDao.TABLENAME, DownloadInfoDao.Properties.DownloadSize.columnName,
                "1001", "11"));
        // With a null subject the sum covers all of user 1001's subjects: 400 + 50 = 450.
        assertEquals(450, downloads.selectFormSum(DownloadInfoDao.TABLENAME, DownloadInfoDao.Properties.DownloadSize.columnName,
                "1001", null));
    }

    @Test
    public void answersSavedByExamTypeAreKeptPerUser() {
        ExamReocrdService exams = DbServiceHolder.getExamRecordService();
        // Both users save under exam type 6, and each reads back its own JSON, which shows that
        // one user's save does not replace the other's.
        for (String user : new String[]{"1001", "2002"}) {
            ExamRecord record = new ExamRecord();
            record.setExamType("6");
            record.setUserID(user);
            record.setExamInfo("{\"user\":\"" + user + "\"}");
            exams.addExamRecordEvalate(record);
        }

        assertEquals("{\"user\":\"1001\"}", exams.selectExamRecordListByType("6", "1001").get(0).getExamInfo());
        assertEquals("{\"user\":\"2002\"}", exams.selectExamRecordByType("6", "2002").getExamInfo());
    }
}
