/*
 * Robolectric tests of the collections screen against the local test backend, with user 1001
 * signed in and MyCollectActivity built fresh in setUp. Each test polls the screen's lists until
 * the backend's rows show, then opens or removes an entry and checks the started intent or the
 * requests the backend logged. The questions test follows the intent into TopicActivity and checks
 * the paper request and the visit logs sent when that screen pauses.
 */
package cn.net.norsaza.modules.personalcenter;

import android.content.Intent;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.MyCollectActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * My collections (MyCenterFragment.myCollect → MyCollectActivity): the collected courses and questions, open
 * one, remove one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectJobTest {

    /**
     * Rebuilt for each test in setUp.
     */
    private MyCollectActivity collect;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        PersonalTestSupport.signIn("1001", "13800000001", "lihua@example.com");
        collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
    }

    private View courses() {
        // Looked up on every call, because the list's rows change while the tests run.
        return collect.findViewById(R.id.rvf_collection);
    }

    @Test
    public void listsTheCollectedCourseAndOpensIt() {
        AsyncWait.until(() -> PersonalTestSupport.texts(courses(), R.id.tv_title).contains("腰椎间盘突出症的微创治疗"));
        PersonalTestSupport.click(PersonalTestSupport.find(courses(), R.id.rl_item_collection));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassTerminalActivity.class.getName(), open.getComponent().getClassName());
        // Opening the collected course passes its id 403 to the course screen.
        assertEquals("403", open.getStringExtra("courseId"));
    }

    @Test
    public void removesACollectedCourse() {
        AsyncWait.until(() -> PersonalTestSupport.find(courses(), R.id.ll_delete) != null);
        PersonalTestSupport.click(PersonalTestSupport.find(courses(), R.id.ll_delete));
        AsyncWait.until(() -> TestBackend.lastRequest("yiding/customer/collection/updateV2") != null
                && PersonalTestSupport.texts(courses(), R.id.tv_title).isEmpty());
        // Removal sends the collection id 6201, and the backend keeps the row with isValid "0"
        // instead of deleting it.
        assertEquals("6201", TestBackend.lastRequest("yiding/customer/collection/updateV2").str("id"));
        assertEquals("0", TestBackend.find("collections", "id", "6201").get("isValid").getAsString());
    }

    @Test
    public void questionTabListsTheCollectedQuestionsAndOpensThemInMode8() {
        // Switches to the questions tab before its list is read.
        PersonalTestSupport.click(collect.findViewById(R.id.tv_tab_library));
        View subjects = collect.findViewById(R.id.recyclerview_subject);
        AsyncWait.until(() -> !PersonalTestSupport.texts(subjects, R.id.tv_subject_title).isEmpty());
        PersonalTestSupport.click(PersonalTestSupport.row(subjects, R.id.tv_subject_title));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), open.getComponent().getClassName());
        // Collected questions open the question page in mode 8.
        assertEquals(8, open.getIntExtra("mode", 0));

        // the question page asks for that subject's collected questions and logs the visit under it
        String subject = open.getExtras().getString("subMajorId ");
        // The question page is built from the very intent the collections screen started.
        ActivityController<TopicActivity> topics = Robolectric.buildActivity(TopicActivity.class, open).setup();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper") != null);
        assertEquals(subject, TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper").str("subMajorId"));
        // Pausing the page is what sends its visit records.
        topics.pause();
        // the shown pages' visits are sent at the same pause, in no fixed order
        AsyncWait.until(() -> questionPageVisit() != null);
        // The visit's browseUrl is the subject id between slashes followed by 2; subject "12"
        // gives "/12/2".
        assertEquals("/" + subject + "/2", questionPageVisit().str("browseUrl"));
    }

    /** The question page's (33) last visit record sent. */
    private static Request questionPageVisit() {
        // Every logged request is scanned and each match overwrites the last, so the latest
        // question-page visit (type "33") is returned, or null if none was sent.
        Request visit = null;
        for (Request request : TestBackend.requests()) {
            if (request.path.equals("log/norsaza/customer/browse/create") && "33".equals(request.str("browseType"))) {
                visit = request;
            }
        }
        return visit;
    }
}
