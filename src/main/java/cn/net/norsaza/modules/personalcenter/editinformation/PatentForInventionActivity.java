/*
 * Lets the user add a new invention patent, or edit or delete an existing one, and returns the
 * outcome to the calling screen. The intent extra "personalinfotag" picks the mode; in edit mode
 * the "base" extra supplies the PatentBase that fills the form and turns on the delete button. The
 * name, number, time and country fields are refreshed from the views by updateSaveButtonState,
 * which runs on text changes in the time and country views and on handler messages for the name
 * and number inputs. Saving or deleting calls AuthInformationApi. On success it sets a result
 * intent whose "state" is create, update or delete, then finishes; on failure it shows a toast and
 * stays open.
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
import cn.net.norsaza.modules.entity.PatentBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectCountryActivity;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.AccountValidator;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.widget.ContainsEmojiEditText;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PatentForInventionActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rl_patent_name)
    RelativeLayout mRlPatentName;
    @BindView(R.id.rl_patent_number)
    RelativeLayout mRlPatentNumber;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.rl_register_country)
    RelativeLayout mRlRegisterCountry;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.et_patent_name)
    ContainsEmojiEditText mEtPatentName;
    @BindView(R.id.et_patent_number)
    ContainsEmojiEditText mEtPatentNumber;
    @BindView(R.id.tv_patent_name_title)
    TextView mTvPatentNameTitle;
    @BindView(R.id.tv_patent_name_hint)
    TextView mTvPatentNameHint;
    @BindView(R.id.tv_patent_name_surplus_num)
    TextView mTvPatentNameSurplusNum;
    @BindView(R.id.tv_patent_number_title)
    TextView mTvPatentNumberTitle;
    @BindView(R.id.tv_patent_number_hint)
    TextView mTvPatentNumberHint;
    @BindView(R.id.tv_patent_number_surplus_num)
    TextView mTvPatentNumberSurplusNum;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_register_country)
    TextView mTvRegisterCountry;
    /**
     * Set only by fillPatentInfo, so it stays null in add mode; onForward and edit-mode saves send
     * it as "id".
     */
    String patentId;
    /**
     * Passed to InputLimitHelper so the name and number inputs can report their text back to this
     * screen.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    private String patentName;
    private String patentNumber;
    private String patentTime;
    private String country;
    private String userId;
    /**
     * Starts as an empty PatentBase so the "base" extra in a create result is never null; edit
     * mode replaces it with the passed-in patent.
     */
    PatentBase patent = new PatentBase();
    // 1为添加新专利，2为修改专利信息

    private int infoMode = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patent_for_invention;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.patent_for_invention));
        setRightButton(0, 0, false);
    }

    @Override
    protected void loadData() {
        // Needed only in add mode, where savePatent sends it as "customerId".
        userId = AuthorityManager.getInstance().getUserId();
        // Built here because onForward reuses this dialog for the delete confirmation.
        confirmDialog = new ConfirmDialog(this);
        infoMode = getIntent().getIntExtra("personalinfotag", 1);
        // Only edit mode shows the red delete button; add mode keeps the hidden right button from
        // initView, so onForward cannot be reached there.
        if (infoMode == 2) {  // 修改专利信息
            patent = (PatentBase) getIntent().getExtras().getSerializable("base");
            fillPatentInfo();
            setRightButton(R.string.delete, R.color.color_red, true);
        }
        // The watchers are added after fillPatentInfo, so prefilling the views does not fire
        // afterTextChanged.
        mTvStartTime.addTextChangedListener(this);
        mTvRegisterCountry.addTextChangedListener(this);
        // These calls set up the length-limited inputs at load time, not only when the fields are
        // tapped.
        clickPatentNumber();
        clickPatentName();
        // The name starts as a hint TextView with the edit box hidden; showing the editor is left
        // to the input helper.
        mTvPatentNameHint.setVisibility(View.VISIBLE);
        mEtPatentName.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled country picker leaves the current country as it
        // is.
        switch (resultCode) {
            case -1:
                if (data != null) {
                    switch (requestCode) {
                        // Request code 1 matches the one clickRegisterCountry uses. Setting the
                        // text fires afterTextChanged, which re-checks the save button.
                        case 1: // 注册国家
                            country = data.getExtras().getString("countryName");
                            mTvRegisterCountry.setText(country);
                            break;
                        default:
                            break;
                    }
                }
            default:
                break;
        }
    }

    @Override
    public void onBackward(View view) {
        // The keyboard is hidden before super.onBackward, while this activity still owns the
        // focused window.
        hideSoftKeyboard(this);
        super.onBackward(view);
    }


    /**
     * Static, and holding only a WeakReference, so queued messages do not keep a finished activity
     * alive; messages that arrive after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {

        private WeakReference<PatentForInventionActivity> activityRef;

        public ActivityHandler(PatentForInventionActivity activity) {
            activityRef = new WeakReference<PatentForInventionActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PatentForInventionActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // what 1 and 2 match the last argument given to limitInput in clickPatentName
                    // and clickPatentNumber, and obj carries the current input text.
                    case 1:
                        activity.patentName = (String) msg.obj;
                        // Refreshes all four fields from the views anyway, so the obj value just
                        // stored is overwritten by the trimmed view text.
                        activity.updateSaveButtonState();
                        break;
                    case 2:
                        activity.patentNumber = (String) msg.obj;
                        activity.updateSaveButtonState();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    ConfirmDialog confirmDialog = null;

    @Override
    @ClickTrack
    public void onForward(View view) {
        // Nothing is sent until the user confirms; cancelling just closes the dialog.
        confirmDialog.showConfirmDialog(getString(R.string.delete_work_patent),
                getString(R.string.determine),
                getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveButton() {
                        // 删除并调接口
                        HashMap<String, Object> params = RequestParams.create();
                        // patentId comes from the patent being edited, so the server knows which
                        // record to delete.
                        params.put("id", patentId);
                        showLoading();
                        new AuthInformationApi().deletePatent(params, new HttpCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                handleResponse((BaseResponse) o);
                            }

                            public void handleResponse(BaseResponse<Object> response) {
                                hideLoading();
                                // 删除成功后给原页面返回一个事件将此专利删除
                                Intent intent = new Intent();
                                // The caller reads "state" to tell a deletion from a create or
                                // update, and uses "base" to find the entry to remove.
                                intent.putExtra("state", "delete");
                                intent.putExtra("base", patent);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                // Network errors and responses whose status is false get the same
                                // toast, and the screen stays open so the user can retry.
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

    private void fillPatentInfo() {
        patentId = patent.getId();
        patentName = patent.getPatentName();
        mEtPatentName.setText(patentName);
        patentNumber = patent.getPatentCode();
        mEtPatentNumber.setText(patentNumber);
        patentTime = patent.getPatentTime();
        // A null or empty time is skipped, so the start-time view stays blank and the save button
        // stays disabled.
        if (com.daldaro.common.StringUtils.isNotEmpty(patentTime)) {
            // Only the first seven characters are shown. After any later text change,
            // updateSaveButtonState copies this shortened text back into patentTime, and that is
            // what gets saved.
            mTvStartTime.setText(patentTime.substring(0,7));
        }
        country = patent.getCountry();
        mTvRegisterCountry.setText(country);
    }

    private void savePatent() {
        // 如果用户输入不合法(输入了中文)
        if (AccountValidator.containsChinese(patentNumber)) {
            ToastUtils.showToast(getString(R.string.patent_code_cannot_contain_chinese));
            mBtnSave.setEnabled(false);
        } else {
            HashMap<String, Object> paras = RequestParams.create();
            // Add and edit requests differ only in how the record is identified: the owner's id
            // for a new patent, the patent's own id for an edit.
            if (infoMode == 1) {  // 创建新的专利只用传customerId
                paras.put("customerId", userId);
            } else if (infoMode == 2) {  // 修改专利只用传专利的id
                paras.put("id", patentId);
            }
            paras.put("patentName", patentName);
            paras.put("patentCode", patentNumber);
            // The values sent are the field copies last refreshed by updateSaveButtonState, not a
            // fresh read of the views.
            paras.put("patentTime", patentTime);
            paras.put("country", country);

            if (infoMode == 1) {  // 新增专利
                createPatent(paras);
            } else if (infoMode == 2) {  // 修改专利
                updatePatent(paras);
            }
        }
    }


    private void updatePatent(Map paras) {
        showLoading();
        new AuthInformationApi().updatePatent(paras, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse<Object> response) {
                hideLoading();
                Intent intent = new Intent();
                // The result carries the untouched original under "base" and the edited values
                // under "newMap", which keeps the old id, so the caller can swap one for the
                // other.
                intent.putExtra("state", "update");
                PatentBase newMap = new PatentBase();
                newMap.setPatentName(patentName);
                newMap.setPatentCode(patentNumber);
                newMap.setPatentTime(patentTime);
                newMap.setCountry(country);
                newMap.setId(patentId);
                HashMap<String, Object> params = RequestParams.create();
                params.put("patentName", patentName);
                params.put("patentCode", patentNumber);
                params.put("patentTime", patentTime);
                params.put("country", country);
                params.put("id", patentId);
                intent.putExtra("base", patent);
                intent.putExtra("newMap", newMap);
                setResult(RESULT_OK, intent);
                finish();

            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(
                        R.string.internet_error));

            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(
                        R.string.internet_error));

            }
        });

    }


    private void createPatent(Map paras) {
        showLoading();
        new AuthInformationApi().addPatent(paras, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse<Object> response) {
                hideLoading();
                // The id the server assigned to the new record; it becomes the id of the returned
                // PatentBase.
                Long responsePk = response.getResponsePk();
                // 把此专利信息返回给原页面

                Intent intent = new Intent();
                intent.putExtra("state", "create");
                PatentBase newMap = new PatentBase();
                newMap.setPatentName(patentName);
                newMap.setPatentCode(patentNumber);
                newMap.setPatentTime(patentTime);
                newMap.setCountry(country);
                newMap.setId(String.valueOf(responsePk));
                HashMap<String, Object> params = RequestParams.create();
                params.put("patentName", patentName);
                params.put("patentCode", patentNumber);
                params.put("patentTime", patentTime);
                params.put("country", country);
                params.put("id", patentId);
                // In add mode patent is still the empty object made at field setup, so the caller
                // should rely on "newMap" for the new entry.
                intent.putExtra("base", patent);
                intent.putExtra("newMap", newMap);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(
                        R.string.internet_error));

            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(
                        R.string.internet_error));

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
        // Fires only for the start-time and country views, the two views this activity registers
        // itself with in loadData.
        updateSaveButtonState();
    }

    private void updateSaveButtonState() {
        // Name and number are trimmed, so input made only of spaces counts as empty. Time and
        // country are read as they are shown.
        patentName = mEtPatentName.getText().toString().trim();
        patentNumber = mEtPatentNumber.getText().toString().trim();
        patentTime = mTvStartTime.getText().toString();
        country = mTvRegisterCountry.getText().toString();
        // Save is enabled only when all four values are non-empty, and the text color changes with
        // it, so the look matches the clickable state.
        if (TextUtils.isEmpty(patentName) || TextUtils.isEmpty(patentNumber)
                || TextUtils.isEmpty(patentTime)
                || TextUtils.isEmpty(country)) {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(PatentForInventionActivity.this, R.color.login_button_default_color));
        } else {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(PatentForInventionActivity.this, R.color.color_white));
        }
    }


    @ClickTrack
    @OnClick(R.id.et_patent_name)
    public void clickPatentName() {
        // Also called from loadData, so the limits apply before the first tap. The trailing 1 tags
        // this input's messages to the handler.
        InputLimitHelper.limitInput(this, mEtPatentName, mTvPatentNameHint, mTvPatentNameSurplusNum, 100, 10, handler, 1);
    }

    @ClickTrack
    @OnClick(R.id.et_patent_number)
    public void clickPatentNumber() {
        // Same setup as for the name, with message code 2 so the handler stores the text as the
        // patent number.
        InputLimitHelper.limitInput(this, mEtPatentNumber, mTvPatentNumberHint, mTvPatentNumberSurplusNum, 100, 10, handler, 2);

    }

    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        // Opens with the current patentTime as its start value and is given mTvStartTime to show
        // the result, so a pick passes through the text watcher.
        DateUtils2.showDatePicker(this, patentTime, mTvStartTime, null);
    }

    @ClickTrack
    @OnClick(R.id.rl_register_country)
    public void clickRegisterCountry() {
        // Request code 1 is what onActivityResult checks to take the "countryName" extra.
        openActivityForResult(SelectCountryActivity.class, null, 1);
    }

    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        // No re-check of the fields here; it relies on the save button being disabled until
        // updateSaveButtonState found all four values filled.
        savePatent();
    }

    @Override
    @BrowseTrack
    public void onResume() {
        super.onResume();
    }

    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        super.onStop();
    }
}
