/*
 * Shows which sign-in channels the current user has bound (WeChat, phone, email and a caos
 * account) and lets them bind, change or unbind each one. On start it fetches the customer's
 * binding info, keeps it in uniteInfo and repaints the rows from the first list entry. Every
 * successful bind or unbind, and every return from a child screen, fetches it again. WeChat
 * binding goes through ShareSDK authorization, whose listener posts the outcome as a Message to
 * handleMessage, which sends the openid and token to the bind call. Server rejections appear in an
 * error panel that onQuit animates away.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.authentication.presenter.ThirdPartyLoginPresenter;
import cn.net.norsaza.modules.entity.UniteInfoList;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daldaro.common.AccountValidator;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户与安全界面
 */

public class AccountSecurityActivity extends BaseActivity implements Handler.Callback {

    /**
     * The server's caos bind flag, copied in initViewData. It stays 0 until the first fetch
     * succeeds, so caosStatus treats the account as unbound until then.
     */
    private int caosFlag = 0;
    /**
     * The current user's id, read once in initData and sent with every fetch, bind and unbind
     * request.
     */
    private String userId5;
    /**
     * The latest binding info. It is null until a fetch succeeds, and while null bindWeixin goes
     * straight to authorization.
     */
    private UniteInfoList uniteInfo;
    /**
     * Used only for the bind-success dialog in onActivityResult.
     */
    private DialogHelper dialogHelper2;
    /**
     * Being static, it is shared by all instances and outlives this activity. onActivityResult
     * reads it for request 1001 and clears it after showing the bind dialog.
     */
    public static boolean needRefresh;
    private PersonalCenterApi repository;
    @BindView(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @BindView(R.id.tv_weixin_account)
    TextView tv_weixin_account;
    @BindView(R.id.tv_weixin_status)
    TextView tv_weixin_status;

    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.tv_phone_account)
    TextView tv_phone_account;
    @BindView(R.id.tv_phone_status)
    TextView tv_phone_status;

    @BindView(R.id.rl_email)
    RelativeLayout rl_email;
    @BindView(R.id.tv_email_account)
    TextView tv_email_account;
    @BindView(R.id.tv_email_status)
    TextView tv_email_status;

