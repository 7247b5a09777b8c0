/*
 * Collects a doctor's basic identity details (name, gender, birthday, workplace, medical title,
 * profession and specialty) for credential authentication, prefills them from the server and sends
 * them through AuthBaseInfoPresenter. initView attaches the presenter, wires the pickers and child
 * pages and asks the presenter to load existing info, which comes back through fillBaseInfo. Picks
 * made on the hospital, school, title and major pages return through onActivityResult under
 * request codes 1 to 4, each updating both the visible text and the hidden fields sent on submit.
 * Every form text view feeds a FormTextWatcher that re-checks all seven fields and enables or
 * disables the submit button. The scene read in initData selects the flow: 0 and 1 submit new
 * info, while 2 revises existing info and compares edits against the loaded data before leaving.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.constants.MaterialTypes;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.AutoRadioGroup;
import com.daldaro.basefeature.common.widget.EditTextMaxCh;
import com.daldaro.basefeature.common.widget.VerticalImageSpan;
import com.daldaro.basefeature.modules.authenticate.AuthBaseActivity;
import com.daldaro.basefeature.modules.authenticate.baseinfo.dialog.CompanyAndSchoolListDialog;
import com.daldaro.basefeature.modules.authenticate.baseinfo.model.AuthBaseInfoData;
import com.daldaro.basefeature.modules.authenticate.baseinfo.validation.InputValidator;
import com.daldaro.basefeature.modules.authenticate.baseinfo.validation.MedicalTitleValidator;
import com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.AllinCredentialVisibilityOptions;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.bigkoo.pickerview.TimePickerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * <h2>学术身份认证基础信息</h2>
 */
public class AuthBaseInfoActivity extends AuthBaseActivity implements AuthBaseInfoContract.AuthBaseInfoView, SubmitView.OnSubmitListener {

    /**
     * Code pairs sent to or read from the server; label is also sent in the revise call.
     */
    public enum Gender {
        GENDER_MALE(1, "男"),
        GENDER_FEMALE(2, "女");


        private final int code;
        private final String label;

        Gender(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /**
         * 根据code获取Gender对象
         *
         * @param code 性别代码
         * @return Gender对象
         */
        public static Gender fromCode(int code) {
            // Any code other than 1, including 0 or an unknown value, yields GENDER_FEMALE rather
            // than an error.
            return GENDER_MALE.code == code ? GENDER_MALE : GENDER_FEMALE;
        }
    }

    /**
     * Workplace kind; its code is sent as the workplace type on submit and revise.
     */
    public enum CompanyType {
        COMPANY_HOSPITAL(1, "医院"),
        COMPANY_SCHOOL(2, "学校");

        private final int code;
        private final String label;

        CompanyType(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        /**
         * 根据code获取CompanyType对象
         *
         * @param code 工作单位类型代码
         * @return CompanyType对象
         */
        public static CompanyType fromCode(int code) {
            // Any code other than 1 yields COMPANY_SCHOOL, so fillBaseInfo never gets null from
            // this for a server workplace type.
            return COMPANY_HOSPITAL.code == code ? COMPANY_HOSPITAL : COMPANY_SCHOOL;
        }
    }

    /**
     * Profession radio choice; its code picks the major list in openMajorPage and is sent on
     * submit.
     */
    public enum AllinProfession {
        PROFESSION_ORTHOPEDICS(1, "骨科"),
        PROFESSION_HAND_SURGERY(2, "手外科");

        private final int code;
        private final String label;

        AllinProfession(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * 根据code获取AllinProfession对象
         *
         * @param code 专业代码
         * @return AllinProfession对象
         */
        public static AllinProfession fromCode(int code) {
            // Any code other than 1 yields PROFESSION_HAND_SURGERY.
            return PROFESSION_ORTHOPEDICS.code == code ? PROFESSION_ORTHOPEDICS : PROFESSION_HAND_SURGERY;
        }
    }

