/*
 * Checks the learning-history screen for signed-in customer 1001. Each test builds the screen
 * fresh and waits until its list fills from the history request, then either opens a watched
 * course or clears the history. The backend is started before sign-in and before the activity is
 * built, so the screen's requests have something to answer them.
 */
package cn.net.norsaza.modules.personalcenter;

import android.content.Intent;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.MyHistoryActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My learning history (MyCenterFragment.myHistory → MyHistoryActivity): the watched courses, grouped by day,
 * open one, clear them all.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryJobTest {

    private MyHistoryActivity history;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        PersonalTestSupport.signIn("1001", "13800000001", "lihua@example.com");
        history = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
    }

    /**
     * The list is looked up again on each call, so every wait below reads the current view tree.
     */
    private View list() {
        return history.findViewById(R.id.rv_history);
    }

    @Test
    public void listsTheWatchedCoursesAndOpensOne() {
        // texts counts only shown title views, so this waits until the course row is actually laid
        // out, not just loaded.
        AsyncWait.until(() -> PersonalTestSupport.texts(list(), R.id.tv_title).contains("颈椎解剖与影像"));
        // Read only after the wait, so this is the request that filled the list, and it must carry
        // the signed-in user's id.
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/video/play/getHistoryByCustomerId").str("customerId"));
        // the records are from 2017, so they sit under the "更早" header
        assertTrue(PersonalTestSupport.texts(list(), R.id.tv_class_header).contains("更早"));
        // row climbs from the first shown title up to the list's direct child. click then idles
        // the main looper, so the started activity is recorded before it is read.
        PersonalTestSupport.click(PersonalTestSupport.row(list(), R.id.tv_title));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassTerminalActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void clearsTheHistoryAfterConfirming() {
        AsyncWait.until(() -> !PersonalTestSupport.texts(list(), R.id.tv_title).isEmpty());
        // Calling onForward with the title bar's right view asks for the clear. The alert it shows
        // is then answered by clicking its button by text.
        history.onForward(history.rightView);
        PersonalTestSupport.clickText(history, history.getString(R.string.center_btn_clean));
        // The update request is awaited before its customerId is read, because it is answered off
        // the main thread.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/update") != null);
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/video/play/update").str("customerId"));
        // The empty-state text is looked for anywhere in the window, after the clear has been
        // answered.
        AsyncWait.until(() -> PersonalTestSupport.shows(history, "暂无学习历史"));
    }
}
