package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Binds each annotated view of the holder by id, and clears those fields again on unbind.
 */
public class SerizePraceticeAdapter$SerizePracticeViewHolder_ViewBinding implements Unbinder {
  private SerizePraceticeAdapter.SerizePracticeViewHolder target;
  
  public SerizePraceticeAdapter$SerizePracticeViewHolder_ViewBinding(SerizePraceticeAdapter.SerizePracticeViewHolder paramSerizePracticeViewHolder, View paramView)
  {
    this.target = paramSerizePracticeViewHolder;
    // findRequiredViewAsType throws when the id is missing from the layout or has another view
    // type. The message names the field.
    paramSerizePracticeViewHolder.tv_serize_level_name = Utils.findRequiredViewAsType(paramView, R.id.tv_serize_level_name, "field 'tv_serize_level_name'", TextView.class);
    paramSerizePracticeViewHolder.ll_serize_star_layout = Utils.findRequiredViewAsType(paramView, R.id.ll_serize_star_layout, "field 'll_serize_star_layout'", LinearLayout.class);
    paramSerizePracticeViewHolder.iv_serize_star1 = Utils.findRequiredViewAsType(paramView, R.id.iv_serize_star1, "field 'iv_serize_star1'", ImageView.class);
    paramSerizePracticeViewHolder.iv_serize_star2 = Utils.findRequiredViewAsType(paramView, R.id.iv_serize_star2, "field 'iv_serize_star2'", ImageView.class);
    paramSerizePracticeViewHolder.iv_serize_star3 = Utils.findRequiredViewAsType(paramView, R.id.iv_serize_star3, "field 'iv_serize_star3'", ImageView.class);
    paramSerizePracticeViewHolder.iv_serize_lock = Utils.findRequiredViewAsType(paramView, R.id.iv_serize_lock, "field 'iv_serize_lock'", ImageView.class);
    paramSerizePracticeViewHolder.tv_group_goanswer = Utils.findRequiredViewAsType(paramView, R.id.tv_group_goanswer, "field 'tv_group_goanswer'", TextView.class);
  }
  
  /**
   * Single use. The target is set to null first, so a second call throws instead of clearing
   * twice.
   */
  @Override
  public void unbind()
  {
    SerizePraceticeAdapter.SerizePracticeViewHolder localSerizePracticeViewHolder = this.target;
    if (localSerizePracticeViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    localSerizePracticeViewHolder.tv_serize_level_name = null;
    localSerizePracticeViewHolder.ll_serize_star_layout = null;
    localSerizePracticeViewHolder.iv_serize_star1 = null;
    localSerizePracticeViewHolder.iv_serize_star2 = null;
    localSerizePracticeViewHolder.iv_serize_star3 = null;
    localSerizePracticeViewHolder.iv_serize_lock = null;
    localSerizePracticeViewHolder.tv_group_goanswer = null;
  }
}
