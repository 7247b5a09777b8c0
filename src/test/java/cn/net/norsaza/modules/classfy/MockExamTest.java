package cn.net.norsaza.modules.classfy;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.MockActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the mock exam, from the library tab's mock row. */
@RunWith(RobolectricTestRunner.class)
public class MockExamTest {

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
        AsyncWait.until(() -> talk.getText().length() > 0);
        assertEquals("本次模拟考试共8题，限时30分钟，60分及格。", talk.getText().toString());
        assertEquals("60", ((TextView) mock.findViewById(R.id.tv_mock_pass_standard)).getText().toString());

        mock.findViewById(R.id.bt_mock_startd).performClick();
        Intent exam = shadowOf(mock).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(6, exam.getIntExtra("mode", 0));
        assertEquals(30, exam.getIntExtra("time", 0));

        final TopicActivity topics = Robolectric.buildActivity(TopicActivity.class, exam).setup().get();
        final ViewPager pager = (ViewPager) topics.findViewById(R.id.viewpager_topic);
        AsyncWait.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 8);
        assertEquals("6", TestBackend.lastRequest("norsaza/customer/exercises/answer/createExampaper").str("type"));
        // The exam always starts with one hour whatever examTime says, and the clock shows it as an hour.
        assertEquals("01:00:00", ((TextView) topics.findViewById(R.id.tv_actionbar_time)).getText().toString());
    }
}
