/*
 * Connects the code-verification screen to its activity. The constructor fills fourteen activity
 * fields and sets six listeners: the four code digit boxes forward to onClick, the resend label
 * calls sendCode, and the tv_back view calls back. tv_back has a listener but no activity field,
 * so the only reference to it is held here. unbind clears the fields, then removes all six
 * listeners, and a second call throws.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class VerifacationActivity_ViewBinding implements Unbinder {
    private VerifacationActivity target;
    /**
     * Views holding listeners, kept so unbind can detach them after the activity's fields are
     * already null.
     */
    private View viewTvCodeOne;
    private View viewTvCodeTwo;
    private View viewTvCodeThree;
    private View viewTvCodeFour;
    private View viewTvAgainSend;
    /**
     * The tv_back view lives only here, since no activity field receives it.
     */
    private View viewTvBack;

    public VerifacationActivity_ViewBinding(final VerifacationActivity target, View source) {
        this.target = target;

        View view;
        // Field names differ from ids in places: title takes tv_doc_name and right takes tv_right.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tvPhoneHint'", TextView.class);
        target.etInputPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_input_phone_code, "field 'etInputPhoneCode'", EditText.class);
        // All four digit boxes reach the same onClick, which has to tell them apart by the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.tv_code_one, "field 'tvCodeOne' and method 'onClick'");
        target.tvCodeOne = Utils.castView(view, R.id.tv_code_one, "field 'tvCodeOne'", TextView.class);
        viewTvCodeOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_two, "field 'tvCodeTwo' and method 'onClick'");
        target.tvCodeTwo = Utils.castView(view, R.id.tv_code_two, "field 'tvCodeTwo'", TextView.class);
        viewTvCodeTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_three, "field 'tvCodeThree' and method 'onClick'");
        target.tvCodeThree = Utils.castView(view, R.id.tv_code_three, "field 'tvCodeThree'", TextView.class);
        viewTvCodeThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_four, "field 'tvCodeFour' and method 'onClick'");
        target.tvCodeFour = Utils.castView(view, R.id.tv_code_four, "field 'tvCodeFour'", TextView.class);
        viewTvCodeFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The resend label calls sendCode directly, with no view argument, rather than going
        // through onClick; the shared debounce keeps a double tap from calling it twice before
        // clicks are re-enabled.
        view = Utils.findRequiredView(source, R.id.tv_again_send, "field 'tvAgainSend' and method 'sendCode'");
        target.tvAgainSend = Utils.castView(view, R.id.tv_again_send, "field 'tvAgainSend'", TextView.class);
        viewTvAgainSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });
        target.tvCodeNum = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tvCodeNum'", TextView.class);
        target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        target.llUpKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_up_keyboard, "field 'llUpKeyboard'", LinearLayout.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
        // Only a method is bound for tv_back, yet the lookup is still required, so a layout
        // without tv_back throws here.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        VerifacationActivity target = this.target;
        // The target is read into a local first, then nulled, so a second unbind finds null and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.tvPhoneHint = null;
        target.etInputPhoneCode = null;
        target.tvCodeOne = null;
        target.tvCodeTwo = null;
        target.tvCodeThree = null;
        target.tvCodeFour = null;
        target.tvAgainSend = null;
        target.tvCodeNum = null;
        target.rlNumber = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;
        target.llUpKeyboard = null;
        target.right = null;

        viewTvCodeOne.setOnClickListener(null);
        viewTvCodeOne = null;
        viewTvCodeTwo.setOnClickListener(null);
        viewTvCodeTwo = null;
        viewTvCodeThree.setOnClickListener(null);
        viewTvCodeThree = null;
        viewTvCodeFour.setOnClickListener(null);
        viewTvCodeFour = null;
        viewTvAgainSend.setOnClickListener(null);
        viewTvAgainSend = null;
        // Removing the back listener matters as much as the others: it is an anonymous class
        // holding the activity.
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
