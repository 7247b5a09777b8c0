/*
 * Connects a DepartmentCourseActivity to the views under a source view and can undo that
 * connection. The constructor finds each required id under source, casts the view to the field's
 * type and stores it in the activity. For each clickable view it attaches a
 * DebouncingOnClickListener that forwards the tap to the activity's handler methods, and it keeps
 * that view in a private field. unbind clears the activity's fields, removes those listeners and
 * drops every reference. It may run only once per binding: a second call throws.
 */
package cn.net.norsaza.modules.home.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class DepartmentCourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private DepartmentCourseActivity target;

  /**
   * Each view* field holds a view that got a click listener, so unbind can remove that listener
   * later. The back container has no field on the activity, so viewBack is the only reference to
   * it.
   */
  private View viewBtnJoin;

  private View viewTabSummary;

  private View viewTabList;

  private View viewStart;

  private View viewAddCourse;

  private View viewContinueCourse;

  private View viewToolbarShare;

  private View viewBack;

  /**
   * Fields are filled in order, so if a required id is missing or has the wrong type, the lookup
   * throws and the fields already assigned stay set. The quoted description names the field and
   * handler methods so that error can say which binding failed.
   */
  public DepartmentCourseActivity_ViewBinding(final DepartmentCourseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once with findRequiredView, cast into the
    // activity's field with castView, then given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.mCollapseToolBarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar_label, "field 'mCollapseToolBarLayout'", CollapsingToolbarLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_label, "field 'mAppbarLayout'", AppBarLayout.class);
    target.llTabRoot = Utils.findRequiredViewAsType(source, R.id.ll_tab_root, "field 'llTabRoot'", LinearLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mIvCourseLogo = Utils.findRequiredViewAsType(source, R.id.iv_course_logo, "field 'mIvCourseLogo'", ImageView.class);
    target.mTvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'mTvDepartmentName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin', method 'addCourseTop', and method 'onClick'");
    target.mBtnJoin = Utils.castView(view, R.id.btn_join, "field 'mBtnJoin'", Button.class);
    viewBtnJoin = view;
    // ButterKnife's debouncing listener shares one enable flag across all such listeners. After a
    // click is accepted, further clicks on any bound view are ignored until the reset posted to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A single tap on the join button runs addCourseTop first and then onClick. Because of
        // that order, onClick sees whatever addCourseTop changed.
        target.addCourseTop();
        target.onClick(v);
      }
    });
    target.mTvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'mTvContentNum'", TextView.class);
    target.mTvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'mTvClassNum'", TextView.class);
    target.mTvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'mTvExerciseNum'", TextView.class);
    target.mIvToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'mIvToolbarBack'", ImageView.class);
    target.mIvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_title, "field 'mIvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_share, "field 'mIvToolbarShear' and method 'clickShare'");
    target.mIvToolbarShear = Utils.castView(view, R.id.iv_toolbar_share, "field 'mIvToolbarShear'", ImageView.class);
    viewToolbarShare = view;
    // The share icon only calls clickShare. It never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShare();
      }
    });
    // Kept as a plain View, so no cast or type check is applied.
    target.mTabTopView = Utils.findRequiredView(source, R.id.tab_top_view, "field 'mTabTopView'");
    view = Utils.findRequiredView(source, R.id.ll_add_course, "field 'll_add_course', method 'addCourse', and method 'onClick'");
    target.ll_add_course = Utils.castView(view, R.id.ll_add_course, "field 'll_add_course'", LinearLayout.class);
    viewAddCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same two-step order as the join button: addCourse runs, then onClick with the
        // container as v.
        target.addCourse();
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_continue_course, "field 'll_continue_course' and method 'onClick'");
    target.ll_continue_course = Utils.castView(view, R.id.ll_continue_course, "field 'll_continue_course'", LinearLayout.class);
    viewContinueCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the container itself as v. That lets it tell this tap apart from the
        // join, add-course and start taps that also reach it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_summary, "field 'mTvTabSummary' and method 'tabList'");
    target.mTvTabSummary = Utils.castView(view, R.id.tv_tab_summary, "field 'mTvTabSummary'", TextView.class);
    viewTabSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_list, "field 'mTvTabList' and method 'tabSummary'");
    target.mTvTabList = Utils.castView(view, R.id.tv_tab_list, "field 'mTvTabList'", TextView.class);
    viewTabList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tabSummary();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'mLlStartButton' and method 'onClick'");
    target.mLlStartButton = Utils.castView(view, R.id.ll_start, "field 'mLlStartButton'", LinearLayout.class);
    viewStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The start container is found under ll_start and stored as mLlStartButton. A tap on it
        // only calls onClick.
        target.onClick(v);
      }
    });
    target.mTvStartCourse = Utils.findRequiredViewAsType(source, R.id.tv_start_course, "field 'mTvStartCourse'", TextView.class);
    target.mTvContinueCourse = Utils.findRequiredViewAsType(source, R.id.tv_continue_course, "field 'mTvContinueCourse'", TextView.class);
    target.mPbLoadSmall = Utils.findRequiredViewAsType(source, R.id.pb_load_small, "field 'mPbLoadSmall'", ProgressBar.class);
    // Looked up without a cast because the activity has no field for it. Only the listener matters
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the guard is in place while the
    // activity's fields are still being cleared.
    DepartmentCourseActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor assigned releases the activity's references into the
    // view tree.
    target.mToolbar = null;
    target.root_layout = null;
    target.mCollapseToolBarLayout = null;
    target.mAppbarLayout = null;
    target.llTabRoot = null;
    target.llIndicator = null;
    target.viewPager = null;
    target.mIvCourseLogo = null;
    target.mTvDepartmentName = null;
    target.mBtnJoin = null;
    target.mTvContentNum = null;
    target.mTvClassNum = null;
    target.mTvExerciseNum = null;
    target.mIvToolbarBack = null;
    target.mIvToolbarTitle = null;
    target.mIvToolbarShear = null;
    target.mTabTopView = null;
    target.ll_add_course = null;
    target.ll_continue_course = null;
    target.mTvTabSummary = null;
    target.mTvTabList = null;
    target.mLlBottom = null;
    target.mLlTab = null;
    target.mTvStart = null;
    target.mTvCourseTitle = null;
    target.mLlStartButton = null;
    target.mTvStartCourse = null;
    target.mTvContinueCourse = null;
    target.mPbLoadSmall = null;

    // Listeners are removed before the references are dropped. These fields cannot be null here,
    // because a constructor that failed part-way leaves no binding object to unbind.
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
    viewToolbarShare.setOnClickListener(null);
    viewToolbarShare = null;
    viewAddCourse.setOnClickListener(null);
    viewAddCourse = null;
    viewContinueCourse.setOnClickListener(null);
    viewContinueCourse = null;
    viewTabSummary.setOnClickListener(null);
    viewTabSummary = null;
    viewTabList.setOnClickListener(null);
    viewTabList = null;
    viewStart.setOnClickListener(null);
    viewStart = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
