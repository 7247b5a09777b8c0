package cn.net.norsaza.modules.message;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.BGABadgeAutoRelativeLayout;
import cn.net.norsaza.modules.message.activity.DiscussActivity;
import cn.net.norsaza.modules.message.activity.DynamicInfoActivity;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.modules.message.activity.PraiseActivity;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.modules.web.H5Activity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read messages (MessageActivity and its discuss, praise and dynamic lists): what each list shows from the
 * server, the unread counts, marking read and deleting.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Every test here runs as 1001, whose messages the backend holds.
        login("1001");
    }

    private static JsonObject message(String id) {
        // This is the server's stored record, so asserts on it check what requests changed, not
        // what the screen shows.
        return TestBackend.find("messages", "id", id);
    }

    /** The views with this id under root, in layout order. */
    static List<View> views(View root, int id) {
        // The list is empty when no view has the id, and get(0) on it throws.
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /**
     * Depth-first, parent before children and children by index, so index 0 is the topmost
     * matching row.
     */
    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The text of the badge that the header row shows (null when hidden). */
    private static String badge(MessageActivity activity, int id) throws Exception {
        // badgeText is private, so reflection reads it. It is null while the badge is hidden.
        Field text = BGABadgeAutoRelativeLayout.class.getDeclaredField("badgeText");
        text.setAccessible(true);
        return (String) text.get(activity.findViewById(id));
    }

    @Test
    public void systemMessagesAreShownAndTheUnreadOnesMarkedRead() {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();

        AsyncWait.until(() -> shows(activity, "欢迎加入") && shows(activity, "新课上线"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/message/getMapSystemList").str("customerId"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/message/getMapCount").str("customerId"));
        // one unread reply and one unread like: both header rows carry a "1" badge
        AsyncWait.until(() -> "1".equals(badge(activity, R.id.rv_msg_discuss)) && "1".equals(badge(activity, R.id.rv_msg_praise)));
        // only the unread one (8101) is sent, and the server keeps it as read
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/message/update") != null);
        // 8102 is read already, so the update carries only 8101.
        assertEquals("8101", TestBackend.lastRequest("norsaza/customer/message/update").str("idList"));
        AsyncWait.until(() -> "1".equals(message("8101").get("isRead").getAsString()));
    }

    @Test
    public void theMessageListsShowOnlyTheirOwnTitleBar() {
        // A null support action bar means each list shows only the title bar in its own layout.
        assertNull(Robolectric.buildActivity(MessageActivity.class).setup().get().getSupportActionBar());
        assertNull(Robolectric.buildActivity(DiscussActivity.class).setup().get().getSupportActionBar());
        assertNull(Robolectric.buildActivity(PraiseActivity.class).setup().get().getSupportActionBar());
    }

    @Test
    public void aSwipedSystemMessageIsDeletedOnTheServerAndFromTheList() {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "欢迎加入"));

        // the newest message (8102) is the first row under the header
        views(activity.findViewById(R.id.rv_msg), R.id.ll_delete).get(0).performClick();

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/message/delete") != null);
        assertEquals("8102", TestBackend.lastRequest("norsaza/customer/message/delete").str("idList"));
        AsyncWait.until(() -> !shows(activity, "新课上线"));
        // Deleting is soft: the server keeps 8102 with isValid "0".
        assertEquals("0", message("8102").get("isValid").getAsString());
        // The other system message stays listed.
        assertTrue(shows(activity, "欢迎加入"));
    }

    @Test
    public void everyMessageMarkedReadLosesItsDot() {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The dot depends on 8101 being read, so this waits for the server to store that first.
        AsyncWait.until(() -> shows(activity, "欢迎加入") && "1".equals(message("8101").get("isRead").getAsString()));
        // 8101 is the second row (the first, 8102, was read already)
        AsyncWait.until(() -> !views(activity.findViewById(R.id.rv_msg), R.id.iv_item_remind_point).get(1).isShown());
    }

    @Test
    public void theHeaderOpensTheDiscussPraiseAndDynamicLists() {
        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AsyncWait.until(() -> activity.findViewById(R.id.rv_msg_discuss) != null);
        activity.findViewById(R.id.rv_msg_discuss).performClick();
        assertEquals(DiscussActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.rv_msg_praise).performClick();
        assertEquals(PraiseActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.rv_dynamic_info).performClick();
        assertEquals(DynamicInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aDiscussMessageIsMarkedReadInEditModeAndOpensItsThread() {
        final DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "补充：还要结合影像学表现。"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/message/getMapReviewList").str("customerId"));

        // edit mode: tick the row, then "mark read" sends its id
        activity.findViewById(R.id.tv_right).performClick();
        // Tick boxes show only in edit mode. A row click before they show would not tick the row.
        AsyncWait.until(() -> views(activity.findViewById(R.id.rv_discuss), R.id.rl_select).get(0).isShown());
        views(activity.findViewById(R.id.rv_discuss), R.id.sil_item_bgaswipe_root).get(0).performClick();
        // Both buttons count the ticked rows, here one.
        AsyncWait.until(() -> shows(activity, "标记已读(1)") && shows(activity, "删除(1)"));
        activity.findViewById(R.id.tv_sign_read).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/message/update") != null);
        assertEquals("8103", TestBackend.lastRequest("norsaza/customer/message/update").str("idList"));
        AsyncWait.until(() -> "1".equals(message("8103").get("isRead").getAsString()));

        // out of edit mode the reply text opens the thread at that review
        text(activity, "补充：还要结合影像学表现。").performClick();
        Intent thread = nextStarted();
        assertEquals(DialogLineActivity.class.getName(), thread.getComponent().getClassName());
        // The thread opens at the replied review (7102) under its referenced item (801).
        assertEquals("7102", thread.getStringExtra("reviewId"));
        assertEquals("801", thread.getStringExtra("refId"));
    }

    @Test
    public void aPraiseMessageIsListedWithItsSender() {
        final PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "适应证主要是保守治疗无效的患者。"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/message/getMapPerferList").str("customerId"));
    }

    /** A finger's tap (down and up in place) on a swipe row is the row's click: it opens the liked review's thread. */
    @Test
    public void aTappedPraiseRowOpensItsThread() {
        final PraiseActivity activity = Robolectric.buildActivity(PraiseActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "适应证主要是保守治疗无效的患者。"));
        View row = views(activity.findViewById(R.id.rv_praise), R.id.sil_item_bgaswipe_root).get(0);
        // The down and up events are at the same point with no move between them, so the swipe row
        // treats them as a tap, not a swipe.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Event and down times are 0 and metaState is 0, and the point is the row's centre.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getWidth() / 2f, row.getHeight() / 2f, 0));
        }
        Intent thread = nextStarted();
        assertEquals(DialogLineActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("7101", thread.getStringExtra("reviewId"));
        // the row opened is marked read: its dot goes once the server answers
        AsyncWait.until(() -> !views(activity.findViewById(R.id.rv_praise), R.id.iv_item_remind_point).get(0).isShown());
    }

    @Test
    public void aDynamicMessageOpensItsPageAndCanBeDeleted() {
        final DynamicInfoActivity activity = Robolectric.buildActivity(DynamicInfoActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "学习提醒"));

        // A row click on a dynamic message opens its page in H5Activity.
        views(activity.findViewById(R.id.rv_dynamic_info), R.id.sil_item_bgaswipe_root).get(0).performClick();
        Intent page = nextStarted();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());

        // The same row's delete control sends its id, and the row then leaves the list.
        views(activity.findViewById(R.id.rv_dynamic_info), R.id.ll_delete).get(0).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/message/delete") != null);
        assertEquals("8105", TestBackend.lastRequest("norsaza/customer/message/delete").str("idList"));
        AsyncWait.until(() -> !shows(activity, "学习提醒"));
    }

    @Test
    public void markReadWithNothingTickedSendsNothing() {
        final DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "补充：还要结合影像学表现。"));

        activity.findViewById(R.id.tv_right).performClick();
        // Mark read and delete are both pressed in edit mode with no row ticked.
        activity.findViewById(R.id.tv_sign_read).performClick();
        activity.findViewById(R.id.tv_delete).performClick();
        // Nothing should be sent and absence cannot be waited on, so this pauses for any stray
        // request.
        AsyncWait.idle(300);
        // (a system-message list of an earlier test may still mark its own rows read)
        for (Request request : TestBackend.requests()) {
            // Only message endpoints are checked. Either 8103 or an empty idList would mean the
            // empty selection was sent.
            if (request.path.startsWith("norsaza/customer/message/")) {
                assertFalse(request.toString(), "8103".equals(request.str("idList")) || "".equals(request.str("idList")));
            }
        }
        assertEquals("0", message("8103").get("isRead").getAsString());
    }

    /** A row ticked in an edit session that was cancelled is not marked read from the next one. */
    @Test
    public void markReadAfterACancelledSelectionSendsNothing() {
        final DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "补充：还要结合影像学表现。"));
        activity.findViewById(R.id.tv_right).performClick();
        AsyncWait.until(() -> views(activity.findViewById(R.id.rv_discuss), R.id.rl_select).get(0).isShown());
        views(activity.findViewById(R.id.rv_discuss), R.id.sil_item_bgaswipe_root).get(0).performClick();
        AsyncWait.until(() -> shows(activity, "标记已读(1)"));

        // Leaving edit mode must clear the tick, so the next session starts with nothing selected.
        activity.findViewById(R.id.tv_right).performClick(); // cancel
        activity.findViewById(R.id.tv_right).performClick(); // edit again, nothing ticked
        activity.findViewById(R.id.tv_sign_read).performClick();
        AsyncWait.idle(300);
        // 8103 stays unread, so the tick from the cancelled session was not carried over.
        assertEquals("0", message("8103").get("isRead").getAsString());
    }

    private static Intent nextStarted() {
        // This reads the application's queue, so a start made through any of the app's contexts is
        // seen, not only through the activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
