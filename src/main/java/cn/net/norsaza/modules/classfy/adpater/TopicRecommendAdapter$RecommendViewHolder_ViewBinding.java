/*
 * Binds the four views of a recommend row's holder by resource id and clears them again on unbind.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class TopicRecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private TopicRecommendAdapter.RecommendViewHolder target;

  public TopicRecommendAdapter$RecommendViewHolder_ViewBinding(TopicRecommendAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.iv_recommend_scale = Utils.findRequiredViewAsType(source, R.id.iv_recommend_scale, "field 'iv_recommend_scale'", ImageView.class);
    // The holder field named tv_recommend_startd is an ImageView found under bt_recommend_startd.
    // The id and the type must both match the layout, or binding fails.
    target.tv_recommend_startd = Utils.findRequiredViewAsType(source, R.id.bt_recommend_startd, "field 'tv_recommend_startd'", ImageView.class);
    target.tv_recommend_time_total = Utils.findRequiredViewAsType(source, R.id.tv_recommend_time_total, "field 'tv_recommend_time_total'", TextView.class);
    target.tv_recommend_title = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicRecommendAdapter.RecommendViewHolder target = this.target;
    // A second unbind throws. Setting target to null first marks the binding as used before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_recommend_scale = null;
    target.tv_recommend_startd = null;
    target.tv_recommend_time_total = null;
    target.tv_recommend_title = null;
  }
}
