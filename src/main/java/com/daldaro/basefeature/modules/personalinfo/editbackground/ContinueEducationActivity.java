/*
 * Lets the user create, edit or delete one continuing-education record made of institution,
 * training content, certificate, start month and end month. loadData reads the mode from the
 * "personalinfotag" extra: 1 is new, and 2 is edit, with the record passed in the "map" extra. In
 * edit mode it fills the form, and every later change ends in refreshSaveButton, which copies the
 * view texts into the shared string fields and enables save once all but the certificate are
 * filled. Save and delete send those fields through PersonalBackgroundRepository; on success they
 * return an Intent whose "state" is create, update or delete, then finish. Each ClickTrack method
 * hands its call to AbsoluteAspect.checkClick, and the work for each click is written in the
 * matching static method ending in _aroundBody.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.basefeature.common.util.EditTextLimiter;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.widget.ContainsEmojiEditText;
import com.bigkoo.pickerview.TimePickerView;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the TextWatcher for the two month labels and as the click listener for the five rows
 * and the save button. The record values live in the string fields further down, which
 * refreshSaveButton rewrites from the views on each change.
 */
public class ContinueEducationActivity extends BaseActivity implements TextWatcher,View.OnClickListener  {

    /**
     * Receives the values reported through EditTextLimiter.watchInputLimit. The what codes 1, 2
     * and 3 are the ids passed with the institution, training-content and certificate inputs.
     * Holding the activity weakly lets a queued message arrive after the activity is gone without
     * keeping the activity alive.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<ContinueEducationActivity> activityRef;

        public ActivityHandler(ContinueEducationActivity activity) {
            activityRef = new WeakReference<ContinueEducationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ContinueEducationActivity activity = activityRef.get();
            // A cleared reference means the activity has been collected, so the message is
            // dropped.
            if (activity == null){
                return;
            }
            switch (msg.what){
                case 1:
                    // The stored value is short-lived, because refreshSaveButton rereads all three
                    // inputs from the views straight after.
                    activity.organization = (String) msg.obj;
                    activity.refreshSaveButton();
                    break;
                case 2:
                    activity.description = (String) msg.obj;
                    activity.refreshSaveButton();
                    break;
                case 3:
                    activity.certificate = (String) msg.obj;
                    activity.refreshSaveButton();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The no-argument Handler constructor binds to the looper of the constructing thread, which is
     * the main thread that creates the activity, so messages run on the UI thread.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    @Override
    protected int getLayoutId() {
            return R.layout.activity_continue_education_base;
    }

    // 继续教育ID
    String recordId;
    /**
     * Created in initView, so it is null before that; the create, update and delete requests all
     * go through it.
     */
    PersonalBackgroundRepository api;
    /**
     * Stays an empty map in new mode, and it is still returned as the "map" extra after a create.
     */
    HashMap originalRecord = new HashMap();

    // 1: 新建, 2: 编辑
    private int personalInfoTag = 1;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Registered only on the start and end month labels in loadData, so a change to either label
     * re-evaluates the save button.
     */
    @Override
    public void afterTextChanged(Editable charSequence) {
        refreshSaveButton();
    }

