/*
 * Drives the personal-centre screen. On resume, or when the fragment is shown again, it checks
 * whether a user is online. If so, it requests the avatar (first time only), the authentication
 * record, the customer profile and the department learning progress, all in parallel. The profile
 * response is written into the shared UserControl user, and updateUserUi reads that user back,
 * together with applyUpdating from the authentication record, to choose which banners, badges and
 * entries to show. The radar chart reports a chosen series through onChoose, which fills the
 * series header and loads that series' rows, while a picked avatar returns through
 * onActivityResult and is encoded and sent by uploadPhoto.
 */
package cn.net.norsaza.modules.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.listener.DebouncedClickListener;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.RadarView;
import cn.net.norsaza.modules.authentication.activity.UploadingHeadPhotoActivity;
import cn.net.norsaza.modules.authentication.presenter.LoginPresenter;
import cn.net.norsaza.modules.authentication.presenter.UserPhotoPresenter;
import cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity;
import cn.net.norsaza.modules.download.DownloadActivity;
import cn.net.norsaza.modules.entity.CustomerAttBean;
import cn.net.norsaza.modules.entity.CustomerAuthBean;
import cn.net.norsaza.modules.entity.CustomerBaseinfo;
import cn.net.norsaza.modules.entity.CustomerWYBean;
import cn.net.norsaza.modules.entity.CustomerWYUniteBean;
import cn.net.norsaza.modules.entity.DepartmentProgressListData;
import cn.net.norsaza.modules.entity.UserPhoto;
import cn.net.norsaza.modules.entity.rep.DataListBase;
import cn.net.norsaza.modules.entity.rep.UploadPhotoBase;
import cn.net.norsaza.modules.main.adapter.DepartmentProgressAdapter;
import cn.net.norsaza.modules.message.activity.MessageActivity;
import cn.net.norsaza.modules.personalcenter.api.PersonalCenterApi;
import cn.net.norsaza.modules.personalcenter.mycenter.MyCollectActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.MyCommentsActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.MyHistoryActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.PersonCenterActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.utils.AvatarPicker;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.UriPathUtil;

import com.daldaro.common.CollectionUtils;
import com.daldaro.common.utils.NumberUtils;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.authenticate.baseinfo.validation.MedicalTitleValidator;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.AllinCredentialVisibilityOptions;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.dialog.AuthLevelRuleDialog;
import com.daldaro.basefeature.modules.personalinfo.personalcenter.PersonalHeadActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import java.lang.annotation.Annotation;

public class MyCenterFragment extends BaseFragment implements RadarView.OnChooseListener {

