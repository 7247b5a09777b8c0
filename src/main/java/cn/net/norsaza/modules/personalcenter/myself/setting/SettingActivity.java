/*
 * Runs the settings screen. It shows and saves text size, mobile-data download and playback, and
 * video definition, and it can clear the app cache and downloaded videos, open sub-screens, and
 * log out. Each preference is kept in two places: PreferenceStore, read again whenever the screen
 * is built, and the static AppConfig2 fields that other code reads while the app runs. The logout
 * and back actions do not run directly: each builds an AspectJ join point, wraps it with its
 * invoker, and hands it to AbsoluteAspect.checkClick along with the method's ClickTrack
 * annotation.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig2;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.db.dao.DownloadInfoDao;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.commbll.widget.togglebutton.ToggleButton;
import cn.net.norsaza.modules.classfy.event.LoginOutEvent;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;
import cn.net.norsaza.modules.personalcenter.myself.setting.logout.LogoutDialog;
import cn.net.norsaza.utils.CacheUtil;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.UserService;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * Built once by the static initializer and reused on every call to logout and onBackPressed,
     * so each call does not rebuild the signature.
     */
    private static JoinPoint.StaticPart logoutPointcut;
    private static JoinPoint.StaticPart backPointcut;
    /**
     * The ClickTrack annotations are looked up by reflection on first use and cached here. Two
     * threads racing only repeat the same lookup, which yields the same annotation.
     */
    private static Annotation logoutAnnotation;
    private static Annotation backAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * Describes the public, no-argument void methods logout and onBackPressed of this class as
     * method-execution join points.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        logoutPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "logout", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity", "", "", "", "void"), 274);
        backPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity", "", "", "", "void"), 540);
    }

    @BindView(R.id.rl_safeaccount)
    RelativeLayout rl_safeaccount;

    @BindView(R.id.tv_safeaccount_level)
    TextView tv_safeaccount_level;

    @BindView(R.id.rl_messagesetting)
    RelativeLayout rl_messagesetting;

    @BindView(R.id.rl_textsize)
    RelativeLayout rl_textsize;

    @BindView(R.id.tv_textsize)
    TextView tv_textsize;

    @BindView(R.id.tb_iswifi_download)
    ToggleButton tb_iswifi_download;

    @BindView(R.id.tb_iswifi_video)
    ToggleButton tb_iswifi_video;

    @BindView(R.id.tv_cachesize)
    TextView tv_cachesize;

    @BindView(R.id.tv_videosize)
    TextView tv_videosize;

    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    @BindView(R.id.rl_down_definition)
    RelativeLayout rl_down_definition;

    @BindView(R.id.rl_iswifi_download)
    RelativeLayout rl_iswifi_download;

    @BindView(R.id.rl_iswifi_video)
    RelativeLayout rl_iswifi_video;

    @BindView(R.id.rl_clearcache)
    RelativeLayout rl_clearcache;

    @BindView(R.id.rl_clearvideo)
    RelativeLayout rl_clearvideo;

    @BindView(R.id.iv_loadingdialog)
    ImageView iv_loadingdialog;

    @BindView(R.id.tv_high_definition)
    TextView tv_high_definition;

    @BindView(R.id.tv_standard_definition)
    TextView tv_standard_definition;

    /**
     * Created in loadData. The mobile-data tips and the clear-video prompt all use it, so loadData
     * must have run before any of them can open.
     */
    private DialogHelper confirmDialog;

    /**
     * Holds the readable text-size level shown in tv_textsize. It is set from preferences on start
     * and replaced by the result of the text-size screen.
     */
    private String textSizeLabel;
    private LogoutDialog logoutDialog;
    private DownloadInfoService downloadInfoService;
    /**
     * Read from UserControl in loadData and reused later as the account id in the logout history
     * request.
     */
    private String userId;
    private PersonalCenterApi accountModel;
    /**
     * A second DialogHelper, kept apart from confirmDialog and used only by the clear-cache
     * prompt.
     */
    private DialogHelper clearCacheDialog;


    @Override
    protected void initData() {
        super.initData();
        accountModel = new PersonalCenterApi();
        // loadData and the clear-video confirmation both query this service, so it must be set
        // before either runs.
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        clearCacheDialog = new DialogHelper(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.setting));
        setRightButton(0, 0, false);
        // The account security, message settings and logout rows only make sense for a signed-in
        // user, so they are hidden entirely (GONE, not just invisible) when offline.
        if (UserControl.getInstance().isOnline()) {
            rl_safeaccount.setVisibility(View.VISIBLE);
            rl_messagesetting.setVisibility(View.VISIBLE);
            rl_logout.setVisibility(View.VISIBLE);
        } else {
            rl_safeaccount.setVisibility(View.GONE);
            rl_messagesetting.setVisibility(View.GONE);
            rl_logout.setVisibility(View.GONE);
        }
        // Copies the stored flags into the global config first, so the rest of the app sees the
        // saved values even before any toggle is touched.
        AppConfig2.allowMobileDownload = PreferenceStore.readBoolean("WIFI_DOWN");
        AppConfig2.wifiPlayOnly = PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true);
        setActionBarListeners();
        onQuit();
        registerEventBus();
    }

    private void setActionBarListeners() {
        // Starts with the second level, so a missing or unknown stored key shows the second level.
        // For example, an empty preference matches none of the four keys below and keeps that
        // default.
        textSizeLabel = getResources().getString(R.string.level_second);
        String textSize = PreferenceStore.getString("KEY_SELECT_TEXTSIZE");
        if ("SELECT_TEXTSIZE_XIAO".equals(textSize)) {
            textSizeLabel = getResources().getString(R.string.level_small);
        } else if ("SELECT_TEXTSIZE_ZHONG".equals(textSize)) {
            textSizeLabel = getResources().getString(R.string.level_second);
        } else if ("SELECT_TEXTSIZE_DA".equals(textSize))
            textSizeLabel = getResources().getString(R.string.level_big);
        else if ("SELECT_TEXTSIZE_CHAODA".equals(textSize))
            textSizeLabel = getResources().getString(R.string.level_superbig);
        tv_textsize.setText(textSizeLabel);
    }

    @Override
    protected void loadData() {
        confirmDialog = new DialogHelper(this);
        userId = UserControl.getInstance().getUserId();
        // The cache label comes straight from CacheUtil. The video label is the sum of the
        // DownloadSize column over this user's rows in tb_download_info, turned into readable
        // units by Formatter.formatFileSize.
        tv_cachesize.setText(CacheUtil.getCacheSize(this));
        long downloadSize = downloadInfoService.selectFormSum("tb_download_info", DownloadInfoDao.Properties.DownloadSize.columnName, userId, null);
        tv_videosize.setText(Formatter.formatFileSize(this, downloadSize));
    }

    public void registerEventBus() {
        // Despite its name, this only wires the two toggles and sets their starting positions. An
        // ON toggle asks for confirmation, while an OFF toggle takes effect at once.
        tb_iswifi_video.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                onPlayWifiToggled(on);
            }
        });
        tb_iswifi_download.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggleChanged(boolean on) {
                onDownloadWifiToggled(on);
            }
        });
        // The two toggles read their keys in opposite ways. For downloads, ON means WIFI_DOWN is
        // true (mobile data allowed). For playback, ON means WIFI_PLAY_ONLY is false, which
        // defaults to true and so to OFF.
        if (PreferenceStore.getBoolean("WIFI_DOWN", false)) {
            tb_iswifi_download.setToggleOn();
        } else {
            tb_iswifi_download.setToggleOff();
        }
        if (PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true)) {
            tb_iswifi_video.setToggleOff();
        } else {
            tb_iswifi_video.setToggleOn();
        }
    }


    public void onQuit() {
        // Restores the definition choice from STANDARD_DEFINTION. It defaults to false, which
        // means high definition, and the chosen option is drawn in orange while the other is gray.
        if (!PreferenceStore.getBoolean("STANDARD_DEFINTION", false)) {
            AppConfig2.highDefinition = true;
            tv_high_definition.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
            tv_standard_definition.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        } else {
            AppConfig2.highDefinition = false;
            tv_high_definition.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
            tv_standard_definition.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
        }
    }

    /**
     * Turning downloads over mobile data on only opens a confirm dialog, which decides the value.
     * Turning it off saves false at once with no prompt.
     */
    private void onDownloadWifiToggled(boolean on) {
        if (on) {
            showMobileDataDownloadTip();
        } else {
            AppConfig2.allowMobileDownload = false;
            PreferenceStore.put("WIFI_DOWN", false);
        }
    }

    /**
     * Mirrors onDownloadWifiToggled with the opposite stored meaning: turning the toggle off
     * stores WIFI_PLAY_ONLY as true.
     */
    private void onPlayWifiToggled(boolean on) {
        if (on) {
            showMobileDataPlayTip();
        } else {
            AppConfig2.wifiPlayOnly = true;
            PreferenceStore.put("WIFI_PLAY_ONLY", true);
        }
    }

    @OnClick(R.id.rl_safeaccount)
    public void safeaccount() {
        openActivity(AccountSecurityActivity.class, null);
    }

    @OnClick(R.id.rl_messagesetting)
    public void messagesetting() {
        openActivity(MessageSettingActivity.class, null);
    }

    @OnClick(R.id.rl_textsize)
    public void textsize() {
        // Request code 1. onActivityResult does not check the code; it takes any RESULT_OK that
        // has data as a new text-size label.
        openActivityForResult(SettingTextSizeActivity.class, null, 1);
    }

    @OnClick(R.id.rl_clearcache)
    public void clearcache() {
        showClearCacheDialog();
    }

    @OnClick(R.id.rl_clearvideo)
    public void clearvideo() {
        showClearVideoDialog();
    }

    /**
     * Updates the colors, the global flag and the stored key together, so the screen, the running
     * app and the next launch agree. STANDARD_DEFINTION false means high definition.
     */
    @OnClick(R.id.rl_high_definition)
    public void onClickHighDefinition() {
        tv_high_definition.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
        tv_standard_definition.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        AppConfig2.highDefinition = true;
        PreferenceStore.put("STANDARD_DEFINTION", false);
    }

    @OnClick(R.id.rl_standard_definition)
    public void onClickStandardDefinition() {
        tv_high_definition.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
        tv_standard_definition.setTextColor(ContextCompat.getColor(this, R.color.color_orange));
        AppConfig2.highDefinition = false;
        PreferenceStore.put("STANDARD_DEFINTION", true);
    }

    @OnClick(R.id.rl_feedback)
    public void goFeedback() {
        openActivity(HelpAndFeedBackActivity.class, null);
    }

    @OnClick(R.id.rl_aboutus)
    public void goAboutUs() {
        openActivity(AboutUsActivity.class, null);
    }


    /**
     * Used by the logout dialog. Only the btn_logout button starts the logout steps, but any
     * click, including cancel, dismisses the dialog.
     */
    private View.OnClickListener logoutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_logout:
                    initGestureDetector();
                    break;
            }
            logoutDialog.dismiss();
        }
    };

    /**
     * Does not open the dialog itself. It builds a join point for this call, wraps it with
     * SettingActivityFirstInvoker together with this activity, and lets AbsoluteAspect.checkClick
     * handle it with the ClickTrack data.
     */
    @ClickTrack(actionId = "180", desc = "设置页-退出登录")
    @OnClick(R.id.rl_logout)
    public void logout() {
        try {
            JoinPoint joinPoint = Factory.makeJP(logoutPointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new SettingActivityFirstInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = logoutAnnotation;
            // Reflection finds the annotation on the no-argument logout method only on the first
            // call; later calls use the cached value.
            if (annotation == null) {
                annotation = SettingActivity.class.getDeclaredMethod("logout").getAnnotation(ClickTrack.class);
                logoutAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, is rethrown unchanged and unwrapped,
            // even though this method declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // 处理内存泄露
    private static class WeakActivityHandler extends Handler {
        /**
         * The handler holds the activity only weakly, so a clear-cache message that arrives after
         * the activity is collected is dropped instead of touching a dead screen.
         */
        private WeakReference<SettingActivity> activityRef;

        public WeakActivityHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SettingActivity activity = activityRef.get();
            // Only a message whose what is 1 counts as a successful clear: it shows the success
            // toast and resets the cache label to 0MB. Other codes are ignored.
            if (activity != null && msg.what == 1) {
                ToastUtils.showToast("清理成功");
                activity.tv_cachesize.setText(String.valueOf("0MB"));
            }
        }
    }

    /**
     * Passed to CacheUtil.clearCacheAsync, which posts messages to it that WeakActivityHandler
     * handles.
     */
    private Handler cacheHandler = new WeakActivityHandler(this);

    /**
     * Creates the logout dialog the first time only, with logoutClickListener wired to its
     * buttons; later calls reuse and show the same instance. The join point argument is not read.
     */
    static final void showLogoutDialog(SettingActivity activity, JoinPoint joinPoint) {
        if (activity.logoutDialog == null) {
            activity.logoutDialog = new LogoutDialog(activity, R.style.Dialog, activity.getResources()
                    .getString(R.string.logout_tip), activity.getResources().getString(R.string.logout),
                    activity.getResources().getString(R.string.cancel), activity.logoutClickListener);
            activity.logoutDialog.show();
        } else {
            activity.logoutDialog.show();
        }
    }

    private void initGestureDetector() {
        // Despite its name, this carries out logout: it clears the stored account keys, resets the
        // flags for the next sign-in, opens the login screen, logs out through UserService, and
        // requests the customer history.
        PreferenceStore.remove("customerId");
        PreferenceStore.remove("allmdusername");

        PreferenceStore.remove("password");
        PreferenceStore.remove("user");
        PreferenceStore.remove("userName");
        PreferenceStore.remove("approvestate");
        PreferenceStore.remove("perfectInforState");
        // Removing WIFI_DOWN means the next read of this key in registerEventBus uses its default
        // of false, so downloads over mobile data reset to off after logout.
        PreferenceStore.remove("WIFI_DOWN");
        PreferenceStore.remove("has_auth");
        PreferenceStore.remove("needMySelfFragmentRefresh");
        PreferenceStore.remove("isJumpToUploadHeadPortrait");
        PreferenceStore.remove("uploadHeadPortrait");
        PreferenceStore.remove("isShowEditMyPersonalInfo");
        PreferenceStore.remove("auth_from_register");
        // These keys are written instead of removed, so the next sign-in starts with known values,
        // such as a forced refresh of the personal center and the head-portrait prompts turned
        // back on.
        PreferenceStore.put("isFromMyCenter", false);
        PreferenceStore.put("needMySelfFragmentRefresh", true);
        PreferenceStore.put("isAllinFirstLogin", false);
        PreferenceStore.put("createMessagePushSuccess", false);
        PreferenceStore.put("isPromptToUploadHeadPortrait", true);
        PreferenceStore.put("isJumpToUploadHeadPortrait", true);
        // Navigation starts before the logout and network calls. The history request still uses
        // userId, which was captured in loadData before the stored keys were cleared.
        ActivityNavigator.startLoginMain(SettingActivity.this, null, 0, false);
        UserService userService = new UserService();
        userService.logout();
        // A LoginOutEvent(true) is posted to the EventBus only if the request succeeds; this
        // callback leaves failures unhandled.
        accountModel.getCustomerHistory(userId, new HttpCallback() {
            @Override
            public void onSuccess(Object datas) {
                EventBus.getDefault().post(new LoginOutEvent(true));
            }
        });
        afterLogout();
    }

    private void afterLogout() {
    }

    private void showMobileDataDownloadTip() {
        // The toggle is already ON when this opens. Confirm makes that stick by saving true and
        // setting the global, and cancel moves it back OFF and saves false, so the stored value
        // always matches what the user picked.
        confirmDialog.showAlertWithCancelAlt(getString(R.string.mobiledata_download_tip),
                getString(R.string.open_mobiledata),
                getString(R.string.cancel), false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        AppConfig2.allowMobileDownload = true;
                        PreferenceStore.put("WIFI_DOWN", true);
                        tb_iswifi_download.setToggleOn();
                    }

                    @Override
                    public void onCancel() {
                        AppConfig2.allowMobileDownload = false;
                        PreferenceStore.put("WIFI_DOWN", false);
                        tb_iswifi_download.setToggleOff();

                    }
                });
    }

    private void showMobileDataPlayTip() {
        // Confirm saves WIFI_PLAY_ONLY as false, allowing playback over mobile data. Cancel saves
        // true and moves the toggle back OFF.
        confirmDialog.showAlertWithCancelAlt(getString(R.string.mobiledata_play_tip),
                getString(R.string.open_mobiledata),
                getString(R.string.cancel), false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        AppConfig2.wifiPlayOnly = false;
                        PreferenceStore.put("WIFI_PLAY_ONLY", false);
                        tb_iswifi_video.setToggleOn();
                    }

                    @Override
                    public void onCancel() {
                        AppConfig2.wifiPlayOnly = true;
                        PreferenceStore.put("WIFI_PLAY_ONLY", true);
                        tb_iswifi_video.setToggleOff();
                    }
                });
    }

    private void showClearCacheDialog() {
        // The cancel and confirm labels are passed in the opposite order from the other dialogs,
        // and cancel does nothing.
        clearCacheDialog.showAlertWithCancel(getString(R.string.clearcache_tip_title),
                getString(R.string.clearache_tip_msg),
                getString(R.string.cancel),
                getString(R.string.setting_clearcache),
                false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // The spinner is shown and hidden on either side of clearCacheAsync. The
                        // cache label changes only later, when cacheHandler gets the success
                        // message.
                        showClearingLoading();
                        CacheUtil.clearCacheAsync(SettingActivity.this, cacheHandler);
                        hideClearingLoading();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void showClearVideoDialog() {
        // Confirming clears every download record, not only those of the current user. For each
        // record it deletes the database row by video file id, deletes the saved file or folder,
        // and removes the download task with the same id.
        confirmDialog.showAlertWithCancelAlt(getString(R.string.clearvideo_tip_msg),
                getString(R.string.setting_clearcache), getString(R.string.cancel),
                true, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        showClearingLoading();
                        List<DownloadInfo> downlaodInfoList = downloadInfoService.selectDownloadInfoAll();
                        // If the list is empty, the loop does nothing, yet the label still resets
                        // to 0MB and the success toast is shown.
                        for (DownloadInfo downloadInfo : downlaodInfoList) {
                            downloadInfoService.delDownloadInfoByFileId(downloadInfo.getVideoFileId());

                            // 删除视频缓存
                            new FileUtil();
                            FileUtil.deleteRecursively(new File(downloadInfo.getVideoSaveUrl()));
                            downloadManager.removeTask(downloadManager.getTask(downloadInfo.getVideoFileId()));
                        }
                        hideClearingLoading();
                        // The label is set to a fixed string here instead of being summed again
                        // from the database.
                        tv_videosize.setText("0MB");
                        ToastUtils.showToast("清理成功");
                    }
                });
    }

    /**
     * The spinner and the video-size label share the same spot, so the label is hidden while the
     * rotate animation runs.
     */
    private void showClearingLoading() {
        iv_loadingdialog.setVisibility(View.VISIBLE);
        tv_videosize.setVisibility(View.GONE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        iv_loadingdialog.startAnimation(operatingAnim);
    }

    /**
     * The animation must be cleared before the view is hidden, or the rotation would keep running
     * on the hidden view.
     */
    private void hideClearingLoading() {
        iv_loadingdialog.clearAnimation();
        iv_loadingdialog.setVisibility(View.GONE);
        tv_videosize.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a result without data keeps the current label. A missing
        // SELECT_TEXTSIZE extra yields null, which the TextView shows as empty.
        if (RESULT_OK == resultCode && null != data) {
            textSizeLabel = data.getStringExtra("SELECT_TEXTSIZE");
            tv_textsize.setText(textSizeLabel);
        }
    }

    @Override
    @ClickTrack(actionId = "181", desc = "设置页-返回")
    public void onBackPressed() {
        try {
            JoinPoint joinPoint = Factory.makeJP(backPointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new SettingActivitySecondInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = backAnnotation;
            if (annotation == null) {
                annotation = SettingActivity.class.getDeclaredMethod("onBackPressed").getAnnotation(ClickTrack.class);
                backAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static entry point that takes the activity and a join point and finishes the back action.
     * The join point is not used.
     */
    static final void callSuperOnBackPressed(SettingActivity activity, JoinPoint joinPoint) {
        activity.superOnBackPressed();
    }

    /**
     * Static code cannot call super, so this instance method exposes the base class's
     * onBackPressed to callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
