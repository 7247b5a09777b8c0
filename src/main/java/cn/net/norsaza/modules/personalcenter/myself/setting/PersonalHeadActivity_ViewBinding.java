/*
 * Assigns iv_show_head_photo and routes taps on the change-head button to clickChangeHead,
 * clearing both on unbind.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class PersonalHeadActivity_ViewBinding implements Unbinder {
  private PersonalHeadActivity target;

  private View changeHeadView;

  public PersonalHeadActivity_ViewBinding(final PersonalHeadActivity target, View source) {
    this.target = target;

    View view;
    target.iv_show_head_photo = Utils.findRequiredViewAsType(source, R.id.iv_show_head_photo, "field 'iv_show_head_photo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_head, "method 'clickChangeHead'");
    changeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickChangeHead();
      }
    });
  }

  /**
   * Throws if already unbound; removing the click listener releases the activity held by the
   * anonymous class.
   */
  @Override
  public void unbind() {
    PersonalHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_show_head_photo = null;

    changeHeadView.setOnClickListener(null);
    changeHeadView = null;
  }
}
