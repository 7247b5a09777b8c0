/*
 * ButterKnife binding for ShareDialogView: the constructor looks up each view in the inflated
 * dialog layout, stores the annotated ones into the dialog's fields, and gives every clickable one
 * a listener that calls the matching handler. Each clickable view is also kept in a field here, so
 * that unbind can remove its listener. unbind works once: it clears target first, then nulls the
 * dialog's view fields and every kept view, and a second call throws.
 */
package cn.net.norsaza.comm.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class ShareDialogView_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private ShareDialogView target;

  private View viewWechat;

  private View viewFriendCircle;

  private View viewQzone;

  private View viewAll;

  private View viewShareQq;

  private View viewShareSina;

  private View viewShareMessage;

  private View viewShareEmail;

  private View viewStationDynamics;

  private View viewCancel;

  public ShareDialogView_ViewBinding(final ShareDialogView target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw when the id is missing from the layout; the
    // quoted text names the field or method in that error.
    target.ll_share1 = Utils.findRequiredViewAsType(source, R.id.ll_share1, "field 'll_share1'", LinearLayout.class);
    // ll_wechat is both a field and a click target, so one lookup serves both: castView checks its
    // type, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'shareWechat'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    viewWechat = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners, so after one
    // accepted click the others are dropped until the main thread turns the flag back on, and a
    // quick double tap does not run two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_circle, "field 'LL_friendCircle' and method 'shareFriendCircle'");
    target.LL_friendCircle = Utils.castView(view, R.id.ll_friend_circle, "field 'LL_friendCircle'", LinearLayout.class);
    viewFriendCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFriendCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqzone, "field 'll_qzone' and method 'shareQzone'");
    target.ll_qzone = Utils.castView(view, R.id.ll_qqzone, "field 'll_qzone'", LinearLayout.class);
    viewQzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareQzone();
      }
    });
    // Image and text of the station option are bound only as fields; clicks on that option arrive
    // through ll_station_dynamics below.
    target.ivStationDynamics = Utils.findRequiredViewAsType(source, R.id.iv_station_dynamics, "field 'ivStationDynamics'", ImageView.class);
    target.tvStationDynamics = Utils.findRequiredViewAsType(source, R.id.tv_station_dynamics, "field 'tvStationDynamics'", TextView.class);
    // From here on, the views carry only handlers, so they are found without a type cast and are
    // not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'all'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'shareqq'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareqq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_sina, "method 'shareSina'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSina();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_message, "method 'shareMessage'");
    viewShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_email, "method 'shareEmial'");
    viewShareEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareEmial();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_station_dynamics, "method 'shareStation'");
    viewStationDynamics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above throws on any later call.
    this.target = null;

    target.ll_share1 = null;
    target.ll_wechat = null;
    target.LL_friendCircle = null;
    target.ll_qzone = null;
    target.ivStationDynamics = null;
    target.tvStationDynamics = null;

    // Removing each listener drops the anonymous listener that holds the dialog, so these views no
    // longer keep it reachable.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewFriendCircle.setOnClickListener(null);
    viewFriendCircle = null;
    viewQzone.setOnClickListener(null);
    viewQzone = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
    viewShareMessage.setOnClickListener(null);
    viewShareMessage = null;
    viewShareEmail.setOnClickListener(null);
    viewShareEmail = null;
    viewStationDynamics.setOnClickListener(null);
    viewStationDynamics = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
