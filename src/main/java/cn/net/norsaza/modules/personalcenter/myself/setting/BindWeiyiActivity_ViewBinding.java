/*
 * Connects BindWeiyiActivity's annotated fields to views found by id in a source view and routes
 * bind-button taps to onclickBind. The constructor fills every field and installs the click
 * listener. unbind later clears them all and detaches the listener, and it may be called only
 * once.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class BindWeiyiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private BindWeiyiActivity target;

  /**
   * Kept so unbind can remove the click listener even after target.btnBind has been cleared.
   */
  private View btnBindView;

  public BindWeiyiActivity_ViewBinding(final BindWeiyiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so the layout must contain every id used below.
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.ed_current_pwd = Utils.findRequiredViewAsType(source, R.id.ed_current_pwd, "field 'ed_current_pwd'", EditText.class);
    target.ed_weiyi_account = Utils.findRequiredViewAsType(source, R.id.ed_weiyi_account, "field 'ed_weiyi_account'", EditText.class);
    target.ed_weiyi_pwd = Utils.findRequiredViewAsType(source, R.id.ed_weiyi_pwd, "field 'ed_weiyi_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onclickBind'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    btnBindView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // been processed, so rapid taps don't start two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclickBind();
      }
    });
    target.ll_content_bind = Utils.findRequiredViewAsType(source, R.id.ll_content_bind, "field 'll_content_bind'", LinearLayout.class);
    target.ll_content_change = Utils.findRequiredViewAsType(source, R.id.ll_content_change, "field 'll_content_change'", LinearLayout.class);
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWeiyiActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUsername = null;
    target.edPassword = null;
    target.ed_current_pwd = null;
    target.ed_weiyi_account = null;
    target.ed_weiyi_pwd = null;
    target.btnBind = null;
    target.ll_content_bind = null;
    target.ll_content_change = null;
    target.llLoginFailPrompted = null;
    target.tvErrorMessage = null;

    // Detaching the listener stops the button from holding on to the click closure, which
    // references the activity.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
