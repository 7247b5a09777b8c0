/*
 * Lets a signed-in user change their password through steps that must run in order. Typing in any
 * of the three fields decides whether Save is enabled. Pressing Save checks the network, then the
 * lengths, then that the new and confirm entries match. Next the current password is verified by
 * logging in with the account's mobile or email, and the update request is sent only after that
 * login succeeds. Every failure path shows the error banner and calls onQuit to shake it and then
 * hide it.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.presenter.LoginPresenter;
import cn.net.norsaza.modules.authentication.presenter.ThirdPartyLoginPresenter;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.rl_current_pwd)
    RelativeLayout rl_current_pwd;
    @BindView(R.id.et_current_pwd)
    EditText et_current_pwd;
    @BindView(R.id.rl_new_pwd)
    RelativeLayout rl_new_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.rl_confirm_pwd)
    RelativeLayout rl_confirm_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    private PersonalCenterApi personalCenterHelper;
    private LoginPresenter accountApiClient;
    private String userId;
    /**
     * Snapshots taken by registerEventBus. The request callbacks read these copies, not the
     * EditTexts, so edits made while a request is in flight don't change what is sent.
     */
    private String currentPwd;
    private String newPwd;
    private String confirmPwd;
    /**
     * Chooses which login key is sent. It starts as true and is changed only when
     * requestChangePassword finds a current user with a valid mobile or email.
     */
    private boolean useMobileAccount = true;
    private ThirdPartyLoginPresenter authCodeHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initData() {
        super.initData();
        personalCenterHelper = new PersonalCenterApi();
        authCodeHelper = new ThirdPartyLoginPresenter();
        accountApiClient = new LoginPresenter();
        // Read once here and later sent as customerId in the update request.
        userId = UserControl.getInstance().getUserId();
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.chang_pwd));
        setRightButton(0, 0, false);
        addInputWatcher(et_current_pwd);
        addInputWatcher(et_new_pwd);
        addInputWatcher(et_confirm_pwd);
    }

    protected void initListeners() {
    }

    @OnClick(R.id.btn_save)
    public void onClickSave() {
        // With no network, nothing is validated or sent, and the banner shows the network error
        // instead.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.common_network_error);
            onQuit();
        } else {
            registerEventBus();
        }
    }

    /**
     * 校验输入的密码，通过后提交修改
     */
    public void registerEventBus() {
        currentPwd = et_current_pwd.getText().toString();
        newPwd = et_new_pwd.getText().toString();
        confirmPwd = et_confirm_pwd.getText().toString();
        // Each entry must be 6 to 20 characters inclusive. For example, a 5-character password
        // fails here and a 20-character one passes. The checks run in field order and stop at the
        // first failure.
        if (currentPwd.length() < 6 || currentPwd.length() > 20) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            onQuit();
        } else if (newPwd.length() < 6 || newPwd.length() > 20) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            onQuit();
        } else if (confirmPwd.length() < 6 || confirmPwd.length() > 20) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_length);
            onQuit();
        } else if (!newPwd.equals(confirmPwd)) {
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.login_error_pwd_not);
            onQuit();
        } else {
            // The current password is the one used for the verifying login.
            requestChangePassword(currentPwd);

        }
    }

    private void requestChangePassword(String password) {
        HashMap<String, Object> params = RequestParams.newParams();
        User curUser = UserControl.getInstance().getCurrentUser();
        // Mobile takes priority over email, so a user with both logs in by mobile. If there is no
        // user, or neither value is valid, userValue stays empty and the method ends with no
        // request and no message.
        String userValue = "";
        if (curUser != null) {
            if (StringUtils.isValid(curUser.getMobile())) {
                userValue = curUser.getMobile();
                useMobileAccount = true;
            } else if (StringUtils.isValid(curUser.getEmail())) {
                userValue = curUser.getEmail();
                useMobileAccount = false;
            }
        }
        if (!StringUtils.isEmpty(userValue)) {
            // The loading dialog is shown only when a request is actually sent. Each callback path
            // below hides it, except a successful login, which leaves it for submitNewPassword.
            showLoadingDialog();
            if (useMobileAccount) {
                params.put("mobile", userValue);
            } else {
                params.put("email", userValue);
            }
            params.put("passwd", password);
            // 先用当前密码登录校验
            accountApiClient.loginByPassword(params, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    // The cast assumes loginByPassword delivers a BaseResponse of LoginBase.
                    BaseResponse<LoginBase> loginResponse = (BaseResponse<LoginBase>) result;
                    handleResponse(loginResponse);
                }

                void handleResponse(BaseResponse<LoginBase> loginResponse) {
                    loginResponse.getResponseMessage();
                    boolean success = loginResponse.getResponseStatus();
                    // On success the dialog stays up, and each outcome of submitNewPassword hides
                    // it.
                    if (success) {
                        submitNewPassword(newPwd);
                    } else {
                        hideLoadingDialog();
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        // Any unsuccessful login response is reported as a wrong current password.
                        tvErrorMessage.setText(R.string.current_password_is_error);
                        onQuit();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.common_network_error);
                    onQuit();
                }
            });
        }
    }

    public void submitNewPassword(String inputPassword) {
        // This check runs only after the login check. So when the current and new passwords are
        // the same, a login request has still been made before this message appears.
        if (currentPwd.equals(newPwd)) {
            hideLoadingDialog();
            llLoginFailPrompted.setVisibility(View.VISIBLE);
            tvErrorMessage.setText("当前密码和新密码相同");
            onQuit();
        } else {
            // 更新密码
            HashMap<String, Object> params = RequestParams.newParams();
            params.put("customerId", userId);
            // passwd carries the new password and oldPasswd carries the current one.
            params.put("passwd", inputPassword);
            params.put("oldPasswd", currentPwd);
            accountApiClient.updatePassword(params, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    BaseResponse updateResponse = (BaseResponse) result;
                    handleResponse(updateResponse);
                }

                void handleResponse(BaseResponse updateResponse) {
                    hideLoadingDialog();
                    if (updateResponse.getResponseStatus()) {
                        try {
                            // Sets result code 1008 for the launching activity and then closes
                            // this screen.
                            setResult(1008);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        llLoginFailPrompted.setVisibility(View.VISIBLE);
                        // A rejected update shows the generic network error, not a message from
                        // the server.
                        tvErrorMessage.setText(R.string.common_network_error);
                        onQuit();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    hideLoadingDialog();
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.common_network_error);
                    onQuit();
                }
            });
        }
    }

    public void addInputWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Save is enabled only when all three fields are non-empty; the lengths are
                // checked only on click. Each watcher tests all three fields, not just its own, so
                // editing any one of them keeps the button state correct.
                if (!TextUtils
                        .isEmpty(et_current_pwd.getText().toString())
                        && !TextUtils.isEmpty(et_new_pwd
                        .getText().toString())
                        && !TextUtils.isEmpty(et_confirm_pwd
                        .getText().toString())) {
                    setSaveButtonEnabled(true);
                } else {
                    setSaveButtonEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /*
     * 设置Save按钮是否可用
     */
    public void setSaveButtonEnabled(boolean enabled) {
        // Text colour, clickable and enabled always change together, so the button's look matches
        // whether it responds.
        if (enabled) {
            btnSave.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            btnSave.setClickable(true);
            btnSave.setEnabled(true);
        } else {
            btnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
            btnSave.setClickable(false);
            btnSave.setEnabled(false);
        }
    }

    /**
     * 播放错误提示动画，结束后隐藏提示
     */
    public void onQuit() {
        // The banner stays visible only until the shake ends, when the listener sets it to GONE,
        // so each error appears only for the length of the animation.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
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
