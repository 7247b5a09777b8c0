/*
 * A ButterKnife Unbinder for SearchActivity. The constructor looks up each required view by id in
 * source, casts it, and stores it in the matching field of the activity. It also attaches
 * debounced click listeners that all route to target.onClick. unbind must be called once: it
 * clears the activity's fields and the listeners, and a second call throws.
 */
package cn.net.norsaza.modules.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is set to null by unbind and later
   * used to detect a repeated unbind.
   */
  private SearchActivity target;

  /**
   * Views that received click listeners are kept apart from the activity's fields. This lets
   * unbind remove the listeners even after the activity's fields are cleared.
   */
  private View viewSearchActionbarLeft;

  private View viewSerachClearContent;

  private View viewSearchTitleSearch;

  private View viewSearchMoreSerizeClasses;

  private View viewSearchHistoryClear;

  private View viewSearchMorePerfectClasses;

  private View viewSearchWeiyiMoreResource;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.iv_search_actionbar_left, "field 'ivSearchActionbarLeft' and method 'onClick'");
    target.ivSearchActionbarLeft = Utils.castView(view, R.id.iv_search_actionbar_left, "field 'ivSearchActionbarLeft'", ImageView.class);
    viewSearchActionbarLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All seven clickable views share
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, for views that need no listener.
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", EditText.class);
    // The root is typed as MyScrollView, so the layout's ll_content_root must be that class or the
    // cast fails.
    target.llContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_content_root, "field 'llContentRoot'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_serach_clear_content, "field 'ivSerachClearContent' and method 'onClick'");
    target.ivSerachClearContent = Utils.castView(view, R.id.iv_serach_clear_content, "field 'ivSerachClearContent'", ImageView.class);
    viewSerachClearContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_title_search, "field 'tvSearchTitleSearch' and method 'onClick'");
    target.tvSearchTitleSearch = Utils.castView(view, R.id.tv_search_title_search, "field 'tvSearchTitleSearch'", TextView.class);
    viewSearchTitleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as LinearLayout, even though the field name suggests an action bar.
    target.rlReprtActionbar = Utils.findRequiredViewAsType(source, R.id.rl_reprt_actionbar, "field 'rlReprtActionbar'", LinearLayout.class);
    // TagFlowLayout holds the hot-search tags. Tag taps are not wired here, only the view is
    // bound.
    target.taglayoutSearchHot = Utils.findRequiredViewAsType(source, R.id.taglayout_search_hot, "field 'taglayoutSearchHot'", TagFlowLayout.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear' and method 'onClick'");
    target.tvSearchHistoryClear = Utils.castView(view, R.id.tv_search_history_clear, "field 'tvSearchHistoryClear'", TextView.class);
    viewSearchHistoryClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerViewFinal fields get no adapter or listeners here. The activity must set those
    // up itself after binding.
    target.recyclerviewSearchHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_history, "field 'recyclerviewSearchHistory'", RecyclerViewFinal.class);
    target.llHistorySearch = Utils.findRequiredViewAsType(source, R.id.ll_history_search, "field 'llHistorySearch'", LinearLayout.class);
    target.tvSearchClassesSeriesTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_classes_series_title, "field 'tvSearchClassesSeriesTitle'", TextView.class);
    target.recyclerviewSearchClassesSeries = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_classes_series, "field 'recyclerviewSearchClassesSeries'", RecyclerViewFinal.class);
    target.llSearchClassesSeries = Utils.findRequiredViewAsType(source, R.id.ll_search_classes_series, "field 'llSearchClassesSeries'", LinearLayout.class);
    // The description string uses the snake_case field name, matching the field as it is declared
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ll_search_more_serize_classes, "field 'll_search_more_serize_classes' and method 'onClick'");
    target.ll_search_more_serize_classes = Utils.castView(view, R.id.ll_search_more_serize_classes, "field 'll_search_more_serize_classes'", LinearLayout.class);
    viewSearchMoreSerizeClasses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearchClassesPerfectTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_classes_perfect_title, "field 'tvSearchClassesPerfectTitle'", TextView.class);
    target.recyclerviewSearchClassesPerfect = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_classes_perfect, "field 'recyclerviewSearchClassesPerfect'", RecyclerViewFinal.class);
    view = Utils.findRequiredView(source, R.id.ll_search_more_perfect_classes, "field 'llSearchMorePerfectClasses' and method 'onClick'");
    target.llSearchMorePerfectClasses = Utils.castView(view, R.id.ll_search_more_perfect_classes, "field 'llSearchMorePerfectClasses'", LinearLayout.class);
    viewSearchMorePerfectClasses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another snake_case field name, bound without a click listener.
    target.tv_no_norsaza_resource = Utils.findRequiredViewAsType(source, R.id.tv_no_norsaza_resource, "field 'tv_no_norsaza_resource'", TextView.class);
    target.llSearchClassesPerfect = Utils.findRequiredViewAsType(source, R.id.ll_search_classes_perfect, "field 'llSearchClassesPerfect'", LinearLayout.class);
    target.tvSearchWeiyiResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_weiyi_resource_title, "field 'tvSearchWeiyiResourceTitle'", TextView.class);
    target.recyclerviewSearchWeiyiResource = Utils.findRequiredViewAsType(source, R.id.recyclerview_search_weiyi_resource, "field 'recyclerviewSearchWeiyiResource'", RecyclerViewFinal.class);
    view = Utils.findRequiredView(source, R.id.ll_search_weiyi_more_resource, "field 'llSearchWeiyiMoreResource' and method 'onClick'");
    target.llSearchWeiyiMoreResource = Utils.castView(view, R.id.ll_search_weiyi_more_resource, "field 'llSearchWeiyiMoreResource'", LinearLayout.class);
    viewSearchWeiyiMoreResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSearchWeiyiResource = Utils.findRequiredViewAsType(source, R.id.ll_search_weiyi_resource, "field 'llSearchWeiyiResource'", LinearLayout.class);
    target.llSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_result_layout, "field 'llSearchResultLayout'", LinearLayout.class);
    target.llSearchRootview = Utils.findRequiredViewAsType(source, R.id.ll_search_rootview, "field 'llSearchRootview'", LinearLayout.class);
    // The field name and the id differ here: recyclerViewLenovo is bound from
    // recyclerview_lenovo_list.
    target.recyclerViewLenovo = Utils.findRequiredViewAsType(source, R.id.recyclerview_lenovo_list, "field 'recyclerViewLenovo'", RecyclerViewFinal.class);
    target.llSearchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_empty_layout, "field 'llSearchEmptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the view references the activity holds.
    target.ivSearchActionbarLeft = null;
    target.etSearchContent = null;
    target.llContentRoot = null;
    target.ivSerachClearContent = null;
    target.tvSearchTitleSearch = null;
    target.rlReprtActionbar = null;
    target.taglayoutSearchHot = null;
    target.llHotSearch = null;
    target.tvSearchHistoryClear = null;
    target.recyclerviewSearchHistory = null;
    target.llHistorySearch = null;
    target.tvSearchClassesSeriesTitle = null;
    target.recyclerviewSearchClassesSeries = null;
    target.llSearchClassesSeries = null;
    target.ll_search_more_serize_classes = null;
    target.tvSearchClassesPerfectTitle = null;
    target.recyclerviewSearchClassesPerfect = null;
    target.llSearchMorePerfectClasses = null;
    target.tv_no_norsaza_resource = null;
    target.llSearchClassesPerfect = null;
    target.tvSearchWeiyiResourceTitle = null;
    target.recyclerviewSearchWeiyiResource = null;
    target.llSearchWeiyiMoreResource = null;
    target.llSearchWeiyiResource = null;
    target.llSearchResultLayout = null;
    target.llSearchRootview = null;
    target.recyclerViewLenovo = null;
    target.llSearchEmptyLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewSearchActionbarLeft.setOnClickListener(null);
    viewSearchActionbarLeft = null;
    viewSerachClearContent.setOnClickListener(null);
    viewSerachClearContent = null;
    viewSearchTitleSearch.setOnClickListener(null);
    viewSearchTitleSearch = null;
    viewSearchHistoryClear.setOnClickListener(null);
    viewSearchHistoryClear = null;
    viewSearchMoreSerizeClasses.setOnClickListener(null);
    viewSearchMoreSerizeClasses = null;
    viewSearchMorePerfectClasses.setOnClickListener(null);
    viewSearchMorePerfectClasses = null;
    viewSearchWeiyiMoreResource.setOnClickListener(null);
    viewSearchWeiyiMoreResource = null;
  }
}
