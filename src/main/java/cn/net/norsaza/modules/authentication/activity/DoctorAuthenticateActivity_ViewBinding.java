/*
 * Connects the doctor authentication screen's layout to a DoctorAuthenticateActivity through
 * ButterKnife. The constructor looks up each required view in the source hierarchy and stores it
 * in the activity's fields. Seven of those views also get debounced click listeners that call back
 * into the activity, and each of them is kept in a field here. unbind() reverses all of this. It
 * must run at most once after construction, because a second call throws.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class DoctorAuthenticateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null at the start of unbind() so that a repeated unbind is
     * detected.
     */
    private DoctorAuthenticateActivity target;
    /**
     * Views that carry click listeners are kept so unbind() can detach their listeners. Views that
     * are only assigned to fields are not kept.
     */
    private View leftView;
    private View rightView;
    private View specialView;
    private View positionView;
    private View hospitalView;
    private View addressView;
    private View nextView;

    /**
     * Lookups run in a fixed order. ButterKnife's Utils throws if a view id is missing from source
     * or the view has the wrong type, so a layout without any of these ids fails here.
     */
    public DoctorAuthenticateActivity_ViewBinding(final DoctorAuthenticateActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'title'", TextView.class);
        // The local view is reused for each clickable view: it is looked up once, cast into the
        // activity field, saved for unbinding and given its listener.
        view = Utils.findRequiredView(source, R.id.rl_left, "field 'left' and method 'back'");
        target.left = Utils.castView(view, R.id.rl_left, "field 'left'", RelativeLayout.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'submit'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // edt_special is cast to TextView rather than EditText, and a click on it calls
        // edtSpcial() with that spelling. Renaming either the field type or the method requires
        // changing this line to match.
        view = Utils.findRequiredView(source, R.id.edt_special, "field 'edtSpecial' and method 'edtSpcial'");
        target.edtSpecial = Utils.castView(view, R.id.edt_special, "field 'edtSpecial'", TextView.class);
        specialView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edtSpcial();
            }
        });
        // edt_username is the only EditText bound here. It gets no listener, so it needs no saved
        // reference.
        target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_position, "field 'edtPosition' and method 'edtPosition'");
        target.edtPosition = Utils.castView(view, R.id.edt_position, "field 'edtPosition'", TextView.class);
        positionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edtPosition();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_hospital, "field 'edtHospital' and method 'edtHospital'");
        target.edtHospital = Utils.castView(view, R.id.edt_hospital, "field 'edtHospital'", TextView.class);
        hospitalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edtHospital();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_address, "field 'edtAddress' and method 'edtAddress'");
        target.edtAddress = Utils.castView(view, R.id.edt_address, "field 'edtAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edtAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnNext();
            }
        });
        // The error-message views are bound last and only as fields, so unbind() just nulls them.
        target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
        target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work. A second
        // unbind() therefore sees null and throws instead of touching views again.
        DoctorAuthenticateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.left = null;
        target.tvRight = null;
        target.edtSpecial = null;
        target.edtUsername = null;
        target.edtPosition = null;
        target.edtHospital = null;
        target.edtAddress = null;
        target.btnNext = null;
        target.tvErrorMessage = null;
        target.llLoginFailPrompted = null;

        // Each listener is detached before its reference is dropped, so a stored view no longer
        // calls into the released activity.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        specialView.setOnClickListener(null);
        specialView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        hospitalView.setOnClickListener(null);
        hospitalView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
