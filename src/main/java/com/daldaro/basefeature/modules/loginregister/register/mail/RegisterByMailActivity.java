/*
 * Shows the register-by-mail screen: a mail or mobile field, a password field, a submit view and a
 * terms line with two clickable links. initData reads an optional ExecuteAuthority from the launch
 * extras, and initView wires the fields, length limits, link spans and keyboard scrolling.
 * loadData attaches a MailRegisterPresenter2, which onDestroy detaches. onSubmit validates the
 * input locally and only then calls presenter.register, and the presenter reports back through the
 * MailRegisterView methods. Touches pass through a FocusHider built from the fields and views this
 * class lists.
 */
package com.daldaro.basefeature.modules.loginregister.register.mail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.network.NetworkState;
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
import com.daldaro.basefeature.modules.loginregister.dialogs.MailRegisteredPromptDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.OnDialogItemClickListener;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.login.MailIntent;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableAndVisibilityEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LREditorLayout;

public class RegisterByMailActivity extends BaseActivity implements View.OnClickListener, FocusHider.FocusTarget, SubmitView.OnSubmitListener, MailRegisterContract.MailRegisterView {
    private StretchScrollView scrollView;
    private LRCleanableEditorLayout mailLayout;
    private LRCleanableAndVisibilityEditorLayout passwordLayout;
    private SubmitView submitView;

    /**
     * Optional: null when the screen was started without an authority. It is passed on unchanged
     * to the login screen and the register-success callback.
     */
    private ExecuteAuthority executeAuthority;

    private HelpDialog helpDialog;
    /**
     * Created in loadData and used by onSubmit and onDestroy without a null check.
     */
    private MailRegisterPresenter2 presenter;
    /**
     * Shared by showMailRegisteredDialog and showMailExistsDialog: whichever runs first creates it
     * with its listener, and later calls reuse it.
     */
    private MailRegisteredPromptDialog registeredPromptDialog;
    private FocusHider touchHelper;

