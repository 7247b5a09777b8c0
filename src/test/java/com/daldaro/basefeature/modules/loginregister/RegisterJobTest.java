package com.daldaro.basefeature.modules.loginregister;

import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsActivity;
import com.daldaro.basefeature.modules.loginregister.register.mail.RegisterByMailActivity;
import com.daldaro.basefeature.modules.loginregister.register.mobile.RegisterByMobileActivity;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableAndVisibilityEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRValidCodeEditorLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Register by mobile (from the login screen's register link) or by mail, and read the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    /**
     * Set by setUp for each test; a non-empty customerIds list shows that the registration ended
     * in a login.
     */
    private LoginTestSupport.LoginEvents events;

    @Before
    public void setUp() {
        TestBackend.start();
        events = LoginTestSupport.LoginEvents.register();
    }

    @After
    public void tearDown() {
        events.unregister();
    }

    /**
     * Tab 0 is mobile and code; startNext fails unless the next started activity is
     * RegisterByMobileActivity.
     */
    private RegisterByMobileActivity openRegisterByMobile() {
        LoginMainActivity login = LoginTestSupport.openLogin(0);
        login.findViewById(R.id.tv_register).performClick();
        return LoginTestSupport.startNext(RegisterByMobileActivity.class);
    }

    /**
     * Waits only for the existence check (customer/unite/exist), not for a code: callers with a
     * new mobile then wait for the success toast, and callers with a registered one check that no
     * code request follows.
     */
    private void requestCode(RegisterByMobileActivity activity, String mobile) {
        ((LRCleanableEditorLayout) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((LRValidCodeEditorLayout) activity.findViewById(R.id.et_valid_code)).getValidCodeStateTextView().performClick();
        AsyncWait.until(() -> TestBackend.lastRequest("customer/unite/exist") != null);
    }

    @Test
    public void registerByMobileCreatesTheAccountAndLogsIn() {
        RegisterByMobileActivity activity = openRegisterByMobile();
        requestCode(activity, "13700000009");
        LoginTestSupport.untilToast("获取验证码成功");
        ((LRValidCodeEditorLayout) activity.findViewById(R.id.et_valid_code)).setText(LoginTestSupport.lastCode("13700000009"));
        ((LRCleanableAndVisibilityEditorLayout) activity.findViewById(R.id.et_password)).setText("newpass1");

        // submit first waits 850 ms, because the SubmitView ignores clicks within 800 ms of the
        // last accepted one.
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // The checks below need the account and the signed-in user, which exist only once the
        // LoginSuccessEvent has been posted.
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        JsonObject account = TestBackend.find("accounts", "mobile", "13700000009");
        assertNotNull(account);
        assertEquals("newpass1", account.get("passwd").getAsString());
        assertEquals(account.get("customerId").getAsString(), UserControl.getInstance().getUserId());
        assertEquals(activity.getString(R.string.bf_register_success), ShadowToast.getTextOfLatestToast());
        // nextStartedClass takes the next started intent off the queue, after startNext has
        // already taken the registration screen's.
        assertEquals(MainActivity.class.getName(), LoginTestSupport.nextStartedClass());
    }

    @Test
    public void aRegisteredMobileGetsNoCodeAndSubmitNeedsOne() {
        RegisterByMobileActivity activity = openRegisterByMobile();
        requestCode(activity, "13800000001");
        // The absence of a request can't be waited for, so a fixed 300 ms idle gives the app time
        // to send one if it would.
        AsyncWait.idle(300);

        assertNull(TestBackend.lastRequest("customer/verification/create"));

        ((LRCleanableAndVisibilityEditorLayout) activity.findViewById(R.id.et_password)).setText("newpass1");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // The refusal comes from the device with a toast; the null create request below shows
        // nothing reached the server.
        assertEquals(activity.getString(R.string.please_obtain_valid_code), ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.lastRequest("customer/unite/create"));
    }

    @Test
    public void registerByMailCreatesTheAccountAndLogsIn() {
        RegisterByMobileActivity byMobile = openRegisterByMobile();
        byMobile.findViewById(R.id.tv_register_by_mail).performClick();
        RegisterByMailActivity activity = LoginTestSupport.startNext(RegisterByMailActivity.class);
        ((LRCleanableEditorLayout) activity.findViewById(R.id.et_mail)).setText("newdoc@example.com");
        ((LRCleanableAndVisibilityEditorLayout) activity.findViewById(R.id.et_password)).setText("12345");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // "12345" is refused with the bf_pwd_length toast; the second submit, again after submit's
        // wait, sends "mailpass1".
        assertEquals(activity.getString(R.string.bf_pwd_length), ShadowToast.getTextOfLatestToast());

        ((LRCleanableAndVisibilityEditorLayout) activity.findViewById(R.id.et_password)).setText("mailpass1");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        JsonObject account = TestBackend.find("accounts", "email", "newdoc@example.com");
        assertNotNull(account);
        assertEquals(account.get("customerId").getAsString(), UserControl.getInstance().getUserId());
        assertTrue(UserControl.getInstance().isOnline());
    }

    @Test
    public void theTermsShowTheServersText() {
        RegisterByMobileActivity register = openRegisterByMobile();
        // The terms screen is started directly through ActivityNavigator with the registration
        // screen as context, not by a click.
        ActivityNavigator.startPrivacyTerms(register);
        PrivacyTermsActivity activity = LoginTestSupport.startNext(PrivacyTermsActivity.class);
        TextView text = (TextView) activity.findViewById(R.id.tv_about_profile);

        AsyncWait.until(() -> text.getText().length() > 0);

        assertEquals("服务条款：用户应遵守相关法律法规。", text.getText().toString()); // plain text, no markup
        assertFalse(activity.isFinishing());
        // the base feature's title bar: the page's title and a back button that closes it
        ViewGroup bar = activity.findViewById(R.id.base_feature_title_bar);
        // Child 1 of the title bar is read as its title and child 0 as its back button; reordering
        // the bar's children breaks these lines.
        assertEquals(activity.getString(R.string.activity_create_articles), ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
