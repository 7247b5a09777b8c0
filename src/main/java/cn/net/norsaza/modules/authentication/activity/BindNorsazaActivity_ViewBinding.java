/*
 * Connects BindNorsazaActivity's fields and click handlers to the views in its layout. The
 * constructor looks up each id, casts the view and stores it in the target's field. For the five
 * clickable views it also keeps the view here and sets a listener that calls the matching target
 * method. unbind reverses this: it nulls the target's fields, removes the listeners and can run
 * only once.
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
 * This binder wires views and click handlers to BindNorsazaActivity. Every id listed here must
 * exist in the layout, because findRequiredView throws when one is missing.
 */
public class BindNorsazaActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, and a null value marks the bindings as cleared.
     */
    private BindNorsazaActivity target;
    /**
     * These references are kept so unbind can remove the click listeners. rl_left has no field on
     * the target.
     */
    private View viewClearName;
    private View viewBtnNext;
    private View viewCreateNewPst;
    private View viewShowPassport;
    private View viewBack;

    /**
     * Each findRequired call throws if its id is missing or the view has a different type, so the
     * layout must contain all of them.
     */
    public BindNorsazaActivity_ViewBinding(BindNorsazaActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        target.right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right'", TextView.class);
        target.bing_content = Utils.findRequiredViewAsType(source, R.id.tv_bing_content, "field 'bing_content'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.edt_bind_passward, "field 'etPwd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'clearName'");
        target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
        viewClearName = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been handled, so a double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearName();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_create_new_pst, "field 'tvCreateNewPst' and method 'createNewPst'");
        target.tvCreateNewPst = Utils.castView(view, R.id.tv_create_new_pst, "field 'tvCreateNewPst'", TextView.class);
        viewCreateNewPst = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createNewPst();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bind_name_ask, "field 'ivBindNameAsk' and method 'showWeiyiPassport'");
        target.ivBindNameAsk = Utils.castView(view, R.id.iv_bind_name_ask, "field 'ivBindNameAsk'", ImageView.class);
        viewShowPassport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showWeiyiPassport();
            }
        });
        // The back area is looked up only for its click handler, and no field on the target
        // receives it.
        view = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        BindNorsazaActivity target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code on the target that touches these views finds null.
        target.title = null;
        target.right = null;
        target.bing_content = null;
        target.edtUsername = null;
        target.etPwd = null;
        target.ivNameClear = null;
        target.btnNext = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;
        target.tvCreateNewPst = null;
        target.ivBindNameAsk = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // their handlers.
        viewClearName.setOnClickListener(null);
        viewClearName = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewCreateNewPst.setOnClickListener(null);
        viewCreateNewPst = null;
        viewShowPassport.setOnClickListener(null);
        viewShowPassport = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
