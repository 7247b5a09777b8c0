/*
 * Shows a paged, pull-to-refresh list of featured courses under a two-tab drop-down filter for
 * series and sort order. initView wires the views, adapters and refresh handler; loadData then
 * fetches the series list to fill the filter map and loads page 1 of courses. Every course load
 * goes through loadCourseList, which reads sort and series values from the shared CourseFilterUrl
 * singleton and uses pageIndex. Refresh, filter changes and load-more differ only in how they set
 * pageIndex and whether the adapter data is replaced or appended. The singleton is cleared in
 * onDestroy.
 */
package cn.net.norsaza.modules.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.entity.CourseFilterType;
import cn.net.norsaza.modules.entity.CourseFilterUrl;
import cn.net.norsaza.modules.entity.FilterBean;
import cn.net.norsaza.modules.entity.FilterBeanList;
import cn.net.norsaza.modules.entity.FineCourseBean;
import cn.net.norsaza.modules.entity.FineCourseListBean;
import cn.net.norsaza.modules.main.adapter.ClassFineMoreFilterAdapter;
import cn.net.norsaza.modules.main.adapter.FineCourseAdapter;
import cn.net.norsaza.modules.main.model.CourseService;
import cn.net.norsaza.modules.search.SearchActivity;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnMenuClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for course taps, load-more (refreshLayout), filter completion
 * and menu-tab clicks.
 */
