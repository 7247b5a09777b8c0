/*
 * Assigns the feedback text field and submit button to the activity and routes the button's
 * debounced clicks to submit. unbind can run once: it clears both fields and then the listener.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Binds FeedBackActivity's views and click handlers; unbind() clears them again.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;
    /**
     * This view is kept apart from the activity's btn_submit field, so unbind can detach the
     * listener after that field is nulled.
     */
    private View viewBtnSubmit;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feedback = null;
        target.btn_submit = null;

        // Because target.btn_submit is already null, the listener is removed through the kept
        // view.
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
