/*
 * Edits one honor entry (name, issuing authority, award year) and creates, updates or deletes it
 * through PersonalBackgroundRepository. The "personalinfotag" extra picks the mode. The default,
 * 1, starts empty and creates. Mode 2 loads the entry from the "map" extra, fills the views and
 * offers delete through the title's right text. The save-button state comes from updateSaveButton,
 * which runs from the year view's watcher and from ActivityHandler messages whose what codes 1 and
 * 2 match those handed to EditTextLimiter for the two inputs. Each successful call finishes with
 * RESULT_OK and a "state" of create, update or delete, plus the original entry in "map" and, for
 * create and update, the new values in "newMap".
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

public class GainHonorActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener {

    private TextView honorNameTitle;
    private TextView honorNameHint;
    private ContainsEmojiEditText honorNameInput;
    private TextView honorNameSurplusNum;
    private RelativeLayout honorNameLayout;

    private TextView issuingAuthorityTitle;
    private TextView issuingAuthorityHint;
    private ContainsEmojiEditText issuingAuthorityInput;
    private TextView issuingAuthoritySurplusNum;
    private RelativeLayout issuingAuthorityLayout;
    private TextView startTimeView;
    private RelativeLayout startTimeLayout;
    private Button saveButton;

    /**
     * The handler given to EditTextLimiter; it is created with the activity, so it exists before
     * initView or loadData bind any limiter.
     */
    private ActivityHandler honorHandler = new ActivityHandler(this);

    /**
     * A static nested class holding a WeakReference, so a queued message does not keep a finished
     * activity alive; messages that arrive after the activity is collected are dropped.
     */
    private static class ActivityHandler extends Handler {

        private WeakReference<GainHonorActivity> activityRef;

        public ActivityHandler(GainHonorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GainHonorActivity activity = activityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    // what 1 carries the honor-name text and what 2 the authority text, matching
                    // the codes that bindHonorNameCounter and clickIssuingAuthority pass.
                    // updateSaveButton then re-reads all three values from the views, so the
                    // stored string is replaced by the view's trimmed text.
                    case 1:
                        activity.honorName = (String) msg.obj;
                        activity.updateSaveButton();
                        break;
                    case 2:
                        activity.awardDepartment = (String) msg.obj;
                        activity.updateSaveButton();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 荣誉名称
    private String honorName;
    // 颁发机构
    private String awardDepartment;
    // 获奖时间
    private String awardYear;
    PersonalBackgroundRepository honorModel;
    String honorId;
    /**
     * The entry being edited, as received. It stays an empty map in create mode and goes back
     * unchanged as "map" in every result, so the caller can find the row to replace or remove.
     */
    HashMap originalMap = new HashMap();// 修改位修改 删除 的源数据

    /**
     * With any value other than 1 or 2, saveHonor builds the request but sends nothing.
     */
    private int editMode = 1;// 2，修改，1为新增，默认为1新增

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gain_honor_base;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.get_honor_base_feature));
        honorModel = new PersonalBackgroundRepository();
        honorNameTitle = (TextView) findViewById(R.id.tv_honor_name_title);
        honorNameHint = (TextView) findViewById(R.id.tv_honor_name_hint);
        honorNameInput = (ContainsEmojiEditText) findViewById(R.id.et_honor_name);
        honorNameSurplusNum = (TextView) findViewById(R.id.tv_honor_name_surplus_num);
        honorNameLayout = (RelativeLayout) findViewById(R.id.rl_honor_name);

        issuingAuthorityTitle = (TextView) findViewById(R.id.tv_issuing_authority_title);
        issuingAuthorityHint = (TextView) findViewById(R.id.tv_issuing_authority_hint);
        issuingAuthorityInput = (ContainsEmojiEditText) findViewById(R.id.et_issuing_authority);
        issuingAuthoritySurplusNum = (TextView) findViewById(R.id.tv_issuing_authority_surplus_num);
        issuingAuthorityLayout = (RelativeLayout) findViewById(R.id.rl_issuing_authority);

        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);
        saveButton = (Button) findViewById(R.id.btn_save);

        honorNameLayout.setOnClickListener(this);
        issuingAuthorityLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Site 15 gets a drawable background and a text color that updateSaveButton later toggles;
        // other sites get the theme's default color as the background.
        if (AspectLibApp.getmVisitSiteId() == 15) {
            saveButton.setBackgroundResource(R.drawable.login_button_background);
            saveButton.setTextColor(ContextCompat.getColor(this, R.color.color_d5dae4));
        } else {
            saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));
        }
    }

    DialogUtils confirmDialog = null;

    @Override
    protected void loadData() {

        // The dialog is built here so that onForward has it for the delete confirmation.
        confirmDialog = new DialogUtils(this);
        editMode = getIntent().getIntExtra("personalinfotag", 1);
        // In edit mode the views are filled and both limiters are bound before the year watcher is
        // attached below.
        if (editMode == 2) {
            // map为所点击条目的数据信息
            originalMap = (HashMap) getIntent().getSerializableExtra("map");
            fillFromMap();
            setRightText(R.string.delete_base_feature, R.color.color_909090,
                    true);
        }
        // The activity watches only the year view directly; the two text inputs are tied to
        // honorHandler through EditTextLimiter.
        startTimeView.addTextChangedListener(this);

    }

    @Override
    @ClickTrack
    public void onForward(View view) {
        // Asks for confirmation. The left button, labelled with the confirm text, sends a delete
        // keyed by honorId, which only fillFromMap sets, in edit mode.
        confirmDialog.showTwoButtonDialog(
                this,
                true,
                getString(R.string.are_you_sure_delete_this_info_base_feature),
                1,
                getString(R.string.common_confirm_text),
                getString(R.string.cancel), new ButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        Map<String, Object> map = RequestUtil.buildRequestParams();
                        map.put("id", honorId);
                        honorModel.deleteHonor(
                                map, new PersonalBackgroundRepository.ResultCallback() {

                                    @Override
                                    public void onResult(String result) {
                                        GainHonorActivity.this.dismissLoading2();
                                        BaseResponseObject responseObject = RequestUtil.parseResponse(result);
                                        // A parsed response with a false status is handled like a
                                        // transport failure: the screen stays open with a failure
                                        // toast.
                                        if (responseObject.getResponseStatus()) {
                                            ToastUtils
                                                    .showToast(R.string.delete_success_base_feature);
                                            Intent result1 = new Intent();
                                            // On delete, only the original entry is returned so
                                            // the caller can remove it.
                                            result1.putExtra("state", "delete");
                                            result1.putExtra("map", originalMap);
                                            GainHonorActivity.this.setResult(RESULT_OK,
                                                    result1);
                                            // 重新传递过去一个条目数据
                                            GainHonorActivity.this.finish();
                                        } else {
                                            ToastUtils
                                                    .showToast(R.string.delete_fail_base_feature);
                                        }
                                    }

                                    @Override
                                    public void onFailure(int error) {
                                        GainHonorActivity.this.dismissLoading2();
                                        ToastUtils
                                                .showToast(R.string.delete_fail_base_feature);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                });
    }

    /**
     * Copies id, name, authority and year from originalMap into the fields and views, then binds
     * both input limiters, so edit mode has counters without a row tap.
     */
    private void fillFromMap() {

        // Setting the input texts here happens before the year watcher is registered in loadData.
        honorId = TextFormatUtils.getMapText(originalMap, "id");

        honorName = TextFormatUtils.getMapText(originalMap, "honorName");
        honorNameInput.setText(honorName);

        awardDepartment = TextFormatUtils.getMapText(originalMap,
                "awardDepartment");
        issuingAuthorityInput.setText(awardDepartment);

        awardYear = TextFormatUtils.getMapText(originalMap, "awardYear");
        // Only the first four characters of awardYear are shown, so the stored value must be at
        // least four characters long or substring throws. The awardYear field keeps the full value
        // until updateSaveButton re-reads the view.
        startTimeView.setText(awardYear.substring(0, 4));
        clickIssuingAuthority();
        bindHonorNameCounter();
    }

    /**
     * 保存荣誉信息（新增或修改）
     */
    private void saveHonor() {
        // Create sends the current user's customerId and update sends the entry id. Both send the
        // three field values as last read by updateSaveButton or the handler.
        Map<String, Object> map = RequestUtil.buildRequestParams();

        if (editMode == 1) {
            AbstractUserControl abstractUserControl=new AbstractUserControl();
            String customerId =abstractUserControl.getUserId();
            map.put("customerId", customerId);
        } else if (editMode == 2) {
            map.put("id", honorId);
        }
        map.put("honorName", honorName);
        map.put("awardDepartment", awardDepartment);
        map.put("awardYear", awardYear);
        if (editMode == 1) {
            createHonor(map);
        } else if (editMode == 2) {
            updateHonor(map);
        }

    }

    /**
     * On success returns "update" with the untouched original entry and a newMap holding the
     * edited values and the same id. A false status shows the server's message; a transport
     * failure only clears the loading state, with no toast.
     */
    private void updateHonor(Map map) {
        honorModel.updateHonor(map, new PersonalBackgroundRepository.ResultCallback() {

            @Override
            public void onResult(String result) {

                GainHonorActivity.this.dismissLoading2();
                BaseResponseObject responseObject = RequestUtil.parseResponse(result);
                String message = responseObject.getResponseMessage();
                if (responseObject.getResponseStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("state", "update");
                    HashMap honorMap = new HashMap();
                    honorMap.put("honorName", honorName);
                    honorMap.put("awardDepartment", awardDepartment);
                    honorMap.put("awardYear", awardYear);
                    honorMap.put("id", honorId);
                    intent.putExtra("map", originalMap);// 原数据源条目
                    intent.putExtra("newMap", honorMap);// 将宿主端要更新为的数据传给宿主端

                    GainHonorActivity.this.setResult(RESULT_OK, intent);
                    GainHonorActivity.this.finish();
                } else {
                    ToastUtils.showToast(GainHonorActivity.this, message);
                }

            }

            @Override
            public void onFailure(int error) {
                GainHonorActivity.this.dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 新建荣誉信息
     */
    private void createHonor(Map map) {
        // Follows the same result flow as updateHonor, but newMap's id is the primary key from the
        // response, and "map" carries originalMap, which is empty in create mode.
        honorModel.createHonor(map, new PersonalBackgroundRepository.ResultCallback() {

            @Override
            public void onResult(String result) {

                GainHonorActivity.this.dismissLoading2();
                BaseResponseObject responseObject = RequestUtil.parseResponse(result);
                String message = responseObject.getResponseMessage();

                if (responseObject.getResponseStatus()) {

                    Long id = responseObject.getResponsePk();
                    Intent intent = new Intent();
                    intent.putExtra("state", "create");
                    HashMap honorMap = new HashMap();
                    honorMap.put("honorName", honorName);
                    honorMap.put("awardDepartment", awardDepartment);
                    honorMap.put("awardYear", awardYear);
                    honorMap.put("id", id);
                    intent.putExtra("map", originalMap);// 原数据源条目
                    intent.putExtra("newMap", honorMap);// 将宿主端要更新为的数据传给宿主端
                    GainHonorActivity.this.setResult(RESULT_OK, intent);
                    GainHonorActivity.this.finish();
                } else {
                    ToastUtils.showToast(GainHonorActivity.this, message);
                }

            }

            @Override
            public void onFailure(int error) {
                GainHonorActivity.this.dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires only for the year view; each change re-checks all three fields.
        updateSaveButton();
    }

    /**
     * Re-reads the three values from the views, trimming the two text inputs but not the year, and
     * enables save only when none is empty. For example, a name of only spaces keeps the button
     * disabled.
     */
    private void updateSaveButton() {
        honorName = honorNameInput.getText().toString().trim();
        awardDepartment = issuingAuthorityInput.getText().toString().trim();
        awardYear = startTimeView.getText().toString();

        if (TextUtils.isEmpty(honorName) || TextUtils.isEmpty(awardDepartment)
                || TextUtils.isEmpty(awardYear)) {
            saveButton.setEnabled(false);
            // Site 15 also switches the button text color between its disabled and enabled colors,
            // since its drawable background is not recolored here.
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

    /**
     * Ties the honor-name input, hint and counter to EditTextLimiter with 100 as the maximum and
     * 10 as the minimum, reporting to honorHandler under what 1.
     */
    public void bindHonorNameCounter() {
        int maxLength = 100;
        int minLength = 10;
        EditTextLimiter.watchInputLimit(this, honorNameInput, honorNameHint,
                honorNameSurplusNum, maxLength, minLength, honorHandler, 1);
    }

    /**
     * Binds the authority input, hint and counter to EditTextLimiter with 100 as the maximum and
     * 10 as the minimum, under what 2. It is called on the row tap and from fillFromMap.
     */
    @ClickTrack

    public void clickIssuingAuthority() {
        int maxLength = 100;
        int minLength = 10;
        EditTextLimiter.watchInputLimit(this, issuingAuthorityInput, issuingAuthorityHint,
                issuingAuthoritySurplusNum, maxLength, minLength, honorHandler, 2);
    }

    /**
     * Opens the year picker with the current awardYear and startTimeView as its target. Text
     * placed in that view reaches afterTextChanged through the watcher added in loadData.
     */
    @ClickTrack

    public void clickStartTime() {
        DateUtils.showYearPicker(this, awardYear, startTimeView, null);
    }

    /**
     * Saving goes through saveHonor, which picks create or update by editMode.
     */
    @ClickTrack

    public void clickSave() {
        saveHonor();
    }

    /**
     * Annotated to record a browse event on resume; the body only calls the base class.
     */
    @BrowseTrack
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Records the end of the browse with Event.BROWSE_END; the body only calls the base class.
     */
    @BrowseTrack(triggerType = Event.BROWSE_END)
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Routes row taps to the limiter bindings or the year picker, and the save button to
     * clickSave. Each tap on a text row calls watchInputLimit again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_honor_name) {
            bindHonorNameCounter();
        } else if (v.getId() == R.id.rl_issuing_authority) {
            clickIssuingAuthority();
        } else if (v.getId() == R.id.rl_start_time) {
            clickStartTime();
        } else if (v.getId() == R.id.btn_save) {
            clickSave();
        }
    }

    @Override
    public void onBackward(View v) {
        // Hides the soft keyboard from the focused view before the base back handling runs; this
        // is skipped when no view has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    honorNameInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(v);
    }
}
