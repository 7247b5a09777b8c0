/*
 * Wires a DiscussActivity to its layout. The constructor looks up each required view under the
 * source view and stores it in the activity's fields. For the sign-read text, the delete text and
 * the select-all row it also attaches debounced click listeners that call signRead, deleteItem and
 * selectAllClick. unbind reverses this: it nulls the activity's fields and detaches the three
 * listeners, and it can run only once.
 */
package cn.net.norsaza.modules.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class DiscussActivity_ViewBinding implements Unbinder {
  private DiscussActivity target;

  /**
   * The three clickable views are kept here so unbind can still reach them to remove their
   * listeners after the activity's fields are cleared.
   */
  private View viewSignRead;

  private View viewSelectAll;

  private View viewDelete;

  public DiscussActivity_ViewBinding(final DiscussActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mRvDiscuss = Utils.findRequiredViewAsType(source, R.id.rv_discuss, "field 'mRvDiscuss'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    // findRequiredView plus castView is used where one view needs both a field and a click
    // listener. The description names both bindings, so a missing id reports which one failed.
    view = Utils.findRequiredView(source, R.id.tv_sign_read, "field 'mTvSignRead' and method 'signRead'");
    target.mTvSignRead = Utils.castView(view, R.id.tv_sign_read, "field 'mTvSignRead'", TextView.class);
    viewSignRead = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls signRead only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDeleteNum' and method 'deleteItem'");
    target.mTvDeleteNum = Utils.castView(view, R.id.tv_delete, "field 'mTvDeleteNum'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItem();
      }
    });
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLL_SelectAll' and method 'selectAllClick'");
    target.mLL_SelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLL_SelectAll'", LinearLayout.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllClick();
      }
    });
    target.mIv_Select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIv_Select'", ImageView.class);
    // This view is bound as a plain View because no cast type is requested.
    target.mAction_bar_discuss = Utils.findRequiredView(source, R.id.action_bar_discuss, "field 'mAction_bar_discuss'");
  }

  @Override
  public void unbind() {
    DiscussActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTop = null;
    target.mRvDiscuss = null;
    target.mPullRefLay = null;
    target.mTvLine = null;
    target.mTvSignRead = null;
    target.mTvDeleteNum = null;
    target.mLlDelete = null;
    target.mLL_SelectAll = null;
    target.mIv_Select = null;
    target.mAction_bar_discuss = null;

    // Removing the listeners stops these views from holding the anonymous listeners, and through
    // them the activity.
    viewSignRead.setOnClickListener(null);
    viewSignRead = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
  }
}
