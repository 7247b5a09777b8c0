/*
 * Finds the fragment's pull-to-refresh layout and list view by id in the given root view and
 * stores them in its fields. unbind sets both fields and the stored target to null, so calling it
 * a second time throws IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class CollectCourseFragment_ViewBinding implements Unbinder {
    private CollectCourseFragment target;

    public CollectCourseFragment_ViewBinding(CollectCourseFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error.
        target.pullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'pullRefLay'", PullToRefFrameLayoutNorsaza.class);
        target.mRvfCollection = Utils.findRequiredViewAsType(source, R.id.rvf_collection, "field 'mRvfCollection'", RecyclerViewFinal.class);
    }

    @Override
    public void unbind() {
        CollectCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefLay = null;
        target.mRvfCollection = null;
    }
}
