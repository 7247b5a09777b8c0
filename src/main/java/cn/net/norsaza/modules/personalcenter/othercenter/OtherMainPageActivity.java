/*
 * Shows another user's profile page: a collapsing app bar with that user's name, photo, company
 * and certification badge, above a RecyclerViewFinal. The list's first header holds either the
 * user's series courses (tab 0) or published videos (tab 1), then comes a record title, then a
 * paged list of history records. initData reads the CommentBean from the intent, and initView
 * builds the toolbar, app bar, header views and list. loadData then starts the tab's request, the
 * first history page and a refresh of the user's information. historyList is shared by the adapter
 * and the history callback, and pageIndex grows with each further page.
 */
package cn.net.norsaza.modules.personalcenter.othercenter;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.HistoryBase;
import cn.net.norsaza.modules.entity.OtherSeriesCourseBean;
import cn.net.norsaza.modules.entity.PublishVideoBean;
import cn.net.norsaza.modules.entity.rep.HistoryListBase;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.entity.rep.OtherSeriesCourseListData;
import cn.net.norsaza.modules.entity.rep.PublishVideoListData;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.modules.personalcenter.othercenter.adapter.CourseHistoryAdapter;
import cn.net.norsaza.modules.personalcenter.othercenter.presenter.OtherCenterPresenter;
import cn.net.norsaza.utils.DensityUtils;
import cn.net.norsaza.utils.ListUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人中心-其他人-个人主页页面
 */
