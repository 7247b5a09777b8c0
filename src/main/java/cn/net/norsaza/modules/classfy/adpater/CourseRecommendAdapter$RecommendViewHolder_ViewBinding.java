/*
 * Connects the row views of a course recommendation item to the fields of
 * CourseRecommendAdapter.RecommendViewHolder, and clears them again later. The constructor looks
 * up each view by id and assigns it to the holder; unbind drops those references and may run only
 * once.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CourseRecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private CourseRecommendAdapter.RecommendViewHolder holder;

  public CourseRecommendAdapter$RecommendViewHolder_ViewBinding(CourseRecommendAdapter.RecommendViewHolder holder,
      View view) {
    this.holder = holder;
    // Each lookup fails if the id is missing from the view or the view has another type, and the
    // quoted field name goes into the error message. Note that the bt_recommend_startd id fills
    // the tv_recommend_startd field, as an ImageView.
    holder.iv_recommend_scale = Utils.findRequiredViewAsType(view, R.id.iv_recommend_scale, "field 'iv_recommend_scale'", ImageView.class);
    holder.tv_recommend_startd = Utils.findRequiredViewAsType(view, R.id.bt_recommend_startd, "field 'tv_recommend_startd'", ImageView.class);
    holder.tv_recommend_time_total = Utils.findRequiredViewAsType(view, R.id.tv_recommend_time_total, "field 'tv_recommend_time_total'", TextView.class);
    holder.tv_recommend_title = Utils.findRequiredViewAsType(view, R.id.tv_recommend_title, "field 'tv_recommend_title'", TextView.class);
    holder.tv_is_weiyi = Utils.findRequiredViewAsType(view, R.id.tv_is_weiyi, "field 'tv_is_weiyi'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseRecommendAdapter.RecommendViewHolder holder = this.holder;
    // A second unbind finds the holder already null and throws instead of clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.iv_recommend_scale = null;
    holder.tv_recommend_startd = null;
    holder.tv_recommend_time_total = null;
    holder.tv_recommend_title = null;
    holder.tv_is_weiyi = null;
  }
}
