package cn.net.norsaza.utils;

import android.content.Intent;
import android.net.ConnectivityManager;

import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.db.DbCore;
import cn.net.norsaza.comm.db.entity.PlayRecord;
import cn.net.norsaza.comm.db.service.PlayRecordService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.CourseTestSupport;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Play-record upload: when the device comes onto WiFi, the course play records kept on the device that were not
 * sent yet go to the server in one batch, and are then marked as sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayRecordUploadTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
        Screens.login("1001");
    }

    /** A play record as the course screen keeps it when the user leaves a video. */
    private static PlayRecord played(String courseId, boolean sent) {
        // Current and furthest play time are both 70, so either one sent as playTime reads 70. The
        // video id is "9" plus the course id, e.g. "9401".
        PlayRecord record = new PlayRecord();
        record.setUserID("1001");
        record.setCourseID(courseId);
        record.setPlayCurrentTime("70");
        record.setPlayMaxTime("70");
        record.setTypeId("1");
        record.setVideoId("9" + courseId);
        record.setIsPush(sent);
        return record;
    }

    /** Another user who plays the same course on the device keeps the first user's record. */
    @Test
    public void aSecondUsersRecordOfACourseLeavesTheFirstUsersRecord() {
        PlayRecordService records = DbServiceHolder.getPlayRecordService();
        records.addPlayRecord(played("401", false));
        PlayRecord other = played("401", false);
        other.setUserID("1002");
        records.addPlayRecord(other);
        // Records are looked up by user and course, so both users keep a record for course 401.
        assertEquals("1001", records.selectPlayReocrdById("1001", "401").getUserID());
        assertEquals("1002", records.selectPlayReocrdById("1002", "401").getUserID());
    }

    @Test
    public void onWifiTheRecordsNotSentYetGoUpInOneBatchAndAreMarkedSent() throws Exception {
        final PlayRecordService records = DbServiceHolder.getPlayRecordService();
        // 401 is already marked sent, so only 402 may go up.
        records.addPlayRecord(played("401", true));
        records.addPlayRecord(played("402", false));

        // WiFi is switched on before the broadcast, so the upload sees WiFi when the broadcast
        // arrives.
        CourseTestSupport.wifi();
        CourseTestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/batchCreate") != null);
        JSONArray sent = new JSONArray(TestBackend.lastRequest("norsaza/customer/video/play/batchCreate").str("videoPlayJson"));
        assertEquals(1, sent.length());
        assertEquals("402", sent.getJSONObject(0).getString("courseId"));
        assertEquals("70", sent.getJSONObject(0).getString("playTime"));
        AsyncWait.until(() -> {
            // Clearing the greenDAO session drops its cached entities, so each check reads the
            // isPush flags from the database.
            DbCore.getDaoSession().clear();
            for (PlayRecord record : records.selectPlayRecordList("1001")) {
                if (!record.getIsPush()) {
                    return false;
                }
            }
            return true;
        });
    }
}
