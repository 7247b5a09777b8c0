/*
 * Looks up each view field of ClassFineMoreActivity by resource id in the given root view and sets
 * it, then clears the fields again on unbind, so those fields hold views only between construction
 * and unbind.
 */
package cn.net.norsaza.modules.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.baiiu.filter.DropDownMenu;

public class ClassFineMoreActivity_ViewBinding implements Unbinder {
    private ClassFineMoreActivity target;

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails at construction,
     * naming the field in the message.
     */
    public ClassFineMoreActivity_ViewBinding(ClassFineMoreActivity target, View source) {
        this.target = target;

        target.pullRefLay = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'pullRefLay'", PullToRefFrameLayoutNorsaza.class);
        target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_class_fine_list, "field 'mRvList'", RecyclerViewFinal.class);
        target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rl_bar'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
        target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClassFineMoreActivity target = this.target;
        // A second unbind throws because target is nulled on the first; afterwards every bound
        // view field of the activity is null, which is what the pull-refresh null check in the
        // course callback guards against.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullRefLay = null;
        target.mDropDownMenu = null;
        target.mRvList = null;
        target.rl_bar = null;
        target.mTvTitle = null;
        target.mIvDownload = null;
        target.mIvSearch = null;
        target.mIvBack = null;
    }
}
