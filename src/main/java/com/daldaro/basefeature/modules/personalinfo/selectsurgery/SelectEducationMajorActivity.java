/*
 * Runs a picker that lists countries, departments or majors depending on the "fromTag" extra (1,
 * 2, or anything else), lets the user filter by name, and returns the tapped entry's fields to the
 * caller. initView chooses the title, hint and endpoint; loadData then shows the static list
 * cached in MaterialTypes for that type, or fetches it through loadMajors. loadMajors sends the
 * name filter and paging values through presenter.requestRaw, switches LoadAndRetryManager between
 * content, empty and retry views, and stores unfiltered results in MaterialTypes for later opens.
 * onItemClick reads the tapped row's map and finishes with RESULT_OK.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldaro.common.StringUtils;
import com.daldaro.common.listener.ViewClickListener;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.ApiEndpoints;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.constants.MaterialTypes;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryCallback;
import com.daldaro.basefeature.common.widget.loadandretry.LoadAndRetryManager;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.widget.PullToRefFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectEducationMajorActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {
    private EditText searchEdit;
    private ImageView clearButton;
    private RecyclerViewFinal recyclerView;
    private MapListAdapter adapter;
    protected LoadAndRetryManager loadingHelper;
    private PullToRefFrameLayout refreshLayout;
    private String searchKeyword = "";
    private PersonalInfoPresenter presenter;
    /**
     * Read from "fromTag"; it is 0 when the extra is absent, which selects the major branch.
     */
    private int sourceType;
    /**
     * Default endpoint; initView replaces it for each type.
     */
    private String requestUrl = "comm/data/major/v2/getMapList";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_address_base;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("fromTag", 0);
        }
        searchEdit = (EditText) findViewById(R.id.et_search);
        // textChanges emits the current text on subscribe, and skip(1) drops that first value so
        // opening the screen starts no search; empty text is ignored afterwards, so clearing keeps
        // the shown list.
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        searchKeyword = charSequence.toString();
                        if (StringUtils.isNotEmpty(searchKeyword)) {
                            loadMajors(searchKeyword, "0", "1000");
                        }
                    }
                });
        clearButton = (ImageView) findViewById(R.id.iv_clear_text);
        clearButton = (ImageView) findViewById(R.id.iv_clear_text);
        refreshLayout = (PullToRefFrameLayout) findViewById(R.id.pull_ref_select_hospital);
        recyclerView = (RecyclerViewFinal) findViewById(R.id.rvf_select_hospital_list);

        // Clearing the text emits an empty string, which the subscriber above ignores.
        clearButton.setOnClickListener(
                new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        searchEdit.getText().clear();
                    }
                });


        // Type 1 uses ApiEndpoints.regionListUrl, type 2 the department endpoint, and any other
        // value the major endpoint.
        if (sourceType == 1) {
            setTitle("选择国家");
            searchEdit.setHint("请输入国家名称");
            requestUrl = ApiEndpoints.regionListUrl;
        } else if (sourceType == 2) {
            setTitle("选择科室");
            searchEdit.setHint("请输入科室名称");
            requestUrl = "comm/data/department/v2/getMapList";
        } else {
            setTitle("选择专业");
            searchEdit.setHint("请输入专业名称");
            requestUrl = "comm/data/major/v2/getMapList";
        }

        recyclerView.setHasFixedSize(true);
        presenter = new PersonalInfoPresenter();
    }

    @Override
    protected void loadData() {

        // Load-more is turned off because one request fetches up to 1000 rows.
        adapter = new MapListAdapter(this, R.layout.item_select_hospital_list_base, sourceType);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setHasLoadMore(false);
        recyclerView.setOnItemClickListener(this);

        // A non-empty cached list for the type is shown without a request; otherwise loadMajors
        // fetches the whole list with the current keyword, which is still empty unless something
        // was typed.
        if (sourceType == 1) {
            if (MaterialTypes.resourceTypes != null && MaterialTypes.resourceTypes.size() != 0) {
                adapter.setData(MaterialTypes.resourceTypes);
            } else {
                loadMajors(searchKeyword, "0", "1000");
            }
        } else if (sourceType == 2) {
            if (MaterialTypes.gradeTypes != null && MaterialTypes.gradeTypes.size() != 0) {
                adapter.setData(MaterialTypes.gradeTypes);
            } else {
                loadMajors(searchKeyword, "0", "1000");
            }
        } else {
            if (MaterialTypes.chapterTypes != null && MaterialTypes.chapterTypes.size() != 0) {
                adapter.setData(MaterialTypes.chapterTypes);
            } else {
                loadMajors(searchKeyword, "0", "1000");
            }
        }

        // The callbacks in loadMajors use loadingHelper, which is first assigned here.
        initLoadAndRetry();
        initRefresh();
    }

    /**
     * Tapping the retry view reruns the query with the current keyword; the empty layout is picked
     * per type, with 0 returned for departments.
     */
    private void initLoadAndRetry() {
        loadingHelper = LoadAndRetryManager.wrap(refreshLayout,
                new LoadAndRetryCallback() {
                    @Override
                    public void onRetryViewCreated(View view) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (sourceType == 1) {
                                    loadMajors(searchKeyword, "0", "1000");
                                } else if (sourceType == 2) {
                                    loadMajors(searchKeyword, "0", "1000");
                                } else {
                                    loadMajors(searchKeyword, "0", "1000");
                                }
                            }
                        });
                    }

                    @Override
                    public int getEmptyLayoutId() {
                        return sourceType == 1 ? R.layout.empty_select_country_base :
                                sourceType == 2 ? 0 :
                                        R.layout.empty_select_school_major_base;
                    }
                });
    }

    /**
     * checkCanDoRefresh returns false, so pulling never starts a refresh and onRefreshBegin stays
     * empty.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
        // stringMap stays null when the adapter has no data, and that null is passed to
        // getMapText.
        HashMap<String, String> stringMap = null;
        Intent intent = new Intent();
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            stringMap = (HashMap<String, String>) adapter.getData().get(position);
        }
        // Countries return regionName and id, departments only departmentName, and majors
        // majorTitle and id.
        if (sourceType == 1) {
            intent.putExtra("countryName", TextFormatUtils.getMapText(stringMap, "regionName"));
            intent.putExtra("countryId", TextFormatUtils.getMapText(stringMap, "id"));
        } else if (sourceType == 2) {
            intent.putExtra("departmentName", TextFormatUtils.getMapText(stringMap, "departmentName"));
        } else {
            intent.putExtra("majorTitle", TextFormatUtils.getMapText(stringMap, "majorTitle"));
            intent.putExtra("majorId", TextFormatUtils.getMapText(stringMap, "id"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The filter key is sent under a field that depends on the type, countries also send treeLevel
     * "1", and the paging values are passed as strings; every caller in this class sends "0" and
     * "1000".
     */
    public void loadMajors(final String key, String startNo, String size) {
        Map<String, Object> param = RequestUtil.buildRequestParams();
        if (sourceType == 1) {
            param.put("regionName", key);
            param.put("treeLevel", "1");
        } else if (sourceType == 2) {
            param.put("departmentName", key);
        } else {
            param.put("majorTitle", key);
        }
        param.put("firstResult", startNo);
        param.put("maxResult", size);
        presenter.requestRaw(requestUrl, param, new PersonalInfoPresenter.StringResultCallback() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String res) {
                dismissLoading2();
                BaseResponseObject result = RequestUtil.parseResponse(res);
                // A failed status shows the retry view; a successful one shows content, or the
                // empty view when data_list is missing or empty.
                if (result.getResponseStatus()) {
                    loadingHelper.showContent();
                    List<HashMap> stringMaps = (List<HashMap>) result.getResponseData().get("data_list");
                    if (stringMaps == null || stringMaps.size() == 0) {
                        loadingHelper.showEmpty();
                    } else {
                        // only the unfiltered list is cached
                        if (!StringUtils.isNotEmpty(key)) {
                            // Each type writes its own static slot, which loadData reads back the
                            // next time this picker opens.
                            if (sourceType == 1) {
                                MaterialTypes.resourceTypes = stringMaps;
                            } else if (sourceType == 2) {
                                MaterialTypes.gradeTypes = stringMaps;
                            } else {
                                MaterialTypes.chapterTypes = stringMaps;
                            }
                        }
                        adapter.setData(stringMaps);
                    }
                } else {
                    loadingHelper.showRetry();
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show(R.string.internet_error);
                loadingHelper.showRetry();
                dismissLoading2();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
