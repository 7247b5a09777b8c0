/*
 * Binds a WeChat account, known by the open id and access token passed in the extras, to an
 * account the user logs into here. A tap hands the trimmed account and password to the model's
 * input check, whose callbacks land on this activity; a passed check starts the bind request that
 * the current site id selects, with BindResult handling its replies. A successful bind fetches the
 * customer by the id in the reply, saves it as logged in, and tells the host through the static
 * bind callback with the pending authority.
 */
package com.daldaro.basefeature.modules.loginregister.login.weixin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.weixin.bind.WeiXinBindModel;

import java.util.Map;

/**
 * Opened after a WeChat login whose WeChat account is bound to no account: the user logs in with an existing account
 * and password, which binds the WeChat account to it and logs in.
 */
public class WeiXinBindActivity extends BaseActivity implements View.OnClickListener,
        WeiXinBindContract.BindModel.LoginCallback {

    /**
     * Static, set by the host before the screen opens; if it is null the bind still succeeds and
     * the customer is saved, but the host is not told.
     */
    private static LoginAndRegisterCallback bindCallback;

    private final WeiXinBindModel model = new WeiXinBindModel();
    private ExecuteAuthority authority;
    private String wxOpenId;
    private String wxAccessToken;
    private EditText accountInput;
    private EditText passwordInput;

    public static void setBindCallback(LoginAndRegisterCallback callback) {
        bindCallback = CommonUtils.requireNonNull(callback, "BindCallback == null");
    }

    public static LoginAndRegisterCallback getBindCallback() {
        return bindCallback;
    }

    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            // Both WeChat values come only from the extras and are sent unchanged with every bind
            // request; if the extras are missing they stay null.
            wxOpenId = bundle.getString("weixin_openid");
            wxAccessToken = bundle.getString("weixin_access_token");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_weixin_bind;
    }

    @Override
    protected void initView() {
        accountInput = (EditText) findViewById(R.id.et_account);
        passwordInput = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.tv_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Validation happens in the model; this activity only turns each failing case into a toast
        // below and starts the bind from onCheckPassed.
        model.checkLoginInput(ViewUtils.getTrimmedText(accountInput), ViewUtils.getTrimmedText(passwordInput), this);
    }

    @Override
    protected void onDestroy() {
        model.clearSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onNetworkUnavailable() {
        ToastUtils.show(R.string.bf_net_error);
    }

    @Override
    public void onCheckStart() {
    }

    @Override
    public void onAccountEmpty() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    @Override
    public void onPasswordEmpty() {
        ToastUtils.show(R.string.bf_please_enter_pwd_2);
    }

    @Override
    public void onAccountInvalid() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    @Override
    public void onPasswordLengthInvalid() {
        ToastUtils.show(R.string.bf_pwd_length);
    }

    @Override
    public void onCheckPassed(String username, String password) {
        BindResult callback = new BindResult();
        // The site id picks one of four bind requests, for example site id 15 calls
        // bindWeixinUnite; any other id starts no request, so the tap shows nothing.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                model.bindUnionId(username, password, wxAccessToken, wxOpenId, callback);
                break;
            case 9:
                model.bindMedUnionId(username, password, wxAccessToken, wxOpenId, callback);
                break;
            case 15:
                model.bindWeixinUnite(username, password, wxAccessToken, wxOpenId, callback);
                break;
            case 19:
                model.bindWeixinUniteV1(username, password, wxAccessToken, wxOpenId, callback);
                break;
        }
    }

    /**
     * A new instance per passed check, so each bind request has its own receiver; as an inner
     * class it reaches the activity's dialogs, model and authority.
     */
    private class BindResult implements WeiXinBindContract.BindModel.BindCallback {

        @Override
        public void onRequestStart() {
            // The dialog opened here is closed by onRequestError or onRequestSuccess.
            showLoadingMessage(ViewUtils.getStringById(WeiXinBindActivity.this, R.string.bf_binding));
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
        public void onBindSuccess(Map<String, Object> data) {
            // The bound customer's id sits in the reply's data_list map; the customer itself is
            // fetched again before it is saved.
            String customerId = TextFormatUtils.getMapText((Map) data.get("data_list"), "customerId");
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
                    // Saves first, then the success toast, then the host callback, so the customer
                    // is already stored when onAuthorityPass runs.
                    model.onLoginSuccess(CommonUtils.nullToEmptyMap(customer), responseText);
                    ToastUtils.show(R.string.bind_succeed);
                    if (bindCallback != null) {
                        bindCallback.onAuthorityPass(WeiXinBindActivity.this, authority);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    ToastUtils.show(errorMsg);
                }
            });
        }

        /**
         * The remaining cases each show one toast and leave the screen open for another try.
         */
        @Override
        public void onAccountNotRegistered() {
            ToastUtils.show(R.string.bf_account_not_register);
        }

        @Override
        public void onPasswordError() {
            ToastUtils.show(R.string.bf_pwd_error_please_enter_reset);
        }

        @Override
        public void onAlreadyBound() {
            ToastUtils.show(R.string.bf_weixin_already_bound);
        }

        @Override
        public void onBindFailed() {
            ToastUtils.show(R.string.bf_bind_failed);
        }
    }
}
