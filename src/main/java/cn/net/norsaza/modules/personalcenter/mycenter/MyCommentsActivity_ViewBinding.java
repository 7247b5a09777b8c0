/*
 * The constructor finds the activity's RecyclerView in the source view and assigns it to
 * rvComments. unbind nulls that field and the stored target.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Binds MyCommentsActivity's list; unbind() clears it again.
 */
public class MyCommentsActivity_ViewBinding implements Unbinder {
    private MyCommentsActivity target;

    public MyCommentsActivity_ViewBinding(final MyCommentsActivity target, View source) {
        this.target = target;

        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rvComments'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyCommentsActivity target = this.target;
        // Because the first unbind nulls target, a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvComments = null;
    }
}
