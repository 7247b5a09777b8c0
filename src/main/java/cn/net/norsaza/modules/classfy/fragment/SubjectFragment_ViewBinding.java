/*
 * Binds SubjectFragment's RecyclerView and root LinearLayout from the inflated view by id, and
 * clears both fields on unbind.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type.
    target.recyclerviewSubject = Utils.findRequiredViewAsType(source, R.id.recyclerview_subject_fragment, "field 'recyclerviewSubject'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubjectFragment target = this.target;
    // Unbinding twice throws, since the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewSubject = null;
    target.llRoot = null;
  }
}
