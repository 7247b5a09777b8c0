/*
 * Attaches the views of a CardInfoActivity layout to the activity's fields by resource id, and
 * routes clicks on three of them to activity methods. The constructor does all lookups at once, so
 * every listed id must be present in `source` with a matching view type. Three clickable views are
 * also kept here, so `unbind()` can detach their listeners after the activity's own fields are
 * nulled. `unbind()` may run only once: it clears `target` first, and a second call throws
 * `IllegalStateException`.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class CardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind()`; null is the marker that bindings are already
   * cleared.
   */
  private CardInfoActivity target;

  /**
   * Kept apart from `target.ivDown` because `unbind()` nulls that field before removing this
   * view's listener.
   */
  private View viewIvDown;

  private View viewLlAuthUploadimg;

  private View viewBtnAuthCommit;

  public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws with the quoted field description if the id is absent or the
    // view is not of the given class, so a layout change fails here rather than later.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // The description names two methods because a single click on this view calls both,
    // `showCardlist()` first and then `ivDown()`.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown', method 'showCardlist', and method 'ivDown'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    viewIvDown = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps do not run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCardlist();
        target.ivDown();
      }
    });
    target.cardinfoTitle = Utils.findRequiredViewAsType(source, R.id.cardinfo_title, "field 'cardinfoTitle'", TextView.class);
    // Bound as a plain `View` with no cast, so any view type with this id is accepted; `line2`
    // below is handled the same way.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rlAuthCardtype = Utils.findRequiredViewAsType(source, R.id.rl_auth_cardtype, "field 'rlAuthCardtype'", RelativeLayout.class);
    target.ivSelectType = Utils.findRequiredViewAsType(source, R.id.iv_select_type, "field 'ivSelectType'", ImageView.class);
    target.tvSelect_name = Utils.findRequiredViewAsType(source, R.id.tv_select_name, "field 'tvSelect_name'", TextView.class);
    target.rlAuthCardnum = Utils.findRequiredViewAsType(source, R.id.rl_auth_cardnum, "field 'rlAuthCardnum'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.etAuthCardnum = Utils.findRequiredViewAsType(source, R.id.et_auth_cardnum, "field 'etAuthCardnum'", EditText.class);
    // A click anywhere on this container runs `upLoading()` on the activity.
    view = Utils.findRequiredView(source, R.id.ll_auth_uploadimg, "field 'llAuthUploadimg' and method 'upLoading'");
    target.llAuthUploadimg = Utils.castView(view, R.id.ll_auth_uploadimg, "field 'llAuthUploadimg'", LinearLayout.class);
    viewLlAuthUploadimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upLoading();
      }
    });
    target.ivAuthUpladimg = Utils.findRequiredViewAsType(source, R.id.iv_auth_uploadimg, "field 'ivAuthUpladimg'", ImageView.class);
    target.ivAuthExample = Utils.findRequiredViewAsType(source, R.id.iv_auth_example, "field 'ivAuthExample'", ImageView.class);
    // Clicks on the commit button call `vommit()` on the activity.
    view = Utils.findRequiredView(source, R.id.btn_auth_commit, "field 'btnAuthCommit' and method 'vommit'");
    target.btnAuthCommit = Utils.castView(view, R.id.btn_auth_commit, "field 'btnAuthCommit'", Button.class);
    viewBtnAuthCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vommit();
      }
    });
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'tvErrorMessage'", TextView.class);
    target.llLoginFailPrompted = Utils.findRequiredViewAsType(source, R.id.ll_login_fail_prompted, "field 'llLoginFailPrompted'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardInfoActivity target = this.target;
    // Read into a local and then cleared, so the fields below are released through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivDown = null;
    target.cardinfoTitle = null;
    target.viewBg = null;
    target.rlAuthCardtype = null;
    target.ivSelectType = null;
    target.tvSelect_name = null;
    target.rlAuthCardnum = null;
    target.line2 = null;
    target.etAuthCardnum = null;
    target.llAuthUploadimg = null;
    target.ivAuthUpladimg = null;
    target.ivAuthExample = null;
    target.btnAuthCommit = null;
    target.tvErrorMessage = null;
    target.llLoginFailPrompted = null;

    // The listeners are removed through the saved views, since the matching activity fields were
    // set to null above.
    viewIvDown.setOnClickListener(null);
    viewIvDown = null;
    viewLlAuthUploadimg.setOnClickListener(null);
    viewLlAuthUploadimg = null;
    viewBtnAuthCommit.setOnClickListener(null);
    viewBtnAuthCommit = null;
  }
}
