/*
 * Drives the my-comments screen against the test backend with customer 1001 signed in. setUp signs
 * in and builds the activity, so each test starts with the list request already under way. Each
 * test waits for list rows before clicking or reading them. Rows are read by view id through
 * PersonalTestSupport, and the delete test checks the comment's stored reviewStatus.
 */
package cn.net.norsaza.modules.personalcenter;

import android.content.Intent;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.MyCommentsActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * My comments (MyCenterFragment.myComments → MyCommentsActivity): the user's comments from the server, open
 * the course of one, delete one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCommentsJobTest {

    /**
     * Built fresh in setUp for each test.
     */
    private MyCommentsActivity comments;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        PersonalTestSupport.signIn("1001", "13800000001", "lihua@example.com");
        comments = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
    }

    /**
     * Looked up on every call rather than cached, so each wait sees the current view.
     */
    private View list() {
        return comments.findViewById(R.id.rv_comments);
    }

    @Test
    public void listsTheUsersCommentsAndOpensTheirCourse() {
        AsyncWait.until(() -> PersonalTestSupport.texts(list(), R.id.tv_content).contains("适应证主要是保守治疗无效的患者。"));
        // The list request is scoped to the signed-in customer's id.
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/review/getMapList").str("customerId"));
        // another doctor's comment on the same course is not one of mine
        assertFalse(PersonalTestSupport.texts(list(), R.id.tv_content).contains("术后早期功能锻炼很重要。"));
        // Clicking a comment's content row is expected to start the course screen with that
        // comment's courseId, "401" here.
        PersonalTestSupport.click(PersonalTestSupport.find(list(), R.id.rl_comment_content));
        // The start is read from the application's shadow, so the intent is expected to go out
        // through the application context.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassTerminalActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("401", open.getStringExtra("courseId"));
    }

    @Test
    public void anAnswerToACourseQuestionNamesTheQuestion() {
        AsyncWait.until(() -> PersonalTestSupport.texts(list(), R.id.tv_type).contains("课程讨论"));
        // The first row's title is the question the answer belongs to.
        assertEquals("本课的手术适应证有哪些？", PersonalTestSupport.texts(list(), R.id.tv_title).get(0));
    }

    @Test
    public void deletesAComment() {
        AsyncWait.until(() -> PersonalTestSupport.find(list(), R.id.ll_delete) != null);
        PersonalTestSupport.click(PersonalTestSupport.find(list(), R.id.ll_delete));
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/review/update") != null
                && PersonalTestSupport.shows(comments, comments.getString(R.string.no_my_comments)));
        // The deleted review stays stored, with reviewStatus "3" set through an update request.
        // With the only comment gone, the empty-list message is shown.
        assertEquals("3", TestBackend.find("reviews", "id", "7101").get("reviewStatus").getAsString());
    }
}
