/*
 * Drives the home tab: a pull-to-refresh list whose header shows the user's study statistics and
 * whose body groups course schedules, recommended series and fine courses under section names.
 * requestHomeData asks MainPresenter for three kinds of response through one callback, counts them
 * in loadedCount, and once three have arrived bindListData rebuilds the shared items list, the
 * header and the "more" footer. Scrolling fades the toolbar in, updates a floating section label
 * and moves a small icon between the header's message icon and the toolbar's. The search,
 * download, header add-course, recommendation join and footer clicks pass through
 * AbsoluteAspect.checkClick with their ClickTrack annotation, and the static methods named
 * ...Advice hold the actions themselves. The play-time, logout and login-success EventBus events
 * each reload the data.
 */
package cn.net.norsaza.modules.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.event.LoginOutEvent;
import cn.net.norsaza.modules.classfy.event.UpdatePlayTime;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.entity.ClassScheduleBean;
import cn.net.norsaza.modules.entity.CustomerStatisticsBean;
import cn.net.norsaza.modules.entity.FineCourseBean;
import cn.net.norsaza.modules.entity.FineCourseListBean;
import cn.net.norsaza.modules.entity.HomeListBean;
import cn.net.norsaza.modules.entity.MessageCountBean;
import cn.net.norsaza.modules.entity.MultiItemEntity;
import cn.net.norsaza.modules.entity.RecommendBean;
import cn.net.norsaza.modules.home.department.DepartmentPresenter;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.main.activity.ClassFineMoreActivity;
import cn.net.norsaza.modules.main.adapter.HomeClassListAdapter;
import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.modules.main.presenter.MainPresenter;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.modules.message.model.MessageModel;
import cn.net.norsaza.modules.search.SearchActivity;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.common.log.Logger;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrUIHandler;
import com.daldaro.refreshandload.refresh.indicator.PtrIndicator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the list adapter's course-action listener, as the item-click and touch listener of the
 * RecyclerView, and as the authority context provider for the aspect library. All of its UI work
 * assumes the ButterKnife-bound views and the header and message-bar views built in initViews.
 */
public class HomeFragment extends BaseFragment implements View.OnTouchListener, HomeClassListAdapter.CourseActionListener, InteractInterface, HeaderFooterAdapter.OnItemClickListener {

