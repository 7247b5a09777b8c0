/*
 * Lets the user pick a department name from a list, or add a new one when a search finds nothing,
 * and hands the chosen name back through setResult. The rows come from
 * CommonDataCache.departmentList. loadDepartments fetches when that cache is empty and on each
 * edit of et_search. A non-empty reply replaces the rows and departmentShown, and an unfiltered
 * reply also replaces the cache. An empty or refused reply shows a layout whose tv_add view opens
 * AddOtherInfoActivity, and the name that comes back from it is returned to the caller as
 * departmentName. Failed requests show an error view that retries the current search.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.cache.CommonDataCache;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.modules.entity.DepartmentBase;
import cn.net.norsaza.modules.entity.rep.DepartmentListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SelectHospitalAdapter;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.StringUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDepartmentActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;
    @BindView(R.id.rvf_select_hospital_list)
    RecyclerViewFinal mRvfSelectHospitalList;
    @BindView(R.id.pull_ref_select_hospital)
    PullToRefFrameLayoutNorsaza mPullRefLay;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_select_title)
    LinearLayout mLlSelectTitle;
    @BindView(R.id.tv_select_title)
    TextView tv_select_title;
    /**
     * Switches mPullRefLay among content, empty and error views; it is created near the end of
     * loadData.
     */
    protected LoadingHelper loadingManager;
    private SelectHospitalAdapter adapter;
    private List<HashMap> resultItems = new ArrayList<>();
    /**
     * Trimmed text from the last edit; it is null before any edit, and the two readers treat that
     * differently: retry sends "" while openAddPage puts null into the bundle.
     */
    private String searchKey;
    /**
     * Rows currently on screen, in adapter order; null until the cache or a non-empty reply sets
     * it.
     */
    private List<DepartmentBase> departmentShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    protected void initView() {
        setTitleText("选择科室");
        this.et_search.setHint("请输入科室名称");
        this.setRightText(0, 0, false);

        this.setRightText(R.string.save, R.color.main_bottom_text_def_color, true);

        // The title strip and the search bar are hidden, yet the watcher is still attached to
        // et_search.
        this.mLlSelectTitle.setVisibility(View.GONE);
        this.rl_search.setVisibility(View.GONE);
        mRvfSelectHospitalList.setHasFixedSize(true);
        initSearchWatcher();
    }

    @Override
    protected void loadData() {
        //加载网络数据
        if (CommonDataCache.departmentList == null || CommonDataCache.departmentList.size() == 0) {
            // The request goes out only when the cache is empty; its reply uses adapter and
            // loadingManager, which are assigned later in this method.
            loadDepartments("", "0", "1000");
        }
        // The rows start from the cache, so with an empty cache the list starts empty until the
        // reply arrives; departmentShown shares the cache list itself.
        List<Object> temp = new ArrayList<>();
        if (CommonDataCache.departmentList != null) {
            temp.addAll(CommonDataCache.departmentList);
            departmentShown = CommonDataCache.departmentList;
        }
        // Here the adapter gets an extra trailing argument that the country screen's constructor
        // call does not pass.
        adapter = new SelectHospitalAdapter(this, R.layout.item_select_hospital_list, temp, "SelectDepartment", 5);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvfSelectHospitalList.setLayoutManager(linearLayoutManager);
        mRvfSelectHospitalList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(adapter)
                .build());
        mRvfSelectHospitalList.setItemAnimator(new DefaultItemAnimator());
        mRvfSelectHospitalList.setAdapter(adapter);
        // The full list arrives in one request with maxResult "1000", so loading more on scroll is
        // off.
        mRvfSelectHospitalList.setHasLoadMore(false);
        mRvfSelectHospitalList.setOnItemClickListener(SelectDepartmentActivity.this);

        initLoadingManager();
        initRefresh();
    }

    private void initSearchWatcher() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This runs on every keystroke, so typing "ab" sends "a" and then "ab"; the reply
                // that arrives last decides the rows.
                searchKey = editable.toString().trim();
                if (StringUtils.isNotEmpty(searchKey)) {
                    resultItems.clear();
                    loadDepartments(searchKey, "0", "1000");
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    //清空为默认 重新搜索
                    loadDepartments("", "0", "1000");
                    iv_clear_text.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initLoadingManager() {
        loadingManager = LoadingHelper.create(mPullRefLay, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View errorView) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击重试逻辑
                        loadDepartments(searchKey == null ? "" : searchKey, "0", "1000");
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.empty_search_department;
            }

            @Override
            public void setEmptyEvent(View emptyView) {
                // The empty layout may lack tv_add, so the click handler is attached only when
                // that view is found.
                View addView = emptyView.findViewById(R.id.tv_add);
                if (addView != null) {
                    addView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAddPage();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder s, int position) {
        // Looked up by position in departmentShown, which must match the rows shown.
        DepartmentBase departmentBase = departmentShown.get(position);
        // Only the name is returned; unlike the country picker, no id is put in the result.
        Intent intent = new Intent();
        intent.putExtra("departmentName", departmentBase.getDepartmentName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Passes the current search text and fromType "SelectDepartment" in the bundle, and waits for
     * a result under request code 1.
     */
    public void openAddPage() {
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("fromType", "SelectDepartment");
        openActivityForResult(AddOtherInfoActivity.class, bundle, 1);
    }

    private void initRefresh() {
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so a pull never begins a refresh.
                return false;
            }
        });
    }


    @OnClick(R.id.iv_clear_text)
    public void clickClearText() {
        // Clearing fires afterTextChanged with an empty string, which reloads the full list and
        // hides this icon.
        this.et_search.getText().clear();
    }

    /**
     * Sends one department query with the window passed as strings; callers always pass "0" and
     * "1000", and unlike the country query no treeLevel is sent. showLoading runs first, and every
     * callback path calls hideLoading.
     */
    public void loadDepartments(String departmentName, String firstResult, String maxResult) {
        showLoading();

        Map<String, Object> param = RequestParams.create();

        param.put("departmentName", departmentName);
        param.put("firstResult", firstResult);
        param.put("maxResult", maxResult);

        // Fixed when the request is sent, so the callback can tell whether this reply may refill
        // the shared cache.
        final boolean fullList = !StringUtils.isNotEmpty(departmentName);
        EducationalListApi educationalListApi = new EducationalListApi();
        educationalListApi.getDepartmentList(param, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<DepartmentListBase> response = (BaseResponse<DepartmentListBase>) o;
                hideLoading();
                List<DepartmentBase> departmentBases = response.getResponseData().getData_list();
                if (departmentBases != null && departmentBases.size() != 0) {
                    // Only a non-empty unfiltered result replaces the cache; the shown list follows
                    // every non-empty reply, and an empty result shows the empty view.
                    departmentShown = departmentBases;
                    if (fullList) {
                        CommonDataCache.departmentList = departmentBases;
                    }
                    List<Object> temp = new ArrayList<>();
                    temp.addAll(departmentBases);
                    adapter.refreshData(temp, 5);
                    // showContent runs only after the rows are set, so an empty reply goes
                    // straight to the empty view.
                    loadingManager.showContent();
                } else {
                    loadingManager.showEmpty();
                }
            }

            // A thrown error shows the error view, and tapping it re-sends the current search.
            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                loadingManager.showError();
            }

            // A false status is treated like no results: the empty view with its add button
            // appears instead of an error.
            @Override
            public void onStatusFalse() {
                hideLoading();
                loadingManager.showEmpty();
            }
        });
    }

    // 从添加页面返回时，把新增的名称作为科室名回传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted; a cancelled result or null data leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The add page returns its value under "name"; it is copied to "departmentName" on
                // the same Intent, so the caller reads the same key as it does for a picked row.
                data.putExtra("departmentName", data.getStringExtra("name"));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }
}
