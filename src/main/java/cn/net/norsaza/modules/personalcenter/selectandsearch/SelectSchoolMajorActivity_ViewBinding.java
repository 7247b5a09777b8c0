/*
 * Butter Knife binding for SelectSchoolMajorActivity: the constructor looks up eight required
 * views, assigns them to the activity's fields, and routes clicks on the clear icon to
 * clickClearText. The clear icon's view is kept in clearTextView because unbind must detach its
 * listener as well as null the fields; a second unbind throws.
 */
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
  private View clearTextView;
  
  public SelectSchoolMajorActivity_ViewBinding(final SelectSchoolMajorActivity target, View source)
  {
    this.target = target;
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The description names both the field and the click method, because this one view serves both
    // bindings and a failed lookup reports it.
    View view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'clickClearText'");
    target.iv_clear_text = Utils.castView(view, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
    this.clearTextView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clickClearText();
      }
    });
    target.mRvfSelectHospitalList = Utils.findRequiredViewAsType(source, R.id.rvf_select_hospital_list, "field 'mRvfSelectHospitalList'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_select_hospital, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mLlSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
    target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    SelectSchoolMajorActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rl_search = null;
    target.et_search = null;
    target.iv_clear_text = null;
    target.mRvfSelectHospitalList = null;
    target.mPullRefLay = null;
    target.mIvBack = null;
    target.mLlSelectTitle = null;
    target.tv_select_title = null;
    // Removing the listener drops its reference to target, which the anonymous class captured in
    // the constructor.
    this.clearTextView.setOnClickListener(null);
    this.clearTextView = null;
  }
}
