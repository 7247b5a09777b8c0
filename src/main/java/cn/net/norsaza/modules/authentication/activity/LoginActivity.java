/*
 * Drives the sign-in screen, offering account-and-password login, WeChat authorization through
 * ShareSDK, and a sign-in handed off to another app by intent. Two text watchers copy what is
 * typed into accountName and password, toggle the clear and show icons, and enable the submit
 * button. A password login first asks loginService whether the account exists and only then sends
 * the credentials. The WeChat and hand-off paths each resolve a customerId and end in finishLogin.
 * Every successful path saves a User into AuthorityManager, then returns to the pending
 * executeAuthority, quietly closes, or opens MainActivity.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.db.entity.AccountRecord;
import cn.net.norsaza.comm.db.service.AccountRecordService;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.KeyboardDetector;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.adapter.EmailSuggestAdapter;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.AllinLinkLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.PackageUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the WeChat platform listener can pass its results back
 * through UIHandler into handleMessage.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback{

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Built in initView, and scrolls the form when the soft keyboard opens or closes.
     */
    private KeyboardDetector keyboardScrollHelper;

    @BindView(R.id.view_close)
    View viewClose;

    @BindView(R.id.login_line2)
    View loginLine2;

    @BindView(R.id.tv_weiyi_passport)
    TextView tvWeiyiPassport;

    @BindView(R.id.edt_login_passward)
    EditText edtLoginPassward;

    @BindView(R.id.iv_passward_clear)
    ImageView ivPasswardClear;

    @BindView(R.id.iv_passward_show)
    ImageView ivPasswardShow;

    @BindView(R.id.login_line)
    View loginLine;

    @BindView(R.id.btn_into)
    Button btnInto;

    @BindView(R.id.tv_experience)
    TextView tvExperience;

    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;

    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;

    @BindView(R.id.phone_login_point)
    ImageView phoneLoginPoint;

    @BindView(R.id.last_time_login)
    TextView lastTimeLogin;

    @BindView(R.id.iv_name_ask)
    ImageView ivNameAsk;

    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;

    @BindView(R.id.edt_login_name)
    AutoCompleteTextView edtLoginName;

    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Shared dialog used by the experience option to offer browsing instead of signing in.
     */
    private ConfirmDialog loginDialog;
    private ConfirmDialog exitDialog;

    private AccountRecordService accountRecordService;
    private EmailSuggestAdapter accountAdapter;

    /**
     * These labels are stored under the preference "last_time_login" when the matching login
     * button is tapped. The next launch shows the stored label in lastTimeLogin.
     */
    private String wechatLabel = "微信";
    private String passportLabel = "汇诊";
    private String accountLabel = "康途";
    private String caosLabel = "CAOS";
    /**
     * Tracks the password field's current mode so that showPwd knows which way to switch.
     */
    private Boolean passwordVisible = false;

    /**
     * Mirrors of the two input fields, refreshed in each watcher's afterTextChanged. Validation
     * and the focus listeners read these fields, not the views.
     */
    private String accountName = "";
    private String password = "";

    /**
     * Raised only for response code "0A0005" and never reset. The phone-login hint plays only when
     * the count equals exactly 3, not on later failures.
     */
    private int wrongPasswordCount = 0;
    private String pendingLoginName = "";
    private AccountCheckApi loginService;
    /**
     * Copied from the "ispassivity" extra. The value "EXPERIENCE" shows the experience link and
     * hides the close view.
     */
    private String passivityFlag ="";
    /**
     * Set by the password login, the WeChat login or the hand-off result, and read later by
     * finishLogin and linkPassportAccount.
     */
    private String customerId = "";
    /**
     * Only read, and sent as "isPermission" to the phone-login screen. Nothing in this class
     * assigns it, so that bundle carries false.
     */
    private boolean permissionGranted = false;
    private String customerRole = "";
    /**
     * Filled from a login response or the hand-off JSON, and saved on the User in finishLogin.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        accountRecordService = DbServiceHolder.getAccountRecordService();
        loginDialog = new ConfirmDialog(this);
        exitDialog = new ConfirmDialog(this);
        loginService = new AccountCheckApi();
        Intent intent = getIntent();
        // A pending authority action passed in by the caller is kept so that a successful login
        // can resume it. addActivity registers this screen with it.
        if (intent.hasExtra("excute_authority_v2")){
            executeAuthority = intent.getParcelableExtra("excute_authority_v2");
            if (executeAuthority!=null) {
                executeAuthority.addActivity(getClass());
            }
        }

        if (getIntent() != null && getIntent().getStringExtra("ispassivity")!= null) {
            passivityFlag = getIntent().getStringExtra("ispassivity");
        }

        if ("EXPERIENCE".equals(passivityFlag)) {
            tvExperience.setVisibility(View.VISIBLE);
            viewClose.setVisibility(View.GONE);
        } else {
            tvExperience.setVisibility(View.GONE);
            viewClose.setVisibility(View.VISIBLE);
        }

        // Shows how the user last signed in, using a label written earlier by one of the login
        // handlers.
        if (StringUtils.isNotEmpty(PreferenceStore.getString("last_time_login"))) {
            lastTimeLogin.setText(String.valueOf("上次登录方式：" + PreferenceStore.getString("last_time_login")));
        }

        // While the name field has focus, only its clear icon may show, and only if text exists.
        // The password icons are hidden so that just one field's controls are visible.
        edtLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // accountName starts as "" and is reset by the watcher, so the clear icon
                    // stays hidden for an empty field.
                    if (!"".equals(accountName)&&accountName != null) {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                    ivPasswardShow.setVisibility(View.GONE);
                    ivPasswardClear.setVisibility(View.GONE);
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });

        ivPasswardShow.setImageResource(R.drawable.login_invisible);
        // On focus the password icons appear only if a password exists. On losing focus a
        // non-empty password is checked for length.
        edtLoginPassward.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!"".equals(password)&&password!= null) {
                        ivPasswardClear.setVisibility(View.VISIBLE);
                        ivPasswardShow.setVisibility(View.VISIBLE);
                    }
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    ivPasswardClear.setVisibility(View.GONE);
                    ivPasswardShow.setVisibility(View.GONE);
                    //是否验证密码
                    if (StringUtils.isNotEmpty(password)){
                        if (password.length()<6||password.length()>20){
                            tvErrorMessage.setText(R.string.login_error_pwd_length);
                            Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.login_error);
                            llLoginFailPrompted.startAnimation(animation);
                            showErrorPrompt();
                        }
                    }
                }
            }
        });

        // Counts how many times the passport link has been shown and stores the new count. Stored
        // values 0, 1 and 2 show it and step the counter, so it appears on three launches and
        // stays hidden from then on.
        int weiyiPstShowTime = PreferenceStore.getInt("weiyipst_show_time");
        if (weiyiPstShowTime<3){
            tvWeiyiPassport.setVisibility(View.VISIBLE);
            weiyiPstShowTime = weiyiPstShowTime+1;
            PreferenceStore.put("weiyipst_show_time", weiyiPstShowTime);
        }
        else{
            tvWeiyiPassport.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setupKeyboardScroll();
    }

    /**
     * When the keyboard opens, the scroll view animates down by one fifth of the display height,
     * so a 1920-pixel display scrolls 384 pixels. When it closes, the view returns to 0 and the
     * suggestion adapter is refreshed.
     */
    private void setupKeyboardScroll() {
        keyboardScrollHelper = new KeyboardDetector(this,scrollView);
        keyboardScrollHelper.setKeyboardListener(new KeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                int height = wm.getDefaultDisplay().getHeight();
                int keyboardHeight = height / 5;
                ObjectAnimator anim=ObjectAnimator.ofInt(scrollView, "scrollY", 0, keyboardHeight);
                anim.setDuration(500).start();
            }

            @Override
            public void onKeyboardHidden() {
                ObjectAnimator anim=ObjectAnimator.ofInt(scrollView, "scrollY", 0, 0);
                anim.setDuration(500).start();

                if(accountAdapter!=null){
                    accountAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void close() {
        finish();
    }

    /**
     * Called from the name watcher after each edit with the saved accounts that match the text. An
     * empty result clears focus from the field. Otherwise a new adapter is built each time, with
     * threshold 1, so suggestions drop down after one character.
     */
    public void showAccountSuggestions(List<AccountRecord> records) {
        if (records.isEmpty()) {
            edtLoginName.clearFocus();
        } else {
            accountAdapter = new EmailSuggestAdapter(LoginActivity.this);
            accountAdapter.items = buildAccountList(records);
            edtLoginName.setAdapter(accountAdapter);
            edtLoginName.setThreshold(1);
            edtLoginName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Picking a suggestion moves focus away so that the keyboard-driven layout and
                    // the name clear icon settle.
                    clearNameFocus();
                }
            });
        }
    }

    /**
     * Keeps the order of the records, turning each into just its account number.
     */
    public List<String> buildAccountList(List<AccountRecord> records) {
        List<String> accounts = new ArrayList<String>();
        for (AccountRecord record : records) {
            accounts.add(record.getAccountNum());
        }
        return accounts;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * Runs on every gain of window focus, not only the first. It attaches the watchers and the
     * password key listener once the views are on screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            edtLoginName.addTextChangedListener(accountNameWatcher);
            edtLoginPassward.addTextChangedListener(passwordWatcher);
            edtLoginPassward.setKeyListener(passwordKeyListener);
        }
    }

    /**
     * Moving focus onto the prompt layout makes the name field lose focus, so its listener hides
     * the clear icon.
     */
    private void clearNameFocus() {
        edtLoginName.clearFocus();
        llLoginFailPrompted.requestFocus();
    }

    @OnClick(R.id.iv_name_clear)
    public void clearName() {
        edtLoginName.setText("");
    }

    @OnClick(R.id.iv_passward_clear)
    public void clearPwd() {
        edtLoginPassward.setText("");
    }

    @OnClick(R.id.tv_weiyi_passport)
    public void showWeiyiPassport() {
        Intent intent = new Intent(this, ShowWeiyiPstActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_show_weiyi_passport)
    public void goWeiyiPassport() {
        Intent intent = new Intent(this, ShowWeiyiPstActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_passward_show)
    public void showPwd() {
        if (passwordVisible) {
            ivPasswardShow.setImageResource(R.drawable.login_invisible);
            edtLoginPassward.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable editable = edtLoginPassward.getText();
            Selection.setSelection(editable, editable.length());
            passwordVisible = false;
        } else {
            ivPasswardShow.setImageResource(R.drawable.login_visible);
            edtLoginPassward.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = edtLoginPassward.getText();
            Selection.setSelection(editable, editable.length());
            passwordVisible = true;
        }
        edtLoginPassward.setKeyListener(passwordKeyListener);
    }

    @OnClick(R.id.tv_experience)
    @ClickTrack(actionId = "9", desc = "登录体验一下")
    public void goExperience() {

        hideSoftKeyboard(this);
        showLoginOptions(this);
    }

    /**
     * The negative button leaves without signing in and opens MainActivity. The positive listener
     * adds no action of its own.
     */
    private static void showLoginOptions(LoginActivity thisObject) {
        thisObject.loginDialog.showConfirmDialog(thisObject.getString(R.string.login_later_more), thisObject.getString(R.string.login_browse_more)
                , thisObject.getString(R.string.login_have_experience), thisObject.getString(R.string.login_go_login), false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveButton() {
                    }

                    @Override
                    public void onNegativeButton() {

                        thisObject.openActivity(MainActivity.class, null);
                    }
                });
    }

    @OnClick(R.id.phone_login)
    @ClickTrack(actionId = "3", desc = "手机快捷登录")
    public void phoneLogin() {
        openPhoneLoginInput(this);
    }

    /**
     * Title code 3 asks InputPhoneActivity for the quick phone login, and the permission flag goes
     * along with it.
     */
    private static void openPhoneLoginInput(LoginActivity thisObject) {
        Bundle bundle = new Bundle();
        bundle.putInt("title", 3);
        bundle.putBoolean("isPermission",thisObject.permissionGranted);
        thisObject.openActivity(InputPhoneActivity.class, bundle);
    }

    @OnClick(R.id.tv_forgot_password)
    @ClickTrack(actionId = "4", desc = "找回密码")
    public void forgotPassword() {
        openPasswordReset(this);
    }

    /**
     * Title code 1 opens the same phone-input screen for password recovery.
     */
    private static void openPasswordReset(LoginActivity thisObject) {
        Bundle bundle = new Bundle();
        bundle.putInt("title", 1);
        thisObject.openActivity(InputPhoneActivity.class, bundle);
    }

    @OnClick(R.id.register)
    @ClickTrack(actionId = "7", desc = "立即注册")
    public void goRegister() {

        openRegister(this);
    }

    /**
     * Request code 4 brings the registered username back to onActivityResult, which pre-fills the
     * form. The pending authority is forwarded so that registration can resume it.
     */
    private static void openRegister(final LoginActivity thisObject) {
        Bundle bundle = new Bundle();
        if (thisObject.executeAuthority!=null) {
            bundle.putParcelable("excute_authority_v2", thisObject.executeAuthority);
        }
        thisObject.openActivityForResult(RegisterActivity.class, bundle, 4);
    }

    @OnClick(R.id.btn_into)
    @ClickTrack(actionId = "2", desc = "登录提交")
    public void loginInto() {
        handleLoginClick(this);
    }

    /**
     * Checks in order: network, then recording the login label, then the fast-click guard, then
     * network again, then the account format, then a password length of 6 to 20. Only input that
     * passes every check reaches checkAccountExists. For example, "abc123" is neither an email nor
     * a mobile number, so the first format error is shown.
     */
    private static void handleLoginClick(final LoginActivity thisObject) {


        if (!NetworkUtils.isNetworkAvailable(thisObject)) {
            ToastUtils.showToastDelayed(thisObject.getResources().getString(R.string.common_network_error), 2000);
            return;
        }

        PreferenceStore.put("last_time_login", thisObject.accountLabel);

        if (UIHelper.isFastClick()) {
            return;// 连续点击
        }

        if (!NetworkUtils.isNetworkAvailable(thisObject)) {
            thisObject.tvErrorMessage.setText(R.string.common_network_error);
            thisObject.showErrorPrompt();
            return;
        }


        if (!AccountValidator.isEmail(thisObject.accountName) && !AccountValidator.isMobile(thisObject.accountName)) {
            thisObject.tvErrorMessage.setText(R.string.login_please_input_email_or_phone);
            thisObject.showErrorPrompt();
            return;
        }
        if (thisObject.password.length() < 6 || thisObject.password.length() > 20) {
            thisObject.tvErrorMessage.setText(R.string.login_error_pwd_length);
            thisObject.showErrorPrompt();
            return;
        }
        //检查账号是否存在
        thisObject.checkAccountExists();
    }

    /**
     * Asks loginService whether the account exists before any password is sent. A positive status
     * goes on to loginWithPassword. The codes ACCOUNT_NO_EXIST and MORE_USER each show a message,
     * and any other code shows nothing.
     */
    private void checkAccountExists() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("account", accountName);
        loginService.checkAccount(params, new HttpCallback() {
            @Override
            public void onSuccess( Object obj) {
                handleResponse((BaseResponse<LoginUserExistBase>) obj);
            }

            public void handleResponse(BaseResponse<LoginUserExistBase> response) {

                if (response.getResponseStatus()) {
                    loginWithPassword();
                } else if (response.getResponseCode().equals("ACCOUNT_NO_EXIST")) {
                    tvErrorMessage.setText("该账号未注册");
                    showErrorPrompt();
                } else if (response.getResponseCode().equals("MORE_USER")) {
                    tvErrorMessage.setText(getResources().getString(R.string.login_user_more_user));
                    showErrorPrompt();
                }
            }

            @Override
            public void onStatusFalse() {
                // Called when the service reports a false status, and treated as an unregistered
                // account.
                tvErrorMessage.setText(getResources().getString(R.string.login_user_not_register));
                showErrorPrompt();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }
    /**
     * Sends account and password to loginService. On success it records the account for later
     * suggestions and builds or updates the current User from the customer data. It saves that
     * User, posts LoginSuccessEvent and leaves the screen. On failure it shows the server message
     * and may play the repeated-failure hint.
     */
    public void loginWithPassword() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("account", accountName);
        params.put("passwd", password);
        loginService.login(params, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((BaseResponse<LoginBase>) obj);
            }

            public void handleResponse(final BaseResponse<LoginBase> response) {
                String msg = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    PreferenceStore.put("needMySelfFragmentRefresh", true);
                    AccountRecord accountRecord = new AccountRecord();
                    // Stores the name as shown in the field, which the suggestion list offers
                    // later through selectAccountRecordListByLike.
                    accountRecord.setAccountNum(edtLoginName.getText().toString());
                    accountRecord.setCreateTime(DateUtils.currentDateTime());
                    accountRecordService.addAccountRecord(accountRecord);
                    LoginBase loginBase = response.getResponseData();
                    customerId = loginBase.getCustomerUnite().getCustomerId();
                    String customerRoleCode = loginBase.getCustomerUnite().getCustomerRole();
                    mobile = loginBase.getCustomerUnite().getMobile();
                    // Reuses the User already held by AuthorityManager when there is one, so any
                    // fields not set here keep their values.
                    User user = AuthorityManager.getInstance().getUser();
                    if (user == null) {
                        user = new User();
                    }
                    user.setUserId(customerId);
                    user.setMobile(mobile);
                    user.setLevel(Level.CUSTOMER);

                    // A role is set only when the role code is present and non-empty. parseIntSafe
                    // turns it into the number NorsazaRoles looks up.
                    if (loginBase.getCustomerUnite().getCustomerRole() != null && loginBase.getCustomerUnite().getCustomerRole().length() > 0) {
                        user.setRole(NorsazaRoles.getRole(StringUtils.parseIntSafe(customerRoleCode)));
                    }
                    // Expects a numeric string. States 1 and 2 raise the level to AUTHENTICATION,
                    // so "2" becomes AUTHENTICATION while "0" stays CUSTOMER.
                    int authState = Integer.parseInt(loginBase.getCustomerAuthState());
                    user.setAuthState(authState);
                    if (authState == 2 || authState == 1) {
                        user.setLevel(Level.AUTHENTICATION);
                    }
                    // A failure to save is only printed, and login still goes on to the event and
                    // navigation.
                    try {
                        AuthorityManager.getInstance().saveUser(user, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new LoginSuccessEvent(AuthorityManager.getInstance().getUserId()));



                    // Where to go next: resume the pending authority action if one exists.
                    // Otherwise, if the "isFromMyCenter" flag is set, clear it and simply close.
                    // Otherwise open MainActivity.
                    if (executeAuthority!=null) {
                        ExecuteDelegate.getCallback().onSuccess(executeAuthority);
                    }else if(PreferenceStore.getBoolean("isFromMyCenter",false)) {
                        PreferenceStore.put("isFromMyCenter", false);
                    } else {
                        openActivity(MainActivity.class, null);
                    }

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtLoginName.getWindowToken(), 0);
                    // Closes the other auth screens before finishing this one, so Back does not
                    // return into the login flow.
                    ActivityUtils.closeAuthActivities();
                    finish();
                    return;
                }else {

                    // Only code "0A0005" counts toward the failure total. Every failure still
                    // shows the server message.
                    if ("0A0005".equals(response.getResponseCode())) {
                        wrongPasswordCount = wrongPasswordCount + 1;
                    }
                    tvErrorMessage.setText(msg);
                    showErrorPrompt();
                    // On the third counted failure the phone-login hint animates and then hides
                    // itself. The forgot-password link is hidden while its own animation plays and
                    // shown again when that animation ends.
                    if (wrongPasswordCount == 3) {
                        phoneLoginPoint.setVisibility(View.VISIBLE);
                        Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.login_error_three_time);
                        phoneLoginPoint.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                phoneLoginPoint.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvForgotPassword.setVisibility(View.GONE);
                        Animation animationOther = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.login_error_three_time_other);
                        tvForgotPassword.startAnimation(animationOther);
                        animationOther.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvForgotPassword.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }

    /**
     * Package-visible, read from the launch intent, and passed to register and bind screens. When
     * present, it takes priority over every other post-login destination.
     */
    ExecuteAuthority executeAuthority;

    /**
     * Values placed in Message.arg1 by platformListener and switched on in handleMessage.
     */
    private static final int AUTH_RESULT_CANCEL = 1;
    private static final int AUTH_RESULT_ERROR = 2;
    private static final int AUTH_RESULT_COMPLETE = 3;

    /**
     * Starts sign-in through another app, using an implicit intent carrying this package name with
     * request code 1. Its result is handled in the non-4 branch of onActivityResult. If starting
     * the intent throws, for example because no app handles the action, it opens
     * ResetPasswordActivity with title "allin_login" instead.
     */
    static void startSocialAuth(LoginActivity thisObject) {
        if (!NetworkUtils.isNetworkAvailable(thisObject)) {
            ToastUtils.showToastDelayed(thisObject.getResources().getString(R.string.common_network_error), 2000);
            return;
        }

        PreferenceStore.put("last_time_login", thisObject.passportLabel);

        if (UIHelper.isFastClick()) {
            return;// 连续点击
        }

        try {
            Intent intent = new Intent("com.daldaro.social.app.AUTHACTIVITY", Uri.parse("info://调用其他应用程序的Activity"));
            Bundle bundle = new Bundle();
            bundle.putString("package", com.daldaro.common.AppUtil.getPackageName(thisObject));
            intent.putExtras(bundle);
            thisObject.startActivityForResult(intent, 1);
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "allin_login");
            if (thisObject.executeAuthority!=null) {
                bundle.putParcelable("excute_authority_v2", thisObject.executeAuthority);
            }
            thisObject.openActivity(ResetPasswordActivity.class, bundle);
        }
    }

    @OnClick(R.id.allin_login)
    @ClickTrack(actionId = "6", desc = "汇诊登录")
    public void allinLogin() {
        startSocialAuth(this);
    }

    /**
     * Starts WeChat authorization through ShareSDK. Results arrive in platformListener, not as a
     * return value.
     */
    static void startWechatAuth(LoginActivity thisObject) {
        if (!NetworkUtils.isNetworkAvailable(thisObject)) {
            ToastUtils.showToast(thisObject.getResources().getString(R.string.internet_error));
            return;
        }

        PreferenceStore.put("last_time_login", thisObject.wechatLabel);

        if (UIHelper.isFastClick()) {
            return;// 连续点击
        }
        Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
        mPlatform.setPlatformActionListener(thisObject.platformListener);
        mPlatform.authorize();
    }

    /**
     * Turns each ShareSDK callback into a Message sent through UIHandler to this activity's
     * handleMessage. Completion carries the platform name and the unionid, openid and token.
     * Errors carry the Throwable, and a cancel carries nothing.
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
            PlatformDb platDB = plat.getDb(); // 获取数平台数据DB
            String uid = platDB.get("unionid");
            String openid = platDB.get("openid");
            String accessToken = platDB.getToken(); // 获取授权token

            Map reqParams = new HashMap();
            reqParams.put("unionid", uid);
            reqParams.put("openid", openid);
            reqParams.put("accessToken", accessToken);

            final Message msg = new Message();

            msg.arg1 = AUTH_RESULT_COMPLETE;
            // handleMessage reads this array by position: index 0 is the platform name and index 1
            // the request map.
            msg.obj = new Object[]{plat.getName(), reqParams};
            UIHandler.sendMessage(msg, LoginActivity.this);
        }

        public void onError(Platform plat, int action, Throwable t) {

            final Message msg = new Message();
            msg.arg1 = AUTH_RESULT_ERROR;
            msg.obj = t;
            UIHandler.sendMessage(msg, LoginActivity.this);
            t.printStackTrace();
        }

        public void onCancel(Platform plat, int action) {
            final Message message = new Message();
            message.arg1 = AUTH_RESULT_CANCEL;
            UIHandler.sendMessage(message, LoginActivity.this);
        }
    };

    @OnClick(R.id.wechat_login)
    @ClickTrack(actionId = "5", desc = "微信登录")
    public void wechatLogin() {
        startWechatAuth(this);
    }

    /**
     * Dispatches on arg1. Errors are told apart by their exception's simple class name, so that
     * the WeChat exception classes are not needed here. Completion moves on to loginWithWechat. It
     * always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case AUTH_RESULT_CANCEL: {
                // 授权取消
                ToastUtils.showToast(getResources().getString(R.string.auth_cancel));
            }
            break;
            case AUTH_RESULT_ERROR: {
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    ToastUtils.showToast(getResources().getString(R.string.login_no_find_wechat));
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    ToastUtils.showToast(getResources().getString(R.string.weixin_client_not_exist));
                } else {
                    // 授权遇到错误
                    ToastUtils.showToast(getResources().getString(R.string.auth_error));

                }
            }
            break;
            case AUTH_RESULT_COMPLETE: {
                // 授权成功
                Object[] objs = (Object[]) msg.obj;
                String platformName = (String) objs[0];
                loginWithWechat((HashMap<String, Object>) objs[1]);
            }
            break;
        }

        return false;
    }


    /**
     * Stores the WeChat token, openid and unionid in preferences, then logs in with the unionid
     * alone. A successful status with code "success" saves the returned customer and finishes the
     * login. Any other successful code, or failure code "9X0004", opens the bind screen with title
     * 8. Other failures show nothing.
     */
    public void loginWithWechat(final Map userInfo) {

        PreferenceStore.put("weixin_access_token", userInfo.get("accessToken"));
        PreferenceStore.put("weixin_openid", userInfo.get("openid"));
        PreferenceStore.put("unionid", userInfo.get("unionid"));
        Map reqWeChatParams = RequestParams.getBaseParams();
        reqWeChatParams.put("unionid", userInfo.get("unionid"));
        reqWeChatParams.put("isSendCode", "1");
        loginService.loginByWechat(reqWeChatParams, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((BaseResponse<WechatLinkLoginBase>) obj);
            }

            public void handleResponse(final BaseResponse<WechatLinkLoginBase> response) {

                boolean rspStatus = response.getResponseStatus();
                String rspCode = response.getResponseCode();
                String msg = response.getResponseMessage();
                if (rspStatus) {

                    if ("success".equals(rspCode)) {
                        customerId = response.getResponseData().getData_list().getCustomerId();
                        customerRole = response.getResponseData().getData_list().getCustomerRole();
                        finishLogin();
                    } else {
                        Bundle bundle = new Bundle();
                        if (executeAuthority!=null){
                            bundle.putParcelable("excute_authority_v2",executeAuthority);
                        }
                        bundle.putInt("title", 8);
                        openActivity(BindNorsazaActivity.class, bundle);
                    }

                }else{
                    if (rspCode.equals("9X0004")) {
                        // 该用户未注册
                        Bundle bundle = new Bundle();
                        if (executeAuthority!=null){
                            bundle.putParcelable("excute_authority_v2",executeAuthority);
                        }
                        bundle.putInt("title", 8);
                        openActivity(BindNorsazaActivity.class, bundle);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }
        });

    }
    /**
     * Keeps accountName current and toggles the name icons. It also re-enables the submit button
     * once both fields have text. Each edit also queries the saved accounts matching the text and
     * rebuilds the suggestion adapter.
     */
    private TextWatcher accountNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ivNameClear.setVisibility(View.VISIBLE);
                ivNameAsk.setVisibility(View.GONE);
                tvWeiyiPassport.setVisibility(View.GONE);
                // This only checks that password is non-empty, and password is refreshed only in
                // the password watcher's afterTextChanged.
                if (!TextUtils.isEmpty(password)){
                    btnInto.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_white));
                    btnInto.setClickable(true);
                    btnInto.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            accountName = edtLoginName.getText().toString();
            // An empty name always disables the submit button, whatever the password holds.
            if (editable.length() == 0) {
                ivNameClear.setVisibility(View.GONE);
                ivNameAsk.setVisibility(View.VISIBLE);
                btnInto.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.login_button_default_color));
                btnInto.setClickable(false);
                btnInto.setEnabled(false);
            }

            String name = editable.toString();
            List<AccountRecord> records = accountRecordService.selectAccountRecordListByLike(name);
            showAccountSuggestions(records);

        }
    };
    /**
     * Limits typed password characters to the listed set, so other characters are dropped.
     * getInputType returns the field's current type, so the hidden or visible mode chosen in
     * showPwd survives when this listener is attached.
     */
    NumberKeyListener passwordKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            char[] acceptedCharArray = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return acceptedCharArray;
        }

        public int getInputType() {
            return edtLoginPassward.getInputType();
        }
    };

    /**
     * Enables the submit button once a name exists and the password reaches 6 characters
     * (s.length() > 5). It disables the button again below 6. For example, typing the sixth
     * character enables it, and deleting back to five disables it. The upper limit of 20 is
     * checked only at submit and on focus loss.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                ivPasswardClear.setVisibility(View.VISIBLE);
                ivPasswardShow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(accountName)&&s.length() > 5) {
                    btnInto.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_white));
                    btnInto.setBackgroundResource(R.drawable.login_button_background_clickable);
                    btnInto.setClickable(true);
                    btnInto.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            password = edtLoginPassward.getText().toString();
            if (editable.length() < 6) {
                if (editable.length() == 0) {
                    ivPasswardClear.setVisibility(View.GONE);
                    ivPasswardShow.setVisibility(View.GONE);
                }

                btnInto.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.login_button_default_color));
                btnInto.setBackgroundResource(R.drawable.login_button_background);
                btnInto.setClickable(false);
                btnInto.setEnabled(false);
            }
        }
    };

    /**
     * Shared end of the WeChat and hand-off logins. Unlike the password path, it sets only the
     * user id and mobile and posts no LoginSuccessEvent. It then chooses the same destination
     * order and closes the auth screens.
     */
    private void finishLogin() {
        PreferenceStore.put("needMySelfFragmentRefresh", true);
        User user = AuthorityManager.getInstance().getUser();
        if (user == null) {
            user = new User();
        }
        user.setUserId(customerId);
        user.setMobile(mobile);

        try {
            AuthorityManager.getInstance().saveUser(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (executeAuthority!=null){
            ExecuteDelegate.getCallback().onSuccess(executeAuthority);
        }else if(PreferenceStore.getBoolean("isFromMyCenter",false)){
            PreferenceStore.put("isFromMyCenter", false);
        }else {
            openActivity(MainActivity.class, null);
        }
        ActivityUtils.closeAuthActivities();
        finish();
    }

    /**
     * Calls onDestroy on loginService along with the activity.
     */
    @Override
    @ClickTrack(actionId = "10", desc = "关闭登录")
    protected void onDestroy() {

        super.onDestroy();
        if (loginService != null) {
            loginService.onDestroy();
        }
    }

    /**
     * Acts only on RESULT_OK. Request code 4 comes back from registration: it fills in the new
     * username, clears the password and moves focus there. Every other code is treated as the
     * hand-off sign-in result carrying a JSON "responseString".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if (requestCode==4){
                accountName = data.getExtras().getString("username");
                edtLoginName.setText(accountName);
                edtLoginPassward.setText("");
                edtLoginPassward.requestFocus();
            }else {
                String responseString = data.getStringExtra("responseString");
                // Replaces every occurrence of the text null with an empty string literal, so
                // "mobile":null is read as "mobile":"". Words that merely contain those letters
                // are changed too.
                responseString = responseString.replace("null", "\"\"");
                mobile = "";
                // Reads responseData.data_list[0].customer_unite for customerId and mobile. If
                // parsing fails, mobile stays "", customerId keeps its earlier value, and linking
                // still goes ahead.
                try {
                    JSONObject jsonObject =  new JSONObject(responseString);
                    JSONObject jsonObRsData = jsonObject.getJSONObject("responseData");
                    JSONArray jsArData = jsonObRsData.getJSONArray("data_list");
                    JSONObject jsonobData = (JSONObject) jsArData.get(0);

                    JSONObject jsonObCusData = (JSONObject)jsonobData.get("customer_unite");
                    customerId = jsonObCusData.getString("customerId");

                    JSONObject jsonObCusData1 = (JSONObject)jsonobData.get("customer_unite");
                    mobile = jsonObCusData1.getString("mobile");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                linkPassportAccount(mobile);
                Logger.debug("LoginActivity","responseString=="+responseString);

            }

        }

    }

    /**
     * Sends the hand-off customerId with authorizationFlag "1" to the same login endpoint. The
     * role is taken from any response data. Code "0A0004" finishes the login, and "1A0001" offers
     * to create a user. "0A1006" reports an existing binding, and "1A0002" opens the bind screen
     * with isCreateMobile "4". Other successful codes do nothing.
     */
    private void linkPassportAccount(final String mobile) {
        Map reqAllinParams = RequestParams.getBaseParams();
        reqAllinParams.put("authorizationFlag", "1");
        reqAllinParams.put("customerId", customerId);

        loginService.login(reqAllinParams, new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleResponse((BaseResponse<AllinLinkLoginBase>) obj);
            }

            public void handleResponse(final BaseResponse<AllinLinkLoginBase> response) {
                if (response.getResponseData() != null) {
                    response.getResponseData().getCustomerUnite();
                }
                boolean rspStatus = response.getResponseStatus();
                String rspCode = response.getResponseCode();
                String msg = response.getResponseMessage();

                if (response.getResponseData() != null) {
                    customerRole = response.getResponseData().getCustomerUnite().getCustomerRole();
                }

                if (rspStatus) {
                    if ("0A0004".equals(rspCode)) {

                        finishLogin();

                    } else if ("1A0001".equals(rspCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", 7);
                        bundle.putString("customerId", customerId);
                        bundle.putString("mobile", mobile);
                        if (executeAuthority!=null){
                            bundle.putParcelable("excute_authority_v2",executeAuthority);
                        }
                        openActivity(PromptCreateNorsaZaUser.class, bundle);
                    } else if ("0A1006".equals(rspCode)) {
                        ToastUtils.showToast("绑定失败，该账号绑定了其它汇诊账号（可解除原绑定或更换手机号）");

                    } else if ("1A0002".equals(rspCode)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", 7);
                        bundle.putString("customerId", customerId);
                        bundle.putString("isCreateMobile", "4");
                        openActivity(BindNorsazaActivity.class, bundle);
                    }
                }
                else{
                    // On failure, only code "0A1006" shows the server's message. Any other code
                    // shows a fixed failure text.
                    if ("0A1006".equals(rspCode)) {
                        tvErrorMessage.setText(msg);
                    }
                    else
                    {
                        tvErrorMessage.setText("汇诊登录失败");
                    }
                    showErrorPrompt();
                }
            }
        });
    }

    @OnClick(R.id.iv_logonew)
    public void onView(){

        hideSoftKeyboard(this);

    }

    /**
     * Shows the error bar with the login_error animation and hides it again when the animation
     * ends, so every error message is temporary.
     */
    private void showErrorPrompt() {
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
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

    @OnClick(R.id.tv_register)
    public void goNewLogin(){
        Intent intent = new Intent(this, LoginAndRegisterActivity.class);
        startActivity(intent);
    }

}
