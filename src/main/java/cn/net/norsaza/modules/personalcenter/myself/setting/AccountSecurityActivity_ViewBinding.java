/*
 * Wires AccountSecurityActivity's views and click handlers. The constructor finds each required
 * view in the source view, stores it on the target's fields, and gives the five clickable rows
 * debounced listeners that call the matching target method. It keeps its own references to those
 * five views so unbind can detach their listeners after nulling the target's fields. Unbind may
 * run only once, and a second call throws IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses null to detect a repeated call.
     */
    private AccountSecurityActivity target;

    /**
     * These clickable views are kept only so unbind can remove their listeners. For the password
     * row this is the only reference, since the target has no field for it.
     */
    private View viewWeixin;
    private View viewPhone;
    private View viewEmail;
    private View viewCaos;
    private View viewChangePassword;

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'bindWeixin'");
        target.rl_weixin = Utils.castView(view, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
        viewWeixin = view;
        // A debounced listener, so a rapid repeat tap is dropped before it reaches bindWeixin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bindWeixin();
            }
        });
        // Plain TextViews are found and cast in one step, with no listener attached.
        target.tv_weixin_account = Utils.findRequiredViewAsType(source, R.id.tv_weixin_account, "field 'tv_weixin_account'", TextView.class);
        target.tv_weixin_status = Utils.findRequiredViewAsType(source, R.id.tv_weixin_status, "field 'tv_weixin_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'phoneStatus'");
        target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.phoneStatus();
            }
        });
        target.tv_phone_account = Utils.findRequiredViewAsType(source, R.id.tv_phone_account, "field 'tv_phone_account'", TextView.class);
        target.tv_phone_status = Utils.findRequiredViewAsType(source, R.id.tv_phone_status, "field 'tv_phone_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_email, "field 'rl_email' and method 'emailStatus'");
        target.rl_email = Utils.castView(view, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.emailStatus();
            }
        });
        target.tv_email_account = Utils.findRequiredViewAsType(source, R.id.tv_email_account, "field 'tv_email_account'", TextView.class);
        target.tv_email_status = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tv_email_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_caos, "field 'rl_caos' and method 'caosStatus'");
        target.rl_caos = Utils.castView(view, R.id.rl_caos, "field 'rl_caos'", RelativeLayout.class);
        viewCaos = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.caosStatus();
            }
        });
        target.tv_caos_account = Utils.findRequiredViewAsType(source, R.id.tv_caos_account, "field 'tv_caos_account'", TextView.class);
        target.tv_caos_status = Utils.findRequiredViewAsType(source, R.id.tv_caos_status, "field 'tv_caos_status'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        // The password row binds only a click method, so nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.rl_changepwd, "method 'changePassword'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can still be cleared after this.target is
        // nulled below.
        AccountSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer holds views from
        // the old layout.
        target.rl_weixin = null;
        target.tv_weixin_account = null;
        target.tv_weixin_status = null;
        target.rl_phone = null;
        target.tv_phone_account = null;
        target.tv_phone_status = null;
        target.rl_email = null;
        target.tv_email_account = null;
        target.tv_email_status = null;
        target.rl_caos = null;
        target.tv_caos_account = null;
        target.tv_caos_status = null;
        target.llLoginFailPrompted = null;
        target.tvErrorMessage = null;

        // Listeners are removed so these views no longer hold references back to the target
        // through the click handlers.
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewCaos.setOnClickListener(null);
        viewCaos = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
    }
}
