/*
 * Shows a four-box code entry screen for six verification flows, sends a code when it opens and
 * submits once four characters are typed. loadData reads the flow type, account and customer id
 * from the intent, derives sendType, attaches a VerifyCodePresenter, starts a 60-second resend
 * countdown and asks the presenter to send a code. An EditText feeds codeWatcher, which mirrors
 * its text into four TextView boxes and submits at length four. The presenter answers through the
 * View2 methods, which update the error prompt, the resend label and the stored validCodeId. On
 * success they either move to the next screen or call one of two static callbacks installed
 * through the setters.
 */
package com.daldaro.basefeature.modules.loginregister.verifycode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;

public class VerificationCodeActivity extends BaseActivity
        implements View.OnClickListener, VerifyCodeContract.View2 {

    /**
     * Static, so a callback set through setQuickLoginCallback is shared by every instance of this
     * screen and outlives any one of them.
     */
    private static LoginAndRegisterCallback quickLoginCallback;
    private static LoginAndRegisterCallback bindCallback;
    private VerifyCodePresenter presenter;
    private TextView tvBackTitle;
    private TextView tvPhoneHint;
    private EditText etInputPhoneCode;
    private TextView tvCodeOne;
    private TextView tvCodeTwo;
    private TextView tvCodeThree;
    private TextView tvCodeFour;
    private TextView tvAgainSend;
    private LinearLayout llLoginFailPrompted;
    private TextView tvErrorMessage;
    private TextView tvCodeNum;
    private CodeCountDownTimer countDownTimer;
    private String from;
    /**
     * Taken from the intent and passed unchanged to navigation and callbacks; it stays null when
     * the extra is absent.
     */
    private ExecuteAuthority authority;
    private String verificationType;
    private String verificationAccount;
    private String verificationCustomerId;
    /**
     * Keeps this initial value until onCodeSent stores the id from the server, so a code submitted
     * before then is sent with it.
     */
    private String validCodeId = "";
    /**
     * Compared with "0" in resendCode and the timer's onFinish to decide whether a resend is
     * blocked.
     */
    private String limitFlag = "";
    /**
     * Holds the submitted code so onVerifyPassed can pass it on to the reset-password screen.
     */
    private String inputCode = "";

    private TextWatcher codeWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides the error prompt first, which is why showCodeError and
            // showPhoneCodeError clear the text before making the prompt visible.
            llLoginFailPrompted.setVisibility(View.GONE);
            // Each case fills the boxes up to the current length and blanks the rest. For example,
            // length 2 shows the first two characters and hides boxes three and four. A length
            // above four matches no case and leaves the boxes as they were.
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
                    tvCodeOne.setText(Character.valueOf(s.charAt(0)).toString());
                    tvCodeTwo.setVisibility(View.INVISIBLE);
                    tvCodeTwo.setText("");
                    tvCodeThree.setVisibility(View.INVISIBLE);
                    tvCodeThree.setText("");
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 2:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(Character.valueOf(s.charAt(0)).toString());
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(Character.valueOf(s.charAt(1)).toString());
                    tvCodeThree.setVisibility(View.INVISIBLE);
                    tvCodeThree.setText("");
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 3:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(Character.valueOf(s.charAt(0)).toString());
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(Character.valueOf(s.charAt(1)).toString());
                    tvCodeThree.setVisibility(View.VISIBLE);
                    tvCodeThree.setText(Character.valueOf(s.charAt(2)).toString());
                    tvCodeFour.setVisibility(View.INVISIBLE);
                    tvCodeFour.setText("");
                    break;
                case 4:
                    tvCodeOne.setVisibility(View.VISIBLE);
                    tvCodeOne.setText(Character.valueOf(s.charAt(0)).toString());
                    tvCodeTwo.setVisibility(View.VISIBLE);
                    tvCodeTwo.setText(Character.valueOf(s.charAt(1)).toString());
                    tvCodeThree.setVisibility(View.VISIBLE);
                    tvCodeThree.setText(Character.valueOf(s.charAt(2)).toString());
                    tvCodeFour.setVisibility(View.VISIBLE);
                    tvCodeFour.setText(Character.valueOf(s.charAt(3)).toString());

                    // Reaching four characters submits at once. The code is kept in inputCode, and
                    // the call uses sendType, which loadData sets before this watcher is
                    // registered.
                    inputCode = etInputPhoneCode.getText().toString();
                    presenter.submitVerifyCode(verificationType,verificationAccount,sendType,inputCode,validCodeId,verificationCustomerId);
                    break;
            }
        }
    };
    /**
     * Set by initSendType from the flow type; it stays empty when the intent has no extras.
     */
    private String sendType = "";

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        tvBackTitle = (TextView) findViewById(R.id.tv_back_title);
        LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvPhoneHint = (TextView) findViewById(R.id.tv_phone_hint);
        etInputPhoneCode = (EditText) findViewById(R.id.et_input_phone_code);
        tvCodeOne = (TextView) findViewById(R.id.tv_code_one);
        tvCodeTwo = (TextView) findViewById(R.id.tv_code_two);
        tvCodeThree = (TextView) findViewById(R.id.tv_code_three);
        tvCodeFour = (TextView) findViewById(R.id.tv_code_four);
        tvAgainSend = (TextView) findViewById(R.id.tv_again_send);
        llLoginFailPrompted = (LinearLayout) findViewById(R.id.ll_login_fail_prompted);
        tvErrorMessage = (TextView) findViewById(R.id.tv_error_message);
        tvCodeNum = (TextView) findViewById(R.id.tv_code_num);

        llBack.setOnClickListener(this);
        tvAgainSend.setOnClickListener(this);
        tvCodeOne.setOnClickListener(this);
        tvCodeTwo.setOnClickListener(this);
        tvCodeThree.setOnClickListener(this);
        tvCodeFour.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Without extras none of the fields below are set and the type check is skipped. The
        // presenter is still created and asked to send, with a null type and account.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            authority = data.getParcelable("excute_authority_v2");
            if (authority != null) {
                authority.addActivity(this.getClass());
            }

            // Only the six listed values pass the check below. Any other value, including a
            // missing one (null), throws and stops the screen from loading.
            verificationType = data.getString("verificationType");

            if (!"RegisterByMobile".equals(verificationType) &&
                    !"bindWeiXinByMobile".equals(verificationType) &&
                    !"retrievePwdByMobile".equals(verificationType) &&
                    !"retrievePwdByMail".equals(verificationType) &&
                    !"quickLoginByMobile".equals(verificationType) &&
                    !"mailBindMobile".equals(verificationType)) {
                throw new IllegalArgumentException("verifyCodeType is illegal");
            }

            verificationAccount = data.getString("VerificationAccount");
            verificationCustomerId = data.getString("VerificationCustomerId");
            // Must come after verificationType is read, since sendType is derived from it.
            initSendType();
            from = data.getString("VerificationFrom");
        }

        // The presenter is created and attached before the watcher is added further down, because
        // the watcher calls presenter.submitVerifyCode.
        presenter = new VerifyCodePresenter();
        presenter.attachView(this);

        // The five mobile types share the phone title and hint. Only the mail type gets the email
        // title and hides tvCodeNum.
        if ("RegisterByMobile".equals(verificationType) ||
                "retrievePwdByMobile".equals(verificationType) ||
                "mailBindMobile".equals(verificationType) ||
                "quickLoginByMobile".equals(verificationType) ||
                "bindWeiXinByMobile".equals(verificationType)) {
            tvBackTitle.setText(getResources().getString(R.string.phone_verify));
            tvPhoneHint.setText(getResources().getString(R.string.verfy_number_send1) + verificationAccount + getResources()
                    .getString(R.string.verfy_number_send2));
        } else if ("retrievePwdByMail".equals(verificationType)) {
            tvBackTitle.setText(getResources().getString(R.string.verify_email));
            tvPhoneHint.setText(getResources().getString(R.string.verfy_number_send1) + verificationAccount + getResources()
                    .getString(R.string.verfy_number_send3));
            tvCodeNum.setVisibility(View.GONE);
        }

        etInputPhoneCode.addTextChangedListener(codeWatcher);

        // 60000 ms in 1000 ms steps gives about sixty ticks. The timer starts before the send
        // request, so the resend label is locked right away.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        countDownTimer.start();
        presenter.sendVerifyCode(verificationType, verificationAccount, sendType,verificationCustomerId);
    }

    /**
     * Maps the flow type to the send code passed to the presenter: "2" for the four mobile
     * register, reset and bind types, "1" for mail reset and "3" for quick login. Any other type
     * leaves sendType unchanged.
     */
    private void initSendType() {
        if ("RegisterByMobile".equals(verificationType) ||
                "retrievePwdByMobile".equals(verificationType) ||
                "mailBindMobile".equals(verificationType) ||
                "bindWeiXinByMobile".equals(verificationType)) {
            sendType = "2";
        } else if ("retrievePwdByMail".equals(verificationType)) {
            sendType = "1";
        } else if ("quickLoginByMobile".equals(verificationType)) {
            sendType = "3";
        }
    }

    @Override
    public void showMessage(String text) {
        showLoadingMessage(text);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading2();
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showLoginError() {
        // After a failed login the countdown is stopped and resend is re-enabled at once, in the
        // same color_0C8EF3 that onFinish uses.
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        tvErrorMessage.setText("登录失败请检查网络设置!");
        countDownTimer.cancel();
        tvAgainSend.setText("重新发送");
        tvAgainSend.setClickable(true);
        tvAgainSend.setTextColor(ViewUtils.getColorById(this, R.color.color_0C8EF3));
    }

    @Override
    public void showResendFailed() {
        ToastUtils.showToast(getResources().getString(R.string.frequently_code_fail));
        countDownTimer.cancel();
        tvAgainSend.setText("重新发送");
        tvAgainSend.setTextColor(ViewUtils.getColorById(this, R.color.color_808080));
        tvCodeNum.setText(getResources().getString(R.string.code_num_time1) + "0"
                + getResources().getString(R.string.code_num_time2));
    }

    @Override
    public void onCodeSent(String validCodeTime, String validCodeId) {
        this.validCodeId = validCodeId;
        tvCodeNum.setText(getResources().getString(R.string.code_num_time1) + validCodeTime
                + getResources().getString(R.string.code_num_time2));
    }

    /**
     * Making the field focusable in touch mode before requestFocus lets a tap on any code box move
     * focus to the EditText. The soft keyboard is then requested for that field.
     */
    private void showKeyboard() {
        etInputPhoneCode.setFocusable(true);
        etInputPhoneCode.setFocusableInTouchMode(true);
        etInputPhoneCode.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etInputPhoneCode.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etInputPhoneCode, 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            goBack();
        } else if (id == R.id.tv_again_send) {
            resendCode();
        } else if (id == R.id.tv_code_one) {
            showKeyboard();
        } else if (id == R.id.tv_code_two) {
            showKeyboard();
        } else if (id == R.id.tv_code_three) {
            showKeyboard();
        } else if (id == R.id.tv_code_four) {
            showKeyboard();
        }
    }

    /**
     * Clearing the text first also empties the boxes and hides the error prompt through
     * codeWatcher. When limitFlag is "0" only a toast appears, and no send happens and the
     * countdown is not restarted. Otherwise a new send is requested and the timer is started
     * again.
     */
    private void resendCode() {
        etInputPhoneCode.setText("");
        if ("0".equals(limitFlag)) {
            Toast.makeText(this, ViewUtils.getStringById(this, R.string.frequently_code_fail), Toast.LENGTH_SHORT)
                    .show();
        } else {
            presenter.sendVerifyCode(verificationType, verificationAccount, sendType,verificationCustomerId);
            countDownTimer.start();
        }
    }

    private void goBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {

    }

    /**
     * On resume the quick-login and mail-bind types pass the class name with a suffix to
     * updateClasspath; the other types pass nothing here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("quickLoginByMobile".equals(verificationType)) {
            updateClasspath(getClass().getName() + "_p1");
        } else if ("mailBindMobile".equals(verificationType)) {
            updateClasspath(getClass().getName() + "_p2");
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no tick updates tvAgainSend during teardown, and then
        // the presenter is detached from this view.
        countDownTimer.cancel();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showCodeError() {
        // Clearing first matters: it fires codeWatcher, which hides the prompt, so the prompt is
        // shown only after that.
        etInputPhoneCode.setText("");
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(R.string.code_error);
    }

    @Override
    public void showPhoneCodeError() {
        etInputPhoneCode.setText("");
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        tvErrorMessage.setText(getResources().getString(R.string.phone_code_error));
    }

    @Override
    public void onVerifyPassed() {
        // The two reset types go on to the reset-password screen with the code id and the typed
        // code. Register and the other mobile bind type return RESULT_OK with an empty intent and
        // finish. Quick login and mail-bind do nothing here.
        if ("retrievePwdByMail".equals(verificationType) || "retrievePwdByMobile".equals(verificationType)) {
            ActivityNavigator.startResetPassword(this, authority, validCodeId,inputCode,verificationAccount,verificationCustomerId);
        } else if ("RegisterByMobile".equals(verificationType) ||
                "bindWeiXinByMobile".equals(verificationType)) {
            Intent result = new Intent();
            setResult(Activity.RESULT_OK, result);
            finish();
        }
    }

    @Override
    public void onBindSucceeded() {
        // Reports both onAuthorityPass and onAuthorityWithMessage, the latter with the from value
        // read from the intent; the screen is not finished here.
        ToastUtils.showToast(ViewUtils.getStringById(this, R.string.bind_succeed));
        LoginAndRegisterCallback callback = getBindCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
            callback.onAuthorityWithMessage(this, from, authority);
        }
    }

    @Override
    public void onQuickLoginSucceeded() {
        // Only onAuthorityPass is reported; if no callback was set, the success has no effect
        // beyond this call.
        LoginAndRegisterCallback callback = getQuickLoginCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
        }
    }

    public static void setQuickLoginCallback(LoginAndRegisterCallback callback) {
        // Null is rejected through requireNonNull, so the callback cannot be reset to null once it
        // has been set.
        quickLoginCallback = CommonUtils.requireNonNull(callback, "QuickLoginCallback == null");
    }

    public static void setBindCallback(LoginAndRegisterCallback callback) {
        bindCallback = CommonUtils.requireNonNull(callback, "callback");
    }

    public static LoginAndRegisterCallback getQuickLoginCallback() {
        return quickLoginCallback;
    }

    public static LoginAndRegisterCallback getBindCallback() {
        return bindCallback;
    }

    /**
     * An inner class, so it can update tvAgainSend. Each tick disables the label and writes the
     * whole seconds left; for example, 59400 ms left shows 59.
     */
    private class CodeCountDownTimer extends CountDownTimer {

        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Both branches make the label clickable. A limitFlag of "0" only switches the text to
            // color_B6B6B6, the color used during ticks.
            tvAgainSend.setText("重新发送");
            if ("0".equals(limitFlag)) {
                tvAgainSend.setClickable(true);
                tvAgainSend.setTextColor(ViewUtils.getColorById(VerificationCodeActivity.this, R.color.color_B6B6B6));
            } else {
                tvAgainSend.setClickable(true);
                tvAgainSend.setTextColor(ViewUtils.getColorById(VerificationCodeActivity.this, R.color.color_0C8EF3));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvAgainSend.setClickable(false);
            tvAgainSend.setText("已发送" + millisUntilFinished / 1000 + "s后重新发送");
            tvAgainSend.setTextColor(ViewUtils.getColorById(VerificationCodeActivity.this, R.color.color_B6B6B6));
        }
    }


}
