/*
 * Connects SelectCountryActivity's bound fields to views found under source, and sends taps on the
 * clear icon to clickClearText. The constructor fills every field once; unbind undoes that a
 * single time by nulling the fields, detaching the click listener and dropping its own references.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class SelectCountryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectCountryActivity target;
    /**
     * Held separately so unbind can still detach the listener after target.iv_clear_text has been
     * set to null.
     */
    private View clearTextView;

    public SelectCountryActivity_ViewBinding(final SelectCountryActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if source lacks the id or the view has another type, so the
        // layout must contain every bound id.
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        // The clear icon is looked up once as a plain View, then cast for the field and kept for
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'clickClearText'");
        target.iv_clear_text = Utils.castView(view, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
        clearTextView = view;
        // The debouncing listener drops a click that comes while an earlier one is still pending,
        // so rapid taps clear the text only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickClearText();
            }
        });
        target.mRvfSelectHospitalList = Utils.findRequiredViewAsType(source, R.id.rvf_select_hospital_list, "field 'mRvfSelectHospitalList'", RecyclerViewFinal.class);
        target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_select_hospital, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mLlSelectTitle = Utils.findRequiredViewAsType(source, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
        target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectCountryActivity target = this.target;
        // A repeated unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_search = null;
        target.et_search = null;
        target.iv_clear_text = null;
        target.mRvfSelectHospitalList = null;
        target.mPullRefLay = null;
        target.mIvBack = null;
        target.mLlSelectTitle = null;
        target.tv_select_title = null;

        // Removing the listener releases its reference to the activity through the captured
        // target.
        clearTextView.setOnClickListener(null);
        clearTextView = null;
    }
}