    private EditTextMaxCh nameEdit;
    private AutoRadioGroup genderGroup;
    private TextView birthdayView;
    private TextView companyView;
    private TextView medicalTitleView;
    private AutoRadioGroup professionGroup;
    private TextView specialistView;
    private SubmitView submitView;
    /**
     * Built on first use in showDatePicker and reused afterwards.
     */
    private TimePickerView datePicker;
    /**
     * Built on first use in showCompanyDialog; its type listener is attached only once.
     */
    private CompanyAndSchoolListDialog companyDialog;
    /**
     * Stays 0 when the intent has no extras, since initData only assigns it inside the bundle
     * check; 0 and 1 submit, 2 revises.
     */
    private int scene;
    /**
     * Passed on to the card-info page and to the navigator when the user leaves.
     */
    ExecuteAuthority authority;
    String from;

    /**
     * Static, so it outlives every instance and is shared by all of them; it must be set through
     * setNavigator before back navigation can report an abandon, otherwise onBackPressed does
     * nothing after the dialog.
     */
    private static CredentialNavigator callback;


    private AuthBaseInfoPresenter presenter;
    /**
     * Server snapshot set by fillBaseInfo; null until then, and in scene 2 a null snapshot lets
     * back navigation skip the abandon dialog.
     */
    private AuthBaseInfoData baseInfoData;
    /**
     * Null until a workplace is picked or fillBaseInfo runs; onSubmit calls getCode on it, which
     * is reachable only once company text is present, and this class sets that text only alongside
     * companyType.
     */
    private CompanyType companyType;
    /**
     * companyId is kept as text; a picker result without an id is stored as "0" so the
     * Integer.valueOf in the revise call gets a parsable number.
     */
    private String companyId, companyName;
    /**
     * Raw title as returned by the picker or server, still holding ID prefixes; only the view
     * shows the stripped form.
     */
    private String medicalTitle;
    /**
     * majorId, majorName and majorShowName are the specialty currently in effect for the checked
     * profession; the profession listener clears them on a switch away.
     */
    private String majorId;
    private String majorName;
    private String majorShowName;
    /**
     * Profession the saved major belongs to; the profession listener compares the checked button
     * with it to decide between clearing and restoring.
     */
    private AllinProfession profession;
    /**
     * commitSelectMajor, showSelectMajor and chooseMajor keep the last chosen major even after a
     * profession switch clears the current fields, so switching back restores it.
     */
    private String commitSelectMajor;
    private String showSelectMajor;
    private String chooseMajor;


    public static void start(Context context, int scene, ExecuteAuthority authority) {
        start(context, scene, authority, false, null);
    }

    public static void start(Context context, int scene, ExecuteAuthority authority, String from) {
        start(context, scene, authority, false, from);
    }

    /**
     * Scene must be a value other than -1, because initData rejects -1 as illegal;
     * authority and from are only written when present, so the receiver sees null for them when
     * absent.
     */
    public static void start(Context context, int scene, ExecuteAuthority authority, boolean newTask, String from) {
        CommonUtils.requireNonNull(context, "context == null");
        Intent intent = new Intent(context, AuthBaseInfoActivity.class);
        Bundle bundle = new Bundle();
        // Scene is always written, so a receiver reading with default -1 only sees -1 when a
        // caller passes it.
        bundle.putInt("Scene", scene);
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("From", from);
        }
        intent.putExtras(bundle);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, hence the option.
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_baseinfo;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null) {
                authority.addActivity(getClass());
            }
            from = bundle.getString("From");
            // A missing "Scene" key reads as -1 and aborts with the exception below, but a missing
            // bundle skips this check and leaves scene at 0.
            scene = bundle.getInt("Scene", -1);
            if (scene == -1) {
                throw new IllegalArgumentException("scene " + scene + " is illegal");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must be attached before the load calls at the end of this method, since
        // results come back through this view.
        presenter = new AuthBaseInfoPresenter();
        presenter.attachView(this);

        TextView tipView = (TextView) findViewById(R.id.tv_tip);
        // Without LinkMovementMethod the ClickableSpan in the tip text would not receive taps.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setText(buildTipText());

        nameEdit = (EditTextMaxCh) findViewById(R.id.et_auth_base_info_name);
        ViewUtils.setCursorDrawable(SiteThemeResources.getEditCursorDrawable(), nameEdit);
        // Deferred by 200 ms instead of called directly, so the keyboard request runs after
        // initView has finished.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                getTouchHandler().showKeyboard(nameEdit);
            }
        }, 200);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            // On an invalid character the text is cut back to what preceded the edit point,
            // dropping everything after it as well: typing "1" at index 1 of "张三" leaves just "张",
            // with the cursor at its end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入了不合法的字符时，只保留此前的内容
                if (s.length() > 0 && !InputValidator.isChineseOrEnglishName(s.toString())) {
                    if (start > 0) {
                        CharSequence sub = s.subSequence(0, start);
                        nameEdit.setText(sub);
                        nameEdit.setSelection(sub.toString().length());
                    } else {
                        nameEdit.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });

