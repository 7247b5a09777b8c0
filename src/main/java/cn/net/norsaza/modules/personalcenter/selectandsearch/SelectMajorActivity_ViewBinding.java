package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class SelectMajorActivity_ViewBinding
  implements Unbinder
{
  /**
   * Null after unbind; a second unbind throws.
   */
  private SelectMajorActivity target;
  
  public SelectMajorActivity_ViewBinding(SelectMajorActivity paramSelectMajorActivity, View paramView)
  {
    this.target = paramSelectMajorActivity;
    // Each required view must exist in the layout with the given type, or binding fails on
    // creation.
    paramSelectMajorActivity.mRecyclerViewFinal = Utils.findRequiredViewAsType(paramView, R.id.mRecyclerViewFinal, "field 'mRecyclerViewFinal'", RecyclerViewFinal.class);
    paramSelectMajorActivity.mLlSelectTitle = Utils.findRequiredViewAsType(paramView, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
    paramSelectMajorActivity.etSearch = Utils.findRequiredViewAsType(paramView, R.id.et_search, "field 'etSearch'", EditText.class);
    paramSelectMajorActivity.rlSearch = Utils.findRequiredViewAsType(paramView, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    SelectMajorActivity localSelectMajorActivity = this.target;
    if (localSelectMajorActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeated unbind fail fast, and dropping the view fields
    // stops the activity from holding views after unbinding.
    this.target = null;
    localSelectMajorActivity.mRecyclerViewFinal = null;
    localSelectMajorActivity.mLlSelectTitle = null;
    localSelectMajorActivity.etSearch = null;
    localSelectMajorActivity.rlSearch = null;
  }
}