public class OtherMainPageActivity extends BaseActivity {
    @BindView(R.id.appbar_mainpage) AppBarLayout appbarMainpage;
    @BindView(R.id.collapse_mainpage) CollapsingToolbarLayout collapseMainpage;
    @BindView(R.id.toolbar_mainpage) Toolbar toolbarMainpage;
    @BindView(R.id.rl_teacher_info) RelativeLayout rlTeacherInfo;
    @BindView(R.id.tv_header_title) TextView tvHeaderTitle;
    /**
     * Header slots in this list: index 0 is the inflated header view, index 1 is the record title,
     * and index 2 takes the empty-record row when it is added.
     */
    @BindView(R.id.rv_list) RecyclerViewFinal rvList;
    @BindView(R.id.ll_suspendheader) LinearLayout llSuspendheader;
    @BindView(R.id.iv_headphoto) ImageView ivHeadPhoto;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_identity_type) TextView tvIdentityType;
    @BindView(R.id.tv_hospital) TextView tvHospital;
    @BindView(R.id.iv_auth) ImageView ivAuth;
    @BindView(R.id.ll_resource_list) RelativeLayout llResourceList;
    @BindView(R.id.iv_toolbar_back) ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title) TextView tvToolbarTitle;
    /**
     * Built over historyList, so appending to that list and calling notifyDataSetChanged is enough
     * to show new rows.
     */
    CourseHistoryAdapter recordAdapter;
    /**
     * Grows page by page in the history callback; the item click indexes it with the position it
     * receives.
     */
    private List<HistoryBase> historyList;
    @FieldTrack(fieldName = "refType") private long refType = 7L;
    /**
     * Set in setupToolbar from customerBean and sent by onQuit as the customerId parameter; it
     * stays null when the intent has no extras.
     */
    @FieldTrack(fieldName = "refId") private String otherCustomerId;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private LinearLayout videoListContainer;
    LinearLayout courseListContainer;
    /**
     * Read by initHeaderView, applyHeaderMode, loadData and the scroll listener; at its value 0
     * the series-course branch runs everywhere.
     */
    private int currentTab = 0; //0:讲课视频; 1:发布视频
    private View headerView;
    private View recordTitleView;
    /**
     * Holds -1 until the first scroll callback stores the layout manager's last visible position.
     */
    private int lastVisibleItem = -1;

    /**
     * Serves both as the video count that earns a "more" footer and as the first index that
     * footer's click adds.
     */
    private final int maxPreviewCount = 3;
    private int spareCounter = 0;
    /**
     * Starts at 1 and is raised by loadNextPage before each further history request, so each
     * request asks for the next page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private OtherCenterPresenter otherCenterApi;
    private MyCenterPresenter myCenterApi;
    private LoadingHelper loadRetryManager;

    HorizontalScrollView photoScrollView;
    /**
     * Comes from the "currentModel" extra; setupToolbar fills the header from it only when it is
     * present.
     */
    private CommentBean customerBean;


    /**
     * Layout holding the app bar, toolbar, list and resource area used below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_main_page;
    }

    /**
     * The page draws its own bar (the Toolbar in the collapsing header, which setupToolbar makes the support action
     * bar): with this false the base turns off the window's action bar of the text-size theme before the layout is
     * set (in readIntentExtras), and does not set up its custom title bar.
     */
    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initData() {
        // The base class's work runs first; the presenters and the list are then ready before
        // initView builds the adapter over historyList.
        super.initData();
        otherCenterApi = new OtherCenterPresenter();
        myCenterApi = new MyCenterPresenter();
        historyList = new ArrayList<>();
        // getExtras can return null, so the bean is read only when a bundle exists.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customerBean = (CommentBean) bundle.getSerializable("currentModel");
        }
    }

    @Override
    protected void initView() {
        // The list's layout params are taken here, changed by applyHeaderMode and set back
        // afterwards, so the new bottom margin takes effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
        setupToolbar();
        setupAppBar();
        // Must run before applyHeaderMode's partners and setupRecyclerView, which use headerView
        // and the containers it looks up.
        initHeaderView(currentTab);
        applyHeaderMode(layoutParams);
        rvList.setLayoutParams(layoutParams);
        setupRecyclerView();
        // Creates loadRetryManager, which setActionBarListeners needs for showLoading.
        registerEventBus();
    }

    /**
     * Wraps llResourceList in a LoadingHelper whose retry view, on click, repeats the
     * series-course, history and user-information requests.
     */
    private void registerEventBus() {
        loadRetryManager = LoadingHelper.create(llResourceList, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The retry runs the tab-0 request whatever currentTab holds.
                        setActionBarListeners();
                        initPointcuts();
                        onQuit();
                    }
                });
            }
        });
    }



    /**
     * Tab 0 hides the teacher block and leaves no bottom margin under the list; tab 1 shows that
     * block and keeps 50dp free at the bottom.
     */
    private void applyHeaderMode(RelativeLayout.LayoutParams layoutParams) {
        switch (currentTab) {
            case 0:
                rlTeacherInfo.setVisibility(View.GONE);
                tvHeaderTitle.setText(getString(R.string.ta_class));
                layoutParams.bottomMargin = DensityUtils.dip2px(this, 0f);
                break;
            case 1:
                layoutParams.bottomMargin = DensityUtils.dip2px(this, 50f);
                rlTeacherInfo.setVisibility(View.VISIBLE);
                tvHeaderTitle.setText(getString(R.string.ta_published_video));
                break;
        }
    }

    /**
     * The tab decides which header list is fetched; the history page and the user information are
     * fetched in both cases.
     */
    @Override
    protected void loadData() {
        if (currentTab == 0) setActionBarListeners();
        else initGestureDetector();
        initPointcuts();
        onQuit();
    }

    /**
     * Fetches the viewed user's information by otherCustomerId and, on success, overwrites the
     * header values that setupToolbar took from the intent bean.
     */
    private void onQuit() {
        Map map = RequestParams.create();
        map.put("customerId", otherCustomerId);
        myCenterApi.getMyInformation(map, new HttpCallback<MyInformationBase>() {
            @Override
            public void onSuccess(MyInformationBase data) {
                bindCustomerInfo(data);
            }

            public void bindCustomerInfo(MyInformationBase data) {
                // Only the first entry of data_list is read.
                String customerLogoUrl = data.getData_list().get(0).getCustomerLogoUrl();
                String customerName = data.getData_list().get(0).getCustomerName();
                String state = data.getData_list().get(0).getState();
                String customerCompany = data.getData_list().get(0).getCompanyName();
                // Stays -2 when StringUtils.isValid rejects state, which hides the badge; for
                // state "2", sta becomes 2 and the badge shows.
                int sta = -2;
                if (StringUtils.isValid(state)) {
                    sta = Integer.parseInt(state);
                }
                tvToolbarTitle.setText(customerName);
                tvName.setText(customerName);
                ImageLoader.getInstance().loadImage(OtherMainPageActivity.this, customerLogoUrl, ivHeadPhoto);
                tvHospital.setText(customerCompany);
                // Same rule as setupToolbar: a state of 1 or 2 shows the certification badge.
                if (1 == sta || 2 == sta) {
                    ivAuth.setVisibility(View.VISIBLE);
                } else {
                    ivAuth.setVisibility(View.GONE);
                }
            }

            // A false status only shows the network-error toast; the header keeps its earlier
            // values.
            @Override
            public void onStatusFalse() {
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));
            }

            // A failed request does nothing, so the values from the intent bean stay on screen.
            @Override
            public void onError(Throwable e) {
            }
        });
    }


    /**
     * Shows the loading overlay and fetches the series courses of the bean's customer; every
     * outcome removes the overlay or swaps it for the error view.
     */
    private void setActionBarListeners() {
        loadRetryManager.showLoading();
        otherCenterApi.getSeriesCourses(customerBean.getCustomerId(), new HttpCallback<OtherSeriesCourseListData>() {
            @Override
            public void onSuccess(OtherSeriesCourseListData data) {
                bindSeriesCourses(data);
            }

            public void bindSeriesCourses(OtherSeriesCourseListData resp) {
                // The loading overlay comes down and the list (header included) shows: whether the
                // course list shows is decided by the no-data layout inside the header. (LoadingHelper's
                // showEmpty would cover the list, history rows included, with the app's empty view.)
                loadRetryManager.showContent();
                if (ListUtils.isEmpty(resp.getData_list())) {
                    setNoDataVisible(true);
                } else {
                    setNoDataVisible(false);
                    showSeriesCourses(resp.getData_list());
                }
            }

            // A false status counts as "no courses" inside the header instead of an error screen.
            @Override
            public void onStatusFalse() {
                loadRetryManager.showContent();
                setNoDataVisible(true);
            }

            // With the network up, the failure is shown as "no courses"; without it, showError
            // brings up the retry view wired in registerEventBus.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (NetUtil.isNetworkAvailable(OtherMainPageActivity.this)) {
                    loadRetryManager.showContent();
                    setNoDataVisible(true);
                } else {
                    loadRetryManager.showError();
                }
            }
        });
    }

    /**
     * Shows either the course container or the no-data layout, never both; both views live in
     * headerView, so initHeaderView must run first.
     */
    private void setNoDataVisible(boolean visible) {
        if (visible) { // 无数据
            courseListContainer.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            courseListContainer.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the published videos of the bean's customer; only onSuccess is overridden, so every
     * other outcome follows HttpCallback's own handling.
     */
    private void initGestureDetector() {
        otherCenterApi.getPublishVideos(customerBean.getCustomerId(), new HttpCallback<PublishVideoListData>() {
            @Override
            public void onSuccess(PublishVideoListData data) {
                bindPublishVideos(data);
            }

            public void bindPublishVideos(PublishVideoListData resp) {
                // The rows are appended to videoListContainer by showPublishedVideos.
                showPublishedVideos(resp.getData_list());
            }
        });
    }


    /**
     * Requests one history page for the bean's customer, with type "1" and the current pageIndex
     * and pageSize, plus the common parameters.
     */
    private void initPointcuts() {
        Map map = RequestParams.create();
        map.put("customerId", customerBean.getCustomerId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("type", "1");
        RequestParams.addCommonParams(map);
        myCenterApi.getHistoryList(map, new HttpCallback<HistoryListBase>() {
            @Override
            public void onSuccess(HistoryListBase data) {
                bindHistory(data);
            }

            public void bindHistory(HistoryListBase base) {
                List<HistoryBase> list = base.getData_list();
                // A non-empty page keeps load-more enabled and appends its rows; an empty or
                // missing page turns load-more off.
                if (list != null && list.size() > 0) {
                    rvList.setHasLoadMore(true);
                    historyList.addAll(base.getData_list());
                    recordAdapter.notifyDataSetChanged();
                    // A page shorter than 7 rows triggers the next page at once: with pageSize 10,
                    // a page of 5 calls loadNextPage, pageIndex goes 1 to 2, and this repeats
                    // until an empty page turns load-more off.
                    if (list.size() < 7) loadNextPage();
                } else {
                    rvList.setHasLoadMore(false);
                }
                // On every outcome, an adapter with no rows gets the empty-record row inserted at
                // header index 2.
                if(ListUtils.isEmpty(recordAdapter.getDataList()))  showEmptyRecord();
            }

            @Override
            public void onStatusFalse() {
                // A false status stops further load-more calls.
                rvList.setHasLoadMore(false);
                if(ListUtils.isEmpty(recordAdapter.getDataList()))  showEmptyRecord();
            }

            @Override
            public void onError(Throwable e) {
                if(ListUtils.isEmpty(recordAdapter.getDataList()))  showEmptyRecord();
            }
        });

    }

    /**
     * The toolbar becomes the support action bar with its own title and up arrow hidden, since the
     * custom back view and tv_toolbar_title in it show these.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbarMainpage);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        // Fills the header from the intent bean before any request returns, and sets
        // otherCustomerId, which onQuit reads later.
        if (customerBean != null) {
            otherCustomerId = customerBean.getCustomerId();
            tvToolbarTitle.setText(customerBean.getCustomerName());
            tvName.setText(customerBean.getCustomerName());
            ImageLoader.getInstance().loadImage(this, customerBean.getCustomerLogoUrl(), ivHeadPhoto);
            tvHospital.setText(customerBean.getCustomerCompany());

            String customerState = customerBean.getCustomerState();
            // A state of "1" or "2" shows the certification badge; any other value, null included,
            // hides it.
            if ("1".equals(customerState) || "2".equals(customerState)) {
                ivAuth.setVisibility(View.VISIBLE);
            } else {
                ivAuth.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Switches the back icon and the toolbar title as the collapsing header scrolls away.
     */
    private void setupAppBar() {
        collapseMainpage.setTitleEnabled(false);
        // The cast applies to getPercentWidth1px's result before the multiplication: if it returns
        // 1.5, the cast gives 1 and the threshold is 1*160*2 = 320 px.
        final int maxPullDown = (int) (AutoUtils.getPercentWidth1px())*160*2;
        appbarMainpage.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's vertical offset: 0 when fully expanded and negative as it
                // collapses. With a 320 px threshold, an offset of -100 keeps the white icon and a
                // hidden title, while -400 shows the blue icon and the title.
                if (-i >= 0 && -i <= maxPullDown) {
                    if (ivToolbarBack != null) {
                        ivToolbarBack.setImageResource(R.drawable.nav_back_white);
                        tvToolbarTitle.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (ivToolbarBack != null) {
                        ivToolbarBack.setImageResource(R.drawable.nav_back_blue);
                        tvToolbarTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initHeaderView(int position) {
        // Inflated without a parent, so setupRecyclerView gives it its layout params before adding
        // it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.headerview_othermainpage, null);
        photoScrollView = (HorizontalScrollView) headerView.findViewById(R.id.hsv_photo);
        courseListContainer = (LinearLayout) headerView.findViewById(R.id.ll_class);
        videoListContainer = (LinearLayout) headerView.findViewById(R.id.ll_video);
        noDataLayout = (LinearLayout) headerView.findViewById(R.id.ll_nodata);
        noDataText = (TextView) headerView.findViewById(R.id.tv_nodata);

        // Only the given tab's container is made visible; the other keeps the visibility the
        // layout gives it.
        if (position == 1) {
            videoListContainer.setVisibility(View.VISIBLE);
        }
        if (position == 0) {
            courseListContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerView() {

        recordAdapter = new CourseHistoryAdapter(this, historyList);
        rvList.setAdapter(recordAdapter);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first header added takes index 0, ahead of the record title placed at index 1.
        rvList.addHeaderView(headerView);

        recordTitleView = createSuspendHeader(getString(R.string.ta_record));
        rvList.addHeaderView(recordTitleView, 1);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setItemAnimator(new DefaultItemAnimator());

        rvList.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                Bundle bundle = new Bundle();
                // The click position is used directly as an index into historyList, and the course
                // id is sent as a string.
                bundle.putString("courseId", "" + historyList.get(position).getCourseId());
                OtherMainPageActivity.this.openActivity(ClassTerminalActivity.class, bundle);
            }
        });
        // The adapter itself supplies the divider margins and paint for each row.
        rvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(recordAdapter).paintProvider(recordAdapter).build());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                }
                // The location stays {0, 0} when recordTitleView is null.
                int[] location = new int[2];
                if (recordTitleView != null) recordTitleView.getLocationOnScreen(location);
                int y = location[1];
                // When the record title sits at screen y 0 and position 2 or later is visible, the
                // pinned title reads "record"; otherwise it shows the current tab's title again.
                if (y == 0 && lastVisibleItem >= 2) { // 到达合适的位置显示悬浮标题
                    tvHeaderTitle.setText(getString(R.string.ta_record));
                } else { // 显示或隐藏默认的标题
                    if (currentTab == 0)
                        tvHeaderTitle.setText(getString(R.string.ta_class));
                    if (currentTab == 1)
                        tvHeaderTitle.setText(getString(R.string.ta_published_video));

                }
            }
        });
        // Reaching the end of the list requests the next history page.
        rvList.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                loadNextPage();
            }
        });
    }

    /**
     * Shared by the load-more listener and the short-page check in the history callback; pageIndex
     * is raised before the request, so the request carries the new value.
     */
    private void loadNextPage() {
        pageIndex++;
        initPointcuts();
    }

    /**
     * The local tvHeaderTitle belongs to the inflated view, so this sets the new header's text and
     * leaves the pinned title field alone.
     */
    private View createSuspendHeader(String headerTitle) {
        View footerView = getLayoutInflater().inflate(R.layout.view_header_suspend, null);
        TextView tvHeaderTitle = (TextView) footerView.findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(headerTitle);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footerView;
    }


    /**
     * Builds a white 90dp row with centered gray text and inserts it as the header at index 2,
     * just below the record title.
     */
    private void showEmptyRecord() {
        LinearLayout containView  = new LinearLayout(this);
        ViewGroup.LayoutParams layoutParamsTxt = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 90f));
        containView.setLayoutParams(layoutParamsTxt);
        containView.setBackgroundResource(R.color.color_white);
        TextView textView = new TextView(this);
        // The container and its text share one params object, so both are full width and 90dp
        // tall.
        textView.setLayoutParams(layoutParamsTxt);
        textView.setText(getString(R.string.no_ta_record));
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_gray));
        textView.setTextSize(15f);
        textView.setGravity(Gravity.CENTER);

        containView.addView(textView);
        rvList.addHeaderView(containView, 2);
    }


    /**
     * The row's click opens DepartmentCourseActivity with the series id, as a string, under
     * "result"; bean is final so the listener can read it.
     */
    private View createCourseItem(final OtherSeriesCourseBean bean) {
        View convertView = getLayoutInflater().inflate(R.layout.item_otherpage_class, null);
        LinearLayout llClassItem = (LinearLayout) convertView.findViewById(R.id.ll_classitem);
        ImageView ivClassImage = (ImageView) convertView.findViewById(R.id.iv_class_image);
        TextView tvClassName = (TextView) convertView.findViewById(R.id.tv_class_name);
        llClassItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("result", "" + bean.getSeriesId());
                OtherMainPageActivity.this.openActivity(DepartmentCourseActivity.class, bundle);
            }
        });
        tvClassName.setText(bean.getSeriesName());
        ImageLoader.getInstance().loadImage(getBaseContext(),bean.getCourseMainPicUrl() , ivClassImage);
        return convertView;
    }

    /**
     * Clears the container first, so a retried fetch replaces the rows instead of adding a second
     * set.
     */
    public void showSeriesCourses(List<OtherSeriesCourseBean> courses) {
        courseListContainer.removeAllViews();
        for (OtherSeriesCourseBean course : courses) {
            View itemView = createCourseItem(course);
            courseListContainer.addView(itemView);
        }
    }

    /**
     * Adds a row for every video without clearing the container, then adds a "more" footer once
     * the count reaches maxPreviewCount: 5 videos give 5 rows and a footer, 2 give no footer.
     */
    public void showPublishedVideos(final List<PublishVideoBean> videos) {
        for (int i = 0; i < videos.size(); i++) {
            View itemView = createVideoItem(videos.get(i));
            videoListContainer.addView(itemView);
        }
        if (videos.size() >= maxPreviewCount){
            videoListContainer.addView(createMoreFooter(videoListContainer, videos));
        }
    }

    /**
     * Inflates one video row and fills its title, tag, first author, reply count and thumbnail; a
     * click only shows a toast.
     */
    private View createVideoItem(PublishVideoBean videoBean) {
        View convertView = getLayoutInflater().inflate(R.layout.item_other_mainpage, null);
        RelativeLayout rlVideoItem = (RelativeLayout) convertView.findViewById(R.id.rl_videoitem);
        TextView tvDivider = (TextView) convertView.findViewById(R.id.tv_divider);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvIdentityType = (TextView) convertView.findViewById(R.id.tv_identity_type);
        TextView tvHospital = (TextView) convertView.findViewById(R.id.tv_hospital);
        TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
        TextView tvReplyNum = (TextView) convertView.findViewById(R.id.tv_replynum);
        ImageView ivImagePhoto = (ImageView) convertView.findViewById(R.id.iv_image);

        tvDivider.setVisibility(View.VISIBLE);
        tvTitle.setText(videoBean.getCourseTitle());
        // Author name and company come from the first author only when the list is present and not
        // empty; otherwise the layout's own text stays.
        if (videoBean.getCourseAuthorList() != null && !videoBean.getCourseAuthorList().isEmpty()) {
            tvIdentityType.setText(videoBean.getCourseAuthorList().get(0).getAuthorName());
            tvHospital.setText(videoBean.getCourseAuthorList().get(0).getCompany());
        }
        tvTag.setText(videoBean.getSubMajorName());
        // The reply count is written only when it is above zero.
        if(videoBean.getReviewNum() > 0) tvReplyNum.setText(String.valueOf(videoBean.getReviewNum()));
        ImageLoader.getInstance().loadVideoThumbnail(getBaseContext(),videoBean.getVideoAttUrl() , ivImagePhoto);
        rlVideoItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("click");
            }
        });
        return convertView;
    }

    /**
     * Builds a 48dp-high clickable row with centered "more" text; the list and parent are final
     * because the click listener uses them.
     */
    private View createMoreFooter(final LinearLayout parent, final List<PublishVideoBean> videos) {
        final LinearLayout layoutMore = new LinearLayout(this);
        ViewGroup.LayoutParams layoutParamsTxt = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 48f));
        layoutMore.setLayoutParams(layoutParamsTxt);

        final TextView moreTxt = new TextView(this);
        moreTxt.setLayoutParams(layoutParamsTxt);
        moreTxt.setText(getString(R.string.moreinfo));
        moreTxt.setTextColor(ContextCompat.getColor(this, R.color.main_bottom_text_def_color));
        moreTxt.setTextSize(14f);
        moreTxt.setGravity(Gravity.CENTER);
        layoutMore.addView(moreTxt);
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 加载更多
                if (videos.size() >= 20) moreTxt.setText("加载中...");
                // The footer hides on the first click, then a row is added to the parent for each
                // video from index maxPreviewCount to the end.
                layoutMore.setVisibility(View.GONE);
                for (int i = maxPreviewCount; i < videos.size(); i++) {
                    View view = createVideoItem(videos.get(i));
                    parent.addView(view);
                    layoutMore.setVisibility(View.GONE);
                }
            }
        });
        return layoutMore;
    }

    protected boolean isSwipeBackDisabled() {
        return false;
    }

    /**
     * The back area in the toolbar closes the page.
     */
    @OnClick(R.id.ll_toolbar_back)
    public void backClick(View view) {
        finish();
    }

    /**
     * The more-info view only shows a toast.
     */
    @OnClick(R.id.tv_moreinfo)
    public void moreInfoClick(View view) {
        ToastUtils.showToast("more");
    }

    /**
     * otherCenterApi is released through its onDestroy before the base teardown; the null check
     * covers a destroy before initData has run.
     */
    @Override
    protected void onDestroy() {
        if (otherCenterApi != null)
            otherCenterApi.onDestroy();
        super.onDestroy();
    }


}
