/*
 * Fills MyHistoryActivity's two annotated fields from the rv_history and pull_ref_lay views under
 * the source view, with findRequiredViewAsType failing when a view is missing or of another type;
 * unbind nulls both fields again.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class MyHistoryActivity_ViewBinding implements Unbinder {
  private MyHistoryActivity target;

  public MyHistoryActivity_ViewBinding(MyHistoryActivity target, View source) {
    this.target = target;

    target.mRv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRv_history'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
  }

  @Override
  public void unbind() {
    MyHistoryActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv_history = null;
    target.mPullRefLay = null;
  }
}
