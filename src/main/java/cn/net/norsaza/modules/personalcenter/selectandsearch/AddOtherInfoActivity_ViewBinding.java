/*
 * Binds the activity's field and button views and routes commit-button clicks to btnCommit. unbind
 * reverses this.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class AddOtherInfoActivity_ViewBinding implements Unbinder {
  private AddOtherInfoActivity target;

  private View viewBtnCommit;

  public AddOtherInfoActivity_ViewBinding(final AddOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'btnCommit'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener ignores rapid repeat clicks, so btnCommit does not return the result
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCommit();
      }
    });
  }

  @Override
  public void unbind() {
    AddOtherInfoActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.btn_commit = null;

    // Removing the listener drops the button's reference to the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
