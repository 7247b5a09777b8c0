/*
 * Connects DownloadActivity's annotated fields to views in its inflated layout and routes taps on
 * three views to the activity's handlers, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by id and casts it to its declared type. It installs a debouncing
 * click listener on the stop-all row, the select-all label and the delete label. Those three raw
 * views are kept in fields so that unbind can later detach their listeners, and a second unbind
 * call throws.
 */
package cn.net.norsaza.modules.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.NoScrollViewPager;
import cn.net.norsaza.comm.widget.ViewPagerChangeIndicator;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null here as a sign that it has
   * already run.
   */
  private DownloadActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the activity's own
   * field for it is nulled separately.
   */
  private View rlProcessAllView;
  private View tvSelectAllView;
  private View tvDeleteView;

  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class, and the quoted text names the field in that error.
    target.vlDownloadIndicator = Utils.findRequiredViewAsType(source, R.id.vl_download_indicator, "field 'vlDownloadIndicator'", ViewPagerChangeIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvStopAll = Utils.findRequiredViewAsType(source, R.id.tv_stop_all, "field 'tvStopAll'", TextView.class);
    View view;
    // For a view that also has a click handler, lookup and cast are split so that the raw View can
    // be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_process_all, "field 'rlProcessAll' and method 'onClickStopAll'");
    target.rlProcessAll = Utils.castView(view, R.id.rl_process_all, "field 'rlProcessAll'", RelativeLayout.class);
    rlProcessAllView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has finished
    // dispatching, so a quick double tap does not call onClickStopAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStopAll();
      }
    });
    target.rlUseSpace = Utils.findRequiredViewAsType(source, R.id.rl_use_space, "field 'rlUseSpace'", RelativeLayout.class);
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClickSelectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClickDelete'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });
    target.tv_use_space = Utils.findRequiredViewAsType(source, R.id.tv_use_space, "field 'tv_use_space'", TextView.class);
    target.pb_download_progress = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'pb_download_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vlDownloadIndicator = null;
    target.viewPager = null;
    target.tvStopAll = null;
    target.rlProcessAll = null;
    target.rlUseSpace = null;
    target.ll_delete_view = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.tv_use_space = null;
    target.pb_download_progress = null;

    // Removing the listeners frees the anonymous classes, which capture the activity, from the
    // views.
    rlProcessAllView.setOnClickListener(null);
    rlProcessAllView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
