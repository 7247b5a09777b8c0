/*
 * Binds HomeFragment's refresh layout, list, title, toolbar, icon views, float bar and group
 * layout from an inflated layout, and routes clicks on the download icon to downLoadCourse through
 * a debounced listener. Each view is looked up as required, so a missing id or a wrong type fails
 * while binding. unbind nulls every bound field and detaches the download listener, and a second
 * call throws.
 */
package cn.net.norsaza.modules.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.PullToRefFrameLayoutNorsaza;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The download icon is kept here so unbind can remove its click listener.
   */
  private View downloadView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each of these lookups fails at once if the id is missing or the view is not the stated type.
    target.mPullToRefLayout = Utils.findRequiredViewAsType(source, R.id.pull_ref_lay, "field 'mPullToRefLayout'", PullToRefFrameLayoutNorsaza.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_home_list, "field 'mRvList'", RecyclerViewFinal.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitle'", TextView.class);
    target.mainToolbar = Utils.findRequiredViewAsType(source, R.id.rl_main_action_bar, "field 'mainToolbar'", RelativeLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    // The download icon is both stored in a field and wired to a click handler, so it is looked up
    // as a plain view first and then cast.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'downLoadCourse'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    downloadView = view;
    // Clicks call downLoadCourse without passing the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.downLoadCourse();
      }
    });
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    target.realyout_group = Utils.findRequiredViewAsType(source, R.id.realyout_group, "field 'realyout_group'", RelativeLayout.class);
    target.mFloatBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_float_bar, "field 'mFloatBarLayout'", LinearLayout.class);
    target.mIvAnimalIcon = Utils.findRequiredViewAsType(source, R.id.iv_animal_icon, "field 'mIvAnimalIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefLayout = null;
    target.mRvList = null;
    target.mTvTitle = null;
    target.mainToolbar = null;
    target.mIvBack = null;
    target.mIvMessage = null;
    target.mIvDownload = null;
    target.mIvSearch = null;
    target.realyout_group = null;
    target.mFloatBarLayout = null;
    target.mIvAnimalIcon = null;

    // Detaching the listener stops the icon from keeping a reference to the fragment once it is
    // unbound.
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
