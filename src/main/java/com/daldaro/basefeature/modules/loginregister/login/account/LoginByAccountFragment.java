/*
 * Fragment for the account/password login form, acting as the view of AccountLoginPresenter and
 * passing navigation to a host that must implement Listener. It caps account input at 50
 * characters and checks network, account format and password before calling presenter.login.
 * Presenter outcomes come back through the PresenterView methods, which show toasts or dialogs or
 * forward to the host. Password errors are counted, so the second one shows the find-password
 * dialog instead of a toast. The presenter is created and attached in onAttach and detached in
 * onDetach, which also drops the listener.
 */
package com.daldaro.basefeature.modules.loginregister.login.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.network.NetworkState;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.loginregister.dialogs.AccountNotRegisterPromptDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.FindPasswordPromptDialog;
import com.daldaro.basefeature.modules.loginregister.dialogs.OnDialogItemClickListener;
import com.daldaro.basefeature.modules.loginregister.login.LoginFormViews;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableAndVisibilityEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;

public class LoginByAccountFragment extends Fragment implements LoginContract.PresenterView, LoginFormViews {
    private Context context;
    private Listener listener;
    private LRCleanableEditorLayout accountInput;
    private LRCleanableAndVisibilityEditorLayout passwordInput;

    private AccountNotRegisterPromptDialog accountNotRegisterDialog;
    /**
     * Holds the account from the most recent onAccountNotRegistered call; the dialog listener,
     * built only once, reads it when a button is clicked.
     */
    private String notRegisteredAccount;
    private FindPasswordPromptDialog findPasswordDialog;
    /**
     * Counts password errors since the last reset; only the find-password dialog's first two
     * buttons set it back to zero.
     */
    private int passwordErrorCount;

    private AccountLoginPresenter presenter;

    public LoginByAccountFragment() {
    }

