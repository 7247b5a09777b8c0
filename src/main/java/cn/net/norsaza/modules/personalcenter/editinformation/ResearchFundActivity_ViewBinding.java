/*
 * Connects the views of a research-fund editing screen to fields of a ResearchFundActivity and
 * routes clicks on three rows and a save button to that activity's handler methods. The
 * constructor looks up each view by id under the given source view and stores it into the
 * activity. For the four clickable views it also keeps its own reference and attaches a listener.
 * Calling unbind reverses all of this: it nulls the activity's view fields, detaches the listeners
 * and drops its own references, and a second call throws.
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

public class ResearchFundActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ResearchFundActivity target;

  /**
   * The clickable views are kept here so that unbind can still reach them to remove listeners
   * after the activity's fields have been nulled.
   */
  private View viewRlProjectName;

  private View viewRlProjectNumber;

  private View viewRlStartTime;

  private View viewBtnSave;

  public ResearchFundActivity_ViewBinding(final ResearchFundActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source or the view is not of the given class; the quoted
    // text only names the field in that error.
    target.mTvProjectNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_name_title, "field 'mTvProjectNameTitle'", TextView.class);
    target.mTvProjectNameHint = Utils.findRequiredViewAsType(source, R.id.tv_project_name_hint, "field 'mTvProjectNameHint'", TextView.class);
    target.mEtProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'mEtProjectName'", ContainsEmojiEditText.class);
    target.mTvProjectNameSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_project_name_surplus_num, "field 'mTvProjectNameSurplusNum'", TextView.class);
    // The view is found and cast in two steps so that the same reference can be stored, cast into
    // the field and given a listener; the description names both the field and the handler for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.rl_project_name, "field 'mRlProjectName' and method 'clickProjectName'");
    target.mRlProjectName = Utils.castView(view, R.id.rl_project_name, "field 'mRlProjectName'", RelativeLayout.class);
    viewRlProjectName = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProjectName();
      }
    });
    target.mTvProjectNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_number_title, "field 'mTvProjectNumberTitle'", TextView.class);
    target.mTvProjectNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_project_number_hint, "field 'mTvProjectNumberHint'", TextView.class);
    target.mEtProjectNumber = Utils.findRequiredViewAsType(source, R.id.et_project_number, "field 'mEtProjectNumber'", ContainsEmojiEditText.class);
    target.mTvProjectNumberSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_project_number_surplus_num, "field 'mTvProjectNumberSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_project_number, "field 'mRlProjectNumber' and method 'clickProjectNumber'");
    target.mRlProjectNumber = Utils.castView(view, R.id.rl_project_number, "field 'mRlProjectNumber'", RelativeLayout.class);
    viewRlProjectNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProjectNumber();
      }
    });
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'clickStartTime'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    viewRlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ResearchFundActivity target = this.target;
    // Fails fast instead of nulling fields of an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectNameTitle = null;
    target.mTvProjectNameHint = null;
    target.mEtProjectName = null;
    target.mTvProjectNameSurplusNum = null;
    target.mRlProjectName = null;
    target.mTvProjectNumberTitle = null;
    target.mTvProjectNumberHint = null;
    target.mEtProjectNumber = null;
    target.mTvProjectNumberSurplusNum = null;
    target.mRlProjectNumber = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mBtnSave = null;

    // Each anonymous listener captures the activity, so removing it keeps a view that is still
    // referenced elsewhere from keeping the activity reachable.
    viewRlProjectName.setOnClickListener(null);
    viewRlProjectName = null;
    viewRlProjectNumber.setOnClickListener(null);
    viewRlProjectNumber = null;
    viewRlStartTime.setOnClickListener(null);
    viewRlStartTime = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
