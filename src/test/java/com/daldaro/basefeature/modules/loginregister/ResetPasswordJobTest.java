package com.daldaro.basefeature.modules.loginregister;

import android.widget.EditText;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.modules.loginregister.commenter.MobileOrMailEnterActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.resetpwd.ResetPasswordActivity;
import com.daldaro.basefeature.modules.loginregister.verifycode.VerificationCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Reset a forgotten password from the login screen (enter the mobile, the code, the new password), then log
 * in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordJobTest {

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

    private MobileOrMailEnterActivity openForgotPassword() {
        // Tab 1 is account and password, whose forgot-password link is clicked.
        LoginMainActivity login = LoginTestSupport.openLogin(1);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        return LoginTestSupport.startNext(MobileOrMailEnterActivity.class);
    }

    @Test
    public void resetThePasswordThenLogInWithIt() {
        MobileOrMailEnterActivity enter = openForgotPassword();
        ((EditText) enter.findViewById(R.id.et_account)).setText("13800000004");
        enter.findViewById(R.id.tv_next).performClick();

        VerificationCodeActivity verify = LoginTestSupport.startNext(VerificationCodeActivity.class);
        TextView codeCount = (TextView) verify.findViewById(R.id.tv_code_num);
        // Text in the code counter is taken as the sign that the code request finished, so
        // lastCode can find a stored code.
        AsyncWait.until(() -> codeCount.length() > 0);
        ((EditText) verify.findViewById(R.id.et_input_phone_code)).setText(LoginTestSupport.lastCode("13800000004"));

        // Entering the code starts the reset screen by itself; no click comes before startNext
        // waits for it.
        ResetPasswordActivity reset = LoginTestSupport.startNext(ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edt_pwd_one)).setText("renewed99");
        ((EditText) reset.findViewById(R.id.edt_pwd_two)).setText("renewed99");
        reset.findViewById(R.id.btn_new_into).performClick();
        LoginTestSupport.untilToast(reset.getString(R.string.reset_password_success));
        // The isMobileBind request carries the mobile under the key "email", as the app sends it.
        assertEquals("13800000004", TestBackend.lastRequest("customer/unite/v2/isMobileBind").str("email"));

        // Account 1004 holds 13800000004, the same id the login below must report.
        assertEquals("renewed99", TestBackend.find("accounts", "customerId", "1004").get("passwd").getAsString());

        // Clears the signed-in user so the login that follows starts signed out.
        UserControl.getInstance().clearUser();
        LoginMainActivity login = LoginTestSupport.openLogin(1);
        LoginTestSupport.fillAccount(login, "13800000004", "renewed99");
        LoginTestSupport.submit(login.findViewById(R.id.submit_entry_immediately));
        AsyncWait.until(() -> events.customerIds.contains("1004"));

        assertEquals("renewed99", TestBackend.lastRequest("customer/unite/login").str("passwd"));
        assertEquals("1004", UserControl.getInstance().getUserId());
    }

    @Test
    public void anUnknownAccountGetsNoCode() {
        MobileOrMailEnterActivity enter = openForgotPassword();
        ((EditText) enter.findViewById(R.id.et_account)).setText("13600000000");
        enter.findViewById(R.id.tv_next).performClick();
        LoginTestSupport.untilToast(enter.getString(R.string.bf_account_not_register));

        // Null means the code screen was never started.
        assertNull(LoginTestSupport.nextStartedClass());
        assertNull(TestBackend.lastRequest("customer/resetpassword/create"));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() {
        LoginMainActivity login = LoginTestSupport.openLogin(1);
        // Opens the reset screen directly with its arguments, skipping the account and code steps.
        ActivityNavigator.startResetPassword(login, null, "1", "1234", "13800000004", "1004");
        ResetPasswordActivity reset = LoginTestSupport.startNext(ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edt_pwd_one)).setText("renewed99");
        ((EditText) reset.findViewById(R.id.edt_pwd_two)).setText("renewed98");

        reset.findViewById(R.id.btn_new_into).performClick();
        // The refusal shows in tv_error_message rather than a toast, and a missing update request
        // can't be awaited, so a fixed idle is used.
        AsyncWait.idle(200);

        assertEquals(reset.getString(R.string.twice_different_pwd),
                ((TextView) reset.findViewById(R.id.tv_error_message)).getText().toString());
        assertNull(TestBackend.lastRequest("customer/unite/update"));
        // The stored password still equals its shipped value, so nothing changed on the server.
        assertEquals("test1234", TestBackend.find("accounts", "customerId", "1004").get("passwd").getAsString());
    }
}
