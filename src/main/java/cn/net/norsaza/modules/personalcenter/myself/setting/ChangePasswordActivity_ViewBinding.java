/*
 * Connects the views of a ChangePasswordActivity to its fields, and routes Save clicks to
 * onClickSave through a debounced listener. unbind nulls every field, removes the Save listener
 * and drops the target, so the bindings can be cleared only once.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can remove the Save listener after the target's btnSave field is nulled.
   */
  private View viewBtnSave;

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.rl_current_pwd = Utils.findRequiredViewAsType(source, R.id.rl_current_pwd, "field 'rl_current_pwd'", RelativeLayout.class);
    target.et_current_pwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'et_current_pwd'", EditText.class);
    target.rl_new_pwd = Utils.findRequiredViewAsType(source, R.id.rl_new_pwd, "field 'rl_new_pwd'", RelativeLayout.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.rl_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.rl_confirm_pwd, "field 'rl_confirm_pwd'", RelativeLayout.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
    // Rapid repeat taps are suppressed, which limits duplicate onClickSave calls and so duplicate
    // login and update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second call rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_current_pwd = null;
    target.et_current_pwd = null;
    target.rl_new_pwd = null;
    target.et_new_pwd = null;
    target.rl_confirm_pwd = null;
    target.et_confirm_pwd = null;
    target.btnSave = null;
    target.llLoginFailPrompted = null;
    target.tvErrorMessage = null;

    // The listener is cleared through the kept reference, since target.btnSave is already null at
    // this point.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
