/*
 * Lets the user create a new academic monograph entry, or edit or delete an existing one, and
 * returns the outcome to the calling screen through setResult. The "personalinfotag" extra picks
 * the mode: 1, the default, creates an entry, and 2 edits the OpusBase passed as "base" and turns
 * on the delete action. Title, publisher and abstract edits reach the fields through
 * InputLimitHelper messages that WeakActivityHandler handles. The author-type and date labels
 * reach updateSaveButton through this class's own TextWatcher. Saving builds one parameter map and
 * sends it to the create call or the update call, depending on the mode.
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
import cn.net.norsaza.comm.manager.KeyboardDetector;
import cn.net.norsaza.comm.widget.InputLimitHelper;
import cn.net.norsaza.modules.entity.OpusBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.widget.ContainsEmojiEditText;
import com.bigkoo.pickerview.OptionsPickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学术专著
 */
public class AcademicMonographActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_monograph_title)
    ContainsEmojiEditText mEtMonographTitle;
    @BindView(R.id.rl_monograph_authorship)
    RelativeLayout mRlMonographAuthorship;
    @BindView(R.id.rl_monograph_publishing)
    RelativeLayout mRlMonographPublishing;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.rl_monograph_message)
    RelativeLayout mRlMonographMessage;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @BindView(R.id.tv_monograph_title_title)
    TextView mTvMonographTitleTitle;
    //标题输入字数提示
    @BindView(R.id.tv_monograph_title_hint)
    TextView mTvMonographTitleHint;
    @BindView(R.id.tv_monograph_title_surplus_num)
    TextView mTvMonographTitleSurplusNum;

    @BindView(R.id.tv_monograph_authorship)
    TextView mTvMonographAuthorship;

    @BindView(R.id.et_monograph_publishing)
    ContainsEmojiEditText mEtMonographPublishing;
    @BindView(R.id.tv_monograph_publishing_title)
    TextView mTvMonographPublishingTitle;
    //出版社输入字数提示
    @BindView(R.id.tv_monograph_publishing_hint)
    TextView mTvMonographPublishingHint;
    @BindView(R.id.tv_monograph_publishing_surplus_num)
    TextView mTvMonographPublishingSurplusNum;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.et_monograph_message)
    ContainsEmojiEditText mEtMonographMessage;
    @BindView(R.id.tv_monograph_message_title)
    TextView mTvMonographMessageTitle;
    //摘要输入字数提示
    @BindView(R.id.tv_monograph_message_hint)
    TextView mTvMonographMessageHint;
    @BindView(R.id.tv_monograph_message_surplus_num)
    TextView mTvMonographMessageSurplusNum;

    /**
     * Receives the messages set up by the three limitInput calls; the what codes 1, 2 and 3 passed
     * there choose which field handleMessage writes.
     */
    private WeakActivityHandler textLimitHandler = new WeakActivityHandler(this);
    /**
     * In create mode this stays an empty OpusBase, and it is still returned as the "base" extra
     * after a successful create.
     */
    OpusBase opus = new OpusBase();
    String opusId;//作品id
    private String opusName;//作品名称
    private String userId;//用户id
    String authorType;//作者类别
    private String publisher;//出版社
    private String information;//摘要
    private String publicationTime;//发表时间

    @Override
    protected int getLayoutId() {
        return R.layout.activity_academic_monograp;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.academic_monograph));
        setRightButton(0, 0, false);
    }

    /**
     * 1 means create and 2 means edit; submitOpus branches on these two values only, so any other
     * extra value sends no request when saving.
     */
    private int pageType = 1;

    @Override
    protected void loadData() {
        userId = AuthorityManager.getInstance().getUserId();
        // The dialog must exist before onForward runs, because onForward calls show on it
        // directly.
        confirmDialog = new ConfirmDialog(this);
        pageType = getIntent().getIntExtra("personalinfotag", 1);
        if (pageType == 2) {
            opus = (OpusBase) getIntent().getExtras().getSerializable("base");
            // The form is filled before the text watchers below are added, so these first setText
            // calls on the labels do not yet run updateSaveButton.
            fillFromOpus();
            // Delete is offered only in edit mode, since initView hid the right button; onForward
            // sends opusId, which is set only by fillFromOpus.
            setRightButton(R.string.delete, R.color.color_red, true);
        }
        // Only the two label views use this class as watcher; the three edit texts report through
        // InputLimitHelper and the handler instead.
        mTvMonographAuthorship.addTextChangedListener(this);
        mTvStartTime.addTextChangedListener(this);
        // Calling the click handlers directly attaches the input limits when the screen loads
        // instead of waiting for a tap; tapping a row runs the same call again.
        clickMonographMessage();
        clickMonographPublishing();
        clickMonographTitle();

    }

    /**点击返回的效果*/
    @Override
    public void onBackward(View view) {
        // The keyboard is hidden before the base class handles the back action.
        hideSoftKeyboard(this);
        super.onBackward(view);
    }

    private ConfirmDialog confirmDialog = null;

    /**
     * 删除弹窗
     */
    @Override
    @ClickTrack
    public void onForward(View view) {
        // 二次确认开始更新网络
        confirmDialog.show(getString(R.string.delete_work_academic), getString(R.string.determine), getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButton() {
                // Only the stored id is sent; on success the original opus goes back under "base"
                // with state "delete", so the caller can find the entry to remove.
                HashMap<String, Object> map = RequestParams.create();
                map.put("id", opusId);
                showLoadingDialog();
                new AuthInformationApi().deleteOpus(map, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("state", "delete");
                        intent.putExtra("base", opus);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure and a response flagged as failed get the same toast,
                        // and the screen stays open so the user can try again.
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

    /**用于信息的填充*/
    private void fillFromOpus(){
        // Copies the passed entry into both the fields that submitOpus sends and the visible
        // widgets, so an unchanged edit sends the stored values again.
        opusId = opus.getId();
        opusName = opus.getOpusName();
        mEtMonographTitle.setText(opusName);
        authorType = opus.getAuthorType();
        // A code other than "1" to "4" leaves the authorship label empty, while authorType keeps
        // the raw code.
        if ("1".equals(authorType)){
            mTvMonographAuthorship.setText(R.string.authorship_one);
        }else if ("2".equals(authorType)){
            mTvMonographAuthorship.setText(R.string.authorship_two);
        }else if ("3".equals(authorType)){
            mTvMonographAuthorship.setText(R.string.authorship_three);
        }else if ("4".equals(authorType)){
            mTvMonographAuthorship.setText(R.string.authorship_four);
        }
        publisher = opus.getPublisher();
        mEtMonographPublishing.setText(publisher);
        information = opus.getInformation();
        mEtMonographMessage.setText(information);
        publicationTime = opus.getPublicationTime();
        // Only the first seven characters are shown, so the stored value must be at least that
        // long; the field keeps the full string until updateSaveButton overwrites it with the
        // shown text.
        if (StringUtils.isNotEmpty(publicationTime)){
            mTvStartTime.setText(publicationTime.substring(0,7));
        }
    }

    /**
     * 提交资料
     */
    private void submitOpus() {
        HashMap<String, Object> map = RequestParams.create();
        // Create sends the user id as the owner and edit sends the entry id; all other keys are
        // the same in both modes, and information may be empty because saving does not require it.
        if (pageType == 1){
            map.put("customerId",userId);
        }else if (pageType == 2){
            map.put("id",opusId);
        }
        map.put("opusName", opusName);
        map.put("authorType", authorType);
        map.put("publisher", publisher);
        map.put("publicationTime", publicationTime);
        map.put("information", information);

        if (pageType == 1){
            createOpus(map);
        }else if (pageType == 2){
            updateOpus(map);
        }
    }
    /**
     * 提交资料
     */
    private void updateOpus(Map map) {
        //执行更新网络
        showLoadingDialog();
        new AuthInformationApi().updateOpus(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("state", "update");
                // This local opus hides the field, so the original entry is sent as "base" through
                // the qualified this and the edited values as "newMap", which lets the caller
                // replace the old entry with the new one.
                OpusBase opus = new OpusBase();
                opus.setOpusName(opusName);
                opus.setAuthorType(authorType);
                opus.setPublicationTime(publicationTime);
                opus.setPublisher(publisher);
                opus.setInformation(information);
                opus.setId(opusId);
                intent.putExtra("base", AcademicMonographActivity.this.opus);
                intent.putExtra("newMap", opus);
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

    /**新增作品集*/
    private void createOpus(final Map map){
        showLoadingDialog();
        new AuthInformationApi().createOpus(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                // The new entry's id comes from the response's primary key; String.valueOf turns a
                // null Long into the text "null".
                Long responsePk = response.getResponsePk();
                Intent intent = new Intent();
                intent.putExtra("state","create");
                OpusBase opus = new OpusBase();
                opus.setOpusName(opusName);
                opus.setAuthorType(authorType);
                opus.setPublicationTime(publicationTime);
                opus.setPublisher(publisher);
                opus.setInformation(information);
                opus.setId(String.valueOf(responsePk));
                intent.putExtra("base", AcademicMonographActivity.this.opus);
                intent.putExtra("newMap",opus);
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each label change checks the save button again.
        updateSaveButton();
    }
    private void updateSaveButton() {
        // These locals hide the fields of the same names, so only the button state uses them; the
        // title, publisher and abstract that get submitted come from the handler messages, while
        // publicationTime, unlike them, is written to the field here.
        String opusName = mEtMonographTitle.getText().toString().trim();
        String publisher = mEtMonographPublishing.getText().toString().trim();
        String information = mEtMonographMessage.getText().toString().trim();
        String authorType_ = mTvMonographAuthorship.getText().toString();
        publicationTime = mTvStartTime.getText().toString();
        // The picker writes the Chinese label itself into authorType, and this mapping turns it
        // back into a code when the label's text change arrives here; a label matching none of the
        // four leaves authorType unchanged. Example: picking "联合译者" sets authorType to that label,
        // setText fires afterTextChanged, and authorType becomes "4".
        if (com.daldaro.common.StringUtils.isNotEmpty(authorType_)) {
            if ("第一作者".equals(authorType_)) {
                authorType = "1";
            } else if ("第一译者".equals(authorType_)) {
                authorType = "2";
            } else if ("联合作者".equals(authorType_)) {
                authorType = "3";
            } else if ("联合译者".equals(authorType_)) {
                authorType = "4";
            }
        }

        // The abstract is optional; only the title, publisher, date and author type must be
        // non-empty to enable saving.
        boolean b = !TextUtils.isEmpty(opusName) && !TextUtils.isEmpty(publisher) && !TextUtils.isEmpty(publicationTime)&& !TextUtils.isEmpty(authorType);
        if (b) {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(AcademicMonographActivity.this, R.color.login_button_default_color));
        }
    }

    /**
     * Holds the activity through a weak reference so pending messages do not keep a closed screen
     * in memory; a message that arrives after the activity is collected is dropped.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<AcademicMonographActivity> activityRef;

        public WeakActivityHandler(AcademicMonographActivity activity) {
            activityRef = new WeakReference<AcademicMonographActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AcademicMonographActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Each case stores the posted text in the field that submitOpus sends and then
            // refreshes the save button; any other what value is ignored.
            switch (msg.what) {
                case 1:
                    activity.opusName = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
                case 2:
                    activity.publisher = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
                case 3:
                    activity.information = (String) msg.obj;
                    activity.updateSaveButton();
                    break;
            }
        }
    }

    /**专著标题点击*/
    @ClickTrack
    @OnClick(R.id.rl_monograph_title)
    public void clickMonographTitle() {
        // Code 1 sends this field's text to opusName through the handler.
        InputLimitHelper.limitInput(this, mEtMonographTitle, mTvMonographTitleHint,
                mTvMonographTitleSurplusNum, 100, 10, textLimitHandler,1);
    }

    /**作者类别点击*/
    @ClickTrack
    @OnClick(R.id.rl_monograph_authorship)
    public void clickMonographAuthorship() {
        // Any open keyboard is hidden first so it does not cover the picker.
        final KeyboardDetector picker = new KeyboardDetector(this, mTvMonographTitleTitle);
        if (picker.isKeyboardShown()) {
            hideSoftKeyboard(this);
        }

        OptionsPickerView authorshipPicker = new OptionsPickerView(AcademicMonographActivity.this);
        final ArrayList authorshipList = new ArrayList();
        authorshipList.add("第一作者");
        authorshipList.add("第一译者");
        authorshipList.add("联合作者");
        authorshipList.add("联合译者");
        authorshipPicker.setPicker(authorshipList);
        authorshipPicker.setCyclic(false, true, true);

        if (StringUtils.isNotEmpty(authorType)) {
            // authorType normally holds a code here, so "3" preselects index 2, the third label;
            // with no type yet the first option is selected.
            authorshipPicker.setSelectOptions(NumberUtils.parseInt(authorType, 1) - 1, 1, 1);
        }else{
            authorshipPicker.setSelectOptions(0,0,0);
        }
        authorshipPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Stores the label, not the code; the setText below triggers updateSaveButton,
                // which converts the label to its code.
                authorType = (String) authorshipList.get(options1);
                mTvMonographAuthorship.setText(authorType);
            }
        });
        authorshipPicker.show();
    }

    /**出版社点击*/
    @OnClick(R.id.rl_monograph_publishing)
    public void clickMonographPublishing() {
        // Code 2 sends this field's text to publisher through the handler.
        InputLimitHelper.limitInput(this, mEtMonographPublishing, mTvMonographPublishingHint,
                mTvMonographPublishingSurplusNum, 100, 10, textLimitHandler,2);
    }

    /**发布时间点击*/
    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        // Passes the current publicationTime and the label view; once the label text changes, its
        // watcher copies the shown value back into publicationTime.
        DateUtils2.showDatePicker(this,publicationTime,mTvStartTime,null);
    }

    /**摘要点击*/
    @ClickTrack
    @OnClick(R.id.rl_monograph_message)
    public void clickMonographMessage() {
        // Code 3 sends this field's text to information through the handler.
        InputLimitHelper.limitInput(this, mEtMonographMessage, mTvMonographMessageHint,
                mTvMonographMessageSurplusNum, 100, 10, textLimitHandler,3);
    }

    /**保存网络请求*/
    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        // This runs only while the button is enabled, that is, after updateSaveButton has found
        // all required fields filled.
        submitOpus();
    }

    @Override
    @BrowseTrack
    public void onResume() {
        super.onResume();
    }

    /**
     * Paired with the BrowseTrack on onResume, this marks the end of browsing with
     * Event.BROWSE_END; both methods otherwise just call the base class.
     */
    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        super.onStop();
    }

}