    /**
     * The authority is stored under the key excute_authority_v2, which initData reads back. With
     * no authority the extras bundle is empty but still attached.
     */
    public static void start(Context context, ExecuteAuthority authority) {
        CommonUtils.requireNonNull(context, "context == null");
        Intent intent = new Intent(context, RegisterByMailActivity.class);
        Bundle bundle = new Bundle();
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // 初始化Bundle参数
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Reads the key written by start(); a missing key leaves executeAuthority null.
            executeAuthority = bundle.getParcelable("excute_authority_v2");
            if (executeAuthority != null) {
                executeAuthority.addActivity(getClass());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_register_by_mail;
    }

    @Override
    protected void initView() {
        scrollView = findViewById(R.id.scroll_view);

        FrameLayout backLayout = findViewById(R.id.fl_back);
        backLayout.setOnClickListener(this);
        TextView encounterProblem = findViewById(R.id.tv_encounter_problem);
        encounterProblem.setOnClickListener(this);
        mailLayout = findViewById(R.id.et_mail);
        passwordLayout = findViewById(R.id.et_password);
        submitView = findViewById(R.id.submit_entry_immediately);
        // The submit view is enabled from the start; all input checks happen in onSubmit, not by
        // disabling the button.
        submitView.setSubmittable(true);
        submitView.setOnSubmitListener(this);

        TextView termsDescriptionView = findViewById(R.id.tv_privacy_terms_description);
        // 用户协议和隐私描述
        SpannableString termsDescription = new SpannableString("创建账号即表示同意 服务条款 及 隐私证明");
        // The first span covers the whole text and sets the base size, scaled by
        // AutoUtils.getPercentWidthSize(24), and a gray colour. The link spans added later draw
        // over it with their own colour and underline.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(24), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_AAAAAA)), null);
        termsDescription.setSpan(textAppearanceSpan, 0, termsDescription.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mailLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, so typing or pasting past 50 characters is cut back at
                // once, with the mail length message.
                enforceMaxLength(50, ViewUtils.getStringById(RegisterByMailActivity.this, R.string.bf_mail_length), mailLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordLayout.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The 20 character cap here is the same upper bound that onSubmit checks.
                enforceMaxLength(20, ViewUtils.getStringById(RegisterByMailActivity.this, R.string.bf_pwd_length), passwordLayout);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 填充"《服务条款》"的text and span
        termsDescription.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // This link's range, 10 to 14, covers exactly the four characters 服务条款 at indices
                // 10 to 13 of the fixed text. Editing that text means recomputing both link
                // ranges.
                ActivityNavigator.startPrivacyTerms(RegisterByMailActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the span's default link colour so the link text is drawn black and
                // underlined.
                ds.setColor(ViewUtils.getColorById(RegisterByMailActivity.this, R.color.color_000000));
                ds.setUnderlineText(true);
            }
        }, 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 填充"《隐私证明》"的  text and span
        termsDescription.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second link's range starts at index 16, the space before 隐私证明, and runs to
                // the end of the 21-character text. INCLUSIVE_INCLUSIVE lets it grow with text
                // inserted at either edge.
                ActivityNavigator.startPrivateTerms(RegisterByMailActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ViewUtils.getColorById(RegisterByMailActivity.this, R.color.color_000000));
                ds.setUnderlineText(true);
            }
        }, 16, termsDescription.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 加载用户协议和隐私描述
        termsDescriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        termsDescriptionView.setText(termsDescription);

        // The listener scrolls the scroll view's first child by differences in window Y, rather
        // than scrolling the StretchScrollView itself.
        new KeyboardWatcher(this, scrollView).setListener(new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // 获取输入框的当前Y坐标
                int mailLayoutY = ViewUtils.getViewYInWindow(mailLayout);
                // 获取父视图的当前Y坐标
                int scrollY = ViewUtils.getViewYInWindow(scrollView);
                // 让子布局y坐标 - 父布局Y坐标
                View content = scrollView.getChildAt(0);
                // Puts the mail field at the top of the scroll view. For example, a scroll view at
                // y 200 and a mail field at y 500 scroll the content to 300.
                content.scrollTo(0, mailLayoutY - scrollY);
            }

            @Override
            public void onKeyboardHidden() {
                // 获取输入框的当前Y坐标
                int mailLayoutY = ViewUtils.getViewYInWindow(mailLayout);
                // 获取父视图的当前Y坐标
                int scrollY = ViewUtils.getViewYInWindow(scrollView);
                // 让父布局Y坐标 - 子布局y坐标
                View content = scrollView.getChildAt(0);
                // Uses the reversed difference. Continuing the example, once the field sits at y
                // 200 the offset is 200 - 200 = 0, which returns the content to its first
                // position.
                content.scrollTo(0, scrollY - mailLayoutY);
            }
        });
    }

    /**
     * 限制"账号"和"密码"输入框最大长度
     */
    private void enforceMaxLength(int maxLength, String toastMessage, LREditorLayout editorView) {
        // Cuts the text to maxLength and keeps the cursor in range. For example, with maxLength
        // 20, pasting up to 23 characters with the cursor at the end leaves 20 characters and the
        // cursor at 20, while a cursor at 5 stays at 5.
        Editable editable = editorView.getText();
        if (editable.length() > maxLength) {
            ToastUtils.show(toastMessage);
            // The cursor is read before setText replaces the content, and the editable is fetched
            // again afterwards so the selection is set on the new text.
            int index = Selection.getSelectionEnd(editable);
            // setText fires the text watcher again, but the new length equals maxLength, so the
            // check fails and the call goes no deeper.
            editorView.setText(editable.toString().substring(0, maxLength));
            editable = editorView.getText();
            Selection.setSelection(editable, (index > editable.length()) ? editable.length() : index);
        }
    }

    @Override
    protected void loadData() {
        presenter = new MailRegisterPresenter2();
        presenter.attachView(this);
    }

    private void closeActivity() {
        this.finish();
    }

    private HelpDialog getHelpDialog() {
        if(helpDialog == null) {
            helpDialog = new HelpDialog(this);
        }
        return helpDialog;
    }

    private void showHelp(){
        if(!getHelpDialog().isShowing()) {
            // The isShowing check stops a repeated tap from calling show again on a dialog already
            // on screen.
            getHelpDialog().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the help dialog, and getHelpDialog creates it here if it was
        // never shown.
        getHelpDialog().handlePermissionResult(requestCode, permissions, grantResults);
    }

    private String getMailText() {
        Editable editable = mailLayout.getText();
        // Returns null only when the field has no Editable; onSubmit treats null and empty text
        // alike through TextUtils.isEmpty.
        return editable != null ? editable.toString() : null;
    }

    private String getPasswordText() {
        Editable editable = passwordLayout.getText();
        return editable != null ? editable.toString() : null;
    }

    @Override
    public void onSubmit(SubmitView submitView) {
        String email = getMailText();
        String password = getPasswordText();
        // With no connection the tap does nothing and shows no message.
        if (NetworkState.isConnected()) {
            // Checks run in a fixed order, and the first failure shows its toast: mail present,
            // password present, mail valid as an email or a mobile number, then password length.
            if (!TextUtils.isEmpty(email)) {
                if (!TextUtils.isEmpty(password)) {
                    if (AccountValidator.isValidEmail(email) || AccountValidator.isValidMobile(email)) {
                        // Valid lengths are 6 to 20 inclusive. With 5 or 21 characters the same
                        // length toast is shown, and with 6 the input goes on to register.
                        if (password.length() < 6) {
                            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_pwd_length));
                        } else if (password.length() > 20) {
                            ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_pwd_length));
                        } else {
                            // 注册
                            presenter.register(email, password);
                        }
                    } else {
                        ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_correct_mail));
                    }
                } else {
                    ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_pwd));
                }
            } else {
                ToastUtils.show(ViewUtils.getStringById(this, R.string.bf_please_enter_mail));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_back) {
            closeActivity();
        } else if (viewId == R.id.tv_encounter_problem) {
            showHelp();
        }
    }

    @Override
    public void showMessage(final String message) {
        // This method, showErrorMessage3 and dismissLoading post to the UI thread, so the
        // presenter may call them from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingMessage(message);
            }
        });
    }

    @Override
    public void showErrorMessage3(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLoadingMessage(message);
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading2();
            }
        });
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMailRegisteredDialog() {
        // Creates the shared dialog on first use. The listener below is attached only at creation,
        // so later calls from either show method reuse it.
        if (registeredPromptDialog == null) {
            registeredPromptDialog = MailRegisteredPromptDialog.newInstance2();
            registeredPromptDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View data, Integer position) {
                    // Position 0 opens the login screen with the current mail text in a MailIntent
                    // and the same authority; position 1 clears the mail field.
                    if (position == 0) {
                        // 修改邮箱号登录
                        LoginMainActivity.start(RegisterByMailActivity.this, executeAuthority, 0, false, new MailIntent(getMailText(), true));
                        return true;
                    } else if (position == 1) {
                        mailLayout.setText(null);
                        return true;
                    }
                    return false;
                }
            });
        }
        // The isVisible check keeps a second call from showing the same fragment again while it is
        // on screen.
        if (!registeredPromptDialog.isVisible()) {
            final String REGISTERED_PROMPT_DIALOG = "MailRegisteredPromptDialog";
            registeredPromptDialog.show(getSupportFragmentManager(), REGISTERED_PROMPT_DIALOG);
        }
    }

    @Override
    public void onRegisterSuccess() {
        ToastUtils.show(ViewUtils.getStringById(this, com.daldaro.basefeature.R.string.bf_register_success));
        // 注册成功后，回调登陆成功
        LoginAndRegisterCallback registerCallback = LoginResultHolder.getRegisterSuccessCallback();
        if(registerCallback != null) {
            registerCallback.onAuthorityPass(this, executeAuthority);
        }
    }

    @Override
    public void onRegisterFailure() {
        ToastUtils.show(ViewUtils.getStringById(this, com.daldaro.basefeature.R.string.bf_register_failure));
    }

    @Override
    public void showMailExistsDialog() {
        // Same dialog, listener and tag as showMailRegisteredDialog, so the two methods show an
        // identical prompt.
        if (registeredPromptDialog == null) {
            registeredPromptDialog = MailRegisteredPromptDialog.newInstance2();
            registeredPromptDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View data, Integer position) {
                    if (position == 0) {
                        // 修改邮箱号登录
                        LoginMainActivity.start(RegisterByMailActivity.this, executeAuthority, 0,false, new MailIntent(getMailText(), true));
                        return true;
                    } else if (position == 1) {
                        mailLayout.setText(null);
                        return true;
                    }
                    return false;
                }
            });
        }
        if (!registeredPromptDialog.isVisible()) {
            final String REGISTERED_PROMPT_DIALOG = "MailRegisteredPromptDialog";
            registeredPromptDialog.show(getSupportFragmentManager(), REGISTERED_PROMPT_DIALOG);
        }
    }

    protected FocusHider getTouchHelper() {
        if (touchHelper == null) {
            touchHelper = new FocusHider(this, this);
        }
        return touchHelper;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is handed to FocusHider.handleTouch, and its result is returned as the
        // dispatch result.
        return getTouchHelper().handleTouch(ev);
    }

    @Override
    public boolean dispatchTouchEvent2(MotionEvent ev) {
        // Reaches the Activity's own dispatch directly; calling dispatchTouchEvent here would go
        // back into handleTouch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public EditText[] getEditTexts() {
        // The two text inputs given to the focus helper.
        return new EditText[]{
                mailLayout.getEditText(),
                passwordLayout.getEditText(),
        };
    }

    @Override
    public View[] getViews() {
        // The clear icons, the password visibility toggle and the submit view are listed alongside
        // the inputs for the focus helper.
        return new View[]{
                mailLayout.getClearIcon(),
                passwordLayout.getClearIcon(),
                passwordLayout.getVisibilityControlView(),
                submitView,
        };
    }

    @Override
    public Integer[] getEditTextIds() {
        // No ids are supplied; the inputs are given as objects through getEditTexts instead.
        return new Integer[0];
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
