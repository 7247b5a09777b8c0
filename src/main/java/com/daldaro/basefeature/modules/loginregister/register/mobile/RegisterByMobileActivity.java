/*
 * Runs the register-by-mobile screen: the user enters a mobile number, requests a verification
 * code, then types the code and a password and submits. Input moves from the three editor layouts,
 * through the code button and onSubmit, to the presenter created in loadData, and results come
 * back through the RegisterByMobileView callbacks. The fields lastRequestedMobile and
 * validCodeInfo record the last code request, and a submit reaches the presenter only after
 * onValidCodeSent has set validCodeInfo. Touches are routed through a FocusHider, and the mobile
 * field is scrolled into view when the keyboard appears.
 */
package com.daldaro.basefeature.modules.loginregister.register.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.common.AccountValidator;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.FocusHider;
import com.daldaro.basefeature.common.util.KeyboardWatcher;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.StretchScrollView;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.authenticate.dialogs.HelpDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.MobileRegisteredPromptDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.OnDialogItemClickListener;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.login.MobileIntent;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableAndVisibilityEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LREditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRValidCodeEditorLayout;

/**
 * Description: 手机号注册界面
 */

public class RegisterByMobileActivity extends BaseActivity implements View.OnClickListener,
        FocusHider.FocusTarget, SubmitView.OnSubmitListener,
        RegisterByMobileContract.RegisterByMobileView {
    private ExecuteAuthority authority;
    private String defaultMobile;
    private StretchScrollView scrollView;
    private LRCleanableEditorLayout mobileEditor;
    private LRValidCodeEditorLayout validCodeEditor;
    private LRCleanableAndVisibilityEditorLayout passwordEditor;
    private SubmitView submitView;
    private MobileRegisterPresenter presenter;
    /**
     * Holds the number passed to the last code request; the mobile watcher compares against it so
     * that retyping the same number does not reset the code state.
     */
    private String lastRequestedMobile;
    /**
     * Stays null until onValidCodeSent succeeds, and is cleared again when a different valid
     * number is typed, so onSubmit refuses to register until a code has been sent for the current
     * number.
     */
    private ValidCodeInfo validCodeInfo;
    /**
     * Created on first use and shared by showMobileRegistered and showRegisteredPrompt, so both
     * prompts show one dialog with one click listener.
     */
    private MobileRegisteredPromptDialog registeredPromptDialog;
    private HelpDialog helpDialog;

    /**
     * Builds the launch intent; each extra is added only when present, so initData sees a null
     * authority or default mobile when the caller passed null or an empty number.
     */
    public static void start(Context context, ExecuteAuthority authority, String defaultMobile) {
        CommonUtils.requireNonNull(context, "context == null");

        Intent intent = new Intent(context, RegisterByMobileActivity.class);
        Bundle bundle = new Bundle();

        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }

        if (!TextUtils.isEmpty(defaultMobile)) {
            bundle.putString("defaultMobile", defaultMobile);
        }

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The authority is registered with this activity's class before anything else uses it.
            authority = bundle.getParcelable("excute_authority_v2");

            if (authority != null) {
                authority.addActivity(getClass());
            }

            defaultMobile = bundle.getString("defaultMobile");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_register_by_mobile;
    }

    @Override
    protected void initView() {
        scrollView = findViewById(R.id.scroll_view);
        findViewById(R.id.fl_back).setOnClickListener(this);

        mobileEditor = findViewById(R.id.et_mobile);
        // defaultMobile is null when start received an empty number or the activity was opened
        // without extras.
        mobileEditor.setText(defaultMobile);
        mobileEditor.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Resets the code UI only when the code editor is in state 2, the text has exactly
                // 11 characters, differs from the last requested number and passes the mobile
                // check; for example, after a code was requested for number A, typing a valid
                // 11-digit number B shows the get-code button again, clears the retry count and
                // drops validCodeInfo.
                if (validCodeEditor.getCurrent().first == 2
                        && (getMobileText() != null ? getMobileText().length() : 0) == 11
                        && !CommonUtils.isEqual(getMobileText(), lastRequestedMobile)
                        && AccountValidator.isMobileNumber(getMobileText())) {
                    validCodeEditor.showGetCodeButton(true);
                    validCodeEditor.resetRetryCount();
                    validCodeInfo = null;
                }

                // Runs after the reset check on every change and trims the number back to 11
                // characters with a toast when it grows longer.
                limitInputLength(11,
                        ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_please_enter_11_bit_mobile),
                        mobileEditor);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        validCodeEditor = findViewById(R.id.et_valid_code);
        validCodeEditor.setOnGetValidCodeViewClickListener(new LRValidCodeEditorLayout.OnGetValidCodeViewClickListener() {
            @Override
            public void onValidCodeClick(View v, int currentState, boolean isDisabled) {
                // State 0 starts a request only when isDisabled is true, state 2 ignores the tap,
                // and any other state throws, so new states of the code editor must be added here.
                switch (currentState) {
                    case 0:
                        if (isDisabled) {
                            String mobile = getMobileText();
                            // The number is checked in two steps so each failure gets its own
                            // toast: first for empty or not 11 characters, then for the
                            // mobile-number format.
                            if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
                                if (AccountValidator.isMobileNumber(mobile)) {
                                    lastRequestedMobile = mobile;
                                    presenter.requestValidCode(mobile);
                                    // The countdown starts as soon as the request is sent;
                                    // onValidCodeError turns it back into the get-code button if
                                    // the request fails.
                                    validCodeEditor.startCountdown();
                                } else {
                                    ToastUtils.show(ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_please_enter_correct_mobile));
                                }
                            } else {
                                ToastUtils.show(ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_please_enter_11_bit_mobile));
                            }
                        }
                        break;
                    case 2:
                        break;
                    default:
                        throw new IllegalStateException("invalid state: " + currentState);
                }
            }
        });

        passwordEditor = findViewById(R.id.et_password);
        passwordEditor.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the password at 20 characters, while onSubmit separately rejects fewer than
                // 6.
                limitInputLength(20,
                        ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_pwd_length),
                        passwordEditor);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submitView = findViewById(R.id.submit_entry_immediately);
        submitView.setSubmittable(true);
        submitView.setOnSubmitListener(this);

        findViewById(R.id.tv_encounter_problem).setOnClickListener(this);
        findViewById(R.id.tv_register_by_mail).setOnClickListener(this);

        // Span offsets below are character indexes into this literal: the first link covers
        // indexes 10 to 13, the service-terms phrase, and the second runs from index 16 to the
        // end, so changing the text means recomputing both ranges.
        final String termsDescription = "创建账号即表示同意 服务条款 及 隐私证明";
        final int termsColor = ViewUtils.getColorById(this, R.color.color_AAAAAA);

        TextView privacyTermsDescription = findViewById(R.id.tv_privacy_terms_description);
        SpannableString ss = new SpannableString(termsDescription);
        TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(
                null,
                0,
                com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(24),
                ColorStateList.valueOf(termsColor),
                null);
        // The appearance span covers the whole text and sets the grey colour and scaled size; the
        // clickable spans then override colour and underline on their own ranges.
        ss.setSpan(appearanceSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //服务条款
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.startPrivacyTerms(RegisterByMobileActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ViewUtils.getColorById(RegisterByMobileActivity.this, R.color.color_000000));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan1, 10, 14, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私证明
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.startPrivateTerms(RegisterByMobileActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ViewUtils.getColorById(RegisterByMobileActivity.this, R.color.color_000000));
                ds.setUnderlineText(true);
            }
        };
        ss.setSpan(clickableSpan2, 16, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the text
        // shows but neither link opens.
        privacyTermsDescription.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTermsDescription.setText(ss);

        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this, scrollView);
        keyboardWatcher.setListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // Scrolls the scroll view's content child by the mobile editor's offset below the
                // scroll view's top, so the form starts at the mobile field while the keyboard is
                // up.
                int y1 = ViewUtils.getViewYInWindow(mobileEditor);
                int y2 = ViewUtils.getViewYInWindow(scrollView);
                scrollView.getChildAt(0).scrollTo(0, y1 - y2);
            }

            @Override
            public void onKeyboardHidden() {
                int y1 = ViewUtils.getViewYInWindow(mobileEditor);
                int y2 = ViewUtils.getViewYInWindow(scrollView);
                scrollView.getChildAt(0).scrollTo(0, y2 - y1);
            }
        });
    }

    /**
     * Shared by both watchers: when text exceeds maxLength it shows the tip, cuts the text to
     * maxLength and puts the cursor back, clamped to the new end; for example, typing a 12th digit
     * at the end leaves 11 digits with the cursor at 11.
     */
    private void limitInputLength(int maxLength, String tips, LREditorLayout editorLayout) {
        Editable editable = editorLayout.getText();
        int length = editable.length();
        if (length > maxLength) {
            ToastUtils.show(tips);
            // The cursor position is read before setText, since replacing the text also replaces
            // the Editable whose selection it held.
            int selectionEnd = Selection.getSelectionEnd(editable);
            // If setText fires the watcher again, that second pass sees a length within the limit
            // and does nothing, so the call does not loop.
            editorLayout.setText(editable.toString().substring(0, maxLength));
            editable = editorLayout.getText();
            if (selectionEnd > editable.length()) {
                selectionEnd = editable.length();
            }
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @Override
    protected void loadData() {
        // The presenter is used by the code button, onSubmit and onDestroy, so those paths rely on
        // this having run.
        presenter = new MobileRegisterPresenter();
        presenter.attachView(this);
    }

    /**
     * 关闭界面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * These three readers return null when the editor has no Editable, and every caller treats
     * null like empty text.
     */
    private String getMobileText() {
        Editable editable = mobileEditor.getText();
        return editable != null ? editable.toString() : null;
    }

    private String getValidCodeText() {
        Editable editable = validCodeEditor.getText();

        return editable != null ? editable.toString() : null;
    }

    private String getPasswordText() {
        Editable editable = passwordEditor.getText();
        return editable != null ? editable.toString() : null;
    }

    /**
     * The help dialog is built once and reused, so it keeps its state across showings and can also
     * receive permission results.
     */
    private HelpDialog getHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new HelpDialog(this);
        }
        return helpDialog;
    }

    private void showHelpDialog() {
        if (!getHelpDialog().isShowing()) {
            getHelpDialog().show();
        }
    }

    /**
     * 权限结果监听{@inheritDoc}
     *
     * @param requestCode  requestCode
     * @param permissions  权限
     * @param grantResults 允许权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are handed on to the help dialog, which is the part of this screen
        // that handles them.
        getHelpDialog().handlePermissionResult(requestCode, permissions, grantResults);
    }

    private void openMailRegister() {
        ActivityNavigator.startRegisterByMail(this, authority);
    }

    @Override
    public void onSubmit(SubmitView submitView) {
        // Checks run in a fixed order and only the first failure is shown: empty number, no code
        // sent yet, empty code, empty password, then a password under 6 characters.
        String mobile = getMobileText();
        String validCode = getValidCodeText();
        String pwd = getPasswordText();

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_11_bit_mobile));
            return;
        }

        if (validCodeInfo == null) {
            ToastUtils.show(ViewUtils.getStringById(this, R.string.please_obtain_valid_code));
        } else if (TextUtils.isEmpty(validCode)) {
            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_valid_code));
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_pwd));
        } else if (pwd.length() < 6) {
            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_pwd_length));
        } else {
            // The code id comes from the stored send result rather than the screen, tying
            // registration to the request that onValidCodeSent recorded.
            presenter.registerAccount(mobile, validCodeInfo.validCodeId, validCode, pwd);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_back) {
            closeActivity();
        } else if (id == R.id.tv_encounter_problem) {
            showHelpDialog();
        } else if (id == R.id.tv_register_by_mail) {
            openMailRegister();
        }
    }

    @Override
    public void showMessage(final String message) {
        // These three loading calls post to the UI thread, so the presenter may call them from any
        // thread; showErrorMessage below does not post.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RegisterByMobileActivity.this.showLoadingMessage(message);
            }
        });

    }

    @Override
    public void showErrorMessage4(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RegisterByMobileActivity.this.updateLoadingMessage(message);
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RegisterByMobileActivity.this.dismissLoading2();
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMobileRegistered() {
        // Returns the code editor to its get-code button before showing the prompt.
        validCodeEditor.showGetCodeButton(true);

        if (registeredPromptDialog == null) {
            registeredPromptDialog = MobileRegisteredPromptDialog.newInstance();
            registeredPromptDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View view, Integer type) {
                    boolean handled = true;
                    // Type 0 opens login for the current number, type 1 clears the number so
                    // another can be entered, and any other type returns false as unhandled.
                    if (type == 0) {
                        //登录
                        LoginMainActivity.start(RegisterByMobileActivity.this, authority, 0, false , new MobileIntent(getMobileText(), true));
                    } else if (type == 1) {
                        //更换手机号
                        mobileEditor.setText(null);
                    } else {
                        handled = false;
                    }

                    return handled;
                }
            });
        }

        // The visibility check keeps a second call from showing the dialog again while it is
        // already up.
        if (!registeredPromptDialog.isVisible()) {
            registeredPromptDialog.show(getSupportFragmentManager(), "MobileRegisteredPromptDialog");
        }
    }

    /**
     * Shows the failure tip and puts the get-code button back, so the user can request again.
     */
    @Override
    public void onValidCodeError(String tips) {
        ToastUtils.show(tips);
        // 调用失败，将定时器关闭。
        validCodeEditor.showGetCodeButton(true);
    }

    @Override
    public void onValidCodeSent(String mobile, int timeoutLength, String validCodeId) {
        ToastUtils.show("获取验证码成功");
        // The keyboard is opened for the code field after a 200 ms delay rather than at once.
        validCodeEditor.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                getTouchDispatcher()
                        .showKeyboard(validCodeEditor.getEditText());
            }
        }, 200);
        // Saves the send result that onSubmit requires, then hands timeoutLength to the code
        // editor as its retry count.
        validCodeInfo = ValidCodeInfo.create(mobile, validCodeId, timeoutLength);
        validCodeEditor.setRetryCount(timeoutLength);
    }

    @Override
    public void onValidCodeWrong() {
        ToastUtils.show("验证码错误");
    }

    @Override
    public void onValidCodeExpired() {
        ToastUtils.show("验证码已过期");
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtils.show(ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_register_success));

        // Success is shown by toast, and further handling goes to the registered callback with
        // this activity and its authority; if no callback is set, nothing more happens and the
        // screen stays open.
        LoginAndRegisterCallback callback = LoginResultHolder.getRegisterSuccessCallback();
        if (callback != null) {
            callback.onAuthorityPass(RegisterByMobileActivity.this, authority);
        }
    }

    @Override
    public void onRegisterFailure() {
        ToastUtils.show(ViewUtils.getStringById(RegisterByMobileActivity.this, R.string.bf_register_failure));
    }

    @Override
    public void showRegisteredPrompt() {
        if (registeredPromptDialog == null) {
            registeredPromptDialog = MobileRegisteredPromptDialog.newInstance();
            registeredPromptDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View view, Integer type) {
                    boolean handled = true;
                    if (type == 0) {
                        //登录
                        LoginMainActivity.start(RegisterByMobileActivity.this, authority, 0, false, new MobileIntent(getMobileText(), true));

                    } else if (type == 1) {
                        //更换手机号
                        mobileEditor.setText(null);
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            });
        }

        if (!registeredPromptDialog.isVisible()) {
            registeredPromptDialog.show(getSupportFragmentManager(), "MobileRegisteredPromptDialog");
        }
    }

    private FocusHider touchDispatcher;

    /**
     * The FocusHider is created lazily with this activity as both context and FocusTarget, and is
     * shared by touch dispatch and the keyboard call in onValidCodeSent.
     */
    protected FocusHider getTouchDispatcher() {
        if (touchDispatcher == null) {
            touchDispatcher = new FocusHider(this, this);
        }
        return touchDispatcher;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch first goes through the FocusHider, which decides how the event is
        // dispatched.
        return getTouchDispatcher().handleTouch(ev);
    }

    @Override
    public boolean dispatchTouchEvent2(MotionEvent ev) {
        // Exposes the superclass dispatch under the FocusTarget method, so the hider can forward
        // an event without re-entering the override above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Integer[] getEditTextIds() {
        // Returns no ids; the fields are given to the hider as instances through getEditTexts
        // instead.
        return new Integer[0];
    }

    @Override
    public EditText[] getEditTexts() {
        // The inner EditTexts of the mobile, code and password editors are read on each call.
        return new EditText[]{mobileEditor.getEditText(), validCodeEditor.getEditText(),
                passwordEditor.getEditText()};
    }

    @Override
    public View[] getViews() {
        // Lists the clear icons, the code-state text, the password visibility control and the
        // submit button for the FocusHider.
        return new View[]{mobileEditor.getClearIcon(), validCodeEditor.getValidCodeStateTextView(),
                passwordEditor.getClearIcon(),
                passwordEditor.getVisibilityControlView(), submitView};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter stops calling back into this destroyed activity.
        presenter.detachView();
    }

    /**
     * Holds the result of one successful code send, built in onValidCodeSent; its validCodeId is
     * what onSubmit passes to registerAccount.
     */
    private static class ValidCodeInfo {

        /**
         * 验证账号
         */
        private String account;

        /**
         * 验证码id
         */
        private String validCodeId;

        /**
         * 验证码长度
         */
        private int codeLength;

        static ValidCodeInfo create(String account, String validCodeId, int codeLength) {
            return new ValidCodeInfo(account, validCodeId, codeLength);
        }

        ValidCodeInfo(String account, String validCodeId, int codeLength) {
            this.account = account;
            this.validCodeId = validCodeId;
            this.codeLength = codeLength;
        }
    }
}