    /**
     * Cached ClickTrack annotations, one per tracked method. Each is looked up by reflection on
     * that method's first click and reused afterwards.
     */
    private static Annotation ajc$anno$0;
    private static Annotation ajc$anno$1;
    private static Annotation ajc$anno$2;
    private static Annotation ajc$anno$3;
    private static Annotation ajc$anno$4;
    private static Annotation ajc$anno$5;
    /**
     * Static join-point descriptors for the six tracked methods, built once in ajc$preClinit
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;

    static {
        // Runs at class initialisation, so every tracked method already has its descriptor when it
        // is first clicked.
        ajc$preClinit();
    }

    /**
     * Builds the static join points of the click-tracked methods once, when the class is
     * initialised.
     */
    private static void ajc$preClinit() {
        // The Factory is keyed by source file name and class. The first argument of each
        // makeMethodSig matches the method's Java modifier (2 for the private gotoLogin and
        // gotoAuth, 1 for the public ones), and the parameter lists are empty with a void return.
        Factory factory = new Factory("MyCenterFragment.java", MyCenterFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoLogin",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1026);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoAuth",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1046);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "gotoAuthAgain",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1066);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "clickGotoAuthTwice",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1086);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "upSet",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1162);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "edtInformation",
                "cn.net.norsaza.modules.main.fragment.MyCenterFragment", "", "", "", "void"), 1337);
    }


    /**
     * Root layout; its background is reset to the window colour every time department progress is
     * requested.
     */
    @BindView(R.id.contanier)
    CoordinatorLayout contanier;
    @BindView(R.id.appbar_label)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.collapse_toolbar_label)
    CollapsingToolbarLayout mCollapseToolBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tab_top_view)
    View tabTopView;
    @BindView(R.id.user_name_not_auth)
    TextView userNameNotAuth;

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_worker)
    TextView tvWorker;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_error)
    ImageView ivError;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.iv_comments)
    ImageView ivComments;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.ll_comments)
    LinearLayout llComments;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.iv_history)
    ImageView ivHistor;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    /**
     * List of series rows. The department and series header views are added to it in code, not
     * through the layout.
     */
    @BindView(R.id.rv_subject_list)
    RecyclerViewFinal rvSubjectList;
    /**
     * Container that LoadingHelper wraps to swap between loading, empty, error, message and
     * content states.
     */
    @BindView(R.id.ll_subject_view)
    RelativeLayout llSubjectView;
    //需要认证
    @BindView(R.id.rl_go_auth)
    RelativeLayout mRelativeLayoutAuth;
    @BindView(R.id.im_return_auth)
    ImageView mReturnAuth;
    @BindView(R.id.tv_go_auth)
    TextView mTvAuth;
    /**
     * Upload or review banner. Its text, its close button and whether it is clickable are
     * rewritten for each auth state.
     */
    @BindView(R.id.rl_goupload)
    RelativeLayout mGoupload;
    @BindView(R.id.iv_auth_v)
    ImageView iv_auth_v;
    @BindView(R.id.tv_auth_tip_black)
    TextView mTextHint;
    @BindView(R.id.iv_goauth_v2)
    ImageView mGoAuth;
    /**
     * Pinned copies of the series header's title and percentage, shown in ll_series_layout once
     * the real header scrolls away.
     */
    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;
    @BindView(R.id.tv_subject_progress)
    TextView tv_subject_progress;
    @BindView(R.id.iv_go_upload)
    ImageView iv_go_upload;
    /**
     * Divider that every branch of updateUserUi shows or hides together with mCloseGoupload.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.meterial_edit)
    TextView meterialEdit;
    @BindView(R.id.ll_academic_monograph)
    LinearLayout mllInformation;
    @BindView(R.id.edt_information)
    LinearLayout edtInformation;
    /**
     * Sticky series bar, toggled by the scroll listener in setupListeners.
     */
    @BindView(R.id.ll_series_layout)
    LinearLayout ll_series_layout;

    /**
     * Created lazily in showAuthRankDialog and reused on later calls.
     */
    AuthLevelRuleDialog credentialDialog;
    /**
     * Lives inside departmentHeaderView, not in the fragment layout, and is sized to a square of
     * the screen width.
     */
    RadarView radarView;

    /**
     * Inflated without a parent and attached to rvSubjectList as headers at positions 0 and 1.
     */
    private View departmentHeaderView;
    private View seriesHeaderView;
    /**
     * Views inside seriesHeaderView. They are separate from tv_subject_name and
     * tv_subject_progress, which belong to the sticky bar.
     */
    TextView seriesTitleView;
    TextView seriesProgressView;

    /**
     * Request codes that onActivityResult switches on, so they must stay distinct:
     * PersonalHeadActivity, UploadingHeadPhotoActivity and PersonCenterActivity.
     */
    private final static int RESULT_CODE_UPLOAD = 1;
    private final static int PHOTO_CHOOSE_AND_UPLOAD = 2;
    private final static int PERSONAL_INFO_EDIT_REQUEST = 1000;

    /**
     * Read from UserControl in initViews and onResume, then replaced by the customerId from the
     * profile response. Preference keys in updateUserUi and showAuthRankDialog are prefixed with
     * it.
     */
    private String userId;
    /**
     * Last name followed by first name, also used as the collapsed toolbar title.
     */
    private String trueName = "";
    /**
     * Filled by processSelectedImage and read by uploadPhoto, so a selection must be processed
     * before each upload.
     */
    private String imageBase64 = "";
    private String extName = "";
    /**
     * Passed to PersonalHeadActivity; set from the profile response and again after a successful
     * upload.
     */
    private String photoUrl;

    /**
     * Set from the authentication record and copied into the shared user at the start of
     * updateUserUi.
     */
    private boolean applyUpdating;
    /**
     * Set only in the -1 (false) and 3 (true) auth branches; the auth click handlers use it to
     * choose gotoAuthAgain or gotoAuth.
     */
    private boolean needsReauth;
    /**
     * Holds the fragment weakly, so a delayed upload message does not keep a destroyed fragment
     * alive.
     */
    private MessageHandler handler = new MessageHandler(this);

    private Bitmap avatarBitmap;

    @BindView(R.id.ll_go_upload_close)
    LinearLayout mCloseGoupload;

    private PersonalCenterApi personalApi;
    private AvatarPicker imageFileHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until the first scroll callback.
     */
    private int firstVisiblePos = -1;
    private DepartmentProgressAdapter progressAdapter;

    /**
     * Makes the avatar request happen only once per fragment instance, even though refreshAll runs
     * on every resume.
     */
    private boolean firstLoad = true;

    private LoadingHelper loadingHelper;
    /**
     * Mirrors onHiddenChanged. While it is true, updateUserUi does not open the rank dialog.
     */
    private boolean hidden = false;
    boolean rankDialogShown = false;

    /**
     * Shows the loading state only for the first department request; later refreshes keep the
     * current content until the response arrives.
     */
    boolean progressLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initViews(View contentView) {
        // The app bar listener is attached before the list is set up.
        setupAppBar();

        imageFileHelper = new AvatarPicker(getActivity(), null);
        userId = UserControl.getInstance().getUserId();
        personalApi = new PersonalCenterApi();
        // Both header views are inflated here, not taken from the layout, so their child views are
        // looked up on the header views themselves.
        departmentHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_department_head, null);
        seriesHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_series_header, null);
        radarView = (RadarView) departmentHeaderView.findViewById(R.id.rv_view);
        seriesTitleView = (TextView) seriesHeaderView.findViewById(R.id.tv_subject_name);
        seriesProgressView = (TextView) seriesHeaderView.findViewById(R.id.tv_subject_progress);

        // Width and height both take the screen width; for example, a 1080 px wide screen gives a
        // 1080 x 1080 radar.
        ViewGroup.LayoutParams rvLayoutParams = radarView.getLayoutParams();
        rvLayoutParams.width = ScreenUtil.getScreenWidth(getContext());
        rvLayoutParams.height = ScreenUtil.getScreenWidth(getContext());
        radarView.setLayoutParams(rvLayoutParams);
        // Series picked on the radar come back to onChoose.
        radarView.setOnChooseListener(this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvSubjectList.setLayoutManager(layoutManager);
        rvSubjectList.setItemAnimator(new DefaultItemAnimator());

        // Must run inside initViews, before onResume, because refreshLoginState and
        // loadDepartmentProgress use the loadingHelper created here.
        setupListeners();
    }

    private void setupListeners() {

        // The retry view reissues loadDepartmentProgress. The debounced listener keeps rapid taps
        // from starting duplicate requests.
        loadingHelper = LoadingHelper.create(llSubjectView, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                retryView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        loadDepartmentProgress();
                    }
                });
            }
        });

        rvSubjectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only a LinearLayoutManager can report the first visible position, so other
                // managers leave the sticky bar untouched.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();

                    // The array stays {0, 0} if the header is missing. The bar appears only when
                    // the header's screen y is exactly 0 and the first visible position is at
                    // least 2, past both header slots.
                    int[] position = new int[2];
                    if (seriesHeaderView != null) {
                        seriesHeaderView.getLocationOnScreen(position);
                    }

                    if (position[1] == 0 && firstVisiblePos >= 2) {
                        ll_series_layout.setVisibility(View.VISIBLE);
                        // Reads currentProgress, which is set in onChoose, and copies the header's
                        // percentage text instead of recomputing it.
                        tv_subject_name.setText(currentProgress.getSeriesTitle());
                        tv_subject_progress.setText(seriesProgressView.getText());
                    } else {
                        ll_series_layout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Intentionally empty; data is loaded from onResume and onHiddenChanged through
     * refreshLoginState.
     */
    @Override
    protected void initData() {
    }

    /**
     * Starts up to four requests without waiting on each other. Both the auth request and the
     * profile request end in updateUserUi, so the screen is redrawn by whichever returns last.
     */
    private void refreshAll() {
        if (firstLoad) {
            loadUserPhoto();
        }
        loadAuthStatus();
        loadUserInfo();
        loadDepartmentProgress();
    }

    /**
     * 请求头像
     */
    private void loadUserPhoto() {
        // Cleared before the request is sent, so a second refresh during the request does not ask
        // again.
        firstLoad = false;
        Map<String, String> requestData = new HashMap<>();
        // Flags 3 and 1 are sent as literal strings; the inline notes mark 3 as the
        // personal-centre avatar.
        requestData.put("refId", userId);            //用户id
        requestData.put("logoUseFlag", "3");          //个人中心头像标记
        requestData.put("isValid", "1");

        UserPhotoPresenter presenter = new UserPhotoPresenter();
        presenter.requestUserPhoto(requestData, new HttpCallback<UserPhoto>() {
            @Override
            public void onSuccess(final UserPhoto userPhoto) {
                handleUserPhoto(userPhoto);
            }

            public void handleUserPhoto(final UserPhoto userPhoto) {
                userPhoto.getLogoUrl();
            }

            @Override
            public void onStatusFalse() {
                // 没有头像时引导上传头像
                if (PreferenceStore.getBoolean("isPromptToUploadHeadPortrait", true)) {
                    if (PreferenceStore.getBoolean("isJumpToUploadHeadPortrait", true)) {
                        Intent intent = new Intent(MyCenterFragment.this.getContext(), UploadingHeadPhotoActivity.class);
                        // The chosen image comes back under PHOTO_CHOOSE_AND_UPLOAD with a
                        // protraitPath extra.
                        startActivityForResult(intent, PHOTO_CHOOSE_AND_UPLOAD);
                        getActivity().overridePendingTransition(R.anim.login_passive_sratr, 0);
                    }
                }
            }
        });
    }

    private void loadAuthStatus() {
        // 仅在在线且用户id不为空时请求

        if (!UserControl.getInstance().isOnline() ||
                TextFormatUtils.isNullOrEmpty(userId)) {
            return;
        }

        //判断是否有认证记录
        LoginPresenter mPresenter = new LoginPresenter();
        Map<String, Object> requestData = RequestParams.create();
        requestData.put("customerId", UserControl.getInstance().getUserId());
        // The request carries only customerId; the response's data_list holds the authentication
        // records read below.
        mPresenter.logout(requestData, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse baseResponse) {
                handleAuthState(baseResponse);
            }

            public void handleAuthState(final BaseResponse baseResponse) {
                Map<String, Object> map = (Map<String, Object>) baseResponse.getResponseData();
                String message = baseResponse.getResponseMessage();
                // A response map that prints as "null" is treated like a missing map: no flag
                // change and no redraw.
                if (map != null && !"null".equals(map.toString())) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("data_list");
                    if (!CollectionUtils.isEmpty(list)) {
                        // Only the first record's state is used; for example, "0" gives
                        // applyUpdating true, while "1" or an empty value gives false.
                        String value = TextFormatUtils.getMapText(list.get(0), "state");
                        if (TextFormatUtils.isNonEmptyValue(value)
                                && Float.valueOf(value) == 0) {
                            applyUpdating = true;
                        } else {
                            applyUpdating = false;
                        }
                    } else if ("NO DATA".equals(message) || CollectionUtils.isEmpty(list)) {
                        applyUpdating = true;
                    }
                    updateUserUi();
                }
            }

            @Override
            public void onStatusFalse() {
                // Any failure is treated as not updating, and the screen is still redrawn.
                applyUpdating = false;
                updateUserUi();
            }

            @Override
            public void onError(Throwable e) {
                applyUpdating = false;
                updateUserUi();
            }
        });
    }

    /**
     * 获取用户 个人资料
     */
    private void loadUserInfo() {
        Map<String, Object> requestParmas = RequestParams.create();
        // The id sent here can be an empty string before login; handleCustomerInfo then simply
        // gets no list.
        requestParmas.put("customerId", userId);

        MyCenterPresenter cPresenter = new MyCenterPresenter();
        cPresenter.getCustomerList(requestParmas, new HttpCallback<DataListBase<CustomerWYBean>>() {
            @Override
            public void onSuccess(final DataListBase<CustomerWYBean> dataBase) {
                handleCustomerInfo(dataBase);
            }

            public void handleCustomerInfo(final DataListBase<CustomerWYBean> dataBase) {
                if (dataBase == null) {
                    return;
                }
                // A null or empty list leaves the shared user and the screen unchanged.
                if (dataBase.getData_list() == null || dataBase.getData_list().size() == 0) {
                    return;
                }
                CustomerWYBean customerWYBean = dataBase.getData_list().get(0);
                CustomerAttBean customerAttBean = customerWYBean.getCustomer_att();
                CustomerAuthBean customerAuthBean = customerWYBean.getCustomer_auth();
                CustomerBaseinfo customerBaseinfo = customerWYBean.getCustomer_baseinfo();
                CustomerWYUniteBean customerWYUniteBean = customerWYBean.getCustomer_unite();

                // The server's id replaces the local one and becomes the prefix for later
                // preference keys.
                userId = customerWYUniteBean.getCustomerId();
                photoUrl = customerAttBean.getLogoUrl();
                // The avatar is displayed straight from the profile URL, independently of the
                // logoUrl flag stored further down.
                ImageLoader.getInstance().display(getActivity(), DeviceUtil.identity(photoUrl), ivPhoto);
                //用户认证Model数据
                String role = customerWYUniteBean.getCustomerRole();
                String email = customerWYUniteBean.getEmail();
                String mobile = customerWYUniteBean.getMobile();

                String state = customerAuthBean.getState();
                String firstName = customerAuthBean.getFirstName();
                String lastName = customerAuthBean.getLastName();

                // lastName comes first; for example, last name "Lee" and first name "Ann" give
                // "LeeAnn".
                trueName = lastName.concat(firstName);
                String areasExpertise = customerAuthBean.getAreasExpertise();
                String company = customerAuthBean.getCompany();
                String medicalTitle = customerAuthBean.getMedicalTitle();
                String platformId = customerAuthBean.getPlatformId();
                String workplace = customerAuthBean.getWorkplace();
                String workplaceType = customerAuthBean.getWorkplaceType();

                //用户头像model数据
                String logoUrl = customerAttBean.getLogoUrl();
                String isLogoUrl = customerAttBean.getIsLogoUrl();
                String sex = customerBaseinfo.getSex();
                String nickName = customerBaseinfo.getNickname();
                String birthday = customerBaseinfo.getBirthday();//生日

                // An invalid or empty state becomes -2, which matches no case in updateUserUi, so
                // all optional views stay hidden. "8" parses to 8.
                int mState;
                if (StringUtils.isValid(state)) {
                    mState = Integer.parseInt(state);
                } else {
                    mState = -2;
                }

                // 数据写入全局
                User currentUser = UserControl.getInstance().getCurrentUser();
                // Without a current user, a fresh User is built; applyUser then makes it the
                // current user.
                if (currentUser == null) {
                    currentUser = new User();
                }
                currentUser.setUserId(userId);
                currentUser.setAuthState(mState);
                // The checks run from the highest level down: V2 passed gives AUTHENTICATION_V2;
                // passed, V2 pending or V2 rejected give AUTHENTICATION; anything else stays
                // CUSTOMER.
                Level level = Level.CUSTOMER;
                if (CertificationUtils.isV2AuthPassed(mState)) {
                    level = Level.AUTHENTICATION_V2;
                } else if (CertificationUtils.isAuthPassed(mState)
                        || CertificationUtils.isV2PendingReview(mState)
                        || CertificationUtils.isV2ReviewRejected(mState)) {
                    level = Level.AUTHENTICATION;
                }
                currentUser.setLevel(level);
                // Role "6" maps straight to trainee. Other values are parsed as an int, and an
                // unparsable value such as "abc" falls back to registeredUser's id.
                Role userRole = "6".equals(role) ? NorsazaRoles.trainee
                        : NorsazaRoles.getRole(NumberUtils.parseIntOrDefault(role, NorsazaRoles.registeredUser.getId()));
                currentUser.setRole(userRole);
                // The login name prefers the mobile number and uses the email only when the mobile
                // is empty.
                currentUser.setUserName(TextUtils.isEmpty(mobile) ? email : mobile);
                currentUser.setTrueName(trueName);
                currentUser.setEmail(email);
                currentUser.setMobile(mobile);
                // The logo URL is stored only when isLogoUrl reads as "true" (any case); otherwise
                // the user keeps its previous URL.
                if (StringUtils.isValid(isLogoUrl) &&
                        Boolean.valueOf(isLogoUrl)) {
                    currentUser.setLogoUrl(logoUrl);   //头像图片地址
                }

                currentUser.setUserSex(sex);         //性别
                currentUser.setNickname(nickName);    //昵称
                currentUser.setBirthday(birthday);    //生日
                currentUser.setAreasExpertise(areasExpertise); //擅长领域
                currentUser.setMedicalTitle(medicalTitle); //职称
                currentUser.setCompany(company);//公司
                currentUser.setPlatformId(platformId);
                currentUser.setWorkplace(workplace);
                // workplaceType is parsed as a decimal integer, for example "2" becomes 2.
                currentUser.setWorkplaceType(Integer.valueOf(workplaceType));
                currentUser.setAuthFlag(customerWYBean.getAuthFlag());
                // A failing applyUser is only logged; updateUserUi still runs and reads whatever
                // UserControl holds.
                try {
                    UserControl.getInstance().applyUser(currentUser);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateUserUi();
            }

            @Override
            public void onStatusFalse() {
                // A false status shows the network-error toast; an exception is ignored without
                // feedback.
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));
            }

            @Override
            public void onError(Throwable t) {
            }

        });
    }

    private void updateUserUi() {
        // Responses can arrive after the fragment is detached or the activity is closing; drawing
        // then is skipped.
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // Reads the shared user rather than a response, so the result reflects both the profile
        // and the auth record.
        User user = UserControl.getInstance().getCurrentUser();

        // Must run before the switch, because cases 2 and 9 and openCredentialInfo read
        // isApplyUpdating from this user.
        user.setApplyUpdating(applyUpdating);
        try {
            UserControl.getInstance().applyUser(user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //公司名称为空时显示工作单位
        String company;

        // The company name falls back to the workplace; if both are empty, the hospital line is
        // hidden.
        if (!StringUtils.isEmpty(user.getCompany())) {
            company = user.getCompany();
        } else {
            company = user.getWorkplace();
        }
        if (com.daldaro.common.StringUtils.isNotEmpty(company)) {
            tvHospital.setText(company);
            tvHospital.setVisibility(View.VISIBLE);
        } else {
            tvHospital.setVisibility(View.GONE);
        }
        String role;

        if (com.daldaro.common.StringUtils.isNotEmpty("住培学员")) {
            role = "住培学员";
            tvWorker.setText(role);
            tvWorker.setVisibility(View.VISIBLE);
        } else {
            tvWorker.setVisibility(View.GONE);
        }

        // Refreshes the field the collapsed toolbar title reads in setupAppBar.
        trueName = user.getTrueName();
        userName.setText(trueName);

        // Every optional view is reset to GONE first, so each case below only turns on what it
        // needs. Without this, banners from an earlier state would stay on screen.
        mRelativeLayoutAuth.setVisibility(View.GONE);
        mGoupload.setVisibility(View.GONE);
        edtInformation.setVisibility(View.GONE);
        mllInformation.setVisibility(View.GONE);
        iv_auth_v.setVisibility(View.GONE);

        // 按认证状态切换认证提示与入口
        switch (user.getAuthState()) {

            // INVISIBLE keeps the name's space in the layout. needsReauth false sends banner
            // clicks to gotoAuth.
            case -1:
                userName.setVisibility(View.INVISIBLE);
                mRelativeLayoutAuth.setVisibility(View.VISIBLE);
                mTvAuth.setText(getString(R.string.auth_hint));
                mReturnAuth.setVisibility(View.GONE);

                needsReauth = false;
                break;

            // Falls through, so states 0 and 1 render the same non-clickable review banner.
            case 0:

            case 1:
                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                iv_auth_v.setVisibility(View.GONE);
                iv_auth_v.setImageResource(R.drawable.ic_v1);
                mGoupload.setVisibility(View.VISIBLE);
                iv_go_upload.setVisibility(View.GONE);
                mGoAuth.setVisibility(View.GONE);
                mCloseGoupload.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                mTextHint.setText(getString(R.string.personal_center_authv1_checing_tip));

                break;

            // Shows the auth_v1 badge. The upload banner with a close button appears until the
            // user dismisses it, which is stored under userId + "completeCredential", for example
            // "42completeCredential".
            case 2:
                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                mllInformation.setVisibility(View.VISIBLE);
                iv_auth_v.setVisibility(View.VISIBLE);
                iv_auth_v.setImageResource(R.drawable.auth_v1);

                if (StringUtils.isValid(userId)) {
                    boolean isCompleteCredential = PreferenceStore.getBoolean(userId + "completeCredential", false);
                    if (!isCompleteCredential) {
                        mGoupload.setVisibility(View.VISIBLE);
                        mCloseGoupload.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                        mGoAuth.setVisibility(View.GONE);
                        iv_go_upload.setVisibility(View.VISIBLE);

                        // Closing hides the banner now and stores the flag, so later renders skip
                        // this block.
                        mCloseGoupload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyCenterFragment.this.mGoupload.setVisibility(View.GONE);
                                PreferenceStore.putBoolean(userId + "completeCredential", true);
                            }
                        });
                        mTextHint.setText(getString(R.string.personal_center_uploadpic_tip));
                        mGoupload.setClickable(true);
                    }
                }
                if (!hidden) {
                    showAuthRankDialog();
                }
                // These overrides run after the upload prompt, so while an update is in progress
                // the banner becomes non-clickable and shows the v1 or v2 review text, chosen by
                // authFlag "0" or "1".
                if ("0".equals(user.getAuthFlag()) && user.isApplyUpdating()) {
                    mGoupload.setVisibility(View.VISIBLE);
                    mCloseGoupload.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    iv_go_upload.setVisibility(View.GONE);
                    mGoupload.setClickable(false);
                    mTextHint.setText(getString(R.string.personal_center_authv1_checing_tip));
                }

                if ("1".equals(user.getAuthFlag()) && user.isApplyUpdating()) {
                    mGoupload.setVisibility(View.VISIBLE);
                    mCloseGoupload.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    iv_go_upload.setVisibility(View.GONE);
                    mGoupload.setClickable(false);
                    mTextHint.setText(getString(R.string.personal_center_authv2_checing_tip));
                }


                break;

            // needsReauth true sends clicks on either auth entry to gotoAuthAgain.
            case 3:
                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                mRelativeLayoutAuth.setVisibility(View.VISIBLE);
                mTvAuth.setText(getString(R.string.personal_center_v1_unpass_tip));
                mReturnAuth.setVisibility(View.VISIBLE);

                needsReauth = true;
                break;

            // Shows only the name and the edit entry; no badge and no banner.
            case 4:
                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                break;

            // Shows the auth_v1 badge with a non-clickable v2 review banner and no close button.
            case 7:
                mllInformation.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                userName.setVisibility(View.VISIBLE);
                iv_auth_v.setVisibility(View.VISIBLE);
                iv_auth_v.setImageResource(R.drawable.auth_v1);
                mGoupload.setVisibility(View.VISIBLE);
                iv_go_upload.setVisibility(View.GONE);
                mGoAuth.setVisibility(View.GONE);
                mCloseGoupload.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                mTextHint.setText(getString(R.string.personal_center_authv2_checing_tip));
                if (!hidden) {
                    showAuthRankDialog();
                }
                break;

            // The only state with the auth_v2 badge; both banners are hidden.
            case 8:

                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                mllInformation.setVisibility(View.VISIBLE);
                iv_auth_v.setVisibility(View.VISIBLE);
                iv_auth_v.setImageResource(R.drawable.auth_v2);
                mGoupload.setVisibility(View.GONE);
                mRelativeLayoutAuth.setVisibility(View.GONE);
                if (!hidden) {
                    showAuthRankDialog();
                }
                break;

            // The banner with the V2 auth arrow appears until it is dismissed, which is stored
            // under userId + "v2refuse". The review overrides below then take precedence and also
            // hide the arrow.
            case 9:
                userName.setVisibility(View.VISIBLE);
                edtInformation.setVisibility(View.VISIBLE);
                mllInformation.setVisibility(View.VISIBLE);
                iv_auth_v.setVisibility(View.VISIBLE);
                iv_auth_v.setImageResource(R.drawable.auth_v1);
                if (StringUtils.isValid(userId)) {
                    boolean refuse = PreferenceStore.getBoolean(userId + "v2refuse", false);
                    if (!refuse) {
                        mGoupload.setVisibility(View.VISIBLE);
                        mGoupload.setClickable(true);
                        mGoAuth.setVisibility(View.VISIBLE);
                        iv_go_upload.setVisibility(View.GONE);
                        mCloseGoupload.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);

                        mCloseGoupload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyCenterFragment.this.mGoupload.setVisibility(View.GONE);
                                PreferenceStore.putBoolean(userId + "v2refuse", true);
                            }
                        });
                        mTextHint.setText(getString(R.string.personal_center_v2_unpass_tip));
                    }
                }
                if ("0".equals(user.getAuthFlag()) && user.isApplyUpdating()) {
                    mGoupload.setVisibility(View.VISIBLE);
                    mCloseGoupload.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    iv_go_upload.setVisibility(View.GONE);
                    mGoupload.setClickable(false);
                    mGoAuth.setVisibility(View.GONE);
                    mTextHint.setText(getString(R.string.personal_center_authv1_checing_tip));
                }

                if ("1".equals(user.getAuthFlag()) && user.isApplyUpdating()) {
                    mGoupload.setVisibility(View.VISIBLE);
                    mCloseGoupload.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);
                    iv_go_upload.setVisibility(View.GONE);
                    mGoupload.setClickable(false);
                    mGoAuth.setVisibility(View.GONE);
                    mTextHint.setText(getString(R.string.personal_center_authv2_checing_tip));
                }
                break;

            // Covers -2 from loadUserInfo and any other state: everything stays hidden after the
            // reset.
            default:
                break;
        }

        // Always passed true here; the offline path goes through refreshLoginState and
        // disableEntries instead.
        updateEntryState(true, user.getAuthState());
    }

    /**
     * The dialog appears at most once per fragment instance, tracked by rankDialogShown, and once
     * per user, tracked by the preference. It is posted 500 ms later, and both flags are set only
     * when the runnable runs while the fragment is still on a live activity.
     */
    private void showAuthRankDialog() {
        if (rankDialogShown) {
            return;
        }
        // Requires a valid userId because the once-per-user flag is stored under userId +
        // "AuthRankDialog".
        if (StringUtils.isValid(userId)
                && !PreferenceStore.getBoolean(userId + "AuthRankDialog", false)
                && !getActivity().isFinishing()) {
            // Posting through ivPhoto runs the runnable on the UI thread after the delay.
            ivPhoto.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have detached during the 500 ms delay, so the checks are
                    // repeated before touching the activity.
                    if (!isAdded() || getActivity().isFinishing()) {
                        return;
                    }
                    MyCenterFragment.this.rankDialogShown = true;
                    if (null == credentialDialog) {
                        credentialDialog = new AuthLevelRuleDialog(getActivity());
                        credentialDialog.setCancelable(true);
                    }
                    if (!credentialDialog.isShowing()) {
                        credentialDialog.show();
                    }
                    PreferenceStore.putBoolean(userId + "AuthRankDialog", true);
                }
            }, 500);
        }
    }


    @OnClick(R.id.rl_goupload)
    public void goToBAuth() {
        // The two checks are independent: if both hold, the credential screen and the V2 auth flow
        // both open.
        if (CertificationUtils.isAuthPassed()) {
            openCredentialInfo();
        }
        if (CertificationUtils.isV2ReviewRejected()) {
            clickGotoAuthTwice();
        }
    }

    @OnClick(R.id.rl_go_auth)
    public void goToAuth() {
        // needsReauth was set by the last updateUserUi; it is false unless state 3 was rendered.
        if (needsReauth) {
            gotoAuthAgain();
        } else {
            gotoAuth();
        }
    }

    @OnClick(R.id.iv_goauth_v2)
    public void goToAuthAgain() {
        if (needsReauth) {
            gotoAuthAgain();
        } else {
            gotoAuth();
        }
    }

    @OnClick(R.id.iv_go_upload)
    public void goToAuthTwice() {
        clickGotoAuthTwice();
    }


    /**
     * Entries 11 and 12 get opposite visibility: for an exempt medical title, 11 is hidden and 12
     * shown; otherwise the reverse. The update-in-progress flag is passed along with the constant
     * 3.
     */
    public void openCredentialInfo() {
        CredentialInfoActivity.start(
                getActivity(),
                AllinCredentialVisibilityOptions.createFrom(
                        Pair.create(11,
                                MedicalTitleValidator.isExempt(UserControl.getInstance().getCurrentUser().getMedicalTitle())
                                        ? AllinCredentialVisibilityOptions.Visibility.INVISIBLE
                                        : AllinCredentialVisibilityOptions.Visibility.VISIBLE),
                        Pair.create(12,
                                MedicalTitleValidator.isExempt(UserControl.getInstance().getCurrentUser().getMedicalTitle())
                                        ? AllinCredentialVisibilityOptions.Visibility.VISIBLE
                                        : AllinCredentialVisibilityOptions.Visibility.INVISIBLE)),
                3, UserControl.getInstance().getCurrentUser().isApplyUpdating());
    }

    public void loadDepartmentProgress() {
        // Runs on every call, including retries and resumes.
        contanier.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_background));
        if (!progressLoaded) {
            progressLoaded = true;
            loadingHelper.showLoading();
        }

        personalApi.getDepartmentProgress(userId, new HttpCallback<DepartmentProgressListData>() {
            @Override
            public void onSuccess(final DepartmentProgressListData dataBase) {
                handleDepartmentProgress(dataBase);
            }

            // The radar gets the department list, then showEmptyProgress puts the headers and one
            // placeholder row in place before the content state is shown.
            public void handleDepartmentProgress(final DepartmentProgressListData dataBase) {
                radarView.setListData(dataBase.getData_list());
                showEmptyProgress();
                loadingHelper.showContent();
            }

            @Override
            public void onStatusFalse() {
                // A false status shows the empty state; an exception shows the error state, whose
                // retry view calls this method again.
                loadingHelper.showEmpty();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loadingHelper.showError();
            }
        });
    }

    public void loadSeriesProgress(String seriesId) {
        // Only success and error are handled here; a false status produces no state change.
        personalApi.getSeriesProgress(userId, seriesId, new HttpCallback<DepartmentProgressListData>() {
            @Override
            public void onSuccess(final DepartmentProgressListData dataBase) {
                handleSeriesProgress(dataBase);
            }

            public void handleSeriesProgress(final DepartmentProgressListData dataBase) {
                // Replaces the placeholder list set by showEmptyProgress with the series rows.
                showProgressList(dataBase.getData_list());
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loadingHelper.showError();
            }
        });
    }

    public void showSeriesProgress(DepartmentProgressListData.DepartmentProgress progress) {
        // The percentage is play time times 100 over total time, rounded; for example, 30 of 120
        // gives "25%". A zero total gives "0%" instead of dividing by zero.
        seriesTitleView.setText(progress.getSeriesTitle());

        float mData = 0;
        if (progress.getTotalTime() != 0)
            mData = progress.getPlayTime() * 100 / progress.getTotalTime();
        seriesProgressView.setText(Math.round(mData) + "%");
    }

    public void showProgressList(List<DepartmentProgressListData.DepartmentProgress> list) {
        // An empty list shows the empty state without adding headers, but the adapter is still
        // replaced below.
        if (list.isEmpty()) {
            loadingHelper.showEmpty();
        } else {
            loadingHelper.showContent();
            // The series header is placed at index 1, after the department header.
            rvSubjectList.addHeaderView(departmentHeaderView);
            rvSubjectList.addHeaderView(seriesHeaderView, 1);
        }

        progressAdapter = new DepartmentProgressAdapter(getContext(), R.layout.item_department_progress);
        progressAdapter.setDataList(list);
        rvSubjectList.setAdapter(progressAdapter);
        seriesHeaderView.setVisibility(View.VISIBLE);
    }

    public void showEmptyProgress() {
        // Installs both headers with a single default-built row as a placeholder. The series
        // header stays hidden until a series is chosen on the radar.
        rvSubjectList.addHeaderView(departmentHeaderView);
        rvSubjectList.addHeaderView(seriesHeaderView, 1);
        List<DepartmentProgressListData.DepartmentProgress> list = new ArrayList<>();
        list.add(new DepartmentProgressListData.DepartmentProgress());
        progressAdapter = new DepartmentProgressAdapter(getContext(), R.layout.item_department_progress);
        progressAdapter.setDataList(list);
        rvSubjectList.setAdapter(progressAdapter);
        seriesHeaderView.setVisibility(View.GONE);
    }

    private void setupAppBar() {
        mCollapseToolBarLayout.setTitleEnabled(false);
        // The cast applies before the multiplication: if getPercentWidth1px returns 2.5, it
        // becomes 2, giving itemHeight 96 and a threshold of 672 px.
        final int itemHeight = (int) com.zhy.autolayout.utils.AutoUtils.getPercentWidth1px() * 48;
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.debug("MyCenterFragment", "===>" + verticalOffset);
                // verticalOffset is 0 when fully expanded and grows negative while collapsing.
                // Past seven item heights, the title with trueName and the top view replace the
                // settings icon.
                if (!(-verticalOffset >= 0 && -verticalOffset <= itemHeight * 7)) {
                    ivSetting.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tabTopView.setVisibility(View.VISIBLE);
                    tvTitle.setText(trueName);
                } else {
                    ivSetting.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                    tabTopView.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void btnLogin() {
        // The flag is stored before navigation, so the login flow can see that it started here.
        PreferenceStore.putBoolean("isFromMyCenter", true);
        gotoLogin();
        // Records this class as the source location after the login screen has been requested.
        AspectLibApp.setSourceLocation(this.getClass().getName());
    }


    @ClickTrack(actionId = "1", desc = "去登录")
    private void gotoLogin() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentAAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // The first call reads the annotation by reflection from the declared method;
                // later calls use the cached field.
                annotation = MyCenterFragment.class.getDeclaredMethod("gotoLogin").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyA(MyCenterFragment target, JoinPoint joinPoint) {
        // Opens the login screen with no extras.
        ActivityNavigator.startLoginMain(target.getActivity(), null, 0, false);
    }

    @ClickTrack(actionId = "23", desc = "认证进入")
    private void gotoAuth() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentBAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = MyCenterFragment.class.getDeclaredMethod("gotoAuth").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyB(MyCenterFragment target, JoinPoint joinPoint) {
        // gotoAuth passes 1, while gotoAuthAgain and clickGotoAuthTwice both pass 0.
        AuthBaseInfoActivity.start(target.getActivity(), 1, null);
    }

    @ClickTrack(actionId = "23", desc = "去认证")
    public void gotoAuthAgain() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentCAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = MyCenterFragment.class.getDeclaredMethod("gotoAuthAgain").getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyC(MyCenterFragment target, JoinPoint joinPoint) {
        AuthBaseInfoActivity.start(target.getActivity(), 0, null);
    }

    @ClickTrack(actionId = "23", desc = "去认证")
    public void clickGotoAuthTwice() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentDAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = MyCenterFragment.class.getDeclaredMethod("clickGotoAuthTwice").getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyD(MyCenterFragment target, JoinPoint joinPoint) {
        AuthBaseInfoActivity.start(target.getActivity(), 0, null);
    }


    @OnClick(R.id.ll_error)
    public void myErrorBook() {
        // Offline users get a toast instead of navigation. Online users open the wrong-topics
        // screen with mode 7.
        if (!UserControl.getInstance().isOnline()) {
            ToastUtils.showToast(getResources().getString(R.string.toast_wrongbook_nologin));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 7);
            openActivity(WrongTopicsActivity.class, bundle);
        }
    }

    @OnClick(R.id.ll_collect)
    public void myCollect() {
        // Same offline guard as myErrorBook, each entry with its own toast text.
        if (!UserControl.getInstance().isOnline()) {
            ToastUtils.showToast(getResources().getString(R.string.toast_collect_nologin));
        } else {
            openActivity(MyCollectActivity.class, null);
        }
    }

    @OnClick(R.id.ll_comments)
    public void myComments() {
        if (!UserControl.getInstance().isOnline()) {
            ToastUtils.showToast(getResources().getString(R.string.toast_discuss_nologin));
        } else {
            openActivity(MyCommentsActivity.class, null);
        }
    }

    @OnClick(R.id.ll_history)
    public void myHistory() {
        if (!UserControl.getInstance().isOnline()) {
            ToastUtils.showToast(getResources().getString(R.string.toast_history_nologin));
        } else {
            openActivity(MyHistoryActivity.class, null);
        }
    }

    @OnClick(R.id.ll_message)
    public void toMessage() {
        // Unlike the other entries, there is no login check here.
        openActivity(MessageActivity.class, null);
    }

    @OnClick(R.id.iv_photo)
    public void upPhoto() {

        Intent intent = new Intent(getContext(), PersonalHeadActivity.class);
        Bundle bundle = new Bundle();
        // Passes the current avatar URL; the edited image comes back under RESULT_CODE_UPLOAD as
        // an ImageMedia extra.
        bundle.putString("photoPath", photoUrl);
        intent.putExtras(bundle);
        startActivityForResult(intent, RESULT_CODE_UPLOAD);

    }

    @ClickTrack(actionId = "139", desc = "个人资料编辑设置")
    @OnClick(R.id.iv_setting)
    public void upSet() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentEAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = MyCenterFragment.class.getDeclaredMethod("upSet").getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyE(MyCenterFragment target, JoinPoint joinPoint) {
        target.openActivity(SettingActivity.class, null);
    }

    @OnClick(R.id.ll_down)
    public void onClickDownload() {

        // Download opens for either auth level; updateEntryState greys it for other states but
        // leaves it enabled, so this check is what blocks it.
        if (!UserControl.getInstance().isAuth() && !UserControl.getInstance().isV2Auth()) {
            ToastUtils.showToast(getResources().getString(R.string.toast_donwloag_noauth));
        } else {
            openActivity(DownloadActivity.class, null);
        }
    }


    public void uploadPhoto() {
        // Returns before opening the progress dialog, so no dialog is left open when the network
        // is missing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToast(getResources().getString(R.string.internet_error));
            return;
        }

        createDialog("正在上传");
        // Sends the Base64 content and extension prepared by processSelectedImage, along with
        // fixed image, logo and validity flags.
        Map<String, Object> mRequestData = RequestParams.create();
        mRequestData.put("refId", userId);               //用户id
        mRequestData.put("imageType", "1");            //图片类型
        mRequestData.put("logoType", "4");             //头像类型
        mRequestData.put("logoSpec", "0");
        mRequestData.put("isValid", "1");
        mRequestData.put("fileContent", imageBase64);    //图片Base64内容
        mRequestData.put("extName", extName);           //图片扩展名

        MyCenterPresenter mPresenter = new MyCenterPresenter();
        mPresenter.uploadPhoto(mRequestData, new HttpCallback<BaseResponse<UploadPhotoBase>>() {
            @Override
            public void onSuccess(final BaseResponse<UploadPhotoBase> result) {
                handleUploadResult(result);
            }

            public void handleUploadResult(final BaseResponse<UploadPhotoBase> result) {
                dismissProgress();
                // The new URL replaces photoUrl, so PersonalHeadActivity receives it on the next
                // avatar tap.
                photoUrl = result.getResponseData().getLogoUrl();
                ImageLoader.getInstance().display(getContext(), photoUrl, ivPhoto);
                // Message 1 reaches MessageHandler after 500 ms, which dismisses progress again
                // and shows the success toast.
                handler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void onError(Throwable t) {
                // Error and false status both close the dialog and show the same failure toast.
                dismissProgress();
                ToastUtils.showToast(getResources().getString(R.string.center_photo_upload_file));
            }

            @Override
            public void onStatusFalse() {
                dismissProgress();
                ToastUtils.showToast(getString(R.string.center_photo_upload_file));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or edit is ignored.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case RESULT_CODE_UPLOAD:
                if (data != null) {

                    // PersonalHeadActivity returns an ImageMedia under "photoPath", while
                    // UploadingHeadPhotoActivity returns a plain path under "protraitPath".
                    ImageMedia avatarMedia = data.getParcelableExtra("photoPath");
                    String avatar = avatarMedia.getPath();
                    processSelectedImage(avatar);
                    uploadPhoto();
                }
                break;
            case PHOTO_CHOOSE_AND_UPLOAD:
                if (data != null) {
                    String avatar = data.getStringExtra("protraitPath");
                    processSelectedImage(avatar);
                    uploadPhoto();
                }
                break;


            case PERSONAL_INFO_EDIT_REQUEST:
                if (data != null) {
                    // Kept so the next edit, in aroundBodyF, starts with the values just returned.
                    sexId = data.getStringExtra("sexId");
                    birthday = data.getStringExtra("birthday");
                }
                break;

            default:
                break;
        }
        // The superclass is called after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void processSelectedImage(String imagePath) {
        // The bitmap must be decoded before it is encoded; the extension is taken from the path,
        // not from the image data.
        avatarBitmap = UriPathUtil.decodeBitmap(imagePath);
        extName = imageFileHelper.getFileExtension(imagePath);
        imageBase64 = FileUtil.bitmapToBase64(avatarBitmap);
    }


    /**
     * Posts results on the thread that created the fragment and does nothing once the fragment has
     * been collected.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<MyCenterFragment> fragmentRef;

        public MessageHandler(MyCenterFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MyCenterFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                // Only what 1, sent after a successful upload, is handled; other codes are
                // ignored.
                case 1:
                    fragment.dismissProgress();
                    ToastUtils.showToast("上传成功！");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null until the first onChoose; the scroll listener reads its title for the sticky bar.
     */
    private DepartmentProgressListData.DepartmentProgress currentProgress;

    @Override
    public void onChoose(DepartmentProgressListData.DepartmentProgress progress) {
        // The header is filled from the chosen item right away, and the rows follow when
        // loadSeriesProgress returns.
        currentProgress = progress;
        showSeriesProgress(progress);
        loadSeriesProgress(progress.getSeriesId());
    }

    @ClickTrack(actionId = "140", desc = "个人资料编辑")
    @OnClick(R.id.edt_information)
    public void edtInformation() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
            ProceedingJoinPoint proceedingJoinPoint = new MyCenterFragmentFAdvice(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$5;
            if (annotation == null) {
                annotation = MyCenterFragment.class.getDeclaredMethod("edtInformation").getAnnotation(ClickTrack.class);
                ajc$anno$5 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void aroundBodyF(MyCenterFragment target, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        // Sends the last values returned from the editor, which are empty strings before the first
        // edit.
        bundle.putString("sexId", target.sexId);
        bundle.putString("birthday", target.birthday);
        target.openActivityForResult(PersonCenterActivity.class, bundle, PERSONAL_INFO_EDIT_REQUEST);
    }

    String sexId = "";
    String birthday = "";

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume because the login state can change while the fragment is paused.
        userId = UserControl.getInstance().getUserId();
        refreshLoginState();
    }

    private void refreshLoginState() {
        // Offline hides the profile views, shows the login button, puts a message in the list
        // area, restores the default avatar and greys the entries. No requests are sent.
        if (!UserControl.getInstance().isOnline()) {
            userName.setVisibility(View.GONE);
            tvWorker.setVisibility(View.GONE);
            tvHospital.setVisibility(View.GONE);
            iv_auth_v.setVisibility(View.GONE);
            mRelativeLayoutAuth.setVisibility(View.GONE);
            mGoupload.setVisibility(View.GONE);
            edtInformation.setVisibility(View.GONE);
            mllInformation.setVisibility(View.GONE);
            btnLogin.setText(R.string.login_go_login);
            btnLogin.setVisibility(View.VISIBLE);
            loadingHelper.showMessage(getString(R.string.center_empty_title));
            ivPhoto.setImageResource(R.mipmap.head_def_my);
            disableEntries();
        } else {
            btnLogin.setVisibility(View.GONE);
            refreshAll();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before refreshing, so updateUserUi sees the new value when deciding whether to
        // show the rank dialog.
        this.hidden = hidden;
        if (!hidden) {
            refreshLoginState();
            // Besides the full refresh, this extra request updates only the radar data and ignores
            // failures beyond the base handling.
            personalApi.getDepartmentProgress(userId, new HttpCallback<DepartmentProgressListData>() {
                @Override
                public void onSuccess(final DepartmentProgressListData dataBase) {
                    handleDepartmentProgress(dataBase);
                }

                public void handleDepartmentProgress(final DepartmentProgressListData dataBase) {
                    radarView.setListData(dataBase.getData_list());
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
            });
        }
    }

    private void updateEntryState(boolean isOnline, int authState) {
        // Offline disables all entries, including the avatar.
        if (!isOnline) {
            disableEntries();
            ivPhoto.setEnabled(false);
        } else {
            llError.setEnabled(true);
            llMessage.setEnabled(true);
            llComments.setEnabled(true);
            llDown.setEnabled(true);
            llCollect.setEnabled(true);
            llHistory.setEnabled(true);
            ivPhoto.setEnabled(true);
            ivError.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_wrong_def));
            ivMessage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_message_def));
            ivComments.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_comments_def));
            ivDown.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_download_def));
            ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_collection_def));
            ivHistor.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_history_def));

            tvError.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));
            tvMessage.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));
            tvComments.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));
            tvCollect.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));
            tvHistory.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));

            tvDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.main_message_text));
            // Download is greyed for states other than 1, 2, 7, 8 and 9, for example -1 or 3, but
            // it stays enabled; onClickDownload checks again.
            if (authState != 1 && authState != 2 && authState != 7 && authState != 8 && authState != 9) {
                ivDown.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_download_disable));
                tvDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
            }
        }
    }

    private void disableEntries() {
        // Only the error, comments, collect and history containers are disabled. Messages stay
        // untouched, and download is greyed but not disabled.
        llError.setEnabled(false);
        llComments.setEnabled(false);
        llCollect.setEnabled(false);
        llHistory.setEnabled(false);

        ivError.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_wrong_disable));
        tvError.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
        ivComments.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_comments_disable));
        tvComments.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
        ivCollect.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_collection_disable));
        tvCollect.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
        ivHistor.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_icon_history_disable));
        tvHistory.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
        ivDown.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.icon_download_disable));
        tvDown.setTextColor(ContextCompat.getColor(getActivity(), R.color.library_textcc));
    }


    /**
     * The unchecked generic cast lets a checked Throwable pass without being declared. The
     * RuntimeException return type lets callers write throw rethrow$(...) so the compiler sees the
     * method end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
