/*
 * Abstract activity base that the app's screens extend: it picks a text-size theme, builds a
 * custom action bar, keeps one shared loading dialog, logs page visits and hosts a popup course
 * menu from which lessons are queued for download. readIntentExtras applies the theme and marks
 * the activity ready, onCreate adds it to the activity tracker and EventBus, and initData creates
 * the models and services that the download path uses. Clicks on the popup's download-all button
 * and the adapter's course callback go to AbsoluteAspect with their ClickTrack annotation. The
 * static helpers below take the same arguments and lead on to the confirm dialog and to
 * downloadCourse, which fetches course data and then subject sizes, stores both and hands the rows
 * to the download task manager. onResume and onPause bracket each visit for analytics and browse
 * logging, and onDestroy undoes the tracker and EventBus registration.
 */
package cn.net.norsaza.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.config.AppConfig;
import cn.net.norsaza.comm.config.ActivityCodeMap;
import cn.net.norsaza.comm.config.DeviceInfo;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.comm.db.service.CourseDetialInfoService;
import cn.net.norsaza.comm.db.service.DownloadInfoService;
import cn.net.norsaza.comm.dialog.DialogFactory;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.comm.widget.AnimatedExpandableListView;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.commbll.model.entity.BrowseLog;
import cn.net.norsaza.commbll.model.entity.PluginItem;
import cn.net.norsaza.commbll.browse.BrowseLogReporter;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.commbll.widget.DoubleTapGestureHandler;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.modules.download.adapter.DownloadedCourseMenuAdapter;
import cn.net.norsaza.modules.entity.DirChildBean;
import cn.net.norsaza.modules.entity.DirParentBean;
import cn.net.norsaza.modules.entity.SubjectSizeListBean;
import cn.net.norsaza.modules.entity.rep.CourseListData;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.base.BaseAutoActivity;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.statusbar.StatusBarUtil;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.download.DownloadTask;
import com.daldaro.download.DownloadTaskListener;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.utils.DLUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p/>
 * 基于cn.net.yiding项目的Activity基类，目前实现如下
 * <p/>
 * <li>1.绑定Subscriber到EventBus</li>
 * <p/>
 * <li>2.缺省读取字体大小配置</li>
 */
