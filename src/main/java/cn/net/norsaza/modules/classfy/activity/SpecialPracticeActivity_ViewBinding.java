/*
 * Looks up SpecialPracticeActivity's root layout and expandable list in the source view and
 * assigns them to its fields. unbind clears both fields and may run only once.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SpecialPracticeActivity_ViewBinding implements Unbinder {
  private SpecialPracticeActivity target;

  public SpecialPracticeActivity_ViewBinding(SpecialPracticeActivity target, View source) {
    this.target = target;

    target.llSpecialRoot = Utils.findRequiredViewAsType(source, R.id.ll_special_practice_root, "field 'llSpecialRoot'", LinearLayout.class);
    target.eplvSpecialPractice = Utils.findRequiredViewAsType(source, R.id.eplv_special_practice, "field 'eplvSpecialPractice'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    SpecialPracticeActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpecialRoot = null;
    target.eplvSpecialPractice = null;
  }
}
