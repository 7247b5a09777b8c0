/*
 * Robolectric tests of the mock exam: the mock screen loads its summary, its start button opens
 * the question screen in mode 6 with a 30-minute limit, and the question screen creates a paper,
 * runs its clock, hands the paper in and opens the report. The later two tests build the question
 * screen straight from an intent with the same extras, skipping the mock screen. They reuse
 * PracticeTest's helpers to reach the shown question's option rows and to build the report that a
 * hand-in starts.
 */
package cn.net.norsaza.modules.classfy;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.MockActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.activity.TopicReportActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mock exam, from the library tab's mock row. */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

    /**
     * Runs before each test, so every test starts with the backend running, shared state cleared,
     * WiFi up and user 1001 logged in.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.wifi();
        Screens.login("1001");
    }

    @Test
    public void showsTheExamAndStartsItOnTheClock() {
        final MockActivity mock = Robolectric.buildActivity(MockActivity.class).setup().get();
        final TextView talk = (TextView) mock.findViewById(R.id.tv_mock_today_has_record);
        // The summary arrives asynchronously, so the test waits for non-empty text before
        // asserting on it.
        AsyncWait.until(() -> talk.getText().length() > 0);
        assertEquals("本次模拟考试共8题，限时30分钟，60分及格。", talk.getText().toString());
        assertEquals("60", ((TextView) mock.findViewById(R.id.tv_mock_pass_standard)).getText().toString());
        assertNull(mock.getSupportActionBar());

        mock.findViewById(R.id.bt_mock_startd).performClick();
        // getNextStartedActivity takes the recorded intent, so each started screen can be read
        // this way only once.
        Intent exam = shadowOf(mock).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("mode", 0));
        assertEquals(30, exam.getIntExtra("time", 0));

        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, exam).setup().get();
        final ViewPager pager = (ViewPager) topics.findViewById(R.id.viewpager_topic);
        // Waits until the pager holds all 8 questions that the summary announces.
        AsyncWait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        assertEquals("6", TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper").str("type"));
        // The clock starts from the paper's time (minutes) and the title bar's pause button stops it.
        assertEquals("00:30:00", ((TextView) topics.findViewById(R.id.tv_actionbar_time)).getText().toString());
        topics.findViewById(R.id.iv_actionbar_pause).performClick();
        assertTrue(Screens.shows(topics, "已暂停"));
    }

    /** The answer card's 提交答案 asks about the unanswered questions, then hands the paper in and opens the report. */
    @Test
    public void theAnswerCardHandsTheExamIn() {
        Intent exam = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 6).putExtra("time", 30);
        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, exam).setup().get();
        AsyncWait.until(() -> PracticeTest.optionRows(topics) != null);
        // Only the first question is answered, which leaves 7 of the 8 unanswered, as the prompt
        // below states.
        PracticeTest.optionRows(topics).getChildAt(0).performClick();
        AsyncWait.idle(0);

        topics.findViewById(R.id.ll_topic_card_layout).performClick();
        // The answer card opens as a popup window, reached through the application's shadow rather
        // than the activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_take_on_answer_card).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("您还有7道题未完成", ((TextView) prompt.findViewById(R.id.tv_dialog_title)).getText().toString());
        // The negative button is the one that goes on with the hand-in, as the report started
        // below shows.
        prompt.findViewById(R.id.tv_dialog_negative).performClick();

        // The hand-in goes through the backend asynchronously; peeking waits without taking the
        // intent, so the later getNextStartedActivity still returns it.
        AsyncWait.until(() -> shadowOf(topics).peekNextStartedActivity() != null);
        assertEquals("6", TestBackend.lastRequest("norsaza/customer/exercises/answer/updateResult").str("type"));
        assertEquals(TopicReportActivity.class.getName(), shadowOf(topics).getNextStartedActivity().getComponent().getClassName());
    }

    /** The exam's report, titled 模拟考试, offers 再练一次, which starts a new exam on the paper's clock (mode 6 sets neither text itself). */
    @Test
    public void theReportOffersAnotherExam() {
        Intent exam = new Intent(CourseTestSupport.app(), TopicActivity.class).putExtra("mode", 6).putExtra("time", 30);
        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, exam).setup().get();
        AsyncWait.until(() -> PracticeTest.optionRows(topics) != null);
        ((ViewPager) topics.findViewById(R.id.viewpager_topic)).setCurrentItem(7);
        AsyncWait.idle(0);
        topics.findViewById(R.id.ll_topic_next_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_negative).performClick();

        // reportOf waits for the started report intent and builds that screen from it.
        TopicReportActivity report = PracticeTest.reportOf(topics);
        assertEquals("模拟考试", ((TextView) report.findViewById(R.id.tv_report_actionbar_title)).getText().toString());
        assertNull(report.getSupportActionBar());
        TextView again = (TextView) report.findViewById(R.id.tv_report_more_practice);
        assertEquals("再练一次", again.getText().toString());
        again.performClick();
        Intent retake = shadowOf(report).getNextStartedActivity();
        assertEquals(6, retake.getIntExtra("mode", 0));
        // The retake intent carries mode 6, and the new screen's clock shows 00:30:00 again, which
        // checks that the report passes the paper's time on to the new exam.
        TopicActivity retaken = Robolectric.buildActivity(TopicActivity.class, retake).setup().get();
        assertEquals("00:30:00", ((TextView) retaken.findViewById(R.id.tv_actionbar_time)).getText().toString());
    }
}
