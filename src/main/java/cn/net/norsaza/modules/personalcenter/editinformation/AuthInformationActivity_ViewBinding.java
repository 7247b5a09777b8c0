/*
 * Finds the views of the authentication-information screen inside a source View and stores them in
 * fields of an AuthInformationActivity. It also attaches debounced click listeners that send taps
 * on thirteen views to the activity's handler methods. The constructor does every lookup at once
 * and fails fast if an id is missing or has the wrong type, so the layout and these fields must
 * stay in step. Each clickable view is also kept in a private field here so that unbind can detach
 * its listener later. unbind resets the shared view fields to null and can succeed only once per
 * binding.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

import com.daldaro.widget.ContainsEmojiEditText;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object calls unbind when the
 * activity's views should be released.
 */
public class AuthInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards; unbind uses that null to detect a
   * second call.
   */
  private AuthInformationActivity target;

  /**
   * These thirteen fields keep the views that got click listeners, apart from the activity's typed
   * fields, so unbind can still remove each listener after it has nulled the activity fields.
   */
  private View btnUpdateView;
  private View jobCardFailView;
  private View jobCardPictureView;
  private View practiceCardFailView;
  private View practiceCardPictureView;
  private View qualificationCardFailView;
  private View qualificationCardPictureView;
  private View educationCardFailView;
  private View educationCardPictureView;
  private View degreeCardFailView;
  private View degreeCardPictureView;
  private View studentCardFailView;
  private View studentCardPictureView;

  /**
   * Each clickable view goes through the same steps: lookup, cast, remember, attach listener. If
   * any required lookup throws, construction stops: activity fields set before that point stay
   * assigned and later ones stay unset.
   */
  public AuthInformationActivity_ViewBinding(AuthInformationActivity target, View source) {
    this.target = target;

    // If R.id.rl_update is absent, findRequiredViewAsType throws an IllegalStateException whose
    // message uses the quoted description. It also throws if the view is not a RelativeLayout. The
    // quoted text feeds only that error message.
    target.rlUpdage = Utils.findRequiredViewAsType(source, R.id.rl_update, "field 'rlUpdage'", RelativeLayout.class);
    // llView is bound as a plain View, so no type check is done and any view class under ll_view
    // is accepted.
    target.llView = Utils.findRequiredView(source, R.id.ll_view, "field 'llView'");
    View view;
    // The view is fetched untyped first because the same instance serves two roles: the typed
    // btnUpdate field and the click source for update.
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'update'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", Button.class);
    // Kept so unbind can clear this listener after btnUpdate itself has been nulled.
    btnUpdateView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run. Butter Knife shares that flag among all such listeners, so a fast double
    // tap, or a tap on a second clickable view in the same instant, calls only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the activity, so while it stays attached the view keeps
        // the activity reachable; unbind detaches it for that reason.
        target.update();
      }
    });
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", RelativeLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextView.class);

    //基本信息-专长
    target.edtSpecial = Utils.findRequiredViewAsType(source, R.id.edt_special, "field 'edtSpecial'", TextView.class);

    //基本信息-职位
    target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position, "field 'edtPosition'", TextView.class);

    //基本信息-所属机构
    target.edtHospital = Utils.findRequiredViewAsType(source, R.id.edt_hospital, "field 'edtHospital'", TextView.class);

    //基本信息-详细地址
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", TextView.class);

    //工作证
    target.mIvShowJobCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_job_card_picture, "field 'mIvShowJobCardPicture'", ImageView.class);
    // Each card section has a clickable fail label that calls its own clickXxxFail handler. The
    // lookup, cast, remember and listen steps repeat for the picture area below and for every
    // later card.
    view = Utils.findRequiredView(source, R.id.tv_job_card_fail, "field 'mTvJobCardFail' and method 'clickJobCardFail'");
    target.mTvJobCardFail = Utils.castView(view, R.id.tv_job_card_fail, "field 'mTvJobCardFail'", TextView.class);
    jobCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJobCardFail();
      }
    });
    // A tap on the picture container calls clickJobCardPicture. The inner ImageView
    // mIvShowJobCardPicture, bound just above, gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.rl_job_card_picture, "field 'mRlJobCardPicture' and method 'clickJobCardPicture'");
    target.mRlJobCardPicture = Utils.castView(view, R.id.rl_job_card_picture, "field 'mRlJobCardPicture'", RelativeLayout.class);
    jobCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickJobCardPicture();
      }
    });
    // The remaining job-card views get no listeners; the activity alone decides what the card
    // container, progress text and progress layout show.
    target.mRlJobCard = Utils.findRequiredViewAsType(source, R.id.rl_job_card, "field 'mRlJobCard'", RelativeLayout.class);
    target.mTvJobCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_job_card_progess, "field 'mTvJobCardProgess'", TextView.class);
    target.mLlJobCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_job_card_progress, "field 'mLlJobCardProgress'", LinearLayout.class);

    //执业证
    target.mEtPracticeCardNumber = Utils.findRequiredViewAsType(source, R.id.et_practice_card_number, "field 'mEtPracticeCardNumber'", ContainsEmojiEditText.class);
    // The practice, qualification, education and degree sections each bind a ContainsEmojiEditText
    // number field before their picture views. The job-card and student-card sections bind none,
    // so the activity has no number field for those two cards.
    target.mIvShowPracticeCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_practice_card_picture, "field 'mIvShowPracticeCardPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_practice_card_fail, "field 'mTvPracticeCardFail' and method 'clickPracticeCardFail'");
    target.mTvPracticeCardFail = Utils.castView(view, R.id.tv_practice_card_fail, "field 'mTvPracticeCardFail'", TextView.class);
    practiceCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPracticeCardFail();
      }
    });
    // As with the job card, only the container is clickable, and it calls
    // clickPracticeCardPicture.
    view = Utils.findRequiredView(source, R.id.rl_practice_card_picture, "field 'mRlPracticeCardPicture' and method 'clickPracticeCardPicture'");
    target.mRlPracticeCardPicture = Utils.castView(view, R.id.rl_practice_card_picture, "field 'mRlPracticeCardPicture'", RelativeLayout.class);
    practiceCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPracticeCardPicture();
      }
    });
    // Progress views for the practice card, bound without listeners; each later section repeats
    // this id layout with its own prefix.
    target.mRlPracticeCard = Utils.findRequiredViewAsType(source, R.id.rl_practice_card, "field 'mRlPracticeCard'", RelativeLayout.class);
    target.mTvPracticeCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_practice_card_progess, "field 'mTvPracticeCardProgess'", TextView.class);
    target.mLlPracticeCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_practice_card_progress, "field 'mLlPracticeCardProgress'", LinearLayout.class);

    //资格证
    target.mEtQualificationCardNumber = Utils.findRequiredViewAsType(source, R.id.et_qualification_card_number, "field 'mEtQualificationCardNumber'", ContainsEmojiEditText.class);
    // Qualification section; its number field just above uses ContainsEmojiEditText, like the
    // practice section.
    target.mIvShowQualificationCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_qualification_card_picture, "field 'mIvShowQualificationCardPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_qualification_card_fail, "field 'mTvQualificationCardFail' and method 'clickQualificationCardFail'");
    target.mTvQualificationCardFail = Utils.castView(view, R.id.tv_qualification_card_fail, "field 'mTvQualificationCardFail'", TextView.class);
    qualificationCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // If the activity renames or removes clickQualificationCardFail, this call stops
        // compiling, so handler names here and in the activity must change together.
        target.clickQualificationCardFail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qualification_card_picture, "field 'mRlQualificationCardPicture' and method 'clickQualificationCardPicture'");
    target.mRlQualificationCardPicture = Utils.castView(view, R.id.rl_qualification_card_picture, "field 'mRlQualificationCardPicture'", RelativeLayout.class);
    qualificationCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickQualificationCardPicture();
      }
    });
    target.mRlQualificationCard = Utils.findRequiredViewAsType(source, R.id.rl_qualification_card, "field 'mRlQualificationCard'", RelativeLayout.class);
    target.mTvQualificationCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_qualification_card_progess, "field 'mTvQualificationCardProgess'", TextView.class);
    target.mLlQualificationCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_qualification_card_progress, "field 'mLlQualificationCardProgress'", LinearLayout.class);

    //学历证
    target.mEtEducationCardNumber = Utils.findRequiredViewAsType(source, R.id.et_education_card_number, "field 'mEtEducationCardNumber'", ContainsEmojiEditText.class);
    // Education section, bound in the same order as the earlier ones: image view, fail label,
    // picture container, then progress views.
    target.mIvShowEducationCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_education_card_picture, "field 'mIvShowEducationCardPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_education_card_fail, "field 'mTvEducationCardFail' and method 'clickEducationCardFail'");
    target.mTvEducationCardFail = Utils.castView(view, R.id.tv_education_card_fail, "field 'mTvEducationCardFail'", TextView.class);
    educationCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEducationCardFail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education_card_picture, "field 'mRlEducationCardPicture' and method 'clickEducationCardPicture'");
    target.mRlEducationCardPicture = Utils.castView(view, R.id.rl_education_card_picture, "field 'mRlEducationCardPicture'", RelativeLayout.class);
    educationCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A failed castView on the preceding line would throw before this listener is attached, so
        // a type mismatch never leaves a half-wired click.
        target.clickEducationCardPicture();
      }
    });
    target.mRlEducationCard = Utils.findRequiredViewAsType(source, R.id.rl_education_card, "field 'mRlEducationCard'", RelativeLayout.class);
    target.mTvEducationCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_education_card_progess, "field 'mTvEducationCardProgess'", TextView.class);
    target.mLlEducationCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_education_card_progress, "field 'mLlEducationCardProgress'", LinearLayout.class);

    //学位证
    target.mEtDegreeCardNumber = Utils.findRequiredViewAsType(source, R.id.et_degree_card_number, "field 'mEtDegreeCardNumber'", ContainsEmojiEditText.class);
    // Degree section; its fail and picture handlers follow the same pattern and carry the same
    // renaming constraint as the other cards.
    target.mIvShowDegreeCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_degree_card_picture, "field 'mIvShowDegreeCardPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_degree_card_fail, "field 'mTvDegreeCardFail' and method 'clickDegreeCardFail'");
    target.mTvDegreeCardFail = Utils.castView(view, R.id.tv_degree_card_fail, "field 'mTvDegreeCardFail'", TextView.class);
    degreeCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDegreeCardFail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_degree_card_picture, "field 'mRlDegreeCardPicture' and method 'clickDegreeCardPicture'");
    target.mRlDegreeCardPicture = Utils.castView(view, R.id.rl_degree_card_picture, "field 'mRlDegreeCardPicture'", RelativeLayout.class);
    degreeCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDegreeCardPicture();
      }
    });
    target.mRlDegreeCard = Utils.findRequiredViewAsType(source, R.id.rl_degree_card, "field 'mRlDegreeCard'", RelativeLayout.class);
    target.mTvDegreeCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_degree_card_progess, "field 'mTvDegreeCardProgess'", TextView.class);
    target.mLlDegreeCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_degree_card_progress, "field 'mLlDegreeCardProgress'", LinearLayout.class);

    //学生证
    target.mIvShowStudentCardPicture = Utils.findRequiredViewAsType(source, R.id.iv_show_student_card_picture, "field 'mIvShowStudentCardPicture'", ImageView.class);
    // Student section: image view, fail label and picture container, with no number field.
    view = Utils.findRequiredView(source, R.id.tv_student_card_fail, "field 'mTvStudentCardFail' and method 'clickStudentCardFail'");
    target.mTvStudentCardFail = Utils.castView(view, R.id.tv_student_card_fail, "field 'mTvStudentCardFail'", TextView.class);
    studentCardFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStudentCardFail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_student_card_picture, "field 'mRlStudentCardPicture' and method 'clickStudentCardPicture'");
    target.mRlStudentCardPicture = Utils.castView(view, R.id.rl_student_card_picture, "field 'mRlStudentCardPicture'", RelativeLayout.class);
    studentCardPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStudentCardPicture();
      }
    });
    // Student-card container and progress views, bound without listeners like the other sections.
    target.mRlStudentCard = Utils.findRequiredViewAsType(source, R.id.rl_student_card, "field 'mRlStudentCard'", RelativeLayout.class);
    target.mTvStudentCardProgess = Utils.findRequiredViewAsType(source, R.id.tv_student_card_progess, "field 'mTvStudentCardProgess'", TextView.class);
    target.mLlStudentCardProgress = Utils.findRequiredViewAsType(source, R.id.ll_student_card_progress, "field 'mLlStudentCardProgress'", LinearLayout.class);

    // scrollView is bound last, belongs to no card and has no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Releases everything the constructor bound, in two phases: first the activity's fields, then
   * the listeners on the remembered views.
   */
  @Override
  public void unbind() {
    AuthInformationActivity target = this.target;
    // A second call finds target already null and throws, so callers must call unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so this binding drops its own reference to the activity even
    // if a later step throws.
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null and would
    // hit NullPointerException, so no handler or callback should touch them after unbind.
    target.rlUpdage = null;
    target.llView = null;
    target.btnUpdate = null;
    target.nameTitle = null;
    target.edtName = null;
    target.edtSpecial = null;
    target.edtPosition = null;
    target.edtHospital = null;
    target.edtAddress = null;
    target.mIvShowJobCardPicture = null;
    target.mTvJobCardFail = null;
    target.mRlJobCardPicture = null;
    target.mRlJobCard = null;
    target.mTvJobCardProgess = null;
    target.mLlJobCardProgress = null;
    target.mEtPracticeCardNumber = null;
    target.mIvShowPracticeCardPicture = null;
    target.mTvPracticeCardFail = null;
    target.mRlPracticeCardPicture = null;
    target.mRlPracticeCard = null;
    target.mTvPracticeCardProgess = null;
    target.mLlPracticeCardProgress = null;
    target.mEtQualificationCardNumber = null;
    target.mIvShowQualificationCardPicture = null;
    target.mTvQualificationCardFail = null;
    target.mRlQualificationCardPicture = null;
    target.mRlQualificationCard = null;
    target.mTvQualificationCardProgess = null;
    target.mLlQualificationCardProgress = null;
    target.mEtEducationCardNumber = null;
    target.mIvShowEducationCardPicture = null;
    target.mTvEducationCardFail = null;
    target.mRlEducationCardPicture = null;
    target.mRlEducationCard = null;
    target.mTvEducationCardProgess = null;
    target.mLlEducationCardProgress = null;
    target.mEtDegreeCardNumber = null;
    target.mIvShowDegreeCardPicture = null;
    target.mTvDegreeCardFail = null;
    target.mRlDegreeCardPicture = null;
    target.mRlDegreeCard = null;
    target.mTvDegreeCardProgess = null;
    target.mLlDegreeCardProgress = null;
    target.mIvShowStudentCardPicture = null;
    target.mTvStudentCardFail = null;
    target.mRlStudentCardPicture = null;
    target.mRlStudentCard = null;
    target.mTvStudentCardProgess = null;
    target.mLlStudentCardProgress = null;
    target.scrollView = null;

    // Listener removal goes through this binding's own references, not the activity's fields,
    // which were nulled just above. Each pair detaches the listener that captures the activity and
    // then drops the reference.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    jobCardFailView.setOnClickListener(null);
    jobCardFailView = null;
    jobCardPictureView.setOnClickListener(null);
    jobCardPictureView = null;
    practiceCardFailView.setOnClickListener(null);
    practiceCardFailView = null;
    practiceCardPictureView.setOnClickListener(null);
    practiceCardPictureView = null;
    qualificationCardFailView.setOnClickListener(null);
    qualificationCardFailView = null;
    qualificationCardPictureView.setOnClickListener(null);
    qualificationCardPictureView = null;
    educationCardFailView.setOnClickListener(null);
    educationCardFailView = null;
    educationCardPictureView.setOnClickListener(null);
    educationCardPictureView = null;
    degreeCardFailView.setOnClickListener(null);
    degreeCardFailView = null;
    degreeCardPictureView.setOnClickListener(null);
    degreeCardPictureView = null;
    studentCardFailView.setOnClickListener(null);
    studentCardFailView = null;
    // Last pair. A new clickable view needs a private field here, an assignment in the constructor
    // and a pair like this one; otherwise its listener keeps the activity reachable.
    studentCardPictureView.setOnClickListener(null);
    studentCardPictureView = null;
  }
}
