/*
 * Finds each of the six views of a SearchWeiyiAdapter row holder by id inside the given root and
 * assigns it to the holder's matching field. unbind sets those fields back to null.
 * ButterKnife.bind in the holder's constructor creates this binding. unbind may be called only
 * once per binding.
 */
package cn.net.norsaza.modules.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SearchWeiyiAdapter$HomeRecyclerViewViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is set to null in unbind, and that null is how a second unbind
     * is detected.
     */
    private SearchWeiyiAdapter.HomeRecyclerViewViewHolder target;

    public SearchWeiyiAdapter$HomeRecyclerViewViewHolder_ViewBinding(SearchWeiyiAdapter.HomeRecyclerViewViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id, or if the view is not
        // the given type. The quoted text names the field in that error message.
        target.rl_search_weiyi_doctor_root = Utils.findRequiredViewAsType(source, R.id.rl_search_weiyi_doctor_root, "field 'rl_search_weiyi_doctor_root'", RelativeLayout.class);
        target.iv_search_weiyi_doctor_img = Utils.findRequiredViewAsType(source, R.id.iv_search_weiyi_doctor_img, "field 'iv_search_weiyi_doctor_img'", ImageView.class);
        target.tv_search_weiyi_doctor_name = Utils.findRequiredViewAsType(source, R.id.tv_search_weiyi_doctor_name, "field 'tv_search_weiyi_doctor_name'", TextView.class);
        target.tv_search_weiyi_doctor_company = Utils.findRequiredViewAsType(source, R.id.tv_search_weiyi_doctor_company, "field 'tv_search_weiyi_doctor_company'", TextView.class);
        target.rl_search_weiyi_resource_root = Utils.findRequiredViewAsType(source, R.id.rl_search_weiyi_resource_root, "field 'rl_search_weiyi_resource_root'", RelativeLayout.class);
        target.tv_search_weiyi_resource_title = Utils.findRequiredViewAsType(source, R.id.tv_search_weiyi_resource_title, "field 'tv_search_weiyi_resource_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchWeiyiAdapter.HomeRecyclerViewViewHolder target = this.target;
        // A second unbind throws IllegalStateException instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first so this binding stops holding the holder. The local copy
        // is still used to null its fields.
        this.target = null;

        target.rl_search_weiyi_doctor_root = null;
        target.iv_search_weiyi_doctor_img = null;
        target.tv_search_weiyi_doctor_name = null;
        target.tv_search_weiyi_doctor_company = null;
        target.rl_search_weiyi_resource_root = null;
        target.tv_search_weiyi_resource_title = null;
    }
}
