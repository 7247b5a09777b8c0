/*
 * Butter Knife binding for SelectMajorActivity: the constructor looks up the four required views
 * in source and stores them in the activity's fields, and unbind clears them again.
 */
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
  private SelectMajorActivity target;
  
  public SelectMajorActivity_ViewBinding(SelectMajorActivity target, View source)
  {
    this.target = target;
    // findRequiredViewAsType throws when the view is missing or of another type; the quoted string
    // names the field in that message.
    target.mRecyclerViewFinal = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFinal, "field 'mRecyclerViewFinal'", RecyclerViewFinal.class);
    target.mLlSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }
  
  @Override
  public void unbind()
  {
    SelectMajorActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mRecyclerViewFinal = null;
    target.mLlSelectTitle = null;
    target.etSearch = null;
    target.rlSearch = null;
  }
}
