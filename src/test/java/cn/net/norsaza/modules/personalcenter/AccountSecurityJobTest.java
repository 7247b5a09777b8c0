/*
 * Drives the account security screen, and the screens it opens, against the test backend, which
 * stores accounts keyed by customerId. open() signs a customer in with a phone and email, builds
 * the security screen and waits for its abstract request and the WeChat status. Child screens are
 * built from the captured intent or through PersonalTestSupport.startNext. Their outcome is
 * checked by the result code they finish with and by the account fields stored in the backend. The
 * password tests use customer 1002, whose stored password starts as test1234.
 */
package cn.net.norsaza.modules.personalcenter;

import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.personalcenter.myself.setting.AccountSecurityActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.BindCaosActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.ChangeEmailActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.ChangePasswordActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account security (SettingActivity.safeaccount → AccountSecurityActivity): the bound phone, email, WeChat and
 * CAOS accounts, change the password, unbind WeChat, bind a CAOS account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /**
     * Reads the shown text of a view by id; the cast fails if that view is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private AccountSecurityActivity open(String customerId, String mobile, String email) throws Exception {
        PersonalTestSupport.signIn(customerId, mobile, email);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // An empty WeChat status means the abstract response is not yet on screen, so both
        // conditions are needed.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/unite/getAbstractById") != null
                && !text(security, R.id.tv_weixin_status).isEmpty());
        return security;
    }

    @Test
    public void showsTheBoundAccountsAndUnbindsWeChat() throws Exception {
        AccountSecurityActivity security = open("1001", "13800000001", "lihua@example.com");
        // The phone keeps its first three and last four digits, with the middle four masked.
        assertEquals("138****0001", text(security, R.id.tv_phone_account));
        // The email keeps its first two characters, masks the rest of the local part and shows the
        // whole domain.
        assertEquals("li****@example.com", text(security, R.id.tv_email_account));
        assertEquals(security.getString(R.string.bindyes), text(security, R.id.tv_weixin_account));

        // Tapping the WeChat row of a bound account is expected to send the unbind request.
        PersonalTestSupport.click(security.findViewById(R.id.rl_weixin));
        AsyncWait.until(() -> security.getString(R.string.not_bind).equals(text(security, R.id.tv_weixin_account)));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/unite/unbindWeixin").str("customerId"));
        // Once unbound, the stored uniteFlagWeixin becomes "0".
        assertEquals("0", TestBackend.find("accounts", "customerId", "1001").get("uniteFlagWeixin").getAsString());
    }

    @Test
    public void changesTheEmailAfterThePasswordCheck() throws Exception {
        AccountSecurityActivity security = open("1001", "13800000001", "lihua@example.com");
        PersonalTestSupport.click(security.findViewById(R.id.rl_email));
        // The email screen is started for a result, so the request intent is kept in order to
        // return the result later.
        ShadowActivity.IntentForResult started = shadowOf(security).getNextStartedActivityForResult();
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class, started.intent).setup().get();
        // the two boxes are labelled
        assertTrue(PersonalTestSupport.shows(change, "新邮箱") && PersonalTestSupport.shows(change, "登录密码"));
        ((EditText) change.findViewById(R.id.et_current_pwd)).setText("test1234");
        ((EditText) change.findViewById(R.id.et_bind_phonenumber)).setText("newli@example.com");
        PersonalTestSupport.click(change.findViewById(R.id.btn_bind));
        AsyncWait.until(change::isFinishing);
        // The email screen is expected to finish with result code 1004, the same code that is fed
        // back below.
        assertEquals(1004, shadowOf(change).getResultCode());
        assertEquals("newli@example.com", TestBackend.find("accounts", "customerId", "1001").get("email").getAsString());

        // The child was built separately, so its result is delivered to the security screen by
        // hand; the new email should then appear masked the same way.
        shadowOf(security).receiveResult(started.intent, 1004, null);
        AsyncWait.until(() -> "ne****@example.com".equals(text(security, R.id.tv_email_account)));
    }

    /**
     * Opens the password screen, fills in the current password and the same new value in both new
     * boxes, and taps save; callers wait for the outcome themselves.
     */
    private ChangePasswordActivity changePassword(AccountSecurityActivity security, String current, String fresh) {
        PersonalTestSupport.click(security.findViewById(R.id.rl_changepwd));
        ChangePasswordActivity change = PersonalTestSupport.startNext(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_current_pwd)).setText(current);
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText(fresh);
        PersonalTestSupport.click(change.findViewById(R.id.btn_save));
        return change;
    }

    @Test
    public void changesThePassword() throws Exception {
        AccountSecurityActivity security = open("1002", "13800000002", "");
        ChangePasswordActivity change = changePassword(security, "test1234", "renewed99");
        AsyncWait.until(change::isFinishing);
        // The password screen is expected to finish with result code 1008.
        assertEquals(1008, shadowOf(change).getResultCode());
        // The stored password is now the new value.
        assertEquals("renewed99", TestBackend.find("accounts", "customerId", "1002").get("passwd").getAsString());
    }

    @Test
    public void wrongCurrentPasswordIsRejected() throws Exception {
        AccountSecurityActivity security = open("1002", "13800000002", "");
        ChangePasswordActivity change = changePassword(security, "wrong999", "renewed99");
        // A wrong current password is expected to show the error string and leave the screen open.
        AsyncWait.until(() -> change.getString(R.string.current_password_is_error).equals(text(change, R.id.tv_error_message)));
        assertFalse(change.isFinishing());
        // The stored password stays test1234.
        assertEquals("test1234", TestBackend.find("accounts", "customerId", "1002").get("passwd").getAsString());
    }

    @Test
    public void mismatchedNewPasswordsAreNotSent() throws Exception {
        AccountSecurityActivity security = open("1002", "13800000002", "");
        PersonalTestSupport.click(security.findViewById(R.id.rl_changepwd));
        ChangePasswordActivity change = PersonalTestSupport.startNext(ChangePasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_current_pwd)).setText("test1234");
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("renewed99");
        ((EditText) change.findViewById(R.id.et_confirm_pwd)).setText("renewed98");
        PersonalTestSupport.click(change.findViewById(R.id.btn_save));
        // The mismatch message is checked straight after the click with no wait, so it must be set
        // synchronously.
        assertEquals(change.getString(R.string.login_error_pwd_not), text(change, R.id.tv_error_message));
        assertTrue(TestBackend.lastRequest("customer/unite/login") == null);
    }

    @Test
    public void bindsACaosAccountAndRejectsAWrongPassword() throws Exception {
        AccountSecurityActivity security = open("1002", "13800000002", "");
        PersonalTestSupport.click(security.findViewById(R.id.rl_caos));
        BindCaosActivity bind = PersonalTestSupport.startNext(BindCaosActivity.class);
        ((EditText) bind.findViewById(R.id.et_username)).setText("13700000001");
        ((EditText) bind.findViewById(R.id.et_pwd)).setText("wrong999");
        PersonalTestSupport.click(bind.findViewById(R.id.btn_bind));
        // Waits for both the CAOS login request and an error message; the wrong password must keep
        // the bind screen open.
        AsyncWait.until(() -> TestBackend.lastRequest("caos/customer/baseinfo/login") != null && !text(bind, R.id.tv_error_message).isEmpty());
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.et_pwd)).setText("caos1234");
        // Retrying on the same screen with the right password binds the account and closes the
        // screen.
        PersonalTestSupport.click(bind.findViewById(R.id.btn_bind));
        AsyncWait.until(bind::isFinishing);
        // The bind screen is expected to finish with result code 16.
        assertEquals(16, shadowOf(bind).getResultCode());
        // The bind request carries caosCustomerId 7001 for username 13700000001.
        assertEquals("7001", TestBackend.lastRequest("customer/unite/createUserCaosBind").str("caosCustomerId"));
    }
}
