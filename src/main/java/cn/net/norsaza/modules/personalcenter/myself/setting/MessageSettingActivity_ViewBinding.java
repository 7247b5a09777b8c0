/*
 * Finds MessageSettingActivity's push label, both reminder rows and both toggles, and sends taps
 * on the label to setSystemMessagePushNotify through a debouncing listener. unbind nulls every
 * view field and removes that click listener.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.togglebutton.ToggleButton;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field for the
   * label has been nulled.
   */
  private View viewMessagePushToggle;

  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View so the same instance serves both the typed field and the
    // click listener; the error text names both uses in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_messagepush_toggle, "field 'tv_messagepush_toggle' and method 'setSystemMessagePushNotify'");
    target.tv_messagepush_toggle = Utils.castView(view, R.id.tv_messagepush_toggle, "field 'tv_messagepush_toggle'", TextView.class);
    viewMessagePushToggle = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap opens the settings screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setSystemMessagePushNotify();
      }
    });
    target.rl_discuss = Utils.findRequiredViewAsType(source, R.id.rl_discuss, "field 'rl_discuss'", RelativeLayout.class);
    target.tb_discuss = Utils.findRequiredViewAsType(source, R.id.tb_discuss, "field 'tb_discuss'", ToggleButton.class);
    target.rl_praise = Utils.findRequiredViewAsType(source, R.id.rl_praise, "field 'rl_praise'", RelativeLayout.class);
    target.tb_praise = Utils.findRequiredViewAsType(source, R.id.tb_praise, "field 'tb_praise'", ToggleButton.class);
  }

  @Override
  public void unbind() {
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_messagepush_toggle = null;
    target.rl_discuss = null;
    target.tb_discuss = null;
    target.rl_praise = null;
    target.tb_praise = null;

    // Detaching the listener drops its reference to the activity, which it captured as target.
    viewMessagePushToggle.setOnClickListener(null);
    viewMessagePushToggle = null;
  }
}
