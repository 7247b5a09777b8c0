/*
 * Fills PraiseActivity's view fields from a source view and wires three clickable views to its
 * signRead, deleteItem and selectAllClick methods. The constructor does all lookups and listener
 * setup; unbind reverses it by nulling the fields and detaching those listeners. unbind works
 * once, because it clears target and a second call finds it null and throws.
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

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View signReadView;

  private View deleteView;

  private View selectAllView;

  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mRvPraise = Utils.findRequiredViewAsType(source, R.id.rv_praise, "field 'mRvPraise'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    // A missing tv_sign_read view makes the lookup fail, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_sign_read, "field 'mTvSignRead' and method 'signRead'");
    target.mTvSignRead = Utils.castView(view, R.id.tv_sign_read, "field 'mTvSignRead'", TextView.class);
    signReadView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signRead();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDeleteNum' and method 'deleteItem'");
    target.mTvDeleteNum = Utils.castView(view, R.id.tv_delete, "field 'mTvDeleteNum'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteItem();
      }
    });
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'mLL_SelectAll' and method 'selectAllClick'");
    target.mLL_SelectAll = Utils.castView(view, R.id.ll_select_all, "field 'mLL_SelectAll'", LinearLayout.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAllClick();
      }
    });
    target.mIv_Select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIv_Select'", ImageView.class);
    target.mAction_bar_msg = Utils.findRequiredView(source, R.id.action_bar_msg, "field 'mAction_bar_msg'");
  }

  @Override
  public void unbind() {
    PraiseActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTop = null;
    target.mRvPraise = null;
    target.mPullRefLay = null;
    target.mTvLine = null;
    target.mTvSignRead = null;
    target.mTvDeleteNum = null;
    target.mLlDelete = null;
    target.mLL_SelectAll = null;
    target.mIv_Select = null;
    target.mAction_bar_msg = null;

    // These views are non-null here because the constructor always assigns all three before unbind
    // can run.
    signReadView.setOnClickListener(null);
    signReadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
