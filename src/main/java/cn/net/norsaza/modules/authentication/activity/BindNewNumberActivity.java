/*
 * Lets a user who signed in through WeChat attach that login to an account, either an existing one
 * or a newly created one, and then finishes the sign-in. attemptBind checks the two fields and
 * then acts on haveAccountMode. In bind mode it calls linkWechatAccount directly. Otherwise
 * checkAccountExists asks the server first: an existing account flips the page into bind mode, a
 * new phone number goes on to VertifaPhoneActivity, and a new email goes through createNewAccount
 * and then linkWechatAccount. A successful link saves the user, and loadPersonalInfo then stores
 * the auth state and role, continues any ExecuteAuthority passed in, and closes this page and the
 * login page. The text watchers keep userName and password in step with the inputs, and the
 * request builders read them from there.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.constants.ApiConstants;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.adapter.EmailSuggestAdapter;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.CreatUserBean;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.entity.rep.WechatLinkLoginBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.ActivityUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.StringUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定/创建 新号码
 */
public class BindNewNumberActivity extends BaseActivity {

    @BindView(R.id.ll_bind_phone_back)
    LinearLayout ll_bind_phone_back;   // 返回
    @BindView(R.id.edt_new_login_name)
    AutoCompleteTextView edt_new_login_name; // 用户
    @BindView(R.id.edt_new_login_passward)
    EditText edt_new_login_passward;   // 密码
    @BindView(R.id.iv_pwd_clear)
    ImageView iv_passward_clear; // 清空密码
    @BindView(R.id.iv_name_clear)
    ImageView iv_name_clear;       // 清空 用户名
    @BindView(R.id.iv_passward_show)
    ImageView iv_passward_show;        // 显示隐藏 密码
    @BindView(R.id.btn_new_into)
    Button btn_new_into;   // 登录按钮
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout ll_login_fail_prompted;           // 提示框
    @BindView(R.id.tv_error_message)
    TextView tv_error_message;     // 提示信息
    @BindView(R.id.iv_user_logo)
    ImageView iv_user_logo;        // 用户logo
    @BindView(R.id.iv_passward_logo)
    ImageView iv_passward_logo;    // 密码logo
    @BindView(R.id.tv_phone_hint)
    TextView tv_phone_hint;    // 提示信息
    @BindView(R.id.caos_title)
    TextView caos_title;// 绑定新手机号/已有CAOS号
    @BindView(R.id.build_caos_num)
    TextView build_caos_num;// 创建新CAOS号/已有CAOS号
    /**
     * Its items list is cleared and refilled by nameWatcher on every edit of the name field, so it
     * only ever holds suggestions for the current text.
     */
    private EmailSuggestAdapter accountAdapter;//账号adapter
    /**
     * Copied from the field by nameWatcher and attemptBind; the focus listener reads it to decide
     * whether the clear button shows, and requests read it as the account.
     */
    private String userName = "";// 用户手机号（邮箱）
    private String password = "";// 用户密码
    /**
     * When true, the next toggle masks the password. It starts true together with the
     * login_visible icon, whatever input type the layout gives the field.
     */
    private Boolean passwordVisible = true;  // 眼睛状态
    private AccountCheckApi authenticationApi;       // 认证相关Model
    /**
     * The ten domain endings that buildEmailSuggestions matches against the text typed after "@".
     */
    private final String[] emailSuffixes = new String[]{"@163.com", "@qq.com", "@126.com",
            "@sina.com", "@yahoo.com", "@sohu.com", "@hotmail.com",
            "@gmail.com", "@tom.com", "@139.com"};     // 预输入  邮件后缀
    /**
     * Decides what the main button does. When true, attemptBind links the typed account to WeChat
     * straight away. When false, it first checks whether the account exists. updateModeViews picks
     * the on-screen texts from this flag.
     */
    private boolean haveAccountMode = false;            // 没有账号，创建新CAOS号
    private boolean accountCreated = false;             // 创建新账号成功
    /**
     * Read from the launching intent under "excute_authority_v2", forwarded to
     * VertifaPhoneActivity, and handed to ExecuteDelegate's callback once the personal info loads;
     * null when the page was opened without it.
     */
    ExecuteAuthority executeAuthority;
    @Override protected int getLayoutId() {
        return R.layout.activity_bind_new_number_2;
    }

