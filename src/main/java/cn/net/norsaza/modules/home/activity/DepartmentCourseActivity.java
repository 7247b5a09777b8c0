/*
 * Shows one department course series. The series id from the launching intent drives a paged info
 * request, and its result fills the header, the join, start and continue panels, and a two-page
 * ViewPager with the summary first and the course list second. A second request fetches the data
 * for the share dialog. joinStatus, customerInfo and the two fragments are shared state. The join
 * request, the quit request started from the summary fragment's quit listener, and EventBus
 * SeriesJoinBean events all update that state in similar ways, and each success sets result 2001.
 * The three click-tracked handlers hand an AspectJ proceeding join point to
 * AbsoluteAspect.checkClick, while the static do… methods hold the share and join bodies.
 */
package cn.net.norsaza.modules.home.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.ShareDialogView;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CustomerInfoBean;
import cn.net.norsaza.modules.entity.DepartmentInfoBean;
import cn.net.norsaza.modules.entity.SeriesJoinBean;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.modules.home.fragment.CourseListFragment;
import cn.net.norsaza.modules.home.fragment.CourseSummaryFragment;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.log.Logger;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;

/**
 * Function: 科室系列课程模块
 */
public class DepartmentCourseActivity extends BaseActivity implements ValueCallback, CourseSummaryFragment.QuitListener, InteractInterface {

