/*
 * Screen where the user enters an account name and a password and moves on to a verification step.
 * Two text watchers copy each field into `username` and `password`, and they enable the next
 * button only while both are non-empty. Focus listeners show or hide the clear and show-password
 * icons and report a password length outside 6 to 20. `btnNext()` checks the network, the account
 * format and the password length in that order, then `verifyAccount()` queries the server. Its
 * result either opens `VerifacationActivity` with the credentials or shows a dialog that returns
 * the name to the caller or clears the form. Every inline error goes through `showLoginError()`,
 * which shows and animates a banner.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

public class CreateNewPstActivity extends BaseActivity {

    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.iv_clear_name)
    ImageView ivNameClear;
    @BindView(R.id.edt_bind_passward)
    EditText edtPwd;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.btn_next)
    Button btnInto;
    @BindView(R.id.iv_pwd_show)
    ImageView ivPasswardShow;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;

    @BindView(R.id.register_line1)
    View registerLine1;
    @BindView(R.id.register_line2)
    View registerLine2;
    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.iv_bind_name_ask)
    ImageView ivNameAsk;

    /**
     * `confirmDialog` is shown after the server check and `giveUpDialog` on back; both are created
     * in `initView()`.
     */
    private ConfirmDialog confirmDialog;
    private ConfirmDialog giveUpDialog;
    /**
     * Both strings start as "" and are rewritten in each `afterTextChanged`, so the length checks
     * never see null and always match the field text.
     */
    private String username = "";
    private String password = "";
    /**
     * True while the password is shown as plain text; only `showPwd()` flips it.
     */
    private Boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_pst;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.login_create_weiyi_passoport));
        giveUpDialog = new ConfirmDialog(this);
        confirmDialog = new ConfirmDialog(this);
        getIntent().getExtras();
        edtUsername.addTextChangedListener(usernameWatcher);
        edtPwd.addTextChangedListener(passwordWatcher);
        // Limits typed characters to the set in `passwordKeyListener`.
        edtPwd.setKeyListener(passwordKeyListener);

        edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the name clear icon shows only if a name is present, and the password
                // icons hide, so icons appear for one field at a time.
                if (hasFocus) {
                    if (!"".equals(username) && username != null) {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                    ivPasswardShow.setVisibility(View.GONE);
                    ivPasswordClear.setVisibility(View.GONE);
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });
        ivPasswardShow.setImageResource(R.drawable.login_invisible);
        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!"".equals(password) && password != null) {
                        ivPasswordClear.setVisibility(View.VISIBLE);
                    }
                    if (edtPwd.getText().toString().length() > 0) {
                        ivPasswardShow.setVisibility(View.VISIBLE);
                    }
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    ivPasswordClear.setVisibility(View.GONE);
                    ivPasswardShow.setVisibility(View.GONE);
                    // Leaving the field with 1–5 or 21+ characters shows the length error; for
                    // example, "abc12" (5) triggers it, while an empty field shows nothing.
                    if (StringUtils.isNotEmpty(password)) {
                        if (password.length() < 6 || password.length() > 20) {
                            tvErrorMessage.setText(R.string.login_error_pwd_length);
                            showLoginError();
                        }
                    }
                }

            }
        });
    }

    @OnClick(R.id.iv_pwd_show)
    public void showPwd() {
        // Switching back to masked needs the text class plus the password variation; the cursor is
        // moved to the end so typing continues after the existing text.
        if (passwordVisible) {
            ivPasswardShow.setImageResource(R.drawable.login_invisible);
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = edtPwd.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = false;
        } else {
            ivPasswardShow.setImageResource(R.drawable.login_visible);
            // Plain-text mode uses the visible-password variation alone.
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = edtPwd.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = true;
        }
        // `setInputType` installs its own key listener, so the character filter is set again after
        // each toggle.
        edtPwd.setKeyListener(passwordKeyListener);

    }

    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Enables the button only if `password` is already non-empty; `password` holds the
            // value from the other watcher's last `afterTextChanged`.
            if (s.length() > 0) {
                ivNameClear.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(password)) {
                    btnInto.setTextColor(ContextCompat.getColor(CreateNewPstActivity.this, R.color.color_white));
                    btnInto.setClickable(true);
                    btnInto.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty name always disables the button and shows the help icon, whatever the
            // password holds.
            username = edtUsername.getText().toString();
            if (s.length() == 0) {
                ivNameClear.setVisibility(View.GONE);
                btnInto.setTextColor(ContextCompat.getColor(CreateNewPstActivity.this, R.color.login_button_default_color));
                btnInto.setClickable(false);
                btnInto.setEnabled(false);
                ivNameAsk.setVisibility(View.VISIBLE);
            } else {
                ivNameAsk.setVisibility(View.GONE);
                ivNameClear.setVisibility(View.VISIBLE);
            }
        }
    };

    @OnClick(R.id.iv_clear_name)
    public void clearName() {
        edtUsername.setText("");
    }

    @OnClick(R.id.iv_pwd_clear)
    public void clearPwd() {
        edtPwd.setText("");
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This watcher mirrors the name watcher: the icons appear with any text, and the
            // button is enabled only when a name is also stored.
            if (s.length() > 0) {
                ivPasswordClear.setVisibility(View.VISIBLE);
                ivPasswardShow.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(username)) {
                    btnInto.setTextColor(ContextCompat.getColor(CreateNewPstActivity.this, R.color.color_white));
                    btnInto.setClickable(true);
                    btnInto.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            password = edtPwd.getText().toString();
            // Clearing the password hides both password icons and disables the button again.
            if (s.length() == 0) {
                ivPasswordClear.setVisibility(View.GONE);
                ivPasswardShow.setVisibility(View.GONE);
                btnInto.setTextColor(ContextCompat.getColor(CreateNewPstActivity.this, R.color.login_button_default_color));
                btnInto.setClickable(false);
                btnInto.setEnabled(false);
            }
        }
    };

    /**
     * `NumberKeyListener` accepts only characters from `getAcceptedChars()`; here that means the
     * listed symbols, the digits and the Latin letters.
     */
    NumberKeyListener passwordKeyListener = new NumberKeyListener() {
        @Override
        public int getInputType() {
            // Returns the field's current input type, so installing this listener keeps the masked
            // or plain mode set by `showPwd()`.
            return edtPwd.getInputType();
        }

        @Override
        protected char[] getAcceptedChars() {
            String pwdChars = "*()%&+{}_|!#~<>、:'.@,;=?$-" + "0123456789"
                    + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLIMNOPQRSTUVWXYZ";
            return pwdChars.toCharArray();
        }
    };

    @ClickTrack(actionId = "14", desc = "注册返回")
    @OnClick(R.id.iv_back)
    public void back() {
        final Activity activity = CreateNewPstActivity.this;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first so it does not sit over the dialog.
        imm.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0); //强制隐藏键盘

        // With any input present, leaving needs confirmation: the negative button goes back, and
        // the positive one does nothing and leaves the user on this screen. With both fields empty
        // the screen closes at once.
        if (StringUtils.isNotEmpty(username) || StringUtils.isNotEmpty(password)) {
            giveUpDialog.show(getString(R.string.login_if_give_up), getString(R.string.
                    login_if_give_up_content), getString(R.string.login_give_up), getString(R.string.
                    login_go_register), false, new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onPositiveButton() {
                }

                @Override
                public void onNegativeButton() {
                    activity.onBackPressed();


                }
            });
        } else {
            finish();
        }
    }


    @ClickTrack(actionId = "8", desc = "注册下一步")
    @OnClick(R.id.btn_next)
    public void btnNext() {
        // A fast repeat tap returns at once, before any validation.
        if (UIHelper.isFastClick()) {
            return;
        }
        // Checks run in order, and only the first failure is reported. For example, an account
        // that passes `AccountValidator` with the password "12345" (length 5) reaches the length
        // branch and shows `login_error_pwd_length`.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        } else if (!NetworkUtils.isNetworkConnected(this)) {
            tvErrorMessage.setText(R.string.common_network_error);
            showLoginError();
        } else if (!AccountValidator.isValid(username)) {
            tvErrorMessage.setText(R.string.login_please_phone_or_email);
            showLoginError();
        } else if (password.length() < 6 || password.length() > 20) {
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            showLoginError();
        } else {
            verifyAccount();
        }

    }

    private void verifyAccount() {

        // Only the account is sent; the password stays on the device until it is passed on in the
        // bundle.
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", username);
        new AccountCheckApi().checkAccount(params, new HttpCallback<BaseResponse<LoginUserExistBase>>() {

            @Override
            public void onSuccess(BaseResponse<LoginUserExistBase> htzUserBaseBaseResponse) {
                // When `getResponseStatus()` is false, the name, the password and title value 4 go
                // to `VerifacationActivity`; `ActivityUtils.beforeStart()` runs before it is
                // opened.
                if (!htzUserBaseBaseResponse.getResponseStatus()) {
                    Bundle b = new Bundle();
                    b.putString("username", username);
                    b.putString("password", password);
                    b.putInt("title", 4);
                    ActivityUtils.beforeStart();
                    openActivity(VerifacationActivity.class, b);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0); //强制隐藏键盘
                    confirmDialog.show(getResources().getString(R.string.login_right), getResources().getString(R.string.login_ok),
                            getResources().getString(R.string.login_register_new), false,
                            new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onPositiveButton() {
                                    // The positive choice returns the entered name to the calling
                                    // activity with `RESULT_OK` and closes this screen.
                                    Intent data = new Intent();
                                    data.putExtra("username", username);
                                    setResult(RESULT_OK, data);
                                    finish();
                                }

                                @Override
                                public void onNegativeButton() {
                                    // Clearing both fields fires the watchers, which reset
                                    // `username` and `password` to "" and disable the button.
                                    clearName();
                                    clearPwd();
                                }
                            });
                }


            }

            @Override
            public void onStatusFalse(String s) {
                tvErrorMessage.setText(getResources()
                        .getString(R.string.login_user_not_register));
                showLoginError();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Failures in the request show only a delayed network-error toast (2000), not the
                // inline banner.
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }

    /**
     * Shows the banner and plays `login_error`; the listener hides the banner again once the
     * animation ends, so each error is shown briefly.
     */
    private void showLoginError() {
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation errorAnimation = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(errorAnimation);
        errorAnimation.setAnimationListener(new Animation.AnimationListener() {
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
     * Opens `BindNorsazaActivity` and finishes this screen, so back from there does not return
     * here.
     */
    @OnClick(R.id.btn_bind_old_pst)
    public void bindOldPst() {
        Intent intent = new Intent(this, BindNorsazaActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.login_weiyi_passwork)
    public void goWeiyiPassport() {
        Intent intent1 = new Intent(this, ShowWeiyiPstActivity.class);
        startActivity(intent1);
    }
}