    /**
     * Copies the five view texts into the fields and enables save only when institution, training
     * content, start and end are all non-empty; the certificate is optional. Example: institution
     * "A", content "B", a start month set and an end label still empty gives a disabled button.
     * The inputs are trimmed and the labels are not, so a label holding only spaces counts as
     * filled.
     */
    private void refreshSaveButton() {
        organization = academicInstitutionInput.getText().toString().trim();
        description = trainingContentInput.getText().toString().trim();
        certificate = certificateInput.getText().toString().trim();
        // Overwrites a full start time loaded from the record with the label's shortened form, and
        // that shortened value is what submitRecord later sends.
        startTime = startTimeText.getText().toString();
        endTime = endTimeText.getText().toString();

        if (TextUtils.isEmpty(organization) || TextUtils.isEmpty(description) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            saveButton.setEnabled(false);
            // Only on this site id the button text colour changes with the enabled state. Other
            // sites keep the background set in initView.
            if (AspectLibApp.getmVisitSiteId() == 15) {
                saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));
            }
        } else {
            saveButton.setEnabled(true);
            if (AspectLibApp.getmVisitSiteId() == 15) {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }
    }

    /**
     * Each row id goes to its ClickTrack method rather than straight to the work, so every tap
     * passes through the click aspect.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_academic_institution) {
            clickAcademicInstitution();
        } else if (view.getId() == R.id.rl_training_content) {
            clickTrainingContent();
        } else if (view.getId() == R.id.rl_certificate) {
            clickCertificate();
        } else if (view.getId() == R.id.rl_start_time) {
            clickStartTime();
        } else if (view.getId() == R.id.rl_end_time) {
            clickEndTime();
        } else if (view.getId() == R.id.btn_save) {
            clickSave();
        }
    }


    //学习院校
    private TextView academicInstitutionTitle;
    private TextView academicInstitutionHint;
    private ContainsEmojiEditText academicInstitutionInput;
    private TextView academicInstitutionSurplusNum;
    private RelativeLayout academicInstitutionLayout;

    //培训内容
    private TextView trainingContentTitle;
    private TextView trainingContentHint;
    private ContainsEmojiEditText trainingContentInput;
    private TextView trainingContentSurplusNum;
    private RelativeLayout trainingContentLayout;

    //开始时间
    private TextView startTimeText;
    private RelativeLayout startTimeLayout;

    //结束时间
    private TextView endTimeText;
    private RelativeLayout endTimeLayout;

    //证书
    private TextView certificateTitle;
    private TextView certificateHint;
    private ContainsEmojiEditText certificateInput;
    private TextView certificateSurplusNum;
    private RelativeLayout certificateLayout;

    private Button saveButton;

    @Override
    protected void initView() {
        setTitle(getString(R.string.no_education_base_feature));
        api = new PersonalBackgroundRepository();


        academicInstitutionTitle = findViewById(R.id.tv_academic_institution_title);
        academicInstitutionHint = findViewById(R.id.tv_academic_institution_hint);
        academicInstitutionInput = findViewById(R.id.et_academic_institution);
        academicInstitutionSurplusNum = findViewById(R.id.tv_academic_institution_surplus_num);
        academicInstitutionLayout = findViewById(R.id.rl_academic_institution);

        trainingContentTitle = findViewById(R.id.tv_training_content_title);
        trainingContentHint = findViewById(R.id.tv_training_content_hint);
        trainingContentInput = findViewById(R.id.et_training_content);
        trainingContentSurplusNum = findViewById(R.id.tv_training_content_surplus_num);
        trainingContentLayout = findViewById(R.id.rl_training_content);


        startTimeText = findViewById(R.id.tv_start_time);
        startTimeLayout = findViewById(R.id.rl_start_time);
        endTimeText = findViewById(R.id.tv_end_time);
        endTimeLayout = findViewById(R.id.rl_end_time);

        certificateTitle = findViewById(R.id.tv_certificate_title);
        certificateHint = findViewById(R.id.tv_certificate_hint);
        certificateInput = findViewById(R.id.et_certificate);
        certificateSurplusNum = findViewById(R.id.tv_certificate_surplus_num);
        certificateLayout = findViewById(R.id.rl_certificate);

        saveButton = findViewById(R.id.btn_save);
        // Site id 15 gets a drawable background and the grey text colour that refreshSaveButton
        // later toggles. Other sites get a theme-colour background and keep their text colour.
        if (AspectLibApp.getmVisitSiteId() == 15) {
            saveButton.setBackgroundResource(R.drawable.login_button_background);
            saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));
        } else {
            saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
        }

        academicInstitutionLayout.setOnClickListener(this);
        trainingContentLayout.setOnClickListener(this);
        certificateLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

        // Created here, so the delete dialog in onForward_aroundBody0 depends on loadData having
        // run first.
        confirmDialog = new DialogUtils(this);

        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        if (personalInfoTag == 2) {
            // The record is read as a HashMap; the keys used later are id, organization, cmeDesc,
            // certificate, startTime, endTime and upNow.
            originalRecord = (HashMap) getIntent().getSerializableExtra("map");

            fillFormFromRecord();

            // The delete action is shown only in edit mode, which is also the only mode where
            // recordId gets set.
            setRightText(R.string.delete_base_feature, R.color.color_909090, true);

        }



        // The watchers are added after fillFormFromRecord has set the month labels, so prefilling
        // the labels does not call refreshSaveButton.
        startTimeText.addTextChangedListener(this);
        endTimeText.addTextChangedListener(this);

    }

    /**
     * Only calls super; the BrowseTrack annotation with BROWSE_END marks this as the end of the
     * page's browse tracking.
     */
    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only calls super; the BrowseTrack annotation with default settings marks the page as shown
     * for browse tracking.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the right-text action. It builds a join point for this call and a closure over this
     * activity, the view and the join point. It then leaves the call to AbsoluteAspect.checkClick
     * together with the method's ClickTrack annotation; the dialog code is in
     * onForward_aroundBody0.
     */
    @ClickTrack
    @Override
    public void onForward(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onForwardJoinPoint, this, this, v);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall0(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = onForwardAnnotation;
            // Reflection runs only while the cached annotation is null; after the first lookup the
            // static field supplies it.
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("onForward", View.class).getAnnotation(ClickTrack.class);
                onForwardAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            // Any throwable, checked or not, leaves through rethrowUnchecked without being
            // wrapped.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Copies the record into both the fields and the views; only the month labels are shortened
     * for display.
     */
    private void fillFormFromRecord() {
        // 用来更新和删除的recordId
        recordId = TextFormatUtils.getMapText(originalRecord, "id");
        organization = TextFormatUtils.getMapText(originalRecord, "organization");
        academicInstitutionInput.setText(organization);
        description = TextFormatUtils.getMapText(originalRecord, "cmeDesc");
        trainingContentInput.setText(description);
        certificate = TextFormatUtils.getMapText(originalRecord, "certificate");
        certificateInput.setText(certificate);

        startTime = TextFormatUtils.getMapText(originalRecord, "startTime");
        // Values longer than seven characters show only their first seven, so a ten-character
        // "YYYY-MM-DD" shows as "YYYY-MM"; shorter values show whole.
        startTimeText.setText((startTime.length()>7) ? startTime.substring(0, 7) : startTime);

        String upNow = TextFormatUtils.getMapText(originalRecord, "upNow");

        // upNow equal to "1" means the record runs to the present, shown and kept as "至今".
        if (upNow.equals("1")) {
            endTime = "至今";
            endTimeText.setText("至今");
        }  else {
            // Read only when upNow is not "1"; otherwise the record's endTime is ignored and the
            // field holds the marker.
            endTime = TextFormatUtils.getMapText(originalRecord, "endTime");
            endTimeText.setText((endTime.length()>7) ? endTime.substring(0, 7) : endTime);
        }

        // Runs the same ClickTrack methods a row tap uses, so the prefilled inputs get the
        // EditTextLimiter setup with handler codes 2, 3 and 1.
        clickTrainingContent();
        clickCertificate();
        clickAcademicInstitution();

    }

    /**
     * Built in loadData and reused for the delete confirmation.
     */
    DialogUtils confirmDialog = null;


    private String organization;

    private String description;

    /**
     * Starts as an empty string, not null; it is the one field that refreshSaveButton does not
     * require.
     */
    private String certificate = "";

    /**
     * After any refresh this holds the start label's text, not the stored value.
     */
    private String startTime;

    /**
     * Holds either a month from the end label or the marker "至今" for an ongoing record.
     */
    private String endTime;

    //保存点击处理事件
    private void submitRecord() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        if (personalInfoTag == 1) {
            params.put("customerId", new AbstractUserControl().getUserId());
        } else if (personalInfoTag == 2) {
            params.put("id", recordId);
        }
        params.put("organization", organization);
        params.put("cmeDesc", description);
        params.put("certificate", certificate);
        params.put("startTime", startTime);
        // The marker itself is never sent. The request gets upNow "1" with the current year-month
        // as endTime, while the result map built in the callbacks gets an empty endTime instead.
        if ("至今".equals(endTime)) {
            params.put("upNow","1");
            params.put("endTime", DateUtils.currentYearMonth());
        } else {
            params.put("upNow","0");
            params.put("endTime", endTime);
        }




        if (personalInfoTag == 1) {
            createRecord(params);
            // Only the create path logs its params.
            Logger.log("ContinueEducationActivity",params.toString());
        }  else if (personalInfoTag == 2) {
            updateRecord(params);
        }

    }

    //更新继续教育记录接口
    private void updateRecord(Map params) {
        api.updateContinuingEducation(params, new PersonalBackgroundRepository.ResultCallback() {

            @Override
            public void onResult(String res) {
                dismissLoading2();
                BaseResponseObject result = RequestUtil.parseResponse(res);
                String message = result.getResponseMessage();
                boolean status = result.getResponseStatus();

                if (status) {
                    //列表更新必须的参数
                    Intent intent = new Intent();
                    intent.putExtra("state", "update");
                    HashMap changeMap = new HashMap();
                    changeMap .put("organization", organization);
                    changeMap .put("cmeDesc", description);
                    changeMap .put("certificate", certificate);
                    changeMap .put("startTime", startTime);
                    changeMap .put("id", recordId);
                    if ("至今".equals(endTime)) {
                        changeMap .put("upNow","1");
                        // An ongoing record carries an empty endTime in the result map, unlike the
                        // current year-month sent in the request.
                        changeMap .put("endTime", "");
                    } else {
                        changeMap .put("upNow","0");
                        changeMap .put("endTime", endTime);
                    }
                    intent.putExtra("map", originalRecord);
                    intent.putExtra("newMap", changeMap );
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(ContinueEducationActivity.this, message);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                // A transport failure only ends the loading state; no message is shown and the
                // form stays open.
                dismissLoading2();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //创建继续教育记录接口
    private void createRecord(Map params) {
        api.createContinuingEducation(params, new PersonalBackgroundRepository.ResultCallback() {

            @Override
            public void onResult(String res) {
                dismissLoading2();
                BaseResponseObject result = RequestUtil.parseResponse(res);
                String message = result.getResponseMessage();
                boolean status = result.getResponseStatus();

                // The raw response is logged before its status is checked.
                Logger.log("ContinueEducationActivity","res======"+res);
                if (status) {
                    Long responsePk = result.getResponsePk();
                    Intent intent = new Intent();
                    intent.putExtra("state", "create");
                    HashMap changeMap = new HashMap();
                    changeMap .put("organization", organization);
                    changeMap .put("cmeDesc", description);
                    changeMap .put("certificate", certificate);
                    changeMap .put("startTime", startTime);
                    changeMap .put("id", responsePk);
                    if ("至今".equals(endTime)) {
                        changeMap .put("upNow","1");
                        changeMap .put("endTime", "");
                    } else {
                        changeMap .put("upNow","0");
                        changeMap .put("endTime", endTime);
                    }
                    // In new mode this is the empty map from the field initializer.
                    intent.putExtra("map", originalRecord);
                    intent.putExtra("newMap", changeMap );
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showToast(ContinueEducationActivity.this, message);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Before the base class handles back, hides the soft keyboard from whichever view holds focus;
     * with nothing focused it goes straight to the base.
     */
    @Override
    public void onBackward(View v) {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if(getCurrentFocus()!=null){
            ((InputMethodManager)academicInstitutionInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(v);

    }


    //删除继续教育项 dialog弹出
    static final void onForward_aroundBody0(final ContinueEducationActivity activity, View v, org.aspectj.lang.JoinPoint joinPoint) {
        activity.confirmDialog.showTwoButtonDialog(activity,true,
                activity.getString(R.string.are_you_sure_delete_this_info_base_feature),1,
                activity.getString(R.string.common_confirm_text),activity.getString(R.string.cancel),new ButtonClickListener(){
                    @Override
                    public void onLeftClick() {
                        Map<String, Object> params = RequestUtil.buildRequestParams();
                        // recordId is filled only in edit mode, the only mode that shows the
                        // delete action.
                        params.put("id", activity.recordId);

                        activity.api.deleteContinuingEducation(params, new PersonalBackgroundRepository.ResultCallback() {

                            @Override
                            public void onResult(String res) {
                                activity.dismissLoading2();
                                BaseResponseObject result = RequestUtil.parseResponse(res);
                                String message = result.getResponseMessage();
                                boolean status = result.getResponseStatus();

                                if (status) {
                                    ToastUtils.showToast(R.string.delete_success_base_feature);
                                    Intent intent = new Intent();
                                    intent.putExtra("state", "delete");
                                    intent.putExtra("map", activity.originalRecord);
                                    activity.setResult(RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    ToastUtils.showToast(R.string.delete_fail_base_feature);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode) {
                                activity.dismissLoading2();
                                ToastUtils.showToast(R.string.delete_fail_base_feature);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }

    //50是最大的限制,10是提醒值
    static final void clickAcademicInstitution_aroundBody2(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        // Handler code 1 makes ActivityHandler store the reported value as organization and
        // refresh the save button.
        EditTextLimiter.watchInputLimit(activity,activity.academicInstitutionInput,activity.academicInstitutionHint,activity.academicInstitutionSurplusNum,50,10, activity.handler,1);
    }

    //500是最大的限制,50是提醒值
    static final void clickTrainingContent_aroundBody4(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        // Handler code 2 routes the reported value into description.
        EditTextLimiter.watchInputLimit(activity,activity.trainingContentInput,activity.trainingContentHint,activity.trainingContentSurplusNum,500,50, activity.handler,2);
    }

    //50是最大的限制,10是提醒值
    static final void clickCertificate_aroundBody6(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        // Handler code 3 routes the reported value into certificate.
        EditTextLimiter.watchInputLimit(activity,activity.certificateInput,activity.certificateHint,activity.certificateSurplusNum,50,10, activity.handler,3);
    }

    //开始时间点击处理事件
    static final void clickStartTime_aroundBody8(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        // Passes the current startTime field and both labels to the picker. Any text it sets on a
        // label reaches afterTextChanged, which is registered on both labels.
        DateUtils.showDatePicker(activity,activity.startTime,activity.startTimeText,activity.endTimeText, TimePickerView.Type.YEAR_MONTH);
    }

    //结束时间点击处理事件
    static final void clickEndTime_aroundBody10(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        // Passes the current endTime field, which may hold the marker, along with both labels;
        // label changes again trigger refreshSaveButton.
        DateUtils.showEndDatePicker(activity,activity.endTime,activity.startTimeText,activity.endTimeText,TimePickerView.Type.YEAR_MONTH);
    }

    /**
     * Saving does no checks of its own beyond the save button's enabled state, so submitRecord
     * sends whatever the fields hold.
     */
    static final void clickSave_aroundBody12(ContinueEducationActivity activity, org.aspectj.lang.JoinPoint joinPoint) {
        activity.submitRecord();
    }


    /**
     * The static join-point parts are set once in the static initializer, while each annotation
     * field is filled the first time its method runs.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onForwardJoinPoint = null;
    private static Annotation onForwardAnnotation;

    private static org.aspectj.lang.JoinPoint.StaticPart clickAcademicInstitutionJoinPoint = null;
    private static Annotation clickAcademicInstitutionAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart clickTrainingContentJoinPoint = null;
    private static Annotation clickTrainingContentAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart clickCertificateJoinPoint = null;
    private static Annotation clickCertificateAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart clickStartTimeJoinPoint = null;
    private static Annotation clickStartTimeAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart clickEndTimeJoinPoint = null;
    private static Annotation clickEndTimeAnnotation;
    private static org.aspectj.lang.JoinPoint.StaticPart clickSaveJoinPoint = null;
    private static Annotation clickSaveAnnotation;

    static {
        initJoinPoints();
    }

    // 为点击埋点的切面准备各方法的连接点
    private static void initJoinPoints() {
        // Each static part describes a method-execution join point by name, declaring class,
        // parameter type and name, and void return type. onForward is the only one with a
        // parameter, so its closure also carries the view.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ContinueEducationActivity.java", ContinueEducationActivity.class);

        onForwardJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "android.view.View", "v", "", "void"), 164);

        clickAcademicInstitutionJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAcademicInstitution", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 412);
        clickTrainingContentJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickTrainingContent", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 420);
        clickCertificateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickCertificate", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 428);
        clickStartTimeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 436);
        clickEndTimeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickEndTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 444);
        clickSaveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity", "", "", "", "void"), 452);
    }

    /**
     * Follows the same pattern as onForward: it packs this activity and a join point into a
     * closure and hands it to checkClick with the cached annotation. The limiter setup is in
     * clickAcademicInstitution_aroundBody2.
     */
    @ClickTrack
    public void clickAcademicInstitution() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickAcademicInstitutionJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall1(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAcademicInstitutionAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickAcademicInstitution").getAnnotation(ClickTrack.class);
                clickAcademicInstitutionAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same routing through checkClick; the training-content limiter setup is in
     * clickTrainingContent_aroundBody4.
     */
    @ClickTrack
    public void clickTrainingContent() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickTrainingContentJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall2(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickTrainingContentAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickTrainingContent").getAnnotation(ClickTrack.class);
                clickTrainingContentAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same routing through checkClick; the certificate limiter setup is in
     * clickCertificate_aroundBody6.
     */
    @ClickTrack
    public void clickCertificate() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickCertificateJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall3(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickCertificateAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickCertificate").getAnnotation(ClickTrack.class);
                clickCertificateAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same routing through checkClick; the start-month picker is in clickStartTime_aroundBody8.
     */
    @ClickTrack
    public void clickStartTime() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickStartTimeJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall4(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickStartTimeAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickStartTime").getAnnotation(ClickTrack.class);
                clickStartTimeAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same routing through checkClick; the end-month picker is in clickEndTime_aroundBody10.
     */
    @ClickTrack
    public void clickEndTime() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickEndTimeJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall5(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickEndTimeAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickEndTime").getAnnotation(ClickTrack.class);
                clickEndTimeAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Same routing through checkClick; the submit step is in clickSave_aroundBody12.
     */
    @ClickTrack
    public void clickSave() {

        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickSaveJoinPoint, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = new Object[]{this, joinPoint};
            org.aspectj.lang.ProceedingJoinPoint eventCall = new EducationBackgroundActivityCall6(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickSaveAnnotation;
            if (annotation == null) {

                annotation = ContinueEducationActivity.class.getDeclaredMethod("clickSave").getAnnotation(ClickTrack.class);
                clickSaveAnnotation = annotation;
            }
            aspect.checkClick(eventCall, (ClickTrack) annotation);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Throws t itself. The unchecked cast to T lets a checked throwable pass as unchecked, since T
     * is inferred as RuntimeException at each call site. It never returns; the return type only
     * lets callers write throw rethrowUnchecked(th) so the compiler sees the catch block end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }


}