    /**
     * Each ClickTrack annotation is read by reflection the first time its method runs and is
     * cached here, so later clicks skip the lookup.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    /**
     * Static join-point descriptions, one per click-tracked method, built once in ajc$preClinit
     * and reused on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // Must run before any tracked method is called, because each one passes its ajc$tjp field
        // to Factory.makeJP.
        ajc$preClinit();
    }

    /**
     * Builds the static join points of the click-tracked methods once, when the class is
     * initialised.
     */
    private static void ajc$preClinit() {
        // Each static part records the method kind, modifiers, name, declaring type, parameter
        // types and names, and return type that the aspect receives for that method. Only
        // addCourse carries parameters, namely item and pos.
        Factory factory = new Factory("HomeFragment.java", HomeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "togoSearchActivity",
                "cn.net.norsaza.modules.main.fragment.HomeFragment", "", "", "", "void"), 292);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "downLoadCourse",
                "cn.net.norsaza.modules.main.fragment.HomeFragment", "", "", "", "void"), 300);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addCourseHome",
                "cn.net.norsaza.modules.main.fragment.HomeFragment", "", "", "", "void"), 472);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCourse",
                "cn.net.norsaza.modules.main.fragment.HomeFragment",
                "cn.net.norsaza.modules.entity.MultiItemEntity:int", "item:pos", "", "void"), 769);
    }


    @BindView(R.id.iv_animal_icon)
    ImageView mIvAnimalIcon;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rl_main_action_bar)
    RelativeLayout mainToolbar;
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullToRefLayout;
    @BindView(R.id.rv_home_list)
    RecyclerViewFinal mRvList;
    @BindView(R.id.ll_float_bar)
    LinearLayout mFloatBarLayout;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.realyout_group)
    RelativeLayout realyout_group;

    /**
     * Switches the pull-to-refresh area between loading, error and content states. It is created
     * in initData, so requests must not finish before initData has run.
     */
    private LoadingHelper statusManager;
    private HomeClassListAdapter listAdapter;
    private MainPresenter mainPresenter;
    private DepartmentPresenter homePresenter;
    private String userId;
    /**
     * Snapshot of the login state, taken in initViews and again at each requestHomeData.
     * refreshHeaderView reads this snapshot rather than the live state.
     */
    private boolean online;
    /**
     * These three hold the latest result of each response kind. A response only replaces its own
     * field, so a failed kind keeps the data from the previous load.
     */
    private CustomerStatisticsBean statisticsData;
    private HomeListBean homeListData;
    private FineCourseListBean fineCourseListData;
    private TextView messageCountView;
    private View messageBarView;
    private TextView classRecommendView;
    /**
     * Counts the responses of the current requestHomeData. It is reset to 0 there, and when it
     * reaches 3 the list is rebuilt.
     */
    private int loadedCount;
    private Context context;
    private View headerView;
    private View moreFooterView;
    private LinearLayoutManager layoutManager;
    /**
     * Running sum of every vertical scroll delta. It is the list's distance from the top that
     * drives toolbar alpha and title switching.
     */
    private int scrollOffset;
    /**
     * True once the list has scrolled past half of the header's fade span, which means the toolbar
     * is shown solid. updateDownloadIcon reads it to pick the dark or the white icon.
     */
    private boolean titleVisibleFlag = false;
    private ImageView headerMessageIcon;
    /**
     * Set to false after the first moveAnimalIcon call, which seeds the icon's margins from the
     * header message icon's screen position.
     */
    private boolean animalIconFirstMove = true;
    /**
     * Screen position of the header's message icon, refreshed on every scroll in
     * updateToolbarAlpha and used as the start point of the moving icon.
     */
    private int animalIconX = 0;
    private int animalIconY = 0;
    /**
     * The same list instance is handed to the adapter and to setDataList. bindListData clears and
     * refills it in place.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * True from the start of requestHomeData until bindListData finishes. While it is set, onTouch
     * swallows list touches and onItemClick ignores clicks.
     */
    private boolean loading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host context for drawable lookups, layout inflation and getAuthorityContext,
        // since initViews runs after attach.
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // The guard keeps a re-created view from registering twice, which EventBus would reject.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar();
        userId = UserControl.getInstance().getUserId();
        online = UserControl.getInstance().isOnline();
        mainPresenter = new MainPresenter();
        homePresenter = new DepartmentPresenter();

        classRecommendView = (TextView) contentView.findViewById(R.id.tv_class_recommend);
        // The adapter is set before the header and the message bar are added, because
        // addHeaderView on RecyclerViewFinal places them at indices 1 and 2 of the adapter that is
        // already attached.
        listAdapter = new HomeClassListAdapter(context, items);
        mRvList.setAdapter(listAdapter);
        addHeaderView();
        addMessageBar();
        listAdapter.setListener(this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setOnItemClickListener(this);
        mRvList.setOnTouchListener(this);
        mPullToRefLayout.setOnRefreshListener(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull gesture reloads all three data kinds. onCompleted in requestHomeData's
                // callback then ends the refresh animation.
                requestHomeData();
            }
        });
        mPullToRefLayout.addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {

            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
                // Shifts the toolbar up by the pull distance and fades it out in step. For
                // example, with a 120 px bar and a 60 px pull, the top margin becomes -60 and the
                // alpha 1 - 60/120 = 0.5. Past the bar's height, the alpha keeps its last value.
                int actionBarHeight = mainToolbar.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainToolbar.getLayoutParams();
                layoutParams.setMargins(0, -indicator.getCurrentPosY(), 0, 0);
                mainToolbar.setLayoutParams(layoutParams);
                if (indicator.getCurrentPosY() <= actionBarHeight) {
                    Float alpha = 1 - (float) indicator.getCurrentPosY() / actionBarHeight;
                    mainToolbar.setAlpha(alpha);
                }
            }
        });

        ButterKnife.bind(getActivity());
        // The scroll listener reads headerView, headerMessageIcon and classRecommendView, so it is
        // attached after those views exist.
        setupScrollListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayTime(UpdatePlayTime event) {
        requestHomeData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        requestHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDownloadIcon();
        // The download button is made clickable again whenever the fragment resumes while the user
        // is online.
        if (UserControl.getInstance().isOnline()) {
            mIvDownload.setClickable(true);
        }
    }

    public void updateDownloadIcon() {
        // When online, the white icon is used while the toolbar is still transparent and the dark
        // icon once it is solid. When offline, the dark icon is always used.
        if (UserControl.getInstance().isOnline()) {
            // 若未导航栏处于折叠状态
            if (!titleVisibleFlag) {
                mIvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_download_white));
            } else {
                mIvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_download));
            }
        } else {
            mIvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_download));
        }
    }

    private void refreshMoreFooter() {
        // Removing the previous footer before adding a fresh one keeps a single "more" footer
        // however often the list is rebound.
        mRvList.removeFooterView(moreFooterView);
        moreFooterView = LayoutInflater.from(context).inflate(R.layout.item_course_fine_more, null);
        LinearLayout moreLayout = (LinearLayout) moreFooterView.findViewById(R.id.layout_more);
        moreLayout.setOnClickListener(new FineMoreClickListener(this));
        mRvList.addFooterView(moreFooterView);
    }

    private void initToolbar() {
        // The toolbar background starts fully transparent. mutate() keeps this alpha change from
        // affecting other users of the same drawable, and updateToolbarAlpha raises it as the list
        // scrolls.
        mainToolbar.getBackground().mutate().setAlpha(0);
        mIvBack.setVisibility(View.GONE);
        mTvTitle.setText(R.string.title_home_toolbar_medicine);
        // The debounced listener guards the search button against repeated taps.
        mIvSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                togoSearchActivity();
            }
        });

        mIvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                // Both this button and the message bar open MessageActivity with request code
                // 3001.
                startActivityForResult(intent, 3001);
            }
        });
    }

    // 经点击埋点切面处理后，再执行 togoSearchAdvice
    @ClickTrack(actionId = "31", desc = "首页点击搜索")
    private void togoSearchActivity() {
        // Packs this fragment and the join point into an advice closure and passes it to
        // AbsoluteAspect.checkClick together with the ClickTrack annotation. The search action
        // itself is in togoSearchAdvice, and any Throwable is rethrown unchanged through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new HomeFragmentAAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("togoSearchActivity").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Opens the search screen in its general search mode.
     */
    static final void togoSearchAdvice(HomeFragment fragment, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", SearchActivity.searchTypeGeneral);
        fragment.openActivity(SearchActivity.class, bundle);
    }

    @OnClick({R.id.iv_download})
    @ClickTrack(actionId = "60", desc = "首页呼出下载")
    public void downLoadCourse() {
        // Runs the same checkClick path as togoSearchActivity, using the join point for
        // downLoadCourse. The action is in downLoadCourseAdvice.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new HomeFragmentBAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("downLoadCourse").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The download page opens only when the user holds either kind of authorization, isAuth or
     * isV2Auth. Otherwise a toast explains why and nothing opens.
     */
    static final void downLoadCourseAdvice(HomeFragment fragment, JoinPoint joinPoint) {
        if (!UserControl.getInstance().isAuth() && !UserControl.getInstance().isV2Auth()) {
            ToastUtils.showToast(fragment.getResources().getString(R.string.toast_donwloag_noauth));
            return;
        }
        fragment.openActivity(DownloadActivity.class, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // The retry view of the error state reissues the whole home request.
        statusManager = LoadingHelper.create(mPullToRefLayout, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestHomeData();
                    }
                });
            }
        });
        // The loading state stays up until either the third response arrives, when showContent is
        // called, or a failure calls showError.
        statusManager.showLoading();
        requestHomeData();
    }

    public void loadUnreadMessageCount() {
        // Fetches the unread total and writes it into the message bar with the count highlighted.
        // For example, 5 shows as 5 and 1500 shows as 999+. Zero or a negative count shows the
        // no-messages text, and so does a false status.
        new MessageModel().loadMessageCount(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                MessageCountBean messageCountBean = (MessageCountBean) result;
                // Only the first element of the data list is read for the total.
                int unReadNum = ((MessageCountBean.DataListBean) messageCountBean.getData_list().get(0)).getTotalNum();
                Logger.d("HomeFragment", "unReadNum: " + unReadNum);
                String msg;
                if (unReadNum > 0 && unReadNum < 1000) {
                    msg = "您有 <font color=\"#FFA800\">" + unReadNum + "</font> 条新消息";
                } else if (unReadNum >= 1000) {
                    msg = "您有 <font color=\"#FFA800\">999+</font> 条新消息";
                } else {
                    msg = "暂无新消息";
                }
                messageCountView.setText(Html.fromHtml(msg));
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                messageCountView.setText("暂无新消息");
            }
        });
    }

    /**
     * 首页主数据加载
     */
    public void requestHomeData() {
        // The page is reloaded from scratch: the user and login state are read again and the
        // response counter is reset, so three new responses are needed before the list is rebuilt.
        loading = true;
        userId = UserControl.getInstance().getUserId();
        online = UserControl.getInstance().isOnline();
        loadedCount = 0;
        // The statistics request carries only the customer id. The list request adds paging and
        // the fixed sort and attachment flags, and RequestParams.complete is applied only to the
        // list request.
        Map statisticsParams = RequestParams.create();
        statisticsParams.put("customerId", userId);
        Map mRequestParams = RequestParams.create();
        mRequestParams.put("pageIndex", pageIndex);
        mRequestParams.put("pageSize", pageSize);
        mRequestParams.put("customerId", userId);
        mRequestParams.put("sortType", "2");
        mRequestParams.put("attUseFlag", "3");
        RequestParams.complete(mRequestParams);
        final long startTime = System.currentTimeMillis();
        mainPresenter.loadHomeData(statisticsParams, mRequestParams, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                handleDateResult((BaseResponse) result);
            }

            // Each success is one of the three result kinds. The matching field is stored and
            // counted, and the elapsed time since the request started is logged. A response with a
            // false status still counts toward the three, so the list is rebuilt from whatever
            // data is held.
            public void handleDateResult(BaseResponse<Object> response) {
                long timeOver = System.currentTimeMillis();
                if (response.getResponseStatus()) {
                    Object homeData = response.getResponseData();
                    if (homeData instanceof CustomerStatisticsBean) {
                        Logger.log("HomeFragment", "timeOver---CustomerStatisticsBean程序运行时间：" + (timeOver - startTime) + "ms");
                        statisticsData = (CustomerStatisticsBean) homeData;
                        loadedCount++;
                    }
                    if (homeData instanceof HomeListBean) {
                        Logger.log("HomeFragment", "timeOver---HomeListBean程序运行时间：" + (timeOver - startTime) + "ms");
                        homeListData = (HomeListBean) homeData;
                        loadedCount++;
                    }
                    if (homeData instanceof FineCourseListBean) {
                        Logger.log("HomeFragment", "timeOver---FineCourseListBean程序运行时间：" + (timeOver - startTime) + "ms");
                        fineCourseListData = (FineCourseListBean) homeData;
                        loadedCount++;
                    }
                } else {
                    loadedCount++;
                }
                // Only the third response shows the content and binds the list. For example,
                // statistics, list and fine-course responses arriving in any order reach 3 on the
                // last one.
                if (loadedCount == 3) {
                    statusManager.showContent();
                    bindListData(false);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                statusManager.showError();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The null check covers a callback that arrives after the bound view is gone.
                if (mPullToRefLayout != null) {
                    mPullToRefLayout.refreshComplete();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                statusManager.showError();
            }
        });
    }

    private void refreshHeaderView() {
        // The "add course" header is shown when there are no statistics, the user is offline, or
        // the user has joined no series. Otherwise the six statistics are filled in and the
        // toolbar title is hidden.
        if (statisticsData == null || !online || statisticsData.getData_list().getJoinSeriesNum() <= 0) {
            // 未登录/无数据/无系列课程时
            headerView.findViewById(R.id.ll_addHeader).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.ll_listHeader).setVisibility(View.GONE);
            LinearLayout addCourseLayout = (LinearLayout) headerView.findViewById(R.id.ll_add_course);
            addCourseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes through addCourseHome, so it is tracked before its action
                    // runs.
                    addCourseHome();
                }
            });
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            headerView.findViewById(R.id.ll_addHeader).setVisibility(View.GONE);
            headerView.findViewById(R.id.ll_listHeader).setVisibility(View.VISIBLE);
            TextView studyCourseNumView = (TextView) headerView.findViewById(R.id.tv_studyCourseNum);
            TextView sumCourseNumView = (TextView) headerView.findViewById(R.id.tv_sumCourseNum);
            TextView joinSeriesNumView = (TextView) headerView.findViewById(R.id.tv_joinSeriesNum);
            TextView sumSeriesNumView = (TextView) headerView.findViewById(R.id.tv_sumSeriesNum);
            TextView sumCourseNumView2 = (TextView) headerView.findViewById(R.id.tv_sumCourseNum2);
            TextView studyTimeView = (TextView) headerView.findViewById(R.id.tv_studyTime);
            // Each count is written with String.valueOf, so a zero is shown as 0 rather than
            // hidden.
            studyCourseNumView.setText(String.valueOf(statisticsData.getData_list().getStudyCourseNum()));
            sumCourseNumView.setText(String.valueOf(statisticsData.getData_list().getSumCourseNum()));
            joinSeriesNumView.setText(String.valueOf(statisticsData.getData_list().getJoinSeriesNum()));
            sumSeriesNumView.setText(String.valueOf(statisticsData.getData_list().getSumSeriesNum()));
            sumCourseNumView2.setText(String.valueOf(statisticsData.getData_list().getExercisesCount()));
            studyTimeView.setText(String.valueOf(statisticsData.getData_list().getStudyTime()));
            mTvTitle.setVisibility(View.GONE);
        }
        // The unread count is refreshed on every header rebuild, whichever branch was taken.
        loadUnreadMessageCount();
    }

    @ClickTrack(actionId = "51", ao = 13, desc = "首页顶部加入系列课程")
    private void addCourseHome() {
        // Tracks the header add-course click through AbsoluteAspect.checkClick with the
        // addCourseHome join point and its cached annotation, the same way the other tracked
        // clicks do.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new HomeFragmentCAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = HomeFragment.class.getDeclaredMethod("addCourseHome").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Switches MainActivity to tab index 1. The cast requires the host activity to be
     * MainActivity.
     */
    static final void selectHomeTab(HomeFragment fragment, JoinPoint joinPoint) {
        ((MainActivity) fragment.getActivity()).switchTab(1);
    }

    /**
     * Builds the rows in a fixed order: schedules, then recommended series, then fine courses.
     * Each row is stamped with its section name and item type, "2", "0" or "1", before the shared
     * items list is replaced. loadFinished chooses whether completed schedules are included.
     */
    private void bindListData(boolean loadFinished) {
        refreshHeaderView();
        List<MultiItemEntity> groups = new ArrayList<>();
        // 课程表数据, 数组对象为(ClassScheduleBean)
        List<ClassScheduleBean> homeScheduleList = homeListData != null ? homeListData.getData_list() : null;
        if (homeScheduleList != null && homeScheduleList.size() > 0) {
            int unFinishedCount = 0;
            int finishedCount = 0;
            for (ClassScheduleBean homeSchedule : homeScheduleList) {
                homeSchedule.setHeaderName("课程表");
                homeSchedule.setItemType("2");
                // A schedule counts as finished only at exactly 100. For example, with five
                // schedules of which two are at 100, the adapter gets item count 3 and expand
                // count 2, and only three schedule rows are added unless loadFinished is true.
                if (homeSchedule.getStudySchedule() != 100) {
                    groups.add(homeSchedule);
                    unFinishedCount++;
                } else {
                    finishedCount++;
                    if (loadFinished) {
                        groups.add(homeSchedule);
                    }
                }
            }
            listAdapter.setItemCount(unFinishedCount);
            listAdapter.setExpandCount(finishedCount);
            listAdapter.setExpanded(loadFinished);
        }
        // 系列课程推荐
        // 课程推荐数组对象为<RecommendBean>
        List<RecommendBean> homeRecommendList = homeListData != null ? homeListData.getRecommendList() : null;
        if (homeRecommendList != null && homeRecommendList.size() > 0) {
            for (RecommendBean homeRecommend : homeRecommendList) {
                homeRecommend.setHeaderName("系列课程推荐");
                homeRecommend.setItemType("0");
                groups.add(homeRecommend);
            }
        }
        // 精品课程
        if (fineCourseListData != null) {
            List<FineCourseBean> homeCourseList = fineCourseListData.getData_list();
            if (homeCourseList != null && homeCourseList.size() > 0) {
                for (FineCourseBean homeCourse : homeCourseList) {
                    homeCourse.setHeaderName("精品课程");
                    homeCourse.setItemType("1");
                    groups.add(homeCourse);
                }
            }
        }
        // The list is refilled in place because the adapter was built over this same list.
        items.clear();
        items.addAll(groups);
        listAdapter.setDataList(items);
        refreshMoreFooter();
        // Clearing loading here re-enables touches and item clicks. Nothing else in the class
        // clears it.
        loading = false;
    }

    private void setupScrollListener() {
        mRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateToolbarAlpha(dy);
                // Probes the row just below the toolbar, at the horizontal middle of the floating
                // label and 5 px under the toolbar bottom minus the header offset. If that row has
                // a content description, the text is shown in the floating section bar, otherwise
                // the bar is hidden.
                View groupView = recyclerView.findChildViewUnder(classRecommendView.getMeasuredWidth() / 2, mainToolbar.getMeasuredHeight() - getHeaderOffset() + 5);
                if (groupView != null && groupView.getContentDescription() != null) {
                    Log.i("HomeFragment", (String) groupView.getContentDescription());
                    mFloatBarLayout.setVisibility(View.VISIBLE);
                    classRecommendView.setText(groupView.getContentDescription().toString());
                } else {
                    mFloatBarLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                // When scrolling stops, the moving icon snaps to one end. If its last recorded y
                // is at or below half of the header bottom plus the toolbar message top and
                // offset, it goes to the header icon position. Otherwise it goes to the toolbar
                // message icon.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    int messageBottom = mIvMessage.getHeight() + mIvMessage.getTop();
                    // Adds the header icon's top, taken within the message bar, to the toolbar
                    // icon's bottom.
                    int headerBottom = messageBottom + headerMessageIcon.getTop();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAnimalIcon.getLayoutParams();
                    if (animalIconY >= ((headerBottom) / 2 + mIvMessage.getTop() + getHeaderOffset())) {
                        layoutParams.leftMargin = animalIconX;
                        layoutParams.topMargin = animalIconY;
                    } else {
                        layoutParams.leftMargin = mIvMessage.getLeft();
                        layoutParams.topMargin = mIvMessage.getTop() + getHeaderOffset();
                    }
                    mIvAnimalIcon.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void addHeaderView() {
        // Inflated with a null parent, so the header's measured height is 0 until the list lays it
        // out, as the log line shows.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_home_add_header, null);
        // 头部试图位置设置在头部占位符下
        mRvList.addHeaderView(headerView, 1);
        Log.i("HomeFragment", "setHeaderView: height = " + headerView.getMeasuredHeight());
    }

    /**
     * The message bar becomes header index 2, right after the statistics header. Its icon,
     * headerMessageIcon, is the start point of the moving icon.
     */
    private void addMessageBar() {
        messageBarView = LayoutInflater.from(context).inflate(R.layout.main_class_message_bar, null);
        messageCountView = (TextView) messageBarView.findViewById(R.id.tv_message_count);
        headerMessageIcon = (ImageView) messageBarView.findViewById(R.id.iv_header_message);
        LinearLayout messageLayout = (LinearLayout) messageBarView.findViewById(R.id.layout_message_label);
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MessageActivity.class);
                startActivityForResult(intent, 3001);
            }
        });
        // 消息提醒试图位置设置在头部占位符下
        mRvList.addHeaderView(messageBarView, 2);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // Maps the clicked adapter position past the header rows to the data index, then opens the
        // screen for the row's type. Recommendations and schedules open the series page, and
        // schedules also mark isFromClassForm. Fine courses open the course page with this class's
        // name as the source.
        if (!loading) {
            MultiItemEntity item = (MultiItemEntity) listAdapter.getDataList().get(listAdapter.getDataPosition(position));
            if (item instanceof RecommendBean) {
                RecommendBean recommendBean = (RecommendBean) item;
                Bundle bundle = new Bundle();
                bundle.putString("result", recommendBean.getCmsSeries().getSeriesId());
                openActivity(DepartmentCourseActivity.class, bundle);
            }
            if (item instanceof ClassScheduleBean) {
                ClassScheduleBean scheduleBean = (ClassScheduleBean) item;
                Bundle bundle = new Bundle();
                bundle.putString("result", scheduleBean.getCmsSeries().getSeriesId());
                bundle.putBoolean("isFromClassForm", true);
                openActivity(DepartmentCourseActivity.class, bundle);
            }
            if (item instanceof FineCourseBean) {
                FineCourseBean fineCourse = (FineCourseBean) item;
                Bundle bundle = new Bundle();
                // 进入课程
                bundle.putString("courseId", fineCourse.getCourseId());
                bundle.putString("sourceClasspath", getClass().getName());
                openActivity(ClassTerminalActivity.class, bundle);
            }
        }
    }

    /**
     * Fades the toolbar in across the header's height minus the toolbar's height. For example,
     * with a 600 px header and a 150 px bar the span is 450, so at scrollOffset 225 the alpha is
     * 225*255/450 = 127 and the title gray is 255-127 = 128. At 450 or more, the toolbar is opaque
     * with black text.
     */
    private void updateToolbarAlpha(int dy) {
        int actionBarHeight = mainToolbar.getHeight();
        scrollOffset += dy;
        int headerHeight = headerView.getHeight();
        if (scrollOffset < headerHeight - actionBarHeight) {
            mainToolbar.getBackground().mutate().setAlpha(scrollOffset * 255 / (headerHeight - actionBarHeight));
            int gray = 255 - scrollOffset * 255 / (headerHeight - actionBarHeight);
            mTvTitle.setTextColor(Color.rgb(gray, gray, gray));
        } else {
            mainToolbar.getBackground().mutate().setAlpha(255);
            mTvTitle.setTextColor(Color.rgb(0, 0, 0));
        }

        // The halfway point of the fade span switches to the dark icons. For online users it also
        // shows the toolbar title, since the header hides the title for them once statistics
        // exist.
        if (scrollOffset >= (headerHeight - actionBarHeight) / 2) {
            titleVisibleFlag = true;
            mIvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_download));
            mIvSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nav_search));
            if (UserControl.getInstance().isOnline()) {
                mTvTitle.setVisibility(View.VISIBLE);
            }
        } else {
            titleVisibleFlag = false;
            mIvDownload.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nav_download_white));
            mIvSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nav_search_white));
            // Re-applies the online or offline rule, because the line above always sets the white
            // icon.
            updateDownloadIcon();
            if (UserControl.getInstance().isOnline()) {
                mTvTitle.setVisibility(View.GONE);
            }
        }
        // Records the header message icon's current screen position. The snap in
        // onScrollStateChanged and the path in moveAnimalIcon both measure from it.
        int[] location = new int[2];
        headerMessageIcon.getLocationOnScreen(location);
        animalIconX = location[0];
        animalIconY = location[1];

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAnimalIcon.getLayoutParams();

        // Chooses which of the three message icons is visible. While the header icon is still
        // below the toolbar, the header icon shows. Once it has scrolled up past the toolbar
        // icon's top plus offset, the toolbar icon shows. In between, only the moving icon is
        // visible and it is repositioned.
        if ((animalIconY) >= (actionBarHeight + getHeaderOffset() + headerMessageIcon.getTop())) {
            // header显示消息icon时
            mIvMessage.setVisibility(View.INVISIBLE);
            headerMessageIcon.setVisibility(View.VISIBLE);
            mIvAnimalIcon.setVisibility(View.INVISIBLE);
            layoutParams.leftMargin = animalIconX;
            layoutParams.topMargin = animalIconY - getHeaderOffset();
            mIvAnimalIcon.setLayoutParams(layoutParams);
        } else if (animalIconY <= (getHeaderOffset() + mIvMessage.getTop())) {
            // toolbar显示消息icon时
            mIvMessage.setVisibility(View.VISIBLE);
            headerMessageIcon.setVisibility(View.INVISIBLE);
            mIvAnimalIcon.setVisibility(View.INVISIBLE);
            layoutParams.leftMargin = mIvMessage.getLeft();
            layoutParams.topMargin = mIvMessage.getTop();
            mIvAnimalIcon.setLayoutParams(layoutParams);
        } else {
            // 滑动显示小动画icon
            if (dy > 0) {
                mIvAnimalIcon.setVisibility(View.VISIBLE);
                headerMessageIcon.setVisibility(View.INVISIBLE);
                mIvMessage.setVisibility(View.INVISIBLE);
            } else {
                mIvMessage.setVisibility(View.INVISIBLE);
                mIvAnimalIcon.setVisibility(View.VISIBLE);
                headerMessageIcon.setVisibility(View.INVISIBLE);
            }
            moveAnimalIcon(dy);
        }
    }

    private void moveAnimalIcon(int dy) {
        int[] location = new int[2];
        // The toolbar message icon's screen position is the end point when scrolling up.
        mIvMessage.getLocationOnScreen(location);
        int xEnd = location[0];
        int yEnd = location[1];
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvAnimalIcon.getLayoutParams();
        if (animalIconFirstMove) {
            layoutParams.leftMargin = animalIconX;
            layoutParams.topMargin = animalIconY;
            animalIconFirstMove = false;
        }
        if (dy > 0) {
            // rateY is the share of the remaining vertical distance covered by this scroll step,
            // and x moves by the same share. For example, with dy 20, a start y of 400 and an end
            // y of 100, rateY is 20/300 ≈ 0.067. A left edge of 50 with an end x of 350 then gives
            // offsetX 20 and a left margin of 70, held at the toolbar icon's left.
            float rateY = (float) dy / (animalIconY - yEnd);
            float offsetX = (xEnd - mIvAnimalIcon.getLeft()) * rateY;
            // The top margin jumps straight to either the toolbar icon's top or the header icon's
            // y rather than moving smoothly.
            if (mIvAnimalIcon.getTop() <= mIvMessage.getTop()) {
                layoutParams.topMargin = mIvMessage.getTop();
            } else {
                layoutParams.topMargin = animalIconY;
            }
            if (mIvAnimalIcon.getLeft() >= mIvMessage.getLeft()) {
                layoutParams.leftMargin = mIvMessage.getLeft();
            } else {
                int leftMargin = (int) (offsetX + mIvAnimalIcon.getLeft());
                if (leftMargin >= mIvMessage.getLeft()) {
                    layoutParams.leftMargin = mIvMessage.getLeft();
                } else {
                    layoutParams.leftMargin = leftMargin;
                }
            }
        } else {
            int actionBarHeight = mainToolbar.getHeight();
            // When scrolling down, the icon moves back toward the header icon. Both dy and this
            // divisor are negative in the usual case, so rateY is positive. The left margin
            // shrinks by that share of the current left edge and is held at the header icon's
            // left.
            float rateY = (float) dy / (actionBarHeight + headerMessageIcon.getTop() + getHeaderOffset() - animalIconY);
            float offsetX = rateY * mIvAnimalIcon.getLeft();
            if (mIvAnimalIcon.getLeft() <= headerMessageIcon.getLeft()) {
                layoutParams.leftMargin = headerMessageIcon.getLeft();
            } else {
                int leftMargin = (int) ((offsetX + mIvAnimalIcon.getLeft()));
                if (leftMargin <= headerMessageIcon.getLeft()) {
                    layoutParams.leftMargin = headerMessageIcon.getLeft();
                } else {
                    layoutParams.leftMargin = leftMargin;
                }
            }
            layoutParams.topMargin = animalIconY;
        }
        mIvAnimalIcon.setLayoutParams(layoutParams);
    }

    /**
     * Converts 24 dp to pixels for the current display. It is used to line up toolbar and list
     * coordinates in every position check above.
     */
    public int getHeaderOffset() {
        return DimenUtil.dip2px(context, 24.0F);
    }

    @Override
    @ClickTrack(actionId = "52", ao = 13, desc = "首页课程推荐加入系列课程")
    public void addCourse(MultiItemEntity item, int pos) {
        // Passes item and pos, boxed with Conversions.intObject, into both the join point and the
        // advice closure, then runs the same checkClick path as the other tracked clicks. The join
        // action is in addCourseAdvice.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, item, Conversions.intObject(pos));
            ProceedingJoinPoint proceedingJoinPoint = new HomeFragmentDAdvice(new Object[]{this, item, Conversions.intObject(pos), joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                // The lookup names the parameter types because addCourse takes arguments.
                annotation = HomeFragment.class.getDeclaredMethod("addCourse", MultiItemEntity.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Joins the recommended series of the clicked row for the current user, with joinType "1".
     * item must be a RecommendBean, because it is cast without a check. Success reloads the whole
     * home page, while a false status or an error shows the join-failed toast after 800 ms.
     */
    static final void addCourseAdvice(final HomeFragment fragment, MultiItemEntity item, int pos, JoinPoint joinPoint) {
        fragment.userId = UserControl.getInstance().getUserId();
        String refId = ((RecommendBean) item).getCmsSeries().getSeriesId();
        Map mRequestParams = RequestParams.create();
        mRequestParams.put("refId", refId);
        mRequestParams.put("joinType", "1");
        mRequestParams.put("customerId", fragment.userId);
        fragment.homePresenter.loadDepartmentSummary(mRequestParams, new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleJoinResult((BaseResponse) result);
                    }

                    public void handleJoinResult(BaseResponse response) {
                        if (response.getResponseStatus()) {
                            fragment.requestHomeData();
                        } else {
                            ToastUtils.showToastDelayed(fragment.getResources().getString(R.string.join_failed), 800);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.showToastDelayed(fragment.getResources().getString(R.string.join_failed), 800);
                    }
                }
        );
    }

    /**
     * The expand row rebinds the cached data with finished schedules included and makes no new request.
     */
    @Override
    public void onExpandClick() {
        bindListData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessEvent loginSuccessEvent) {
        requestHomeData();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so the list cannot be scrolled while a load is in
        // progress.
        return loading;
    }

    @Override
    public Context getAuthorityContext() {
        // Supplies the aspect library with the context captured in onAttach.
        return context;
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The unchecked cast to T lets the
     * aspect call's exceptions leave the tracked methods unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Click listener of the home list's "more fine courses" footer, in its woven form: the click runs
     * through AbsoluteAspect.checkClick, whose closure (HomeFragment3ClickAdvice) calls
     * openFineMoreAdvice.
     */
    static class FineMoreClickListener implements View.OnClickListener {

        private static Annotation ajc$anno$0;
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            // Describes onClick(View v) of this listener, so the aspect receives the clicked view
            // as an argument.
            Factory factory = new Factory("HomeFragment.java", FineMoreClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "cn.net.norsaza.modules.main.fragment.HomeFragment$FineMoreClickListener", "android.view.View", "v", "", "void"), 264);
        }

        /**
         * The fragment whose openActivity the click uses. The listener is created per footer in
         * refreshMoreFooter.
         */
        final HomeFragment this$0;

        FineMoreClickListener(HomeFragment fragment) {
            this.this$0 = fragment;
        }

        @ClickTrack(actionId = "186", desc = "更多精品课程")
        @Override
        public void onClick(View v) {
            // Hands the listener, the clicked view and the join point to the advice closure, and
            // lets AbsoluteAspect.checkClick handle it with the "more" annotation.
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                ProceedingJoinPoint proceedingJoinPoint = new HomeFragment3ClickAdvice(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
                Annotation annotation = ajc$anno$0;
                if (annotation == null) {
                    annotation = FineMoreClickListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(ClickTrack.class);
                    ajc$anno$0 = annotation;
                }
                AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        }

        static final void openFineMoreAdvice(FineMoreClickListener listener, View v, JoinPoint joinPoint) {
            // Opens the full fine-course list without extras.
            listener.this$0.openActivity(ClassFineMoreActivity.class, null);
        }

        /**
         * Same unchecked rethrow as the fragment's rethrow$, kept in this static nested class for
         * its own onClick.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
