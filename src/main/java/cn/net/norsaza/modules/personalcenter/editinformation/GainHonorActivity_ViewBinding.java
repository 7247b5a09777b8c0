/*
 * ButterKnife view binding for GainHonorActivity. The constructor looks up each annotated view by
 * id in the given root view and stores it in the activity's field. It attaches debounced click
 * listeners that call clickHonorName, clickIssuingAuthority, clickStartTime and clickSave. The
 * four clickable views are kept here so unbind can detach their listeners. unbind clears every
 * bound field and listener and throws if it is called a second time.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.widget.ContainsEmojiEditText;

public class GainHonorActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private GainHonorActivity target;

  /**
   * Kept only so unbind can remove the listener set on this clickable view.
   */
  private View viewHonorName;

  private View viewIssuingAuthority;

  private View viewStartTime;

  private View viewSave;

  public GainHonorActivity_ViewBinding(final GainHonorActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so the layout must contain every one of these ids.
    target.mTvHonorNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_honor_name_title, "field 'mTvHonorNameTitle'", TextView.class);
    target.mTvHonorNameHint = Utils.findRequiredViewAsType(source, R.id.tv_honor_name_hint, "field 'mTvHonorNameHint'", TextView.class);
    target.mEtHonorName = Utils.findRequiredViewAsType(source, R.id.et_honor_name, "field 'mEtHonorName'", ContainsEmojiEditText.class);
    target.mTvHonorNameSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_honor_name_surplus_num, "field 'mTvHonorNameSurplusNum'", TextView.class);
    // The row is fetched once and used for both the field and the click listener, so the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.rl_honor_name, "field 'mRlHonorName' and method 'clickHonorName'");
    target.mRlHonorName = Utils.castView(view, R.id.rl_honor_name, "field 'mRlHonorName'", RelativeLayout.class);
    viewHonorName = view;
    // The debounced listener drops repeat taps that arrive before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHonorName();
      }
    });
    target.mTvIssuingAuthorityTitle = Utils.findRequiredViewAsType(source, R.id.tv_issuing_authority_title, "field 'mTvIssuingAuthorityTitle'", TextView.class);
    target.mTvIssuingAuthorityHint = Utils.findRequiredViewAsType(source, R.id.tv_issuing_authority_hint, "field 'mTvIssuingAuthorityHint'", TextView.class);
    target.mEtIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.et_issuing_authority, "field 'mEtIssuingAuthority'", ContainsEmojiEditText.class);
    target.mTvIssuingAuthoritySurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_issuing_authority_surplus_num, "field 'mTvIssuingAuthoritySurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_issuing_authority, "field 'mRlIssuingAuthority' and method 'clickIssuingAuthority'");
    target.mRlIssuingAuthority = Utils.castView(view, R.id.rl_issuing_authority, "field 'mRlIssuingAuthority'", RelativeLayout.class);
    viewIssuingAuthority = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIssuingAuthority();
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'clickStartTime'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewSave = view;
    // Debouncing keeps a fast double tap on Save from calling submitHonor twice within the same
    // handling window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    GainHonorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call hits the exception above.
    this.target = null;

    // Nulls the activity's view fields so it keeps no views after unbinding.
    target.mTvHonorNameTitle = null;
    target.mTvHonorNameHint = null;
    target.mEtHonorName = null;
    target.mTvHonorNameSurplusNum = null;
    target.mRlHonorName = null;
    target.mTvIssuingAuthorityTitle = null;
    target.mTvIssuingAuthorityHint = null;
    target.mEtIssuingAuthority = null;
    target.mTvIssuingAuthoritySurplusNum = null;
    target.mRlIssuingAuthority = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mBtnSave = null;

    // Removing the listeners drops the views' references back to the activity.
    viewHonorName.setOnClickListener(null);
    viewHonorName = null;
    viewIssuingAuthority.setOnClickListener(null);
    viewIssuingAuthority = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
