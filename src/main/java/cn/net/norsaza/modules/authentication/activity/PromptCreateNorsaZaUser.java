/*
 * Screen that offers to create a new account linked to a login the user has already started, and
 * then either finishes the login or hands off to BindNorsazaActivity. initData reads the login
 * type, credentials, customer id, mobile and an optional pending ExecuteAuthority from the intent
 * extras, then fills in the prompt text. createThis sends these values to createUniteAccount and
 * reacts to the response code: it completes the login, opens the bind screen, or shows an animated
 * error banner. createOther skips the request and opens the bind screen directly. The bound views
 * must be set before initData runs, because initData writes to bindPhone.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.utils.ActivityUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class PromptCreateNorsaZaUser extends BaseActivity {

    /**
     * Used only in the prompt text, where it takes priority over username.
     */
    private String mobile;
    @BindView(R.id.login_bind_phone)
    TextView bindPhone;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    /**
     * Starts empty, but whenever extras exist it is replaced by getString, which returns null if
     * the key is absent.
     */
    String username = "";
    String customerId;
    String password;
    /**
     * Read from the "title" extra. Only the values 7 and 9 add account fields to requests and
     * bundles; any other value sends bare parameters and a bundle with no title.
     */
    private int loginType;
    /**
     * When present, this is forwarded to the bind screen. After a successful login it also goes to
     * the ExecuteDelegate callback instead of opening MainActivity.
     */
    ExecuteAuthority executeAuthority;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allin_bind_point;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // If there are no extras, every field keeps its default, for example loginType stays 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            loginType = bundle.getInt("title");
            username = bundle.getString("username");
            password = bundle.getString("password");
            customerId = bundle.getString("customerId");
            mobile = bundle.getString("mobile");
            executeAuthority = (ExecuteAuthority) bundle.get("excute_authority_v2");
        }
        // A non-empty mobile wins for any type. Otherwise username is shown only for type 9. For
        // example, type 9 with no mobile and username "abc" shows login_use + "abc" +
        // login_create_norsaza_num; any other case leaves the layout's text unchanged.
        if (StringUtils.isNotEmpty(mobile)) {
            bindPhone.setText(getResources().getString(R.string.login_use) + mobile + getResources().getString(R.string.login_create_norsaza_num));
        } else if (9 == loginType) {
            bindPhone.setText(getResources().getString(R.string.login_use) + username + getResources().getString(R.string.login_create_norsaza_num));
        }
    }

    /**
     * 账号创建一定用户
     */
    @ClickTrack(actionId = "156", desc = "唯医联合登录_创建账号登录")
    @OnClick(R.id.allin_create_this)
    public void createThis() {
        // Type 7 identifies the account by customerId with authorizationFlag "1", and type 9 sends
        // the username and password. Both set isCreateMobile to "1", while the bundles handed to
        // the bind screen use "2".
        Map<String, Object> params = RequestParams.newParams();
        if (7 == loginType) {
            params.put("customerId", customerId);
            params.put("authorizationFlag", "1");
            params.put("isCreateMobile", "1");
        } else if (9 == loginType) {
            params.put("accountAllin", username);
            params.put("passwdAllin", password);
            params.put("isCreateMobile", "1");
        }
        new AccountCheckApi().createUniteAccount(params, new HttpCallback<BaseResponse<AllinLinkLoginBase>>() {
            @Override
            public void onSuccess(BaseResponse<AllinLinkLoginBase> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseResponse<AllinLinkLoginBase> data) {
                if (data.getResponseData() != null) {
                    data.getResponseData().getCustomerUnite();
                }
                boolean isSuccess = data.getResponseStatus();
                String errorCode = data.getResponseCode();
                String errorMsg = data.getResponseMessage();
                // A non-null, non-zero responsePk replaces customerId before any branching, so the
                // saved user and LoginSuccessEvent carry the server's id. For example, pk 1234
                // gives customerId "1234", while a pk of 0 keeps the value from the extras.
                if (data.getResponsePk() != null && 0 != data.getResponsePk()) {
                    customerId = data.getResponsePk() + "";
                }
                if (isSuccess) {
                    // Even when the status is true, only two codes act; any other code leaves the
                    // screen as it is, with no banner shown.
                    if ("0A0004".equals(errorCode)) {
                        //登陆成功
                        if ("1".equals(data.getResponseData().getIsShowAllinNotify())) {
                            PreferenceStore.put("isAllinFirstLogin", true);
                        }
                        String name = data.getResponseData().getCustomerUnite().getUniteNameAllin();
                        onCreateUserSuccess(name);
                    } else if ("1A0002".equals(errorCode)) {
                        //跳转绑定页进行账号登录
                        Bundle bundle = new Bundle();
                        bundle.putInt("title", 9);
                        bundle.putString("username", username);
                        bundle.putString("password", password);
                        bundle.putString("isCreateMobile", "2");
                        if (executeAuthority != null) {
                            bundle.putParcelable("excute_authority_v2", executeAuthority);
                        }
                        openActivity(BindNorsazaActivity.class, bundle);
                    }

                } else {
                    // The banner is shown here, and the end listener below hides it again, so each
                    // failure flashes the message once.
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    if ("0A1006".equals(errorCode)) {
                        //该用户唯医通行证已绑定其他账号请先解除绑定
                        tvErrorMessage.setText(R.string.login_error_allin_bing_other);
                    } else if ("0B0008".equals(errorCode)) {
                        // For this code, the server's own message is shown exactly as received.
                        tvErrorMessage.setText(errorMsg);
                    } else {
                        tvErrorMessage.setText("唯医登录失败");
                    }
                    Animation animation = AnimationUtils.loadAnimation(PromptCreateNorsaZaUser.this, R.anim.login_error);
                    llLoginFailPrompted.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            llLoginFailPrompted.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }

    /**
     * Reuses the current user or creates one, then sets the id, name and CUSTOMER level and saves
     * it. A failure to save is only printed, and the flow continues. Next it either resumes the
     * pending authority, consumes the isFromMyCenter flag, or opens MainActivity. Then it finishes
     * activities and posts LoginSuccessEvent with the possibly updated customerId.
     */
    final void onCreateUserSuccess(String name) {
        PreferenceStore.put("needMySelfFragmentRefresh", true);
        User user = AuthorityManager.getInstance().getUser();
        if (user == null) {
            user = new User();
        }
        user.setUserId(customerId);

        user.setUserName(name);
        user.setLevel(Level.CUSTOMER);
        try {
            AuthorityManager.getInstance().saveUser(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.executeAuthority != null) {
            ExecuteDelegate.getCallback().onSuccess(executeAuthority);
        } else {
            // The flag is reset to false, so it skips opening MainActivity for one login only.
            if (PreferenceStore.getBoolean("isFromMyCenter", false)) {
                PreferenceStore.put("isFromMyCenter", false);
            } else {
                openActivity(MainActivity.class, null);
            }
        }
        ActivityUtils.finishAll();

        //发送登录成功消息
        EventBus.getDefault().post(new LoginSuccessEvent(customerId));
    }


    /**
     * 账号创建一个其他用户
     */
    @ClickTrack(actionId = "157", desc = "唯医联合登录_更换手机号点击")
    @OnClick(R.id.allin_create_other)
    public void createOther() {
        // username and isCreateMobile "2" are always passed. Type 7 adds customerId, type 9 adds
        // the password, and other types send no title.
        Bundle bundle = new Bundle();
        bundle.putString("isCreateMobile", "2");
        bundle.putString("username", username);
        if (7 == loginType) {
            bundle.putInt("title", 7);
            bundle.putString("customerId", customerId);
        } else if (9 == loginType) {
            bundle.putString("password", password);
            bundle.putInt("title", 9);
        }
        if (executeAuthority != null) {
            bundle.putParcelable("excute_authority_v2", executeAuthority);
        }
        openActivity(BindNorsazaActivity.class, bundle);
    }
}
