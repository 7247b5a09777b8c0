/*
 * SMS verification screen: it asks the server to send a 4-digit code to a phone number, gathers
 * the digits the user types and checks them, then finishes whichever flow loginType selects.
 * loadData creates the countdown, registers the SMS observer and sends the first code.
 * codeTextWatcher mirrors the hidden input into four digit boxes and submits once four characters
 * are present. The send response supplies codeId (and for some types the password), and the check
 * request then uses them. A verified code leads to a password reset, a direct login, a password
 * login, an account-link login, a WeChat bind or a mobile change. Each success path saves a User
 * through AuthorityManager and then either hands authority to ExecuteDelegate or opens
 * MainActivity.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import cn.net.norsaza.modules.entity.rep.PhoneCodeBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.modules.personalcenter.myself.setting.AccountSecurityActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.ChangePhoneOrEmailActivity;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码验证界面
 */
public class VerifacationActivity extends BaseActivity {

    /**
     * Creates the API object that every request method here calls, so it must exist before
     * sendVerifyCode or any submit runs.
     */
    @Override
    protected void initData() {
        super.initData();
        presenter = new AccountCheckApi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifcation;
    }

    /**
     * Returns false; the screen shows its own title text, which initView sets on tv_doc_name.
     */
    protected boolean isTitleVisible() {
        return false;
    }

