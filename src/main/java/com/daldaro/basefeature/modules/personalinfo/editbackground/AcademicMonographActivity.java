/*
 * Lets the user create, edit or delete one academic monograph record, and reports the outcome to
 * the calling screen through setResult. initView binds the views and click listeners. loadData
 * then reads the mode from the "personalinfotag" extra (1 creates, 2 edits) and, when editing,
 * fills the form from the "map" extra. The three text limiters are given MonographHandler with
 * tags 1 to 3; the handler stores each message's string in the matching field and calls
 * updateSaveButtonState, as do the text watchers on the authorship and time labels. Saving goes
 * through submitForm to PersonalBackgroundRepository; deletion starts in onForward and runs
 * through a confirm dialog.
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

import com.daldaro.common.StringUtils;
import com.daldaro.common.utils.NumberUtils;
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
import com.daldaro.basefeature.common.util.KeyboardWatcher;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.widget.ContainsEmojiEditText;
import com.bigkoo.pickerview.TimePickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as its own TextWatcher and click listener, so one afterTextChanged and one onClick cover
 * every watched label and clickable row.
 */
public class AcademicMonographActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener {

    /**
     * Static join point for onForward, built once in the static block and reused by onForward to
     * make a JoinPoint on each call.
     */
    private static JoinPoint.StaticPart onForwardStaticPart;

