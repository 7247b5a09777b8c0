/*
 * Connects the phone-verification screen to its activity. The constructor fills twelve activity
 * fields and gives six views listeners that all call the activity's single onClick: the four code
 * digit boxes, the resend label and the back row. unbind clears the fields first, then detaches
 * each listener through the references held here; calling it twice throws IllegalStateException.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class VertifaPhoneActivity_ViewBinding implements Unbinder {
    private VertifaPhoneActivity target;
    /**
     * Listener-bearing views kept apart from the activity's fields, so unbind can detach them
     * after those fields are nulled.
     */
    private View viewTvCodeOne;
    private View viewTvCodeTwo;
    private View viewTvCodeThree;
    private View viewTvCodeFour;
    private View viewTvAgainSend;
    private View viewLlBack;

    public VertifaPhoneActivity_ViewBinding(final VertifaPhoneActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if the id is absent or the view is not of the
        // requested type.
        target.et_input_phone_code = Utils.findRequiredViewAsType(source, R.id.et_input_phone_code, "field 'et_input_phone_code'", EditText.class);
        target.tv_error_message = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tv_error_message'", TextView.class);
        // The code boxes, like every clickable view here, pass the clicked view to onClick, which
        // must dispatch on it.
        view = Utils.findRequiredView(source, R.id.tv_code_one, "field 'tv_code_one' and method 'onClick'");
        target.tv_code_one = Utils.castView(view, R.id.tv_code_one, "field 'tv_code_one'", TextView.class);
        viewTvCodeOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_two, "field 'tv_code_two' and method 'onClick'");
        target.tv_code_two = Utils.castView(view, R.id.tv_code_two, "field 'tv_code_two'", TextView.class);
        viewTvCodeTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_three, "field 'tv_code_three' and method 'onClick'");
        target.tv_code_three = Utils.castView(view, R.id.tv_code_three, "field 'tv_code_three'", TextView.class);
        viewTvCodeThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_four, "field 'tv_code_four' and method 'onClick'");
        target.tv_code_four = Utils.castView(view, R.id.tv_code_four, "field 'tv_code_four'", TextView.class);
        viewTvCodeFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_phone_hint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'tv_phone_hint'", TextView.class);
        target.tv_code_num = Utils.findRequiredViewAsType(source, R.id.tv_code_num, "field 'tv_code_num'", TextView.class);
        target.tv_back_title = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'tv_back_title'", TextView.class);
        // Unlike the verification screen's sendCode binding, the resend label here goes through
        // onClick with the rest.
        view = Utils.findRequiredView(source, R.id.tv_again_send, "field 'tv_again_send' and method 'onClick'");
        target.tv_again_send = Utils.castView(view, R.id.tv_again_send, "field 'tv_again_send'", TextView.class);
        viewTvAgainSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_login_fail_prompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'll_login_fail_prompted'", LinearLayout.class);
        // The back row is stored both as the activity's ll_back and as viewLlBack; unbind clears
        // both.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VertifaPhoneActivity target = this.target;
        // A null target means bindings were already cleared, so a repeat call fails fast.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_input_phone_code = null;
        target.tv_error_message = null;
        target.tv_code_one = null;
        target.tv_code_two = null;
        target.tv_code_three = null;
        target.tv_code_four = null;
        target.tv_phone_hint = null;
        target.tv_code_num = null;
        target.tv_back_title = null;
        target.tv_again_send = null;
        target.ll_login_fail_prompted = null;
        target.ll_back = null;

        // Each listener holds the final target, so it is removed to stop the views from
        // referencing the activity after unbind.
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
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
