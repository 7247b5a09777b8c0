/*
 * Binds the other-user main page activity's view fields to views found by id under the given
 * source view, and wires two click handlers that forward to the activity's moreInfoClick and
 * backClick methods. The constructor does all the lookups and listener setup at once. unbind
 * reverses it by nulling each bound field and detaching both listeners. The target reference is
 * the shared state: it is set by the constructor, cleared by the first unbind, and its absence
 * makes any later unbind fail.
 */
package cn.net.norsaza.modules.personalcenter.othercenter;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class OtherMainPageActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; null once unbind has run, which marks the
     * bindings as cleared.
     */
    private OtherMainPageActivity target;

    /**
     * The two clickable views are held here only so unbind can remove their listeners later.
     */
    private View viewToolbarBack;
    private View viewTeacherInfo;

    public OtherMainPageActivity_ViewBinding(final OtherMainPageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the quoted field when the id is absent
        // or the view has another type, so a layout missing any of these views stops binding here.
        target.appbarMainpage = Utils.findRequiredViewAsType(source, R.id.appbar_mainpage, "field 'appbarMainpage'", AppBarLayout.class);
        target.toolbarMainpage = Utils.findRequiredViewAsType(source, R.id.toolbar_mainpage, "field 'toolbarMainpage'", Toolbar.class);
        target.collapseMainpage = Utils.findRequiredViewAsType(source, R.id.collapse_mainpage, "field 'collapseMainpage'", CollapsingToolbarLayout.class);
        target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_headphoto, "field 'ivHeadPhoto'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
        target.tvIdentityType = Utils.findRequiredViewAsType(source, R.id.tv_identity_type, "field 'tvIdentityType'", TextView.class);
        target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerViewFinal.class);
        target.llSuspendheader = Utils.findRequiredViewAsType(source, R.id.ll_suspendheader, "field 'llSuspendheader'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.llResourceList = Utils.findRequiredViewAsType(source, R.id.ll_resource_list, "field 'llResourceList'", RelativeLayout.class);
        // This view is both a field and a click target, so it is found once untyped, then cast for
        // the field while the untyped reference keeps the listener.
        view = Utils.findRequiredView(source, R.id.rl_teacher_info, "field 'rlTeacherInfo' and method 'moreInfoClick'");
        target.rlTeacherInfo = Utils.castView(view, R.id.rl_teacher_info, "field 'rlTeacherInfo'", RelativeLayout.class);
        viewTeacherInfo = view;
        // The debouncing listener drops taps that arrive before it re-enables clicks, so a quick
        // double tap calls moreInfoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreInfoClick(p0);
            }
        });
        // The back container has a click handler but no field on the activity, so it is never
        // cast.
        view = Utils.findRequiredView(source, R.id.rl_toolbar_back, "method 'backClick'");
        viewToolbarBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OtherMainPageActivity target = this.target;
        // A second unbind throws instead of silently repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbarMainpage = null;
        target.toolbarMainpage = null;
        target.collapseMainpage = null;
        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.ivHeadPhoto = null;
        target.tvName = null;
        target.ivAuth = null;
        target.tvIdentityType = null;
        target.tvHospital = null;
        target.rvList = null;
        target.llSuspendheader = null;
        target.tvHeaderTitle = null;
        target.llResourceList = null;
        target.rlTeacherInfo = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewTeacherInfo.setOnClickListener(null);
        viewTeacherInfo = null;
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
    }
}
