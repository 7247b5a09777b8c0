/*
 * Shows the signed-in user's profile details and lets them attach photos of up to six credential
 * cards, four of which also take a card number. On start it loads the attachments already on the
 * server, locks those cards and then binds the number watchers, while loadAuthStatus runs
 * alongside and may disable the correction button. Tapping a card records currentCardType and
 * opens a camera or gallery popup. onActivityResult passes the chosen path to showCardImage, which
 * previews, decodes and base64-encodes it into shared fields that uploadCardImage then sends. Each
 * upload's server path is stored per card, and onForward, the Save action, validates the cards not
 * yet on the server and posts them as comma-joined parallel lists.
 */
package cn.net.norsaza.modules.personalcenter.editinformation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.modules.entity.AttachmentBase;
import cn.net.norsaza.modules.entity.rep.AttachmentListBase;
import cn.net.norsaza.modules.entity.rep.AuthCardUpload;
import cn.net.norsaza.modules.personalcenter.editinformation.api.AuthInformationApi;
import cn.net.norsaza.modules.personalcenter.myself.setting.logout.LogoutPopupWindow;
import cn.net.norsaza.utils.AvatarPicker;
import cn.net.norsaza.utils.BitmapUtils;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.AccountValidator;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.retrofithttputil.DownloadProgress;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressHandler;
import com.daldaro.widget.ContainsEmojiEditText;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 认证信息界面<br>
 */
