/*
 * Robolectric tests of the course screen, each opened with an intent from
 * CourseTestSupport.course. setUp starts a fresh TestBackend, resets the core state and the
 * downloads, sets up Wi-Fi, makes every video 600000 ms long and logs in user 1001. The tests
 * advance the main looper's clock to play the video, press views, and then check both the screen
 * and the requests and data the backend recorded: play records, series joins, collections, likes
 * and review pages. openDiscussion, likeAndTakeBack, liked and rowOf are the shared steps of the
 * discussion tests.
 */
package cn.net.norsaza.modules.classfy;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.media.MDPlayer;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.reply.DialogLineActivity;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course screen (ClassTerminalActivity), as a course list or the home feed opens it. */
@RunWith(RobolectricTestRunner.class)
public class ClassTerminalActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.resetDownloads();
        CourseTestSupport.wifi();
        // 600000 ms is the ten minutes the player later shows as 10:00 and that the 601-second
        // tests play past.
        CourseTestSupport.videosOf(600000);
        // User 1001 is the customerId that the play, collection and like requests are expected to
        // carry.
        Screens.login("1001");
    }

    @Test
    public void showsTheCoursePlaysItsVideoAndUploadsThePlayTimeWhenLeft() {
        ActivityController<ClassTerminalActivity> controller =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup();
        final ClassTerminalActivity activity = controller.get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_course_title);
        // The title arrives asynchronously from the backend, so every test that needs the loaded
        // course waits for it first.
        AsyncWait.until(() -> "颈椎解剖与影像".equals(title.getText().toString()));
        assertTrue(Screens.shows(activity, "简介") && Screens.shows(activity, "目录") && Screens.shows(activity, "讨论"));
        assertNull(activity.getSupportActionBar());

        final MDPlayer player = (MDPlayer) activity.findViewById(R.id.view_super_player);
        AsyncWait.until(player::isPlaying);
        // Idling the main looper for 70 s advances Robolectric's clock, and the 69 to 71 s window
        // allows for where playback began within that idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        // Pausing sends one play record; the batch upload checked below comes only when the screen
        // is stopped and destroyed.
        controller.pause();

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/create") != null);
        Request record = TestBackend.lastRequest("norsaza/customer/video/play/create");
        assertEquals("1001", record.str("customerId"));
        assertEquals("401", record.str("courseId"));
        int seconds = Integer.parseInt(record.str("playTime"));
        assertTrue("played " + seconds + " s", seconds >= 69 && seconds <= 71);

        // The watched length is kept on the device and sent in one batch when the screen is let go.
        controller.stop().destroy();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/batchCreate") != null);
        assertTrue(TestBackend.lastRequest("norsaza/customer/video/play/batchCreate").params.toString().contains("401"));
    }

    /** The player's clock and seek bar run while the video plays, and the play record carries the furthest point played. */
    @Test
    public void theProgressRunsWhilePlayingAndTheRecordCarriesTheTimePlayed() {
        ActivityController<ClassTerminalActivity> controller =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("403")).setup();
        final MDPlayer player = (MDPlayer) controller.get().findViewById(R.id.view_super_player);
        AsyncWait.until(player::isPlaying);
        // After 95 s the clock label reads 01:34 or 01:35 of 10:00, and the seek bar, which counts
        // in milliseconds, sits within 1000 of 95000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));

        String time = ((TextView) player.findViewById(R.id.md_time)).getText().toString();
        assertTrue(time, time.matches("01:3[45]/10:00"));
        assertEquals(95000, ((SeekBar) player.findViewById(R.id.md_seek)).getProgress(), 1000);
        controller.pause();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/create") != null);
        int maxPlayTime = Integer.parseInt(TestBackend.lastRequest("norsaza/customer/video/play/create").str("maxPlayTime"));
        // maxPlayTime is the furthest point reached, 94 or 95 s after the 95-second idle.
        assertTrue("max " + maxPlayTime + " s", maxPlayTime >= 94 && maxPlayTime <= 95);
    }

    /** When the video ends, the course's after-class questions come up, and the player offers the next course. */
    @Test
    public void theEndOfTheVideoShowsTheAfterClassQuestions() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup().get();
        final MDPlayer player = (MDPlayer) activity.findViewById(R.id.view_super_player);
        AsyncWait.until(player::isPlaying);
        // 601 s runs just past the 600 s video, so it ends, the after-class question shows and the
        // next-course button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));

        View questions = activity.findViewById(R.id.fl_question);
        assertEquals(1, Screens.texts(questions, "本课的手术适应证有哪些？").size());
        assertTrue(player.findViewById(R.id.md_next_course).isShown());
    }

    /** The next course, reached from the end of a finished one, uploads its own play record, not finished. */
    @Test
    public void theNextCourseAfterAFinishedOneUploadsItsRecordAsNotFinished() {
        ActivityController<ClassTerminalActivity> controller =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup();
        final ClassTerminalActivity activity = controller.get();
        final MDPlayer player = (MDPlayer) activity.findViewById(R.id.view_super_player);
        AsyncWait.until(player::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        // Course 402 plays in the same screen, which the title change to the lumbar course shows.
        player.findViewById(R.id.md_next_course).performClick();
        final TextView title = (TextView) activity.findViewById(R.id.tv_course_title);
        AsyncWait.until(() -> "腰椎解剖与影像".equals(title.getText().toString()) && player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.pause();

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/video/play/create") != null
                && "402".equals(TestBackend.lastRequest("norsaza/customer/video/play/create").str("courseId")));
        // 402's record carries isFinish "0" even though 401 was played to its end, so the finished
        // state is not carried over to the next course.
        assertEquals("0", TestBackend.lastRequest("norsaza/customer/video/play/create").str("isFinish"));
    }

    /** The directory tab recommends the other courses of the course's series. */
    @Test
    public void recommendsTheOtherCoursesOfTheSeries() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("405")).setup().get();
        AsyncWait.until(() -> Screens.shows(activity, "髋关节翻修"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_recommend);
        assertEquals(2, list.getAdapter().getItemCount());
        // The recommendation request names course 405 itself.
        assertEquals("405", TestBackend.lastRequest("norsaza/recommend/resource/item/getMapList").str("resourceId"));
    }

    /** Once the course's series is joined from the bottom bar, the bar's 提问 opens a question to the course. */
    @Test
    public void afterJoiningTheSeriesTheBarAsksAQuestion() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("405")).setup().get();
        AsyncWait.until(() -> Screens.shows(activity, "全髋关节置换术"));
        // The first tap on the bar joins the series: the join request carries refId 302, and the
        // bar's label becomes 提问.
        activity.findViewById(R.id.ll_add_course).performClick();
        AsyncWait.until(() -> Screens.shows(activity, "提问"));
        assertEquals("302", TestBackend.lastRequest("norsaza/customer/join/create").str("refId"));

        AsyncWait.idle(0); // ButterKnife takes one click per main-loop turn
        // The same view, tapped again after joining, now opens ReplyActivity instead of joining a
        // second time.
        activity.findViewById(R.id.ll_add_course).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReplyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A recommended course opens in the same screen, its tabs showing that course. */
    @Test
    public void aRecommendedCourseReplacesTheTabsContent() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("405")).setup().get();
        AsyncWait.until(() -> Screens.shows(activity, "髋关节翻修"));
        View row = Screens.text(activity, "髋关节翻修");
        // The climb stops at the RecyclerView's direct child, the row view that holds the click
        // listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        AsyncWait.until(() -> Screens.shows(activity, "髋关节翻修的要点"));
        // The earlier course's key-points text is gone, so the tabs were refilled and not appended
        // to.
        assertNull(Screens.text(activity, "全髋关节置换术的要点"));
    }

    /** A user not yet authenticated who taps the course download is taken to the authentication page. */
    @Test
    public void anUnauthenticatedUserIsSentToAuthenticateToDownload() throws Exception {
        // User 1002 at Level.CUSTOMER replaces 1001; this is the not-yet-authenticated user the
        // download tap turns away.
        User user = new User();
        user.setUserId("1002");
        user.setLevel(Level.CUSTOMER);
        UserControl.getInstance().applyUser(user);
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup().get();
        AsyncWait.until(() -> "颈椎解剖与影像".equals(((TextView) activity.findViewById(R.id.tv_course_title)).getText().toString()));

        activity.findViewById(R.id.ll_download_course).performClick();

        // The start is read from the application's shadow, since the activity's shadow does not
        // record it here.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AuthBaseInfoActivity.class.getName(), next.getComponent().getClassName());
        // Building AuthBaseInfoActivity from that intent checks that it opens and does not finish
        // at once.
        assertFalse(Robolectric.buildActivity(AuthBaseInfoActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void aDownloadWithoutNetworkIsRefusedWithAToast() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_course_title);
        AsyncWait.until(() -> "颈椎解剖与影像".equals(title.getText().toString()));
        // The network is cut only after the course has loaded, so only the download tap sees it.
        CourseTestSupport.noNetwork();

        activity.findViewById(R.id.md_download).performClick();

        assertEquals(activity.getString(R.string.internet_error), CourseTestSupport.lastToast());
        AsyncWait.idle(300);
        // The 300 ms wait gives a request time to go out, so its absence shows the download
        // stopped at the network check.
        assertNull(TestBackend.lastRequest("norsaza/cms/series/getSeriesSizeList"));
    }

    @Test
    public void collectsTheCourseFromTheBottomBar() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_course_title);
        AsyncWait.until(() -> "颈椎解剖与影像".equals(title.getText().toString()));
        final TextView collect = (TextView) activity.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());

        // The first collection shows a guide over the screen once; tapping the guide collects the course.
        activity.findViewById(R.id.ll_bottom_collection).performClick();
        // One main-loop turn lets the guide become visible before it is checked.
        AsyncWait.idle(0);
        View guide = activity.findViewById(R.id.guide_view_course);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();

        AsyncWait.until(() -> "已收藏".equals(collect.getText().toString()));
        Request sent = TestBackend.lastRequest("norsaza/customer/collection/create");
        assertEquals("401", sent.str("refId"));
        // The collection request names course 401, type "3" and user 1001.
        assertEquals("3", sent.str("collectionType"));
        assertEquals("1001", sent.str("customerId"));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aDiscussionRowOpensItsThread() {
        final ClassTerminalActivity activity = openDiscussion();
        AsyncWait.until(() -> Screens.shows(activity, "全部 (3)"));
        // the course's questions head the list: the reviews come below them
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_discuss_list);
        // The review sits below the course's questions, so the list is scrolled to its end to
        // bring it into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AsyncWait.until(() -> Screens.shows(activity, "适应证主要是保守治疗无效的患者。"));

        // the row's click is woven: it is tracked by the rule of its tag, then passes the authority gate
        View row = Screens.text(activity, "适应证主要是保守治疗无效的患者。");
        // The click goes to the row's ll_root_view and not to the text view, so the loop climbs to
        // it.
        while (row.getId() != R.id.ll_root_view) {
            row = (View) row.getParent();
        }
        row.performClick();

        ShadowActivity.IntentForResult toThread = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DialogLineActivity.class.getName(), toThread.intent.getComponent().getClassName());
        // The thread opens for a result with request code 1002 and carries review 7101 and course
        // 401.
        assertEquals(1002, toThread.requestCode);
        assertEquals("7101", toThread.intent.getStringExtra("reviewId"));
        assertEquals("401", toThread.intent.getStringExtra("refId"));
    }

    /** A like given in the discussion, to the course's question or to a review, can be taken back at once. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aLikeGivenInTheDiscussionCanBeTakenBackAtOnce() {
        final ClassTerminalActivity activity = openDiscussion();
        AsyncWait.until(() -> Screens.shows(activity, "全部 (3)"));
        // 801 is the course's question and 7101 a review, so both kinds of row are covered.
        likeAndTakeBack(Screens.text(activity, "本课的手术适应证有哪些？"), "801");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_discuss_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AsyncWait.until(() -> Screens.shows(activity, "适应证主要是保守治疗无效的患者。"));
        likeAndTakeBack(Screens.text(activity, "适应证主要是保守治疗无效的患者。"), "7101");
    }

    /** Likes the row of the text and taps the like again: the cancel names the new like, which the server drops. */
    private static void likeAndTakeBack(View text, String refId) {
        View row = text;
        // The loop climbs until an ancestor contains the like button, which is the row of that
        // text.
        while (row.findViewById(R.id.ll_praise) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_praise).performClick();
        AsyncWait.until(() -> liked(refId) != null);
        // The new like's id, read from the backend's data, is the one the cancel must name.
        final String id = liked(refId).get("id").getAsString();
        AsyncWait.idle(850);
        row.findViewById(R.id.ll_praise).performClick();
        // The second tap must send a delete for that same id, after which the backend holds no
        // valid like from 1001 for the item.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/prefer/delete") != null
                && id.equals(TestBackend.lastRequest("norsaza/customer/prefer/delete").str("id")));
        AsyncWait.until(() -> liked(refId) == null);
    }

    /** User 1001's standing like of the item, or null. */
    private static com.google.gson.JsonObject liked(String refId) {
        // A like counts only when it matches the item and user 1001 and its isValid is "1".
        for (com.google.gson.JsonElement p : TestBackend.data("prefers")) {
            com.google.gson.JsonObject like = p.getAsJsonObject();
            if (refId.equals(like.get("refId").getAsString()) && "1001".equals(like.get("customerId").getAsString())
                    && "1".equals(like.get("isValid").getAsString())) {
                return like;
            }
        }
        return null;
    }

    /** The discussion opens newest first under 最新; a tap on it lists the oldest first and offers 最早 instead. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theSortButtonListsTheOldestReviewsFirst() {
        final ClassTerminalActivity activity = openDiscussion();
        AsyncWait.until(() -> Screens.shows(activity, "术后早期功能锻炼很重要。"));
        // 最早 is absent at first because the list opens under 最新, newest first.
        assertNull(Screens.text(activity, "最早"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_discuss_list);
        // In newest-first order the post-operative review sits above the older indications review.
        assertTrue(rowOf(list, "术后早期功能锻炼很重要。") < rowOf(list, "适应证主要是保守治疗无效的患者。"));

        Screens.text(activity, "最新").performClick();
        AsyncWait.until(() -> Screens.shows(activity, "最早"));
        AsyncWait.until(() -> rowOf(list, "适应证主要是保守治疗无效的患者。") < rowOf(list, "术后早期功能锻炼很重要。"));
        // After the tap the review request carries sortType "1".
        assertEquals("1", TestBackend.lastRequest("norsaza/customer/review/getMapList").str("sortType"));
    }

    /** Course 401's screen on its 讨论 tab. */
    private static ClassTerminalActivity openDiscussion() {
        final ClassTerminalActivity activity =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup().get();
        AsyncWait.until(() -> Screens.shows(activity, "讨论"));
        Screens.text(activity, "讨论").performClick();
        return activity;
    }

    /**
     * The index is taken among the laid-out children only; -1 means no laid-out row shows the
     * text.
     */
    private static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!Screens.texts(list.getChildAt(i), text).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /** A second page of reviews is appended when the list is scrolled to its end, and the footer then says there is no more. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void theDiscussionLoadsItsNextPageAndEndsThere() {
        // These 20 reviews of course 401, under question 801 and by user 1003, join the 3 already
        // there, making the total of 23.
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject review = new com.google.gson.JsonObject();
            for (String[] kv : new String[][]{{"refId", "401"}, {"refBelongId", "801"}, {"reviewType", "1"}, {"customerId", "1003"},
                    {"reviewContent", "讨论" + i}, {"parentId", "0"}, {"reviewStatus", "1"}, {"isValid", "1"}, {"createTime", "2018-01-01 09:00:00"}}) {
                review.addProperty(kv[0], kv[1]);
            }
            TestBackend.insert("reviews", review);
        }
        final ClassTerminalActivity activity = openDiscussion();
        AsyncWait.until(() -> Screens.shows(activity, "全部 (23)"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_discuss_list);
        // A scroll far past the end reaches the list's bottom and asks for page 2.
        list.scrollBy(0, 100000);
        AsyncWait.until(() -> "2".equals(TestBackend.lastRequest("norsaza/customer/review/getMapList").str("pageIndex")));
        // The 25 items are one leading row, the 23 reviews and a footer.
        AsyncWait.until(() -> list.getAdapter().getItemCount() == 1 + 23 + 1);
        list.scrollBy(0, 100000);
        // The second scroll finds no further page, so the last laid-out child is the footer
        // showing 没有更多了.
        AsyncWait.until(() -> !Screens.texts(list.getChildAt(list.getChildCount() - 1), "没有更多了").isEmpty());
    }

    /** A visitor's discussion list: the course's questions, then the prompt to log in for its reviews, then the footer. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aVisitorSeesTheQuestionsAboveTheLoginPrompt() {
        // Clearing the user turns the screen into a visitor's view.
        UserControl.getInstance().clearUser();
        final ClassTerminalActivity activity = openDiscussion();
        AsyncWait.until(() -> Screens.shows(activity, "登录查看全部3条讨论"));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_discuss_list);
        // A visitor sees exactly three rows: the question, the login prompt and the footer, with
        // no reviews shown.
        assertEquals(3, list.getChildCount());
        assertEquals(1, Screens.texts(list.getChildAt(0), "本课的手术适应证有哪些？").size());
        assertEquals(1, Screens.texts(list.getChildAt(1), "登录查看全部3条讨论").size());
    }
}
