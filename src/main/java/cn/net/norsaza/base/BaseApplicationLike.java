/*
 * Holds the app's startup logic and is driven by the TinkerApplication shell in BaseApplication.
 * onBaseContextAttached installs MultiDex, stores the context in ApplicationHolder and installs
 * Tinker. onCreate then sets up the database, a common-data service, analytics and push, image
 * picking, tracking, API base URLs and patch checks. Some of these steps read state that earlier
 * steps set, so their order matters. Tapping a push notification calls gotoMessage, which goes
 * through a click-tracking aspect via BaseApplicationLikeClosure before it opens MainActivity and
 * then MessageActivity.
 */
package cn.net.norsaza.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.app.ServerConfig;
import cn.net.norsaza.comm.authority.AuthorityConfig;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.ActivityCodeMap;
import cn.net.norsaza.comm.config.AppConfig;
import cn.net.norsaza.comm.db.DbCore;
import cn.net.norsaza.comm.listener.ListenerHub;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.service.InitCommonDataService;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.AuthCallbackRegistry;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.utils.ChannelUtil;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.SslParamsHelper;
import cn.net.norsaza.utils.boxing.BoxingImageLoader;
import cn.net.norsaza.utils.boxing.BoxingUcropController;
import cn.net.norsaza.utils.playrecord.PlayRecordSync;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.aspectlibrary.sync.aspect.BrowseRecordTrackManager;
import com.daldaro.basefeature.ApiUrlConfig;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;
import com.daldaro.common.AppUtil;
import com.daldaro.common.CommonLibrary;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.tinkerlib.PatchUpgrade;
import com.daldaro.tinkerlib.TinkerInitializer;
import com.daldaro.tinkerlib.TinkerLogger;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.mob.MobSDK;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

public class BaseApplicationLike extends DefaultApplicationLike {

    /**
     * Caches gotoMessage's ClickTrack annotation; it is read by reflection on the first click and
     * reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of gotoMessage's execution, built once in ajc$preClinit; every JoinPoint
     * made in gotoMessage starts from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private Context mContext;
    /**
     * Set by initPush and read by initUmengMsgNotification, so initPush must run first.
     */
    private PushAgent mPushAgent;

    private AppDataModel commonDataModel;

