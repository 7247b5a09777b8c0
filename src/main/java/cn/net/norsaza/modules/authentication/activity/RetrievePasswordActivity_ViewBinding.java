/*
 * Connects the retrieve-password screen, where a phone number is entered, to its activity. The
 * constructor fills nine activity fields from the given root and gives three views, the back row,
 * the phone clear icon and the submit button, listeners that all call the activity's onClick.
 * unbind clears those fields, then detaches the listeners through the references held here, and
 * throws if called a second time.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
    private RetrievePasswordActivity target;
    /**
     * The views that carry listeners are kept separately, so unbind can still reach them after the
     * activity's fields are nulled.
     */
    private View viewLlBindPhoneBack;
    private View viewIvPhoneClear;
    private View viewBtnNewInto;

    public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
        this.target = target;

        View view;
        // tv_back gets no listener; the back action is wired to the ll_bind_phone_back row
        // instead.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bind_phone_back, "field 'll_bind_phone_back' and method 'onClick'");
        target.ll_bind_phone_back = Utils.castView(view, R.id.ll_bind_phone_back, "field 'll_bind_phone_back'", LinearLayout.class);
        viewLlBindPhoneBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'iv_phone_clear' and method 'onClick'");
        target.iv_phone_clear = Utils.castView(view, R.id.iv_phone_clear, "field 'iv_phone_clear'", ImageView.class);
        viewIvPhoneClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
        // The phone input must be an AutoCompleteTextView in the layout, or this lookup throws.
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", AutoCompleteTextView.class);
        target.iv_phone_logo = Utils.findRequiredViewAsType(source, R.id.iv_phone_logo, "field 'iv_phone_logo'", ImageView.class);
        target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_new_into, "field 'btn_new_into' and method 'onClick'");
        target.btn_new_into = Utils.castView(view, R.id.btn_new_into, "field 'btn_new_into'", Button.class);
        viewBtnNewInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login_fail_prompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'll_login_fail_prompted'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RetrievePasswordActivity target = this.target;
        // A null target means unbind already ran; calling it again throws rather than silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_back = null;
        target.ll_bind_phone_back = null;
        target.iv_phone_clear = null;
        target.tv_error_message = null;
        target.edt_phone = null;
        target.iv_phone_logo = null;
        target.tv_phone_hint = null;
        target.btn_new_into = null;
        target.ll_login_fail_prompted = null;

        // Each anonymous listener holds the activity, so clearing it drops the views' path back to
        // the activity.
        viewLlBindPhoneBack.setOnClickListener(null);
        viewLlBindPhoneBack = null;
        viewIvPhoneClear.setOnClickListener(null);
        viewIvPhoneClear = null;
        viewBtnNewInto.setOnClickListener(null);
        viewBtnNewInto = null;
    }
}
