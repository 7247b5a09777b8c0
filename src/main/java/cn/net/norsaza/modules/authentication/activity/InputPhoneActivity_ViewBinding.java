/*
 * Connects InputPhoneActivity's layout to its fields and click handlers through ButterKnife.
 * Required views are looked up in source and assigned. Three of them also get debounced listeners
 * that call cleanName(), btnNext() or back(). unbind() clears the fields and detaches those
 * listeners. It may be called only once.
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

/**
 * Holds the activity only until unbind() and holds each view that has a listener, so that listener
 * can be removed later.
 */
public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;
    private View leftView;
    private View nameClearView;
    private View nextView;

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
        // iv_name_clear is both stored as ivNameClean and wired to cleanName(). A missing or
        // wrongly typed view throws during construction.
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClean' and method 'cleanName'");
        target.ivNameClean = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClean'", ImageView.class);
        nameClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanName();
            }
        });
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        // rl_left has no matching field in the activity, so it is found only to attach the back()
        // listener and is never cast.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind() throws IllegalStateException instead
        // of nulling fields twice.
        InputPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.right = null;
        target.ivNameClean = null;
        target.edtUsername = null;
        target.tvName = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;
        target.btnNext = null;

        // Listeners are removed in the order they were saved, then each view reference is dropped
        // so the views no longer call into the released activity.
        nameClearView.setOnClickListener(null);
        nameClearView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
