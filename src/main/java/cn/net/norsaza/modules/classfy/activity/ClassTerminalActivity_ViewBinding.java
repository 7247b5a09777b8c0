/*
 * Connects ClassTerminalActivity's view fields to the views found under a source View and routes
 * clicks back to the activity. The constructor looks up each view by resource id and assigns it to
 * the matching field on the target. It also attaches click listeners to six of those views and
 * keeps the six as private fields. unbind reverses this: it clears the target reference, nulls
 * every field the constructor set, and detaches the six listeners, so the views no longer hold
 * listeners that point at the activity. Construction must come before unbind, and unbind may run
 * only once.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.widget.AutoSlidingTabLayout;

public class ClassTerminalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it has already
     * run.
     */
    private ClassTerminalActivity target;
    /**
     * These six fields hold the clickable views themselves, so unbind can remove their listeners
     * after the target's fields are nulled.
     */
    private View viewShare;
    private View viewClose;
    private View viewAddCourse;
    private View viewBottomCollection;
    private View viewDownloadCourse;
    private View viewGuideCourse;

    /**
     * Requires every listed id to exist under source. ButterKnife's Utils throws
     * IllegalStateException, naming the quoted field, when a view is missing or has the wrong
     * type. A layout mismatch therefore fails at bind time rather than as a later null.
     */
    public ClassTerminalActivity_ViewBinding(ClassTerminalActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, which needs both a typed field on the
        // target and a raw View for its listener.
        View view;
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.sl_home, "field 'mTabLayout'", AutoSlidingTabLayout.class);
        target.fl_question = Utils.findRequiredViewAsType(source, R.id.fl_question, "field 'fl_question'", FrameLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.video_screen = Utils.findRequiredViewAsType(source, R.id.video_screen, "field 'video_screen'", FrameLayout.class);
        target.tiny_screen = Utils.findRequiredViewAsType(source, R.id.tiny_screen, "field 'tiny_screen'", FrameLayout.class);
        target.fl_tabLayout = Utils.findRequiredViewAsType(source, R.id.fl_tabLayout, "field 'fl_tabLayout'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Found as a plain View first and then cast, so the same reference can go into viewShare
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIv_share' and method 'onClick'");
        target.mIv_share = Utils.castView(view, R.id.iv_share, "field 'mIv_share'", ImageView.class);
        viewShare = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a
        // later main-loop pass, so a burst of taps within one pass reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close view serves two handlers: closeActivity runs first, then onClick with the same
        // view, so onClick still sees iv_close after closeActivity has been called.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose', method 'closeActivity', and method 'onClick'");
        target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeActivity();
                target.onClick(v);
            }
        });
        // The divider views are stored as plain View, so findRequiredView is used with no type
        // cast.
        target.mViewDivideLine1 = Utils.findRequiredView(source, R.id.v_dividing_line1, "field 'mViewDivideLine1'");
        target.mViewDivideLine2 = Utils.findRequiredView(source, R.id.v_dividing_line2, "field 'mViewDivideLine2'");
        target.mViewDivideLine3 = Utils.findRequiredView(source, R.id.v_dividing_line3, "field 'mViewDivideLine3'");
        target.mViewDivideLine5 = Utils.findRequiredView(source, R.id.v_dividing_line5, "field 'mViewDivideLine5'");
        target.mIv_ask = Utils.findRequiredViewAsType(source, R.id.iv_ask, "field 'mIv_ask'", ImageView.class);
        target.mTv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'mTv_ask'", TextView.class);
        target.mTv_add_course = Utils.findRequiredViewAsType(source, R.id.tv_add_course, "field 'mTv_add_course'", TextView.class);
        target.mIv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mIv_collection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_add_course, "field 'll_add_course' and method 'onClick'");
        target.ll_add_course = Utils.castView(view, R.id.ll_add_course, "field 'll_add_course'", LinearLayout.class);
        viewAddCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom_collection, "field 'll_bottom_collection' and method 'onClick'");
        target.ll_bottom_collection = Utils.castView(view, R.id.ll_bottom_collection, "field 'll_bottom_collection'", LinearLayout.class);
        viewBottomCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download_course, "field 'll_download_course' and method 'onClick'");
        target.ll_download_course = Utils.castView(view, R.id.ll_download_course, "field 'll_download_course'", LinearLayout.class);
        viewDownloadCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_download_icon = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'iv_download_icon'", ImageView.class);
        target.tv_download_status = Utils.findRequiredViewAsType(source, R.id.tv_download_status, "field 'tv_download_status'", TextView.class);
        target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
        target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'mTvCourseTitle'", TextView.class);
        target.mTvCourseSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_small_title, "field 'mTvCourseSmallTitle'", TextView.class);
        target.mIvPlayerCollection = Utils.findRequiredViewAsType(source, R.id.iv_player_collection, "field 'mIvPlayerCollection'", ImageView.class);
        target.mTvPlayerCollection = Utils.findRequiredViewAsType(source, R.id.tv_player_collection, "field 'mTvPlayerCollection'", TextView.class);
        target.tv_video_loading = Utils.findRequiredViewAsType(source, R.id.tv_video_loading, "field 'tv_video_loading'", TextView.class);
        // guide_view_course is cast to RelativeLayout and, like the other clickable views, sends
        // its clicks to target.onClick.
        view = Utils.findRequiredView(source, R.id.guide_view_course, "field 'guideViewCourse' and method 'onClick'");
        target.guideViewCourse = Utils.castView(view, R.id.guide_view_course, "field 'guideViewCourse'", RelativeLayout.class);
        viewGuideCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fullScreen = Utils.findRequiredViewAsType(source, R.id.full_screen, "field 'fullScreen'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared, so the nulling below can still
        // reach the activity; a second call finds null and throws IllegalStateException.
        ClassTerminalActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any repeat call is rejected by the check above.
        this.target = null;

        // Nulls each of the 33 fields the constructor assigned, so the activity gives up its view
        // references.
        target.mVpContainer = null;
        target.mTabLayout = null;
        target.fl_question = null;
        target.ll_title = null;
        target.video_screen = null;
        target.tiny_screen = null;
        target.fl_tabLayout = null;
        target.tv_title = null;
        target.rl_title = null;
        target.ll_bottom = null;
        target.mIv_share = null;
        target.mIvClose = null;
        target.mViewDivideLine1 = null;
        target.mViewDivideLine2 = null;
        target.mViewDivideLine3 = null;
        target.mViewDivideLine5 = null;
        target.mIv_ask = null;
        target.mTv_ask = null;
        target.mTv_add_course = null;
        target.mIv_collection = null;
        target.ll_add_course = null;
        target.ll_bottom_collection = null;
        target.ll_download_course = null;
        target.iv_download_icon = null;
        target.tv_download_status = null;
        target.mTvCollect = null;
        target.mTvCourseTitle = null;
        target.mTvCourseSmallTitle = null;
        target.mIvPlayerCollection = null;
        target.mTvPlayerCollection = null;
        target.tv_video_loading = null;
        target.guideViewCourse = null;
        target.fullScreen = null;

        // The anonymous listeners capture target, so removing them cuts the link from these views
        // back to the activity; each call assumes construction set all six fields.
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewAddCourse.setOnClickListener(null);
        viewAddCourse = null;
        viewBottomCollection.setOnClickListener(null);
        viewBottomCollection = null;
        viewDownloadCourse.setOnClickListener(null);
        viewDownloadCourse = null;
        viewGuideCourse.setOnClickListener(null);
        viewGuideCourse = null;
    }
}
