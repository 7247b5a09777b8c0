/*
 * Screen that serves two flows, picked by the "title" extra: with "allin_login" it signs in with a
 * phone-or-email account and password, and with "reset_password" it sets a new password for the
 * customerId passed in. initData relabels the two inputs for the chosen flow. The text watchers
 * copy each input into pwdOne and pwdTwo and toggle the submit button. savePassword validates
 * those cached values before calling userAllinNum or resetPwd. On success both network paths save
 * the user through AuthorityManager, then either resume the passed-in ExecuteAuthority or open
 * MainActivity, and every error is shown through showLoginError's shaking prompt.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.AllinLinkLoginBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.common.StringUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 密码重置(包括账号密码登录)
 */

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_doc_name)
    TextView title;//标题
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.edt_pwd_one)
    EditText edtPwdOne;
    @BindView(R.id.edt_pwd_two)
    EditText edtPwdTwo;
    @BindView(R.id.btn_new_into)
    Button btnNewInto;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;//错误提示框

    /**
     * Optional pending action passed in under "excute_authority_v2". When set, a successful login
     * resumes it through ExecuteDelegate instead of opening MainActivity, and it is forwarded to
     * the next screen in the create and bind branches.
     */
    ExecuteAuthority authority;
    /**
     * pwdOne and pwdTwo mirror the two inputs and are refreshed in afterTextChanged. In the login
     * flow they hold the account and password, and in the reset flow the new password typed twice.
     * They start empty so the length checks never meet null.
     */
    String pwdOne = "";
    String pwdTwo = "";
    /**
     * Read from the extras for the reset flow and overwritten with the response key after a login;
     * resetPwd sends it and both success paths store it as the user id.
     */
    String customerId = "";
    /**
     * Picks the flow. A missing extra gives null, which matches neither literal, so the layout
     * keeps its default labels and savePassword and onPause do nothing.
     */
    private String loginType = "";
    private AccountCheckApi authApi = new AccountCheckApi();
    @FieldTrack(fieldName = "classpath")
    private String cuttentClasspath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @OnClick(R.id.rl_left)
    public void back() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtPwdOne.getWindowToken(), 0); //强制隐藏键盘
        this.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        right.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            loginType = extras.getString("title");
            customerId = extras.getString("customerId");
            authority = (ExecuteAuthority) extras.get("excute_authority_v2");
            if(authority != null){
                authority.addActivity(this.getClass());
            }
        }
        // Only the login flow changes the button text; the reset flow keeps the layout's button
        // label and changes just the title, labels and hints.
        if("allin_login".equals(loginType)) {
            title.setText(getString(R.string.login_allin_num));
            tvPwd.setText(getString(R.string.login_num));
            tvSecond.setText(getString(R.string.login_pwd));
            edtPwdOne.setHint(getString(R.string.login_input_phone_or_email));
            edtPwdTwo.setHint(R.string.login_pwd_hint);
            btnNewInto.setText(R.string.login_ok);
        } else if("reset_password".equals(loginType)) {
            title.setText(getString(R.string.login_set_new_pwd));
            tvPwd.setText(getString(R.string.login_new_pwd));
            tvSecond.setText(getString(R.string.login_next_new_pwd));
            edtPwdOne.setHint(getString(R.string.login_pwd_hint));
            edtPwdTwo.setHint(R.string.login_pwd_hint_more);
        }

        // Checks the length only when the second field loses focus, using the pwdTwo value the
        // watcher keeps current. Leaving the field with 5 characters shows the 6 to 20 length
        // error; an empty field also fails.
        edtPwdTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus) {
                    if(pwdTwo.length() < 6 || pwdTwo.length() > 20) {
                        tvErrorMessage.setText(R.string.login_error_pwd_length);
                        showLoginError();
                    }
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(hasFocus) {
            edtPwdOne.addTextChangedListener(pwdOneWatcher);
            edtPwdTwo.addTextChangedListener(pwdTwoWatcher);
        }
    }

    /**
     * Enables the submit button once both fields hold text and disables it as soon as this field
     * is emptied. onTextChanged tests the other field's cached value, so the check uses this
     * field's new length and the last copy of the other field.
     */
    private TextWatcher pwdOneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if(s.length()>0 && !TextUtils.isEmpty(pwdTwo)) {
                btnNewInto.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this,R.color.color_white));
                btnNewInto.setClickable(true);
                btnNewInto.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdOne = edtPwdOne.getText().toString();

            if (s.length()==0){
                btnNewInto.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this,R.color.login_button_default_color));
                btnNewInto.setClickable(false);
                btnNewInto.setEnabled(false);
            }
        }
    };
    /**
     * Same as pwdOneWatcher for the second field: it keeps pwdTwo current and toggles the same
     * button, so the button tracks both fields together.
     */
    private TextWatcher pwdTwoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0 && !TextUtils.isEmpty(pwdOne)) {
                btnNewInto.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this,R.color.color_white));
                btnNewInto.setClickable(true);
                btnNewInto.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            pwdTwo = edtPwdTwo.getText().toString();

            if (s.length()==0){
                btnNewInto.setTextColor(ContextCompat.getColor(ResetPasswordActivity.this,R.color.login_button_default_color));
                btnNewInto.setClickable(false);
                btnNewInto.setEnabled(false);
            }
        }
    };

    /**
     * Validates the cached inputs for the active flow and only then makes a request. Login: pwdOne
     * must be a phone number or an email and pwdTwo 6 to 20 characters, so a 5-character password
     * stops at the length error. Reset: customerId must be valid and both fields non-empty and
     * equal.
     */
    @OnClick(R.id.btn_new_into)
    public void savePassword() {

        if("allin_login".equals(loginType)) {
            if(!AccountValidator.isPhone(pwdOne) && !AccountValidator.isEmail(pwdOne)) {
                tvErrorMessage.setText(R.string.login_please_input_email_or_phone);
                showLoginError();
            } else if(pwdTwo.length()<6||pwdTwo.length()>20) {
                tvErrorMessage.setText(R.string.login_error_pwd_length);
                showLoginError();
            } else {
                // Starts with an empty isCreateMobile; the bind branch in the callback passes "2"
                // for the same key to the next screen.
                userAllinNum("");
            }
        } else if("reset_password".equals(loginType)) {

            if(!StringUtils.isValid(customerId)) {
                tvErrorMessage.setText(R.string.common_network_error);
                showLoginError();
            } else if(TextUtils.isEmpty(pwdOne) || TextUtils.isEmpty(pwdTwo)) {
                // Empty fields end silently with no prompt; the watchers normally keep the button
                // disabled in this state.
                return;
            }else if(pwdOne.equals(pwdTwo)) {

                // Matching passwords still need 6 to 20 characters, so "12345" typed twice shows
                // the length error and sends nothing.
                if(pwdOne.length() < 6 || pwdOne.length() > 20
                        || pwdTwo.length() < 6 || pwdTwo.length() > 20) {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.login_error_pwd_length);
                    showLoginError();
                    return;
                }

                resetPwd();
            } else {
                // On a mismatch both fields are cleared. Through the watchers this empties pwdOne
                // and pwdTwo and disables the button before the error is shown.
                edtPwdOne.setText("");
                edtPwdTwo.setText("");
                tvErrorMessage.setText(R.string.login_error_pwd_not);
                showLoginError();
            }
        }
    }

    /**
     * Checks connectivity and sends nothing while offline. Otherwise it posts the account,
     * password and isCreateMobile to allinLogin. The callback branches on the response status and
     * then on the response code; with a true status, codes not listed here do nothing.
     */
    @ClickTrack(actionId = "13", desc = "康禾账号跳转登录")
    public void userAllinNum(String isCreateMobile) {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            return;
        }

        Map<String, Object> params = RequestParams.create();
        params.put("accountAllin", pwdOne);
        params.put("passwdAllin", pwdTwo);
        params.put("isCreateMobile", isCreateMobile);

        authApi.allinLogin(params, new HttpCallback<BaseResponse<AllinLinkLoginBase>>() {
            @Override
            public void onSuccess(final BaseResponse<AllinLinkLoginBase> response) {
                AllinLinkLoginBase data = response.getResponseData();
                // The response data may be absent, so customerUnite falls back to null instead of
                // throwing.
                AllinLinkLoginBase.CustomerUniteBean customerUnite = data != null ? data.getCustomerUnite() : null;
                boolean status = response.getResponseStatus();
                String responseCode = response.getResponseCode();
                String responseMessage = response.getResponseMessage();

                if (status) {
                    // For this code the response key becomes the customer id, and the user is
                    // saved with the typed account as its name. With no pending authority it opens
                    // MainActivity unless the personal-center flag is set, in which case the flag
                    // is cleared instead. It then closes the earlier login screens and this one.
                    if ("0A0004".equals(responseCode)) {
                        customerId = String.valueOf(response.getResponsePk());
                        PreferenceStore.put("needMySelfFragmentRefresh", true);
                        User user = AuthorityManager.getInstance().getUser();
                        if (user == null) {
                            user = new User();
                        }
                        user.setUserId(customerId);
                        user.setUserName(pwdOne);
                        // A save failure is printed and ignored, so navigation still goes ahead.
                        try {
                            AuthorityManager.getInstance().saveUser(user, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (authority != null) {
                            ExecuteDelegate.getCallback().onSuccess(authority);
                        } else {
                            if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
                                PreferenceStore.put("isFromMyCenter", false);
                            } else {
                                openActivity(MainActivity.class, null);
                            }
                            ActivityUtils.afterLogin();
                            ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
                            ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                            finish();
                        }

                    } else if ("1A0001".equals(responseCode)) {//创建
                        // Here the response key is passed on as the mobile. The typed credentials
                        // and any pending authority go to PromptCreateNorsaZaUser, and this screen
                        // closes.
                        String mobile = String.valueOf(response.getResponsePk());
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", 9);
                        bundle.putString("username", pwdOne);
                        bundle.putString("password", pwdTwo);
                        bundle.putString("mobile", mobile);
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                        }
                        openActivity(PromptCreateNorsaZaUser.class, bundle);
                        finish();
                    } else if ("0A1006".equals(responseCode)) {

                        ToastUtils.showToast("绑定失败，该账号绑定了其它康禾账号（可解除原绑定或更换手机号）");

                    } else if ("1A0002".equals(responseCode)) {
                        // Forwards the credentials with isCreateMobile "2" to BindNorsazaActivity.
                        // Unlike the branch above, this screen stays open underneath.
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", 9);
                        bundle.putString("username", pwdOne);
                        bundle.putString("password", pwdTwo);
                        bundle.putString("isCreateMobile", "2");
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                        }
                        openActivity(BindNorsazaActivity.class, bundle);
                    }
                } else {
                    // For a false status, three listed codes show the server's own message and any
                    // other code shows a fixed not-found text; every case then shakes the prompt.
                    if ("0A1006".equals(responseCode)) {
                        tvErrorMessage.setText(responseMessage);
                        tvErrorMessage.setText(responseMessage);
                    } else if ("0B0008".equals(responseCode)) {
                        tvErrorMessage.setText(responseMessage);
                    } else if ("0A0003".equals(responseCode)) {
                        tvErrorMessage.setText(responseMessage);
                    } else {
                        tvErrorMessage.setText("该账号不存在！");
                    }
                    showLoginError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure only shows a delayed network toast; the inputs and prompt
                // stay as they are.
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                return;
            }
        });
    }

    /**
     * Posts customerId and pwdTwo to resetPassword; pwdTwo equals pwdOne here because savePassword
     * checked it. Only a true status goes on to onAuthSuccess, and a false status shows nothing.
     */
    @ClickTrack(actionId = "153", desc = "找回密码的提交")
    public void resetPwd() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            return;
        }
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", customerId);
        params.put("passwd", pwdTwo);
        authApi.resetPassword(params, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> o) {
                boolean status = o.getResponseStatus();
                if (status) {
                    ToastUtils.showToast("已重置");
                    onAuthSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                return;
            }
        });
    }

    /**
     * Signs the customer in after a reset. It marks the self fragment for refresh and saves
     * customerId with the CUSTOMER level on the current or a new User. It then resumes the pending
     * authority or opens MainActivity. Unlike the login branch it does not finish this screen, and
     * it always runs afterLogin and posts LoginSuccessEvent with the id.
     */
    public void onAuthSuccess() {
        PreferenceStore.put("needMySelfFragmentRefresh", true);
        User user = AuthorityManager.getInstance().getUser();
        if (user == null) {
            user = new User();
        }

        user.setUserId(customerId);
        user.setLevel(Level.CUSTOMER);
        try {
            AuthorityManager.getInstance().saveUser(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (authority != null) {
            ExecuteDelegate.getCallback().onSuccess(authority);
        } else {
            if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
                PreferenceStore.put("isFromMyCenter", false);
            } else {
                openActivity(MainActivity.class, null);
            }
        }
        ActivityUtils.afterLogin();
        EventBus.getDefault().post(new LoginSuccessEvent(customerId));
    }

    @Override
    protected void onPause() {
        // Sets the inherited browseLog's type and the tracked class path per flow each time the
        // screen pauses, so the two flows are logged apart.
        super.onPause();

        if("allin_login".equals(loginType)) {
            browseLog.setBrowseType("10");
            cuttentClasspath = getClass().getName()+"_weiyi";
        } else if("reset_password".equals(loginType)) {
            browseLog.setBrowseType("08");
            cuttentClasspath = getClass().getName();
        }
    }

    /**
     * Shows the prompt box and plays the login_error animation on it, then hides the box when the
     * animation ends, so each error stays visible only for that animation. The listener is
     * attached after the start call, and the end callback still reaches it because the end comes
     * later.
     */
    final void showLoginError() {
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(shakeAnim);
        shakeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llLoginFailPrompted.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
