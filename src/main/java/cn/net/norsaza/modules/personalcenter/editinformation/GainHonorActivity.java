/*
 * Lets the user add a new honor record, or edit or delete an existing one, and returns the outcome
 * to the calling screen through setResult. loadData reads the "personalinfotag" extra to choose
 * create mode (1) or edit mode (2). In edit mode it prefills the fields from the serialized "base"
 * honor and offers a delete button. Name and department changes arrive through ActivityHandler and
 * year changes through this class's TextWatcher; each path rechecks whether Save may be enabled.
 * Save sends the three cached values to the add or update API, and every success path finishes
 * with a "state" extra of "create", "update" or "delete".
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.content.Intent;
import android.os.Bundle;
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
import cn.net.norsaza.modules.entity.HonorBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.widget.ContainsEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 获得荣誉
 */

public class GainHonorActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.tv_honor_name_title)
    TextView mTvHonorNameTitle;
    @BindView(R.id.tv_honor_name_hint)
    TextView mTvHonorNameHint;
    @BindView(R.id.et_honor_name)
    ContainsEmojiEditText mEtHonorName;
    @BindView(R.id.tv_honor_name_surplus_num)
    TextView mTvHonorNameSurplusNum;
    @BindView(R.id.rl_honor_name)
    RelativeLayout mRlHonorName;
    @BindView(R.id.tv_issuing_authority_title)
    TextView mTvIssuingAuthorityTitle;
    @BindView(R.id.tv_issuing_authority_hint)
    TextView mTvIssuingAuthorityHint;
    @BindView(R.id.et_issuing_authority)
    ContainsEmojiEditText mEtIssuingAuthority;
    @BindView(R.id.tv_issuing_authority_surplus_num)
    TextView mTvIssuingAuthoritySurplusNum;
    @BindView(R.id.rl_issuing_authority)
    RelativeLayout mRlIssuingAuthority;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * These cached values are what submitHonor sends. updateSaveButtonState overwrites them from
     * the views (name and department trimmed, year as shown), and ActivityHandler can also set the
     * first two.
     */
    private String honorName;//荣誉名称
    private String awardDepartment;//颁奖机构
    private String awardYear;//颁奖年份

    /**
     * Passed to InputLimitHelper with what codes 1 and 2, which match the two cases in
     * ActivityHandler.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    private String userId;
    /**
     * Stays an empty HonorBase in create mode and holds the passed-in record in edit mode; all
     * three success paths return it unchanged as the "base" extra.
     */
    HonorBase honor = new HonorBase();
    /**
     * With any value other than 1 or 2, submitHonor builds the map but sends no request.
     */
    private int pageType = 1; // 页面进入类型，1代表新增，2代表编辑
    ConfirmDialog dialogHelper = null;
    /**
     * Set only by fillHonorFields, so it is null in create mode.
     */
    String honorId;
    AuthInformationApi authInformationApi = new AuthInformationApi();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gain_honor;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.get_honor));
        // loadData gives the right button the delete label only in edit mode.
        setRightButton(0, 0, false);
    }

    @Override
    public void onBackward(View backwardView) {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        hideSoftKeyboard(this);
        super.onBackward(backwardView);
    }

    @Override
    protected void loadData() {
        userId = AuthorityManager.getInstance().getUserId();
        dialogHelper = new ConfirmDialog(this);
        Intent intent = getIntent();
        // A missing extra defaults to 1, so a caller that passes nothing opens the screen in
        // create mode.
        pageType = intent.getIntExtra("personalinfotag", 1);
        if (pageType == 2) {
            Bundle bundle = intent.getExtras();
            // Edit mode requires the extras to carry a HonorBase under "base", because
            // fillHonorFields dereferences it at once.
            honor = (HonorBase) bundle.getSerializable("base");
            fillHonorFields();
            setRightButton(R.string.delete, R.color.color_red, true);
        }

        // The watcher is added after fillHonorFields, so prefilling the year in edit mode does not
        // itself call updateSaveButtonState.
        mTvStartTime.addTextChangedListener(this);

    }

    @Override
    @ClickTrack
    public void onForward(final View forwardView) {
        // Asks for confirmation first; only the positive button sends the delete request, with
        // honorId as the "id" parameter.
        dialogHelper.show(getString(R.string.delete_work_honor), getString(R.string.determine),
                getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveButton() {
                        HashMap<String, Object> map = RequestParams.create();
                        map.put("id", honorId);
                        showLoading();
                        authInformationApi.deleteHonor(map, new HttpCallback() {
                            @Override
                            public void onSuccess(Object s) {
                                onResponse((BaseResponse<Object>) s);
                            }

                            // Not an override: onSuccess casts its result to BaseResponse and
                            // forwards it here. The original honor is returned so the caller can
                            // remove that entry.
                            public void onResponse(BaseResponse<Object> response) {
                                hideLoading();
                                Intent intent = new Intent();
                                intent.putExtra("state", "delete");

                                intent.putExtra("base", honor);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            // A failure and a false status are handled the same way: the spinner
                            // is cleared, a network error toast is shown and the screen stays open
                            // for another try.
                            @Override
                            public void onError(Throwable throwable) {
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
     * Copies the record into the cached fields and the views. It then calls both click handlers so
     * the input limit helpers are attached to the prefilled edit texts without the user tapping
     * the rows.
     */
    private void fillHonorFields() {
        honorId = honor.getId();
        honorName = honor.getHonorName();
        mEtHonorName.setText(honorName);
        awardDepartment = honor.getAwardDepartment();
        mEtIssuingAuthority.setText(awardDepartment);
        awardYear = honor.getAwardYear();
        // Only the first four characters of the stored year are shown, so awardYear must hold at
        // least four characters; a value of "20190101" displays as "2019".
        mTvStartTime.setText(awardYear.substring(0, 4));
        clickIssuingAuthority();
        clickHonorName();
    }

    /**
     * Create mode identifies the owner by customerId and edit mode identifies the record by
     * honorId; both then send the same three values.
     */
    private void submitHonor() {
        HashMap<String, Object> map = RequestParams.create();
        if (pageType == 1) {
            map.put("customerId", userId);
        } else if (pageType == 2) {
            map.put("id", honorId);
        }
        map.put("honorName", honorName);
        map.put("awardDepartment", awardDepartment);
        map.put("awardYear", awardYear);
        if (pageType == 1) {
            //创建
            createHonor(map);
        } else if (pageType == 2) {
            //编辑
            updateHonor(map);
        }
    }

    /**
     * 更新
     */
    private void updateHonor(Map map) {
        showLoading();
        authInformationApi.updateHonor(map, new HttpCallback() {
            @Override
            public void onSuccess(Object s) {
                onResponse((BaseResponse<Object>) s);
            }

            // Returns the original honor as "base" and a new HonorBase as "newMap", which holds
            // the edited values and the unchanged honorId, so the caller can find and replace the
            // old entry.
            public void onResponse(BaseResponse<Object> response) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("state", "update");
                HonorBase base = new HonorBase();
                base.setHonorName(honorName);
                base.setAwardDepartment(awardDepartment);
                base.setAwardYear(awardYear);
                base.setId(honorId);
                intent.putExtra("base", honor);
                intent.putExtra("newMap", base);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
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
     * 创建荣誉
     */
    private void createHonor(Map map) {
        showLoading();
        new AuthInformationApi().addHonor(map, new HttpCallback() {
            @Override
            public void onSuccess(Object s) {
                onResponse((BaseResponse<Object>) s);
            }

            public void onResponse(BaseResponse<Object> response) {
                hideLoading();
                // The server's new key becomes the id of the returned record; String.valueOf turns
                // a null key into the text "null".
                Long responsePk = response.getResponsePk();
                Intent intent = new Intent();
                intent.putExtra("state", "create");
                HonorBase base = new HonorBase();
                base.setHonorName(honorName);
                base.setAwardDepartment(awardDepartment);
                base.setAwardYear(awardYear);
                base.setId(String.valueOf(responsePk));
                // In create mode honor is still the empty HonorBase, so "base" carries no record
                // data here.
                intent.putExtra("base", honor);
                intent.putExtra("newMap", base);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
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
    public void beforeTextChanged(CharSequence seq, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSaveButtonState();
    }

    /**
     * 保存按钮的状态控制
     */
    private void updateSaveButtonState() {

        // Re-reads all three inputs from the views, so a value just set by ActivityHandler is
        // immediately replaced by the view's current text.
        honorName = mEtHonorName.getText().toString().trim();
        awardDepartment = mEtIssuingAuthority.getText().toString().trim();
        awardYear = mTvStartTime.getText().toString();

        // Save is enabled only when the name and department are non-empty after trimming and the
        // year text is non-empty. For example, a name of "   " keeps Save disabled.
        if (TextUtils.isEmpty(honorName) || TextUtils.isEmpty(awardDepartment) || TextUtils.isEmpty(awardYear)) {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        } else {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }
    }

    /**
     * 荣誉名称
     *
     */
    @OnClick(R.id.rl_honor_name)
    public void clickHonorName() {
        // Tapping the row reapplies the input limit helper to the name field, with updates
        // reported to the handler under what code 1.
        InputLimitHelper.limitInput(this, mEtHonorName, mTvHonorNameHint, mTvHonorNameSurplusNum, 100, 10, handler, 1);
    }

    /**
     * 颁奖机构
     *
     */
    @ClickTrack
    @OnClick(R.id.rl_issuing_authority)
    public void clickIssuingAuthority() {
        // Same as the name row, but updates are reported under what code 2.
        InputLimitHelper.limitInput(this, mEtIssuingAuthority, mTvIssuingAuthorityHint, mTvIssuingAuthoritySurplusNum, 100, 10, handler, 2);
    }

    /**
     * 时间选择
     */
    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        // Passes the current awardYear and the year text view; any text change in that view
        // reaches afterTextChanged and refreshes the Save state.
        DateUtils2.showYearPicker(this, awardYear, mTvStartTime, null);
    }

    /**
     * 保存点击事件
     *
     */
    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        // No validation happens here; it relies on Save staying disabled until
        // updateSaveButtonState finds all three values present.
        submitHonor();
    }

    // Receives edited text: what 1 is the honor name, what 2 the awarding department
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference lets a pending message not keep a finished activity in memory; messages
         * that arrive after the activity is collected are dropped.
         */
        private WeakReference<GainHonorActivity> activityRef;

        public ActivityHandler(GainHonorActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GainHonorActivity activity = activityRef.get();
            if (activity != null) {
                // Any other what code is ignored.
                switch (msg.what) {
                    case 1:
                        activity.honorName = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                    case 2:
                        activity.awardDepartment = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                }
            }
        }
    }
}
