/*
 * Connects DirectoryFragment's three view fields to views in the inflated layout and later clears
 * them. The constructor looks each view up by id, and ButterKnife's findRequiredViewAsType fails
 * if a view is missing or has another type. unbind nulls those fields and the target.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DirectoryFragment_ViewBinding implements Unbinder {
    private DirectoryFragment target;

    public DirectoryFragment_ViewBinding(DirectoryFragment target, View source) {
        this.target = target;

        target.mRvDirectoryList = Utils.findRequiredViewAsType(source, R.id.rv_directory_list, "field 'mRvDirectoryList'", RecyclerViewFinal.class);
        target.mTvLabelRecommend = Utils.findRequiredViewAsType(source, R.id.tv_label_recommend, "field 'mTvLabelRecommend'", TextView.class);
        target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DirectoryFragment target = this.target;
        // A second unbind finds the target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDirectoryList = null;
        target.mTvLabelRecommend = null;
        target.recyclerViewRecommend = null;
    }
}
