/*
 * Lets the user add, edit or delete one research fund entry made of a project name, a project
 * number and an approval year, and returns the outcome to the calling screen as an activity
 * result. The "personalinfotag" intent extra picks the mode; in edit mode the entry's serialized
 * map fills the form and a delete action appears on the right. The fund name, code and approval
 * time fields are refreshed from the views by refreshSaveState, which runs when the year view's
 * text changes and when ActivityHandler gets a message from the input limiters, and it enables
 * save only when all three fields are non-empty. Taps reach onClick, whose click methods build an
 * AspectJ join point and pass it with a closure to ClickTracks.checkClick. Static helpers taking
 * the activity and a join point show the delete dialog, attach input limits, open the year picker
 * and submit.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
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
import com.daldaro.basefeature.common.util.ClickTracks;
import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.basefeature.common.util.EditTextLimiter;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.widget.ContainsEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * @description 科研基金
 */

public class ResearchFundActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    /**
     * AspectJ static join point descriptions, one for onForward and one for each click method,
     * built once in the static block and turned into a join point on every call.
     */
    private static JoinPoint.StaticPart onForwardStaticPart, clickProjectNameStaticPart, clickProjectNumberStaticPart, clickStartTimeStaticPart, clickSaveStaticPart;

    static {
        // Each static part records a method-execution signature giving the method name, declaring
        // class, parameter types and names, and return type, which must match the real method it
        // describes.
        Factory factory = new Factory("ResearchFundActivity.java", ResearchFundActivity.class);
        onForwardStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity", "android.view.View", "v", "", "void"), 900);
        clickProjectNameStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickProjectName", "com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity", "", "", "", "void"), 901);
        clickProjectNumberStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickProjectNumber", "com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity", "", "", "", "void"), 902);
        clickStartTimeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity", "", "", "", "void"), 903);
        clickSaveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity", "", "", "", "void"), 904);
    }
    private TextView projectNameTitle;
    private TextView projectNameHint;
    private ContainsEmojiEditText projectNameInput;
    private TextView projectNameSurplus;
    private RelativeLayout projectNameLayout;
    private TextView projectNumberTitle;
    private TextView projectNumberHint;
    private ContainsEmojiEditText projectNumberInput;
    private TextView projectNumberSurplus;
    private RelativeLayout projectNumberLayout;
    private TextView startTimeView;
    private RelativeLayout startTimeLayout;
    private Button saveButton;
    /**
     * Entry id used by update and delete; set only from the edit map, so in add mode it stays
     * null.
     */
    String fundId;
    private String fundName;
    private String fundCode;
    private String approvalTime;
    /**
     * Repository used for the create, update and delete calls; created in initView, so no request
     * can run before that.
     */
    PersonalBackgroundRepository fundApi;
    /**
     * Receives the current text of the name and code inputs from EditTextLimiter as message codes
     * 1 and 2.
     */
    private ActivityHandler activityHandler = new ActivityHandler(this);
    /**
     * Starts empty, so in add mode the "map" extra returned on create is an empty map; edit mode
     * replaces it with the map passed in.
     */
    HashMap originalMap = new HashMap();
    private int personalInfoTag = 1; //进入此页面的类型，1表示新增，2表示编辑
    /**
     * Built in loadData; showDeleteConfirm uses it, so that dialog is only valid after loadData
     * has run.
     */
    DialogUtils confirmDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_fund_base_feature;
    }

    @Override
    protected void initView() {
        // The repository and all view references are set here; later methods dereference them
        // without null checks.
        this.setTitle(getString(R.string.research_fund_base_feature));
        fundApi = new PersonalBackgroundRepository();
        projectNameTitle = findViewById(R.id.tv_project_name_title);
        projectNameHint = findViewById(R.id.tv_project_name_hint);
        projectNameInput = findViewById(R.id.et_project_name);
        projectNameSurplus = findViewById(R.id.tv_project_name_surplus_num);
        projectNameLayout = findViewById(R.id.rl_project_name);
        projectNumberTitle = findViewById(R.id.tv_project_number_title);
        projectNumberHint = findViewById(R.id.tv_project_number_hint);
        projectNumberInput = findViewById(R.id.et_project_number);
        projectNumberSurplus = findViewById(R.id.tv_project_number_surplus_num);
        projectNumberLayout = findViewById(R.id.rl_project_number);
        startTimeView = findViewById(R.id.tv_start_time);
        startTimeLayout = findViewById(R.id.rl_start_time);
        saveButton = findViewById(R.id.btn_save);
        // All four rows route through this activity's onClick, which dispatches on view id.
        projectNameLayout.setOnClickListener(this);
        projectNumberLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Site 15 gets a drawable background with a grey text color; any other site gets a solid
        // background in the site theme's default text color.
        if (AspectLibApp.getmVisitSiteId() == 15){
            this.saveButton.setBackgroundResource(R.drawable.login_button_background);
            this.saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
        }else {
            this.saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
        }
    }

    @Override
    protected void loadData() {
        confirmDialog = new DialogUtils(this);
        // Defaults to 1 (add) when the extra is absent; any value other than 1 or 2 leaves the
        // screen in add layout, but submitData then sends no request.
        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        if (personalInfoTag == 2){  //edit
            // The caller must pass the entry as a serializable HashMap under "map" in edit mode;
            // its keys are read by fillEditData.
            originalMap = (HashMap)getIntent().getSerializableExtra("map");
            fillEditData();
            // The right-side text is the delete entry point; tapping it leads to onForward and the
            // confirmation dialog.
            this.setRightText(R.string.delete_base_feature, R.color.color_909090, true);
        }
        // Attached after fillEditData has set the year text, so that prefill does not fire
        // afterTextChanged; only later changes, such as a picker choice, refresh the save button.
        startTimeView.addTextChangedListener(this);
    }

    private void fillEditData() {
        // getMapText reads each value from the edit map by key; the same keys are written back in
        // newMap after an update.
        fundId = TextFormatUtils.getMapText(originalMap, "id");
        fundName = TextFormatUtils.getMapText(originalMap,"fundName");
        projectNameInput.setText(fundName);
        fundCode = TextFormatUtils.getMapText(originalMap, "fundCode");
        projectNumberInput.setText(fundCode);
        approvalTime = TextFormatUtils.getMapText(originalMap, "approvalTime");
        // Only the first four characters of the stored approval time are shown, so the picker
        // works in years; a shorter value is shown as it is. After a save,
        // approvalTime holds just the year text from this view.
        startTimeView.setText(approvalTime.length() > 4 ? approvalTime.substring(0, 4) : approvalTime);
        // Runs the same tracked click path as tapping the name and number rows, so the prefilled
        // inputs go through it before the user touches them.
        clickProjectNumber();
        clickProjectName();
    }

    /**
     * Sends the values last captured by refreshSaveState, not a fresh read of the views.
     */
    private void submitData() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        // A new entry is tied to the current user id, while an edit is addressed by the entry id;
        // the two keys are never both set.
        if (personalInfoTag == 1){  //add new
            AbstractUserControl userControl = new AbstractUserControl();
            params.put("customerId", userControl.getUserId());
        }else if (personalInfoTag == 2){  //edit
            params.put("id", fundId);
        }
        params.put("fundName", fundName);
        params.put("fundCode", fundCode);
        params.put("approvalTime", approvalTime);
        // The mode is checked again to choose the endpoint; with a tag other than 1 or 2 the
        // params are built and dropped.
        if (personalInfoTag == 1){
            requestCreate(params);
        }else if (personalInfoTag == 2){
            requestUpdate(params);
        }
    }

    /**
     * On a successful update the screen closes with state "update", the untouched original map and
     * a newMap of the saved values; on a failed status it stays open and shows the server message.
     */
    private void requestUpdate(Map params) {
        fundApi.updateFund(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String response) {
                ResearchFundActivity.this.dismissLoading2();
                // The raw response string is parsed into a status, message and optional primary
                // key before any branch.
                BaseResponseObject backObject = RequestUtil.parseResponse(response);
                String msg = backObject.getResponseMessage();
                if (backObject.getResponseStatus()){
                    Intent finishIntent = new Intent();
                    finishIntent.putExtra("state", "update");
                    HashMap newMap = new HashMap();
                    newMap.put("fundName", fundName);
                    newMap.put("fundCode", fundCode);
                    newMap.put("approvalTime", approvalTime);
                    newMap.put("id", fundId);
                    // Both the old and new maps are returned so the caller can match the old entry
                    // and replace it with the new values.
                    finishIntent.putExtra("map", originalMap);
                    finishIntent.putExtra("newMap", newMap);
                    ResearchFundActivity.this.setResult(RESULT_OK, finishIntent);
                    ResearchFundActivity.this.finish();
                }else {
                    ToastUtils.showToast(ResearchFundActivity.this, msg);
                }
            }

            @Override
            public void onFailure(int status) {
                // A transport failure only hides the loading indicator; the screen stays open with
                // the user's input and no message is shown.
                ResearchFundActivity.this.dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as requestUpdate, except the newMap id is the Long primary key from the response
     * rather than fundId, and the state is "create".
     */
    private void requestCreate(Map params) {
        fundApi.createFund(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String response) {
                ResearchFundActivity.this.dismissLoading2();
                BaseResponseObject backObject = RequestUtil.parseResponse(response);
                String msg = backObject.getResponseMessage();
                if (backObject.getResponseStatus()){
                    // The server assigns the id; it is only known here, after creation succeeds.
                    Long id = backObject.getResponsePk();
                    Intent finishIntent = new Intent();
                    finishIntent.putExtra("state", "create");
                    HashMap newMap = new HashMap();
                    newMap.put("fundName", fundName);
                    newMap.put("fundCode", fundCode);
                    newMap.put("approvalTime", approvalTime);
                    newMap.put("id", id);
                    finishIntent.putExtra("map", originalMap);
                    finishIntent.putExtra("newMap", newMap);
                    ResearchFundActivity.this.setResult(RESULT_OK, finishIntent);
                    ResearchFundActivity.this.finish();
                }else {
                    ToastUtils.showToast(ResearchFundActivity.this, msg);
                }
            }

            @Override
            public void onFailure(int status) {
                // As with update, a failed create only hides the loading indicator and shows
                // nothing.
                ResearchFundActivity.this.dismissLoading2();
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

    @Override
    public void afterTextChanged(Editable s) {
        // Only the year view registers this watcher, so this runs when the picked year changes;
        // the text inputs refresh through ActivityHandler.
        refreshSaveState();
    }

    /**
     * Reads all three fields from the views on every call, so the fields always match what is on
     * screen after it runs.
     */
    private void refreshSaveState() {
        // Name and code are trimmed, so input of only spaces counts as empty; the year text is
        // taken as it is.
        fundName = projectNameInput.getText().toString().trim();
        fundCode = projectNumberInput.getText().toString().trim();
        approvalTime = startTimeView.getText().toString();
        // Save is enabled only when name, code and year are all non-empty; for example a name and
        // code with no year leaves it disabled.
        if (TextUtils.isEmpty(fundName) || TextUtils.isEmpty(fundCode) || TextUtils.isEmpty(approvalTime)) {
            this.saveButton.setEnabled(false);
            // Site 15 uses a drawable background whose text color is toggled here; other sites
            // keep the solid theme color set in initView and only change the enabled state.
            if (AspectLibApp.getmVisitSiteId() == 15){
                this.saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));
            }
        }else {
            this.saveButton.setEnabled(true);
            if (AspectLibApp.getmVisitSiteId() == 15) {
                this.saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }
    }

    @Override
    @ClickTrack
        public void onForward(View v) {
        // Builds the runtime join point for this call from its static part, with this activity as
        // both this and target and the tapped view as the argument.
        JoinPoint joinPoint = Factory.makeJP(onForwardStaticPart, this, this, v);
        // The closure carries the activity, the view and the join point; checkClick receives the
        // class, the method name and the View parameter type along with it.
        ClickTracks.checkClick(ResearchFundActivity.class, new ResearchFundViewAClosure(new Object[]{this, v, joinPoint}), "onForward", View.class);
    }

    /**
     * Shows a two-button confirmation; the left-button handler sends the delete request for
     * fundId.
     */
    static final void showDeleteConfirm(final ResearchFundActivity activity, final View v, JoinPoint joinPoint) {
        // Only reachable in edit mode, where the delete text is shown as the right action in
        // loadData.
        activity.confirmDialog.showTwoButtonDialog(activity, true, activity.getString(R.string.are_you_sure_delete_this_info_base_feature), 1
                , activity.getString(R.string.common_confirm_text), activity.getString(R.string.cancel), new ButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The delete request carries only the common params and the entry id.
                        Map<String, Object> param = RequestUtil.buildRequestParams();
                        param.put("id", activity.fundId);
                        activity.showLoading();
                        activity.fundApi.deleteFund(param, new PersonalBackgroundRepository.ResultCallback() {
                            @Override
                            public void onResult(String response) {
                                activity.dismissLoading2();
                                BaseResponseObject backObject = RequestUtil.parseResponse(response);
                                // On success the caller gets state "delete" with the original map
                                // to identify what was removed; on a failed status the screen
                                // stays and shows a delete-failed toast.
                                if (backObject.getResponseStatus()){
                                    ToastUtils.showToast(R.string.delete_success_base_feature);
                                    Intent finishIntent = new Intent();
                                    finishIntent.putExtra("state", "delete");
                                    finishIntent.putExtra("map", activity.originalMap);
                                    activity.setResult(RESULT_OK, finishIntent);
                                    activity.finish();
                                }else {
                                    ToastUtils.showToast(R.string.delete_fail_base_feature);
                                }
                            }

                            @Override
                            public void onFailure(int status) {
                                // Unlike create and update, a transport failure on delete also
                                // shows the delete-failed toast.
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

    /**
     * Static, holding the activity through a WeakReference, so pending messages do not keep a
     * closed activity alive.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<ResearchFundActivity> activityRef;

        public ActivityHandler(ResearchFundActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, messages are ignored.
            ResearchFundActivity activity = this.activityRef.get();
            if (activity != null) {
                // Codes 1 and 2 match the last argument passed to watchInputLimit for the name and
                // number inputs; the message object is expected to be the input's current String,
                // and other codes are ignored.
                switch (msg.what) {
                    case 1:
                        activity.fundName = (String) msg.obj;
                        activity.refreshSaveState();
                        break;
                    case 2:
                        activity.fundCode = (String) msg.obj;
                        activity.refreshSaveState();
                        break;
                }
            }
        }
    }

    @ClickTrack
        public void clickProjectName() {
        // Built the same way as in onForward but with no arguments.
        JoinPoint joinPoint = Factory.makeJP(clickProjectNameStaticPart, this, this);
        ClickTracks.checkClick(ResearchFundActivity.class, new ResearchFundAClosure(new Object[]{this, joinPoint}), "clickProjectName");
    }

    static final void applyProjectNameLimit(final ResearchFundActivity activity, JoinPoint joinPoint) {
        // Attaches the limiter to the name input with its hint and remaining-count views,
        // reporting to activityHandler with code 1.
        EditTextLimiter.watchInputLimit(activity, activity.projectNameInput, activity.projectNameHint, activity.projectNameSurplus, 100, 10, activity.activityHandler, 1);
    }
    @ClickTrack
        public void clickProjectNumber() {
        JoinPoint joinPoint = Factory.makeJP(clickProjectNumberStaticPart, this, this);
        ClickTracks.checkClick(ResearchFundActivity.class, new ResearchFundBClosure(new Object[]{this, joinPoint}), "clickProjectNumber");
    }

    /**
     * Same limiter setup as applyProjectNameLimit but for the number input, reporting with code 2.
     */
    static final void applyProjectNumberLimit(final ResearchFundActivity activity, JoinPoint joinPoint) {
        EditTextLimiter.watchInputLimit(activity, activity.projectNumberInput, activity.projectNumberHint, activity.projectNumberSurplus, 100, 10, activity.activityHandler, 2);
    }
    @ClickTrack
        public void clickStartTime() {
        JoinPoint joinPoint = Factory.makeJP(clickStartTimeStaticPart, this, this);
        ClickTracks.checkClick(ResearchFundActivity.class, new ResearchFundCClosure(new Object[]{this, joinPoint}), "clickStartTime");
    }

    static final void showStartTimePicker(final ResearchFundActivity activity, JoinPoint joinPoint) {
        // Opens a year picker that starts from approvalTime and writes its choice into
        // startTimeView, which then triggers afterTextChanged.
        DateUtils.showYearPicker(activity, activity.approvalTime, activity.startTimeView, null);
    }
    @ClickTrack
        public void clickSave() {
        JoinPoint joinPoint = Factory.makeJP(clickSaveStaticPart, this, this);
        ClickTracks.checkClick(ResearchFundActivity.class, new ResearchFundDClosure(new Object[]{this, joinPoint}), "clickSave");
    }

    /**
     * Submits whatever refreshSaveState last captured; the save button is only enabled when those
     * values are all non-empty.
     */
    static final void submitFromAspect(final ResearchFundActivity activity, JoinPoint joinPoint) {
        activity.submitData();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click from any other view does nothing.
        if (v.getId() == R.id.rl_project_name) {
            clickProjectName();
        }else if (v.getId() == R.id.rl_project_number){
            clickProjectNumber();
        }else if (v.getId() == R.id.rl_start_time){
            clickStartTime();
        }else if (v.getId() == R.id.btn_save){
            clickSave();
        }
    }

    @Override
    public void onBackward(View v) {
        // Hides the soft keyboard for the focused view's window before leaving; with nothing
        // focused there is no token, so this step is skipped.
        if(getCurrentFocus() != null){
            InputMethodManager imm = (InputMethodManager) projectNameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The base class handles the actual back navigation after the keyboard is hidden.
        super.onBackward(v);
    }

    /**
     * The body only calls super; the BrowseTrack annotation here has the default trigger type.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paired with onResume, this annotation uses the BROWSE_END trigger type.
     */
    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }
}
