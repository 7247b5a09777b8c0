/*
 * Wires the job-title layout into SelectJobTitleActivity: the constructor looks up each required
 * view in source and stores it in the activity's fields. The second-group title row alone gets a
 * debounced click listener, which calls clickGroupOtherTitle. The check boxes get no listener
 * here; the activity attaches its own in setupListeners. unbind nulls every field and removes the
 * one listener, and may run only once.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

public class SelectJobTitleActivity_ViewBinding implements Unbinder {
  private SelectJobTitleActivity target;

  /**
   * Kept so unbind can detach the title row's listener after the activity field is cleared.
   */
  private View llGroupOtherTitleView;

  public SelectJobTitleActivity_ViewBinding(SelectJobTitleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the activity never sees a null or mistyped field after binding.
    target.mCbResident = Utils.findRequiredViewAsType(source, R.id.cb_resident, "field 'mCbResident'", CheckBox.class);
    target.mCbDoctorInCharge = Utils.findRequiredViewAsType(source, R.id.cb_doctor_in_charge, "field 'mCbDoctorInCharge'", CheckBox.class);
    target.mCbAssociateChiefPhysician = Utils.findRequiredViewAsType(source, R.id.cb_associate_chief_physician, "field 'mCbAssociateChiefPhysician'", CheckBox.class);
    target.mCbChiefPhysician = Utils.findRequiredViewAsType(source, R.id.cb_chief_physician, "field 'mCbChiefPhysician'", CheckBox.class);
    target.mCbMedicalStudent = Utils.findRequiredViewAsType(source, R.id.cb_medical_student, "field 'mCbMedicalStudent'", CheckBox.class);
    target.mLlGroup1 = Utils.findRequiredViewAsType(source, R.id.ll_group1, "field 'mLlGroup1'", LinearLayout.class);
    target.mIvGroupOther = Utils.findRequiredViewAsType(source, R.id.iv_group_other, "field 'mIvGroupOther'", ImageView.class);
    // This view is looked up once and used both for the field and for the click, hence
    // findRequiredView followed by castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.ll_group_other_title, "field 'mLlGroupOtherTitle' and method 'clickGroupOtherTitle'");
    target.mLlGroupOtherTitle = Utils.castView(view, R.id.ll_group_other_title, "field 'mLlGroupOtherTitle'", LinearLayout.class);
    llGroupOtherTitleView = view;
    // Taps that arrive before the debouncer resets are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroupOtherTitle();
      }
    });
    target.mCbLecturer = Utils.findRequiredViewAsType(source, R.id.cb_lecturer, "field 'mCbLecturer'", CheckBox.class);
    target.mCbAssociateProfessor = Utils.findRequiredViewAsType(source, R.id.cb_associate_professor, "field 'mCbAssociateProfessor'", CheckBox.class);
    target.mCbProfessor = Utils.findRequiredViewAsType(source, R.id.cb_professor, "field 'mCbProfessor'", CheckBox.class);
    target.llGroup2 = Utils.findRequiredViewAsType(source, R.id.ll_group2, "field 'llGroup2'", LinearLayout.class);
    target.mCbMasterTutor = Utils.findRequiredViewAsType(source, R.id.cb_master_tutor, "field 'mCbMasterTutor'", CheckBox.class);
    target.mCbDoctoralSupervisor = Utils.findRequiredViewAsType(source, R.id.cb_doctoral_supervisor, "field 'mCbDoctoralSupervisor'", CheckBox.class);
    target.mLlGroup3 = Utils.findRequiredViewAsType(source, R.id.ll_group3, "field 'mLlGroup3'", LinearLayout.class);
    target.mLlGroupOtherContent = Utils.findRequiredViewAsType(source, R.id.ll_group_other_content, "field 'mLlGroupOtherContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectJobTitleActivity target = this.target;
    // target is cleared before the fields so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbResident = null;
    target.mCbDoctorInCharge = null;
    target.mCbAssociateChiefPhysician = null;
    target.mCbChiefPhysician = null;
    target.mCbMedicalStudent = null;
    target.mLlGroup1 = null;
    target.mIvGroupOther = null;
    target.mLlGroupOtherTitle = null;
    target.mCbLecturer = null;
    target.mCbAssociateProfessor = null;
    target.mCbProfessor = null;
    target.llGroup2 = null;
    target.mCbMasterTutor = null;
    target.mCbDoctoralSupervisor = null;
    target.mLlGroup3 = null;
    target.mLlGroupOtherContent = null;

    // Detaching the listener removes the view's hold on the anonymous listener, which captures the
    // activity.
    llGroupOtherTitleView.setOnClickListener(null);
    llGroupOtherTitleView = null;
  }
}
