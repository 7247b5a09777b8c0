/*
 * Connects ChangeHeadActivity's annotated fields and click methods to views in its layout, and
 * undoes the connections on unbind. The arrow bar, finish and cancel views get click listeners
 * that call clickArrow, publish and cancel, while the title, arrow icon, grid and preview views
 * are assigned to fields.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import uk.co.senab.photoview.PhotoView;

public class ChangeHeadActivity_ViewBinding implements Unbinder {
  private ChangeHeadActivity target;

  private View arrowView;

  private View publishView;

  private View cancelView;

  /**
   * Each required lookup fails with the quoted description when the id is missing or the view has
   * the wrong type; DebouncingOnClickListener guards against rapid repeated taps.
   */
  public ChangeHeadActivity_ViewBinding(final ChangeHeadActivity target, View source) {
    this.target = target;

    View view;
    target.iv_arrow_drwn = Utils.findRequiredViewAsType(source, R.id.iv_arrow_drwn, "field 'iv_arrow_drwn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reply_arrow_down, "field 'll_reply_arrow_down' and method 'clickArrow'");
    target.ll_reply_arrow_down = Utils.castView(view, R.id.ll_reply_arrow_down, "field 'll_reply_arrow_down'", LinearLayout.class);
    // The clicked views are kept in fields so unbind can remove their listeners.
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickArrow();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'publish'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish();
      }
    });
    target.rvf_change_head = Utils.findRequiredViewAsType(source, R.id.rvf_change_head, "field 'rvf_change_head'", RecyclerViewFinal.class);
    target.iv_show_select_photo = Utils.findRequiredViewAsType(source, R.id.iv_show_select_photo, "field 'iv_show_select_photo'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  /**
   * A second call throws because target is already null; clearing the listeners drops the
   * anonymous classes' references to the activity.
   */
  @Override
  public void unbind() {
    ChangeHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_arrow_drwn = null;
    target.ll_reply_arrow_down = null;
    target.tv_title = null;
    target.tvPublish = null;
    target.rvf_change_head = null;
    target.iv_show_select_photo = null;

    arrowView.setOnClickListener(null);
    arrowView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
