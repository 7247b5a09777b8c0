/*
 * Drives the course detail screen: it plays one course video and keeps the tabs, question sheets,
 * collection, join, share and download controls in step with it. loadData asks for the play record
 * first and requests course detail only from that call's completion or error callbacks, so resume
 * and max-watched times are known before initNodes marks the directory nodes and initPlayer starts
 * playback. While playing, onPlayProgress raises the max-watched second, applies the three-minute
 * limit and opens a quiz or the after-class sheet when a node's second is reached. Progress is
 * saved locally on a 300-second Timer, on pause and on completion, and uploaded on pause, on
 * completion and when switching course. Tracked clicks wrap their work in an AspectJ
 * ProceedingJoinPoint handed to AbsoluteAspect.checkClick, and the static advise methods hold the
 * matching action bodies.
 */
package cn.net.norsaza.modules.classfy.activity;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.db.entity.CourseDetialInfo;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.entity.PlayRecord;
import cn.net.norsaza.comm.db.service.CourseDetialInfoService;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.db.service.PlayRecordService;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.entity.BaseResponseObject;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.service.VideoDecodeService;
import cn.net.norsaza.comm.widget.ShareDialogView;
import cn.net.norsaza.commbll.widget.AutoSlidingTabLayout;
import cn.net.norsaza.commbll.widget.media.MDPlayer;
import cn.net.norsaza.commbll.widget.media.SmallVideoTouch;
import cn.net.norsaza.commbll.widget.media.VideoSource;
import cn.net.norsaza.modules.classfy.ThreeColumnSpaceDecoration;
import cn.net.norsaza.modules.classfy.adpater.QuestionAfterAdapter;
import cn.net.norsaza.modules.classfy.adpater.OptionAdapter;
import cn.net.norsaza.modules.classfy.adpater.TopicTiganAdapter;
import cn.net.norsaza.modules.classfy.event.ChangePlayStatusEvent;
import cn.net.norsaza.modules.classfy.event.CourseNodeTime;
import cn.net.norsaza.modules.classfy.event.UpdatePlayTime;
import cn.net.norsaza.modules.classfy.fragment.DirectoryFragment;
import cn.net.norsaza.modules.classfy.fragment.DiscussFragment;
import cn.net.norsaza.modules.classfy.fragment.IntroductionFrament;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.CourseNodeListBean;
import cn.net.norsaza.modules.entity.DataListBean;
import cn.net.norsaza.modules.entity.DepartmentDirListBean;
import cn.net.norsaza.modules.entity.ExercisesCollectionBean;
import cn.net.norsaza.modules.entity.ExercisesListBean;
import cn.net.norsaza.modules.entity.KnowledgeBean;
import cn.net.norsaza.modules.entity.OptionBean;
import cn.net.norsaza.modules.entity.PlayRecordData;
import cn.net.norsaza.modules.entity.QuestionAfterBean;
import cn.net.norsaza.modules.entity.RecommendCourseBean;
import cn.net.norsaza.modules.entity.SeriesJoinBean;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.TopicListDataBean;
import cn.net.norsaza.modules.entity.VideoPlayBean;
import cn.net.norsaza.modules.entity.rep.CourseListData;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.DownloadCleaner;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.Md5Util;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.record.PlayLengthRecorder;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractCallback;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.netchangereceiver.NetChangeManager;
import com.daldaro.netchangereceiver.NetChangeReceiver;
import com.daldaro.netchangereceiver.network.NetChangeListener;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.prefs.PreferenceStore;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ------------------------------------------- 课程详细页面 -------------------------------------------
 */
