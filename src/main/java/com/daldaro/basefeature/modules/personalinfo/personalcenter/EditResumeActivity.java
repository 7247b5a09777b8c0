/*
 * Shows the signed-in user's resume profile and lets each part be edited: avatar, clinical start
 * year, address and base address, good-at illnesses and surgeries, yearly surgery counts, a
 * foldable personal summary, and eight editable lists such as education and honors. loadData sends
 * two requests through PersonalInfoPresenter: one fills customerInfo and the single-value views,
 * the other fills the eight row lists that refreshLists binds to ResumeItemAdapter instances. Each
 * editor is opened with startActivityForResult under its own request code, and onActivityResult
 * uses that code to patch customerInfo, a list or a view in place. Tracked click methods pass a
 * JoinPoint built from static parts to ClickTracks.checkClick, and static helpers that take the
 * activity do the navigation. On back, the static EditResumeCallback is told the new avatar URL,
 * but only if an upload succeeded while the screen was open.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.DateUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.widget.FoldTextView;
import com.daldaro.basefeature.modules.callback.EditResumeCallback;
import com.daldaro.basefeature.modules.entity.CustomerInfoEntity;
import com.daldaro.basefeature.modules.entity.DiseaseEntity;
import com.daldaro.basefeature.modules.personalinfo.PersonalInfoPresenter;
import com.daldaro.basefeature.modules.personalinfo.editbackground.AcademicMonographActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ContinueEducationActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.EducationBackgroundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.GainHonorActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.PatentForInventionActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.ResearchFundActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.SocietyOfficeActivity;
import com.daldaro.basefeature.modules.personalinfo.editbackground.SurgeryNumActivity;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.common.DateUtil;
import com.daldaro.common.StringUtils;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.log.Logger;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.widget.decoration.DividerItemDecoration;
import com.bigkoo.pickerview.TimePickerView;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改履历Activity
 */
