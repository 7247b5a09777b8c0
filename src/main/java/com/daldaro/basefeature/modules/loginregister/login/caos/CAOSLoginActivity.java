/*
 * Sends the CAOS username and password to LoginPresenter and reacts to its AuthorizationListener
 * calls. A bound account comes back as auth data holding the platform customer id; that customer
 * is then fetched, saved through the presenter, and the host's static login callback is told with
 * the pending authority. An unbound account opens the bind screen with the CAOS name and id, and
 * the other listener calls close the loading dialog or show a toast for each input or network
 * problem.
 */
package com.daldaro.basefeature.modules.loginregister.login.caos;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.AuthorizationListener;
import com.daldaro.basefeature.modules.loginregister.login.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with a CAOS account: a bound account logs in at once; an unbound one goes on to VerifyPwdOnBindCAOSActivity.
 */
public class CAOSLoginActivity extends BaseActivity implements View.OnClickListener, AuthorizationListener {

    /**
     * Static so the host can set it before this screen exists; VerifyPwdOnBindCAOSActivity reads
     * the same callback, so one host registration covers both the direct and the bind path. When
     * it is null, a login still completes but the host is not told and this screen stays open.
     */
    private static LoginAndRegisterCallback loginCallback;

    private final LoginPresenter model = new LoginPresenter();
    private ExecuteAuthority authority;
    private EditText accountInput;
    private EditText passwordInput;

    public static void setLoginCallback(LoginAndRegisterCallback callback) {
        loginCallback = CommonUtils.requireNonNull(callback, "LoginCallback == null");
    }

    public static LoginAndRegisterCallback getLoginCallback() {
        return loginCallback;
    }

    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_caos_login;
    }

    @Override
    protected void initView() {
        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No check here: empty or malformed input is left to loginWithCaos, whose listener has a
        // call for each such case below.
        Map<String, Object> params = new HashMap<>();
        params.put("username", ViewUtils.getTrimmedText(accountInput));
        params.put("password", ViewUtils.getTrimmedText(passwordInput));
        model.loginWithCaos(params, this);
    }

    @Override
    protected void onDestroy() {
        model.clearSubscriptions();
        super.onDestroy();
    }

    /**
     * A bound CAOS account: its platform customer is fetched and saved, then the host is told.
     */
    @Override
    public void onAuthData(Map<String, Object> data) {
        // The customer id sits in the nested customerUnite map of the auth data; it is read as
        // text and used to fetch the full platform customer.
        String customerId = TextFormatUtils.getMapText((Map) data.get("customerUnite"), "customerId");
        model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestError(Exception ex) {
                ToastUtils.show(R.string.bf_net_error);
            }

            @Override
            public void onRequestSuccess(String data) {
            }

            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onSuccess(Map<String, Object> customer, String responseText) {
                // Saving comes before the host callback, so the customer is already stored when
                // onAuthorityPass runs.
                model.onCaosLoginSucceeded(CommonUtils.nullToEmptyMap(customer), responseText);
                if (loginCallback != null) {
                    loginCallback.onAuthorityPass(CAOSLoginActivity.this, authority);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public void onAuthFailure(String caosUserName, String caosCustomerId) {
        // An account with no bound platform account lands here with its CAOS name and id, which
        // the bind screen needs to bind and log in.
        ActivityNavigator.startVerifyPwdOnBindCaos(this, caosCustomerId, caosUserName, authority);
    }

    @Override
    public void onAuthCancel() {
        // Shown as a wrong-password message; no loading dialog is closed here.
        ToastUtils.show(R.string.bf_pwd_error_please_enter_reset);
    }

    @Override
    public void onRequestStart() {
    }

    @Override
    public void onRequestError(Exception ex) {
        dismissLoading2();
        ToastUtils.show(R.string.bf_net_error);
    }

    @Override
    public void onRequestSuccess(String data) {
        dismissLoading2();
    }

    @Override
    public void onRequestComplete() {
    }

    @Override
    public void onFieldError(String field, String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Only showDialog opens the loading dialog; onRequestStart does nothing, so moving this call
     * changes when the dialog appears.
     */
    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void hideDialog() {
        dismissLoading2();
    }

    @Override
    public void onCancel() {
        dismissLoading2();
    }

    @Override
    public void onTimeout() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_net_error);
    }

    @Override
    public void onNetworkUnavailable() {
        ToastUtils.show(R.string.bf_net_error);
    }

    /**
     * Each input problem closes the loading dialog before its toast, whereas onNetworkUnavailable
     * only shows a toast.
     */
    @Override
    public void onUsernameEmpty() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    @Override
    public void onPasswordEmpty() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_please_enter_pwd_2);
    }

    @Override
    public void onUsernameInvalid() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    @Override
    public void onPasswordInvalid() {
        dismissLoading2();
        ToastUtils.show(R.string.bf_pwd_length);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onRetry() {
    }
}
