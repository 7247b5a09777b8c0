/*
 * Finds the fragment's RecyclerView by id in the given root view and stores it in the fragment's
 * field. unbind nulls the field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package cn.net.norsaza.modules.personalcenter.mycenter.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CollectSubjectFragment_ViewBinding implements Unbinder {

    private CollectSubjectFragment target;

    public CollectSubjectFragment_ViewBinding(CollectSubjectFragment target, View source) {
        this.target = target;

        target.recyclerviewSubject = Utils.findRequiredViewAsType(source, R.id.recyclerview_subject, "field 'recyclerviewSubject'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectSubjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerviewSubject = null;
    }
}
