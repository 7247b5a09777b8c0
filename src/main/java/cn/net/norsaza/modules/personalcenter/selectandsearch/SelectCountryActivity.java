/*
 * Lets the user pick one country from a list and hands its name and id back to the calling screen
 * through setResult. loadData fills the rows from the shared CommonDataCache.countryList and, when
 * that cache is null or empty, also starts loadCountries. Each non-empty reply replaces both the
 * adapter rows and countryShown, and an unfiltered reply also refills the cache. Edits to
 * et_search re-run the query with the trimmed text, or fetch the full list when the text is
 * cleared. onItemClick reads countryShown by row position, so that list and the adapter rows must
 * always be replaced together.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Intent;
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
import cn.net.norsaza.modules.entity.CountryBase;
import cn.net.norsaza.modules.entity.rep.CountryListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SelectHospitalAdapter;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.StringUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 引用此的页面本身就是resultActivity
 * 在手动选择页面选择后返回给resultActivity
 */
public class SelectCountryActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener {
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
     * loadData, after the first request may already be in flight.
     */
    protected LoadingHelper loadingManager;
    private SelectHospitalAdapter adapter;
    /**
     * Trimmed text from the last edit of et_search; it stays null until the first edit, and the
     * retry handler sends it unchanged.
     */
    private String searchText;
    /**
     * Rows currently on screen, in adapter order; null until the cache or a non-empty reply sets
     * it.
     */
    private List<CountryBase> countryShown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    protected void initView() {
        setTitleText("选择国家");
        this.et_search.setHint("请输入国家名称");
        this.setRightText(0, 0, false);
        // The title strip and the search bar are hidden here, but the text watcher below is still
        // attached to et_search.
        this.mLlSelectTitle.setVisibility(View.GONE);
        this.rl_search.setVisibility(View.GONE);
        mRvfSelectHospitalList.setHasFixedSize(true);
        initSearchWatcher();
    }

    @Override
    protected void loadData() {

        //加载网络数据
        if(CommonDataCache.countryList==null||CommonDataCache.countryList.size()==0){
            // The request is sent only when the cache has nothing, and its reply uses adapter and
            // loadingManager, which are both assigned further down in this method.
            loadCountries("","0","1000");
        }
        // The rows start from whatever the cache holds, so with an empty cache the list starts
        // empty until the reply arrives; countryShown points at the cache list itself rather than
        // a copy.
        List<Object> temp = new ArrayList<>();
        if (CommonDataCache.countryList != null) {
            temp.addAll(CommonDataCache.countryList);
            countryShown = CommonDataCache.countryList;
        }
        adapter = new SelectHospitalAdapter(this, R.layout.item_select_hospital_list, temp, "SelectCountry");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvfSelectHospitalList.setLayoutManager(linearLayoutManager);
        // The adapter also supplies the divider margins, so it must exist before this decoration
        // is built.
        mRvfSelectHospitalList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .marginProvider(adapter)
                .build());
        mRvfSelectHospitalList.setItemAnimator(new DefaultItemAnimator());
        mRvfSelectHospitalList.setAdapter(adapter);
        // The whole list comes from one request with maxResult "1000", so loading more on scroll
        // is switched off.
        mRvfSelectHospitalList.setHasLoadMore(false);
        mRvfSelectHospitalList.setOnItemClickListener(SelectCountryActivity.this);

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
                // This runs on every edit, so each keystroke sends its own request; typing "ab"
                // sends "a" and then "ab", and whichever reply arrives last decides the rows.
                searchText = editable.toString().trim();
                if(StringUtils.isNotEmpty(searchText)){
                    loadCountries(searchText,"0","1000");
                    iv_clear_text.setVisibility(View.VISIBLE);
                }else{
                    //清空为默认 重新搜索
                    loadCountries("","0","1000");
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
                        loadCountries(searchText,"0","1000");
                    }
                });
            }

            @Override
            public int generateEmptyLayoutId() {
                return R.layout.empty_select_country;
            }

        });
    }

    private void initRefresh() {
        mPullRefLay.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Always false, so a pull never starts a refresh and the empty onRefreshBegin is
                // never reached through a pull.
                return false;
            }
        });
    }


    @OnClick(R.id.iv_clear_text)
    public void clickClearText() {
        // Clearing fires afterTextChanged with an empty string, which hides this icon and reloads
        // the full list.
        this.et_search.getText().clear();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder s, int position) {
        // The row is read from countryShown by adapter position, so the adapter
        // contents and that list must stay in the same order.
        CountryBase countryBase = countryShown.get(position);
        // The caller receives countryName and countryId together with RESULT_OK, and then this
        // screen closes.
        Intent intent = new Intent();
        intent.putExtra("countryName",countryBase.getRegionName() );
        intent.putExtra("countryId", countryBase .getId());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends one country query with the window firstResult/maxResult passed as strings; every
     * caller here passes "0" and "1000", and treeLevel is always "1". showLoading runs first, and
     * every callback path calls hideLoading.
     */
    public void loadCountries(String regionName,String firstResult,String maxResult) {
        showLoading();
        Map<String, Object> param = RequestParams.create();
        param.put("treeLevel","1");
        param.put("regionName",regionName);
        param.put("firstResult",firstResult);
        param.put("maxResult",maxResult);


        // Fixed when the request is sent, not when it returns, so the callback knows whether this
        // particular reply was unfiltered; a search that returns 3 rows shows those 3 and leaves
        // the cache as it was.
        final boolean fullList = !StringUtils.isNotEmpty(regionName);
        EducationalListApi educationalListApi = new EducationalListApi();
        educationalListApi.getCountryList(param, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                BaseResponse<CountryListBase> response = (BaseResponse<CountryListBase>) o;
                hideLoading();
                // showContent runs before the size check, so an empty reply switches to content
                // first and then to the empty view.
                loadingManager.showContent();
                List<CountryBase> countryBases = response.getResponseData().getData_list();
                if (countryBases != null && countryBases.size() != 0) {
                    // The cache is replaced only by a non-empty unfiltered result; the shown list
                    // follows every non-empty reply.
                    countryShown = countryBases;
                    if (fullList) {
                        CommonDataCache.countryList = countryBases;
                    }
                    List<Object> temp=new ArrayList<>();
                    temp.addAll(countryBases);
                    // The adapter works on Object rows, so the typed list is copied into a fresh
                    // List<Object> before refreshing.
                    adapter.refreshData(temp, 5);
                } else {
                    loadingManager.showEmpty();
                }
            }

            // Both failure paths only hide the spinner and show a toast; the rows, countryShown
            // and the current loading view stay as they were.
            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }
        });
    }
}
