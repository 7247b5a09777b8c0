/*
 * Single-choice picker for a school major. initData reuses CommonDataCache.schoolMajorList or,
 * when it is empty, requests the full list, and each edit of the search box sends a new request
 * filtered by the trimmed text. searchMajors is the only path to the server. Its callback hides
 * the loading view, switches the LoadingHelper between content, empty and error, and on a
 * non-empty result overwrites the cache and the adapter's data together. onItemClick reads the
 * tapped row back from that cache and returns its title and id with RESULT_OK.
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
import cn.net.norsaza.modules.entity.MajorBase;
import cn.net.norsaza.modules.entity.rep.MajorListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SelectHospitalAdapter;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.common.StringUtils;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.refreshandload.refresh.RefreshHandler;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSchoolMajorActivity
  extends BaseActivity
  implements HeaderFooterAdapter.OnItemClickListener
{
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
  private SelectHospitalAdapter majorAdapter;
  private int listType = 2;
  private String defaultKeyword = "";
  private String searchKeyword;
  private List<HashMap> allMaps = new ArrayList();
  private List<HashMap> cachedMaps = new ArrayList();
  private List<HashMap> filteredMaps = new ArrayList();
  private List<HashMap> searchMaps = new ArrayList();
  private List<HashMap> resultMaps = new ArrayList();
  private int pageNumber = 1;
  private int pageSize = 100;
  private boolean isRefreshing = false;
  private boolean hasMore = true;
  protected LoadingHelper stateManager;
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_select_department;
  }
  
  @Override
  protected void initView()
  {
    setTitleText("选择专业");
    this.et_search.setHint("请输入专业名称");
    setRightText(0, 0, false);
    this.mLlSelectTitle.setVisibility(View.GONE);
    this.rl_search.setVisibility(View.GONE);
    this.mRvfSelectHospitalList.setHasFixedSize(true);
    bindSearchWatcher();
  }
  
  @Override
  protected void initData()
  {
    // Starts a full-list request only when nothing is cached; the adapter below is seeded from
    // whatever the cache holds at this point, and handleResponse replaces its data later. The
    // callbacks use majorAdapter and stateManager, both assigned further down in this method.
    if ((CommonDataCache.schoolMajorList == null) || (CommonDataCache.schoolMajorList.size() == 0)) {
      searchMajors("", "0", "1000");
    }
    List<Object> items = new ArrayList();
    if (CommonDataCache.schoolMajorList != null) {
      items.addAll(CommonDataCache.schoolMajorList);
    }
    this.majorAdapter = new SelectHospitalAdapter(this, R.layout.item_select_hospital_list, items, "SelectSchoolMajor", 5);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.mRvfSelectHospitalList.setLayoutManager(layoutManager);
    this.mRvfSelectHospitalList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).marginProvider(this.majorAdapter).build());
    this.mRvfSelectHospitalList.setItemAnimator(new DefaultItemAnimator());
    this.mRvfSelectHospitalList.setAdapter(this.majorAdapter);
    // Load-more is off; each request already asks for up to 1000 rows from offset 0.
    this.mRvfSelectHospitalList.setHasLoadMore(false);
    this.mRvfSelectHospitalList.setOnItemClickListener(this);
    initStateManager();
    initRefreshListener();
  }
  
  /**
   * Text that is empty after trimming reloads the unfiltered list, and the clear icon shows only
   * while a keyword is present; typing " ab " sends majorTitle "ab".
   */
  private void bindSearchWatcher()
  {
    this.et_search.addTextChangedListener(new TextWatcher()
    {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      
      @Override
      public void afterTextChanged(Editable s)
      {
        SelectSchoolMajorActivity.this.searchKeyword = s.toString().trim();
        if (StringUtils.isNotEmpty(SelectSchoolMajorActivity.this.searchKeyword))
        {
          SelectSchoolMajorActivity.this.searchMajors(SelectSchoolMajorActivity.this.searchKeyword, "0", "1000");
          SelectSchoolMajorActivity.this.iv_clear_text.setVisibility(View.VISIBLE);
        }
        else
        {
          SelectSchoolMajorActivity.this.searchMajors("", "0", "1000");
          SelectSchoolMajorActivity.this.iv_clear_text.setVisibility(View.GONE);
        }
      }
    });
  }
  
  /**
   * Wraps the pull-to-refresh layout so it can show content, empty or error views; the retry view
   * repeats the search with the current keyword.
   */
  private void initStateManager()
  {
    this.stateManager = LoadingHelper.create(this.mPullRefLay, new LoadRetryListener()
    {
      @Override
      public int generateEmptyLayoutId()
      {
        return R.layout.empty_select_school_major;
      }
      
      @Override
      public void setRetryEvent(View retryView)
      {
        retryView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View v)
          {
            SelectSchoolMajorActivity.this.searchMajors(SelectSchoolMajorActivity.this.searchKeyword, "0", "1000");
          }
        });
      }
    });
  }
  
  /**
   * checkCanDoRefresh always returns false, so pulling never starts a refresh.
   */
  private void initRefreshListener()
  {
    this.mPullRefLay.setOnRefreshListener(new RefreshHandler()
    {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {}
      
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
      {
        return false;
      }
    });
  }
  
  /**
   * Relies on the adapter showing CommonDataCache.schoolMajorList in the same order, which holds
   * because handleResponse sets both from the same list.
   */
  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, int position)
  {
    MajorBase major = CommonDataCache.schoolMajorList.get(position);
    Intent intent = new Intent();
    intent.putExtra("majorTitle", major.getMajorTitle());
    intent.putExtra("majorId", major.getId());
    setResult(RESULT_OK, intent);
    finish();
  }
  
  /**
   * Offset and count are passed as strings; every caller here uses "0" and "1000".
   */
  public void searchMajors(String majorTitle, String firstResult, String maxResult)
  {
    Map params = RequestParams.newParamMap();
    params.put("majorTitle", majorTitle);
    params.put("firstResult", firstResult);
    params.put("maxResult", maxResult);
    EducationalListApi api = new EducationalListApi();
    showLoading();
    api.getMajorList(params, new HttpCallback()
    {
      @Override
      public void onSuccess(Object response)
      {
        handleResponse((BaseResponse)response);
      }
      
      @Override
      public void onError(Throwable e)
      {
        SelectSchoolMajorActivity.this.hideLoading();
        SelectSchoolMajorActivity.this.stateManager.showError();
      }
      
      @Override
      public void onStatusFalse()
      {
        SelectSchoolMajorActivity.this.hideLoading();
        SelectSchoolMajorActivity.this.stateManager.showEmpty();
      }
      
      public void handleResponse(BaseResponse<MajorListBase> response)
      {
        SelectSchoolMajorActivity.this.hideLoading();
        // Content is shown first and switched to the empty view when the list is null or empty; in
        // that case the cache and adapter keep the previous results.
        SelectSchoolMajorActivity.this.stateManager.showContent();
        List<MajorBase> majors = response.getResponseData().getData_list();
        if ((majors == null) || (majors.size() == 0))
        {
          SelectSchoolMajorActivity.this.stateManager.showEmpty();
          return;
        }
        CommonDataCache.schoolMajorList = majors;
        List<Object> items = new ArrayList();
        items.addAll(majors);
        SelectSchoolMajorActivity.this.majorAdapter.setData(items, 5);
      }
    });
  }
  
  /**
   * Clearing the text fires the watcher, which hides this icon and reloads the full list.
   */
  @OnClick(R.id.iv_clear_text)
  public void clickClearText()
  {
    this.et_search.getText().clear();
  }
}
