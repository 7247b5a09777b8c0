/*
 * Wires TopicActivity's views from a source view. Each required view is looked up by id and cast
 * to its field type. Most clickable views forward clicks to target.onClick, while two guide
 * overlays call their own handlers. Every clickable view is also kept in a private field, so
 * unbind can detach its listener after clearing the target's fields. unbind may run only once.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.SimpleEllipseTextView;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * These references stay valid after unbind nulls the target's fields, which is how their click
   * listeners are removed later.
   */
  private View collectLayoutView;
  private View cardLayoutView;
  private View nextLayoutView;
  private View removeLayoutView;
  private View rightIconView;
  private View guideOverlayView;
  private View guideTopicOverlayView;
  private View guideCardOverlayView;
  private View guideErrorOverlayView;

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it untyped, castView types it for
    // the field, and the same object gets the listener. The description string names the field and
    // method for the error thrown when the id is absent or of the wrong type.
    View view;
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.viewpagerTopic = Utils.findRequiredViewAsType(source, R.id.viewpager_topic, "field 'viewpagerTopic'", ViewPager.class);
    target.rlTopicViewPagerRoot = Utils.findRequiredViewAsType(source, R.id.rl_topic_viewpager_root, "field 'rlTopicViewPagerRoot'", RelativeLayout.class);
    target.ivTopicCollectIc = Utils.findRequiredViewAsType(source, R.id.iv_topic_collect_ic, "field 'ivTopicCollectIc'", ImageView.class);
    target.tvTopicCollect = Utils.findRequiredViewAsType(source, R.id.tv_topic_collect, "field 'tvTopicCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic_collect_layout, "field 'llTopicCollectLayout' and method 'onClick'");
    target.llTopicCollectLayout = Utils.castView(view, R.id.ll_topic_collect_layout, "field 'llTopicCollectLayout'", LinearLayout.class);
    collectLayoutView = view;
    // DebouncingOnClickListener drops further taps until it re-enables itself on the main thread,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTopicCardIc = Utils.findRequiredViewAsType(source, R.id.iv_topic_card_ic, "field 'ivTopicCardIc'", ImageView.class);
    target.tvTopicCard = Utils.findRequiredViewAsType(source, R.id.tv_topic_card, "field 'tvTopicCard'", TextView.class);
    target.tvTopicTotal = Utils.findRequiredViewAsType(source, R.id.tv_topic_card_total, "field 'tvTopicTotal'", TextView.class);
    // The answer-card area follows the same pattern and also forwards to onClick, which tells the
    // views apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_topic_card_layout, "field 'llTopicCardLayout' and method 'onClick'");
    target.llTopicCardLayout = Utils.castView(view, R.id.ll_topic_card_layout, "field 'llTopicCardLayout'", LinearLayout.class);
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTopicNextIc = Utils.findRequiredViewAsType(source, R.id.iv_topic_next_ic, "field 'ivTopicNextIc'", ImageView.class);
    target.tvTopicNext = Utils.findRequiredViewAsType(source, R.id.tv_topic_next, "field 'tvTopicNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic_next_layout, "field 'llTopicNextLayout' and method 'onClick'");
    target.llTopicNextLayout = Utils.castView(view, R.id.ll_topic_next_layout, "field 'llTopicNextLayout'", LinearLayout.class);
    nextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTopicBottomRootview = Utils.findRequiredViewAsType(source, R.id.ll_topic_bottom_rootview, "field 'llTopicBottomRootview'", LinearLayout.class);
    target.llTopicRootview = Utils.findRequiredViewAsType(source, R.id.ll_topic_rootview, "field 'llTopicRootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_topic_remove_layout, "field 'llTopicRemoveLayout' and method 'onClick'");
    target.llTopicRemoveLayout = Utils.castView(view, R.id.ll_topic_remove_layout, "field 'llTopicRemoveLayout'", LinearLayout.class);
    removeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as SimpleEllipseTextView rather than a plain TextView, so the layout must declare that
    // class at this id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SimpleEllipseTextView.class);
    // The right action-bar icon is the only action-bar view here with a listener; the pause icon,
    // timer and left icon are bound without one.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivActionbarPause = Utils.findRequiredViewAsType(source, R.id.iv_actionbar_pause, "field 'ivActionbarPause'", ImageView.class);
    target.tvActionbarTime = Utils.findRequiredViewAsType(source, R.id.tv_actionbar_time, "field 'tvActionbarTime'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
    target.ivTopicRemoveIc = Utils.findRequiredViewAsType(source, R.id.iv_topic_remove_ic, "field 'ivTopicRemoveIc'", ImageView.class);
    target.tvTopicRemove = Utils.findRequiredViewAsType(source, R.id.tv_topic_remove, "field 'tvTopicRemove'", TextView.class);
    // This overlay calls guidView instead of onClick, so its click never reaches onClick.
    view = Utils.findRequiredView(source, R.id.guide_view, "field 'guideView' and method 'guidView'");
    target.guideView = Utils.castView(view, R.id.guide_view, "field 'guideView'", RelativeLayout.class);
    guideOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guidView();
      }
    });
    // This overlay, unlike guide_view and guide_view_card, shares the common onClick handler.
    view = Utils.findRequiredView(source, R.id.guide_view_topic, "field 'guideViewTopic' and method 'onClick'");
    target.guideViewTopic = Utils.castView(view, R.id.guide_view_topic, "field 'guideViewTopic'", RelativeLayout.class);
    guideTopicOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This overlay calls guidViewCard, its own handler.
    view = Utils.findRequiredView(source, R.id.guide_view_card, "field 'guideViewCard' and method 'guidViewCard'");
    target.guideViewCard = Utils.castView(view, R.id.guide_view_card, "field 'guideViewCard'", RelativeLayout.class);
    guideCardOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.guidViewCard();
      }
    });
    // The error-guide overlay forwards to onClick again.
    view = Utils.findRequiredView(source, R.id.guide_view_error, "field 'guideViewError' and method 'onClick'");
    target.guideViewError = Utils.castView(view, R.id.guide_view_error, "field 'guideViewError'", RelativeLayout.class);
    guideErrorOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field first makes a second call fail with
    // IllegalStateException before anything is touched.
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity keeps no view references
    // after unbinding.
    target.rlLoading = null;
    target.viewpagerTopic = null;
    target.rlTopicViewPagerRoot = null;
    target.ivTopicCollectIc = null;
    target.tvTopicCollect = null;
    target.llTopicCollectLayout = null;
    target.ivTopicCardIc = null;
    target.tvTopicCard = null;
    target.tvTopicTotal = null;
    target.llTopicCardLayout = null;
    target.ivTopicNextIc = null;
    target.tvTopicNext = null;
    target.llTopicNextLayout = null;
    target.llTopicBottomRootview = null;
    target.llTopicRootview = null;
    target.llTopicRemoveLayout = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivActionbarPause = null;
    target.tvActionbarTime = null;
    target.ivLeft = null;
    target.rlActionbar = null;
    target.ivTopicRemoveIc = null;
    target.tvTopicRemove = null;
    target.guideView = null;
    target.guideViewTopic = null;
    target.guideViewCard = null;
    target.guideViewError = null;

    // Listeners are removed through the saved references, because the target's fields were nulled
    // above. Each saved reference is then dropped as well.
    collectLayoutView.setOnClickListener(null);
    collectLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    nextLayoutView.setOnClickListener(null);
    nextLayoutView = null;
    removeLayoutView.setOnClickListener(null);
    removeLayoutView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    guideOverlayView.setOnClickListener(null);
    guideOverlayView = null;
    guideTopicOverlayView.setOnClickListener(null);
    guideTopicOverlayView = null;
    guideCardOverlayView.setOnClickListener(null);
    guideCardOverlayView = null;
    guideErrorOverlayView.setOnClickListener(null);
    guideErrorOverlayView = null;
  }
}
