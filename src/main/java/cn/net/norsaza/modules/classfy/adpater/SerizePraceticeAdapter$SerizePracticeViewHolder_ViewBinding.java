/*
 * Looks up the seven views of a practice-list row by id and stores them in the row holder's
 * fields, then clears those fields again on unbind. The constructor fills every field at once.
 * unbind works only once per binding, because it drops its own reference to the holder first.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SerizePraceticeAdapter$SerizePracticeViewHolder_ViewBinding implements Unbinder {
  private SerizePraceticeAdapter.SerizePracticeViewHolder target;
  
  /**
   * Each lookup fails with an exception naming the quoted field if the row layout lacks that id or
   * the view has a different type, so a layout change surfaces as soon as the holder is built.
   */
  public SerizePraceticeAdapter$SerizePracticeViewHolder_ViewBinding(SerizePraceticeAdapter.SerizePracticeViewHolder target, View source)
  {
    this.target = target;
    target.tv_serize_level_name = Utils.findRequiredViewAsType(source, R.id.tv_serize_level_name, "field 'tv_serize_level_name'", TextView.class);
    target.ll_serize_star_layout = Utils.findRequiredViewAsType(source, R.id.ll_serize_star_layout, "field 'll_serize_star_layout'", LinearLayout.class);
    target.iv_serize_star1 = Utils.findRequiredViewAsType(source, R.id.iv_serize_star1, "field 'iv_serize_star1'", ImageView.class);
    target.iv_serize_star2 = Utils.findRequiredViewAsType(source, R.id.iv_serize_star2, "field 'iv_serize_star2'", ImageView.class);
    target.iv_serize_star3 = Utils.findRequiredViewAsType(source, R.id.iv_serize_star3, "field 'iv_serize_star3'", ImageView.class);
    target.iv_serize_lock = Utils.findRequiredViewAsType(source, R.id.iv_serize_lock, "field 'iv_serize_lock'", ImageView.class);
    target.tv_group_goanswer = Utils.findRequiredViewAsType(source, R.id.tv_group_goanswer, "field 'tv_group_goanswer'", TextView.class);
  }
  
  /**
   * The target is read into a local and cleared before the fields are nulled, so a second call
   * finds null and throws rather than silently clearing again.
   */
  @Override
  public void unbind()
  {
    SerizePraceticeAdapter.SerizePracticeViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tv_serize_level_name = null;
    target.ll_serize_star_layout = null;
    target.iv_serize_star1 = null;
    target.iv_serize_star2 = null;
    target.iv_serize_star3 = null;
    target.iv_serize_lock = null;
    target.tv_group_goanswer = null;
  }
}
