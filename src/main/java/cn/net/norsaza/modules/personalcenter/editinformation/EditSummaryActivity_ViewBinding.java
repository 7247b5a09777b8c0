/*
 * Looks up the edit-summary screen's widgets under a root view, stores them in the activity's
 * fields and routes clicks on rows and buttons to the activity's handler methods. The constructor
 * does all lookups and listener wiring at once; `unbind` reverses it by nulling the activity's
 * fields and detaching every listener it attached. Each clickable view is also kept in a private
 * field of this binding, because several clickable rows have no field on the activity and `unbind`
 * needs its own reference to reach them. The instance carries state between the two calls:
 * `target` is non-null from construction until the first `unbind`, and a second `unbind` throws.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.FoldTextView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

/**
 * Implements ButterKnife's `Unbinder`, so the owner can hold this object and release the bindings
 * later with one call.
 */
public class EditSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first `unbind`; a null value marks the bindings as
   * already released.
   */
  private EditSummaryActivity target;

  /**
   * Each of these fields holds a view that got a click listener, in the same order the constructor
   * wires them, so `unbind` can remove exactly those listeners.
   */
  private View foldClickView;
  private View addWorkExperienceView;
  private View addEducationBackgroundView;
  private View addEducationAgainView;
  private View addGetHonorView;
  private View addResearchFundView;
  private View addSocialPositionView;
  private View addAcademicMonographView;
  private View addPatentForInventionView;
  /**
   * From here down, the views are bound only for their click handler and have no activity field,
   * so these private references are the only handle `unbind` has on them.
   */
  private View personalIntroduceView;
  private View workExperienceView;
  private View educationBackgroundView;
  private View educationAgainView;
  private View getHonorView;
  private View researchFundView;
  private View socialPositionView;
  private View academicMonographView;
  private View patentForInventionView;
  private View birthdayView;

  /**
   * Runs every lookup in sequence against `source`; if any required id is absent or has the wrong
   * type, ButterKnife throws `IllegalStateException` at that point, and the activity fields
   * assigned before it stay set.
   */
  public EditSummaryActivity_ViewBinding(EditSummaryActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same found instance is
    // cast into the field and then gets the listener.
    View view;
    // `findRequiredViewAsType` finds the view by id and casts it; the quoted description is put
    // into the exception message so a missing or mistyped view names the field it was meant for.
    target.rgSelectSex = Utils.findRequiredViewAsType(source, R.id.rg_select_sex, "field 'rgSelectSex'", RadioGroup.class);
    target.rbSelectMan = Utils.findRequiredViewAsType(source, R.id.rb_select_man, "field 'rbSelectMan'", RadioButton.class);
    target.rbSelectWoman = Utils.findRequiredViewAsType(source, R.id.rb_select_woman, "field 'rbSelectWoman'", RadioButton.class);
    target.tvSelectMan = Utils.findRequiredViewAsType(source, R.id.tv_select_man, "field 'tvSelectMan'", TextView.class);
    target.tvSelectWoman = Utils.findRequiredViewAsType(source, R.id.tv_select_woman, "field 'tvSelectWoman'", TextView.class);
    target.mEtPersonName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mEtPersonName'", TextView.class);
    target.mTvShowBirthday = Utils.findRequiredViewAsType(source, R.id.tv_show_birthday, "field 'mTvShowBirthday'", TextView.class);
    // Bound as the project's own `FoldTextView` type, so the layout must use that class for this
    // id or the cast fails.
    target.mTvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvMsgContent'", FoldTextView.class);
    target.mIvFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'mIvFold'", ImageView.class);
    target.mTvFold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'mTvFold'", TextView.class);
    // Found once and then cast separately, because this one view fills an activity field and also
    // receives a listener; the description names both so a failure points to either.
    view = Utils.findRequiredView(source, R.id.rl_fold, "field 'mRlFold' and method 'clickFold'");
    target.mRlFold = Utils.castView(view, R.id.rl_fold, "field 'mRlFold'", RelativeLayout.class);
    // Kept here as well as in `target.mRlFold`, because `unbind` nulls the activity field before
    // it removes the listener.
    foldClickView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the main thread
    // has re-enabled clicking, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Reads the constructor parameter captured by the anonymous class, not `this.target`, so
        // it does not depend on the binding's field; `unbind` stops these calls by detaching the
        // listener.
        target.clickFold();
      }
    });
    target.edtSpecial = Utils.findRequiredViewAsType(source, R.id.edt_special, "field 'edtSpecial'", TextView.class);
    target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", TextView.class);
    target.edtHospital = Utils.findRequiredViewAsType(source, R.id.edt_hospital, "field 'edtHospital'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", TextView.class);
    // Each section of the summary has its own `RecyclerViewFinal` list; they are only stored here,
    // and no adapter or listener is set in this class.
    target.mRvfWorkExperience = Utils.findRequiredViewAsType(source, R.id.rvf_work_experience, "field 'mRvfWorkExperience'", RecyclerViewFinal.class);
    target.mRvfEducation = Utils.findRequiredViewAsType(source, R.id.rvf_education, "field 'mRvfEducation'", RecyclerViewFinal.class);
    target.mRvfEducationAgain = Utils.findRequiredViewAsType(source, R.id.rvf_education_again, "field 'mRvfEducationAgain'", RecyclerViewFinal.class);
    target.mRvfGetHonor = Utils.findRequiredViewAsType(source, R.id.rvf_get_honor, "field 'mRvfGetHonor'", RecyclerViewFinal.class);
    target.mRvfResearchFund = Utils.findRequiredViewAsType(source, R.id.rvf_research_fund, "field 'mRvfResearchFund'", RecyclerViewFinal.class);
    target.mRvfSocialPosition = Utils.findRequiredViewAsType(source, R.id.rvf_social_position, "field 'mRvfSocialPosition'", RecyclerViewFinal.class);
    target.mRvfAcademicMonograph = Utils.findRequiredViewAsType(source, R.id.rvf_academic_monograph, "field 'mRvfAcademicMonograph'", RecyclerViewFinal.class);
    target.mRvfPatentForInvention = Utils.findRequiredViewAsType(source, R.id.rvf_patent_for_invention, "field 'mRvfPatentForInvention'", RecyclerViewFinal.class);
    // The help icons for each section are bound as fields only and get no click handling here.
    target.ivAskWorkExperience = Utils.findRequiredViewAsType(source, R.id.iv_ask_work_experience, "field 'ivAskWorkExperience'", ImageView.class);
    target.ivAskEducationBackground = Utils.findRequiredViewAsType(source, R.id.iv_ask_education_background, "field 'ivAskEducationBackground'", ImageView.class);
    target.ivAskEducationAgain = Utils.findRequiredViewAsType(source, R.id.iv_ask_education_again, "field 'ivAskEducationAgain'", ImageView.class);
    target.ivAskGetHonor = Utils.findRequiredViewAsType(source, R.id.iv_ask_get_honor, "field 'ivAskGetHonor'", ImageView.class);
    target.ivAskResearchFund = Utils.findRequiredViewAsType(source, R.id.iv_ask_research_fund, "field 'ivAskResearchFund'", ImageView.class);
    target.ivAskSocialPosition = Utils.findRequiredViewAsType(source, R.id.iv_ask_social_position, "field 'ivAskSocialPosition'", ImageView.class);
    target.ivAskAcademicMonograph = Utils.findRequiredViewAsType(source, R.id.iv_ask_academic_monograph, "field 'ivAskAcademicMonograph'", ImageView.class);
    target.ivAskPatentForInvention = Utils.findRequiredViewAsType(source, R.id.iv_ask_patent_for_invention, "field 'ivAskPatentForInvention'", ImageView.class);
    // The "add" row for each section follows the same pattern as the fold row: one lookup fills
    // the activity field and then gets a debounced listener that calls the matching handler.
    view = Utils.findRequiredView(source, R.id.ll_add_work_experience, "field 'llAddWorkExperience' and method 'clickAddWorkExperience'");
    target.llAddWorkExperience = Utils.castView(view, R.id.ll_add_work_experience, "field 'llAddWorkExperience'", LinearLayout.class);
    addWorkExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddWorkExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_education_background, "field 'llAddEducationBackground' and method 'clickAddEducation'");
    target.llAddEducationBackground = Utils.castView(view, R.id.ll_add_education_background, "field 'llAddEducationBackground'", LinearLayout.class);
    addEducationBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_education_again, "field 'llAddEducationAgain' and method 'clickAddEducationAgain'");
    target.llAddEducationAgain = Utils.castView(view, R.id.ll_add_education_again, "field 'llAddEducationAgain'", LinearLayout.class);
    addEducationAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEducationAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_get_honor, "field 'llAddGetHonor' and method 'clickAddGetHonor'");
    target.llAddGetHonor = Utils.castView(view, R.id.ll_add_get_honor, "field 'llAddGetHonor'", LinearLayout.class);
    addGetHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddGetHonor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_research_fund, "field 'llAddResearchFund' and method 'clickAddResearchFund'");
    target.llAddResearchFund = Utils.castView(view, R.id.ll_add_research_fund, "field 'llAddResearchFund'", LinearLayout.class);
    addResearchFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddResearchFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_social_position, "field 'llAddSocialPosition' and method 'clickAddSocialPosition'");
    target.llAddSocialPosition = Utils.castView(view, R.id.ll_add_social_position, "field 'llAddSocialPosition'", LinearLayout.class);
    addSocialPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddSocialPosition();
      }
    });
    // The handler is matched by the exact spelling `clickAddAcademicMonogragh`, so renaming that
    // method on the activity requires changing both this description and the call below.
    view = Utils.findRequiredView(source, R.id.ll_add_academic_monograph, "field 'llAddAcademicMonograph' and method 'clickAddAcademicMonogragh'");
    target.llAddAcademicMonograph = Utils.castView(view, R.id.ll_add_academic_monograph, "field 'llAddAcademicMonograph'", LinearLayout.class);
    addAcademicMonographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddAcademicMonogragh();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_patent_for_invention, "field 'llAddPatentForInvention' and method 'clickAddPatentForInvention'");
    target.llAddPatentForInvention = Utils.castView(view, R.id.ll_add_patent_for_invention, "field 'llAddPatentForInvention'", LinearLayout.class);
    addPatentForInventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddPatentForInvention();
      }
    });
    // The remaining rows are bound by method only: the view is looked up, its listener is attached
    // and it is saved in a private field, but the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_personal_introduce, "method 'clickPersonalIntroduce'");
    personalIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPersonalIntroduce();
      }
    });
    // Calls the same `clickAddWorkExperience` as the `ll_add_work_experience` row, so tapping
    // either view runs one handler; the rows for education, further education, honors, funds,
    // social positions, monographs and patents below are paired the same way.
    view = Utils.findRequiredView(source, R.id.rl_work_experience, "method 'clickAddWorkExperience'");
    workExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddWorkExperience();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education_background, "method 'clickAddEducation'");
    educationBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education_again, "method 'clickAddEducationAgain'");
    educationAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEducationAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_get_honor, "method 'clickAddGetHonor'");
    getHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddGetHonor();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_research_fund, "method 'clickAddResearchFund'");
    researchFundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddResearchFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_social_position, "method 'clickAddSocialPosition'");
    socialPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddSocialPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_academic_monograph, "method 'clickAddAcademicMonogragh'");
    academicMonographView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddAcademicMonogragh();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patent_for_invention, "method 'clickAddPatentForInvention'");
    patentForInventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddPatentForInvention();
      }
    });
    // Birthday row: a tap here calls `clickBirthday`, while the shown birthday text is the
    // separately bound `mTvShowBirthday`.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'clickBirthday'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBirthday();
      }
    });
  }

  /**
   * Releases all bindings once. It first clears `this.target` so that a repeat call fails fast,
   * then nulls every activity field set in the constructor, then detaches and forgets each
   * listener view.
   */
  @Override
  public void unbind() {
    EditSummaryActivity target = this.target;
    // Guard against a second call: after the first `unbind`, `this.target` is null, so this throws
    // instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the activity fields the constructor assigned; the method-only rows never had
    // activity fields, so they do not appear in this list.
    target.rgSelectSex = null;
    target.rbSelectMan = null;
    target.rbSelectWoman = null;
    target.tvSelectMan = null;
    target.tvSelectWoman = null;
    target.mEtPersonName = null;
    target.mTvShowBirthday = null;
    target.mTvMsgContent = null;
    target.mIvFold = null;
    target.mTvFold = null;
    target.mRlFold = null;
    target.edtSpecial = null;
    target.edtPosition = null;
    target.edtHospital = null;
    target.edtAddress = null;
    target.mRvfWorkExperience = null;
    target.mRvfEducation = null;
    target.mRvfEducationAgain = null;
    target.mRvfGetHonor = null;
    target.mRvfResearchFund = null;
    target.mRvfSocialPosition = null;
    target.mRvfAcademicMonograph = null;
    target.mRvfPatentForInvention = null;
    target.ivAskWorkExperience = null;
    target.ivAskEducationBackground = null;
    target.ivAskEducationAgain = null;
    target.ivAskGetHonor = null;
    target.ivAskResearchFund = null;
    target.ivAskSocialPosition = null;
    target.ivAskAcademicMonograph = null;
    target.ivAskPatentForInvention = null;
    target.llAddWorkExperience = null;
    target.llAddEducationBackground = null;
    target.llAddEducationAgain = null;
    target.llAddGetHonor = null;
    target.llAddResearchFund = null;
    target.llAddSocialPosition = null;
    target.llAddAcademicMonograph = null;
    target.llAddPatentForInvention = null;

    // Every listener field was set by the constructor before it returned, so none is null on this
    // first pass. Removing each listener drops the anonymous class that captured the activity.
    foldClickView.setOnClickListener(null);
    foldClickView = null;
    addWorkExperienceView.setOnClickListener(null);
    addWorkExperienceView = null;
    addEducationBackgroundView.setOnClickListener(null);
    addEducationBackgroundView = null;
    addEducationAgainView.setOnClickListener(null);
    addEducationAgainView = null;
    addGetHonorView.setOnClickListener(null);
    addGetHonorView = null;
    addResearchFundView.setOnClickListener(null);
    addResearchFundView = null;
    addSocialPositionView.setOnClickListener(null);
    addSocialPositionView = null;
    addAcademicMonographView.setOnClickListener(null);
    addAcademicMonographView = null;
    addPatentForInventionView.setOnClickListener(null);
    addPatentForInventionView = null;
    // The method-only rows are released here, through the binding's own references, since the
    // activity holds none for them.
    personalIntroduceView.setOnClickListener(null);
    personalIntroduceView = null;
    workExperienceView.setOnClickListener(null);
    workExperienceView = null;
    educationBackgroundView.setOnClickListener(null);
    educationBackgroundView = null;
    educationAgainView.setOnClickListener(null);
    educationAgainView = null;
    getHonorView.setOnClickListener(null);
    getHonorView = null;
    researchFundView.setOnClickListener(null);
    researchFundView = null;
    socialPositionView.setOnClickListener(null);
    socialPositionView = null;
    academicMonographView.setOnClickListener(null);
    academicMonographView = null;
    patentForInventionView.setOnClickListener(null);
    patentForInventionView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
  }
}
