/*
 * Shows a user's profile summary screen and lets them edit it. They can change sex and birthday,
 * open an editor for the summary text or for each of eight experience kinds, and fold a long
 * summary. loadData reads the user id and calls requestPersonalInfo; its success handler fills the
 * views and the cached User, then calls requestExperiences, whose success handler stores the lists
 * and binds one ExperienceAdapter per section through refreshExperienceLists. Editors start with
 * request codes 3 and 11 to 18, and onActivityResult applies each returned delete, update or
 * create to the matching list before refreshing the sections. On leaving by the title back button
 * or the back key, saveIfChanged sets sex and birthday as this activity's result and posts them
 * when they differ from the stored originals.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.manager.KeyboardDetector;
import cn.net.norsaza.comm.widget.FoldTextView;
import cn.net.norsaza.modules.entity.ContinuingEducationBase;
import cn.net.norsaza.modules.entity.EducationBase;
import cn.net.norsaza.modules.entity.FundBase;
import cn.net.norsaza.modules.entity.HonorBase;
import cn.net.norsaza.modules.entity.OccupationBase;
import cn.net.norsaza.modules.entity.OpusBase;
import cn.net.norsaza.modules.entity.PatentBase;
import cn.net.norsaza.modules.entity.PersonalBase;
import cn.net.norsaza.modules.entity.SocialBase;
import cn.net.norsaza.modules.entity.rep.PersonExperienceInformationBase;
import cn.net.norsaza.modules.personalcenter.editinformation.adapter.ExperienceAdapter;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.DateUtils2;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSummaryActivity extends BaseActivity {

    /**
     * mTvMsgContent shows the summary text. mRlFold is the tap target that toggles folding, and
     * mTvFold and mIvFold are its label and arrow; showSummary sets all four together.
     */
    @BindView(R.id.tv_msg_content)
    FoldTextView mTvMsgContent;
    @BindView(R.id.iv_fold)
    ImageView mIvFold;
    @BindView(R.id.tv_fold)
    TextView mTvFold;
    @BindView(R.id.rl_fold)
    RelativeLayout mRlFold;

    /**
     * The two RadioButtons sit in rgSelectSex. The separate TextViews are their labels, and
     * selectMale and selectFemale swap the labels' colors.
     */
    @BindView(R.id.tv_select_man)
    TextView tvSelectMan;
    @BindView(R.id.tv_select_woman)
    TextView tvSelectWoman;
    @BindView(R.id.rb_select_man)
    RadioButton rbSelectMan;
    @BindView(R.id.rb_select_woman)
    RadioButton rbSelectWoman;
    @BindView(R.id.rg_select_sex)
    RadioGroup rgSelectSex;
    /**
     * Shows the birthday; birthdayWatcher copies its text into the birthday field whenever it
     * changes.
     */
    @BindView(R.id.tv_show_birthday)
    TextView mTvShowBirthday;
    /**
     * Display-only views that showPersonalInfo fills from the server record: name, medical title,
     * areas of expertise, company and base name.
     */
    @BindView(R.id.tv_show_name)
    TextView mEtPersonName;
    @BindView(R.id.edt_position)
    TextView edtPosition;
    @BindView(R.id.edt_special)
    TextView edtSpecial;
    @BindView(R.id.edt_hospital)
    TextView edtHospital;
    @BindView(R.id.edt_address)
    TextView edtAddress;

    /**
     * Each experience section has three views: an ask icon shown while its list is empty, the list
     * itself, and an add row shown once the list has entries. The icon and the add row open the
     * same editor.
     */
    @BindView(R.id.iv_ask_work_experience)
    ImageView ivAskWorkExperience;//请添加工作经历
    @BindView(R.id.rvf_work_experience)
    RecyclerViewFinal mRvfWorkExperience;//工作经历列表
    @BindView(R.id.ll_add_work_experience)
    LinearLayout llAddWorkExperience;//添加工作经历按钮

    @BindView(R.id.iv_ask_education_background)
    ImageView ivAskEducationBackground;//请填写学习经历
    @BindView(R.id.rvf_education)
    RecyclerViewFinal mRvfEducation;//学习经历列表
    @BindView(R.id.ll_add_education_background)
    LinearLayout llAddEducationBackground;//添加学习经历按钮

    @BindView(R.id.iv_ask_education_again)
    ImageView ivAskEducationAgain;//请添加继续教育
    @BindView(R.id.rvf_education_again)
    RecyclerViewFinal mRvfEducationAgain;//继续教育列表
    @BindView(R.id.ll_add_education_again)
    LinearLayout llAddEducationAgain;//添加继续教育按钮

    @BindView(R.id.iv_ask_get_honor)
    ImageView ivAskGetHonor;//请添加获得的荣誉
    @BindView(R.id.rvf_get_honor)
    RecyclerViewFinal mRvfGetHonor;//获得的荣誉列表
    @BindView(R.id.ll_add_get_honor)
    LinearLayout llAddGetHonor;//获得荣誉按钮

    @BindView(R.id.iv_ask_research_fund)
    ImageView ivAskResearchFund;//请添加研究基金信息活动
    @BindView(R.id.rvf_research_fund)
    RecyclerViewFinal mRvfResearchFund;//研究基金信息活动列表
    @BindView(R.id.ll_add_research_fund)
    LinearLayout llAddResearchFund;//添加研究基金信息活动按钮

    @BindView(R.id.iv_ask_social_position)
    ImageView ivAskSocialPosition;//请添加社会职务
    @BindView(R.id.rvf_social_position)
    RecyclerViewFinal mRvfSocialPosition;//社会职务事件列表
    @BindView(R.id.ll_add_social_position)
    LinearLayout llAddSocialPosition;//添加社会职务按钮

    @BindView(R.id.iv_ask_academic_monograph)
    ImageView ivAskAcademicMonograph;//请添加学术专著
    @BindView(R.id.rvf_academic_monograph)
    RecyclerViewFinal mRvfAcademicMonograph;//学术专著列表
    @BindView(R.id.ll_add_academic_monograph)
    LinearLayout llAddAcademicMonograph;//添加学术专著按钮

    @BindView(R.id.iv_ask_patent_for_invention)
    ImageView ivAskPatentForInvention;//请添加专利
    @BindView(R.id.rvf_patent_for_invention)
    RecyclerViewFinal mRvfPatentForInvention;//专利列表
    @BindView(R.id.ll_add_patent_for_invention)
    LinearLayout llAddPatentForInvention;//添加专利按钮

    /**
     * Click handlers build their editor Intents from this reference to the activity.
     */
    private Context context;

    /**
     * One list per experience kind. Each starts empty, is replaced by the server's list in
     * requestExperiences when that list is non-null, and is edited in place by onActivityResult;
     * refreshExperienceLists reads all eight.
     */
    List<OccupationBase> occupationList = new ArrayList<>();
    List<EducationBase> educationList = new ArrayList<>();
    List<ContinuingEducationBase> continuingEducationList = new ArrayList<>();
    List<HonorBase> honorList = new ArrayList<>();
    List<FundBase> fundList = new ArrayList<>();
    List<SocialBase> socialList = new ArrayList<>();
    List<OpusBase> opusList = new ArrayList<>();
    List<PatentBase> patentList = new ArrayList<>();

    /**
     * sexId becomes "1" or "2" once a radio button is chosen and is "" before that. originalSexId
     * and originalBirthday hold the server values, and saveIfChanged compares against them to
     * decide whether to post an update.
     */
    public String sexId = "";
    public String originalSexId = "";
    /**
     * Follows mTvShowBirthday's text through birthdayWatcher, so the date picker and
     * showPersonalInfo both update it by writing to the view.
     */
    private String birthday = "";
    public String originalBirthday = "";

    /**
     * Raw summary without the suffix that showSummary appends; this is also what the summary
     * editor receives.
     */
    private String summary = "";

    /**
     * Used only to ask whether the soft keyboard is showing before the date picker opens.
     */
    private KeyboardDetector birthdayPicker;
    /**
     * Values are "0" folded, "1" expanded, "-1" short text with no fold row, and "" when no
     * summary was shown. clickFold acts only on "0" and "1".
     */
    private String foldState = "";//折叠标志
    private String userId;
    /**
     * Holds the last editor Intent started; each add handler overwrites it.
     */
    private Intent pendingIntent;

    /**
     * Each adapter stays null until the first refresh in which its list is non-empty, and is then
     * reused through setData.
     */
    private ExperienceAdapter workExperienceAdapter;//工作经历
    private ExperienceAdapter educationAdapter;//学习经历
    private ExperienceAdapter continuingEducationAdapter;//继续教育
    private ExperienceAdapter honorAdapter;//获得的荣誉
    private ExperienceAdapter fundAdapter;//研究基金信息活动
    private ExperienceAdapter socialAdapter;//社会职务事件
    private ExperienceAdapter opusAdapter;//学术专著
    private ExperienceAdapter patentAdapter;//专利

    /**
     * Neither value changes in this class. So with page 1 and size 100, requestExperiences always
     * sends firstResult (1 - 1) * 100 = 0 and maxResult 100.
     */
    private int currentPage = 1;//当前页数
    private int pageSize = 100;//每页条数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_summary;
    }

    @Override
    protected void initView() {
        // The right title button set below routes taps to onForward.
        setTitleText(R.string.edit_summary);
        setRightButton(R.string.authentic_information, R.color.main_bottom_text_def_color, true);

        //用于startActivityForResult
        context = this;

        // Ties keyboard detection to the birthday view; clickBirthday queries it before opening
        // the picker.
        birthdayPicker = new KeyboardDetector(this, mTvShowBirthday);

        // Mirrors the checked button into sexId and the label colors. Checks made in code by
        // showPersonalInfo also fire it, not only user taps.
        rgSelectSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_select_man:
                        selectMale();
                        break;

                    case R.id.rb_select_woman:
                        selectFemale();
                        break;
                }
            }
        });

        //出生日期变化
        mTvShowBirthday.addTextChangedListener(birthdayWatcher);
    }

    @Override
    protected void loadData() {
        // Every request in this class sends this id as customerId, so it must be read before
        // requestPersonalInfo and the requests that follow.
        userId = AuthorityManager.getInstance().getUserId();

        // Starts the chain: personal info first, then experiences, and the loading indicator is
        // hidden at the end.
        requestPersonalInfo();
    }

    /**
     * 请求个人信息
     */
    public void requestPersonalInfo() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        params.put("logoUseFlag", "4");

        // The error paths below hide this indicator. On success it is hidden only after
        // requestExperiences completes, because showPersonalInfo itself never hides it.
        showLoading();

        AuthInformationApi api = new AuthInformationApi();
        api.getPersonalInfo(params, new HttpCallback<PersonalBase>() {
            @Override
            public void onSuccess(PersonalBase obj) {
                // Hands the record on; hiding the indicator is left to the experience request
                // started from showPersonalInfo.
                showPersonalInfo(obj);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the experience request is never made, so the sections stay as the
                // layout left them.
                hideLoading();

            }

            @Override
            public void onStatusFalse() {
                hideLoading();

            }
        });
    }

    /**
     * 显示个人信息
     */
    private void showPersonalInfo(PersonalBase personalBase) {
        // A null or empty summary skips the block below. foldState then stays "", so taps on the
        // fold row do nothing.
        summary = personalBase.getSummary();

        //个人介绍
        if (com.daldaro.common.StringUtils.isNotEmpty(summary)) {
            // The lines the summary fills at the text view's width (the screen's before layout).
            int lineWidth = mTvMsgContent.getWidth() > 0 ? mTvMsgContent.getWidth()
                    : getResources().getDisplayMetrics().widthPixels;
            {
                // measureText gives the width of the whole text on one line, so the ratio
                // estimates the line count from width alone. Example: 1,980 px of text on a 720 px
                // view gives 2.75 and starts folded; 1,440 px gives 2.0 and gets "-1".
                float lastPercent = mTvMsgContent.getPaint().measureText(summary) / lineWidth;
                // A lastPercent above 2.7 means the text fills most of the third line or more. Such a summary starts folded; anything
                // shorter gets the "-1" state with no fold control.
                if (lastPercent > 2.7) {
                    //超出长度
                    foldState = "0";
                    // showSummary receives the same state just stored in foldState. The two must
                    // agree, because clickFold reads foldState to choose the next state.
                    showSummary("0", summary);
                } else {
                    //未超出长度
                    foldState = "-1";
                    showSummary("-1", summary);
                }
            }
        }

        //性别,birthday
        Bundle bundle = getIntent().getExtras();
        // Values passed by the caller take priority over the server's. Originals are recorded only
        // when the server value is used, so a caller-supplied sexId or birthday leaves its
        // original at "" and saveIfChanged treats it as changed. With no extras at all, sexId and
        // birthday stay "" and no server value is used.
        if (bundle != null) {
            String sexIdIntent = bundle.getString("sexId", "");
            String birthdayIntent = bundle.getString("birthday", "");

            if (StringUtils.isNotEmpty(sexIdIntent)) {
                sexId = sexIdIntent;
            } else {
                sexId = personalBase.getSexId();
                originalSexId = sexId;
            }

            if (StringUtils.isNotEmpty(birthdayIntent)) {
                birthday = birthdayIntent;
            } else {
                birthday = personalBase.getBirthday();
                originalBirthday = birthday;
            }
        }

        // Only "1" and "2" check a button; any other code leaves both unchecked and the labels
        // uncolored. setChecked fires the group listener only on a real change, so the direct call
        // also covers a button that was already checked.
        if (StringUtils.isNotEmpty(sexId)) {
            if ("1".equals(sexId)) {
                rbSelectMan.setChecked(true);
                selectMale();
            } else if ("2".equals(sexId)) {
                rbSelectWoman.setChecked(true);
                selectFemale();
            }
        }

        // Setting the text triggers birthdayWatcher, which writes the same value back into
        // birthday.
        if (com.daldaro.common.StringUtils.isNotEmpty(birthday)) {
            mTvShowBirthday.setText(birthday);
        }

        //显示
        String name = personalBase.getCustomerName();
        String companyId = personalBase.getCompanyId();
        String company = personalBase.getCompany();
        String areasExpertise = personalBase.getAreasExpertise();
        String medicalTitle = personalBase.getMedicalTitle();
        String baseId = personalBase.getBaseId();
        String baseName = personalBase.getBaseName();

        //保存账号
        User user = AuthorityManager.getInstance().getUser();

        user.setTrueName(name);
        user.setCompanyId(companyId);
        user.setCompany(company);
        user.setAreasExpertise(areasExpertise);
        user.setMedicalTitle(medicalTitle);
        user.setBaseId(baseId);
        user.setBaseName(baseName);

        try {
            AuthorityManager.getInstance().saveUser(user, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mEtPersonName.setText(name);
        // formatDisplayText is applied only to expertise and title; name, company and base name
        // are set as received.
        edtSpecial.setText(StringUtils.formatDisplayText(areasExpertise));
        edtPosition.setText(StringUtils.formatDisplayText(medicalTitle));
        edtHospital.setText(company);
        edtAddress.setText(baseName);

        //请求个人经历信息
        requestExperiences();

    }

    /**
     * 点击折叠
     */
    @OnClick(R.id.rl_fold)
    public void clickFold() {
        // Toggles between "0" and "1" and stores the new state after drawing it. "-1" and "" fall
        // to default, so short or missing summaries never change on a tap.
        switch (foldState) {
            case "0":
                //已折叠，需展开
                showSummary("1", summary);
                foldState = "1";
                break;

            case "1":
                //已展开，需折叠
                showSummary("0", summary);
                foldState = "0";
                break;

            default:
                break;
        }
    }

    /**
     * 个人介绍
     */
    private void showSummary(String foldState, String summary) {
        // Builds the text for mTvMsgContent from summary plus a fixed suffix that differs by
        // state, and sets the ellipsis string and the fold row to match that state.
        String newIntro;

        // Folded ("0") uses "..." with a down arrow and the open label. Expanded ("1") clears the
        // ellipsis and shows an up arrow with the close label. "-1" clears the ellipsis and hides
        // the row. Any other value hides the row but leaves the ellipsis as it was.
        switch (foldState) {
            case "0":
                //未展开
                newIntro = summary + "\u00a72.7\u00a7 \u00a7";
                mTvMsgContent.setELLIPSIS("...");
                mRlFold.setVisibility(View.VISIBLE);
                mTvFold.setText(getString(R.string.course_open));
                mIvFold.setImageResource(R.drawable.choose_down_arrow);
                break;

            case "1":
                //已展开
                newIntro = summary + "\u00a71000\u00a7 \u00a7";
                mTvMsgContent.setELLIPSIS("");
                mRlFold.setVisibility(View.VISIBLE);
                mTvFold.setText(getString(R.string.course_close));
                mIvFold.setImageResource(R.drawable.choose_up_arrow);
                break;

            case "-1":
                //无需展开
                newIntro = summary + "\u00a71000\u00a7 \u00a7";
                mTvMsgContent.setELLIPSIS("");
                mRlFold.setVisibility(View.GONE);
                break;

            default:
                newIntro = summary + "\u00a7-1\u00a7\u00a7";
                mRlFold.setVisibility(View.GONE);
                break;
        }

        // BEFORE and AFTER are reset to "" before setText on every call, whatever the state.
        mTvMsgContent.setBEFORE("");
        mTvMsgContent.setAFTER("");
        mTvMsgContent.setText(newIntro);
    }

    /**
     * 请求工作经历，学习经历，继续教育，获得荣誉，研究基金信息活动，社会职务事件，学术专著，专利
     */
    private void requestExperiences() {
        HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", userId);//用户id
        // Offset derives from the page: page 1 with size 100 sends 0, and page 3 would send 200.
        params.put("firstResult", (currentPage - 1) * pageSize);//起始位置
        params.put("maxResult", pageSize);//每页条数
        params.put("languageFlag", "0");//语言标志

        AuthInformationApi api = new AuthInformationApi();
        api.getExperienceList(params, new HttpCallback<PersonExperienceInformationBase>() {
            @Override
            public void onSuccess(PersonExperienceInformationBase obj) {
                //赋值
                PersonExperienceInformationBase.DataListBean dataList = obj.getData_list();
                // Only non-null lists replace the fields, so a missing list keeps its earlier
                // contents (empty at first). The ask icons made visible here are provisional,
                // since refreshExperienceLists sets each icon again from the list's size.
                if (dataList.getOccupationList() != null) {
                    occupationList = dataList.getOccupationList();
                    ivAskWorkExperience.setVisibility(View.VISIBLE);
                }
                if (dataList.getEducationList() != null) {
                    educationList = dataList.getEducationList();
                    ivAskEducationBackground.setVisibility(View.VISIBLE);
                }
                if (dataList.getContinuingEducationList() != null) {
                    continuingEducationList = dataList.getContinuingEducationList();
                    ivAskEducationAgain.setVisibility(View.VISIBLE);
                }
                if (dataList.getHonorList() != null) {
                    honorList = dataList.getHonorList();
                    ivAskGetHonor.setVisibility(View.VISIBLE);
                }
                if (dataList.getFundList() != null) {
                    fundList = dataList.getFundList();
                    ivAskResearchFund.setVisibility(View.VISIBLE);
                }
                if (dataList.getSocialList() != null) {
                    socialList = dataList.getSocialList();
                    ivAskSocialPosition.setVisibility(View.VISIBLE);
                }
                if (dataList.getOpusList() != null) {
                    opusList = dataList.getOpusList();
                    ivAskAcademicMonograph.setVisibility(View.VISIBLE);
                }
                if (dataList.getPatentList() != null) {
                    patentList = dataList.getPatentList();
                    ivAskPatentForInvention.setVisibility(View.VISIBLE);
                }

                //刷新
                refreshExperienceLists();

                // On the success path, this is where the indicator opened by requestPersonalInfo
                // is hidden.
                hideLoading();

            }

            @Override
            public void onStatusFalse() {
                // A server-reported failure and a network error both just hide the indicator;
                // lists and sections keep their earlier state.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }
        });
    }

    /**
     * 刷新个人经历
     */
    private void refreshExperienceLists() {
        // Every section follows one rule. An empty list shows the ask icon and hides the add row;
        // a non-empty list does the reverse and binds the data. Example: deleting the only work
        // entry leaves size 0, so the existing adapter gets an empty copy and the ask icon
        // returns.
        if (occupationList == null || occupationList.size() == 0) {
            //工作经历--列表为空

            if (workExperienceAdapter != null) {
                // The constructor and setData take List<Object>, and a List<OccupationBase> is not
                // one, so each refresh copies the entries into a fresh List<Object>.
                List<Object> list = new ArrayList<>();
                list.addAll(occupationList);
                workExperienceAdapter.setData(list);
            }

            ivAskWorkExperience.setVisibility(View.VISIBLE);
            llAddWorkExperience.setVisibility(View.GONE);
        } else {
            //工作经历--列表不为空
            ivAskWorkExperience.setVisibility(View.GONE);
            llAddWorkExperience.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(occupationList);

            // The first non-empty refresh creates the adapter and attaches it. Later refreshes
            // only call setData, so setupRecyclerView runs at most once per section, because no
            // adapter is ever set back to null.
            if (workExperienceAdapter == null) {
                workExperienceAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfWorkExperience, workExperienceAdapter);
            } else {
                workExperienceAdapter.setData(list);
            }
        }

        // Same empty or non-empty handling for educationList, educationAdapter and mRvfEducation.
        if (educationList == null || educationList.size() == 0) {
            //学习经历--列表为空

            if (educationAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(educationList);
                educationAdapter.setData(list);
            }

            ivAskEducationBackground.setVisibility(View.VISIBLE);
            llAddEducationBackground.setVisibility(View.GONE);
        } else {
            //学习经历--列表不为空
            ivAskEducationBackground.setVisibility(View.GONE);
            llAddEducationBackground.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(educationList);

            if (educationAdapter == null) {
                educationAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfEducation, educationAdapter);
            } else {
                educationAdapter.setData(list);
            }
        }

        // Same handling for continuing education, bound to mRvfEducationAgain.
        if (continuingEducationList == null || continuingEducationList.size() == 0) {
            //继续教育--列表为空

            if (continuingEducationAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(continuingEducationList);
                continuingEducationAdapter.setData(list);
            }

            ivAskEducationAgain.setVisibility(View.VISIBLE);
            llAddEducationAgain.setVisibility(View.GONE);
        } else {
            //继续教育--列表不为空
            ivAskEducationAgain.setVisibility(View.GONE);
            llAddEducationAgain.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(continuingEducationList);

            if (continuingEducationAdapter == null) {
                continuingEducationAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfEducationAgain, continuingEducationAdapter);
            } else {
                continuingEducationAdapter.setData(list);
            }
        }

        // Same handling for honors, bound to mRvfGetHonor.
        if (honorList == null || honorList.size() == 0) {
            //获得的荣誉--列表为空

            if (honorAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(honorList);
                honorAdapter.setData(list);
            }

            ivAskGetHonor.setVisibility(View.VISIBLE);
            llAddGetHonor.setVisibility(View.GONE);
        } else {
            //获得的荣誉--列表不为空
            ivAskGetHonor.setVisibility(View.GONE);
            llAddGetHonor.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(honorList);

            if (honorAdapter == null) {
                honorAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfGetHonor, honorAdapter);
            } else {
                honorAdapter.setData(list);
            }
        }

        // Same handling for research funds, bound to mRvfResearchFund.
        if (fundList == null || fundList.size() == 0) {
            //研究基金信息活动--列表为空

            if (fundAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(fundList);
                fundAdapter.setData(list);
            }

            ivAskResearchFund.setVisibility(View.VISIBLE);
            llAddResearchFund.setVisibility(View.GONE);
        } else {
            //研究基金信息活动--列表不为空
            ivAskResearchFund.setVisibility(View.GONE);
            llAddResearchFund.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(fundList);

            if (fundAdapter == null) {
                fundAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfResearchFund, fundAdapter);
            } else {
                fundAdapter.setData(list);
            }
        }

        // Same handling for social positions, bound to mRvfSocialPosition.
        if (socialList == null || socialList.size() == 0) {
            //社会职务事件--列表为空

            if (socialAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(socialList);
                socialAdapter.setData(list);
            }

            ivAskSocialPosition.setVisibility(View.VISIBLE);
            llAddSocialPosition.setVisibility(View.GONE);
        } else {
            //社会职务事件--列表不为空
            ivAskSocialPosition.setVisibility(View.GONE);
            llAddSocialPosition.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(socialList);

            if (socialAdapter == null) {
                socialAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfSocialPosition, socialAdapter);
            } else {
                socialAdapter.setData(list);
            }
        }

        // Same handling for monographs, bound to mRvfAcademicMonograph.
        if (opusList == null || opusList.size() == 0) {
            //学术专著--列表为空

            if (opusAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(opusList);
                opusAdapter.setData(list);
            }

            ivAskAcademicMonograph.setVisibility(View.VISIBLE);
            llAddAcademicMonograph.setVisibility(View.GONE);
        } else {
            //学术专著--列表不为空
            ivAskAcademicMonograph.setVisibility(View.GONE);
            llAddAcademicMonograph.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(opusList);

            if (opusAdapter == null) {
                opusAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfAcademicMonograph, opusAdapter);
            } else {
                opusAdapter.setData(list);
            }
        }

        // Same handling for patents, bound to mRvfPatentForInvention, which completes the eight
        // sections.
        if (patentList == null || patentList.size() == 0) {
            //专利--列表为空

            if (patentAdapter != null) {
                List<Object> list = new ArrayList<>();
                list.addAll(patentList);
                patentAdapter.setData(list);
            }

            ivAskPatentForInvention.setVisibility(View.VISIBLE);
            llAddPatentForInvention.setVisibility(View.GONE);
        } else {
            //专利--列表不为空
            ivAskPatentForInvention.setVisibility(View.GONE);
            llAddPatentForInvention.setVisibility(View.VISIBLE);

            List<Object> list = new ArrayList<>();
            list.addAll(patentList);

            if (patentAdapter == null) {
                patentAdapter = new ExperienceAdapter(this, list);
                setupRecyclerView(mRvfPatentForInvention, patentAdapter);
            } else {
                patentAdapter.setData(list);
            }
        }

    }

    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView(RecyclerViewFinal rvf, ExperienceAdapter adapter) {
        // Gives the list a vertical linear layout; called once per list, when its adapter is first
        // created.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvf.setLayoutManager(layoutManager);
        rvf.setAdapter(adapter);
    }

    /**
     * 选择女
     */
    private void selectFemale() {
        // Writes sexId directly, so saveIfChanged sees the user's choice without reading the radio
        // group. The female label gets the highlight color and the male label the gray.
        sexId = "2";
        tvSelectWoman.setTextColor(ContextCompat.getColor(this, R.color.login_username));
        tvSelectMan.setTextColor(ContextCompat.getColor(this, R.color.library_textcc));
        focusSexGroup();
    }

    /**
     * 选择男
     */
    private void selectMale() {
        // Mirror of selectFemale with "1", with the two label colors swapped.
        sexId = "1";
        tvSelectWoman.setTextColor(ContextCompat.getColor(this, R.color.library_textcc));
        tvSelectMan.setTextColor(ContextCompat.getColor(this, R.color.login_username));
        focusSexGroup();
    }

    /**
     * 获取焦点
     */
    private void focusSexGroup() {
        // In touch mode, requestFocus succeeds only on a view that is focusable in touch mode, so
        // both flags are set first; focus moves to the group after each selection.
        rgSelectSex.setFocusable(true);
        rgSelectSex.setFocusableInTouchMode(true);
        rgSelectSex.requestFocus();
    }

    /**
     * 编辑真实信息
     */
    @Override
    public void onForward(View v) {
        // Opens AuthInformationActivity with no extras, and no result is requested.
        openActivity(AuthInformationActivity.class, null);
    }

    /**
     * 点击编辑个人介绍
     */
    @ClickTrack
    @OnClick(R.id.tv_msg_content)
    public void clickPersonalIntroduce() {
        // The editor gets the current raw summary, and its result comes back to onActivityResult
        // under request code 3.
        Intent intent = new Intent(this, EditPersonalIntroduceActivity.class);
        intent.putExtra("introduceString", summary);
        startActivityForResult(intent, 3);
    }

    /**
     * 点击添加经历--工作经历
     */
    @OnClick({R.id.iv_ask_work_experience, R.id.ll_add_work_experience})
    public void clickAddWorkExperience() {
        // All eight add handlers send personalinfotag 1 and use request codes 11 to 18 in section
        // order. onActivityResult switches on these codes, so a code here and its case there must
        // change together.
        pendingIntent = new Intent(context, WorkExperienceActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 11);
    }

    /**
     * 点击添加经历--学习经历
     */
    @OnClick({R.id.iv_ask_education_background, R.id.ll_add_education_background})
    public void clickAddEducation() {
        pendingIntent = new Intent(context, EducationBackgroundActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 12);
    }

    /**
     * 点击添加经历--继续教育
     */
    @OnClick({R.id.iv_ask_education_again, R.id.ll_add_education_again})
    public void clickAddEducationAgain() {
        pendingIntent = new Intent(context, ContinueEducationActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 13);
    }

    /**
     * 点击添加经历--获得的荣誉
     */
    @OnClick({R.id.iv_ask_get_honor, R.id.ll_add_get_honor})
    public void clickAddGetHonor() {
        pendingIntent = new Intent(context, GainHonorActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 14);
    }

    /**
     * 点击添加经历--研究基金信息活动
     */
    @OnClick({R.id.iv_ask_research_fund, R.id.ll_add_research_fund})
    public void clickAddResearchFund() {
        pendingIntent = new Intent(context, ResearchFundActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 15);
    }

    /**
     * 点击添加经历--社会职务事件
     */
    @OnClick({R.id.iv_ask_social_position, R.id.ll_add_social_position})
    public void clickAddSocialPosition() {
        pendingIntent = new Intent(context, SocietyOfficeActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 16);
    }

    /**
     * 点击添加经历--学术专著
     */
    @OnClick({R.id.iv_ask_academic_monograph, R.id.ll_add_academic_monograph})
    public void clickAddAcademicMonogragh() {
        pendingIntent = new Intent(context, AcademicMonographActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 17);
    }

    /**
     * 点击添加经历--专利
     */
    @OnClick({R.id.iv_ask_patent_for_invention, R.id.ll_add_patent_for_invention})
    public void clickAddPatentForInvention() {
        pendingIntent = new Intent(context, PatentForInventionActivity.class);
        pendingIntent.putExtra("personalinfotag", 1);
        startActivityForResult(pendingIntent, 18);
    }

    /**
     * startActivityForResult返回数据
     * @param requestCode 请求码
     * @param resultCode 回应码
     * @param data 返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a null Intent is ignored, leaving the lists and the summary
        // unchanged.
        if (resultCode == RESULT_OK && null != data) {
            // For the experience editors, state is "delete", "update" or "create". Any other value
            // changes no list, but the section is still refreshed.
            String state = data.getStringExtra("state");

            switch (requestCode) {
                case 3:
                    //个人介绍
                    //处理返回数据
                    Bundle bundle = data.getExtras();
                    // The edited text replaces summary. Its length is measured again, so
                    // foldState and the fold row match the new text.
                    summary = bundle.getString("introduce");

                    int lineWidth = mTvMsgContent.getWidth() > 0 ? mTvMsgContent.getWidth()
                            : getResources().getDisplayMetrics().widthPixels;
                    // Example: on a 720 px view, 2,000 px of edited text gives about 2.78 and
                    // shows folded, while 1,800 px gives 2.5 and shows in full with no fold row.
                    foldState = mTvMsgContent.getPaint().measureText(summary) / lineWidth > 2.7 ? "0" : "-1";
                    showSummary(foldState, summary);
                    break;

                case 11:
                    //工作经历
                    OccupationBase occupationBase = (OccupationBase) data.getSerializableExtra("base");
                    OccupationBase newOccupationBase = (OccupationBase) data.getSerializableExtra("newMap");

                    // Entries are matched to base by equal getId values.
                    if ("delete".equals(state)) {
                        for (int i = 0; i < occupationList.size(); i++) {
                            if (occupationBase.getId().equals(occupationList.get(i).getId())) {
                                occupationList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        // Update removes the matching entry and appends newMap at the end, so an
                        // edited entry moves to the last position. Create also appends at the end.
                        for (int i = 0; i < occupationList.size(); i++) {
                            if (occupationBase.getId().equals(occupationList.get(i).getId())) {
                                occupationList.remove(i);
                            }
                        }
                        occupationList.add(newOccupationBase);
                    } else if ("create".equals(state)) {
                        occupationList.add(newOccupationBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Education editor result, with the same delete, update and create handling
                // applied to educationList.
                case 12:
                    //学习经历
                    EducationBase educationBase = (EducationBase) data.getSerializableExtra("base");
                    EducationBase newEducationBase = (EducationBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < educationList.size(); i++) {
                            if (educationBase.getId().equals(educationList.get(i).getId())) {
                                educationList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < educationList.size(); i++) {
                            if (educationBase.getId().equals(educationList.get(i).getId())) {
                                educationList.remove(i);
                            }
                        }
                        educationList.add(newEducationBase);
                    } else if ("create".equals(state)) {
                        educationList.add(newEducationBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Continuing education result; matching and appending work as for work experience.
                case 13:
                    //继续教育
                    ContinuingEducationBase continuingEducationBase = (ContinuingEducationBase) data.getSerializableExtra("base");
                    ContinuingEducationBase newContinuingEducationBase = (ContinuingEducationBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < continuingEducationList.size(); i++) {
                            if (continuingEducationBase.getId().equals(continuingEducationList.get(i).getId())) {
                                continuingEducationList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < continuingEducationList.size(); i++) {
                            if (continuingEducationBase.getId().equals(continuingEducationList.get(i).getId())) {
                                continuingEducationList.remove(i);
                            }
                        }
                        continuingEducationList.add(newContinuingEducationBase);
                    } else if ("create".equals(state)) {
                        continuingEducationList.add(newContinuingEducationBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Honor result; an updated honor moves to the end of honorList before the refresh.
                case 14:
                    //获得的荣誉
                    HonorBase honorBase = (HonorBase) data.getSerializableExtra("base");
                    HonorBase newHonorBase = (HonorBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < honorList.size(); i++) {
                            if (honorBase.getId().equals(honorList.get(i).getId())) {
                                honorList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < honorList.size(); i++) {
                            if (honorBase.getId().equals(honorList.get(i).getId())) {
                                honorList.remove(i);
                            }
                        }
                        honorList.add(newHonorBase);
                    } else if ("create".equals(state)) {
                        honorList.add(newHonorBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Research fund result, handled against fundList the same way.
                case 15:
                    //研究基金信息活动
                    FundBase fundBase = (FundBase) data.getSerializableExtra("base");
                    FundBase newFundBase = (FundBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < fundList.size(); i++) {
                            if (fundBase.getId().equals(fundList.get(i).getId())) {
                                fundList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < fundList.size(); i++) {
                            if (fundBase.getId().equals(fundList.get(i).getId())) {
                                fundList.remove(i);
                            }
                        }
                        fundList.add(newFundBase);
                    } else if ("create".equals(state)) {
                        fundList.add(newFundBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Social position result, handled against socialList the same way.
                case 16:
                    //社会职务事件
                    SocialBase socialBase = (SocialBase) data.getSerializableExtra("base");
                    SocialBase newSocialBase = (SocialBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < socialList.size(); i++) {
                            if (socialBase.getId().equals(socialList.get(i).getId())) {
                                socialList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < socialList.size(); i++) {
                            if (socialBase.getId().equals(socialList.get(i).getId())) {
                                socialList.remove(i);
                            }
                        }
                        socialList.add(newSocialBase);
                    } else if ("create".equals(state)) {
                        socialList.add(newSocialBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Monograph result, handled against opusList the same way.
                case 17:
                    //学术专著
                    OpusBase opusBase = (OpusBase) data.getSerializableExtra("base");
                    OpusBase newOpusBase = (OpusBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < opusList.size(); i++) {
                            if (opusBase.getId().equals(opusList.get(i).getId())) {
                                opusList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < opusList.size(); i++) {
                            if (opusBase.getId().equals(opusList.get(i).getId())) {
                                opusList.remove(i);
                            }
                        }
                        opusList.add(newOpusBase);
                    } else if ("create".equals(state)) {
                        opusList.add(newOpusBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

                // Patent result, handled against patentList the same way; the refresh then redraws
                // all eight sections.
                case 18:
                    //专利
                    PatentBase patentBase = (PatentBase) data.getSerializableExtra("base");
                    PatentBase newPatentBase = (PatentBase) data.getSerializableExtra("newMap");

                    if ("delete".equals(state)) {
                        for (int i = 0; i < patentList.size(); i++) {
                            if (patentBase.getId().equals(patentList.get(i).getId())) {
                                patentList.remove(i);
                            }
                        }
                    } else if ("update".equals(state)) {
                        for (int i = 0; i < patentList.size(); i++) {
                            if (patentBase.getId().equals(patentList.get(i).getId())) {
                                patentList.remove(i);
                            }
                        }
                        patentList.add(newPatentBase);
                    } else if ("create".equals(state)) {
                        patentList.add(newPatentBase);
                    }

                    //刷新
                    refreshExperienceLists();

                    break;

            }
        }
    }

    /**
     * 点击选择出生日期
     */
    @OnClick(R.id.tv_show_birthday)
    public void clickBirthday() {
        // If the soft keyboard is showing, it is hidden before the picker opens.
        if (birthdayPicker.isKeyboardShown()) {
            hideSoftKeyboard(this);
        }
        // The picker gets the current birthday as its start value, along with the text view.
        // birthday itself changes only through birthdayWatcher when that view's text changes.
        DateUtils2.showDatePicker(this, birthday, mTvShowBirthday, null);
    }

    //birthday改变
    private TextWatcher birthdayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the view rather than s, which gives the same text. Any change to
            // mTvShowBirthday ends up in birthday, including the setText in showPersonalInfo.
            birthday = mTvShowBirthday.getText().toString();
        }
    };

    @Override
    public void onBackward(View v) {
        // Saving runs before the base class handles the back action, so the result is already set
        // by then.
        saveIfChanged();
        super.onBackward(v);
    }

    /**
     * 设置返回intent值
     */
    private void setResultData(){
        // Packs the current sexId and birthday. saveIfChanged calls it whenever both are non-null,
        // whether or not they changed, so the caller gets the latest values with RESULT_OK.
        Intent result = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("sexId", sexId);
        bundle.putString("birthday", birthday);
        result.putExtras(bundle);

        setResult(RESULT_OK, result);
    }

    /**
     * 按键监听
     * @param keyCode 按下的键值
     * @param event 按键信息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //系统自带返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key takes the same save path as the title back button, and the
            // event still goes on to super.
            saveIfChanged();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回时保存
     */
    private void saveIfChanged() {
        // A null value, possible when the server record carries one, skips both the result and the
        // update.
        if (birthday == null || sexId == null) {
            return;
        }

        setResultData();
        // Example: the server gave "1" and the user picks female. sexId "2" differs from
        // originalSexId "1", so the update is posted with sex "女". An unchanged pair returns here
        // with only the result set.
        if (birthday.equals(originalBirthday) && sexId.equals(originalSexId)) {
            //未改变

            return;
        } else {
            //已改变
            String sex = "";
            // Only codes "1" and "2" get a name; any other code is sent with an empty sex name.
            if ("1".equals(sexId)) {
                sex = "男";
            } else if ("2".equals(sexId)) {
                sex = "女";
            }

            HashMap<String, Object> params = RequestParams.create();
            params.put("customerId", userId);
            params.put("sexId", sexId);//性别code
            params.put("sex", sex);//性别名称
            params.put("birthday", birthday);

            MyCenterPresenter myCenterRequest = new MyCenterPresenter();
            // The outcome doesn't touch the screen: success only logs, and both failure paths
            // defer to HttpCallback's own handling.
            myCenterRequest.updateBaseInfo(params, new HttpCallback<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> obj) {
                    Logger.print("EditSummaryActivity", "基本信息保存成功");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onStatusFalse() {
                    super.onStatusFalse();
                }
            });
        }
    }
}
