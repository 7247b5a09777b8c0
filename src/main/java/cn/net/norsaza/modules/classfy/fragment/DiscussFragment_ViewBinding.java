/*
 * Connects DiscussFragment's annotated fields to views in the given layout and routes taps on the
 * two sort toggles to its onClick. The constructor finds each required id, casts the view to the
 * field's type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * clears every bound field and both listeners, and it throws if called a second time.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DiscussFragment_ViewBinding implements Unbinder {
  private DiscussFragment target;

  private View oldClickView;
  private View newClickView;

  public DiscussFragment_ViewBinding(final DiscussFragment target, View source) {
    this.target = target;

    View view;
    target.mRvDiscussList = Utils.findRequiredViewAsType(source, R.id.rv_discuss_list, "field 'mRvDiscussList'", RecyclerViewFinal.class);
    // The description names both the field and the method, so an error about a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.tv_old_above, "field 'btn_old' and method 'onClick'");
    target.btn_old = Utils.castView(view, R.id.tv_old_above, "field 'btn_old'", TextView.class);
    oldClickView = view;
    // DebouncingOnClickListener ignores taps that come too close together, so a rapid double tap
    // results in one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_bottom, "field 'btn_new' and method 'onClick'");
    target.btn_new = Utils.castView(view, R.id.tv_new_bottom, "field 'btn_new'", TextView.class);
    newClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Note the ids: rl_switch_old is bound to rl_switch_bottom, and rl_switch_new is bound to
    // rl_switch_above.
    target.rl_switch_old = Utils.findRequiredViewAsType(source, R.id.rl_switch_bottom, "field 'rl_switch_old'", RelativeLayout.class);
    target.rl_switch_new = Utils.findRequiredViewAsType(source, R.id.rl_switch_above, "field 'rl_switch_new'", RelativeLayout.class);
    target.mTvDiscussCount = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'mTvDiscussCount'", TextView.class);
    target.mRlDiscussNumBar = Utils.findRequiredViewAsType(source, R.id.rl_discussNumBar, "field 'mRlDiscussNumBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscussFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDiscussList = null;
    target.btn_old = null;
    target.btn_new = null;
    target.rl_switch_old = null;
    target.rl_switch_new = null;
    target.mTvDiscussCount = null;
    target.mRlDiscussNumBar = null;

    // Detaching the listeners stops these views from holding the fragment through the anonymous
    // listeners.
    oldClickView.setOnClickListener(null);
    oldClickView = null;
    newClickView.setOnClickListener(null);
    newClickView = null;
  }
}