public class EditResumeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only in initView. Every request method calls through it, so initView has to run
     * before any of them.
     */
    private PersonalInfoPresenter personalInfoModel;
    /**
     * Starts as an empty bean rather than null, so views and click handlers can read it before the
     * first loadCustomerInfo reply arrives. That reply replaces the whole object, and
     * onActivityResult changes its fields in place.
     */
    private CustomerInfoEntity.DataListBean customerInfo = new CustomerInfoEntity.DataListBean();
    private ImageView headImage;
    private TextView clinicalStarttime;
    private TextView clinicalEndtime;
    /**
     * The two arrays pair by index, one label and one icon for each of the eight add buttons.
     * initViews fills them in this order: 0 work experience, 1 education, 2 continuing education,
     * 3 honor, 4 research fund, 5 academic monograph, 6 social position, 7 patent.
     */
    private TextView[] addButtonTexts = new TextView[8];
    private ImageView[] addButtonIcons = new ImageView[8];
    private LinearLayout addWorkExperienceLayout;
    private LinearLayout addEducationLayout;
    private LinearLayout addEducationAgainLayout;
    private LinearLayout addGetHonorLayout;
    private LinearLayout addResearchFundLayout;
    private LinearLayout addSocialPositionLayout;
    private LinearLayout addAcademicMonographLayout;
    private LinearLayout addPatentLayout;
    private TextView addressContent;
    private TextView selectAddressContent;
    private RelativeLayout addressBaseLayout;
    private FoldTextView personalIntroduction;
    private LinearLayout personalIntroductionLayout;
    private LinearLayout addressLayout;
    private LinearLayout clinicalStarttimeLayout;
    private RelativeLayout goodDiseaseLayout;
    private RelativeLayout goodSurgeryLayout;
    private LinearLayout clinicalLayout;
    private LinearLayout socialPositionLayout;
    private LinearLayout workExperienceLayout;
    private LinearLayout academicMonographLayout;
    private LinearLayout patentLayout;
    private TextView goodDiseaseEdit;
    private TextView goodSurgeryEdit;
    private TextView goodDiseaseContent;
    private TextView goodSurgeryContent;
    private RelativeLayout surgeryNumLayout;
    private LinearLayout oneYearLayout;
    private TextView oneYearTitle;
    private TextView oneYearNum;
    private LinearLayout twoYearLayout;
    private TextView twoYearTitle;
    private TextView twoYearNum;
    private TextView surgeryNumHint;
    private TextView surgeryEdit;

    private RecyclerViewFinal workExperienceList;
    private RecyclerViewFinal educationList;
    private RecyclerViewFinal continueEducationList;
    private RecyclerViewFinal getHonorList;
    private RecyclerViewFinal researchFundList;
    private RecyclerViewFinal socialPositionList;
    private RecyclerViewFinal academicMonographList;
    private RecyclerViewFinal patentList;

    /**
     * With pageIndex 1 and pageSize 100, the requests send firstResult (1 - 1) * 100 = 0 and
     * maxResult 100. At most the first 100 rows of each list are asked for.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    /**
     * Raw row maps from the server, one list per section. requestResumeLists replaces a list
     * wholesale, and handleListResult adds and removes rows in place. Rows are matched with
     * HashMap.equals, which compares contents.
     */
    List<HashMap> workExperienceData = new ArrayList<>();
    List<HashMap> educationData = new ArrayList<>();
    List<HashMap> continueEducationData = new ArrayList<>();
    List<HashMap> getHonorData = new ArrayList<>();
    List<HashMap> researchFundData = new ArrayList<>();
    List<HashMap> socialPositionData = new ArrayList<>();
    List<HashMap> academicMonographData = new ArrayList<>();
    List<HashMap> patentData = new ArrayList<>();

    /**
     * Good-at illnesses used to preselect items in the illness picker. showCustomerInfo appends to
     * this list from the server data, and request code 10 replaces it with the picker's result.
     */
    public ArrayList<DiseaseEntity.DataListBean> illnessList = new ArrayList<>();
    /**
     * Holds the clinical start value. It is first taken from customerInfo, then re-read from the
     * text view and trimmed each time the picker opens.
     */
    private String clinicalYear;
    /**
     * Holds the Intent most recently built by one of the static open helpers, which create a new
     * one on each call.
     */
    private Intent intent;
    /**
     * Each adapter is created on the first refreshLists call and reused after that. A null adapter
     * therefore means its RecyclerView has not been set up yet.
     */
    private ResumeItemAdapter workExperienceAdapter;
    private ResumeItemAdapter educationAdapter;
    private ResumeItemAdapter continueEducationAdapter;
    private ResumeItemAdapter getHonorAdapter;
    private ResumeItemAdapter researchFundAdapter;
    private ResumeItemAdapter socialPositionAdapter;
    private ResumeItemAdapter academicMonographAdapter;
    private ResumeItemAdapter patentAdapter;
    /**
     * Fold mode of the summary. It is "" until the summary is measured, "-1" when the text fits,
     * "0" when folded and "1" when expanded. toggleFold only switches between "0" and "1".
     */
    private String foldState = "";


    /**
     * One static join point part for each tracked click method. The click methods pass them to
     * Factory.makeJP so every tracked call carries a description of the method it came from.
     */
    private static JoinPoint.StaticPart clickAddWorkExperienceStaticPart, clickAddEducationStaticPart, clickAddGetHonorStaticPart, clickAddResearchFundStaticPart, clickAddSocialPositionStaticPart, clickAddEducationAgainStaticPart, clickAddAcademicMonograghStaticPart, clickAddPatentForInventionStaticPart, clickClinicalStarttimeStaticPart, clickIntroductionStaticPart, clickHeadStaticPart, clickFoldStaticPart, clickSelectIllStaticPart;

    static {
        // Each makeSJP call describes a method execution of this class: a public ("1") method with
        // no parameters that returns void, named after the click method it serves.
        Factory factory = new Factory("EditResumeActivity.java", EditResumeActivity.class);
        clickAddWorkExperienceStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddWorkExperience", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 700);
        clickAddEducationStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddEducation", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 701);
        clickAddGetHonorStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddGetHonor", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 702);
        clickAddResearchFundStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddResearchFund", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 703);
        clickAddSocialPositionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddSocialPosition", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 704);
        clickAddEducationAgainStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddEducationAgain", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 705);
        clickAddAcademicMonograghStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddAcademicMonogragh", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 706);
        clickAddPatentForInventionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickAddPatentForInvention", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 707);
        clickClinicalStarttimeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickClinicalStarttime", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 708);
        clickIntroductionStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickIntroduction", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 709);
        clickHeadStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickHead", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 710);
        clickFoldStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickFold", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 711);
        clickSelectIllStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickSelectIll", "com.daldaro.basefeature.modules.personalinfo.personalcenter.EditResumeActivity", "", "", "", "void"), 712);
    }

    /**
     * 修改履历完成通知
     */
    private static EditResumeCallback sEditResumeCallback;

    /**
     * Returns the static EditResumeCallback. It may be null if setCallback was never called, and
     * onBackPressed checks for that.
     */
    public static EditResumeCallback getCallback() {
        return sEditResumeCallback;
    }

    /**
     * A null callback is rejected by CommonUtils.requireNonNull with the given message. The field
     * is static, so a callback set once is reused by every later instance of this screen.
     */
    public static void setCallback(EditResumeCallback callback) {
        sEditResumeCallback = CommonUtils.requireNonNull(callback, "sEditResumeCallback == null");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_resume;
    }

    @Override
    protected void initView() {
        // Views are bound before the presenter and title are set, so initViews can already
        // register listeners and apply the per-site styling.
        initViews();
        personalInfoModel = new PersonalInfoPresenter();
        setTitleById(R.string.resume_title_base_feature);
    }

    /**
     * Binds every view, turns off nested scrolling on the eight lists, labels the two surgery-year
     * rows, wires clicks to onClick, and then applies the per-site icon, color and section
     * visibility.
     */
    public void initViews() {
        headImage = (ImageView) findViewById(R.id.iv_head);
        clinicalStarttime = (TextView) findViewById(R.id.tv_clinical_starttime);
        clinicalStarttimeLayout = (LinearLayout) findViewById(R.id.ll_clinical_starttime);
        clinicalEndtime = (TextView) findViewById(R.id.tv_clinical_endtime);
        selectAddressContent = (TextView) findViewById(R.id.tv_select_address_content);
        workExperienceList = (RecyclerViewFinal) findViewById(R.id.rvf_work_experience);
        educationList = (RecyclerViewFinal) findViewById(R.id.rvf_education);
        continueEducationList = (RecyclerViewFinal) findViewById(R.id.rvf_education_again);
        getHonorList = (RecyclerViewFinal) findViewById(R.id.rvf_get_honor);
        researchFundList = (RecyclerViewFinal) findViewById(R.id.rvf_research_fund);
        academicMonographList = (RecyclerViewFinal) findViewById(R.id.rvf_academic_monograph);
        patentList = (RecyclerViewFinal) findViewById(R.id.rvf_patent_for_invention);
        socialPositionList = (RecyclerViewFinal) findViewById(R.id.rvf_social_position);
        // Nested scrolling is turned off for all eight lists, so none of them handles nested
        // scroll events of its own.
        workExperienceList.setNestedScrollingEnabled(false);
        educationList.setNestedScrollingEnabled(false);
        continueEducationList.setNestedScrollingEnabled(false);
        getHonorList.setNestedScrollingEnabled(false);
        researchFundList.setNestedScrollingEnabled(false);
        academicMonographList.setNestedScrollingEnabled(false);
        patentList.setNestedScrollingEnabled(false);
        socialPositionList.setNestedScrollingEnabled(false);

        addressContent = (TextView) findViewById(R.id.tv_address_content);
        personalIntroduction = (FoldTextView) findViewById(R.id.ftv_personal_introduction);
        personalIntroductionLayout = (LinearLayout) findViewById(R.id.ll_personal_introduction);
        addressLayout = (LinearLayout) findViewById(R.id.ll_address);
        foldText = (TextView) findViewById(R.id.tv_fold);
        foldIcon = (ImageView) findViewById(R.id.iv_fold);
        foldLayout = (RelativeLayout) findViewById(R.id.rl_fold);

        addWorkExperienceLayout = (LinearLayout) findViewById(R.id.ll_add_work_experience);
        addEducationLayout = (LinearLayout) findViewById(R.id.ll_add_education);
        addEducationAgainLayout = (LinearLayout) findViewById(R.id.ll_add_education_again);
        addGetHonorLayout = (LinearLayout) findViewById(R.id.ll_add_get_honor);
        addResearchFundLayout = (LinearLayout) findViewById(R.id.ll_add_research_fund);
        addSocialPositionLayout = (LinearLayout) findViewById(R.id.ll_add_social_position);
        addAcademicMonographLayout = (LinearLayout) findViewById(R.id.ll_add_academic_monograph);
        addPatentLayout = (LinearLayout) findViewById(R.id.ll_add_patent_for_invention);

        addressBaseLayout = (RelativeLayout) findViewById(R.id.rl_address_base);
        goodDiseaseLayout = (RelativeLayout) findViewById(R.id.rl_good_disease);
        goodSurgeryLayout = (RelativeLayout) findViewById(R.id.ll_good_surgery);
        clinicalLayout = (LinearLayout) findViewById(R.id.ll_clinical);
        socialPositionLayout = (LinearLayout) findViewById(R.id.ll_social_position);
        workExperienceLayout = (LinearLayout) findViewById(R.id.ll_work_experience);
        academicMonographLayout = (LinearLayout) findViewById(R.id.ll_academic_monograph);
        patentLayout = (LinearLayout) findViewById(R.id.ll_patent_for_invention);

        surgeryNumLayout = (RelativeLayout) findViewById(R.id.ll_surgery_num);
        oneYearNum = (TextView) findViewById(R.id.et_one_year_num);
        twoYearNum = (TextView) findViewById(R.id.et_two_year_num);
        oneYearTitle = (TextView) findViewById(R.id.tv_one_year_title);
        twoYearTitle = (TextView) findViewById(R.id.tv_two_year_title);
        // The titles hold the current year minus one and minus two, followed by 年. A current year
        // Y gives the labels Y-1 and Y-2. 0 is the fallback value passed to NumberUtils.parseInt.
        oneYearTitle.setText(NumberUtils.parseInt(DateUtil.getCurrentTime("yyyy"), 0) - 1 + "年");
        twoYearTitle.setText(NumberUtils.parseInt(DateUtil.getCurrentTime("yyyy"), 0) - 2 + "年");
        // Each label/icon pair is stored at a fixed index so the loops after the site switch can
        // style all eight buttons the same way.
        addButtonTexts[0] = (TextView) findViewById(R.id.tv_add_work_experience);
        addButtonIcons[0] = (ImageView) findViewById(R.id.iv_add_work_experience);
        addButtonTexts[1] = (TextView) findViewById(R.id.tv_add_education);
        addButtonIcons[1] = (ImageView) findViewById(R.id.iv_add_education);
        addButtonTexts[2] = (TextView) findViewById(R.id.tv_add_educatio_again);
        addButtonIcons[2] = (ImageView) findViewById(R.id.iv_add_educatio_again);
        addButtonTexts[3] = (TextView) findViewById(R.id.tv_add_get_honor);
        addButtonIcons[3] = (ImageView) findViewById(R.id.iv_add_get_honor);
        addButtonTexts[4] = (TextView) findViewById(R.id.tv_add_research_fund);
        addButtonIcons[4] = (ImageView) findViewById(R.id.iv_add_research_fund);
        addButtonTexts[5] = (TextView) findViewById(R.id.tv_add_academic_monograph);
        addButtonIcons[5] = (ImageView) findViewById(R.id.iv_add_academic_monograph);
        addButtonTexts[6] = (TextView) findViewById(R.id.tv_add_social_position);
        addButtonIcons[6] = (ImageView) findViewById(R.id.iv_add_social_position);
        addButtonTexts[7] = (TextView) findViewById(R.id.tv_add_patent_for_invention);
        addButtonIcons[7] = (ImageView) findViewById(R.id.iv_add_patent_for_invention);

        goodDiseaseEdit = (TextView) findViewById(R.id.tv_good_disease_edit);
        goodSurgeryEdit = (TextView) findViewById(R.id.tv_good_surgery_edit);
        goodDiseaseContent = (TextView) findViewById(R.id.tv_good_disease_content);
        goodSurgeryContent = (TextView) findViewById(R.id.tv_good_surgery_content);
        surgeryEdit = (TextView) findViewById(R.id.tv_surgery_edit);
        surgeryNumHint = (TextView) findViewById(R.id.tv_surgery_num_hint);
        oneYearLayout = (LinearLayout) findViewById(R.id.ll_one_year);
        twoYearLayout = (LinearLayout) findViewById(R.id.ll_two_year);

        //页面内添加的事件监听
        addWorkExperienceLayout.setOnClickListener(this);
        // Every view registered here goes to onClick, which dispatches on the view id. A view that
        // gets a listener here also needs a branch there.
        addEducationLayout.setOnClickListener(this);
        addGetHonorLayout.setOnClickListener(this);
        addResearchFundLayout.setOnClickListener(this);
        addAcademicMonographLayout.setOnClickListener(this);
        addPatentLayout.setOnClickListener(this);
        addEducationAgainLayout.setOnClickListener(this);
        addSocialPositionLayout.setOnClickListener(this);
        addressContent.setOnClickListener(this);
        headImage.setOnClickListener(this);
        clinicalStarttime.setOnClickListener(this);
        selectAddressContent.setOnClickListener(this);
        goodDiseaseEdit.setOnClickListener(this);
        goodSurgeryEdit.setOnClickListener(this);
        personalIntroduction.setOnClickListener(this);
        foldLayout.setOnClickListener(this);
        surgeryEdit.setOnClickListener(this);
        // Picks the add-button drawable from the visited site id. Some ids also show or hide whole
        // sections. Ids 6 and 15 share one drawable.
        final int addResId;
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                addResId = R.drawable.add_attetion;
                break;
            case 9:
                addResId = R.drawable.comm_add_medplus;
                break;
            case 15:
                addResId = R.drawable.add_attetion;
                // For this site the base-address row is shown and the good-at surgery and disease
                // rows are hidden.
                addressBaseLayout.setVisibility(View.VISIBLE);
                goodSurgeryLayout.setVisibility(View.GONE);
                goodDiseaseLayout.setVisibility(View.GONE);
                break;
            case 19:
                addResId = R.drawable.comm_add_tocure;
                // For this site the social position, work experience, monograph, patent and
                // address sections are hidden. The personal summary and surgery-count rows are
                // shown, and the good-at rows get this site's own hints.
                socialPositionLayout.setVisibility(View.GONE);
                workExperienceLayout.setVisibility(View.GONE);
                academicMonographLayout.setVisibility(View.GONE);
                patentLayout.setVisibility(View.GONE);
                personalIntroductionLayout.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);

                surgeryNumLayout.setVisibility(View.VISIBLE);
                addressBaseLayout.setVisibility(View.GONE);

                goodDiseaseContent.setHint(getResources().getString(R.string.add_good_disease_hint_base_feature_tocure));
                goodSurgeryContent.setHint(getResources().getString(R.string.add_good_surgery_hint_base_feature_tocure));
                break;
            default:
                addResId = 0;
                break;
        }
        // The drawable chosen above is applied to all eight add icons.
        for (ImageView imageView : addButtonIcons) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, addResId));
        }
        for (TextView textView : addButtonTexts) {
            // Site 15 gets a fixed text color for the add labels. Every other site gets the
            // theme's button color from SiteThemeResources.
            if (AspectLibApp.getmVisitSiteId() == 15) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_allinmd_text));
            } else {
                textView.setTextColor(ContextCompat.getColor(this, SiteThemeResources.getButtonColor(true)));
            }
        }
    }

    @Override
    @BrowseTrack
    protected void onResume() {
        super.onResume();
    }

    @Override
    @BrowseTrack(triggerType = Event.BROWSE_END)
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void loadData() {
        // The two requests run independently. Each one shows and dismisses the loading indicator
        // through its own callbacks, so neither waits for the other.
        loadCustomerInfo(true);
        requestResumeLists();
    }

    /**
     * Fetches all eight resume lists in one call. On a successful status every list present in the
     * reply replaces the stored one, and refreshLists then binds them.
     */
    private void requestResumeLists() {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", new AbstractUserControl().getUserId());
        params.put("firstResult", (pageIndex - 1) * pageSize);// 开始位
        params.put("maxResult", pageSize);
        params.put("languageFlag", "0");

        personalInfoModel.loadPatentList(params, new PersonalInfoPresenter.StringResultCallback() {
            @Override
            public void onSuccess(String responseString) {
                Logger.d("EditResumeActivity", "getWorkExperience:" + responseString);
                // The loading indicator is dismissed after both success and failure of the parse.
                // refreshLists runs only when the response status is true.
                BaseResponseObject baseResponseObject = RequestUtil.parseResponse(responseString);
                if (baseResponseObject.getResponseStatus()) {
                    // The lists are read from the "data_list" entry of the response data. Each
                    // value is cast to List<HashMap> without checking.
                    HashMap<String, Object> hashMap = (HashMap<String, Object>) baseResponseObject.getResponseData().get("data_list");
                    // A key that is missing or null keeps the list already held. A section the
                    // server leaves out therefore keeps showing its earlier rows.
                    if (hashMap.get("occupationList") != null) {
                        workExperienceData = (List<HashMap>) hashMap.get("occupationList");
                    }
                    if (hashMap.get("educationList") != null) {
                        educationData = (List<HashMap>) hashMap.get("educationList");
                    }
                    if (hashMap.get("continuingEducationList") != null) {
                        continueEducationData = (List<HashMap>) hashMap.get("continuingEducationList");
                    }
                    if (hashMap.get("honorList") != null) {
                        getHonorData = (List<HashMap>) hashMap.get("honorList");
                    }
                    if (hashMap.get("fundList") != null) {
                        researchFundData = (List<HashMap>) hashMap.get("fundList");
                    }
                    if (hashMap.get("socialList") != null) {
                        socialPositionData = (List<HashMap>) hashMap.get("socialList");
                    }
                    if (hashMap.get("opusList") != null) {
                        academicMonographData = (List<HashMap>) hashMap.get("opusList");
                    }
                    if (hashMap.get("patentList") != null) {
                        patentData = (List<HashMap>) hashMap.get("patentList");
                    }
                    refreshLists();
                }
                dismissLoading2();
            }

            @Override
            public void onFailure() {
                dismissLoading2();
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Loads the customer profile into customerInfo. With refreshUi false it runs silently: no
     * loading indicator and no view update. Request code 8 uses that mode to resync data after an
     * edit.
     */
    private void loadCustomerInfo(final boolean refreshUi) {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", new AbstractUserControl().getUserId());
        params.put("firstResult", (pageIndex - 1) * pageSize);// 开始位
        params.put("maxResult", pageSize);
        params.put("languageFlag", "0");

        personalInfoModel.loadCustomerAuth(params, new PersonalInfoPresenter.CustomerInfoCallback() {
            @Override
            public void onSuccess(CustomerInfoEntity.DataListBean customerInfo) {
                EditResumeActivity.this.customerInfo = customerInfo;
                // Only the UI-refreshing call redraws the views and dismisses the indicator. The
                // silent call only swaps the stored bean.
                if (refreshUi) {
                    showCustomerInfo();
                    dismissLoading2();
                }
            }

            @Override
            public void onFailure(int statusCode) {
                if (refreshUi) {
                    dismissLoading2();
                }
            }

            @Override
            public void onStart() {
                if (refreshUi) {
                    showLoading();
                }
            }
        });
    }

    /**
     * Pushes the loaded customerInfo into the views. The order is surgery counts, summary (which
     * may re-run after layout), the illness preselection list, and then the single-value text
     * fields and avatar.
     */
    public void showCustomerInfo() {
        // 刷新手术量
        showSurgeryNum();
        // 刷新个人简历
        showSummary();
        //擅长疾病，是组装的病症name+id

        if (customerInfo.getIllnessList() != null && customerInfo.getIllnessList().size() > 0) {
            // Each IllBean is copied into a DiseaseEntity.DataListBean carrying only the id and
            // name. These copies are the items the illness picker receives as preselection.
            for (CustomerInfoEntity.DataListBean.IllBean obj : customerInfo.getIllnessList()) {
                DiseaseEntity.DataListBean item = new DiseaseEntity.DataListBean();
                item.setIllnessId(obj.getIllnessId());
                item.setIllnessName(obj.getIllnessName());
                illnessList.add(item);
            }
        }

        setTextIfValid(clinicalStarttime, customerInfo.getClinicalYear());
        // Taken directly from the profile. The picker later re-reads the text view and overwrites
        // this value.
        clinicalYear = customerInfo.getClinicalYear();
        setTextIfValid(goodDiseaseContent, customerInfo.getIllnessNameList());
        // Surgery names arrive comma-separated and are shown with the Chinese list separator 、.
        // For example, "A,B" is shown as "A、B".
        if (StringUtils.isNotEmpty(customerInfo.getOperationNameList())) {
            setTextIfValid(goodSurgeryContent, customerInfo.getOperationNameList().replace(",", "、"));
        }
        setTextIfValid(addressContent, customerInfo.getAddressFull());
        setTextIfValid(selectAddressContent, customerInfo.getBaseName());
        // The avatar is loaded from the profile URL, with upload_portrait passed to ImageLoader as
        // the drawable resource.
        ImageLoader.getInstance().loadImage(this, customerInfo.getLogoUrl(), R.drawable.upload_portrait, headImage);
    }

    /**
     * Chooses the fold mode from the measured layout: splitTextForView is asked to fit the summary
     * into 4 lines. If "lastPercent" comes back above 4.0, the text overflows and starts folded
     * ("0"); otherwise it is shown in full ("-1"). An empty summary leaves the view and foldState
     * unchanged; a view not laid out yet is measured again after its layout.
     */
    public void showSummary() {
        if (StringUtils.isNotEmpty(customerInfo.getSummary())) {

            Map<String, Object> textLinesMap = TextFormatUtils.splitTextForView(personalIntroduction, customerInfo.getSummary(), "", "", "", 4);
            if (textLinesMap != null) {
                if ((Float) textLinesMap.get("lastPercent") > 4.0F) {

                    foldState = "0";
                    showSummaryWithFold("0", customerInfo.getSummary());
                } else {

                    foldState = "-1";
                    showSummaryWithFold("-1", customerInfo.getSummary());
                }
            } else {
                // Not laid out yet: measure again after the next layout.
                personalIntroduction.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself before re-running showSummary, so it fires
                        // once per registration. If the view still measures as not laid out,
                        // showSummary registers a fresh listener.
                        personalIntroduction.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        showSummary();
                    }
                });
            }
        }
    }

    /**
     * -1 marks a missing yearly count. Each year that has a real count fills its number, shows its
     * row and hides the shared hint. For example, 12 and -1 shows only the one-year row reading
     * 12, and the hint stays hidden.
     */
    public void showSurgeryNum() {
        if (customerInfo.getYesteryearOperationNum() != -1) {
            setTextIfValid(oneYearNum, customerInfo.getYesteryearOperationNum() + "");
            surgeryNumHint.setVisibility(View.GONE);
            oneYearLayout.setVisibility(View.VISIBLE);
        }
        if (customerInfo.getPrecedingYearOperationNum() != -1) {
            setTextIfValid(twoYearNum, customerInfo.getPrecedingYearOperationNum() + "");
            surgeryNumHint.setVisibility(View.GONE);
            twoYearLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Empty content leaves the view unchanged, so layout placeholders and hints stay visible
     * instead of being cleared.
     */
    public void setTextIfValid(TextView textView, String content) {
        if (StringUtils.isNotEmpty(content)) {
            textView.setText(content);
        }
    }

    /**
     * On the first call each adapter is created and attached to its list. Later calls hand the
     * current list object to adapter.refresh. This is needed because requestResumeLists may have
     * replaced the list references the adapters were built with.
     */
    private void refreshLists() {
        if (workExperienceAdapter == null) {
            workExperienceAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    workExperienceData, "EDIT_WORKEXPERIENCE","editResumeActivity");
            setupRecyclerView(workExperienceList, workExperienceAdapter);
        } else {
            workExperienceAdapter.refresh(workExperienceData, "EDIT_WORKEXPERIENCE");
        }
        if (educationAdapter == null) {
            educationAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    educationData, "EDIT_EDUCATIONBACKGROUND","editResumeActivity");
            setupRecyclerView(educationList, educationAdapter);
        } else {
            educationAdapter.refresh(educationData, "EDIT_EDUCATIONBACKGROUND");
        }
        if (continueEducationAdapter == null) {
            continueEducationAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    continueEducationData, "EDIT_CONTINUEDUCATION","editResumeActivity");
            setupRecyclerView(continueEducationList, continueEducationAdapter);
        } else {
            continueEducationAdapter.refresh(continueEducationData, "EDIT_CONTINUEDUCATION");
        }
        if (getHonorAdapter == null) {
            getHonorAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    getHonorData, "EDIT_GETHONOR","editResumeActivity");
            setupRecyclerView(getHonorList, getHonorAdapter);
        } else {
            getHonorAdapter.refresh(getHonorData, "EDIT_GETHONOR");
        }

        if (researchFundAdapter == null) {
            researchFundAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    researchFundData, "EDIT_RESEARCHFUND","editResumeActivity");
            setupRecyclerView(researchFundList, researchFundAdapter);
        } else {
            researchFundAdapter.refresh(researchFundData, "EDIT_RESEARCHFUND");
        }
        if (socialPositionAdapter == null) {
            socialPositionAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    socialPositionData, "EDIT_SOCICALPOSITION","editResumeActivity");
            setupRecyclerView(socialPositionList, socialPositionAdapter);
        } else {
            socialPositionAdapter.refresh(socialPositionData, "EDIT_SOCICALPOSITION");
        }
        if (academicMonographAdapter == null) {
            academicMonographAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    academicMonographData, "EDIT_ACADEMICMONOGRAPH","editResumeActivity");
            setupRecyclerView(academicMonographList, academicMonographAdapter);
        } else {
            academicMonographAdapter.refresh(academicMonographData, "EDIT_ACADEMICMONOGRAPH");
        }
        if (patentAdapter == null) {
            patentAdapter = new ResumeItemAdapter(this, R.layout.item_personal_info_list_base,
                    patentData, "EDIT_PATENTFORINVENTION","editResumeActivity");
            setupRecyclerView(patentList, patentAdapter);
        } else {
            patentAdapter.refresh(patentData, "EDIT_PATENTFORINVENTION");
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager, one DividerItemDecoration and the adapter.
     * refreshLists calls this only when an adapter is first created, so each list gets one layout
     * manager and one decoration.
     */
    private void setupRecyclerView(RecyclerViewFinal recyclerView, ResumeItemAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens the text editor with the full address and address id. The result comes back under
     * request code 6.
     */
    public void openAddressEdit() {
        ActivityNavigator.startEditPersonalIntroduce(this, "address", customerInfo.getAddressFull(),
                customerInfo.getAddressId(), 6);
    }

    /**
     * Handles only RESULT_OK replies that carry data; cancelled or empty returns change nothing.
     * Each request code matches the code its editor was started with in this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && null != data) {
            String content;
            switch (requestCode) {
                case 1: // 上传头像
                    // The chosen photo comes back as an ImageMedia under "photoPath" and is
                    // uploaded at once.
                    ImageMedia selectedPhoto = data.getParcelableExtra("photoPath");
                    uploadHeadImage(selectedPhoto);
                    break;
                case 6: // 地址
                    // The new address is written to customerInfo first so a later openAddressEdit
                    // starts from it.
                    customerInfo.setAddressFull(data.getExtras().getString("content"));
                    addressContent.setText(customerInfo.getAddressFull());
                    break;
                case 7:
                    // Both the base name and its id are stored. An id string that cannot be parsed
                    // is stored as the -1 fallback passed to NumberUtils.parseInt.
                    customerInfo.setBaseName(data.getExtras().getString("adressName"));
                    customerInfo.setBaseId(NumberUtils.parseInt(data.getExtras().getString("adressId"), -1));
                    selectAddressContent.setText(customerInfo.getBaseName());
                    break;
                case 8:
                    content = data.getStringExtra("CONTENT");
                    if (TextFormatUtils.isNonEmptyValue(content)) {
                        content = content.replace(",", "、");
                        setTextIfValid(goodSurgeryContent, content);
                    }
                    // The shown surgery text is patched locally. The profile is then reloaded
                    // silently so customerInfo.getSurgeryList holds the server's current choice
                    // the next time the surgery picker opens.
                    loadCustomerInfo(false);
                    break;
                case 10:
                    String illNames = data.getStringExtra("illNames");
                    data.getStringExtra("illIds");
                    // The picker's full selection replaces illnessList, and the names are written
                    // to the view directly, even when empty.
                    illnessList = data.getParcelableArrayListExtra("illList");
                    goodDiseaseContent.setText(illNames);
                    break;
                case 4:
                    // Unparseable counts become -1, and showSurgeryNum treats -1 as no count for
                    // that year, leaving that row as it was.
                    customerInfo.setYesteryearOperationNum(NumberUtils.parseInt(data.getStringExtra("ONE_NUM"), -1));
                    customerInfo.setPrecedingYearOperationNum(NumberUtils.parseInt(data.getStringExtra("TWO_NUM"), -1));
                    showSurgeryNum();
                    break;
                case 5:
                    content = data.getStringExtra("content");
                    customerInfo.setSummary(content);
                    showSummary();
                    break;
                case 11:
                    //编辑履历工作经历请求返回码
                    // The work-experience editor answers with OccupationBase records ("base",
                    // "newMap"): the shown row is found by its id, the new one becomes a row map.
                    Object base = data.getSerializableExtra("base");
                    // The work-experience editor answers with OccupationBase records, not maps.
                    // The shown row whose "id", taken as a string, equals the record's id is put
                    // back as "map" so handleListResult can remove it by equality.
                    if (base instanceof OccupationBase) {
                        for (HashMap row : workExperienceData) {
                            if (String.valueOf(row.get("id")).equals(((OccupationBase) base).getId())) {
                                data.putExtra("map", row);
                            }
                        }
                    }
                    if (data.getSerializableExtra("newMap") instanceof OccupationBase) {
                        // Gson round-trips the returned OccupationBase into a HashMap so it has
                        // the same shape as the server rows in workExperienceData.
                        Gson gson = new Gson();
                        HashMap<String, Object> newMap = gson.fromJson(gson.toJson(data.getSerializableExtra("newMap")),
                                new TypeToken<HashMap<String, Object>>() {}.getType());
                        data.putExtra("newMap", newMap);
                    }
                    // From here on, work experience is handled exactly like the other seven lists.
                    handleListResult(data, workExperienceData, workExperienceAdapter,"EDIT_WORKEXPERIENCE");
                    break;
                case 12:
                    //编辑履历教育经历请求返回码
                    handleListResult(data, educationData, educationAdapter,"EDIT_EDUCATIONBACKGROUND");
                    break;
                case 13:
                    //编辑履历继续教育请求返回码
                    handleListResult(data, continueEducationData, continueEducationAdapter,"EDIT_CONTINUEDUCATION");
                    break;
                case 14:
                    //编辑履历获得荣誉请求返回码
                    handleListResult(data, getHonorData, getHonorAdapter,"EDIT_GETHONOR");
                    break;
                case 15:
                    //编辑履历研究基金请求返回码
                    handleListResult(data, researchFundData, researchFundAdapter,"EDIT_RESEARCHFUND");
                    break;
                case 16:
                    //编辑履历社会职务请求返回码
                    handleListResult(data, socialPositionData, socialPositionAdapter,"EDIT_SOCICALPOSITION");
                    break;
                case 17:
                    //编辑履历学术专著请求返回码
                    handleListResult(data, academicMonographData, academicMonographAdapter,"EDIT_ACADEMICMONOGRAPH");
                    break;
                case 18:
                    //编辑履历专利请求返回码
                    handleListResult(data, patentData, patentAdapter,"EDIT_PATENTFORINVENTION");
                    break;
            }
        }
    }

    /**
     * Uploads the chosen avatar through the presenter. On success the new URL is stored in
     * customerInfo and shown. On failure a toast appears and the old avatar stays.
     */
    public void uploadHeadImage(ImageMedia imageMedia) {
        personalInfoModel.uploadLogo(EditResumeActivity.this, imageMedia, new PersonalInfoPresenter.LogoUploadCallback() {
            @Override
            public void onSuccess(String logoUrl) {
                dismissLoading2();
                // Lets onBackPressed report the new URL to the callback. Without an upload, null
                // is reported.
                logoChanged = true;
                // 更新头像
                customerInfo.setLogoUrl(logoUrl);
                ImageLoader.getInstance().displayImage(EditResumeActivity.this, logoUrl, headImage);
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.show("上传失败");
                dismissLoading2();
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    /**
     * Applies one editor result to a list using the "state", "map" and "newMap" extras, then
     * rebinds all lists. Removal uses HashMap equality, so "map" has to equal the shown row's
     * contents.
     */
    private void handleListResult(Intent data, List<HashMap> listData, ResumeItemAdapter adapter, String itemType) {
        //编辑履历子项请求处理
        String state = data.getStringExtra("state");
        HashMap map = (HashMap) data.getSerializableExtra("map");
        HashMap newMap = (HashMap) data.getSerializableExtra("newMap");
        //"delete"表示删除完成，"update"表示更新完成，"create"表示新增完成
        if ("delete".equals(state)) {
            // If no row equals "map", remove changes nothing and the list stays as it was.
            listData.remove(map);
        } else if ("update".equals(state)) {
            // An update removes the old row and appends the new one, so an edited row moves to the
            // end. For example, [A, B, C] with B updated to B' becomes [A, C, B'].
            listData.remove(map);
            listData.add(newMap);
        } else if ("create".equals(state)) {
            // Newly created continuing-education rows are inserted at the top. Other sections
            // append them at the bottom. Any other state value leaves the list unchanged, but the
            // lists are still rebound.
            if ("EDIT_CONTINUEDUCATION".equals(itemType)) {
                listData.add(0, newMap);
            } else {
                listData.add(newMap);
            }
        }
        // Rebinds all eight lists, not only the one that changed, through the refresh path of
        // already created adapters.
        refreshLists();
    }

    /**
     * Tracked entry point for adding work experience. It passes a join point for this call and an
     * invoker to ClickTracks.checkClick, and the static helper below does the navigation.
     */
    @ClickTrack
    public void clickAddWorkExperience() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenWorkExperienceInvoker(new Object[]{this, Factory.makeJP(clickAddWorkExperienceStaticPart, this, this)}), "clickAddWorkExperience");
    }

    /**
     * Opens the work-experience editor with personalinfotag 1. Its result comes back under request
     * code 11, which converts OccupationBase replies before handleListResult.
     */
    static final void openWorkExperience(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, WorkExperienceActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 11);
    }

    /**
     * Same pattern for education. Its result comes back under request code 12.
     */
    @ClickTrack
    public void clickAddEducation() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenEducationInvoker(new Object[]{this, Factory.makeJP(clickAddEducationStaticPart, this, this)}), "clickAddEducation");
    }

    static final void openEducation(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, EducationBackgroundActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 12);
    }

    /**
     * Same pattern for honors. Its result comes back under request code 14.
     */
    @ClickTrack
    public void clickAddGetHonor() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenGetHonorInvoker(new Object[]{this, Factory.makeJP(clickAddGetHonorStaticPart, this, this)}), "clickAddGetHonor");
    }

    static final void openGetHonor(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, GainHonorActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 14);
    }

    /**
     * Same pattern for research funds. Its result comes back under request code 15.
     */
    @ClickTrack
    public void clickAddResearchFund() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenResearchFundInvoker(new Object[]{this, Factory.makeJP(clickAddResearchFundStaticPart, this, this)}), "clickAddResearchFund");
    }

    static final void openResearchFund(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, ResearchFundActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 15);
    }

    /**
     * Same pattern for social positions. Its result comes back under request code 16.
     */
    @ClickTrack
    public void clickAddSocialPosition() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenSocialPositionInvoker(new Object[]{this, Factory.makeJP(clickAddSocialPositionStaticPart, this, this)}), "clickAddSocialPosition");
    }

    static final void openSocialPosition(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, SocietyOfficeActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 16);
    }

    /**
     * Same pattern for continuing education. Its result comes back under request code 13, where
     * created rows are inserted at the top.
     */
    @ClickTrack
    public void clickAddEducationAgain() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenContinueEducationInvoker(new Object[]{this, Factory.makeJP(clickAddEducationAgainStaticPart, this, this)}), "clickAddEducationAgain");
    }

    static final void openContinueEducation(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, ContinueEducationActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 13);
    }

    /**
     * Same pattern for academic monographs. Its result comes back under request code 17.
     */
    @ClickTrack
    public void clickAddAcademicMonogragh() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenAcademicMonographInvoker(new Object[]{this, Factory.makeJP(clickAddAcademicMonograghStaticPart, this, this)}), "clickAddAcademicMonogragh");
    }

    static final void openAcademicMonograph(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, AcademicMonographActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 17);
    }

    /**
     * Same pattern for patents. Its result comes back under request code 18.
     */
    @ClickTrack
    public void clickAddPatentForInvention() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenPatentInvoker(new Object[]{this, Factory.makeJP(clickAddPatentForInventionStaticPart, this, this)}), "clickAddPatentForInvention");
    }

    static final void openPatent(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.intent = new Intent(activity, PatentForInventionActivity.class);
        activity.intent.putExtra("personalinfotag", 1);
        activity.startActivityForResult(activity.intent, 18);
    }

    @ClickTrack
    public void clickClinicalStarttime() {
        ClickTracks.checkClick(EditResumeActivity.class, new ShowClinicalStarttimePickerInvoker(new Object[]{this, Factory.makeJP(clickClinicalStarttimeStaticPart, this, this)}), "clickClinicalStarttime");
    }

    /**
     * Seeds the year-month picker from the shown text. Text longer than seven characters keeps
     * only its first seven, so a yyyy-MM-dd value becomes yyyy-MM. Empty text falls back to a
     * fixed start value.
     */
    static final void showClinicalStarttimePicker(final EditResumeActivity activity, JoinPoint joinPoint) {
        activity.clinicalYear = activity.clinicalStarttime.getText().toString();
        if (TextFormatUtils.isNonEmptyValue(activity.clinicalYear) && activity.clinicalYear.length() > 7) {
            activity.clinicalYear = activity.clinicalYear.substring(0, 7);
        }
        if (TextFormatUtils.isNullOrEmpty(activity.clinicalYear)) {
            activity.clinicalYear = "2010-10";
        }
        // The chosen value reaches the listener as the clicked view's tag. A null view or tag
        // saves nothing.
        DateUtils.showDatePickerWithClick(activity, activity.clinicalYear, activity.clinicalStarttime, activity.clinicalEndtime, TimePickerView.Type.YEAR_MONTH, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != null && v.getTag() != null) {
                    activity.saveClinicalYear(v.getTag().toString());
                }
            }
        });
    }

    /**
     * Sends the picked clinical start to the server. Only after success does the text view show
     * the new value and a toast confirm it. On failure the old text stays.
     */
    private void saveClinicalYear(final String year) {
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", new AbstractUserControl().getUserId());
        // "-01" is appended to the picked value before it is sent, and the text view shows the
        // value without it.
        params.put("clinicalYear", year + "-01");// 执业时间

        personalInfoModel.updateBaseInfo(params, new PersonalInfoPresenter.UpdateInfoCallback() {
            @Override
            public void onSuccess() {
                dismissLoading2();
                clinicalStarttimeLayout.setEnabled(false);
                clinicalStarttime.setText(year);
                ToastUtils.show("保存成功");
            }

            @Override
            public void onFailure(int statusCode) {
                dismissLoading2();
                ToastUtils.show("保存信息失败");
            }

            @Override
            public void onStart() {
                showLoading();
            }
        });
    }

    @ClickTrack
    public void clickIntroduction() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenIntroductionEditInvoker(new Object[]{this, Factory.makeJP(clickIntroductionStaticPart, this, this)}), "clickIntroduction");
    }

    /**
     * Opens the summary editor with the current summary. The reply comes back under request code
     * 5, where showSummary re-measures the text.
     */
    static final void openIntroductionEdit(final EditResumeActivity activity, JoinPoint joinPoint) {
        ActivityNavigator.startEditPersonalIntroduce(activity, "personal_introduction", activity.customerInfo.getSummary(), null, 5);
    }

    @ClickTrack
    public void clickHead() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenHeadPreviewInvoker(new Object[]{this, Factory.makeJP(clickHeadStaticPart, this, this)}), "clickHead");
    }

    /**
     * Opens the avatar screen with the current logo URL. A chosen photo comes back under request
     * code 1 and is uploaded.
     */
    static final void openHeadPreview(final EditResumeActivity activity, JoinPoint joinPoint) {
        ActivityNavigator.startPersonalHead(activity, activity.customerInfo.getLogoUrl(), 1);
    }

    /**
     * Fold toggle row views. showSummaryWithFold changes their text, arrow and visibility, and a
     * tap on foldLayout reaches clickFold.
     */
    private TextView foldText;
    private ImageView foldIcon;
    private RelativeLayout foldLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Renders the summary in one of the fold modes. Each mode appends its own marker suffix to the
     * text, sets the ellipsis, and shows or hides the toggle row with the matching label and
     * arrow. "-1" hides the toggle, "0" shows expand, and "1" shows collapse.
     */
    private void showSummaryWithFold(String showType, String summary) {
        switch (showType) {
            case "-1":
                summary += "§1000§ §";
                personalIntroduction.setELLIPSIS("");
                foldLayout.setVisibility(View.INVISIBLE);
                break;
            case "0":
                summary += "§3.9§ §";
                personalIntroduction.setELLIPSIS("...");
                foldLayout.setVisibility(View.VISIBLE);
                foldText.setText(getString(R.string.expend_base_feature));
                foldIcon.setImageResource(R.drawable.arrow_down);
                break;
            case "1":
                summary += "<font color=#00ffffff>aaaa</font>§1000§ §";
                personalIntroduction.setELLIPSIS("");
                foldLayout.setVisibility(View.VISIBLE);
                foldText.setText(getString(R.string.packup_base_feature));
                foldIcon.setImageResource(R.drawable.arrow_up);
                break;
            default:
                summary += "§-1§§";
                foldLayout.setVisibility(View.INVISIBLE);
                break;
        }

        // Before and after text are cleared for every mode, so the view holds only the summary and
        // its suffix.
        personalIntroduction.setBEFORE("");
        personalIntroduction.setAFTER("");
        personalIntroduction.setText(summary);
        personalIntroduction.setVisibility(View.VISIBLE);
    }

    @ClickTrack
    public void clickFold() {
        ClickTracks.checkClick(EditResumeActivity.class, new ToggleFoldInvoker(new Object[]{this, Factory.makeJP(clickFoldStaticPart, this, this)}), "clickFold");
    }

    /**
     * "0" and "1" flip into each other, redrawing the summary and then storing the new state. "-1"
     * and "" ignore the tap, so a summary that fits, or has not been measured, cannot be toggled.
     */
    static final void toggleFold(final EditResumeActivity activity, JoinPoint joinPoint) {
        switch (activity.foldState) {
            case "0":
                activity.showSummaryWithFold("1", activity.customerInfo.getSummary());
                activity.foldState = "1";
                break;
            case "1":
                activity.showSummaryWithFold("0", activity.customerInfo.getSummary());
                activity.foldState = "0";
                break;
            default:
                break;
        }
    }

    @ClickTrack
    public void clickSelectIll() {
        ClickTracks.checkClick(EditResumeActivity.class, new OpenIllnessSelectInvoker(new Object[]{this, Factory.makeJP(clickSelectIllStaticPart, this, this)}), "clickSelectIll");
    }

    /**
     * Opens the illness picker with illnessList as the current selection. The result comes back
     * under request code 10.
     */
    static final void openIllnessSelect(final EditResumeActivity activity, JoinPoint joinPoint) {
        ActivityNavigator.startGoodAtDisease(activity, activity.illnessList, 10);
    }

    /**
     * Dispatches every registered click by view id. Tracked actions go through the click methods;
     * address, base-address, surgery and surgery-count taps navigate directly.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_add_work_experience) {
            clickAddWorkExperience();
        } else if (view.getId() == R.id.ll_add_education) {
            clickAddEducation();
        } else if (view.getId() == R.id.ll_add_education_again) {
            clickAddEducationAgain();
        } else if (view.getId() == R.id.ll_add_get_honor) {
            clickAddGetHonor();
        } else if (view.getId() == R.id.ll_add_research_fund) {
            clickAddResearchFund();
        } else if (view.getId() == R.id.ll_add_academic_monograph) {
            clickAddAcademicMonogragh();
        } else if (view.getId() == R.id.ll_add_patent_for_invention) {
            clickAddPatentForInvention();
        } else if (view.getId() == R.id.ll_add_social_position) {
            clickAddSocialPosition();
        } else if (view.getId() == R.id.tv_address_content) {
            openAddressEdit();
        } else if (view.getId() == R.id.iv_head) {
            clickHead();
        } else if (view.getId() == R.id.tv_clinical_starttime) {
            clickClinicalStarttime();
        } else if (view.getId() == R.id.tv_select_address_content) {
            // Opens the hospital-by-region picker. The chosen name and id come back under request
            // code 7.
            ActivityNavigator.startSelectHospitalByRegion(this, "", "", "", "SelectNorsazaAddress",
                    7);
        } else if (view.getId() == R.id.tv_good_disease_edit) {
            clickSelectIll();
        } else if (view.getId() == R.id.tv_good_surgery_edit) {
            // Passes the profile's surgery list so the picker can show the current choice. The
            // result comes back under request code 8.
            ActivityNavigator.startSelectSurgery(this, customerInfo.getSurgeryList(), 8);
        } else if (view.getId() == R.id.ftv_personal_introduction) {
            clickIntroduction();
        } else if (view.getId() == R.id.rl_fold) {
            clickFold();
        } else if (view.getId() == R.id.tv_surgery_edit) {
            // Sends both yearly counts to the count editor. New counts come back under request
            // code 4 and are shown by showSurgeryNum.
            Intent intent = new Intent(this, SurgeryNumActivity.class);
            intent.putExtra("TWO_NUM", customerInfo.getPrecedingYearOperationNum());
            intent.putExtra("ONE_NUM", customerInfo.getYesteryearOperationNum());
            startActivityForResult(intent, 4);
        }
    }

    /**
     * False until an avatar upload succeeds while this screen is open.
     */
    private boolean logoChanged;

    /**
     * Reports to the static callback, if one is set, before finishing. The report carries the new
     * logo URL after a successful upload and null otherwise.
     */
    @Override
    public void onBackPressed() {
        EditResumeCallback callback = getCallback();
        if (callback != null) {
            String logoUrl = logoChanged ? customerInfo.getLogoUrl() : null;
            callback.onResumeSaved(logoUrl);
        }
        finish();
    }
}