public class ClassFineMoreActivity extends BaseActivity implements FineCourseAdapter.ItemClickListener, Refreshable,
        OnFilterDoneListener, OnMenuClickListener {


    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    @BindView(R.id.rv_class_fine_list)
    RecyclerViewFinal mRvList;

    @BindView(R.id.mFilterContentView)
    PullToRefFrameLayoutNorsaza pullRefLay;

    /**
     * Switches the pull-refresh container between content, empty (base_empty layout) and error
     * states; it is created in initView and used by loadData and the course callbacks.
     */
    protected LoadingHelper pageStateManager;

    @BindView(R.id.tv_title_name)
    TextView mTvTitle;
    @BindView(R.id.iv_download)
    ImageView mIvDownload;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_action_bar)
    RelativeLayout rl_bar;

    private ClassFineMoreFilterAdapter filterMenuAdapter;
    private FineCourseAdapter courseAdapter;
    private Context context;


    private String userId14;
    private LinearLayoutManager layoutManager;
    private CourseService courseService;

    private List<FilterBean> filterList;
    private List<FineCourseBean> courseList;
    /**
     * Key "11" holds the series options and "12" the sort options; this same instance is handed to
     * the filter adapter in initView and filled later by buildFilterMenu, so it must be filled in
     * place and not replaced.
     */
    private HashMap<String, ArrayList<CourseFilterType>> filterMap = new HashMap<String, ArrayList<CourseFilterType>>();
    /**
     * One-based page of the current course request: refresh and filter changes reset it to 1,
     * load-more increments it before the request, and failed load-more requests roll it back.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    private String className = "cn.net.norsaza.modules.main.activity.ClassFineMoreActivity";



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_more;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }


    @Override
    protected void initView() {
        context = ClassFineMoreActivity.this;
        userId14 = UserControl.getInstance().getUserId();
        registerEventBus();
        // Tab titles in menu order; index 0 is the series filter and index 1 the sort order,
        // matching the cases in onMenuClick.
        String[] titleName = {"全部系列课程", "智能排序"};
        filterMenuAdapter = new ClassFineMoreFilterAdapter(ClassFineMoreActivity.this, titleName, this);
        filterMenuAdapter.setCurrentPagePath(className);
        filterMenuAdapter.setCourseTypeMap(filterMap);

        mDropDownMenu.setMenuClickListener(this);
        mDropDownMenu.setMenuAdapter(filterMenuAdapter);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(layoutManager);
        // 1. 初始化适配器
        courseAdapter = new FineCourseAdapter(ClassFineMoreActivity.this, R.layout.main_class_fine_item, new ArrayList<FineCourseBean>());
        mRvList.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        // This activity is passed as the Refreshable, so load-more arrives in refreshLayout.
        mRvList.setOnLoadMoreListener(this);
        //添加分隔线
        mRvList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .marginProvider(courseAdapter)
                .paintProvider(courseAdapter)
                .build());

        pageStateManager = LoadingHelper.create(pullRefLay, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {

            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.base_empty;
            }
        });
        // Pull-to-refresh always reloads page 1 and replaces the list.
        pullRefLay.setOnRefreshListener(new RefreshHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadCourseList(true);
            }
        });
    }

    /**
     * Sets up the white title bar with its title, search icon, hidden download icon and back
     * button; search opens SearchActivity with the department search type and ignores rapid repeat
     * taps.
     */
    private void registerEventBus() {
        rl_bar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
        mTvTitle.setText("精品课程");
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_black));
        mIvSearch.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.nav_search));
        mIvDownload.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassFineMoreActivity.this.onBackward(v);
            }
        });
        mIvSearch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("searchType", SearchActivity.searchTypeDepartment);
                openActivity(SearchActivity.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        courseService = new CourseService();
        // Defaults sortType to 4, the first sort option, and seriesId to 0, overwriting whatever
        // the shared singleton held.
        CourseFilterUrl.instance().orderType = "4";
        CourseFilterUrl.instance().styleType = "0";//默认为0
        // Without a network, neither request is sent and the error page is shown.
        if (NetworkUtils.isNetworkAvailable(ClassFineMoreActivity.this)) {
            onQuit();
            loadCourseList(false);
        } else {
            pageStateManager.showError();
        }
    }

    /**
     * Fetches the first 20 series and builds the filter menu from them; an unsuccessful response
     * or a null list leaves the menu options unfilled.
     */
    private void onQuit() {


        Map<String, Object> map = RequestParams.createParams();
        map.put("pageIndex", 1);
        map.put("pageSize", 20);


        RequestParams.completeParams(map);

        courseService.getSeriesList(map, new HttpCallback<BaseResponse<FilterBeanList>>() {

            @Override
            public void onSuccess(BaseResponse<FilterBeanList> baseResponse) {


                if (baseResponse.getResponseStatus()) {
                    // 成功
                    FilterBeanList responseData = baseResponse.getResponseData();
                    filterList = responseData.getData_list();
                    if (filterList != null) {
                        buildFilterMenu(filterList);
                    }

                }

            }

        });
    }

    /**
     * isRefresh true replaces the adapter data and false appends to it; the request sends the
     * current pageIndex and pageSize, sortType and seriesId from CourseFilterUrl, and a fixed
     * attUseFlag of 3.
     */
    private void loadCourseList(boolean isRefresh) {
        Map<String, Object> map = RequestParams.createParams();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("sortType", CourseFilterUrl.instance().orderType); //排序规则 4：智能排序 5：最多讨论 1：最新发布
        map.put("seriesId", CourseFilterUrl.instance().styleType); //系列id
        map.put("attUseFlag", "3");


        RequestParams.completeParams(map);

        courseService.getCourseList(map, new HttpCallback<BaseResponse<FineCourseListBean>>() {

            @Override
            public void onSuccess(BaseResponse<FineCourseListBean> baseResponse) {


                if (baseResponse.getResponseStatus()) {
                    // 成功
                    pageStateManager.showContent();
                    FineCourseListBean responseData = baseResponse.getResponseData();
                    courseList = responseData.getData_list();
                    if (isRefresh) {
                        // 清空数据，然后添加新的数据
                        courseAdapter.getDataList().clear();
                        courseAdapter.addDataList(courseList);
                    } else {
                        courseAdapter.appendDataList(courseList);
                    }

                    // A full page (20 of 20) means more may exist; a short page ends load-more,
                    // and the no-more footer is hidden only when page 1 is already short, e.g. 7
                    // items on page 1 hide it while 7 on page 3 show it.
                    if (courseList.size() >= pageSize) {
                        mRvList.setHasLoadMore(true);
                    } else {
                        if (pageIndex == 1) {
                            mRvList.setNoLoadMoreHideView(true);
                        } else {
                            mRvList.setNoLoadMoreHideView(false);
                        }
                        mRvList.setHasLoadMore(false);
                    }
                } else {
                    // 失败
                    if (!isRefresh && pageIndex > 1) {
                        // Undo the load-more increment so the next scroll asks for the same page
                        // again: if page 3 fails, pageIndex drops back to 2 and the next
                        // refreshLayout requests 3 again.
                        pageIndex--;
                    }
                    // courseList still holds the last successful page here, not the whole adapter
                    // list; if there is none, the empty page is shown, otherwise load-more just
                    // stops.
                    if (courseList == null || courseList.size() == 0) {
                        pageStateManager.showEmpty();
                    } else {
                        mRvList.setHasLoadMore(false);
                    }
                }


            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The null check guards against the view field having been cleared;
                // refreshComplete ends the pull indicator after every kind of load.
                if (pullRefLay != null) {
                    pullRefLay.refreshComplete();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Same page rollback as the failed-response branch; with no list yet the full-page
                // error is shown, otherwise only the list's load-more failure view.
                if (!isRefresh && pageIndex > 1) {
                    pageIndex--;
                }
                if (courseList == null || courseList.size() == 0) {
                    pageStateManager.showError();
                } else {
                    mRvList.showFailUI();
                }
            }

        });


    }


    /**
     * CourseFilterUrl is a single shared instance, so clearing it keeps this screen's sort and
     * series values from reaching its next user.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除全局参数
        CourseFilterUrl.instance().clear();
    }

    /**
     * Turns each series into a menu option and puts an entry for all series, with an empty refId,
     * at index 0; the sort options are fixed and go under key "12".
     */
    public void buildFilterMenu(List<FilterBean> filterList) {
        ArrayList<CourseFilterType> seriesTypes = new ArrayList<>();
        for (FilterBean filterBean : filterList) {
            CourseFilterType seriesType = new CourseFilterType();
            seriesType.setDesc(filterBean.getSeriesTitle());
            seriesType.setRefId(filterBean.getSeriesId());
            seriesTypes.add(seriesType);
        }


        //全部系列课程
        CourseFilterType seriesType = new CourseFilterType();
        seriesType.setDesc("全部系列课程");
        seriesType.setRefId("");
        seriesTypes.add(0, seriesType);

        filterMap.put("11", seriesTypes);

        //智能排序
        ArrayList<CourseFilterType> typeRoles = new ArrayList<>();

        CourseFilterType typeRole = new CourseFilterType();
        typeRole.setDesc("智能排序");
        // The sort ids 4, 5 and 1 are the sortType values noted in loadCourseList.
        typeRole.setRefId("4");
        typeRoles.add(typeRole);

        typeRole = new CourseFilterType();
        typeRole.setDesc("最多讨论");
        typeRole.setRefId("5");
        typeRoles.add(typeRole);

        typeRole = new CourseFilterType();
        typeRole.setDesc("最新发布");
        typeRole.setRefId("1");
        typeRoles.add(typeRole);

        filterMap.put("12", typeRoles);

        //更新filterMenu
        mDropDownMenu.setPositionView();

    }

    @Override
    public void onFilterDone(int id, String position, String positionTitle) {
        // The indicator text comes from CourseFilterUrl's position and positionTitle, not from
        // this method's arguments; the list then reloads from page 1 and replaces its data.
        mDropDownMenu.setPositionIndicatorText(CourseFilterUrl.instance().position, CourseFilterUrl.instance().positionTitle);
        mDropDownMenu.close();
        pageIndex = 1;
        loadCourseList(true);
    }

    @Override
    public void onMenuClick(int index) {
        // Indices follow the titleName order set in initView; any other index does nothing.
        switch (index) {
            case 0:
                clickFilter();
                break;
            case 1:
                clickOrder();
                break;
        }
    }

    /**
     * 列表页筛选呼出
     */
    @ClickTrack(desc = "列表页筛选呼出", actionId = "85")
    public void clickFilter() {
        Log.i("ClassFineMoreActivity", "clickFilter=");

    }

    /**
     * 列表页排序呼出
     */
    @ClickTrack(desc = "列表页排序呼出", actionId = "88")
    public void clickOrder() {
        Log.i("ClassFineMoreActivity", "clickOrder=");

    }

    @Override
    public void refreshLayout() {
        // Load-more advances to the next page and appends; a failed request rolls pageIndex back.
        pageIndex++;
        loadCourseList(false);
    }

    @Override
    public void onItemClick(Object object, int position) {
        Bundle bundle = new Bundle();
        // Items are cast to FineCourseBean, the type the adapter was built with, and their id is
        // passed to ClassTerminalActivity under "courseId".
        bundle.putString("courseId", ((FineCourseBean) object).getCourseId());
        openActivity(ClassTerminalActivity.class, bundle);
    }

}
