/*
 * Binds ResetPasswordActivity to its layout. The constructor looks up each required view in source
 * by id, casts it into the matching activity field, and attaches debounced click listeners that
 * call savePassword and back. It keeps the two clickable views so unbind can detach their
 * listeners. unbind nulls every field and throws if called a second time.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private ResetPasswordActivity target;

  private View rlLeftView;

  private View btnNewIntoView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.edtPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_pwd_one, "field 'edtPwdOne'", EditText.class);
    target.edtPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_pwd_two, "field 'edtPwdTwo'", EditText.class);
    // The button is found once and used both for the btnNewInto field and for the click listener,
    // and it is kept in btnNewIntoView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_new_into, "field 'btnNewInto' and method 'savePassword'");
    target.btnNewInto = Utils.castView(view, R.id.btn_new_into, "field 'btnNewInto'", Button.class);
    btnNewIntoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.savePassword();
      }
    });
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    // rl_left has no field in the activity; only its click is bound, and it calls back.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right = null;
    target.tvPwd = null;
    target.tvSecond = null;
    target.edtPwdOne = null;
    target.edtPwdTwo = null;
    target.btnNewInto = null;
    target.tvErrorMessage = null;
    target.llLoginFailPrompted = null;

    btnNewIntoView.setOnClickListener(null);
    btnNewIntoView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