    /**
     * ClickTrack annotations of clickShare, addCourse and addCourseTop, cached here after the
     * first reflective lookup so later clicks skip getDeclaredMethod.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    /**
     * Static join point parts for the same three methods, built once by ajc$preClinit during class
     * initialisation and reused by every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join points of the click-tracked methods once, when the class is
     * initialised.
     */
    private static void ajc$preClinit() {
        // Each makeSJP call describes the execution of a public, no-argument void method of this
        // class, one per click-tracked handler.
        Factory factory = new Factory("DepartmentCourseActivity.java", DepartmentCourseActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickShare",
                "cn.net.norsaza.modules.home.activity.DepartmentCourseActivity", "", "", "", "void"), 371);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCourse",
                "cn.net.norsaza.modules.home.activity.DepartmentCourseActivity", "", "", "", "void"), 511);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCourseTop",
                "cn.net.norsaza.modules.home.activity.DepartmentCourseActivity", "", "", "", "void"), 535);
    }

    @BindView(R.id.tab_top_view)
    View mTabTopView;

    @BindView(R.id.iv_course_logo)
    ImageView mIvCourseLogo;
    @BindView(R.id.iv_toolbar_share)
    ImageView mIvToolbarShear;
    @BindView(R.id.iv_toolbar_back)
    ImageView mIvToolbarBack;
    @BindView(R.id.iv_toolbar_title)
    TextView mIvToolbarTitle;
    @BindView(R.id.appbar_label)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.root_layout)
    CoordinatorLayout root_layout;
    @BindView(R.id.tv_department_name)
    TextView mTvDepartmentName;
    @BindView(R.id.btn_join)
    Button mBtnJoin;
    @BindView(R.id.tv_tab_list)
    TextView mTvTabList;
    @BindView(R.id.tv_tab_summary)
    TextView mTvTabSummary;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.ll_tab_root)
    LinearLayout llTabRoot;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_course_title)
    TextView mTvCourseTitle;
    @BindView(R.id.tv_content_num)
    TextView mTvContentNum;
    @BindView(R.id.tv_class_num)
    TextView mTvClassNum;
    @BindView(R.id.tv_exercise_num)
    TextView mTvExerciseNum;
    @BindView(R.id.tv_continue_course)
    TextView mTvContinueCourse;
    @BindView(R.id.ll_continue_course)
    LinearLayout ll_continue_course;
    @BindView(R.id.ll_add_course)
    LinearLayout ll_add_course;
    @BindView(R.id.ll_start)
    LinearLayout mLlStartButton;
    @BindView(R.id.tv_start_course)
    TextView mTvStartCourse;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.collapse_toolbar_label)
    CollapsingToolbarLayout mCollapseToolBarLayout;
    @BindView(R.id.pb_load_small)
    ProgressBar mPbLoadSmall;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Kept from initView, which sets it from getLayoutInflater.
     */
    LayoutInflater layoutInflater;

    /**
     * Starts in the empty state; a successful info request switches to content, and a failed one
     * switches to error, whose view retries loadData.
     */
    protected LoadingHelper statusLayoutManager; // 页面状态管理对象

    private DepartmentPresenter courseModel;

    private int screenWidth;
    private FragmentManager fragmentManager;
    /**
     * Set only when the info request succeeds; the header, panels, fragments and start buttons all
     * read from it.
     */
    private DepartmentInfoBean departmentInfo;
    /**
     * Taken from the server's series info rather than from the intent; joinCourse sends it as
     * refId.
     */
    private String seriesId; // 会话内的系列课程ID

    /**
     * Created anew by each initViewPager call. The join, quit and event paths toggle its quit
     * option through setOutVisible.
     */
    private CourseSummaryFragment summaryFragment;
    private CourseListFragment listFragment;

    /**
     * Read from the intent extra "result"; used as the series id in the info, share and
     * list-fragment requests.
     */
    @FieldTrack(fieldName = "refId")
    private String currentSubjectId; // 科室系列课程的Id
    /**
     * Course id of the customer's current course, passed to ClassTerminalActivity by the start and
     * continue panels.
     */
    private String courseId; // 课程ID

    @FieldTrack(fieldName = "refType")
    private String refType = "1";

    /**
     * Starts empty and is replaced as a whole when share data arrives, so a share tapped before
     * then gets the empty map.
     */
    private HashMap<String, Object> shareData = new HashMap<>(); // 可用于分享的详情数据
    private HashMap<String, Object> shareParams = new HashMap<>(); // 可用于分享的参数
    /**
     * Its collection id is what quitCourse sends, so it must be updated on join before a later
     * quit can succeed.
     */
    private CustomerInfoBean customerInfo;
    private DialogHelper confirmDialog;
    /**
     * 0 means not joined, 1 means joined but not started, and 2 means studying. Only 0 lets the
     * join taps do anything.
     */
    private int joinStatus;
    /**
     * Sent with pageSize in the series info request; neither value is changed in this class.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * From the intent extra "isFromClassForm"; when true, the list page is shown once the series
     * info loads.
     */
    private boolean fromClassForm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_course;
    }

    /** The collapsing header and its toolbar are the screen's own bar: no window action bar. */
    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    protected boolean isEnableSwipeBack() {
        return false;
    }

    @OnClick(R.id.iv_toolbar_back)
    public void back() {
        onBackPressed();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without extras, currentSubjectId stays null and fromClassForm stays false, and requests
        // go out with a null series id.
        if (getIntent().getExtras() != null) {
            currentSubjectId = getIntent().getExtras().getString("result");
            fromClassForm = getIntent().getExtras().getBoolean("isFromClassForm", false);
        }
        // userId is not declared in this class; the info request sends it as customerId.
        userId = UserControl.getInstance().getUserId();
    }

    @Override
    protected void initView() {
        // 注册EventBus订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pager adapter built later is given this manager.
        fragmentManager = getSupportFragmentManager(); // 获取Fragment管理器
        confirmDialog = new DialogHelper(this);
        layoutInflater = getLayoutInflater();
        // Must run after views are bound, because it resizes llIndicator to half the screen width.
        initIndicator(); // 初始化Indicator
        // Sets up the app-bar offset listener that swaps the toolbar icons and shows the title.
        initPointcuts(); // 监听AppBar的折叠偏移
        statusLayoutManager = LoadingHelper.create(root_layout, new LoadRetryListener() {
            @Override
            public int generateEmptyLayoutId() {
                return R.layout.base_empty;
            }

            @Override
            public void setRetryEvent(View view) { // 加载错误
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying repeats the full load: a new presenter, the series info request
                        // and the share data request.
                        loadData();
                    }
                });
            }
        });
        // Stays in the empty state until the first info response arrives.
        statusLayoutManager.showEmpty();
    }

    /**
     * 加载页面对应的数据
     */
    @Override
    protected void loadData() {
        // A new presenter is made on every load, including retries from the error view.
        courseModel = new DepartmentPresenter();
        // Despite its name, this sends the series info request, whose success builds the pager and
        // fills the views.
        setActionBarListeners(); // 加载科室系列课程信息
        // Despite its name, this fills shareParams and fetches share data.
        registerEventBus(); // 获取对应的分享参数
    }

    /**
     * 加载科室系列课程信息
     */
    private void setActionBarListeners() {
        Map<String, Object> params = RequestParams.create();
        params.put("pageIndex", pageIndex); // 页码（从一开始）
        params.put("pageSize", pageSize); // 每页显示条数
        params.put("seriesId", currentSubjectId); // 系列课程Id
        params.put("customerId", userId); // 客户ID

        // Runs after every key is in place, so whatever it does to the map sees the complete
        // request.
        RequestParams.prepare(params);
        courseModel.loadDepartmentInfo(params, new HttpCallback<DepartmentInfoBean>() {
            @Override
            public void onSuccess(DepartmentInfoBean bean) {
                handleSeriesInfo(bean); // 处理科室系列的信息
            }

            private void handleSeriesInfo(DepartmentInfoBean bean) {
                statusLayoutManager.showContent();
                departmentInfo = bean;
                // initViewPager must come first: initGestureDetector calls
                // summaryFragment.setOutVisible, and summaryFragment is created only here.
                initViewPager(); // 初始化ViewPager
                initGestureDetector(); // 显示课程信息
                // switchTab needs the adapter set by initViewPager; setCurrentItem(1) then opens
                // the course list.
                if (fromClassForm) {
                    switchTab(1);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error view's click listener, set in initView, retries the whole load.
                super.onError(e);
                statusLayoutManager.showError();
            }
        });
    }


    private void initGestureDetector() {
        // Needs series_info and customer_info with its course info in the response, since each is
        // dereferenced without a check.
        seriesId = departmentInfo.getSeries_info().getSeriesId();
        customerInfo = departmentInfo.getCustomer_info();
        mTvDepartmentName.setText(departmentInfo.getSeries_info().getSeriesTitle()); // 科室系列课程名称
        mIvToolbarTitle.setText(departmentInfo.getSeries_info().getSeriesTitle());

        courseId = customerInfo.getCourseInfo().getCourseId();
        joinStatus = customerInfo.getIsJoin();
        // Each handled status leaves exactly one of the add, start and continue panels visible.
        // Any other value leaves the panels and summary fragment as they were, though the counts
        // and image below are still set.
        switch (joinStatus) {
            case 0: // 未加入
                updateJoinButton("+加入", true, false, false);
                summaryFragment.setOutVisible(false);
                break;
            case 1: // 已加入
                mTvStartCourse.setText(departmentInfo.getCustomer_info().getCourseInfo().getCourseTitle()); // 设置开始课程的名称
                updateJoinButton("已加入", false, true, false);
                summaryFragment.setOutVisible(true);
                break;
            case 2: // 已加入,已经开始学习了
                mTvContinueCourse.setText(departmentInfo.getCustomer_info().getCourseInfo().getCourseTitle()); // 获取当前的课程名称
                updateJoinButton("已加入", false, false, true);
                summaryFragment.setOutVisible(true); // 显示退出
                break;
        }

        // The three numbers are the chapter, course and subject counts, converted to text because
        // setText(int) would look up a resource id.
        mTvContentNum.setText(String.valueOf(departmentInfo.getSeries_info().getChapterNum()));
        mTvClassNum.setText(String.valueOf(departmentInfo.getSeries_info().getCourseNum()));
        mTvExerciseNum.setText(String.valueOf(departmentInfo.getSeries_info().getSubjectNum()));

        ImageLoader.getInstance().loadImage(this, departmentInfo.getSeries_info().getCourseMainPicUrl(), mIvCourseLogo);
    }

    /**
     * The label goes on the top join button. The three flags select the add panel, the start panel
     * and the continue panel, in that order.
     */
    private void updateJoinButton(String string, boolean visible, boolean visible2, boolean visible3) {
        mBtnJoin.setText(string); // 加入状态
        ll_add_course.setVisibility(visible ? View.VISIBLE : View.GONE);
        mLlStartButton.setVisibility(visible2 ? View.VISIBLE : View.GONE);
        ll_continue_course.setVisibility(visible3 ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化监听器
     */
    private void initPointcuts() {
        // 关闭折叠标题
        mCollapseToolBarLayout.setTitleEnabled(false);
        // The cast applies to the per-pixel width before the multiply. The threshold below is
        // seven of these 48-unit heights.
        final int itemHeight = (int) com.zhy.autolayout.utils.AutoUtils.getPercentWidth1px() * 48; // 计算目前的Dp值
        // The offset i is 0 with the bar fully expanded and grows more negative as it collapses,
        // so -i is the collapsed distance. For example, with itemHeight 48 the threshold is 336:
        // an offset of -200 keeps the white icons over the header, and -400 switches to the dark
        // icons, the title and mTabTopView.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                Logger.log("DepartmentCourse", "===>" + i);
                if (-i >= 0 && -i <= itemHeight * 7) {
                    // The null check skips the update when the views are not bound.
                    if (mIvToolbarBack != null) {
                        mIvToolbarBack.setImageResource(R.drawable.nav_back_white);
                        mIvToolbarShear.setImageResource(R.drawable.nav_share_white);
                        mIvToolbarTitle.setVisibility(View.INVISIBLE);
                        mTabTopView.setVisibility(View.GONE);
                    }
                } else {
                    if (mIvToolbarBack != null) {
                        mIvToolbarBack.setImageResource(R.drawable.nav_back_black);
                        mIvToolbarShear.setImageResource(R.drawable.nav_share);
                        mIvToolbarTitle.setVisibility(View.VISIBLE);
                        mTabTopView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_tab_list)
    public void tabList() {
        // Page 1 is the course list, as set by the order in initViewPager.
        switchTab(1);
    }

    @OnClick(R.id.tv_tab_summary)
    public void tabSummary() {
        // Page 0 is the summary.
        switchTab(0);
    }

    @ClickTrack(actionId = "96", desc = "科室课程页分享")
    @OnClick(R.id.iv_toolbar_share)
    public void clickShare() {
        try {
            // Nothing is shown here. The click is wrapped as a proceeding join point, and the
            // aspect receives it together with the method's ClickTrack annotation; the dialog
            // itself is built in doClickShare.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new DepartmentCourseClickShareClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The first click reads the annotation by reflection and stores it in the static
            // field; later clicks reuse the stored value.
            if (annotation == null) {
                annotation = DepartmentCourseActivity.class.getDeclaredMethod("clickShare").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any caught Throwable unchanged, including checked ones the method
            // does not declare.
            throw rethrow$(undeclared$);
        }
    }

    static final void doClickShare(DepartmentCourseActivity target, JoinPoint joinPoint) {
        // The activity is passed both as the context and as the dialog's callback, along with the
        // current share data and parameters.
        ShareDialogView dialog = new ShareDialogView(target, R.style.Dialog, target, target.shareData, target.shareParams);
        dialog.setClasspath(target.getClass().getName());
        // Concatenation with an empty string turns a null id into "null" rather than failing.
        dialog.setRefId("" + target.currentSubjectId);
        dialog.setRefType("1");
        dialog.show();
    }

    /**
     * 获取分享数据
     */
    public void registerEventBus() {
        Map<String, Object> params = RequestParams.create();
        params.put("sceneType", "3");
        params.put("resourceType", "1");
        // Sent under the same refId that the share dialog and ClickTrack field use.
        params.put("refId", currentSubjectId); // 传入当前的课程ID（科室系列课程）
        // Share Params
        shareParams.put("shareType", "1"); // 系列课程
        // shareParams are filled before the request, so they are ready whether or not the fetch
        // succeeds.
        shareParams.put("shareScenes", "3"); // 科室系列课程场景号
        shareParams.put("resourceId", currentSubjectId); // 资源Id
        shareParams.put("shareSecondType", null);
        // courseClassifyModel is not declared in this class. With no onError override here, a
        // failed fetch leaves shareData unchanged.
        courseClassifyModel.fetchShareData(params, new HttpCallback<ShareDataBean>() {
            @Override
            public void onSuccess(ShareDataBean bean) {
                handleShareData(bean);
            }

            private void handleShareData(ShareDataBean bean) {
                shareData = DataConverter.toShareParamMap(bean);
            }
        });
    }

    private void switchTab(int index) {
        // Moves only when the pager is on the other page; any index other than 0 or 1 does
        // nothing.
        if (index == 0 && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        }
        if (index == 1 && viewPager.getCurrentItem() == 0) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 初始化Indicator
     */
    private void initIndicator() {
        // The half-width set here is the same step that onPageScrolled multiplies by when sliding
        // the indicator.
        screenWidth = ScreenUtil.getScreenWidth(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();
        params.width = screenWidth / 2; // 占据到屏幕的一半
        llIndicator.setLayoutParams(params);
    }

    private void initViewPager() {
        Bundle bundle = new Bundle();
        // Both fragments get the same bundle, holding the full series info under "result".
        bundle.putSerializable("result", departmentInfo); // 传递课程数据
        final List<Fragment> fragments = new ArrayList<>();
        summaryFragment = new CourseSummaryFragment();
        summaryFragment.setArguments(bundle);
        // The summary fragment's quit action calls back into onQuit.
        summaryFragment.setQuitListener(this);
        listFragment = new CourseListFragment();
        listFragment.setArguments(bundle);
        listFragment.setCurrentSubjectId(currentSubjectId); // 传参
        // List order fixes the page numbers: 0 is the summary and 1 is the course list, which
        // switchTab and the tab clicks rely on.
        fragments.add(summaryFragment);
        fragments.add(listFragment);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(fragmentManager) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d("TAG", "onPageSelected=[" + position);
                // The tab for the selected page turns orange and the other turns gray.
                if (position == 0) {
                    mTvTabSummary.setTextColor(ContextCompat.getColor(DepartmentCourseActivity.this, R.color.color_orange));
                    mTvTabList.setTextColor(ContextCompat.getColor(DepartmentCourseActivity.this, R.color.color_gray_two));
                } else {
                    mTvTabSummary.setTextColor(ContextCompat.getColor(DepartmentCourseActivity.this, R.color.color_gray_two));
                    mTvTabList.setTextColor(ContextCompat.getColor(DepartmentCourseActivity.this, R.color.color_orange));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llIndicator.getLayoutParams();
                // Example: on a 1080-pixel screen, halfway from page 0 to page 1 gives (0 + 0.5) ×
                // 540 = 270, and settling on page 1 gives 540.
                params.leftMargin = (int) ((position + positionOffset) * (screenWidth / 2));
                llIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("TAG", "onPageScrollStateChanged=state:" + state);
            }
        });
    }

    @ClickTrack(actionId = "55", ao = 13, desc = "科室课程页底部加入系列课程")
    @OnClick(R.id.ll_add_course)
    public void addCourse() {
        try {
            // Same pattern as clickShare; the join body is in doAddCourse.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new DepartmentCourseAddCourseClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = DepartmentCourseActivity.class.getDeclaredMethod("addCourse").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doAddCourse(DepartmentCourseActivity target, JoinPoint joinPoint) {
        // Taps only do something while the current status is 0, not joined.
        if (target.joinStatus == 0) {
            // The join request switches the status to 1, so further taps do nothing until a quit
            // resets it.
            target.joinCourse();
        }
    }

    @ClickTrack(actionId = "54", ao = 13, desc = "科室课程页顶部加入系列课程")
    @OnClick(R.id.btn_join)
    public void addCourseTop() {
        try {
            // Same pattern again for the top join button; its body is in doAddCourseTop.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new DepartmentCourseAddCourseTopClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = DepartmentCourseActivity.class.getDeclaredMethod("addCourseTop").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void doAddCourseTop(DepartmentCourseActivity target, JoinPoint joinPoint) {
        // Same rule as doAddCourse: only the not-joined status sends a join request.
        if (target.joinStatus == 0) {
            target.joinCourse();
        }
    }

    @OnClick({R.id.ll_add_course, R.id.btn_join, R.id.ll_start, R.id.ll_continue_course})
    public void onClick(View view) {
        // Only the start and continue panels have cases here. The add panel and the join button
        // fall through, since their own click-tracked handlers do the joining.
        switch (view.getId()) {
            case R.id.ll_start: // 第一次开始学习
                Bundle b = new Bundle();
                b.putString("courseId", courseId);
                // courseTotalHours is filled from the series' course count in both cases.
                b.putInt("courseTotalHours", departmentInfo.getSeries_info().getCourseNum());
                b.putString("sourceClasspath", this.getClass().getName());
                openActivity(ClassTerminalActivity.class, b);
                break;
            case R.id.ll_continue_course: // 继续学习
                Bundle bundle = new Bundle();
                bundle.putString("courseId", courseId);
                bundle.putString("sourceClasspath", this.getClass().getName());
                bundle.putInt("courseTotalHours", departmentInfo.getSeries_info().getCourseNum());
                openActivity(ClassTerminalActivity.class, bundle);
                break;
        }
    }

    private void joinCourse() {
        Map<String, Object> params = RequestParams.create();
        // Uses seriesId from the loaded series info, so this needs a successful info load first.
        params.put("refId", seriesId); // 科室课程的ID
        params.put("joinType", "1"); // 类型
        params.put("customerId", UserControl.getInstance().getUserId()); // 用户ID
        courseModel.loadDepartmentSummary(params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                handleJoinResult(response);
            }

            private void handleJoinResult(BaseResponse response) {
                // The response primary key becomes the collection id, and quitCourse later sends
                // that id to leave.
                if (response.getResponseStatus()) {
                    customerInfo.setCollectionId(response.getResponsePk().intValue());
                    customerInfo.setIsJoin(1); // 设置为已经加入
                    // Set to 1, not 2, so the start panel appears rather than the continue panel.
                    joinStatus = 1;
                    summaryFragment.setOutVisible(true);
                    mTvStartCourse.setText(departmentInfo.getCustomer_info().getCourseInfo().getCourseTitle()); // 设置开始课程的名称
                    updateJoinButton("已加入", false, true, false);
                    setResult(2001); // 同步返回课程列表
                    // The list fragment is refreshed and then shown, so the user lands on the
                    // updated course list.
                    listFragment.onDirectoryChanged(1); // 显示当前课程
                    switchTab(1); // 切换到学习页面
                } else {
                    // A failed status and a network error show the same message after an 800 ms
                    // delay.
                    ToastUtils.showToastDelayed(getResources().getString(R.string.join_failed), 800); // 加入失败
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToastDelayed(getResources().getString(R.string.join_failed), 800); // 加入失败
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.i("DepartmentCourse", "onCompleted");
            }
        });
    }

    private void quitCourse(String collectionId) {
        Map<String, Object> params = RequestParams.create();
        // The stored collection id is sent as text; setting isValid to "0" is the quit request.
        params.put("id", collectionId); // 记录集合的ID,
        params.put("isValid", "0"); // 标记为无效，即退出
        courseModel.loadDepartmentDetail(params, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                handleJoinResult(response);
            }

            private void handleJoinResult(BaseResponse<Object> response) {
                if (response.getResponseStatus()) {
                    customerInfo.setIsJoin(0); // 设置为未加入状态
                    // Resetting to 0 lets the join taps send a join request again.
                    joinStatus = 0;
                    updateJoinButton("+加入", true, false, false);
                    summaryFragment.setOutVisible(false);
                    setResult(2001);
                    // Unlike the join path, this does not switch tabs; the pager stays where it
                    // was.
                    listFragment.updateItemDownloadState(0); // 退出学习
                } else {
                    ToastUtils.showToastDelayed(getResources().getString(R.string.exit_failed), 800); // 退出失败
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike joinCourse's onError, this does not call super.onError.
                ToastUtils.showToastDelayed(getResources().getString(R.string.exit_failed), 800); // 退出失败
            }
        });
    }

    @Override
    public void onQuit() {
        // Nothing changes until the dialog answers; only the onCancel callback sends the quit
        // request.
        confirmDialog.showAlertWithButton("确定退出系列课程吗?",
                "退出课程将失去已有学习进度", "退出系列课程", "继续学习", false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // 点击了继续学习
                    }

                    @Override
                    public void onCancel() {
                        // 点击退出了课程学习
                        quitCourse(String.valueOf(customerInfo.getCollectionId()));
                    }
                });
    }

    @Override
    public void onResult(int status) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCourseStatus(SeriesJoinBean bean) {
        // An isValid that parses as 0 mirrors quitCourse's success. Any other value mirrors
        // joinCourse's success, taking the collection id from the event's id.
        if (NumberUtils.parseInt(bean.getIsValid(), 0) == 0) { // 不可用，即为退出
            customerInfo.setIsJoin(0); // 设置为未加入状态
            joinStatus = 0;
            updateJoinButton("+加入", true, false, false);
            summaryFragment.setOutVisible(false);
            setResult(2001);
        } else { // 可用，即加入了课程
            customerInfo.setCollectionId(NumberUtils.parseInt(bean.getId(), 0)); // 记录对应的ID
            customerInfo.setIsJoin(1); // 设置为已加入
            joinStatus = 1;
            summaryFragment.setOutVisible(true);
            mTvStartCourse.setText(departmentInfo.getCustomer_info().getCourseInfo().getCourseTitle()); // 设置开始课程的名称
            updateJoinButton("已加入", false, true, false);
            listFragment.onDirectoryChanged(1);
            // Set in both branches, so the change is reported back whether the event was a join or
            // a quit.
            setResult(2001); // 同步返回课程列表
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Context getAuthorityContext() {
        // The activity itself is the context given to the InteractInterface side.
        return this;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so any Throwable is rethrown as is. Declaring a
        // RuntimeException return type lets callers write "throw rethrow$(...)" as the final
        // statement of the catch block.
        throw (T) thrown;
    }
}
