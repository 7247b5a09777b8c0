/*
 * Screen that links the signed-in user to a second account, identified by a phone number or email
 * plus a password. Typing in the two fields drives the clear icons, the bind button's enabled
 * state and an email-domain dropdown, and the text watchers copy both fields into the username and
 * password fields. Pressing bind validates the input locally, then calls getCustomerBaseInfo to
 * look up the other account. If that account's ref customer id is 0 or equals the current user's
 * id, and the current user has no stored unite name, bindCaos sends the link request and, on
 * success, saves the username and finishes with a result. Every failure path shows the error
 * strip, sets its text and calls registerEventBus, which animates the strip and then hides it.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.adapter.EmailSuggestAdapter;
import cn.net.norsaza.modules.entity.rep.CaosCustomerInfoBase;
import cn.net.norsaza.modules.personalcenter.api.CustomerInfoApi;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

public class BindCaosActivity extends BaseActivity {


    @BindView(R.id.iv_user_logo)
    ImageView iv_caoslogin_user;
    @BindView(R.id.et_username)
    AutoCompleteTextView et_username;
    @BindView(R.id.iv_name_clear)
    ImageView iv_name_clear;
    @BindView(R.id.iv_passward_logo)
    ImageView iv_caoslogin_pw;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.iv_passward_show)
    ImageView iv_isshow_pw;
    @BindView(R.id.iv_passward_clear)
    ImageView iv_pwd_clear;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.btn_bind)
    Button btnBind;

    /**
     * Cached text of the two fields, refreshed in each watcher's afterTextChanged and again in
     * onclickBind. The focus listeners and the opposite watcher read these, so both are null until
     * the first edit.
     */
    private String username;
    private String password;
    /**
     * Flipped on each onQuit call; starts false.
     */
    private Boolean passwordVisible = false;
    private CustomerInfoApi loginService;
    private EmailSuggestAdapter suggestionAdapter;

    /**
     * Domains that filterEmailSuggestions tries, in this order, when building dropdown entries.
     */
    private final String[] emailSuffixes = {"@163.com", "@qq.com", "@126.com", "@sina.com", "@yahoo.com",
            "@sohu.com", "@hotmail.com", "@gmail.com", "@tom.com", "@139.com"};

    /**
     * Set by login from AccountValidator.isMobile; it picks whether the account goes under the
     * mobile or the email request key.
     */
    private boolean isMobileLogin = false;
    /**
     * Current user's id, read once in initData. It is sent as customerId by bindCaos and compared
     * numerically with refCustomerId in login.
     */
    private String userId6;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_caos;
    }

    @Override
    protected void initData() {
        setRightButton(0, 0, false);
        userId6 = UserControl.getInstance().getUserId();
        getIntent().getExtras();
        setTitleText(R.string.bind_caos);
    }

    @Override
    protected void initView() {
        loginService = new CustomerInfoApi();
        et_username.addTextChangedListener(usernameWatcher);
        et_pwd.addTextChangedListener(passwordWatcher);
        et_username.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // On focus, the username field highlights its own icon and hides the password-side icons.
        // On blur, it resets its icon and hides its clear button.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_caoslogin_user.setImageResource(R.drawable.tabbar_personal_sel);
                    iv_caoslogin_pw.setImageResource(R.drawable.password_gray_2x);
                    // The empty-string test comes first, and "".equals(null) is false, so a null
                    // username passes through to the null test without throwing.
                    if (!"".equals(username) && username != null) {
                        iv_name_clear.setVisibility(View.VISIBLE);
                    }
                    iv_pwd_clear.setVisibility(View.GONE);
                    iv_isshow_pw.setVisibility(View.GONE);
                } else {
                    iv_caoslogin_user.setImageResource(R.drawable.tabbar_personal_def);
                    iv_name_clear.setVisibility(View.GONE);
                }
            }
        });
        // Password-side mirror of the listener above: on focus it shows the show/hide toggle, and
        // the clear icon only when password text is cached; on blur it hides both.
        et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    iv_caoslogin_user.setImageResource(R.drawable.tabbar_personal_def);
                    iv_caoslogin_pw.setImageResource(R.drawable.password_gray_2x);
                    if (!"".equals(password) && password != null) {
                        iv_pwd_clear.setVisibility(View.VISIBLE);
                    }
                    iv_isshow_pw.setVisibility(View.VISIBLE);
                    iv_name_clear.setVisibility(View.GONE);
                } else {
                    iv_caoslogin_pw.setImageResource(R.drawable.password_gray_2x);
                    iv_pwd_clear.setVisibility(View.GONE);
                    iv_isshow_pw.setVisibility(View.GONE);
                }
            }
        });
        // With a threshold of 1 the dropdown can open after one character. usernameWatcher refills
        // the adapter's items on every change.
        suggestionAdapter = new EmailSuggestAdapter(this);
        et_username.setAdapter(suggestionAdapter);
        et_username.setThreshold(1);
    }

    /**
     * Shared handler for the three icons wired in the binding class. The show icon delegates to
     * onQuit, and the clear icons empty their field, which then fires that field's watcher.
     */
    @OnClick({R.id.iv_name_clear, R.id.iv_passward_show, R.id.iv_passward_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_name_clear:
                et_username.setText("");
                break;
            case R.id.iv_passward_show:
                onQuit();
                break;
            case R.id.iv_passward_clear:
                et_pwd.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in this order: connectivity, then account format (mobile or email per
     * AccountValidator), then password length from 6 to 20 inclusive. Only when all three pass
     * does login run. For example, a valid email with a 5-character password shows
     * login_error_pwd_length and sends no request.
     */
    @OnClick(R.id.btn_bind)
    public void onclickBind() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.internet_error);
            registerEventBus();
        } else {
            username = et_username.getText().toString();
            password = et_pwd.getText().toString();
            if (AccountValidator.isMobile(username) || AccountValidator.isEmail(username)) {
                if (password.length() < 6 || password.length() > 20) {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.login_error_pwd_length);
                    registerEventBus();
                } else {
                    login(username, password);
                }
            } else {
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.login_please_input_email_or_phone);
                registerEventBus();
            }
        }
    }

    /**
     * Each call alternates et_pwd between TYPE_TEXT_VARIATION_PASSWORD and
     * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD and swaps the eye icon. passwordVisible records which
     * branch ran last; it starts false, so the first tap takes the first branch.
     */
    private void onQuit() {
        if (!passwordVisible) {
            iv_isshow_pw.setImageResource(R.drawable.login_invisible);
            //设置编辑框中的内容为密码文本
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = et_pwd.getText(); // 获取EditText的文字
            Selection.setSelection(etable, etable.length()); // 将光标移到文字末尾
            passwordVisible = true;
        } else {
            iv_isshow_pw.setImageResource(R.drawable.login_visible);
            //设置编辑框中的内容为可见文本
            et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = et_pwd.getText(); // 获取EditText的文字
            Selection.setSelection(etable, etable.length()); // 将光标移到文字末尾
            passwordVisible = false;
        }
    }

    /**
     * The bind button follows both fields: onTextChanged enables it only when the cached password
     * is non-empty, and afterTextChanged disables it once the username becomes empty.
     */
    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                iv_name_clear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(password)) {
                    setLoginButtonEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The cache is updated before the empty check so that the focus listener and
            // passwordWatcher see the current text.
            username = et_username.getText().toString();
            if (s.length() == 0) {
                iv_name_clear.setVisibility(View.GONE);
                setLoginButtonEnabled(false);
            }
            String email = s.toString();
            // Suggestions are rebuilt from scratch on every edit: the list is cleared, refilled,
            // and the adapter notified before the dropdown is forced open.
            suggestionAdapter.items.clear();
            filterEmailSuggestions(email);
            suggestionAdapter.notifyDataSetChanged();
            et_username.showDropDown();
        }
    };

    /**
     * Same pattern as usernameWatcher: a non-empty password enables bind when the username cache
     * is non-empty, and an empty password disables it.
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                iv_pwd_clear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(username)) {
                    setLoginButtonEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            password = et_pwd.getText().toString();
            if (s.length() == 0) {
                iv_pwd_clear.setVisibility(View.GONE);
                setLoginButtonEnabled(false);
            }
        }
    };

    /**
     * The loading dialog shown here is hidden by every branch below, except the one that continues
     * into bindCaos, which hides it itself. A mobile number goes under the mobile key; anything
     * else, which onclickBind has already accepted as an email, goes under email.
     */
    private void login(String username, final String password) {
        showLoadingDialog();
        isMobileLogin = AccountValidator.isMobile(username);
        HashMap<String, Object> params = RequestParams.createParams();
        if (isMobileLogin) {
            params.put("mobile", username);
        } else {
            params.put("email", username);
        }
        params.put("passwd", password);

        loginService.getCustomerBaseInfo(params, new HttpCallback<BaseResponse<CaosCustomerInfoBase>>() {
            @Override
            public void onSuccess(BaseResponse<CaosCustomerInfoBase> baseResponse) {
                baseResponse.getResponseCode();
                boolean responseStatus = baseResponse.getResponseStatus();
                String responseMessage = baseResponse.getResponseMessage();
                // When responseStatus is false, the server's own message is shown in the error
                // strip.
                if (responseStatus) {
                    CaosCustomerInfoBase responseData = baseResponse.getResponseData();
                    CaosCustomerInfoBase.CaosCustomerBaseinfoBean caosCustomerBaseinfo = responseData.getCaosCustomerBaseinfo();
                    String uniteNameCaos = UserControl.getInstance().getCurrentUser().getUniteNameCaos();

                    // Ids are turned into strings by concatenation and parsed back with
                    // Long.parseLong for comparison. A refCustomerId of 0 (not linked) or one
                    // equal to userId6 (linked to this user) both allow binding; any other value
                    // shows the duplicate-binding message.
                    String customerId = caosCustomerBaseinfo.getCustomerId() + "";
                    String refCustomerId = caosCustomerBaseinfo.getRefCustomerId() + "";
                    // 未绑定或已绑定到当前用户时才允许绑定
                    if (Long.parseLong(refCustomerId) == 0 || Long.parseLong(refCustomerId) == Long.parseLong(userId6)) {
                        // If the current user already has a unite name, the dialog closes and
                        // nothing else happens: no message and no request.
                        if (StringUtils.isEmpty(uniteNameCaos)) {
                            bindCaos(userId6, customerId);
                        } else {
                            hideLoadingDialog();
                        }
                    } else {
                        hideLoadingDialog();
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText("已存在绑定信息，不能重复绑定");
                        registerEventBus();
                    }
                } else {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(responseMessage);
                    registerEventBus();
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                registerEventBus();
            }
        });
    }

    /**
     * Takes the local user id and the other account's customer id, and sends them as customerId
     * and caosCustomerId through getCustomerRecords. On success it stores the username on the
     * current user, or on a fresh User if there is none, persists it with updateUser, and closes
     * with result code 16.
     */
    public void bindCaos(String customerId, String caosCustomerId) {
        HashMap<String, Object> params = RequestParams.createParams();
        params.put("customerId", customerId);
        params.put("caosCustomerId", caosCustomerId);

        loginService.getCustomerRecords(params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                boolean responseStatus = baseResponse.getResponseStatus();
                String responseMessage = baseResponse.getResponseMessage();
                if (responseStatus) {
                    try {
                        hideLoadingDialog();
                        User user = UserControl.getInstance().getCurrentUser();
                        if (null == user) {
                            user = new User();
                        }
                        // This is the activity field set in onclickBind and the watcher, not
                        // login's parameter.
                        user.setUniteNameCaos(username);
                        UserControl.getInstance().updateUser(user, true);
                        ToastUtils.showToast("绑定成功");
                        setResult(16);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(responseMessage);
                    registerEventBus();
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                registerEventBus();
            }
        });
    }

    /**
     * Sets text color, clickable and enabled together, so the button's look matches whether a tap
     * reaches onclickBind.
     */
    public void setLoginButtonEnabled(boolean loginButtonEnabled) {
        if (loginButtonEnabled) {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            btnBind.setClickable(true);
            btnBind.setEnabled(true);
        } else {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
            btnBind.setClickable(false);
            btnBind.setEnabled(false);
        }
    }

    private void filterEmailSuggestions(String email) {
        if (email.length() > 0 && email.indexOf("@") > 0) {
            for (int i = 0; i < emailSuffixes.length; i++) {
                if (email.contains("@")) {
                    String typedDomain = email.substring(email.indexOf("@") + 1, email.length());
                    System.out.println("filter-->" + typedDomain);
                    if (emailSuffixes[i].contains(typedDomain)) {
                        String suffix = email.substring(0, email.indexOf("@")) + emailSuffixes[i];
                        suggestionAdapter.items.add(suffix);
                    }
                } else {
                    String suggestion = email + emailSuffixes[i];
                    suggestionAdapter.items.add(suggestion);
                }
            }
        }
    }

    /**
     * Plays the login_error animation on the error strip and hides the strip when the animation
     * ends. Every failure path calls this right after making the strip visible and setting its
     * text.
     */
    public void registerEventBus() {
        Animation loginErrorAnim = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(loginErrorAnim);
        loginErrorAnim.setAnimationListener(new Animation.AnimationListener() {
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
