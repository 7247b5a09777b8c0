/*
 * Lets the signed-in user link an outside account (the bind section) or shows a change section
 * instead. The choice comes from the integer "fromTag" extra read in initData. initData loads the
 * presenter, the user id and sourceType. initView then wires the input watchers and calls onQuit,
 * which needs sourceType already set to pick the title and the visible section. A tap on the bind
 * button checks connectivity and the typed account and password, then sends them with the customer
 * id through accountBindApi. A success status closes the screen; a rejection shows a message in an
 * animated prompt row that hides itself when the animation ends.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.presenter.ThirdPartyLoginPresenter;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.AccountValidator;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.Map;

/**
 * 微一账户绑定
 */
public class BindWeiyiActivity extends BaseActivity {

    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_password)
    EditText edPassword;

    @BindView(R.id.ed_current_pwd)
    EditText ed_current_pwd;
    @BindView(R.id.ed_weiyi_account)
    EditText ed_weiyi_account;
    @BindView(R.id.ed_weiyi_pwd)
    EditText ed_weiyi_pwd;

    @BindView(R.id.btn_bind)
    Button btnBind;
    /**
     * Copied from the "fromTag" extra and left at 0 when the activity starts without extras. 100
     * selects the change section, and 101 is the only value for which typing toggles the bind
     * button.
     */
    int sourceType;
    ThirdPartyLoginPresenter accountBindApi;
    /**
     * Id of the current user, read once in initData and sent as customerId with the bind request.
     */
    String customerId;
    @BindView(R.id.ll_content_bind)
    LinearLayout ll_content_bind;
    @BindView(R.id.ll_content_change)
    LinearLayout ll_content_change;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @Override
    protected void initData() {
        super.initData();
        accountBindApi = new ThirdPartyLoginPresenter();
        customerId = UserControl.getInstance().getUserId();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt falls back to 0 when the key is missing, so only an explicit 100 switches the
            // screen to the change section.
            sourceType = bundle.getInt("fromTag");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_weiyi;
    }

    @Override
    protected void initView() {
        setPageTitle(getString(R.string.bind_allin));
        setRightButton(0, 0, false);

        watchInput(edUsername);
        watchInput(edPassword);

        // Must run after sourceType is known, because it may overwrite the title just set above
        // and it swaps the two content sections.
        onQuit();
    }

    /**
     * Shows exactly one of the two content sections. 100 gives the change title and section; any
     * other value gives the bind title and section.
     */
    private void onQuit() {
        if (sourceType == 100) {
            setPageTitle(getString(R.string.change_allin));
            ll_content_bind.setVisibility(View.GONE);
            ll_content_change.setVisibility(View.VISIBLE);
        } else {
            setPageTitle(getString(R.string.bind_allin));
            ll_content_bind.setVisibility(View.VISIBLE);
            ll_content_change.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_bind)
    public void onclickBind() {
        // With sourceType 100 a tap does nothing; the checks and request below run for every other
        // value.
        if (sourceType == 100) {
        } else {
            // The connectivity check comes before validation, so no loading dialog or prompt
            // appears while offline, only the toast.
            if (!NetworkUtils.isConnected(this)) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                return;
            }
            // The account must pass AccountValidator as either a mobile number or an email
            // address; either format is accepted.
            String password = edPassword.getText().toString();
            String phone = edUsername.getText().toString();
            //验证，输入信息，如果正确进行下一步／如果，不正确提示
            if (!AccountValidator.isMobile(phone) && !AccountValidator.isEmail(phone)) {
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.login_please_input_email_or_phone);
                playErrorAnimation();
                return;
            }
            // Length is checked inclusively: 6 to 20 characters pass. A 5-character password is
            // rejected, and a 20-character one is sent.
            if (password.length() < 6 || password.length() > 20) {
                llLoginFailPrompted.setVisibility(View.VISIBLE);
                tvErrorMessage.setText(R.string.login_error_pwd_length);
                playErrorAnimation();
                return;
            }
            // The dialog shown here is hidden in every callback path below: success, rejection,
            // status-false and error.
            showLoadingDialog();
            // RequestParams supplies the base parameter map, and the account, password and
            // customer id are added on top of it.
            Map<String, Object> maps = RequestParams.getParams();
            //微一账号
            maps.put("accountAllin", phone);
            //微一密码
            maps.put("passwdAllin", password);
            //客户id
            maps.put("customerId", customerId);

            // A reply reaching onSuccess is judged by its status. onStatusFalse and onError both
            // end in the same generic network toast rather than the inline prompt row.
            accountBindApi.loginWithWechat(maps, new HttpCallback<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                    onBindResponse(objectBaseResponse);
                }

                // A true response status closes the screen; otherwise the server's own message
                // fills the prompt row before the animation plays.
                public void onBindResponse(BaseResponse<Object> response) {
                    hideLoadingDialog();
                    if (response.getResponseStatus()) {

                        finish();
                    } else {
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        tvErrorMessage.setText(response.getResponseMessage());
                        playErrorAnimation();
                    }

                }

                @Override
                public void onStatusFalse() {
                    super.onStatusFalse();
                    hideLoadingDialog();
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideLoadingDialog();
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }
            });
        }
    }


    /**
     * Attached only to the username and password fields. Typing toggles the bind button only when
     * sourceType is 101, enabling it once both fields are non-empty.
     */
    public void watchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (sourceType == 101) {
                    if (!TextUtils.isEmpty(edUsername.getText().toString())
                            && !TextUtils.isEmpty(edPassword.getText().toString())) {
                        setButtonEnabled(true);
                    } else {
                        setButtonEnabled(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(ed_current_pwd.getText().toString())
                            && !TextUtils.isEmpty(ed_weiyi_account.getText().toString()) && !TextUtils.isEmpty(ed_weiyi_pwd.getText().toString())) {

                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Colour, clickable and enabled are always set together, so the button's look and behaviour
     * stay in step.
     */
    public void setButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            btnBind.setClickable(true);
            btnBind.setEnabled(true);
        } else {
            btnBind.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
            btnBind.setClickable(false);
            btnBind.setEnabled(false);
        }
    }

    /**
     * 播放错误提示动画，结束后隐藏提示
     */
    public void playErrorAnimation() {
        // A fresh Animation is loaded on each call. The listener attached right after
        // startAnimation hides the prompt row when the animation ends, so callers make the row
        // visible first.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
}