    /**
     * Closes only this screen; the earlier screens in the flow stay on the back stack.
     */
    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    /**
     * The real input field; codeTextWatcher copies its characters one by one into the four digit
     * TextViews below it.
     */
    @BindView(R.id.et_input_phone_code)
    EditText etInputPhoneCode;
    @BindView(R.id.tv_code_one)
    TextView tvCodeOne;
    @BindView(R.id.tv_code_two)
    TextView tvCodeTwo;
    @BindView(R.id.tv_code_three)
    TextView tvCodeThree;
    @BindView(R.id.tv_code_four)
    TextView tvCodeFour;
    @BindView(R.id.tv_again_send)
    TextView tvAgainSend;
    /**
     * Shows the remaining-sends count that the send-code response returns, or 0 after an ERR_001
     * refusal.
     */
    @BindView(R.id.tv_code_num)
    TextView tvCodeNum;
    @BindView(R.id.rl_number)
    RelativeLayout rlNumber;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    /**
     * Made visible by showLoginFailPrompt and hidden again when its shake animation ends.
     */
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.ll_up_keyboard)
    LinearLayout llUpKeyboard;
    @BindView(R.id.tv_right)
    TextView right;

    /**
     * Read from the "title" extra. It picks the typeId in sendVerifyCode and the branch taken
     * after a verified code. The values 1, 2, 3, 4, 5, 6, 7, 9 and 10 are handled; for any other
     * value no typeId is sent and nothing happens after verification except stopping the timer.
     */
    private int loginType;
    private String username = "";
    /**
     * Starts as the intent extra but is replaced by the server's createPasswd for loginType 5 and
     * 2; loginByPassword and loginOrRegisterByAccount send whatever it holds at that moment.
     */
    private String password;
    /**
     * Set to the primary key of the send-code response and sent as "id" with the typed code. Until
     * a send succeeds it stays empty, so a check made before then carries an empty id.
     */
    private String codeId = "";
    private String validCode = "";
    private String inputCode = "";              //输入的验证码
    /**
     * The text autoFillHandler writes into the input field; once it reaches four characters the
     * watcher submits it like typed input.
     */
    private String pendingCode;
    private AccountCheckApi presenter;
    /**
     * When non-empty it is shown in place of username and is sent as the send-code account;
     * allinLinkLogin and changeMobile also send it.
     */
    private String bindMobile = "";             //微信绑定用的手机号
    /**
     * Taken from the intent, or from AuthorityManager's current user when that is empty. Login
     * responses overwrite it with their primary key, and each saved User and LoginSuccessEvent
     * then carries the new value.
     */
    private String customerId = "";             //留存customerId
    private String customerRole = "";           //登录角色  需要保存到authority
    /**
     * Sent as "passwd" by bindNewPhone for loginType 10.
     */
    private String passwordHash = "";           //修改手机时提交的passwd
    /**
     * For loginType 2 it decides two things: whether the send request asks for a created password,
     * and whether a verified code first logs in with that password or binds WeChat directly.
     */
    private boolean isRegister = false;         // 是否为注册操作
    /**
     * Built in loadData; submitVerifyCode, the send callbacks and onDestroy call cancel on it, so
     * they assume loadData has already run.
     */
    private CodeCountDownTimer countDownTimer;
    private SmsObserver smsObserver;
    private Handler autoFillHandler;
    /**
     * Cleared before the first loginType 2 bind attempt and set true again only when bindWeixin
     * succeeds, so further verified codes skip binding until then.
     */
    private boolean weixinBindPending = true;   //防止重复提交微信绑定

    /**
     * Empty Handler given to SmsObserver. It is created while the activity is constructed on the
     * main thread, so observer callbacks are delivered there.
     */
    public Handler handler = new Handler() {};

    /**
     * 执行权限
     */
    ExecuteAuthority authority;

    /**
     * 短信数据的Uri
     */
    private Uri smsUri = Uri.parse("content://sms/");

    /**
     * 正则匹配短信验证码
     */
    private String verifyCodePattern = "(?<!\\d)\\d{4}(?!\\d)";

    /**
     * Reads the flow's inputs from the intent extras. String extras that are absent come back null
     * and replace the "" defaults; this happens only when extras exist at all.
     */
    @Override
    protected void initView() {
        right.setVisibility(View.GONE);
        etInputPhoneCode.requestFocus();
        etInputPhoneCode.setEnabled(true);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            loginType = bundle.getInt("title");
            username = getIntent().getStringExtra("username");
            password = getIntent().getStringExtra("password");
            bindMobile = getIntent().getStringExtra("bindMobile");
            isRegister = getIntent().getBooleanExtra("register", false);
            customerId = getIntent().getStringExtra("customerId");
            customerRole = getIntent().getStringExtra("customerRole");
            passwordHash = getIntent().getStringExtra("psd");
            authority = (ExecuteAuthority) bundle.get("excute_authority_v2");
            hasPermission = bundle.getBoolean("isPermission", false);
        }
        // Falls back to the logged-in user's id so that the reset-password request still carries a
        // customerId.
        if (StringUtils.isEmpty(customerId)) {
            customerId = AuthorityManager.getInstance().getUserId();
        }
        //如果bindMobile不空的话就显示bindMobile 如果空的话就显示username
        if (StringUtils.isNotEmpty(bindMobile)) {
            tvPhoneHint.setText(bindMobile);
        } else {
            tvPhoneHint.setText(username);
        }
        // Only loginType 3 gets the phone-login title; every other type shows the verify-phone
        // title.
        if (loginType == 3) {
            title.setText(getString(R.string.login_phone));
        } else {
            title.setText(getString(R.string.login_verify_phone));
        }
    }

    /**
     * Removing before adding keeps exactly one watcher attached however often focus returns.
     * Without this, each focus gain would add another watcher and a fourth digit would submit the
     * code several times.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            etInputPhoneCode.removeTextChangedListener(codeTextWatcher);
            etInputPhoneCode.addTextChangedListener(codeTextWatcher);
        }
    }

    /**
     * 输入验证码的监听器
     */
    private TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {}

        // Driven only by the current length. For lengths 0 to 4 the boxes show the first n
        // characters and the rest are cleared and hidden; any longer length matches no case and
        // leaves the boxes as they were.
        @Override
        public void afterTextChanged(Editable s) {
            switch (s.length()) {
                case 0:
                    tvCodeOne.setVisibility(View.INVISIBLE);
                    tvCodeOne.setText("");
                    tvCodeTwo.setVisibility(View.INVISIBLE);
                    tvCodeTwo.setText("");
                    tvCodeThree.setVisibility(View.INVISIBLE);
                    tvCodeThree.setText("");
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 1:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(String.valueOf(s.charAt(0)));
                    tvCodeTwo.setVisibility(View.INVISIBLE);
                    tvCodeTwo.setText("");
                    tvCodeThree.setVisibility(View.INVISIBLE);
                    tvCodeThree.setText("");
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 2:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(String.valueOf(s.charAt(0)));
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(String.valueOf(s.charAt(1)));
                    tvCodeThree.setVisibility(View.INVISIBLE);
                    tvCodeThree.setText("");
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 3:
                    // Length 3 is the only place the red error colour from a failed check is
                    // turned back to normal, so deleting one digit after a failure restores the
                    // colour.
                    tvCodeOne.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_username));
                    tvCodeTwo.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_username));
                    tvCodeThree.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_username));
                    tvCodeFour.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_username));
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(String.valueOf(s.charAt(0)));
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(String.valueOf(s.charAt(1)));
                    tvCodeThree.setVisibility(View.VISIBLE);
                    tvCodeThree.setText(String.valueOf(s.charAt(2)));
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 4:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(String.valueOf(s.charAt(0)));
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(String.valueOf(s.charAt(1)));
                    tvCodeThree.setVisibility(View.VISIBLE);
                    tvCodeThree.setText(String.valueOf(s.charAt(2)));
                    tvCodeFour.setVisibility(View.VISIBLE);
                    tvCodeFour.setText(String.valueOf(s.charAt(3)));
                    // Typing 1, 2, 3 and 4 reaches this case on the fourth character, so inputCode
                    // becomes "1234" and is checked immediately, with no confirm button.
                    inputCode = etInputPhoneCode.getText().toString();
                    submitVerifyCode();
                    break;
            }
        }
    };

    /**
     * 提交验证码
     */
    public void submitVerifyCode() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        } else {
            showLoading("");
            HashMap<String, Object> params = RequestParams.create();
            params.put("validCode", inputCode);
            params.put("id", codeId);

            presenter.checkPhoneCode(params, new HttpCallback<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> response) {
                    hideLoading();
                    boolean status = response.getResponseStatus();
                    String responseCode = response.getResponseCode();
                    if (status) {
                        // Stops the countdown so that ticks do not overwrite the "verified" label
                        // set on the next line.
                        countDownTimer.cancel();
                        tvAgainSend.setText(R.string.login_veried);

                        // loginType 1 opens ResetPasswordActivity with customerId and, if present,
                        // the authority to continue after the reset.
                        if (loginType == 1) {
                            //重置密码
                            Bundle resetPasswordBundle = new Bundle();
                            resetPasswordBundle.putString("title", "reset_password");
                            resetPasswordBundle.putString("customerId", customerId);
                            if (null != authority) {
                                resetPasswordBundle.putParcelable("excute_authority_v2", authority);
                            }
                            openActivity(ResetPasswordActivity.class, resetPasswordBundle);
                        } else if (loginType == 3) {
                            //登录成功刷新信息页面
                            PreferenceStore.put("needMySelfFragmentRefresh", true);
                            User user = AuthorityManager.getInstance().getUser();
                            if (null == user) {
                                user = new User();
                            }
                            user.setMobile(username);
                            user.setUserName(username);
                            user.setUserId(customerId);
                            user.setLevel(Level.CUSTOMER);
                            // customerRole is parsed as an int only when non-empty; this parse
                            // sits outside the try below, which covers only saveUser.
                            if (null != customerRole && customerRole.length() > 0) {
                                user.setRole(NorsazaRoles.getRole(Integer.parseInt(customerRole)));
                            }
                            try {
                                AuthorityManager.getInstance().saveUser(user, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (null != authority) {
                                //如果是从权限管理过来的，跳转到之前的页面
                                ExecuteDelegate.getCallback().onSuccess(authority);
                            } else {
                                Boolean isFromMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
                                if (isFromMyCenter) {
                                    PreferenceStore.put("isFromMyCenter", false);
                                    finish();
                                } else {
                                    openActivity(MainActivity.class, null);
                                }
                                //将登录,验证码,填写手机号界面销毁
                                ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                                ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
                                ActivityTracker.getInstance().finishActivity(VerifacationActivity.class);
                            }
                            // Both branches above end here, so afterLogin runs and the login-flow
                            // screens are finished whether or not authority was present.
                            ActivityUtils.afterLogin();
                            //将登录,验证码,填写手机号界面销毁
                            ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                            ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
                            ActivityTracker.getInstance().finishActivity(VerifacationActivity.class);
                        } else if (loginType == 4) {
                            //账号登录/注册
                            loginByPassword(password);

                        } else if (loginType == 5) {
                            // loginType 5 logs in with the password the send-code response
                            // created.
                            loginByPassword(password);

                        } else if (loginType == 6 || loginType == 7 || loginType == 9) {
                            //拿到短信后调用
                            loginOrRegisterByAccount();

                        } else if (loginType == 2) {
                            //微信绑定 账号接口
                            if (weixinBindPending) {
                                weixinBindPending = false;
                                if (isRegister) {
                                    loginByPassword(password);
                                } else {
                                    bindWeixin();
                                }
                            }
                        } else if (loginType == 10) {
                            bindNewPhone();
                        }
                    } else {
                        // Any false status colours the digits red and shakes them. Only response
                        // code 1A0001 also shows the fail prompt with its message.
                        if ("1A0001".equals(responseCode)) {
                            tvErrorMessage.setText(R.string.login_code_fail_prompt);
                            showLoginFailPrompt();
                        }
                        tvCodeOne.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.topic_answer_red));
                        tvCodeTwo.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.topic_answer_red));
                        tvCodeThree.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.topic_answer_red));
                        tvCodeFour.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.topic_answer_red));
                        //错误提示动画
                        Animation animation_shake = AnimationUtils.loadAnimation(VerifacationActivity.this, R.anim.error_code_point);
                        tvCodeOne.startAnimation(animation_shake);
                        tvCodeTwo.startAnimation(animation_shake);
                        tvCodeThree.startAnimation(animation_shake);
                        tvCodeFour.startAnimation(animation_shake);
                    }

                }

                // A network failure only shows a toast and leaves the four digits and the stopped
                // timer as they were.
                @Override
                public void onError(Throwable exception) {
                    hideLoading();
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }

                @Override
                public void onStatusFalse() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * loginType 10: sends customerId, passwordHash and the new mobile. On success it flags
     * AccountSecurityActivity to refresh and closes the change screen and this one; a false status
     * shows the already-bound message.
     */
    public void bindNewPhone() {

        HashMap<String, Object> para = RequestParams.create();
        para.put("customerId", customerId);
        para.put("passwd", passwordHash);
        para.put("mobile", bindMobile);
        presenter.changeMobile(para, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                boolean status = response.getResponseStatus();
                if (status) {
                    AccountSecurityActivity.needRefresh = true;
                    //移除验证码界面
                    ActivityTracker.getInstance().finishActivity(ChangePhoneOrEmailActivity.class);
                    ActivityTracker.getInstance().finishActivity(VerifacationActivity.class);
                } else {
                    tvErrorMessage.setText(R.string.phone_has_bind);
                    showLoginFailPrompt();
                }
            }
        });
    }

    /**
     * Links the account given by username and password to bindMobile. The fixed isCreateMobile and
     * isCreateCode values are sent every time, and authorizationFlag only for loginType 7.
     */
    public void loginOrRegisterByAccount() {

        Map<String, Object> params = RequestParams.create();
        if (7 == loginType) {
            params.put("authorizationFlag", "1");
        }
        params.put("accountAllin", username);
        params.put("passwdAllin", password);
        params.put("bindMobile", bindMobile);
        params.put("isCreateMobile", "4");
        params.put("customerId", customerId);
        params.put("isCreateCode", "1");
        presenter.allinLinkLogin(params, new HttpCallback<BaseResponse<AllinLinkLoginBase>>() {
            @Override
            public void onSuccess(BaseResponse<AllinLinkLoginBase> response) {

                boolean status = response.getResponseStatus();
                if (status) {
                    // The response primary key becomes the customer id that is saved and used from
                    // here on.
                    customerId = String.valueOf(response.getResponsePk());
                    ToastUtils.showToast("登录成功");
                    PreferenceStore.put("needMySelfFragmentRefresh", true);
                    // Records whether the server asked for the first-login notice, checked against
                    // the exact string "1".
                    if ("1".equals(response.getResponseData().getIsShowAllinNotify())) {
                        PreferenceStore.put("isAllinFirstLogin", true);
                    }

                    User user = AuthorityManager.getInstance().getUser();
                    if (user == null) {
                        user = new User();
                    }
                    user.setUserId(customerId);
                    user.setMobile(bindMobile);
                    try {
                        AuthorityManager.getInstance().saveUser(user, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != authority) {
                        //如果是从权限管理界面过来的，跳转到之前的页面
                        ExecuteDelegate.getCallback().onSuccess(authority);
                    } else {
                        Boolean isFromMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
                        if (isFromMyCenter) {
                            PreferenceStore.put("isFromMyCenter", false);
                        } else {
                            //做个跳转
                            openActivity(MainActivity.class,null);
                        }
                    }
                    // Runs after either navigation branch: the login-related screens are finished
                    // and this screen closes itself in every success case.
                    ActivityUtils.afterLogin();
                    ActivityTracker.getInstance().finishActivity(PromptCreateNorsaZaUser.class);
                    ActivityTracker.getInstance().finishActivity(BindNorsazaActivity.class);
                    ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                    finish();
                }

            }
        });

    }

    /**
     * 倒计时器
     */
    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时完毕时触发 点击事件还原为可点
         */
        @Override
        public void onFinish() {
            tvAgainSend.setText(getString(R.string.login_btn_again));
            if ("0".equals("")) {
                tvAgainSend.setClickable(true);
                tvAgainSend.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.color_gray_two));
            } else {
                tvAgainSend.setClickable(true);
                tvAgainSend.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_forget_password));
            }
        }

        /**
         * 计时进行时触发
         *
         * @param millisUntilFinished 剩余毫秒数
         */
        @Override
        public void onTick(long millisUntilFinished) {

            tvAgainSend.setClickable(false);
            tvAgainSend.setText(String.valueOf(millisUntilFinished / 1000 + getString(R.string.login_again_send)));
            tvAgainSend.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.color_gray_two));
        }
    }

    /**
     * 监听短信数据变化的ContentObserver
     */
    private class SmsObserver extends ContentObserver {
        SmsObserver(Context context, Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }
    }

    /**
     * Order matters: the timer and handler must exist before sendVerifyCode, which starts the
     * countdown, and the observer is registered before the first code is requested.
     */
    @Override
    protected void loadData() {
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        // Writing pendingCode into the field goes through codeTextWatcher, so a 4-character value
        // submits itself exactly as typing would.
        autoFillHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                etInputPhoneCode.setText(pendingCode);
            }
        };
        smsObserver = new SmsObserver(this, handler);
        //注册短信观察者
        getContentResolver().registerContentObserver(smsUri, true, smsObserver);

        //发送验证码
        sendVerifyCode();
    }

    /**
     * Only reachable once the countdown has finished or a send error has re-enabled the label,
     * because every tick sets it unclickable.
     */
    @OnClick(R.id.tv_again_send)
    public void sendCode() {
        //发送验证码
        sendVerifyCode();
    }

    /**
     * 微信绑定时发送验证码的参数
     */

    @ClickTrack(actionId = "160", desc = "微信授权登录_微信绑定示例账号的发送验证码")

    private void sendCodeWeixinBindParams(HashMap<String, Object> params) {
        if (isRegister) {
            params.put("createPasswd", "1");
        }
        params.put("typeId", "2");

    }

    /**
     * Clearing the field resets all four digit boxes through the watcher. The countdown starts
     * before the request is sent, so it runs even if the request then fails; the failure callbacks
     * cancel it.
     */
    public void sendVerifyCode() {
        etInputPhoneCode.setText("");
        etInputPhoneCode.setEnabled(true);
        countDownTimer.start();
        HashMap<String, Object> params = RequestParams.create();
        // typeId per loginType: 1 sends "1" plus customerId, 3 sends "3", and 2, 4, 5, 6, 7, 9 and
        // 10 send "2". loginType 5 also asks for a created password.
        if (loginType == 1) {
            //1-重置密码
            params.put("typeId", "1");
            params.put("customerId", customerId);
        } else if (loginType == 3) {
            params.put("typeId", "3");
        } else if (loginType == 4 || loginType == 10) {
            params.put("typeId", "2");
        } else if (loginType == 5) {
            params.put("typeId", "2");
            params.put("createPasswd", "1");
        } else if (loginType == 6 || loginType == 7 || loginType == 9) {
            params.put("typeId", "2");
        } else if (loginType == 2) {
            sendCodeWeixinBindParams(params);
        }
        //验证码长度
        params.put("codeLength", "4");
        // The code goes to bindMobile when one was passed in, otherwise to username, which is the
        // same choice initView made for the displayed number.
        if (StringUtils.isNotEmpty(bindMobile)) {
            params.put("account", bindMobile);
        } else {
            params.put("account", username);
        }
        presenter.sendPhoneCode(params, new HttpCallback<BaseResponse<PhoneCodeBase>>() {
            @Override
            public void onSuccess(BaseResponse<PhoneCodeBase> response) {
                boolean status = response.getResponseStatus();
                PhoneCodeBase phoneCodeBean = response.getResponseData();
                if (status) {
                    // For loginType 5 and 2 the server-created password replaces the intent one,
                    // even for a non-registering type 2 flow.
                    if (loginType == 5 ||
                            loginType == 2) {
                        password = phoneCodeBean.getCreatePasswd();
                    }
                    validCode = phoneCodeBean.getValidCode();
                    // This id must be stored before the user's code is checked, since
                    // submitVerifyCode sends it as "id".
                    codeId = Long.toString(response.getResponsePk());
                    tvCodeNum.setText(getResources().getString(R.string.login_give_code_num)
                            + phoneCodeBean.getCodeNum()
                            + getResources().getString(R.string.login_give_code_num_ci));
                    Logger.debug("VerifacationActivity", "获取验证码");
                    showKeyboard();
                } else {
                    // ERR_001 means the server refused to send. The countdown stops, the input is
                    // disabled and the count shows 0; other false statuses just show the returned
                    // count.
                    if ("ERR_001".equals(response.getResponseCode())) {
                        ToastUtils.showToast(getResources().getString(R.string.login_code_fail));
                        countDownTimer.cancel();
                        tvAgainSend.setText("重新发送");
                        etInputPhoneCode.setEnabled(false);
                        tvAgainSend.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.login_input_verify));
                        tvCodeNum.setText(getResources().getString(R.string.login_give_code_num) + "0" + getResources().getString(R.string.login_give_code_num_ci));
                    } else {
                        tvCodeNum.setText(getResources().getString(R.string.login_give_code_num)
                                + phoneCodeBean.getCodeNum() + getResources().getString(R.string.login_give_code_num_ci));
                    }
                }
                hideLoading();
            }

            // A failed send shows the network error prompt and makes resend clickable at once
            // instead of waiting out the countdown.
            @Override
            public void onError(Throwable exception) {
                hideLoading();
                tvErrorMessage.setText(getResources().getText(R.string.common_network_error));
                countDownTimer.cancel();
                tvAgainSend.setText("重新发送");
                tvAgainSend.setClickable(true);
                tvAgainSend.setTextColor(ContextCompat.getColor(VerifacationActivity.this, R.color.color_blue_forget_pw));
                showLoginFailPrompt();
            }

            @Override
            public void onStatusFalse() {
                Logger.debug("VerifacationActivity", "状态码false");
            }
        });
    }


    /**
     * 通过账号密码登录
     *
     * @param passwd 密码
     */
    public void loginByPassword(String passwd) {
        showLoading("");
        HashMap<String, Object> params = RequestParams.create();
        params.put("account", username);
        params.put("passwd", passwd);
        presenter.login(params, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                boolean status = response.getResponseStatus();
                customerId = Long.toString(response.getResponsePk());
                if (status) {
                    PreferenceStore.put("needMySelfFragmentRefresh", true);
                    // loginType 4 saves the user with false as the second saveUser argument, where
                    // every other path here passes true. It marks registration success and
                    // finishes the whole login and register stack, including this screen.
                    if (loginType == 4) {
                        User user = AuthorityManager.getInstance().getUser();
                        if (user == null) {
                            user = new User();
                        }
                        user.setUserId(customerId);
                        user.setMobile(username);
                        user.setLevel(Level.CUSTOMER);
                        user.setAuthState(-1);
                        try {
                            AuthorityManager.getInstance().saveUser(user, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        PreferenceStore.put("registsuccess", true);
                        if (authority != null) {
                            ExecuteDelegate.getCallback().onSuccess(authority);
                        } else {
                            Boolean isFromMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
                            if (isFromMyCenter) {
                                PreferenceStore.put("isFromMyCenter", false);
                            } else {
                                openActivity(MainActivity.class, null);
                            }
                        }
                        ActivityUtils.afterLogin();
                        ActivityTracker.getInstance().finishActivity(RegisterActivity.class);
                        ActivityTracker.getInstance().finishActivity(PromptCreateNorsaZaUser.class);
                        ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
                        ActivityTracker.getInstance().finishActivity(BindNorsazaActivity.class);
                        ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                        ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                        finish();
                    } else if (loginType == 5) {
                        ToastUtils.showToast("创建账号成功");
                        onLoginSuccess();
                    } else if (loginType == 2) {
                        //密码创建 账号成功之后
                        bindWeixin();
                    }
                } else {
                    // Any false status is reported with the same fixed "user name exists" text,
                    // whatever the server returned.
                    tvErrorMessage.setText("用户名已存在！");
                    showLoginFailPrompt();
                }
            }
        });
    }

    /**
     * Final step for loginType 5. It saves the user, then opens MainActivity followed by
     * DoctorAuthenticateActivity, so the authentication screen ends up on top, and it posts
     * LoginSuccessEvent with the new customerId.
     */
    private void onLoginSuccess() {
        //最后一步登录成功，存储用户信息
        User user = AuthorityManager.getInstance().getUser();
        if (user == null) {
            user = new User();
        }
        user.setUserId(customerId);
        user.setMobile(username);
        user.setLevel(Level.CUSTOMER);
        user.setAuthState(-1);
        try {
            AuthorityManager.getInstance().saveUser(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With authority present, the login screens and this one are left open and only the
        // delegate callback runs.
        if (authority != null)//如果是从权限管理过来的，跳转到之前的页面
        {
            ExecuteDelegate.getCallback().onSuccess(authority);
        } else {
            Boolean isFromMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
            ActivityTracker.getInstance().finishActivity(LoginActivity.class);
            if (isFromMyCenter) {
                PreferenceStore.put("isFromMyCenter", false);
            } else {
                //做个跳转
                openActivity(MainActivity.class, null);
                //跳转到开始认证页面
                openActivity(DoctorAuthenticateActivity.class, null);
            }
            ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
            ActivityTracker.getInstance().finishActivity(LoginActivity.class);
            finish();
        }
        ActivityUtils.afterLogin();
        EventBus.getDefault().post(new LoginSuccessEvent(customerId));
    }


    /**
     * 微信账号绑定
     */
    public void bindWeixin() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", customerId);
        params.put("openid", PreferenceStore.getString("weixin_openid"));
        params.put("access_token", PreferenceStore.getString("weixin_access_token"));
        presenter.bindWeixin(params, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                boolean status = response.getResponseStatus();
                String message = response.getResponseMessage();
                // Success re-arms weixinBindPending, saves the user with the role parsed from
                // customerRole when given, navigates and posts LoginSuccessEvent; failure shows
                // the server's message.
                if (status) {
                    weixinBindPending = true;
                    ToastUtils.showToast("登录成功");
                    PreferenceStore.put("needMySelfFragmentRefresh", true);
                    User user = AuthorityManager.getInstance().getUser();
                    if (user == null) {
                        user = new User();
                    }
                    user.setUserId(customerId);
                    user.setLevel(Level.CUSTOMER);
                    if (null != customerRole && customerRole.length() > 0) {
                        user.setRole(NorsazaRoles.getRole(Integer.parseInt(customerRole)));
                    }
                    try {
                        AuthorityManager.getInstance().saveUser(user, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != authority) {
                        //如果是从权限管理界面过来的，跳转到之前的页面
                        ExecuteDelegate.getCallback().onSuccess(authority);
                    } else {
                        Boolean isFromMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
                        if (isFromMyCenter) {
                            PreferenceStore.put("isFromMyCenter", false);
                        } else {
                            openActivity(MainActivity.class, null);
                        }
                        ActivityTracker.getInstance().finishActivity(BindNorsazaActivity.class);
                        ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
                        ActivityTracker.getInstance().finishActivity(LoginActivity.class);
                        finish();
                    }
                    ActivityUtils.afterLogin();
                    EventBus.getDefault().post(new LoginSuccessEvent(customerId));
                } else {
                    tvErrorMessage.setText(message);
                    showLoginFailPrompt();
                }
            }
        });
    }

    /**
     * Tapping any digit box focuses the hidden field and opens the keyboard, since the boxes
     * themselves accept no input.
     */
    @OnClick({R.id.tv_code_one, R.id.tv_code_two, R.id.tv_code_three, R.id.tv_code_four})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code_one:
            case R.id.tv_code_two:
            case R.id.tv_code_three:
            case R.id.tv_code_four:
                showKeyboard();
                break;
            default:
                break;
        }
    }

    /**
     * 显示系统键盘
     */
    private void showKeyboard() {
        etInputPhoneCode.setFocusable(true);
        etInputPhoneCode.setFocusableInTouchMode(true);
        etInputPhoneCode.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etInputPhoneCode.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etInputPhoneCode, 0);
    }

    /**
     * Cancelling stops ticks from touching views after destruction, and unregistering releases the
     * SMS observer. Both assume loadData created them.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        getContentResolver().unregisterContentObserver(smsObserver);
        super.onDestroy();
    }

    /**
     * 显示错误登录提示信息
     */
    private void showLoginFailPrompt() {
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation animation_shake = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(animation_shake);
        animation_shake.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Set from the "isPermission" extra in initView, defaulting to false when the extra or the
     * bundle is absent.
     */
    private boolean hasPermission = false;
}