public abstract class BaseActivity extends BaseAutoActivity implements DialogFactory,
        DownloadedCourseMenuAdapter.GroupChangeListener, DownloadedCourseMenuAdapter.CourseClickListener {

    /**
     * ClickTrack annotations of downloadAll and onClickCourse, read by reflection on first use and
     * cached here so later clicks skip the lookup.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    /**
     * AspectJ static join point parts for downloadAll and onClickCourse, filled once by
     * ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * Builds each method signature from its modifiers (2 is private and 1 is public, as in
     * java.lang.reflect.Modifier), its declaring class, colon-separated parameter types and names,
     * and its return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "downloadAll",
                "cn.net.norsaza.base.BaseActivity", "int:int", "courseType:pageSource", "", "void"), 405);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickCourse",
                "cn.net.norsaza.base.BaseActivity", "java.lang.Object:int", "obj:pageSource", "", "void"), 438);
    }

    public RelativeLayout actionBarLayout;
    public TextView titleView;
    public TextView rightView;
    public RelativeLayout leftLayout;
    public ImageView leftIcon;
    /**
     * Set in initStatusBar only on KitKat and later; on older systems it keeps its default of
     * false.
     */
    protected  boolean isStatusBarDark; //状态栏字体颜色是否是暗色
    /**
     * 课程列表popupwindow
     */
    protected PopupWindow popupWindow;
    /**
     * Last list shown in the course popup; the download-all confirm dialog flattens this list, so
     * it must be set by showCoursePopup first.
     */
    protected List<DirParentBean> dirParentList;
    protected ClassifyRepository courseClassifyModel;
    protected AppDataModel browseModel;
    protected String userId;
    protected DownloadedCourseMenuAdapter courseMenuAdapter;
    protected DownloadTaskManager downloadManager;
    protected CourseDetialInfoService courseDetailService;

    protected DialogHelper dialogHelper;
    /**
     * Refreshed from preferences on every onResume; true means the first-login notice is still
     * pending.
     */
    protected boolean isFirstLogin = false;

    @Override
    protected void initData() {

        // The helper is bound to this activity and backs the first-login alert in onResume.
        dialogHelper = new DialogHelper(BaseActivity.this);
        initManagers();
        // Captured once here; updateDownloadButtonState reads it again, so a later login is picked
        // up there, while downloadCourse uses whatever value is current.
        userId = UserControl.getInstance().getUserId();
    }

    /**
     * Runs in the base's onCreate template before the layout is inflated (and so before the action bar is built)
     * and before initData, initView and loadData. Screens that override it call super.
     */
    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The theme must be chosen before any views are inflated, otherwise the text-size styles
        // (with their action bar) will not apply to this activity.
        setThemeByTextSize();
        if (!isActionBarStyle()) {
            // The text-size themes carry an action bar; screens with their own title bar go without it.
            supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        // createDialog and reset do nothing until this flag is set, so loading-dialog calls made
        // earlier return null or are ignored.
        isActivityReady = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with the tracker here and removing in onDestroy keeps its list limited to
        // activities that have not been destroyed.
        ActivityTracker.getInstance().addActivity(this);
        registerEventBus();

        // Lets the push SDK count an app start each time an activity of this type is created.
        PushAgent.getInstance(this).onAppStart();
    }
    @Override
     protected void initView() {

    }
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));
            // Remembers whether the helper managed to switch the status bar to dark text, so
            // subclasses can adapt their colours.
            isStatusBarDark = StatusBarUtil.setStatusBarDarkMode(this);
        }

    }


    /**
     * 根据用户偏好设置文字大小
     */
    public void setThemeByTextSize(){
        // The stored key holds one of four size names; an empty or missing value falls back to the
        // small theme.
        String szTextSize = PreferenceStore.getString("KEY_SELECT_TEXTSIZE");
        if (TextUtils.isEmpty(szTextSize)) {
            setTheme(R.style.Theme_Small);
        } else {
            // A value that matches none of the cases calls no setTheme, so the activity keeps the
            // theme from its manifest.
            switch (szTextSize) {
                case "SELECT_TEXTSIZE_XIAO":
                    setTheme(R.style.Theme_Small);
                    break;
                case "SELECT_TEXTSIZE_ZHONG":
                    setTheme(R.style.Theme_Medium);
                    break;
                case "SELECT_TEXTSIZE_DA":
                    setTheme(R.style.Theme_Large);
                    break;
                case "SELECT_TEXTSIZE_CHAODA":
                    setTheme(R.style.Theme_Super_Large);
                    break;
            }
        }
    }

    /**
     * 初始化一些manager
     */
    public void initManagers() {
        // Each activity gets its own repository and data model, while the two database services
        // and the download manager come from shared holders or a singleton.
        courseClassifyModel = new ClassifyRepository();
        browseModel = new AppDataModel();
        courseDetailService = DbServiceHolder.getCourseDetialInfoService();
        downloadInfoService = DbServiceHolder.getDownloadInfoService();
        downloadManager = DownloadTaskManager.getInstance(this);
    }

    /**
     * 注册事件总线
     */
    private void registerEventBus() {
        // Passes a null join point; the static body does the work.
        registerEventBusAroundBody(this, null);
    }

    /**
     * EventBus throws if the same subscriber is registered twice, so the isRegistered check makes
     * repeated calls harmless.
     */
    static final void registerEventBusAroundBody(BaseActivity activity, JoinPoint joinPoint) {
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    /**
     * Called from onDestroy so the bus stops holding a reference to a destroyed activity.
     */
    private void onQuit() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One log object per activity instance: onResume stamps its type and open time, and onPause
     * uploads it, so every visit overwrites the previous values.
     */
    protected BrowseLog browseLog = new BrowseLog();
    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getClass().toString());
        String activityName = this.getClass().getName();
        // The activity's full class name is mapped to a browse-type code, so subclasses are logged
        // under their own code.
        browseLog.setBrowseType(ActivityCodeMap.getActivityCode(activityName));
        browseLog.setOpenTime(DateUtils.currentDateTime());

        // While this flag stays true the alert is shown again on every resume; only pressing
        // confirm clears it.
        isFirstLogin = PreferenceStore.getBoolean("isAllinFirstLogin");
        if (isFirstLogin) {
            dialogHelper.showAlertView(getString(R.string.login_allin_first_login),
                    getString(R.string.ok), false, new DialogHelper.ButtonCallback() {
                        @Override
                        public void onConfirm() {
                            PreferenceStore.put("isAllinFirstLogin", false);
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().toString());

        // 上传浏览记录
        BrowseLogReporter.upload(this.browseLog);
    }

    public void setActionBarTitle(int resId) {
        // A resource id of 0 is ignored, leaving the current title untouched.
        if (resId != 0) {
            setActionBarTitle(getString(resId));
        }
    }

    public void setActionBarTitle(String title) {
        // An empty or null title falls back to the app name, so the bar never shows a blank title.
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        // Screens without the action-bar style never have titleView set, so the text is only
        // written when the bar exists.
        if (isActionBarStyle() && actionBarView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {

        // With a null action bar no views are looked up, and actionBarLayout, leftLayout,
        // leftIcon, titleView and rightView stay null.
        if (actionBar != null) {
            View mCustomView = getLayoutInflater().inflate(R.layout.action_norsaza_bar_title, null);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setElevation(0f);
            actionBar.setCustomView(mCustomView);
            actionBar.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.color.color_white, null));
            // The custom view's parent is cast to Toolbar, which holds when the support action bar
            // is backed by a Toolbar, as the code expects.
            Toolbar parent = (Toolbar) mCustomView.getParent();
            parent.setContentInsetsAbsolute(0, 0);
            // 去除toolBar 默认的左右padding,确保mCustomView可以铺满toolBar
            actionBarLayout = mCustomView.findViewById(R.id.rl_actionbar);
            leftLayout = mCustomView.findViewById(R.id.rl_left);
            leftIcon = mCustomView.findViewById(R.id.iv_left);
            titleView = mCustomView.findViewById(R.id.tv_doc_name);
            rightView = mCustomView.findViewById(R.id.tv_right);
            // Title and right button use the two typefaces held in AppConfig, medium and normal.
            titleView.setTypeface(AppConfig.mediumTypeface);
            rightView.setTypeface(AppConfig.normalTypeface);

            // Must follow the findViewById calls, because the listeners are attached to these
            // views.
            setActionBarListeners();

            // Subclasses override getTitleResId to set a default title; returning 0 leaves the
            // layout's own text.
            int titleResId = getTitleResId();
            if (titleResId != 0) {
                titleView.setText(getString(titleResId));
            }
        }
    }

    /**
     * 自定义右按钮的文字和文字颜色
     * @param resId 文字
     * @param colorResId 文字颜色
     * @param isVisible 是否可见
     */
    public void setRightButton(@StringRes int resId, @ColorRes int colorResId,boolean isVisible) {
        // Screens without the action bar never inflate rightView, so the call is skipped.
        if (rightView == null) {
            return;
        }
        // A colour of 0 keeps the current colour, and a text of 0 keeps the current text.
        if (colorResId != 0) {
            rightView.setTextColor(ContextCompat.getColor(this, colorResId));
        }
        if (isVisible) {
            if (rightView.getVisibility() != View.VISIBLE) {
                rightView.setVisibility(View.VISIBLE);
            }
            if (resId != 0) {
                rightView.setText(resId);
            }
        } else if (rightView.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the button's space, so the title does not shift
            // when it is hidden.
            rightView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 显示课程列表
     * @param courseList 课程列表
     * @param playOnIndicator 从屏幕高度中减去的高度，以控制popupWindow高度
     * @param courseType 课程类型
     * @param pageSource 页面来源
     */
    @SuppressLint("InflateParams")
    protected void showCoursePopup(final List<DirParentBean> courseList, int playOnIndicator,final int courseType,final int pageSource) {
        // Stored so the confirm dialog and the download-all path can later read the same list.
        dirParentList = courseList;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = getLayoutInflater().inflate(R.layout.popupwindow_course_menu, null, false);
        AnimatedExpandableListView expandableListView = layout.findViewById(R.id.expandableListView);
        TextView closePopup = layout.findViewById(R.id.tv_close);
        downloadAllButton = layout.findViewById(R.id.down_all);
        // The default group arrow is removed; the expand state is shown by the pinned topGroup
        // header set below instead.
        expandableListView.setGroupIndicator(null);

        FrameLayout topGroup = layout.findViewById(R.id.topGroup);
        // Fills the pinned header from a separate layout before the list view is told to use it as
        // its indicator group.
        inflater.inflate(R.layout.course_down_group_close, topGroup, true);
        courseMenuAdapter = new DownloadedCourseMenuAdapter(inflater, dirParentList,this,pageSource);
        courseMenuAdapter.setCourseType(courseType);
        expandableListView.setAdapter(courseMenuAdapter);
        // topGroup was filled above, so the list has its header view ready.
        expandableListView.setIndicatorGroup(topGroup);
        courseMenuAdapter.setClickListener(this);
        courseMenuAdapter.setGroupChangeListener(this);
        // Sets the download-all button before the popup shows; it needs downloadAllButton, which
        // is looked up above.
        updateDownloadButtonState(dirParentList);
        closePopup.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                popupWindow.dismiss();
            }
        });

        int screenHeight = ScreenUtil.getScreenHeight(this);

        // Height is screen height minus playOnIndicator; for example a 1920 px screen with 600 px
        // gives a 1320 px popup filling the lower part.
        popupWindow = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, screenHeight - playOnIndicator);
        popupWindow.setFocusable(true);
        // Setting a background, even an empty one, is what lets a focusable PopupWindow close on
        // outside touches and Back on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity while the popup is open; the dismiss listener below sets the alpha
        // back to 1.
        setWindowAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.popupwindow_gridview_animation);
        // Extra offset above the bottom edge so the popup sits above the navigation bar; it stays
        // 0 without one.
        int bottom = 0;
        if (DimenUtil.hasNavigationBar(this)) {//有导航栏
            boolean hasNavigationBar = DimenUtil.hasNavigationBar(this);
            // Two device models are kept at 0 even when a navigation bar is reported.
            if (!"MX4 Pro".equals(DeviceInfo.deviceModel) && !"vivo X6D".equals(DeviceInfo.deviceModel) && hasNavigationBar) {
                bottom = DimenUtil.getNavigationBarHeight(this); // 给底部留出导航栏位置
            }
        }
        // Anchored to the decor view at the bottom gravity, so it does not depend on any content
        // view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, bottom);
        // Each way of closing the popup, whether close button, Back or outside touch, ends here
        // and restores full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // Debounced so a quick double tap does not start two download-all flows.
        downloadAllButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                downloadAll(courseType,pageSource);
            }
        });
    }


    @ClickTrack(ao = 17, actionIdRule = "1-150,2-66", tag = "actionIdRule",desc = "全部下载")
    private void downloadAll(int courseType, @ParamTrack(tagName = "actionIdRule")int pageSource) {
        // Woven form: the click aspect tracks the click and checks the download authority (ao 17) before the body
        // runs through the closure.
        try {
            // Wraps this instance and both arguments, boxed as Integers, into a join point for the
            // aspect.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(courseType),
                    Conversions.intObject(pageSource));
            Object[] args = {this, Conversions.intObject(courseType), Conversions.intObject(pageSource), joinPoint};
            // The array order of this, courseType, pageSource and joinPoint matches the parameters
            // of showDownloadConfirmDialogAroundBody below.
            ProceedingJoinPoint proceedingJoinPoint = new BaseActivityIntArgsClosure(args).linkClosureAndJoinPoint(69648);
            // Reflective lookup runs only when the cached annotation is still null; a race between
            // threads would at worst repeat it.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = BaseActivity.class.getDeclaredMethod("downloadAll", int.class, int.class)
                        .getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            // The aspect receives both the proceeding join point and the annotation, so its ao and
            // actionIdRule values decide how the click is handled.
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the aspect leave this method unchanged, without
            // wrapping and without a throws clause.
            throw BaseActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Same parameter order as the args array in downloadAll, so the second int it receives is that
     * call's pageSource.
     */
    static final void showDownloadConfirmDialogAroundBody(BaseActivity activity, int courseType, int pageSource,
                                                           JoinPoint joinPoint) {
        activity.showDownloadConfirmDialog(courseType, pageSource);
    }

    /**
     * 显示下载确认框
     * @param courseType 课程类型
     * @param pageSrouce 页面来源
     */
    private void showDownloadConfirmDialog(final int courseType,final int pageSrouce) {
        // Two buttons: cancel only closes the dialog, while confirm closes it and queues every
        // lesson in the popup list.
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        builder.setTitle("确定下载该系列课全部视频吗？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("全部下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Flattens every group's children from dirParentList into one list, which
                // downloadCourse then treats as a List and joins into courseIdList.
                downloadCourse(DataConverter.flattenChildren(dirParentList),courseType);
            }
        });
        builder.create().show();
    }

    /**
     * 下载课程
     */
    @ClickTrack(ao = 17)
    @Override
    public void onClickCourse(Object obj,int pageSource) {
        // Woven form, as downloadAll.
        try {
            // Same wrapping as downloadAll, but obj is passed as is because it is already an
            // object.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, obj, Conversions.intObject(pageSource));
            Object[] args = {this, obj, Conversions.intObject(pageSource), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new BaseActivityObjectArgsClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = BaseActivity.class.getDeclaredMethod("onClickCourse", Object.class, int.class)
                        .getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw BaseActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * The args array in onClickCourse has the same order, so obj arrives here as given to the
     * adapter callback.
     */
    static final void downloadCourseAroundBody(BaseActivity activity, Object obj, int pageSource, JoinPoint joinPoint) {
        activity.downloadCourse(obj, pageSource);
    }
    /**
     * Set in initManagers; downloadCourse stores rows through DbServiceHolder directly.
     */
    private DownloadInfoService downloadInfoService;
    /**
     * Empty bodies: only the ClickTrack annotation carries data.
     */
    @ClickTrack(actionId = "16", desc = "暂不认证")
    private void notAuth() {

    }

    @ClickTrack(actionId = "146", desc = "课程终端页下载去认证")
    private void goAuth() {

    }

    /**
     * 点击课程下载（回调）
     * @param obj 下载课程列表对象
     */
    protected void downloadCourse(Object obj,final int pageSource) {
        // Fixed request fields are sent with every download request; only courseIdList depends on
        // obj.
        Map<String, Object> params = RequestParams.create();
        params.put("sessionCustomerId",userId);
        params.put("attUseFlag", 8);
        params.put("isValid", "1");

        // A single lesson gives its refId, a list gives its refIds joined, and a string is used as
        // a course id as it is; any other type sends no courseIdList.
        if (obj instanceof DirChildBean) { // 下载单节课程
            params.put("courseIdList", ((DirChildBean) obj).getRefId());
        } else if (obj instanceof List) {
            params.put("courseIdList", DataConverter.joinRefIds((List<DirChildBean>) obj));
        } else if (obj instanceof String) { // 下载一节课程（课程ID）
            params.put("courseIdList", obj);
        }
        // Two requests are chained: the course list first, then the subject sizes for its series
        // ids, and nothing is stored until both succeed.
        courseClassifyModel.fetchCourseListPaged(params, new HttpCallback<CourseListData>() {
            @Override
            public void onSuccess(CourseListData courseListData) {
                final CourseListData data = courseListData;
                // data keeps the first response so the nested callback can reach it.
                courseClassifyModel.fetchSubjectSizes("1", DataConverter.joinSeriesIds(courseListData.getData_list()), new HttpCallback<SubjectSizeListBean>() {
                    @Override
                    public void onSuccess(SubjectSizeListBean subjectSizeModels) {
                        // Course details are written before the download rows are built.
                        courseDetailService.inseartCourseDetialInfoList(DataConverter.toCourseDetailInfos(data.getData_list(), userId));

                        // Series id and title come from the first course, so all rows share that
                        // series; the response must hold at least one course, or get(0) throws.
                        List<DownloadInfo> downloadInfos = DataConverter.toDownloadInfos(data.getData_list(), userId, data.getData_list().get(0).getSeriesId(),
                                data.getData_list().get(0).getSeriesTitle(), subjectSizeModels,pageSource);
                        DbServiceHolder.getDownloadInfoService().addDownloadInfoList(downloadInfos);
                        // Rows are stored before their tasks start.
                        startDownloads(downloadInfos);

                        // Lets the popup list redraw its download states; courseMenuAdapter must
                        // exist, which it does once showCoursePopup has run.
                        courseMenuAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 开始下载
     *
     * @param downloadInfos
     */
    public void startDownloads(List<DownloadInfo> downloadInfos) {
        for (final DownloadInfo downloadInfo : downloadInfos) {
            // Tasks are keyed by video file id, so a lesson already known to the manager reuses
            // its task instead of adding a duplicate.
            DownloadTask originalTask = downloadManager.getTask(downloadInfo.getVideoFileId());
            // A task counts as resumable only when it also holds a client; otherwise a new task is
            // added.
            if (originalTask != null && originalTask.getClient() != null) {
                originalTask.setDownload(true);  //需要自动下载
                downloadManager.resumeTask(originalTask.getId());
            }
            else {
                // The listener's callbacks are all empty, so progress reaches the UI only through
                // other parts of the manager.
                downloadManager.addTask(downloadInfo, new DownloadTaskListener() {
                    @Override
                    public void onPrepare(DownloadTask task) {

                    }

                    @Override
                    public void onStart(DownloadTask task) {

                    }

                    @Override
                    public void onDownloading(DownloadTask task) {

                    }

                    @Override
                    public void onPause(DownloadTask task) {

                    }

                    @Override
                    public void onCancel(DownloadTask task) {

                    }

                    @Override
                    public void onCompleted(DownloadTask task) {

                    }

                    @Override
                    public void onError(DownloadTask task, int error) {

                    }
                });
            }
        }
    }

    /**
     * 设置窗口不透明度
     *
     * @param f 不透明度
     */
    public void setWindowAlpha(float f) {
        // alpha applies to the whole window; 0.5 dims it while the course popup is open and 1
        // restores it.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 获取标题资源id,此方法用于设置标题栏缺省的Title文字
     *
     * @return 返回标题文字资源id
     */
    protected int getTitleResId() {
        // Default title is the app name; subclasses return their own id, or 0 to keep the layout's
        // text.
        return R.string.app_name;
    }

    /**
     * 安装插件
     *
     * @param pluginPath       插件目录
     * @param pluginName       plugin.apk
     * @param model_packages   插件包名key
     * @param model_activities 插件premain activity名key
     */
    @SuppressLint("SdCardPath")
    public void installPlugin(String pluginPath, String pluginName, String model_packages, String model_activities) {

        // Directory and file name are joined with a slash, so pluginPath must not end with one.
        String fristPlugin = pluginPath + "/" + pluginName;
        try {
            File pluginFile = new File(fristPlugin);
            //是否下载下
            if (pluginFile.exists()) {
                PluginItem pluginItem = new PluginItem();
                pluginItem.pluginPath = pluginFile.getAbsolutePath();
                // Reads the APK's package info; when an entry is absent the launcher fields stay
                // null.
                pluginItem.packageInfo = DLUtils.getPackageInfo(this, pluginItem.pluginPath);
                // The first activity and the first service listed in the package are taken as the
                // plugin's entry points.
                if (pluginItem.packageInfo.activities != null && pluginItem.packageInfo.activities.length > 0) {
                    pluginItem.launcherActivityName = pluginItem.packageInfo.activities[0].name;
                }
                if (pluginItem.packageInfo.services != null && pluginItem.packageInfo.services.length > 0) {
                    pluginItem.launcherServiceName = pluginItem.packageInfo.services[0].name;
                }
                DLPluginManager pluginManager = DLPluginManager.getInstance(this);
                // Loaded before the names are saved, so a failing load throws into the catch and
                // the old preference values stay.
                pluginManager.loadApk(pluginItem.pluginPath, true);
                PreferenceStore.put(model_packages, pluginItem.packageInfo.packageName);
                PreferenceStore.put(model_activities, pluginItem.launcherActivityName);
            } else {
                // Without the APK both keys are cleared, so openPdf then finds empty package and
                // activity names.
                PreferenceStore.put(model_packages, "");
                PreferenceStore.put(model_activities, "");
            }
        } catch (Exception e) {
            // Any failure is only printed; the caller gets no signal that the install did not
            // happen.
            e.printStackTrace();
        }

    }

    /**
     * 使用插件打开PDF文件
     *
     * @param adsFilePath 文件路径
     */
    public void openPdf(String adsFilePath) {

        // These keys must match the model_packages and model_activities names that installPlugin
        // saved under.
        String model_packages = PreferenceStore.getString("com.artifex.mupdflib");
        String model_activities = PreferenceStore.getString("MuPDFActivity");
        String packageId = model_packages;
        DLPluginManager pluginManager = DLPluginManager.getInstance(this);
        DLIntent dlIntent = new DLIntent(packageId, model_activities);

        File file = new File(adsFilePath);
        // The Uri is parsed from a plain absolute path, so it has no scheme.
        Uri path = Uri.parse(file.getAbsolutePath());
        dlIntent.setAction(Intent.ACTION_VIEW);
        dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dlIntent.setData(path);
        dlIntent.putExtra("password", "encrypted PDF password");
        dlIntent.putExtra("linkhighlight", true);
        dlIntent.putExtra("idleenabled", false);
        dlIntent.putExtra("horizontalscrolling", true);
        dlIntent.putExtra("docname", "PDF document name");
        // The plugin activity is started for a result, which returns to this activity with request
        // code 10001.
        pluginManager.startPluginActivityForResult(this, dlIntent, 10001);
    }


    /**
     * 设置前进按钮、后退按钮和中间标题的点击事件，子类可以重写以下方法对所有元素或者其中一个元素点击时覆盖进行处理
     */
    private void setActionBarListeners() {
        setActionBarListenersAroundBody(this, null);
    }

    static final void setActionBarListenersAroundBody(final BaseActivity activity, JoinPoint joinPoint) {
        // Relies on initActionBar having found the views; with a null action bar these fields are
        // null.
        activity.actionBarLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.onClickActionBar(v);
            }
        });

        //注册双击事件
        activity.initGestureDetector();
        // Left area runs onBackward, and the right text runs onForward.
        activity.leftLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.onBackward(v);
            }
        });

        activity.rightView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.onForward(v);
            }
        });
    }

    private void initGestureDetector() {
        // Attached to actionBarLayout, the same view that carries the single-click listener above.
        final DoubleTapGestureHandler tapGestureHandler = new DoubleTapGestureHandler(this);
        tapGestureHandler.setCallback(new DoubleTapGestureHandler.DoubleTapCallback() {
            @Override
            public void onDoubleTapDetected(MotionEvent e) {
                // A double tap on the bar calls onSingleTap, and single taps detected here do
                // nothing.
                BaseActivity.this.onSingleTap();
            }

            @Override
            public void onSingleTapDetected(MotionEvent e) {

            }
        });

        tapGestureHandler.attachTo(actionBarLayout);
    }

    /**
     * 双击手势回调，子类可重写此方法
     */
    protected void onSingleTap() {
    }

    /**
     * 后退回调，子类如果不想使用缺省的行为请重写此方法提供自定义操作
     *
     * @param v
     */
    public void onBackward(View v) {
        // Default back action; subclasses override it to intercept the left button.
        onBackPressed();
    }

    /**
     * 前进回调，子类如果不想使用缺省的行为请重写此方法提供自定义操作
     *
     * @param v
     */
    public void onForward(View v) {

    }

    /**
     * actionBarLayout点击回调，子类如果不想使用缺省的行为请重写此方法提供自定义操作
     *
     * @param v
     */
    public void onClickActionBar(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed but the field is not nulled, while reset below does both.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Removed after super.onDestroy, and before leaving EventBus in onQuit.
        ActivityTracker.getInstance().removeActivity(this);
        onQuit();
    }

    /**
     * EventBus rejects register calls on classes with no Subscribe method, so this empty one is
     * what lets every subclass register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object message) {
    }


    /**
     * true means the window is not in full screen yet and enterFullScreen may act.
     */
    private boolean isFullScreen = true;

    public void enterFullScreen() {
        // The flag is cleared after entering, so repeated calls do nothing until exitFullScreen
        // sets it back.
        if (isFullScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            isFullScreen = false;
        }
    }

    public void exitFullScreen() {
        // Always clears the flag, even if enterFullScreen never ran.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        isFullScreen = true;
    }


    /**
     * 关闭Loading等待框
     */
    @Override
    public void reset() {
        // 防空指针异常
        if (isActivityReady) {
            // Nulling the field after dismiss makes the next createDialog build a new dialog.
            if (loadingDialog != null) {
                try {
                    loadingDialog.dismiss();
                    // If dismiss throws, this line is skipped and the field keeps the old dialog.
                    loadingDialog = null;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示Loading等待框，默认文案
     *
     * @return
     */
    public Dialog showLoadingDialog() {
        // Every showLoading variant ends in createDialog, so they all share one dialog.
        return showLoadingDialog(R.string.common_wait_loading);
    }

    /**
     * 显示Loading等待框，自定义文案
     *
     * @param resId
     * @return
     */
    public Dialog showLoadingDialog(int resId) {
        return createDialog(getString(resId));
    }

    @Override
    public Dialog createDialog(String message) {
        Dialog dialog = null;
        // Returns null until isActivityReady is set.
        if (isActivityReady) {
            // The dialog is built once and reused; each call only swaps its message.
            if (loadingDialog == null) {
                loadingDialog = DialogHelper.createProgressDialog(this, message);
            }

            if (loadingDialog != null) {
                // The progress layout must contain tv_message, or setText fails on null.
                TextView tv = loadingDialog.findViewById(R.id.tv_message);
                tv.setText(message);
                loadingDialog.show();
            }
            // The caller gets the shared instance, so dismissing it elsewhere also affects later
            // calls.
            dialog = loadingDialog;
        }

        return dialog;
    }

    /**
     * 关闭软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // No focused view means no window token to use, so the call is skipped.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Loading对话框
     */
    private Dialog loadingDialog;

    /**
     * 当前Activity是否可以进行UI操作
     */
    private boolean isActivityReady;

    @Override
    public void onGroupsChanged(List<DirParentBean> dirParentList) {
        // The adapter reports group changes so the download-all button state follows the list.
        updateDownloadButtonState(dirParentList);
    }

    /**
     * Looked up in showCoursePopup; null before the popup has been shown.
     */
    private TextView downloadAllButton;

    /**
     * 更新下载全部按钮的状态
     * @param dirParentList
     */
    public void updateDownloadButtonState(List<DirParentBean> dirParentList) {
        // Reads the current user again; with no user the button keeps its previous state.
        userId = UserControl.getInstance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            List<DirChildBean> dirChildBeanList = DataConverter.flattenChildren(dirParentList);
            // Counts the lessons the manager reports for this user with the given status string.
            int downloadingCount = downloadManager.countDownloaded(dirChildBeanList, userId, "100");
            // Enabled while any lesson is left, for example 3 of 5 counted; disabled and greyed
            // when all 5 are counted.
            if (downloadingCount != dirChildBeanList.size()) { //说明有新的课程可以下载
                downloadAllButton.setEnabled(true);
                downloadAllButton.setTextColor(ContextCompat.getColor(this, R.color.course_down_already));
            } else {
                downloadAllButton.setEnabled(false);
                downloadAllButton.setTextColor(ContextCompat.getColor(this, R.color.color_gray_two));
            }
        }
    }

    public void openActivity(Class<?> activityClass, Bundle extras) {
        // Extras are optional; null just starts the activity with an empty intent.
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> activityClass, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * The setTitleText, setTopTitle and setPageTitle pairs all forward to setActionBarTitle, so
     * they share its empty-title and resource-0 rules.
     */
    public void setTitleText(String title) {
        setActionBarTitle(title);
    }

    public void setTitleText(int resId) {
        setActionBarTitle(resId);
    }

    public void setTopTitle(String title) {
        setActionBarTitle(title);
    }

    public void setTopTitle(int resId) {
        setActionBarTitle(resId);
    }

    public void setPageTitle(String title) {
        setActionBarTitle(title);
    }

    public void setPageTitle(int resId) {
        setActionBarTitle(resId);
    }

    public void setRightText(@StringRes int resId, @ColorRes int colorResId, boolean isVisible) {
        setRightButton(resId, colorResId, isVisible);
    }

    /**
     * showLoading and showLoadingDialog overloads all reach createDialog; hideLoading,
     * hideLoadingDialog and dismissLoadingDialog all reach reset.
     */
    public Dialog showLoading() {
        return showLoadingDialog();
    }

    public Dialog showLoading(String message) {
        return createDialog(message);
    }

    public Dialog showLoadingDialog(String message) {
        return createDialog(message);
    }

    public void hideLoading() {
        reset();
    }

    public void hideLoadingDialog() {
        reset();
    }

    public void dismissLoadingDialog() {
        reset();
    }

    /**
     * Generic cast trick: T is inferred as RuntimeException at the call site, so the compiler
     * accepts throwing any Throwable without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and has no runtime effect, so the original Throwable is thrown
        // unchanged and the method never returns.
        throw (T) thrown;
    }
}
