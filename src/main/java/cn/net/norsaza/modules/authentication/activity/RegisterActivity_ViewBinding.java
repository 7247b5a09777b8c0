/*
 * Binds the views of a RegisterActivity layout to the activity's fields and connects click
 * handlers to its methods with the Butter Knife runtime helpers. The constructor looks up each
 * required view in source, which throws with a message naming the field or method when a view is
 * missing or of the wrong type, and installs DebouncingOnClickListener instances that call the
 * activity. It keeps the clickable views in its own fields so unbind can detach their listeners.
 * unbind clears the activity's fields and these references and works once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there, so a second unbind throws instead of clearing
     * twice.
     */
    private RegisterActivity target;
    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can remove
     * their listeners; iv_back and tv_check have no activity field at all.
     */
    private View viewTvRight;
    private View viewIvPasswardShow;
    private View viewBtnInto;
    private View viewIvNameClear;
    private View viewIvPasswordClear;
    private View viewIvAgree;
    private View viewIvBack;
    private View viewTvCheck;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and appears in the exception Utils
        // throws when the id is missing or the view has another type.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'right' and method 'expend'");
        target.right = Utils.castView(view, R.id.tv_right, "field 'right'", TextView.class);
        viewTvRight = view;
        // DebouncingOnClickListener passes the click on through doClick and drops further clicks
        // until a reset it posts has run, so a fast double tap calls expend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expend();
            }
        });
        // Views that only need a field are looked up and cast in one call, with no listener and no
        // reference kept here.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_passward_show, "field 'ivPasswardShow' and method 'showPwd'");
        target.ivPasswardShow = Utils.castView(view, R.id.iv_passward_show, "field 'ivPasswardShow'", ImageView.class);
        viewIvPasswardShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_into, "field 'btnInto' and method 'btnNext'");
        target.btnInto = Utils.castView(view, R.id.btn_into, "field 'btnInto'", Button.class);
        viewBtnInto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'clearName'");
        target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
        viewIvNameClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearName();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivPasswordClear' and method 'clearPwd'");
        target.ivPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
        viewIvPasswordClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'agree'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        viewIvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agree();
            }
        });
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.registerLine1 = Utils.findRequiredViewAsType(source, R.id.register_line1, "field 'registerLine1'", View.class);
        target.registerLine2 = Utils.findRequiredViewAsType(source, R.id.register_line2, "field 'registerLine2'", View.class);
        // Bound for its click method only: the activity gets no field for this view, so unbind
        // only detaches its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'secrecyClause'");
        viewTvCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.secrecyClause();
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the binding no longer refers to the activity, and so the check above
        // catches a repeat call.
        this.target = null;

        // Nulling the activity's view fields drops its references to the views while the activity
        // lives on; code that reads them afterwards gets null.
        target.right = null;
        target.title = null;
        target.edtUsername = null;
        target.edtPwd = null;
        target.ivPasswardShow = null;
        target.btnInto = null;
        target.llLoginFailPrompted = null;
        target.ivNameClear = null;
        target.ivPasswordClear = null;
        target.ivAgree = null;
        target.tvErrorMessage = null;
        target.registerLine1 = null;
        target.registerLine2 = null;

        // Removing each listener stops a click after unbind from calling a method on the activity,
        // and nulling the field drops this binding's reference to the view.
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewIvPasswardShow.setOnClickListener(null);
        viewIvPasswardShow = null;
        viewBtnInto.setOnClickListener(null);
        viewBtnInto = null;
        viewIvNameClear.setOnClickListener(null);
        viewIvNameClear = null;
        viewIvPasswordClear.setOnClickListener(null);
        viewIvPasswordClear = null;
        viewIvAgree.setOnClickListener(null);
        viewIvAgree = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCheck.setOnClickListener(null);
        viewTvCheck = null;
    }
}
