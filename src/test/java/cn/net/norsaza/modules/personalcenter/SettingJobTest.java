/*
 * Drives the settings screen and the screens it opens, for signed-in customer 1001. Every tap goes
 * through PersonalTestSupport.click, which idles the main looper, and each screen reached from
 * settings is built from the intent it was started with. Effects are read back from
 * PreferenceStore keys, from the requests the backend recorded, from result intents and from the
 * last toast. Waits appear only where a change follows a server answer.
 */
package cn.net.norsaza.modules.personalcenter;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.classfy.CourseTestSupport;
import cn.net.norsaza.modules.personalcenter.myself.setting.FeedBackActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.HelpAndFeedBackActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.HelpAnswerActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.MessageSettingActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingTextSizeActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.common.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings (MyCenterFragment.upSet → SettingActivity): HD or SD, downloads over mobile data, text size,
 * notifications, help and feedback, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

    private SettingActivity setting;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        PersonalTestSupport.signIn("1001", "13800000001", "lihua@example.com");
        // Built after sign-in, so each test starts on a settings screen that already has a user.
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void definitionAndMobileDownloadChoicesAreStored() {
        PersonalTestSupport.click(setting.findViewById(R.id.tv_standard_definition));
        // The default passed to getBoolean is the opposite of the expected value here and below. A
        // key that was never written therefore fails instead of passing by chance.
        assertTrue(PreferenceStore.getBoolean("STANDARD_DEFINTION", false));
        PersonalTestSupport.click(setting.findViewById(R.id.tv_high_definition));
        // With the default true, only an explicit false written by the HD tap passes.
        assertFalse(PreferenceStore.getBoolean("STANDARD_DEFINTION", true));

        // switching mobile-data downloads on asks first; only the confirmation stores it
        PersonalTestSupport.click(setting.findViewById(R.id.tb_iswifi_download));
        // Read straight after the tap, before confirming: the key must still be unset or false.
        assertFalse(PreferenceStore.getBoolean("WIFI_DOWN", false));
        // The confirm button is matched by the text of its string resource inside the alert.
        PersonalTestSupport.clickText(setting, setting.getString(R.string.open_mobiledata));
        assertTrue(PreferenceStore.getBoolean("WIFI_DOWN", false));
    }

    @Test
    public void textSizeLevelIsStoredAndShownBack() {
        PersonalTestSupport.click(setting.findViewById(R.id.rl_textsize));
        SettingTextSizeActivity textSize = PersonalTestSupport.startNext(SettingTextSizeActivity.class);
        // The index callback is called directly instead of moving the control. With index 3, both
        // the stored key and the label returned on back must be the super-big level.
        textSize.onIndexChanged(3);
        assertEquals("SELECT_TEXTSIZE_CHAODA", PreferenceStore.getString("KEY_SELECT_TEXTSIZE"));
        // The result intent is checked only after going back. It carries the display label, not
        // the stored key.
        textSize.onBackPressed();
        Intent result = shadowOf(textSize).getResultIntent();
        assertEquals(setting.getString(R.string.level_superbig), result.getStringExtra("SELECT_TEXTSIZE"));
    }

    @Test
    public void commentNotificationSwitchIsSentAndStored() {
        PersonalTestSupport.click(setting.findViewById(R.id.rl_messagesetting));
        MessageSettingActivity messages = PersonalTestSupport.startNext(MessageSettingActivity.class);
        PersonalTestSupport.click(messages.findViewById(R.id.tb_discuss));
        // One tap must end with 0 both stored locally and sent as isReview. The wait is on the
        // stored value, and then the recorded request is checked for the same 0.
        AsyncWait.until(() -> "0".equals(PreferenceStore.getString("isReview")));
        assertEquals("0", TestBackend.lastRequest("norsaza/customer/setting/update").str("isReview"));
    }

    @Test
    public void helpAnswersAQuestionAndFeedbackIsSent() {
        PersonalTestSupport.click(setting.findViewById(R.id.rl_feedback));
        HelpAndFeedBackActivity help = PersonalTestSupport.startNext(HelpAndFeedBackActivity.class);
        // texts reads only shown category names, so the first group header must be laid out.
        assertTrue(PersonalTestSupport.texts(help.findViewById(R.id.el_category), R.id.tv_catetory_name).contains("账号与登录"));
        ExpandableListView categories = (ExpandableListView) help.findViewById(R.id.el_category);
        // flat position 1 is the first question of the first category (position 0 is its header)
        categories.performItemClick(categories.getChildAt(1), 1, categories.getItemIdAtPosition(1));
        HelpAnswerActivity answer = PersonalTestSupport.startNext(HelpAnswerActivity.class);
        assertTrue(((TextView) answer.findViewById(R.id.tv_answer)).getText().toString().contains("修改密码"));

        // The help screen is still usable after it started the answer screen, so its feedback link
        // is clicked next.
        PersonalTestSupport.click(help.findViewById(R.id.tv_feedback));
        FeedBackActivity feedback = PersonalTestSupport.startNext(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        PersonalTestSupport.click(feedback.findViewById(R.id.btn_submit));
        // Finishing marks a successful submit. Only then are the request's fields read.
        AsyncWait.until(feedback::isFinishing);
        assertEquals("希望增加夜间模式", TestBackend.lastRequest("norsaza/customer/suggestion/create").str("suggestion"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/suggestion/create").str("customerId"));
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        PersonalTestSupport.click(feedback.findViewById(R.id.btn_submit));
        // With no condition to wait for, the looper runs for 300 ms, giving any request or toast
        // the time it would need to appear.
        AsyncWait.idle(300);
        assertEquals(feedback.getString(R.string.feedback_empty), CourseTestSupport.lastToast());
        // lastRequest gives null for a path never requested, so this proves nothing was sent.
        assertNull(TestBackend.lastRequest("norsaza/customer/suggestion/create"));
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void logoutClearsTheUserAndOpensLogin() {
        PersonalTestSupport.click(setting.findViewById(R.id.rl_logout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The checks that follow run right after this click, without waiting. Clearing the user,
        // setting the flag and starting login must be done once the looper has idled.
        PersonalTestSupport.click(dialog.findViewById(R.id.btn_logout));
        assertFalse(UserControl.getInstance().isOnline());
        assertTrue(PreferenceStore.getBoolean("isJumpToUploadHeadPortrait", false));
        assertEquals(LoginMainActivity.class.getName(), PersonalTestSupport.nextStartedClass());
        // The statistics request is the only effect this test lets arrive later.
        AsyncWait.until(() -> TestBackend.lastRequest("yiding/customer/unite/v2/createStatistic") != null);
    }
}
