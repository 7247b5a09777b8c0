/*
 * Wires ChangePhoneOrEmailActivity's layout to its fields and click methods. The constructor looks
 * up each required view by id and casts it to the field's type. For the done button and the two
 * clear icons, it also keeps the view and sets a debouncing listener that calls onclickBind,
 * clickEmailClear or clickPhoneClear on the activity. unbind can run once: it nulls every field
 * and then removes those three listeners through the kept views.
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

/**
 * Binds ChangePhoneOrEmailActivity's views and click handlers; unbind() clears them again.
 */
public class ChangePhoneOrEmailActivity_ViewBinding implements Unbinder {
    private ChangePhoneOrEmailActivity target;
    /**
     * The three clickable views are held here, apart from the activity's fields, so unbind can
     * still detach their listeners after it has nulled the fields.
     */
    private View viewBtnDone;
    private View viewIvEmailClear;
    private View viewIvPhoneClear;

    public ChangePhoneOrEmailActivity_ViewBinding(final ChangePhoneOrEmailActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup in turn. Each one is found as a plain View,
        // cast into its field, kept, and then given its listener.
        View view;
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.rl_bind_phonenumber = Utils.findRequiredViewAsType(source, R.id.rl_bind_phonenumber, "field 'rl_bind_phonenumber'", RelativeLayout.class);
        target.tv_phonenumber_show = Utils.findRequiredViewAsType(source, R.id.tv_phonenumber_show, "field 'tv_phonenumber_show'", TextView.class);
        target.rl_current_pwd = Utils.findRequiredViewAsType(source, R.id.rl_current_pwd, "field 'rl_current_pwd'", RelativeLayout.class);
        target.rl_bind_email = Utils.findRequiredViewAsType(source, R.id.rl_bind_email, "field 'rl_bind_email'", RelativeLayout.class);
        target.et_current_pwd = Utils.findRequiredViewAsType(source, R.id.et_current_pwd, "field 'et_current_pwd'", EditText.class);
        target.et_bind_phonenumber = Utils.findRequiredViewAsType(source, R.id.et_bind_phonenumber, "field 'et_bind_phonenumber'", EditText.class);
        // findRequiredViewAsType throws if the view with this id is not an AutoCompleteTextView.
        target.et_bind_email = Utils.findRequiredViewAsType(source, R.id.et_bind_email, "field 'et_bind_email'", AutoCompleteTextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        // The lookup throws if the id is missing, and the description names both the field and the
        // method, so the error shows what needed the view.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onclickBind'");
        target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
        viewBtnDone = view;
        // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick
        // double tap on done calls onclickBind once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickBind();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_email_clear, "field 'iv_email_clear' and method 'clickEmailClear'");
        target.iv_email_clear = Utils.castView(view, R.id.iv_email_clear, "field 'iv_email_clear'", ImageView.class);
        viewIvEmailClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEmailClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear' and method 'clickPhoneClear'");
        target.iv_phone_clear = Utils.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
        viewIvPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhoneClear();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneOrEmailActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tip = null;
        target.btn_done = null;
        target.rl_bind_phonenumber = null;
        target.tv_phonenumber_show = null;
        target.rl_current_pwd = null;
        target.rl_bind_email = null;
        target.et_current_pwd = null;
        target.et_bind_phonenumber = null;
        target.et_bind_email = null;
        target.iv_phone_clear = null;
        target.iv_email_clear = null;
        target.llLoginFailPrompted = null;
        target.tvErrorMessage = null;

        // By this point the activity's fields are already null, so listeners are removed through
        // the kept views and those references are then dropped.
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewIvEmailClear.setOnClickListener(null);
        viewIvEmailClear = null;
        viewIvPhoneClear.setOnClickListener(null);
        viewIvPhoneClear = null;
    }
}
