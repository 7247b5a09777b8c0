/*
 * Finds the single image view of a topic image holder by id and clears it on unbind.
 */
package cn.net.norsaza.modules.classfy.adpater;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class TopicTiganAdapter$TopicImgViewHolder_ViewBinding implements Unbinder {
  private TopicTiganAdapter.TopicImgViewHolder target;

  public TopicTiganAdapter$TopicImgViewHolder_ViewBinding(TopicTiganAdapter.TopicImgViewHolder target,
      View source) {
    this.target = target;

    target.imgTopic = Utils.findRequiredViewAsType(source, R.id.img_topic, "field 'imgTopic'", ImageView.class);
  }

  @Override
  public void unbind() {
    TopicTiganAdapter.TopicImgViewHolder target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTopic = null;
  }
}
