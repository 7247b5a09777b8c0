package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Finds each annotated view of the holder by id. unbind clears those fields again.
 */
public class SubjectFragmentAdapter$HomeRecyclerViewViewHolder_ViewBinding implements Unbinder {
  private SubjectFragmentAdapter.HomeRecyclerViewViewHolder target;
  
  public SubjectFragmentAdapter$HomeRecyclerViewViewHolder_ViewBinding(SubjectFragmentAdapter.HomeRecyclerViewViewHolder paramHomeRecyclerViewViewHolder, View paramView)
  {
    this.target = paramHomeRecyclerViewViewHolder;
    // Throws when the id is missing or of another type, which keeps the fields from staying null
    // without notice.
    paramHomeRecyclerViewViewHolder.tv_subject_title = Utils.findRequiredViewAsType(paramView, R.id.tv_subject_title, "field 'tv_subject_title'", TextView.class);
    paramHomeRecyclerViewViewHolder.tv_subject_time = Utils.findRequiredViewAsType(paramView, R.id.tv_subject_time, "field 'tv_subject_time'", TextView.class);
    paramHomeRecyclerViewViewHolder.iv_subject_item_bg = Utils.findRequiredViewAsType(paramView, R.id.iv_subject_item_bg, "field 'iv_subject_item_bg'", ImageView.class);
  }
  
  /**
   * Can be called only once. A second call throws IllegalStateException.
   */
  @Override
  public void unbind()
  {
    SubjectFragmentAdapter.HomeRecyclerViewViewHolder localHomeRecyclerViewViewHolder = this.target;
    if (localHomeRecyclerViewViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localHomeRecyclerViewViewHolder.tv_subject_title = null;
    localHomeRecyclerViewViewHolder.tv_subject_time = null;
    localHomeRecyclerViewViewHolder.iv_subject_item_bg = null;
  }
}
