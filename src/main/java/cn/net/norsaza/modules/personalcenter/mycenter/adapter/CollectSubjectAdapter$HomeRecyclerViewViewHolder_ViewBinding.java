/*
 * Looks up the two text views of a subject row by id when the holder is built and stores them in
 * the holder's fields. Utils raises an error if either view is missing or has the wrong type.
 * unbind clears those fields and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CollectSubjectAdapter$HomeRecyclerViewViewHolder_ViewBinding implements Unbinder {
  private CollectSubjectAdapter.HomeRecyclerViewViewHolder target;

  public CollectSubjectAdapter$HomeRecyclerViewViewHolder_ViewBinding(CollectSubjectAdapter.HomeRecyclerViewViewHolder target,
      View source) {
    this.target = target;

    target.tv_subject_title = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tv_subject_title'", TextView.class);
    target.tv_subject_time = Utils.findRequiredViewAsType(source, R.id.tv_subject_time, "field 'tv_subject_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectSubjectAdapter.HomeRecyclerViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject_title = null;
    target.tv_subject_time = null;
  }
}
