/*
 * Replaces the signed-in user's email after confirming their current password. While the user
 * types, the email box offers completions from a fixed list of domains, and the submit button is
 * enabled only while both the email and password boxes hold text. A tap validates locally, then
 * runs four requests in strict order: checkEmail, verifyPassword, updateEmail, submitEmailChange.
 * Each starts only from the previous one's success status, and one loading dialog spans the whole
 * chain, hidden at whichever step fails or at the end. Success updates the stored user's email,
 * sets result 1004 and closes the screen; failures show an animated prompt row.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.adapter.EmailSuggestAdapter;
import cn.net.norsaza.modules.authentication.presenter.LoginPresenter;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.AccountValidator;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.HashMap;

public class ChangeEmailActivity extends BaseActivity {

    /**
     * Static description of clickClear's execution, built once in the static initializer and used
     * on every click to make a join point.
     */
    private static JoinPoint.StaticPart clickClearPointcut;
    /**
     * Cache for clickClear's ClickTrack annotation, filled by reflection on the first click and
     * reused after that.
     */
    private static Annotation clickClearAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChangeEmailActivity.java", ChangeEmailActivity.class);
        clickClearPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickClear", "cn.net.norsaza.modules.personalcenter.myself.setting.ChangeEmailActivity", "", "", "", "void"), 282);
    }

    @BindView(R.id.tv_phonenumber_show)
    TextView tvPhonenumberShow;
    @BindView(R.id.rl_bind_phonenumber)
    RelativeLayout rlBindPhonenumber;
    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Account passed in the "account" extra and shown by loadData; stays null when the activity
     * starts without extras.
     */
    private String account;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_bind_phonenumber)
    AutoCompleteTextView etBindPhonenumber;
    @BindView(R.id.rl_current_pwd)
    RelativeLayout rlCurrentPwd;
    @BindView(R.id.et_current_pwd)
    EditText etCurrentPwd;
    private LoginPresenter emailApi;
    private String customerId;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    //邮箱输入提示下拉菜单
    private EmailSuggestAdapter suggestAdapter;
    /**
     * 邮箱类型
     */
    private final String[] emailSuffixes = new String[]{"@163.com", "@qq.com", "@126.com", "@sina.com",
            "@yahoo.com", "@sohu.com", "@hotmail.com", "@gmail.com", "@tom.com", "@139.com"
    };

    @BindView(R.id.iv_name_clear)
    ImageView mIvNameClear;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = bundle.getString("account");
        }
        emailApi = new LoginPresenter();
        customerId = UserControl.getInstance().getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void initView() {
        setPageTitle(R.string.change_email);
        setRightButton(0, 0, false);

        // Password edits are watched here. The email box gets its own listener below, which also
        // toggles the button.
        watchInput(etCurrentPwd);
        etBindPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear icon and disables the button without touching the
                // suggestion list.
                if (s.length() == 0) {
                    mIvNameClear.setVisibility(View.GONE);
                    setButtonEnabled(false);
                } else if (s.length() > 0) {
                    // The button is enabled only if the password box is also non-empty, matching
                    // the rule in watchInput.
                    if (!TextUtils.isEmpty(etCurrentPwd.getText().toString())) {
                        setButtonEnabled(true);
                    } else {
                        setButtonEnabled(false);
                    }
                    String value = s.toString();
                    // Suggestions are rebuilt from scratch on each change, so entries from earlier
                    // text never linger.
                    suggestAdapter.items.clear();
                    buildEmailSuggestions(value);
                    suggestAdapter.notifyDataSetChanged();
                    // Forces the drop-down open after each change so the refreshed completions
                    // appear at once.
                    etBindPhonenumber.showDropDown();
                    mIvNameClear.setVisibility(View.VISIBLE);
                }
            }
        });
        //适配器
        suggestAdapter = new EmailSuggestAdapter(this);
        // The adapter is created after the listener is added but before any typing can happen, so
        // afterTextChanged finds it set.
        etBindPhonenumber.setAdapter(suggestAdapter);
        // A threshold of 1 lets completion start after a single character.
        etBindPhonenumber.setThreshold(1);
    }

    /**
     * 根据输入生成邮箱后缀提示
     */
    private void buildEmailSuggestions(String keyWord) {
        // Suggestions are built only when an '@' appears after at least one character. Text such
        // as "abc" or "@qq" yields none.
        if (keyWord.length() > 0 && keyWord.indexOf("@") > 0) {
            for (int i = 0; i < emailSuffixes.length; i++) {
                if (keyWord.contains("@")) {
                    if (keyWord.contains("@")) {
                        String filter = keyWord.substring(keyWord.indexOf("@") + 1,
                                keyWord.length());
                        System.out.println("filter-->" + filter);
                        if (emailSuffixes[i].contains(filter)) {
                            String suggestion = keyWord.substring(0,
                                    keyWord.indexOf("@"))
                                    + emailSuffixes[i];
                            suggestAdapter.items.add(suggestion);
                            if (filter.equals("163.com")) {

                            } else if (filter.equals("qq.com")) {

                            } else if (filter.equals("126.com")) {

                            } else if (filter.equals("sina.com")) {

                            } else if (filter.equals("yahoo.com")) {

                            } else if (filter.equals("sohu.com")) {

                            } else if (filter.equals("hotmail.com")) {

                            } else if (filter.equals("gmail.com")) {

                            } else if (filter.equals("tom.com")) {

                            } else if (filter.equals("139.com")) {

                            }
                        }
                    }

                } else {
                    String suggestion = keyWord + emailSuffixes[i];
                    suggestAdapter.items.add(suggestion);
                }
            }
        }
    }


    @Override
    protected void loadData() {
        // Shows the account from the starting intent.
        tvPhonenumberShow.setText(account);
    }

    /**
     * Runs the local checks in order (connectivity, password length, email format) and stops at
     * the first failure before any request is sent.
     */
    @OnClick(R.id.btn_bind)
    public void onclickBind() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            return;
        }
        String password = etCurrentPwd.getText().toString();
        String email = etBindPhonenumber.getText().toString();
        // The password is checked before the email, so when both are wrong only the length message
        // appears. 6 to 20 characters, inclusive, pass.
        if (password.length() < 6 || password.length() > 20) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            playErrorAnimation();
            return;
        }

        // Only a value that AccountValidator accepts as an email reaches the request chain.
        if (!AccountValidator.isEmail(email)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_please_email);
            playErrorAnimation();
            return;
        }
        checkEmail(email, password);
    }

    /**
     * 验证邮箱是否存在
     */
    private void checkEmail(final String email, final String password) {
        // The dialog opened here stays up through all four requests. Each failure branch, and the
        // final response, hides it.
        showLoadingDialog();
        HashMap<String, Object> maps = RequestParams.getParams();
        // 邮箱
        maps.put("email", email);
        maps.put("sessionCustomerId", userId);
        // A true status moves on to verifyPassword with the same email and password. A false one
        // hides the dialog, shows the server's message and stops the chain.
        emailApi.resetPassword(maps, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onCheckEmailResponse(baseResponse);
            }


            public void onCheckEmailResponse(BaseResponse response) {
                boolean status = response.getResponseStatus();
                String message = response.getResponseMessage();
                if (status) {
                    verifyPassword(password, email);
                } else {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(message);
                    playErrorAnimation();
                }

            }

            // Transport errors end the chain with the generic network message in the prompt row.
            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                playErrorAnimation();
            }
        });
    }


    /**
     * The click on the clear icon builds a join point and hands it, with the ClickTrack
     * annotation, to AbsoluteAspect.checkClick rather than editing the text itself.
     */
    @ClickTrack
    @OnClick(R.id.iv_name_clear)
    public void clickClear() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickClearPointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ChangeEmailActivityInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickClearAnnotation;
            if (annotation == null) {
                // The reflective lookup runs only on the first click; later clicks reuse the
                // cached annotation.
                annotation = ChangeEmailActivity.class.getDeclaredMethod("clickClear").getAnnotation(ClickTrack.class);
                clickClearAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empties the email box. The text watcher then sees length 0, hides the clear icon and
     * disables the button.
     */
    static final void clearBindInput(ChangeEmailActivity activity, JoinPoint joinPoint) {
        activity.etBindPhonenumber.setText("");
    }

    /**
     * 验证密码
     */
    private void verifyPassword(final String password, final String email) {
        // The password is checked against the account on record, not the new email. It uses the
        // stored email if StringUtils.isValid accepts it, otherwise the stored mobile.
        User user = UserControl.getInstance().getCurrentUser();
        String mobile = user.getMobile();
        String mail = user.getEmail();
        HashMap<String, Object> maps = RequestParams.getParams();
        if (StringUtils.isValid(mail)) {
            maps.put("email", mail);
        } else {
            maps.put("mobile", mobile);
        }
        maps.put("passwd", password);
        // Success passes the new email on to updateEmail with the dialog still open. Failure hides
        // the dialog and shows the message.
        emailApi.loginByPassword(maps, new HttpCallback<BaseResponse<LoginBase>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBase> getPasswordBaseResponse) {
                onVerifyResponse(getPasswordBaseResponse);
            }


            public void onVerifyResponse(BaseResponse<LoginBase> response) {
                String message = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    updateEmail(email);
                } else {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(message);
                    playErrorAnimation();
                }

            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                playErrorAnimation();
            }
        });
    }

    private void updateEmail(final String email) {
        // The current date-time is sent as uniteTimeEmail alongside the new email.
        String date = DateUtils.currentDateTime();
        HashMap<String, Object> maps = RequestParams.getParams();
        //邮箱号码
        maps.put("email", email);
        //客户id
        maps.put("customerId", userId);
        maps.put("isCheckEmail", "0");
        //绑定时间
        maps.put("uniteTimeEmail", date);
        emailApi.sendVerifyCode(maps, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onUpdateEmailResponse(baseResponse);
            }

            public void onUpdateEmailResponse(BaseResponse response) {
                String message = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    // On success the locally stored user gets the new email and is saved with
                    // updateUser(user, true). An exception there is only printed, and
                    // submitEmailChange still runs.
                    User user = UserControl.getInstance().getCurrentUser();
                    user.setEmail(email);
                    try {
                        UserControl.getInstance().updateUser(user, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    submitEmailChange(email);
                } else {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(message);
                    playErrorAnimation();
                }

            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                playErrorAnimation();
            }
        });
    }

    /**
     * 提交修改邮箱请求
     */
    private void submitEmailChange(String email) {
        // resetSite, typeId and applySource are fixed strings, sent with the customer id and the
        // new email as account.
        HashMap<String, Object> maps = RequestParams.getParams();
        maps.put("resetSite", "7");
        maps.put("typeId", "1");
        //客户id
        maps.put("customerId", userId);
        maps.put("applySource", "2");
        maps.put("account", email);
        emailApi.checkAccount(maps, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                onSubmitResponse(baseResponse);
            }

            public void onSubmitResponse(BaseResponse response) {
                hideLoadingDialog();
                String message = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    // Result code 1004 is set before finish so the calling screen receives it
                    // along with the close.
                    setResult(1004);
                    finish();
                } else {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(message);
                    playErrorAnimation();
                }

            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                // Unlike the earlier steps, an error here shows a fixed literal message instead of
                // the network-error string resource.
                tvErrorMessage.setText("邮件发送失败");
                playErrorAnimation();
            }
        });
    }

    /**
     * 播放错误提示动画，结束后隐藏提示
     */
    public void playErrorAnimation() {
        // A fresh Animation is loaded on each call. The listener added after startAnimation hides
        // the prompt row when the animation ends, so callers make the row visible first.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_error);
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

    /**
     * Whichever field changed, the check reads both the password box and the email box and enables
     * the button only while both hold text.
     */
    public void watchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(etCurrentPwd.getText().toString())
                        && !TextUtils.isEmpty(etBindPhonenumber.getText().toString())) {
                    setButtonEnabled(true);
                } else {
                    setButtonEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Colour, clickable and enabled are always set together, so the button's look and behaviour
     * stay in step.
     */
    public void setButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            btnBind.setClickable(true);
            btnBind.setEnabled(true);
        } else {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
            btnBind.setClickable(false);
            btnBind.setEnabled(false);
        }
    }


    /**
     * Lets clickClear rethrow whatever the aspect call raises without wrapping it or declaring
     * checked exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked after erasure, so the original Throwable is
        // thrown as it is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
