/*
 * Connects the password-reset screen's layout to its activity: the constructor finds each view
 * under the given root, stores it in the activity's field, and for the six clickable views
 * attaches a listener that forwards to the activity's single onClick, so the activity must tell
 * them apart by the view it receives. unbind reverses this: it clears the activity's fields, then
 * detaches the listeners through references kept here. It may run only once per binding.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private ResetPwdActivity target;
    /**
     * Each clickable view is also held here rather than read back from the activity, because
     * unbind nulls the activity's fields before it removes these listeners.
     */
    private View viewIvNewPasswordClear;
    private View viewIvNewPasswordShow;
    private View viewIvConfirmPasswordClear;
    private View viewIvConfirmPasswordShow;
    private View viewLlBindPhoneBack;
    private View viewBtnNewInto;

    /**
     * Every lookup below throws, naming the field, if the id is missing from the layout or the
     * view has a different type, so the layout must contain each of these ids.
     */
    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;

        View view;
        // The field view_login_line takes the view with id view_line2, while view_login_line2
        // takes new_login_line; names and ids do not match here, so go by the id when editing the
        // layout.
        target.view_login_line = Utils.findRequiredViewAsType(source, R.id.view_line2, "field 'view_login_line'", View.class);
        target.view_login_line2 = Utils.findRequiredViewAsType(source, R.id.new_login_line, "field 'view_login_line2'", View.class);
        // The untyped lookup followed by castView keeps a plain View for the listener field, while
        // the activity's field gets the ImageView.
        view = Utils.findRequiredView(source, R.id.iv_new_password_clear, "field 'iv_new_password_clear' and method 'onClick'");
        target.iv_new_password_clear = Utils.castView(view, R.id.iv_new_password_clear, "field 'iv_new_password_clear'", ImageView.class);
        viewIvNewPasswordClear = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, and this state is shared by all such listeners, so
        // a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_new_password_show, "field 'iv_new_password_show' and method 'onClick'");
        target.iv_new_password_show = Utils.castView(view, R.id.iv_new_password_show, "field 'iv_new_password_show'", ImageView.class);
        viewIvNewPasswordShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm_password_clear, "field 'iv_confirm_password_clear' and method 'onClick'");
        target.iv_confirm_password_clear = Utils.castView(view, R.id.iv_confirm_password_clear, "field 'iv_confirm_password_clear'", ImageView.class);
        viewIvConfirmPasswordClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm_password_show, "field 'iv_confirm_password_show' and method 'onClick'");
        target.iv_confirm_password_show = Utils.castView(view, R.id.iv_confirm_password_show, "field 'iv_confirm_password_show'", ImageView.class);
        viewIvConfirmPasswordShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edt_pwd_one = Utils.findRequiredViewAsType(source, R.id.edt_pwd_one, "field 'edt_pwd_one'", EditText.class);
        target.edt_pwd_two = Utils.findRequiredViewAsType(source, R.id.edt_pwd_two, "field 'edt_pwd_two'", EditText.class);
        // The activity's field ll_back is filled from the id ll_bind_phone_back.
        view = Utils.findRequiredView(source, R.id.ll_bind_phone_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_bind_phone_back, "field 'll_back'", LinearLayout.class);
        viewLlBindPhoneBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login_fail_prompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'll_login_fail_prompted'", LinearLayout.class);
        target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
        target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
        // The submit button also goes through onClick, so a press is handled in the same switch as
        // the clear and show icons.
        view = Utils.findRequiredView(source, R.id.btn_new_into, "field 'btn_new_into' and method 'onClick'");
        target.btn_new_into = Utils.castView(view, R.id.btn_new_into, "field 'btn_new_into'", Button.class);
        viewBtnNewInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPwdActivity target = this.target;
        // The activity reference is cleared before anything else, so a repeated call fails here
        // instead of nulling fields a second time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.view_login_line = null;
        target.view_login_line2 = null;
        target.iv_new_password_clear = null;
        target.iv_new_password_show = null;
        target.iv_confirm_password_clear = null;
        target.iv_confirm_password_show = null;
        target.edt_pwd_one = null;
        target.edt_pwd_two = null;
        target.ll_back = null;
        target.ll_login_fail_prompted = null;
        target.tv_error_message = null;
        target.tv_phone_hint = null;
        target.btn_new_into = null;

        // Each listener is an anonymous class that holds the final target, so removing it stops
        // these views from keeping the activity reachable after unbind.
        viewIvNewPasswordClear.setOnClickListener(null);
        viewIvNewPasswordClear = null;
        viewIvNewPasswordShow.setOnClickListener(null);
        viewIvNewPasswordShow = null;
        viewIvConfirmPasswordClear.setOnClickListener(null);
        viewIvConfirmPasswordClear = null;
        viewIvConfirmPasswordShow.setOnClickListener(null);
        viewIvConfirmPasswordShow = null;
        viewLlBindPhoneBack.setOnClickListener(null);
        viewLlBindPhoneBack = null;
        viewBtnNewInto.setOnClickListener(null);
        viewBtnNewInto = null;
    }
}
