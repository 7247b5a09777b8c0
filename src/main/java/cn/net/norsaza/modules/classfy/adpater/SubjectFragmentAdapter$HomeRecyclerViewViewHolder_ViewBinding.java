/*
 * Looks up the title, time and background views of a subject row by id and stores them in the
 * holder's fields, then clears them on unbind. unbind throws if it is called a second time.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SubjectFragmentAdapter$HomeRecyclerViewViewHolder_ViewBinding implements Unbinder {
  private SubjectFragmentAdapter.HomeRecyclerViewViewHolder target;
  
  /**
   * Each lookup throws, naming the quoted field, if the id is missing from the row or has another
   * view type.
   */
  public SubjectFragmentAdapter$HomeRecyclerViewViewHolder_ViewBinding(SubjectFragmentAdapter.HomeRecyclerViewViewHolder target, View source)
  {
    this.target = target;
    target.tv_subject_title = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tv_subject_title'", TextView.class);
    target.tv_subject_time = Utils.findRequiredViewAsType(source, R.id.tv_subject_time, "field 'tv_subject_time'", TextView.class);
    target.iv_subject_item_bg = Utils.findRequiredViewAsType(source, R.id.iv_subject_item_bg, "field 'iv_subject_item_bg'", ImageView.class);
  }
  
  /**
   * Drops its own reference first, so a repeated call hits the null check and throws.
   */
  @Override
  public void unbind()
  {
    SubjectFragmentAdapter.HomeRecyclerViewViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tv_subject_title = null;
    target.tv_subject_time = null;
    target.iv_subject_item_bg = null;
  }
}
