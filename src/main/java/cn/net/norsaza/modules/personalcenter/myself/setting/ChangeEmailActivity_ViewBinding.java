/*
 * Connects the views of a ChangeEmailActivity to its fields and click handlers, and later detaches
 * them. The constructor looks up each required view by id in the source view, casts it and stores
 * it on the target. The clear icon and the bind button also get click listeners that forward to
 * clickClear and onclickBind. unbind reverses all of this: it nulls every field, removes both
 * listeners and drops the target, so it can succeed only once.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ChangeEmailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private ChangeEmailActivity target;

  /**
   * Kept apart from the target's field so that unbind can still remove the listener after that
   * field has been nulled.
   */
  private View viewIvNameClear;

  private View viewBtnBind;

  public ChangeEmailActivity_ViewBinding(final ChangeEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvPhonenumberShow = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_show, "field 'tvPhonenumberShow'", TextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.etCurrentPwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'etCurrentPwd'", EditText.class);
    target.rlCurrentPwd = Utils.findRequiredViewAsType(source, R.id.rl_current_pwd, "field 'rlCurrentPwd'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.etBindPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_bind_phonenumber, "field 'etBindPhonenumber'", AutoCompleteTextView.class);
    target.rlBindPhonenumber = Utils.findRequiredViewAsType(source, R.id.rl_bind_phonenumber, "field 'rlBindPhonenumber'", RelativeLayout.class);
    // findRequiredView fails if the id is absent, and the description string names both the field
    // and the handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'mIvNameClear' and method 'clickClear'");
    target.mIvNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'mIvNameClear'", ImageView.class);
    viewIvNameClear = view;
    // A DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // clickClear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onclickBind'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    viewBtnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickBind();
      }
    });
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeEmailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvPhonenumberShow = null;
    target.tvPwd = null;
    target.etCurrentPwd = null;
    target.rlCurrentPwd = null;
    target.tvNumber = null;
    target.etBindPhonenumber = null;
    target.rlBindPhonenumber = null;
    target.mIvNameClear = null;
    target.btnBind = null;
    target.llLoginFailPrompted = null;
    target.tvErrorMessage = null;

    // Listeners are removed through the kept View references, because the target's fields were
    // just set to null.
    viewIvNameClear.setOnClickListener(null);
    viewIvNameClear = null;
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
