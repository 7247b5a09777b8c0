/*
 * Binds the pull-to-refresh layout and the dynamic-info RecyclerView from the source view into a
 * DynamicInfoActivity's fields. unbind nulls both fields and can run only once; target is cleared
 * on the first call, so a second call throws.
 */
package cn.net.norsaza.modules.message.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DynamicInfoActivity_ViewBinding implements Unbinder {
  private DynamicInfoActivity target;

  public DynamicInfoActivity_ViewBinding(DynamicInfoActivity target, View source) {
    this.target = target;

    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_info, "field 'mRvDynamic'", RecyclerViewFinal.class);
  }

  @Override
  public void unbind() {
    DynamicInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefLay = null;
    target.mRvDynamic = null;
  }
}
