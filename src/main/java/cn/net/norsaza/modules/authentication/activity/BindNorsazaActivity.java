/*
 * A screen that asks for an account and password, signs that account in, then links a second login
 * to it. Tapping Next runs btnNext, which checks the input and calls checkAccountExists; that sets
 * customerId and calls loginAndBind. loginAndBind saves the signed-in user, then calls bindAllin
 * or bindWechat, depending on bindMode. Both bind calls end in onBindSuccess, and bindAllin may
 * instead open an SMS check screen. bindMode, the credentials, customerId and authority come from
 * the intent extras in initData. The text watcher keeps username in step with the account field.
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
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.AllinLinkLoginBase;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 绑定医钉账号
 */
public class BindNorsazaActivity extends BaseActivity {

    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.tv_bing_content)
    TextView bing_content;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    /**
     * Typed as TextView. Its text, trimmed, is the password sent by both loginAndBind and
     * bindWechat.
     */
    @BindView(R.id.edt_bind_passward)
    TextView etPwd;

    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_create_new_pst)
    TextView tvCreateNewPst;

    @BindView(R.id.iv_bind_name_ask)
    ImageView ivBindNameAsk;
    /**
     * initData creates both as separate AccountCheckApi instances. bindApi carries the two bind
     * requests, and accountApi carries the existence check and the login.
     */
    private AccountCheckApi bindApi;
    AccountCheckApi accountApi;
    /**
     * Copied from the account field by afterTextChanged, and null until the first text change.
     * btnNext validates it, the login and WeChat bind send it as the account, and bindAllin sends
     * it as bindMobile.
     */
    String username;
    /**
     * These three start as empty strings, but when extras exist, initData overwrites them with
     * Bundle.getString, which yields null for a missing key.
     */
    String allinUsername = "";
    String allinPassword = "";
    /**
     * Taken from the extras, then overwritten by checkAccountExists and again by the login
     * response. The bind requests therefore send the id of the account just signed in.
     */
    String customerId = "";
    /**
     * 是否创建了新的手机号
     */
    private String createMobileFlag = "";


    /**
     * Read from the "title" extra and 0 when there are no extras. Modes 6, 7 and 9 lead to
     * bindAllin, 8 leads to bindWechat, and any other value only signs in.
     */
    int bindMode;

    /**
     * Sends the signed-in account and password with the openid and access token held in
     * PreferenceStore. A true status goes to onBindSuccess, and a false one shows the server's
     * message. A transport failure shows the network error toast after 2000 ms.
     */
    @ClickTrack(actionId = "155", desc = "微信授权登录_微信绑定医鼎账号的提交")
    private void bindWechat() {

        Map<String, Object> param = RequestParams.create();
        param.put("account", username);
        param.put("passwd", etPwd.getText().toString().trim());
        param.put("openid", PreferenceStore.getString("weixin_openid"));
        param.put("access_token", PreferenceStore.getString("weixin_access_token"));
        param.put("customerId", customerId);
        bindApi.bindWechat(param, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> data) {

                boolean responseStatus = data.getResponseStatus();
                if (responseStatus) {
                    onBindSuccess();
                } else {
                    ToastUtils.showToast(data.getResponseMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }

    /**
     * A pending action passed in through the extras. When it is set, onBindSuccess gives it to
     * ExecuteDelegate instead of opening MainActivity, and bindAllin forwards it to the SMS check
     * screen.
     */
    ExecuteAuthority authority;

    /**
     * After a successful bind: closes the login-flow screens, then hands the pending action to the
     * delegate, or else closes this screen and opens MainActivity unless the flow came from the
     * personal centre.
     */
    private void onBindSuccess() {
        ActivityUtils.finishAll();
        if (authority != null) {//登录之后，接力执行传递过来的操作
            ExecuteDelegate.getCallback().onSuccess(authority);
        } else {//授权成功且登录成功
            finish();
            //从【我】页面跳转过来，不跳转mainActivity
            if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
                PreferenceStore.put("isFromMyCenter", false);
            } else {
                openActivity(MainActivity.class, null);//jump
            }
        }
    }

    /**
     * Sends the credentials received through the extras together with the account typed on this
     * screen as bindMobile. The request also carries isCreateMobile and the customerId that the
     * login just set.
     */
    @ClickTrack(actionId = "158", desc = "唯医联合登录_更换手机号的登录提交")
    private void bindAllin() {

        Map<String, Object> param = RequestParams.create();

        param.put("accountAllin", allinUsername);
        param.put("passwdAllin", allinPassword);
        param.put("isCreateMobile", createMobileFlag);
        param.put("bindMobile", username);
        param.put("customerId", customerId);

        // Only mode 7 adds authorizationFlag "1". Modes 6 and 9 send the same request without it.
        if (7 == bindMode) {
            param.put("authorizationFlag", "1");
        }

        bindApi.bindAllin(param, new HttpCallback<BaseResponse<AllinLinkLoginBase>>() {
            @Override
            public void onSuccess(BaseResponse<AllinLinkLoginBase> data) {

                AllinLinkLoginBase responseData = data.getResponseData();
                if (responseData != null) {
                    responseData.getCustomerUnite();
                }
                boolean responseStatus = data.getResponseStatus();
                String responseCode = data.getResponseCode();
                String message = data.getResponseMessage();

                if (responseStatus) {
                    // A status of true with code 0A1006 still means the bind was refused. A status
                    // of true with code 1A0003 means an SMS check is needed. Any other code with a
                    // status of true is a successful bind.
                    if ("0A1006".equals(responseCode)) {             //该账号绑定了其它唯医账号（可解除原绑定或更换手机号）
                        ToastUtils.showToast("绑定失败，该账号绑定了其它唯医账号（可解除原绑定或更换手机号）");
                    } else if ("1A0003".equals(responseCode)) {
                        // Passes on the mode, the credentials, the bind mobile, the customer id
                        // and any authority. It reuses the extra keys that initData reads for
                        // title, username, password, customerId and the authority.
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", bindMode);
                        bundle.putString("username", allinUsername);
                        bundle.putString("password", allinPassword);
                        bundle.putString("bindMobile", username);
                        bundle.putString("customerId", customerId);
                        if (authority != null) {
                            bundle.putParcelable("excute_authority_v2", authority);
                        }
                        openActivity(VerifacationActivity.class, bundle);//短信校验

                    } else {
                        onBindSuccess();
                    }

                } else {
                    // For a false status, the server's own message is shown only for 0A1006, and
                    // every other code gets the fixed "绑定失败" text. The panel is then flashed by
                    // showLoginError.
                    if ("0A1006".equals(responseCode)) {
                        tvErrorMessage.setText(message);
                    } else {
                        tvErrorMessage.setText("绑定失败");
                    }

                    showLoginError();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bing_norsaza;
    }

    protected boolean isStatusBarImmersive() {
        return false;
    }

    /**
     * The keyboard is hidden through the account field's window token before the screen closes.
     */
    @OnClick(R.id.rl_left)
    public void back() {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtUsername.getWindowToken(), 0); // 强制隐藏键盘
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        title.setText(getString(R.string.login_bing_norsaza));
        right.setVisibility(View.GONE);
        bindApi = new AccountCheckApi();
        accountApi = new AccountCheckApi();

        // Without extras, every field keeps its default and bindMode stays 0, so a later login
        // only closes the flow.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bindMode = bundle.getInt("title");
            allinUsername = bundle.getString("username");
            allinPassword = bundle.getString("password");
            createMobileFlag = bundle.getString("isCreateMobile");
            customerId = bundle.getString("customerId");


            // The extra is assigned and tested in one step. When it is present, addActivity is
            // called on it with this class.
            if (null != (authority = (ExecuteAuthority) bundle.get("excute_authority_v2"))) {
                authority.addActivity(getClass());
            }


        }


        // Any other mode leaves the text that the layout already sets.
        if (9 == bindMode || 7 == bindMode) {
            bing_content.setText(R.string.login_bing_allin_content);
        } else if (8 == bindMode) {
            bing_content.setText(R.string.login_bing_norsaza_content);
        }

        // The watcher is attached last. Until the first edit, username stays null and the Next
        // button keeps its layout state.
        edtUsername.addTextChangedListener(nameTextWatcher);

    }


    @OnClick(R.id.iv_name_clear)
    public void clearName() {
        // Setting empty text fires the watcher, which disables Next and swaps the clear icon for
        // the help icon.
        edtUsername.setText("");
    }


    @OnClick(R.id.btn_next)
    public void btnNext() {
        // The checks run in order: a failed format check only flashes the error panel, and a
        // missing connection only shows a toast. For example, "abc" fails isValid and sends no
        // request.
        if (!AccountValidator.isValid(username)) {
            tvErrorMessage.setText(R.string.login_please_phone_or_email);
            showLoginError();
        } else if (!NetworkUtils.isConnected(BindNorsazaActivity.this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
        } else {
            checkAccountExists(username);
        }
    }


    /**
     * Asks whether the account exists. If it does, the customer id from customerUnite is stored
     * and loginAndBind runs. If not, a toast is shown and the flow stops there. The loading dialog
     * is dismissed on both the success and the error path.
     */
    private void checkAccountExists(String account) {

        Map<String, Object> param = RequestParams.create();
        param.put("account", account);
        accountApi.checkAccountExist(param, new HttpCallback<BaseResponse<LoginUserExistBase>>() {
            @Override
            public void onSuccess(BaseResponse<LoginUserExistBase> response) {

                boolean responseStatus = response.getResponseStatus();


                dismissLoadingDialog();

                if (responseStatus) {
                    //账号存在
                    LoginUserExistBase responseBase = response.getResponseData();
                    customerId = responseBase.getCustomerUnite().getCustomerId();//账号  匹配的  用户编号
                    loginAndBind(account);
                } else {
                    //账号不存在
                    ToastUtils.showToast("账号不存在");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // HttpCallback's default error handling runs before the dialog is dismissed.
                super.onError(throwable);

                dismissLoadingDialog();
            }
        });
    }

    private void loginAndBind(String account) {
        Map<String, Object> param = RequestParams.create();

        // btnNext only calls this after isValid passed, so an account that is not a mobile number
        // is an email address.
        if (AccountValidator.isMobile(account)) {
            param.put("mobile", account);
        } else {
            param.put("email", account);
        }

        // The password is read from the field again here, trimmed, at the moment of the request.
        param.put("isNew", "1");
        param.put("passwd", etPwd.getText().toString().trim());

        accountApi.login(param, new HttpCallback<BaseResponse<LoginBase>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBase> loginBaseBaseResponse) {

                String responseMessage = loginBaseBaseResponse.getResponseMessage();
                // On success, the code sets the refresh flag, updates and saves the User, and
                // posts LoginSuccessEvent. Only then does it choose the bind request.
                if (loginBaseBaseResponse.getResponseStatus()) {
                    ToastUtils.showToast("LoginSuccess");
                    PreferenceStore.put("needMySelfFragmentRefresh", true);

                    LoginBase data = loginBaseBaseResponse.getResponseData();
                    customerId = data.getCustomerUnite().getCustomerId();
                    String customerRole = data.getCustomerUnite().getCustomerRole();
                    String mobile = data.getCustomerUnite().getMobile();

                    /**
                     * 修改用户信息
                     */
                    User user = AuthorityManager.getInstance().getUser();
                    // The stored user is updated in place when one exists, so fields not set below
                    // keep their old values.
                    user = null != user ? user : new User();
                    user.setUserId(customerId);
                    user.setMobile(mobile);
                    user.setUserName(account);

                    // uniteNameCaos is replaced only when it is non-null. The role is replaced
                    // only when customerRole is non-empty, and parseIntSafe converts that string
                    // before it is mapped to a role.
                    if (null != data.getCustomerUnite().getUniteNameCaos()) {
                        user.setUniteNameCaos(data.getCustomerUnite().getUniteNameCaos());
                    }

                    if (data.getCustomerUnite().getCustomerRole() != null && data.getCustomerUnite().getCustomerRole().length() > 0) {
                        user.setRole(NorsazaRoles.getRole(StringUtils.parseIntSafe(customerRole)));
                    }

                    /**
                     * 保存用户信息
                     */
                    try {
                        AuthorityManager.getInstance().saveUser(user, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The event carries the user id read back from AuthorityManager after the
                    // save, not the local customerId.
                    EventBus.getDefault()
                            .post(new LoginSuccessEvent(AuthorityManager.getInstance().getUserId()));
                    InputMethodManager imm = (InputMethodManager) BindNorsazaActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // Modes 9, 7 and 6 bind an Allin account and mode 8 binds WeChat. The same
                    // grouping is repeated in onPause and in initData, but initData has no text
                    // for 6, so keep all three in step. The login-flow screens close once the bind
                    // succeeded (onBindSuccess), or here when there is nothing to bind.
                    if (9 == bindMode || 7 == bindMode || 6 == bindMode) {
                        bindAllin();
                    } else if (8 == bindMode) {
                        bindWechat();
                    } else {
                        ActivityUtils.finishAll();
                    }
                } else {

                    ToastUtils.showToast(responseMessage);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }

    /**
     * Keeps username in step with the account field and switches Next, the clear icon and the help
     * icon between the empty and non-empty states.
     */
    private TextWatcher nameTextWatcher = new TextWatcher() {
        // TextWatcher  用来监听EditText的文字改变操作
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            username = edtUsername.getText().toString();
            // For example, typing "a" enables Next and shows the clear icon. Deleting back to ""
            // disables Next and shows the help icon again.
            if (s.length() > 0) {            // 让下一步按钮可点击
                if (!TextUtils.isEmpty(username)) {
                    btnNext.setTextColor(ContextCompat.getColor(BindNorsazaActivity.this, R.color.color_white));
                    btnNext.setClickable(true);
                    btnNext.setEnabled(true);
                    ivBindNameAsk.setVisibility(View.GONE);
                    ivNameClear.setVisibility(View.VISIBLE);
                }
            } else { // 让下一步按钮不可点击
                btnNext.setTextColor(ContextCompat.getColor(BindNorsazaActivity.this, R.color.login_button_default_color));
                btnNext.setClickable(false);
                btnNext.setEnabled(false);
                ivBindNameAsk.setVisibility(View.VISIBLE);
                ivNameClear.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Modes other than 6 to 9 leave the browse type unchanged.
     */
    @Override
    protected void onPause() {
        // The browse type must be set before super.onPause, which is presumably where browseLog
        // records it.
        if (9 == bindMode || 7 == bindMode || 6 == bindMode) {
            browseLog.setBrowseType("12");
        } else if (8 == bindMode) {
            browseLog.setBrowseType("11");
        }
        super.onPause();

    }


    //显示错误提示，动画结束后隐藏
    final void showLoginError() {
        // Each call loads a fresh animation, so repeated errors replay it from the start. The
        // panel is hidden again when the animation ends.
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation loginErrorAni = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(loginErrorAni);
        loginErrorAni.setAnimationListener(new Animation.AnimationListener() {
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


    @OnClick(R.id.tv_create_new_pst)
    public void createNewPst() {
        // This screen closes after the new screen starts, so going back does not return here.
        startActivity(new Intent(BindNorsazaActivity.this, CreateNewPstActivity.class));
        finish();
    }

    @OnClick(R.id.iv_bind_name_ask)
    public void showWeiyiPassport() {
        // Unlike createNewPst, this keeps the screen open underneath.
        startActivity(new Intent(BindNorsazaActivity.this, ShowWeiyiPstActivity.class));
    }


}
