/*
 * Drives the wrong-topics activity in mode 7 against the test backend for two customers. Customer
 * 1001's data gives one unmastered answer in one chapter, and customer 1002 has none. Each test
 * resets backend and core state, logs in and opens the activity through open(). It then waits for
 * the chapter list before checking counters, adapter contents or the empty message.
 */
package cn.net.norsaza.modules.classfy;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity;
import cn.net.norsaza.modules.entity.Group;
import cn.net.norsaza.modules.entity.Item;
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

/** The wrong-topics book, from the library tab or the Mine tab (mode 7). */
@RunWith(RobolectricTestRunner.class)
public class WrongTopicsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
    }

    /**
     * Builds the activity with the mode extra set to 7 and runs it through setup(), so it is
     * created, started and resumed before being returned.
     */
    private static WrongTopicsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrongTopicsActivity.class).putExtra("mode", 7);
        return Robolectric.buildActivity(WrongTopicsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheUsersWrongAnswersByChapterAndOpensThoseNotYetMastered() throws Exception {
        Screens.login("1001");
        final WrongTopicsActivity activity = open();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.eplv_wrong_topics);
        AsyncWait.until(() -> list.getExpandableListAdapter() != null);

        // The list request must carry the logged-in customer's id, so login has to happen before
        // open().
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/exercises/error/getMapList").str("customerId"));
        assertEquals("未掌握 1题", ((TextView) activity.findViewById(R.id.tv_not_master_count)).getText().toString());
        assertEquals("已掌握 0题", ((TextView) activity.findViewById(R.id.tv_has_master_count)).getText().toString());
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The backend holds one chapter for this customer, so there is one group, and its first
        // child is that chapter's item.
        assertEquals(1, adapter.getGroupCount());
        assertEquals("第一章 脊柱解剖", ((Group) adapter.getGroup(0)).getgName());
        assertEquals("腰椎解剖与影像", ((Item) adapter.getChild(0, 0)).getiName());

        // Clicking the unmastered row must start the topic screen with mode 7 kept and errorStatus
        // set to "0".
        activity.findViewById(R.id.ll_not_master).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("mode", 0));
        assertEquals("0", next.getStringExtra("errorStatus"));
    }

    @Test
    public void theChapterListFillsItsLoadingFrame() throws Exception {
        Screens.login("1001");
        final ExpandableListView list = (ExpandableListView) open().findViewById(R.id.eplv_wrong_topics);
        // A positive height together with child rows shows that the list has been laid out inside
        // its frame, not merely given an adapter.
        AsyncWait.until(() -> list.getHeight() > 0 && list.getChildCount() > 0);
    }

    @Test
    public void aUserWithoutWrongAnswersIsToldTheBookIsEmpty() throws Exception {
        Screens.login("1002");
        final WrongTopicsActivity activity = open();
        // Both conditions are needed: the recorded request proves the load ran, and the empty text
        // proves its result reached the screen.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/exercises/error/getMapList") != null
                && Screens.shows(activity, "暂无错题"));
        assertEquals("未掌握 0题", ((TextView) activity.findViewById(R.id.tv_not_master_count)).getText().toString());
        // With no wrong answers, the list is never given an adapter.
        assertTrue(((ExpandableListView) activity.findViewById(R.id.eplv_wrong_topics)).getExpandableListAdapter() == null);
    }
}
