/*
 * Binds the views of the continuing-education editing screen onto fields of
 * ContinueEducationActivity, and sends clicks on five row containers and the save button to the
 * matching click methods of the activity. The constructor looks up every view by resource id
 * inside the given source view, and keeps its own reference to each view that has a click
 * listener. unbind reverses this: it clears the activity's view fields and detaches each listener.
 * It may succeed only once per binding, because a second call finds the target already cleared and
 * throws IllegalStateException.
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

public class ContinueEducationActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private ContinueEducationActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's field, so unbind can still remove
   * its listener after nulling that field.
   */
  private View viewAcademicInstitution;

  private View viewTrainingContent;

  private View viewStartTime;

  private View viewEndTime;

  private View viewCertificate;

  private View viewSave;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws at once with the
   * quoted description in the message, so the layout must contain all twenty views.
   */
  public ContinueEducationActivity_ViewBinding(final ContinueEducationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvAcademicInstitutionTitle = Utils.findRequiredViewAsType(source, R.id.tv_academic_institution_title, "field 'mTvAcademicInstitutionTitle'", TextView.class);
    target.mTvAcademicInstitutionHint = Utils.findRequiredViewAsType(source, R.id.tv_academic_institution_hint, "field 'mTvAcademicInstitutionHint'", TextView.class);
    target.mEtAcademicInstitution = Utils.findRequiredViewAsType(source, R.id.et_academic_institution, "field 'mEtAcademicInstitution'", ContainsEmojiEditText.class);
    target.mTvAcademicInstitutionSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_academic_institution_surplus_num, "field 'mTvAcademicInstitutionSurplusNum'", TextView.class);
    // The row is first fetched as a plain View so that one reference can be cast into the activity
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_academic_institution, "field 'mRlAcademicInstitution' and method 'clickAcademicInstitution'");
    target.mRlAcademicInstitution = Utils.castView(view, R.id.rl_academic_institution, "field 'mRlAcademicInstitution'", RelativeLayout.class);
    viewAcademicInstitution = view;
    // A debouncing listener collapses rapid repeated taps into a single call, so one quick double
    // tap does not open the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAcademicInstitution();
      }
    });
    target.mTvTrainingContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_training_content_title, "field 'mTvTrainingContentTitle'", TextView.class);
    target.mTvTrainingContentHint = Utils.findRequiredViewAsType(source, R.id.tv_training_content_hint, "field 'mTvTrainingContentHint'", TextView.class);
    target.mEtTrainingContent = Utils.findRequiredViewAsType(source, R.id.et_training_content, "field 'mEtTrainingContent'", ContainsEmojiEditText.class);
    target.mTvTrainingContentSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_training_content_surplus_num, "field 'mTvTrainingContentSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_training_content, "field 'mRlTrainingContent' and method 'clickTrainingContent'");
    target.mRlTrainingContent = Utils.castView(view, R.id.rl_training_content, "field 'mRlTrainingContent'", RelativeLayout.class);
    viewTrainingContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTrainingContent();
      }
    });
    // The start and end time rows have only a value TextView and a container, with no hint, editor
    // or counter.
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
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'clickEndTime'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEndTime();
      }
    });
    target.mTvCertificateTitle = Utils.findRequiredViewAsType(source, R.id.tv_certificate_title, "field 'mTvCertificateTitle'", TextView.class);
    target.mTvCertificateHint = Utils.findRequiredViewAsType(source, R.id.tv_certificate_hint, "field 'mTvCertificateHint'", TextView.class);
    target.mEtCertificate = Utils.findRequiredViewAsType(source, R.id.et_certificate, "field 'mEtCertificate'", ContainsEmojiEditText.class);
    target.mTvCertificateSurplusNum = Utils.findRequiredViewAsType(source, R.id.tv_certificate_surplus_num, "field 'mTvCertificateSurplusNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_certificate, "field 'mRlCertificate' and method 'clickCertificate'");
    target.mRlCertificate = Utils.castView(view, R.id.rl_certificate, "field 'mRlCertificate'", RelativeLayout.class);
    viewCertificate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCertificate();
      }
    });
    // The save button follows the same pattern; its listener calls clickSave on the activity.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'clickSave'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ContinueEducationActivity target = this.target;
    // Guard against a second unbind, which would otherwise dereference listeners that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a later call fails at the guard above.
    this.target = null;

    target.mTvAcademicInstitutionTitle = null;
    target.mTvAcademicInstitutionHint = null;
    target.mEtAcademicInstitution = null;
    target.mTvAcademicInstitutionSurplusNum = null;
    target.mRlAcademicInstitution = null;
    target.mTvTrainingContentTitle = null;
    target.mTvTrainingContentHint = null;
    target.mEtTrainingContent = null;
    target.mTvTrainingContentSurplusNum = null;
    target.mRlTrainingContent = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mTvCertificateTitle = null;
    target.mTvCertificateHint = null;
    target.mEtCertificate = null;
    target.mTvCertificateSurplusNum = null;
    target.mRlCertificate = null;
    target.mBtnSave = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewAcademicInstitution.setOnClickListener(null);
    viewAcademicInstitution = null;
    viewTrainingContent.setOnClickListener(null);
    viewTrainingContent = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewCertificate.setOnClickListener(null);
    viewCertificate = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
