/*
 * Connects the fragment's annotated fields and click methods to views in its inflated layout. The
 * constructor finds each required view, casts it to the field's type and fails with the given
 * message if it is missing, then sets debounced click listeners that call onClickDownAll and
 * onClickAlreadyDownload. unbind clears the fields and listeners, and works only once.
 */
package cn.net.norsaza.modules.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.AnimatedExpandableListView;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View tvDownAllView;

  private View tvAlreadyNameView;

  public CourseListFragment_ViewBinding(final CourseListFragment target, View source) {
    this.target = target;

    View view;
    target.explistview = Utils.findRequiredViewAsType(source, R.id.explistview, "field 'explistview'", AnimatedExpandableListView.class);
    target.mTopGroup = Utils.findRequiredViewAsType(source, R.id.topGroup, "field 'mTopGroup'", FrameLayout.class);
    // One lookup serves both the field and the click method, so the message names both.
    view = Utils.findRequiredView(source, R.id.tv_down_all, "field 'tv_down_all' and method 'onClickDownAll'");
    target.tv_down_all = Utils.castView(view, R.id.tv_down_all, "field 'tv_down_all'", TextView.class);
    tvDownAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownAll();
      }
    });
    target.tv_surplus_space = Utils.findRequiredViewAsType(source, R.id.tv_surplus_space, "field 'tv_surplus_space'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_already_name, "field 'tv_already_name' and method 'onClickAlreadyDownload'");
    target.tv_already_name = Utils.castView(view, R.id.tv_already_name, "field 'tv_already_name'", TextView.class);
    tvAlreadyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlreadyDownload();
      }
    });
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explistview = null;
    target.mTopGroup = null;
    target.tv_down_all = null;
    target.tv_surplus_space = null;
    target.tv_already_name = null;

    // Listeners are removed so the views no longer reference the fragment after unbinding.
    tvDownAllView.setOnClickListener(null);
    tvDownAllView = null;
    tvAlreadyNameView.setOnClickListener(null);
    tvAlreadyNameView = null;
  }
}
