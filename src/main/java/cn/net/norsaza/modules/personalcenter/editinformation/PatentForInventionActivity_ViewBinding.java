/*
 * Connects a PatentForInventionActivity to its inflated layout. The constructor looks up each
 * required view under source, casts it to the field's widget type and assigns it to the activity.
 * For the four tappable rows and the save button it also installs click listeners that call the
 * matching click method on the activity. Those five views are kept here as well, so that unbind,
 * which may run only once, can null the activity's view fields and then detach the listeners.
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

public class PatentForInventionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null here marks the bindings as already cleared.
   */
  private PatentForInventionActivity target;

  /**
   * Views that received click listeners, kept apart from the activity's fields so unbind can still
   * reach them after it has nulled those fields.
   */
  private View patentNameView;
  private View patentNumberView;
  private View startTimeView;
  private View registerCountryView;
  private View saveView;

  public PatentForInventionActivity_ViewBinding(PatentForInventionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same untyped View is both cast into the field
    // and given the listener.
    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another type. A layout edit that drops one of these ids
    // therefore fails at bind time, not later with a null field.
    target.mTvPatentNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_patent_name_title, "field 'mTvPatentNameTitle'", TextView.class);
    target.mTvPatentNameHint = Utils.findRequiredViewAsType(source, R.id.tv_patent_name_hint, "field 'mTvPatentNameHint'", TextView.class);
    target.mEtPatentName = Utils.findRequiredViewAsType(source, R.id.et_patent_name, "field 'mEtPatentName'", ContainsEmojiEditText.class);
    target.mTvPatentNameSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_patent_name_surplus_num, "field 'mTvPatentNameSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patent_name, "field 'mRlPatentName' and method 'clickPatentName'");
    target.mRlPatentName = Utils.castView(view, R.id.rl_patent_name, "field 'mRlPatentName'", RelativeLayout.class);
    patentNameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the row
    // calls clickPatentName once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPatentName();
      }
    });
    target.mTvPatentNumberTitle = Utils.findRequiredViewAsType(source, R.id.tv_patent_number_title, "field 'mTvPatentNumberTitle'", TextView.class);
    target.mTvPatentNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_patent_number_hint, "field 'mTvPatentNumberHint'", TextView.class);
    target.mEtPatentNumber = Utils.findRequiredViewAsType(source, R.id.et_patent_number, "field 'mEtPatentNumber'", ContainsEmojiEditText.class);
    target.mTvPatentNumberSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_patent_number_surplus_num, "field 'mTvPatentNumberSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patent_number, "field 'mRlPatentNumber' and method 'clickPatentNumber'");
    target.mRlPatentNumber = Utils.castView(view, R.id.rl_patent_number, "field 'mRlPatentNumber'", RelativeLayout.class);
    patentNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPatentNumber();
      }
    });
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
    target.mTvRegisterCountry = Utils.findRequiredViewAsType(source, R.id.tv_register_country, "field 'mTvRegisterCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_register_country, "field 'mRlRegisterCountry' and method 'clickRegisterCountry'");
    target.mRlRegisterCountry = Utils.castView(view, R.id.rl_register_country, "field 'mRlRegisterCountry'", RelativeLayout.class);
    registerCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegisterCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveView = view;
    // Same pattern for the save button; the debounce keeps a double tap from calling clickSave
    // twice and submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first so the field can be cleared at once; a second unbind call
    // then finds null and throws.
    PatentForInventionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPatentNameTitle = null;
    target.mTvPatentNameHint = null;
    target.mEtPatentName = null;
    target.mTvPatentNameSurplusNum = null;
    target.mRlPatentName = null;
    target.mTvPatentNumberTitle = null;
    target.mTvPatentNumberHint = null;
    target.mEtPatentNumber = null;
    target.mTvPatentNumberSurplusNum = null;
    target.mRlPatentNumber = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvRegisterCountry = null;
    target.mRlRegisterCountry = null;
    target.mBtnSave = null;

    // The anonymous listeners capture target, so leaving them set would keep the activity
    // reachable from any of these views that outlives it.
    patentNameView.setOnClickListener(null);
    patentNameView = null;
    patentNumberView.setOnClickListener(null);
    patentNumberView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    registerCountryView.setOnClickListener(null);
    registerCountryView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
