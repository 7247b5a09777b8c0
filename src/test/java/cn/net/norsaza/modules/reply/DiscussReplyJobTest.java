/*
 * Robolectric tests of a course's discussion thread (DialogLineActivity) and its reply screen
 * (ReplyActivity), run against the local test backend with doctor 1001 logged in. openThread and
 * openReply build each screen from the extras a real caller would pass, for question 801 and
 * review 7101 of course 401. The tests wait until backend text shows or a request is logged, then
 * check the request's fields and what the backend stored. Several steps idle past an 800 ms tap
 * guard shared by all screens, because a tap that comes earlier is dropped and the next request is
 * never sent.
 */
package cn.net.norsaza.modules.reply;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.page.UseCameraActivity;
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

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discuss and reply (a course's question → DialogLineActivity → ReplyActivity): the thread from the server,
 * a like, a reply sent with its text, and an empty reply refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscussReplyJobTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // Every test here acts as doctor 1001.
        login("1001");
    }

    /** The thread of course 401's question 801, as the course's discussion tab opens it. */
    private static DialogLineActivity openThread() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogLineActivity.class);
        intent.putExtra("refId", "401");
        intent.putExtra("questionId", "801");
        intent.putExtra("comePage", 1);
        return Robolectric.buildActivity(DialogLineActivity.class, intent).setup().get();
    }

    /** The reply screen for review 7101 of course 401, as a thread row opens it. */
    private static ReplyActivity openReply() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class);
        intent.putExtra("refId", "401");
        intent.putExtra("reviewId", "7101");
        intent.putExtra("reviewType", "1");
        intent.putExtra("customerTrueName", "李华");
        intent.putExtra("reviewContent", "适应证主要是保守治疗无效的患者。");
        // The reply screen is built for review 7101, so a sent reply names it as its parent.
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        // publish drops a tap that comes within 800 ms of the last accepted one (of any screen)
        AsyncWait.idle(850);
        return reply;
    }

    private static boolean showsPart(Activity activity, String part) {
        return showsPart(activity.getWindow().getDecorView(), part);
    }

    private static boolean showsPart(View view, String part) {
        // A hidden view hides its whole subtree, so the search stops there and hidden text never
        // matches.
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPart(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theThreadShowsTheQuestionsReviewsAndALikeIsSent() {
        final DialogLineActivity thread = openThread();
        // the answer to review 7101 reads "回复<name>: <text>"
        AsyncWait.until(() -> shows(thread, "适应证主要是保守治疗无效的患者。") && showsPart(thread, ": 补充：还要结合影像学表现。"));
        assertTrue(shows(thread, "【课后题】本课的手术适应证有哪些？"));
        // The thread is fetched for question 801 on behalf of the logged-in customer.
        Request sent = TestBackend.lastRequest("norsaza/customer/review/getMapList");
        assertEquals("801", sent.str("refBelongId"));
        assertEquals("1001", sent.str("customerId"));

        View row = text(thread, "适应证主要是保守治疗无效的患者。");
        // Climbs from the matched text to its row root ll_all, where the like and reply controls
        // live.
        while (row.getId() != R.id.ll_all) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_praisefour).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/prefer/create") != null);
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/prefer/create").str("customerId"));
    }

    /** A like given in the thread can be taken back at once: the cancel names the new like, which the server drops. */
    @Test
    public void aLikeGivenInTheThreadCanBeTakenBackAtOnce() {
        final DialogLineActivity thread = openThread();
        AsyncWait.until(() -> shows(thread, "适应证主要是保守治疗无效的患者。"));
        View row = text(thread, "适应证主要是保守治疗无效的患者。");
        while (row.getId() != R.id.ll_all) {
            row = (View) row.getParent();
        }
        final TextView count = row.findViewById(R.id.tv_praisefour);
        // The review starts with one like, which per the closing check belongs to another doctor.
        assertEquals("1", count.getText().toString());
        row.findViewById(R.id.ll_praisefour).performClick();
        AsyncWait.until(() -> "2".equals(count.getText().toString()));
        JsonObject like = null;
        // The new like's id is taken from the backend's stored prefers, keeping the last record
        // for review 7101 by customer 1001.
        for (com.google.gson.JsonElement p : TestBackend.data("prefers")) {
            if ("7101".equals(p.getAsJsonObject().get("refId").getAsString())
                    && "1001".equals(p.getAsJsonObject().get("customerId").getAsString())) {
                like = p.getAsJsonObject();
            }
        }
        final String id = like.get("id").getAsString();

        // The wait passes the 800 ms tap guard, so the second tap is not dropped.
        AsyncWait.idle(850);
        row.findViewById(R.id.ll_praisefour).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/prefer/delete") != null);
        assertEquals(id, TestBackend.lastRequest("norsaza/customer/prefer/delete").str("id"));
        // The server marks the like invalid rather than removing it.
        AsyncWait.until(() -> "0".equals(TestBackend.find("prefers", "id", id).get("isValid").getAsString()));
        // the other doctor's like still counts
        AsyncWait.until(() -> "1".equals(count.getText().toString()));
    }

    /** A message's thread whose review is gone shows no lines; a tap on its heading then opens nothing. */
    @Test
    public void aThreadWithNoLinesIgnoresATapOnItsHeading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogLineActivity.class);
        // Only a review id is passed, for a review that has no thread lines.
        intent.putExtra("reviewId", "7999");
        DialogLineActivity thread = Robolectric.buildActivity(DialogLineActivity.class, intent).setup().get();
        View heading = thread.findViewById(R.id.ll_tilteall);
        AsyncWait.until(heading::isShown);
        heading.performClick();
        // The tap must neither close the screen nor start another.
        assertFalse(thread.isFinishing());
        assertNull(shadowOf(thread).getNextStartedActivity());
    }

    /** The question heading the thread shows its reply and like controls; its reply opens the reply screen for it. */
    @Test
    public void theQuestionOfTheThreadCanBeRepliedTo() {
        final DialogLineActivity thread = openThread();
        AsyncWait.until(() -> shows(thread, "【课后题】本课的手术适应证有哪些？"));
        View row = text(thread, "【课后题】本课的手术适应证有哪些？");
        while (row.getId() != R.id.ll_all) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.ll_praisefour).isShown());
        View reply = row.findViewById(R.id.ll_replyfour);
        assertTrue(reply.isShown());
        reply.performClick();
        // The reply screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        Intent toReply = shadowOf(thread).getNextStartedActivityForResult().intent;
        assertEquals(ReplyActivity.class.getName(), toReply.getComponent().getClassName());
        assertEquals("801", toReply.getStringExtra("questionId"));
    }

    @Test
    public void theThreadAndTheReplyScreenShowOnlyTheirOwnTitleBar() {
        // Both screens draw their own title bar, so neither has a support action bar.
        assertNull(openThread().getSupportActionBar());
        assertNull(openReply().getSupportActionBar());
    }

    @Test
    public void aReplyIsSentWithItsTextAndClosesTheScreen() {
        final ReplyActivity reply = openReply();
        ((EditText) reply.findViewById(R.id.et_publish_input)).setText("同意，还要看神经症状。");
        reply.findViewById(R.id.tv_publish).performClick();

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/review/create") != null);
        Request sent = TestBackend.lastRequest("norsaza/customer/review/create");
        assertEquals("同意，还要看神经症状。", sent.str("reviewContent"));
        assertEquals("7101", sent.str("parentId"));
        // The reply carries its text, parent review 7101 and course 401.
        assertEquals("401", sent.str("refId"));
        // the screen closes after a short delay
        AsyncWait.until(() -> {
            // The close is posted with a delay, so the main looper is advanced 200 ms on every
            // poll until the screen finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return reply.isFinishing();
        });
        boolean stored = false;
        // Scans every stored review and sets the flag if any of them holds the sent text.
        for (com.google.gson.JsonElement e : TestBackend.data("reviews")) {
            stored |= "同意，还要看神经症状。".equals(((JsonObject) e).get("reviewContent").getAsString());
        }
        assertTrue(stored);
        // The screen closes with RESULT_OK so that the thread can react.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        final ReplyActivity reply = openReply();
        ((EditText) reply.findViewById(R.id.et_publish_input)).setText("   \n ");
        reply.findViewById(R.id.tv_publish).performClick();
        AsyncWait.idle(300);
        // No review/create request may appear anywhere in the log, and each failure prints the
        // offending request.
        for (Request request : TestBackend.requests()) {
            assertFalse(request.toString(), request.path.equals("norsaza/customer/review/create"));
        }
        assertFalse(reply.isFinishing());
        assertNotNull(reply.findViewById(R.id.et_publish_input));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndSentWithTheReply() throws Exception {
        final ReplyActivity reply = openReply();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo button opens a popup wall, and the take-photo tile's parent is the view that
        // handles the click.
        reply.findViewById(R.id.ll_social_photo).performClick();
        AsyncWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        final View wall = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_photo_wall_gv);
        AsyncWait.until(() -> wall.findViewById(R.id.rl_takephoto) != null);
        ((View) wall.findViewById(R.id.rl_takephoto).getParent()).performClick();

        ShadowActivity.IntentForResult toCamera = shadowOf(reply).getNextStartedActivityForResult();
        assertEquals(UseCameraActivity.class.getName(), toCamera.intent.getComponent().getClassName());
        // The camera screen is built from the intent the reply screen started, and it must return
        // RESULT_OK with an image path.
        UseCameraActivity camera = Robolectric.buildActivity(UseCameraActivity.class, toCamera.intent).setup().get();
        camera.findViewById(R.id.btn_take_photo).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent taken = shadowOf(camera).getResultIntent();
        File photo = new File(taken.getStringExtra("image_path"));
        assertTrue(photo.exists());
        // the camera stand-in hands over no picture data: the test puts a picture in the file
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9});
        out.close();
        // The camera result is handed to the reply screen by hand, as Robolectric does not deliver
        // results between screens.
        shadowOf(reply).receiveResult(toCamera.intent, Activity.RESULT_OK, taken);

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/review/attachment/create") != null);
        // The first stored attachment's id is the one a later reply must carry.
        final String attachmentId = TestBackend.data("reviewAttachments").get(0).getAsJsonObject().get("id").getAsString();
        ((EditText) reply.findViewById(R.id.et_publish_input)).setText("附一张片子");
        // The wait passes the tap guard before publish is pressed.
        AsyncWait.idle(850);
        reply.findViewById(R.id.tv_publish).performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/review/create") != null);
        // The reply must name the uploaded attachment in pictureIds.
        assertEquals(attachmentId, TestBackend.lastRequest("norsaza/customer/review/create").str("pictureIds"));
    }
}
