/*
 * Lets the user search one of four kinds of records (hospitals, schools, training bases or
 * regions), chosen by the "fromType" extra, and returns the picked item to the calling screen.
 * initData builds one SearchResultAdapter over the matching list. Each text change then clears all
 * four lists and calls the matching search method, whose success handler appends the reply to that
 * list and hands the adapter a fresh copy. LoadingHelper swaps between loading, content, empty and
 * error views. The empty view carries an add button that opens AddOtherInfoActivity, and its
 * result is forwarded back to the caller. searchSeq lets only the newest request's success reply
 * change the lists.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.authentication.api.AuthenticationApi;
import cn.net.norsaza.modules.entity.AuthHospital;
import cn.net.norsaza.modules.entity.BaseAdress;
import cn.net.norsaza.modules.entity.RegionBase;
import cn.net.norsaza.modules.entity.SchoolBase;
import cn.net.norsaza.modules.entity.rep.AuthBaseAdress;
import cn.net.norsaza.modules.entity.rep.AuthHospitalBase;
import cn.net.norsaza.modules.entity.rep.RegionListBase;
import cn.net.norsaza.modules.entity.rep.SchoolListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SearchResultAdapter;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：检索其他信息界面（医院、住培基地、学校、地区等）
 */
public class SearchOtherInfoActivity extends BaseAutoActivity implements HeaderFooterAdapter.OnItemClickListener {

    /**
     * Results list for whichever of the four types is active; its adapter, divider, animator and
     * listeners are all set in initData.
     */
    @BindView(R.id.rvf_search_hospital)
    RecyclerViewFinal mRvfSearchHospital;
    @BindView(R.id.et_search)
    EditText et_search; //搜索输入框
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text; //清除搜索内容的按钮
    @BindView(R.id.pull_ref_lay)
    PullToRefFrameLayoutNorsaza mPullRefLay;

    /**
     * Client for the hospital, region and training-base lookups; school lookups go through a new
     * EducationalListApi created per request instead.
     */
    private AuthenticationApi authenticationApi;

    /**
     * Built once in initData over the list that matches fromType; it stays null if fromType is
     * absent or matches none of the four cases.
     */
    private SearchResultAdapter adapter;

    private String searchKey; //搜索的关键字
    /**
     * One of "SelectHospital", "SelectSchool", "SelectCultivateBaseActivity" or "SelectAddress";
     * it picks the list, the search method, the result extra keys and the add-button wording
     * throughout the class.
     */
    private String fromType; //判断使用场景

    /**
     * Sent as firstResult in every request; the text watcher resets it to 1 before each search.
     */
    private int pageIndex = 1;
    private int pageSize = 20; //每页加载条数
    /**
     * Add button inside the empty view; it stays null until LoadingHelper inflates that view and
     * calls setEmptyEvent, hence the null checks before relabelling it.
     */
    private TextView addButton;
    /**
     * Each accumulated list is appended to by its success handler, passed to the adapter's
     * constructor, and indexed by position in onItemClick.
     */
    private List<BaseAdress> baseAddressList = new ArrayList<>(); //从服务器加载的数据
    /**
     * Each "fetch" list only holds the data_list of the latest successful reply and is replaced on
     * every success.
     */
    private List<BaseAdress> fetchBaseAddressList = new ArrayList<>(); //本次请求返回的数据
    private List<AuthHospital> hospitalList = new ArrayList<>(); //从服务器加载的数据
    private List<AuthHospital> fetchedhospitalList = new ArrayList<>(); //本次请求返回的数据
    private List<SchoolBase> schoolList = new ArrayList<>(); //从服务器加载的数据
    private List<SchoolBase> fetchSchoolList = new ArrayList<>(); //本次请求返回的数据
    private List<RegionBase> regionList = new ArrayList<>();//从服务器加载的数据
    private List<RegionBase> fetchRegionList = new ArrayList<>();//本次请求返回的数据

