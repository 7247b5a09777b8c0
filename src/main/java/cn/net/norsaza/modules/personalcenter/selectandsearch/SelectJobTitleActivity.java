/*
 * Lets the user pick medical job titles from three groups of check boxes and returns the choice as
 * a comma-separated string of code_label entries. loadData reads the medicalTitle extra and
 * replays each saved code as a click. onClick keeps at most one box checked per group and records
 * the pick in group1, group2 or group3. Saving joins those strings and returns them through
 * setResult. onForward and onBackward hand a join point and closure to AbsoluteAspect together
 * with their ClickTrack annotation, and the static join-point parts they need are built in the
 * static initializer.
 */
package cn.net.norsaza.modules.personalcenter.selectandsearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.basefeature.modules.selectandsearch.SelectJobTitleBackClosure;
import com.daldaro.basefeature.modules.selectandsearch.SelectJobTitleViewClosure;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectJobTitleActivity extends BaseAutoActivity implements View.OnClickListener {

    /**
     * Join-point descriptions and cached ClickTrack annotations for onForward and onBackward; the
     * parts are set once in initJoinPoints, the annotations on first use.
     */
    private static JoinPoint.StaticPart onForwardPointcut;
    private static Annotation onForwardAnnotation;
    private static JoinPoint.StaticPart onBackwardPointcut;
    private static Annotation onBackwardAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SelectJobTitleActivity.java", SelectJobTitleActivity.class);
        // The signature strings name onForward with a single View parameter v and a void result;
        // they must match the real method if it is renamed or its parameters change.
        onForwardPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity", "android.view.View", "v", "", "void"), 0);
        onBackwardPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackward", "cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity", "android.view.View", "v", "", "void"), 0);
    }
    @BindView(R.id.cb_resident)
    CheckBox mCbResident;
    @BindView(R.id.cb_doctor_in_charge)
    CheckBox mCbDoctorInCharge;
    @BindView(R.id.cb_associate_chief_physician)
    CheckBox mCbAssociateChiefPhysician;
    @BindView(R.id.cb_chief_physician)
    CheckBox mCbChiefPhysician;
    @BindView(R.id.cb_medical_student)
    CheckBox mCbMedicalStudent;
    @BindView(R.id.ll_group1)
    LinearLayout mLlGroup1;
    @BindView(R.id.iv_group_other)
    ImageView mIvGroupOther;
    @BindView(R.id.ll_group_other_title)
    LinearLayout mLlGroupOtherTitle;
    @BindView(R.id.cb_lecturer)
    CheckBox mCbLecturer;
    @BindView(R.id.cb_associate_professor)
    CheckBox mCbAssociateProfessor;
    @BindView(R.id.cb_professor)
    CheckBox mCbProfessor;
    @BindView(R.id.ll_group2)
    LinearLayout llGroup2;
    @BindView(R.id.cb_master_tutor)
    CheckBox mCbMasterTutor;
    @BindView(R.id.cb_doctoral_supervisor)
    CheckBox mCbDoctoralSupervisor;
    @BindView(R.id.ll_group3)
    LinearLayout mLlGroup3;
    @BindView(R.id.ll_group_other_content)
    LinearLayout mLlGroupOtherContent;
    /**
     * Codes by position: indexes 0 to 3 are the first group's four physician titles, 4 to 6 the
     * second group, 7 and 8 the third, and index 9, code "10", is the medical student box in the
     * first group.
     */
    private String[] titleCodes = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};
    /**
     * True while loadData replays saved codes, so those clicks neither mark the screen as changed
     * nor recolour the save text.
     */
    private boolean doingOnCreate = true;
    private boolean mIsAllCollapsed = true;
    /**
     * Set by the first click after loading; saving does nothing beyond super.onForward until it is
     * true.
     */
    private boolean isChange = false;
    private String mMedicalTitle;
    /**
     * Each group string holds the picked box as code_label, for example "5_" followed by the
     * lecturer box text, or an empty string once that box is unchecked.
     */
    private String group1;
    private String group2;
    private String group3;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_jobtitle;
    }

    @Override
    protected void initView() {
        setTopTitle("选择职称");
        // Save starts in the gray colour; onClick switches it to the checked colour once the
        // selection changes after loading.
        setRightText(R.string.save, R.color.color_gray_two, true);
        this.setupListeners();
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            mMedicalTitle = bundle.getString("medicalTitle");
        }
        // The extra has the form built by saveSelectionBody. For "2_A,6_B", splitting on commas
        // gives "2_A" and "6_B", the parts before the underscores give codes "2" and "6", and the
        // doctor-in-charge and associate-professor boxes are clicked. Entries without an
        // underscore are skipped.
        if (StringUtils.isNotEmpty(mMedicalTitle)) {
            String[] medicalTitles = mMedicalTitle.split(",");
            for (int i = 0; i < medicalTitles.length; i++) {
                if (medicalTitles[i].contains("_")) {
                    int undeIndex = medicalTitles[i].indexOf("_");
                    // performClick toggles the box and calls onClick, so the group strings are
                    // rebuilt from the box texts; this needs the listener from setupListeners to
                    // be attached first.
                    this.selectCheckBoxByCode(medicalTitles[i].substring(0, undeIndex));
                }
            }
        }
        // Cleared only after the replay so that later clicks count as user changes.
        doingOnCreate = false;
    }


    /**
     * Builds a join point for this call and wraps this activity, v and the join point in a
     * SelectJobTitleViewClosure. It passes that closure with the ClickTrack annotation to
     * AbsoluteAspect.checkClick. The annotation is read by reflection on the first call and cached
     * in onForwardAnnotation.
     */
    @Override
    @ClickTrack(actionId = "21", desc = "职称保存")
    public void onForward(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onForwardPointcut, this, this, v);
            ProceedingJoinPoint proceedingJoinPoint = new SelectJobTitleViewClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onForwardAnnotation;
            if (annotation == null) {
                annotation = SelectJobTitleActivity.class.getDeclaredMethod("onForward", View.class).getAnnotation(ClickTrack.class);
                onForwardAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, including NoSuchMethodException from the reflective
            // lookup, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static entry that runs the save body on the given activity.
     */
    public static void saveSelection(SelectJobTitleActivity activity, View v, JoinPoint joinPoint) {
        activity.saveSelectionBody(v);
    }

    /**
     * Calls the base onForward first. Only if isChange is set does it join the non-empty group
     * strings with commas, return the result under medicalTitle with RESULT_OK, and finish.
     */
    private void saveSelectionBody(View v) {
        super.onForward(v);
        if(isChange){
            mMedicalTitle="";
            if (com.daldaro.common.StringUtils.hasText(group1)) {
                mMedicalTitle = group1 + ",";
            }
            if (com.daldaro.common.StringUtils.hasText(group2)) {
                mMedicalTitle += group2 + ",";
            }
            if (com.daldaro.common.StringUtils.hasText(group3)) {
                mMedicalTitle += group3;
            }
            // Trims a trailing comma left when the last non-empty group is group1 or group2:
            // "1_A," plus "5_B," gives "1_A,5_B,", which becomes "1_A,5_B". When every group is
            // empty the result stays an empty string.
            if (StringUtils.isNotEmpty(mMedicalTitle) && mMedicalTitle.endsWith(",")) {
                mMedicalTitle = mMedicalTitle.substring(0, mMedicalTitle.length() - 1);
            }
            Intent intent = new Intent();
            intent.putExtra("medicalTitle", mMedicalTitle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Maps a saved code to its box; a code that matches no case leaves every box as it is.
     */
    private void selectCheckBoxByCode(String code) {
        switch (code) {
            case "1":
                mCbResident.performClick();
                break;
            case "2":
                mCbDoctorInCharge.performClick();
                break;
            case "3":
                mCbAssociateChiefPhysician.performClick();
                break;
            case "4":
                mCbChiefPhysician.performClick();
                break;
            case "5":
                mCbLecturer.performClick();
                break;
            case "6":
                mCbAssociateProfessor.performClick();
                break;
            case "7":
                mCbProfessor.performClick();
                break;
            case "8":
                mCbMasterTutor.performClick();
                break;
            case "9":
                mCbDoctoralSupervisor.performClick();
                break;
            case "10":
                mCbMedicalStudent.performClick();
                break;
        }
    }

    /**
     * Only the ten check boxes get this activity as click listener, which is what lets onClick
     * cast every view to CheckBox.
     */
    private void setupListeners() {
        mCbResident.setOnClickListener(this);
        mCbDoctorInCharge.setOnClickListener(this);
        mCbAssociateChiefPhysician.setOnClickListener(this);
        mCbChiefPhysician.setOnClickListener(this);
        mCbLecturer.setOnClickListener(this);
        mCbAssociateProfessor.setOnClickListener(this);
        mCbProfessor.setOnClickListener(this);
        mCbMasterTutor.setOnClickListener(this);
        mCbDoctoralSupervisor.setOnClickListener(this);
        mCbMedicalStudent.setOnClickListener(this);
    }

    @OnClick(R.id.ll_group_other_title)
    public void clickGroupOtherTitle() {
        if (mIsAllCollapsed) {
            mIsAllCollapsed = false;
            mLlGroupOtherContent.setVisibility(View.VISIBLE);
            mIvGroupOther.setImageResource(R.drawable.choose_up_arrow);
        } else {
            mIsAllCollapsed = true;
            mLlGroupOtherContent.setVisibility(View.GONE);
            mIvGroupOther.setImageResource(R.drawable.choose_down_arrow);
        }
    }

    /**
     * Keeps each group exclusive while allowing none: the clicked box sets or clears its group
     * string, and the other boxes of that group are unchecked. Group one holds resident, doctor in
     * charge, associate chief, chief and medical student; group two holds lecturer, associate
     * professor and professor; group three holds master tutor and doctoral supervisor.
     */
    @Override
    public void onClick(View v) {
        CheckBox checkBox=(CheckBox) v;
        switch (v.getId()) {
            case R.id.cb_resident:
                if(checkBox.isChecked()){
                    group1 = titleCodes[0] + "_" + checkBox.getText().toString();
                    mCbResident.setChecked(true);
                }
                else{
                    group1 = "";
                    mCbResident.setChecked(false);
                }
                // setChecked does not call the OnClickListener, so unchecking the other boxes
                // leaves group1 as just set by the clicked box.
                mCbDoctorInCharge.setChecked(false);
                mCbAssociateChiefPhysician.setChecked(false);
                mCbChiefPhysician.setChecked(false);
                mCbMedicalStudent.setChecked(false);
                break;
            case R.id.cb_doctor_in_charge:
                if(checkBox.isChecked()){
                    group1 = titleCodes[1] + "_" + checkBox.getText().toString();
                }
                else{
                    group1 = "";
                    mCbDoctorInCharge.setChecked(false);
                }
                mCbResident.setChecked(false);
                mCbAssociateChiefPhysician.setChecked(false);
                mCbChiefPhysician.setChecked(false);
                mCbMedicalStudent.setChecked(false);
                break;
            case R.id.cb_associate_chief_physician:
                if(checkBox.isChecked()){
                    group1 = titleCodes[2] + "_" + checkBox.getText().toString();
                    mCbAssociateChiefPhysician.setChecked(true);
                }
                else{
                    group1 = "";
                    mCbAssociateChiefPhysician.setChecked(false);
                }
                mCbDoctorInCharge.setChecked(false);
                mCbResident.setChecked(false);
                mCbChiefPhysician.setChecked(false);
                mCbMedicalStudent.setChecked(false);
                break;
            case R.id.cb_chief_physician:
                if(checkBox.isChecked()){
                    group1 = titleCodes[3] + "_" + checkBox.getText().toString();
                    mCbChiefPhysician.setChecked(true);
                }
                else{
                    group1 = "";
                    mCbChiefPhysician.setChecked(false);
                }
                mCbDoctorInCharge.setChecked(false);
                mCbAssociateChiefPhysician.setChecked(false);
                mCbResident.setChecked(false);
                mCbMedicalStudent.setChecked(false);
                break;
            case R.id.cb_medical_student:
                if(checkBox.isChecked()){
                    group1 = titleCodes[9] + "_" + checkBox.getText().toString();
                    mCbMedicalStudent.setChecked(true);
                }
                else{
                    group1 = "";
                    mCbMedicalStudent.setChecked(false);
                }
                mCbDoctorInCharge.setChecked(false);
                mCbAssociateChiefPhysician.setChecked(false);
                mCbChiefPhysician.setChecked(false);
                mCbResident.setChecked(false);
                break;
            case R.id.cb_lecturer:
                if(checkBox.isChecked()){
                    group2 = titleCodes[4] + "_" + checkBox.getText().toString();
                    mCbLecturer.setChecked(true);
                }
                else{
                    group2 = "";
                    mCbLecturer.setChecked(false);
                }
                mCbAssociateProfessor.setChecked(false);
                mCbProfessor.setChecked(false);
                break;
            case R.id.cb_associate_professor:
                if(checkBox.isChecked()){
                    group2 = titleCodes[5] + "_" + checkBox.getText().toString();
                    mCbAssociateProfessor.setChecked(true);
                }
                else{
                    group2 = "";
                    mCbAssociateProfessor.setChecked(false);
                }
                mCbLecturer.setChecked(false);
                mCbProfessor.setChecked(false);
                break;
            case R.id.cb_professor:
                if(checkBox.isChecked()){
                    group2 = titleCodes[6] + "_" + checkBox.getText().toString();
                    mCbProfessor.setChecked(true);
                }
                else{
                    group2 = "";
                    mCbProfessor.setChecked(false);
                }
                mCbAssociateProfessor.setChecked(false);
                mCbLecturer.setChecked(false);
                break;
            case R.id.cb_master_tutor:
                if(checkBox.isChecked()){
                    group3 = titleCodes[7] + "_" + checkBox.getText().toString();
                    mCbMasterTutor.setChecked(true);
                }
                else{
                    group3 = "";
                    mCbMasterTutor.setChecked(false);
                }
                mCbDoctoralSupervisor.setChecked(false);
                break;
            case R.id.cb_doctoral_supervisor:
                if(checkBox.isChecked()){
                    group3 = titleCodes[8] + "_" + checkBox.getText().toString();
                    mCbDoctoralSupervisor.setChecked(true);
                }
                else{
                    group3 = "";
                    mCbDoctoralSupervisor.setChecked(false);
                }
                mCbMasterTutor.setChecked(false);
                break;
        }
        // This block is skipped during the loadData replay; afterwards any click, even one that
        // unchecks, marks the screen as changed.
        if (!doingOnCreate) {
            setRightText(R.string.save, R.color.publish_tab_checked, true);
            isChange = true;
        }
    }

    /**
     * Follows the same path as onForward, but with a SelectJobTitleBackClosure that wraps the
     * activity and join point without the view.
     */
    @Override
    @ClickTrack(actionId = "20", desc = "职称返回")
    public void onBackward(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onBackwardPointcut, this, this, v);
            ProceedingJoinPoint proceedingJoinPoint = new SelectJobTitleBackClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onBackwardAnnotation;
            if (annotation == null) {
                annotation = SelectJobTitleActivity.class.getDeclaredMethod("onBackward", View.class).getAnnotation(ClickTrack.class);
                onBackwardAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static entries that run the base-class onBackward or onBackPressed on the given activity.
     */
    public static void handleBack(SelectJobTitleActivity activity, JoinPoint joinPoint) {
        activity.superOnBackward();
    }

    public static void callSuperOnBackPressed(SelectJobTitleActivity activity, JoinPoint joinPoint) {
        activity.superOnBackPressed();
    }

    /**
     * super calls can only be made from inside this class, so these private wrappers expose them
     * to the static entries above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    private void superOnBackward() {
        // The base onBackward is called with a null view.
        super.onBackward(null);
    }

    /**
     * The cast to the type variable T is unchecked, so the Throwable leaves unchanged without a
     * throws clause for checked types. The RuntimeException return type only lets callers write
     * throw sneakyThrow(...); the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
