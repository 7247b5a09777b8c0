/*
 * Lets the user create, edit or delete one continuing-education record (organization, training
 * content, certificate, start and end month) and returns the result to the calling screen.
 * initData reads personalinfotag from the intent: 1 means a new record, and 2 means editing the
 * ContinuingEducationBase passed as "base", which is copied into the views and turns the right
 * button into a delete button. Typed text reaches the string fields through ActivityHandler
 * messages posted by InputLimitHelper and through updateSaveButton, which also gates the save
 * button. Save and delete go through AuthInformationApi and, on success, finish with RESULT_OK and
 * an intent whose "state" extra is create, update or delete.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.widget.InputLimitHelper;
import cn.net.norsaza.modules.entity.ContinuingEducationBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.widget.ContainsEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 继续教育
 */
public class ContinueEducationActivity extends BaseActivity implements TextWatcher {

    /**
     * Message codes for ActivityHandler; they must equal the last argument given to
     * InputLimitHelper.limitInput in clickTrainingContent and clickCertificate.
     */
    private static final int REQUEST_TRAINING_CONTENT = 2;
    private static final int REQUEST_CERTIFICATE = 3;
    /**
     * Id of the logged-in user from AuthorityManager, sent as customerId only when a new record is
     * created.
     */
    private String userId;
    @BindView(R.id.rl_academic_institution)
    RelativeLayout mRlAcademicInstitution;
    @BindView(R.id.tv_academic_institution_title)
    TextView mTvAcademicInstitutionTitle;
    @BindView(R.id.et_academic_institution)
    ContainsEmojiEditText mEtAcademicInstitution;
    @BindView(R.id.tv_academic_institution_hint)
    TextView mTvAcademicInstitutionHint;
    @BindView(R.id.tv_academic_institution_surplus_num)
    TextView mTvAcademicInstitutionSurplusNum;
    @BindView(R.id.rl_training_content)
    RelativeLayout mRlTrainingContent;
    @BindView(R.id.tv_training_content_title)
    TextView mTvTrainingContentTitle;
    @BindView(R.id.et_training_content)
    ContainsEmojiEditText mEtTrainingContent;
    @BindView(R.id.tv_training_content_hint)
    TextView mTvTrainingContentHint;
    @BindView(R.id.tv_training_content_surplus_num)
    TextView mTvTrainingContentSurplusNum;
    @BindView(R.id.rl_certificate)
    RelativeLayout mRlCertificate;
    @BindView(R.id.tv_certificate_title)
    TextView mTvCertificateTitle;
    @BindView(R.id.et_certificate)
    ContainsEmojiEditText mEtCertificate;
    @BindView(R.id.tv_certificate_hint)
    TextView mTvCertificateHint;
    @BindView(R.id.tv_certificate_surplus_num)
    TextView mTvCertificateSurplusNum;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Server id of the record being edited; it is sent as id on update and delete and stays null
     * in create mode.
     */
    String recordId;
    /**
     * Current form values, refreshed from the views by updateSaveButton and read by submit and the
     * response callbacks. startTime and endTime hold the text shown in the two time views.
     */
    private String organization;
    private String cmeDesc;
    private String startTime;
    private String endTime;
    /**
     * Message code for the organization field, matching the 1 passed in clickAcademicInstitution.
     */
    private static final int REQUEST_INTRO = 1;
    /**
     * Receives text updates from InputLimitHelper and holds the activity only weakly.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * The record being edited, replaced by the intent's "base" extra in edit mode; every result
     * returns it as the "base" extra, next to the new values under "newMap" for create and update.
     */
    ContinuingEducationBase educationBase = new ContinuingEducationBase();
    /**
     * 1 creates a record and 2 edits one, with 1 used when the extra is missing; with any other
     * value submit builds the map but sends no request.
     */
    private int personalInfoTag = 1;
    ConfirmDialog dialog = null;

    /**
     * Optional field: it is not part of the save-button check, so it may be sent empty.
     */
    private String certificate = "";

