/*
 * Robolectric tests of app start-up paths against a test backend restarted before each test. They
 * cover a push notification click, a channelData deep link into MainActivity, and the version and
 * patch requests sent once MainActivity is set up.
 */
package cn.net.norsaza.base;

import android.app.Application;
import android.content.Intent;

import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Opening the app from a push or a deep link, and the update and patch checks. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationLikeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void aPushClickOpensTheMainScreenAndThenTheMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The message id the app forwards is message_id, set here to "8101", not the msg_id field
        // inside the JSON.
        UMessage message = new UMessage(new JSONObject(
                "{\"msg_id\":\"uu8101\",\"display_type\":\"notification\",\"body\":{\"after_open\":\"go_custom\",\"custom\":\"{}\"}}"));
        message.message_id = "8101";

        ((UmengNotificationClickHandler) PushAgent.getInstance(app).getNotificationClickHandler())
                .dealWithCustomAction(app, message);

        // Each call takes the most recently started activity, so the message screen comes out
        // first and MainActivity, started before it, second.
        Intent last = shadowOf(app).getNextStartedActivity();
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), last.getComponent().getClassName());
        assertEquals("8101", last.getStringExtra("messageId"));
    }

    @Test
    public void aDeepLinkOpensTheSeriesPageItNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("channelData", "{\"scene\":2,\"type\":2,\"resourceId\":\"303\"}");
        // setup runs the activity through create, start and resume before the started intent is
        // checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DepartmentCourseActivity.class.getName(), next.getComponent().getClassName());
        // The resourceId from channelData is expected back as the "result" extra.
        assertEquals("303", next.getStringExtra("result"));
    }

    @Test
    public void theLauncherAsksForUpdatesAndTheAppForPatches() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both requests are sent off the test thread, so each assertion first waits for the
        // backend to record it; the patch query is the api/patch request PatchUpgrade builds,
        // carrying appId.
        AsyncWait.until(() -> TestBackend.lastRequest("system/version/v3/getMapList") != null);
        AsyncWait.until(() -> TestBackend.lastRequest("hotfix/api/patch") != null);
        assertEquals("norsaza", TestBackend.lastRequest("hotfix/api/patch").str("appId"));
    }
}
