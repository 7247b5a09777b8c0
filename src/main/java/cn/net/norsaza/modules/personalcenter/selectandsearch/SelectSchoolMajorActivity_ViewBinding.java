package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class SelectSchoolMajorActivity_ViewBinding
  implements Unbinder
{
  private SelectSchoolMajorActivity target;
  /**
   * Kept so unbind can detach the click listener.
   */
  private View clearTextView;
  
  public SelectSchoolMajorActivity_ViewBinding(final SelectSchoolMajorActivity paramSelectSchoolMajorActivity, View paramView)
  {
    this.target = paramSelectSchoolMajorActivity;
    paramSelectSchoolMajorActivity.rl_search = Utils.findRequiredViewAsType(paramView, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    paramSelectSchoolMajorActivity.et_search = Utils.findRequiredViewAsType(paramView, R.id.et_search, "field 'et_search'", EditText.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    View localView = Utils.findRequiredView(paramView, R.id.iv_clear_text, "field 'iv_clear_text' and method 'clickClearText'");
    paramSelectSchoolMajorActivity.iv_clear_text = Utils.castView(localView, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
    this.clearTextView = localView;
    // The debouncing listener drops rapid repeat clicks before calling clickClearText.
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramAnonymousView)
      {
        paramSelectSchoolMajorActivity.clickClearText();
      }
    });
    paramSelectSchoolMajorActivity.mRvfSelectHospitalList = Utils.findRequiredViewAsType(paramView, R.id.rvf_select_hospital_list, "field 'mRvfSelectHospitalList'", RecyclerViewFinal.class);
    paramSelectSchoolMajorActivity.mPullRefLay = Utils.findRequiredViewAsType(paramView, R.id.pull_ref_select_hospital, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    paramSelectSchoolMajorActivity.mIvBack = Utils.findRequiredViewAsType(paramView, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    paramSelectSchoolMajorActivity.mLlSelectTitle = Utils.findRequiredViewAsType(paramView, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
    paramSelectSchoolMajorActivity.tv_select_title = Utils.findRequiredViewAsType(paramView, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    SelectSchoolMajorActivity localSelectSchoolMajorActivity = this.target;
    if (localSelectSchoolMajorActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localSelectSchoolMajorActivity.rl_search = null;
    localSelectSchoolMajorActivity.et_search = null;
    localSelectSchoolMajorActivity.iv_clear_text = null;
    localSelectSchoolMajorActivity.mRvfSelectHospitalList = null;
    localSelectSchoolMajorActivity.mPullRefLay = null;
    localSelectSchoolMajorActivity.mIvBack = null;
    localSelectSchoolMajorActivity.mLlSelectTitle = null;
    localSelectSchoolMajorActivity.tv_select_title = null;
    // Removes the listener that holds the activity, so the view no longer references it after
    // unbinding.
    this.clearTextView.setOnClickListener(null);
    this.clearTextView = null;
  }
}
