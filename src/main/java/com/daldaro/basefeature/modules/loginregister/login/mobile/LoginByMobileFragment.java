/*
 * Collects a mobile number and a verification code and asks the presenter to check the number and
 * request a code. It then submits the number, code id, entered code and code token for
 * verification. The fragment acts as the presenter's view and passes most results on to its host,
 * which must implement FragmentListener. Shared state ties the steps together: lastPhone holds the
 * number a code was last requested for, and codeInfo holds the id and token from the latest
 * onCodeSent. While the code editor is in state 2, typing a different valid 11-digit number clears
 * codeInfo, so clearInputs asks for a new code instead of submitting the old one.
 */
package com.daldaro.basefeature.modules.loginregister.login.mobile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.loginregister.dialogs.MobileNotRegisterPromptDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.OnDialogItemClickListener;
import com.daldaro.basefeature.modules.loginregister.login.LoginFormViews;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRValidCodeEditorLayout;
import com.daldaro.common.AccountValidator;

/**
 * 通过手机号和验证码登录的 fragment
 */
public class LoginByMobileFragment
        extends
        Fragment
        implements
        LoginFormViews,
        MobileLoginContract.MobileLoginView {
    /**
     * Stored in onAttach and used to look up the strings shown in toasts.
     */
    private Context context;
    private LRCleanableEditorLayout phoneEditor;
    private LRValidCodeEditorLayout validCodeEditor;
    private FragmentListener listener;
    private MobileVerifyCodePresenter presenter;
    /**
     * Set by onCodeSent and cleared by the text watcher when the number changes; clearInputs
     * refuses to submit while it is null.
     */
    private CodeInfo codeInfo;
    /**
     * Created on first use in showNotRegisteredDialog and reused for later prompts.
     */
    MobileNotRegisterPromptDialog notRegisterDialog;
    //最近一次获取验证码时使用的手机号
    private String lastPhone;
    
    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static LoginByMobileFragment newInstance() {
        LoginByMobileFragment fragment = new LoginByMobileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The presenter is created and attached only when the host implements FragmentListener.
        // Any other host gets a RuntimeException, so the fragment never runs without a listener.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
            presenter = new MobileVerifyCodePresenter();
            presenter.attachView(this);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bf_login_by_mobile, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneEditor = (LRCleanableEditorLayout) view.findViewById(R.id.et_mobile);
        phoneEditor.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validCodeEditor is assigned further down in onViewCreated; this read relies on
                // that assignment having happened before the first text change.
                int type = validCodeEditor.getCurrent().first;
                /* 当输入的手机号是 11 位并且和已填入验证码编辑布局中的手机号不同时，
                 * 将验证码编辑布局切换成普通输入布局 */
                if (type == 2) {
                    int len = getPhoneText() != null ? getPhoneText().length()
                            : 0;
                    // For example, after a code was requested for one number, typing another
                    // 11-digit number that AccountValidator accepts brings back the get-code
                    // button, resets the retry count and drops codeInfo. Retyping the same number,
                    // or stopping at 10 digits, changes nothing.
                    if (len == 11 && !CommonUtils.isEqual(getPhoneText(), lastPhone) && AccountValidator.isMobileNumber(getPhoneText())) {
                        validCodeEditor.showGetCodeButton(true);
                        validCodeEditor.resetRetryCount();
                        //重置手机号验证信息
                        codeInfo = null;
                    }
                }
                // Runs on every change, whatever the code editor's state, so text longer than 11
                // characters is trimmed as soon as it is entered.
                limitPhoneLength();
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        validCodeEditor = (LRValidCodeEditorLayout) view.findViewById(R.id.et_valid_code);
        validCodeEditor.setOnGetValidCodeViewClickListener(new LRValidCodeEditorLayout.OnGetValidCodeViewClickListener() {
            @Override
            public void onValidCodeClick(View v,
                    int layoutState,
                    boolean shouldHideSoftKeyboard) {
                handleValidCodeState(v, layoutState, shouldHideSoftKeyboard);
            }
        });
    }
    
    /**
     * 对手机号长度做限制，手机号最多为 11 位数字
     */
    private void limitPhoneLength() {
        Editable text = phoneEditor.getText();
        if (text.length() > 11) {
            ToastUtils.show(
                    ViewUtils.getStringById(context,
                            R.string.bf_phone_number_limit));
            // Example: with 12 characters and the cursor at 12, the text is cut to its first 11
            // characters and the cursor is clamped to 11; with the cursor at 5, it stays at 5.
            int selected = Selection.getSelectionEnd(text);
            String limitedStrData = text.toString().substring(0, 11);
            phoneEditor.setText(limitedStrData);
            // setText replaces the Editable, so it is fetched again before the saved selection is
            // applied to it.
            text = phoneEditor.getText();
            Selection.setSelection(text,
                    selected > text.length() ? text.length() : selected);
        }
    }
    
    @Override
    public void clearInputs() {
        // The checks run in order: number present, code obtained, code entered. The first one that
        // fails shows its toast. Only when all pass is presenter.sendCode called with the number,
        // the stored code id, the entered code and the stored token.
        String validCode = getValidCodeText();
        String phone = getPhoneText();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(
                    ViewUtils.getStringById(context,
                            R.string.caos_login_hint_phone));
        } else if (codeInfo == null) {
            ToastUtils.show(
                    ViewUtils.getStringById(context,
                            R.string.please_obtain_valid_code));
        } else if (TextUtils.isEmpty(validCode)) {
            ToastUtils.show(
                    ViewUtils.getStringById(context,
                            R.string.bf_please_enter_valid_code));
        } else {
            presenter.sendCode(phone, codeInfo.codeId, validCode,
                    codeInfo.codeToken);
        }
    }
    
    /**
     * Returns the phone field first and the code field second; getInputViews follows the same
     * order with the clear icon and the code-state view.
     */
    @Override
    public EditText[] getEditTexts() {
        return new EditText[]{
                phoneEditor.getEditText(), validCodeEditor.getEditText()
        };
    }
    
    @Override
    public View[] getInputViews() {
        return new View[]{
                phoneEditor.getClearIcon(),
                validCodeEditor.getValidCodeStateTextView()
        };
    }
    
    /**
     * Returns null only when the editor has no Editable; every caller here treats null like an
     * empty number.
     */
    private String getPhoneText() {
        Editable text = phoneEditor.getText();
        return text != null ? text.toString() : null;
    }
    
    public void setPhoneText(CharSequence phone) {
        phoneEditor.setText(phone);
    }
    
    /**
     * Re-runs handleValidCodeState with the code editor's current state and keyboard flag, as if
     * its get-code view had been clicked.
     */
    public void onValidCodeStateChanged() {
        Pair<Integer, Boolean> pair = validCodeEditor.getCurrent();
        handleValidCodeState(validCodeEditor, pair.first, pair.second);
    }
    
    /**
     * 获取验证码按钮被点击后触发的操作
     * @param v                     触发事件的 view 对象
     * @param layoutState           LRValidCodeEditorLayout 的状态
     * @param shouldHideSoftKeyboard 为 true 时才处理获取验证码
     */
    public void handleValidCodeState(View v,
            int layoutState,
            boolean shouldHideSoftKeyboard) {
        // State 0 with the flag set is the only case that requests a code. State 2 is accepted and
        // ignored, and any other state throws.
        switch (layoutState) {
            case 0:
                if (shouldHideSoftKeyboard) {
                    String phone = getPhoneText();
                    // The number must be exactly 11 characters and pass
                    // AccountValidator.isMobileNumber. A wrong length and an invalid 11-digit
                    // number get different toasts.
                    if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                        if (!AccountValidator.isMobileNumber(phone)) {
                            ToastUtils.show(
                                    ViewUtils.getStringById(context,
                                            R.string.bf_please_enter_correct_mobile));
                            break;
                        }
                        // lastPhone is recorded before the request so the text watcher can tell
                        // later edits to this number apart from a new number. The countdown starts
                        // at once, without waiting for the presenter's result.
                        lastPhone = phone;
                        presenter.checkPhone(phone);
                        validCodeEditor.startCountdown();
                    } else {
                        ToastUtils.show(
                                ViewUtils.getStringById(context,
                                        R.string.bf_please_enter_11_bit_mobile));
                    }
                }
                break;
            
            case 2:
                break;
            
            default:
                throw new IllegalStateException("invalid state: " + layoutState);
        }
    }
    
    private String getValidCodeText() {
        Editable text = validCodeEditor.getText();
        return text != null ? text.toString() : null;
    }
    
    @Override
    public void showMessage(String message) {
        // Loading UI belongs to the host; after onDetach the listener is null and these calls do
        // nothing.
        if (listener != null) {
            listener.showMessage(message);
        }
    }
    
    @Override
    public void dismissLoading() {
        if (listener != null) {
            listener.dismissLoading();
        }
    }
    
    @Override
    public void onPhoneNotRegistered(String account) {
        if (listener != null) {
            listener.onRegisterAccount(account);
        }
    }
    
    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
    
    @Override
    public void onVerifyFailed(String errMsg) {
        ToastUtils.show(errMsg);
        // A failed verification brings the get-code button back so the user can request a new
        // code.
        validCodeEditor.showGetCodeButton(true);
    }
    
    @Override
    public void showNotRegisteredDialog(String phone) {
        // The get-code button is restored before the prompt, so the user can ask again after
        // dismissing it.
        validCodeEditor.showGetCodeButton(true);
        
        if (notRegisterDialog == null) {
            notRegisterDialog = MobileNotRegisterPromptDialog.createWithMailOption(true);
            notRegisterDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View v, Integer position) {
                    // Positions: 0 opens password recovery for the current number, 1 shows the
                    // register prompt and 2 clears the number; any other position returns false.
                    if (position == 0) {
                        if (listener != null) {
                            listener.onFindPassword(getPhoneText());
                        }
                    } else if (position == 1) {
                        if (listener != null) {
                            listener.onShowRegisterPrompt();
                        }
                    } else if (position == 2) {
                        //清除phoneEditor
                        phoneEditor.setText(null);
                    } else {
                        return false;
                    }
                    
                    return true;
                }
            });
        }
        
        // The visibility check stops a second show from being requested while the dialog is
        // already up.
        if (!notRegisterDialog.isVisible()) {
            notRegisterDialog.show(getChildFragmentManager(), "MobileNotRegisterPromptDialog");
        }
    }
    
    @Override
    public void onCodeSent(String account, int codeType, String codeId, String codeToken) {
        ToastUtils.show("验证码已发送");
        // 验证码发送后，延迟把验证码输入框交给 listener
        if (listener != null) {
            // The 200 ms delay gives the layout time to settle before focus moves to the code
            // field. The listener is read again when the task runs; if the fragment was detached
            // in that time, the task does nothing.
            validCodeEditor.getEditText().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPasswordFocus(validCodeEditor.getEditText());
                    }
                }
            }, 200);
        }
        // codeInfo is replaced on every sent code, so clearInputs submits the id and token of the
        // most recent one; codeType is also passed to setRetryCount.
        codeInfo = CodeInfo.of(account, codeId, codeType, codeToken);
        validCodeEditor.setRetryCount(codeType);
    }
    
    @Override
    public void onCodeWrong() {
        ToastUtils.show("验证码错误");
    }
    
    @Override
    public void onCodeExpired() {
        ToastUtils.show("验证码已过期");
    }
    
    @Override
    public void onLoginSuccess() {
        // A successful code login is reported to the host as onResetPassword.
        if (listener != null) {
            listener.onResetPassword();
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared before the presenter detaches, so the delayed focus task from
        // onCodeSent finds no host to call.
        listener = null;
        presenter.detachView();
    }
    
    public interface FragmentListener {
        void onPasswordFocus(EditText et);
        
        void onFindPassword(String phone);
        
        void onRegisterAccount(String phone);
        
        void onShowRegisterPrompt();
        
        void onResetPassword();
        
        void dismissLoading();
        
        void showMessage(String message);
    }
    
    /**
     * Holds the values from one onCodeSent call; clearInputs reads codeId and codeToken from it.
     */
    private static class CodeInfo {
        private String account;
        private String codeId;
        private int codeType;
        private String codeToken;
        
        static CodeInfo of(String account, String codeId, int codeType, String codeToken) {
            return new CodeInfo(account, codeId, codeType, codeToken);
        }
        
        CodeInfo(String account, String codeId, int codeType, String codeToken) {
            this.account = account;
            this.codeId = codeId;
            this.codeType = codeType;
            this.codeToken = codeToken;
        }
    }
}
