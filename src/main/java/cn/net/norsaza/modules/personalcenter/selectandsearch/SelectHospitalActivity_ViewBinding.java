/*
 * Wires the hospital-selection layout into SelectHospitalActivity. The constructor looks up each
 * required view in source and stores it in the activity's fields. It also attaches debounced click
 * listeners that call ClickSearch, ClickSecetTitle, back and onForward. unbind undoes this by
 * nulling the activity fields and detaching each listener. The constructor must run before the
 * activity touches any bound field, and unbind may run only once.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;
import cn.net.norsaza.comm.widget.SimpleEllipseTextView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

/**
 * The four View fields keep the clickable views so unbind can remove their listeners. Two of them,
 * rl_left and tv_right, have no activity field, so these fields are the only references kept to
 * them.
 */
public class SelectHospitalActivity_ViewBinding implements Unbinder {
  private SelectHospitalActivity target;

  private View rlSearchView;

  private View llSelectTitleView;

  private View rlLeftView;

  private View tvRightView;

  public SelectHospitalActivity_ViewBinding(SelectHospitalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message when the id is absent
    // from source, so a layout without rl_search stops binding here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'ClickSearch'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    // The debouncing listener drops taps that arrive before the previous click has been reset, so
    // ClickSearch is not re-entered by a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSearch();
      }
    });
    target.mRvfSelectHospitalList = Utils.findRequiredViewAsType(source, R.id.rvf_select_hospital_list, "field 'mRvfSelectHospitalList'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_select_hospital, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_title, "field 'mLlSelectTitle' and method 'ClickSecetTitle'");
    target.mLlSelectTitle = Utils.castView(view, R.id.ll_select_title, "field 'mLlSelectTitle'", LinearLayout.class);
    llSelectTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickSecetTitle();
      }
    });
    target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tvTitle'", SimpleEllipseTextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'back'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onForward'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForward();
      }
    });
  }

  @Override
  public void unbind() {
    SelectHospitalActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.mRvfSelectHospitalList = null;
    target.mPullRefLay = null;
    target.mIvBack = null;
    target.mLlSelectTitle = null;
    target.tv_select_title = null;
    target.tvTitle = null;
    target.tvHint = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity and the views would otherwise keep holding it.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llSelectTitleView.setOnClickListener(null);
    llSelectTitleView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
