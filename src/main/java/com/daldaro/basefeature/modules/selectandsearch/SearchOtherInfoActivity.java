/*
 * Search screen that queries a list endpoint chosen by the `fromTag` extra and shows the results
 * page by page. It returns either a picked row or a newly typed entry to the calling screen.
 * `loadData` reads the extras, picks `apiPath`, binds an adapter to `resultList` and wires the
 * listeners. Text changes are debounced and feed `keyword` into `loadSearchData`, which posts the
 * keyword and page and appends each page. Replies that no longer match the current keyword or page
 * are dropped. A row tap, or a name returned by `AddOtherInfoActivity` (request code 2), becomes
 * this screen's result and closes it.
 */
package com.daldaro.basefeature.modules.selectandsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.ApiEndpoints;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.basefeature.modules.selectandsearch.adapter.SelectListAdapter;
import com.daldaro.common.StringUtils;
import com.daldaro.common.listener.ViewClickListener;
import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.loadmore.Refreshable;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.widget.PullToRefFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SearchOtherInfoActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {
    RecyclerViewFinal recyclerView;
    EditText searchEditText;
    ImageView clearIcon;
    PullToRefFrameLayout refreshLayout;
    TextView cancelText;

    private String keyword;
    private String cityId;
    /**
     * The next page to request. It starts at 1, is reset to 1 for each new keyword or refresh, and
     * goes up by one after each reply with a true status.
     */
    private int pageIndex = 1;
    /**
     * Sent with every request and also used as the full-page threshold. A page with 20 or more
     * rows turns load-more on.
     */
    private int pageSize = 20;
    private String fromTag;
    private SelectListAdapter adapter;
    private PersonalInfoPresenter personalInfoApi;
    private String apiPath;
    /**
     * Holds every page received for the current keyword and is the list the adapter shows.
     * `dataList` holds only the most recent page.
     */
    private List<HashMap> resultList = new ArrayList();
    private List<HashMap> dataList = new ArrayList();
    /**
     * Assigned only when the load-retry manager creates the empty view, so it is null until then.
     * The search callback checks it before use.
     */
    private TextView addTextView;

    protected LoadAndRetryManager loadRetryLayout;
    private boolean isRefreshing = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_hospital_base;
    }

    @Override
    protected void initView() {
        personalInfoApi = new PersonalInfoPresenter();
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rvf_search_hospital);
        searchEditText = (EditText) findViewById(R.id.et_search);
        clearIcon = (ImageView) findViewById(R.id.iv_clear_text);
        refreshLayout = (PullToRefFrameLayout) findViewById(R.id.pull_ref_lay);
        cancelText = (TextView) findViewById(R.id.tv_cancel);

        cancelText.setTextColor(ViewUtils.getColorById(this, SiteThemeResources.getDefaultTextColor()));
    }

    @Override
    protected void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromTag = bundle.getString("fromTag");
            cityId = bundle.getString("cityId");
            if (TextFormatUtils.isNonEmptyValue(fromTag)){

                //根据来源页面选择请求地址
                switch (fromTag) {
                    case "SelectHospital":
                        apiPath = ApiEndpoints.hospitalListUrl;
                        // Caps hospital searches at 100 characters. The search callback sets the
                        // same filter again for this tag.
                        searchEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                        break;
                    case "SelectSchool":
                        apiPath = ApiEndpoints.schoolListUrl;
                        break;
                    case "SelectAddress":
                        apiPath = ApiEndpoints.regionListUrl;
                        break;
                    case "SelectNorsazaAddress":
                        apiPath = "comm/data/base/v1/getMapList";
                        break;
                }
            }
        }

        // The adapter gets `fromTag` and is also the margin provider for the row divider below.
        adapter = new SelectListAdapter(this, R.layout.item_select_hospital_list_base, resultList, fromTag);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).marginProvider(adapter).build());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Load-more stays off until a reply brings a full page.
        recyclerView.setHasLoadMore(false);
        recyclerView.setOnItemClickListener(this);

        setupSearchListeners();
        initLoadRetry();
        setupRefreshAndLoadMore();
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    private void setupSearchListeners(){
        // `skip(1)` drops the value `RxTextView` emits at subscription, so only real edits trigger
        // a search. `debounce` waits for a 1000 ms pause in typing and emits on RxJava's
        // computation scheduler, which is why `observeOn` moves the handling back to the main
        // thread before the views are touched.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchEditText).skip(1).debounce(1000L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {
                // The trimmed keyword is shared with `loadSearchData` and `openAddOtherInfo`.
                keyword = charSequence.toString().trim();
                if (StringUtils.isNotEmpty(keyword)) {
                    // A new keyword restarts at page 1. The old rows are replaced only once the
                    // first-page reply arrives.
                    pageIndex = 1;
                    loadSearchData();

                    switch (fromTag) {
                        case "SelectHospital":
                            searchEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(100) });
                            if (addTextView!=null) {
                                // The prompt shows at most 10 characters of the keyword. A
                                // 12-character keyword shows its first 10 plus "...", while the
                                // full keyword is still what is passed to the add screen.
                                if(keyword.length()>10) {
                                    String replace = keyword.substring(0, 10) + "...";
                                    addTextView.setText("将“" + replace + "”添加为我的医院");
                                }else {
                                    addTextView.setText("将“" + keyword + "”添加为我的医院");
                                }
                            }
                            break;
                        case "SelectSchool":
                            if (addTextView!=null) {
                                if(keyword.length()>10) {
                                    String replace = keyword.substring(0, 10) + "...";
                                    addTextView.setText("将“" + replace + "”添加为我的就读学校");
                                }else {
                                    addTextView.setText("将“" + keyword + "”添加为我的就读学校");
                                }
                            }
                            break;

                        case "SelectNorsazaAddress":
                            if (addTextView!=null) {
                                if(keyword.length()>10) {
                                    String replace = keyword.substring(0, 10) + "...";
                                    addTextView.setText("将“" + replace + "”添加为我的培训基地");
                                }else {
                                    addTextView.setText("将“" + keyword + "”添加为我的培训基地");
                                }
                            }
                            break;

                        case "SelectAddress":
                            if (addTextView!=null) {
                                if(keyword.length()>10)  {
                                    String replace = keyword.substring(0, 10) + "...";
                                    addTextView.setText("将“" + replace + "”添加为所在地区");
                                }else {
                                    addTextView.setText("将“"+keyword+"”添加为所在地区");
                                }
                            }
                            break;
                    }

                    clearIcon.setVisibility(View.VISIBLE);
                } else {
                    // With the text cleared, the request is sent with an empty keyword.
                    // `loadSearchData` then sends `cityId` in place of `schoolName`, and the empty
                    // view, which holds the add prompt, is shown.
                    resultList.clear();
                    pageIndex = 1;
                    loadSearchData();
                    loadRetryLayout.showEmpty();
                    clearIcon.setVisibility(View.GONE);
                }
            }
        });
        cancelText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                goBack();
            }
        });
        clearIcon.setOnClickListener(new ViewClickListener(){
            @Override
            public void onViewClick(View view) {
                clearSearchText();
            }
        });
    }

    private void initLoadRetry(){
        // Wraps `refreshLayout` so the manager can swap among the content, loading, empty and
        // retry views.
        loadRetryLayout = LoadAndRetryManager.wrap(refreshLayout, new LoadAndRetryCallback() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.empty_search_other_info_base;
            }
            @Override
            public void onRetryViewCreated(View view) {
                // Tapping the retry view repeats the request with the current keyword and
                // `pageIndex`. Because `pageIndex` advances only on success, the failed page is
                // asked for again.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadSearchData();
                    }
                });
            }
            @Override
            public int getLoadingLayoutId() {
                return R.layout.loading_personal_center;
            }

            @Override
            public void onEmptyViewCreated(View v) {
                // This is the only assignment of `addTextView`. The search callback updates its
                // text after each keyword change.
                addTextView = (TextView) v.findViewById(R.id.tv_add);
                addTextView.setTextColor(ViewUtils.getColorById(SearchOtherInfoActivity.this, SiteThemeResources.getDefaultTextColor()));
                if (addTextView!=null) {
                    addTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddOtherInfo();
                        }
                    });
                }
            }
        });
    }

    private void setupRefreshAndLoadMore(){
        // Load-more asks for `pageIndex`, which already points past the last page that succeeded.
        recyclerView.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                isRefreshing = false;
                loadSearchData();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means the pull gesture never starts a refresh, so onRefreshBegin is
                // not reached by pulling.
                return false;
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts over from page 1 with an empty list. Pulling never reaches here, because
                // `checkCanDoRefresh` returns false.
                isRefreshing = true;
                pageIndex = 1;
                resultList.clear();
                loadSearchData();
            }
        });
    }

    private void loadSearchData() {
        // When offline, no request is sent and the retry view is shown, so its tap re-runs this
        // method.
        if (!NetworkState.isConnected()) {
            loadRetryLayout.showRetry();
            return;
        }

        final Map<String, Object> map = RequestUtil.buildRequestParams();
        // The keyword is sent under both the hospital and region names whatever the endpoint.
        // `schoolName` is added only for a non-empty keyword; otherwise `cityId` is sent. For
        // example, an empty keyword gives hospitalName "", regionName "" and the passed `cityId`.
        map.put("hospitalName", keyword);
        map.put("regionName", keyword);

        if (!TextUtils.isEmpty(keyword)) {
            map.put("schoolName", keyword);
        }else {
            map.put("cityId", cityId);
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        RequestUtil.applyPaging(map);
        // Snapshots of the keyword and page this request is for, compared in `onSuccess` to spot a
        // reply that arrives after the user has moved on.
        final String requestKeyword = keyword;
        final int requestPage = pageIndex;

        personalInfoApi.requestByPath(fromTag, apiPath, map, new PersonalInfoPresenter.StringResultCallback() {
            @Override
            public void onSuccess(String responseString) {
                // A response for an older keyword or page is dropped so results do not mix.
                if (!TextUtils.equals(requestKeyword, keyword) || requestPage != pageIndex) {
                    return;
                }
                Logger.debug("SearchOtherInfoActivity", "--------------->responseString" + responseString);
                BaseResponseObject response = RequestUtil.parseResponse(responseString);
                if (response.getResponseStatus()) {
                    // A first-page reply replaces the old rows instead of adding to them.
                    if (pageIndex == 1) {
                        resultList.clear();
                    }
                    pageIndex += 1;
                    loadRetryLayout.showContent();

                    // The unchecked cast assumes "data_list" holds a list of maps. A missing list
                    // leads to the branch below.
                    dataList = (List<HashMap>) response.getResponseData().get("data_list");

                    if (dataList != null) {
                        resultList.addAll(dataList);
                        adapter.setData(resultList);
                        // For example, 20 rows keep load-more on for page 2, while 7 rows turn it
                        // off as the last page.
                        if (dataList.size() >= pageSize)
                            recyclerView.setHasLoadMore(true);
                        else
                            recyclerView.setHasLoadMore(false);
                    } else {
                        // With no list in the reply, the empty view is shown only if nothing has
                        // been received yet. Otherwise the rows already shown stay and load-more
                        // stops.
                        if (resultList.size() == 0) {
                            loadRetryLayout.showEmpty();
                        } else {
                            recyclerView.setHasLoadMore(false);
                        }
                    }
                } else {
                    ToastUtils.showToast("请检查网络设置!");
                }
                // This also runs when the status is false. onFailure does not call it.
                if(recyclerView != null) recyclerView.onLoadMoreComplete();
            }

            @Override
            public void onFailure() {
                // `pageIndex` is left unchanged, so a retry asks for the same page.
                loadRetryLayout.showRetry();
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void goBack(){
        onBackPressed();
    }

    public void clearSearchText(){
        searchEditText.getText().clear();
    }

    /**
     * The typed keyword becomes the pre-filled name on the add screen, and `fromTag` picks that
     * screen's title and hint.
     */
    public void openAddOtherInfo(){
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", keyword);//将输入的文字传递给Add页面,作为待添加的名称
        bundle.putString("fromTag", fromTag);

        startActivityForResult(new Intent(this, AddOtherInfoActivity.class).putExtras(bundle), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled add screen leaves this screen open on the search. The request code is not
        // checked.
        if (resultCode == Activity.RESULT_OK && data !=null) {
            String name = data.getStringExtra("name");
            // The returned name is copied under the tag's own key on the same intent, so the
            // caller receives both "name" and, for example, "hospitalName". No id is set, because
            // the entry is new.
            switch (fromTag) {
                case "SelectHospital":
                    data.putExtra("hospitalName", name);
                    break;
                case "SelectSchool":
                    data.putExtra("schoolName", name);
                    break;
                case "SelectAddress":
                    data.putExtra("regionName", name);
                    break;

                case "SelectNorsazaAddress":
                    data.putExtra("baseName", name);
                    break;
            }

            Logger.debug("-----------name=", name);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // `position` indexes `resultList`, the same list the adapter displays.
        HashMap map = resultList.get(position);
        String treeLevel = TextFormatUtils.getMapText(map, "treeLevel");
        Intent intent = new Intent();
        switch (fromTag) {
            case "SelectHospital":
                intent.putExtra("hospitalId", TextFormatUtils.getMapText(map, "id"));
                intent.putExtra("hospitalName", TextFormatUtils.getMapText(map, "hospitalName"));
                break;
            case "SelectSchool":
                intent.putExtra("schoolId", TextFormatUtils.getMapText(map, "id"));
                intent.putExtra("schoolName", TextFormatUtils.getMapText(map, "schoolName"));
                break;
            case "SelectAddress":
                intent.putExtra("regionId", TextFormatUtils.getMapText(map, "id"));
                intent.putExtra("regionName", TextFormatUtils.getMapText(map, "regionName"));

                // The tree level decides which extra parent id goes back. Level "2" sends
                // `provinceId` from `regionId`, "3" sends `cityId` from `regionId`, and "4" sends
                // `cityId` from `parentId`. Any other level sends only `regionId` and
                // `regionName`.
                if ("2".equals(treeLevel)) {//点击选中的是省
                    intent.putExtra("provinceId", TextFormatUtils.getMapText(map, "regionId"));
                } else if ("3".equals(treeLevel)) {//点击选中的是该城市
                    intent.putExtra("cityId", TextFormatUtils.getMapText(map, "regionId"));
                } else if ("4".equals(treeLevel)) {//点击选中的是区
                    intent.putExtra("cityId", TextFormatUtils.getMapText(map, "parentId"));
                }
                break;

            case "SelectNorsazaAddress":
                intent.putExtra("baseName", TextFormatUtils.getMapText(map, "baseName"));
                intent.putExtra("baseId", TextFormatUtils.getMapText(map, "baseId"));
                break;
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors `AddOtherInfoActivity`: only the hospital and school tags report a page name,
        // and the school tag uses the "_p1" suffix.
        switch (fromTag) {
            case "SelectHospital":
                updateClasspath(getClass().getName());
                break;
            case "SelectSchool":
                updateClasspath(getClass().getName()+"_p1");
                break;
        }
    }
}
