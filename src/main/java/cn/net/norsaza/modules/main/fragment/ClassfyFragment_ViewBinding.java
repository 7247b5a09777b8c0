/*
 * Binds ClassfyFragment's two tab labels, tab root, indicator and ViewPager from an inflated
 * layout, and sends clicks on both tab labels to the fragment's onClick through debounced
 * listeners. Every view is looked up as required, so a missing id or a wrong view type fails while
 * binding; unbind clears the fields and listeners and may run only once.
 */
package cn.net.norsaza.modules.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ClassfyFragment_ViewBinding implements Unbinder {
  private ClassfyFragment target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View subjectTabView;
  private View libraryTabView;

  public ClassfyFragment_ViewBinding(final ClassfyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tab_subject, "field 'tvTabSubject' and method 'onClick'");
    target.tvTabSubject = Utils.castView(view, R.id.tv_tab_subject, "field 'tvTabSubject'", TextView.class);
    subjectTabView = view;
    // Both tabs call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_library, "field 'tvTabLibrary' and method 'onClick'");
    target.tvTabLibrary = Utils.castView(view, R.id.tv_tab_library, "field 'tvTabLibrary'", TextView.class);
    libraryTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTabRoot = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'llTabRoot'", LinearLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassfyFragment target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabSubject = null;
    target.tvTabLibrary = null;
    target.llTabRoot = null;
    target.llIndicator = null;
    target.viewPager = null;

    // Removing the listeners stops the tab views from holding on to the fragment after unbinding.
    subjectTabView.setOnClickListener(null);
    subjectTabView = null;
    libraryTabView.setOnClickListener(null);
    libraryTabView = null;
  }
}
