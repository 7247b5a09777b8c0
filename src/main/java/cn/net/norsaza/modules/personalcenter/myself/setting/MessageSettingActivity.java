/*
 * Lets the user switch comment and like reminders on or off, and shows whether system
 * notifications are allowed for the app. initData reads the user id and the saved flags "isReview"
 * and "isPrefer". loadData turns those flags into toggle positions. Each toggle change sends its
 * new flag through PersonalCenterApi.getCustomerPreferences and saves it locally only when the
 * response reports success. The push label is refreshed whenever the window regains focus, and
 * tapping it opens the app's system settings page.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.commbll.widget.togglebutton.ToggleButton;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

/**
 * 消息推送
 */

public class MessageSettingActivity extends BaseActivity {
    /**
     * Created in initData and shared by both toggle listeners to send preference changes.
     */
    PersonalCenterApi presenter;
    @BindView(R.id.tv_messagepush_toggle)
    TextView tv_messagepush_toggle;//消息推送开关
    @BindView(R.id.rl_discuss)
    RelativeLayout rl_discuss;//评论提醒布局
    @BindView(R.id.tb_discuss)
    ToggleButton tb_discuss;//评论提醒开关
    @BindView(R.id.rl_praise)
    RelativeLayout rl_praise;//点赞提醒布局
    @BindView(R.id.tb_praise)
    ToggleButton tb_praise;//点赞提醒开关
    /**
     * Read once in initData, and sent with every preference request.
     */
    String userId15;
    /**
     * Each flag holds "1" for on, "0" for off, or whatever the preference store returned; loadData
     * shows an empty value as on.
     */
    String reviewFlag = "";
    String preferFlag = "";

    /**
     * 设置布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        presenter = new PersonalCenterApi();
        userId15 = UserControl.getInstance().getUserId();
        reviewFlag = PreferenceStore.getString("isReview");
        preferFlag = PreferenceStore.getString("isPrefer");
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        setTitleText(getString(R.string.setting_message));
        setRightButton(0, 0, false);
        onQuit();
    }

    /**
     * 获得焦点时刷新通知开关状态
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-checking on every focus gain picks up a change the user made in the system settings
        // page opened by setSystemMessagePushNotify, once they come back.
        if (hasFocus) {
            // 判断是否开启通知
            registerEventBus();
        }
    }

    /**
     * Reads whether notifications are enabled for this app and sets the label text to match; it
     * registers no listener.
     */
    private void registerEventBus() {
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (enabled) {
            tv_messagepush_toggle.setText(getString(R.string.message_push_opened));
        } else {
            tv_messagepush_toggle.setText(getString(R.string.message_push_closed));
        }
    }

    /**
     * 评论、点赞提醒开关的监听
     */
    private void onQuit() {
        tb_discuss.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    // reviewFlag changes before the request goes out, while "isReview" is written
                    // only after a successful response, so after a failed request the field and
                    // the stored value differ.
                    reviewFlag = "1";
                } else {
                    reviewFlag = "0";
                }
                presenter.getCustomerPreferences(userId15, reviewFlag, null, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<Object> response) {
                        if (response.getResponseStatus()) {
                            // The value stored is reviewFlag as it stands when the reply arrives,
                            // so toggling twice before the first reply stores the newer value.
                            PreferenceStore.putString("isReview", reviewFlag);
                        }
                    }
                });
            }
        });

        tb_praise.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                if (on) {
                    preferFlag = "1";
                } else {
                    preferFlag = "0";
                }
                // Same pattern as the comment toggle: preferFlag is set first, and "isPrefer" is
                // saved only on a successful response.
                presenter.getCustomerPreferences(userId15, null, preferFlag, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    public void handleResponse(BaseResponse<Object> response) {
                        if (response.getResponseStatus()) {
                            PreferenceStore.putString("isPrefer", preferFlag);
                        }
                    }
                });
            }
        });
    }

    //根据获取到户数据状态 显示开关状态
    @Override
    protected void loadData() {
        // An empty flag or "1" shows on, and any other value shows off. For example, an empty
        // reviewFlag turns the comment toggle on, while a stored "0" turns it off.
        if (TextUtils.isEmpty(reviewFlag) || reviewFlag.equals("1")) {
            tb_discuss.setToggleOn();
        } else {
            tb_discuss.setToggleOff();
        }

        if (TextUtils.isEmpty(preferFlag) || preferFlag.equals("1")) {
            tb_praise.setToggleOn();
        } else {
            tb_praise.setToggleOff();
        }
    }

    @OnClick(R.id.tv_messagepush_toggle)
    public void setSystemMessagePushNotify() {
        Intent intent = new Intent();
        // Starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On API 9 and later, the public details-settings action is used with a package: URI. The
        // branch for API 8 and lower instead names the settings app's details activity by class,
        // so between them every API level is covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }
        this.startActivity(intent);
    }
}
