/*
 * Screen where the user types a phone number or email and checks that the account exists before
 * moving on to verification. The "title" extra sets titleType: 1 runs the password-retrieval
 * check, which accepts a phone or an email, and 3 runs the phone-login check, which accepts only a
 * phone. A TextWatcher enables the next button only while the field has text. Both checks send the
 * input through AccountCheckApi and, if the account exists, open VerifacationActivity with a
 * bundle of the account details. Local failures and server refusals use showErrorMessage, which
 * shows an animated panel that hides itself when the animation ends.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

public class InputPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClean;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Created in initView. No other method in this class uses it.
     */
    private ConfirmDialog progressHelper;

    /**
     * Copied from the input field both on every edit and again at the start of each verify call,
     * so a request always sends the current text.
     */
    String username = "";
    /**
     * Left at 0 when the intent has no extras. With 0, btnNext does nothing and onResume sets no
     * browse type.
     */
    int titleType;
    String customerId = "";
    /**
     * Only forwarded to the next screen on the phone path. It defaults to false when missing.
     */
    boolean isPermission = false;
    @FieldTrack(fieldName = "classpath")
    private String classpath;
    /**
     * Read from the "excute_authority_v2" extra (spelled that way) and cast to ExecuteAuthority.
     * Any other type in that extra would throw ClassCastException in initView.
     */
    ExecuteAuthority authority;

    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the same text as s. An empty string takes the else branch, so clearing the
            // field always disables the button and hides the clear icon.
            username = edtUsername.getText().toString();
            // For example, typing "1" shows the clear icon and enables the button. Deleting it
            // leaves length 0, which hides the icon again and greys out the button.
            if (s.length() > 0) {
                //如果输入用户名则高亮显示
                if (!TextUtils.isEmpty(username)) {
                    ivNameClean.setVisibility(View.VISIBLE);
                    btnNext.setTextColor(ContextCompat.getColor(InputPhoneActivity.this, R.color.color_white));
                    btnNext.setClickable(true);
                    btnNext.setEnabled(true);
                }
            } else {
                ivNameClean.setVisibility(View.GONE);
                btnNext.setTextColor(ContextCompat.getColor(InputPhoneActivity.this, R.color.login_button_default_color));
                btnNext.setClickable(false);
                btnNext.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_phone_or_email;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    //给页面设置值
    @Override
    protected void initView() {
        // This screen hides the right-hand title action that the shared layout includes.
        right.setVisibility(View.GONE);
        Intent intent = getIntent();
        progressHelper = new ConfirmDialog(this);
        Bundle bundle = intent.getExtras();
        // Extras are optional. Without them titleType stays 0, and neither branch below sets a
        // title.
        if (bundle != null) {
            titleType = bundle.getInt("title");
            authority = (ExecuteAuthority) bundle.get("excute_authority_v2");
            isPermission = bundle.getBoolean("isPermission", false);
        }
        if (titleType == 1) {
            title.setText(getString(R.string.login_retrieve_pwd));
        } else if (titleType == 3) {
            title.setText(getString(R.string.login_phone));
            tvName.setText(getString(R.string.cellphone));
            classpath = getClass().getName() + "_smartlogin";
        }
        // Added after the fields are set up, so edits can refer to btnNext and ivNameClean. The
        // button's starting state comes from the layout until the first edit.
        edtUsername.addTextChangedListener(usernameWatcher);
    }

    @OnClick(R.id.rl_left)
    public void back() {
        // Hides the soft keyboard using the input field's window token before finishing, so it
        // does not stay open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);
        this.finish();
    }

    @OnClick(R.id.iv_name_clear)
    public void cleanName() {
        // Setting empty text fires the watcher, which also disables btnNext and hides this clear
        // icon.
        edtUsername.setText("");
    }

    @OnClick(R.id.btn_next)
    public void btnNext() {
        // Chooses the flow by titleType. Any value other than 1 or 3 makes the button do nothing.
        if (titleType == 1) {
            submitPwd();
        } else if (titleType == 3) {
            submitPhone();
        }
    }

    public void verifyAccountForPhone() {
        username = edtUsername.getText().toString();
        // username is updated before this check, so a rejected rapid click still stores the latest
        // text.
        if (UIHelper.isFastClick()) {
            return;
        }
        boolean netstate = NetworkUtils.isNetworkAvailable(InputPhoneActivity.this);
        if (!netstate) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        } else if (!AccountValidator.isPhone(username)) {
            showErrorMessage(getResources().getString(R.string.login_please_phone_or_email));
        } else {
            // get params
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("account", username);

            new AccountCheckApi().checkAccount(params, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleResponse((BaseResponse<LoginUserExistBase>) result);
                }

                // Success opens verification. The codes ACCOUNT_NO_EXIST and MORE_USER each show
                // their own message. Any other failing response shows nothing.
                public void handleResponse(BaseResponse<LoginUserExistBase> response) {
                    LoginUserExistBase responseData = response.getResponseData();
                    //账号存在 就进入输验证码页面
                    if (response.getResponseStatus()) {
                        // Read only when the response status is true, where customer data is
                        // expected.
                        LoginUserExistBase.CustomerUniteBean customerUniteBean = responseData.getCustomerUnite();
                        customerId = customerUniteBean.getCustomerId();
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", titleType);
                        bundle.putString("username", username);
                        bundle.putString("customerId", customerId);
                        // Unlike the password path, this bundle also passes customerRole and
                        // isPermission to VerifacationActivity.
                        bundle.putString("customerRole", customerUniteBean.getCustomerRole());
                        bundle.putBoolean("isPermission", isPermission);
                        openActivity(VerifacationActivity.class, bundle);
                    } else if (response.getResponseCode().equals("ACCOUNT_NO_EXIST")) {
                        //提示没有该账号
                        showErrorMessage("无此账号，请注册后重试");
                    } else if (response.getResponseCode().equals("MORE_USER")) {
                        //一个手机号对应多个HCP用户
                        showErrorMessage(getResources().getString(R.string.login_user_more_user));
                    }
                }

                // Transport failures show the same delayed network-error toast as the offline
                // case.
                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }
            });
        }
    }

    //智能登录下一步提交
    @ClickTrack(actionId = "147", desc = "手机号快捷登录提交")
    public void submitPhone() {
        // Kept separate from verifyAccountForPhone so that the @ClickTrack annotation with its
        // actionId is attached to the button's action.
        verifyAccountForPhone();
    }


    //找回密码下一步提交
    @ClickTrack(actionId = "152", desc = "找回密码下一步")
    public void submitPwd() {
        verifyAccountForPwd();
    }

    public void verifyAccountForPwd() {
        username = edtUsername.getText().toString();
        if (UIHelper.isFastClick()) {
            return;
        }
        boolean netstate = NetworkUtils.isNetworkAvailable(InputPhoneActivity.this);
        if (!netstate) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        } else if (!AccountValidator.isPhone(username) && !AccountValidator.isEmail(username)) {
            showErrorMessage(getResources().getString(R.string.login_please_phone_or_email));
        } else {
            // get params
            HashMap<String, Object> params = RequestParams.getBaseParams();
            params.put("account", username);

            new AccountCheckApi().checkAccount(params, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleResponse((BaseResponse<LoginUserExistBase>) result);
                }

                public void handleResponse(BaseResponse<LoginUserExistBase> response) {
                    // Any response with a false status, whatever its code, shows the
                    // not-registered message.
                    LoginUserExistBase responseData = response.getResponseData();
                    //账号存在 就进入输验证码页面
                    if (response.getResponseStatus()) {
                        LoginUserExistBase.CustomerUniteBean customerUniteBean = responseData.getCustomerUnite();
                        customerId = customerUniteBean.getCustomerId();
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", titleType);
                        bundle.putString("customerId", customerId);
                        bundle.putString("username", username);
                        // This bundle carries only title, customerId and username.
                        // VerifacationActivity gets no role or permission flag on this path.
                        openActivity(VerifacationActivity.class, bundle);
                    } else {
                        //提示该账号未注册
                        showErrorMessage(getResources().getString(R.string.login_user_not_register));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Sets a browse type code for each flow on every resume: "08" for titleType 3 and "05" for
        // titleType 1.
        if (titleType == 3){
            browseLog.setBrowseType("08");
        }else if (titleType == 1){
            browseLog.setBrowseType("05");
        }
    }

    /**
     * Shows the message panel and plays the login_error animation on it. The panel goes back to
     * GONE when the animation ends, so every error is shown only for the length of the animation.
     */
    final void showErrorMessage(String errorMessage) {
        tvErrorMessage.setText(errorMessage);
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(animation);
        // The listener is attached after startAnimation is called. It still receives
        // onAnimationEnd, because the animation only runs in later frames.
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

    public InputPhoneActivity() {
    }
}
