/*
 * Drives a settings screen that binds a phone number, replaces an already bound one, or binds an
 * email address; the mode comes from the "tagFrom" extra. initData reads the extras and the user
 * id. initView shapes the layout for the mode and attaches one shared text watcher. The done
 * button then starts a chain of network calls through the LoginPresenter held in authRepository.
 * The shared fields fromTag, bindType and customerId steer every branch, and each failure shows a
 * message in the error strip and shakes it through onQuit.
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
import cn.net.norsaza.modules.entity.rep.CaosLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.common.AccountValidator;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心修改手机号，邮箱页面
 */
public class ChangePhoneOrEmailActivity extends BaseActivity {

    /**
     * Cached static join-point parts and ClickTrack annotations for the two clear buttons. The
     * parts are built once in the static initializer. The annotations stay null until the first
     * click looks them up by reflection.
     */
    private static JoinPoint.StaticPart clickEmailClearPointcut;
    private static Annotation clickEmailClearAnnotation;
    private static JoinPoint.StaticPart clickPhoneClearPointcut;
    private static Annotation clickPhoneClearAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part names the public no-argument void method it describes, so the signature
        // strings must keep matching clickEmailClear and clickPhoneClear if those methods are
        // renamed.
        Factory factory = new Factory("ChangePhoneOrEmailActivity.java", ChangePhoneOrEmailActivity.class);
        clickEmailClearPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickEmailClear", "cn.net.norsaza.modules.personalcenter.myself.setting.ChangePhoneOrEmailActivity", "", "", "", "void"), 612);
        clickPhoneClearPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickPhoneClear", "cn.net.norsaza.modules.personalcenter.myself.setting.ChangePhoneOrEmailActivity", "", "", "", "void"), 618);
    }

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_done)//下一步
            Button btn_done;
    @BindView(R.id.rl_bind_phonenumber)//绑定的手机号
    RelativeLayout rl_bind_phonenumber;
    @BindView(R.id.tv_phonenumber_show)//当前绑定的手机号
    TextView tv_phonenumber_show;
    @BindView(R.id.rl_current_pwd)//登录密码
    RelativeLayout rl_current_pwd;
    @BindView(R.id.rl_bind_email)//绑定的邮箱号
            RelativeLayout rl_bind_email;
    @BindView(R.id.et_current_pwd)
    EditText et_current_pwd;
    @BindView(R.id.et_bind_phonenumber)
    EditText et_bind_phonenumber;
    @BindView(R.id.et_bind_email)
    AutoCompleteTextView et_bind_email;
    @BindView(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @BindView(R.id.iv_email_clear)
    ImageView iv_email_clear;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)//错误提示语
    TextView tvErrorMessage;

    /**
     * The currently bound phone text passed in through the "phoneNumber" extra. It is shown
     * read-only in loadData and compared against the not_bind string to pick the bind mode.
     */
    private String phoneNumber;

    /**
     * These are final fields with literal initializers, so Java treats them as constants. That is
     * what lets them be used as case labels in the switches below; making them non-final or
     * computed would break compilation.
     */
    private final String changePhoneTag = "changePhone";
    private final String changeEmailTag = "changeEmail";
    /**
     * Starts as "", which matches neither case label, so the switches leave the layout, watcher
     * and click handling untouched until the extra supplies a real tag.
     */
    private String fromTag = "";

    private LoginPresenter authRepository;
    private EmailSuggestAdapter emailAdapter;
    private String customerId;
    /**
     * "0" means no phone is bound yet, so the password is not asked and the code request goes
     * straight out. "1" is set in updateLayoutForTag when a number is already bound, so the
     * password must be verified first.
     */
    private String bindType = "0";

    /**
     * 邮件后缀名
     */
    private final String[] emailSuffixes = {"@163.com", "@qq.com", "@126.com", "@sina.com", "@yahoo.com",
            "@sohu.com", "@hotmail.com", "@gmail.com", "@tom.com", "@139.com"};

    @Override
    protected void initData() {
        super.initData();
        // Reads both extras; fromTag stays "" and phoneNumber stays null if they are absent.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            fromTag = bundle.getString("tagFrom");
            phoneNumber = bundle.getString("phoneNumber");
        }
        // The user id is captured once here and sent as customerId or sessionCustomerId with every
        // request on this screen.
        customerId = UserControl.getInstance().getUserId();
        authRepository = new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_number_email;
    }

    @Override
    protected void initView() {

        setRightButton(0, 0, false);

        // The layout is set for the mode before the watchers are attached, so bindType is already
        // decided when the first text change is evaluated.
        updateLayoutForTag(fromTag);

        watchTextChanges(et_current_pwd);
        watchTextChanges(et_bind_phonenumber);
        watchTextChanges(et_bind_email);

        emailAdapter = new EmailSuggestAdapter(this);
        et_bind_email.setAdapter(emailAdapter);
        // With a threshold of 1, the drop-down can appear after the first typed character.
        et_bind_email.setThreshold(1);//至少输入一个字符之后才会出现以此提示
    }

    /**
     * Switches visibility, title, tip and button text between the phone and email forms.
     */
    private void updateLayoutForTag(String fromTag) {
        switch (fromTag) {
            case changePhoneTag:
                // Phone mode has two sub-cases. If the passed phone text equals the not_bind
                // string, it is a first binding and the password row is hidden. Otherwise it is a
                // change, the password row is shown and bindType becomes "1".
                if (getString(R.string.not_bind).toString().equals(phoneNumber)) {
                    setTitleText(getString(R.string.bindphone));
                    rl_current_pwd.setVisibility(View.GONE);
                } else {
                    setTitleText(getString(R.string.changephone));
                    rl_current_pwd.setVisibility(View.VISIBLE);
                    bindType = "1";
                }
                tv_tip.setText(getString(R.string.changephone_tip));

                tv_phonenumber_show.setVisibility(View.VISIBLE);
                rl_bind_phonenumber.setVisibility(View.VISIBLE);
                rl_bind_email.setVisibility(View.GONE);

                btn_done.setText(getString(R.string.next));
                break;
            case changeEmailTag:
                // Email mode hides the phone display, password and phone rows and shows only the
                // email row with a bind button.
                setTitleText(getString(R.string.bindemail));
                tv_tip.setText(getString(R.string.bindemail_tip));

                tv_phonenumber_show.setVisibility(View.GONE);
                rl_current_pwd.setVisibility(View.GONE);
                rl_bind_phonenumber.setVisibility(View.GONE);
                rl_bind_email.setVisibility(View.VISIBLE);

                btn_done.setText(getString(R.string.bind));
                break;
        }
    }

    @Override
    protected void loadData() {
        tv_phonenumber_show.setText(phoneNumber);
    }

    /**
     * Entry point for the done button. It does nothing except show a delayed toast when no network
     * is available. Otherwise it routes by mode: a first phone binding goes straight to
     * requestPhoneCode, a phone change goes through the password check in setActionBarListeners,
     * and email goes to registerEventBus.
     */
    @OnClick(R.id.btn_done)
    public void onclickBind() {
        if (NetworkUtils.isNetworkConnected(this)) {//检查网络是否正常
            switch (fromTag) {
                case changePhoneTag:
                    if ("0".equals(bindType)) {
                        requestPhoneCode(phoneNumber, 1);
                    } else if ("1".equals(bindType)) {
                        setActionBarListeners();
                    }
                    break;
                case changeEmailTag:
                    registerEventBus();
                    break;
            }
        } else {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tags the browse log with a per-mode type code once the screen is visible; any other tag
        // leaves the log type unchanged.
        switch (fromTag) {
            case changePhoneTag:
                browseLog.setBrowseType("56");
                break;
            case changeEmailTag:
                browseLog.setBrowseType("57");
                break;
        }
    }

    /**
     * 把邮件后缀添加到下拉提示框中
     */
    private void addEmailSuggestions(String text) {
        if (text.length() > 0) {
            if (text.indexOf("@") > 0) {
                for (int i = 0; i < emailSuffixes.length; i++) {
                    if (text.contains("@")) {//判断输入@
                        String filterStr = text.substring(text.indexOf("@") + 1,
                                text.length());//填过滤字符串
                        System.out.println("filter-->" + filterStr);
                        if (emailSuffixes[i].contains(filterStr)) {//如果后缀和过滤器中有一样的字符，
                            // 则将完整邮箱放入自动匹配列表，比如能匹配用户输入gma，则可以找到自动补齐 gmail.com
                            //过滤输入@之后的邮箱地址，比如输入 zxx@,或者zxx@..，自动提示 就会匹配到对应的邮箱
                            String emailStr = text.substring(0,
                                    text.indexOf("@")) + emailSuffixes[i];
                            emailAdapter.items.add(emailStr);
                            if ((filterStr.equals("163.com")) || (filterStr.equals("qq" +
                                    ".com")) || (filterStr.equals("126.com")) || (filterStr
                                    .equals("sina.com")) || (filterStr.equals("yahoo.com")) ||
                                    (filterStr.equals("sohu.com")) || (filterStr.equals
                                    ("hotmail.com")) || (filterStr.equals("gmail.com")) || (filterStr
                                    .equals("tom.com")) || (filterStr.equals("139.com"))) {
                            }
                        }
                    } else {
                        String emailStr = text + emailSuffixes[i];
                        emailAdapter.items.add(emailStr);
                    }
                }
            }
        }
    }

    /**
     * 请求手机验证码
     */
    private void requestPhoneCode(String phone, final int isCheckMobile) {

        // The number sent is always the one typed in et_bind_phonenumber, not the phone argument.
        // An invalid mobile shows the error strip and sends no request.
        final String phone_relatively = et_bind_phonenumber.getText().toString();
        if (!AccountValidator.isMobile(phone_relatively)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_please_phone_or_email);
            onQuit();
        } else {
            showLoadingDialog();
            Map<String, Object> mParams = RequestParams.newParams();
            mParams.put("mobile", phone_relatively);
            // isCheckMobile is passed through from the caller; both callers here pass 1.
            mParams.put("isCheckMobile", isCheckMobile);
            mParams.put("customerId", customerId);
            authRepository.loginByCaos(mParams, new HttpCallback<BaseResponse<CaosLoginBase>>() {

                @Override
                public void onSuccess(BaseResponse<CaosLoginBase> response) {
                    dismissLoadingDialog();
                    if (response.getResponseStatus()) {
                        if (response.getResponseData().getCustomerUnite() != null) {//手机号已经存在
                            llLoginFailPrompted.setVisibility(View.VISIBLE);
                            tvErrorMessage.setText(R.string.phone_has_bind);
                            onQuit();

                        } else {
                            ActivityNavigator.startVerificationCode(
                                    ChangePhoneOrEmailActivity.this,
                                    null,
                                    "mailBindMobile",
                                    phone_relatively, "bindPhoneFromMySelf", customerId);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.common_network_error);
                    onQuit();
                }

            });
        }
    }

    /**
     * Verifies the login password before a bound phone may be replaced, then continues with
     * requestPhoneCode. Checks run in order and stop at the first failure. The password must be 6
     * to 20 characters inclusive, so 5 is rejected and 20 accepted. Next the new number must pass
     * isMobile. Then the current user must have a mobile or an email to log in with. Finally the
     * new number must differ from the bound one.
     */
    private void setActionBarListeners() {
        String setUserPwd = et_current_pwd.getText().toString();
        String phoneNum = et_bind_phonenumber.getText().toString();

        String mobileAccount = "";
        User currentUser = null;
        int checkResult = 0;//校验相关信息的结果

        if (setUserPwd.length() < 6 || setUserPwd.length() > 20) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            onQuit();

            return;

        } else if (!AccountValidator.isMobile(phoneNum)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_please_phone_or_email);
            onQuit();
            return;
        } else {
            // The login account prefers the stored mobile (checkResult 1) and falls back to the
            // email (checkResult 0). When the user is null or has neither, mobileAccount stays
            // empty and the method returns with no message. That early return also keeps
            // currentUser non-null for the comparison below.
            currentUser = UserControl.getInstance().getCurrentUser();
            if (currentUser != null) {
                if (!StringUtils.isEmpty(currentUser.getMobile())) {
                    mobileAccount = currentUser.getMobile();
                    checkResult = 1;
                } else if (!StringUtils.isEmpty(currentUser.getEmail())) {
                    mobileAccount = currentUser.getEmail();
                    checkResult = 0;
                }
            }
            if (StringUtils.isEmpty(mobileAccount)) {
                return;
            }
        }

        if (phoneNum.equals(currentUser.getMobile())) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("手机号与当前已绑定手机号相同");
            onQuit();
            return;
        }

        showLoadingDialog();
        HashMap<String, Object> mParams = RequestParams.newParams();
        // checkResult chooses whether the account goes under the "mobile" or the "email" key; the
        // password and customerId are sent either way.
        if (checkResult != 0) {//输入的是手机
            mParams.put("mobile", mobileAccount);
        } else {//输入邮箱
            mParams.put("email", mobileAccount);
        }
        mParams.put("passwd", setUserPwd);
        mParams.put("customerId", customerId);

        authRepository.loginByPassword(mParams, new HttpCallback<BaseResponse<LoginBase>>() {

            @Override
            public void onSuccess(BaseResponse<LoginBase> response) {
                dismissLoadingDialog();
                String msg = response.getResponseMessage();
                // A successful password login leads on to the phone check. On failure the server's
                // message is shown as is.
                if (response.getResponseStatus()) {
                    requestPhoneCode(phoneNumber, 1);
                } else {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(msg);
                    onQuit();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.common_network_error);
                onQuit();
            }

        });

    }

    /**
     * Starts the email flow. An address that fails isEmail shows an error. A valid one goes
     * through a chain of three requests: checkEmailRegistered, then updateEmail, then
     * sendEmailBindCode.
     */
    public void registerEventBus() {
        String bindMail = et_bind_email.getText().toString();

        if (!AccountValidator.isEmail(bindMail)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_please_email);
            onQuit();
        } else {
            checkEmailRegistered(bindMail);//检验邮箱是否被注册
        }
    }

    /**
     * 检验邮箱是否被注册过，被注册不能用
     */
    private void checkEmailRegistered(final String email) {
        // The loading dialog shown here stays up across the chained success calls into updateEmail
        // and sendEmailBindCode. It is dismissed only on a failure or in the final callback.
        showLoadingDialog();
        HashMap<String, Object> mParams = RequestParams.newParams();
        mParams.put("email", email);
        mParams.put("sessionCustomerId", customerId);
        authRepository.resetPassword(mParams,
                new HttpCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(
                            BaseResponse response) {
                        boolean status = response.getResponseStatus();
                        String message = response.getResponseMessage();
                        // A true status means the address is free and the chain continues. A false
                        // status ends it with the server's message.
                        if (status) {//可用，没有被注册过
                            updateEmail(email);
                        } else {//不可用，已经被注册过
                            dismissLoadingDialog();
                            llLoginFailPrompted.setVisibility(View.VISIBLE);
                            tvErrorMessage.setText(message);
                            onQuit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText(R.string.common_network_error);
                        onQuit();
                    }
                });
    }

    private void updateEmail(final String email) {
        // The current date-time string is sent as uniteTimeEmail together with isCheckEmail "0".
        String uniteTimeEmail = DateUtils.currentDateTime();
        HashMap<String, Object> mParams = RequestParams.newParams();
        mParams.put("email", email);
        mParams.put("customerId", customerId);
        mParams.put("isCheckEmail", "0");
        mParams.put("uniteTimeEmail", uniteTimeEmail);//邮箱需要
        authRepository.sendVerifyCode(mParams, new
                HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        String msg = response.getResponseMessage();
                        // On success, the in-memory current user gets the new email and is saved
                        // through updateUser. A failure to save is only printed, and the bind mail
                        // is still sent afterwards. The dialog is left open for sendEmailBindCode
                        // to close.
                        if (response.getResponseStatus()) {
                            User user = UserControl.getInstance().getCurrentUser();
                            user.setEmail(email);
                            try {
                                UserControl.getInstance().updateUser(user, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sendEmailBindCode(email);
                        } else {
                            dismissLoadingDialog();
                            llLoginFailPrompted.setVisibility(View.VISIBLE);
                            tvErrorMessage.setText(msg);
                            onQuit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText(R.string.common_network_error);
                        onQuit();
                    }
                });
    }

    /**
     * 邮箱绑定时发送的邮箱
     */
    private void sendEmailBindCode(String email) {
        HashMap<String, Object> mParams = RequestParams.newParams();
        // Fixed request values together with the new address as "account" and the user id.
        mParams.put("resetSite", "7");
        mParams.put("typeId", "1");
        mParams.put("customerId", customerId);
        mParams.put("applySource", "2");
        mParams.put("account", email);
        authRepository.checkAccount(mParams,
                new HttpCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoadingDialog();
                        String message = response.getResponseMessage();
                        // This is the final step of the email chain. Success sets result code 1004
                        // and closes the screen. Failure shows the server's message, and a network
                        // error shows a fixed mail-failure text.
                        if (response.getResponseStatus()) {
                            setResult(1004);
                            finish();
                        } else {
                            llLoginFailPrompted.setVisibility(View.VISIBLE);
                            tvErrorMessage.setText(message);
                            onQuit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText("邮件发送失败");
                        onQuit();
                    }
                });
    }

    /**
     * 播放错误提示动画，结束后隐藏提示
     */
    public void onQuit() {
        // Shakes the error strip with the login_error animation. The listener hides the strip
        // again when the animation ends, so each error message is visible only for the length of
        // the animation.
        Animation shake = AnimationUtils.loadAnimation(ChangePhoneOrEmailActivity.this, R.anim
                .login_error); //加载动画资源文件
        llLoginFailPrompted.startAnimation(shake); //给组件播放动画效果
        shake.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llLoginFailPrompted.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 监听文本输入改变
     */
    public void watchTextChanges(EditText editText) {
        // One watcher class is added to all three fields. It reads the fields directly rather than
        // which one changed, so typing in any of them re-evaluates the clear buttons and the done
        // button for the current mode.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                switch (fromTag) {
                    case changePhoneTag:
                        /**
                         * 手机号输入框不为空则显示清除按钮
                         */
                        if (!StringUtils.isEmpty(et_bind_phonenumber.getText().toString())) {
                            iv_phone_clear.setVisibility(View.VISIBLE);
                        } else {
                            iv_phone_clear.setVisibility(View.GONE);
                        }
                        // With bindType "0", only a non-empty phone field enables the button. With
                        // "1", both the password and the phone must be non-empty.
                        if ("0".equals(bindType)) {
                            if (!TextUtils.isEmpty(et_bind_phonenumber.getText().toString())) {
                                setDoneEnabled(true);
                            } else {
                                setDoneEnabled(false);
                            }
                        } else if ("1".equals(bindType)) {
                            if (!TextUtils.isEmpty(et_current_pwd.getText().toString()) && !TextUtils
                                    .isEmpty(et_bind_phonenumber.getText().toString())) {
                                setDoneEnabled(true);
                            } else {
                                setDoneEnabled(false);
                            }
                        }
                        break;
                    case changeEmailTag:
                        /**
                         * 邮箱输入框不为空则显示清除按钮,并让注册按钮可以点击
                         */
                        if (!TextUtils.isEmpty(et_bind_email.getText().toString())) {
                            iv_email_clear.setVisibility(View.VISIBLE);
                            setDoneEnabled(true);
                            String s_before_text = s.toString();
                            emailAdapter.items.clear();
                            addEmailSuggestions(s_before_text);//把邮箱后缀添加到下拉提示中
                            emailAdapter.notifyDataSetChanged();
                            et_bind_email.showDropDown();
                        } else {
                            iv_email_clear.setVisibility(View.GONE);
                            setDoneEnabled(false);
                        }
                        break;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Rather than clearing the field itself, the click builds a join point for this method and
     * passes it, with the cached ClickTrack annotation, to AbsoluteAspect's checkClick. Any
     * throwable from that path is rethrown unchecked through sneakyThrow.
     */
    @ClickTrack
    @OnClick(R.id.iv_email_clear)
    public void clickEmailClear() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickEmailClearPointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ChangePhoneOrEmailInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickEmailClearAnnotation;
            if (annotation == null) {
                annotation = ChangePhoneOrEmailActivity.class.getDeclaredMethod("clickEmailClear").getAnnotation(ClickTrack.class);
                clickEmailClearAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empties the email field; the watcher then hides the clear icon and disables the done button.
     */
    static final void clearEmailText(ChangePhoneOrEmailActivity activity, JoinPoint joinPoint) {
        activity.et_bind_email.setText("");
    }

    /**
     * Same pattern as clickEmailClear, using the phone static part, annotation cache and second
     * invoker.
     */
    @ClickTrack
    @OnClick(R.id.iv_phone_clear)
    public void clickPhoneClear() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPhoneClearPointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new ChangePhoneOrEmailSecondInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickPhoneClearAnnotation;
            if (annotation == null) {
                annotation = ChangePhoneOrEmailActivity.class.getDeclaredMethod("clickPhoneClear").getAnnotation(ClickTrack.class);
                clickPhoneClearAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Empties the phone field; the watcher then re-evaluates the clear icon and the done button.
     */
    static final void clearPhoneText(ChangePhoneOrEmailActivity activity, JoinPoint joinPoint) {
        activity.et_bind_phonenumber.setText("");
    }

    /**
     * 当输入框有输入的时候，下一步按钮可以点
     */
    public void setDoneEnabled(boolean enabled) {
        // The text color, the clickable flag and the enabled flag are always switched together, so
        // the look of the button matches whether it responds.
        if (enabled) {
            btn_done.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            btn_done.setClickable(true);
            btn_done.setEnabled(true);
        } else {
            btn_done.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
            btn_done.setClickable(false);
            btn_done.setEnabled(false);
        }
    }



    /**
     * Erasure turns the cast to T into a no-op, so any Throwable, including a checked one, leaves
     * without being wrapped. The method never returns; its RuntimeException return type only lets
     * callers write it after throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
