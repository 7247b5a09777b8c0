/*
 * Binds the prompt text, error text and error banner of PromptCreateNorsaZaUser by id, and routes
 * taps on the two create buttons to createThis and createOther through debouncing listeners.
 * unbind clears these fields and both listeners, and throws if called a second time.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class PromptCreateNorsaZaUser_ViewBinding implements Unbinder {

  private PromptCreateNorsaZaUser target;
  private View createThisView;
  private View createOtherView;

  public PromptCreateNorsaZaUser_ViewBinding(PromptCreateNorsaZaUser target, View source) {
    this.target = target;

    View view;
    target.bindPhone = Utils.findRequiredViewAsType(source, R.id.login_bind_phone, "field 'bindPhone'", TextView.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    // The two buttons have no field on the activity; they are kept here only so that unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.allin_create_this, "method 'createThis'");
    createThisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createThis();
      }
    });
    view = Utils.findRequiredView(source, R.id.allin_create_other, "method 'createOther'");
    createOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createOther();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a repeated unbind fails fast instead of touching views that
    // were already released.
    PromptCreateNorsaZaUser target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindPhone = null;
    target.tvErrorMessage = null;
    target.llLoginFailPrompted = null;

    createThisView.setOnClickListener(null);
    createThisView = null;
    createOtherView.setOnClickListener(null);
    createOtherView = null;
  }
}