    static {
        // Runs before any instance exists, so ajc$tjp_0 is ready before the first notification
        // click.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseApplicationLike.java", BaseApplicationLike.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "gotoMessage", "cn.net.norsaza.base.BaseApplicationLike",
                        "android.content.Context:com.umeng.message.entity.UMessage:java.lang.String:java.lang.String",
                        "context:msg:msgId:custom", "", "void"), 258);
    }

    public BaseApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * install multiDex before install tinker
     * so we don't need to put the tinker lib classes in the main dex
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);

        // Set before onCreate runs, because aspectInit later builds SslParamsHelper from
        // ApplicationHolder.application; if it were set after aspectInit, the helper would get
        // null.
        ApplicationHolder.application = getApplication();

        TinkerInitializer.setTinkerApplicationLike(this);
        TinkerInitializer.prepare();

        TinkerInitializer.setUpgradeRetryEnable(true);
        TinkerInstaller.setLogIml(TinkerLogger.getInstance());
        TinkerLogger.setLevel(0);
        // 安装tinker
        TinkerInitializer.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        com.zhy.autolayout.config.AutoLayoutConifg.getInstance().useDeviceSize();
        DbCore.init(getApplication());
        // startService only queues the service, so its work is not finished when onCreate moves on
        // to the next line.
        getApplication().startService(new Intent(getApplication(), InitCommonDataService.class));
        CommonLibrary.init(getApplication());
        initLog();
        MobSDK.init(getApplication(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        loadingLayout();
        initBoxing();
        // initPush must stay before initUmengMsgNotification, which dereferences mPushAgent;
        // swapping the two calls throws a NullPointerException at startup.
        initPush();
        initUmengMsgNotification();
        initPlayer();
        aspectInit();
        baseFutureInint();

        // onReady posts the saved play records and starts browse-log tracking; onStart does
        // nothing.
        ListenerHub.getInstance(getApplication())
           .addCallback(new ListenerHub.Callback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onReady() {
                    PlayRecordSync.postRecords();
                    BrowseRecordTrackManager.createLogTrack();
                }
            });

        // Two placeholder ids in pairs: the default app icon fills the first two slots and the
        // department circle icon fills the last two, in the order of ImageLoader's parameters.
        ImageLoader.getInstance()
                .setPlaceholders(R.mipmap.norsaza_default_icon , R.mipmap.norsaza_default_icon ,
                        R.mipmap.department_circle_default_icon , R.mipmap.department_circle_default_icon);
        initPatchManager();

        AuthorityConfig.setupAuthority();//设置权限管理的相关内容
    }

    /**
     * 初始化base baseactivity 里面需要用到的回调
     */
    private void baseFutureInint () {

        AuthCallbackRegistry.registerAllCallbacks();
        initLoadingAndRetryOfBaseFeature();

        // The extra URLs are registered under site 0 before setSiteBaseUrls(0) applies that site; all
        // of them come from ServerConfig.
        ApiUrlConfig.setUrlForSiteExtra("AppBaseUrl", 0, ServerConfig.getAndroidApiUrl());
        ApiUrlConfig.setUrlForSiteExtra("AllinCustomerApiBaseUrl", 0, ServerConfig.getCustomerApiUrl());
        ApiUrlConfig.setUrlForSiteExtra("AllinBaseUrl", 0, ServerConfig.getBaseDataApiUrl());
        ApiUrlConfig.setUrlForSiteExtra("AllinPictureApiBaseUrl", 0, ServerConfig.getPictureApiUrl());
        ApiUrlConfig.setUrlForSiteExtra("AuthBaseUrl", 0, ServerConfig.getAuthApiUrl());
        ApiUrlConfig.setUrlForSiteExtra("Medplus01BaseUrl", 0, ServerConfig.getPartnerApiUrl());
        ApiUrlConfig.setSiteBaseUrls(0);
    }

    /**
     * 初始化多媒体插件
     */
    private void initBoxing() {
        // Both picker singletons get their image loader and crop controller here, so this must run
        // before any picker screen opens.
        BoxingImageLoader boxingGlideLoader = new BoxingImageLoader();
        BoxingMediaLoader.getInstance().init(boxingGlideLoader);
        BoxingCrop.getInstance().init(new BoxingUcropController());
    }

    /**
     * 初始化base的加载、重试、空布局
     */
    private void initLoadingAndRetryOfBaseFeature() {
        // The same three layouts are given to LoadingHelper in loadingLayout; the two managers are
        // set separately, so a layout change has to be made in both places.
        LoadAndRetryManager.retryLayout = R.layout.base_retry;
        LoadAndRetryManager.loadingLayout = R.layout.base_loading;
        LoadAndRetryManager.emptyLayout = R.layout.base_empty;
    }

    //播放器设置
    private void initPlayer() {
        // Runs on every launch, so the flag is true at each start whatever value was stored
        // before.
        PreferenceStore.put("ALLOW_WIFI_PLAY_FIRST", true);
    }

    private void initUmengMsgNotification() {
        // A custom-action click passes the message id and the custom payload on to gotoMessage.
        UmengNotificationClickHandler umengNotificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                gotoMessage(context, uMessage,
                        uMessage.message_id, uMessage.custom);
            }
        };
        mPushAgent.setNotificationClickHandler(umengNotificationClickHandler);
    }

    // 经点击埋点切面处理后，再执行 gotoMessage_aroundBody0
    @ClickTrack
    private void gotoMessage(Context context, UMessage uMessage,
                             @ParamTrack(tagName = "actionRefId") String msgId, @ParamTrack(tagName = "params") String custom) {
        try {
            // Builds this call's JoinPoint from the static part and the four actual arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{context, uMessage, msgId, custom});
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            // The order here is the order BaseApplicationLikeClosure.run reads back; changing
            // gotoMessage's parameters needs matching changes there, in ajc$preClinit and in the
            // getDeclaredMethod lookup below.
            Object[] args = {this, context, uMessage, msgId, custom, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new BaseApplicationLikeClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // Only the first call pays for the reflective lookup; later calls take the cached
            // value from ajc$anno$0.
            if (annotation == null) {
                annotation = BaseApplicationLike.class
                        .getDeclaredMethod("gotoMessage", Context.class, UMessage.class, String.class, String.class)
                        .getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            // The aspect receives the proceeding join point and the annotation;
            // gotoMessage_aroundBody0 runs only if the aspect proceeds through the closure.
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow$ instead of
            // being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    static final void gotoMessage_aroundBody0(BaseApplicationLike like, Context context, UMessage uMessage,
                                              String msgId, String custom, JoinPoint joinPoint) {
        // Both activities are started from the application context, which is why each intent needs
        // FLAG_ACTIVITY_NEW_TASK; MainActivity is started before MessageActivity.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        like.getApplication().startActivity(intent);
        Intent messageIntent = new Intent(context, MessageActivity.class);
        messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // MessageActivity must read the id under this same key, messageId.
        messageIntent.putExtra("messageId", msgId);
        like.getApplication().startActivity(messageIntent);
    }

    private void initPush() {
        // The channel comes from the manifest meta-data key tencent; initPatchManager reads the
        // same key through ChannelUtil.
        String channel = AppUtil.getAppMetaData(getApplication(), "tencent");
        UMConfigure.init(getApplication(), ServerConfig.getAppId(), channel, UMConfigure.DEVICE_TYPE_PHONE,
                ServerConfig.getAppSecret());
        MobclickAgent.setScenarioType(getApplication(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        // If initPush runs again, the existing agent is reused.
        if (mPushAgent == null) {
            mPushAgent = PushAgent.getInstance(getApplication());
        }
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                Log.d("umeng_push", "umeng_push_deviceToken---" + deviceToken);
                // The device token is kept under deviceToken; on failure nothing is written, so
                // any earlier stored token stays in place.
                PreferenceStore.put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    private void loadingLayout() {
        LoadingHelper.retryLayoutId = R.layout.base_retry;
        LoadingHelper.loadingLayoutId = R.layout.base_loading;
        LoadingHelper.emptyLayoutId = R.layout.base_empty;
    }

    private void initLog() {
        Logger.setEnabled(false);
    }

    private void aspectInit() {
        // This is a plain string join, so getAndroidApiUrl must end with a slash or the path runs
        // into its last segment.
        String url = ServerConfig.getAndroidApiUrl() + "log/norsaza/track/create";
        AspectLibApp.init(getApplication(), 15, AppConfig.selectedId, url, "retrofit");
        AspectLibApp.setIsDebug(false);
        AspectLibApp.setTokenKey("123");
        AspectLibApp.setPage(ActivityCodeMap.getActivityCodes());
        //设备id
        AspectLibApp.setDeviceToken(DeviceUtil.getDeviceId2());
        //同步时间
        AspectLibApp.setAuthoritySyncPeriod(0);
        AspectLibApp.setSslParams(new SslParamsHelper(ApplicationHolder.application)
                .build());
        AspectLibApp.setMaxPostLogCount(200);
        AspectLibApp.setLogTrackPostType("version_0");
    }

    /**
     * 热修复需要的信息
     * url : 补丁地址
     * appId : 应用Id
     * appKey : 应用Key
     * channel : 渠道
     * userId : 用户id
     */
    private void initPatchManager() {
        if ("release".equals("release")) {
            String userId = UserControl.getInstance().getUserId();
            // Concatenating with an empty string turns a null user id into the text null, so
            // PatchUpgrade always receives a non-null string.
            PatchUpgrade.init(getApplication(), ServerConfig.getHotfixUrl(),
                    ServerConfig.getHotfixAppId(), ServerConfig.getHotfixAppKey(),
                    ChannelUtil.getChannel(getApplication(), "tencent"), "" + userId);
            PatchUpgrade.checkResult();
        }
    }

    /**
     * The generic checked type T lets any Throwable be thrown without wrapping under Java's
     * checked-exception rules; the method never returns, and callers write throw rethrow$(...) to
     * end the branch.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
