/*
 * Lets the user add or edit one patent entry (name, number, year-month date and country), sends it
 * through PersonalBackgroundRepository, and returns the outcome to the caller with setResult.
 * loadData reads the mode from the launching intent and binds the views. In edit mode it also
 * fills the views from the passed map. After that, text watchers and handler messages keep the
 * four string fields in step with the views and turn the save button on or off through
 * updateSaveButton. Each click goes through a tracked click method that builds an AspectJ join
 * point and hands it to ClickTracks.checkClick. Create, update and delete each end with a result
 * intent that carries a "state" tag and the maps.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.app.Activity;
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
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.basefeature.common.util.EditTextLimiter;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.common.AccountValidator;
import com.daldaro.widget.ContainsEmojiEditText;
import com.bigkoo.pickerview.TimePickerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PatentForInventionActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * Static join point parts, one per tracked click method. They are built once in the static
     * block below and reused by every Factory.makeJP call.
     */
    private static JoinPoint.StaticPart clickPatentNameStaticPart, clickPatentNumberStaticPart, clickStartTimeStaticPart, clickRegisterCountryStaticPart, clickSaveStaticPart;

    static {
        // Each part describes a method-execution join point on a no-argument void method of this
        // class, named by its method name.
        Factory factory = new Factory("PatentForInventionActivity.java", PatentForInventionActivity.class);
        clickPatentNameStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickPatentName", "com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity", "", "", "", "void"), 900);
        clickPatentNumberStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickPatentNumber", "com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity", "", "", "", "void"), 901);
        clickStartTimeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity", "", "", "", "void"), 902);
        clickRegisterCountryStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickRegisterCountry", "com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity", "", "", "", "void"), 903);
        clickSaveStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity", "", "", "", "void"), 904);
    }

    private TextView mPatentNameTitle;
    private TextView mPatentNameHint;
    private ContainsEmojiEditText mPatentNameEdit;
    private TextView mPatentNameSurplus;
    private TextView mPatentNumberTitle;
    private TextView mPatentNumberHint;
    private ContainsEmojiEditText mPatentNumberEdit;
    private TextView mPatentNumberSurplus;
    private TextView mStartTimeText;
    private TextView mRegisterCountryText;
    private Button mSaveButton;

    private RelativeLayout mPatentNameLayout;
    private RelativeLayout mPatentNumberLayout;
    private RelativeLayout mStartTimeLayout;
    private RelativeLayout mRegisterCountryLayout;

    /**
     * Repository for the create, update and delete requests. It is created in loadData, so it is
     * null before that.
     */
    PersonalBackgroundRepository mPatentApi;
    /**
     * Current form values. updateSaveButton refreshes them from the views, and submitPatent and
     * the result intents read them, so they can lag the views until a watcher or handler message
     * fires.
     */
    private String patentName;
    private String patentCode;
    private String patentTime;
    private String country;
    /**
     * Server id of the entry being edited. It is set only in edit mode, from the map's "id", and
     * is sent with update and delete.
     */
    String patentId;
    /**
     * Request code for the selection screen opened by showCountryPicker, matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_GET_REGISTER_COUNTRY = 1;
    /**
     * Message codes for ActivityHandler; each one says which field msg.obj replaces.
     */
    private static final int PATENT_NAME_REFRESH_TEXT = 1;
    private static final int PATENT_NUMBER_REFRESH_TEXT = 2;
    /**
     * Handed to EditTextLimiter so that edit-text refreshes come back as messages to this
     * activity.
     */
    private ActivityHandler mHandler = new ActivityHandler(this);
    /**
     * The entry as it was when the screen opened. It stays an empty map in create mode and is
     * returned unchanged under "map" in every result.
     */
    HashMap originalData = new HashMap();
    /**
     * 1 means create and 2 means edit, per the comments in submitPatent. loadData overwrites it
     * from the intent.
     */
    private int mEditMode = 1;
    DialogUtils mConfirmDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patent_for_invention_base;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        setTitle(getString(R.string.patent_for_invention_base_feature)); //专利
    }

    @Override
    protected void loadData() {
        mPatentApi = new PersonalBackgroundRepository();
        mConfirmDialog = new DialogUtils(this);
        // The "personalinfotag" extra picks the mode and falls back to create (1) when absent.
        mEditMode = getIntent().getIntExtra("personalinfotag", 1);
        findViews();
        // Only edit mode gets the original map, the prefilled views and a delete action in the
        // title bar, which leads to onForward.
        if (mEditMode == 2) {
            originalData = (HashMap) getIntent().getSerializableExtra("map");
            loadOriginalData();
            setRightText(R.string.delete_base_feature, R.color.color_909090, true);
        }
        // The watchers are attached after the prefill, so loading the views does not run
        // updateSaveButton. The fields keep the loaded values, including the full stored time,
        // until a view changes.
        mStartTimeText.addTextChangedListener(this);
        mRegisterCountryText.addTextChangedListener(this);
        // Both edit-text input limiters are installed here at start-up, through the same tracked
        // click methods the rows use.
        clickPatentNumber();
        clickPatentName();
    }

    /**
     * Binds all views and routes row and button clicks to onClick. It must run before anything
     * touches the views, as loadOriginalData does.
     */
    public void findViews() {
        mPatentNameTitle = findViewById(R.id.tv_patent_name_title);
        mPatentNameHint = findViewById(R.id.tv_patent_name_hint);
        mPatentNameEdit = findViewById(R.id.et_patent_name);
        mPatentNameSurplus = findViewById(R.id.tv_patent_name_surplus_num);
        mPatentNameLayout = findViewById(R.id.rl_patent_name);

        mPatentNumberTitle = findViewById(R.id.tv_patent_number_title);
        mPatentNumberHint = findViewById(R.id.tv_patent_number_hint);
        mPatentNumberEdit = findViewById(R.id.et_patent_number);
        mPatentNumberSurplus = findViewById(R.id.tv_patent_number_surplus_num);
        mPatentNumberLayout = findViewById(R.id.rl_patent_number);

        mStartTimeText = findViewById(R.id.tv_start_time);
        mStartTimeLayout = findViewById(R.id.rl_start_time);
        mRegisterCountryText = findViewById(R.id.tv_register_country);
        mRegisterCountryLayout = findViewById(R.id.rl_register_country);

        mSaveButton = (Button) findViewById(R.id.btn_save);

        mPatentNameLayout.setOnClickListener(this);
        mPatentNumberLayout.setOnClickListener(this);
        mStartTimeLayout.setOnClickListener(this);
        mRegisterCountryLayout.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        // 保存按钮
        if (AspectLibApp.getmVisitSiteId() == 15) {
            // Site 15 gets a drawable background with grey text; other sites get a solid color
            // from the site theme.
            mSaveButton.setBackgroundResource(R.drawable.login_button_background);
            mSaveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
        } else {
            mSaveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results that carry data are handled. Setting the country text fires the
        // watcher, which reruns the save check.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_GET_REGISTER_COUNTRY:
                    // The chosen name comes back in the "countryName" extra.
                    country = data.getExtras().getString("countryName");
                    mRegisterCountryText.setText(country);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Title-bar delete action in edit mode. It asks for confirmation in a two-button dialog, and
     * the left (confirm) button sends a delete request with the entry id.
     */
    @Override
    @ClickTrack
    public void onForward(final View view) {
        DialogUtils dialog = mConfirmDialog;
        DialogUtils.showTwoButtonDialog(PatentForInventionActivity.this, true,
                getString(R.string.are_you_sure_delete_this_info_base_feature), 1,
                getString(R.string.common_confirm_text), getString(R.string.cancel),
                new ButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The request carries only the base params plus "id", which is set only in
                        // edit mode, the one mode that shows this action.
                        Map<String, Object> params = RequestUtil.buildRequestParams();
                        params.put("id", patentId);
                        mPatentApi.deletePatent(params, new PersonalBackgroundRepository.ResultCallback() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onResult(String jsonResult) {
                                dismissLoading2();
                                BaseResponseObject responseObject = RequestUtil.parseResponse(jsonResult);
                                // On success the caller gets state "delete" plus the original map
                                // so it can drop the entry. On a failed status or a failed
                                // request, only a toast is shown and the screen stays open.
                                if (responseObject.getResponseStatus()) {
                                    ToastUtils.show(R.string.delete_success_base_feature);
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("state", "delete");
                                    returnIntent.putExtra("map", originalData);
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                } else {
                                    ToastUtils.show(R.string.delete_fail_base_feature);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode) {
                                dismissLoading2();
                                ToastUtils.show(R.string.delete_fail_base_feature);
                            }
                        });
                    }
                });
    }


    /**
     * Copies the passed map into the fields and views. patentId is kept only in the field and is
     * not shown.
     */
    private void loadOriginalData() {
        patentId = TextFormatUtils.getMapText(originalData, "id");
        patentName = TextFormatUtils.getMapText(originalData, "patentName");
        mPatentNameEdit.setText(patentName);
        patentCode = TextFormatUtils.getMapText(originalData, "patentCode");
        mPatentNumberEdit.setText(patentCode);
        patentTime = TextFormatUtils.getMapText(originalData, "patentTime");

        // Only the year-month part is shown: a 10-character value like yyyy-MM-dd becomes yyyy-MM,
        // and a value of 7 or fewer characters is shown whole. patentTime itself keeps the full
        // string.
        mStartTimeText.setText(patentTime.length() > 7 ? patentTime.substring(0, 7) : patentTime);
        country = TextFormatUtils.getMapText(originalData, "country");
        mRegisterCountryText.setText(country);
    }

    /**
     * 提交专利信息
     */
    private void submitPatent() {
        // A patent number containing Chinese characters stops the submit with a toast and disables
        // save. Save stays disabled until the next field refresh runs updateSaveButton.
        if (AccountValidator.containsChinese(patentCode)) {
            ToastUtils.show(getString(R.string.patent_code_cannot_contain_chinese));
            mSaveButton.setEnabled(false);
            return;
        }
        Map<String, Object> params = RequestUtil.buildRequestParams();

        //mEditMode == 1新增模式   mEditMode == 2修改模式
        if (mEditMode == 1) {
            // Create mode ties the new entry to the current user id; edit mode sends the entry id
            // instead.
            AbstractUserControl userControl = new AbstractUserControl();
            params.put("customerId", userControl.getUserId());
        } else if (mEditMode == 2) {
            params.put("id", patentId);
        }

        // Values come from the fields as last refreshed, not from the views at this moment.
        params.put("patentName", patentName);
        params.put("patentCode", patentCode);
        params.put("patentTime", patentTime);
        params.put("country", country);


        // A mode other than 1 or 2 builds the params but sends nothing.
        if (mEditMode == 1) {//新增提交
            createPatent(params);
        } else if (mEditMode == 2) {//修改提交
            updatePatent(params);
        }
    }

    /**
     * Sends the edit. On success it returns state "update", the original map under "map", and the
     * edited values with the same id under "newMap", then closes. A failed status shows the server
     * message; a failed request only dismisses loading.
     */
    private void updatePatent(Map params) {
        mPatentApi.updatePatent(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(String jsonResult) {
                dismissLoading2();
                BaseResponseObject responseObject = RequestUtil.parseResponse(jsonResult);
                String message = responseObject.getResponseMessage();
                if (responseObject.getResponseStatus()) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("state", "update");
                    Map map = new HashMap();
                    map.put("patentName", patentName);
                    map.put("patentCode", patentCode);
                    map.put("patentTime", patentTime);
                    map.put("country", country);
                    map.put("id", patentId);
                    returnIntent.putExtra("map", originalData);
                    returnIntent.putExtra("newMap", (HashMap) map);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    ToastUtils.show(PatentForInventionActivity.this, message);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
            }
        });
    }

    /**
     * Works like updatePatent, but the state is "create" and the id in "newMap" is the primary key
     * from the response.
     */
    private void createPatent(Map params) {
        mPatentApi.createPatent(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onResult(String jsonResult) {
                dismissLoading2();
                BaseResponseObject responseObject = RequestUtil.parseResponse(jsonResult);
                String message = responseObject.getResponseMessage();
                if (responseObject.getResponseStatus()) {
                    // The new id is a Long here, while update puts the String patentId into
                    // "newMap".
                    Long newlyId = responseObject.getResponsePk();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("state", "create");
                    Map map = new HashMap();
                    map.put("patentName", patentName);
                    map.put("patentCode", patentCode);
                    map.put("patentTime", patentTime);
                    map.put("country", country);
                    map.put("id", newlyId);
                    returnIntent.putExtra("map", originalData);
                    returnIntent.putExtra("newMap", (HashMap) map);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    ToastUtils.show(PatentForInventionActivity.this, message);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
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
     * Fires only for the time and country text views. The two edit texts report through
     * ActivityHandler instead.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButton();

    }

    /**
     * Reads all four views into the fields, trimming only the two typed values, and enables save
     * only when none is empty. For example, a name of "  " trims to empty and keeps save disabled.
     * On site 15 the text color also switches between grey and white.
     */
    private void updateSaveButton() {
        patentName = mPatentNameEdit.getText().toString().trim();
        patentCode = mPatentNumberEdit.getText().toString().trim();
        patentTime = mStartTimeText.getText().toString();
        country = mRegisterCountryText.getText().toString();

        if (TextUtils.isEmpty(patentName) ||
                TextUtils.isEmpty(patentCode) || TextUtils.isEmpty(patentTime) ||
                TextUtils.isEmpty(country)) {
            mSaveButton.setEnabled(false);
            if (AspectLibApp.getmVisitSiteId() == 15) {
                mSaveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
            }
        } else {
            mSaveButton.setEnabled(true);

            if (AspectLibApp.getmVisitSiteId() == 15) {
                mSaveButton.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF));
            }
        }
    }

    /**
     * Tracked click: builds the join point for this call and passes a closure holding this
     * activity and the join point to ClickTracks.checkClick, along with the method name.
     */
    @ClickTrack
        public void clickPatentName() {
        JoinPoint joinPoint = Factory.makeJP(clickPatentNameStaticPart, this, this);
        ClickTracks.checkClick(PatentForInventionActivity.class, new PatentForInventionAClosure(new Object[]{this, joinPoint}), "clickPatentName");
    }

    /**
     * Attaches the input limiter to the name edit text with its hint and count views. Refreshes
     * arrive at mHandler as PATENT_NAME_REFRESH_TEXT.
     */
    static final void showPatentNameDialog(final PatentForInventionActivity activity, JoinPoint joinPoint) {
        EditTextLimiter.watchInputLimit(activity, activity.mPatentNameEdit, activity.mPatentNameHint,
                activity.mPatentNameSurplus, 100, 10, activity.mHandler,
                PATENT_NAME_REFRESH_TEXT);
    }

    /**
     * Same pattern as clickPatentName, with its own static part and closure.
     */
    @ClickTrack
        public void clickPatentNumber() {
        JoinPoint joinPoint = Factory.makeJP(clickPatentNumberStaticPart, this, this);
        ClickTracks.checkClick(PatentForInventionActivity.class, new PatentForInventionBClosure(new Object[]{this, joinPoint}), "clickPatentNumber");
    }

    /**
     * Same as showPatentNameDialog, for the number views; refreshes arrive as
     * PATENT_NUMBER_REFRESH_TEXT.
     */
    static final void showPatentNumberDialog(final PatentForInventionActivity activity, JoinPoint joinPoint) {
        EditTextLimiter.watchInputLimit(activity, activity.mPatentNumberEdit, activity.mPatentNumberHint,
                activity.mPatentNumberSurplus, 100, 10, activity.mHandler,
                PATENT_NUMBER_REFRESH_TEXT);
    }

    /**
     * Same tracked-click pattern, for the date row.
     */
    @ClickTrack
        public void clickStartTime() {
        JoinPoint joinPoint = Factory.makeJP(clickStartTimeStaticPart, this, this);
        ClickTracks.checkClick(PatentForInventionActivity.class, new PatentForInventionCClosure(new Object[]{this, joinPoint}), "clickStartTime");
    }

    /**
     * Opens a year-month picker seeded with the current patentTime and aimed at mStartTimeText.
     * That view's watcher reruns the save check whenever its text changes.
     */
    static final void showStartTimePicker(final PatentForInventionActivity activity, JoinPoint joinPoint) {
        DateUtils.showDatePicker(activity, activity.patentTime,
                activity.mStartTimeText, null, TimePickerView.Type.YEAR_MONTH);
    }

    /**
     * Same tracked-click pattern, for the country row.
     */
    @ClickTrack
        public void clickRegisterCountry() {
        JoinPoint joinPoint = Factory.makeJP(clickRegisterCountryStaticPart, this, this);
        ClickTracks.checkClick(PatentForInventionActivity.class, new PatentForInventionDClosure(new Object[]{this, joinPoint}), "clickRegisterCountry");
    }

    /**
     * Starts the selection screen with REQUEST_CODE_GET_REGISTER_COUNTRY and 1 as its last
     * argument. onActivityResult reads its answer.
     */
    static final void showCountryPicker(final PatentForInventionActivity activity, JoinPoint joinPoint) {
        ActivityNavigator.startSelectEducationMajor(activity, REQUEST_CODE_GET_REGISTER_COUNTRY,
                1);
    }

    /**
     * Hides the soft keyboard from the focused view before the base back handling runs, so the
     * keyboard is not left open after leaving.
     */
    @Override
    public void onBackward(View v) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mPatentNumberEdit.getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(v);
    }

    /**
     * Same tracked-click pattern, for the save button.
     */
    @ClickTrack
        public void clickSave() {
        JoinPoint joinPoint = Factory.makeJP(clickSaveStaticPart, this, this);
        ClickTracks.checkClick(PatentForInventionActivity.class, new PatentForInventionEClosure(new Object[]{this, joinPoint}), "clickSave");
    }

    /**
     * Save runs submitPatent, which checks the number and picks create or update.
     */
    static final void executeSave(final PatentForInventionActivity activity, JoinPoint joinPoint) {
        activity.submitPatent();
    }

    /**
     * Maps each row, and the save button, to its tracked click method; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_patent_name) {
            this.clickPatentName();
        } else if (v.getId() == R.id.rl_patent_number) {
            this.clickPatentNumber();
        } else if (v.getId() == R.id.rl_start_time) {
            this.clickStartTime();
        } else if (v.getId() == R.id.rl_register_country) {
            this.clickRegisterCountry();
        } else if (v.getId() == R.id.btn_save) {
            this.clickSave();
        }
    }

    /**
     * Annotated for browse tracking when the screen resumes; the body only calls super.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks the end of browsing (BROWSE_END) when the screen stops.
     */
    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Holds the activity weakly so queued messages do not keep it alive. Messages that arrive
     * after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference<PatentForInventionActivity> activityRef;

        public ActivityHandler(PatentForInventionActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PatentForInventionActivity activity = activityRef.get();
            if (activity != null) {
                // msg.obj must be a String, and it replaces the matching field before the save
                // check. Because updateSaveButton rereads the views, the field ends up as the
                // trimmed view text.
                switch (msg.what) {
                    case PATENT_NAME_REFRESH_TEXT:
                        activity.patentName = (String) msg.obj;
                        activity.updateSaveButton();
                        break;
                    case PATENT_NUMBER_REFRESH_TEXT:
                        activity.patentCode = (String) msg.obj;
                        activity.updateSaveButton();
                    default:
                        break;
                }
            }
        }
    }

}
