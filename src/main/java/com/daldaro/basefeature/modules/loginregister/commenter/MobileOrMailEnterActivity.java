/*
 * Collects one account string and routes it by flow: the flow name read from the extras picks the
 * title, the hint and which presenter check a tap on Next runs. The presenter answers through the
 * View methods below; those that find a usable account open the verification-code screen with a
 * verify type, the account, this class name and a customer id, and the rest show a toast. The
 * pending authority read from the extras is handed on to that next screen.
 */
package com.daldaro.basefeature.modules.loginregister.commenter;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;

/**
 * The first step of a flow that needs an account: the user enters a mobile or mail, which is checked on the server,
 * then a verification code is sent to it. The extra "MobileOrMailEnterActivity" names the flow: "retrievePwdCommon"
 * (forgotten password, mobile or mail), "quickLoginByMobile" (login by a registered mobile) or "mailBindMobile" (a
 * mobile not yet registered, to bind to the account).
 */
public class MobileOrMailEnterActivity extends BaseActivity implements View.OnClickListener, AccountCheckContract.View {

    /**
     * Attached in initView once the views exist and detached in onDestroy before the activity
     * goes.
     */
    private final AccountCheckPresenter presenter = new AccountCheckPresenter();
    private ExecuteAuthority authority;
    private String processType;
    private EditText accountInput;

    @Override
    protected void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null) {
                // Adds this screen's class to the authority, which is then carried on to the
                // verification-code screen.
                authority.addActivity(getClass());
            }
            processType = bundle.getString("MobileOrMailEnterActivity");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bf_mobile_or_mail_enter;
    }

    @Override
    protected void initView() {
        accountInput = (EditText) findViewById(R.id.et_account);
        TextView title = (TextView) findViewById(R.id.tv_title);
        // Only the password-recovery flow accepts mail, so it gets the mobile-or-mail texts; every
        // other flow, including a missing flow name, gets the mobile texts.
        if ("retrievePwdCommon".equals(processType)) {
            title.setText(R.string.bf_retrieve_pwd);
            accountInput.setHint(R.string.bf_please_enter_correct_mobile_or_mail);
        } else {
            title.setText(R.string.bf_enter_mobile);
            accountInput.setHint(R.string.bf_please_enter_11_bit_mobile);
        }
        findViewById(R.id.tv_next).setOnClickListener(this);
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the trimmed text at tap time; a flow name other than the three below runs no
        // check, so the tap does nothing.
        String account = ViewUtils.getTrimmedText(accountInput);
        if ("retrievePwdCommon".equals(processType)) {
            presenter.verifyMobileOrMail(account);
        } else if ("quickLoginByMobile".equals(processType)) {
            presenter.verifyMobile(account);
        } else if ("mailBindMobile".equals(processType)) {
            presenter.verifyAccount(account);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Passes this class's name along with the account; customerId is null for the bind-mobile
     * case.
     */
    private void openVerificationCode(String verifyType, String account, String customerId) {
        ActivityNavigator.startVerificationCode(this, authority, verifyType, account, getClass().getName(), customerId);
    }

    @Override
    public void showLoading(String message) {
        showLoadingMessage(message);
    }

    @Override
    public void hideLoading() {
        dismissLoading2();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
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
    public void showNoNetwork() {
        ToastUtils.show(R.string.bf_net_error);
    }

    @Override
    public void showEmptyMobile() {
        ToastUtils.show(R.string.bf_please_enter_11_bit_mobile);
    }

    @Override
    public void showEmptyAccount() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    @Override
    public void showInvalidFormat() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile);
    }

    @Override
    public void showInvalidAccountFormat() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile_or_mail);
    }

    /**
     * Reuses the invalid-mobile text, so to the user a mail typed into a mobile-only flow looks
     * like a malformed mobile.
     */
    @Override
    public void showMailInsteadOfMobile() {
        ToastUtils.show(R.string.bf_please_enter_correct_mobile);
    }

    /**
     * A failed request shows the same not-registered text as an unregistered mobile.
     */
    @Override
    public void showRequestFailed() {
        ToastUtils.show(R.string.bf_account_not_register);
    }

    @Override
    public void showResponseMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMobileNotRegistered() {
        ToastUtils.show(R.string.bf_account_not_register);
    }

    @Override
    public void showMobileRegistered(String mobile, String customerId) {
        openVerificationCode("quickLoginByMobile", mobile, customerId);
    }

    @Override
    public void showMobileAccountRegistered(String mobile, String customerId) {
        openVerificationCode("retrievePwdByMobile", mobile, customerId);
    }

    @Override
    public void showMailRegistered(String mail, String customerId) {
        openVerificationCode("retrievePwdByMail", mail, customerId);
    }

    /**
     * With both found, the code goes to the mail: verify type retrievePwdByMail and the mail as
     * account; the mobile is not passed on.
     */
    @Override
    public void showMailAndMobileRegistered(String mobile, String mail, String customerId) {
        openVerificationCode("retrievePwdByMail", mail, customerId);
    }

    @Override
    public void showAccountRegistered() {
        ToastUtils.show(R.string.bf_mobile_registered);
    }

    /**
     * In the bind-mobile flow an unknown account is the case that goes on: a mobile with no
     * account is sent a code so it can be bound, with no customer id yet.
     */
    @Override
    public void showAccountNotFound(String account) {
        openVerificationCode("mailBindMobile", account, null);
    }
}