        genderGroup = (AutoRadioGroup) findViewById(R.id.rg_auth_base_info_gender);
        RadioButton maleBtn = (RadioButton) findViewById(R.id.rb_auth_base_info_male);
        RadioButton femaleBtn = (RadioButton) findViewById(R.id.rb_auth_base_info_female);
        ViewUtils.setRadioIcon(maleBtn, getRadioDrawable(), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        ViewUtils.setRadioIcon(femaleBtn, getRadioDrawable(), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        // Male is checked by default, so isGenderValid already passes before the user touches the
        // group.
        checkGender(Gender.GENDER_MALE);

        birthdayView = (TextView) findViewById(R.id.tv_auth_base_info_birthday);
        companyView = (TextView) findViewById(R.id.tv_auth_base_info_company);
        medicalTitleView = (TextView) findViewById(R.id.tv_auth_base_info_medical_title);

        professionGroup = (AutoRadioGroup) findViewById(R.id.rg_auth_base_info_profession);
        // Registered before checkProfession at the end of this block; at that first call
        // specialistView is still null, so nothing is cleared. Later, switching away from the
        // major's profession empties the specialty (which disables submit through its watcher) and
        // switching back restores the saved one.
        professionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (getProfession() != profession) {
                    if (specialistView != null) {
                        specialistView.setText(null);
                        majorId = null;
                        majorName = null;
                        majorShowName = null;
                    }
                } else if (specialistView != null) {
                    specialistView.setText(showSelectMajor);
                    majorId = commitSelectMajor;
                    majorName = chooseMajor;
                    majorShowName = showSelectMajor;

                }
            }
        });
        RadioButton orthopedicsBtn = (RadioButton) findViewById(R.id.rb_auth_base_info_orthopedics);
        RadioButton handSurgeryBtn = (RadioButton) findViewById(R.id.rb_auth_base_info_hand_surgery);
        ViewUtils.setRadioIcon(orthopedicsBtn, getRadioDrawable(), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        ViewUtils.setRadioIcon(handSurgeryBtn, getRadioDrawable(), com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        // Fires the listener above: profession is still null, so it takes the first branch, but
        // specialistView is not yet assigned and nothing changes.
        checkProfession(AllinProfession.PROFESSION_ORTHOPEDICS);

        specialistView = (TextView) findViewById(R.id.tv_auth_base_info_specialist);

        submitView = (SubmitView) findViewById(R.id.submit_auth_base_info);
        submitView.setNotClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(false)));
        submitView.setClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(true)));
        submitView.setOnSubmitListener(this);

        // Clicks go to this activity's onClick, which dispatches by view id.
        birthdayView.setOnClickListener(this);
        companyView.setOnClickListener(this);
        medicalTitleView.setOnClickListener(this);
        specialistView.setOnClickListener(this);

        // Each text view gets its own watcher; the radio groups have none, so gender or profession
        // changes re-evaluate submittability only through the specialty text being cleared or
        // restored.
        nameEdit.addTextChangedListener(new FormTextWatcher(this));
        birthdayView.addTextChangedListener(new FormTextWatcher(this));
        companyView.addTextChangedListener(new FormTextWatcher(this));
        medicalTitleView.addTextChangedListener(new FormTextWatcher(this));
        specialistView.addTextChangedListener(new FormTextWatcher(this));

        // All three known scenes load the saved info; scene 1 also opens the credential info, and
        // any other scene loads nothing.
        if (scene == 1) {
            presenter.loadBaseInfo(getCustomerId());
            showCredentialInfo();
        } else if (scene == 2) {
            presenter.loadBaseInfo(getCustomerId());
        } else if (scene == 0) {
            presenter.loadBaseInfo(getCustomerId());
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_auth_base_info_birthday) {
            showDatePicker();
        } else if (id == R.id.tv_auth_base_info_company) {
            showCompanyDialog();
        } else if (id == R.id.tv_auth_base_info_medical_title) {
            openMedicalTitlePage();
        } else if (id == R.id.tv_auth_base_info_specialist) {
            openMajorPage();
        }
    }

    /**
     * 打开出生日期选择器
     */
    private void showDatePicker() {

        // Selectable years are bounded by the current year at the moment the picker is first
        // built, not each time it is shown.
        if (datePicker == null) {
            datePicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            // Selectable years run from 1900 to the current year; the default below, 1980-01-01,
            // falls inside that range.
            datePicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
            datePicker.setCyclic(false);
        }
        String birthday = getBirthdayText();
        if (TextUtils.isEmpty(birthday)) {
            datePicker.setTime(CommonUtils.createDate(1980, Calendar.JANUARY, 1));
        } else {
            // Text that does not parse as yyyy-MM-dd falls back to today instead of the 1980
            // default.
            Date date = CommonUtils.parseDate("yyyy-MM-dd", birthday);
            if (date == null) {
                date = CommonUtils.now();
            }
            datePicker.setTime(date);
        }
        // Re-set on every show so the callback always writes into the current birthdayView.
        datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String dateString = CommonUtils.formatDate("yyyy-MM-dd", date);
                setTextIfNotEmpty(birthdayView, dateString);
                datePicker.dismiss();
            }
        });
        // Guards against a second show while the picker is already on screen.
        if (!datePicker.isShowing()) {
            datePicker.show();
        }
    }

    /**
     * 选择工作单位类型（医院或学校）
     */
    private void showCompanyDialog() {
        if (companyDialog == null) {
            companyDialog = new CompanyAndSchoolListDialog();
            companyDialog.setOnTypeSelectedListener(new CompanyAndSchoolListDialog.OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(int type) {
                    // Type 0 opens the hospital list under request code 1, type 1 the school list
                    // under code 2, type 2 just closes; any other value leaves the dialog open.
                    switch (type) {
                        case 0:
                            ActivityNavigator.startSelectHospital(AuthBaseInfoActivity.this, 1);
                            companyDialog.dismiss();
                            break;
                        case 1:
                            ActivityNavigator.startSelectSchool(AuthBaseInfoActivity.this, 2);
                            companyDialog.dismiss();
                            break;
                        case 2:
                            companyDialog.dismiss();
                            break;
                    }
                }
            });
        }
        companyDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 打开职称分类界面
     */
    private void openMedicalTitlePage() {
        // Passes the current raw title along with request code 3, which onActivityResult handles.
        ActivityNavigator.startSelectJobTitle(this, medicalTitle, 3);
    }

    /**
     * 打开专业擅长分页界面
     */
    private void openMajorPage() {
        //根据类型打开不同专业分页
        int profession = getProfession().code;
        // Sends the current major id and profession code (1 or 2) under request code 4.
        ActivityNavigator.startSelectMajor(this, majorId, profession, 4);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results leave every field unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            case 1:
                String hospitalId = bundle.getString("hospitalId");
                String hospitalName = bundle.getString("hospitalName");
                // A result with an id but no name is ignored, so a blank workplace never replaces
                // the current one.
                if (!TextUtils.isEmpty(hospitalName)) {
                    companyType = CompanyType.COMPANY_HOSPITAL;
                    companyId = TextUtils.isEmpty(hospitalId) ? "0" : hospitalId;
                    companyName = hospitalName;
                    setTextIfNotEmpty(companyView, hospitalName);
                }
                break;
            case 2:
                String schoolId = bundle.getString("schoolId");
                String schoolName = bundle.getString("schoolName");
                if (!TextUtils.isEmpty(schoolName)) {
                    companyType = CompanyType.COMPANY_SCHOOL;
                    companyId = TextUtils.isEmpty(schoolId) ? "0" : schoolId;
                    companyName = schoolName;
                    setTextIfNotEmpty(companyView, schoolName);
                }
                break;
            case 3:
                // This local shadows the field, hence the explicit this.medicalTitle below.
                String medicalTitle = bundle.getString("medicalTitle");
                if (!TextUtils.isEmpty(medicalTitle)) {
                    this.medicalTitle = medicalTitle;
                    // Stored raw for submission, shown with ID prefixes stripped.
                    setTextIfNotEmpty(medicalTitleView, TextFormatUtils.stripIdPrefixes(medicalTitle));
                }
                break;
            case 4:
                String showName = bundle.getString("showSelectMajor");
                String commitName = bundle.getString("commitSelectMajor");
                String major = data.getExtras().getString("chooseMajor");
                // All three extras must be present; otherwise the previous major stays in place.
                if (!TextUtils.isEmpty(showName) && !TextUtils.isEmpty(commitName) && !TextUtils.isEmpty(major)) {
                    // Both the current fields and the saved copies are set, and profession records
                    // which radio choice this major belongs to so the listener can restore it
                    // later.
                    commitSelectMajor = commitName;
                    majorId = commitName;
                    chooseMajor = major;
                    majorName = major;
                    showSelectMajor = showName;
                    majorShowName = showName;
                    profession = getProfession();
                    // Also published to the shared static MaterialTypes.dataTypeName.
                    MaterialTypes.dataTypeName = major;
                    setTextIfNotEmpty(specialistView, showName);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @ClickTrack(actionId = "2505",
            desc = "基本信息-下一步",
            triggerType = Event.CLICK)
    public void onSubmit(SubmitView view) {
        // Scenes 0 and 1 make the same submit call with the Gender enum and text id; scene 2
        // revises with the customer id, gender code and label, and an int workplace id parsed from
        // companyId.
        if (scene == 1) {
            presenter.submitBaseInfo(getNameText(), getGender(), getBirthdayText(),
                    companyType.getCode(), companyId, companyName, medicalTitle,
                    getProfession().code, majorId);
        } else if (scene == 2) {
            presenter.reviseBaseInfo(getCustomerId(), getNameText(), getGender().getCode(), getGender().getLabel(), getBirthdayText(),
                    companyType.getCode(), Integer.valueOf(companyId), companyName, medicalTitle,
                    getProfession().code, majorId);
        } else if (scene == 0) {
            presenter.submitBaseInfo(getNameText(), getGender(), getBirthdayText(),
                    companyType.getCode(), companyId, companyName, medicalTitle,
                    getProfession().code, majorId);
        }
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Server messages are shown only in debug builds.
        if (AspectLibApp.isDebug()) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void showMessage(String s) {
        showLoadingMessage(s);
    }

    @Override
    public void fillBaseInfo(AuthBaseInfoData baseInfo) {

        // Kept so onBackPressed in scene 2 can tell whether anything was edited.
        baseInfoData = baseInfo;

        /* 姓名 */
        setTextIfNotEmpty(nameEdit, baseInfo.getFullName());

        /* 性别 */
        checkGender(baseInfo.getSexId() == Gender.GENDER_MALE.getCode() ? Gender.GENDER_MALE : Gender.GENDER_FEMALE);

        /* 出生日期 */
        setTextIfNotEmpty(birthdayView, baseInfo.getBirthday());

        /* 工作单位 */
        setTextIfNotEmpty(companyView, baseInfo.getWorkplace());
        // Assigned even when the workplace is empty, in which case the view text stays as it was.
        companyName = baseInfo.getWorkplace();
        companyType = CompanyType.fromCode(baseInfo.getWorkplaceType());
        companyId = String.valueOf(baseInfo.getWorkplaceId());

        /* 职称 */
        baseInfo.getMedicalTitleShow();
        medicalTitle = baseInfo.getMedicalTitle();
        if (!TextUtils.isEmpty(medicalTitle)) {
            setTextIfNotEmpty(medicalTitleView, TextFormatUtils.stripIdPrefixes(medicalTitle));
        }

        /* 业务 */
        profession = AllinProfession.PROFESSION_ORTHOPEDICS.code == baseInfo.getPlatformId() ? AllinProfession.PROFESSION_ORTHOPEDICS : AllinProfession.PROFESSION_HAND_SURGERY;
        checkProfession(AllinProfession.PROFESSION_ORTHOPEDICS.code == baseInfo.getPlatformId() ? AllinProfession.PROFESSION_ORTHOPEDICS : AllinProfession.PROFESSION_HAND_SURGERY);

        /* 专业 */
        try {
            String areaExpertise = baseInfo.getAreasExpertise();
            // majorName keeps the ID-prefixed form, while majorId and commitSelectMajor keep the
            // raw server string.
            String areaExpertiseShow = TextFormatUtils.keepIdPrefixes(areaExpertise);
            majorName = chooseMajor = areaExpertiseShow;
            MaterialTypes.dataTypeName = majorName;
            commitSelectMajor = areaExpertise;
            majorId = areaExpertise;
            // Current and saved copies both get server values, so switching profession away and
            // back restores them.
            majorShowName = showSelectMajor = baseInfo.getAreasExpertiseShow();
            setTextIfNotEmpty(specialistView, baseInfo.getAreasExpertiseShow());
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* 认证补充的提示 */
        if (scene == 0) {
            presenter.loadRejectReason(getCustomerId(), new AbstractUserControl().getAuthState());
        }
    }

    @Override
    public void showInitFailure(String msg) {
        if (AspectLibApp.isDebug()) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("提交基本信息成功");
        // Entries keyed 11 and 12 are always given opposite visibility, decided by whether
        // MedicalTitleValidator exempts the current medicalTitle.
        AuthCardInfoActivity.start(this,
                authority,
                scene,
                AllinCredentialVisibilityOptions.createFrom(Pair.create(11, MedicalTitleValidator.isExempt(medicalTitle) ? AllinCredentialVisibilityOptions.Visibility.INVISIBLE : AllinCredentialVisibilityOptions.Visibility.VISIBLE),
                        Pair.create(12, MedicalTitleValidator.isExempt(medicalTitle) ? AllinCredentialVisibilityOptions.Visibility.VISIBLE : AllinCredentialVisibilityOptions.Visibility.INVISIBLE))
                ,from);
    }

    @Override
    public void onSubmitFailure() {
        ToastUtils.show("提交基本信息失败");
    }

    @Override
    public void onRevisionSuccess(long hisId) {
        ToastUtils.show("申请变更认证基本信息成功");
        // Same visibility pair as onSubmitSuccess, plus the revision id returned by the server and
        // newTask set to false.
        AuthCardInfoActivity.start(this,
                authority,
                hisId,
                scene,
                AllinCredentialVisibilityOptions.createFrom(Pair.create(11, MedicalTitleValidator.isExempt(medicalTitle) ? AllinCredentialVisibilityOptions.Visibility.INVISIBLE : AllinCredentialVisibilityOptions.Visibility.VISIBLE),
                        Pair.create(12, MedicalTitleValidator.isExempt(medicalTitle) ? AllinCredentialVisibilityOptions.Visibility.VISIBLE : AllinCredentialVisibilityOptions.Visibility.INVISIBLE))
                , false
                , from);
    }

    @Override
    public void onRevisionFailure() {
        ToastUtils.show("申请变更认证基本信息失败");
    }

    @Override
    public void showSupplement(String supplement) {
        showRejectedReason(supplement);
    }

    @Override
    public void showRejectReasonFailure() {
        if (AspectLibApp.isDebug()) {
            ToastUtils.show("获取认证拒绝原因失败");
        }
    }

    /**
     * Trimmed texts feed both the submit check and the scene 2 change comparison, so
     * whitespace-only input counts as empty.
     */
    private String getNameText() {
        return ViewUtils.getTrimmedText(nameEdit);
    }

    private String getBirthdayText() {
        return ViewUtils.getTrimmedText(birthdayView);
    }

    private String getCompanyText() {
        return ViewUtils.getTrimmedText(companyView);
    }

    private String getMedicalTitleText() {
        return ViewUtils.getTrimmedText(medicalTitleView);
    }

    private String getSpecialistText() {
        return ViewUtils.getTrimmedText(specialistView);
    }

    /**
     * 获取选择的性别
     *
     * @return 枚举Gender表示性别
     */
    private Gender getGender() {
        // Throws when neither button is checked; isGenderValid turns that into false.
        Gender g;
        int id = genderGroup.getCheckedRadioButtonId();
        if (id == R.id.rb_auth_base_info_male) {
            g = Gender.GENDER_MALE;
        } else if (id == R.id.rb_auth_base_info_female) {
            g = Gender.GENDER_FEMALE;
        } else {
            throw new IllegalStateException("gender checked illegal");
        }
        return g;
    }

    /**
     * 验证用户是否选择了性别
     *
     * @return 验证通过返回true, 反之返回false
     */
    private boolean isGenderValid() {
        boolean valid = true;
        try {
            getGender();
        } catch (IllegalStateException e) {
            valid = false;
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * 获取选择的专业
     *
     * @return 枚举AllinProfession表示用户选择的专业
     */
    private AllinProfession getProfession() {
        // Throws when neither button is checked; isProfessionValid turns that into false.
        AllinProfession p;
        int id = professionGroup.getCheckedRadioButtonId();
        if (id == R.id.rb_auth_base_info_orthopedics) {
            p = AllinProfession.PROFESSION_ORTHOPEDICS;
        } else if (id == R.id.rb_auth_base_info_hand_surgery) {
            p = AllinProfession.PROFESSION_HAND_SURGERY;
        } else {
            throw new IllegalStateException("profession checked illegal");
        }
        return p;
    }

    /**
     * 验证用户是否选择了专业
     *
     * @return 验证通过返回true, 反之返回false
     */
    private boolean isProfessionValid() {
        boolean valid = true;
        try {
            getProfession();
        } catch (IllegalStateException e) {
            valid = false;
            e.printStackTrace();
        }
        return valid;
    }

    /**
     * 选中指定性别
     *
     * @param g 指定性别
     */
    private void checkGender(Gender g) {
        // Null input and an unassigned group are ignored; RadioGroup.check fires listeners only
        // when the selection actually changes.
        if (g != null && genderGroup != null) {
            genderGroup.check(g == Gender.GENDER_MALE ? R.id.rb_auth_base_info_male : R.id.rb_auth_base_info_female);
        }
    }

    /**
     * 选中指定专业
     *
     * @param p 指定专业
     */
    private void checkProfession(AllinProfession p) {
        // For the profession group this is what triggers the major clear-or-restore listener.
        if (p != null && professionGroup != null) {
            professionGroup.check(p == AllinProfession.PROFESSION_ORTHOPEDICS ? R.id.rb_auth_base_info_orthopedics : R.id.rb_auth_base_info_hand_surgery);
        }
    }

    /**
     * 表单项文本改变时调用
     */
    private void onFormTextChanged(Editable e) {

        Log.i("AuthBaseInfoActivity", "onFormTextChanged: " + e);
        // All seven checks must pass and evaluation stops at the first failure: an empty birthday
        // disables submit even when every other field is filled.
        boolean submittable = !TextUtils.isEmpty(getNameText()) &&
                isGenderValid() &&
                !TextUtils.isEmpty(getBirthdayText()) &&
                !TextUtils.isEmpty(getCompanyText()) &&
                !TextUtils.isEmpty(getMedicalTitleText()) &&
                isProfessionValid() &&
                !TextUtils.isEmpty(getSpecialistText());

        submitView.setSubmittable(submittable);
    }

    /**
     * 构建文案
     *
     * @return 富文本对象
     */
    private CharSequence buildTipText() {
        // Site 19 gets its own tip string; every other site gets the second one.
        String tip = AspectLibApp.getmVisitSiteId() == 19 ?
                ViewUtils.getStringById(this, R.string.tip_base_info_tocudt) :
                ViewUtils.getStringById(this, R.string.tip_base_info_allin_med_yd);
        SpannableString tipSpannable = new SpannableString(tip);
        tipSpannable.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, tipSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 末尾的字符会被问号图标替换
        SpannableString badgeSpannable = new SpannableString("认证权益 图");
        badgeSpannable.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_626F8C)), null), 0, badgeSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable drawable = ViewUtils.getDrawableById(this, R.drawable.ic_question_mark);
        drawable.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        // Spans just the last index, which is where the icon replaces the placeholder character.
        badgeSpannable.setSpan(new VerticalImageSpan(drawable), badgeSpannable.length() - 1, badgeSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The whole badge, icon included, opens the credential info; the empty updateDrawState
        // suppresses ClickableSpan's default link color and underline.
        badgeSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AuthBaseInfoActivity.this.showCredentialInfo();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // do nothing
            }
        }, 0, badgeSpannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Grey tip text, a line break, then the clickable badge.
        CharSequence text = new SpannableStringBuilder()
                .append(tipSpannable).append("\n").append(badgeSpannable);

        return text;
    }

    @Override
    public EditText[] getEditTexts() {
        // Returns an array holding only the name field.
        List<EditText> list = new ArrayList<>();
        Collections.addAll(list, nameEdit);
        return list.toArray(new EditText[list.size()]);
    }

    @Override
    protected void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    @ClickTrack(actionId = "2501",
            desc = "暂不认证",
            triggerType = Event.CLICK)
    public void onBackPressed() {
        // Scene 2 compares every field against the loaded snapshot; any difference shows the
        // abandon dialog, while no difference or no snapshot reports back straight away. Every
        // other scene always asks first.
        if (scene == 2) {
            if (baseInfoData != null &&
                    (!baseInfoData.matchesFullName(getNameText()) ||
                            !baseInfoData.matchesSex(getGender()) ||
                            !baseInfoData.matchesProfession(getProfession()) ||
                            !baseInfoData.matchesBirthday(getBirthdayText()) ||
                            !baseInfoData.matchesWorkplace(getCompanyText()) ||
                            !baseInfoData.matchesMedicalTitle(getMedicalTitleText()) ||
                            !baseInfoData.matchesAreasExpertiseShow(getSpecialistText()))) {
                showAbandonDialog(new ExitCallback() {
                    @Override
                    protected void onAbandon() {
                        // Reports only when a navigator has been registered through setNavigator.
                        CredentialNavigator navigator = getCallback();
                        if (navigator != null) {
                            navigator.onActivityOpen(AuthBaseInfoActivity.this, authority, from);
                        }
                    }
                });
            } else {
                CredentialNavigator navigator = getCallback();
                if (navigator != null) {
                    navigator.onActivityOpen(AuthBaseInfoActivity.this, authority, from);
                }
            }
        } else {
            showAbandonDialog(new ExitCallback() {
                @Override
                protected void onAbandon() {
                    CredentialNavigator navigator = getCallback();
                    if (navigator != null) {
                        navigator.onActivityOpen(AuthBaseInfoActivity.this, authority, from);
                    }
                }
            });

        }

    }

    @Override
    protected String getAbandonMessage() {
        // Scene 2 warns about abandoning an update request; other scenes use the base message.
        return scene == 2 ? ViewUtils.getStringById(this, R.string.abandon_cetificate_msg_apply_for_update) : super.getAbandonMessage();
    }

    private Drawable getRadioDrawable() {
        Drawable drawable;
        // Site ids 9, 15, 6 and 19 each map to a radio selector; any other id throws, which stops
        // initView.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 9:
                drawable = ViewUtils.getDrawableById(this, R.drawable.selector_radio_group_circle_green);
                break;
            case 15:
                drawable = ViewUtils.getDrawableById(this, R.drawable.selector_radio_group_circle_yellow);
                break;
            case 6:
            case 19:
                drawable = ViewUtils.getDrawableById(this, R.drawable.selector_radio_group_circle_blue);
                break;
            default:
                throw new IllegalStateException("illegal site id" + AspectLibApp.getmVisitSiteId());
        }
        return drawable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView never ran; pairs with attachView there.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 表单项文本改变时刷新提交按钮的可用状态，弱引用持有页面
     */
    private static class FormTextWatcher implements TextWatcher {
        /**
         * Weak so a watcher still registered on a view does not keep the activity reachable.
         */
        private final WeakReference<AuthBaseInfoActivity> activityRef;

        private FormTextWatcher(AuthBaseInfoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // do nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // do nothing
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Does nothing once the activity has been collected.
            if (activityRef.get() != null) {
                activityRef.get().onFormTextChanged(s);
            }
        }
    }


    public static CredentialNavigator getCallback() {
        return callback;
    }

    public static void setNavigator(CredentialNavigator callback) {
        // A null navigator is rejected here, so getCallback returns null only when setNavigator
        // has never been called.
        AuthBaseInfoActivity.callback = CommonUtils.requireNonNull(callback);
    }
}