public class ClassTerminalActivity extends BaseActivity implements ValueCallback, MDPlayer.OnClickScreenListener,
        DirectoryFragment.OnCourseClickListener, DiscussFragment.ScrollListener, InteractCallback {
    /**
     * Each Annotation/StaticPart pair belongs to one tracked method: the StaticPart with suffix n
     * is built in ajc$preClinit for that method's signature, and the Annotation with the same
     * suffix caches the ClickTrack looked up by reflection on that method's first call, so later
     * calls skip the reflective lookup.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$3;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static Annotation ajc$anno$4;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static Annotation ajc$anno$5;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Runs ajc$preClinit once at class initialisation, so every StaticPart is set before any
        // tracked method passes it to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Builds one "method-execution" StaticPart per tracked method from its name, declaring class,
     * parameter types and names and return type. The modifier string and trailing integer are
     * passed to the Factory exactly as written.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ClassTerminalActivity.java", ClassTerminalActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "afterQuestionCloseButton", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "", "", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doThreeLimitAuth", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "", "", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shareCourseInfo", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "", "", "", "void"), 102);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doClassDisscussAuth", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "java.lang.String:int", "questionName:mode", "", "void"), 103);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "doCollectAuth", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "", "", "", "void"), 104);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showDownloadView", "cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity", "", "", "", "void"), 105);
    }


    /**
     * Static, so every instance of this activity shares it; startRecordTimer always cancels
     * whatever timer is current before it creates a new one, and stopRecordTimer cancels it from
     * onDestroy and studyNextCourse.
     */
    private static Timer timer;
    private static final Integer defaultTabIndex = 51;

    //课后题关闭/全屏返回
    private ImageView ivAnswerClose;
    private ImageView ivFullBack;
    //随堂测试全屏返回
    private ImageView ivFullQuizzesBack;

    //解密后的视频存储地址
    private String downloadDir;
    private String seriesId; //系列课程id
    private String videoId; //课程录制id

    private int titleBarHeight;
    private int videoScreenHeight;
    private int screenHeight;
    private int screenWidth;
    /**
     * maxPlayTime is the furthest second reached: from the server record, raised by a larger local
     * record, by progress ticks and by allowed seeks. uploadMaxPlayTime is the value written to
     * local and server records and the limit isSeekLimited checks forward seeks against.
     */
    private int maxPlayTime;
    private int uploadMaxPlayTime;
    /**
     * Resume point in seconds; each call to player.play multiplies it by 1000, e.g. 150 becomes a
     * start position of 150000.
     */
    private int newPlayTime;
    /**
     * Last scroll distance reported by the discuss tab; onScrollStateChanged shrinks the video to
     * the floating window when it is at least 20.
     */
    private int slideDistance;
    //视频播放状态信息，弹窗停止播放时记录
    private int playStatus;

    /**
     * Set only by loadLocalCourse; initPlayer then plays the local file at once instead of going
     * through startPlay's network prompts.
     */
    private boolean isCourseLoaded;
    /**
     * Set true when completion opens the after-class sheet, so closeQuestionView does not restart
     * the finished video; togglePlay, closeQuestionView and onCourseClick clear it.
     */
    private boolean hasStartedPlayback;
    /**
     * Read once in initData from NetworkUtils.isNetworkAvailable; handleWifiConnected reloads page
     * data only while it is false.
     */
    private boolean isWifiConnected;
    /**
     * Set when the user picks "wait" in startPlay's mobile-network dialogs; handleWifiConnected
     * then plays from newPlayTime and clears it.
     */
    private boolean pendingPlayOnWifi;
    /**
     * Set when the user picks "wait" in handleMobileNetwork's dialogs; handleWifiConnected then
     * resumes if the player is stopped.
     */
    private boolean wifiPromptDismissed;
    /**
     * True from onSeekStart until a scroll stops with distance 0; while true, stopped scrolls
     * neither shrink nor restore the video.
     */
    private boolean isSeeking;

    private DialogHelper tipDialog;
    private PlayRecordService playRecordService;
    private PlayRecordTimerTask playRecordTimerTask;
    private CourseDetialInfoService courseDetailService2;
    private DownloadInfoService downloadInfoService2;
    private VideoDecodeService videoDecodeService;
    private DownloadInfo downloadInfo;
    private MsgReceiver msgReceiver;

    /**
     * Latest and best server play records from initPlayRecord; savePlayTimeLength returns early
     * while maxVideoPlay is null.
     */
    private VideoPlayBean maxVideoPlay;
    private VideoPlayBean newVideoPlay;

    //主线程
    private Handler mainHandler;
    //分享弹出框
    private ShareDialogView shareDialog;
    private int accelerometerRotation;
    //当前播放进度时间
    private int playPosition;
    private SystemBarTintManager statusBarTint;
    //用于记录解决重复打点
    private boolean isNewSecond;
    /**
     * Position in milliseconds recorded when the user seeks backwards; isSeekLimited lets a later
     * forward seek go up to it even past uploadMaxPlayTime.
     */
    private int forwardPosition;

    /**
     * True once the video has been finished at any time (server max record isFinish 1, local flag
     * or completion here); initNodes then marks every node finished.
     */
    private boolean isFirstLook;
    /**
     * Set by the completion runnable; stored as isPlayOver and sent as isFinish, and while true
     * onPause skips the upload that completion already made.
     */
    private boolean isPlayOver;
    /**
     * Guard so the three-minute limit fires once; cleared by loadData, playMoreThree and
     * adviseOnStart so it can fire again.
     */
    private boolean isThreeLimitTipShown;

    //课程简介fragment
    private IntroductionFrament introductionFragment;
    //目录
    private DirectoryFragment directoryFragment;
    //讨论
    private DiscussFragment discussFragment;

    private MDPlayer player;
    private String videoUrl; //视频播放地址

    private ClassfyTopicService classfyService;
    private DepartmentPresenter departmentService;

    private DataListBean courseData; //全部信息
    private List<CourseNodeListBean> courseNodes;
    /**
     * isValid "1" is treated as joined: the ask button shows, the directory tab opens first and
     * the join tip is skipped.
     */
    SeriesJoinBean seriesJoin;
    private DataListBean.CourseCollectionBean courseCollection; //是否收藏信息

    /**
     * Replaced by studyNextCourse and onCourseClick when moving to another course; the download
     * key, play records, share data and reply target all follow the new value.
     */
    @FieldTrack(fieldName = "refId")
    private String courseId;

    @BindView(R.id.fl_question)
    FrameLayout fl_question;
    @BindView(R.id.fl_tabLayout)
    FrameLayout fl_tabLayout;
    //播放器全屏状态下的父容器
    @BindView(R.id.full_screen)
    FrameLayout fullScreen;
    @BindView(R.id.guide_view_course)
    RelativeLayout guideViewCourse;
    //下载课程
    @BindView(R.id.iv_download_icon)
    ImageView iv_download_icon;
    //加入系列课程
    @BindView(R.id.ll_add_course)
    LinearLayout ll_add_course;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    //收藏
    @BindView(R.id.ll_bottom_collection)
    LinearLayout ll_bottom_collection;
    @BindView(R.id.ll_download_course)
    LinearLayout ll_download_course;
    //顶部播放器(头)
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_player_collection)
    ImageView mIvPlayerCollection;
    //提问
    @BindView(R.id.iv_ask)
    ImageView mIv_ask;
    @BindView(R.id.iv_collection)
    ImageView mIv_collection;
    @BindView(R.id.iv_share)
    ImageView mIv_share;
    @BindView(R.id.sl_home)
    AutoSlidingTabLayout mTabLayout;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    //课程标题
    @BindView(R.id.tv_course_small_title)
    TextView mTvCourseSmallTitle;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_player_collection)
    TextView mTvPlayerCollection;
    @BindView(R.id.tv_add_course)
    TextView mTv_add_course;
    @BindView(R.id.tv_ask)
    TextView mTv_ask;
    @BindView(R.id.v_dividing_line1)
    View mViewDivideLine1;
    @BindView(R.id.v_dividing_line2)
    View mViewDivideLine2;
    @BindView(R.id.v_dividing_line3)
    View mViewDivideLine3;
    @BindView(R.id.v_dividing_line5)
    View mViewDivideLine5;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    //顶部标题(头上顶部小悬浮条)
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @FieldTrack(fieldName = "sourceClasspath")
    private String sourceClasspath; //源页面标识

    @BindView(R.id.tiny_screen)
    FrameLayout tiny_screen;
    @BindView(R.id.tv_download_status)
    TextView tv_download_status;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_video_loading)
    TextView tv_video_loading;
    @BindView(R.id.video_screen)
    FrameLayout video_screen;

    /**
     * Refreshed from the logged-in user on each progress tick; only the value 2 while online
     * exempts playback from the three-minute limit.
     */
    int userAuthState;

    /**
     * The same "3" appears as refType in this class's ClickTrack annotations and in the
     * "/courseId/3" classpath and browse URLs.
     */
    @FieldTrack(fieldName = "refType")
    private String refType = "3";
    private boolean isJoinTipShown = false;
    //题目弹框是否显示
    private boolean isQuestionShowing = false;
    //课后题
    private boolean isAfterQuestion = false;
    //是否有下一课
    private boolean hasNextCourse = false;
    //随堂测试
    private boolean isQuizzesShowing = false;
    private boolean isPortrait = true;
    //小屏是否显示
    private boolean isVideoSmall = false;
    /**
     * Starts true; bindDecodeService sets it false and MsgReceiver unbinds and sets it true again,
     * so the decode service is unbound at most once per bind.
     */
    private boolean isDecodeServiceUnbound = true;

    /**
     * Cleared and refilled with the standard source then the high-clarity source on each
     * setupVideoSources call.
     */
    private List<VideoSource> videoSources = new ArrayList<>();
    private ArrayList<String> tigan_pngList = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    //分享
    private HashMap<String, Object> shareData = new HashMap<>();
    private HashMap<String, Object> shareParams = new HashMap<>();
    //节点打点时间
    private ArrayList<Integer> nodeTimes = new ArrayList<>();
    /**
     * Options chosen in the last quiz selection; joined into collectionAnswer when the exercise is
     * collected. Before any selection it is null and joinOptionIds returns null.
     */
    private List<OptionBean> optionList = null;

    /**
     * Each HTML fragment puts a question-type icon from the app assets, floated left, in front of
     * a question stem shown in the WebView; the material type uses a 36x18 icon on a gray body,
     * the others an 18x18 icon. getTopicTypeHtml picks one by type.
     */
    String bodyStyle = "<body style='margin:0;padding:0;padding-bottom:0;'>";
    String grayBodyStyle = "<body style='margin:0;padding:0;padding-bottom:0;background:#f4f7f6;'>";
    String singleTopicHtml = "<HTML>" + bodyStyle
            + "<img src = \"file:///android_asset/single_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String multiTopicHtml = "<HTML>" + bodyStyle
            + "<img src = \"file:///android_asset/multy_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String judgeTopicHtml = "<HTML>" + bodyStyle
            + "<img src = \"file:///android_asset/judge_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String materialTopicHtml = "<HTML>" + grayBodyStyle
            + "<img src = \"file:///android_asset/cailiao_topic.svg\"  style=\" float:left;  width: 36px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";

    /**
     * Whole second seen on the previous progress tick; checkNewSecond uses it so a node fires once
     * per second rather than on every tick inside it.
     */
    private int lastSecond = 0;

    /**
     * Registered under this class name in initData and unregistered under the same key in
     * onDestroy.
     */
    private NetChangeListener netChangeListener = new NetChangeListener() {
        @Override
        public void onWifi() {//wifi
            handleWifiConnected();
        }

        @Override
        public void onMobile() {//移动网络
            handleMobileNetwork();
        }

        @Override
        public void onOther() {
        }
    };

    /**
     * As soon as the bind completes, the service is taken from its LocalBinder and decoding
     * starts, so startDecode relies on downloadInfo already set by the local-course path that
     * called bindDecodeService.
     */
    ServiceConnection decodeServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            videoDecodeService = ((VideoDecodeService.LocalBinder) service).getService();
            startDecode();
        }
    };

    boolean shareDialogShown = false;

    protected boolean isAnimationDisabled() {
        return false;
    }

    /**
     * Takes courseId (empty when the key is absent, null when there are no extras) and
     * sourceClasspath from the launch intent, creates the main-thread Handler and the two
     * services, registers the network listener, gets the three DB services and records whether any
     * network is available.
     */
    @Override
    protected void initData() {
        super.initData();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("courseId", "");
            sourceClasspath = extras.getString("sourceClasspath");
        }
        mainHandler = new Handler();

        classfyService = new ClassfyTopicService();
        departmentService = new DepartmentPresenter();

        //注册网络监听
        NetChangeManager.getInstance().register(getClass().getName(), new NetChangeReceiver(netChangeListener));
        playRecordService = DbServiceHolder.getPlayRecordService();
        courseDetailService2 = DbServiceHolder.getCourseDetialInfoService();
        downloadInfoService2 = DbServiceHolder.getDownloadInfoService();
        isWifiConnected = NetworkUtils.isNetworkAvailable(this);
    }

    /**
     * Fetches the series directory and keeps its list in dirParentList, which adviseOnDownload
     * needs non-empty before it opens the download popup; only success is handled.
     */
    protected void loadDepartmentDir(String departmentId) {
        departmentService.loadDepartmentDir(departmentId, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onDepartmentDirLoaded((DepartmentDirListBean) object);
            }

            public void onDepartmentDirLoaded(DepartmentDirListBean bean) {
                dirParentList = bean.getData_list();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_terminal;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * On KitKat and above the status bar becomes translucent with a black tint;
     * onConfigurationChanged switches the tint off in landscape and back on in portrait.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusBarTint = new SystemBarTintManager(this);
            statusBarTint.setStatusBarTintEnabled(true);
            statusBarTint.setStatusBarTintResource(R.color.color_black);
        }
    }

    //播放器初始化操作
    @Override
    protected void initView() {
        // The player gets the class name and the "/courseId/3" URL with the courseId known now.
        // The method then clears stale downloads for the user, installs the PDF plugin, registers
        // the decode receiver, shows stored download state and asks for share data.
        player = (MDPlayer) findViewById(R.id.view_super_player);
        player.setClasspath(getClass().getName());
        player.setClasspathURL("/" + courseId + "/3");
        player.setCourseId(courseId);
        //屏幕高度
        screenHeight = ScreenUtil.getScreenHeight(this);
        screenWidth = ScreenUtil.getScreenWidth(this);
        tipDialog = new DialogHelper(this);

        DownloadCleaner.removeStaleDownloads(userId);

        //pdf浏览器插件
        installPlugin(StoragePaths.pdfPlugDir, "pdfApkPlug.apk", "com.artifex.mupdflib", "MuPDFActivity");
        registerDecodeReceiver();
        initDownloadStatus();

        // Taps on the video container only reach the player while it is in the small floating
        // window.
        video_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoSmall) {
                    player.onSmallScreenClick();
                }
            }
        });
        requestShareData();
    }

    /**
     * 切换到移动网络时弹出流量播放提示
     */
    private void handleMobileNetwork() {
        // Three tiers keyed by preferences that default to true: with WIFI_PLAY_ONLY on, playback
        // pauses and the user may turn it off and resume; otherwise with ALLOW_WIFI_PLAY_FIRST on,
        // a one-time warning pauses and confirming clears the flag; after that, switching to
        // mobile data only shows a toast. Choosing "wait" sets wifiPromptDismissed for
        // handleWifiConnected.
        if (PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true)) {
            player.doPause();
            tipDialog.showAlertWithButton("正在使用移动网络\n已为您停止播放视频", "可开启\"允许非Wi-Fi网络播放视频\"开关后观看", "等待wifi", "开启并播放", false, new DialogHelper.ButtonCallback() {
                @Override
                public void onConfirm() {
                    PreferenceStore.putBoolean("WIFI_PLAY_ONLY", false);
                    player.doStart();
                }

                @Override
                public void onCancel() {
                    wifiPromptDismissed = true;
                }
            });
        } else if (PreferenceStore.getBoolean("ALLOW_WIFI_PLAY_FIRST", true)) {
            player.doPause();
            tipDialog.showAlertWithCancelAlt("正在使用移动网络\n继续观看可能会导致超额流量", "继续观看", "等待wifi", false, new DialogHelper.ButtonCallback() {
                @Override
                public void onConfirm() {
                    player.doStart();
                    PreferenceStore.putBoolean("ALLOW_WIFI_PLAY_FIRST", false);
                }

                @Override
                public void onCancel() {
                    wifiPromptDismissed = true;
                }
            });
        } else {
            ToastUtils.showToastDelayed("正在使用移动网络", 2000);
        }
    }

    /**
     * 连接到WiFi
     */
    private void handleWifiConnected() {
        // Reloads data when no network was seen in initData, plays a start that was deferred by
        // startPlay, and resumes playback deferred by handleMobileNetwork.
        ToastUtils.showToastDelayed("已连接到WiFi", 2000);

        if (!isWifiConnected) {
            loadData();
        }

        if (pendingPlayOnWifi) {
            pendingPlayOnWifi = false;
            if (videoUrl != null && !player.isPlaying()) {
                // Starts from the saved resume second, e.g. newPlayTime 150 plays from 150000 ms,
                // and only when a URL exists and nothing is playing.
                player.play(videoUrl, newPlayTime * 1000);
            }
            Logger.debug("ClassTerminalActivity", "切换为WiFi，播放");
        }

        //移动网络下选择等待wifi，连上wifi之后自动播放
        if (!player.isPlaying() && wifiPromptDismissed) {
            // The question sheet is slid off screen first so resumed playback is not left under
            // it.
            if (isQuestionShowing) {
                animateQuestion(fl_question.getTranslationY(), screenHeight, false);
                isQuestionShowing = false;
            }

            // Below three minutes and outside second 180 it goes through startPlay; otherwise
            // playMoreThree resumes with the network check. E.g. 179500 ms gives second 179 and
            // calls startPlay, 180200 ms calls playMoreThree.
            if (playPosition < 180000 && !isThreeMinute(playPosition)) {
                startPlay();
            } else {
                playMoreThree();
            }
        }
    }

    /**
     * 初始化，去数据库中查询下载状态
     */
    private void initDownloadStatus() {
        // Both the download task and the stored record are keyed by the MD5 of courseId, with
        // "100" as the third lookup argument. A stored status of 5 shows "complete" even when no
        // task exists; without both a task and a record the method stops after that.
        DownloadTask task = downloadManager.getTask(Md5Util.md5(courseId));

        downloadInfo = downloadInfoService2.searchDownloadInfoById(userId, Md5Util.md5(courseId), "100");
        if (downloadInfo != null && downloadInfo.getDownloadStatus() == 5) {
            iv_download_icon.setImageResource(R.mipmap.course_down_complete);
            tv_download_status.setText(getString(R.string.video_download_complete));
            tv_download_status.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        }

        if (task == null || downloadInfo == null) {
            return;
        }

        // Status 2 shows "downloading" and 5 "complete"; any other status leaves the views as they
        // are.
        switch (task.getDownloadStatus()) {
            case 2: //下载中
                iv_download_icon.setImageResource(R.drawable.video_more_download_def);
                tv_download_status.setText(getString(R.string.video_downloading));
                tv_download_status.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                break;
            case 5: //下载完成
                iv_download_icon.setImageResource(R.mipmap.course_down_complete);
                tv_download_status.setText(getString(R.string.video_download_complete));
                tv_download_status.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
                break;
            default:
                break;
        }

        // Clearing first keeps repeated calls, such as refreshDownloadStatus, from stacking
        // listeners on the same task.
        task.clearDownloadListener();
        task.addDownloadListener(new DownloadTaskListener() {
            @Override
            public void onPrepare(DownloadTask task) {
            }

            @Override
            public void onStart(DownloadTask task) {
            }

            @Override
            public void onDownloading(DownloadTask task) {
                // Skips the update once the activity is destroyed and posts the view change
                // through the Handler created in initData.
                if (!isDestroyed()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_download_icon.setImageResource(R.drawable.video_more_download_def);
                            tv_download_status.setText(getString(R.string.video_downloading));
                            tv_download_status.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_gray));
                        }
                    });
                }
            }

            @Override
            public void onPause(DownloadTask task) {
            }

            @Override
            public void onCancel(DownloadTask task) {
            }

            @Override
            public void onCompleted(DownloadTask task) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        iv_download_icon.setImageResource(R.mipmap.course_down_complete);
                        tv_download_status.setText(getString(R.string.video_download_complete));
                        tv_download_status.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_gray));
                    }
                });
            }

            @Override
            public void onError(DownloadTask task, int errorCode) {
            }
        });
    }

    /**
     * 动态注册解密广播
     */
    public void registerDecodeReceiver() {
        // Listens for the decode progress and finish actions handled by MsgReceiver; onDestroy
        // unregisters it.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net.medplus.social.comm.download.action.DECODEFINISH");
        intentFilter.addAction("net.medplus.social.comm.download.action.DECODEPROGRESS");
        registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * 加载网络数据
     */
    @Override
    protected void loadData() {
        // Clears the three-minute guard so a newly loaded course is limited again; course detail
        // is requested from the play-record callbacks, so the record is in place before nodes are
        // marked.
        isThreeLimitTipShown = false;
        requestPlayRecord();
        requestShareData();
    }

    private void uploadNodeRecord() {
        // Reports this course as a directory node record (type "5", tollgateId courseId); called
        // after the course detail request completes. Only success is handled, and it only logs.
        Map<String, Object> requestParams = RequestParams.create();
        requestParams.put("customerId", userId);
        requestParams.put("type", "5");
        requestParams.put("tollgateId", courseId);
        courseClassifyModel.fetchPayload(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                Logger.debug("ClassTerminalActivity", "上传课程目录节点成功");
            }
        });
    }

    private void loadCourseFromNet() {
        Logger.debug("ClassTerminalActivity", "调用网络数据");
        requestCourseDetail();
    }

    //从本地查询课程信息
    private void loadLocalCourse(CourseDetialInfo courseDetialInfo) {
        // Offline path: parses the cached course JSON, uses the downloaded file path as the
        // standard source, fills the page and binds the decode service; the loading percentage
        // stays visible until MsgReceiver hides it. A parse failure only prints the stack trace
        // and leaves isCourseLoaded true.
        isCourseLoaded = true;
        String jsonResult = courseDetialInfo.getCourseInfoJson();
        try {
            tv_video_loading.setVisibility(View.VISIBLE);

            courseData = (DataListBean) GsonUtil.fromJsonClass(jsonResult, DataListBean.class);
            String sdVideoUrl = downloadInfo.getVideoSaveUrl();
            courseNodes = courseData.getCourseNodeList();
            applyCourseInfo(courseData);
            setupTabs(courseData);
            setupVideoSources(courseData, sdVideoUrl, courseData.getVideoAttUrlHD());
            bindDecodeService();
            loadDepartmentDir(courseData.getSeriesId());
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新页面信息
     */
    private void requestCourseDetail() {
        // Requests valid course data with attUseFlag "8" for this user. Success uses the first
        // entry of data_list, builds the tabs and video sources and loads the series directory; an
        // empty list would throw on get(0).
        Map<String, Object> params = RequestParams.create();
        params.put("courseId", courseId);
        params.put("sessionCustomerId", userId);
        params.put("attUseFlag", "8");
        params.put("isValid", "1");

        Log.i("ClassTerminalActivity", params.toString());
        courseClassifyModel.fetchCourseList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onCourseLoaded((CourseListData) object);
            }

            public void onCourseLoaded(CourseListData result) {
                courseData = result.getData_list().get(0);
                courseNodes = result.getData_list().get(0).getCourseNodeList();
                applyCourseInfo(courseData);
                setupTabs(courseData);
                setupVideoSources(courseData, courseData.getVideoAttUrlSD(), courseData.getVideoAttUrlHD());
                loadDepartmentDir(courseData.getSeriesId());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //如果未登陆，不走本地缓存
                if (UserControl.getInstance().isOnline()) {
                    // The cached detail is used only when a detail row exists and the matching
                    // download record has status 5, so an unfinished download never feeds the
                    // player.
                    CourseDetialInfo courseDetialInfo = courseDetailService2.selectCourseDetialInfoByCourseId(userId, courseId);

                    //下载信息取视频播放地址
                    downloadInfo = downloadInfoService2.searchDownloadInfoById(userId, Md5Util.md5(courseId), "100");

                    if (courseDetialInfo != null && downloadInfo != null && downloadInfo.getDownloadStatus() == 5) {
                        Logger.debug("ClassTerminalActivity", "调用本地数据");
                        loadLocalCourse(courseDetialInfo);
                    }
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The node record goes up after every detail request, whether it succeeded or
                // failed.
                uploadNodeRecord();
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                Log.i("ClassTerminalActivity", "false");
            }
        });
    }

    public void bindDecodeService() {
        // The flag is cleared before binding so MsgReceiver knows a bind is outstanding and
        // unbinds it when decoding finishes.
        isDecodeServiceUnbound = false;
        Intent intent = new Intent(this, VideoDecodeService.class);
        bindService(intent, decodeServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void requestPlayRecord() {
        // Refreshes userId and asks for one play record (maxResult "1", typeId "1") for this
        // course and video. onError falls back to the local record; both onError and onCompleted
        // then request course detail.
        userId = UserControl.getInstance().getUserId();
        Map<String, Object> params = RequestParams.create();
        params.put("courseId", courseId);
        params.put("videoId", videoId);
        params.put("customerId", userId);
        params.put("typeId", "1");
        params.put("isValid", "1");
        params.put("maxResult", "1");

        courseClassifyModel.fetchPlayRecordList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onPlayRecordLoaded((PlayRecordData) object);
            }

            public void onPlayRecordLoaded(PlayRecordData result) {
                // Takes only the first entry; an empty data_list would throw here.
                PlayRecordData.DataListBean dataListBean = result.getData_list().get(0);
                initPlayRecord(dataListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadLocalPlayRecord();
                loadCourseFromNet();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                loadCourseFromNet();
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }
        });
    }

    private void initPlayRecord(PlayRecordData.DataListBean dataListBean) {
        // Merges server and local progress. E.g. server resume 120 not finished, local 150 gives
        // newPlayTime 150; server max 200, local 180 keeps maxPlayTime 200. uploadMaxPlayTime
        // copies the server max before the local merge; a finished newest record resets the resume
        // point to 0. Bad numeric strings parse as 0.
        maxVideoPlay = dataListBean.getMaxVideoPlay();
        newVideoPlay = dataListBean.getNewVideoPlay();

        maxPlayTime = NumberUtils.parseInt(maxVideoPlay.getPlayTime(), 0);
        uploadMaxPlayTime = maxPlayTime;
        Logger.debug("ClassTerminalActivity", "初始化播放记录：newVideoPlay=" + newVideoPlay.getPlayTime() + " maxPlayTime=" + maxPlayTime);

        if (NumberUtils.parseInt(maxVideoPlay.getIsFinish(), 0) == 1) {   //1表示完成
            isFirstLook = true;
        }

        if (NumberUtils.parseInt(newVideoPlay.getIsFinish(), 0) == 1) {   //1表示完成
            newPlayTime = 0;
        } else {
            newPlayTime = NumberUtils.parseInt(newVideoPlay.getPlayTime(), 0);
        }

        if (UserControl.getInstance().isOnline()) {
            PlayRecord playRecord = playRecordService.selectPlayReocrdById(userId, courseId);
            if (playRecord != null) {
                if (playRecord.getIsFirstLook()) {
                    isFirstLook = true;
                }
                if (playRecord.getIsPlayOver()) {
                    newPlayTime = 0;
                } else if (NumberUtils.parseInt(playRecord.getPlayCurrentTime(), 0) > newPlayTime) {
                    newPlayTime = NumberUtils.parseInt(playRecord.getPlayCurrentTime(), 0);
                }
                if (NumberUtils.parseInt(playRecord.getPlayMaxTime(), 0) > maxPlayTime) {
                    maxPlayTime = NumberUtils.parseInt(playRecord.getPlayMaxTime(), 0);
                }

                if (UserControl.getInstance().isOnline()) {
                    // The merged values are written back locally with isPush false, so the next
                    // local read starts from the merged state.
                    PlayRecord playRecord1 = new PlayRecord();
                    playRecord1.setUserID(userId);
                    playRecord1.setCourseID(courseId);
                    playRecord1.setPlayCurrentTime(String.valueOf(newPlayTime));
                    playRecord1.setIsPlayOver(isPlayOver);
                    if (isFirstLook) {
                        playRecord1.setIsFirstLook(true);
                    }
                    playRecord1.setPlayMaxTime(String.valueOf(maxPlayTime));
                    playRecord1.setTypeId("1");
                    playRecord1.setIsPush(false);
                    playRecord1.setVideoId(videoId);
                    Log.i("ClassTerminalActivity", "保存本地播放记录" + playRecord1.toString());
                    playRecordService.addPlayRecord(playRecord1);
                }
            }
        }
    }

    private void applyCourseInfo(DataListBean result) {
        // Also sets seriesId and videoId used by later requests. Joined series show the ask icon
        // and label, hide the join text and use a white background; otherwise the join text shows
        // on orange. Collection valid "1" picks the selected icons and "collected" text.
        seriesJoin = result.getSeriesJoin();
        courseCollection = result.getCourseCollection();

        mTvCourseTitle.setText(result.getSeriesCourse().getCourseTitle());
        mTvCourseSmallTitle.setText(result.getSeriesTitle());
        seriesId = result.getSeriesId();
        videoId = result.getVideoId();

        //设置加入系列课程按钮
        if (seriesJoin != null) {
            if ("1".equals(seriesJoin.getIsValid())) {
                setJoinViews(View.VISIBLE, View.GONE, ContextCompat.getColor(this, R.color.color_white));
            } else {
                setJoinViews(View.GONE, View.VISIBLE, ContextCompat.getColor(this, R.color.color_orange));
            }
        }
        //设置收藏按钮状态
        if (courseCollection != null) {
            if ("1".equals(courseCollection.getIsValid())) {
                setCollectViews(ContextCompat.getDrawable(this, R.drawable.tab_collect_sel), getString(R.string.collected),
                        ContextCompat.getDrawable(this, R.drawable.video_more_collect_sel), getString(R.string.collected));
            } else {
                setCollectViews(ContextCompat.getDrawable(this, R.drawable.tab_collect_def), getString(R.string.not_collected),
                        ContextCompat.getDrawable(this, R.drawable.video_more_collect_def), getString(R.string.not_collected));
            }
        }
    }

    private void setCollectViews(Drawable drawable, String not_collected, Drawable drawable1, String not_collected2) {
        // The first drawable and text go to the bottom bar, the second pair to the player's own
        // collection control.
        mIv_collection.setImageDrawable(drawable);
        mTvCollect.setText(not_collected);

        mIvPlayerCollection.setImageDrawable(drawable1);
        mTvPlayerCollection.setText(not_collected2);
    }

    private void setupTabs(DataListBean result) {
        // All three fragments share one Bundle; courseTotalHours comes from the first seriesSize
        // entry. The off-screen limit equals the fragment count, three, so none is recreated on
        // swipe. Joined users open on the directory tab, others on the introduction; with no join
        // info the current tab is left unchanged.
        String[] mTitles = {getString(R.string.introduction), getString(R.string.directory), getString(R.string.dicuss)};
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putSerializable("result", result);
        args.putString("courseId", courseId);
        args.putInt("courseTotalHours", courseData.getSeriesSize().get(0).getSize());
        args.putString("courseName", result.getSeriesCourse().getCourseTitle());

        ArrayList<Fragment> mFragments = new ArrayList<>();
        //课程简介
        introductionFragment = new IntroductionFrament();
        introductionFragment.setArguments(args);
        introductionFragment.setDiscussListener(this);

        //目录
        directoryFragment = new DirectoryFragment();
        directoryFragment.setArguments(args);

        //讨论
        discussFragment = new DiscussFragment();
        discussFragment.setSourceClasspath(AspectLibApp.getSourceLocation());

        directoryFragment.setOnCourseClickListener(this);

        discussFragment.setArguments(args);
        discussFragment.setScrollListener(this);

        Collections.addAll(mFragments, introductionFragment, directoryFragment, discussFragment);
        mTabLayout.setIndicatorWidth(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(160));

        mVpContainer.setOffscreenPageLimit(mFragments.size());

        mTabLayout.setViewPager(mVpContainer, mTitles, this, mFragments);
        if (seriesJoin != null) {
            if ("1".equals(seriesJoin.getIsValid())) {
                mTabLayout.setCurrentTab(1);
            } else {
                mTabLayout.setCurrentTab(0);
            }
        }

        mTabLayout.setTextsize(32);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moving to the introduction or directory tab brings the video back to full size;
                // the discuss tab keeps the floating window.
                if (position == 0 || position == 1) {
                    restoreVideo();
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Runs last, after directoryFragment exists, because initNodes pushes the node list into
        // it.
        initNodes();
    }

    /**
     * 初始化节点数据
     */
    private void initNodes() {
        // A node is finished when its second is at or before maxPlayTime or the video was ever
        // finished, and passed when strictly before the resume point. E.g. max 200, resume 150,
        // nodes at 100, 150, 250: 100 is finished and passed, 150 finished only, 250 neither.
        Logger.debug("initNode", "maxPlayTime=" + maxPlayTime + " newPlayTime=" + newPlayTime);
        for (CourseNodeListBean bean : courseNodes) {
            Logger.debug("initNode", "nodeTime=" + bean.getCourseNodeTime() + " isHistoryPlayOver=" + isFirstLook);
            if (bean.getCourseNodeTime() <= maxPlayTime || isFirstLook) {
                bean.setFinish(true);
            }
            if (bean.getCourseNodeTime() < newPlayTime) {
                bean.setPass(true);
            }

            Logger.debug("initNode", "isFinish=" + bean.isFinish() + " isPass=" + bean.isPass() + " nodeName=" + bean.getCourseNodeName());
        }
        directoryFragment.setFinished(isFirstLook);
        directoryFragment.updateDirectoryList(courseNodes);
    }

    private void setupVideoSources(DataListBean result, String sdUrl, String hdUrl) {
        // videoUrl is the standard source, so that is what starts; the list order puts standard
        // first and high clarity second.
        videoUrl = sdUrl;

        String videoAttUrlSDString = sdUrl;
        String videoAttUrlHDString = hdUrl;

        VideoSource SD = createVideoSource(getString(R.string.standard_clarity), videoAttUrlSDString, result.getSeriesCourse().getCourseTitle());
        VideoSource HD = createVideoSource(getString(R.string.high_clarity), videoAttUrlHDString, result.getSeriesCourse().getCourseTitle());
        videoSources.clear();
        videoSources.add(SD);
        videoSources.add(HD);

        nodeTimes.clear();
        for (CourseNodeListBean courseNodeListBean : courseNodes) {
            // The cast applies to the node time before the multiply, so 12.7 seconds becomes 12
            // and then 12000 ms for the player's node markers.
            nodeTimes.add((int) courseNodeListBean.getCourseNodeTime() * 1000);
        }

        // Each call re-initialises the player, which is how MsgReceiver swaps in the decrypted
        // local file.
        initPlayer();
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Wires the player callbacks: on prepare it sets node markers, starts the 300-second save
        // timer and pauses at once when another activity is on top. On completion it saves and
        // uploads the finished record, opens the after-class sheet if one exists, marks all nodes
        // finished and offers the join tip.
        player.setFirstButtonVisible(false);
        player.setProgressBarVisible(true);
        player.setOnClickScreenListener(this);
        player.setShowSlideLayout(false);

        player.setOnPreparedListener(new MDPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                player.setNodeTimes(nodeTimes);

                startRecordTimer();

                if (!isTopActivity(ClassTerminalActivity.this)) {
                    player.onActivityPause();
                }
            }
        }).setOnCompleteRunnable(new Runnable() {
            @Override
            public void run() { //播放完成
                isPlayOver = true;
                isFirstLook = true;

                savePlayRecord();

                uploadPlayRecord();
                //有课后题则弹出
                if (showAfterQuestionIfNeeded()) {
                    // Keeps closeQuestionView from restarting the finished video when this sheet
                    // is closed.
                    hasStartedPlayback = true;
                    player.showCompleteView();
                    showQuestionView();
                }

                //设置播放完成
                finishAllNodes();
                showJoinSeriesTip(0);
            }
        }).setOnInfoListener(new MDPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
            }
        }).setOnErrorListener(new MDPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
            }
        }).setOnProgressListener(new MDPlayer.OnProgressListener() {
            @Override
            public void onProgress(int position, int duration) {
                onPlayProgress(position);
            }
        }).setTitle("" + courseData.getSeriesCourse().getCourseTitle());
        // A local file plays immediately from the resume second; a network source goes through
        // startPlay's network rules.
        if (isCourseLoaded) {
            player.play(videoUrl, newPlayTime * 1000);
        } else {
            startPlay();
        }
        player.setScaleType("fitXY");
        player.setVideoList(videoSources);

        updatePlayerCollection();
    }

    /**
     * On mobile data it follows the same two preference tiers as handleMobileNetwork but starts
     * from newPlayTime instead of resuming, and "wait" sets pendingPlayOnWifi. On Wi-Fi it plays
     * at once; when neither is reported nothing starts.
     */
    private void startPlay() {
        if (NetworkUtils.isMobile(ClassTerminalActivity.this)) {//移动网络
            if (PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true)) {
                tipDialog.showAlertWithButton("正在使用移动网络\n已为您停止播放视频", "可开启\"允许非Wi-Fi网络播放视频\"开关后观看", "等待WiFi", "开启并播放", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        PreferenceStore.putBoolean("WIFI_PLAY_ONLY", false);
                        player.play(videoUrl, newPlayTime * 1000);
                    }

                    @Override
                    public void onCancel() {
                        pendingPlayOnWifi = true;
                    }
                });
            } else if (PreferenceStore.getBoolean("ALLOW_WIFI_PLAY_FIRST", true)) {
                tipDialog.showAlertWithCancelAlt("正在使用移动网络\n继续观看可能会导致超额流量", "继续观看", "等待wifi", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        player.play(videoUrl, newPlayTime * 1000);
                        PreferenceStore.putBoolean("ALLOW_WIFI_PLAY_FIRST", false);
                    }

                    @Override
                    public void onCancel() {
                        pendingPlayOnWifi = true;
                    }
                });
            } else {
                player.play(videoUrl, newPlayTime * 1000);
            }
        } else if (NetworkUtils.isWifi(ClassTerminalActivity.this)) {
            player.play(videoUrl, newPlayTime * 1000);
        }
    }

    /**
     * Only the first node of type 3 decides: with questions it opens the sheet and returns true,
     * with a null or empty list it returns false without looking further.
     */
    private boolean showAfterQuestionIfNeeded() {
        if (this.courseNodes != null) {
            for (CourseNodeListBean courseNodeListBean : this.courseNodes) {
                if (courseNodeListBean.getCourseNodeType() == 3.0) {
                    List<QuestionAfterBean> questionList = courseNodeListBean.getQuestionList();
                    if (questionList == null || questionList.isEmpty()) {
                        return false;
                    }
                    //弹出课后题目
                    showAfterQuestion(courseNodeListBean);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the player menu labels already_collection/collection, which differ from the
     * collected/not_collected texts used by setCollectViews.
     */
    private void updatePlayerCollection() {
        if (courseCollection != null) {
            if ("1".equals(courseCollection.getIsValid())) {
                mIvPlayerCollection.setImageResource(R.drawable.video_more_collect_sel);
                mTvPlayerCollection.setText(getString(R.string.already_collection));
            } else {
                mIvPlayerCollection.setImageResource(R.drawable.video_more_collect_def);
                mTvPlayerCollection.setText(getString(R.string.collection));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Heights are read here, once layout has happened, rather than in initView.
        titleBarHeight = ll_title.getHeight();
        videoScreenHeight = video_screen.getHeight();
        //如果没有答题，重新播放
        if (player != null && !isQuestionShowing) {
            // While a question sheet is open the player stays paused on resume.
            player.onActivityResume();
        }
        browseLog.setBrowseType("38");
        browseLog.setBrowseUrl("/" + courseId + "/3");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            try {
                accelerometerRotation = Settings.System.getInt(getContentResolver(), "accelerometer_rotation");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (accelerometerRotation == 1) {
                player.startOrientationListener(this);
            } else {
                player.stopOrientationListener();
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            savePlayRecord();
            player.onActivityPause();
            player.setAutoRotate(false);
            if (!isPlayOver) {
                uploadPlayRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayLengthRecorder.release();
        if (player != null) {
            player.onActivityDestroy();
        }
        stopRecordTimer();
        unregisterReceiver(msgReceiver);
        //注销网络监听
        NetChangeManager.getInstance().unregister(getClass().getName());
        if (departmentService != null) {
            departmentService.onDestroy();
        }
        if (classfyService != null) {
            classfyService.onDestroy();
        }
    }

    @OnClick(R.id.iv_close)
    public void closeActivity() {
        finish();
    }

    private void onPlayProgress(int position) {
        // Called per player progress tick with position in milliseconds. findCurrentNode runs
        // before updateMaxPlayTime, so node lookup uses the max from the previous tick.
        User user = UserControl.getInstance().getUser();
        if (user != null) {
            userAuthState = user.getAuthState();
        }

        this.playPosition = position;

        //播放满三分钟限制
        if (position >= 180000 && !isThreeLimitTipShown
                && (userAuthState != 2 || !UserControl.getInstance().isOnline())) {
            // Reached once when position is 180000 ms or more and the user is offline or has an
            // auth state other than 2; playback pauses and the tracked limit check runs.
            this.isThreeLimitTipShown = true;
            onThreeMinuteLimit(position);
        }

        CourseNodeListBean node = findCurrentNode();
        updateMaxPlayTime(position);
        if (node != null) {
            // The node time is turned into milliseconds. The tip shows when the next interactive
            // node (neither type 1 nor type 3) is marked curAnswer, has exercises and is less than
            // 5000 ms ahead, e.g. node at 60 s and position 56000 gives 4000. It stays hidden
            // while the sheet is visible or the video is small.
            int timeBreakpoint = (int) (node.getCourseNodeTime() * 1000);
            Log.i("node_toString", node.toString());
            //课中题即将出现时显示提示
            if (node.getCourseNodeType() != 1.0 &&
                    node.getCourseNodeType() != 3.0 &&
                    node.isCurAnswer() && hasExercises(node) &&
                    timeBreakpoint - position < 5 * 1000) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((fl_question != null && fl_question.getVisibility() == View.VISIBLE) || isVideoSmall) {
                            player.setQuestionTipVisible(false);
                        } else {
                            player.setQuestionTipVisible(true);
                        }
                    }
                });
            }
            // The node fires once, on the tick whose whole second first equals the node's second.
            // A node already reached (passing) is only closed out; otherwise passing nodes are
            // closed and, when it has exercises, the quiz is built and the sheet shown.
            Logger.debug("tttttt", "postion==" + position + "-------" + "timeBreakpoint==" + timeBreakpoint);
            //整数秒的时候打点
            if (checkNewSecond(position, timeBreakpoint)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug("tttttt", "isPassing===" + node.isPassing());

                        if (node.isPassing()) {
                            Log.i("ClassTerminalActivity", "设置Passing节点完成");
                            finishPassingNodes();
                        } else {
                            finishPassingNodes();
                            Logger.debug("tttttt", "isHasExercises===" + hasExercises(node));

                            if (hasExercises(node)) {
                                Log.i("ClassTerminalActivity", "有习题设置习题");
                                // handleNode renders only type 4 quizzes, but showQuestionView
                                // opens and pauses for any node that gets here.
                                handleNode(node);
                                showQuestionView();
                            } else {
                                Log.i("ClassTerminalActivity", "没有习题返回");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 是否是新的秒节点
     *
     * @param position       当前播放位置
     * @param timeBreakpoint 目标节点位置
     */
    private boolean checkNewSecond(int position, int timeBreakpoint) {
        // Integer division turns both values into whole seconds. E.g. lastSecond 59, position
        // 60120 and node 60000 give true; the next tick at 60480 is still second 60 and gives
        // false. Seeking back into the node's second from another second fires it again.
        int newSecond = position / 1000;
        int breakpointSecond = timeBreakpoint / 1000;
        isNewSecond = newSecond != lastSecond && breakpointSecond == newSecond;
        lastSecond = newSecond;
        return isNewSecond;
    }

    /**
     * 得到当前记录的最大播放时间
     */
    private void updateMaxPlayTime(int position) {
        // While the position is at or past uploadMaxPlayTime it advances to the current second; a
        // position behind it resets it to maxPlayTime. E.g. both 200, position 205300 makes both
        // 205; seeking back to 50000 leaves both 205.
        if (position >= uploadMaxPlayTime * 1000) {
            uploadMaxPlayTime = position / 1000;
        } else {
            uploadMaxPlayTime = maxPlayTime;
        }
        Logger.debug("uploadMaxPlayTime", "uploadMaxPlayTime=" + uploadMaxPlayTime);

        if (position >= maxPlayTime * 1000) {
            maxPlayTime = position / 1000;
        }
    }

    private void showQuestionView() {
        // The video is restored to full size first; in portrait the sheet is anchored below the
        // title bar or the video, in landscape it gets the full-screen flags and goes to the
        // front. It slides in from screenHeight over 300 ms, then the player pauses, enters
        // question mode, disables its play button and tip, and sharing stops responding until
        // closeQuestionView.
        isQuestionShowing = true;
        restoreVideo();

        if (isPortrait) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fl_question.getLayoutParams();
            fl_question.setVisibility(View.VISIBLE);
            if (isVideoSmall) {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.rl_title);
                fl_question.setLayoutParams(layoutParams);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.video_screen);
                fl_question.setLayoutParams(layoutParams);
            }
        } else {
            fl_question.setVisibility(View.VISIBLE);
            fl_question.setSystemUiVisibility(getFullScreenUiFlags());
            fl_question.bringToFront();
        }

        float curTranslationY = fl_question.getTranslationY();
        Log.i("translation", "mScreenHeight=" + screenHeight + " curTranslationY=" + curTranslationY);
        animateQuestion(screenHeight, 0.0f, true);
        player.doPause();
        player.setQuestionMode(true, isAfterQuestion, hasNextCourse);

        player.setPlayButtonEnabled(false);
        Log.i("prompt", "答题提示框消失");
        player.setQuestionTipVisible(false);
        player.setContentBoxFocus(false);
        mIv_share.setClickable(false);
    }

    private CourseNodeListBean findCurrentNode() {
        // Walks nodes in list order with side effects on every tick. Nodes at or before
        // maxPlayTime are marked finished and the first one not yet passed is marked passing and
        // returned; otherwise the first later unfinished node is marked curAnswer and returned.
        // E.g. max 65, node 60 passed and node 90: 60 is skipped, 90 is returned as curAnswer.
        if (this.courseNodes != null) {
            for (CourseNodeListBean nodeListBean : this.courseNodes) {
                if (nodeListBean.getCourseNodeTime() <= maxPlayTime) {
                    nodeListBean.setFinish(true);

                    if (!nodeListBean.isPass()) {
                        nodeListBean.setPassing(true);
                        return nodeListBean;
                    }
                } else {
                    // 取到第一个没有被标志为完成的则返回
                    if (!nodeListBean.isFinish()) {
                        nodeListBean.setCurAnswer(true);
                        return nodeListBean;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 跳转到节点后调用
     *
     * @param watchProgress 跳转到的节点时间
     */
    private void updateNodesPass(double watchProgress) {
        // Compares in seconds: nodes at or before the jump target become passed and all later ones
        // lose it, then the directory is refreshed.
        for (CourseNodeListBean nodeListBean : this.courseNodes) {
            if (nodeListBean.getCourseNodeTime() <= watchProgress) {
                nodeListBean.setPass(true);
            } else {
                nodeListBean.setPass(false);
            }
        }
        directoryFragment.updateDirectoryList(courseNodes);
    }

    private void finishPassingNodes() {
        // The first loop only logs node flags; the second closes out every node flagged passing or
        // curAnswer, marking it finished and passed and clearing both flags.
        for (CourseNodeListBean nodeListBean : this.courseNodes) {
            Logger.debug("nodeFinish", nodeListBean.getCourseNodeName() + " " + nodeListBean.getCourseNodeTime() + " " + nodeListBean.isPass() +
                    " " + nodeListBean.isPassing() + " " + nodeListBean.isFinish() + " " + nodeListBean.isCurAnswer());
        }

        for (CourseNodeListBean nodeListBean : this.courseNodes) {
            if (!nodeListBean.isCurAnswer() && !nodeListBean.isPassing()) {
                continue;
            }
            nodeListBean.setFinish(true);
            nodeListBean.setPass(true);
            nodeListBean.setCurAnswer(false);
            nodeListBean.setPassing(false);
        }
        directoryFragment.updateDirectoryList(courseNodes);
    }

    /**
     * 设置全部完成
     */
    private void finishAllNodes() {
        // Every node ends finished with pass, curAnswer and passing cleared, so a replay from the
        // start re-evaluates passes while nodes stay finished.
        for (CourseNodeListBean nodeListBean : this.courseNodes) {
            nodeListBean.setFinish(true);
            nodeListBean.setPass(false);
            nodeListBean.setCurAnswer(false);
            nodeListBean.setPassing(false);
        }
        directoryFragment.updateDirectoryList(courseNodes);
    }

    /**
     * 未加入系列课程时提示加入
     */
    private void showJoinSeriesTip(int endPosition) {
        // Shown at most once per activity instance, since loadData does not reset isJoinTipShown,
        // and only when join info exists and is not "1". The dialog runs on the UI thread because
        // completion may call this from elsewhere; confirming joins with mode 2.
        if (seriesJoin == null || "1".equals(seriesJoin.getIsValid()) || isJoinTipShown) {
            return;
        }

        isJoinTipShown = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                player.doPause();
                tipDialog.showAlertWithButton("您还未加入系列课程", "将无法记录您的完整学习历史", "暂不加入", "加入系列课程", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        doAddCourse(2);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    @ClickTrack(ao = 13)
    private void doAddCourse(int mode) {
        addCourse(seriesId, mode);
    }

    /**
     * @param position 当前播放位置
     */
    private void onThreeMinuteLimit(int position) {
        // Pauses first so the video stops at the limit even before the tracked check finishes.
        player.doPause();
        doThreeLimitAuth();
    }

    /**
     * Builds a JoinPoint with this activity as this and target, packs it with the activity into an
     * invoker that yields the ProceedingJoinPoint, looks up the ClickTrack annotation by
     * reflection on the first call and caches it, then hands both to AbsoluteAspect.checkClick.
     * Any Throwable is rethrown unchecked through rethrow$.
     */
    @ClickTrack(ao = 16, as = "110*")
    private void doThreeLimitAuth() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerL(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("doThreeLimitAuth").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Static body for resuming past the limit: clears the guard so the limit can fire again and
     * resumes under the network rules.
     */
    static final void adviseOnStart(ClassTerminalActivity activity, JoinPoint joinPoint) {
        activity.isThreeLimitTipShown = false;
        activity.resumePlayByNetwork();
    }

    /**
     * Resumes rather than restarting playback. NetworkState type 2 (mobile) goes through the two
     * preference tiers, whose "wait" buttons do nothing; type 1 starts at once and any other type
     * leaves the player paused.
     */
    private void resumePlayByNetwork() {
        if (NetworkState.getNetworkType() == 2) {//移动网络
            if (PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true)) {
                tipDialog.showAlertWithButton("正在使用移动网络\n已为您停止播放视频", "可开启\"允许非Wi-Fi网络播放视频\"开关后观看", "等待wifi", "开启并播放", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        PreferenceStore.putBoolean("WIFI_PLAY_ONLY", false);
                        player.doStart();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else if (PreferenceStore.getBoolean("ALLOW_WIFI_PLAY_FIRST", true)) {
                tipDialog.showAlertWithCancelAlt("正在使用移动网络\n继续观看可能会导致超额流量", "继续观看", "等待wifi", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        player.doStart();
                        PreferenceStore.putBoolean("ALLOW_WIFI_PLAY_FIRST", false);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                player.doStart();
            }
        } else if (NetworkState.getNetworkType() == 1) {
            player.doStart();
        }
    }

    /**
     * 是否正好播放到第三分钟
     */
    private boolean isThreeMinute(int position) {
        // True for any position from 180000 to 180999 ms, since integer division drops the
        // remainder.
        return (position / 1000 == 180);
    }

    /**
     * Animates only translationY over 300 ms; visibility is set when the animation ends, and
     * hiding uses INVISIBLE so the sheet keeps its layout slot.
     */
    private void animateQuestion(float translateYFrom, float translateYTo, final boolean visible) {
        final ObjectAnimator translationY = ObjectAnimator.ofFloat(fl_question, "translationY", translateYFrom, translateYTo);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (visible) {
                    fl_question.setVisibility(View.VISIBLE);
                } else {
                    fl_question.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        set.setDuration(300).start();
    }

    private void handleNode(CourseNodeListBean courseNodeListBean) {
        // Only type 4 nodes (in-class quizzes) are rendered; other types leave the sheet content
        // unchanged.
        switch ((int) courseNodeListBean.getCourseNodeType()) {
            //课中
            case 4:
                showQuizzes(courseNodeListBean);
                break;
            default:
                break;
        }
    }

    /**
     * 课后思考题
     */
    private void showAfterQuestion(CourseNodeListBean courseNodeListBean) {
        // hasNextCourse becomes true only when the next course id is non-empty. The sheet is
        // rebuilt from the after-class layout; in landscape the close icon gives way to a back
        // icon. Answering switches to the discuss tab and opens a reply with mode 2, closing
        // leaves question mode, and the next button goes to studyNextCourse.
        if (courseData.getNextMap() != null) {
            String seriesCourseId = courseData.getNextMap().getSeriesCourseId();
            if (seriesCourseId != null && seriesCourseId.length() > 0) {
                hasNextCourse = true;
            }
        }
        List<QuestionAfterBean> questionList = courseNodeListBean.getQuestionList();
        isAfterQuestion = true;
        fl_question.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_course_after, null);
        ivAnswerClose = (ImageView) view.findViewById(R.id.iv_answer_close);
        ivFullBack = (ImageView) view.findViewById(R.id.iv_full_back);
        Button btn_next_play = (Button) view.findViewById(R.id.btn_next_play);
        RecyclerViewFinal rv_course_after = (RecyclerViewFinal) view.findViewById(R.id.rv_course_after);
        fl_question.addView(view);
        rv_course_after.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_course_after.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty and gets its data only after it has been set as margin and
        // paint provider for the divider decoration.
        QuestionAfterAdapter questionAfterAdapter = new QuestionAfterAdapter(this, new ArrayList<>());
        if (!isPortrait) {
            ivAnswerClose.setVisibility(View.INVISIBLE);
            ivFullBack.setVisibility(View.VISIBLE);
        }
        questionAfterAdapter.setAnswerClickListener(new QuestionAfterAdapter.OnAnswerClickListener() {
            @Override
            public void onAnswerClick(String questionName) {
                mTabLayout.setCurrentTab(2);
                doClassDisscussAuth(questionName, 2);
            }
        });
        ivAnswerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.setQuestionMode(false, isAfterQuestion, hasNextCourse);
                player.setContentBoxFocus(true);
                afterQuestionCloseButton();
            }
        });
        ivFullBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizzesFullBack();
            }
        });
        btn_next_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studyNextCourse();
            }
        });
        rv_course_after.setAdapter(questionAfterAdapter);
        rv_course_after.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(questionAfterAdapter)
                .paintProvider(questionAfterAdapter).build());
        questionAfterAdapter.setDataList(questionList);
    }

    @ClickTrack(ao = 15)
    private void doClassDisscussAuth(String questionName, int mode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, questionName, Conversions.intObject(mode));
            Object[] args = {this, questionName, Conversions.intObject(mode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerN(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("doClassDisscussAuth", String.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Remembers the player status before opening the reply screen so onActivityResult for request
     * 1001 can restart playback when it was 2.
     */
    static final void adviseReplyRequested(ClassTerminalActivity activity, String questionName, int mode, JoinPoint joinPoint) {
        activity.playStatus = activity.player.getStatus();
        activity.replyQuestion(questionName, mode);
    }

    @ClickTrack(actionId = "117", desc = "课后思考题关闭", refType = 3)
    private void afterQuestionCloseButton() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerK(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("afterQuestionCloseButton").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    static final void adviseCloseRequested(ClassTerminalActivity activity, JoinPoint joinPoint) {
        activity.closeQuestionView();
    }

    @ClickTrack(actionId = "116", desc = "课后思考题学习下一课", refType = 3)
    private void studyNextCourse() {
        String goNextSeriesCourseId = courseData.getNextMap() != null ? courseData.getNextMap().getSeriesCourseId() : null;
        //结束视频播放并返回页面
        closeQuestionView();
        stopRecordTimer();//停止计时
        videoId = null;
        isPlayOver = false;
        isFirstLook = false;
        if (goNextSeriesCourseId != null && goNextSeriesCourseId.length() > 0) {
            courseId = goNextSeriesCourseId;
            loadData();
        } else {
            finish();
        }
    }

    /**
     * 节点是否有可作答的题目
     */
    private boolean hasExercises(CourseNodeListBean bean) {
        // Type 1 never has exercises. Type 3 needs a non-empty question list and then also a
        // non-empty exercises list; type 4 needs exercises; any other type counts as having
        // exercises without checking lists.
        switch ((int) bean.getCourseNodeType()) {
            case 1:
                return false;
            case 3:
                List<QuestionAfterBean> questionList = bean.getQuestionList();
                if (questionList == null || questionList.isEmpty()) {
                    return false;
                }
                break;
            case 4:
                break;
            default:
                return true;
        }
        List<ExercisesListBean> exercisesList = bean.getExercisesList();
        if (exercisesList == null || exercisesList.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * 随堂测试
     */
    private void showQuizzes(CourseNodeListBean nodeListBean) {
        // Builds the quiz sheet from the first exercise only (an empty list would throw on
        // get(0)). Continue is hidden until an answer is given, and collect is hidden for
        // logged-out users. Single and judge questions reveal the answer on selection; multiple
        // choice waits for the commit button.
        final List<ExercisesListBean> list = nodeListBean.getExercisesList();

        fl_question.removeAllViews();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_course_quizzes, null);

        RecyclerViewFinal rv_exercises_list = (RecyclerViewFinal) view.findViewById(R.id.rv_exercises_list);
        final Button btn_continue_play = (Button) view.findViewById(R.id.btn_continue_play);
        final LinearLayout ll_answer_analysis_line = (LinearLayout) view.findViewById(R.id.ll_answer_analysis_line);
        //正确答案、你的答案等放到同一布局下
        final LinearLayout ll_answer_analysis_layout = (LinearLayout) view.findViewById(R.id.ll_answer_analysis_layout);
        final TextView tv_right_answer = (TextView) view.findViewById(R.id.tv_right_answer);
        final TextView tv_your_answer = (TextView) view.findViewById(R.id.tv_your_answer);
        //多选作答
        final Button btn_topic_mulity_commit = (Button) view.findViewById(R.id.btn_topic_mulity_commit);
        //解析内容
        final MoreTextView mtv_answer_analysis = (MoreTextView) view.findViewById(R.id.mtv_answer_analysis);
        final TextView tv_topic_knowledge = (TextView) view.findViewById(R.id.tv_topic_knowledge);
        final TagFlowLayout taglayout_topic_knowledge = (TagFlowLayout) view.findViewById(R.id.taglayout_topic_knowledge);

        final ImageView iv_collection = (ImageView) view.findViewById(R.id.iv_collection);
        final TextView tv_collection = (TextView) view.findViewById(R.id.tv_collection);
        final View view_line = view.findViewById(R.id.view_line);
        final ScrollView rootview = (ScrollView) view.findViewById(R.id.rootview);

        ivFullQuizzesBack = (ImageView) view.findViewById(R.id.iv_full_quizzes_back);
        //未登录时隐藏收藏
        LinearLayout ll_collection_topic = (LinearLayout) view.findViewById(R.id.ll_collection_topic);
        if (!UserControl.getInstance().isOnline()) {
            ll_collection_topic.setVisibility(View.GONE);
        }

        btn_continue_play.setVisibility(View.INVISIBLE);
        view_line.setVisibility(View.INVISIBLE);

        //继续观看
        btn_continue_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizzesContinuePlay();
            }
        });

        //标注课中题状态
        isQuizzesShowing = true;
        fl_question.addView(view);

        //设置布局管理器
        rv_exercises_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rv_exercises_list.setItemAnimator(new DefaultItemAnimator());

        View header = LayoutInflater.from(this).inflate(R.layout.item_exercises_header, null);

        final TextView tv_topic_type = (TextView) header.findViewById(R.id.tv_topic_type);
        final TextView tv_exercise_content = (TextView) header.findViewById(R.id.tv_exercise_content);
        final WebView webview_option_tigan = (WebView) header.findViewById(R.id.webview_option_tigan);
        final RecyclerViewFinal recylerview_tigan_img = (RecyclerViewFinal) header.findViewById(R.id.recylerview_tigan_img);
        final OptionAdapter topicSingleAdapter = new OptionAdapter(this, new ArrayList<OptionBean>());

        //设置适配器
        rv_exercises_list.setAdapter(topicSingleAdapter);
        // The question stem lives in a header view above the option rows of the same adapter.
        rv_exercises_list.addHeaderView(header);

        //根据习题类型，加载不同效果
        final String exercisesType = list.get(0).getExercisesType();
        // "1" single and "3" judge hide the commit button, "2" multiple choice shows it; another
        // type leaves the type label empty.
        switch (exercisesType) {
            case "1"://单选
                tv_topic_type.setText(getString(R.string.single));
                btn_topic_mulity_commit.setVisibility(View.GONE);
                break;
            case "2"://多选
                tv_topic_type.setText(getString(R.string.many));
                btn_topic_mulity_commit.setVisibility(View.VISIBLE);
                break;
            case "3"://判断
                tv_topic_type.setText(getString(R.string.judgment));
                btn_topic_mulity_commit.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        final String exercisesId = list.get(0).getExercisesId();
        final ExercisesCollectionBean exercisesCollection = list.get(0).getExercisesCollection();
        // Any non-zero isValid counts as collected; a missing or unparsable value counts as not
        // collected.
        if (exercisesCollection != null && NumberUtils.parseInt(exercisesCollection.getIsValid(), 0) != 0) {
            iv_collection.setImageResource(R.drawable.main_collect_sel);
            tv_collection.setText(getString(R.string.already_collection));
        } else {
            iv_collection.setImageResource(R.drawable.main_collect_def);
            tv_collection.setText(getString(R.string.collection_topic));
        }

        if (!isPortrait) {
            ivFullQuizzesBack.setVisibility(View.VISIBLE);
        }
        ivFullQuizzesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quizzesFullBack();
            }
        });
        ll_collection_topic.setOnClickListener(new View.OnClickListener() {
            // Collected with isValid exactly 1 removes the collection by its id; other non-zero
            // values do nothing. Not collected adds one with collectionType "2", the exercise id
            // and the currently selected option ids. On success the icon, text and stored
            // collection state are updated.
            @Override
            public void onClick(View v) {
                if (exercisesCollection != null && NumberUtils.parseInt(exercisesCollection.getIsValid(), 0) != 0) {
                    if (NumberUtils.parseInt(exercisesCollection.getIsValid(), 0) == 1) {
                        //移除收藏
                        Map<String, Object> params = RequestParams.create();
                        params.put("id", exercisesCollection.getId());

                        courseClassifyModel.fetchShareInfo(params, new HttpCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                onExercisesUncollected((BaseResponseObject) object);
                            }

                            public void onExercisesUncollected(BaseResponseObject result) {
                                if (result.getResponseStatus()) {
                                    iv_collection.setImageResource(R.drawable.main_collect_def);
                                    tv_collection.setText(getString(R.string.collection_topic));
                                    exercisesCollection.setIsValid("0");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Log.i("ClassTerminalActivity", e.toString());
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                Log.i("ClassTerminalActivity", "onCompleted");
                            }

                            @Override
                            public void onStatusFalse() {
                                super.onStatusFalse();
                                Log.i("ClassTerminalActivity", "onStatusFalse");
                            }
                        });
                    }
                } else {
                    Map<String, Object> params = RequestParams.create();
                    params.put("refId", exercisesId);
                    params.put("collectionType", "2");
                    params.put("customerId", userId);
                    params.put("refName", "");
                    params.put("collectionAnswer", joinOptionIds(optionList));

                    courseClassifyModel.fetchDetail(params, new HttpCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            onExercisesCollected((BaseResponse) object);
                        }

                        public void onExercisesCollected(BaseResponse result) {
                            if (result.getResponseStatus()) {
                                iv_collection.setImageResource(R.drawable.main_collect_sel);
                                tv_collection.setText(getString(R.string.already_collection));
                                if (exercisesCollection == null) {
                                    ExercisesCollectionBean exercisesCollectionBean = new ExercisesCollectionBean();
                                    exercisesCollectionBean.setId(String.valueOf(result.getResponsePk()));
                                    exercisesCollectionBean.setIsValid("1");
                                    list.get(0).setExercisesCollection(exercisesCollectionBean);
                                } else {
                                    exercisesCollection.setId(String.valueOf(result.getResponsePk()));
                                    exercisesCollection.setIsValid("1");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            Log.i("ClassTerminalActivity", "onCompleted");
                        }

                        @Override
                        public void onStatusFalse() {
                            super.onStatusFalse();
                            Log.i("ClassTerminalActivity", "onStatusFalse");
                        }
                    });
                }
            }
        });

        //题目内容，带HTML时用WebView展示
        String exercisesName = list.get(0).getExercisesName();
        String exercisesNameAtt = list.get(0).getExercisesNameAtt();

        // HTML stems go to the WebView behind the type icon, at 17px in dark gray, and the
        // separate type label is hidden; plain stems go to the TextView with leading spaces and
        // the label stays visible.
        if (DataConverter.containsHtml(exercisesName)) {
            webview_option_tigan.setVisibility(View.VISIBLE);
            webview_option_tigan.setInitialScale(0);
            webview_option_tigan.loadDataWithBaseURL("", getTopicTypeHtml(NumberUtils.parseInt(exercisesType, 0)) + "<font color='#222222' style='font-size:17px;'>" + exercisesName + "</font>", "text/html", "utf-8", "");
            tv_exercise_content.setVisibility(View.GONE);
            tv_topic_type.setVisibility(View.GONE);
        } else {
            tv_exercise_content.setText(String.valueOf("      " + exercisesName));
            webview_option_tigan.setVisibility(View.GONE);
            tv_topic_type.setVisibility(View.VISIBLE);
        }

        // Any image attachments of the stem are shown in the three-column grid below it.
        showTiganImages(recylerview_tigan_img, exercisesNameAtt);

        final List<OptionBean> optionLists = list.get(0).getOptionList();
        topicSingleAdapter.setQuestionType(exercisesType);
        topicSingleAdapter.setDataList(optionLists);

        //监听选中变化
        topicSingleAdapter.setSelectionListener(new OptionAdapter.OnSelectionChangedListener() {
            // Each selection change leaves question mode, enables the play button, stores the
            // options and marks the exercise answered. Single and judge reveal and submit on every
            // change; multiple choice enables commit only with at least one selection and
            // reattaches the commit listener each time, so commit uses the latest lists.
            @Override
            public void onSelectionChanged(final List<Integer> rightLabelList, final List<Integer> selectedLabelList, final List<OptionBean> selectedOptions) {
                player.setContentBoxFocus(true);
                player.setQuestionMode(false, isAfterQuestion, hasNextCourse);

                player.setPlayButtonEnabled(true);
                optionList = selectedOptions;
                list.get(0).setAnswer(true);

                switch (exercisesType) {
                    case "1"://单选
                    case "3"://判断
                        btn_continue_play.setVisibility(View.VISIBLE);
                        ll_answer_analysis_layout.setVisibility(View.VISIBLE);
                        ll_answer_analysis_line.setVisibility(View.VISIBLE);

                        showAnswer(OptionAdapter.toLabelString(rightLabelList), OptionAdapter.toLabelString(selectedLabelList));
                        showKnowledge();

                        submitAnswer(OptionAdapter.toLabelString(rightLabelList), OptionAdapter.toLabelString(selectedLabelList), topicSingleAdapter.getRightOptions(), selectedOptions);
                        break;
                    case "2"://多选
                        if (selectedLabelList.size() == 0) {
                            //设置不可点击
                            btn_topic_mulity_commit.setClickable(false);
                            btn_topic_mulity_commit.setEnabled(false);
                            btn_topic_mulity_commit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn_def);
                        } else {
                            btn_topic_mulity_commit.setClickable(true);
                            btn_topic_mulity_commit.setEnabled(true);
                            btn_topic_mulity_commit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn);
                        }

                        btn_topic_mulity_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                btn_continue_play.setVisibility(View.VISIBLE);
                                ll_answer_analysis_layout.setVisibility(View.VISIBLE);
                                ll_answer_analysis_line.setVisibility(View.VISIBLE);
                                view_line.setVisibility(View.VISIBLE);

                                showAnswer(topicSingleAdapter.getRightLabels(), topicSingleAdapter.getSelectedLabels());
                                showKnowledge();

                                //隐藏提交按钮
                                btn_topic_mulity_commit.setVisibility(View.GONE);
                                //作答后选项不可点击
                                List<OptionBean> optionBeans = topicSingleAdapter.getDataList();
                                // After commit every option is set not clickable and the adapter
                                // shows the answer, so the revealed result cannot be changed.
                                for (OptionBean optionBean : optionBeans) {
                                    optionBean.setNoClick(true);
                                }

                                topicSingleAdapter.setShowAnswer(true);
                                topicSingleAdapter.setDataList(optionBeans);

                                submitAnswer(OptionAdapter.toLabelString(rightLabelList), OptionAdapter.toLabelString(selectedLabelList), topicSingleAdapter.getRightOptions(), selectedOptions);
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            // Shows the knowledge tags only for a non-empty list, otherwise hides the label and
            // tag layout; the layout request lets the ScrollView account for the revealed parts.
            private void showKnowledge() {
                List<KnowledgeBean> exercisesKnowledgeList = null;
                if (exercisesKnowledgeList != null && exercisesKnowledgeList.size() > 0) {
                    tv_topic_knowledge.setVisibility(View.VISIBLE);
                    taglayout_topic_knowledge.setVisibility(View.VISIBLE);
                    TagAdapter<KnowledgeBean> tagAdapter = new TagAdapter<KnowledgeBean>(exercisesKnowledgeList) {
                        @Override
                        public View getView(FlowLayout parent, int position, KnowledgeBean o) {
                            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tag_tv,
                                    taglayout_topic_knowledge, false);
                            tv.setTextSize(14);
                            tv.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.title_text_color));
                            tv.setText(o.getKnowledgeName());
                            return tv;
                        }
                    };

                    taglayout_topic_knowledge.setAdapter(tagAdapter);
                } else {
                    tv_topic_knowledge.setVisibility(View.GONE);
                    taglayout_topic_knowledge.setVisibility(View.GONE);
                }

                ll_answer_analysis_line.getTop();
                rootview.requestLayout();
            }

            // Compares the label strings: equal shows both answers green, different shows yours
            // red. The analysis text is set with its attachments, and the scroll to the bottom
            // waits 200 ms so the revealed views are laid out first.
            private void showAnswer(String rightAnswer, String yourAnswer) {
                //解析
                if (rightAnswer.equals(yourAnswer)) {
                    tv_right_answer.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_green));
                    tv_your_answer.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_green));
                } else {
                    tv_right_answer.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_green));
                    tv_your_answer.setTextColor(ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_red));
                }
                tv_right_answer.setText(String.valueOf(getString(R.string.correct_answer) + rightAnswer));
                tv_your_answer.setText(String.valueOf(getString(R.string.your_answer) + yourAnswer));

                mtv_answer_analysis.post(new Runnable() {
                    @Override
                    public void run() {
                        mtv_answer_analysis.setExpandViewIsShow();
                    }
                });

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //滚动到底部显示解析
                        rootview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 200);
                mtv_answer_analysis.setText(list.get(0).getExercisesAnswerDesc(), list.get(0).getExercisesDescAtt());
                mtv_answer_analysis.setTestSize(15);
            }
        });
    }

    /**
     * 题干图片，多个地址用"|"分隔
     */
    private void showTiganImages(RecyclerViewFinal recylerview_tigan_img, String exercisesNameAtt) {
        // Expects a non-null string; empty hides the grid. split takes a regex, so the pipe is
        // escaped: "a.png|b.png" gives two URLs.
        if (exercisesNameAtt.length() > 0) {
            recylerview_tigan_img.setVisibility(View.VISIBLE);
            String[] result = exercisesNameAtt.split("\\|");
            ArrayList<String> urls = new ArrayList<>();
            Collections.addAll(urls, result);
            setupTiganImages(recylerview_tigan_img, urls);
        } else {
            recylerview_tigan_img.setVisibility(View.GONE);
        }
    }

    /**
     * Three columns with a 22 spacing decoration; a tap opens the full-size viewer at the tapped
     * index.
     */
    private void setupTiganImages(RecyclerViewFinal recyclerViewFinal, final List<String> tigan_pngList) {
        recyclerViewFinal.setVisibility(View.VISIBLE);

        recyclerViewFinal.setLayoutManager(new GridLayoutManager(this, 3));

        TopicTiganAdapter adapter = new TopicTiganAdapter(this, tigan_pngList);
        recyclerViewFinal.setAdapter(adapter);

        recyclerViewFinal.addItemDecoration(new ThreeColumnSpaceDecoration(22));
        recyclerViewFinal.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                showImageBigView(tigan_pngList, position);
            }
        });
    }

    /**
     * Wraps each URL as an ImageMedia and opens the viewer at the tapped index with a title and a
     * save button writing under the app directory.
     */
    private void showImageBigView(List<String> imageList, int position) {
        List<ImageMedia> medias = new ArrayList<>();
        for (String originPhoto : imageList) {
            ImageMedia photoMedia = new ImageMedia();
            photoMedia.setImageUrl(originPhoto);
            medias.add(photoMedia);
        }

        new ImageBigShow.Builder(this)
                .setPosition(position)
                .setShowTitle(true)
                .setShowSaveButton(true)
                .setMediaList(medias)
                .setPosition(position)
                .setSubDirectory(FileUtil.appDirectory)
                .build();
    }

    //题型标签，从assets目录中读取
    private String getTopicTypeHtml(int imgType) {
        // 1 single, 2 multiple, 3 judge, 4 material; any other value, including the 0 parseInt
        // gives for bad input, yields an empty string and the stem shows without an icon.
        return imgType == 1 ? singleTopicHtml : imgType == 2 ? multiTopicHtml : imgType == 3 ? judgeTopicHtml : imgType == 4 ? materialTopicHtml : "";
    }

    @ClickTrack(actionId = "115", desc = "随堂测试继续观看", refType = 3)
    private void quizzesContinuePlay() {
        closeQuestionView();
    }

    @ClickTrack(actionId = "114", desc = "随堂测试返回", refType = 3)
    private void quizzesFullBack() {
        if (!isPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 提交答题结果
     */
    private void submitAnswer(String rightAnswer, String yourAnswer, List<OptionBean> rightOptions, List<OptionBean> selectedOptions) {
        // Sends one answer: correct and chosen option ids joined by commas, the exercise id from
        // the first correct option (an empty list would throw) and right or wrong by comparing
        // label strings. The request goes as type 10 and its result is not acted on.
        List<AnswerSubmitDTO> answerList = new ArrayList<>();
        AnswerSubmitDTO dto = new AnswerSubmitDTO();
        dto.setOptionCorrect(joinOptionIds(rightOptions));
        dto.setCustomerOption(joinOptionIds(selectedOptions));
        dto.setAnswerTime(DateUtils.currentDateTime());
        dto.setExercisesId(rightOptions.get(0).getExercisesId());
        if (rightAnswer.equals(yourAnswer)) {
            dto.setState(TopicListDataBean.ANSWER_RIGHT);
        } else {
            dto.setState(TopicListDataBean.ANSWER_WRONG);
        }
        answerList.add(dto);
        Log.i("topic", GsonUtil.toJson(answerList));
        Map<String, Object> params = RequestParams.create();
        params.put("type", 10);
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("exercisesList", GsonUtil.toJson(answerList));
        classfyService.getAnswerUpdates(params, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 选项id用逗号拼接
     */
    public String joinOptionIds(List<OptionBean> options) {
        // E.g. ids 11, 12 and 15 give "11,12,15"; an empty list gives "" and null gives null.
        if (options == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (OptionBean bean : options) {
            if (!first) {
                builder.append(",");
            } else {
                first = false;
            }
            builder.append(bean.getOptionId());
        }
        return builder.toString();
    }

    /**
     * 收起题目弹框并继续播放
     */
    private void closeQuestionView() {
        // The translation is read before animating so the slide starts where the sheet is.
        // Playback restarts unless completion opened the sheet, question mode ends with the after
        // flag passed as true, controls and sharing come back and, in landscape, the full-screen
        // container is shown again before the sheet slides down to screenHeight.
        float translationY = fl_question.getTranslationY();
        if (!hasStartedPlayback) {
            player.doStart();
        }
        hasStartedPlayback = false;
        player.setQuestionMode(false, true, hasNextCourse);
        player.setPlayButtonEnabled(true);
        player.setContentBoxFocus(true);
        mIv_share.setClickable(true);
        isQuestionShowing = false;
        if (!isPortrait) {
            fullScreen.setVisibility(View.VISIBLE);
        }
        Log.i("translation", "mScreenHeight=" + screenHeight + " curTranslationY=" + translationY);
        animateQuestion(translationY, screenHeight, false);
    }

    /**
     * Used by applyCourseInfo and addCourse: the first value sets the ask icon and label, the
     * second the join text, the third the button background.
     */
    void setJoinViews(int askVisibility, int addCourseVisibility, int backgroundColor) {
        mIv_ask.setVisibility(askVisibility);
        mTv_ask.setVisibility(askVisibility);
        mTv_add_course.setVisibility(addCourseVisibility);
        ll_add_course.setBackgroundColor(backgroundColor);
    }

    private VideoSource createVideoSource(String name, String url, String title) {
        VideoSource videoSource = new VideoSource();
        videoSource.setTitle(title);
        videoSource.setName(name);
        videoSource.setUrl(url);
        return videoSource;
    }

    /**
     * In portrait the tint and join button come back, the player moves from its current parent
     * into video_screen (a View can have one parent), sheet icons switch back and isVideoSmall is
     * forced true so restoreVideo runs its resize branch. In landscape the player moves into
     * fullScreen, a visible sheet stays on top and the tiny screen is cleared. Without a player
     * only fullScreen is hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.debug("changeConfig", "onConfigurationChanged");
        if (player != null) {
            player.handleConfigurationChanged(newConfig);
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (statusBarTint != null) {
                    statusBarTint.setStatusBarTintEnabled(true);
                    statusBarTint.setStatusBarTintResource(R.color.color_black);
                }
                ll_add_course.setEnabled(true);
                exitFullScreen();
                isPortrait = true;
                fullScreen.setVisibility(View.GONE);
                fullScreen.removeAllViews();
                rl_title.setVisibility(View.VISIBLE);
                FrameLayout videoLayout = (FrameLayout) findViewById(R.id.video_screen);
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.removeAllViews();
                ViewGroup playerParent = (ViewGroup) player.getParent();
                if (playerParent != null) {
                    playerParent.removeView(player);
                }
                videoLayout.addView(player);
                int uiFlags = getPortraitUiFlags();
                fl_question.setSystemUiVisibility(uiFlags);
                if (isQuestionShowing && isAfterQuestion) {
                    ivFullBack.setVisibility(View.GONE);
                    ivAnswerClose.setVisibility(View.VISIBLE);
                }
                if (isQuestionShowing && isQuizzesShowing) {
                    ivFullQuizzesBack.setVisibility(View.GONE);
                }
                player.setFullScreen(false);
                isVideoSmall = true;
                restoreVideo();
            } else {
                if (statusBarTint != null) {
                    statusBarTint.setStatusBarTintEnabled(false);
                }
                enterFullScreen();
                ll_add_course.setEnabled(false);
                isPortrait = false;
                ViewGroup playerParent = (ViewGroup) player.getParent();
                if (playerParent != null) {
                    // Removes every child of the player's current parent, not only the player,
                    // before the player goes into fullScreen.
                    playerParent.removeAllViews();
                    fullScreen.addView(player);
                    fullScreen.setVisibility(View.VISIBLE);
                    int uiFlags = getFullScreenUiFlags();
                    fullScreen.setSystemUiVisibility(uiFlags);
                    rl_title.setVisibility(View.GONE);
                    if (isQuestionShowing) {
                        fullScreen.setVisibility(View.INVISIBLE);
                        fl_question.setSystemUiVisibility(uiFlags);
                        fl_question.bringToFront();
                        video_screen.setVisibility(View.GONE);
                        if (isAfterQuestion) {
                            ivAnswerClose.setVisibility(View.INVISIBLE);
                            ivFullBack.setVisibility(View.VISIBLE);
                        }
                        if (isQuizzesShowing) {
                            ivFullQuizzesBack.setVisibility(View.VISIBLE);
                        }
                    }
                    tiny_screen.setVisibility(View.GONE);
                    tiny_screen.removeAllViews();
                    isVideoSmall = false;
                    setPlayerControls(false, false, true, true, 2);
                    updatePlayerCollection();
                    player.setContentBoxFocus(true);
                }
            }
        } else {
            fullScreen.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed flag value passed to setSystemUiVisibility for the question sheet in portrait.
     */
    private int getPortraitUiFlags() {
        return 1792;
    }

    /**
     * Fixed flag value passed to setSystemUiVisibility for the full-screen container and for the
     * sheet in landscape.
     */
    private int getFullScreenUiFlags() {
        return 3591;
    }

    @Override
    public void onBackPressed() {
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The add-course button needs courseData: joined users open a reply with mode 1, others join
     * with mode 1. The download branch discards the auth state it reads. The guide overlay click
     * collects the course, records that the guide was seen and hides it.
     */
    @OnClick({R.id.iv_close, R.id.iv_share, R.id.ll_download_course, R.id.ll_add_course, R.id.ll_bottom_collection, R.id.guide_view_course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom_collection:
                doCollectAuth();
                break;
            case R.id.ll_download_course:
                UserControl.getInstance().getAuthState();
                onDownloadCourseClick();
                break;
            case R.id.ll_add_course: //已经加入课程直接讨论
                if (courseData != null) {
                    String courseName = courseData.getSeriesCourse().getCourseTitle();
                    if (seriesJoin != null && "1".equals(seriesJoin.getIsValid())) {
                        doClassDisscussAuth(courseName, 1);
                    } else {
                        doAddCourse(1);
                    }
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                shareCourseInfo();
                break;
            case R.id.guide_view_course://加入收藏
                addCourseCollection(courseId);
                PreferenceStore.putBoolean("guideMyCollectTopic", true);
                guideViewCourse.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @ClickTrack(ao = 11)
    private void doCollectAuth() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerO(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("doCollectAuth").getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Refreshes userId, then with collection info present: collected removes it, an unseen guide
     * shows the overlay with background alpha 200 of 255 instead of collecting, otherwise the
     * course is collected. Without collection info nothing happens.
     */
    static final void adviseOnCollect(ClassTerminalActivity activity, JoinPoint joinPoint) {
        activity.userId = UserControl.getInstance().getUserId();
        if (activity.courseCollection != null) {
            if ("1".equals(activity.courseCollection.getIsValid())) {
                activity.deleteCourseCollection();
            } else if (!PreferenceStore.getBoolean("guideMyCollectTopic", false)) {
                activity.guideViewCourse.setVisibility(View.VISIBLE);
                activity.guideViewCourse.getBackground().setAlpha(200);
            } else {
                activity.addCourseCollection(activity.courseId);
            }
        }
    }

    private void onDownloadCourseClick() {
        showDownloadView();
    }

    @ClickTrack(actionId = "97", desc = "课程终端页小屏分享", refType = 3)
    private void shareCourseInfo() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerM(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("shareCourseInfo").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Starts a share data refresh, but the request is asynchronous, so the dialog opens with the
     * shareData already held.
     */
    static final void adviseCancelShare(ClassTerminalActivity activity, JoinPoint joinPoint) {
        activity.requestShareData();
        activity.shareDialog = new ShareDialogView(activity, R.style.Dialog, activity, activity.shareData, activity.shareParams);
        activity.shareDialog.show();
    }

    @ClickTrack(actionId = "149", ao = 17, desc = "课程页下载呼出", refType = 3)
    public void showDownloadView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ClassTerminalActivityInvokerP(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$5;
            if (annotation == null) {
                annotation = ClassTerminalActivity.class.getDeclaredMethod("showDownloadView").getAnnotation(ClickTrack.class);
                ajc$anno$5 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw ClassTerminalActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Needs the series directory loaded; the popup gets the player height, the total from the
     * first seriesSize entry and type 1, then the menu adapter receives this page's classpath and
     * URL.
     */
    static final void adviseOnDownload(ClassTerminalActivity activity, JoinPoint joinPoint) {
        if (activity.dirParentList != null && !activity.dirParentList.isEmpty()) {
            activity.showCoursePopup(activity.dirParentList, activity.player.getHeight(), activity.courseData.getSeriesSize().get(0).getSize(), 1);
            activity.courseMenuAdapter.setClasspath(activity.getClass().getName());
            activity.courseMenuAdapter.setClasspathUrl("/" + activity.courseId + "/3");
        }
    }

    @ClickTrack(actionIdRule = "1-57,2-58", desc = "课程终端页加入系列课程", refType = 3, tag = "actionIdRule")
    private void addCourse(String refId, @ParamTrack(tagName = "actionIdRule") int mode) {
        Map<String, Object> params = RequestParams.create();
        params.put("refId", refId);
        params.put("joinType", "1");
        params.put("customerId", userId);
        params.put("refName", "");
        courseClassifyModel.fetchSignedData(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                if (seriesJoin != null) {
                    seriesJoin.setIsValid("1");
                }
                setJoinViews(View.VISIBLE, View.GONE, ContextCompat.getColor(ClassTerminalActivity.this, R.color.color_white));
            }
        });
    }

    private void replyQuestion(String questionName, int mode) {
        toReply(questionName, mode);
    }

    @ClickTrack(actionIdRule = "1-68,2-70", refType = 3, tag = "actionIdRule")
    public void toReply(String refName, @ParamTrack(tagName = "actionIdRule") int mode) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(this, ReplyActivity.class);
        bundle.putString("reviewType", "1");
        bundle.putString("resourceName", refName);
        if (courseId != null && userId != null) {
            bundle.putString("refId", courseId);
            bundle.putString("refCustomerId", userId);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1001);
        }
    }

    /**
     * collectionType "3" marks a course, as opposed to "2" for exercises. Success stores the new
     * id from responsePk and switches both controls to collected, so courseCollection must not be
     * null here; an error or false status shows a failure toast for 800 ms.
     */
    private void addCourseCollection(String refId) {
        Map<String, Object> params = RequestParams.create();
        params.put("refId", refId);
        params.put("collectionType", "3");
        params.put("customerId", userId);
        courseClassifyModel.fetchDetail(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onCourseCollected((BaseResponse) object);
            }

            public void onCourseCollected(BaseResponse result) {
                if (result.getResponseStatus()) {
                    courseCollection.setIsValid("1");
                    courseCollection.setId(Long.toString(result.getResponsePk().longValue()));
                    setCollectViews(ContextCompat.getDrawable(ClassTerminalActivity.this, R.drawable.tab_collect_sel),
                            getString(R.string.collected),
                            ContextCompat.getDrawable(ClassTerminalActivity.this, R.drawable.video_more_collect_sel),
                            getString(R.string.collected));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.collect_fail), 800);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onStatusFalse() {
                ToastUtils.showToastDelayed(getResources().getString(R.string.collect_fail), 800);
            }
        });
    }

    /**
     * Removes by the stored collection id; success resets both controls and clears the id to ""
     * with isValid "0", while failures show a toast for 800 ms.
     */
    private void deleteCourseCollection() {
        Map<String, Object> params = RequestParams.create();
        params.put("id", courseCollection.getId());
        courseClassifyModel.fetchShareInfo(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onCourseUncollected((BaseResponseObject) object);
            }

            public void onCourseUncollected(BaseResponseObject result) {
                if (result.getResponseStatus()) {
                    setCollectViews(ContextCompat.getDrawable(ClassTerminalActivity.this, R.drawable.tab_collect_def),
                            getString(R.string.not_collected),
                            ContextCompat.getDrawable(ClassTerminalActivity.this, R.drawable.video_more_collect_def),
                            getString(R.string.not_collected));
                    courseCollection.setId("");
                    courseCollection.setIsValid("0");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.i("ClassTerminalActivity", "onCompleted");
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }
        });
    }

    /**
     * 获取分享数据
     */
    public void requestShareData() {
        // shareParams is filled synchronously; shareData is replaced only when the request
        // succeeds, and onClickShare opens the dialog only once it is non-empty.
        Map<String, Object> requestParams = RequestParams.create();
        requestParams.put("sceneType", "3");
        requestParams.put("resourceType", "3");
        requestParams.put("refId", courseId);
        shareParams.put("shareType", "3");
        shareParams.put("shareScenes", "3");
        shareParams.put("resourceId", courseId);
        shareParams.put("shareSecondType", null);

        courseClassifyModel.fetchShareData(requestParams, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onShareDataLoaded((ShareDataBean) object);
            }

            public void onShareDataLoaded(ShareDataBean result) {
                shareData = DataConverter.toShareParamMap(result);
            }
        });
    }

    @Override
    public void onScrolled(int distance) {
        // Only stored here; onScrollStateChanged reads it when scrolling stops.
        slideDistance = distance;
    }

    @Override
    public void onScrollStateChanged(int scrollState) { //0是停止滚动
        // Acts only when scrolling stops (state 0): a distance of 0 clears isSeeking; when not
        // seeking, 20 or more shrinks the video, e.g. 35, and anything less, e.g. 10, restores it.
        if (scrollState == 0) {
            if (slideDistance == 0) {
                isSeeking = false;
            }
            if (!isSeeking) {
                if (slideDistance >= 20) {//滚动时变小
                    if (!isVideoSmall) {
                        showSmallVideo(); //小窗展示
                    }
                } else {
                    restoreVideo();
                }
            }
        }
    }

    /**
     * 切换为小窗口悬浮播放
     */
    private void showSmallVideo() {
        // Resizes the container to 150x100 dp and slides it to the bottom right. E.g. a 1080x1920
        // screen at 3x density gives 450x300 px and, with a 150 px bottom bar, x = 1080-30-450 =
        // 600 and y = 1920-150-60-300 = 1410. The title bar turns white with dark icons, the tab
        // layout moves below it and the player gets small-window controls and a drag handler.
        video_screen.bringToFront();
        int mBottomBarHeight = ll_bottom.getHeight();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) video_screen.getLayoutParams();

        layoutParams1.width = DimenUtil.dp2px(this, 150.0f);
        layoutParams1.height = DimenUtil.dp2px(this, 100.0f);
        video_screen.setLayoutParams(layoutParams1);
        ViewGroup playerParent = (ViewGroup) player.getParent();
        if (playerParent != null) {
            // Every child of the player's parent is removed before the player is put back into the
            // resized container.
            playerParent.removeAllViews();

            //动画设置
            int smallVideoHeight = layoutParams1.height;
            int smallVideoWidth = layoutParams1.width;
            float translateY = screenHeight - mBottomBarHeight - 60 - smallVideoHeight;
            animateVideoScreen(screenWidth - 30 - smallVideoWidth, translateY, 1.0f, 1.0f, 1.0f, 1.0f);

            video_screen.addView(player);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) player.getLayoutParams();
            layoutParams.width = DimenUtil.dp2px(this, 150.0f);
            layoutParams.height = DimenUtil.dp2px(this, 100.0f);
            player.setLayoutParams(layoutParams);
            com.zhy.autolayout.utils.AutoUtils.autoMargin(video_screen);

            rl_title.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) fl_tabLayout.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.rl_title);
            mIvClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_close));
            mIv_share.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_share));
            mViewDivideLine1.setVisibility(View.VISIBLE);
            mViewDivideLine2.setVisibility(View.GONE);
            mViewDivideLine3.setVisibility(View.GONE);
            mViewDivideLine5.setBackgroundColor(ContextCompat.getColor(this, R.color.color_comm_line2));
            //改变播放器属性
            setPlayerControls(false, true, false, false, 3);
            player.setAutoRotate(false);
            //做小屏处理，禁用滑动
            isVideoSmall = true;
            player.setContentBoxFocus(false);
            player.setQuestionTipVisible(false);

            video_screen.setOnTouchListener(new SmallVideoTouch(this, video_screen, layoutParams1.width));
        }
    }

    /**
     * 从小窗口恢复正常播放
     */
    private void restoreVideo() {
        // Only acts while small: the container and player return to full width and 210 dp height,
        // translation animates back to 0, the transparent title and white icons return and the
        // player gets the normal controls (type 1). The drag handler is removed.
        if (isVideoSmall) {
            if (video_screen.getVisibility() == View.INVISIBLE) {
                video_screen.setVisibility(View.VISIBLE);
            }
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) video_screen.getLayoutParams();
            layoutParams1.width = DimenUtil.getScreenWidth(this);
            layoutParams1.height = DimenUtil.dp2px(this, 210.0f);
            video_screen.setLayoutParams(layoutParams1);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) player.getLayoutParams();
            layoutParams.width = DimenUtil.getScreenWidth(this);
            layoutParams.height = DimenUtil.dp2px(this, 210.0f);
            layoutParams.rightMargin = 0;
            player.setLayoutParams(layoutParams);
            animateVideoScreen(0, 0, 1.0f, 1.0f, 1.0f, 1.0f);

            ll_title.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) fl_tabLayout.getLayoutParams();
            layoutParams2.addRule(RelativeLayout.BELOW, R.id.ll_title);
            rl_title.bringToFront();
            tv_title.setVisibility(View.GONE);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            mIvClose.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_close_white));
            mIv_share.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.nav_share_white));
            mViewDivideLine1.setVisibility(View.GONE);
            mViewDivideLine2.setVisibility(View.VISIBLE);
            mViewDivideLine3.setVisibility(View.VISIBLE);
            mViewDivideLine5.setBackgroundColor(ContextCompat.getColor(this, R.color.color_comm_line4));

            setPlayerControls(false, false, true, true, 1);

            player.setScaleType("fitXY");
            player.setSmallMode(false);

            isVideoSmall = false;
            player.setContentBoxFocus(true);
            video_screen.setOnTouchListener(null);
        }
    }

    /**
     * Pushes the four visibility flags and the small-video type to the player; callers use type 1
     * for normal, 2 for landscape and 3 for the floating window.
     */
    private void setPlayerControls(boolean firstAction, boolean isShowBackBar, boolean showBar, boolean showTiming, int smallVideoType) {
        player.setFirstButtonVisible(firstAction);
        player.setBackButtonVisible(isShowBackBar);
        player.setProgressBarVisible(showBar);
        player.setTimeVisible(showTiming);
        player.setSmallVideoType(smallVideoType);
    }

    /**
     * @param translateX      x轴变化
     * @param translateY      y轴变化
     * @param scaleXFrom      x轴缩放起始比例
     * @param toScalX         x轴缩放结束比例
     * @param scaleYFrom      y轴缩放起始比例
     * @param playerFromScalY y轴缩放结束比例
     */
    private void animateVideoScreen(float translateX, float translateY, float scaleXFrom, float toScalX, float scaleYFrom, float playerFromScalY) {
        // Translation starts from the container's current values, so the move continues from
        // wherever a drag left it; every caller passes 1.0 for all scales, so only position
        // changes.
        float curVideoTX = video_screen.getTranslationX();
        float curVideoTY = video_screen.getTranslationY();

        ObjectAnimator trlx = ObjectAnimator.ofFloat(video_screen, "translationX", curVideoTX, translateX);
        ObjectAnimator trly = ObjectAnimator.ofFloat(video_screen, "translationY", curVideoTY, translateY);
        ObjectAnimator scalx = ObjectAnimator.ofFloat(video_screen, "scaleX", scaleXFrom, toScalX);
        ObjectAnimator scaly = ObjectAnimator.ofFloat(video_screen, "scaleY", scaleYFrom, playerFromScalY);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scalx, scaly, trlx, trly);
        set.setDuration(300).start();
    }

    @Override
    @ClickTrack(actionId = "84", desc = "视频播放迷你屏关闭", refType = 3)
    public void onClickSmallClose() {
        video_screen.setVisibility(View.INVISIBLE);
        if (player.isPlaying()) {
            player.doPause();
        }
    }

    @Override
    public void onSeekStart() {
        isSeeking = true;
        restoreVideo();
    }

    /**
     * 拖动进度条时检查是否超过允许的位置
     *
     * @return true 表示不允许跳转
     */
    @Override
    public boolean isSeekLimited(int newPosition) {
        // Returns true to refuse the seek. Forward seeks pass when the target second is within
        // uploadMaxPlayTime or the target is within forwardPosition; backward seeks always pass
        // and record the current position. E.g. at 100000 with upload max 120, 115000 passes and
        // 150000 is refused; after seeking back to 30000, forwardPosition becomes 100000 so
        // returning there passes.
        boolean limited = false;
        int currentPosition = player.getCurrentPosition();
        Logger.debug("limitPosition", "currentPosition=" + currentPosition + " newPosition=" + newPosition
                + " uploadMaxPlayTime=" + uploadMaxPlayTime + " forwardPosition=" + forwardPosition);
        if (newPosition >= currentPosition && (newPosition / 1000 <= uploadMaxPlayTime || newPosition <= forwardPosition)) {
            if (maxPlayTime <= newPosition / 1000) {
                maxPlayTime = newPosition / 1000;
            }
            updateNodesBySeek(newPosition);
        } else if (newPosition <= currentPosition) {
            if (maxPlayTime <= currentPosition / 1000) {
                maxPlayTime = currentPosition / 1000;
            }
            if (currentPosition >= forwardPosition) {
                forwardPosition = currentPosition;
            }
            updateNodesBySeek(newPosition);
        } else {
            limited = true;
        }
        return limited;
    }

    /**
     * Compares in seconds: nodes at or before the target become passed; later nodes lose passed,
     * curAnswer and passing but keep finished.
     */
    private void updateNodesBySeek(int position) {
        for (CourseNodeListBean nodeListBean : courseNodes) {
            if (nodeListBean.getCourseNodeTime() <= position / 1000) {
                nodeListBean.setPass(true);
                continue;
            }
            nodeListBean.setPass(false);
            nodeListBean.setCurAnswer(false);
            nodeListBean.setPassing(false);
        }
        directoryFragment.updateDirectoryList(courseNodes);
    }

    /**
     * Toggles from the player menu using the numeric isValid, where 0 or an unparsable value means
     * not collected.
     */
    @Override
    public void onClickCollect() {
        if (NumberUtils.parseInt(courseCollection.getIsValid(), 0) == 0) {
            addCourseCollection(courseId);
        } else {
            deleteCourseCollection();
        }
    }

    @Override
    @ClickTrack(actionId = "98", desc = "课程终端页全屏分享", refType = 3)
    public void onClickShare() {
        if (shareData != null && shareData.size() > 0) {
            shareDialog = new ShareDialogView(this, R.style.Dialog, this, shareData, shareParams);
            shareDialog.show();
        }
    }

    /**
     * Full-screen download taps share the same logic as the download entry in the bottom bar.
     */
    @Override
    public void onClickDownload() {
        addDownload();
    }

    /**
     * Re-reads stored status and reattaches the single listener on the download task.
     */
    @Override
    public void refreshDownloadStatus() {
        initDownloadStatus();
    }

    /**
     * The player's next-course button follows the same reset-and-reload path as the sheet's
     * button.
     */
    @Override
    public void onClickNextCourse() {
        studyNextCourse();
    }

    /**
     * Leaves question mode before toggling, so togglePlay also slides the sheet away.
     */
    @Override
    public void onClickContinuePlay() {
        //点击继续观看
        player.setContentBoxFocus(true);
        player.setQuestionMode(false, isAfterQuestion, hasNextCourse);
        togglePlay();
    }

    /**
     * Closes this page from the player's back button.
     */
    @Override
    public void onClickBack() { //返回上一个页面
        finish();
    }

    /**
     * Dismisses the share dialog if one has been shown.
     */
    @Override
    public void onCancelShare() {
        if (shareDialog != null) {
            shareDialog.cancle();
        }
    }

    @Override
    public void onPlayTimeLength(String playTimeLength) {
        if (Integer.parseInt(playTimeLength) > 0) {
            savePlayTimeLength(playTimeLength);
        }
    }

    @Override
    public void onControllerVisibilityChanged(boolean visible) {
        if (visible) {
            if (rl_title != null) {
                rl_title.setVisibility(View.VISIBLE);
            }
        } else if (rl_title != null) {
            rl_title.setVisibility(View.GONE);
        }
    }

    /**
     * 下载课程
     */
    @ClickTrack(ao = 17)
    public void addDownload() {
        // Offline shows an error toast. With neither a stored record nor a task a new download
        // starts; a task without a client is restarted as a new download, and a task with a client
        // resumes. A stored record with no task leads to no action.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(getString(R.string.internet_error));
        } else {
            downloadInfo = downloadInfoService2.searchDownloadInfoById(userId, Md5Util.md5(courseId), "100");
            DownloadTask task = downloadManager.getTask(Md5Util.md5(courseId));
            if (downloadInfo == null && task == null) {
                downloadCourse(courseId, courseData.getSeriesSize().get(0).getSize());
                ToastUtils.showToast(getString(R.string.download_pre_tip));
            } else if (task != null) {
                if (task.getClient() == null) {
                    downloadCourse(courseId, courseData.getSeriesSize().get(0).getSize());
                    ToastUtils.showToast(getString(R.string.download_pre_tip));
                } else {
                    task.setDownload(true);
                    //开始下载
                    downloadManager.resumeTask(task.getId());
                }
            }
        }
    }

    /**
     * Pausing needs no checks. Starting clears hasStartedPlayback, closes any open sheet and, as
     * in handleWifiConnected, uses startPlay below three minutes and playMoreThree otherwise.
     */
    public void togglePlay() {
        if (player.isPlaying()) {
            player.doPause();
        } else {//点击播放
            hasStartedPlayback = false;
            if (isQuestionShowing) {
                animateQuestion(fl_question.getTranslationY(), screenHeight, false);
                isQuestionShowing = false;
            }

            if (playPosition < 180000 && !isThreeMinute(playPosition)) {
                startPlay();
            } else {
                playMoreThree();
            }
        }
    }

    private void savePlayTimeLength(String playTimeLength) {
        // Only logged-in users with course and server record loaded are recorded. The entry holds
        // the current second, isFinish from the server max record, maxIsFinish from this session's
        // completion, site 15 and timeType "2", and is handed to PlayLengthRecorder.
        if (!UserControl.getInstance().isOnline() || courseData == null || maxVideoPlay == null) {
            return;
        }

        HashMap<String, Object> playRecord = new HashMap<>();
        playRecord.put("customerId", userId);
        playRecord.put("courseId", courseId);
        playRecord.put("courseName", courseData.getSeriesTitle());
        playRecord.put("videoId", videoId);
        playRecord.put("typeId", 1);
        playRecord.put("isFinish", NumberUtils.parseInt(maxVideoPlay.getIsFinish(), 0));
        playRecord.put("playTime", player.getCurrentPosition() / 1000);
        playRecord.put("isValid", 1);
        playRecord.put("visitSiteId", 15);
        playRecord.put("maxPlayTime", maxPlayTime);
        playRecord.put("maxIsFinish", isPlayOver ? 1 : 0);
        playRecord.put("playTimeLength", playTimeLength);
        playRecord.put("isSaveLength", 1);
        playRecord.put("createTime", DateUtils.currentDateTime());
        playRecord.put("timeType", "2");
        PlayLengthRecorder.record(playRecord);
    }

    @ClickTrack(ao = 16)
    private void playMoreThree() {
        isThreeLimitTipShown = false;
        resumePlayByNetwork();
    }

    @Override
    public boolean onPlayClick() {
        togglePlay();
        return shareDialogShown;
    }

    private void savePlayRecord() {
        // Also runs on the Timer's background thread from PlayRecordTimerTask. Times are stored in
        // seconds, the max as uploadMaxPlayTime, and isPush false; uploadPlayRecord later marks
        // the record uploaded.
        if (UserControl.getInstance().isOnline()) {
            PlayRecord playRecord = new PlayRecord();
            playRecord.setUserID(userId);
            playRecord.setCourseID(courseId);

            playRecord.setPlayCurrentTime(String.valueOf(player.getCurrentPosition() / 1000));
            playRecord.setPlayTotalTime(String.valueOf(player.getDuration() / 1000));

            playRecord.setIsPlayOver(isPlayOver);
            if (isFirstLook) {
                playRecord.setIsFirstLook(true);
            }

            playRecord.setPlayMaxTime(String.valueOf(uploadMaxPlayTime));
            playRecord.setTypeId("1");
            playRecord.setIsPush(false);
            playRecord.setVideoId(videoId);
            Log.i("ClassTerminalActivity", "保存本地播放记录" + playRecord.toString());
            playRecordService.addPlayRecord(playRecord);
        }
    }

    private void uploadPlayRecord() {
        // isFinish comes from this session's completion and maxIsFinish from whether the video was
        // ever finished; both times are in seconds. On success the local record is marked uploaded
        // and a sticky UpdatePlayTime is posted, so subscribers registered later still receive the
        // latest one.
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        params.put("courseId", courseId);
        params.put("courseName", "");
        params.put("videoId", videoId);
        params.put("typeId", "1");
        if (isPlayOver) {
            params.put("isFinish", "1");
        } else {
            params.put("isFinish", "0");
        }

        if (isFirstLook) {
            params.put("maxIsFinish", "1");
        } else {
            params.put("maxIsFinish", "0");
        }
        params.put("playTime", String.valueOf(player.getCurrentPosition() / 1000));
        params.put("isValid", "1");
        params.put("maxPlayTime", String.valueOf(uploadMaxPlayTime));

        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
            stringBuilder.append("  ");
        }
        Logger.debug("ClassTerminalActivity", "上传播放记录：" + stringBuilder.toString());

        courseClassifyModel.fetchRawData(params, new HttpCallback() {
            @Override
            public void onSuccess(Object object) {
                onPlayRecordUploaded((BaseResponse) object);
            }

            public void onPlayRecordUploaded(BaseResponse<Object> result) {
                playRecordService.updateUploadStatus(true, courseId, userId);
                EventBus.getDefault().postSticky(new UpdatePlayTime(courseId));
            }
        });
    }

    private void loadLocalPlayRecord() {
        // Used when the server record request fails: unlike initPlayRecord it takes the local
        // values outright, and a finished record resumes from 0.
        if (UserControl.getInstance().isOnline()) {
            PlayRecord playRecord = playRecordService.selectPlayReocrdById(userId, courseId);
            if (playRecord != null) {
                if (playRecord.getIsFirstLook()) {
                    isFirstLook = true;
                }
                if (playRecord.getIsPlayOver()) {
                    newPlayTime = 0;
                } else {
                    newPlayTime = NumberUtils.parseInt(playRecord.getPlayCurrentTime(), 0);
                }
                maxPlayTime = NumberUtils.parseInt(playRecord.getPlayMaxTime(), 0);
                uploadMaxPlayTime = maxPlayTime;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayStatus(ChangePlayStatusEvent changePlayStatusEvent) {
        if (changePlayStatusEvent.getStatus() == 3) {
            playStatus = player.getStatus();
            player.doPause();
        } else if (playStatus == 2) {
            player.doStart();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePlayStatus(CourseNodeTime courseNodeTime) {
        Logger.debug("ClassTerminalActivity", "点击目录跳转节点: 毫秒:" + courseNodeTime.getNoteTime() + " 格式化:" + DateUtils.formatSeconds((long) courseNodeTime.getNoteTime()));
        updateNodesPass(courseNodeTime.getNoteTime());
        player.seekTo((int) (courseNodeTime.getNoteTime() * 1000), false);
    }

    /**
     * 初始化定时器，并执行
     */
    public void startRecordTimer() {
        // Cancels any earlier schedule first, since a cancelled java.util.Timer cannot schedule
        // again; saves immediately and then every 300000 ms (five minutes). Called on every
        // prepare.
        stopRecordTimer();
        timer = new Timer();
        playRecordTimerTask = new PlayRecordTimerTask();
        timer.schedule(playRecordTimerTask, 0, 300 * 1000);
    }

    private void stopRecordTimer() {
        // Also stops the player's own progress timer, so onPlayProgress stops firing.
        if (timer != null) {
            timer.cancel();
        }
        if (playRecordTimerTask != null) {
            playRecordTimerTask.cancel();
        }
        if (player != null) {
            player.stopProgressTimer();
        }
    }

    @Override
    public void onResult(int result) {
    }

    @Override
    public void onCourseClick(RecommendCourseBean bean) {
        //开始播放下一个视频
        uploadPlayRecord();
        courseId = bean.getRefId();
        hasStartedPlayback = false;
        isPlayOver = false;
        isFirstLook = false;
        videoId = null;
        loadData();
    }

    //权限验证所需方法
    @Override
    public Context getAuthorityContext() {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (discussFragment != null) {
            discussFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 1001 && discussFragment != null) { //讨论区返回
            if (playStatus == 2) {
                player.doStart();
            }
            discussFragment.resetAndReload();
        }
    }

    private void startDecode() {
        // Decoded output goes to a hidden folder named "." plus the user id inside the user's
        // directory, encrypted input is read from the user's "downed" folder, and MsgReceiver
        // later opens downloadDir + file id + ".all".
        downloadDir = FileUtil.appDirectory + File.separator + downloadInfo.getUserID() + "/." + downloadInfo.getUserID()
                + File.separator + "downed" + File.separator;
        String videoEnPath = FileUtil.appDirectory + File.separator + downloadInfo.getUserID() + File.separator + "downed" + File.separator;
        videoDecodeService.startDecode(downloadDir, videoEnPath, downloadInfo.getVideoFileId());
    }

    /**
     * 检测当前activity是否在最前面
     */
    private boolean isTopActivity(Context context) {
        // Compares the top activity of the first running task by whether its class name contains
        // this class's name.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskinfo = activityManager.getRunningTasks(1);
        ComponentName componentName = taskinfo.get(0).topActivity;
        return componentName.getClassName().contains(getClass().getName());
    }

    @Override
    public void onBeforeTip(int tipType) {
        playStatus = player.getStatus();
        player.doPause();
    }

    @Override
    public void onCancelTip(int tipType) {
    }

    /**
     * 接收视频解密进度与完成广播
     */
    public class MsgReceiver extends BroadcastReceiver {
        /**
         * Progress broadcasts show the percent text; the finish broadcast replaces the standard
         * source with the decoded file, hides the loading text and re-initialises the player. The
         * service is unbound and stopped only while a bind is outstanding.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("net.medplus.social.comm.download.action.DECODEPROGRESS".equals(action)) {
                String percent = intent.getStringExtra("percent");
                tv_video_loading.setText(String.valueOf(percent + "%"));
            } else if ("net.medplus.social.comm.download.action.DECODEFINISH".equals(action)) {//视频解密结束
                String videoPath = downloadDir + downloadInfo.getVideoFileId() + ".all";
                tv_video_loading.setVisibility(View.GONE);
                setupVideoSources(courseData, videoPath, courseData.getVideoAttUrlHD());
                //断开与解密服务的连接
                if (!isDecodeServiceUnbound) {
                    unbindService(decodeServiceConnection);
                    isDecodeServiceUnbound = true;
                    videoDecodeService.stopSelf();
                }
            }
        }
    }

    /**
     * 定时保存本地播放记录
     */
    private class PlayRecordTimerTask extends TimerTask {
        /**
         * Runs on the Timer's background thread every five minutes.
         */
        @Override
        public void run() {
            savePlayRecord();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
