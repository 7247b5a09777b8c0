/*
 * Fills the eight view fields of a MessageActivity by looking up each required id in the source
 * view and casting it to the field's type, and nulls them again in unbind. Butter Knife's
 * findRequiredViewAsType throws when an id is missing or has the wrong type.
 */
package cn.net.norsaza.modules.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Each lookup passes a description naming its field, which appears in the error if that view
   * cannot be bound.
   */
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'mLlDownload'", LinearLayout.class);
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRvMsg'", RecyclerViewFinal.class);
    target.mPullRefLay = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullRefLay'", PullToRefFrameLayoutNorsaza.class);
  }

  /**
   * The target is cleared first, so a second call fails the null check and throws; the activity's
   * fields are then nulled so it holds no views after unbinding.
   */
  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDownload = null;
    target.mIvBack = null;
    target.mIvMessage = null;
    target.mLlDownload = null;
    target.mTvTitleName = null;
    target.mIvSearch = null;
    target.mRvMsg = null;
    target.mPullRefLay = null;
  }
}
