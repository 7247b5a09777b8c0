/*
 * Binds AuthFailActivity's again_auth and not_auth views to its againAuth and notAuth handlers
 * through debouncing click listeners, and unbind detaches them. The constructor throws if either
 * view is missing from the source view.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class AuthFailActivity_ViewBinding implements Unbinder {
  private AuthFailActivity target;

  private View againAuthView;
  private View notAuthView;

  public AuthFailActivity_ViewBinding(AuthFailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.again_auth, "method 'againAuth'");
    againAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.againAuth();
      }
    });
    view = Utils.findRequiredView(source, R.id.not_auth, "method 'notAuth'");
    notAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notAuth();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind call fail here, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    againAuthView.setOnClickListener(null);
    againAuthView = null;
    notAuthView.setOnClickListener(null);
    notAuthView = null;
  }
}
