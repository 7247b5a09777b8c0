/*
 * Lets the user add, edit or delete a research-fund entry (name, code, approval time) and reports
 * the outcome to the caller through the activity result. The launching intent's "personalinfotag"
 * extra picks the mode: 1, the default, creates an entry for the signed-in user, and 2 edits the
 * FundBase passed as "base" and adds a delete button. Input changes reach updateSaveButton, either
 * through the TextWatcher on the start-time view or through messages to ActivityHandler. That
 * method copies the current texts into the fields that submit later sends. The public click
 * methods do no work inline: each packs its arguments into a closure and join point and hands
 * them, with its ClickTrack annotation, to AbsoluteAspect.checkClick.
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
import cn.net.norsaza.modules.entity.FundBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.widget.ContainsEmojiEditText;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ResearchFundActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_project_name_title)
    TextView mTvProjectNameTitle;
    @BindView(R.id.tv_project_name_hint)
    TextView mTvProjectNameHint;
    @BindView(R.id.et_project_name)
    ContainsEmojiEditText mEtProjectName;
    @BindView(R.id.tv_project_name_surplus_num)
    TextView mTvProjectNameSurplusNum;
    @BindView(R.id.rl_project_name)
    RelativeLayout mRlProjectName;
    @BindView(R.id.tv_project_number_title)
    TextView mTvProjectNumberTitle;
    @BindView(R.id.tv_project_number_hint)
    TextView mTvProjectNumberHint;
    @BindView(R.id.et_project_number)
    ContainsEmojiEditText mEtProjectNumber;
    @BindView(R.id.tv_project_number_surplus_num)
    TextView mTvProjectNumberSurplusNum;
    @BindView(R.id.rl_project_number)
    RelativeLayout mRlProjectNumber;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    /**
     * Holds only a weak reference to this activity, so a queued message does not keep a finished
     * activity alive. Both input limiters share it.
     */
    private ActivityHandler handler = new ActivityHandler(this);
    /**
     * Latest field values. updateSaveButton overwrites them from the views on every change, and
     * submit and the result intents read them.
     */
    private String fundName;
    private String fundCode;
    private String approvalTime;
    /**
     * Server id of the entry, set only by fillFields in edit mode; sent as "id" for update and
     * delete.
     */
    String fundId;
    /**
     * Starts as an empty FundBase. In edit mode it is replaced by the intent's "base" extra, and
     * every result returns it unchanged as "base" so the caller can find the entry it passed in.
     */
    FundBase fund = new FundBase();
    private String userId;
    /**
     * 1 means create, 2 means edit; with any other value submit sends no request.
     */
    private int personalInfoTag = 1;
    ConfirmDialog dialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_research_fund;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.research_fund));
        // Hides the right button by default; initData turns it into a red delete button only in
        // edit mode.
        setRightButton(0, 0, false);
    }

    @Override
    protected void initData() {
        userId = AuthorityManager.getInstance().getUserId();
        dialog = new ConfirmDialog(this);
        // A missing extra falls back to 1, so a plain launch opens in create mode.
        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        if (personalInfoTag == 2) {
            // When the tag is 2, the intent must carry extras with a serialized FundBase under
            // "base".
            fund = (FundBase) getIntent().getExtras().getSerializable("base");
            fillFields();
            setRightButton(R.string.delete, R.color.color_red, true);
        }
        // Only the start-time view is watched here, so text set there reaches afterTextChanged and
        // re-evaluates the save button. It is registered after fillFields, so filling the views in
        // edit mode does not trigger it.
        mTvStartTime.addTextChangedListener(this);
    }

    @Override
    public void onBackward(View v) {
        // Closes the soft keyboard before the base class handles the back action, so it does not
        // stay open over the previous screen.
        hideSoftKeyboard(this);
        super.onBackward(v);
    }

    private void fillFields() {
        fundId = fund.getId();
        fundName = fund.getFundName();
        fundCode = fund.getFundCode();
        approvalTime = fund.getApprovalTime();
        mEtProjectName.setText(fundName);
        mEtProjectNumber.setText(fundCode);
        // Only the first four characters are shown, e.g. "2019-03-01" becomes "2019". approvalTime
        // must be at least four characters long or substring throws. The field keeps the full
        // value only until updateSaveButton reads this shortened text back into it.
        mTvStartTime.setText(approvalTime.substring(0, 4));
        // Calls the same click entry points a tap on the number or name row uses, including the
        // pass through AbsoluteAspect.checkClick.
        clickProjectNumber();
        clickProjectName();
    }

    private void submit() {
        HashMap<String, Object> map = RequestParams.create();
        // A create request names the owner by customerId; an update request names the entry by id
        // instead.
        if (personalInfoTag == 1) {
            map.put("customerId", userId);
        } else if (personalInfoTag == 2) {
            map.put("id", fundId);
        }
        map.put("fundName", fundName);
        map.put("fundCode", fundCode);
        map.put("approvalTime", approvalTime);

        // For a tag other than 1 or 2 the map is built but no request is sent.
        if (personalInfoTag == 1) {
            createFund(map);
        } else if (personalInfoTag == 2) {
            updateFund(map);
        }
    }

    private void updateFund(Map<String, Object> map) {
        showLoading();
        new AuthInformationApi().updateFund(map,
                new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("state", "update");
                        // newMap carries the edited values under the existing id, while "base"
                        // carries the entry as received, letting the caller replace the old entry
                        // with the new one.
                        FundBase newMap = new FundBase();
                        newMap.setFundName(fundName);
                        newMap.setApprovalTime(approvalTime);
                        newMap.setFundCode(fundCode);
                        newMap.setId(fundId);
                        intent.putExtra("base", fund);
                        intent.putExtra("newMap", newMap);
                        // 0xFFFFFFFF is -1 as an int, the value of Activity.RESULT_OK.
                        setResult(0xFFFFFFFF, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths only hide the loader and show a toast, leaving the
                        // activity open with its inputs so the user can save again.
                        hideLoading();
                        ToastUtils.showToast(getResources()
                                .getString(R.string.internet_error));
                    }

                    @Override
                    public void onStatusFalse() {
                        hideLoading();
                        ToastUtils.showToast(getResources()
                                .getString(R.string.internet_error));
                    }
                });

    }

    private void createFund(Map<String, Object> map) {
        showLoading();
        new AuthInformationApi().addFund(map,
                new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(
                            BaseResponse<Object> baseResponse) {
                        hideLoading();
                        // The new entry's id comes from the response; String.valueOf on a null
                        // Long gives the text "null".
                        Long fundId = baseResponse.getResponsePk();
                        Intent intent = new Intent();
                        intent.putExtra("state", "create");
                        FundBase newMap = new FundBase();
                        newMap.setFundName(fundName);
                        newMap.setApprovalTime(approvalTime);
                        newMap.setFundCode(fundCode);
                        newMap.setId(String.valueOf(fundId));
                        // In create mode, fund is still the empty FundBase made at construction.
                        intent.putExtra("base", fund);
                        intent.putExtra("newMap", newMap);
                        setResult(0xFFFFFFFF, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showToast(getResources()
                                .getString(R.string.internet_error));
                    }

                    @Override
                    public void onStatusFalse() {
                        hideLoading();
                        ToastUtils.showToast(getResources()
                                .getString(R.string.internet_error));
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
        updateSaveButton();
    }

    private void updateSaveButton() {
        // Reads all three inputs from the views rather than trusting the fields, so the stored
        // values always match the screen. Name and code are trimmed but the time is not: a name of
        // "  ab " counts as filled, while "   " does not.
        fundName = mEtProjectName.getText().toString().trim();
        fundCode = mEtProjectNumber.getText().toString().trim();
        approvalTime = mTvStartTime.getText().toString();
        if (!TextUtils.isEmpty(fundName) && !TextUtils.isEmpty(fundCode) && !TextUtils.isEmpty(approvalTime)) {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        }
    }

    private static class ActivityHandler extends Handler {
        private WeakReference<ResearchFundActivity> activityRef;

        public ActivityHandler(ResearchFundActivity fundActivity) {
            this.activityRef = new WeakReference<>(fundActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            ResearchFundActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Code 1 matches the code bindNameLimit passes to InputLimitHelper for the
                    // name field, and code 2 the one bindNumberLimit passes for the number field.
                    // msg.obj must be a String, and any other code is ignored.
                    case 1:
                        activity.fundName = (String) msg.obj;
                        activity.updateSaveButton();
                        break;
                    case 2:
                        activity.fundCode = (String) msg.obj;
                        activity.updateSaveButton();
                        break;
                }
            }
        }
    }

    // AspectJ join points for the click-tracked methods
    private static JoinPoint.StaticPart forwardJoinPoint = null;
    /**
     * ClickTrack annotation of onForward, looked up by reflection on the first click and then
     * reused; the other annotation fields below work the same way.
     */
    private static Annotation forwardAnnotation;

    private static JoinPoint.StaticPart clickProjectNameJoinPoint = null;
    private static Annotation clickProjectNameAnnotation;

    private static JoinPoint.StaticPart clickProjectNumberJoinPoint = null;
    private static Annotation clickProjectNumberAnnotation;

    private static JoinPoint.StaticPart clickStartTimeJoinPoint = null;
    private static Annotation clickStartTimeAnnotation;

    private static JoinPoint.StaticPart clickSaveJoinPoint = null;
    private static Annotation clickSaveAnnotation;

    static {
        // Runs once when the class loads, so every static part exists before any click method
        // passes it to Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each static part describes a method-execution join point by the method's signature. That
        // signature covers modifier flags ("1", read as hex, is public), name, declaring type,
        // parameter types and names, and return type.
        Factory factory = new Factory("ResearchFundActivity.java", ResearchFundActivity.class);
        forwardJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "cn.net.norsaza.modules.personalcenter.editinformation.ResearchFundActivity", "android.view.View", "v", "", "void"), 122);

        clickProjectNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickProjectName", "cn.net.norsaza.modules.personalcenter.editinformation.ResearchFundActivity", "", "", "", "void"), 316);
        clickProjectNumberJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickProjectNumber", "cn.net.norsaza.modules.personalcenter.editinformation.ResearchFundActivity", "", "", "", "void"), 326);
        clickStartTimeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "cn.net.norsaza.modules.personalcenter.editinformation.ResearchFundActivity", "", "", "", "void"), 335);
        clickSaveJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "cn.net.norsaza.modules.personalcenter.editinformation.ResearchFundActivity", "", "", "", "void"), 344);
    }

    /**
     * Takes the activity, the clicked view and the join point, the same values onForward packs
     * into its closure's argument array. Confirming sends a delete request carrying only the entry
     * id.
     */
    static final void showDeleteDialog(final ResearchFundActivity activity, View view, JoinPoint joinPoint) {
        activity.dialog.showDialog(activity.getString(R.string.delete_work_resear),
                activity.getString(R.string.determine), activity.getString(R.string.cancel),
                false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveButton() {
                        HashMap<String, Object> map = RequestParams.create();
                        map.put("id", activity.fundId);
                        activity.showLoading();
                        new AuthInformationApi()
                                .deleteFund(map, new HttpCallback<BaseResponse<Object>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<Object> baseResponse) {
                                        activity.hideLoading();
                                        Intent intent = new Intent();
                                        intent.putExtra("state", "delete");
                                        // Returns the original entry so the caller can remove it;
                                        // a delete result carries no "newMap".
                                        intent.putExtra("base", activity.fund);
                                        activity.setResult(0xFFFFFFFF, intent);
                                        activity.finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        activity.hideLoading();
                                        ToastUtils
                                                .showToast(activity.getResources()
                                                        .getString(
                                                                R.string.internet_error));
                                    }

                                    @Override
                                    public void onStatusFalse() {
                                        activity.hideLoading();
                                        ToastUtils
                                                .showToast(activity.getResources()
                                                        .getString(
                                                                R.string.internet_error));
                                    }
                                });
                    }
                });
    }

    static final void bindNameLimit(ResearchFundActivity activity, JoinPoint joinPoint) {
        // Both limiters share one handler and differ by message code, 1 for name and 2 for number,
        // which is how handleMessage tells the fields apart.
        InputLimitHelper.limitInput(activity, activity.mEtProjectName, activity.mTvProjectNameHint, activity.mTvProjectNameSurplusNum, 100, 10, activity.handler, 1);
    }

    static final void bindNumberLimit(ResearchFundActivity activity, JoinPoint joinPoint) {
        InputLimitHelper.limitInput(activity, activity.mEtProjectNumber, activity.mTvProjectNumberHint, activity.mTvProjectNumberSurplusNum, 100, 10, activity.handler, 2);
    }

    static final void showDatePicker(ResearchFundActivity activity, JoinPoint joinPoint) {
        // Receives approvalTime as the starting value and mTvStartTime as the target view; text
        // set on that view reaches afterTextChanged and refreshes the save button.
        DateUtils2.showDatePicker(activity, activity.approvalTime, activity.mTvStartTime, null);
    }

    static final void performSave(ResearchFundActivity activity, JoinPoint joinPoint) {
        // Sends a create or update according to personalInfoTag. Beyond the save button's enabled
        // state, no check happens here.
        activity.submit();
    }

    @Override
    @ClickTrack
    public void onForward(View v) {
        try {
            AbsoluteAspect aspectOf = AbsoluteAspect.aspectOf();
            // The argument array holds the activity, the view and a join point built from the
            // static part with this as both this and target.
            ProceedingJoinPoint linkClosureAndJoinPoint = new OnForwardClosure(new Object[]{this, v, Factory.makeJP(forwardJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = forwardAnnotation;
            // The reflective lookup runs only on the first call; later calls reuse the static
            // cache.
            if (annotation == null) {
                annotation = ResearchFundActivity.class.getDeclaredMethod("onForward", new Class[]{View.class}).getAnnotation(ClickTrack.class);
                forwardAnnotation = annotation;
            }
            aspectOf.checkClick(linkClosureAndJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, reaches the caller unwrapped. The leading
            // throw lets this line end the method, though sneakyThrow always throws itself.
            throw sneakyThrow(throwable);
        }
    }

    @ClickTrack
    @OnClick(R.id.rl_project_name)
    public void clickProjectName() {
        try {
            AbsoluteAspect aspectOf = AbsoluteAspect.aspectOf();
            // With no parameters, the argument array holds just the activity and its join point,
            // the same (activity, join point) shape the static helpers above take.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickProjectNameClosure(new Object[]{this, Factory.makeJP(clickProjectNameJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickProjectNameAnnotation;
            if (annotation == null) {
                // new Class[0] selects the no-argument method.
                annotation = ResearchFundActivity.class.getDeclaredMethod("clickProjectName", new Class[0]).getAnnotation(ClickTrack.class);
                clickProjectNameAnnotation = annotation;
            }
            aspectOf.checkClick(linkClosureAndJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @ClickTrack
    @OnClick(R.id.rl_project_number)
    public void clickProjectNumber() {
        try {
            AbsoluteAspect aspectOf = AbsoluteAspect.aspectOf();
            // Same pattern as clickProjectName, for the number row and its own static part and
            // annotation cache.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickProjectNumberClosure(new Object[]{this, Factory.makeJP(clickProjectNumberJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickProjectNumberAnnotation;
            if (annotation == null) {
                annotation = ResearchFundActivity.class.getDeclaredMethod("clickProjectNumber", new Class[0]).getAnnotation(ClickTrack.class);
                clickProjectNumberAnnotation = annotation;
            }
            aspectOf.checkClick(linkClosureAndJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        try {
            AbsoluteAspect aspectOf = AbsoluteAspect.aspectOf();
            // Same pattern again, for the start-time row.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickStartTimeClosure(new Object[]{this, Factory.makeJP(clickStartTimeJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickStartTimeAnnotation;
            if (annotation == null) {
                annotation = ResearchFundActivity.class.getDeclaredMethod("clickStartTime", new Class[0]).getAnnotation(ClickTrack.class);
                clickStartTimeAnnotation = annotation;
            }
            aspectOf.checkClick(linkClosureAndJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        try {
            AbsoluteAspect aspectOf = AbsoluteAspect.aspectOf();
            // Same pattern for the save button; the saving itself is not done in this method body.
            ProceedingJoinPoint linkClosureAndJoinPoint = new ClickSaveClosure(new Object[]{this, Factory.makeJP(clickSaveJoinPoint, this, this)}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickSaveAnnotation;
            if (annotation == null) {
                annotation = ResearchFundActivity.class.getDeclaredMethod("clickSave", new Class[0]).getAnnotation(ClickTrack.class);
                clickSaveAnnotation = annotation;
            }
            aspectOf.checkClick(linkClosureAndJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing, so the object leaves exactly as given; the
        // declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}
