/*
 * Lets the user pick a hospital, school, training base or address by drilling down a region
 * hierarchy, then returns the choice to the caller through setResult and finishes. The field
 * currentLevel is the shared state that drives every screen: 2 shows provinces, 3 cities, 4
 * districts and 5 the fetched item list. onItemClick, ClickSecetTitle and the refresh check all
 * branch on it. Region rows come from the local region table through buildRegionTree when
 * DBConfig.REGION_SYNC_STATUS is 1, and otherwise from the server through loadRegionsRemote.
 * Picking a city starts the hospital, school or base request, or shows districts for addresses;
 * each item callback appends to its list, moves currentLevel to 5 and hands the adapter a fresh
 * copy. fromType, read once in initData, picks the title, the loader and the extras in the result.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.comm.db.DBConfig;
import cn.net.norsaza.comm.db.entity.Region;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.manager.DbServiceHolder;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.SimpleEllipseTextView;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.browse.BrowseLogReporter;
import cn.net.norsaza.modules.authentication.api.AuthenticationApi;
import cn.net.norsaza.modules.entity.AuthHospital;
import cn.net.norsaza.modules.entity.BaseAdress;
import cn.net.norsaza.modules.entity.SchoolBase;
import cn.net.norsaza.modules.entity.rep.AuthBaseAdress;
import cn.net.norsaza.modules.entity.rep.AuthHospitalBase;
import cn.net.norsaza.modules.entity.rep.RegionListBase;
import cn.net.norsaza.modules.entity.rep.SchoolListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SelectHospitalAdapter;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.google.gson.reflect.TypeToken;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.http.okhttp.utils.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own item click listener, so onItemClick receives an adapter position at
 * every level and must look it up in whichever list field backs the current level.
 */
