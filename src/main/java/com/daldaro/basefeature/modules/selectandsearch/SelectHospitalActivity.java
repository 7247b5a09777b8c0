/*
 * Runs a selection screen that walks a region tree (provinces, cities and, for addresses,
 * districts) and then a paged list of hospitals, schools or training bases, returning the picked
 * row to the caller. treeLevel holds the current step: loadRegions fills regionList, cityList or
 * districtList according to treeLevel, and loadPage appends pages to hospitalList and moves the
 * screen to level 5. onItemClick moves one level down, goBack moves one level up, and both reuse
 * the shared lists through adapter.updateData. fromTag picks the endpoint, the titles, the result
 * extras and whether a choice is first saved to the server through saveSelection. Search and
 * manual-entry screens are opened for a result, and onActivityResult turns their replies into this
 * screen's result.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.listener.ViewClickListener;
import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.ApiEndpoints;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.basefeature.modules.selectandsearch.adapter.SelectListAdapter2;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.widget.PullToRefFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives row clicks from the RecyclerViewFinal list; what a click does depends on treeLevel and
 * fromTag.
 */
public class SelectHospitalActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {

    /**
     * Comes from the launch extras and is replaced by the district row's "id" when a district is
     * picked in SelectHospital mode.
     */
    private String hospitalLevelId;
    private LinearLayout titleLayout;
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout searchLayout;
    private RecyclerViewFinal recyclerView;
    private SelectListAdapter2 adapter;
    private PullToRefFrameLayout refreshLayout;
    private String requestUrl;
    /**
     * Mode key taken from the extras; initView, onActivityResult and reportPageView all switch on
     * it by exact string match.
     */
    private String fromTag;
    private PersonalInfoPresenter personalInfoRequester;
    /**
     * Current step: 2 is provinces, 3 is cities, 4 is districts (all loaded by loadRegions) and 5
     * is the paged list filled by loadPage.
     */
    private int treeLevel = 2;

    /**
     * Backs the level-2 rows; the adapter starts with this instance, and each level-2 reply
     * replaces it so that goBack can show it again.
     */
    private List<HashMap> regionList = new ArrayList();
    private List<HashMap> cityList = new ArrayList();
    private List<HashMap> hospitalList = new ArrayList();
    /**
     * Holds only the latest page; the rows shown at level 5 are the running total in hospitalList.
     */
    private List<HashMap> pageData = new ArrayList();
    private List<HashMap> districtList = new ArrayList();
    private List<HashMap> cachedList = new ArrayList();
    /**
     * Parent region for loadRegions: empty for the top level, then the chosen province id, then
     * the chosen city id.
     */
    private String parentId = "";
    private String provinceName;
    private String provinceId;
    /**
     * Next page to request; set back to 1 by refresh, by goBack from level 5 and by a district
     * click, and raised only after a successful page.
     */
    private int pageIndex4 = 1;
    /**
     * A reply with fewer rows than this turns load-more off.
     */
    private int pageSize4 = 20;
    private String districtIds;
    private String cityName;
    private String cityId;
    /**
     * Tells endLoading whether to close the pull-to-refresh header or the load-more footer.
     */
    private boolean isRefreshing = false;
    private boolean hasMoreData = true;
    /**
     * Decides in loadData whether provinces load on entry, and in loadPage.onStart which loading
     * indicator is shown.
     */
    private boolean loadOnStart = true;
    /**
     * Read only by reportPageView, where a value of 1 overrides the level-based suffix in
     * SelectSchool mode.
     */
    private int education;

