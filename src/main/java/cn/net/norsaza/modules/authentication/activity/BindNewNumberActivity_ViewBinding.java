/*
 * Connects a BindNewNumberActivity to the views of its layout. The constructor looks up each view
 * by resource id under source, stores it in the activity's fields, and hooks six of them to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing those fields
 * and detaching the listeners, and it works once per binding, since a second call throws.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class BindNewNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private BindNewNumberActivity target;

  /**
   * The six clickable views are kept as plain View references so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View btnNewIntoView;
  private View llBindPhoneBackView;
  private View ivNameClearView;
  private View ivPasswardClearView;
  private View buildCaosNumView;
  private View ivPasswardShowView;

  public BindNewNumberActivity_ViewBinding(final BindNewNumberActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found first as a plain View so the same reference
    // can be cast into the activity field and also given the listener.
    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has another
    // type; the quoted text names the field in that error.
    target.edt_new_login_name = Utils.findRequiredViewAsType(source, R.id.edt_new_login_name, "field 'edt_new_login_name'", AutoCompleteTextView.class);
    target.edt_new_login_passward = Utils.findRequiredViewAsType(source, R.id.edt_new_login_passward, "field 'edt_new_login_passward'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_new_into, "field 'btn_new_into' and method 'onClick'");
    target.btn_new_into = Utils.castView(view, R.id.btn_new_into, "field 'btn_new_into'", Button.class);
    btnNewIntoView = view;
    // The debouncing listener ignores a click that comes before the previous click's re-enable has
    // run on the main thread, so a double tap reaches onClick once; each listener passes the
    // clicked view so onClick can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.caos_title = Utils.findRequiredViewAsType(source, R.id.caos_title, "field 'caos_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone_back, "field 'll_bind_phone_back' and method 'onClick'");
    target.ll_bind_phone_back = Utils.castView(view, R.id.ll_bind_phone_back, "field 'll_bind_phone_back'", LinearLayout.class);
    llBindPhoneBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'iv_name_clear' and method 'onClick'");
    target.iv_name_clear = Utils.castView(view, R.id.iv_name_clear, "field 'iv_name_clear'", ImageView.class);
    ivNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout id iv_pwd_clear differs from the field name iv_passward_clear, and the quoted
    // text uses the field name.
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'iv_passward_clear' and method 'onClick'");
    target.iv_passward_clear = Utils.castView(view, R.id.iv_pwd_clear, "field 'iv_passward_clear'", ImageView.class);
    ivPasswardClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.build_caos_num, "field 'build_caos_num' and method 'onClick'");
    target.build_caos_num = Utils.castView(view, R.id.build_caos_num, "field 'build_caos_num'", TextView.class);
    buildCaosNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views get no listener, so only their fields are set and unbind has nothing to
    // detach for them.
    target.iv_user_logo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_user_logo'", ImageView.class);
    target.iv_passward_logo = Utils.findRequiredViewAsType(source, R.id.iv_passward_logo, "field 'iv_passward_logo'", ImageView.class);
    target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
    target.ll_login_fail_prompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'll_login_fail_prompted'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_passward_show, "field 'iv_passward_show' and method 'onClick'");
    target.iv_passward_show = Utils.castView(view, R.id.iv_passward_show, "field 'iv_passward_show'", ImageView.class);
    ivPasswardShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be nulled before the views are cleared, so a
    // repeated call fails the check below.
    BindNewNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of this layout.
    target.edt_new_login_name = null;
    target.edt_new_login_passward = null;
    target.btn_new_into = null;
    target.caos_title = null;
    target.ll_bind_phone_back = null;
    target.tv_phone_hint = null;
    target.iv_name_clear = null;
    target.iv_passward_clear = null;
    target.build_caos_num = null;
    target.iv_user_logo = null;
    target.iv_passward_logo = null;
    target.tv_error_message = null;
    target.ll_login_fail_prompted = null;
    target.iv_passward_show = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, then the saved reference is dropped.
    btnNewIntoView.setOnClickListener(null);
    btnNewIntoView = null;
    llBindPhoneBackView.setOnClickListener(null);
    llBindPhoneBackView = null;
    ivNameClearView.setOnClickListener(null);
    ivNameClearView = null;
    ivPasswardClearView.setOnClickListener(null);
    ivPasswardClearView = null;
    buildCaosNumView.setOnClickListener(null);
    buildCaosNumView = null;
    ivPasswardShowView.setOnClickListener(null);
    ivPasswardShowView = null;
  }
}