public class AuthInformationActivity extends BaseActivity {
    /**
     * Each card has the same set of bound views: a preview image, a progress row with its
     * percentage text, a failure text, a tappable picture container and an outer container; the
     * practice, qualification, education and degree cards also have a number field.
     */
    @BindView(R.id.edt_name)
    TextView edtName;
    @BindView(R.id.edt_hospital)
    TextView edtHospital;
    @BindView(R.id.edt_address)
    TextView edtAddress;
    @BindView(R.id.edt_special)
    TextView edtSpecial;
    @BindView(R.id.edt_position)
    TextView edtPosition;
    @BindView(R.id.iv_show_job_card_picture)
    ImageView mIvShowJobCardPicture;
    @BindView(R.id.ll_job_card_progress)
    LinearLayout mLlJobCardProgress;
    @BindView(R.id.tv_job_card_progess)
    TextView mTvJobCardProgess;
    @BindView(R.id.tv_job_card_fail)
    TextView mTvJobCardFail;
    @BindView(R.id.rl_job_card_picture)
    RelativeLayout mRlJobCardPicture;
    @BindView(R.id.rl_job_card)
    RelativeLayout mRlJobCard;
    @BindView(R.id.et_practice_card_number)
    ContainsEmojiEditText mEtPracticeCardNumber;
    @BindView(R.id.iv_show_practice_card_picture)
    ImageView mIvShowPracticeCardPicture;
    @BindView(R.id.ll_practice_card_progress)
    LinearLayout mLlPracticeCardProgress;
    @BindView(R.id.tv_practice_card_progess)
    TextView mTvPracticeCardProgess;
    @BindView(R.id.tv_practice_card_fail)
    TextView mTvPracticeCardFail;
    @BindView(R.id.rl_practice_card_picture)
    RelativeLayout mRlPracticeCardPicture;
    @BindView(R.id.rl_practice_card)
    RelativeLayout mRlPracticeCard;
    @BindView(R.id.et_qualification_card_number)
    ContainsEmojiEditText mEtQualificationCardNumber;
    @BindView(R.id.iv_show_qualification_card_picture)
    ImageView mIvShowQualificationCardPicture;
    @BindView(R.id.ll_qualification_card_progress)
    LinearLayout mLlQualificationCardProgress;
    @BindView(R.id.tv_qualification_card_progess)
    TextView mTvQualificationCardProgess;
    @BindView(R.id.tv_qualification_card_fail)
    TextView mTvQualificationCardFail;
    @BindView(R.id.rl_qualification_card_picture)
    RelativeLayout mRlQualificationCardPicture;
    @BindView(R.id.rl_qualification_card)
    RelativeLayout mRlQualificationCard;
    @BindView(R.id.et_education_card_number)
    ContainsEmojiEditText mEtEducationCardNumber;
    @BindView(R.id.iv_show_education_card_picture)
    ImageView mIvShowEducationCardPicture;
    @BindView(R.id.ll_education_card_progress)
    LinearLayout mLlEducationCardProgress;
    @BindView(R.id.tv_education_card_progess)
    TextView mTvEducationCardProgess;
    @BindView(R.id.tv_education_card_fail)
    TextView mTvEducationCardFail;
    @BindView(R.id.rl_education_card_picture)
    RelativeLayout mRlEducationCardPicture;
    @BindView(R.id.rl_education_card)
    RelativeLayout mRlEducationCard;
    @BindView(R.id.et_degree_card_number)
    ContainsEmojiEditText mEtDegreeCardNumber;
    @BindView(R.id.iv_show_degree_card_picture)
    ImageView mIvShowDegreeCardPicture;
    @BindView(R.id.ll_degree_card_progress)
    LinearLayout mLlDegreeCardProgress;
    @BindView(R.id.tv_degree_card_progess)
    TextView mTvDegreeCardProgess;
    @BindView(R.id.tv_degree_card_fail)
    TextView mTvDegreeCardFail;
    @BindView(R.id.rl_degree_card_picture)
    RelativeLayout mRlDegreeCardPicture;
    @BindView(R.id.rl_degree_card)
    RelativeLayout mRlDegreeCard;
    @BindView(R.id.iv_show_student_card_picture)
    ImageView mIvShowStudentCardPicture;
    @BindView(R.id.ll_student_card_progress)
    LinearLayout mLlStudentCardProgress;
    @BindView(R.id.tv_student_card_progess)
    TextView mTvStudentCardProgess;
    @BindView(R.id.tv_student_card_fail)
    TextView mTvStudentCardFail;
    @BindView(R.id.rl_student_card_picture)
    RelativeLayout mRlStudentCardPicture;
    @BindView(R.id.rl_student_card)
    RelativeLayout mRlStudentCard;
    /**
     * Disabled and greyed once loadAuthStatus succeeds or the correction screen reports a commit.
     */
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.name_title)
    RelativeLayout nameTitle;

    /**
     * Local file paths of the last image chosen for each card; the matching retry handler reuses
     * them to preview and upload the same image again after a failed attempt.
     */
    private String jobCardLocalPath;
    private String practiceCardLocalPath;
    private String qualificationCardLocalPath;
    private String educationCardLocalPath;
    private String degreeCardLocalPath;
    private String studentCardLocalPath;
    /**
     * Server paths returned by a successful upload, one per card; they stay null until an upload
     * succeeds, and onForward submits a card only when its path here is non-empty.
     */
    private String jobCardPath;
    private String practiceCardPath;
    private String qualificationCardPath;
    private String educationCardPath;
    private String degreeCardPath;
    private String studentCardPath;
    /**
     * Set by handleAttachments for cards the server already holds; onForward skips these cards
     * entirely, so they are not resubmitted.
     */
    private boolean jobCardUploaded;
    private boolean practiceCardUploaded;
    private boolean qualificationCardUploaded;
    private boolean educationCardUploaded;
    private boolean degreeCardUploaded;
    private boolean studentCardUploaded;
    /**
     * Card numbers copied from the four number fields by their text watchers; they stay null until
     * the user edits a field, so numbers pre-filled from the server never land here.
     */
    private String practiceNumber;
    private String qualificationNumber;
    private String educationNumber;
    private String degreeNumber;
    /**
     * Bitmap decoded from the last chosen image and encoded into imageBase64 by showCardImage.
     */
    public Bitmap cardBitmap;
    StringBuffer recordIdBuffer = new StringBuffer();//id
    StringBuffer attTypeBuffer = new StringBuffer();//附件类型
    StringBuffer attCodeBuffer = new StringBuffer();//附件编码
    StringBuffer attPathBuffer = new StringBuffer();//附件地址
    StringBuffer customerIdBuffer = new StringBuffer();//会员id
    /**
     * Card chosen by the last picture or retry tap: 1 job, 2 practice, 3 qualification, 4
     * education, 5 degree, 6 student. onActivityResult relies on it still holding that card when
     * the picker returns.
     */
    private int currentCardType;
    /**
     * Payload written by showCardImage and read by uploadCardImage, so the two must run in that
     * order for the same card.
     */
    private String imageBase64;
    /**
     * Kept across gallery picks; when a returned Intent carries no Uri, the previous pick's path
     * is previewed and uploaded again, or null on the first pick.
     */
    private String selectedImagePath;
    /**
     * Extension taken from imageFileHelper and sent as extName alongside the encoded image.
     */
    private String fileExtension = "";
    private HashMap extraParams = new HashMap<String, Object>();
    /**
     * Shared client for the attachment list, status and save requests; each upload creates its own
     * instance instead.
     */
    private AuthInformationApi authApi = new AuthInformationApi();

    /**
     * Created in initData; this class calls only getFileExtension on it.
     */
    private AvatarPicker imageFileHelper;
    /**
     * Created lazily on the first card tap and reused for every card; photoSourceListener
     * dismisses it after each choice.
     */
    private LogoutPopupWindow photoSourceDialog;
    /**
     * Sent as customerId in every request and repeated once per record in customerIdBuffer.
     */
    private String userId;

    @BindView(R.id.rl_update)
    RelativeLayout rlUpdage;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.ll_view)
    View llView;

    @Override
    protected int getLayoutId() {
    return R.layout.activity_auth_information;
    }

    @Override
    protected void initData() {
    setTitleText(R.string.authentic_information);
    setRightText(R.string.save, R.color.login_button_default_color, true);
        nameTitle.setVisibility(View.VISIBLE);
        rlUpdage.setVisibility(View.VISIBLE);
        llView.setVisibility(View.GONE);
    // Save starts disabled; a card number watcher or a successful upload enables it through
    // setSubmitEnabled.
    rightView.setEnabled(false);
    imageFileHelper = new AvatarPicker(this, null);
    // The requests started from initView send this value as customerId.
    userId = AuthorityManager.getInstance().getUserId();
    }

    @Override
    protected void initView() {
        // Fills the read-only profile fields from the cached user; expertise and title pass
        // through formatDisplayText before display.
        User user = AuthorityManager.getInstance().getUser();
        edtName.setText(user.getTrueName());
        edtHospital.setText(user.getCompany());
        edtAddress.setText(user.getBaseName());
        String areasExpertise = user.getAreasExpertise();
        String medicalTitle = user.getMedicalTitle();
        edtSpecial.setText(StringUtils.formatDisplayText(areasExpertise));
        edtPosition.setText(StringUtils.formatDisplayText(medicalTitle));

        // Both requests run concurrently; their callbacks touch different views, card views versus
        // btnUpdate, so their completion order does not matter.
        loadAttachments();
        loadAuthStatus();
    }

    /**
     * Fetches attachments already on file and hides the loading indicator in each callback. Every
     * outcome ends in bindCardWatchers, so watchers are attached only after server card numbers
     * have been set into the fields; setting text before binding keeps those values out of
     * practiceNumber and the others and leaves Save disabled.
     */
    private void loadAttachments() {
        showLoading();
        Map map = RequestParams.create();
        map.put("customerId", userId);
        // Sends 0 and 10 as the firstResult and maxResult paging values.
        map.put("firstResult", "0");
        map.put("maxResult", "10");
        authApi.getAttachmentList(map, new HttpCallback<AttachmentListBase>() {
            @Override
            public void onSuccess(AttachmentListBase entity) {
                handleAttachments(entity);
            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                bindCardWatchers();
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                bindCardWatchers();
            }

            // Maps each attachment's attType to a card: 11 job, 8 practice, 6 qualification, 9
            // education, 7 degree, 12 student. A matched card shows the server image, has its
            // picture container and any number field disabled, and is flagged as uploaded. attType
            // must be a numeric string because Integer.parseInt throws otherwise; other numbers
            // fall through every branch.
            private void handleAttachments(AttachmentListBase entity) {
                hideLoading();
                List<AttachmentBase> attachments = entity.getData_list();
                // A null or empty list skips the loop but still reaches bindCardWatchers below.
                if(attachments!=null&& attachments.size()!=0){
                    for (int i = 0; i < attachments.size(); i++) {
                        AttachmentBase attachmentBase = attachments.get(i);
                        String attType = attachmentBase.getAttType();
                        String attCode = attachmentBase.getAttCode();
                        String attPath = attachmentBase.getAttPath();

                        // Job and student cards have no number field, so only the image and
                        // picture container are locked.
                        if (Integer.parseInt(attType) == 11) {//职业证
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowJobCardPicture);
                            mRlJobCardPicture.setEnabled(false);
                            jobCardUploaded = true;
                        }
                        if (Integer.parseInt(attType) == 8) {//执业证
                            mEtPracticeCardNumber.setText(StringUtils.defaultIfEmpty(attCode, ""));
                            mEtPracticeCardNumber.setEnabled(false);
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowPracticeCardPicture);
                            mRlPracticeCardPicture.setEnabled(false);
                            practiceCardUploaded = true;
                        }
                        if (Integer.parseInt(attType) == 6) {//资格证
                            mEtQualificationCardNumber.setText(StringUtils.defaultIfEmpty(attCode, ""));
                            mEtQualificationCardNumber.setEnabled(false);
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowQualificationCardPicture);
                            mRlQualificationCardPicture.setEnabled(false);
                            qualificationCardUploaded = true;
                        }
                        if (Integer.parseInt(attType) == 9) {//学历证
                            mEtEducationCardNumber.setText(StringUtils.defaultIfEmpty(attCode, ""));
                            mEtEducationCardNumber.setEnabled(false);
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowEducationCardPicture);
                            mRlEducationCardPicture.setEnabled(false);

                            educationCardUploaded = true;
                        }
                        if (Integer.parseInt(attType) == 7) {//学位证
                            mEtDegreeCardNumber.setText(StringUtils.defaultIfEmpty(attCode, ""));
                            mEtDegreeCardNumber.setEnabled(false);
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowDegreeCardPicture);
                            mRlDegreeCardPicture.setEnabled(false);
                            degreeCardUploaded = true;
                        }
                        if (Integer.parseInt(attType) == 12) {//学生证
                            ImageLoader.getInstance().displayImage(AuthInformationActivity.this,attPath,mIvShowStudentCardPicture);
                            mRlStudentCardPicture.setEnabled(false);
                            studentCardUploaded = true;
                        }
                    }
                }
                bindCardWatchers();

            }
        });
    }

    /**
     * The second argument selects the target field in the watcher's switch: 1 practice, 2
     * qualification, 3 education, 4 degree, a numbering separate from currentCardType.
     */
    private void bindCardWatchers() {
        addCardNumberWatcher(mEtPracticeCardNumber,1);
        addCardNumberWatcher(mEtQualificationCardNumber,2);
        addCardNumberWatcher(mEtEducationCardNumber,3);
        addCardNumberWatcher(mEtDegreeCardNumber,4);
    }

    /**
     * Each change stores the text in the field's number variable and then sets Save from that text
     * alone: text containing Chinese shows a toast and disables Save, other non-empty text enables
     * it, and empty text disables it. Because the last edited field decides, clearing one field
     * disables Save even if another field or an upload had enabled it.
     */
    private void addCardNumberWatcher(EditText editText, final int cardType) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                switch (cardType){
                    case 1://执业证
                        practiceNumber = str;
                        break;
                    case 2://资格证
                        qualificationNumber = str;
                        break;
                    case 3://学历证
                        educationNumber = str;
                        break;
                    case 4://学位证
                        degreeNumber = str;
                        break;
                    default:
                        break;
                }

                if (AccountValidator.containsChinese(str)){
                    ToastUtils.showToast("证件编号不能包括中文");
                    setSubmitEnabled(false);
                }else {
                    if (com.daldaro.common.StringUtils.isNotEmpty(str)){
                        setSubmitEnabled(true);
                    }else {
                        setSubmitEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Handles the popup's options: the view with id title opens the camera screen with request 1,
     * btn_logout opens an image picker with request 3, and any other view, such as cancel, only
     * dismisses. The chosen image returns through onActivityResult, which uses currentCardType to
     * pick the card.
     */
    private View.OnClickListener photoSourceListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.title: {
                    // 拍照
                    Intent intent = new Intent(AuthInformationActivity.this, UseCameraActivity.class);
                    startActivityForResult(intent, 1);

                }
                break;
                case R.id.btn_logout: {
                    // 从图库中选择
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                    }
                }
                break;
                default:
                    break;
            }
            // Reached for every option, including taps that matched no case.
            photoSourceDialog.dismiss();
        }
    };

    /**
     * Hides the keyboard, records the card as type 1 for onActivityResult and opens the source
     * popup; the other picture handlers follow this pattern with their own type.
     */
    @ClickTrack
    @OnClick(R.id.rl_job_card_picture)
    public void clickJobCardPicture() {
        hideSoftKeyboard(this);
        currentCardType = 1;
        showPhotoDialog();//职业证
    }

    /**
     * Retry after a failed upload: re-previewing the stored local path re-decodes and re-encodes
     * it before the upload runs again; before any pick that path is null.
     */
    @ClickTrack
    @OnClick(R.id.rl_job_card_fail)
    public void clickJobCardFail() {
        currentCardType = 1;
        showCardImage(jobCardLocalPath);
        uploadCardImage();
    }

    @ClickTrack
    @OnClick(R.id.rl_practice_card_picture)
    public void clickPracticeCardPicture() {
        hideSoftKeyboard(this);
        currentCardType = 2;
        showPhotoDialog();//执业证
    }

    /**
     * Same retry flow for the practice card, using practiceCardLocalPath.
     */
    @ClickTrack
    @OnClick(R.id.rl_practice_card_fail)
    public void clickPracticeCardFail() {
        currentCardType = 2;
        showCardImage(practiceCardLocalPath);
        uploadCardImage();
    }

    @ClickTrack
    @OnClick(R.id.rl_qualification_card_picture)
    public void clickQualificationCardPicture() {
        hideSoftKeyboard(this);
        // Requests a new layout pass of the scroll view before the popup opens; the job and
        // practice handlers skip this step.
        scrollView.requestLayout();
        currentCardType = 3;
        showPhotoDialog();//资格证
    }

    @ClickTrack
    @OnClick(R.id.rl_qualification_card_fail)
    public void clickQualificationCardFail() {
        currentCardType = 3;
        showCardImage(qualificationCardLocalPath);
        uploadCardImage();
    }

    @ClickTrack
    @OnClick(R.id.rl_education_card_picture)
    public void clickEducationCardPicture() {
        hideSoftKeyboard(this);
        scrollView.requestLayout();
        currentCardType = 4;
        showPhotoDialog();//学历证
    }

    @ClickTrack
    @OnClick(R.id.rl_education_card_fail)
    public void clickEducationCardFail() {
        currentCardType = 4;
        showCardImage(educationCardLocalPath);
        uploadCardImage();
    }

    @ClickTrack
    @OnClick(R.id.rl_degree_card_picture)
    public void clickDegreeCardPicture() {
        hideSoftKeyboard(this);
        scrollView.requestLayout();
        currentCardType = 5;
        showPhotoDialog();//学位证
    }

    @ClickTrack
    @OnClick(R.id.rl_degree_card_fail)
    public void clickDegreeCardFail() {
        currentCardType = 5;
        showCardImage(degreeCardLocalPath);
        uploadCardImage();
    }

    @ClickTrack
    @OnClick(R.id.rl_student_card_picture)
    public void clickStudentCardPicture() {
        hideSoftKeyboard(this);
        scrollView.requestLayout();
        currentCardType = 6;
        showPhotoDialog();//学生证
    }

    @ClickTrack
    @OnClick(R.id.rl_student_card_fail)
    public void clickStudentCardFail() {
        currentCardType = 6;
        showCardImage(studentCardLocalPath);
        uploadCardImage();
    }

    /**
     * Opens the correction screen with request 100; its isCommit result is handled in
     * onActivityResult.
     */
    @OnClick(R.id.rl_update)
    public void update() {
        openActivityForResult(UpdateAuthInformationActivity.class,null,100);
    }

    /**
     * Queries with state 0 and isValid 1 after RequestParams.prepare. Only onSuccess is handled,
     * and any successful response disables and greys the update button regardless of its content.
     */
    private void loadAuthStatus() {
    HashMap<String, Object> map = RequestParams.create();
    map.put("customerId", userId);
    map.put("state","0");
    map.put("isValid","1");
    RequestParams.prepare(map);
    authApi.getAuthUpdateInfo(map, new HttpCallback<BaseResponse<Object>>() {
        @Override
        public void onSuccess(BaseResponse<Object> entity) {
            handleAuthStatus(entity);
        }

        private void handleAuthStatus(BaseResponse<Object> entity) {
            btnUpdate.setEnabled(false);
            btnUpdate.setTextColor(ContextCompat.getColor(
                AuthInformationActivity.this, R.color.login_button_default_color));
        }
    });
    }

    /**
     * Builds the popup once with the camera, gallery and cancel labels, then shows it anchored on
     * the job card container for every card type, with photoSourceListener receiving the clicks.
     */
    private void showPhotoDialog() {
    if (photoSourceDialog == null) {

        photoSourceDialog = new LogoutPopupWindow(this, getResources().getString(
            R.string.common_select_photo_bycamera), getResources().getString(R.string.select_from_lib),
            getResources().getString(R.string.cancel));
    }
        photoSourceDialog.showAtBottom(mRlJobCardPicture,
            ContextCompat.getColor(this, R.color.color_gray_two),
                ContextCompat.getColor(this, R.color.color_gray_two),
                ContextCompat.getColor(this, R.color.login_forget_password),
        photoSourceListener);
    }

    /**
     * Request codes: 1 is the camera screen, 3 is the gallery chooser, 100 is the correction
     * screen. Returning early on RESULT_CANCELED skips every branch that reads data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED) {
            return;
        }

    switch (requestCode) {

        case 1: {// 拍照
            // Camera result: the image path comes from the image_path extra.
            String path = data.getStringExtra("image_path");
            showCardImage(path);
            uploadCardImage();
        }
        break;

        case 3: {// 从图库中选取

            // A non-null Uri is resolved to a file path by BitmapUtils before preview and upload.
            Uri uri = data.getData();

            if (uri != null) {

                selectedImagePath = BitmapUtils.getImagePath(uri, this);
            }

            showCardImage(selectedImagePath);
            uploadCardImage();
        }
        break;
        case 100: {//认证信息修正
            // When the correction screen reports isCommit, the button is disabled the same way
            // loadAuthStatus does; a missing extra counts as false.
            boolean isCommit = data.getBooleanExtra("isCommit", false);
            if (isCommit) {
                btnUpdate.setEnabled(false);
                btnUpdate.setTextColor(ContextCompat.getColor(
                        AuthInformationActivity.this, R.color.login_button_default_color));
            }

        }
        break;
        default:
    }
        // The base handling runs after this screen's own request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the path as the current card's local path, shows it in that card's preview and dims
     * the preview with a semi-transparent black filter that handleUpload later clears. It then
     * decodes the file through BitmapUtils, passing 800, takes the extension and base64-encodes
     * the bitmap into the fields that uploadCardImage reads. A currentCardType outside 1 to 6
     * skips the preview but still prepares the payload.
     */
    private void showCardImage(String path) {
        switch (currentCardType) {
            case 1://职业证
                jobCardLocalPath = path;
                    ImageLoader.getInstance().displayImage(this, path, mIvShowJobCardPicture);

                mIvShowJobCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            case 2://执業證
                practiceCardLocalPath = path;
                    ImageLoader.getInstance().displayImage(this, path, mIvShowPracticeCardPicture);

                mIvShowPracticeCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            case 3://資格證
                qualificationCardLocalPath = path;
                    ImageLoader.getInstance().displayImage(this, path, mIvShowQualificationCardPicture);

                mIvShowQualificationCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            case 4://学历证
                educationCardLocalPath = path;
                    ImageLoader.getInstance().displayImage(this, path, mIvShowEducationCardPicture);

                mIvShowEducationCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            case 5://学位证
                degreeCardLocalPath = path;
                    ImageLoader.getInstance().displayImage(this, path, mIvShowDegreeCardPicture);
                mIvShowDegreeCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            case 6://学生证
                studentCardLocalPath = path;
                ImageLoader.getInstance().displayImage(this, path, mIvShowStudentCardPicture);
                mIvShowStudentCardPicture.setColorFilter(Color.parseColor("#99000000"));
                break;
            default:
                break;
        }
        // An IOException is only printed; cardBitmap then keeps its previous value, and that
        // earlier bitmap is what gets encoded and uploaded.
        try {
            cardBitmap = BitmapUtils.decodeBitmap(path, 800);
        } catch (IOException e) {
            e.printStackTrace();
        }
        fileExtension = imageFileHelper.getFileExtension(path);
        imageBase64 = FileUtil.bitmapToBase64(cardBitmap);
    }

    /**
     * Sends the prepared image for the current card. Success, error and progress callbacks all
     * switch on the card type taken when the upload starts, so later taps on another card do not
     * change which card's views receive the result.
     */
    public void uploadCardImage() {
        final int cardType = currentCardType;
        // Sends customerId plus the extension and base64 content left by showCardImage.
        Map map = RequestParams.create();
        map.put("customerId", userId);
        map.put("extName", fileExtension);
        map.put("fileContent", imageBase64);
        new AuthInformationApi().uploadAuthCard(map, new HttpCallback<AuthCardUpload>() {
            @Override
            public void onSuccess(AuthCardUpload entity) {
                handleUpload(entity);
            }

            // Failure hides the card's progress row and shows its failure text, whose container
            // retries through the matching Fail handler; the preview stays dimmed.
            @Override
            public void onError(Throwable throwable) {
                switch (cardType) {
                    case 1:
                        mLlJobCardProgress.setVisibility(View.GONE);
                        mTvJobCardFail.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mLlPracticeCardProgress.setVisibility(View.GONE);
                        mTvPracticeCardFail.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mLlQualificationCardProgress.setVisibility(View.GONE);
                        mTvQualificationCardFail.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mLlEducationCardProgress.setVisibility(View.GONE);
                        mTvEducationCardFail.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        mLlDegreeCardProgress.setVisibility(View.GONE);
                        mTvDegreeCardFail.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        mLlStudentCardProgress.setVisibility(View.GONE);
                        mTvStudentCardFail.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                    }
            }

            // Saves the returned file path for onForward, hides the progress and failure views,
            // clears the dim filter and enables Save. Save is enabled here even if a number field
            // currently holds Chinese text.
            private void handleUpload(AuthCardUpload entity) {
                String url = entity.getFilePath();
                switch (cardType) {
                    case 1:
                        jobCardPath = url;
                        mLlJobCardProgress.setVisibility(View.GONE);
                        mTvJobCardFail.setVisibility(View.GONE);
                        mIvShowJobCardPicture.setColorFilter(null);
                        break;
                    case 2:
                        practiceCardPath = url;
                        mLlPracticeCardProgress.setVisibility(View.GONE);
                        mTvPracticeCardFail.setVisibility(View.GONE);
                        mIvShowPracticeCardPicture.setColorFilter(null);
                        break;
                    case 3:
                        qualificationCardPath = url;
                        mLlQualificationCardProgress.setVisibility(View.GONE);
                        mTvQualificationCardFail.setVisibility(View.GONE);
                        mIvShowQualificationCardPicture.setColorFilter(null);
                        break;
                    case 4:
                        educationCardPath = url;
                        mLlEducationCardProgress.setVisibility(View.GONE);
                        mTvEducationCardFail.setVisibility(View.GONE);
                        mIvShowEducationCardPicture.setColorFilter(null);
                        break;
                    case 5:
                        degreeCardPath = url;
                        mLlDegreeCardProgress.setVisibility(View.GONE);
                        mTvDegreeCardFail.setVisibility(View.GONE);
                        mIvShowDegreeCardPicture.setColorFilter(null);
                        break;
                    case 6:
                        studentCardPath = url;
                        mLlStudentCardProgress.setVisibility(View.GONE);
                        mTvStudentCardFail.setVisibility(View.GONE);
                        mIvShowStudentCardPicture.setColorFilter(null);
                        break;
                    default:
                        break;
                }
                setSubmitEnabled(true);
            }
        }, new ProgressHandler(new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                DownloadProgress progressEntity = (DownloadProgress) msg.obj;
                // The progress value is scaled by 100 and truncated to an int: 0.456 becomes 45.
                int progress = (int) (progressEntity.getProgress() * 100);
                switch (cardType) {
                    case 1:
                        mLlJobCardProgress.setVisibility(View.VISIBLE);
                        mTvJobCardProgess.setText(String.valueOf(progress));
                        break;
                    case 2:
                        mLlPracticeCardProgress.setVisibility(View.VISIBLE);
                        mTvPracticeCardProgess.setText(String.valueOf(progress));
                        break;
                    case 3:
                        mLlQualificationCardProgress.setVisibility(View.VISIBLE);
                        mTvQualificationCardProgess.setText(String.valueOf(progress));
                        break;
                    case 4:
                        mLlEducationCardProgress.setVisibility(View.VISIBLE);
                        mTvEducationCardProgess.setText(String.valueOf(progress));
                        break;
                    case 5:
                        mLlDegreeCardProgress.setVisibility(View.VISIBLE);
                        mTvDegreeCardProgess.setText(String.valueOf(progress));
                        break;
                    case 6:
                        mLlStudentCardProgress.setVisibility(View.VISIBLE);
                        mTvStudentCardProgess.setText(String.valueOf(progress));
                        break;
                    default:
                        break;
                    }
            }
        }, 1));
    }

    /**
     * Toggles the title bar's right action and its text color together, so its look always matches
     * whether it responds to taps.
     */
    public void setSubmitEnabled(boolean status) {
        if (status) {
            rightView.setEnabled(true);
            rightView.setTextColor(ContextCompat.getColor(this, R.color.text_black_one));
        } else {
            rightView.setEnabled(false);
            rightView.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        }
    }

    /**
     * Save action: rebuilds the five parallel buffers from scratch on every tap, so repeated taps
     * after a validation failure do not duplicate records. Cards flagged as uploaded are skipped.
     * The job and student cards need only an uploaded path and are sent with an empty code. Each
     * numbered card is optional, but once its number or path is set it needs both a non-blank
     * number and an uploaded path; the first card failing this shows a toast and stops the whole
     * save.
     */
    @Override
    public void onForward(View v) {
        // 每次提交重新拼接记录
        recordIdBuffer.setLength(0);
        customerIdBuffer.setLength(0);
        attTypeBuffer.setLength(0);
        attCodeBuffer.setLength(0);
        attPathBuffer.setLength(0);
        if (!jobCardUploaded){
            if (com.daldaro.common.StringUtils.isNotEmpty(jobCardPath)){
                appendCardRecord("11","",jobCardPath);//职业证
            }
        }
        if (!practiceCardUploaded&&(!TextUtils.isEmpty(practiceNumber)||!TextUtils.isEmpty(practiceCardPath))){
            // The number is also checked after trimming, so a whitespace-only number counts as
            // missing.
            if (TextUtils.isEmpty(practiceNumber)||TextUtils.isEmpty(practiceNumber.trim())){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_practice_number));
                return;
            }
            if (TextUtils.isEmpty(practiceCardPath)){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_practice_picture));
                return;
            }
            appendCardRecord("8",practiceNumber,practiceCardPath);//执业证
        }
        if (!qualificationCardUploaded&&(!TextUtils.isEmpty(qualificationNumber)||!TextUtils.isEmpty(qualificationCardPath))){
            if (TextUtils.isEmpty(qualificationNumber)||TextUtils.isEmpty(qualificationNumber.trim())){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_qualification_number));
                return;
            }
            if (TextUtils.isEmpty(qualificationCardPath)){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_qualification_picture));
            return;
            }
            appendCardRecord("6",qualificationNumber,qualificationCardPath);//资格证
        }
        if (!educationCardUploaded&&(!TextUtils.isEmpty(educationNumber)||!TextUtils.isEmpty(educationCardPath))){
            if (TextUtils.isEmpty(educationNumber)||TextUtils.isEmpty(educationNumber.trim())){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_education_number));
                return;
            }
            if (TextUtils.isEmpty(educationCardPath)){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_education_picture));
            return;
            }
            appendCardRecord("9",educationNumber,educationCardPath);//学历证
        }
        if (!degreeCardUploaded&&(!TextUtils.isEmpty(degreeNumber)||!TextUtils.isEmpty(degreeCardPath))){
            if (TextUtils.isEmpty(degreeNumber)||TextUtils.isEmpty(degreeNumber.trim())){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_degree_number));
                return;
            }
            if (TextUtils.isEmpty(degreeCardPath)){
                ToastUtils.showToast(getResources().getString(R.string.auth_center_no_degree_picture));
            return;
            }
            appendCardRecord("7",degreeNumber,degreeCardPath);//学位证
        }

        if (!studentCardUploaded){//学生证
            if (com.daldaro.common.StringUtils.isNotEmpty(studentCardPath)){
                appendCardRecord("12","",studentCardPath);
            }
        }

        // If no record was collected there is nothing to save, and the method returns without a
        // message.
        if (customerIdBuffer.length() == 0) {
            return;
        }
        // Each buffer ends with a comma, which substring drops. For example, a job path j plus
        // practice number A1 with path p gives attType "11,8", attCode ",A1", attPath "j,p" and id
        // "_,_".
        String customerIds=customerIdBuffer.substring(0, customerIdBuffer.length() - 1);
        String attPaths=attPathBuffer.substring(0, attPathBuffer.length() - 1);
        String attCodes=attCodeBuffer.substring(0, attCodeBuffer.length() - 1);
        String attTypes=attTypeBuffer.substring(0, attTypeBuffer.length() - 1);
        String recordIds=recordIdBuffer.substring(0, recordIdBuffer.length() - 1);
        Map map = RequestParams.create();
        map.put("customerId", customerIds);
        map.put("attPath",attPaths);
        map.put("attCode",attCodes);
        map.put("attType", attTypes);
        map.put("id", recordIds);

        showLoading();
        // On success the screen closes; a false status or a network error shows the same failure
        // toast and keeps the entered data for another try.
        authApi.saveAuthAttachments(map, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object entity) {
                hideLoading();
                ToastUtils.showToast("保存成功");
                finish();
            }

            @Override
            public void onStatusFalse() {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.center_information_card_failed));
            }

            @Override
            public void onError(Throwable throwable) {
                hideLoading();
                ToastUtils.showToast(getResources().getString(R.string.center_information_card_failed));
            }
        });
    }

    /**
     * Appends one record across all five buffers, each value followed by a comma, so the buffers
     * always hold the same number of entries in the same order; the id entry is the placeholder _
     * for every record, and customerId repeats userId.
     */
    private void appendCardRecord(String attType, String jobCardNumber, String jobCardPath) {
        recordIdBuffer.append("_");
        recordIdBuffer.append(",");
        customerIdBuffer.append(userId);
        customerIdBuffer.append(",");
        attTypeBuffer.append(attType);
        attTypeBuffer.append(",");
        attCodeBuffer.append(jobCardNumber);
        attCodeBuffer.append(",");
        attPathBuffer.append(jobCardPath);
        attPathBuffer.append(",");    }
}
