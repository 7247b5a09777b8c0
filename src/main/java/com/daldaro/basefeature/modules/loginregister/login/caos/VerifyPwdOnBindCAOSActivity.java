/*
 * Takes the platform password for the CAOS user name passed in and asks the presenter to bind the
 * CAOS customer id to that account. The presenter reports back through the View: a failure closes
 * the loading dialog and shows a toast, and a finished login tells the host through the callback
 * registered on CAOSLoginActivity.
 */
package com.daldaro.basefeature.modules.loginregister.login.caos;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;

/**
 * Opened when a CAOS account has no platform account bound: the user confirms the platform password of the same
 * account name, which binds the CAOS account and logs in.
 */
public class VerifyPwdOnBindCAOSActivity extends BaseActivity implements View.OnClickListener, CaosLoginContract.View {

    private final CaosLoginPresenter presenter = new CaosLoginPresenter();
    private ExecuteAuthority authority;
    private String caosUserName;
    private String caosCustomerId;
    private EditText passwordInput;

    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            // The CAOS user name doubles as the platform account name, so it is both shown on
            // screen and sent as the account to bind.
            caosUserName = bundle.getString("caosUserName");
            caosCustomerId = bundle.getString("caosCustomerId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_verify_pwd_on_bind_caos;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_account)).setText(caosUserName);
        passwordInput = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_bind).setOnClickListener(this);
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        String password = ViewUtils.getTrimmedText(passwordInput);
        // An empty password never reaches the presenter; only a non-empty one starts the bind.
        if (password.isEmpty()) {
            ToastUtils.show(R.string.bf_please_enter_pwd_2);
        } else {
            presenter.bindCaosAccount(caosUserName, password, caosCustomerId);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showMessage(String msg) {
        // showMessage opens the loading dialog with the text instead of showing a toast, unlike
        // showErrorMessage.
        showLoadingMessage(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
    }

    @Override
    public void showAccountUnavailable() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_pwd_error_please_enter_reset);
    }

    @Override
    public void showBindMessage(String message) {
        dismissLoading2();
        ToastUtils.show(message);
    }

    @Override
    public void onLoginFinished() {
        // Reads the callback from CAOSLoginActivity, so both CAOS paths end at the same host hook;
        // with none set, nothing happens after login.
        LoginAndRegisterCallback callback = CAOSLoginActivity.getLoginCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
        }
    }
}
