/*
 * ButterKnife view binding for BindCaosActivity. The constructor looks up each required view in
 * source, stores it in the activity's fields, and wires the three icon views to onClick and the
 * bind button to onclickBind through DebouncingOnClickListener. The clickable views are also kept
 * here so unbind can detach their listeners. unbind nulls the activity's view fields and
 * listeners; a second call throws IllegalStateException because target is already null.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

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

public class BindCaosActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private BindCaosActivity target;

  /**
   * This and the next three fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewNameClear;

  private View viewPasswordShow;

  private View viewPasswordClear;

  private View viewBind;

  public BindCaosActivity_ViewBinding(final BindCaosActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing view or one of the wrong type raises an error that names the
    // field given in the quoted text.
    target.iv_caoslogin_user = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'iv_caoslogin_user'", ImageView.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", AutoCompleteTextView.class);
    // Clickable views are fetched as a plain View and then cast, so the same reference can carry
    // the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'iv_name_clear' and method 'onClick'");
    target.iv_name_clear = Utils.castView(view, R.id.iv_name_clear, "field 'iv_name_clear'", ImageView.class);
    viewNameClear = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // reset, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_caoslogin_pw = Utils.findRequiredViewAsType(source, R.id.iv_passward_logo, "field 'iv_caoslogin_pw'", ImageView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_passward_show, "field 'iv_isshow_pw' and method 'onClick'");
    target.iv_isshow_pw = Utils.castView(view, R.id.iv_passward_show, "field 'iv_isshow_pw'", ImageView.class);
    viewPasswordShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_passward_clear, "field 'iv_pwd_clear' and method 'onClick'");
    target.iv_pwd_clear = Utils.castView(view, R.id.iv_passward_clear, "field 'iv_pwd_clear'", ImageView.class);
    viewPasswordClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onclickBind'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    viewBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBind();
      }
    });
  }

  @Override
  public void unbind() {
    BindCaosActivity target = this.target;
    // Guards against a second unbind; target is cleared right after so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_caoslogin_user = null;
    target.et_username = null;
    target.iv_name_clear = null;
    target.iv_caoslogin_pw = null;
    target.et_pwd = null;
    target.iv_isshow_pw = null;
    target.iv_pwd_clear = null;
    target.llLoginFailPrompted = null;
    target.tvErrorMessage = null;
    target.btnBind = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    viewNameClear.setOnClickListener(null);
    viewNameClear = null;
    viewPasswordShow.setOnClickListener(null);
    viewPasswordShow = null;
    viewPasswordClear.setOnClickListener(null);
    viewPasswordClear = null;
    viewBind.setOnClickListener(null);
    viewBind = null;
  }
}
