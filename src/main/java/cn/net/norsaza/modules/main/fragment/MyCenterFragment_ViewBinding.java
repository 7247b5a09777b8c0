/*
 * Wires a MyCenterFragment to its inflated layout. The constructor looks up each view in source by
 * resource id and stores it in the matching fragment field. For clickable views it also attaches a
 * listener that calls a fragment method. This object keeps its own references to those clickable
 * views so that unbind can later detach the listeners. Every lookup is required, so the
 * constructor throws unless the layout already contains all the ids. unbind may run only once;
 * after it, each fragment view field is null and no bound click reaches the fragment.
 */
package cn.net.norsaza.modules.main.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which is how a second unbind call is detected.
   */
  private MyCenterFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment gets its own typed reference
   * through ivPhoto.
   */
  private View viewIvPhoto;

  private View viewIvSetting;

  private View viewBtnLogin;

  private View viewEdtInformation;

  private View viewLlError;

  private View viewLlComments;

  private View viewLlMessage;

  private View viewLlCollect;

  private View viewLlDown;

  private View viewLlHistory;

  private View viewRlGoAuth;

  private View viewRlGoupload;

  private View viewIvGoauthV2;

  private View viewBtnGoAuth;

  /**
   * source is the root view to search. target is final because every anonymous listener below
   * captures it and calls back into it on click.
   */
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is then cast,
    // stored and given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is missing from source or the view is not of the given class, so a layout
    // change shows up here at bind time.
    target.contanier = Utils.findRequiredViewAsType(source, R.id.contanier, "field 'contanier'", CoordinatorLayout.class);
    target.mCollapseToolBarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar_label, "field 'mCollapseToolBarLayout'", CollapsingToolbarLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_label, "field 'mAppbarLayout'", AppBarLayout.class);
    // For a view that is both a field and a click target, the untyped lookup comes first. The same
    // View is then cast for the field and kept for unbind, and the description names both uses for
    // the error message.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'upPhoto'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts to the main thread
    // has run, using a flag shared by all such listeners, so two quick taps, even on different
    // bound views, call only one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'upSet'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upSet();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Plain findRequiredView returns an uncast View, so any view class in the layout satisfies
    // this field.
    target.tabTopView = Utils.findRequiredView(source, R.id.tab_top_view, "field 'tabTopView'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'btnLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLogin();
      }
    });
    // The name, badge and profile text views below are bound for display only and get no listener,
    // so unbind nulls them but has nothing to detach.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.iv_auth_v = Utils.findRequiredViewAsType(source, R.id.iv_auth_v, "field 'iv_auth_v'", ImageView.class);
    target.userNameNotAuth = Utils.findRequiredViewAsType(source, R.id.user_name_not_auth, "field 'userNameNotAuth'", TextView.class);
    target.mllInformation = Utils.findRequiredViewAsType(source, R.id.ll_academic_monograph, "field 'mllInformation'", LinearLayout.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    // edt_information is cast to LinearLayout, so the whole row, not a text field, is the click
    // target for edtInformation().
    view = Utils.findRequiredView(source, R.id.edt_information, "field 'edtInformation' and method 'edtInformation'");
    target.edtInformation = Utils.castView(view, R.id.edt_information, "field 'edtInformation'", LinearLayout.class);
    viewEdtInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edtInformation();
      }
    });
    target.meterialEdit = Utils.findRequiredViewAsType(source, R.id.meterial_edit, "field 'meterialEdit'", TextView.class);
    // The cast checks for RecyclerViewFinal, so a layout that declares a plain RecyclerView under
    // this id fails here.
    target.rvSubjectList = Utils.findRequiredViewAsType(source, R.id.rv_subject_list, "field 'rvSubjectList'", RecyclerViewFinal.class);
    target.llSubjectView = Utils.findRequiredViewAsType(source, R.id.ll_subject_view, "field 'llSubjectView'", RelativeLayout.class);
    target.ll_series_layout = Utils.findRequiredViewAsType(source, R.id.ll_series_layout, "field 'll_series_layout'", LinearLayout.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_subject_progress = Utils.findRequiredViewAsType(source, R.id.tv_subject_progress, "field 'tv_subject_progress'", TextView.class);
    // Each list row from here on follows one pattern: a clickable LinearLayout wired to one
    // fragment method, then its icon and label bound for display only.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'myErrorBook'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    viewLlError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myErrorBook();
      }
    });
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'toMessage'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMessage();
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comments, "field 'llComments' and method 'myComments'");
    target.llComments = Utils.castView(view, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
    viewLlComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myComments();
      }
    });
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_down, "field 'llDown' and method 'onClickDownload'");
    target.llDown = Utils.castView(view, R.id.ll_down, "field 'llDown'", LinearLayout.class);
    viewLlDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownload();
      }
    });
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'myCollect'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myCollect();
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'myHistory'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    viewLlHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myHistory();
      }
    });
    target.ivHistor = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistor'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // rl_go_auth, iv_goauth_v2 and btn_go_auth are separate views calling separate methods
    // (goToAuth, goToAuthTwice, goToAuthAgain), so each needs its own listener and its own stored
    // reference.
    view = Utils.findRequiredView(source, R.id.rl_go_auth, "field 'mRelativeLayoutAuth' and method 'goToAuth'");
    target.mRelativeLayoutAuth = Utils.castView(view, R.id.rl_go_auth, "field 'mRelativeLayoutAuth'", RelativeLayout.class);
    viewRlGoAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAuth();
      }
    });
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_go_auth, "field 'mTvAuth'", TextView.class);
    target.mReturnAuth = Utils.findRequiredViewAsType(source, R.id.im_return_auth, "field 'mReturnAuth'", ImageView.class);
    // The click method for rl_goupload is goToBAuth. The description text is used only in error
    // messages; the call inside doClick decides which method runs.
    view = Utils.findRequiredView(source, R.id.rl_goupload, "field 'mGoupload' and method 'goToBAuth'");
    target.mGoupload = Utils.castView(view, R.id.rl_goupload, "field 'mGoupload'", RelativeLayout.class);
    viewRlGoupload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBAuth();
      }
    });
    target.iv_go_upload = Utils.findRequiredViewAsType(source, R.id.iv_go_upload, "field 'iv_go_upload'", ImageView.class);
    // target.view is a fragment field named view, separate from the local variable view, and it is
    // bound as a plain View without a listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // mCloseGoupload is bound but gets no listener here, so clicks on it reach no fragment method
    // through this binding.
    target.mCloseGoupload = Utils.findRequiredViewAsType(source, R.id.ll_go_upload_close, "field 'mCloseGoupload'", LinearLayout.class);
    target.mTextHint = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_black, "field 'mTextHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goauth_v2, "field 'mGoAuth' and method 'goToAuthTwice'");
    target.mGoAuth = Utils.castView(view, R.id.iv_goauth_v2, "field 'mGoAuth'", ImageView.class);
    viewIvGoauthV2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAuthTwice();
      }
    });
    // No fragment field receives this button, so the lookup skips castView, and the view is only
    // stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_go_auth, "method 'goToAuthAgain'");
    viewBtnGoAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAuthAgain();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the fragment while a repeated unbind throws at the null check.
    MyCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, in the same order, so the fragment no longer
    // holds the views. Fragment code that reads these fields afterwards gets null.
    target.contanier = null;
    target.mCollapseToolBarLayout = null;
    target.mAppbarLayout = null;
    target.ivPhoto = null;
    target.ivSetting = null;
    target.tvTitle = null;
    target.tabTopView = null;
    target.btnLogin = null;
    target.userName = null;
    target.iv_auth_v = null;
    target.userNameNotAuth = null;
    target.mllInformation = null;
    target.tvWorker = null;
    target.tvHospital = null;
    target.edtInformation = null;
    target.meterialEdit = null;
    target.rvSubjectList = null;
    target.llSubjectView = null;
    target.ll_series_layout = null;
    target.tv_subject_name = null;
    target.tv_subject_progress = null;
    target.llError = null;
    target.ivError = null;
    target.tvError = null;
    target.llMessage = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.llComments = null;
    target.ivComments = null;
    target.tvComments = null;
    target.llDown = null;
    target.ivDown = null;
    target.tvDown = null;
    target.llCollect = null;
    target.ivCollect = null;
    target.tvCollect = null;
    target.llHistory = null;
    target.ivHistor = null;
    target.tvHistory = null;
    target.mRelativeLayoutAuth = null;
    target.mTvAuth = null;
    target.mReturnAuth = null;
    target.mGoupload = null;
    target.iv_go_upload = null;
    target.view = null;
    target.mCloseGoupload = null;
    target.mTextHint = null;
    target.mGoAuth = null;

    // Each listener captured the fragment, so clearing the listeners stops a view that outlives
    // the fragment from calling into it or keeping it reachable. These fields are non-null here
    // because the constructor either sets all of them or throws.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewEdtInformation.setOnClickListener(null);
    viewEdtInformation = null;
    viewLlError.setOnClickListener(null);
    viewLlError = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewLlComments.setOnClickListener(null);
    viewLlComments = null;
    viewLlDown.setOnClickListener(null);
    viewLlDown = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlHistory.setOnClickListener(null);
    viewLlHistory = null;
    viewRlGoAuth.setOnClickListener(null);
    viewRlGoAuth = null;
    viewRlGoupload.setOnClickListener(null);
    viewRlGoupload = null;
    viewIvGoauthV2.setOnClickListener(null);
    viewIvGoauthV2 = null;
    // btnGoAuth has no fragment field, so this stored reference is the only way its listener gets
    // removed.
    viewBtnGoAuth.setOnClickListener(null);
    viewBtnGoAuth = null;
  }
}
