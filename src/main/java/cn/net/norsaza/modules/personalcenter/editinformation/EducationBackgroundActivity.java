/*
 * Lets the user create, edit or delete one education record (city, school, degree, major, start
 * and end month) and reports the result to the calling screen. loadData reads the
 * "personalinfotag" extra: 1 starts an empty form, 2 fills the form from a passed EducationBase
 * and shows a delete button. Picker screens started for result, a degree picker and two date
 * pickers write into text views; afterTextChanged copies those texts back into fields and enables
 * saving only when all are filled and within length limits. Saving sends the fields to the create
 * or update API; on success the activity returns "state", "base" and a rebuilt "newMap" record,
 * then finishes.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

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
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.cache.CommonDataCache;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.KeyboardDetector;
import cn.net.norsaza.modules.entity.EducationBase;
import cn.net.norsaza.modules.entity.rep.EducationalBase;
import cn.net.norsaza.modules.entity.rep.EducationalListBase;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectHospitalActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.SelectSchoolMajorActivity;
import cn.net.norsaza.modules.personalcenter.selectandsearch.api.EducationalListApi;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.aspectlibrary.annotation.ClickTrack;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑资料——教育背景
 */
public class EducationBackgroundActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.rl_education_city)
    RelativeLayout mRlEducationCity;
    @BindView(R.id.tv_education_city)
    TextView mTvEducationCity;
    @BindView(R.id.rl_school_name)
    RelativeLayout mRlSchoolName;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.rl_education_degrees)
    RelativeLayout mRlEducationDegrees;
    @BindView(R.id.tv_education_degrees)
    TextView mTvEducationDegrees;
    @BindView(R.id.rl_education_major)
    RelativeLayout mRlEducationMajor;
    @BindView(R.id.tv_education_major)
    TextView mTvEducationMajor;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    /**
     * Id of the signed-in user, sent as customerId only when creating.
     */
    private String userId;
    /**
     * The id and name fields below are filled either by bindEducationBase in edit mode or by
     * picker results, and are sent as-is by submitEducation.
     */
    private String cityId;
    private String cityName;
    private String districtId;
    private String regionName;
    private String schoolId;
    private String schoolName;
    /**
     * Set by the degree picker or by bindEducationBase; the name is also re-read from its text
     * view on every text change.
     */
    String educationId;
    String educationName;
    private String majorId;
    private String majorName;
    private String startTime;
    private String endTime;
    /**
     * Server id of the record being edited or deleted; it stays null in create mode.
     */
    String recordId;
    /**
     * Holds the record passed in edit mode; in create mode it is the empty default, yet it is
     * still returned as "base".
     */
    EducationBase educationBase = new EducationBase();
    private int personalInfoTag = 1;                   //上个界面传过来的标识：1：创建；2：编辑,删除
    ConfirmDialog confirmDialog = null;
    AuthInformationApi educationApi = new AuthInformationApi();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_background;
    }

    /**
     * The right button starts hidden; loadData turns it into a red delete button only when an
     * existing record is bound.
     */
    @Override
    protected void initView() {
        setTitleText(getString(R.string.education));
        setRightButton(0, 0, false);

    }

    @Override
    protected void loadData() {
        userId = AuthorityManager.getInstance().getUserId();
        confirmDialog = new ConfirmDialog(this);
        // A missing extra counts as 1, so the screen opens in create mode by default.
        personalInfoTag = getIntent().getIntExtra("personalinfotag", 1);
        if (personalInfoTag == 2) {
            // If this extra is absent the record becomes null: no delete button is shown and
            // recordId stays null, while saving still takes the update path because the tag is 2.
            educationBase = (EducationBase) getIntent().getExtras().getSerializable("base");
            if (educationBase != null) {
                recordId = educationBase.getId();
                bindEducationBase();
                setRightButton(R.string.delete, R.color.color_red, true);
            }
        }

        // Watchers are attached only after binding, so the setText calls in bindEducationBase do
        // not run afterTextChanged and the save button is not re-evaluated until the user changes
        // a field.
        mTvEducationCity.addTextChangedListener(this);
        mTvSchoolName.addTextChangedListener(this);
        mTvEducationMajor.addTextChangedListener(this);
        mTvEducationDegrees.addTextChangedListener(this);
        mTvStartTime.addTextChangedListener(this);
        mTvEndTime.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or one returning no data leaves every field and view unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // Request code 1 belongs to clickEducationCity, 2 to clickSchoolName and 3 to
                // clickEducationMajor.
                case 1:
                    regionName = data.getExtras().getString("regionName");
                    // An empty region or city id is replaced by "0", so the request always carries
                    // an id string for these two fields.
                    districtId = StringUtils.defaultIfEmpty(data.getExtras().getString("regionId"), "0");
                    cityName = data.getExtras().getString("cityName");
                    cityId = StringUtils.defaultIfEmpty(data.getExtras().getString("cityId"), "0");
                    String provinceName = data.getExtras().getString("provinceName");
                    // The shown text is province, city and region joined without separators,
                    // skipping empty parts; in edit mode bindEducationBase shows only the city
                    // name instead.
                    String cityString = "";
                    if (StringUtils.isNotEmpty(provinceName)) {
                        cityString = cityString + provinceName;
                    }
                    if (StringUtils.isNotEmpty(cityName)) {
                        cityString = cityString + cityName;
                    }
                    if (StringUtils.isNotEmpty(regionName)) {
                        cityString = cityString + regionName;
                    }
                    mTvEducationCity.setText(cityString);
                    break;
                case 2:
                    schoolName = data.getExtras().getString("schoolName");
                    schoolId = StringUtils.defaultIfEmpty(data.getExtras().getString("schoolId"), "0");
                    mTvSchoolName.setText(schoolName);
                    break;
                case 3:
                    // Unlike city and school, the major id is taken as returned, with no "0"
                    // fallback.
                    majorName = data.getExtras().getString("majorTitle");
                    majorId = data.getExtras().getString("majorId");
                    mTvEducationMajor.setText(majorName);
                    break;
            }
        }
    }
    /**
     * Tapping the right-hand button (visible only in edit mode) asks for confirmation; only the
     * positive button deletes the record by recordId and returns state "delete" with the original
     * record.
     */
    @Override
    @ClickTrack
    public void onForward(View v) {
        // Kept as a local because inside the anonymous listeners "this" refers to the listener,
        // not the activity.
        final EducationBackgroundActivity activity = this;
        confirmDialog.show(getString(R.string.delete_work_education_background), getString(R.string.determine), getString(R.string.cancel), false, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButton() {
                HashMap<String, Object> map = RequestParams.create();
                map.put("id", recordId);
                activity.showLoading();
                educationApi.deleteEducation(map, new HttpCallback<BaseResponse<Object>>() {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        activity.hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("state", "delete");
                        intent.putExtra("base",educationBase);
                        // The result must be set before finish so the caller receives it.
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                    }

                    // Network failures and responses reporting a false status both only hide the
                    // loading view and show the same toast; the screen stays open.
                    @Override
                    public void onError(Throwable throwable) {
                        activity.hideLoading();
                        ToastUtils.showToast(activity.getResources().getString(R.string.internet_error));
                    }

                    @Override
                    public void onStatusFalse() {
                        activity.hideLoading();
                        ToastUtils.showToast(activity.getResources().getString(R.string.internet_error));
                    }
                });
            }
        });

    }

    /**
     * Copies every field of the passed record into the activity's id and name fields and fills the
     * text views.
     */
    private void bindEducationBase() {
        cityId = educationBase.getCityId();
        cityName = educationBase.getCity();
        districtId = educationBase.getDistrictId();
        regionName = educationBase.getDistrict();
        schoolId = educationBase.getUniversityId();
        schoolName = educationBase.getUniversity();
        educationId = educationBase.getEducationId();
        educationName = educationBase.getEducation();
        majorId = educationBase.getMajorId();
        majorName = educationBase.getMajor();
        mTvEducationCity.setText(educationBase.getCity());
        mTvSchoolName.setText(educationBase.getUniversity());
        mTvEducationMajor.setText(educationBase.getMajor());
        mTvEducationDegrees.setText(educationBase.getEducation());
        startTime = educationBase.getStartTime();
        // Both stored times must hold at least seven characters, or substring throws; only the
        // first seven are shown, which matches the "yyyy-MM" width used when saving.
        mTvStartTime.setText(startTime.substring(0, 7));
        endTime = educationBase.getEndTime();
        mTvEndTime.setText(endTime.substring(0, 7));
    }

    private void submitEducation() {
        HashMap<String, Object> map = RequestParams.create();
        // Create requests identify the owner with customerId; update requests identify the record
        // with its id.
        if (personalInfoTag == 1) {
            map.put("customerId", userId);
        } else if (personalInfoTag == 2) {
            map.put("id", recordId);
        }
        map.put("cityId", cityId);
        map.put("city", cityName);
        map.put("districtId", districtId);
        map.put("district", regionName);
        map.put("universityId", schoolId);
        map.put("university", schoolName);
        map.put("educationId", educationId);
        map.put("education", educationName);
        map.put("majorId", majorId);
        map.put("major", majorName);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        // upNow is "1" only when the end text equals the current month formatted as "yyyy-MM"; any
        // other end month, including a later one, sends "0".
        String nowdate = DateUtils2.format(new Date(), "yyyy-MM");
        if (nowdate.equals(endTime)) {
            map.put("upNow", "1");
        } else {
            map.put("upNow", "0");
        }
        // Any tag other than 1 or 2 builds the map but sends nothing.
        if (personalInfoTag == 1) {
            createEducation(map);
        } else if (personalInfoTag == 2) {
            updateEducation(map);
        }
    }

    /**
     * 更新模块
     */
    private void updateEducation(Map map) {
        showLoading();
        educationApi.updateEducation(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                hideLoading();
                Intent intent = new Intent();
                intent.putExtra("state", "update");
                // This local shadows the method parameter; from here on "map" is the rebuilt
                // record, not the request.
                EducationBase map = new EducationBase();
                map.setCityId(cityId);
                map.setCity(cityName);
                map.setDistrictId(districtId);
                map.setDistrict(regionName);
                map.setUniversityId(schoolId);
                map.setUniversity(schoolName);
                map.setEducationId(educationId);
                map.setEducation(educationName);
                map.setMajorId(majorId);
                map.setMajor(majorName);
                map.setStartTime(startTime);
                map.setEndTime(endTime);
                map.setId(recordId);
                intent.putExtra("base",educationBase);
                intent.putExtra("newMap",map);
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
     * 创建模块
     */
    private void createEducation(Map map) {
        showLoading();
        educationApi.createEducation(map, new HttpCallback<BaseResponse<Object>>() {
            @Override
            public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                hideLoading();
                Long savePk = objectBaseResponse.getResponsePk();
                Intent intent = new Intent();
                intent.putExtra("state", "create");
                EducationBase map = new EducationBase();
                map.setCityId(cityId);
                map.setCity(cityName);
                map.setDistrictId(districtId);
                map.setDistrict(regionName);
                map.setUniversityId(schoolId);
                map.setUniversity(schoolName);
                map.setEducationId(educationId);
                map.setEducation(educationName);
                map.setMajorId(majorId);
                map.setMajor(majorName);
                map.setStartTime(startTime);
                map.setEndTime(endTime);
                // String.valueOf turns a null key into the text "null" rather than throwing.
                map.setId(String.valueOf(savePk));
                intent.putExtra("base",educationBase);
                intent.putExtra("newMap",map);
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
     * Required by TextWatcher; all handling happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every change in any watched view re-reads the displayed fields from the screen. The text
     * views, not earlier picker results, become the source for the school, major and degree names
     * and the times. The city name keeps its picked value; only the displayed city text is checked.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String cityText = mTvEducationCity.getText().toString();
        schoolName = mTvSchoolName.getText().toString();
        majorName = mTvEducationMajor.getText().toString();
        educationName = mTvEducationDegrees.getText().toString();
        startTime = mTvStartTime.getText().toString();
        endTime = mTvEndTime.getText().toString();
        // Limits are checked in order city, school, major; the first one exceeded shows its toast,
        // disables saving and returns before the text colour is updated. For example a
        // 26-character major disables saving even if every other field is valid.
        if (cityText != null) {
            if (cityText.length() > 50) {
                ToastUtils.showToast("就读城市长度不能超过50个字");
                mBtnSave.setEnabled(false);
                return;
            }
        }
        if (schoolName != null) {
            if (schoolName.length() > 50) {
                ToastUtils.showToast("学校名称长度不能超过50个字");
                mBtnSave.setEnabled(false);
                return;
            }
        }
        if (majorName != null) {
            if (majorName.length() > 25) {
                ToastUtils.showToast("所学专业长度不能超过25个字");
                mBtnSave.setEnabled(false);
                return;
            }
        }
        // Saving needs all six texts non-empty; the button text colour mirrors the enabled state.
        if (TextUtils.isEmpty(cityText) || TextUtils.isEmpty(schoolName) || TextUtils.isEmpty(majorName) || TextUtils.isEmpty(educationName) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            mBtnSave.setEnabled(false);
            mBtnSave.setTextColor(ContextCompat.getColor(this,R.color.login_button_default_color));
        } else {
            mBtnSave.setEnabled(true);
            mBtnSave.setTextColor(ContextCompat.getColor(this,R.color.color_white));
        }
    }
    @ClickTrack
    @OnClick({R.id.rl_education_city})
    public void clickEducationCity() {
        // The same selection activity serves both city and school picking, told apart by fromType
        // and request code.
        Bundle bundle = new Bundle();
        bundle.putString("fromType", "SelectAddress");
        openActivityForResult(SelectHospitalActivity.class, bundle, 1);
    }
    @ClickTrack
    @OnClick({R.id.rl_school_name})
    public void clickSchoolName() {
        Bundle bundle = new Bundle();
        // Uses the id from the last city pick or the bound record; it is null if neither has
        // happened.
        bundle.putString("cityId", cityId);
        bundle.putString("fromType", "SelectSchool");
        openActivityForResult(SelectHospitalActivity.class, bundle, 2);
    }
    @ClickTrack
    @OnClick({R.id.rl_education_major})
    public void clickEducationMajor() {
        // No extras are passed; the result arrives under request code 3.
        openActivityForResult(SelectSchoolMajorActivity.class, null, 3);
    }
    @ClickTrack
    @OnClick({R.id.rl_education_degrees})
    public void clickEducationDegrees() {
        // A non-null but empty cache triggers a fetch instead of the picker; the fetch only fills
        // the cache, so the user must tap again to see the options.
        if (CommonDataCache.educationalList!=null && CommonDataCache.educationalList.size() ==0){
            loadEducationList();
        }else {
            // Hides the soft keyboard if it is showing so it does not cover the picker.
            KeyboardDetector picker = new KeyboardDetector(this,mTvEducationCity);
            if (picker.isKeyboardShown()) {
            hideSoftKeyboard(this);
            }
            OptionsPickerView<String> pvOptions = new OptionsPickerView<>(this);
        /*添加数据*/
            ArrayList<String> options1Items = new ArrayList<>();
            // Options are built in cache order, so the picker's first index maps straight back to
            // the same cache entry on selection.
            for (int i = 0; i < CommonDataCache.educationalList.size(); i++) {
                options1Items.add(CommonDataCache.educationalList.get(i).getEducationName());
            }
            pvOptions.setPicker(options1Items);
            pvOptions.setCyclic(false, true, true);
            if (StringUtils.isNotEmpty(educationName)) {
                // A name that matches an option preselects its index; an unmatched name preselects
                // index 1.
                int selectIndex = 1;
                for (int i = 0; i < options1Items.size(); i++) {
                    if (educationName.equals(options1Items.get(i))) {
                        selectIndex = i;
                        break;
                    }
                }
                pvOptions.setSelectOptions(selectIndex, 1, 1);
            } else {
                pvOptions.setSelectOptions(0, 0, 0);
            }

            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int option2, int option3) {
                    // Stores both the id and the name of the chosen degree; setting the text then
                    // runs afterTextChanged, which re-checks the save button.
                    EducationalBase base = CommonDataCache.educationalList.get(option1);
                    educationId = base.getId();
                    educationName = base.getEducationName();
                    mTvEducationDegrees.setText(educationName);
                }
            });
            pvOptions.show();
        }

    }

    @ClickTrack
    @OnClick({R.id.rl_start_time})
    public void clickStartTime() {
        // The helper receives the current start text and both time views; whatever text it sets on
        // them is copied back into startTime and endTime by afterTextChanged.
        DateUtils2.showStartTimePicker(this, startTime, mTvStartTime, mTvEndTime);
    }
    @ClickTrack
    @OnClick({R.id.rl_end_time})
    public void clickEndTime() {
        DateUtils2.showEndTimePicker(this, endTime, mTvStartTime, mTvEndTime);
    }
    @ClickTrack
    @OnClick({R.id.btn_save})
    public void clickSave() {
        // Reachable only while afterTextChanged has left the button enabled.
        submitEducation();
    }

    /**
     * Fetches up to 1000 degree entries from offset 0 into the static CommonDataCache, where later
     * taps on the degree row, on this or any other screen, reuse them.
     */
    public void loadEducationList() {
        Map params = RequestParams.create();
        params.put("firstResult","0");
        params.put("maxResult","1000");
        showLoading();
        new EducationalListApi().getEducationalList(params, new HttpCallback<BaseResponse<EducationalListBase>>() {
            @Override
            public void onSuccess(BaseResponse<EducationalListBase> response) {
                hideLoading();
                // The whole cached list is replaced by the returned one, even if it comes back
                // empty.
                CommonDataCache.educationalList = response.getResponseData().getData_list();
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

}
