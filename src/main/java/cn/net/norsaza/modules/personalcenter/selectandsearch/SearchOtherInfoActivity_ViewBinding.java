/*
 * Binds SearchOtherInfoActivity's views and click handlers from an inflated layout and undoes them
 * later. The constructor looks up four required views by id and assigns them to the activity's
 * fields, and attaches debounced listeners that call clickClearText and clickCancel. unbind nulls
 * those fields and detaches both listeners.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class SearchOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private SearchOtherInfoActivity target;

  private View clearTextView;

  private View cancelView;

  public SearchOtherInfoActivity_ViewBinding(final SearchOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRvfSearchHospital = Utils.findRequiredViewAsType(source, R.id.rvf_search_hospital, "field 'mRvfSearchHospital'", RecyclerViewFinal.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // The clear icon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'iv_clear_text' and method 'clickClearText'");
    target.iv_clear_text = Utils.castView(view, R.id.iv_clear_text, "field 'iv_clear_text'", ImageView.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClearText();
      }
    });
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SearchOtherInfoActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvfSearchHospital = null;
    target.et_search = null;
    target.iv_clear_text = null;
    target.mPullRefLay = null;

    // The listeners are removed so these views no longer call into the activity.
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
