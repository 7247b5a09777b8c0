/*
 * Connects PersonCenterActivity's view fields and click handlers to a given layout root, and
 * clears them again on unbind. The constructor looks up each required view by id and casts it to
 * the field's type. For the three clickable views it keeps the View so unbind can detach their
 * listeners. Clicks pass through DebouncingOnClickListener to the activity's authInfo,
 * equestChanges and otherInfo methods. unbind may run only once: it nulls the activity reference
 * first, so a second call throws.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.basefeature.common.widget.FlowLayout;

public class PersonCenterActivity_ViewBinding implements Unbinder {

    private PersonCenterActivity activity;

    public PersonCenterActivity_ViewBinding(final PersonCenterActivity activity, View source) {

        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing or has another type; the quoted
        // description names the field in that error.
        activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

        activity.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);

        activity.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);

        activity.ll_personal_info = Utils.findRequiredViewAsType(source, R.id.ll_item_personal_info, "field 'll_personal_info'", LinearLayout.class);

        activity.ll_no_auth = Utils.findRequiredViewAsType(source, R.id.ll_no_auth, "field 'll_no_auth'", LinearLayout.class);

        activity.iv_not_passed = Utils.findRequiredViewAsType(source, R.id.iv_not_passed, "field 'iv_not_passed'", ImageView.class);

        activity.iv_no_auth = Utils.findRequiredViewAsType(source, R.id.iv_no_auth, "field 'iv_no_auth'", ImageView.class);

        activity.iv_onchecking = Utils.findRequiredViewAsType(source, R.id.iv_onchecking, "field 'iv_onchecking'", ImageView.class);

        activity.mErrorHint = Utils.findRequiredViewAsType(source, R.id.ll_error_hint, "field 'mErrorHint'", LinearLayout.class);

        activity.mAuthstate = Utils.findRequiredViewAsType(source, R.id.tv_authstate, "field 'mAuthstate'", TextView.class);

        activity.mAuthArrow = Utils.findRequiredViewAsType(source, R.id.iv_info_arrow, "field 'mAuthArrow'", ImageView.class);

        activity.mFlLable = Utils.findRequiredViewAsType(source, R.id.fl_lable, "field 'mFlLable'", FlowLayout.class);

        // Looked up as a plain View because this view serves both a field and a click method; the
        // cast to the field type follows separately.
        authInfoView = Utils.findRequiredView(source, R.id.rl_auth_info, "field 'rl_auth_info' and method 'authInfo'");

        activity.rl_auth_info = Utils.castView(authInfoView, R.id.rl_auth_info, "field 'rl_auth_info'", RelativeLayout.class);

        // The debouncing listener ignores repeated clicks in quick succession, so one fast double
        // tap calls authInfo once.
        authInfoView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                activity.authInfo();
            }
        });

        requestChangesView = Utils.findRequiredView(source, R.id.iv_request_changes, "field 'mRequestChanges' and method 'equestChanges'");

        activity.mRequestChanges = Utils.castView(requestChangesView, R.id.iv_request_changes, "field 'mRequestChanges'", ImageView.class);

        requestChangesView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                activity.equestChanges();
            }
        });

        // This view has a click method but no field, so it is kept only as a local reference for
        // unbind.
        otherInfoView = Utils.findRequiredView(source, R.id.other_person_info, "method 'otherInfo'");

        otherInfoView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {

                activity.otherInfo();
            }
        });
    }

    /**
     * These view references are held only so unbind can remove their click listeners.
     */
    private View otherInfoView;

    private View requestChangesView;

    private View authInfoView;

    @Override
    public void unbind() {

        PersonCenterActivity target = this.activity;

        // A null activity means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so any later unbind call fails at the guard above.
        this.activity = null;

        target.tvName = null;

        target.tvHospital = null;

        target.tvJob = null;

        target.ll_personal_info = null;

        target.ll_no_auth = null;

        target.iv_not_passed = null;

        target.iv_no_auth = null;

        target.iv_onchecking = null;

        target.mErrorHint = null;

        target.mAuthstate = null;

        target.mAuthArrow = null;

        target.mFlLable = null;

        target.rl_auth_info = null;

        target.mRequestChanges = null;

        // Each listener is removed before its reference is dropped, so the view stops calling into
        // the released activity.
        authInfoView.setOnClickListener(null);

        authInfoView = null;

        requestChangesView.setOnClickListener(null);

        requestChangesView = null;

        otherInfoView.setOnClickListener(null);

        otherInfoView = null;
    }
}
