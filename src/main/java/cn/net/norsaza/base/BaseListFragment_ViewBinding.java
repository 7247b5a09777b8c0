/*
 * Binds BaseListFragment's list and pull-to-refresh views by id; findRequiredViewAsType fails when
 * a view is missing or has the wrong type.
 */
package cn.net.norsaza.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    target.rvBaseList = Utils.findRequiredViewAsType(source, R.id.rv_base_list, "field 'rvBaseList'", RecyclerViewFinal.class);
    target.pullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'pullRefLay'", PullToRefFrameLayoutNorsaza.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    // The target is cleared first, so a second unbind throws instead of setting the fields to null
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseList = null;
    target.pullRefLay = null;
  }
}
