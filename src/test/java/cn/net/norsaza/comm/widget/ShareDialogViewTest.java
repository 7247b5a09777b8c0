/*
 * Drives ShareDialogView directly and through two screens that build it. The first test fills the
 * share and extras maps by hand, taps channel rows and reads the share record posted to the
 * backend. The record's shareChannel values (4 and 7) and the callback values (11 and 16) are the
 * ones expected for the two rows. The screen tests read the private shareData map by reflection
 * and wait until the screen's share texts have arrived before tapping. They then check the record,
 * or the link the screen built from its id.
 */
package cn.net.norsaza.comm.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.activity.TopicReportActivity;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.UpdateResultBean;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sharing a course, series, question or report: the share sheet hands the chosen channel to ShareSDK and records
 * the share on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogViewTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // reset turns ButterKnife's shared click flag back on, so a click left over from an
        // earlier test can't make this test's first tap be dropped.
        CoreTestState.reset();
    }

    @Test
    public void choosingAChannelSharesAndRecordsTheShareWithItsChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, Object> share = new HashMap<>();
        // refUrl is sent back in the record as resourceUrl, as the check below shows.
        share.put("refUrl", "https://m.share-site.example/course/501");
        share.put("wxCircleContentString", "骨科基础");
        share.put("emailTitle", "骨科基础");
        share.put("emailContent", "骨科基础 https://m.share-site.example/course/501");
        // The extras carry the resource type and id; resourceId turns up unchanged in the record.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("shareType", "3");
        extras.put("resourceId", "501");
        // The callback values are collected in order: index 0 is the first tap, index 1 the
        // second.
        final List<Object> results = new ArrayList<>();
        ShareDialogView dialog = new ShareDialogView(activity, R.style.Dialog, new ValueCallback() {
            @Override
            public void onResult(int value) {
                results.add(value);
            }
        }, share, extras);
        dialog.show();

        // One tap both closes the sheet and reports 11 through the callback.
        dialog.findViewById(R.id.ll_wechat).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(11, results.get(0));
        // The record is posted asynchronously, so the test polls. lastRequest gives the most
        // recent request on that path.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/share/create") != null);
        Request record = TestBackend.lastRequest("norsaza/customer/share/create");
        assertEquals("4", record.str("shareChannel"));
        assertEquals("https://m.share-site.example/course/501", record.str("resourceUrl"));
        assertEquals("501", record.str("resourceId"));

        // The e-mail channel runs through the click aspect (woven form) and is recorded the same way.
        dialog.show();
        // ButterKnife ignores a second click until its re-enable message on the main looper has run.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ll_share_email).performClick();
        // The first record is already on this path, so a null check would pass at once. The test
        // waits instead until the latest record carries channel 7.
        AsyncWait.until(() -> "7".equals(TestBackend.lastRequest("norsaza/customer/share/create").str("shareChannel")));
        assertEquals(16, results.get(1));
    }

    @Test
    public void theSeriesPageSharesTheSeriesItShowsAndRecordsTheShare() throws Exception {
        Screens.login("1001");
        // The series id 302 in the result extra must come back as the record's resourceId and
        // inside its resourceUrl.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class)
                .putExtra("result", "302");
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, intent)
                .setup().get();
        // The page asks the server for the series' share texts when it loads.
        final Field shareData = DepartmentCourseActivity.class.getDeclaredField("shareData");
        // shareData is private, so it is read by reflection.
        shareData.setAccessible(true);
        // The map stays empty until the server's answer has been stored; tapping earlier would
        // share nothing.
        AsyncWait.until(() -> !((Map<?, ?>) shareData.get(activity)).isEmpty());

        activity.findViewById(R.id.iv_toolbar_share).performClick();
        // The latest dialog is the sheet that the toolbar tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialogView);
        assertTrue(dialog.isShowing());
        // Lets the click flag re-enable after the toolbar tap, so the channel tap is not ignored.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.ll_wechat).performClick();

        assertFalse(dialog.isShowing());
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/share/create") != null);
        Request record = TestBackend.lastRequest("norsaza/customer/share/create");
        assertEquals("4", record.str("shareChannel"));
        assertEquals("302", record.str("resourceId"));
        assertEquals("https://m.share-site.example/series/302", record.str("resourceUrl"));
    }

    @Test
    public void aTollgateReportSharesALinkToItsTollgate() throws Exception {
        Screens.login("1001");
        // The answer list names tollgate 30102 while the intent names 30101. The expected link
        // uses 30101, so the link is built from the thisGollGateId extra, not from the result.
        UpdateResultBean result = new UpdateResultBean();
        result.setTollgate("30102");
        AnswerUpdateListData answer = new AnswerUpdateListData();
        answer.setData_list(Collections.singletonList(result));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicReportActivity.class).putExtra("mode", 1)
                .putExtra("thisGollGateId", "30101").putExtra("answerUpdataListData", answer);
        final TopicReportActivity report = Robolectric.buildActivity(TopicReportActivity.class, intent).setup().get();

        final Field shareData = TopicReportActivity.class.getDeclaredField("shareData");
        shareData.setAccessible(true);
        AsyncWait.until(() -> !((Map<?, ?>) shareData.get(report)).isEmpty());
        assertEquals("https://m.share-site.example/exercise/30101", ((Map<?, ?>) shareData.get(report)).get("refUrl"));
    }
}