    /**
     * The arguments Bundle stays empty; it exists only so that getArguments() is not null.
     */
    public static LoginByAccountFragment newInstance() {
        LoginByAccountFragment fragment = new LoginByAccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // The host context must implement Listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // A new presenter is made on each attach and attached to this fragment, matching the
        // detachView call in onDetach.
        presenter = new AccountLoginPresenter();
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bf_login_by_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accountInput = (LRCleanableEditorLayout) view.findViewById(R.id.et_account);
        passwordInput = (LRCleanableAndVisibilityEditorLayout) view.findViewById(R.id.et_password);

        accountInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                Editable t = accountInput.getText();
                // For example, pasting text that brings the field to 60 characters with the cursor
                // at 60 shows the toast, keeps the first 50 characters and moves the cursor to 50.
                int limit = 50;
                if (t.length() > limit) {
                    ToastUtils.showText(ViewUtils.getStringById(context, R.string.bf_account_length_limit));

                    int selectedEditTextPos = Selection.getSelectionEnd(t);
                    String str = t.toString(); //long text
                    //截取新字符串
                    String newStr = str.substring(0, limit);
                    // If setText fires this watcher again, the new text is exactly 50 characters
                    // and fails the length check, so the truncation does not repeat.
                    accountInput.setText(newStr);
                    Editable newt = accountInput.getText();

                    //新字符串的长度
                    int newLen = newt.length();
                    // 旧光标位置超过字符串长度
                    if (selectedEditTextPos > newLen) {
                        selectedEditTextPos = newt.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(newt, selectedEditTextPos);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void clearInputs() {
        String account = getAccount();
        String password = getPassword();
        if (NetworkState.isConnected()) {
            if (!TextUtils.isEmpty(account)) {
                if (AccountValidator.isMobile(account)
                        || AccountValidator.isMail(account)) {
                    if (!TextUtils.isEmpty(password)) {
                        presenter.login(account, password);
                    } else {
                        ToastUtils.showRes(R.string.bf_please_enter_pwd_2);
                    }
                } else {
                    ToastUtils.showRes(R.string.bf_please_enter_correct_mobile_or_mail);
                }
            } else {
                ToastUtils.showRes(R.string.bf_please_enter_correct_mobile_or_mail);
            }
        } else {
            ToastUtils.showRes(R.string.bf_net_error);
        }
    }

    @Override
    public EditText[] getEditTexts() {
        return new EditText[]{
                accountInput.getEditText(),
                passwordInput.getEditText()
        };
    }

    @Override
    public View[] getInputViews() {
        return new View[]{
                accountInput.getClearIcon(),
                passwordInput.getClearIcon(),
                passwordInput.getVisibilityControlView()
        };
    }

    private String getAccount() {
        Editable t = accountInput.getText();
        // Returns null, not an empty string, when the field has no Editable; TextUtils.isEmpty in
        // clearInputs treats both as empty.
        return t != null ? t.toString() : null;
    }

    public void setAccount(CharSequence account) {
        accountInput.setText(account);
    }

    public void focusPassword() {
        // Focus goes to the host after a 200 ms delay; the listener is checked when the runnable
        // runs, since onDetach may have cleared it by then.
        passwordInput.getEditText().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPasswordFocus(passwordInput.getEditText());
                }
            }
        }, 200L);
    }

    private String getPassword() {
        Editable t = passwordInput.getText();
        return t != null ? t.toString() : null;
    }

    /*--------------------------------------------
     *                登录 CallBack
     * ------------------------------------------*/

    /*************************************
     *  用于账户密码登录
     * ************************************/


    @Override
    public void showMessage(String message) {
        if (listener != null) {
            listener.showMessage(message);
        }
    }

    @Override
    public void onAccountNotExist(String text) {

        if (listener != null) {
            listener.onRegisterAccount(text);
        }
    }

    @Override
    public void dismissLoading() {
        if (listener != null) {
            listener.dismissLoading();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Error text is shown as a toast directly; it does not go through the host.
        ToastUtils.showText(message);
    }

    @Override
    public void onAccountNotRegistered(final String account) {
        // The dialog and its listener are created once; the listener reads the account refused last.
        notRegisteredAccount = account;
        if (accountNotRegisterDialog == null) {
            accountNotRegisterDialog = AccountNotRegisterPromptDialog.newInstance();
            accountNotRegisterDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                @Override
                public boolean onClick(View view, Integer position) {
                    String account = notRegisteredAccount;
                    boolean handled = false;
                    // Button 0 starts find-password, passing the account for a mobile number and
                    // null for a mail address, and throws for any other form. Button 2 clears the
                    // account field. Any other position returns false, so the click is left
                    // unhandled.
                    if (position == 0) {
                        handled = true;
                        if (AccountValidator.isMobile(account)) {
                            if (listener != null) {
                                listener.onFindPassword(account);
                            }
                        } else if (AccountValidator.isMail(account)) {
                            if (listener != null) {
                                listener.onFindPassword(null);
                            }
                        } else {
                            throw new IllegalStateException("account must be mobile or mail");
                        }
                    } else if (position == 2) {
                        handled = true;
                        accountInput.setText(null);
                    }
                    return handled;
                }
            });
        }
        // The same dialog instance is reused, so it is shown only when it is not already visible.
        if (!accountNotRegisterDialog.isVisible()) {
            accountNotRegisterDialog.show(getChildFragmentManager(), "AccountNotRegisterPromptDialog");
        }
    }

    @Override
    public void onAccountFrozen(String message) {

        // The message passed in is ignored; the toast always shows the fixed account-frozen
        // resource string.
        ToastUtils.showText(ViewUtils.getStringById(context, R.string.bf_account_freeze));
    }

    @Override
    public void onPasswordError() {
        // 第二次密码错误时弹出找回密码提示
        if (++passwordErrorCount == 2) {
            if (findPasswordDialog == null) {
                findPasswordDialog = FindPasswordPromptDialog.newInstance();
                findPasswordDialog.setClickListener(new OnDialogItemClickListener<View, Integer>() {
                    @Override
                    public boolean onClick(View view, Integer position) {
                        boolean handled = false;
                        // Both handled buttons reset the count to zero, so two more errors are
                        // needed before the dialog shows again. Button 1 also asks the host to
                        // start the forgot-password flow.
                        if (position == 0) {
                            handled = true;
                            passwordErrorCount = 0;
                        } else if (position == 1) {
                            handled = true;
                            passwordErrorCount = 0;
                            if (listener != null) {
                                listener.onForgotPassword();
                            }
                        }
                        return handled;
                    }
                });
            }
            if (!findPasswordDialog.isVisible()) {
                findPasswordDialog.show(getChildFragmentManager(), "FindPasswordPromptDialog");
            }
        } else {
            ToastUtils.showText(ViewUtils.getStringById(context, R.string.bf_pwd_error_please_enter_reset));
        }
    }

    @Override
    public void onLoginSuccess() {
        if (listener != null) {
            listener.onResetPassword();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter and clears the listener, so late responses and the delayed focus
        // runnable no longer reach the host.
        presenter.detachView();
        listener = null;
    }

    /**
     * Callbacks the host activity must implement, checked in onAttach; every call site tolerates a
     * null listener after detach.
     */
    public interface Listener {
        void onRegisterAccount(String account);

        void onFindPassword(String account);

        void onPasswordFocus(EditText passwordEditText);

        void dismissLoading();

        void showMessage(String message);

        void onResetPassword();

        void onForgotPassword();
    }
}
