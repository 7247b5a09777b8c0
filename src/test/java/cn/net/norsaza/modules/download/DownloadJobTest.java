/*
 * Robolectric tests that drive offline downloads end to end against the local test backend. A
 * course screen or series page starts a download, DownloadTaskManager fetches the file on its own
 * thread, and the download screens list, open and delete what was stored. Each test gets a fresh
 * backend, no leftover tasks, WiFi, free storage and user 1001 logged in. Progress is awaited by
 * polling the manager's task status or the backend's request log through AsyncWait, not by
 * watching the UI. downloadCourse supplies a finished download to the tests that need one, and
 * withText and field reach views and private state that ordinary lookups cannot.
 */
package cn.net.norsaza.modules.download;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.CourseTestSupport;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.utils.Md5Util;

import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline downloads, started on a course screen and managed on the download screens. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /**
     * Course id used both as the screen's intent extra and, through Md5Util.md5, as the key of its
     * task and database record.
     */
    private static final String COURSE = "401";
    /** The HD video of course 401 on the stand-in, plus the one header byte of a stored video. */
    private static final long STORED_SIZE = 8593 + 1;

    @Before
    public void setUp() throws Exception {
        // The backend is started before the resets and the login, and every shared piece of state
        // is rebuilt here, so no test depends on what an earlier test left behind.
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.resetDownloads();
        CourseTestSupport.wifi();
        CourseTestSupport.freeStorage();
        CourseTestSupport.videosOf(600000);
        Screens.login("1001");
    }

    /** Downloads course 401 from its course screen's download button and waits until the file is stored. */
    private static DownloadInfo downloadCourse() {
        final ClassTerminalActivity course =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course(COURSE)).setup().get();
        final TextView title = (TextView) course.findViewById(R.id.tv_course_title);
        // The download button is clicked only after the title has loaded from the backend, so the
        // click acts on a screen that already holds the course data.
        AsyncWait.until(() -> "颈椎解剖与影像".equals(title.getText().toString()));
        course.findViewById(R.id.md_download).performClick();
        assertEquals(course.getString(R.string.download_pre_tip), CourseTestSupport.lastToast());
        // The manager and the download table both key a course's download by the MD5 of its id, so
        // this one value finds the task and the record.
        final String fileId = Md5Util.md5(COURSE);
        AsyncWait.until(() -> {
            DownloadTask task = DownloadTaskManager.getInstance(course).getTask(fileId);
            // Polls until the task reaches status 5, the same status the other tests wait for
            // before they check the stored file.
            return task != null && task.getDownloadStatus() == 5;
        });
        // A record is looked up by user, file id and source type "100", the same three fields the
        // tests below set when they store records by hand.
        DownloadInfo info = DbServiceHolder.getDownloadInfoService().searchDownloadInfoById("1001", fileId, "100");
        assertNotNull(info);
        // With STORED_SIZE = 8593 + 1 the stored file must be exactly 8594 bytes long, which shows
        // the whole video was written behind its header.
        assertEquals(STORED_SIZE, new File(info.getVideoSaveUrl()).length());
        return info;
    }

    @Test
    public void downloadsACourseListsItAsDownloadedAndPlaysItOffline() {
        DownloadInfo info = downloadCourse();
        // The course's data request must name course 401 in courseIdList.
        assertEquals(COURSE, TestBackend.lastRequest("norsaza/cms/series/course/getMapList").str("courseIdList"));

        // The first visit moves the finished task to the downloaded list; the list shows it from then on.
        Robolectric.buildActivity(DownloadActivity.class).setup();
        // Only this second instance is inspected; the first build above exists only for its side
        // effect on the list.
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(0, downloads.getViewPager().getCurrentItem());
        final RecyclerView downloaded = (RecyclerView) downloads.findViewById(R.id.rv_downloaded);
        AsyncWait.until(() -> downloaded.getAdapter() != null && downloaded.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, downloaded.getVisibility());
        assertEquals(5, DbServiceHolder.getDownloadInfoService().searchDownloadInfoById("1001", info.getVideoFileId(), "100")
                .getDownloadStatus());

        // A RecyclerView under Robolectric is not laid out by a parent, so measure and layout are
        // called by hand at 1080x1920; without this pass findViewHolderForAdapterPosition(0) has
        // no bound holder to return.
        downloaded.measure(0, 0);
        downloaded.layout(0, 0, 1080, 1920);
        // One of the four courses of series 301 is downloaded.
        View row = downloaded.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1/4", ((TextView) row.findViewById(R.id.tv_total_size)).getText().toString());
        row.performClick();
        // Robolectric records a started activity instead of launching it, so the intent is read
        // from the shadow and the child screen is built from it.
        Intent child = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadedChildActivity.class.getName(), child.getComponent().getClassName());

        DownloadedChildActivity files = Robolectric.buildActivity(DownloadedChildActivity.class, child).setup().get();
        ExpandableListView list = (ExpandableListView) files.findViewById(R.id.el_download_list);
        // Child (0, 0) is read only after group 0 is expanded, which shows the list has been
        // filled.
        AsyncWait.until(() -> list.isGroupExpanded(0));
        DownloadInfo file = (DownloadInfo) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals("颈椎解剖与影像", file.getCourseName());
        // getChildView builds a fresh row with the list as its parent, and clicking that row
        // starts the course screen for the stored file.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
        Intent play = shadowOf(files).getNextStartedActivity();
        assertEquals(ClassTerminalActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(COURSE, play.getStringExtra("courseId"));
    }

    /** 全部下载 on a series page downloads its courses; the downloaded list counts them against the series' courses. */
    @Test
    public void downloadingAllOfASeriesCountsItsCourses() {
        // The series id 303 travels in the "result" extra.
        Intent intent = new Intent(CourseTestSupport.app(), DepartmentCourseActivity.class).putExtra("result", "303");
        final DepartmentCourseActivity series = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup().get();
        AsyncWait.until(() -> Screens.shows(series, "骨盆骨折的早期处理"));
        Screens.text(series, "全部下载").performClick();
        List<TextView> confirm = Screens.texts(series.getWindow().getDecorView(), "全部下载");
        // Screens.texts returns every TextView showing 全部下载 in the decor view, and the page's own
        // button is one of them, so the list holds at least two entries.
        confirm.get(confirm.size() - 1).performClick(); // the dialog's button
        // both videos are fetched; a finished task leaves the manager (onTaskCompleted)
        AsyncWait.until(30000, () -> TestBackend.lastRequest("files/video/509_hd.mp4") != null
                && finished(series, "408") && finished(series, "409"));

        Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        AsyncWait.until(() -> Screens.shows(downloads, "创伤骨科急救"));
        // "2/2" follows the same pattern as the "1/4" of the first test: downloaded courses over
        // the series' courses.
        assertTrue(Screens.shows(downloads, "2/2"));
    }

    /**
     * A task counts as finished when the manager no longer holds it or it sits at status 5;
     * checking status 5 alone could miss a task that has already left the manager.
     */
    private static boolean finished(Context context, String courseId) {
        DownloadTask task = DownloadTaskManager.getInstance(context).getTask(Md5Util.md5(courseId));
        return task == null || task.getDownloadStatus() == 5;
    }

    /** A download that is not finished is listed on the downloading tab. */
    @Test
    public void anUnfinishedDownloadIsListedOnTheDownloadingTab() {
        downloadCourse();
        // A record at status 6 for course 402 is written straight to the database, with no task
        // started, so the downloading tab must list it from stored data alone.
        DownloadInfo paused = new DownloadInfo();
        paused.setUserID("1001");
        paused.setVideoFileId(Md5Util.md5("402"));
        paused.setSourceType("100");
        paused.setSectionsChildName("颈椎病的影像诊断");
        paused.setDownloadStatus(6);
        DbServiceHolder.getDownloadInfoService().addDownloadInfo(paused);

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView downloading = (RecyclerView) downloads.findViewById(R.id.rv_downloading);
        // The item count is read right after setup, without waiting, so the downloading list must
        // be filled during setup.
        assertTrue(downloading.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, downloading.getVisibility());
    }

    /** On mobile data, 等待wifi in a courseware's prompt lists it on the downloading tab unfetched, and WiFi fetches it. */
    @Test
    public void coursewareLeftToWaitForWifiIsListedAndFetchedOnWifi() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ClassTerminalActivity> screen =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course(COURSE)).setup();
        ClassTerminalActivity course = screen.get();
        // The courseware rows load asynchronously, so the view is fetched only once it exists and
        // holds at least one child.
        AsyncWait.until(() -> course.findViewById(R.id.rv_course_download) != null
                && ((RecyclerView) course.findViewById(R.id.rv_course_download)).getChildCount() > 0);
        RecyclerView coursewares = (RecyclerView) course.findViewById(R.id.rv_course_download);
        // the device moves to mobile data
        shadowOf((ConnectivityManager) course.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                        NetworkInfo.State.CONNECTED));
        coursewares.getChildAt(0).findViewById(R.id.rl_courseware_logo).performClick();
        // withText is used because the prompt is drawn into the screen's content view.
        withText((ViewGroup) course.findViewById(android.R.id.content), "等待wifi").performClick();
        AsyncWait.idle(300);
        // After 300 ms of idling the courseware's PDF must still be unrequested, since the user
        // chose to wait for WiFi.
        assertNull(TestBackend.lastRequest("files/doc/401.pdf"));
        // The course screen is destroyed before the download screen opens, so the new screen's
        // listing can only come from what was saved.
        screen.pause().stop().destroy();

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The downloading fragment's adapter data is read directly to check the exact count and
        // the courseware id 4011.
        List<DownloadInfo> listed = downloads.downloadingFragment.adapter.getDatas();
        assertEquals(1, listed.size());
        assertEquals("4011", listed.get(0).getCoursewareID());
        CourseTestSupport.wifi();
        // The switch back to WiFi is announced with a CONNECTIVITY_ACTION broadcast, and the
        // download screen then starts the waiting fetch.
        downloads.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        DownloadTask task = DownloadTaskManager.getInstance(downloads).getTask(Md5Util.md5("4011"));
        AsyncWait.until(() -> task.getDownloadStatus() == 5);
        // The courseware's task is keyed by the MD5 of its courseware id 4011, and its finished
        // file holds 2048 bytes.
        assertEquals(2048, new File(task.getSaveDirPath(), task.getFileName()).length());
    }

    /**
     * Reads a private field declared on BaseActivity by reflection; getDeclaredField throws
     * NoSuchFieldException if the name is absent.
     */
    private static Object field(BaseActivity activity, String name) throws Exception {
        Field field = BaseActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /** Course 401's row in the download popup of its course screen, tapped. */
    private static void tapInPopup(ClassTerminalActivity course) throws Exception {
        // The popup is held in the activity's private popupWindow field, so its list is reached
        // through field.
        ExpandableListView list = (ExpandableListView) ((PopupWindow) field(course, "popupWindow")).getContentView()
                .findViewById(R.id.expandableListView);
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.rl_child_download).performClick();
    }

    @Test
    public void aDownloadTappedInTheCoursePopupPausesAndResumesWhereItStopped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadInfo info = new DownloadInfo();
        info.setUserID("1001");
        info.setVideoFileId(Md5Util.md5(COURSE));
        info.setSourceType("100");
        info.setVideoPath(TestBackend.baseUrl() + "files/video/501_hd.mp4");
        // The record, with its video URL, is stored before the download starts.
        DbServiceHolder.getDownloadInfoService().addDownloadInfo(info);
        // the download is held on its thread after its first block until the row is tapped
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        // A dynamic proxy stands in as the listener. It acts only on the first onDownloading call
        // that reports completed bytes, and it blocks the download thread for up to 10 s at that
        // point. Every other callback returns null and does nothing.
        DownloadTaskListener hold = (DownloadTaskListener) Proxy.newProxyInstance(DownloadTaskListener.class.getClassLoader(),
                new Class<?>[]{DownloadTaskListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDownloading") && ((DownloadTask) args[0]).getCompletedSize() > 0
                            && held.getCount() > 0) {
                        held.countDown();
                        release.await(10, TimeUnit.SECONDS);
                    }
                    return null;
                });
        DownloadTaskManager.getInstance(CourseTestSupport.app()).startDownload(info, hold, true);
        // Fails unless the download reached its first block and blocked within 10 s.
        assertTrue(held.await(10, TimeUnit.SECONDS));
        DownloadTask task = DownloadTaskManager.getInstance(CourseTestSupport.app()).getTask(info.getVideoFileId());
        // Because the thread is blocked, the completed size cannot grow, so this value marks where
        // the pause will take effect.
        long stopped = task.getCompletedSize();

        ClassTerminalActivity course =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course(COURSE)).setup().get();
        // The popup is opened only after the screen has loaded dirParentList.
        AsyncWait.until(() -> field(course, "dirParentList") != null);
        course.findViewById(R.id.ll_download_course).performClick();
        tapInPopup(course);
        // The thread is released only after the row has been tapped, so the pause is already
        // requested when the download continues.
        release.countDown();
        AsyncWait.until(() -> task.getDownloadStatus() == 6);
        AsyncWait.idle(300);
        // The partial file holds the stopped bytes plus the one header byte; for example stopped =
        // 4096 gives a length of 4097.
        assertEquals(stopped + 1, new File(task.getSaveDirPath(), task.getFileName()).length());

        tapInPopup(course);
        AsyncWait.until(() -> task.getDownloadStatus() == 5);
        assertEquals(STORED_SIZE, new File(task.getSaveDirPath(), task.getFileName()).length());
        // A resume must ask the server for the rest of the file: with stopped = 4096 the range
        // header reads "bytes=4096-".
        assertEquals("bytes=" + stopped + "-", TestBackend.lastRequest("files/video/501_hd.mp4").headers.get("range"));
    }

    /** A download stored as running when the app was killed is read back after a restart, and resuming it finishes it. */
    @Test
    public void aDownloadRunningWhenTheAppWasKilledResumesAfterARestart() throws Exception {
        DownloadInfo info = new DownloadInfo();
        info.setUserID("1001");
        info.setVideoFileId(Md5Util.md5(COURSE));
        info.setSourceType("100");
        info.setVideoPath(TestBackend.baseUrl() + "files/video/501_hd.mp4");
        DownloadTaskManager before = DownloadTaskManager.getInstance(CourseTestSupport.app());
        before.startDownload(info, null, false);
        // The task is saved as downloading, the state a killed app would leave behind.
        before.getTask(info.getVideoFileId()).setDownloadStatus(2); // downloading
        before.saveTask(before.getTask(info.getVideoFileId()));

        // Shared download state is dropped as a restart would drop it, so after must read the task
        // back from what saveTask stored.
        CourseTestSupport.resetDownloads();
        DownloadTaskManager after = DownloadTaskManager.getInstance(CourseTestSupport.app());
        after.resumeTask(info.getVideoFileId());
        DownloadTask task = after.getTask(info.getVideoFileId());
        AsyncWait.until(() -> task.getDownloadStatus() == 5);
        // A video is stored behind its one-byte header, which the decoder drops again.
        assertEquals(task.getToolSize() + 1, new File(task.getSaveDirPath(), task.getFileName()).length());
    }

    @Test
    public void deletingADownloadedFileRemovesTheFileAndItsRecord() {
        DownloadInfo info = downloadCourse();
        Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadInfo stored = DbServiceHolder.getDownloadInfoService().searchDownloadInfoById("1001", info.getVideoFileId(), "100");
        Intent intent = new Intent(CourseTestSupport.app(), DownloadedChildActivity.class).putExtra("result", stored);
        DownloadedChildActivity files = Robolectric.buildActivity(DownloadedChildActivity.class, intent).setup().get();

        files.onForward(null);
        files.findViewById(R.id.tv_select_all).performClick();
        // A click lands only once the main loop turns, so the loop is idled between the select-all
        // and delete clicks.
        AsyncWait.idle(0); // ButterKnife takes one click per main-loop turn
        files.findViewById(R.id.tv_delete).performClick();
        ViewGroup content = (ViewGroup) files.findViewById(android.R.id.content);
        // The delete confirmation must appear in the content view before its delete button is
        // pressed.
        assertNotNull(withText(content, files.getString(R.string.download_confirm_delete_video)));
        withText(content, files.getString(R.string.delete)).performClick();

        // Deletion must remove both the video file on disk and its database record.
        assertFalse(new File(stored.getVideoSaveUrl()).exists());
        assertNull(DbServiceHolder.getDownloadInfoService().searchDownloadInfoById("1001", info.getVideoFileId(), "100"));
    }

    /** With no free space left, the download screen still opens; with nothing stored its space bar stays empty. */
    @Test
    public void theDownloadScreenOpensWhenTheStorageIsFull() {
        // Registers 1 << 18 = 262144 blocks for external storage with zero free and zero
        // available, so the free space computes to nothing.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 0, 0);
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // With nothing stored, the space bar reads 0.
        assertEquals(0, ((ProgressBar) downloads.findViewById(R.id.pb_download_progress)).getProgress());
    }

    /** With no free space left, a subject's downloaded files still open. */
    @Test
    public void aSubjectsDownloadsOpenWhenTheStorageIsFull() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 0, 0);
        // The record carries only subject id 301 and no user or file fields.
        DownloadInfo subject = new DownloadInfo();
        subject.setSubjectID("301");
        Intent intent = new Intent(CourseTestSupport.app(), DownloadedChildActivity.class).putExtra("result", subject);
        DownloadedChildActivity files = Robolectric.buildActivity(DownloadedChildActivity.class, intent).setup().get();
        assertNotNull(files.findViewById(R.id.el_download_list));
    }

    /** The view under root that shows exactly this text (the confirm dialog is drawn into the content view). */
    private static View withText(View root, String text) {
        // Searches depth first and returns the first view whose text matches exactly, or null when
        // none does.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are walked from last to first, so a view added later, such as a dialog
            // drawn over the page, is found before page text that reads the same.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