public class SelectHospitalActivity extends BaseAutoActivity implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView           mIvBack;
    @BindView(R.id.pull_ref_select_hospital)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    @BindView(R.id.ll_select_title)
    LinearLayout        mLlSelectTitle;
    @BindView(R.id.rvf_select_hospital_list)
    RecyclerViewFinal   mRvfSelectHospitalList;
    @BindView(R.id.tv_hint)
    TextView            tvHint;
    @BindView(R.id.tv_doc_name)
    SimpleEllipseTextView tvTitle;
    @BindView(R.id.rl_search)
    RelativeLayout      rl_search;

    /**
     * Heading of the current step: the chosen province or city name after a pick, or a prompt text
     * after ClickSecetTitle steps back.
     */
    @BindView(R.id.tv_select_title)
    TextView                    tv_select_title;    //选择关系标题
    protected LoadingHelper            loadingView;
    /**
     * One adapter serves every level. Each step hands it a new copy of that level's list through
     * setData, while the activity keeps the live list for position lookups in onItemClick.
     */
    private SelectHospitalAdapter       adapter;    //选择医院的适配器
    private AuthenticationApi                   authService;

    /**
     * Moves 2, 3, 4 for province, city and district lists, and to 5 once an item list has loaded.
     * It is set by the item callbacks, by buildRegionTree and by the remote region paths, and
     * ClickSecetTitle steps it back.
     */
    private int             currentLevel = 2;    // 初始为省级
    /**
     * Filters sent with the item requests. cityId may arrive in the intent, where "0" becomes an
     * empty string; hospitalLevelId is only assigned on a level 4 tap.
     */
    private String          provinceId, cityId,hospitalLevelId;// 获取省和市的regionid
    /**
     * parentId holds the region whose children the last remote region request asked for.
     */
    private String          provinceName, cityName, parentId = "";// 省、市名称及父级地区id

    /**
     * Rows for level 2. When addNoneRow adds its row it sits at position 0, and every province is
     * shifted down by one.
     */
    private List<HashMap>   provinceList = new ArrayList<HashMap>();//省数据源
    private List<HashMap>   cityList = new ArrayList<HashMap>();//市的数据源
    /**
     * Holds every page received so far. It is cleared before a fresh load, and level 5 taps index
     * into it directly.
     */
    private List<AuthHospital> hospitalList = new ArrayList<>();   //医院数据源
    /**
     * Only the most recent page, kept so its size can be compared with pageSize.
     */
    private List<AuthHospital> hospitalPageList = new ArrayList<>();   //医院页面分页数据源
    private List<HashMap>   districtList = new ArrayList<HashMap>();   //县的数据源
    /**
     * Filled by a single request of up to 1000 rows rather than by pages.
     */
    private List<BaseAdress>adressList = new ArrayList<>();  //住培基地的数据源
    private List<BaseAdress>adressPageList = new ArrayList<>();  //住培基地页面分页数据源
    /**
     * School rows accumulated across pages, indexed by level 5 taps when fromType is SelectSchool.
     */
    private List<SchoolBase>schoolList = new ArrayList<>();   //教育信息的数据源
    private List<SchoolBase>schoolPageList = new ArrayList<>();   //教育信息的页面分页数据源

    private String          fromType = "";     // 跳转类型(医院or住培基地)
    /**
     * Next page to ask for: reset to 1 before a reload and raised by one after each successful
     * response, so load-more requests page 2, 3 and so on.
     */
    private int             pageIndex = 1;
    /**
     * A returned page shorter than this turns load-more off; a full page of 20 turns it on.
     */
    private int             pageSize = 20 ;
    /**
     * Set by pull-to-refresh and cleared by load-more. While true, the full-screen loading view is
     * skipped, and onCompleted ends the pull header instead of the load-more footer.
     */
    private boolean         isRefreshing = false;// 下拉刷新中
    private boolean         hasLoadedOnce = true;// HasLoadedOnce 首次加载
    /**
     * Read from the intent; both addNoneRow and the position 0 check in onItemClick depend on it.
     */
    private boolean         isAuth = false;//认证入口时列表首项为"暂无"选项
    /**
     * Passed on to the search screen and used to pick the search box hint; values other than the
     * two handled ones leave the layout's hint unchanged.
     */
    private String          selectHint = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_hospital;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @ClickTrack(actionId="24", desc="认证医院返回")
    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    /**
     * Opens the add screen with request code 2. onActivityResult then moves its "name" extra under
     * the key that matches fromType.
     */
    @ClickTrack(actionId="25", desc="医院添加")
    @OnClick(R.id.rl_back)
    public void onForward() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", fromType);
        openActivityForResult(AddOtherInfoActivity.class, bundle, 2);
    }

    /**
     * Creates the loading helper and listeners, reads the intent and sets up the list. The adapter
     * starts from the still empty provinceList, and the region loaders replace its data later.
     */
    @Override
    protected void initData() {
        //初始化界面管理
        initLoadingView();
        initListeners();

        authService = new AuthenticationApi();
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            cityId = extras.getString("cityId");
            // Treating "0" as empty lets the SelectSchool case below load schools at once with no
            // city filter, instead of waiting for a region pick.
            if("0".equals(cityId)){//不限
                cityId ="";
            }
            fromType = extras.getString("fromType");
            isAuth = extras.getBoolean("isAuth",false);
            selectHint = extras.getString("selectHint");
            // Only the title changes for most types; SelectSchool may also skip the region steps.
            switch (fromType) {
                case"SelectHospital":
                    tvTitle.setText("选择医院");
                    break;
                case"SelectAddress":
                    tvTitle.setText("选择地点");
                    break;
                case"SelectCultivateBaseActivity":
                    tvTitle.setText("选择基地");
                    break;

                case"SelectSchool":
                    tvTitle.setText("选择学校");
                    if (StringUtils.isEmpty(cityId)) {//请求地区为空的学校信息
                        // Hiding the region title bar skips the drill-down. The school callback
                        // sets currentLevel to 5, so the first tap already returns a school.
                        mLlSelectTitle.setVisibility(View.GONE);
                        loadSchools();
                    }
                    break;
            }

            // Null means no hint was passed, and the layout's own hint stays.
            if(selectHint != null){
                if(selectHint.equals("SelectAddressFromWork")){
                    tvHint.setText("请输入工作地点");
                }else if(selectHint.equals("SelectHospitalFromaAuth")){
                    tvHint.setText("请输入医院名称");
                }
            }

        }
        mRvfSelectHospitalList.setHasFixedSize(true);
        List<Object> dataList = new ArrayList<>();
        dataList.addAll(provinceList);
        this.adapter = new SelectHospitalAdapter(SelectHospitalActivity.this, R.layout.item_select_hospital_list, dataList,fromType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SelectHospitalActivity.this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mRvfSelectHospitalList.setLayoutManager(layoutManager);
        // The adapter also acts as the margin provider for the row dividers.
        mRvfSelectHospitalList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).marginProvider(adapter).build());
        mRvfSelectHospitalList.setItemAnimator(new DefaultItemAnimator());
        mRvfSelectHospitalList.setAdapter(this.adapter);
        // Load-more stays off until an item request returns a full page.
        mRvfSelectHospitalList.setHasLoadMore(false);
        mRvfSelectHospitalList.setOnItemClickListener(this);
    }

    /**
     * 加载省级地区列表
     */
    @Override
    protected void loadData() {
        // When the local table is synced, the rows findList returns for "100000", capped at 5000,
        // go through buildRegionTree, which keeps the tree level 2 rows as provinces. Otherwise
        // the server is asked for level 2 with an empty parent.
        if (DBConfig.REGION_SYNC_STATUS == 1) {
            Logger.log(SelectHospitalActivity.class.getSimpleName(), "初始化db地区");
            provinceList = buildRegionTree(DbServiceHolder.getRegionService().findList("100000", "", "", 1, 5000), 2);
            // addNoneRow has to run after every assignment of provinceList, because
            // buildRegionTree always returns a new list without the row.
            addNoneRow();
            // When nothing was found, the adapter keeps the data it already had.
            if (provinceList == null || provinceList.size() == 0) {
                return;
            } else {
                List<Object> dataList = new ArrayList<>();
                dataList.addAll(provinceList);
                this.adapter.setData(dataList,currentLevel);
            }
        } else {
            Logger.log(SelectHospitalActivity.class.getSimpleName(), "加载服务地区");
            loadRegionsRemote(currentLevel, "");
        }
    }

    /**
     * Wraps the pull layout with loading, content, empty and error views. Tapping the retry view
     * reruns the request for the current fromType; for SelectAddress it reruns the region request
     * for the current level with an empty parent.
     */
    private void initLoadingView() {
        loadingView = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (fromType) {
                            case "SelectHospital":
                                reloadHospitals();
                                break;
                            case "SelectAddress":
                                loadRegionsRemote(currentLevel,"");
                                break;
                            case "SelectCultivateBaseActivity":
                                loadAdresses();
                                break;
                            case"SelectSchool":
                                reloadSchools();
                                break;
                        }
                    }
                });
            }
        });
    }

    private void initListeners() {
        // Load-more counts as a non-refresh, so onCompleted ends the footer. Only hospitals are
        // fetched this way, and pageIndex already points at the next page.
        mRvfSelectHospitalList.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                isRefreshing = false;
                if (fromType.equals("SelectHospital")) {
                    loadAuthHospitals();
                }
            }
        });
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from page 1 and empties the accumulated lists, so the first
                // page replaces the rows instead of being appended; adressList is cleared only in
                // its own branch.
                isRefreshing = true;
                pageIndex = 1;
                hospitalList.clear();
                schoolList.clear();
                if (fromType.equals("SelectHospital")) {
                    reloadHospitals();
                }else if (fromType.equals("SelectSchool")) {
                    reloadSchools();
                }else if (fromType.equals("SelectCultivateBaseActivity")) {
                    adressList.clear();
                    loadAdresses();
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only on the item list at level 5; region levels
                // refuse it.
                return currentLevel == 5 ? super.checkCanDoRefresh(frame, content, header) : false;
            }
        });
    }

    /**
     * Only resets paging. Callers clear hospitalList first when old rows must go, because the
     * callback appends to it.
     */
    private void reloadHospitals() {
        pageIndex = 1;
        loadAuthHospitals();
    }

    private void reloadSchools() {
        pageIndex = 1;
        loadSchools();
    }

    // 从服务端加载地区列表数据
    private void loadRegionsRemote(final int currentLevel, String parentId) {
        Map<String, Object> params = RequestParams.create();
        params.put("firstResult", 0);
        params.put("maxResult", 1000);
        params.put("parentId", parentId);
        params.put("isValid", 1);
        params.put("treeLevel", currentLevel);
        authService.getRegionList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object baseResponse) {
                onRegionResponse((BaseResponse<RegionListBase>) baseResponse);
            }

            public void onRegionResponse(BaseResponse<RegionListBase> baseResponse) {
                boolean isSuccess = baseResponse.getResponseStatus();
                String s = GsonUtil.toJson(baseResponse.getResponseData());
                System.out.println(s);
                if (isSuccess) {
                    // Level 2 replaces the province list, level 4 the district list, and level 3
                    // cityList.
                    if (currentLevel == 2) {
                        // Replacing provinceList drops any none row, so it is added again before
                        // the adapter is updated.
                        provinceList = regionMaps(baseResponse.getResponseData());
                        addNoneRow();
                        List<Object> dataList = new ArrayList<>();
                        dataList.addAll(provinceList);
                        adapter.setData(dataList,currentLevel);
                    }else{
                        // Any level other than 2 and 4 is stored as the city list, which is how
                        // level 3 replies land in cityList.
                        List<HashMap> regions = regionMaps(baseResponse.getResponseData());
                        if (currentLevel == 4) {
                            districtList = regions;
                        } else {
                            cityList = regions;
                        }
                        List<Object> dataList = new ArrayList<>();
                        dataList.addAll(regions);
                        adapter.setData(dataList,currentLevel);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(SelectHospitalActivity.this.getResources().getString(R.string.common_network_error));
            }
        });
    }

    // 学校列表请求：省id,城市id
    public void loadSchools() {
        Map<String, Object> params = RequestParams.create();
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("firstResult", pageIndex);
        params.put("maxResult", pageSize);
        params.put("isValid", "1");

        if (schoolList.size() == 0 && !isRefreshing) {
            loadingView.showLoading();
        }
        new EducationalListApi().getSchools(params, new HttpCallback() {
            @Override
            public void onSuccess(Object baseResponse) {
                onRegionResponse((BaseResponse<SchoolListBase>) baseResponse);
            }

            public void onRegionResponse(BaseResponse<SchoolListBase> baseResponse) {
                // Any successful reply puts the screen at level 5, so the next tap selects a
                // school, and pageIndex moves on for the next request.
                currentLevel = 5;
                pageIndex++;
                loadingView.showContent();

                // A null page shows the empty view and leaves the adapter's rows as they were.
                schoolPageList = baseResponse.getResponseData().getData_list();
                if(schoolPageList != null){
                    int currentSize = schoolPageList.size();
                    schoolList.addAll(baseResponse.getResponseData().getData_list());

                    //判断没有下一页
                    if (currentSize < pageSize) {
                        if (mRvfSelectHospitalList != null)
                            mRvfSelectHospitalList.setHasLoadMore(false);
                    } else {
                        if (mRvfSelectHospitalList != null && currentLevel == 5)
                            mRvfSelectHospitalList.setHasLoadMore(true);
                    }

                    // The adapter gets a copy of all schools so far, not just this page.
                    List<Object> dataList = new ArrayList<>();
                    dataList.addAll(schoolList);
                    adapter.setData(dataList,currentLevel);
                }else{
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onStatusFalse() {
                if (isRefreshing && mPullRefLay != null) {
                    mPullRefLay.refreshComplete();
                } else if (mRvfSelectHospitalList != null) {
                    mRvfSelectHospitalList.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(SelectHospitalActivity.this.getResources().getString(R.string.common_network_error));
                if (hospitalList.size() == 0) {
                    loadingView.showError();
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (isRefreshing && mPullRefLay != null) {
                    mPullRefLay.refreshComplete();
                } else if (mRvfSelectHospitalList != null) {
                    mRvfSelectHospitalList.onLoadMoreComplete();
                }
            }
        });
    }

    // 医院列表请求：城市id,医院级别id
    public void loadAuthHospitals() {
        Map<String, Object> params = RequestParams.create();
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("hospitalLevelId", hospitalLevelId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("isValid", "1");
        RequestParams.sign(params);

        if (hospitalList.size() == 0 && !isRefreshing) {
            loadingView.showLoading();
        }
        authService.getHospitalList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object baseResponse) {
                onHospitalResponse((AuthHospitalBase) baseResponse);
            }

            public void onHospitalResponse(AuthHospitalBase baseResponse) {
                // Same flow as the school callback: switch to level 5, advance pageIndex, append
                // the page, toggle load-more against pageSize, and refresh the adapter with every
                // hospital held.
                currentLevel = 5;
                pageIndex++;
                loadingView.showContent();

                hospitalPageList = baseResponse.getData_list();
                if(hospitalPageList != null){
                    int currentSize = hospitalPageList.size();
                    hospitalList.addAll(baseResponse.getData_list());

                    //判断没有下一页
                    if (currentSize < pageSize) {
                        if (mRvfSelectHospitalList != null)
                            mRvfSelectHospitalList.setHasLoadMore(false);
                    } else {
                        if (mRvfSelectHospitalList != null && currentLevel == 5)
                            mRvfSelectHospitalList.setHasLoadMore(true);
                    }

                    List<Object> dataList = new ArrayList<>();
                    dataList.addAll(hospitalList);
                    adapter.setData(dataList,currentLevel);
                }else{
                    // A null data list shows the empty view and leaves hospitalList unchanged.
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onCompleted() {
                // Ends the pull header during a refresh and the load-more footer otherwise.
                if (isRefreshing && mPullRefLay != null) {
                    mPullRefLay.refreshComplete();
                } else if (mRvfSelectHospitalList != null) {
                    mRvfSelectHospitalList.onLoadMoreComplete();
                }
            }

            // The error view appears only when no hospitals are shown yet; with earlier pages on
            // screen, only the toast appears.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(SelectHospitalActivity.this.getResources().getString(R.string.common_network_error));
                if (hospitalList.size() == 0) {
                    loadingView.showError();
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }
        });
    }

    // 加载住培基地接口
    private void loadAdresses() {
        Map<String, Object> params = RequestParams.create();
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("hospitalLevelId", hospitalLevelId);
        params.put("firstResult", "0");
        params.put("maxResult", 1000);
        params.put("isValid", "1");
        if (adressList.size() == 0 && !isRefreshing) {
            loadingView.showLoading();
        }

        authService.getBaseAddressList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object baseResponse) {
                onAdressResponse((AuthBaseAdress) baseResponse);
            }

            public void onAdressResponse(AuthBaseAdress baseResponse) {
                // Moves to level 5 so the next tap returns a base, then appends the reply to
                // adressList.
                currentLevel = 5;
                pageIndex++;
                loadingView.showContent();
                adressPageList = baseResponse.getData_list();
                if(adressPageList != null){
                    int currentSize = adressPageList.size();
                    adressList.addAll(baseResponse.getData_list());
                    // The page size comparison is the same one the paged loaders use.
                    if (currentSize < pageSize) {
                        if (mRvfSelectHospitalList != null)
                            mRvfSelectHospitalList.setHasLoadMore(false);
                    } else {
                        if (mRvfSelectHospitalList != null && currentLevel == 5)
                            mRvfSelectHospitalList.setHasLoadMore(true);
                    }
                    List<Object> dataList = new ArrayList<>();
                    dataList.addAll(adressList);
                    adapter.setData(dataList,currentLevel);
                }else{
                    loadingView.showEmpty();
                }
            }

            @Override
            public void onCompleted() {
                if (isRefreshing && mPullRefLay != null) {
                    mPullRefLay.refreshComplete();
                } else if (mRvfSelectHospitalList != null) {
                    mRvfSelectHospitalList.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(SelectHospitalActivity.this.getResources().getString(R.string.common_network_error));
                // Error view only while no base rows are held; otherwise just the toast.
                if (adressList.size() == 0) {
                    loadingView.showError();
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }
        });
    }

    // 将地区列表组装成树，返回指定层级的节点
    private List<HashMap> buildRegionTree(List<Region> regions, int level) {
        // Callers rely on this side effect: they pass currentLevel to setData right after the
        // call.
        currentLevel = level;
        List<HashMap> treeNodes = new ArrayList<HashMap>();
        try {
            Map<String, HashMap> regionMap = new HashMap<String, HashMap>();
            // Null or empty input returns an empty list, and currentLevel is still set.
            if (regions != null && regions.size() > 0) {
                for (Region region : regions) {
                    HashMap regionMaps = new HashMap();
                    regionMaps.put("parentId", region.getParentId().toString());
                    regionMaps.put("regionId", region.getRegionId().toString());
                    regionMaps.put("regionName", region.getRegionName());
                    regionMaps.put("treeLevel", region.getTreeLevel());
                    regionMap.put(region.getRegionId().toString(), regionMaps);
                }
                for (Region region : regions) {
                    HashMap curr = regionMap.get(region.getRegionId().toString());
                    // Integer.parseInt throws on a non-numeric tree level, which ends both loops
                    // through the catch and returns the nodes gathered so far.
                    if (level == Integer.parseInt(region.getTreeLevel())) {
                        treeNodes.add(curr);
                    } else {
                        HashMap parent = regionMap.get(curr.get("parentId").toString());
                        if (parent != null) {
                            List<HashMap> child = new ArrayList<HashMap>();
                            // The parent's existing children list is reused, so siblings
                            // accumulate instead of replacing each other.
                            if (parent.get("children") != null) {
                                child = (List<HashMap>) parent.get("children");
                            }
                            child.add(curr);
                            parent.put("children", child);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return treeNodes;
    }


    /**
     * Request 1 (search) forwards the search screen's intent unchanged. Request 2 (add) copies its
     * "name" extra under the key for fromType before forwarding. Both finish this screen; a
     * cancelled result or null data is ignored, so the list stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 2://跳添加
                    String hospitalNameString = data.getStringExtra("name");
                    switch (fromType) {
                        case "SelectHospital":
                            data.putExtra("hospitalName", hospitalNameString);
                            break;
                        case "SelectSchool":
                            data.putExtra("schoolName", hospitalNameString);
                            break;
                        case "SelectAddress":
                            data.putExtra("regionName", hospitalNameString);
                            break;
                        case "SelectCultivateBaseActivity":
                            data.putExtra("adressName", hospitalNameString);
                            break;
                    }
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    /**
     * Opens search with request code 1, passing fromType and, when present, the hint.
     */
    @OnClick(R.id.rl_search)
    public void ClickSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", fromType);
        if(selectHint != null){
            bundle.putString("selectHint", selectHint);
        }
        openActivityForResult(SearchOtherInfoActivity.class, bundle, 1);

    }

    /**
     * Steps back one stage, from cities to provinces or from the item list to cities, and shows
     * the lists kept in the fields without a new request. Only levels 3 and 5 are handled.
     */
    @OnClick(R.id.iv_open_list)
    public void ClickSecetTitle() {
        switch (currentLevel) {
            case 3:
                currentLevel = 2;
                List<Object> dataList = new ArrayList<>();
                dataList.addAll(provinceList);
                adapter.setData(dataList, currentLevel);
                // The back arrow is hidden at the top level and shown again once a province is
                // picked.
                mIvBack.setVisibility(View.GONE);


                tv_select_title.setText("选择所属省份");
                loadingView.showContent();
                mRvfSelectHospitalList.setHasLoadMore(false);

                break;
            case 5:
                currentLevel = 3;
                // Paging restarts so a new city pick requests page 1.
                pageIndex = 1;
                List<Object> dataList1 = new ArrayList<>();
                dataList1.addAll(cityList);
                adapter.setData(dataList1, currentLevel);

                tv_select_title.setText("选择所属市");
                loadingView.showContent();
                mRvfSelectHospitalList.setHasLoadMore(false);
                break;
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        if(currentLevel == 2) {

            // With isAuth, row 0 is the row from addNoneRow. Tapping it returns the none text as
            // the name with no id, and SelectHospital and SelectCultivateBaseActivity each use
            // their own key.
            if(isAuth && position ==0){
                Intent data= new Intent();
                if(fromType.equals("SelectHospital")){
                    data.putExtra("hospitalName", "暂无就职医院");
                }else if(fromType.equals("SelectCultivateBaseActivity")){
                    data.putExtra("adressName", "暂无住培基地");
                }
                setResult(RESULT_OK, data);
                finish();
            }else{
                browseLog.setBrowseType("19");
                browseLog.setOpenTime(DateUtils.currentDateTime());
                BrowseLogReporter.upload(browseLog);
                // Taking the row from provinceList keeps the none row's offset in step with the
                // adapter positions.
                HashMap data = provinceList.get(position);
                provinceId = StringUtils.getMapText(data, "regionId");
                provinceName = StringUtils.getMapText(data, "regionName");

                // On the local path, buildRegionTree moves currentLevel to 3 before setData. On
                // the remote path, the level is set here and the callback fills cityList.
                if (DBConfig.REGION_SYNC_STATUS == 1) {
                    Logger.log(SelectHospitalActivity.class.getSimpleName(), "db_"+"初始化db地区");
                    cityList = buildRegionTree(DbServiceHolder.getRegionService().findList(provinceId, "", "", 1, 5000), 3);
                    if (cityList != null && cityList.size() != 0) {
                        List<Object> dataList = new ArrayList<>();
                        dataList.addAll(cityList);
                        adapter.setData(dataList, currentLevel);
                    }
                } else {
                    Logger.log("SelectHospitalActivity", "db_+加载服务地区");
                    parentId = provinceId;
                    currentLevel = 3;
                    loadRegionsRemote(currentLevel, parentId);
                }
                tv_select_title.setText(provinceName);
                mIvBack.setVisibility(View.VISIBLE);
            }

        } else if (currentLevel == 3) {
            // Only hospital and base picks log browse type "20" at the city step.
            switch (fromType) {
                case "SelectHospital":
                    browseLog.setBrowseType("20");
                    browseLog.setOpenTime(DateUtils.currentDateTime());
                    BrowseLogReporter.upload(browseLog);
                    break;
                case "SelectCultivateBaseActivity":
                    browseLog.setBrowseType("20");
                    browseLog.setOpenTime(DateUtils.currentDateTime());
                    BrowseLogReporter.upload(browseLog);
                    break;
            }
            HashMap data = cityList.get(position);
            cityId = StringUtils.getMapText(data, "regionId");
            cityName = StringUtils.getMapText(data, "regionName");

            // Without a network, none of the city branches runs, and the screen stays on the city
            // list.
            if (NetUtil.isNetworkAvailable(this)) {
                int mPosition = -1;

                // mPosition is a local code for fromType only, numbered differently from the level
                // 5 switch below.
                switch (fromType) {
                    case "SelectSchool":
                        mPosition = 1;
                        break;
                    case "SelectHospital":
                        mPosition = 0;
                        break;
                    case "SelectCultivateBaseActivity":
                        mPosition = 3;
                        break;
                    case "SelectAddress":
                        mPosition = 2;
                        break;
                    default:
                        mPosition = -1;
                }
                // Hospitals and schools are cleared before the reload because their callbacks
                // append.
                switch (mPosition) {
                    case 0:
                        hospitalList.clear();
                        reloadHospitals();
                        break;
                    case 1:
                        schoolList.clear();
                        reloadSchools();
                        break;
                    case 2:
                        // Addresses go one level deeper to districts, through the local table when
                        // synced and otherwise through the server with this city as parent.
                        if (DBConfig.REGION_SYNC_STATUS == 1) {
                            Logger.log("SelectHospitalActivity","db_"+ "初始化县级地区");
                            districtList = buildRegionTree(DbServiceHolder.getRegionService().findList(cityId, "", "", 1, 5000), 4);
                            if (districtList != null && districtList.size() != 0) {
                                List<Object> dataList = new ArrayList<>();
                                dataList.addAll(districtList);
                                adapter.setData(dataList, currentLevel);
                            }
                        } else {
                            parentId = cityId;
                            currentLevel = 4;
                            loadRegionsRemote(currentLevel, parentId);
                        }
                        tv_select_title.setText(cityName);
                        mIvBack.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        adressList.clear();
                        loadAdresses();
                        break;
                }

                // Runs after every case, so the heading and back arrow follow the chosen city
                // whatever fromType is.
                tv_select_title.setText(cityName);
                mIvBack.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }
        } else if (currentLevel == 4) {
            // Paging restarts and held hospital and base rows are dropped before the district tap
            // is acted on.
            hospitalList.clear();
            adressList.clear();

            pageIndex = 1;
            if (fromType.equals("SelectHospital")) {
                // The district row's "id" entry, turned into a string, becomes the hospital
                // filter.
                hospitalLevelId = districtList.get(position).get("id") + "";
                if (NetUtil.isNetworkAvailable(this)) {
                    loadAuthHospitals();
                } else {
                    ToastUtils.showToast("请检查网络设置!");
                }
            } else if (fromType.equals("SelectAddress")) {
                // An address pick returns the district, city and province names and ids together
                // and ends the screen.
                if (districtList != null && districtList.size() > 0) {
                    HashMap data = districtList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("regionName", StringUtils.getMapText(data, "regionName"));
                    intent.putExtra("regionId", StringUtils.getMapText(data, "regionId"));
                    intent.putExtra("cityName",cityName);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceName",provinceName);
                    intent.putExtra("provinceId",provinceId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (currentLevel == 5) {
            // Each fromType puts its own id and name extras. SelectAddress and unknown types
            // return an empty intent, still with RESULT_OK.
            Intent intent = new Intent();
            int mPosition = -1;
            String type = fromType;
            switch (type) {
                case "SelectSchool":
                    mPosition = 3;
                    break;
                case "SelectHospital":
                    mPosition = 0;
                    break;
                case "SelectCultivateBaseActivity":
                    mPosition = 2;
                    break;
                case "SelectAddress":
                    mPosition = 1;
                    break;
                default:
                    mPosition = -1;
            }
            switch (mPosition) {
                case 0:
                    browseLog.setBrowseType("20");
                    browseLog.setOpenTime(DateUtils.currentDateTime());
                    BrowseLogReporter.upload(browseLog);
                    // The adapter rows were copied from hospitalList in order, so position indexes
                    // it directly.
                    AuthHospital hospital = hospitalList.get(position);
                    intent.putExtra("hospitalId", hospital.getId());
                    intent.putExtra("hospitalName", hospital.getHospitalName());
                    break;
                case 1:
                    break;
                case 2:
                    browseLog.setBrowseType("20");
                    browseLog.setOpenTime(DateUtils.currentDateTime());
                    BrowseLogReporter.upload(browseLog);
                    BaseAdress adress = adressList.get(position);
                    intent.putExtra("adressId", adress.getBaseId());
                    intent.putExtra("adressName", adress.getBaseName());
                    break;
                case 3:
                    // The school extras are the name and id of the tapped row.
                    SchoolBase schoolBase = schoolList.get(position);
                    intent.putExtra("schoolName", schoolBase.getSchoolName());
                    intent.putExtra("schoolId", schoolBase.getId());
                    break;
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Only at the province level is the browse type changed to "18", and that happens before
        // the base pause runs.
        if(currentLevel == 2){
            browseLog.setBrowseType("18");
        }
        super.onPause();
    }

    /**
     * The regions of a reply as the name/id maps that the lists here hold (the local region table
     * gives the same maps).
     */
    private static List<HashMap> regionMaps(RegionListBase regions) {
        // Writing the list to JSON and reading it back with a TypeToken turns each region object
        // into a HashMap of its JSON fields.
        return GsonUtil.fromJson(GsonUtil.toJson(regions.getData_list()), new TypeToken<List<HashMap>>() {
        });
    }

    /**
     * Prepends a row that holds only regionName and has no regionId. This happens only when isAuth
     * is set and fromType is SelectHospital or SelectCultivateBaseActivity, so other types keep
     * the plain province list.
     */
    private void addNoneRow() {
        if(isAuth){
            if(fromType.equals("SelectHospital")){
                HashMap hashMap = new HashMap();
                hashMap.put("regionName","暂无就职医院");
                provinceList.add(0,hashMap);
            }else if(fromType.equals("SelectCultivateBaseActivity")){
                HashMap hashMap = new HashMap();
                hashMap.put("regionName","暂无住培基地");
                provinceList.add(0,hashMap);
            }
        }
    }
}
