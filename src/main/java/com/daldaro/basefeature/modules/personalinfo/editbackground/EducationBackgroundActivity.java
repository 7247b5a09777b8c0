/*
 * Lets the user add or edit one education record (city, school, major, degree, start and end
 * month) and hands the outcome back to the calling screen. loadData reads the "personalinfotag"
 * extra to choose add mode 1 or edit mode 2. In edit mode it fills the fields from the serialized
 * "map" extra and offers delete through the title's right button. City, school and major come back
 * through onActivityResult with request codes 1 to 3, the degree from an options picker over
 * MaterialTypes.educationLevels, and the months from DateUtils pickers. afterTextChanged copies
 * the screen text into fields and enables or disables save, and every repository call that
 * succeeds finishes with a result Intent whose "state" extra names the action.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.common.utils.NumberUtils;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.constants.MaterialTypes;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.basefeature.common.util.KeyboardWatcher;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑个人信息（教育背景）
 */
public class EducationBackgroundActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    private TextView tvEducationCity;
    private RelativeLayout rlEducationCity;
    private TextView tvSchoolName;
    private RelativeLayout rlSchoolName;
    private TextView tvEducationMajor;
    private RelativeLayout rlEducationMajor;
    TextView tvEducationDegrees;
    private RelativeLayout rlEducationDegrees;
    private TextView tvStartTime;
    private RelativeLayout rlStartTime;
    private TextView tvEndTime;
    private RelativeLayout rlEndTime;
    private Button btnSave;
    /**
     * 上个界面的集合
     */
    HashMap originalMap = new HashMap();
    // 1 添加，2 编辑
    private int mode = 1;
    /**
     * Created in loadData; showDeleteConfirm needs it, so it is null until loadData has run.
     */
    DialogUtils dialogUtils = null;

    //勾选结果
    private String provinceId;
    /**
     * Set only in onActivityResult case 1, not by loadFromMap, so in edit mode it stays null until
     * a city is picked again; it is passed to the city and school pickers but never sent on save.
     */
    private String cityId;//城市id
    private String districtId;//区县id
    private String cityName;//城市名称
    private String districtName;//区县名称
    private String schoolId;
    private String schoolName;
    private String majorId;
    private String majorName;
    String educationId;
    String educationName;
    private String startTime;
    private String endTime;
    /**
     * Read from the map's "id" in edit mode and sent as "id" by update and delete; it stays null
     * in add mode.
     */
    String recordId;

    /**
     * Source of every network call here: delete, update, create and the degree list.
     */
    PersonalBackgroundRepository repository;//仓库

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_background_base;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.education_base_feature));
        repository = new PersonalBackgroundRepository();
        tvEducationCity = (TextView) findViewById(R.id.tv_education_city);
        rlEducationCity = (RelativeLayout) findViewById(R.id.rl_education_city);
        tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        rlSchoolName = (RelativeLayout) findViewById(R.id.rl_school_name);
        tvEducationMajor = (TextView) findViewById(R.id.tv_education_major);
        rlEducationMajor = (RelativeLayout) findViewById(R.id.rl_education_major);
        tvEducationDegrees = (TextView) findViewById(R.id.tv_education_degrees);
        rlEducationDegrees = (RelativeLayout) findViewById(R.id.rl_education_degrees);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        rlStartTime = (RelativeLayout) findViewById(R.id.rl_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        rlEndTime = (RelativeLayout) findViewById(R.id.rl_end_time);
        btnSave = (Button) findViewById(R.id.btn_save);
        // Only when the visited site id is 15 does the button get a drawable background and grey
        // text; afterTextChanged switches the text colour for that site alone, while other sites
        // just get a theme colour background.
        if(AspectLibApp.getmVisitSiteId() == 15){
            btnSave.setBackgroundResource(R.drawable.login_button_background);
            btnSave.setTextColor(ContextCompat.getColor(this,R.color.color_d5dae4));

        }else{
            btnSave.setBackgroundColor(ContextCompat.getColor(this, SiteThemeResources.getDefaultTextColor()));

        }

        // All six rows and the save button share onClick, which dispatches on the view id.
        rlEducationCity.setOnClickListener(this);
        rlSchoolName.setOnClickListener(this);
        rlEducationMajor.setOnClickListener(this);
        rlEducationDegrees.setOnClickListener(this);
        rlStartTime.setOnClickListener(this);
        rlEndTime.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        dialogUtils = new DialogUtils(this);
        // A missing extra gives 1, so the screen opens in add mode.
        mode = getIntent().getIntExtra("personalinfotag", 1);
        if (mode == 2) {//编辑
            originalMap = (HashMap) getIntent().getSerializableExtra("map");
            loadFromMap();
            // Adds the delete action on the right of the title bar, only in edit mode; onForward
            // handles its tap.
            setRightText(R.string.delete_base_feature,R.color.color_909090,true);
        }
        //文本输入监听
        tvEducationCity.addTextChangedListener(this);
        tvSchoolName.addTextChangedListener(this);
        tvEducationMajor.addTextChangedListener(this);
        tvEducationDegrees.addTextChangedListener(this);
        tvStartTime.addTextChangedListener(this);
        tvEndTime.addTextChangedListener(this);
    }

    @Override
    @BrowseTrack
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a result without data leaves every field as it was.
        if (resultCode == RESULT_OK && data != null) {//操作成功
            switch (requestCode) {
                case 1://就读城市
                    districtName = data.getExtras().getString("regionName");
                    districtId = data.getExtras().getString("regionId");
                    cityName = data.getExtras().getString("cityName");
                    cityId = data.getExtras().getString("cityId");
                    provinceId = data.getExtras().getString("provinceId");
                    String provinceName = data.getExtras().getString("provinceName");
                    // The parts are joined without a separator: province "A", city "B" and an
                    // empty district give "AB". Only this label gets the joined text; save sends
                    // cityName and districtName separately.
                    String workCity = "";

                    if (TextFormatUtils.isNonEmptyValue(provinceName)) {
                        workCity += provinceName;
                    }
                    if (TextFormatUtils.isNonEmptyValue(cityName)) {
                        workCity += cityName;
                    }
                    if (TextFormatUtils.isNonEmptyValue(districtName)) {
                        workCity += districtName;
                    }
                    // Setting the text fires afterTextChanged, which re-checks the length limits
                    // and the save button.
                    tvEducationCity.setText(workCity);
                    break;
                case 2://所属学校
                    // The field and the label get the same value, so afterTextChanged reads back
                    // what was stored here.
                    schoolName = data.getExtras().getString("schoolName");
                    schoolId = data.getExtras().getString("schoolId");
                    tvSchoolName.setText(schoolName);
                    break;
                case 3://所学专业
                    majorName = data.getExtras().getString("majorTitle");
                    majorId = data.getExtras().getString("majorId");
                    tvEducationMajor.setText(majorName);
                    break;
            }
        }
    }

    /**
     * 删除个人信息
     */
    private void showDeleteConfirm() {
        // onLeftClick is the confirm action; cancel needs no handler, because nothing has been
        // sent.
        dialogUtils.showTwoButtonDialog(this, true, getString(R.string.are_you_sure_delete_this_info_base_feature), 1,
                getString(R.string.common_confirm_text), getString(R.string.cancel), new ButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The record is identified only by recordId, which loadFromMap set.
                        Map<String, Object> map = RequestUtil.buildRequestParams();
                        map.put("id", recordId);
                        showLoading();
                        repository.deleteEducation(map, new PersonalBackgroundRepository.ResultCallback() {
                            @Override
                            public void onResult(String result) {
                                dismissLoading2();
                                BaseResponseObject response = RequestUtil.parseResponse(result);
                                response.getResponseMessage();
                                if (response.getResponseStatus()) {
                                    ToastUtils.show(R.string.delete_success_base_feature);
                                    Intent intent = new Intent();
                                    // The caller gets the untouched original map next to "delete",
                                    // so it can tell which entry to remove.
                                    intent.putExtra("state", "delete");
                                    intent.putExtra("map", originalMap);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    ToastUtils.show(R.string.delete_fail_base_feature);
                                }
                            }

                            @Override
                            public void onFailure(int status) {
                                dismissLoading2();
                                ToastUtils.show(R.string.delete_fail_base_feature);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                });
    }

    /**
     * Copies the record from originalMap into the id and name fields and shows the names, using
     * the same keys that submitEducation and the result maps use.
     */
    private void loadFromMap() {
        recordId = TextFormatUtils.getMapText(originalMap, "id");
        cityId = TextFormatUtils.getMapText(originalMap, "cityId");
        cityName = TextFormatUtils.getMapText(originalMap, "city");
        districtId = TextFormatUtils.getMapText(originalMap, "districtId");
        districtName = TextFormatUtils.getMapText(originalMap, "district");
        schoolId = TextFormatUtils.getMapText(originalMap, "universityId");
        schoolName = TextFormatUtils.getMapText(originalMap, "university");
        educationId = TextFormatUtils.getMapText(originalMap, "educationId");
        educationName = TextFormatUtils.getMapText(originalMap, "education");
        majorId = TextFormatUtils.getMapText(originalMap, "majorId");
        majorName = TextFormatUtils.getMapText(originalMap, "major");
        tvEducationCity.setText(cityName);
        tvSchoolName.setText(schoolName);
        tvEducationMajor.setText(majorName);
        tvEducationDegrees.setText(educationName);
        startTime = TextFormatUtils.getMapText(originalMap, "startTime");
        // The field keeps the full string and the label shows only the first seven characters:
        // "2015-09-01 00:00:00" is shown as "2015-09". Any later watched change replaces the field
        // with the shortened label text.
        tvStartTime.setText(startTime.length() > 7 ? startTime.substring(0, 7) : startTime);//截取到月
        // An ongoing record (upNow 1) shows "至今"; otherwise the end time comes from the map.
        if (NumberUtils.toInt(TextFormatUtils.getMapText(originalMap, "upNow"), 0) == 1) {
            endTime = "至今";
            tvEndTime.setText(endTime);
        } else {
            endTime = TextFormatUtils.getMapText(originalMap, "endTime");
            tvEndTime.setText(endTime.length() > 7 ? endTime.substring(0, 7) : endTime);
        }

    }

//选择教育背景所在城市
    @ClickTrack
    public void clickEducationCity() {
        // Request code 1 matches case 1 in onActivityResult; the current province, city and
        // district ids are passed to the picker.
        ActivityNavigator.startSelectHospitalByRegion(EducationBackgroundActivity.this, cityId, provinceId, districtId, "SelectAddress", 1);
    }

    //选择所学学校
    @ClickTrack
    public void clickSchoolName() {
        // Passes the same region ids with the "SelectSchool" tag; the choice returns under request
        // code 2.
        ActivityNavigator.startSelectHospitalForEducation(1,EducationBackgroundActivity.this, cityId, provinceId, districtId, "SelectSchool", 2);
    }

    //选择专业
    @ClickTrack
    public void clickEducationMajor() {
        // The chosen major returns under request code 3.
        ActivityNavigator.startSelectEducationMajor(EducationBackgroundActivity.this, 0, 3);
    }

    //选择学历
    @ClickTrack
    public void clickEducationDegrees() {
        // When the cached list is empty this tap only starts loading it; the picker opens on a
        // later tap, once loadEducationList has filled the list.
        if (MaterialTypes.educationLevels != null && MaterialTypes.educationLevels.size() == 0) {
            loadEducationList();
        }else {
            // Hides the soft keyboard, if it is shown, before the picker opens.
            KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this, tvEducationCity);
            if (keyboardWatcher.isKeyboardShown()) {
                keyboardWatcher.hideKeyboard();
            }
            OptionsPickerView pvOptions = new OptionsPickerView<>(this);
            ArrayList<String> levelStrings = new ArrayList<>();
            // The labels keep the order of educationLevels, so picker index i maps back to
            // educationLevels.get(i) in the select callback.
            for (int i = 0; i < MaterialTypes.educationLevels.size(); i++) {
                levelStrings.add(TextFormatUtils.getMapText(MaterialTypes.educationLevels.get(i), "educationName"));
            }

            pvOptions.setPicker(levelStrings);
            pvOptions.setCyclic(false, true, true);
            //设置选择的三级单位
            if (TextFormatUtils.isNonEmptyValue(educationName)) {
                // Preselects the index whose label equals the current degree name and falls back
                // to 1: with labels [A, B, C], "B" gives 1 and "D" also gives 1.
                int option1 = 1;
                for (int i = 0; i < levelStrings.size(); i++) {
                    if (educationName.equals(levelStrings.get(i))) {
                        option1 = i;
                        break;
                    }
                }
                pvOptions.setSelectOptions(option1, 1, 1);
            } else {
                pvOptions.setSelectOptions(1, 1, 1);
            }
            //选中回调
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3) {
                    //返回的分别是三个级别的选中位置
                    HashMap jobTypeMap = MaterialTypes.educationLevels.get(options1);
                    educationId = TextFormatUtils.getMapText(jobTypeMap, "id");
                    educationName = TextFormatUtils.getMapText(jobTypeMap, "educationName");
                    tvEducationDegrees.setText(educationName);
                }

            });
            pvOptions.show();
        }

    }

    //开始时间
    @ClickTrack
    public void clickStartTime() {
        // Passes the current startTime and both time views; the startTime field follows the view
        // through afterTextChanged.
        DateUtils.showDatePicker(this, startTime, tvStartTime, tvEndTime, TimePickerView.Type.YEAR_MONTH);
    }

    //结束时间
    @ClickTrack
    public void clickEndTime() {
        // endTime may hold "至今" here for an ongoing record; the endTime field is updated from the
        // view by afterTextChanged.
        DateUtils.showEndDatePicker(this, endTime, tvStartTime, tvEndTime, TimePickerView.Type.YEAR_MONTH);
    }

    //编辑提交
    @ClickTrack
    public void clickSave() {
        submitEducation();
    }

    /**
     * Builds the request from the current fields; add mode adds the logged-in customerId, edit
     * mode adds recordId, and any other mode value sends nothing.
     */
    private void submitEducation() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        if (mode == 1) {//添加
            AbstractUserControl  loginUserControl = new AbstractUserControl();
            params.put("customerId", loginUserControl.getUserId());//userId

        } else if (mode == 2) {//修改
            params.put("id", recordId);
        }

        // These keys match those read by loadFromMap, so an edited record goes back under the same
        // names; provinceId is not sent.
        params.put("cityId", cityId);
        params.put("city", cityName);
        params.put("districtId", districtId);
        params.put("district", districtName);
        params.put("universityId", schoolId);
        params.put("university", schoolName);
        params.put("educationId", educationId);
        params.put("education", educationName);
        params.put("majorId", majorId);
        params.put("major", majorName);
        // Times are what afterTextChanged last read from the labels, such as "2015-09", or the
        // full map strings when no watched view has changed since loadFromMap.
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // The "至今" marker sets upNow to "1", while the params still carry "至今" as endTime.
        if ("至今".equals(endTime)) {
            params.put("upNow", "1");
        } else {
            params.put("upNow", "0");
        }
        if (mode == 1) {//添加
            createEducation(params);
        } else if (mode == 2) {//修改
            updateEducation(params);
        }
    }

    /**
     * On success, returns both the original map and a rebuilt newMap, keyed like the request, so
     * the caller can swap the old entry for the new one.
     */
    private void updateEducation(Map params) {
        repository.updateEducation(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoading2();
                BaseResponseObject response = RequestUtil.parseResponse(result);
                String message = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    Intent intent = new Intent();
                    intent.putExtra("state", "update");
                    HashMap newMap = new HashMap<>();
                    newMap.put("cityId", cityId);
                    newMap.put("city", cityName);
                    newMap.put("districtId", districtId);
                    newMap.put("district", districtName);
                    newMap.put("universityId", schoolId);
                    newMap.put("university", schoolName);
                    newMap.put("educationId", educationId);
                    newMap.put("education", educationName);
                    newMap.put("majorId", majorId);
                    newMap.put("major", majorName);
                    newMap.put("startTime", startTime);
                    newMap.put("id", recordId);
                    // For an ongoing record the returned map gets an empty endTime in place of the
                    // "至今" marker.
                    if ("至今".equals(endTime)) {
                        newMap.put("upNow", "1");
                        newMap.put("endTime", "");
                    } else {
                        newMap.put("upNow", "0");
                        newMap.put("endTime", endTime);
                    }
                    intent.putExtra("map", originalMap);
                    intent.putExtra("newMap", newMap);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The server's message is shown and the screen stays open, so the user can
                    // change the data and save again.
                    ToastUtils.show(EducationBackgroundActivity.this, message);
                }
            }

            @Override
            public void onFailure(int status) {
                // A failed request only dismisses the loading indicator; no message is shown.
                dismissLoading2();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as updateEducation, except that the new record's id comes from the response's
     * primary key, since add mode has no recordId.
     */
    private void createEducation(Map params) {
        repository.createEducation(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoading2();
                BaseResponseObject response = RequestUtil.parseResponse(result);
                String message = response.getResponseMessage();
                if (response.getResponseStatus()) {
                    // The primary key arrives as a Long, so newMap's "id" is a Long here and not a
                    // String.
                    Long responsePk = response.getResponsePk();
                    Intent intent = new Intent();
                    intent.putExtra("state", "create");
                    HashMap newMap = new HashMap<>();
                    newMap.put("cityId", cityId);
                    newMap.put("city", cityName);
                    newMap.put("districtId", districtId);
                    newMap.put("district", districtName);
                    newMap.put("universityId", schoolId);
                    newMap.put("university", schoolName);
                    newMap.put("educationId", educationId);
                    newMap.put("education", educationName);
                    newMap.put("majorId", majorId);
                    newMap.put("major", majorName);
                    newMap.put("startTime", startTime);
                    newMap.put("id", responsePk);
                    newMap.put("endTime", endTime);
                    if ("至今".equals(endTime)) {
                        newMap.put("upNow", "1");
                        newMap.put("endTime", "");
                    } else {
                        newMap.put("upNow", "0");
                        newMap.put("endTime", endTime);
                    }
                    intent.putExtra("map", originalMap);
                    intent.putExtra("newMap", newMap);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.show(EducationBackgroundActivity.this, message);
                }
            }

            @Override
            public void onFailure(int status) {
                dismissLoading2();
            }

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
        // Every watched TextView calls this method, so the shown fields are read back from the
        // screen on any change. The screen text is the source for the school, major and degree
        // names and the times sent on save; the city name keeps its picked value. The id fields
        // change only in onActivityResult, loadFromMap or the degree picker.
        String cityText = tvEducationCity.getText().toString();
        schoolName = tvSchoolName.getText().toString();
        majorName = tvEducationMajor.getText().toString();
        educationName = tvEducationDegrees.getText().toString();
        startTime = tvStartTime.getText().toString();
        endTime = tvEndTime.getText().toString();
        // The checks run in order and the first failure wins: a 60-character city shows only the
        // city message, even when the school is also too long; each failure disables save.
        if (cityText != null && cityText.length() > 50) {
            ToastUtils.show("就读城市长度不能超过50个字");
            btnSave.setEnabled(false);
        } else if (schoolName != null && schoolName.length() > 50) {
            ToastUtils.show("学校名称长度不能超过50个字");
            btnSave.setEnabled(false);
        } else if (majorName != null && majorName.length() > 25) {
            ToastUtils.show("所学专业长度不能超过25个字");
            btnSave.setEnabled(false);
        } else if (!TextUtils.isEmpty(cityText) && !TextUtils.isEmpty(schoolName) && !TextUtils.isEmpty(majorName) && !TextUtils.isEmpty(educationName) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            btnSave.setEnabled(true);
            if(AspectLibApp.getmVisitSiteId() == 15){
                btnSave.setTextColor(ContextCompat.getColor(this,R.color.color_FFFFFF));

            }
        } else {
            btnSave.setEnabled(false);
            if(AspectLibApp.getmVisitSiteId() == 15){
                btnSave.setTextColor(ContextCompat.getColor(EducationBackgroundActivity.this, R.color.color_d5dae4)
                );

            }

        }
    }

    @Override
    @ClickTrack
    public void onForward(View mRightButton) {
        // Reached from the right title button, which loadData adds only in edit mode.
        showDeleteConfirm();
    }

    @Override
    public void onClick(View v) {
        // Each row opens its picker; the save button goes to clickSave, and any other id is
        // ignored.
        if (v.getId() == R.id.rl_education_city) {
            clickEducationCity();
        } else if (v.getId() == R.id.rl_school_name) {
            clickSchoolName();
        } else if (v.getId() == R.id.rl_education_major) {
            clickEducationMajor();
        } else if (v.getId() == R.id.rl_education_degrees) {
            clickEducationDegrees();
        } else if (v.getId() == R.id.rl_start_time) {
            clickStartTime();
        }else if (v.getId() == R.id.rl_end_time) {
            clickEndTime();
        }
        else if (v.getId() == R.id.btn_save) {
            clickSave();
        }
    }

    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    public void onStop() {
        super.onStop();
    }

    /**
     * Requests up to 1000 degree entries from offset 0 and, on success, replaces the shared static
     * MaterialTypes.educationLevels with "data_list". It never opens the picker; the next tap on
     * the degree row uses the new list.
     */
    public void loadEducationList() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("firstResult", "0");
        params.put("maxResult", "1000");
        showLoading();
        repository.getEducationMapList(params, new PersonalBackgroundRepository.ResultCallback() {
            @Override
            public void onResult(String result) {
                dismissLoading2();
                BaseResponseObject response = RequestUtil.parseResponse(result);
                if (response.getResponseStatus()) {
                    // The list is only replaced on a successful status; on a failed status it
                    // keeps its old value and no message is shown.
                    MaterialTypes.educationLevels = (List) response.getResponseData().get("data_list");
                }

            }

            @Override
            public void onFailure(int status) {
                dismissLoading2();
                // Network failure shows the no-network message and leaves the cached list
                // unchanged.
                ToastUtils.show(R.string.no_network_base_feature);
            }

            @Override
            public void onComplete() {
                // Runs when the request starts; onResult or onFailure dismisses the indicator.
                showLoading();
            }
        });
    }
}
