/*
 * Binds DownloadedChildActivity's seven view fields to its layout and sends taps on the select-all
 * and delete labels to onClickSelectAll and onClickDelete through debouncing listeners. Only those
 * two raw views are kept, so that unbind can clear their listeners after nulling the activity's
 * fields. Calling unbind a second time throws.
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
import cn.net.norsaza.commbll.widget.PinnedHeaderExpandableListView;

public class DownloadedChildActivity_ViewBinding implements Unbinder {
  private DownloadedChildActivity target;

  /**
   * Raw views behind the two click-bound fields, held so that unbind can detach their listeners.
   */
  private View tvSelectAllView;
  private View tvDeleteView;

  public DownloadedChildActivity_ViewBinding(DownloadedChildActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids, or with a view of a different
    // class, throws IllegalStateException when the activity binds.
    target.elDownloadList = Utils.findRequiredViewAsType(source, R.id.el_download_list, "field 'elDownloadList'", PinnedHeaderExpandableListView.class);
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClickSelectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    // A debouncing listener ignores a repeat tap that comes before the previous one has finished,
    // so one quick double tap calls the handler only once.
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
    target.rlUseSpace = Utils.findRequiredViewAsType(source, R.id.rl_use_space, "field 'rlUseSpace'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DownloadedChildActivity target = this.target;
    // A second call fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elDownloadList = null;
    target.ll_delete_view = null;
    target.tvSelectAll = null;
    target.tvDelete = null;
    target.tv_use_space = null;
    target.pb_download_progress = null;
    target.rlUseSpace = null;

    // The raw views are kept in this object, so they can still be reached here even though the
    // activity's fields are now null.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
