/*
 * Connects a SocietyOfficeActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each view in source by resource id and stores it in a field of the
 * activity. Five of those views get a debouncing click listener that calls one of the activity's
 * click methods. This class keeps its own reference to each of the five clickable views, so unbind
 * can still detach their listeners after it has cleared the activity's fields. unbind may run once
 * per instance; a second call throws.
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

public class SocietyOfficeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is what marks this binding as
   * already released.
   */
  private SocietyOfficeActivity target;

  /**
   * Same object as target.mRlAuthorityName, held here so unbind can still reach it to remove the
   * listener after nulling that field; the four fields below follow the same rule for their own
   * views.
   */
  private View authorityNameView;

  private View positionNameView;

  private View startTimeView;

  private View endTimeView;

  private View saveView;

  public SocietyOfficeActivity_ViewBinding(final SocietyOfficeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested class, and the message carries the quoted field description, so a layout change
    // fails as soon as the activity binds.
    target.mTvAuthorityNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_authority_name_title, "field 'mTvAuthorityNameTitle'", TextView.class);
    target.mTvAuthorityNameHint = Utils.findRequiredViewAsType(source, R.id.tv_authority_name_hint, "field 'mTvAuthorityNameHint'", TextView.class);
    target.mEtAuthorityName = Utils.findRequiredViewAsType(source, R.id.et_authority_name, "field 'mEtAuthorityName'", ContainsEmojiEditText.class);
    target.mTvAuthorityNameSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_authority_name_surplus_num, "field 'mTvAuthorityNameSurplusNum'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the same
    // object is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_authority_name, "field 'mRlAuthorityName' and method 'clickAuthorityName'");
    target.mRlAuthorityName = Utils.castView(view, R.id.rl_authority_name, "field 'mRlAuthorityName'", RelativeLayout.class);
    authorityNameView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // fast double tap calls clickAuthorityName only once. The anonymous class keeps a reference to
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAuthorityName();
      }
    });
    target.mTvPositionNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_position_name_title, "field 'mTvPositionNameTitle'", TextView.class);
    target.mTvPositionNameHint = Utils.findRequiredViewAsType(source, R.id.tv_position_name_hint, "field 'mTvPositionNameHint'", TextView.class);
    target.mEtPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'mEtPositionName'", ContainsEmojiEditText.class);
    target.mTvPositionNameSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_position_name_surplus_num, "field 'mTvPositionNameSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_position_name, "field 'mRlPositionName' and method 'clickPositionName'");
    target.mRlPositionName = Utils.castView(view, R.id.rl_position_name, "field 'mRlPositionName'", RelativeLayout.class);
    positionNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPositionName();
      }
    });
    // The start and end rows each have a single display TextView, with no hint or remaining-count
    // views like the two name rows above.
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'clickStartTime'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'clickEndTime'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    SocietyOfficeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // listener views already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that the guard above sees null on any later call.
    this.target = null;

    // Nulling the view fields keeps the activity from holding views of the released layout.
    target.mTvAuthorityNameTitle = null;
    target.mTvAuthorityNameHint = null;
    target.mEtAuthorityName = null;
    target.mTvAuthorityNameSurplusNum = null;
    target.mRlAuthorityName = null;
    target.mTvPositionNameTitle = null;
    target.mTvPositionNameHint = null;
    target.mEtPositionName = null;
    target.mTvPositionNameSurplusNum = null;
    target.mRlPositionName = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mBtnSave = null;

    // Removing each listener breaks the link from the view back to the activity, which the
    // anonymous listener class holds.
    authorityNameView.setOnClickListener(null);
    authorityNameView = null;
    positionNameView.setOnClickListener(null);
    positionNameView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
