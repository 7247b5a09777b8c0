/*
 * Binds MyCollectActivity's two tab TextViews, indicator layout and pager from the source view.
 * Clicks on both tabs are routed to target.onClick through debounced listeners, and unbind
 * reverses all of it. The tab views are kept in fields so their listeners can be removed later.
 */
package cn.net.norsaza.modules.personalcenter.mycenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.NoScrollViewPager;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View tabSubjectView;
  private View tabLibraryView;

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has another type; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_tab_subject, "field 'tvTabSubject' and method 'onClick'");
    target.tvTabSubject = Utils.castView(view, R.id.tv_tab_subject, "field 'tvTabSubject'", TextView.class);
    tabSubjectView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_library, "field 'tvTabLibrary' and method 'onClick'");
    target.tvTabLibrary = Utils.castView(view, R.id.tv_tab_library, "field 'tvTabLibrary'", TextView.class);
    tabLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabSubject = null;
    target.tvTabLibrary = null;
    target.llIndicator = null;
    target.viewPager = null;

    // Clearing the listeners drops their reference to target.
    tabSubjectView.setOnClickListener(null);
    tabSubjectView = null;
    tabLibraryView.setOnClickListener(null);
    tabLibraryView = null;
  }
}