    /**
     * Because of the weak reference, a pending message does not keep a closed activity alive, and
     * messages arriving after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<ContinueEducationActivity> activityRef;

        public ActivityHandler(ContinueEducationActivity activity) {
            activityRef = new WeakReference<ContinueEducationActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ContinueEducationActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Message codes match the last argument passed to InputLimitHelper.limitInput: 1 for
            // organization, 2 for training content, 3 for certificate.
            switch (msg.what) {
                // Each case stores msg.obj, but updateSaveButton then reads every field from the
                // views again, so the stored value ends up as the trimmed view text.
                case REQUEST_INTRO:
                    activity.organization = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
                case REQUEST_TRAINING_CONTENT:
                    activity.cmeDesc = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
                case REQUEST_CERTIFICATE:
                    activity.certificate = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
            }
        }
    }

    AuthInformationApi requester = new AuthInformationApi();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_continue_education;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.education_again));
        setRightButton(0, 0, false);
    }

    @Override
    protected void initData() {
        userId = AuthorityManager.getInstance().getUserId();
        dialog = new ConfirmDialog(this);
        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        // Edit mode. If the "base" extra is absent, no field is filled, no delete button is set
        // and recordId stays null.
        if (personalInfoTag == 2) {
            educationBase = (ContinuingEducationBase) getIntent().getExtras().getSerializable("base");
            if (educationBase != null) {
                populateFields();
                recordId = educationBase.getId();
                setRightButton(R.string.delete, R.color.color_red, true);
            }
        }
        // Registered after populateFields, so the prefilled times do not fire afterTextChanged;
        // only the two time views use this watcher, while the edit texts report through the
        // handler.
        mTvStartTime.addTextChangedListener(this);
        mTvEndTime.addTextChangedListener(this);
    }

    @Override
    public void onBackward(View view) {
        // Hide the keyboard before handing off to the base class.
        hideSoftKeyboard(ContinueEducationActivity.this);
        super.onBackward(view);
    }

    /**
     * 删除继续教育
     */
    @Override
    @ClickTrack
    public void onForward(View v) {
        // The delete request is sent only after the user confirms. On success the result carries
        // state delete and the original record. On an error or a false status the screen stays
        // open and shows a network-error toast.
        dialog.showConfirm(getString(R.string.delete_work_continue_education), getString(R.string.determine), getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButton() {
                HashMap<String, Object> map = RequestParams.create();
                map.put("id", recordId);
                showLoading();
                requester.deleteContinuingEducation(map, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleDeleteResponse((BaseResponse<Object>) o);
                    }

                    public void handleDeleteResponse(BaseResponse<Object> response) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("state", "delete");
                        intent.putExtra("base", educationBase);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast(getResources().getString(R.string.internet_error));
                    }

                    @Override
                    public void onStatusFalse() {
                        hideLoading();
                        ToastUtils.showToast(getResources().getString(R.string.internet_error));
                    }
                });
            }
        });
    }

    /**
     * Copies the passed record into fields and views. Each time is cut to its first seven
     * characters, the yyyy-MM part: a ten-character yyyy-MM-dd becomes yyyy-MM, while a value of
     * six characters or fewer leaves the view with its layout text. The startTime and endTime
     * fields keep the full value until updateSaveButton replaces them with the view text. The last
     * three calls run the same input-limit setup as tapping each field, so the prefilled texts are
     * linked to the handler at once.
     */
    private void populateFields() {
        recordId = educationBase.getId();
        organization = educationBase.getOrganization();
        mEtAcademicInstitution.setText(organization);
        cmeDesc = educationBase.getCmeDesc();
        mEtTrainingContent.setText(cmeDesc);
        certificate = educationBase.getCertificate(); //证书代码
        mEtCertificate.setText(certificate);

        startTime = educationBase.getStartTime();
        if (startTime.length() > 6) {
            mTvStartTime.setText(startTime.substring(0,7));
        }
        endTime = educationBase.getEndTime();
        if (endTime.length() > 6) {
            mTvEndTime.setText(endTime.substring(0,7));
        }
        clickTrainingContent();
        clickCertificate();
        clickAcademicInstitution();
    }

    /**
     * 提交继续教育
     */
    private void submit() {
        // The record key depends on the mode: customerId for a new record, id for an update.
        HashMap<String, Object> map = RequestParams.create();
        if (personalInfoTag == 1) {
            map.put("customerId", userId);
        } else if (personalInfoTag == 2) {
            map.put("id", recordId);
        }
        map.put("organization", organization);
        map.put("cmeDesc", cmeDesc);
        map.put("certificate", certificate);
        // substring(0,7) needs at least seven characters; a time held in yyyy-MM form is seven
        // long and passes through unchanged.
        map.put("startTime", startTime.substring(0,7));
        map.put("endTime", endTime.substring(0,7));
        String format = "yyyy-MM";
        String today = DateUtils2.format(new Date(), format);

        // upNow is 1 only when the whole end-time text equals the current month formatted as
        // yyyy-MM, for example an end time set to this month; any other month, or a longer string,
        // gives 0.
        if (today.equals(endTime)) {
            map.put("upNow", "1");
        } else {
            map.put("upNow", "0");
        }

        if (personalInfoTag == 1) {
            createBase(map);
            Logger.print("ContinueEducationActivity", map.toString());
        } else if (personalInfoTag == 2) {
            saveBase(map);
        }
    }

    /**
     * Sends the update. On success it returns state update, with the old record as "base" and a
     * new object built from the form values and recordId as "newMap".
     */
    private void saveBase(Map map) {
        showLoading();
        requester.updateContinuingEducation(map, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSaveResponse((BaseResponse<Object>) o);
            }

            public void handleSaveResponse(BaseResponse<Object> response) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("state", "update");
                // This local shadows the field, which is why the old record is reached through
                // ContinueEducationActivity.this below.
                ContinuingEducationBase educationBase = new ContinuingEducationBase();
                educationBase.setOrganization(organization);
                educationBase.setCmeDesc(cmeDesc);
                educationBase.setCertificate(certificate);
                educationBase.setStartTime(startTime);
                educationBase.setEndTime(endTime);
                educationBase.setId(recordId);
                intent.putExtra("base", ContinueEducationActivity.this.educationBase);
                intent.putExtra("newMap", educationBase);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }
        });
    }

    /**
     * Sends the create request. On success the new record's id is taken from getResponsePk and
     * converted with String.valueOf, so a null key becomes the text "null".
     */
    private void createBase(Map map) {
        showLoading();
        requester.createContinuingEducation(map, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleCreateResponse((BaseResponse<Object>) o);
            }

            public void handleCreateResponse(BaseResponse<Object> response) {
                hideLoading();
                Long responsePk = response.getResponsePk();
                Intent intent = new Intent();
                intent.putExtra("state", "create");
                ContinuingEducationBase educationBase = new ContinuingEducationBase();
                educationBase.setOrganization(organization);
                educationBase.setCmeDesc(cmeDesc);
                educationBase.setCertificate(certificate);
                educationBase.setStartTime(startTime);
                educationBase.setEndTime(endTime);
                educationBase.setId(String.valueOf(responsePk));
                // In create mode the field still holds the empty object made when the activity was
                // constructed, and that is what "base" carries here.
                intent.putExtra("base", ContinueEducationActivity.this.educationBase);
                intent.putExtra("newMap", educationBase);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.internet_error));
            }
        });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { return; }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { return; }

    /**
     * Runs whenever either time view's text changes and re-checks the save button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButton();
    }

    /**
     * Reads every field back from the views, trimming the three edit texts but not the times. Save
     * is enabled only when organization, training content, start and end are all non-empty; the
     * certificate is optional. For example, an organization of only spaces trims to empty and
     * keeps the button disabled.
     */
    private void updateSaveButton() {
        organization = mEtAcademicInstitution.getText().toString().trim();
        cmeDesc = mEtTrainingContent.getText().toString().trim();
        certificate = mEtCertificate.getText().toString().trim();
        startTime = mTvStartTime.getText().toString();
        endTime = mTvEndTime.getText().toString();
        if (!TextUtils.isEmpty(organization) && !TextUtils.isEmpty(cmeDesc) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(ContinueEducationActivity.this, R.color.color_white));
        } else {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(ContinueEducationActivity.this, R.color.login_button_default_color));
        }
    }

    /**
     * The last argument is the code that ActivityHandler maps to the organization field; changing
     * it here means changing the switch as well.
     */
    @ClickTrack
    @OnClick(R.id.et_academic_institution)
    public void clickAcademicInstitution() {
        InputLimitHelper.limitInput(this, mEtAcademicInstitution, mTvAcademicInstitutionHint, mTvAcademicInstitutionSurplusNum,
                50, 10, handler, 1);
    }

    /**
     * Code 2 matches REQUEST_TRAINING_CONTENT in ActivityHandler.
     */
    @ClickTrack
    @OnClick(R.id.et_training_content)
    public void clickTrainingContent() {
        InputLimitHelper.limitInput(this, mEtTrainingContent, mTvTrainingContentHint, mTvTrainingContentSurplusNum,
                500, 50, handler, 2);
    }

    /**
     * Code 3 matches REQUEST_CERTIFICATE in ActivityHandler.
     */
    @ClickTrack
    @OnClick(R.id.et_certificate)
    public void clickCertificate() {
        InputLimitHelper.limitInput(this, mEtCertificate, mTvCertificateHint, mTvCertificateSurplusNum,
                50, 10, handler, 3);
    }

    /**
     * Both pickers receive both time views, together with the current value of their own field.
     */
    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        DateUtils2.showStartTimePicker(this, startTime, mTvStartTime, mTvEndTime);
    }

    @ClickTrack
    @OnClick(R.id.rl_end_time)
    public void clickEndTime() {
        DateUtils2.showEndTimePicker(this, endTime, mTvStartTime, mTvEndTime);
    }

    /**
     * No checks here; submit relies on updateSaveButton having enabled the button only when the
     * required fields are filled.
     */
    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        submit();
    }

    /**
     * These overrides only call super; what they add are the browse-tracking annotations, and
     * onStop's annotation uses triggerType BROWSE_END.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();
    }

    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }
}
