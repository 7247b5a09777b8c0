/*
 * Resolves the image view and the extra-count label of a TerminalCaseImageGridAdapter.ViewHolder
 * by id and assigns them to the holder; unbind sets both to null. A missing view or a wrong type
 * fails at once in the constructor.
 */
package cn.net.norsaza.modules.reply.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.CustomImageView;

public class TerminalCaseImageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TerminalCaseImageGridAdapter.ViewHolder target;

    public TerminalCaseImageGridAdapter$ViewHolder_ViewBinding(TerminalCaseImageGridAdapter.ViewHolder target,
                                                               View source) {
        this.target = target;

        target.iv_photoview = Utils.findRequiredViewAsType(source, R.id.iv_photoview, "field 'iv_photoview'", CustomImageView.class);
        target.tv_moreimage = Utils.findRequiredViewAsType(source, R.id.tv_moreimage, "field 'tv_moreimage'", TextView.class);
    }

    @Override
    public void unbind() {
        TerminalCaseImageGridAdapter.ViewHolder target = this.target;
        // Calling unbind a second time throws, because the first call already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_photoview = null;
        target.tv_moreimage = null;
    }
}
