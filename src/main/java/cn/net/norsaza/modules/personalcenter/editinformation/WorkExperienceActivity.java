/*
 * Runs one screen that creates, edits or deletes a single work-experience record. The screen is in
 * create mode when the "personalinfotag" extra is 1 (the default), and in edit mode with a delete
 * action when it is 2 and a record arrives as "base". Address, hospital, department and title come
 * back from picker activities through onActivityResult, and the two dates come from pickers. A
 * TextWatcher on all six text views copies the screen into the fields and gates the save button.
 * The start-time, end-time, save and right-action handlers each pass a ProceedingJoinPoint and
 * their @ClickTrack annotation to AbsoluteAspect.checkClick, and each handler's own action sits in
 * a static method that takes the activity and a JoinPoint. Each successful create, update or
 * delete returns a result intent with a "state" string and the original record, then finishes.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import cn.net.norsaza.base.BaseAutoActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectDepartmentActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectJobTitleActivity;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.modules.personalinfo.editbackground.WorkExperienceEndTimeInvoker;
import com.daldaro.basefeature.modules.personalinfo.editbackground.WorkExperienceSaveInvoker;
import com.daldaro.basefeature.modules.personalinfo.editbackground.WorkExperienceStartTimeInvoker;
import com.daldaro.basefeature.modules.personalinfo.editbackground.WorkExperienceViewClickInvoker;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WorkExperienceActivity extends BaseAutoActivity implements TextWatcher {

    private static JoinPoint.StaticPart clickStartTimePointcut;
    private static Annotation clickStartTimeAnnotation;
    private static JoinPoint.StaticPart clickEndTimePointcut;
    private static Annotation clickEndTimeAnnotation;
    private static JoinPoint.StaticPart clickSavePointcut;
    private static Annotation clickSaveAnnotation;
    private static JoinPoint.StaticPart onForwardPointcut;
    private static Annotation onForwardAnnotation;

    static {
        // Runs before any instance exists, so Factory.makeJP in the click handlers always gets a
        // non-null static part.
        initJoinPoints();
    }

    /**
     * Builds one method-execution signature for each tracked handler, giving its name, declaring
     * class, parameter types and names, and a void return. Only onForward's signature lists a
     * parameter (a View named "view").
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("WorkExperienceActivity.java", WorkExperienceActivity.class);
        clickStartTimePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickStartTime", "cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity", "", "", "", "void"), 0);
        clickEndTimePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickEndTime", "cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity", "", "", "", "void"), 0);
        clickSavePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSave", "cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity", "", "", "", "void"), 0);
        onForwardPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onForward", "cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity", "android.view.View", "view", "", "void"), 0);
    }
    /**
     * Current user id from AuthorityManager, sent as "customerId" only when creating a record.
     */
    private String userId;
    private String departmentName;
    private String hospitalName;
    /**
     * regionId and cityId are set by the address picker and become "0" when the picker returns
     * none; cityId is passed on to the hospital picker.
     */
    private String regionId;
    private String cityId;
    private String address; // 地址（省市区）
    private String medicalTitle; // 职称
    /**
     * Normally mirror the text of the two time views. After fillForm they hold the full server
     * strings until onTextChanged first runs and overwrites them.
     */
    private String startTime;
    private String endTime;
    /**
     * Id of the record being edited, sent as "id" by both update and delete.
     */
    private String recordId;
    /**
     * Record passed in for editing. It is put back unchanged as "base" in every result so the
     * caller can match the original entry.
     */
    private OccupationBase occupationBase = new OccupationBase();
    private List<HashMap> unusedList = new ArrayList<HashMap>();
    private List<HashMap> extraList = new ArrayList<HashMap>();

    /**
     * 1 个人信息 进行修改，工作经历为新建
     * 2 工作经历 进行修改，工作经历为编辑
     * */
    private int personalInfoTag = 1;
    /**
     * Views bound by ButterKnife. The six TextViews below are the inputs that onTextChanged checks
     * before enabling btn_save.
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_cityid)
    TextView tv_cityid;
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.rl_hospital)
    RelativeLayout rl_hospital;
    @BindView(R.id.rl_department)
    RelativeLayout rl_department;
    @BindView(R.id.rl_position)
    RelativeLayout rl_position;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected void initView() {
        setPageTitle(R.string.work_experience);
        // Starts with no right-hand action; loadData switches it to a red delete label only when
        // an existing record has been loaded.
        setRightText(0, 0, false);
    }

    @Override
    protected void loadData() {
        userId = AuthorityManager.getInstance().getUserId();
        dialog = new ConfirmDialog(this);
        // getExtras() is dereferenced directly, so the activity must be started with a bundle.
        personalInfoTag = getIntent().getExtras().getInt("personalinfotag", 1);
        // Edit mode fills the form and shows delete only when a "base" record was actually passed.
        if (personalInfoTag == 2) {
            occupationBase = (OccupationBase) getIntent().getExtras().getSerializable("base");
            if (occupationBase != null) {
                recordId = occupationBase.getId();
                fillForm();
                setRightText(R.string.delete, R.color.color_red, true);
            }
        }
        // Listeners are attached after fillForm, so the prefilled text does not trigger
        // onTextChanged. Until the user changes something, the fields keep the values fillForm
        // stored.
        tv_address.addTextChangedListener(this);
        tv_hospital.addTextChangedListener(this);
        tv_department.addTextChangedListener(this);
        tv_position.addTextChangedListener(this);
        tv_start_time.addTextChangedListener(this);
        tv_end_time.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored. The request codes match the click handlers: 1
        // address, 2 hospital, 3 department, 4 title.
        if ((resultCode == Activity.RESULT_OK) && (data != null)) {
            switch (requestCode) {
                case 1:
                    String regionName = data.getExtras().getString("regionName");
                    String cityName = data.getExtras().getString("cityName");
                    String provinceName = data.getExtras().getString("provinceName");
                    // Joins province, city and region with no separator and skips empty parts; for
                    // example, "A", "" and "C" give "AC".
                    address = "";
                    if (StringUtils.isNotEmpty(provinceName)) {
                        address = address + provinceName;
                    }
                    if (StringUtils.isNotEmpty(cityName)) {
                        address = address + cityName;
                    }
                    if (StringUtils.isNotEmpty(regionName)) {
                        address = address + regionName;
                    }
                    // A missing or empty id becomes "0".
                    regionId = StringUtils.defaultIfEmpty(data.getExtras().getString("regionId"), "0");
                    cityId = StringUtils.defaultIfEmpty(data.getExtras().getString("cityId"), "0");
                    // setText fires onTextChanged, which reads the same address back from the view
                    // and re-runs validation.
                    tv_address.setText(address);
                    break;
                case 2:
                    String hospitalId = data.getExtras().getString("hospitalId");
                    // If the extra is absent, hospitalName is null and the view is cleared, which
                    // keeps save disabled.
                    hospitalName = data.getExtras().getString("hospitalName");
                    tv_hospital.setText(hospitalName);
                    break;
                case 3:
                    departmentName = data.getExtras().getString("departmentName");
                    tv_department.setText(departmentName);
                    break;
                case 4:
                    String selectmedicalTitle = data.getExtras().getString("medicalTitle");
                    // An empty title from the picker keeps the previous choice. The raw value is
                    // stored for submission, while the view shows the formatted text.
                    if (StringUtils.isNotEmpty(selectmedicalTitle)) {
                        medicalTitle = selectmedicalTitle;
                        tv_position.setText(StringUtils.formatDisplayText(medicalTitle));
                    }
                    break;
            }
        }
    }

    @ClickTrack
    @OnClick(R.id.rl_address)
    public void clickAddress() {
        // Reuses SelectHospitalActivity in address mode, chosen by "fromType"; the result comes
        // back as request 1.
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectAddress");
        bundle.putString("selectHint", "SelectAddressFromWork");
        openActivityForResult(SelectHospitalActivity.class, bundle, 1);
    }

    @ClickTrack
    @OnClick(R.id.rl_hospital)
    public void clickHospital() {
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectHospital");
        // cityId is null until an address has been picked on this screen.
        bundle.putString("cityId", cityId);
        openActivityForResult(SelectHospitalActivity.class, bundle, 2);
    }

    @ClickTrack
    @OnClick(R.id.rl_department)
    public void clickDepartment() {
        // The department picker gets no extras; its result comes back as request 3.
        openActivityForResult(SelectDepartmentActivity.class, null, 3);
    }

    @ClickTrack
    @OnClick(R.id.rl_position)
    public void clickPosition() {
        Bundle bundle = new Bundle();
        // Passes the current raw title to the picker; the result comes back as request 4.
        bundle.putString("medicalTitle", medicalTitle);
        openActivityForResult(SelectJobTitleActivity.class, bundle, 4);
    }

    @ClickTrack
    @OnClick(R.id.rl_start_time)
    public void clickStartTime() {
        // Does not open the picker itself. It builds a join point and a
        // WorkExperienceStartTimeInvoker closure and passes them, with the method's @ClickTrack
        // annotation, to AbsoluteAspect.checkClick.
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStartTimePointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new WorkExperienceStartTimeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickStartTimeAnnotation;
            if (annotation == null) {
                // First call only: reads the annotation by reflection and caches it in the static
                // field.
                annotation = WorkExperienceActivity.class.getDeclaredMethod("clickStartTime").getAnnotation(ClickTrack.class);
                clickStartTimeAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so any Throwable, including a checked one from
            // reflection, leaves this method unwrapped. The throw keyword only ends the statement.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the start-time click: shows the picker seeded with the current startTime, with
     * access to both time views.
     */
    public static void openStartTimePicker(WorkExperienceActivity activity, JoinPoint joinPoint) {
        DateUtils2.showStartTimePicker(activity, activity.startTime, activity.tv_start_time, activity.tv_end_time);
    }

    @ClickTrack
    @OnClick(R.id.rl_end_time)
    public void clickEndTime() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickEndTimePointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new WorkExperienceEndTimeInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickEndTimeAnnotation;
            if (annotation == null) {
                annotation = WorkExperienceActivity.class.getDeclaredMethod("clickEndTime").getAnnotation(ClickTrack.class);
                clickEndTimeAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the end-time click: same as the start-time body, but seeded with endTime.
     */
    public static void openEndTimePicker(WorkExperienceActivity activity, JoinPoint joinPoint) {
        DateUtils2.showEndTimePicker(activity, activity.endTime, activity.tv_start_time, activity.tv_end_time);
    }

    @ClickTrack
    @OnClick(R.id.btn_save)
    public void clickSave() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickSavePointcut, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new WorkExperienceSaveInvoker(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickSaveAnnotation;
            if (annotation == null) {
                annotation = WorkExperienceActivity.class.getDeclaredMethod("clickSave").getAnnotation(ClickTrack.class);
                clickSaveAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the save click: builds the request and sends it.
     */
    public static void invokeSave(WorkExperienceActivity activity, JoinPoint joinPoint) {
        activity.submitForm();
    }

    private void fillForm() {
        tv_address.setText(occupationBase.getAddress());
        tv_cityid.setText(occupationBase.getId());
        tv_hospital.setText(occupationBase.getUnit());
        startTime = occupationBase.getStartTime();
        if (com.daldaro.common.StringUtils.isNotEmpty(startTime)) {
            // substring(0, 7) keeps a yyyy-MM prefix, so yyyy-MM-dd text shows as yyyy-MM. A
            // non-empty value shorter than 7 characters would throw
            // StringIndexOutOfBoundsException.
            tv_start_time.setText(startTime.substring(0, 7));
        }
        endTime = occupationBase.getEndTime();
        if (com.daldaro.common.StringUtils.isNotEmpty(endTime)) {
            tv_end_time.setText(endTime.substring(0, 7));
        }
        tv_department.setText(occupationBase.getDepartment());
        // Keeps the raw title for submission; only the display text goes to the view.
        medicalTitle = occupationBase.getMedicalTitle();
        tv_position.setText(StringUtils.formatDisplayText(medicalTitle));
    }

    private void submitForm() {
        // Create sends the owner as "customerId", while update sends the record's "id".
        HashMap<String, Object> map = RequestParams.create();
        if (personalInfoTag == 1) {
            map.put("customerId", userId);
        } else if (personalInfoTag == 2) {
            map.put("id", recordId);
        }
        // Values come from the fields that onTextChanged keeps in step with the screen. The button
        // is enabled only when all six views are non-empty.
        map.put("unit", hospitalName);
        map.put("address", address);
        map.put("department", departmentName);
        map.put("medicalTitle", medicalTitle);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // upNow is "1" only when endTime equals the current month in yyyy-MM form. For example, an
        // end time showing this month gives "1" and any earlier month gives "0". An untouched full
        // server string never matches, so it gives "0".
        if (DateUtils2.format(new Date(), "yyyy-MM").equals(endTime))
            map.put("upNow", "1");
        else
            map.put("upNow", "0");
        // The mode picks the call; only tag values 1 and 2 send anything.
        if (personalInfoTag == 1) {
            createWorkExperience(map);
        } else if (personalInfoTag == 2) {
            updateWorkExperience(map);
        }
    }

    /**
     * 编辑工作经历*/
    private void updateWorkExperience(Map map) {
        // The loading indicator is hidden on every callback path: success, error and false status.
        showLoading();
       new AuthInformationApi().updateWorkExperience(map, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            // The response body is not read. The result carries state "update", the original
            // record as "base", and a "newMap" rebuilt from the current fields that keeps the same
            // recordId.
            public void handleResponse(BaseResponse<Object> response) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("state", "update");
                OccupationBase newMap = new OccupationBase();
                newMap.setAddress(address);
                newMap.setUnit(hospitalName);
                newMap.setStartTime(startTime);
                newMap.setEndTime(endTime);
                newMap.setDepartment(departmentName);
                newMap.setMedicalTitle(medicalTitle);
                newMap.setId(recordId);
                intent.putExtra("base", occupationBase);
                intent.putExtra("newMap", newMap);
                setResult(Activity.RESULT_OK, intent);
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
     * 新建工作经历*/
    private void createWorkExperience(Map map) {
        // Same flow as update. The result carries state "create" and the new record's id from the
        // response.
        showLoading();
        new AuthInformationApi().addWorkExperience(map, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse<Object> response) {
                hideLoading();
                // getResponsePk returns a Long; if it is null, String.valueOf turns it into the
                // text "null".
                Long pkId = response.getResponsePk();
                Intent intent = new Intent();
                intent.putExtra("state", "create");
                OccupationBase newMap = new OccupationBase();
                newMap.setAddress(address);
                newMap.setUnit(hospitalName);
                newMap.setStartTime(startTime);
                newMap.setEndTime(endTime);
                newMap.setDepartment(departmentName);
                newMap.setMedicalTitle(medicalTitle);
                newMap.setId(String.valueOf(pkId));
                intent.putExtra("base", occupationBase);
                intent.putExtra("newMap", newMap);
                setResult(Activity.RESULT_OK, intent);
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
     * Created in loadData; showDeleteConfirm depends on that having run.
     */
    ConfirmDialog dialog = null;

    @Override
    @ClickTrack
    public void onForward(View view) {
        // Wraps the right-action click the same way as the other tracked handlers, and also puts
        // the clicked view into the join point and the closure arguments.
        try {
            JoinPoint joinPoint = Factory.makeJP(onForwardPointcut, this, this, view);
            ProceedingJoinPoint proceedingJoinPoint = new WorkExperienceViewClickInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = onForwardAnnotation;
            if (annotation == null) {
                annotation = WorkExperienceActivity.class.getDeclaredMethod("onForward", View.class).getAnnotation(ClickTrack.class);
                onForwardAnnotation = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the right-action click: asks for confirmation before deleting.
     */
    public static void confirmDelete(WorkExperienceActivity activity, View view, JoinPoint joinPoint) {
        activity.showDeleteConfirm();
    }

    /**
     * Only the positive button sends the delete, using recordId. Success returns state "delete"
     * and the original record with no "newMap"; on cancel this listener does nothing.
     */
    private void showDeleteConfirm() {
        dialog.showConfirm(getString(R.string.delete_work_experience), getString(R.string.determine), getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButton() {
                HashMap<String, Object> map = RequestParams.create();
                map.put("id", recordId);
                showLoading();
                new AuthInformationApi().deleteWorkExperience(map, new HttpCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    public void handleResponse(BaseResponse<Object> response) {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("state", "delete");
                        intent.putExtra("base", occupationBase);
                        setResult(Activity.RESULT_OK, intent);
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for a change in any of the six views and re-reads all of them, so every field
        // matches the screen whichever view changed.
        address = tv_address.getText().toString();
        hospitalName = tv_hospital.getText().toString();
        departmentName = tv_department.getText().toString();
        // The title is checked only from its displayed text, because medicalTitle keeps the raw
        // value.
        String position = tv_position.getText().toString();
        startTime = tv_start_time.getText().toString();
        endTime = tv_end_time.getText().toString();
        // Length limits are checked in order (address over 50, unit over 100, department over 25).
        // The first one exceeded shows its toast and disables save without changing the text
        // colour. For example, a 51-character address disables save even if every view is filled.
        if (address != null && address.length() > 50) {
            ToastUtils.showToast("地点长度不能超过50个字");
            btn_save.setEnabled(false);
        } else if (hospitalName != null && hospitalName.length() > 100) {
            ToastUtils.showToast("单位长度不能超过100个字");
            btn_save.setEnabled(false);
        } else if (departmentName != null && departmentName.length() > 25) {
            ToastUtils.showToast("科室长度不能超过25个字");
            btn_save.setEnabled(false);
        } else {
            // Save is enabled, with white text, only when all six views are non-empty; otherwise
            // it is disabled and greyed.
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(hospitalName) || TextUtils.isEmpty(departmentName) || TextUtils.isEmpty(position) || TextUtils.isEmpty(startTime)
                    || TextUtils.isEmpty(endTime)){
                btn_save.setEnabled(false);
                btn_save.setTextColor(ContextCompat.getColor(this,R.color.login_button_default_color));
            } else {
                btn_save.setEnabled(true);
                btn_save.setTextColor(ContextCompat.getColor(this,R.color.color_white));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 个人中心 点击工作经历
     */
    @Override
    @BrowseTrack
    public void onResume() {
        // Exists to carry @BrowseTrack; the body only calls super.
        super.onResume();
    }


    /**
     * 个人中心 点击工作经历 关闭当前页面  记录
     */
    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        // Carries @BrowseTrack with Event.BROWSE_END; the body only calls super.
        super.onStop();
    }

    /**
     * T is inferred as an unchecked type at each call site, so a checked Throwable needs no throws
     * clause. The cast is erased at runtime, so the original object is thrown as it is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
