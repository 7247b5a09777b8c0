/*
 * Robolectric tests of the login flows: account and password, mobile and code, WeChat through
 * ShareSDK, and the older bind and account-check screens, all against TestBackend. A LoginEvents
 * listener is registered before each test and unregistered after it, so each test's customerIds
 * holds only the logins it caused. Tests check the requests the backend recorded, the user stored
 * in UserControl, toasts, and the next started activity. WeChat sign-in is driven by reflection:
 * ids are written into the platform's private data map and the platform's stored listener is
 * called as if authorization had completed.
 */
package com.daldaro.basefeature.modules.loginregister;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.activity.BindNorsazaActivity;
import cn.net.norsaza.modules.authentication.activity.InputPhoneActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.ProfileScreens;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.login.weixin.WeiXinBindActivity;
import com.daldaro.basefeature.modules.loginregister.register.mobile.RegisterByMobileActivity;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRValidCodeEditorLayout;
import com.daldaro.common.prefs.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import static com.daldaro.basefeature.modules.loginregister.LoginTestSupport.fillAccount;
import static com.daldaro.basefeature.modules.loginregister.LoginTestSupport.openLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in from the Mine tab's login button (ActivityNavigator.startLoginMain), by account and password, by mobile
 * and code, and by WeChat, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Collects the customer id of each login event, in order, while it is registered.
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

    @Test
    public void loginByAccountStoresTheUserAndOpensMain() {
        // Mode 1 is used here for account and password; the mobile-code and WeChat tests open mode
        // 0.
        LoginMainActivity activity = openLogin(1);
        fillAccount(activity, "13800000001", "test1234");

        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // Login is asynchronous, so the test waits for the first login event rather than for the
        // request.
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        assertEquals("test1234", TestBackend.lastRequest("customer/unite/login").str("passwd"));
        assertEquals("13800000001", TestBackend.lastRequest("customer/unite/login").str("mobile"));
        assertEquals("1001", events.customerIds.get(0));
        assertEquals("1001", UserControl.getInstance().getUserId());
        assertEquals("13800000001", UserControl.getInstance().getCurrentUser().getMobile());
        // A successful login finishes the login screen.
        assertTrue(activity.isFinishing());

        // The Mine tab loads the user's name asynchronously; the poll ends when the name from the
        // backend account is shown.
        MainActivity main = LoginTestSupport.startNext(MainActivity.class);
        main.findViewById(cn.net.norsaza.R.id.ll_mine).performClick();
        AsyncWait.until(() -> {
            TextView name = (TextView) main.findViewById(cn.net.norsaza.R.id.user_name);
            return name != null && "李华".contentEquals(name.getText());
        });
        // The Mine tab's other answer (auth state or customer info) stores the user again; it lands here, not in the
        // next test.
        AsyncWait.idle(1000);
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() {
        LoginMainActivity activity = openLogin(1);
        fillAccount(activity, "13800000001", "wrong-pwd");

        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // untilToast waits for the password-error toast, since the refusal arrives asynchronously.
        LoginTestSupport.untilToast(activity.getString(R.string.bf_pwd_error_please_enter_reset));

        assertEquals("wrong-pwd", TestBackend.lastRequest("customer/unite/login").str("passwd"));
        assertTrue(events.customerIds.isEmpty());
        assertFalse(UserControl.getInstance().isOnline());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyOrMalformedAccountIsCheckedBeforeAnyRequest() {
        LoginMainActivity activity = openLogin(1);
        fillAccount(activity, "", "test1234");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // The empty account is checked locally and the toast is shown at once, so it is read
        // without waiting.
        assertEquals(activity.getString(R.string.bf_please_enter_correct_mobile_or_mail), ShadowToast.getTextOfLatestToast());

        fillAccount(activity, "13800000001", "");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        assertEquals(activity.getString(R.string.bf_please_enter_pwd_2), ShadowToast.getTextOfLatestToast());

        // A short idle lets any late request arrive before the assertion that no account-existence
        // check was made.
        AsyncWait.idle(200);
        assertNull(TestBackend.lastRequest("customer/unite/exist"));
    }

    @Test
    public void anUnknownAccountIsOfferedRegistrationWithTheAccountLastTried() {
        LoginMainActivity activity = openLogin(1);
        fillAccount(activity, "13600000001", "test1234");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        // The first unknown number brings up a prompt with a reset choice.
        AsyncWait.until(() -> ProfileScreens.find(R.id.tv_reset_enter) != null);
        // The prompt's other choice empties the account field and closes the prompt.
        ProfileScreens.find(R.id.tv_reset_enter).performClick();
        AsyncWait.until(() -> ProfileScreens.find(R.id.tv_reset_enter) == null);

        // A second unknown number is tried, so the registration screen has to carry the number
        // last tried, not the first one.
        fillAccount(activity, "13600000002", "test1234");
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        AsyncWait.until(() -> ProfileScreens.find(R.id.tv_register_immediately) != null);
        ProfileScreens.find(R.id.tv_register_immediately).performClick();

        RegisterByMobileActivity register = LoginTestSupport.startNext(RegisterByMobileActivity.class);
        assertEquals("13600000002", register.getIntent().getStringExtra("defaultMobile"));
        // The unknown account never reaches the login request.
        assertNull(TestBackend.lastRequest("customer/unite/login"));
    }

    @Test
    public void loginByMobileAndCodeStoresTheUser() {
        LoginMainActivity activity = openLogin(0);
        ((LRCleanableEditorLayout) activity.findViewById(R.id.et_mobile)).setText("13800000002");
        LRValidCodeEditorLayout codeEditor = (LRValidCodeEditorLayout) activity.findViewById(R.id.et_valid_code);

        // Tapping the code text requests a code; lastCode then reads the code the backend issued
        // for that number.
        codeEditor.getValidCodeStateTextView().performClick();
        LoginTestSupport.untilToast("验证码已发送");
        codeEditor.setText(LoginTestSupport.lastCode("13800000002"));
        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        assertEquals("1002", events.customerIds.get(0));
        assertEquals("1002", UserControl.getInstance().getUserId());
        assertEquals(MainActivity.class.getName(), LoginTestSupport.nextStartedClass());
    }

    @Test
    public void wrongCodeIsRefused() {
        LoginMainActivity activity = openLogin(0);
        ((LRCleanableEditorLayout) activity.findViewById(R.id.et_mobile)).setText("13800000002");
        LRValidCodeEditorLayout codeEditor = (LRValidCodeEditorLayout) activity.findViewById(R.id.et_valid_code);
        codeEditor.getValidCodeStateTextView().performClick();
        LoginTestSupport.untilToast("验证码已发送");
        String code = LoginTestSupport.lastCode("13800000002");
        // Picks whichever of two fixed codes differs from the issued one, so the code entered is
        // always wrong.
        codeEditor.setText(code.equals("0000") ? "1111" : "0000");

        LoginTestSupport.submit(activity.findViewById(R.id.submit_entry_immediately));
        LoginTestSupport.untilToast("验证码错误");

        assertTrue(events.customerIds.isEmpty());
        assertFalse(UserControl.getInstance().isOnline());
    }

    @Test
    public void weChatLoginWithoutTheClientEndsAsNotDone() {
        LoginMainActivity activity = openLogin(0);

        // Without the WeChat client the login ends with a toast, and neither a login event nor a
        // backend WeChat login request follows.
        LoginTestSupport.submit(activity.findViewById(R.id.submit_wechat));
        LoginTestSupport.untilToast(activity.getString(R.string.weixin_client_not_exist));
        AsyncWait.idle(200);

        assertTrue(events.customerIds.isEmpty());
        assertNull(TestBackend.lastRequest("norsaza/customer/unite/weixinLogin"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBoundWeChatAccountLogsIn() throws Exception {
        // These ids are bound to account 1001 in the backend, so the login goes straight through.
        weChatSignsIn("wx-union-1001", "wx-open-1001");
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        assertEquals("1001", events.customerIds.get(0));
    }

    @Test
    public void anUnboundWeChatIsBoundByTheAccountsPasswordAndThenLogsInStraight() throws Exception {
        weChatSignsIn("wx-union-2001", "wx-open-2001");
        // Unknown ids lead to the bind screen. The wrong password is refused there first, and the
        // bind then succeeds with the right one.
        WeiXinBindActivity bind = LoginTestSupport.startNext(WeiXinBindActivity.class);
        ((EditText) bind.findViewById(R.id.et_account)).setText("13800000002");
        ((EditText) bind.findViewById(R.id.et_password)).setText("wrong-pwd");
        bind.findViewById(R.id.tv_bind).performClick();
        LoginTestSupport.untilToast(bind.getString(R.string.bf_pwd_error_please_enter_reset));
        ((EditText) bind.findViewById(R.id.et_password)).setText("test1234");
        bind.findViewById(R.id.tv_bind).performClick();
        AsyncWait.until(() -> "1002".equals(UserControl.getInstance().getUserId()));

        // The user and the started-activity queue are cleared so that the second sign-in starts
        // logged out and startNext sees no stale entries.
        UserControl.getInstance().clearUser();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        weChatSignsIn("wx-union-2001", "wx-open-2001");
        AsyncWait.until(() -> !events.customerIds.isEmpty());
        // Once bound, the same ids log in without the bind screen.
        assertEquals("1002", events.customerIds.get(0));
    }

    /** WeChat signs the user in on the login screen (the ShareSDK stand-in has no client): its listener gets the ids. */
    @SuppressWarnings("unchecked")
    private static void weChatSignsIn(String unionid, String openid) throws Exception {
        LoginMainActivity activity = openLogin(0);
        // The tap comes before the reflection so that the listener read below belongs to this
        // login screen.
        LoginTestSupport.submit(activity.findViewById(R.id.submit_wechat));
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Field db = PlatformDb.class.getDeclaredField("data");
        db.setAccessible(true);
        // The platform's data map is private; writing unionid, openid and token into it sets the
        // ids the listener's handler will read.
        Map<String, String> data = (Map<String, String>) db.get(wechat.getDb());
        data.put("unionid", unionid);
        data.put("openid", openid);
        data.put("token", "wx-token");
        Field listener = Platform.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((PlatformActionListener) listener.get(wechat)).onComplete(wechat, Platform.ACTION_AUTHORIZING, new HashMap<>());
    }

    // ---- the older bind and account-check screens (cn.net.norsaza...authentication.activity) ----

    /** The older bind screen (title 9: Allin, as PromptCreateNorsaZaUser opens it; 8: WeChat), filled in and submitted. */
    private static BindNorsazaActivity bindOlderAccount(int title, String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindNorsazaActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("username", "allin-user");
        intent.putExtra("password", "allin-pwd");
        intent.putExtra("isCreateMobile", "2");
        // setup() creates, starts and resumes the activity, so its views can be filled in at once.
        BindNorsazaActivity bind = Robolectric.buildActivity(BindNorsazaActivity.class, intent).setup().get();
        ((EditText) bind.findViewById(cn.net.norsaza.R.id.edt_username)).setText(account);
        ((TextView) bind.findViewById(cn.net.norsaza.R.id.edt_bind_passward)).setText(password);
        AsyncWait.idle(100);
        bind.findViewById(cn.net.norsaza.R.id.btn_next).performClick();
        return bind;
    }

    @Test
    public void theOlderBindLogsInAnEmailAccountByItsEmail() {
        bindOlderAccount(9, "lihua@example.com", "test1234");
        AsyncWait.until(() -> !events.customerIds.isEmpty());

        // An email account is sent under the email field, and the mobile field stays unset.
        assertEquals("lihua@example.com", TestBackend.lastRequest("customer/unite/login").str("email"));
        assertNull(TestBackend.lastRequest("customer/unite/login").str("mobile"));
        assertEquals("1001", events.customerIds.get(0));
    }

    @Test
    public void theOlderAllinBindOpensMainOnceBound() {
        bindOlderAccount(9, "13800000002", "test1234");
        // Title 9 sends a bind request and then opens main; the backend then marks the account
        // with uniteFlagAllin 1.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/unite/userAllinBind") != null);

        AsyncWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), LoginTestSupport.nextStartedClass());
        assertEquals("1", TestBackend.find("accounts", "customerId", "1002").get("uniteFlagAllin").getAsString());
    }

    @Test
    public void theOlderWeChatBindThatIsRefusedSaysSoOnTheOpenBindScreen() {
        // The stored openid already belongs to account 1001, so binding it to account 1002 is
        // refused.
        PreferenceStore.put("weixin_openid", "wx-open-1001"); // the WeChat that account 1001 holds
        BindNorsazaActivity bind = bindOlderAccount(8, "13800000002", "test1234");
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/unite/createWeixinUniteBind") != null);

        // The refusal toast uses a custom view, so its text is read from tv_toast_content instead
        // of the toast's own text.
        AsyncWait.until(() -> "该微信已绑定其它账号".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(cn.net.norsaza.R.id.tv_toast_content)).getText().toString()));
        // A refused bind leaves the bind screen open.
        assertFalse(bind.isFinishing());
    }

    /** The older account check (title 3: quick login, 1: retrieve password) of a number that has no account. */
    private static InputPhoneActivity checkUnknownAccount(int title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPhoneActivity.class);
        intent.putExtra("title", title);
        InputPhoneActivity input = Robolectric.buildActivity(InputPhoneActivity.class, intent).setup().get();
        ((EditText) input.findViewById(cn.net.norsaza.R.id.edt_username)).setText("13600000001");
        AsyncWait.idle(900); // UIHelper.isFastClick drops a tap within 800 ms of the last one
        input.findViewById(cn.net.norsaza.R.id.btn_next).performClick();
        // Returns only once the existence check has reached the backend, so callers can examine
        // how the screen reacts.
        AsyncWait.until(() -> TestBackend.lastRequest("customer/unite/exist") != null);
        return input;
    }

    @Test
    public void aQuickLoginCheckThatFindsNoAccountIsNotTakenForANetworkError() {
        checkUnknownAccount(3);
        // A quick-login check of an unknown number shows no toast and starts no screen, unlike a
        // network failure.
        AsyncWait.idle(300);

        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(LoginTestSupport.nextStartedClass());
    }

    @Test
    public void aPasswordRetrievalForAnUnknownAccountSaysItIsNotRegistered() {
        InputPhoneActivity retrieve = checkUnknownAccount(1);
        TextView message = (TextView) retrieve.findViewById(cn.net.norsaza.R.id.tv_error_message);
        // The retrieval screen reports the unregistered number in its error text view, not in a
        // toast.
        AsyncWait.until(() -> retrieve.getString(cn.net.norsaza.R.string.login_user_not_register)
                .equals(message.getText().toString()));

        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(LoginTestSupport.nextStartedClass());
    }
}
