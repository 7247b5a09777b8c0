/*
 * Lets the user tick several majors and returns them to the caller. initData marks majors named in
 * the caller's areasExpertise string, using CommonDataCache's list or, when that is empty,
 * fetching one through loadMajors. majorList and selectedMajors are the shared state: onItemClick
 * keeps checked flags and the selection in step and treats entry 0 as the all-majors row.
 * updateSaveButton allows saving only while something is selected, and onForward joins the
 * selection into two strings.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.comm.cache.CommonDataCache;
import cn.net.norsaza.modules.authentication.api.AuthenticationApi;
import cn.net.norsaza.modules.entity.AuthMajor;
import cn.net.norsaza.modules.entity.rep.AuthMajorListBase;
import cn.net.norsaza.modules.personalcenter.selectandsearch.adapter.SelectMajorAdapter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Map;

public class SelectMajorActivity
  extends BaseAutoActivity
  implements HeaderFooterAdapter.OnItemClickListener
{
  @BindView(R.id.et_search)
  EditText etSearch;
  private SelectMajorAdapter adapter;
  /**
   * Caller-supplied text; a major counts as already chosen when its tag name is a substring of it.
   */
  private String areasExpertise;
  @BindView(R.id.ll_select_title)
  LinearLayout mLlSelectTitle;
  @BindView(R.id.mRecyclerViewFinal)
  RecyclerViewFinal mRecyclerViewFinal;
  @BindView(R.id.rl_search)
  RelativeLayout rlSearch;
  private ArrayList<AuthMajor> majorList = new ArrayList();
  /**
   * Majors ticked by the user; its size compared with majorList.size() - 1 decides whether entry 0
   * shows as checked.
   */
  private ArrayList<AuthMajor> selectedMajors = new ArrayList();
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_select_common;
  }
  
  @Override
  protected void initView()
  {
    setTitleText(R.string.search_major);
    this.etSearch.setText(R.string.input_major_name);
    // Save starts grey; updateSaveButton recolours and enables it once a major is selected.
    setRightText(R.string.save, R.color.scan_gray, true);
    // This screen hides the title strip and search box it shares with other pickers.
    this.mLlSelectTitle.setVisibility(View.GONE);
    this.rlSearch.setVisibility(View.GONE);
    this.mRecyclerViewFinal.setHasFixedSize(true);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.mRecyclerViewFinal.setLayoutManager(layoutManager);
    this.adapter = new SelectMajorAdapter(this, R.layout.item_select_major, this.majorList);
    this.adapter.setData(this.majorList);
    this.mRecyclerViewFinal.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).marginProvider(this.adapter).build());
    this.mRecyclerViewFinal.setAdapter(this.adapter);
    this.mRecyclerViewFinal.setOnItemClickListener(this);
  }
  
  @Override
  protected void initData()
  {
    this.areasExpertise = getIntent().getStringExtra("areasExpertise");
    if ((CommonDataCache.authMajorList != null) && (CommonDataCache.authMajorList.size() > 0))
    {
      // The cached list is used by reference, so the checked flags below are written onto the
      // shared cached objects and reset from areasExpertise on every open.
      this.majorList = CommonDataCache.authMajorList;
      // the first entry stands for all majors, so marking starts at index 1
      int i = 1;
      while (i < this.majorList.size())
      {
        AuthMajor major = this.majorList.get(i);
        // A plain substring test: with areasExpertise "A、B", tags A and B are checked, as would be
        // any tag that is a substring of that text.
        if ((StringUtils.isNotEmpty(this.areasExpertise)) && (this.areasExpertise.contains(major.getTagName())))
        {
          major.setChecked(true);
          this.selectedMajors.add(major);
        }
        else
        {
          major.setChecked(false);
        }
        i += 1;
      }
      // Entry 0 is checked only when every other entry is selected; with 4 entries, 3 selections
      // check it and 2 do not.
      if (this.selectedMajors.size() == this.majorList.size() - 1) {
        this.majorList.get(0).setChecked(true);
      } else {
        this.majorList.get(0).setChecked(false);
      }
      // majorList now refers to a different list than the one the adapter was built with, so the
      // adapter must be given it again.
      this.adapter.setData(this.majorList);
    }
    else
    {
      loadMajors();
    }
    updateSaveButton();
  }
  
  /**
   * Requests tree levels 1 and 2, up to 1000 valid rows from offset 0. It stores the result in
   * CommonDataCache.authMajorList so later opens skip the request, then marks preselected majors
   * as initData does.
   */
  public void loadMajors()
  {
    Map params = RequestParams.newParamMap();
    params.put("treeLevels", "1,2");
    params.put("firstResult", "0");
    params.put("maxResult", "1000");
    params.put("isValid", "1");
    params.put("platformId", "1");
    new AuthenticationApi().getMajorList(params, new HttpCallback()
    {
      @Override
      public void onSuccess(Object response)
      {
        handleResult((AuthMajorListBase)response);
      }
      
      public void handleResult(AuthMajorListBase baseResponse)
      {
        SelectMajorActivity.this.majorList = baseResponse.getData_list();
        CommonDataCache.authMajorList = SelectMajorActivity.this.majorList;
        int i = 1;
        while (i < SelectMajorActivity.this.majorList.size())
        {
          AuthMajor major = SelectMajorActivity.this.majorList.get(i);
          if ((StringUtils.isNotEmpty(SelectMajorActivity.this.areasExpertise)) && (SelectMajorActivity.this.areasExpertise.contains(major.getTagName())))
          {
            major.setChecked(true);
            SelectMajorActivity.this.selectedMajors.add(major);
          }
          else
          {
            major.setChecked(false);
          }
          i += 1;
        }
        if (SelectMajorActivity.this.selectedMajors.size() == SelectMajorActivity.this.majorList.size() - 1) {
          SelectMajorActivity.this.majorList.get(0).setChecked(true);
        } else {
          SelectMajorActivity.this.majorList.get(0).setChecked(false);
        }
        SelectMajorActivity.this.adapter.setData(SelectMajorActivity.this.majorList);
      }
      
      @Override
      public void onStatusFalse()
      {
        super.onStatusFalse();
      }
    });
  }
  
  @Override
  @ClickTrack(actionId="23", desc="认证专业保存")
  public void onForward(View v)
  {
    // showSelectMajor holds display text joined by "、"; commitSelectMajor holds "id_tagName"
    // pairs joined by ",". For example, ids 3 and 5 named A and B give "A、B" and "3_A,5_B".
    StringBuilder showSelectMajor = new StringBuilder();
    StringBuilder commitSelectMajor = new StringBuilder();
    // The separator goes after every entry but the last, so none trails; with no selection both
    // extras are empty strings.
    int j = this.selectedMajors.size();
    int i = 0;
    while (i < j)
    {
      String id = this.selectedMajors.get(i).getId();
      String tagName = this.selectedMajors.get(i).getTagName();
      if (i == j - 1)
      {
        showSelectMajor.append(tagName);
        commitSelectMajor.append(id).append("_").append(tagName);
      }
      else
      {
        showSelectMajor.append(tagName).append("、");
        commitSelectMajor.append(id).append("_").append(tagName).append(",");
      }
      i += 1;
    }
    Intent intent = new Intent();
    intent.putExtra("showSelectMajor", showSelectMajor.toString());
    intent.putExtra("commitSelectMajor", commitSelectMajor.toString());
    setResult(RESULT_OK, intent);
    finish();
  }
  
  /**
   * Toggles the tapped row and reuses position as a loop index. A row whose id is "1" acts as
   * select-all, ticking every other row that is still unchecked. Unticking any row always unchecks
   * entry 0, and the adapter is refreshed at the end.
   */
  @Override
  public void onItemClick(RecyclerView.ViewHolder holder, int position)
  {
    AuthMajor major = this.majorList.get(position);
    if (!major.isChecked())
    {
      major.setChecked(true);
      // Example: with rows 1 to 3 and row 2 already selected, ticking the select-all row checks
      // and adds rows 1 and 3, giving 3 selections.
      if ("1".equals(major.getId()))
      {
        position = 1;
        for (;;)
        {
          if (position < this.majorList.size())
          {
            if (!this.majorList.get(position).isChecked())
            {
              this.majorList.get(position).setChecked(true);
              this.selectedMajors.add(this.majorList.get(position));
            }
          }
          else {
            break;
          }
          position += 1;
        }
      }
      else
      {
        this.selectedMajors.add(major);
        // Ticking the last missing ordinary row completes the set, so entry 0 is checked as well.
        if (this.selectedMajors.size() == this.majorList.size() - 1)
        {
          this.majorList.get(0).setChecked(true);
          position = 1;
          while (position < this.majorList.size())
          {
            if (!this.majorList.get(position).isChecked()) {
              this.selectedMajors.add(this.majorList.get(position));
            }
            position += 1;
          }
        }
      }
    }
    else
    {
      if ("1".equals(major.getId())) {
        // Unticking the select-all row clears the other rows only when all of them were selected;
        // otherwise only it and entry 0 are unchecked below.
        if (this.selectedMajors.size() == this.majorList.size() - 1)
        {
          position = 1;
          while (position < this.majorList.size())
          {
            this.majorList.get(position).setChecked(false);
            this.selectedMajors.remove(this.majorList.get(position));
            position += 1;
          }
        }
      }
      major.setChecked(false);
      this.selectedMajors.remove(major);
      this.majorList.get(0).setChecked(false);
    }
    updateSaveButton();
    this.adapter.setData(this.majorList);
  }
  
  /**
   * Enables Save in the highlight colour when at least one major is selected, otherwise disables
   * it and greys it out.
   */
  private void updateSaveButton()
  {
    if (this.selectedMajors.size() > 0)
    {
      this.rightView.setEnabled(true);
      setRightText(R.string.save, R.color.publish_tab_checked, true);
    }
    else
    {
      this.rightView.setEnabled(false);
      setRightText(R.string.save, R.color.scan_gray, true);
    }
  }
  
  /**
   * Adds the click-tracking annotation around the base back handling.
   */
  @Override
  @ClickTrack(actionId="22", desc="认证专业返回")
  public void onBackward(View v)
  {
    super.onBackward(v);
  }
}
