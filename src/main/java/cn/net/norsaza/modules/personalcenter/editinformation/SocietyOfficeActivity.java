/*
 * Lets the user add or edit one social-position record (organization, title, start and end month)
 * and save or delete it through AuthInformationApi. initData reads the entry type from the intent.
 * In update mode it fills the fields from the passed SocialBase and turns the right title button
 * into a delete button. Text changes and messages from InputLimitHelper both run
 * refreshSaveButton, which copies the four views into the String fields and enables save only when
 * all four are non-empty. A successful save or delete returns RESULT_OK with a "state" extra and
 * the records the caller needs to update its list.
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
import cn.net.norsaza.modules.entity.SocialBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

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
 * The activity is its own TextWatcher for all four input views, so any edit re-checks the save
 * button.
 */
public class SocietyOfficeActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rl_authority_name)
    RelativeLayout mRlAuthorityName;
    @BindView(R.id.tv_authority_name_title)
    TextView mTvAuthorityNameTitle;
    @BindView(R.id.et_authority_name)
    ContainsEmojiEditText mEtAuthorityName;
    @BindView(R.id.tv_authority_name_hint)
    TextView mTvAuthorityNameHint;
    @BindView(R.id.tv_authority_name_surplus_num)
    TextView mTvAuthorityNameSurplusNum;
    @BindView(R.id.rl_position_name)
    RelativeLayout mRlPositionName;
    @BindView(R.id.tv_position_name_title)
    TextView mTvPositionNameTitle;
    @BindView(R.id.et_position_name)
    ContainsEmojiEditText mEtPositionName;
    @BindView(R.id.tv_position_name_hint)
    TextView mTvPositionNameHint;
    @BindView(R.id.tv_position_name_surplus_num)
    TextView mTvPositionNameSurplusNum;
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
     * The handler holds the activity through a WeakReference, so a message that arrives after the
     * activity is gone is dropped instead of touching dead views.
     */
    private SocietyOfficeHandler handler = new SocietyOfficeHandler(this);
    /**
     * These strings are refreshed from the views by refreshSaveButton. submitForm and the result
     * intents read them as they were at the last refresh.
     */
    private String organization;//组织名称
    private String socialTitle;//社会职务
    private String customerId;//用户id
    private String startTime;
    private String endTime;
    /**
     * Starts as an empty SocialBase and is replaced only in update mode. It is returned as "base"
     * in every result, so after a create the caller gets the empty instance.
     */
    SocialBase social = new SocialBase();
    private static class SocietyOfficeHandler extends Handler {
        private WeakReference<SocietyOfficeActivity> activityRef;

        public SocietyOfficeHandler(SocietyOfficeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // what: 1 = organization input, 2 = social title input
        @Override
        public void handleMessage(Message msg) {
            SocietyOfficeActivity activity = activityRef.get();
            if (null == activity) {
                return;
            }
            // Each case stores msg.obj and then calls refreshSaveButton. That call reads the field
            // again from its EditText, so the stored value ends up as the trimmed view text.
            switch (msg.what) {
                case 1:
                    activity.organization = (String) msg.obj;
                    activity.refreshSaveButton();
                    break;
                case 2:
                    activity.socialTitle = (String) msg.obj;
                    activity.refreshSaveButton();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_society_office;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.social_position));
        // The right button starts hidden. initData shows it as a red delete button only when
        // entryType is 2.
        setRightButton(0, 0, false);
    }
    // 1: add, 2: update
    private int entryType = 1;
    @Override
    protected void initData() {
        customerId = AuthorityManager.getInstance().getUserId();
        dialog = new ConfirmDialog(this);
        // A missing extra falls back to 1, so the screen opens in add mode.
        entryType = getIntent().getIntExtra("personalinfotag", 1);

        if(entryType == 2){
            // Update mode needs a Serializable SocialBase under "base". Without it, social is null
            // and populateFromSocial throws.
            social = (SocialBase) getIntent().getExtras().getSerializable("base");
            populateFromSocial();
            setRightButton(R.string.delete,R.color.color_red,true);
        }

        // The listeners are attached after populateFromSocial, so its setText calls do not run
        // refreshSaveButton through this watcher.
        mTvStartTime.addTextChangedListener(this);
        mTvEndTime.addTextChangedListener(this);
        mEtAuthorityName.addTextChangedListener(this);
        mEtPositionName.addTextChangedListener(this);

    }

    @Override
    public void onBackward(View view) {
        hideSoftKeyboard(this);
        super.onBackward(view);
    }

    String recordId;
    ConfirmDialog dialog = null;
    @ClickTrack
    @Override
    public void onForward(View view) {

        // Confirming sends only recordId to deleteSocialPosition. recordId is set only by
        // populateFromSocial, so it is null in add mode.
        dialog.showConfirmDialog(getString(R.string.delete_work_social), getString(R.string.determine), getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButton() {
                HashMap<String, Object> params = RequestParams.create();
                params.put("id",recordId);
                showLoading();
                new AuthInformationApi().deleteSocialPosition(params, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        hideLoading();
                        Intent i = new Intent();
                        i.putExtra("state","delete");
                        // The original record goes back so the caller can tell which entry was
                        // removed.
                        i.putExtra("base",social);
                        setResult(RESULT_OK,i);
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
     * Copies the record into the fields and views. The two dates are shown as their first seven
     * characters, so a value shaped yyyy-MM-dd shows as yyyy-MM. Each date string needs at least
     * seven characters, or substring throws. The startTime and endTime fields keep the full string
     * until refreshSaveButton next runs and replaces them with the seven-character view text.
     */
    private void populateFromSocial() {
        recordId = social.getId();
        organization = social.getOrganization();
        mEtAuthorityName.setText(organization);
        socialTitle = social.getSocialTitle();
        mEtPositionName.setText(socialTitle);
        startTime = social.getStartTime();
        mTvStartTime.setText(startTime.substring(0,7));
        endTime = social.getEndTime();
        mTvEndTime.setText(endTime.substring(0,7));
        // Applies InputLimitHelper to the prefilled fields, the same way tapping their titles
        // does.
        clickPositionName();
        clickAuthorityName();
    }
    /**
     * Builds the request from the String fields. Create sends customerId so the server can attach
     * the new record, and update sends recordId to name the record being changed.
     */
    private void submitForm(){
        HashMap<String,Object> map = RequestParams.create();
        if (entryType == 1){
            map.put("customerId",customerId);
        }else if(entryType == 2){
            map.put("id",recordId);
        }

        map.put("organization",organization);
        map.put("socialTitle",socialTitle);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        // upNow is "1" only when endTime exactly equals the current month in yyyy-MM form. For
        // example, an end month equal to this month gives "1", and any other month gives "0".
        if(DateUtils2.format(new Date(),"yyyy-MM").equals(endTime)){
            map.put("upNow","1");
        }else{
            map.put("upNow","0");
        }

        if(entryType == 1){
            createSocial(map);
        }else if (entryType == 2){
            updateSocial(map);
        }
    }

    /**
     * On success the caller gets "base" as the record it passed in and "newMap" as a fresh
     * SocialBase built from the edited fields with the same recordId.
     */
    private void updateSocial(Map map) {
        showLoading();
        new AuthInformationApi().updateSocialPosition(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                Intent i = new Intent();
                i.putExtra("state","update");

                SocialBase sb = new SocialBase();
                sb.setOrganization(organization);
                sb.setSocialTitle(socialTitle);
                sb.setStartTime(startTime);
                sb.setEndTime(endTime);
                sb.setId(recordId);
                i.putExtra("base",social);
                i.putExtra("newMap",sb);
                setResult(RESULT_OK,i);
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
     * The new record's id comes from response.getResponsePk(). String.valueOf on a null Long
     * yields the text "null", not an exception.
     */
    private void createSocial(Map map){
        showLoading();
        new AuthInformationApi().createSocialPosition(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                hideLoading();
                Long pk = response.getResponsePk();
                Intent i = new Intent();
                i.putExtra("state","create");

                SocialBase sb = new SocialBase();
                sb.setOrganization(organization);
                sb.setSocialTitle(socialTitle);
                sb.setStartTime(startTime);
                sb.setEndTime(endTime);
                sb.setId(String.valueOf(pk));
                // In add mode this is the empty SocialBase, so "newMap" carries the real data.
                i.putExtra("base",social);
                i.putExtra("newMap",sb);
                setResult(RESULT_OK,i);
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
        // Runs for edits in any of the four watched views.
        refreshSaveButton();
    }

    /**
     * The names are trimmed, so whitespace-only input counts as empty. The time texts are not
     * trimmed. Save is disabled with the default login button color until all four values are
     * non-empty, then enabled with white text.
     */
    private void refreshSaveButton(){
        organization = mEtAuthorityName.getText().toString().trim();
        socialTitle = mEtPositionName.getText().toString().trim();
        startTime = mTvStartTime.getText().toString();
        endTime = mTvEndTime.getText().toString();
        if (TextUtils.isEmpty(organization)||TextUtils.isEmpty(socialTitle)||
                TextUtils.isEmpty(startTime)||TextUtils.isEmpty(endTime)){
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        }else {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
    }

    @ClickTrack
    @OnClick(R.id.tv_authority_name_title)
    public void clickAuthorityName() {
        // The final argument, 1, is the message what that SocietyOfficeHandler maps to the
        // organization field; clickPositionName passes 2 for the title.
        InputLimitHelper.limitInput(this, mEtAuthorityName, mTvAuthorityNameHint, mTvAuthorityNameSurplusNum, 100, 10, handler, 1);
    }

    @ClickTrack
    @OnClick(R.id.tv_position_name_title)
    public void clickPositionName() {
        InputLimitHelper.limitInput(this, mEtPositionName, mTvPositionNameHint, mTvPositionNameSurplusNum, 100, 10, handler, 2);
    }
    @ClickTrack
    @OnClick(R.id.tv_start_time)
    public void clickStartTime() {
        // The picker gets the current startTime and both time views. A new month reaches startTime
        // only when a view's text changes and the watcher runs refreshSaveButton.
        DateUtils2.showStartTimePicker(this, startTime, mTvStartTime, mTvEndTime);
    }
    @ClickTrack
    @OnClick(R.id.tv_end_time)
    public void clickEndTime() {
        DateUtils2.showEndTimePicker(this, endTime, mTvStartTime, mTvEndTime);
    }
    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        submitForm();
    }
    /**
     * These overrides only call super. The BrowseTrack annotations mark the start of a page view
     * on resume and its end on stop.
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
