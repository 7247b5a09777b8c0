/*
 * Butter Knife view binding for ImageShowBigActivity. The constructor looks up each required view
 * in source by id, writes it into the activity's fields, and routes clicks on rl_bottom and
 * ll_title to close() through debouncing listeners. unbind reverses this and can run only once,
 * because it clears target first.
 */
package cn.net.norsaza.commbll.page;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.widget.photoview.HackyViewPager;

public class ImageShowBigActivity_ViewBinding implements Unbinder {
  private ImageShowBigActivity target;

  /**
   * Views with listeners are kept so unbind can detach them; ll_title has no field in the
   * activity, so llTitleView is the only reference to it.
   */
  private View rlBottomView;

  private View llTitleView;

  public ImageShowBigActivity_ViewBinding(final ImageShowBigActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from source, and the AsType variant also
    // checks the view's class, so a mismatched layout fails here rather than later.
    target.rl_close = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom' and method 'close'");
    target.rl_bottom = Utils.castView(view, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.tv_img_title = Utils.findRequiredViewAsType(source, R.id.tv_img_title, "field 'tv_img_title'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.tv_indicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tv_indicator'", TextView.class);
    target.tv_img_desc = Utils.findRequiredViewAsType(source, R.id.tv_img_desc, "field 'tv_img_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'close'");
    llTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    ImageShowBigActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_close = null;
    target.rl_bottom = null;
    target.tv_img_title = null;
    target.pager = null;
    target.tv_indicator = null;
    target.tv_img_desc = null;

    // The listeners capture target, so they are removed to keep the views from holding the
    // activity.
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
  }
}