    @BindView(R.id.rl_caos)
    RelativeLayout rl_caos;
    @BindView(R.id.tv_caos_account)
    TextView tv_caos_account;
    @BindView(R.id.tv_caos_status)
    TextView tv_caos_status;
    /**
     * The error panel shown when a bind or unbind is rejected. onQuit hides it again when its
     * animation ends.
     */
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    /**
     * Must run before initView, because registerEventBus uses repository and userId5, which are
     * set here.
     */
    @Override
    protected void initData() {
        super.initData();
        dialogHelper2 = new DialogHelper(this);
        repository = new PersonalCenterApi();
        userId5 = UserControl.getInstance().getUserId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.setting_safeaccount));
        setRightButton(0, 0, false);
        // Despite its name, this starts the first fetch of binding info.
        registerEventBus();
    }

    /**
     * 刷新绑定的微信和手机状态和账号信息
     */
    protected void initViewData() {

        // Does nothing until a fetch has filled uniteInfo.
        if (uniteInfo != null) {

            // Only the first entry is read, so an empty list would throw IndexOutOfBoundsException
            // here.
            UniteInfoList.UniteInfo uniteInfo1 = uniteInfo.getData_list().get(0);

            if (uniteInfo1.getUniteFlagWeixin() == 1) {
                tv_weixin_account.setText(getString(R.string.bindyes));
                tv_weixin_status.setText(getString(R.string.unbind));
            } else {
                tv_weixin_account.setText(getString(R.string.not_bind));
                tv_weixin_status.setText(getString(R.string.bind));
            }

            // Unlike the WeChat flag, the phone and email flags are strings compared with "1", so
            // a null flag throws NullPointerException on equals.
            if (uniteInfo1.getUniteFlagMobile().equals("1")) {
                // If the phone is bound but the number is empty, the account text keeps whatever
                // it showed before and only the status label changes.
                if (!TextUtils.isEmpty(uniteInfo1.getMobile())) {
                    String mobile = StringUtils.maskPhone(uniteInfo1.getMobile());
                    tv_phone_account.setText(mobile);
                }
                tv_phone_status.setText(getString(R.string.change));
            } else {
                tv_phone_account.setText(getString(R.string.not_bind));
                tv_phone_status.setText(getString(R.string.bind));
            }

            if (uniteInfo1.getUniteFlagEmail().equals("1")) {
                if (!TextUtils.isEmpty(uniteInfo1.getEmail())) {
                    String email = StringUtils.maskEmail(uniteInfo1.getEmail());
                    tv_email_account.setText(email);
                }
                tv_email_status.setText(getString(R.string.change));
            } else {
                tv_email_account.setText(getString(R.string.not_bind));
                tv_email_status.setText(getString(R.string.bind));
            }

            //caos
            caosFlag = uniteInfo1.getUniteFlagCaos();
            // Either the server flag or a caos name stored on the local user counts as bound. For
            // example, flag 0 with a valid local name still shows the row as bound, while caosFlag
            // stays 0.
            String uniteNameCaos = UserControl.getInstance().getCurrentUser().getUniteNameCaos();
            if (uniteInfo1.getUniteFlagCaos() == 1 || StringUtils.isValid(uniteNameCaos)) {
                // A valid name from the server replaces the local one.
                if (StringUtils.isValid(uniteInfo1.getCaos())) {
                    uniteNameCaos = uniteInfo1.getCaos();
                }
                if (!TextUtils.isEmpty(uniteNameCaos)) {
                    // Names that look like email addresses get email masking, and anything else
                    // gets phone masking.
                    if (AccountValidator.isEmail(uniteNameCaos)) {
                        tv_caos_account.setText(StringUtils.maskEmail(uniteNameCaos));
                    } else {
                        tv_caos_account.setText(StringUtils.maskPhone(uniteNameCaos));
                    }
                } else {
                    tv_caos_account.setText(uniteNameCaos);
                }

                // Hides the action label for a bound caos account.
                tv_caos_status.setVisibility(View.INVISIBLE);
            } else {
                tv_caos_account.setText(getString(R.string.not_bind));
                tv_caos_status.setText(getString(R.string.bind));
            }
        }
    }

    /**
     * 获取绑定状态
     */
    public void registerEventBus() {
        // Without a connection nothing is fetched and no message is shown, so the rows keep their
        // current text.
        if (NetworkUtils.isNetworkConnected(AccountSecurityActivity.this)) {
            showLoading();
            repository.getCustomerInfo(userId5, new com.daldaro.common.retrofithttputil.callback.ResponseCallback<BaseResponse<UniteInfoList>>() {
                @Override
                public void onSuccess(BaseResponse<UniteInfoList> response) {
                    AccountSecurityActivity.this.hideLoading();
                    // A response with a false status hides the spinner but leaves uniteInfo and
                    // the rows unchanged.
                    if (response.getResponseStatus()) {
                        uniteInfo = response.getResponseData();
                        initViewData();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AccountSecurityActivity.this.hideLoading();
                    ToastUtils.showToast(getResources().getString(R.string.internet_error));
                }
            });
        }
    }

    /**
     * 微信绑定点击事件
     */
    @OnClick(R.id.rl_weixin)
    public void bindWeixin() {
        if (!NetworkUtils.isNetworkConnected(AccountSecurityActivity.this)) {
            ToastUtils.showToast(getResources().getString(R.string.internet_error));
            return;
        }
        // Ignores a tap that UIHelper judges too soon after the previous one.
        if (UIHelper.isFastClick()) {
            return;
        }

        // With no binding info yet, the account is treated as unbound and authorization starts.
        if (uniteInfo == null) {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            weixin.setPlatformActionListener(platformListener);
            weixin.authorize();
            return;
        }
        UniteInfoList.UniteInfo uniteInfo1 = uniteInfo.getData_list().get(0);
        // When WeChat is bound, the tap unbinds it at once with no confirmation. Otherwise
        // ShareSDK authorization starts and reports back through platformListener.
        if (uniteInfo1.getUniteFlagWeixin() == 1) {
            setActionBarListeners();
        } else {
            Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
            weixin.setPlatformActionListener(platformListener);
            weixin.authorize();
        }
    }

    /**
     * 解除绑定微信逻辑
     */
    private void setActionBarListeners() {
        repository.unbindWeixin(userId5, new com.daldaro.common.retrofithttputil.callback.ResponseCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // Success reloads the binding info so the row shows the new state. Failure shows
                // the server message in the error panel and starts its exit animation.
                if (response.getResponseStatus()) {
                    ToastUtils.showCustomToast(getResources().getString(R.string.unbind_yes),
                            R.mipmap.upload_success);
                    registerEventBus();
                } else {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(response.getResponseMessage());
                    onQuit();
                }
            }
        });

    }

    /**
     * SDK callbacks come in as messages through UIHandler.sendMessage with this activity as the
     * handler; arg1 carries the result (1 cancel, 2 error, 3 success) that handleMessage switches on.
     */
    private PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Reads unionid, openid and token from the platform's stored auth data. unionid is
            // packed too, but handleMessage passes on only openid and accessToken.
            PlatformDb db = platform.getDb();//获取平台数据DB
            String unionid = db.get("unionid");
            String openid = db.get("openid");
            String access_token = db.getToken();
            Map<String, String> weixinMap = new HashMap<>();
            weixinMap.put("unionid", unionid);
            weixinMap.put("openid", openid);
            weixinMap.put("accessToken", access_token);
            Message msg = new Message();
            msg.arg1 = 3;
            // obj holds the platform name followed by the map, which is the layout case 3 of
            // handleMessage casts back.
            msg.obj = new Object[]{
                    platform.getName(), weixinMap
            };
            UIHandler.sendMessage(msg, AccountSecurityActivity.this);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg = new Message();
            msg.arg1 = 2;
            // The throwable itself is sent so handleMessage can tell failures apart by their class
            // name.
            msg.obj = throwable;
            UIHandler.sendMessage(msg, AccountSecurityActivity.this);
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message msg = new Message();
            msg.arg1 = 1;
            UIHandler.sendMessage(msg, AccountSecurityActivity.this);
        }
    };


    @Override
    public boolean handleMessage(Message msg) {
        // Cases match the arg1 codes set in platformListener, and any other code does nothing.
        switch (msg.arg1) {
            case 1: {
                // 取消
                ToastUtils.showToast(getResources().getString(R.string.auth_cancel));
            }
            break;
            case 2: {
                // 失败
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    ToastUtils.showToast(getResources().getString(R.string.login_no_find_wechat));
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    ToastUtils.showToast(getResources().getString(R.string.weixin_client_not_exist));
                } else {
                    ToastUtils.showToast(getResources().getString(R.string.auth_error));
                }
            }
            break;
            case 3: {
                // 成功
                Object[] objs = (Object[]) msg.obj;
                String platform = (String) objs[0];
                HashMap<String, String> res = (HashMap<String, String>) objs[1];
                // A missing openid or token in the map would throw NullPointerException on
                // toString.
                bindWeixinAccount(res.get("openid").toString(), res.get("accessToken").toString());
            }
            break;
        }
        return false;
    }

    /**
     * 绑定微信方法
     *
     * @param openid
     * @param accessToken
     */
    public void bindWeixinAccount(String openid, String accessToken) {
        // Starts from the shared base params and adds the user id, openid and token as customerId,
        // openid and access_token.
        HashMap<String, Object> map = RequestParams.getBaseParams();
        map.put("customerId", userId5);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        ThirdPartyLoginPresenter weixinPresenter = new ThirdPartyLoginPresenter();
        weixinPresenter.bindWechatLogin(map, new com.daldaro.common.retrofithttputil.callback.ResponseCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                boolean flag = response.getResponseStatus();
                String msg = response.getResponseMessage();
                // Handles the outcome the same way as the unbind call: a reload on success, or the
                // error panel with the server message on failure.
                if (flag) {
                    ToastUtils.showCustomToast(getResources().getString(R.string.bindyes),
                            R.mipmap.upload_success);
                    registerEventBus();
                } else {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(msg);
                    onQuit();
                }
            }
        });
    }


    /**
     * 修改手机或者绑定手机
     */
    @OnClick(R.id.rl_phone)
    public void phoneStatus() {
        // Passes the account text as displayed, so a bound number arrives masked and an unbound
        // one arrives as the not-bound label.
        Bundle bundle = new Bundle();
        bundle.putString("tagFrom", "changePhone");
        bundle.putString("phoneNumber", tv_phone_account.getText().toString());
        openActivityForResult(ChangePhoneOrEmailActivity.class, bundle, 1003);
    }

    /**
     * 修改邮箱或者绑定邮箱
     */
    @OnClick(R.id.rl_email)
    public void emailStatus() {
        Bundle bundle = new Bundle();
        bundle.putString("tagFrom", "changeEmail");
        bundle.putString("account", tv_email_account.getText().toString());
        // After a load, the status label reads change only when the email is bound. A bound email
        // therefore opens ChangeEmailActivity, and an unbound one opens the shared phone/email
        // screen.
        if (tv_email_status.getText().toString().equals(getString(R.string.change))) {
            openActivityForResult(ChangeEmailActivity.class, bundle, 1003);
        } else {
            openActivityForResult(ChangePhoneOrEmailActivity.class, bundle, 1003);
        }
    }

    /**
     * 绑定  caos
     */
    @OnClick(R.id.rl_caos)
    public void caosStatus() {
        // Only flag 0 opens the bind screen; with flag 1 the tap does nothing.
        if (caosFlag == 0) {
            openActivityForResult(BindCaosActivity.class, new Bundle(), 16);
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.rl_changepwd)
    public void changePassword() {
        // onActivityResult reacts to result code 1008 with a password-changed toast, whatever the
        // request code.
        openActivityForResult(ChangePasswordActivity.class, null, 1007);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child screen that returns triggers a fresh fetch, whatever its result.
        registerEventBus();
        // Request 1001 with needRefresh set ends here and skips the result-code checks below.
        if (requestCode == 1001 && needRefresh) {

        } else if (resultCode == 1004) {
            // Result code 1004 shows the bind-success dialog, whose confirm does nothing, and
            // clears needRefresh.
            dialogHelper2.showTitledAlertView(
                    getString(R.string.bind_success),
                    getString(R.string.bind_phone_sucess_title),
                    getString(R.string.known), true, new DialogHelper.ButtonCallback() {
                        @Override
                        public void onConfirm() {

                        }
                    });
            needRefresh = false;
        } else if (resultCode == 1008) {
            ToastUtils.showCustomToast(getResources().getString(R.string.pwd_changed),
                    R.mipmap.upload_success);
        }
    }


    // 登录失败提示框
    public void onQuit() {
        // Plays the error animation on the panel and sets the panel GONE when the animation ends,
        // so it is visible only while the animation runs.
        Animation trans = AnimationUtils.loadAnimation(this,
                R.anim.login_error);
        llLoginFailPrompted.startAnimation(trans);
        trans.setAnimationListener(new Animation.AnimationListener() {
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