    /**
     * Wraps refreshLayout so it can swap between content, loading, retry and empty views.
     */
    protected LoadAndRetryManager loadAndRetryManager;
    private List<HashMap> extraList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_hospital_base_feature;
    }

    @Override
    protected void initView() {
        searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rvf_select_hospital_list);
        refreshLayout = (PullToRefFrameLayout) findViewById(R.id.pull_ref_select_hospital);
        backButton = (ImageView) this.findViewById(R.id.iv_back);
        this.titleLayout = (LinearLayout) this.findViewById(R.id.ll_select_title);
        this.titleText = (TextView) this.findViewById(R.id.tv_select_title);
        personalInfoRequester = new PersonalInfoPresenter();

        // The load/retry wrapper is built here, before the switch below can call loadPage, whose
        // callbacks use loadAndRetryManager.
        initClickListeners();
        initLoadAndRetry();
        initListeners();

        // The extras decide the mode; the keys read here are the ones a caller must supply.
        if (null != this.getIntent().getExtras()) {
            final Bundle bundle = this.getIntent().getExtras();
            cityId = bundle.getString("cityId");
            provinceId = bundle.getString("provinceId");
            districtIds = bundle.getString("districtIds");
            hospitalLevelId = bundle.getString("hospitalLevelId");
            education = bundle.getInt("education", 0);
            fromTag = bundle.getString("fromTag");
            switch (this.fromTag) {
                case "SelectHospital": {
                    requestUrl = ApiEndpoints.hospitalListUrl;
                    // When neither cityId nor provinceId is set, the screen starts at the province
                    // list. When either is set, the tree is skipped: the title bar is hidden and
                    // page 1 loads at once for the given region.
                    if (!TextFormatUtils.isNonEmptyValue(cityId) && !TextFormatUtils.isNonEmptyValue(provinceId)) {
                        this.setTitle("我在医院");
                    } else {
                        this.setTitle("选择医院");
                        this.titleLayout.setVisibility(View.GONE);
                        this.loadPage(null);
                    }
                    break;
                }
                case "SelectSchool": {
                    requestUrl = ApiEndpoints.schoolListUrl;
                    if (!TextFormatUtils.isNonEmptyValue(cityId) && !TextFormatUtils.isNonEmptyValue(provinceId)) {
                        this.setTitle("我在学校");
                    } else {
                        this.setTitle("选择学校");
                        this.titleLayout.setVisibility(View.GONE);
                        this.loadPage(null);
                    }
                    break;
                }
                case "SelectAddress": {
                    this.setTitle("选择地点");
                    break;
                }
                case "SelectNorsazaAddress": {
                    // This mode uses a literal path rather than ApiEndpoints. SelectAddress sets
                    // no requestUrl because its flow ends at the district level through
                    // loadRegions.
                    requestUrl = "comm/data/base/v1/getMapList";
                    this.setTitle("住培基地");
                    break;
                }
            }
        }

        this.setRightTextSized(R.string.not_find_and_add, R.color.color_626F8C, true, 10);
        recyclerView.setHasFixedSize(true);
        // The adapter gets fromTag so it can draw rows per mode, and it also serves as the divider
        // margin provider below; later levels swap its data with updateData.
        adapter = new SelectListAdapter2(SelectHospitalActivity.this, R.layout.item_select_hospital_list_base, this.regionList, this.fromTag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(SelectHospitalActivity.this).marginProvider(adapter).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Load-more stays off until loadPage receives a full page.
        recyclerView.setHasLoadMore(false);
        recyclerView.setOnItemClickListener(SelectHospitalActivity.this);
    }

    @Override
    protected void loadData() {
        Logger.log("SelectHospitalActivity", "加载服务地区");
        //进入后立即开始加载, 并展示页面
        if (loadOnStart) {
            // Starts at the top of the tree: parentId is empty and treeLevel is 2, so the reply
            // fills regionList.
            loadRegions(null);
        }
    }

    @Override
    public void onForward(View view) {
        // Opens the manual-entry screen with request code 2; its reply is handled in
        // onActivityResult.
        super.onForward(view);
        Bundle bundle = new Bundle();
        bundle.putString("fromTag", this.fromTag);
        startActivityForResult(new Intent(this, AddOtherInfoActivity.class).putExtras(bundle), 2);
    }

    private void initLoadAndRetry() {
        // Tapping the retry view reloads page 1 with the current province, city and district
        // filters.
        loadAndRetryManager = LoadAndRetryManager.wrap(refreshLayout, new LoadAndRetryCallback() {
            @Override
            public void onRetryViewCreated(View retryView) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        refreshData(null);
                    }
                });
            }
        });
    }

    private void initListeners() {
        recyclerView.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                // A load-more clears isRefreshing so that endLoading closes the footer rather than
                // the header.
                isRefreshing = false;
                loadPage(null);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefreshing = true;
                pageIndex4 = 1;
                // The list is cleared before the request, so a failed refresh leaves it empty and
                // onFailure shows the retry view.
                hospitalList.clear();
                adapter.updateData(hospitalList, treeLevel);
                SelectHospitalActivity.this.refreshData(null);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only on the paged level; region levels are never
                // refreshed by pulling.
                return treeLevel == 5 ? super.checkCanDoRefresh(frame, content, header) : false;
            }
        });
    }


    /**
     * Does not clear hospitalList, so callers that need a fresh list clear it first, as
     * pull-to-refresh and the city click do.
     */
    private void refreshData(final LevelCallback callBack) {
        pageIndex4 = 1;
        loadPage(callBack);
    }

    /**
     * Fetches up to 1000 rows (firstResult 0, maxResult 1000) under parentId for the current
     * treeLevel. The reply is filed by treeLevel at reply time, so callers set treeLevel and
     * parentId first. For example, a province click sets parentId to the province id and treeLevel
     * to 3, and the reply lands in cityList.
     */
    private void loadRegions(final LevelCallback callback) {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("firstResult", 0);
        params.put("maxResult", 1000);
        params.put("parentId", parentId);
        params.put("isValid", 1);
        params.put("treeLevel", treeLevel);
        personalInfoRequester.requestByPath("", ApiEndpoints.regionListUrl, params, new PersonalInfoPresenter.StringResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(result);
                        if (baseResponseObject.getResponseStatus()) {
                            if (treeLevel == 2) {
                                regionList = (List<HashMap>) baseResponseObject.getResponseData().get("data_list");
                                if ("SelectNorsazaAddress".equals(fromTag)) {
                                    HashMap map = new HashMap();
                                    map.put("regionName", "暂无住培基地");
                                    // For SelectNorsazaAddress, row 0 is a fake "no base" entry.
                                    // onItemClick treats position 0 as picking it and does not
                                    // treat it as a province.
                                    regionList.add(0, map);
                                }
                                adapter.updateData(regionList, treeLevel);
                            } else if (treeLevel == 3) {
                                cityList = (List<HashMap>) baseResponseObject.getResponseData().get("data_list");
                                adapter.updateData(cityList, treeLevel);
                            } else if (treeLevel == 4) {
                                districtList = (List<HashMap>) baseResponseObject.getResponseData().get("data_list");
                                adapter.updateData(districtList, treeLevel);
                            }
                            // The callback runs only after a successful reply and receives the
                            // level that was just loaded.
                            if (null != callback) {
                                callback.onLevelLoaded(treeLevel);
                            }
                        } else {
                            ToastUtils.show(R.string.internet_error);
                            // At level 3 the province click has already changed the title and
                            // level, so goBack restores the province list; a failure at level 4
                            // leaves the screen as it is.
                            if (treeLevel == 3) {
                                goBack();
                            }
                        }
                        dismissLoading2();
                    }

                    @Override
                    public void onFailure() {
                        dismissLoading2();
                        ToastUtils.show(R.string.internet_error);
                        if (treeLevel == 3) {
                            goBack();
                        }

                    }

                    @Override
                    public void onStart() {
                        showLoading();
                    }
                }
        );
    }

    /**
     * Requests one page filtered by province, city and district. pageIndex4 rises only on success,
     * so a failed page is asked for again with the same index.
     */
    public void loadPage(final LevelCallback levelCallback) {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("provinceId", this.provinceId);
        params.put("cityId", cityId);
        params.put("districtId", districtIds);
        final int index = this.pageIndex4;
        params.put("pageIndex", index);
        params.put("pageSize", this.pageSize4);
        params.put("isValid", "1");
        RequestUtil.applyPaging(params);
        personalInfoRequester.requestByPath(this.fromTag, this.requestUrl, params, new PersonalInfoPresenter.StringResultCallback() {
            @Override
            public void onStart() {
                // Chooses between the wrapper's loading view and the base activity's loading
                // indicator.
                if (!loadOnStart) {
                    loadAndRetryManager.showLoading();
                } else {
                    showLoading();
                }
            }

            @Override
            public void onFailure() {
                dismissLoading2();
                ToastUtils.show(R.string.internet_error);
                // The retry view appears only when nothing has loaded yet; if earlier pages exist,
                // only a toast is shown and the list stays.
                if (hospitalList.size() == 0) {
                    loadAndRetryManager.showRetry();
                }
                endLoading();
            }

            @Override
            public void onSuccess(String jsonStr) {
                BaseResponseObject baseResponseObject = RequestUtil.parseResponse(jsonStr);
                if (baseResponseObject.getResponseStatus()) {
                    // Set only on a successful reply, so the screen moves to the paged-list level
                    // that goBack and item clicks expect.
                    treeLevel = 5;
                    // Example: a first reply of 20 rows sets pageIndex4 to 2 and turns load-more
                    // on, so the next load-more asks for page 2; a reply of 7 rows turns it off.
                    pageIndex4++;
                    loadAndRetryManager.showContent();
                    pageData = (List<HashMap>) baseResponseObject.getResponseData().get("data_list");
                    if (null != pageData) {
                        //根据数据量控制是否存在更多数据
                        int dataCount = pageData.size();
                        hospitalList.addAll(pageData);
                        if (dataCount < pageSize4) {
                            if (null != recyclerView) {
                                recyclerView.setHasLoadMore(false);
                            }
                        } else {
                            if (null != recyclerView && treeLevel == 5) {
                                recyclerView.setHasLoadMore(true);
                            }
                        }
                        // Always passes the running total, so every page redraws the whole list
                        // with the new rows at the end.
                        adapter.updateData(hospitalList, treeLevel);
                        adapter.notifyDataSetChanged();
                        // Like the region callback, this runs only when rows arrived, here with
                        // level 5.
                        if (null != levelCallback) {
                            levelCallback.onLevelLoaded(treeLevel);
                        }
                    } else {
                        // A missing data_list shows the empty view, although pageIndex4 has
                        // already advanced.
                        loadAndRetryManager.showEmpty();
                    }
                } else {
                    ToastUtils.show(R.string.internet_error);
                }
                endLoading();
                dismissLoading2();
            }
        });
    }

    /**
     * isRefreshing stays true after a pull until a load-more clears it, so a later retry or city
     * click also closes the header instead of the footer.
     */
    private void endLoading() {
        if (isRefreshing && null != refreshLayout) {
            refreshLayout.refreshComplete();
        } else if (null != recyclerView) {
            recyclerView.onLoadMoreComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from openSearch and code 2 from onForward; cancelled results and
        // results without data are ignored.
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case 1: {
                    // In training-base mode the search result is first saved to the server, and
                    // the screen finishes only when that save succeeds; other modes pass the
                    // search reply straight back.
                    if ("SelectNorsazaAddress".equals(fromTag)) {
                        String baseId = data.getStringExtra("baseId");
                        String baseName = data.getStringExtra("baseName");
                        saveSelection(baseId, baseName);
                    } else {
                        this.setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                }
                case 2: {
                    // The manual entry returns only a name, which is stored again under the extra
                    // key the current mode's caller reads.
                    String name = data.getStringExtra("name");
                    switch (this.fromTag) {
                        case "SelectHospital": {
                            data.putExtra("hospitalName", name);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                            break;
                        }
                        case "SelectSchool": {
                            data.putExtra("schoolName", name);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                            break;
                        }
                        case "SelectAddress": {
                            data.putExtra("regionName", name);
                            setResult(Activity.RESULT_OK, data);
                            finish();
                            break;
                        }
                        case "SelectNorsazaAddress": {
                            // A manually typed base has no id, so null is sent as baseId.
                            saveSelection(null, name);
                            break;
                        }
                    }
                    break;
                }
            }

        }
    }

    private void initClickListeners() {
        // The search bar opens the search screen and the title bar steps back one level.
        searchLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                openSearch();
            }
        });

        this.titleLayout.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                SelectHospitalActivity.this.goBack();
            }
        });
    }

    public void openSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("fromTag", this.fromTag);
        startActivityForResult(new Intent(this, SearchOtherInfoActivity.class).putExtras(bundle), 1);
    }

    /**
     * Moves up one step: 3 goes to 2 and 5 goes to 3, while levels 2 and 4 do nothing. From level
     * 5 it returns to the cities even when that level was reached through a district. hospitalList
     * is kept here and is cleared on the next city click.
     */
    public void goBack() {
        switch (this.treeLevel) {
            case 3: {
                this.treeLevel = 2;
                this.adapter.updateData(this.regionList, this.treeLevel);
                this.backButton.setVisibility(View.GONE);
                this.titleText.setText("选择所属省份");
                this.loadAndRetryManager.showContent();
                // Region levels are not paged, so the load-more footer is turned off.
                recyclerView.setHasLoadMore(false);
                break;
            }
            case 5: {
                this.treeLevel = 3;
                pageIndex4 = 1;
                this.adapter.updateData(this.cityList, this.treeLevel);
                this.titleText.setText("选择所属市");
                this.loadAndRetryManager.showContent();
                recyclerView.setHasLoadMore(false);
                break;
            }
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, int position) {
        // position indexes the list that belongs to the current treeLevel, so each branch reads
        // its own list.
        if (treeLevel == 2) {
            HashMap information = this.regionList.get(position);
            if (position == 0 && "SelectNorsazaAddress".equals(this.fromTag)) {
                String baseId = TextFormatUtils.getMapText(information, "baseId");
                String baseName = TextFormatUtils.getMapText(information, "regionName");
                saveSelection(baseId, baseName);
            } else {
                this.provinceId = TextFormatUtils.getMapText(information, "regionId");
                this.provinceName = TextFormatUtils.getMapText(information, "regionName");
                Logger.log("SelectHospitalActivity", "db_+加载服务地区");
                this.parentId = this.provinceId;
                // treeLevel is set before the request so that the reply is filed as cities. The
                // title and back button change at once, and a failed load undoes this through
                // goBack in loadRegions.
                this.treeLevel = 3;

                this.loadRegions(new LevelCallback() {
                    @Override
                    public void onLevelLoaded(int level) {
                        Log.i("SelectHospitalActivity", "================>onSuccess: level:" + level);
                        saveBrowseLog();
                        reportPageView();
                    }
                });
                this.titleText.setText(provinceName);
                this.backButton.setVisibility(View.VISIBLE);
            }
        } else if (this.treeLevel == 3) {
            HashMap information = cityList.get(position);
            cityId = TextFormatUtils.getMapText(information, "regionId");
            cityName = TextFormatUtils.getMapText(information, "regionName");
            // Cleared so that the next page request builds the list from scratch.
            hospitalList.clear();
            // Without a network only a toast is shown and the screen stays at the city level.
            if (NetworkState.isConnected()) {
                switch (this.fromTag) {

                    case "SelectAddress": {
                        backButton.setVisibility(View.GONE);
                        parentId = cityId;
                        // Address mode goes down to districts of the chosen city instead of a
                        // paged list.
                        treeLevel = 4;
                        loadRegions(new LevelCallback() {
                            @Override
                            public void onLevelLoaded(int level) {
                                Log.i("SelectHospitalActivity", "================>onSuccess: level:" + level);
                                saveBrowseLog();
                                reportPageView();
                            }
                        });
                        this.titleText.setText(cityName);
                        break;
                    }
                    default: {
                        backButton.setVisibility(View.VISIBLE);
                        // Other modes load page 1 for the chosen province and city; treeLevel
                        // becomes 5 only when that reply succeeds.
                        refreshData(new LevelCallback() {
                            @Override
                            public void onLevelLoaded(int level) {
                                Log.i("SelectHospitalActivity", "================>onSuccess: level:" + level);
                                saveBrowseLog();
                                reportPageView();
                            }
                        });

                        break;
                    }
                }
                this.titleText.setText(cityName);
            } else {
                ToastUtils.show(R.string.internet_error);
            }

        } else if (this.treeLevel == 4) {

            // Resets paging and the running list before a district-filtered page request.
            backButton.setVisibility(View.GONE);
            hospitalList.clear();
            extraList.clear();
            pageIndex4 = 1;
            if (fromTag.equals("SelectHospital")) {
                // String concatenation turns a null "id" into the text "null" rather than failing.
                hospitalLevelId = districtList.get(position).get("id") + "";
                if (NetworkState.isConnected()) {
                    this.loadPage(null);
                } else {
                    ToastUtils.showText("请检查网络设置!");
                }
            } else if (fromTag.equals("SelectAddress")) {
                // Address mode finishes right away with the district plus the city and province
                // chosen earlier.
                if (null != districtList && districtList.size() > 0) {
                    HashMap addressData = districtList.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("regionName", TextFormatUtils.getMapText(addressData, "regionName"));
                    intent.putExtra("regionId", TextFormatUtils.getMapText(addressData, "regionId"));
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("provinceName", provinceName);
                    intent.putExtra("provinceId", provinceId);
                    this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (this.treeLevel == 5) {
            HashMap information = hospitalList.get(position);
            // Training bases are saved to the server first; other modes return at once.
            if (fromTag.equals("SelectNorsazaAddress")) {
                String baseId = TextFormatUtils.getMapText(information, "baseId");
                String baseName = TextFormatUtils.getMapText(information, "baseName");
                saveSelection(baseId, baseName);
            } else {
                Intent intent = new Intent();
                // Both the hospital and school extras are filled from the same "id" so that either
                // kind of caller finds its keys.
                intent.putExtra("hospitalId", TextFormatUtils.getMapText(information, "id"));
                intent.putExtra("hospitalName", TextFormatUtils.getMapText(information, "hospitalName"));
                intent.putExtra("schoolId", TextFormatUtils.getMapText(information, "id"));
                intent.putExtra("schoolName", TextFormatUtils.getMapText(information, "schoolName"));
                this.setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Sends the user id with the chosen base id and name. The screen finishes with "adressId" and
     * "adressName" only when the save succeeds; on failure it shows a toast and stays open so
     * another row can be picked.
     */
    public void saveSelection(final String baseId, final String baseName) {
        Map<String, Object> param = RequestUtil.buildRequestParams();
        // The customer id comes from a new AbstractUserControl instance on each save.
        param.put("customerId", new AbstractUserControl().getUserId());
        param.put("baseId", baseId);
        param.put("baseName", baseName);
        personalInfoRequester.updateBaseInfo(param, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFailure(int code) {
                dismissLoading2();
                ToastUtils.show(R.string.save_fail_base_feature);
            }

            @Override
            public void onSuccess() {
                dismissLoading2();
                Intent data = new Intent();
                data.putExtra("adressId", baseId);
                data.putExtra("adressName", baseName);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void reportPageView() {
        // Passes the class name plus a suffix chosen by mode and level to updateClasspath. For
        // example, SelectHospital at level 3 gives the name plus "_p1". SelectSchool with
        // education 1 always gives "_p6", and other modes or level 4 report nothing.
        switch (fromTag) {
            case "SelectHospital": {
                if (treeLevel == 2) {
                    this.updateClasspath(getClass().getName());
                } else if (treeLevel == 3) {
                    this.updateClasspath(getClass().getName() + "_p1");
                } else if (treeLevel == 5) {
                    this.updateClasspath(getClass().getName() + "_p2");
                }
                break;
            }
            case "SelectSchool": {
                if (education == 1) {
                    this.updateClasspath(getClass().getName() + "_p6");
                } else if (treeLevel == 2) {
                    this.updateClasspath(getClass().getName() + "_p3");
                } else if (treeLevel == 3) {
                    this.updateClasspath(getClass().getName() + "_p4");
                } else if (treeLevel == 5) {
                    this.updateClasspath(getClass().getName() + "_p5");
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the current level on each resume, while the level callbacks report after each
        // successful level change.
        reportPageView();
    }

    /**
     * Called after a successful load with the treeLevel reached; loadPage always passes 5.
     */
    public interface LevelCallback {
        void onLevelLoaded(int level);
    }
}
