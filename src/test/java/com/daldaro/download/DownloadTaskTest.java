/*
 * Tests DownloadTask by running it on the test thread against the test backend's file server. Each
 * task saves into the user's "1001/downed" folder and keeps its row through a DownloadDao on a
 * local "download.db". task() builds a task for video 501 whose listener appends event names to
 * events. Each test runs it and then checks the file bytes, status, percent, events and stored
 * row. The resume test writes a partial file and a paused row first, then rebuilds the task from
 * that row.
 */
package com.daldaro.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * A course video downloads from the server into the user's folder with its one-byte header, its
 * row kept in the download table; a paused download resumes where it stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadTaskTest {

    /**
     * Byte length of the served video; the saved file is one byte longer because of the header.
     */
    private static final int VIDEO_SIZE = 4497;

    /**
     * Event names in the order the listener received them; onDownloading adds nothing, so the list
     * stays short.
     */
    private final List<String> events = new ArrayList<>();
    private DownloadDao dao;
    private File dir;

    @Before
    public void setUp() {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "download.db").getWritableDb()).newSession().getDownloadDao();
        // Not created here; the resume test makes it with mkdirs before writing into it.
        dir = new File(app.getFilesDir(), "1001/downed");
    }

    private DownloadTask task() {
        DownloadTask task = new DownloadTask();
        task.setId("v501");
        // The server port comes from the norsaza.server.port system property.
        task.setUrl("http://127.0.0.1:" + System.getProperty("norsaza.server.port") + "/files/video/501_sd.mp4");
        // The directory path ends with a separator, the same form the resume test stores in its
        // row.
        task.setSaveDirPath(dir.getAbsolutePath() + File.separator);
        task.setFileName("v501.ag");
        // A single zero byte is written before the video and checked as the file's first byte.
        task.setHeader(new byte[]{0});
        task.setHttpClient(new OkHttpClient());
        task.setDownloadDao(dao);
        task.setDownload(true);
        task.addDownloadListener(new DownloadTaskListener() {
            @Override
            public void onPrepare(DownloadTask t) {
                events.add("prepare");
            }

            @Override
            public void onStart(DownloadTask t) {
                events.add("start");
            }

            @Override
            public void onDownloading(DownloadTask t) {
            }

            @Override
            public void onCancel(DownloadTask t) {
                events.add("cancel");
            }

            @Override
            public void onError(DownloadTask t, int errorCode) {
                events.add("error " + errorCode);
            }

            @Override
            public void onCompleted(DownloadTask t) {
                events.add("completed");
            }

            @Override
            public void onPause(DownloadTask t) {
                events.add("pause");
            }
        });
        return task;
    }

    /**
     * Downloads a full reference copy into dir/ref with no DAO, giving the expected bytes, header
     * included, for the resume test.
     */
    private byte[] fullFile() throws IOException {
        DownloadTask reference = task();
        reference.setSaveDirPath(new File(dir, "ref").getAbsolutePath() + File.separator);
        reference.setDownloadDao(null);
        reference.run();
        return Files.readAllBytes(new File(dir, "ref/v501.ag").toPath());
    }

    @Test
    public void downloadsTheVideoWithItsHeaderAndStoresTheRow() throws Exception {
        DownloadTask task = task();

        task.run();

        File file = new File(dir, "v501.ag");
        // 4497 video bytes plus the 1-byte header give 4498.
        assertEquals(VIDEO_SIZE + 1, file.length());
        assertEquals(0, Files.readAllBytes(file.toPath())[0]);
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, task.getDownloadStatus());
        assertEquals(100f, task.getPercent(), 0.001f);
        // Only start and completed are recorded on this path, in that order; no prepare event
        // appears.
        assertEquals("[start, completed]", events.toString());
        DownloadDBEntity row = dao.load("v501");
        assertEquals(Integer.valueOf(DownloadStatus.DOWNLOAD_STATUS_COMPLETED), row.getDownloadStatus());
        // The stored completed size counts video bytes only, without the header.
        assertEquals(Long.valueOf(VIDEO_SIZE), row.getCompletedSize());
    }

    @Test
    public void aStoredPartialDownloadResumesFromTheByteItReached() throws Exception {
        byte[] full = fullFile();
        dir.mkdirs();
        // 1001 bytes: the zero header, then 1000 video bytes filled with 7 so the test can see
        // they are left untouched.
        byte[] kept = new byte[1001];
        Arrays.fill(kept, 1, 1001, (byte) 7);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "v501.ag"))) {
            out.write(kept);
        }
        // The paused row records 1000 completed bytes, so the download should continue from video
        // byte 1000, which is file offset 1001.
        dao.insertOrReplace(new DownloadDBEntity("v501", (long) VIDEO_SIZE, 1000L, task().getUrl(),
                dir.getAbsolutePath() + File.separator, "v501.ag", DownloadStatus.DOWNLOAD_STATUS_PAUSE));
        // The task is rebuilt from the stored row; the HTTP client and download flag are set as in
        // task().
        DownloadTask task = DownloadTask.parse(dao.load("v501"));
        task.setHttpClient(new OkHttpClient());
        task.setDownload(true);
        // Moved from the stored PAUSE to PREPARE before running.
        task.setDownloadStatus(DownloadStatus.DOWNLOAD_STATUS_PREPARE);

        task.run();

        byte[] resumed = Files.readAllBytes(new File(dir, "v501.ag").toPath());
        // The resumed file has the reference length, keeps its first 1001 bytes, and matches the
        // reference from offset 1001 on.
        assertEquals(full.length, resumed.length);
        assertArrayEquals(kept, Arrays.copyOf(resumed, 1001));
        assertArrayEquals(Arrays.copyOfRange(full, 1001, full.length), Arrays.copyOfRange(resumed, 1001, resumed.length));
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_COMPLETED, task.getDownloadStatus());
    }

    @Test
    public void aMissingFileEndsInErrorAndCancelDeletesTheFile() throws Exception {
        DownloadTask task = task();
        // Points at a file the server does not have.
        task.setUrl("http://127.0.0.1:" + System.getProperty("norsaza.server.port") + "/files/video/none.mp4");

        task.run();

        assertEquals(DownloadStatus.DOWNLOAD_STATUS_ERROR, task.getDownloadStatus());
        // A missing file is reported to the listener as an IO error.
        assertTrue(events.contains("error " + DownloadTaskListener.DOWNLOAD_ERROR_IO_ERROR));
        // Cancelling after the error removes the file and sets the status to CANCEL.
        task.cancel();
        assertFalse(new File(dir, "v501.ag").exists());
        assertEquals(DownloadStatus.DOWNLOAD_STATUS_CANCEL, task.getDownloadStatus());
    }
}
