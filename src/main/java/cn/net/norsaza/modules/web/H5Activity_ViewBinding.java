/*
 * Wires an H5Activity to its layout. The constructor looks up required views by id, stores them in
 * the activity's fields, and attaches debounced click listeners that call the activity's colse and
 * onClick methods. unbind reverses this once, clearing the fields and listeners; a second call
 * throws.
 */
package cn.net.norsaza.modules.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  private View viewClose;

  private View viewBack;

  public H5Activity_ViewBinding(final H5Activity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWebView'", WebView.class);
    target.mTvDocName = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'mTvDocName'", TextView.class);
    // tv_close is both a field and a click target, so the plain view is fetched first, then cast,
    // and kept in viewClose so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'colse'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colse();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    // A null target marks bindings already released, so unbind may succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTvDocName = null;
    target.mTvClose = null;
    target.llTop = null;

    // Detaching the listeners stops these views from holding listeners that reference the
    // activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