    static {
        Factory factory = new Factory("AcademicMonographActivity.java", AcademicMonographActivity.class);
        // Registers onForward's signature (public, one View parameter named v, returning void) so
        // the tracked join point describes that method.
        onForwardStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "com.daldaro.basefeature.modules.personalinfo.editbackground.AcademicMonographActivity", "android.view.View", "v", "", "void"), 900);
    }

    /**
     * Set only by fillFields from the map's "id"; stays null in create mode, where the update and
     * delete requests are never sent.
     */
    String monographId;
    private String opusName;
    /**
     * Normally holds a code "1" to "4"; right after a picker choice it briefly holds the chosen
     * label until updateSaveButtonState maps it back.
     */
    String authorType;
    private String publisher;
    /**
     * Overwritten from startTimeText by every updateSaveButtonState call, so after that it holds
     * the displayed text rather than the value from the map.
     */
    private String publicationTime;
    private String information;

    PersonalBackgroundRepository monographService;

    private TextView titleLabel;
    private TextView titleHint;
    private ContainsEmojiEditText titleEdit;
    private TextView titleSurplusNum;
    private RelativeLayout titleLayout;
    TextView authorshipText;
    private TextView publishingLabel;
    private TextView publishingHint;
    private ContainsEmojiEditText publishingEdit;
    private TextView publishingSurplusNum;
    private RelativeLayout publishingLayout;
    private TextView startTimeText;
    private RelativeLayout startTimeLayout;
    private TextView messageLabel;
    private TextView messageHint;
    private ContainsEmojiEditText messageEdit;
    private TextView messageSurplusNum;
    private RelativeLayout messageLayout;
    private Button saveButton;
    private RelativeLayout authorshipLayout;
    /**
     * Receives the limiter messages; it holds the activity only weakly, so queued messages do not
     * keep a finished screen alive.
     */
    private MonographHandler handler = new MonographHandler(this);
    /**
     * Stays an empty map in create mode; in edit mode it is replaced by the "map" extra and
     * returned unchanged as "map" in every result intent.
     */
    HashMap originalMap = new HashMap();
    /**
     * 1 means create and 2 means edit; submitForm sends a request only for these two values.
     */
    private int editMode = 1;
    DialogUtils confirmDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_academic_monograp_base;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.academic_monograph_base_feature));

        monographService = new PersonalBackgroundRepository();

        titleLabel = (TextView) findViewById(R.id.tv_monograph_title_title);
        titleHint = (TextView) findViewById(R.id.tv_monograph_title_hint);
        titleEdit = (ContainsEmojiEditText) findViewById(R.id.et_monograph_title);
        titleSurplusNum = (TextView) findViewById(R.id.tv_monograph_title_surplus_num);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_monograph_title);

        authorshipText = (TextView) findViewById(R.id.tv_monograph_authorship);

        publishingLabel = (TextView) findViewById(R.id.tv_monograph_publishing_title);
        publishingHint = (TextView) findViewById(R.id.tv_monograph_publishing_hint);
        publishingEdit = (ContainsEmojiEditText) findViewById(R.id.et_monograph_publishing);
        publishingSurplusNum = (TextView) findViewById(R.id.tv_monograph_publishing_surplus_num);
        publishingLayout = (RelativeLayout) findViewById(R.id.rl_monograph_publishing);

        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        startTimeLayout = (RelativeLayout) findViewById(R.id.rl_start_time);

        messageLabel = (TextView) findViewById(R.id.tv_monograph_message_title);
        messageHint = (TextView) findViewById(R.id.tv_monograph_message_hint);
        messageEdit = (ContainsEmojiEditText) findViewById(R.id.et_monograph_message);
        messageSurplusNum = (TextView) findViewById(R.id.tv_monograph_message_surplus_num);
        messageLayout = (RelativeLayout) findViewById(R.id.rl_monograph_message);

        authorshipLayout = (RelativeLayout) findViewById(R.id.rl_monograph_authorship);
        saveButton = (Button) findViewById(R.id.btn_save);

        // Site 15 gets a drawable background and starts with grey text, which
        // updateSaveButtonState switches to white when saving is allowed; other sites get the
        // theme's default colour as the background.
        if(AspectLibApp.getmVisitSiteId() == 15){
            saveButton.setBackgroundResource(R.drawable.login_button_background);
            saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));
        }else{
            saveButton.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources
                .getDefaultTextColor()));
        }

        // 标题
        titleLayout.setOnClickListener(this);
        // 作者著译
        authorshipLayout.setOnClickListener(this);
        // 出版社
         publishingLayout.setOnClickListener(this);
        // 出版年份
        startTimeLayout.setOnClickListener(this);
        // 相关信息
        messageLayout.setOnClickListener(this);
        // 保存按钮
        saveButton.setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        confirmDialog = new DialogUtils(this);
        // A missing extra defaults to 1, so the screen opens in create mode.
        editMode = getIntent().getIntExtra("personalinfotag", 1);
        if (editMode == 2) {
            originalMap = (HashMap) getIntent().getSerializableExtra("map");
            fillFields();
            // The delete action appears only in edit mode, where monographId comes from the map.
            setRightText(R.string.delete_base_feature, R.color.color_909090, true);
        }

        // Added after fillFields, so the prefilled labels do not run updateSaveButtonState here
        // and publicationTime keeps the map's full value until a later change.
        authorshipText.addTextChangedListener(this);
        startTimeText.addTextChangedListener(this);

        // Attaches the limiters for the message, publishing and title edits, so that typing
        // updates the stored fields through the handler.
        clickMonographMessage();

        limitPublishingInput();

        clickMonographTitle();
    }


    // 删除确认
    @Override
    @ClickTrack
        public void onForward(final View v) {
        // Builds the runtime join point with this activity as both this and target and v as the
        // only argument.
        JoinPoint joinPoint = Factory.makeJP(onForwardStaticPart, this, this, v);
        // Passes the activity, the view and the join point to ClickTracks.checkClick in a closure;
        // what runs after the check is decided there.
        ClickTracks.checkClick(AcademicMonographActivity.class, new AcademicMonographClosure(new Object[]{this, v, joinPoint}), "onForward", View.class);
    }

    /**
     * Uses the activity as the context and for the string resources, so it can stay static.
     */
    static final void showDeleteConfirm(final AcademicMonographActivity activity, final View v, JoinPoint joinPoint) {
        // On confirm, DeleteConfirmListener sends the delete request for monographId.
        DialogUtils.showTwoButtonDialog(activity, true,
                activity.getString(R.string.are_you_sure_delete_this_info_base_feature),
                1, activity.getString(R.string.common_confirm_text),
                activity.getString(R.string.cancel), new DeleteConfirmListener(activity));
    }

    private void fillFields() {
        // Every field is read with TextFormatUtils.getMapText from the map passed by the caller.
        monographId = TextFormatUtils.getMapText(originalMap, "id");

        opusName = TextFormatUtils.getMapText(originalMap, "opusName");
        titleEdit.setText(opusName);

        authorType = TextFormatUtils.getMapText(originalMap, "authorType");
        // 4-联合译者  3-联合作者  2-第一译者  1-第一作者
        if ("1".equals(authorType)) {
            authorshipText.setText(R.string.authorship_one);
        } else if ("2".equals(authorType)) {
            authorshipText.setText(R.string.authorship_two);
        } else if ("3".equals(authorType)) {
            authorshipText.setText(R.string.authorship_three);
        } else if ("4".equals(authorType)) {
            authorshipText.setText(R.string.authorship_four);
        }

        publisher = TextFormatUtils.getMapText(originalMap, "publisher");
        publishingEdit.setText(publisher);

        information = TextFormatUtils.getMapText(originalMap, "information");
        messageEdit.setText(information);

        publicationTime = TextFormatUtils.getMapText(originalMap, "publicationTime");
        if (TextFormatUtils.isNonEmptyValue(publicationTime)) {
            // Only the first seven characters are shown, for example "2015-06-01" is displayed as
            // "2015-06"; shorter values are shown whole.
            startTimeText.setText(publicationTime.length() > 7 ? publicationTime.substring(0, 7)
                    : publicationTime);
        }
    }

    /**
     * Builds the shared request parameters, then adds customerId when creating or id when editing;
     * any other mode builds the map but sends nothing.
     */
    private void submitForm() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        // 创建
        if(editMode == 1) {
            params.put("customerId", new AbstractUserControl().getUserId());
        } else if(editMode == 2)  { // 修改
            params.put("id", monographId);
        }
        // These values come from the fields kept up to date by the handler and
        // updateSaveButtonState, not straight from the edits.
        params.put("opusName", opusName);
        params.put("authorType", authorType);
        params.put("publisher", publisher);
        params.put("publicationTime", publicationTime);
        params.put("information", information);
        if (editMode == 1) {
            createMonograph(params);
        } else if(editMode == 2) {
            updateMonograph(params);
        }
    }

    /**
     * 编辑专著实物请求
     */
    private void updateMonograph(Map params){
        monographService.updateOpus(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String response) {
                dismissLoading2();
                BaseResponseObject result = RequestUtil.parseResponse(response);
                String error = result.getResponseMessage();
                // On success the caller gets state "update", the old map and a new map with the
                // sent values and the same id; the screen then closes.
                if (result.getResponseStatus()) {
                    Intent intent = new Intent();
                    // 操作标识
                    intent.putExtra("state", "update");
                    HashMap newMap = new HashMap();
                    newMap.put("opusName", opusName);
                    newMap.put("authorType", authorType);
                    newMap.put("publisher", publisher);
                    newMap.put("publicationTime", publicationTime);
                    newMap.put("information", information);
                    newMap.put("id", monographId);
                    // 原数据,传给上一个页面
                    intent.putExtra("map", originalMap);
                    // 新数据
                    intent.putExtra("newMap", newMap);
                    setResult(Activity.RESULT_OK, intent);
                    AcademicMonographActivity.this.finish();
                } else {
                    // A failed status shows the server's message and leaves the form open so the
                    // user can retry.
                    ToastUtils.show(AcademicMonographActivity.this,error);
                }
            }
            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
            }
            @Override
            public void onComplete() {
                // Here onComplete shows the loading indicator, while onResult and onFailure
                // dismiss it.
                showLoading();
            }
        });
    }

    /**
     * 新增专著实物请求
     */
    private void createMonograph(Map params){
        monographService.createOpus(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String response) {
                dismissLoading2();
                BaseResponseObject result = RequestUtil.parseResponse(response);
                String error = result.getResponseMessage();
                if (result.getResponseStatus()) {
                    // The new record's id is the server's pk, a Long, whereas the update result
                    // keeps monographId as a String.
                    Long pk = result.getResponsePk();
                    Intent intent = new Intent();
                    intent.putExtra("state", "create");
                    HashMap newMap = new HashMap();
                    newMap.put("opusName", opusName);
                    newMap.put("authorType", authorType);
                    newMap.put("publisher", publisher);
                    newMap.put("publicationTime", publicationTime);
                    newMap.put("information", information);
                    newMap.put("id", pk);
                    // In create mode this is the empty default map, so the caller can tell by
                    // "state" that there is no old entry.
                    intent.putExtra("map", originalMap);
                    intent.putExtra("newMap", newMap);
                    setResult(Activity.RESULT_OK, intent);
                    AcademicMonographActivity.this.finish();
                } else {
                    ToastUtils.show(AcademicMonographActivity.this,error);
                }
            }
            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
            }

            // Unlike the update callback, this onComplete does nothing.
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
        // Runs for the authorship and time labels, after each programmatic setText from the picker
        // callbacks.
        updateSaveButtonState();
    }

    /**
     * Recomputes authorType and publicationTime from the labels, then enables saving only when the
     * required values are present.
     */
    private void updateSaveButtonState() {
        String titleString = titleEdit.getText().toString().trim();
        String publishingString = publishingEdit.getText().toString().trim();
        String messageString = messageEdit.getText().toString().trim();
        String authorshipString = authorshipText.getText().toString();
        publicationTime = startTimeText.getText().toString();

        // Maps the label back to its code, for example "联合作者" becomes "3"; an empty or unknown
        // label leaves authorType as it was.
        if (StringUtils.isNotEmpty(authorshipString)) {
            if ("第一作者".equals(authorshipString)) {
                authorType = "1";
            } else if ("第一译者".equals(authorshipString)) {
                authorType = "2";
            } else if ("联合作者".equals(authorshipString)) {
                authorType = "3";
            } else if ("联合译者".equals(authorshipString)) {
                authorType = "4";
            }
        }

        // Title, publisher, year and authorship are required; the related information may be
        // empty.
        if ( TextUtils.isEmpty(titleString)
                || TextUtils.isEmpty(publishingString)
                || TextUtils.isEmpty(publicationTime)
                || TextUtils.isEmpty(authorType)) {
            saveButton.setEnabled(false);
            if(AspectLibApp.getmVisitSiteId() == 15){
                saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));
            }
        } else {
            saveButton.setEnabled(true);
            if(AspectLibApp.getmVisitSiteId() == 15){
                saveButton.setTextColor(ContextCompat.getColor(this,R.color.color_FFFFFF));
            }
        }
    }

    /**
     * Static with a WeakReference so that pending messages do not hold the activity.
     */
    private static class MonographHandler extends Handler {
        private WeakReference<AcademicMonographActivity> activityRef;

        public MonographHandler(AcademicMonographActivity act) {
            activityRef = new WeakReference<AcademicMonographActivity>(act);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            AcademicMonographActivity activity = activityRef.get();
            // Messages arriving after the activity has been collected are dropped.
            if (activity != null) {
                // Tag 1 sets the title, tag 2 the publisher and tag 3 the information; other tags
                // are ignored.
                switch (msg.what) {
                    case 1:
                        activity.opusName = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                    case 2:
                        activity.publisher = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                    case 3:
                        activity.information = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                }
            }

        }
    }

    /**
     * 标题输入字数限制
     */
    @ClickTrack
    public void clickMonographTitle() {
        // Tag 1 routes title changes to opusName through the handler. The limiter is attached
        // again on every layout click, as well as once from loadData.
        EditTextLimiter.watchInputLimit(this,titleEdit,titleHint,titleSurplusNum,100,10,handler,1);
    }

    /**
     * 选择作者著译
     */
    @ClickTrack
    public void clickMonographAuthorship() {
        // Hides the keyboard first so that it does not cover the picker.
        KeyboardWatcher kW = new KeyboardWatcher(AcademicMonographActivity.this, titleLabel);
        if (kW.isKeyboardShown()) {
            kW.hideKeyboard();
        }
        com.bigkoo.pickerview.OptionsPickerView<String> authorshipPicker = new com.bigkoo.pickerview.OptionsPickerView<>(AcademicMonographActivity.this);
        // 选项
        final ArrayList<String> authorship = new ArrayList<>();
        authorship.add("第一作者");
        authorship.add("第一译者");
        authorship.add("联合作者");
        authorship.add("联合译者");
        authorshipPicker.setPicker(authorship);
        // Turns off wrap-around scrolling for the first column, which is the one holding the four
        // labels.
        authorshipPicker.setCyclic(false,true,true);

        if (TextFormatUtils.isNonEmptyValue(authorType)) {
            // The stored code picks the matching row, for example "3" selects index 2, "联合作者".
            int selectId = NumberUtils.parseInt(authorType, 1);
            authorshipPicker.setSelectOptions(selectId - 1, 1,1);
        } else {
            // With no authorType yet, the picker starts on index 1.
            authorshipPicker.setSelectOptions(1, 1, 1);
        }
        // The chosen label is written into authorshipText, which fires the watcher that turns it
        // back into a code.
        authorshipPicker.setOnoptionsSelectListener(new AuthorshipSelectListener(AcademicMonographActivity.this, authorship));
        authorshipPicker.show();
    }

    /**
     * 出版社输入字数限制
     */
    public void limitPublishingInput() {
        // Tag 2 makes the handler store the publisher text.
        EditTextLimiter.watchInputLimit(AcademicMonographActivity.this,publishingEdit,publishingHint,publishingSurplusNum,100,10,handler,2);
    }

    /**
     * 选择出版年份
     */
    @ClickTrack
    public void clickStartTime() {
        // Opens a year-month picker seeded with the current publicationTime; writing into
        // startTimeText fires the watcher that updates the save state.
        DateUtils.showDatePicker(this,publicationTime,startTimeText,null,TimePickerView.Type.YEAR_MONTH);
    }

    /**
     * 相关信息输入字数限制
     */
    @ClickTrack
    public void clickMonographMessage() {
        // Tag 3 makes the handler store the information text.
        EditTextLimiter.watchInputLimit(AcademicMonographActivity.this,messageEdit,messageHint,messageSurplusNum,100,10,handler,3);
    }

    /**
     * 保存
     */
    @ClickTrack
    public void clickSave(){
        // Only reachable while saveButton is enabled, so the required fields have passed
        // updateSaveButtonState.
        submitForm();
    }

    @Override
    public void onClick(View v) {
        // Routes each row by view id; the publishing, message and title rows attach their limiter
        // again on every click.
        if (v.getId() == R.id.rl_monograph_publishing) {
            limitPublishingInput();
        } else if (v.getId() == R.id.rl_start_time) {
            clickStartTime();
        } else if (v.getId() == R.id.rl_monograph_message) {
            clickMonographMessage();
        } else if(v.getId() == R.id.btn_save){
            clickSave();
        } else if(v.getId() == R.id.rl_monograph_authorship) {
            clickMonographAuthorship();
        } else if(v.getId() == R.id.rl_monograph_title) {
            clickMonographTitle();
        }
    }

    // 关闭键盘
    @Override
    public void onBackward(View v) {
        // Hides the soft keyboard from the focused window before the base class handles the back
        // action.
        if (getCurrentFocus() != null) {
            // 让键盘隐藏
            ((InputMethodManager) titleEdit.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.onBackward(v);

    }

    // 浏览时长埋点
    @Override
    @BrowseTrack
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the BROWSE_END trigger, ending the browse timing that the annotation on onResume
     * tracks.
     */
    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs the delete request once the user confirms in the dialog from showDeleteConfirm.
     */
    static class DeleteConfirmListener extends ButtonClickListener {
        final AcademicMonographActivity activity;

        DeleteConfirmListener(AcademicMonographActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onLeftClick() {
            Map<String, Object> params = RequestUtil.buildRequestParams();
            // Deletes by the id loaded in fillFields.
            params.put("id", this.activity.monographId);

            // The loading indicator is shown before the request and dismissed in both onResult and
            // onFailure.
            this.activity.showLoading();
            this.activity.monographService.deleteOpus(params, new PersonalBackgroundRepository.ResultCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onFailure(int statusCode) {
                    DeleteConfirmListener.this.activity.dismissLoading2();
                    // A failed request and a failed response status both show the same
                    // delete-failure toast and leave the screen open.
                    ToastUtils.show(R.string.delete_fail_base_feature);
                }

                @Override
                public void onResult(String response) {
                    DeleteConfirmListener.this.activity.dismissLoading2();
                    if(RequestUtil.parseResponse(response).getResponseStatus()) {
                        ToastUtils.show(R.string.delete_success_base_feature);
                        Intent intent = new Intent();
                        // The result carries only the state and the original map, so the caller
                        // knows which entry to remove.
                        intent.putExtra("state", "delete");
                        intent.putExtra("map", DeleteConfirmListener.this.activity.originalMap);
                        DeleteConfirmListener.this.activity.setResult(RESULT_OK, intent);
                        DeleteConfirmListener.this.activity.finish();
                    }
                    else {
                        ToastUtils.show(R.string.delete_fail_base_feature);
                    }
                }
            });
        }
    }

    /**
     * Receives the picker's chosen row index and looks up its label in the list passed in.
     */
    static class AuthorshipSelectListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {
        final AcademicMonographActivity activity;
        final ArrayList list;

        AuthorshipSelectListener(AcademicMonographActivity activity, ArrayList list) {
            super();
            this.activity = activity;
            this.list = list;
        }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            // Stores the label itself, for example "第一译者", and not its code.
            this.activity.authorType = (String) this.list.get(options1);
            // Setting the label fires afterTextChanged, and updateSaveButtonState then replaces
            // the label in authorType with its code, here "2".
            this.activity.authorshipText.setText(this.activity.authorType);
        }
    }
}
