/*
 * Lets the user create or edit one social-position entry (organization, title, start month, and
 * end month or the "至今" marker) and returns the outcome to the caller through setResult. The
 * "personalinfotag" extra picks the mode: 1 sends createSocial with the current user id, and 2
 * prefills the form from the "map" extra, offers deletion and sends updateSocial with the entry
 * id. The name inputs report changes through MessageHandler and the time views through this
 * TextWatcher. Both paths end in updateSaveButton, which rereads all four views and gates the Save
 * button.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.widget.ContainsEmojiEditText;
import com.bigkoo.pickerview.TimePickerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class SocietyOfficeActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Repository for the create, update and delete calls; it is created in initView, so it is null
     * before that runs.
     */
    PersonalBackgroundRepository request;
    private TextView authorityNameTitle;
    private TextView authorityNameHint;
    private ContainsEmojiEditText authorityNameInput;
    private TextView authorityNameSurplus;
    private RelativeLayout authorityNameLayout;
    private TextView positionNameTitle;
    private TextView positionNameHint;
    private ContainsEmojiEditText positionNameInput;
    private TextView positionNameSurplus;
    private RelativeLayout positionNameLayout;
    private TextView startTimeView;
    private RelativeLayout startTimeLayout;
    private TextView endTimeView;
    private RelativeLayout endTimeLayout;
    private Button saveButton;
    /**
     * Created with the instance, so it exists before initView passes it to EditTextLimiter through
     * openAuthorityInput and openPositionInput.
     */
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Static, holding the activity only weakly, so queued messages do not keep a finished activity
     * alive; a message that arrives after the activity was collected is dropped.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<SocietyOfficeActivity> activityRef;

        public MessageHandler(SocietyOfficeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SocietyOfficeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The codes match the last argument passed to EditTextLimiter.watchInputLimit: 1 for
            // the authority-name input and 2 for the position-name input. Any other code is
            // ignored.
            switch (msg.what) {
                case 1:
                    // This assignment is overwritten at once by updateSaveButton, which reads the
                    // trimmed text back from the input view; the stored value mainly matters
                    // through that call.
                    activity.organization = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
                case 2:
                    activity.socialTitle = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
            }
        }
    }

    /**
     * 1 means a new entry and 2 means editing an existing one; loadData overwrites it from the
     * intent, with 1 as the fallback.
     */
    private int personalInfoTag = 1;//个人资料（信息）编辑标记
    /**
     * Hold the submitted values. endTime equals "至今" when the entry is open-ended, and submitForm
     * turns that into upNow "1" with an empty endTime.
     */
    private String organization, socialTitle, startTime, endTime;
    /**
     * Server id of the entry being edited; only fillForm sets it, so it stays null in create mode.
     */
    String id;
    /**
     * The original entry; in edit mode it is replaced by the "map" intent extra and sent back
     * unchanged as "map" so the caller can find which entry changed.
     */
    HashMap map = new HashMap();
    /**
     * Cached ClickTrack annotation, looked up by reflection on the first call only. An
     * unsynchronized race just repeats the same lookup.
     */
    private static Annotation onForwardAnnotation;

    @ClickTrack
    @Override
    public void onForward(View v) {
        try {
            // The join point and invoker get the same activity and view values, and checkClick
            // receives the invoker together with the method's ClickTrack annotation.
            JoinPoint joinPoint = Factory.makeJP(onForwardStaticPart, this, this, v);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficeViewClickInvoker(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onForwardAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("onForward", View.class).getAnnotation(ClickTrack.class);
                onForwardAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the tracking path unchanged, including checked ones,
            // without declaring them.
            throw rethrow(throwable);
        }
    }

    /**
     * Assigned in loadData; confirmDelete depends on it, so the delete dialog must not be opened
     * before loadData has run.
     */
    DialogUtils dialog = null;

    /**
     * 删除
     *
     * @param view
     */
    static final void confirmDelete(final SocietyOfficeActivity activity, View view, JoinPoint joinPoint) {
        // The delete request runs only from onLeftClick, and it sends activity.id, which is set
        // only in edit mode by fillForm.
        activity.dialog.showTwoButtonDialog(activity, true,
                activity.getString(R.string.are_you_sure_delete_this_info_base_feature), 1, activity.getString(R.string.common_confirm_text), activity.getString(R.string.cancel), new ButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        Map<String, Object> map = RequestUtil.buildRequestParams();
                        map.put("id", activity.id);
                        // On success the caller receives state "delete" and the original map so it
                        // can remove that entry; a false status and a transport failure both show
                        // the same failure toast and leave the screen open.
                        activity.request.deleteSocial(map, new PersonalBackgroundRepository.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                activity.dismissLoading2();
                                BaseResponseObject object = RequestUtil.parseResponse(result);
                                boolean isSuccess = object.getResponseStatus();
                                if (isSuccess) {
                                    ToastUtils.showToast(R.string.delete_success_base_feature);
                                    Intent intent = new Intent();
                                    intent.putExtra("state", "delete");
                                    intent.putExtra("map", activity.map);
                                    activity.setResult(RESULT_OK, intent);
                                    activity.finish();
                                } else {
                                    ToastUtils.showToast(R.string.delete_fail_base_feature);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_office_base;
    }

    @Override
    protected void initView() {
        // The repository and every view reference are set up here, and updateSaveButton and the
        // click handlers rely on them.
        setTitle(getString(R.string.social_position_base_feature));
        request = new PersonalBackgroundRepository();
        authorityNameTitle = (TextView) findViewById(R.id.tv_authority_name_title);
        authorityNameHint = (TextView) findViewById(R.id.tv_authority_name_hint);
        authorityNameInput = (ContainsEmojiEditText) findViewById(R.id.et_authority_name);
        authorityNameSurplus = (TextView) findViewById(R.id.tv_authority_name_surplus_num);
        authorityNameLayout = (RelativeLayout) findViewById(R.id.rl_authority_name);

        positionNameTitle = (TextView) findViewById(R.id.tv_position_name_title);
        positionNameHint = (TextView) findViewById(R.id.tv_position_name_hint);
        positionNameInput = (ContainsEmojiEditText) findViewById(R.id.et_position_name);
        positionNameSurplus = (TextView) findViewById(R.id.tv_position_name_surplus_num);
        positionNameLayout = (RelativeLayout) findViewById(R.id.rl_position_name);

        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        endTimeLayout = (RelativeLayout) findViewById(R.id.rl_end_time);
        saveButton = (Button) findViewById(R.id.btn_save);


        authorityNameLayout.setOnClickListener(this);
        positionNameLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // On site 15 the button starts with the same text color that updateSaveButton uses for the
        // disabled state; other sites get the theme text color as their background.
        if (AspectLibApp.getmVisitSiteId() == 15) {
            saveButton.setBackgroundResource(R.drawable.login_button_background);
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
        } else {
            saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
        }
    }

    @Override
    protected void loadData() {
        // Creates the dialog helper before any edit-mode UI appears, because the delete action
        // depends on it.
        dialog = new DialogUtils(this);
        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        // Only edit mode prefills the form and shows the right-hand delete text; create mode
        // starts with empty fields.
        if (personalInfoTag == 2) {
            map = (HashMap) getIntent().getSerializableExtra("map");
            fillForm();
            setRightText(R.string.delete_base_feature, R.color.color_909090, true);
        }
        // The watchers are attached after fillForm, so its setText calls on the time views do not
        // trigger updateSaveButton during prefill.
        startTimeView.addTextChangedListener(this);
        endTimeView.addTextChangedListener(this);
    }

    /**
     * Copies the entry map into both the fields and the views, then calls clickPositionName and
     * clickAuthorityName so the input limiters and their handler callbacks are also attached in
     * edit mode.
     */
    private void fillForm() {
        id = TextFormatUtils.getMapText(map, "id");
        organization = TextFormatUtils.getMapText(map, "organization");
        authorityNameInput.setText(organization);
        socialTitle = TextFormatUtils.getMapText(map, "socialTitle");
        positionNameInput.setText(socialTitle);
        startTime = TextFormatUtils.getMapText(map, "startTime");
        // Shows only the first seven characters; for example "2015-03-01" is shown as "2015-03".
        // startTime keeps the full value until updateSaveButton reads the view back.
        startTimeView.setText(startTime.length() > 7 ? startTime.substring(0, 7) : startTime);
        // An upNow value of "1" replaces the stored end date with the "至今" marker in both the
        // field and the view.
        if (TextFormatUtils.getMapText(map, "upNow").equals("1")) {
            endTime = "至今";
            endTimeView.setText("至今");
        } else {
            endTime = TextFormatUtils.getMapText(map, "endTime");
            endTimeView.setText(endTime.length() > 7 ? endTime.substring(0, 7) : endTime);
        }
        clickPositionName();
        clickAuthorityName();
    }

    private void submitForm() {
        // A new parameter map is built here, so the entry map field is not modified by the
        // submission.
        Map<String, Object> map = RequestUtil.buildRequestParams();
        // Create requests identify the owner by user id, and update requests identify the entry by
        // id; any other tag value builds the map but sends nothing.
        if (personalInfoTag == 1) {
            map.put("customerId", new AbstractUserControl().getUserId());
        } else if (personalInfoTag == 2) {
            map.put("id", id);
        }
        map.put("organization", organization);
        map.put("socialTitle", socialTitle);
        map.put("startTime", startTime);
        // Mirrors fillForm: the "至今" marker is sent as upNow "1" with an empty endTime, and any
        // other end value is sent as upNow "0".
        if ("至今".equals(endTime)) {
            map.put("upNow", "1");
            map.put("endTime", "");
        } else {
            map.put("upNow", "0");
            map.put("endTime", endTime);
        }
        if (personalInfoTag == 1) {
            submitCreate(map);
        } else if (personalInfoTag == 2) {
            submitUpdate(map);
        }

    }

    /**
     * On success the caller receives state "update", the original map as "map" and the edited
     * values as "newMap". On a false status the server message is shown and the screen stays open,
     * and on failure only the loading indicator is dismissed.
     */
    private void submitUpdate(Map map) {
        request.updateSocial(map, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoading2();
                BaseResponseObject object = RequestUtil.parseResponse(result);
                String msg = object.getResponseMessage();
                boolean isSuccess = object.getResponseStatus();
                if (isSuccess) {
                    Intent intent = new Intent();
                    intent.putExtra("state", "update");
                    // Builds the reply map from the fields; this local shadows the original map,
                    // which is why the original is reached through SocietyOfficeActivity.this.map.
                    HashMap map = new HashMap();
                    map.put("organization", organization);
                    map.put("socialTitle", socialTitle);
                    map.put("startTime", startTime);
                    map.put("id", id);
                    if ("至今".equals(endTime)) {
                        map.put("upNow", "1");
                        map.put("endTime", "");
                    } else {
                        map.put("upNow", "0");
                        map.put("endTime", endTime);
                    }
                    intent.putExtra("map", SocietyOfficeActivity.this.map);
                    intent.putExtra("newMap", map);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showMessage(SocietyOfficeActivity.this, msg);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same result shape as submitUpdate, except that state is "create" and the id in "newMap" is
     * the primary key from the response, not the id field.
     */
    private void submitCreate(Map map) {
        request.createSocial(map, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoading2();
                BaseResponseObject object = RequestUtil.parseResponse(result);
                String msg = object.getResponseMessage();
                boolean isSuccess = object.getResponseStatus();
                if (isSuccess) {
                    // Boxed Long from the response, stored in "newMap" as is; in update mode the
                    // same key holds the String id instead.
                    Long id1 = object.getResponsePk();
                    Intent intent = new Intent();
                    intent.putExtra("state", "create");
                    HashMap map = new HashMap();
                    map.put("organization", organization);
                    map.put("socialTitle", socialTitle);
                    map.put("startTime", startTime);
                    map.put("id", id1);
                    if ("至今".equals(endTime)) {
                        map.put("upNow", "1");
                        map.put("endTime", "");
                    } else {
                        map.put("upNow", "0");
                        map.put("endTime", endTime);
                    }
                    intent.putExtra("map", SocietyOfficeActivity.this.map);
                    intent.putExtra("newMap", map);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showMessage(SocietyOfficeActivity.this, msg);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires for the start and end time views only; the name inputs reach updateSaveButton through
     * MessageHandler.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButton();
    }

    /**
     * Rereads all four views each time, so the fields always match what is on screen. The names
     * are trimmed, so text that is only spaces counts as empty; the times are not trimmed.
     */
    private void updateSaveButton() {
        this.organization = this.authorityNameInput.getText().toString().trim();
        this.socialTitle = this.positionNameInput.getText().toString().trim();
        this.startTime = this.startTimeView.getText().toString();
        this.endTime = this.endTimeView.getText().toString();


        // Save is enabled only when all four values are non-empty; for example, a set start month
        // with an empty end view keeps it disabled.
        if (TextUtils.isEmpty(organization) || TextUtils.isEmpty(socialTitle) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            saveButton.setEnabled(false);
            // Site 15 uses a drawable background, so only the text color shows the enabled state
            // there; other sites keep the plain theme color set in initView.
            if (AspectLibApp.getmVisitSiteId() == 15) {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
            }
        } else {
            saveButton.setEnabled(true);
            if (AspectLibApp.getmVisitSiteId() == 15) {
                saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }
    }

    static final void openAuthorityInput(SocietyOfficeActivity activity, JoinPoint joinPoint) {
        // Limiter codes 1 and the shared handler tie this input to case 1 of MessageHandler, which
        // then refreshes the Save button.
        EditTextLimiter.watchInputLimit(activity, activity.authorityNameInput, activity.authorityNameHint, activity.authorityNameSurplus, 100, 10, activity.handler, 1);
    }

    private static Annotation clickAuthorityNameAnnotation;

    /**
     * Tracked entry point for the authority-name row; the invoker receives this activity and the
     * join point, the same arguments openAuthorityInput takes.
     */
    @ClickTrack
    public void clickAuthorityName() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickAuthorityNameStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficeAuthorityInputInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickAuthorityNameAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("clickAuthorityName").getAnnotation(ClickTrack.class);
                clickAuthorityNameAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openPositionInput(SocietyOfficeActivity activity, JoinPoint joinPoint) {
        // Same setup as openAuthorityInput, but it uses code 2, so changes land in case 2 of
        // MessageHandler and update socialTitle.
        EditTextLimiter.watchInputLimit(activity, activity.positionNameInput, activity.positionNameHint, activity.positionNameSurplus, 100, 10, activity.handler, 2);
    }

    private static Annotation clickPositionNameAnnotation;

    /**
     * Also called from fillForm, so prefilling the form in edit mode passes through the same
     * tracking path as a row click.
     */
    @ClickTrack
    public void clickPositionName() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPositionNameStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficePositionInputInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickPositionNameAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("clickPositionName").getAnnotation(ClickTrack.class);
                clickPositionNameAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openStartTimePicker(SocietyOfficeActivity activity, JoinPoint joinPoint) {
        // Receives both time views together with the current start value and a year-month picker
        // type.
        DateUtils.showDatePicker(activity, activity.startTime, activity.startTimeView, activity.endTimeView, TimePickerView.Type.YEAR_MONTH);
    }

    private static Annotation clickStartTimeAnnotation;

    /**
     * Tracked entry point for the start-time row; it follows the same join-point pattern as
     * clickAuthorityName.
     */
    @ClickTrack
    public void clickStartTime() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStartTimeStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficeStartTimeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickStartTimeAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("clickStartTime").getAnnotation(ClickTrack.class);
                clickStartTimeAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void openEndTimePicker(SocietyOfficeActivity activity, JoinPoint joinPoint) {
        // Receives the current end value, which can be the "至今" marker, together with both time
        // views.
        DateUtils.showEndDatePicker(activity, activity.endTime, activity.startTimeView, activity.endTimeView, TimePickerView.Type.YEAR_MONTH);
    }

    private static Annotation clickEndTimeAnnotation;

    /**
     * Tracked entry point for the end-time row; it follows the same join-point pattern as
     * clickAuthorityName.
     */
    @ClickTrack
    public void clickEndTime() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickEndTimeStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficeEndTimeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickEndTimeAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("clickEndTime").getAnnotation(ClickTrack.class);
                clickEndTimeAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The save body only calls submitForm; the field values it sends are the ones updateSaveButton
     * last read from the views.
     */
    static final void invokeSave(SocietyOfficeActivity activity, JoinPoint joinPoint) {
        activity.submitForm();
    }

    private static Annotation clickSaveAnnotation;

    /**
     * Tracked entry point for the Save button; the button is disabled by updateSaveButton until
     * all four fields are filled.
     */
    @ClickTrack
    public void clickSave() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickSaveStaticPart, this, this);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            ProceedingJoinPoint adjp = new SocietyOfficeSaveInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickSaveAnnotation;
            if (annotation == null) {
                annotation = SocietyOfficeActivity.class.getDeclaredMethod("clickSave").getAnnotation(ClickTrack.class);
                clickSaveAnnotation = annotation;
            }
            aspect.checkClick(adjp, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Routes each registered row and the Save button to its tracked click method; clicks on any
     * other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_authority_name) {
            clickAuthorityName();
        } else if (v.getId() == R.id.rl_position_name) {
            clickPositionName();
        } else if (v.getId() == R.id.rl_start_time) {
            clickStartTime();
        } else if (v.getId() == R.id.rl_end_time) {
            clickEndTime();
        } else if (v.getId() == R.id.btn_save) {
            clickSave();
        }
    }

    static {
        // Builds one static join-point part for each tracked method, with its signature. The
        // fields are declared below without initializers, so the values assigned here are kept.
        Factory factory = new Factory("SocietyOfficeActivity.java", SocietyOfficeActivity.class);
        onForwardStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "android.view.View", "v", "", "void"), 146);
        clickAuthorityNameStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAuthorityName", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "", "", "", "void"), 384);
        clickPositionNameStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickPositionName", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "", "", "", "void"), 393);
        clickStartTimeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "", "", "", "void"), 401);
        clickEndTimeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickEndTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "", "", "", "void"), 409);
        clickSaveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity", "", "", "", "void"), 417);
    }

    @Override
    public void onBackward(View v) {
        // Hides the soft keyboard from the focused view before leaving, and only when some view
        // has focus.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) authorityNameInput.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(v);

    }

    /**
     * The body only calls super; the method exists to carry the BrowseTrack annotation.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Carries the BROWSE_END trigger type, which pairs it with the BrowseTrack on onResume.
     */
    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }

    // 不经声明地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without being declared. The
        // RuntimeException return type lets callers write "throw rethrow(...)" so their code is
        // seen as ending there.
        throw (T) thrown;
    }


    /**
     * Shared by every instance and filled once by the static block; each one is passed to
     * Factory.makeJP by its tracked method.
     */
    private static JoinPoint.StaticPart onForwardStaticPart;
    private static JoinPoint.StaticPart clickAuthorityNameStaticPart;
    private static JoinPoint.StaticPart clickPositionNameStaticPart;
    private static JoinPoint.StaticPart clickStartTimeStaticPart;
    private static JoinPoint.StaticPart clickEndTimeStaticPart;
    private static JoinPoint.StaticPart clickSaveStaticPart;
}