    protected boolean isTitleVisible() {
        return false;
    }


    /**
     * Registers this activity class with any incoming ExecuteAuthority, sets the mode texts, and
     * installs the watchers, character filter and focus listeners. nameWatcher dereferences
     * accountAdapter, which only setupAccountAdapter in initData creates, so the name field must
     * not change before that runs.
     */
    @Override protected void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("excute_authority_v2")) {
            executeAuthority = intent.getParcelableExtra("excute_authority_v2");
            if (executeAuthority != null) {
                executeAuthority.addActivity(getClass());
            }
        }
        authenticationApi = new AccountCheckApi();
        updateModeViews();
        iv_passward_show.setImageResource(R.drawable.login_visible);
        edt_new_login_name.addTextChangedListener(nameWatcher);
        edt_new_login_passward.addTextChangedListener(passwordWatcher);
        // Limits what can be typed into the password field to the characters passwordKeyListener
        // accepts.
        edt_new_login_passward.setKeyListener(passwordKeyListener);
        // 选择下拉提示项
        edt_new_login_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNameItemSelected();
            }
        });
        edt_new_login_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the name field highlights its icon and shows the clear button only when
                // userName already holds text. It also hides both password buttons, so only the
                // focused field's controls are visible.
                if (hasFocus) {
                    iv_user_logo.setImageResource(R.drawable.tabbar_personal_sel);
                    iv_passward_logo.setImageResource(R.drawable.password_gray_2x);
                    if (!"".equals(userName) && userName != null) {
                        iv_name_clear.setVisibility(View.VISIBLE);
                    }
                    iv_passward_clear.setVisibility(View.GONE);
                    iv_passward_show.setVisibility(View.GONE);
                }
                else {
                    iv_user_logo.setImageResource(R.drawable.tabbar_personal_def);
                    iv_name_clear.setVisibility(View.GONE);
                }
            }
        });
        // 密码获取焦点时设置选中
        edt_new_login_passward.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the name field: the password clear button appears only when password is
                // non-empty, the show/hide eye is shown while focused, and the name clear button
                // is hidden.
                if (hasFocus) {
                    iv_user_logo.setImageResource(R.drawable.tabbar_personal_def);
                    iv_passward_logo.setImageResource(R.drawable.password_gray_2x);
                    if (!"".equals(password) && password != null) {
                        iv_passward_clear.setVisibility(View.VISIBLE);
                    }
                    iv_passward_show.setVisibility(View.VISIBLE);
                    iv_name_clear.setVisibility(View.GONE);
                }
                else {
                    iv_passward_logo.setImageResource(R.drawable.password_gray_2x);
                    iv_passward_clear.setVisibility(View.GONE);
                    iv_passward_show.setVisibility(View.GONE);

                }
            }
        });
    }

    @Override protected void initData() {
        super.initData();
        setupAccountAdapter();
    }

    private void onNameItemSelected() {
    }

    /**
     * Swaps the title, hint, password hint, main button label and the mode-switch link between two
     * sets of strings. Every place that changes haveAccountMode calls this afterwards, so the
     * texts always match the action attemptBind will take.
     */
    private void updateModeViews() {
        if (haveAccountMode) {

            caos_title.setText(getResources().getString(R.string.have_number_title));
            tv_phone_hint.setText(getResources().getString(R.string.have_caos_hint));
            edt_new_login_passward.setHint(R.string.text_pwd);
            btn_new_into.setText(getResources().getString(R.string.immediately_bind));
            build_caos_num.setText(getResources().getString(R.string.create_new_number));
        }
        else {
            caos_title.setText(getResources().getString(R.string.bind_new_number_title));
            tv_phone_hint.setText(getResources().getString(R.string.build_caos_hint));
            edt_new_login_passward.setHint(R.string.reset_passwordhinttext);
            btn_new_into.setText(getResources().getString(R.string.btn_build_caos));
            build_caos_num.setText(getResources().getString(R.string.have_account));
        }
    }


    /**
     * Re-reads executeAuthority from the extras Bundle, so when extras exist it becomes that entry
     * or null. It then attaches the email suggestion adapter; a threshold of 1 lets the dropdown
     * open after a single typed character.
     */
    private void setupAccountAdapter(){
        Bundle bundle = getIntent().getExtras();
        if(bundle!= null){
            executeAuthority = (ExecuteAuthority) bundle.get("excute_authority_v2");
        }
        accountAdapter = new EmailSuggestAdapter(this);
        edt_new_login_name.setAdapter(accountAdapter);
        edt_new_login_name.setThreshold(1);
    }

    @OnClick({
            R.id.iv_pwd_clear,
            R.id.iv_name_clear,
            R.id.iv_passward_show,
            R.id.ll_bind_phone_back,
            R.id.btn_new_into,
            R.id.build_caos_num
    })
    public void onClick(View v) {
        edt_new_login_name.getText().toString();
        edt_new_login_passward.getText().toString();
        // Dispatches by view id. The build_caos_num link toggles haveAccountMode through
        // haveAccount or enterCreateMode, and both also clear the fields.
        switch (v.getId()) {
            case R.id.ll_bind_phone_back:
                goBack();
                break;
            case R.id.iv_name_clear:
                clearName();
                break;
            case R.id.iv_pwd_clear:
                clearPassword();
                break;
            case R.id.iv_passward_show:
                togglePasswordVisibility();
                break;
            case R.id.btn_new_into:
                attemptBind();
                break;
            case R.id.build_caos_num:
                if (haveAccountMode) {
                    haveAccount();
                }
                else {
                    enterCreateMode();
                }
                break;
        }
    }

    /**
     * Copies both fields, then checks in this order: empty name, empty password, phone-or-email
     * format, password length. It stops at the first failure and shows its message in the prompt
     * box, so only input that passes all four checks reaches the network.
     */
    private void attemptBind() {
        userName = edt_new_login_name.getText().toString();
        password = edt_new_login_passward.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.username_null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.userpwd_null);
            return;
        }
        if (!(AccountValidator.isPhone(userName) || AccountValidator
                .isEmail(userName))) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.login_please_input_email_or_phone);
            return;
        }
        // Both bounds are inclusive: 6 and 20 characters pass, while 5 or 21 characters fail.
        if (password.length() < 6 || password.length() > 20) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.login_error_pwd_length);
            return;
        }
        // In bind mode the credentials go straight to linkWechatAccount; otherwise the server is
        // first asked whether the account exists.
        if (haveAccountMode) {
            bindExistingAccount();
        }
        else {
            checkAccountAndProceed();
        }
    }

    private void bindExistingAccount() {
        linkWechatAccount(userName, password);
        accountCreated = false;
    }

    /**
     * Shows the loading dialog that checkAccountExists's callback dismisses on both success and
     * error.
     */
    private void checkAccountAndProceed() {
        showLoadingDialog("请稍后...");
        checkAccountExists(ApiConstants.ACCOUNT_CHECK, userName);
    }

    /**
     * Sets haveAccountMode to false, clears both fields and refreshes the texts. Clearing fires
     * the watchers, which empty userName and password, hide the prompt and disable the main
     * button. The link reaches this only while the flag is true; enterCreateMode does the reverse.
     */
    @ClickTrack(actionId = "1602", desc = "点击绑定新账号按钮", locationId = "6000016", triggerType = Event.CLICK)
    private void haveAccount() {
        haveAccountMode = false;
        edt_new_login_name.setText("");
        edt_new_login_passward.setText("");
        updateModeViews();
    }

    private void enterCreateMode() {
        haveAccountMode = true;
        edt_new_login_name.setText("");
        edt_new_login_passward.setText("");
        updateModeViews();
    }

    /**
     * Flips between the masked and the plain input type and moves the cursor back to the end of
     * the text after each setInputType. passwordKeyListener is set again at the end because
     * setInputType installs a key listener for the new type, which would drop the character
     * filter.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            iv_passward_show.setImageResource(R.drawable.login_invisible);
            edt_new_login_passward.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                    | InputType.TYPE_CLASS_TEXT);
            Editable etable = edt_new_login_passward.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = false;
        }
        else {
            iv_passward_show.setImageResource(R.drawable.login_visible);
            edt_new_login_passward.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = edt_new_login_passward.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = true;
        }
        edt_new_login_passward.setKeyListener(passwordKeyListener);
    }

    private void clearName() {
        edt_new_login_name.setText("");

    }

    private void clearPassword() {
        edt_new_login_passward.setText("");
    }

    private void goBack() {
        finish();
    }

    /**
     * 监听用户名输入框
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        // Enables the main button only when this field has text and password is already non-empty;
        // password holds whatever passwordWatcher last copied from its field.
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                iv_name_clear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(password)) {
                    btn_new_into.setTextColor(getResources().getColor(R.color.color_white));
                    btn_new_into.setClickable(true);
                    btn_new_into.setEnabled(true);
                }
            }
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                int after) {
        }

        // Copies the text into userName, disables the button when the field is empty, hides any
        // shown error, and rebuilds the suggestion list from scratch on each edit, so no stale
        // suggestion is left over.
        @Override public void afterTextChanged(Editable s) {
            userName = edt_new_login_name.getText().toString();
            if (s.length() == 0) {
                iv_name_clear.setVisibility(View.GONE);
                btn_new_into.setTextColor(getResources().getColor(R.color.new_login_user_btn));
                btn_new_into.setClickable(false);
                btn_new_into.setEnabled(false);

            }
            ll_login_fail_prompted.setVisibility(View.GONE);
            String username = s.toString();
            accountAdapter.items.clear();
            buildEmailSuggestions(username);
            accountAdapter.notifyDataSetChanged();
            // The dropdown is asked to show after every change, even when buildEmailSuggestions
            // added nothing.
            edt_new_login_name.showDropDown();
        }
    };
    /**
     * 监听密码输入框
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        // Same rule from the other side: the button turns on when the password gains text while
        // userName is non-empty.
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                iv_passward_clear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(userName)) {
                    btn_new_into.setTextColor(getResources().getColor(R.color.color_white));
                    btn_new_into.setClickable(true);
                    btn_new_into.setEnabled(true);
                }
            }
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count,
                                                int after) {
        }

        // Together the two watchers enable the button when both fields hold text and disable it as
        // soon as either becomes empty.
        @Override public void afterTextChanged(Editable s) {
            password = edt_new_login_passward.getText().toString();
            if (s.length() == 0) {
                iv_passward_clear.setVisibility(View.GONE);
                btn_new_into.setTextColor(getResources().getColor(R.color.new_login_user_btn));
                btn_new_into.setClickable(false);
                btn_new_into.setEnabled(false);
            }
            ll_login_fail_prompted.setVisibility(View.GONE);
        }
    };

    /**
     * 密码的键值监听 只接收数字、字母和部分符号
     */
    NumberKeyListener passwordKeyListener = new NumberKeyListener() {

        // Builds the allowed set on each call: digits, Latin letters and the listed punctuation.
        // The NumberKeyListener drops any other typed character.
        @Override protected char[] getAcceptedChars() {
            char[] numberChars = ("*()%&+{}_|!#~<>、:'.@,;=?$-0123456789"
                    + "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ")
                    .toCharArray();
            return numberChars;
        }

        // Returns the field's current type, so installing this listener keeps the masked or
        // visible type chosen by togglePasswordVisibility instead of replacing it.
        @Override public int getInputType() {
            return edt_new_login_passward.getInputType();
        }
    };


    /**
     *  微信绑定账号
     *
     * @param account      用户名
     * @param passwordUser 密码
     */
    public void linkWechatAccount(String account, String passwordUser) {
        // Sends the credentials together with the WeChat openid and access token stored in
        // PreferenceStore, and the current userId as customerId.
        Map<String, Object> paramMap = RequestParams.create();
        paramMap.put("account", account);    // 用户手机号
        paramMap.put("password", passwordUser);    // 用户密码
        paramMap.put("openid",  PreferenceStore.getString("weixin_openid"));
        paramMap.put("access_token", PreferenceStore.getString("weixin_access_token"));
        paramMap.put("customerId", userId);
        authenticationApi.bindWechatAccount(paramMap, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse<WechatLinkLoginBase> response = (BaseResponse<WechatLinkLoginBase>) data;
                handleResponse(response);
            }

            @Override public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2 * 1000);
            }

            public void handleResponse(BaseResponse<WechatLinkLoginBase> response) {
                boolean statusBoolean = response.getResponseStatus();
                String msg = response.getResponseMessage();
                String respCode = response.getResponseCode();
                // On success it builds a User from data_list, using the phone as the user name or
                // the email when the phone is empty, and saves it. loadPersonalInfo then fills in
                // the state and role, and a loading dialog shown earlier is dismissed only by that
                // request's callback.
                if (statusBoolean) {
                    try {
                        WechatLinkLoginBase.DataListBean data_list;
                        data_list = response.getResponseData().getData_list();
                        String customerId = data_list.getCustomerId();
                        String uniteId = data_list.getUniteNameCaos();
                        String customerRole = data_list.getCustomerRole();
                            User user = new User();
                            user.setUserId(customerId);
                            String phone = data_list.getMobile();
                            user.setMobile(phone);
                            String email = data_list.getEmail();
                            String initPwd = data_list.getInitPasswd();
                            if (StringUtils.isNotEmpty(phone)) {
                                user.setUserName(phone);
                            } else {
                                user.setUserName(email);
                            }
                        user.setCaosCustomerId(uniteId);
                        // 用户基本信息的登陆成功，设置User等基本信息
                        AuthorityManager.getInstance().saveUser(user, false);
                        loadPersonalInfo(customerId);
                        ActivityUtils.onLoginSuccess();
                        EventBus.getDefault().post(new LoginSuccessEvent(AuthorityManager.getInstance().getUserId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissLoadingDialog();
                    // The four known codes show their message in the prompt box and keep the page
                    // open for another try; any other failure shows a generic toast and closes the
                    // page.
                    if ("9X0004".equals(respCode)) {                   //用户不存在
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                        tv_error_message.setText(getResources().getString(R.string.user_not_exist));
                    } else if ("0A0003".equals(respCode)) {           //用户密码错误
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                        tv_error_message.setText(getResources().getString(R.string.current_password_is_error));
                    }else if ("0G0003".equals(respCode)){
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                        tv_error_message.setText(getResources().getString(R.string.bind_weixin_fail));
                    }else if ("0G0001".equals(respCode)){
                        ll_login_fail_prompted.setVisibility(View.VISIBLE);
                        tv_error_message.setText(getResources().getString(R.string.bind_weixin_fail_2));
                    }else {
                        ToastUtils.showToast(getResources().getString(R.string.request_error));
                        Intent mineIintent = new Intent(BindNewNumberActivity.this, LoginAndRegisterActivity.class);
                        finish();

                    }
                }
            }
        });
    }

    /**
     * Sends the current userId to checkCustomer. The success callback only reads the response
     * status, and errors go to HttpCallback's default handling.
     */
    private void fetchCustomerInfo() {
        AccountCheckApi api = new AccountCheckApi();
        HashMap<String, Object> paramMap = RequestParams.create();
        paramMap.put("customerId", userId);
        api.checkCustomer(paramMap, new HttpCallback() {

            @Override public void onSuccess(Object data) {
                BaseResponse<Object> response = (BaseResponse<Object>) data;
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<Object> response) {
                response.getResponseStatus();
            }

            @Override public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    /**
     * 获取个人中心相关资料，并设置User等基本信息
     *
     * @param customerId 客户ID
     */
    private void loadPersonalInfo(String customerId) {
        // Requests the profile for customerId and takes the first entry of data_list. state and
        // roleId arrive as strings and are parsed to int; a parse error or an empty list is caught
        // below, and the page then stays open.
        Map<String, Object> paramMap = RequestParams.create();
        paramMap.put("customerId", customerId);

        final MyCenterPresenter myCenterRequest = new MyCenterPresenter();
        myCenterRequest.getMyInformation(paramMap, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                MyInformationBase response = (MyInformationBase) data;
                handleResponse(response);
            }

            public void handleResponse(final MyInformationBase response) {
                dismissLoadingDialog();
                try {
                    MyInformationBase.DataListBean infoBean = response.getData_list().get(0);

                    int state = Integer.parseInt(infoBean.getState());
                    int roleId = Integer.parseInt(infoBean.getRoleId());

                    User user = new User();
                    user.setAuthState(state);
                    user.setRole(NorsazaRoles.getRole(roleId));

                    // 更新用户基本信息
                    AuthorityManager.getInstance().saveUser(user, false);

                    // With an ExecuteAuthority, the delegate callback continues it, passing true
                    // when state is -1. Without one, a set isFromMyCenter flag is cleared instead
                    // of opening MainActivity; otherwise MainActivity is opened.
                    if (executeAuthority != null) {
                        if (state == -1) {
                            // 未提交审核材料，主动触发审核
                            Settings.Current.setTipBeforePassiveAuth(false);
                            ExecuteDelegate.getCallback().onSuccess(executeAuthority, true);
                        } else {
                            // 已登录，且提交审核材料或已通过, 执行后续操作
                            ExecuteDelegate.getCallback().onSuccess(executeAuthority);
                        }
                    } else if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
                        PreferenceStore.put("isFromMyCenter", false);
                    } else {
                        BindNewNumberActivity.this.openActivity(MainActivity.class, null);
                    }
                    // Finish login activity
                    ActivityTracker.getInstance().finishActivity(LoginAndRegisterActivity.class);
                    BindNewNumberActivity.this.finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A false status and a network error both show the network error toast and leave the
            // page open.
            @Override public void onStatusFalse() {
                ToastUtils.showToast(BindNewNumberActivity.this.getResources().getString(R.string.common_network_error));
            }

            @Override public void onError(Throwable e) {
                ToastUtils.showToast(BindNewNumberActivity.this.getResources().getString(R.string.common_network_error));
            }
        });
    }
    /**
     * 检查账号是否存在
     *
     * @param type    请求参数
     * @param account 账号
     */
    public void checkAccountExists(String type, String account) {
        HashMap<String, Object> paramMap = RequestParams.create();
        paramMap.put("account", account);    // 用户手机号
        authenticationApi.checkUserExist(paramMap, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse<LoginUserExistBase> response = (BaseResponse<LoginUserExistBase>) data;
                handleResponse(response);
            }

            // A true status means the account exists. The page switches to bind mode with the
            // typed values kept, and the user must press the button again to link them.
            public void handleResponse(BaseResponse<LoginUserExistBase> response) {
                boolean statusBoolean = response.getResponseStatus();
                dismissLoadingDialog();
                // The intent carries executeAuthority forward so the phone verification page can
                // continue it.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (executeAuthority != null) {
                    bundle.putParcelable("excute_authority_v2", executeAuthority);
                }
                intent.putExtras(bundle);
                if (statusBoolean) {
                    dismissLoadingDialog();
                    ToastUtils.showToast(getResources().getString(R.string.account_exist_bind));
                    haveAccountMode = true;
                    updateModeViews();
                } else {
                    dismissLoadingDialog();
                    // A new phone number goes to VertifaPhoneActivity with the PHONEBIND flags and
                    // the typed credentials; an email address is created here directly through
                    // createNewAccount instead.
                    intent.setClass(BindNewNumberActivity.this,
                            VertifaPhoneActivity.class);
                    intent.putExtra("username", userName);
                    intent.putExtra("password", password);
                    if (AccountValidator.isPhone(userName)) {
                        intent.putExtra("isphone", "2");
                        intent.putExtra("registerorverify", "PHONEBIND");
                        intent.putExtra("operateType", "OP0A001");
                        startActivity(intent);
                    } else {
                        createNewAccount(ApiConstants.ACCOUNT_CREATE);
                    }
                }
            }

            // Errors go to the default handler first, then the dialog is closed.
            @Override public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 创建账号
     *
     * @param type 请求参数
     */
    public void createNewAccount(String type) {
        // Registers userName as the email with isNew "1". On success it links the new account to
        // WeChat with the same credentials and calls fetchCustomerInfo; on failure it only shows a
        // toast.
        HashMap<String, Object> paramMap = RequestParams.create();
        paramMap.put("email", userName);
        paramMap.put("isNew", "1");
        paramMap.put("passwd", password);
        authenticationApi.createUser(paramMap, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                BaseResponse<CreatUserBean> response = (BaseResponse<CreatUserBean>) data;
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<CreatUserBean> response) {
                boolean statusBoolean = response.getResponseStatus();
                if (statusBoolean) {
                    CreatUserBean.CustomerUniteBean customerUnite = response.getResponseData().getCustomerUnite();
                    linkWechatAccount(userName, password);
                    fetchCustomerInfo();
                    accountCreated = true;
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.request_error));
                }
            }
        });
    }


    private void buildEmailSuggestions(String filter) {
        if (filter.length() > 0 && filter.indexOf("@") > 0) {
            for (int i = 0; i < emailSuffixes.length; i++) {
                if (filter.contains("@")) {
                    String filters = filter.substring(filter.indexOf("@") + 1,
                            filter.length());
                    System.out.println("filter-->" + filters);
                    if (emailSuffixes[i].contains(filters)) {
                        String addEmail = filter.substring(0,
                                filter.indexOf("@"))
                                + emailSuffixes[i];
                        accountAdapter.items.add(addEmail);
                    }
                }
                else {
                    String addEmail = filter + emailSuffixes[i];
                    accountAdapter.items.add(addEmail);
                }
            }
        }
    }

    /**
     * The body only calls super; the BrowseTrack annotation with its desc tags the page being
     * opened.
     */
    @Override
    @BrowseTrack(desc = "打开微信登录绑定账号页面")
    protected void onResume() {
        super.onResume();
    }


    /**
     * Only the shared authenticationApi from initView is passed onDestroy. The local
     * AccountCheckApi in fetchCustomerInfo and the MyCenterPresenter in loadPersonalInfo are not.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        authenticationApi.onDestroy();
    }

    /**
     * The body only calls super; the annotation marks the end of browsing with BROWSE_END.
     */
    @Override
    @BrowseTrack(actionId = "1001", desc = "关闭微信登录绑定账号页面", triggerType = Event.BROWSE_END)
    protected void onStop() {
        super.onStop();
    }

    /**
     * Back behaves as in the superclass; the ClickTrack annotation tags the press.
     */
    @Override
    @ClickTrack(actionId = "1406", desc = "点击返回", locationId = "6000014")
    public void onBackPressed() {
        super.onBackPressed();
    }

}