    /**
     * Only the load-more listener writes it; while it is false, searchSchools may show the loading
     * view over an empty list.
     */
    private boolean loadingMore = false; //标记是加载更多
    /**
     * Each search call increments it and captures the new value as seq, and a success reply whose
     * seq no longer matches is dropped. Example: typing "a" then "ab" sends seq 1 and seq 2; if
     * reply 1 arrives last it is ignored, so it cannot append rows for "a" to the lists cleared
     * for "ab".
     */
    private int searchSeq = 0; //最近一次请求的序号
    /**
     * Set by onError in the region and hospital searches; while it is true, their onStatusFalse
     * skips onLoadMoreComplete.
     */
    protected boolean loadFailed = false; //标记是否加载失败

    private String cityId; //市id
    /**
     * Only two values change the search box hint in initData; any other value leaves the layout's
     * hint.
     */
    private String selectHint = "";//提示语

    /**
     * Created in initStatusManager, so it is null until initData reaches that step.
     */
    protected LoadingHelper statusManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hospital;
    }

    @Override
    protected void initData() {
        // Reads the extras, builds the adapter for fromType, configures the list, then wires the
        // watcher, the status manager and the refresh listeners. The adapter must exist before the
        // divider's marginProvider and setAdapter use it.
        Bundle extras = getIntent().getExtras();
        authenticationApi = new AuthenticationApi();

        if (extras != null) {
            fromType = extras.getString("fromType");
            cityId = extras.getString("cityId");
            selectHint = extras.getString("selectHint");
            if (StringUtils.isNotEmpty(fromType)) {
                switch (fromType) {
                    // Only hospital search caps input at 100 characters; the other types keep the
                    // box's default filters.
                    case "SelectHospital":
                        //限制输入框的输入个数
                        et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                        adapter = new SearchResultAdapter(this,
                                R.layout.item_select_hospital_list, hospitalList, fromType);
                        break;
                    case "SelectSchool":
                        adapter = new SearchResultAdapter(this,
                                R.layout.item_select_hospital_list, schoolList, fromType);
                        break;
                    case "SelectCultivateBaseActivity":
                        adapter = new SearchResultAdapter(this,
                                R.layout.item_select_hospital_list, baseAddressList, fromType);
                        break;
                    case "SelectAddress":
                        adapter = new SearchResultAdapter(this,
                                R.layout.item_select_hospital_list, regionList, fromType);
                        break;
                }
            }
        }
        // Bundle.getString returns null when the key is missing, which is why selectHint is
        // checked for null even though it starts as "".
        if (selectHint != null) {
            if (selectHint.equals("SelectAddressFromWork")) {
                et_search.setHint("请输入工作地点");
            } else if (selectHint.equals("SelectHospitalFromaAuth")) {
                et_search.setHint("请输入医院名称");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理者
        mRvfSearchHospital.setLayoutManager(layoutManager);
        //设置空白的分割线
        mRvfSearchHospital.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(adapter).build());
        //设置item动画
        mRvfSearchHospital.setItemAnimator(new DefaultItemAnimator());
        //设置适配器
        mRvfSearchHospital.setAdapter(adapter);
        //禁止下拉刷新
        mPullRefLay.setPullToRefresh(false);
        //设置item单击事件
        mRvfSearchHospital.setOnItemClickListener(this);
        //监听搜索框输入
        bindSearchWatcher();
        //初始化加载状态管理器
        initStatusManager();
        //初始化，上拉加载更多监听, 下拉刷新监听
        initRefreshListeners();
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    //监听消息编辑框，
    private void bindSearchWatcher() {

        // Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text drives both branches. A non-blank key searches and relabels the
                // add button; a blank key still sends a search with the empty key but then shows
                // the empty view.
                searchKey = s.toString().trim(); //获取EditText中的内容
                if (com.daldaro.common.StringUtils.isNotEmpty(searchKey)) {
                    // All four lists are cleared, not just the active one, and paging restarts at
                    // 1, so the next reply replaces the results instead of extending them.
                    hospitalList.clear();
                    schoolList.clear();
                    baseAddressList.clear();
                    regionList.clear();
                    pageIndex = 1;
                    switch (fromType) {
                        case "SelectHospital":
                            //限制输入框的输入个数
                            et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                            searchHospitals();
                            if (addButton != null) {
                                // Keys over 10 characters are cut to their first 10 plus "...".
                                // For example, the 13-character key "abcdefghijklm" shows as
                                // "abcdefghij..." in the label, while keys of 10 characters or
                                // fewer appear whole.
                                if (searchKey.length() > 10) {
                                    String searchKeyHead = searchKey.substring(0, 10);
                                    String searchKeyText = searchKeyHead + "...";
                                    addButton.setText("将“" + searchKeyText + "”添加为我的医院"); //更改添加按钮的文字
                                } else {
                                    addButton.setText("将“" + searchKey + "”添加为我的医院"); //更改添加按钮的文字
                                }

                            }
                            break;
                        case "SelectSchool":
                            searchSchools();
                            if (addButton != null) {
                                if (searchKey.length() > 10) {
                                    String searchKeyHead = searchKey.substring(0, 10);
                                    String searchKeyText = searchKeyHead + "...";
                                    addButton.setText("将“" + searchKeyText + "”添加为我的就读学校"); //更改添加按钮的文字
                                } else {
                                    addButton.setText("将“" + searchKey + "”添加为我的就读学校"); //更改添加按钮的文字
                                }
                            }
                            break;
                        case "SelectCultivateBaseActivity":
                            searchBaseAddresses();
                            if (addButton != null) {
                                if (searchKey.length() > 10) {
                                    String searchKeyHead = searchKey.substring(0, 10);
                                    String searchKeyText = searchKeyHead + "...";
                                    addButton.setText("将“" + searchKeyText + "”添加为我的培训基地"); //更改添加按钮的文字
                                } else {
                                    addButton.setText("将“" + searchKey + "”添加为我的培训基地"); //更改添加按钮的文字
                                }
                            }
                            break;
                        case "SelectAddress":
                            searchRegions();
                            if (addButton != null) {
                                if (searchKey.length() > 10) {
                                    String searchKeyHead = searchKey.substring(0, 10);
                                    String searchKeyText = searchKeyHead + "...";
                                    addButton.setText("将“" + searchKeyText + "”添加为所在地区"); //更改添加按钮的文字
                                } else {
                                    addButton.setText("将“" + searchKey + "”添加为所在地区"); //更改添加按钮的文字
                                }

                            }
                            break;
                    }
                    // The clear icon is visible only while the box holds non-blank text.
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    hospitalList.clear();
                    schoolList.clear();
                    regionList.clear();
                    baseAddressList.clear();
                    pageIndex = 1;
                    switch (fromType) {
                        case "SelectHospital":
                            //限制输入框的输入个数
                            et_search.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                            searchHospitals();
                            break;
                        case "SelectSchool":
                            searchSchools();
                            break;
                        case "SelectCultivateBaseActivity":
                            searchBaseAddresses();
                            break;
                        case "SelectAddress":
                            searchRegions();
                            break;
                    }
                    // Shown right after the request is sent; if that reply then succeeds, its
                    // handler calls showContent and replaces this view.
                    statusManager.showEmpty();
                    iv_clear_text.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initStatusManager() {
        // Wraps the refresh layout with loading, empty and error views; the callbacks supply the
        // layout ids and wire the retry and add buttons as those views are created.
        statusManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public int generateLoadingLayoutId() {
                return R.layout.loading_personal_center;
            }

            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry re-runs the search for the current fromType with the current
                        // searchKey and pageIndex.
                        switch (fromType) {
                            case "SelectHospital":
                                searchHospitals();
                                break;
                            case "SelectSchool":
                                searchSchools();
                                break;
                            case "SelectCultivateBaseActivity":
                                searchBaseAddresses();
                                break;
                            case "SelectAddress":
                                searchRegions();
                                break;
                        }
                    }
                });
            }

            @Override
            public void setEmptyEvent(View view) {
                // Captured here so that the text watcher can later relabel this button with the
                // current key.
                addButton = (TextView) view.findViewById(R.id.tv_add);
                if (addButton != null) {
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddOtherInfo();
                        }
                    });
                }
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.empty_search_other_info;
            }
        });
    }

    //初始化，上拉加载更多监听, 下拉刷新监听
    private void initRefreshListeners() {
        //上拉监听
        mRvfSearchHospital.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                // Load-more only clears loadingMore; no further page is requested from here.
                loadingMore = false;
            }
        });

        //下拉监听
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false vetoes every pull-down gesture.
                return false;
            }
        });
    }


    @OnClick(R.id.tv_cancel) //取消按钮
    public void clickCancel() {
        // The keyboard is hidden before back navigation so it does not stay up over the previous
        // screen.
        hideSoftKeyboard(this);
        onBackPressed();
    }

    //按键时先隐藏软键盘
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press hides the keyboard first; the event is still handled by the superclass
        // afterwards.
        hideSoftKeyboard(this);
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_clear_text) //清除输入框所填写的内容
    public void clickClearText() {
        // Clearing the text fires afterTextChanged with an empty key, which hides this icon and
        // shows the empty view.
        et_search.getText().clear(); //清除内容
    }

    //跳转到添加其他的界面
    public void openAddOtherInfo() {
        //需要参数
        Bundle bundle = new Bundle();
        // Passes the current key and type to the add screen; request code 2 is not checked in
        // onActivityResult, so any OK result carrying data is forwarded.
        bundle.putString("searchKey", searchKey);
        bundle.putString("fromType", fromType);

        openActivityForResult(AddOtherInfoActivity.class, bundle, 2);
    }

    //重写该方法，数据回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, or OK results without data, leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The add screen's "name" extra is copied under the key the caller reads for this
                // type (hospitalName, schoolName, adressName or regionName), and the same intent
                // is returned. Added entries carry no id extra, unlike items picked from the list.
                String dataName = data.getStringExtra("name");
                switch (fromType) {
                    case "SelectHospital":
                        //将返回的结果传递给上一级界面
                        data.putExtra("hospitalName", dataName);
                        break;
                    case "SelectSchool":
                        //将返回的结果传递给上一级界面
                        data.putExtra("schoolName", dataName);
                        break;
                    case "SelectCultivateBaseActivity":
                        //将返回的结果传递给上一级界面
                        data.putExtra("adressName", dataName);
                        break;
                    case "SelectAddress":
                        //将返回的结果传递给上一级界面
                        data.putExtra("regionName", dataName);
                        break;
                }
                setResult(Activity.RESULT_OK, data);
                //设置返回值,设置完之后结束当前的activity
                finish();
            }
        }
    }

    //item点击事件，将选中结果返回传递给上一级界面
    @Override
    public void onItemClick(RecyclerView.ViewHolder s, int pos) {
        // pos indexes the accumulated list for the active type, which holds the same rows in the
        // same order as the copy given to the adapter.
        Intent intent = new Intent();
        switch (fromType) {
            case "SelectHospital":
                AuthHospital hospital = hospitalList.get(pos);
                intent.putExtra("hospitalId", hospital.getDistrictId());
                intent.putExtra("hospitalName", hospital.getHospitalName());
                break;
            case "SelectSchool":
                SchoolBase schoolBase = schoolList.get(pos);
                intent.putExtra("schoolId", schoolBase.getId());
                intent.putExtra("schoolName", schoolBase.getSchoolName());
                break;
            case "SelectCultivateBaseActivity":
                BaseAdress baseInfoBean = baseAddressList.get(pos);
                intent.putExtra("adressName", baseInfoBean.getBaseName());
                intent.putExtra("adressId", baseInfoBean.getBaseId());
                break;
            case "SelectAddress":
                RegionBase regionBase = regionList.get(pos);
                intent.putExtra("regionId", regionBase.getId());
                intent.putExtra("regionName", regionBase.getRegionName());
                // Region picks also return the region's parent id as cityId.
                intent.putExtra("cityId", regionBase.getParentId());
                break;
        }
        setResult(Activity.RESULT_OK, intent);
        //关闭Activity
        finish();
    }

    public void searchRegions() {
        // Queries regions by name with the current page index, a maxResult of 1000 and isValid
        // "1"; unlike schools, no loading view is shown before sending.
        Map<String, Object> paramsMap = RequestParams.create();
        final int seq = ++searchSeq;
        paramsMap.put("regionName", searchKey); //名字
        paramsMap.put("firstResult", pageIndex); //页索引
        paramsMap.put("maxResult", 1000); //每页上限
        paramsMap.put("isValid", "1");
        authenticationApi.getRegionList(paramsMap, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                // This reply belongs to a superseded request, so it is ignored.
                if (seq != searchSeq) {
                    return;
                }
                onRegionsLoaded((BaseResponse) o);
            }

            @Override
            public void onStatusFalse() {
                // The load-more footer is completed only while no network error has been recorded
                // and the list view is still bound.
                if (!loadFailed && mRvfSearchHospital != null) {
                    mRvfSearchHospital.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed = true;
            }

            @Override
            public void onCompleted() {

            }

            public void onRegionsLoaded(BaseResponse<RegionListBase> regionListBaseModelAllInResponse) {
                // The content view is shown first. A null data_list keeps any rows already loaded
                // and falls back to the empty view only when there are none.
                statusManager.showContent();
                fetchRegionList = regionListBaseModelAllInResponse.getResponseData().getData_list();
                if (fetchRegionList != null) {
                    regionList.addAll(fetchRegionList);
                    // The adapter always receives a new list, separate from regionList, which
                    // keeps being appended to.
                    List<RegionBase> newRegionList = new ArrayList<>();
                    newRegionList.addAll(regionList);
                    adapter.refreshData(newRegionList);
                } else if (regionList.size() == 0) {
                    statusManager.showEmpty();
                }

            }

        });
    }


    public void searchHospitals() {
        // Same request shape as the region search but keyed on hospitalName.
        Map<String, Object> paramsMap = RequestParams.create();
        final int seq = ++searchSeq;
        paramsMap.put("hospitalName", searchKey); //名字
        paramsMap.put("maxResult", 1000); //每页上限
        paramsMap.put("firstResult", pageIndex); //页索引
        paramsMap.put("isValid", "1");
        authenticationApi.getHospitalList(paramsMap, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                if (seq != searchSeq) {
                    return;
                }
                // Unlike the region and school replies, this one is cast straight to
                // AuthHospitalBase and read without a getResponseData step.
                onHospitalsLoaded((AuthHospitalBase) o);
            }

            @Override
            public void onStatusFalse() {
                if (!loadFailed && mRvfSearchHospital != null) {
                    mRvfSearchHospital.onLoadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadFailed = true;
            }

            public void onHospitalsLoaded(AuthHospitalBase hospitalBase) {
                statusManager.showContent();
                // data_list is read directly from the reply; a null result shows the empty view
                // only if no hospitals were already shown.
                fetchedhospitalList = hospitalBase.getData_list(); //医院列表
                if (fetchedhospitalList != null) {
                    hospitalList.addAll(fetchedhospitalList); //增加加载完成的数据
                    //使用新的list
                    List<AuthHospital> newhospitalList = new ArrayList<>();
                    newhospitalList.addAll(hospitalList);
                    adapter.refreshData(newhospitalList);//刷新适配器数据
                } else if (hospitalList.size() == 0) {
                    statusManager.showEmpty();
                }
            }

        });
    }

    public void searchSchools() {
        Map<String, Object> paramsMap = RequestParams.create();
        final int seq = ++searchSeq;
        paramsMap.put("schoolName", searchKey); //名字
        paramsMap.put("firstResult", pageIndex); //页索引
        paramsMap.put("maxResult", 1000); //每页上限
        paramsMap.put("isValid", "1");
        // The loading view appears only when no schools are listed and no load-more is running.
        // Because the watcher clears the lists first, this is true for every search started by
        // typing.
        if (schoolList.size() == 0 && !loadingMore) {
            statusManager.showLoading();
        }
        // A new EducationalListApi is created for each request instead of reusing a field.
        new EducationalListApi().getSchools(paramsMap, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                if (seq != searchSeq) {
                    return;
                }
                onSchoolsLoaded((BaseResponse) o);
            }

            @Override
            public void onStatusFalse() {
                if (!loadFailed && mRvfSearchHospital != null) {
                    mRvfSearchHospital.onLoadMoreComplete();
                }
            }

            // Network failures always toast a generic message before possibly switching to the
            // error view, whose retry re-runs the search.
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getResources().getString(R.string.common_network_error)); //网络错误
                if (hospitalList.size() == 0) {
                    statusManager.showError();
                }
            }

            public void onSchoolsLoaded(BaseResponse<SchoolListBase> schoolListBase) {
                statusManager.showContent();
                // The reply is unwrapped through getResponseData before reading data_list, as in
                // the region search.
                fetchSchoolList = schoolListBase.getResponseData().getData_list();
                if (fetchSchoolList != null) {
                    schoolList.addAll(fetchSchoolList); //增加加载完成的数据
                    //使用新的list
                    List<SchoolBase> newBaseList = new ArrayList<>();
                    newBaseList.addAll(schoolList);
                    adapter.refreshData(newBaseList);//刷新适配器数据
                } else if (schoolList.size() == 0) {
                    statusManager.showEmpty();
                }
            }
        });
    }

    //从服务器获取住培基地列表数据
    private void searchBaseAddresses() {
        // Queries training bases by name with the same paging fields; no loading view is shown
        // before sending.
        Map<String, Object> paramsMap = RequestParams.create();
        final int seq = ++searchSeq;
        paramsMap.put("baseName", searchKey); //名字
        paramsMap.put("firstResult", pageIndex); //页索引
        paramsMap.put("maxResult", 1000); //每页上限
        paramsMap.put("isValid", "1");
        authenticationApi.getBaseAddressList(paramsMap, new HttpCallback() {

            @Override
            public void onSuccess(Object o) {
                if (seq != searchSeq) {
                    return;
                }
                onBaseAddressesLoaded((AuthBaseAdress) o);
            }

            @Override
            public void onStatusFalse() {
                // Defers to HttpCallback's own handling, with no extra step here.
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getResources().getString(R.string.common_network_error)); //网络错误
                // The error view replaces results only when none are shown yet; otherwise the
                // current list stays on screen under the toast.
                if (baseAddressList.size() == 0) {
                    statusManager.showError();
                }

            }

            public void onBaseAddressesLoaded(AuthBaseAdress baseAdresses) {
                statusManager.showContent();
                fetchBaseAddressList = baseAdresses.getData_list();
                // A null data_list keeps the current rows and shows the empty view only if none
                // were loaded.
                if (fetchBaseAddressList != null) {
                    baseAddressList.addAll(fetchBaseAddressList); //增加加载完成的数据
                    //使用新的list
                    List<BaseAdress> rankList = new ArrayList<>();
                    rankList.addAll(baseAddressList);
                    adapter.refreshData(rankList);//刷新适配器数据
                } else if (baseAddressList.size() == 0) {
                    statusManager.showEmpty();
                }
            }
        });
    }

}
