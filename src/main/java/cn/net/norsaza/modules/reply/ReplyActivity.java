/*
 * Runs the screen for writing a reply to a resource or to an existing review, with text and
 * optional photos. Photos come from a picker popup or from a camera result; each becomes a tile in
 * a horizontal strip and is uploaded through ReplyModel, and upload results come back to the tiles
 * through ReplyHandler messages and delayed runnables. A publish click passes through the
 * click-tracking aspect to tryPublish, which checks content, network, repeated clicks and
 * per-photo upload state before doPublish sends the text and the comma-joined upload ids. A
 * collapsible header above the input shows either the resource title or the review being answered,
 * chosen from the launching intent's extras. replyModel and replyHandler are created in loadData,
 * and code that posts to the handler relies on them being set by then.
 */
package cn.net.norsaza.modules.reply;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import java.lang.annotation.Annotation;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.manager.KeyboardDetector;
import cn.net.norsaza.commbll.widget.SetHighScrollView;
import cn.net.norsaza.modules.classfy.event.RefreshTopicDiscussListEvent;
import cn.net.norsaza.modules.entity.AttachmentBean;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.reply.adapter.TerminalCaseImageGridAdapter;
import cn.net.norsaza.modules.reply.model.ReplyModel;
import cn.net.norsaza.modules.reply.view.PhotoSelectPopup;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DateUtils;
import cn.net.norsaza.utils.DeviceUtil;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.ListUtils;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.PermissionRequester;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.obj.Image;
import cn.net.norsaza.utils.obj.PhotoWallModel;

import com.daldaro.common.image.ImageLoader;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.common.retrofithttputil.DownloadProgress;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressHandler;
import com.daldaro.imagebigshow.ImageBigShow;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseActivity {
    /**
     * Static join point descriptor for executions of cancel, built once by ajc$preClinit and
     * reused on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * ClickTrack annotation of cancel, found by reflection on the first click and cached here for
     * later clicks.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$1;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the descriptors for both tracked methods, cancel and publish. It runs once, from the
     * static initializer, so the descriptors exist before any click can reach the aspect.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("ReplyActivity.java", ReplyActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancel", "cn.net.norsaza.modules.reply.ReplyActivity", "", "", "", "void"), 91);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "publish", "cn.net.norsaza.modules.reply.ReplyActivity", "", "", "", "void"), 112);
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping it. The unchecked cast to
     * the type variable stops the compiler from requiring a throws clause. The RuntimeException
     * return type lets callers write throw ajc$rethrow(...) so their paths end in a throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException ajc$rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Created in initListeners and shared by the input field's touch listener and this activity's
     * onTouchEvent.
     */
    private GestureDetector gestureDetector;

    /**
     * The click does not close the screen directly. It wraps this activity and a join point in a
     * ReplyInvokerA closure, which gets the same two values that advisedBody takes, and hands it
     * with the ClickTrack annotation to the aspect's checkClick, which decides whether to proceed.
     */
    @ClickTrack(actionId = "72",desc = "取消讨论" )
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new ReplyInvokerA(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Reflection runs only while the cache is still null; later clicks reuse the
                // stored annotation.
                annotation = ReplyActivity.class.getDeclaredMethod("cancel").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any failure from the aspect or from proceeding is rethrown unchanged.
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Real cancel action. It goes through onBackPressed, so a draft with text or photos brings up
     * the exit confirmation instead of closing at once.
     */
    static final void advisedBody(ReplyActivity activity, JoinPoint joinPoint) {
        activity.onBackPressed();
    }

    /**
     * Same flow as cancel: a ReplyInvokerB closure plus the cached annotation go to the aspect's
     * checkClick.
     */
    @ClickTrack(actionId = "71",desc = "发表讨论" )
    @OnClick(R.id.tv_publish)
    public void publish() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        try {
            ProceedingJoinPoint proceedingJoinPoint = new ReplyInvokerB(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                // Looked up once on the first publish click, then cached in ajc$anno$1.
                annotation = ReplyActivity.class.getDeclaredMethod("publish").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            throw ajc$rethrow(throwable);
        }
    }

    /**
     * Real publish action. It passes false so that failed uploads bring up the retry dialog rather
     * than being skipped.
     */
    static final void secondAdvisedBody(ReplyActivity activity, JoinPoint joinPoint) {
        activity.tryPublish(false);
    }

    @OnClick(R.id.iv_arrow_drwn)
    public void clickArrow(){
        toggleDropdown();
    }

    /**
     * Collapsing happens at once. Expanding first closes the soft keyboard and waits 200 ms before
     * running expandDropdown. The keyboard listener in initListeners collapses the header whenever
     * the keyboard shows, so expanding while the keyboard is open would be undone.
     */
    private void toggleDropdown(){
        if(dropdownExpanded){
            collapseDropdown();
        }else{
            // hide keyboard first
            inputMethodManager.hideSoftInputFromWindow(et_publish_input.getWindowToken(), 0);
            // expand after keyboard is closed
            replyHandler.postDelayed(new Runnable(){
                public void run(){
                    runOnUiThread(new Runnable(){
                        public void run(){
                            expandDropdown();
                        }
                    });
                }
            }, 200);
        }
    }

    /**
     * The flag is cleared before the animation starts, so a second toggle during the exit
     * animation expands the header again. clearAnimation stops any running enter animation. The
     * view is hidden and the arrow reset only when the exit animation ends.
     */
    private void collapseDropdown(){
        dropdownExpanded = false;
        rl_details.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
        anim.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationStart(Animation a){}
            public void onAnimationEnd(Animation a){
                iv_arrow_drwn.setImageResource(R.drawable.discuss_dropdown);
                rl_details.setVisibility(View.GONE);
            }
            public void onAnimationRepeat(Animation a){}
        });
        rl_details.startAnimation(anim);
    }

    /**
     * The header is made visible before the enter animation starts so the animation has something
     * to draw. The arrow switches to the collapse icon only when the animation finishes.
     */
    private void expandDropdown(){
        dropdownExpanded = true;
        rl_details.setVisibility(View.VISIBLE);
        rl_details.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
        rl_details.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationStart(Animation a){}
            public void onAnimationEnd(Animation a){
                iv_arrow_drwn.setImageResource(R.drawable.discuss_packup);
            }
            public void onAnimationRepeat(Animation a){}
        });
    }

    /**
     * Created in loadData and released in onDestroy. It sends uploads and the final review.
     */
    ReplyModel replyModel;
    int status = 0;

    /**
     * Two permission requests are chained. Storage is requested only inside the camera
     * permission's onGranted, and the picker opens only from the storage callback, so both must be
     * granted before showPhotoPicker runs.
     */
    @OnClick(R.id.ll_social_photo)
    public void socialPhoto(){
        final PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.requestPermissions(this, new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionRequester.PermissionCallback storageCallback = new PermissionRequester.PermissionCallback(){
                    @Override
                    public void onGranted(){
                        showPhotoPicker();
                    }
                };
                permissionRequester.requestPermissions(ReplyActivity.this, storageCallback, true, false,
                        getString(R.string.rationale_sdcard), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }, true, false, getString(R.string.rationale_setting_camera), Manifest.permission.CAMERA);
    }

    // 是否全部上传成功或上传插件ID已经取到
    private boolean allUploaded = true;
    /**
     * Recomputed from scratch by collectUploadState on every publish attempt.
     */
    private int failedCount = 0;
    /**
     * Photos found failed in the last collectUploadState pass. The retry dialog's confirm button
     * re-uploads exactly these.
     */
    private List<PhotoWallModel> failedModels = new ArrayList<PhotoWallModel>();
    /**
     * Tracks the header's state. It is updated at the start of the collapse and expand animations,
     * not at their end.
     */
    private boolean dropdownExpanded = false;

    /**
     * Decides whether publishing may go ahead. The ignore flag is true only on the dialog's
     * "publish directly" path, so failed photos are then sent without their ids. Example: with two
     * photos, one still uploading and one failed, allUploaded is false and failedCount is 1, so
     * the retry dialog appears. With one still uploading and none failed, the "uploading" toast
     * appears instead.
     */
    private void tryPublish(boolean ignore){
        // The button is disabled first and re-enabled only once content is found. An empty attempt
        // therefore leaves it unclickable until message 5 from the text watcher or the photo
        // handlers turns it back on.
        if(null != tvPublish){
            tvPublish.setClickable(false);
        }
        // 容错处理
        String reviewcontent = et_publish_input.getText().toString();
        if(!hasContent()){
            return;
        }
        if(null != tvPublish){
            tvPublish.setClickable(true);
        }
        // The network check comes before the fast-click guard, so a click made while offline still
        // shows the toast.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            return;
        }
        if (UIHelper.isFastClick()) {
            return;
        }
        // check upload state
        collectUploadState();
        // Nothing finished yet and nothing failed means uploads are still in progress.
        if(!allUploaded && failedCount <= 0){
            ToastUtils.showToast(getString(R.string.pic_uploading));
            return;
        // check failures
        }else if(failedCount > 0 && !ignore){
            showRetryDialog(failedCount);
            return;
        }
        doPublish();
    }

    /**
     * Sends the review. It relies on uploadingIds having been rebuilt by collectUploadState, which
     * tryPublish does just before calling it. On success it posts a refresh event for the
     * discussion list and finishes with a result. On either failure callback it shows the network
     * toast and keeps the screen open, so the user can try again.
     */
    public void doPublish(){
        reviewContent = et_publish_input.getText().toString();
        reviewContent.trim();
        reviewContent = com.daldaro.common.StringUtils.normalize(reviewContent);
        // Line breaks are dropped from the text that is sent, so "a\nb" is sent as "ab".
        reviewContent = reviewContent.replaceAll("\n", "");
        reviewContent.replaceAll(" ", "");
        // Publishing is refused only when both the cleaned text and the id list are empty. This
        // happens, for example, with photos only, all of them failed, after choosing to publish
        // directly.
        if(StringUtils.isEmpty(reviewContent) && StringUtils.isEmpty(uploadingIds)){
            ToastUtils.showToast("无讨论内容可发表");
            return;
        }
        // Arguments come from the intent extras (refId, reviewId, questionId, reviewType), the
        // logged-in user from loadData, and the cleaned text and ids computed above.
        replyModel.prepareReview(userId, reviewType, refId, reviewId, reviewContent, uploadingIds, questionId);
        replyModel.submitReview(new HttpCallback() {
            @Override
            public void onSuccess(Object new_ref_ID) {
                EventBus.getDefault().post(new RefreshTopicDiscussListEvent(true));
                finishWithResult();
            }
            @Override
            public void onStatusFalse() {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
            @Override
            public void onError(Throwable e) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }
        });
    }

    /**
     * Walks photoModels in list order. A photo with an upload id adds it to uploadingIds, and
     * indexes after 0 add a leading comma. Example: ids 11, 12 and 13 at positions 0 to 2 give
     * "11,12,13". A photo whose id is -1 adds nothing.
     */
    private void collectUploadState(){
        allUploaded = true;
        failedCount = 0;
        uploadingIds = "";
        failedModels.clear();
        if(null != photoModels && photoModels.size() > 0){
            int count = photoModels.size();
            for(int i = 0; i < count; i++){
                PhotoWallModel pwm = photoModels.get(i);
                if(pwm.getUploadingId() != -1L){
                    if(i == 0){
                        uploadingIds += pwm.getUploadingId();
                    }else{
                        uploadingIds += ("," + pwm.getUploadingId());
                    }
                }
                // A failed photo is marked as finished so it is not also counted as still
                // uploading. This is why failures alone leave allUploaded true. resetPhotoState
                // clears the mark again on retry.
                if(pwm.isFailed()){
                    pwm.setUploadFinish(true);
                    failedCount++;
                    failedModels.add(pwm);
                }
                if(!pwm.isUploadFinish()){
                    allUploaded = false;
                }
            }
        }
    }

    /**
     * The count is formatted into the prompt. Confirm re-uploads failedModels. Cancel calls
     * tryPublish(true), which runs collectUploadState again; the failed photos still count as
     * finished there, so the call reaches doPublish, with the failure check skipped by the flag.
     */
    private void showRetryDialog(int cnt){
        dialogHelper.showAlertWithCancelAlt(String.format(getString(R.string.image_failed_promt), cnt), getString(R.string.reupload), getString(R.string.publish_directly), true, new DialogHelper.ButtonCallback(){
            @Override
            public void onConfirm(){
                retryUploads(failedModels);
            }
            @Override
            public void onCancel(){
                tryPublish(true);
            }
        });
    }

    /**
     * True when the input holds visible text or at least one photo is selected, whatever that
     * photo's upload state. It drives the publish guard, the exit confirmation and the publish
     * button's state in message 5.
     */
    public boolean hasContent(){
        String content = et_publish_input.getText().toString();
        if((TextUtils.isEmpty(content) == false && hasNonBlankText(content))
                || (selectedPhotos != null && selectedPhotos.size() > 0)){
            return true;
        }
        return false;
    }

    /**
     * Normalizes the text and removes line breaks, then reports whether anything is left. Text
     * made of line breaks alone gives false.
     */
    private boolean hasNonBlankText(String content){
        content.trim();
        content = com.daldaro.common.StringUtils.normalize(content);
        content = content.replaceAll("\n", "");
        content.replaceAll(" ", "");
        return content.length() > 0;
    }

    /**
     * Closes the photo popup when the activity is paused, so it is not left open over the window
     * while another screen is in front.
     */
    @Override
    protected void onPause(){
        if(photoSelectPopup != null && photoSelectPopup.isShowing()){
            photoSelectPopup.dismiss();
        }
        super.onPause();
    }

    /**
     * Every pending callback is removed from the handler. The delayed finish, progress updates and
     * strip scroll are anonymous runnables that hold this activity, and without this they would
     * still run after destruction.
     */
    @Override
    protected void onDestroy(){
        sl_details = null;
        replyHandler.removeCallbacksAndMessages(null);
        if(replyModel != null){
            replyModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Created lazily on the first showPhotoPicker call and kept afterwards. onActivityResult
     * reopens it after the camera returns.
     */
    private PhotoSelectPopup photoSelectPopup;
    private InputMethodManager inputMethodManager;

    /**
     * Holds the same PhotoWallModel objects as photoModels. Its size decides strip visibility in
     * message 5 and the photo half of hasContent.
     */
    private ArrayList selectedPhotos = new ArrayList();
    /**
     * Selected photos in the order they were added. It is the source of upload ids and the order
     * used for full-screen preview. Every add and remove path updates both lists together.
     */
    private ArrayList<PhotoWallModel> photoModels = new ArrayList<PhotoWallModel>();

    /**
     * Reused buffer that buildImageList clears and refills before each preview of the draft
     * photos.
     */
    final List<Image> imageList = new ArrayList<Image>();
    // 已移除图片的上传ids
    public ArrayList<String> uploadedIds = new ArrayList<String>();
    private String userId;
    /**
     * Overwritten by parseIntent. It must be one of the types accepted there, or the screen
     * closes.
     */
    private String reviewType = "";
    private DialogHelper dialogHelper;
    /**
     * Comma-separated upload ids, rebuilt by collectUploadState and sent by doPublish.
     */
    private String uploadingIds = "";

    // 传递过来的参数
    private String refId, reviewId, questionId, refCustomerId, customerTrueName, company, resourceName, tplPath;
    private List<CommentBean.AttachmentListBean> attachments;
    /**
     * reviewContent first holds the review being answered, shown in the header. doPublish later
     * overwrites it with the text being sent.
     */
    private String reviewContent, reviewCustomerName, reviewTime, reviewLogo, authStatus, reviewCustomerId;
    /**
     * Passed back unchanged to the caller under the same key in finishWithResult.
     */
    private int locationPosition = 0;
    // 下拉框赋值
    private View dropdownView;
    private ImageView photoImage, authImage;
    private RecyclerView imageListView;
    private RelativeLayout reviewLayout, resourceLayout;
    private LinearLayout videoPhotoLayout;
    private TextView nameText, hospitalText, timeText, commentText, resourceTitleText;

    @BindView(R.id.hsv_photo)
    HorizontalScrollView hsv_photo;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.rl_details)
    RelativeLayout rl_details;
    @BindView(R.id.sl_details)
    SetHighScrollView sl_details;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.et_publish_input)
    EditText et_publish_input;
    @BindView(R.id.iv_arrow_drwn)
    ImageView iv_arrow_drwn;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ll_photolist)
    LinearLayout ll_photolist;
    @BindView(R.id.ll_socialbar)
    LinearLayout ll_socialbar;
    @BindView(R.id.ll_social_photo)
    LinearLayout ll_social_photo;
    /**
     * Theme close-transition animations read in initTransitionAnimations. Each stays 0 when the
     * theme defines none.
     */
    protected int closeEnterAnim;
    protected int closeExitAnim;

    @Override
    protected int getLayoutId(){
        return R.layout.activity_reply;
    }

    @Override
    protected boolean isActionBarStyle(){
        return false;
    }

    /**
     * Order matters. The input method manager must exist before any keyboard hiding, and the
     * header views must exist before loadData runs, because parseIntent writes into them.
     */
    @Override
    protected void initView(){
        initTransitionAnimations();
        // Used to hide the soft keyboard before dialogs, before the header expands, and before
        // finishing.
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        initDropdownViews();
        initListeners();
    }

    /**
     * parseIntent may call finish for a bad review type, but the model and handler are still
     * created afterwards. finish only schedules the close.
     */
    @Override
    protected void loadData(){
        userId = UserControl.getInstance().getUserId();
        parseIntent();
        replyModel = new ReplyModel();
        // The handler is built here without a looper argument, so it takes this thread's looper.
        // Posts from upload threads therefore run here.
        replyHandler = new ReplyHandler(this);
    }

    /**
     * The header layout is inflated without a parent and then added to rl_header. Its root layout
     * attributes are not applied, and rl_header's default params are used instead.
     */
    private void initDropdownViews(){
        // Focus starts in the reply field.
        et_publish_input.requestFocus();
        dialogHelper = new DialogHelper(this);
        dropdownView = LayoutInflater.from(this).inflate(R.layout.activity_reply_dropdown, null);
        photoImage = (ImageView)dropdownView.findViewById(R.id.iv_photo);
        authImage = (ImageView)dropdownView.findViewById(R.id.iv_has_auth);
        nameText = (TextView)dropdownView.findViewById(R.id.tv_name);
        hospitalText = (TextView)dropdownView.findViewById(R.id.tv_hospital);
        timeText = (TextView)dropdownView.findViewById(R.id.tv_time);
        commentText = (TextView)dropdownView.findViewById(R.id.tv_comment_text);
        reviewLayout = (RelativeLayout)dropdownView.findViewById(R.id.rl_review);
        resourceLayout = (RelativeLayout)dropdownView.findViewById(R.id.rl_resource);
        resourceTitleText = (TextView)dropdownView.findViewById(R.id.tv_resource_title);
        videoPhotoLayout = (LinearLayout)dropdownView.findViewById(R.id.ll_video_photo);
        imageListView = (RecyclerView)dropdownView.findViewById(R.id.gv_review_imageList);
        rl_header.addView(dropdownView);
    }

    /**
     * Wires three listeners. Touches on the input go to the gesture detector. Every text change
     * sends message 5 to refresh the strip and the publish button. The keyboard appearing
     * collapses the header.
     */
    private void initListeners(){
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        et_publish_input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The returned value decides whether the input also handles the touch.
                // GestureListener's overrides return false, so the field normally keeps its own
                // touch handling.
                return gestureDetector.onTouchEvent(event);
            }
        });
        et_publish_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke so the publish button follows hasContent.
                replyHandler.sendEmptyMessage(5);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        keyboardDetector = new KeyboardDetector(this, rl_container);
        // 监听软键盘，弹出时收起下拉详情
        keyboardDetector.setKeyboardListener(new KeyboardDetector.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                collapseDropdown();
            }
            @Override
            public void onKeyboardHidden() {
            }
        });
    }

    /**
     * Copies the launching extras into fields and checks the review type. A type is accepted when
     * it appears in "1,2,3": for example "2" is found at index 2, while "4" gives -1, so the toast
     * shows and finish is called. Execution continues after finish, so the header is still filled
     * below.
     */
    public void parseIntent(){
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            refId = bundle.getString("refId");
            reviewType = bundle.getString("reviewType");
            reviewId = bundle.getString("reviewId");
            questionId = bundle.getString("questionId");
            refCustomerId = bundle.getString("refCustomerId");
            customerTrueName = bundle.getString("customerTrueName");
            company = bundle.getString("company");
            resourceName = bundle.getString("resourceName");
            tplPath = bundle.getString("tplPathFromDoc");
            reviewContent = bundle.containsKey("reviewContent") ? bundle.getString("reviewContent") : null;
            reviewCustomerName = bundle.containsKey("reviewCustomerName") ? bundle.getString("reviewCustomerName") : null;
            reviewTime = bundle.containsKey("reviewTime") ? bundle.getString("reviewTime") : null;
            reviewLogo = bundle.containsKey("reviewLogo") ? bundle.getString("reviewLogo") : null;
            authStatus = bundle.containsKey("authStatus") ? bundle.getString("authStatus") : null;
            reviewCustomerId = bundle.containsKey("reviewCustomerId") ? bundle.getString("reviewCustomerId") : null;
            // Defaults to 0 when the caller sent no position.
            locationPosition = bundle.getInt("locationToPosition", 0);
            // Unchecked cast of the serializable extra. It is null when the key is absent.
            attachments = (List<CommentBean.AttachmentListBean>) bundle.getSerializable("attachments");
        }
        if (!("1,2,3".indexOf(reviewType == null ? "" : reviewType) > -1)){
            ToastUtils.showToast("参数不正确");
            finish();
        }
        // Chooses the header. A real review id shows the review being answered; otherwise the
        // resource title is shown.
        if (com.daldaro.common.StringUtils.isNotEmpty(reviewId) && !"0".equals(reviewId)){
            showReviewHeader();
        }else{
            showResourceTitle(resourceName);
        }
    }

    /**
     * When the title contains HTML, it is rendered to plain text and line breaks are removed. For
     * example, "<p>A</p>" is shown as "A", without the paragraph's trailing breaks. Other titles
     * are shown as given.
     */
    private void showResourceTitle(String title){
        reviewLayout.setVisibility(View.GONE);
        resourceLayout.setVisibility(View.VISIBLE);
        if (DataConverter.containsHtml(title)){
            resourceTitleText.setText(Html.fromHtml(title).toString().replaceAll("\n", ""));
        }else{
            resourceTitleText.setText(title);
        }
    }

    /**
     * Fills the review header. The name comes from customerTrueName and the time is shown relative
     * to now. The verification badge shows for authStatus "1" or "2". Attachments become preview
     * images only when url, width and height are all present. A width or height that is not a
     * number makes Integer.parseInt throw NumberFormatException.
     */
    private void showReviewHeader(){
        reviewLayout.setVisibility(View.VISIBLE);
        resourceLayout.setVisibility(View.GONE);
        if (com.daldaro.common.StringUtils.isNotEmpty(reviewId) && !"0".equals(reviewId)){
            if (com.daldaro.common.StringUtils.isNotEmpty(customerTrueName)){
                nameText.setText(customerTrueName);
            }
            if (com.daldaro.common.StringUtils.isNotEmpty(reviewTime)){
                // relativeTimeShort converts the raw time extra into a short relative label.
                timeText.setText(DateUtils.relativeTimeShort(reviewTime));
            }
            if (com.daldaro.common.StringUtils.isNotEmpty(company)){
                hospitalText.setText(company);
            }
            if (com.daldaro.common.StringUtils.isNotEmpty(reviewContent)){
                commentText.setVisibility(View.VISIBLE);
                reviewContent = StringUtils.unescape(reviewContent, "\r\n");
                commentText.setEnabled(false);
                commentText.setText(reviewContent);
            }else{
                commentText.setVisibility(View.GONE);
            }
            if (com.daldaro.common.StringUtils.isNotEmpty(reviewLogo)){
                // The avatar is loaded through DeviceUtil.identity applied to the logo value.
                ImageLoader.getInstance().loadAvatar(this, DeviceUtil.identity(reviewLogo), photoImage);
            }
            if ("1".equals(authStatus) || "2".equals(authStatus)){
                authImage.setVisibility(View.VISIBLE);
            }else{
                authImage.setVisibility(View.GONE);
            }
            if (ListUtils.isEmpty(attachments)){
                videoPhotoLayout.setVisibility(View.GONE);
            }else{
                videoPhotoLayout.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty(attachments)){
                    imageListView.setVisibility(View.GONE);
                }else{
                    imageListView.setVisibility(View.VISIBLE);
                    final List<Image> images = new ArrayList<Image>();
                    if (!ListUtils.isEmpty(attachments)){
                        for (int i = 0; i < attachments.size(); i++){
                            AttachmentBean attachment = attachments.get(i).getAttachment();
                            String reviewAttUrl = attachment.getReviewAttUrl();
                            String reviewAttWidth = attachment.getReviewAttWidth();
                            String reviewAttHeight = attachment.getReviewAttHeight();
                            String reviewAttSpec = attachment.getReviewAttSpec();
                            if (com.daldaro.common.StringUtils.isNotEmpty(reviewAttUrl) && com.daldaro.common.StringUtils.isNotEmpty(reviewAttWidth) && com.daldaro.common.StringUtils.isNotEmpty(reviewAttHeight)){
                                Image d = new Image(reviewAttUrl, Integer.parseInt(reviewAttWidth), Integer.parseInt(reviewAttHeight), reviewAttSpec);
                                images.add(d);
                            }
                        }
                    }
                    // The image list rides on the view's tag, and setupImageList reads it back
                    // from there.
                    imageListView.setTag(images);
                    setupImageList(imageListView);
                }
            }
        }
    }

    /**
     * Sizes the grid from the screen width minus 30 dp. Example: at 1080 px width and density 3,
     * the base is 990. One image gives 1 column, grid 495 px wide, item 495×690. Two images give 2
     * columns, grid 695, items 347×347. Three or more give 3 columns, grid 990*3/4+100 = 842,
     * items 280×280.
     */
    private void setupImageList(RecyclerView imageView){
        List<Image> imagelist = (List<Image>)imageView.getTag();
        if (imagelist == null || imagelist.size() == 0 || imageView == null){
            return;
        }
        int totalNum = (imagelist).size();
        int moreWidth = 0;
        int moreHeight = 0;
        int span = 0;
        int imageWidth = ScreenUtil.getScreenWidth(this) - DimenUtil.dip2px(this, 30);
        if (totalNum == 1){
            span = 1; moreWidth = imageWidth / 2;
            moreHeight = 2 * moreWidth - 300; imageWidth = moreWidth;
        }else if (totalNum == 2){
            span = 2; moreWidth = imageWidth / 2 + 200;
            moreHeight = moreWidth / 2; imageWidth = moreHeight;
        }else if (totalNum >= 3){
            span = 3; moreWidth = imageWidth * 3 / 4 + 100;
            moreHeight = moreWidth / 3; imageWidth = moreHeight;
        }
        final List<Image> images = imagelist;
        TerminalCaseImageGridAdapter adapter = new TerminalCaseImageGridAdapter(this, images);
        adapter.setHorizontalSpacing(5);
        adapter.setVerticalMargin(5);
        // Item width and height both come from the computed values, so multi-image grids get
        // square cells.
        adapter.setItemSize(imageWidth, moreHeight);
        GridLayoutManager gridlayoutmanager = new GridLayoutManager(this, span);
        gridlayoutmanager.setOrientation(GridLayoutManager.VERTICAL);
        imageView.setItemAnimator(new DefaultItemAnimator());
        imageView.setLayoutManager(gridlayoutmanager);
        // The grid width is fixed to the computed width, and its height wraps the rows.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(moreWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdapter(adapter);
        // Tapping a cell opens the full-screen viewer at that cell's position in the same list.
        adapter.setOnItemClickListener(new TerminalCaseImageGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos){
                openImagePreview(images, pos);
            }
        });
    }


    /**
     * Builds the preview list from the draft photos in photoModels order. Each gets a fixed
     * 200×300 dp size, because the preview only needs the URL.
     */
    private void buildImageList(ArrayList<PhotoWallModel> photoList){
        imageList.clear();
        if(!ListUtils.isEmpty(photoList)){
            for(int i = 0; i < photoList.size(); i++){
                PhotoWallModel photoModel = photoList.get(i);
                Image d = new Image(photoModel.getPhotoUrl(), DimenUtil.dip2px(this, 200), DimenUtil.dip2px(this, 300), null);
                imageList.add(d);
            }
        }
    }

    /**
     * Copies each image's URL and description into the viewer's media type and opens the viewer at
     * pos. Saved images go into the app's directory.
     */
    private void openImagePreview(List<Image> images, int pos){
        List<ImageMedia> imageMedias = new ArrayList<ImageMedia>();
        for(Image image : images){
            ImageMedia imageMedia = new ImageMedia();
            imageMedia.setImageUrl(image.getUrl());
            imageMedia.setDescription(image.getDesc());
            imageMedias.add(imageMedia);
        }
        new ImageBigShow.Builder(this)
        .setPosition(pos)
        .setShowSaveButton(true)
        .setShowTitle(true)
        .setMediaList(imageMedias).setSubDirectory(FileUtil.appDirectory).build();
    }

    // 其余操作

    private void finishWithResult(){
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("locationToPosition", locationPosition);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        replyHandler.postDelayed(new Runnable(){
            @Override
            public void run(){
                hideLoading();
                if(inputMethodManager != null){
                    inputMethodManager.hideSoftInputFromWindow(et_publish_input.getWindowToken(), 0);
                }
                finish();
            }
        }, 500);
        overridePendingTransition(closeEnterAnim, closeExitAnim);
    }

    /**
     * Reads the theme's window animation style first, then that style's close-enter and close-exit
     * animations. Each TypedArray is recycled right after use, because obtainStyledAttributes
     * hands out pooled arrays.
     */
    private void initTransitionAnimations(){
        TypedArray windowAnimation = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyle = windowAnimation.getResourceId(0, 0);
        windowAnimation.recycle();
        TypedArray closeAnimations = getTheme().obtainStyledAttributes(windowAnimationStyle, new int[]{android.R.attr.activityCloseEnterAnimation,
                android.R.attr.activityCloseExitAnimation});
        closeEnterAnim = closeAnimations.getResourceId(0, 0);
        closeExitAnim = closeAnimations.getResourceId(1, 0);
        closeAnimations.recycle();
    }

    /**
     * The keyboard is hidden before any dialog. A draft with content asks for confirmation; an
     * empty one closes at once, without calling the default back behaviour.
     */
    @Override
    public void onBackPressed(){
        // 收起软键盘
        inputMethodManager.hideSoftInputFromWindow(et_publish_input.getWindowToken(), 0);
        if(hasContent()){
            confirmExit();
        }else{
            finish();
        }
    }

    /**
     * The confirm callback only dismisses the dialog and keeps the draft. The cancel callback runs
     * the default onCancel and then finishes, which discards the draft.
     */
    public void confirmExit(){
        String title = getString(R.string.dicuss_drop_title);
        String text = getString(R.string.dicuss_drop_promt);
        dialogHelper.showAlertWithButton(title, text, getString(R.string.dicuss_quit), getString(R.string.edit_continue), true, new DialogHelper.ButtonCallback(){
            @Override
            public void onConfirm(){
                dialogHelper.dismissDialog();
            }
            @Override
            public void onCancel(){
                super.onCancel();
                finish();
            }
        });
    }

    /**
     * Uploads one photo through ReplyModel and records the outcome on the model. Success stores
     * the returned id, clears the failure flag and marks the photo finished. Either failure marks
     * it failed and unfinished. It is called from background threads in handler case -1 and
     * retryUploads, and from the main thread in retryPhoto. View updates go through
     * updatePhotoProgress, which posts to the handler.
     */
    public void uploadPhoto(final PhotoWallModel photo){
        replyModel.uploadPicture(photo, new HttpCallback() {
            @Override
            public void onSuccess(Object uploadingId) {
                // The success value is cast to Long. Any other type throws ClassCastException.
                handleUploadId((Long)uploadingId);
            }
            public void handleUploadId(Long uploadingId){
                photo.setUploadingId(uploadingId);
                photo.setFailed(false);
                photo.setUploadFinish(true);
                // 更新图片上传成功后的状态
                updatePhotoProgress(photo, 100);
            }
            @Override
            public void onStatusFalse() {
                photo.setFailed(true);
                photo.setUploadFinish(false);
                updatePhotoProgress(photo, 0);
            }
            @Override
            public void onError(Throwable e) {
                photo.setFailed(true);
                photo.setUploadFinish(false);
                updatePhotoProgress(photo, 0);
            }
        }, new ProgressHandler(new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
                int progress = (int) (downloadProgress.getProgress() * 100);
                updatePhotoProgress(photo, progress);
            }
        }, 1));
    }

    /**
     * Used by the retry dialog. Each failed photo is reset to uploading and given its own upload
     * thread.
     */
    private void retryUploads(final List<PhotoWallModel> models){
        if(!ListUtils.isEmpty(models)){
            int count = models.size();
            for(int i = 0; i < count; i++){
                final PhotoWallModel photo = models.get(i);
                resetPhotoState(photo);
                new Thread(new Runnable() {// 开启子线程进行上传操作
                    @Override
                    public void run() {
                        uploadPhoto(photo);
                    }
                }).start();
            }
        }
    }

    /** 图片取消、重新上传*/
    private void resetPhotoState(PhotoWallModel photo){
        if(photo != null){
            photo.setUploadingId(-1L);
            photo.setFailed(false);
            photo.setUploadFinish(false);
            photo.setCancelled(false);
        }
    }

    /** 图片放大预览*/
    private void previewPhoto(PhotoWallModel photo){
        int pos = indexOfPhoto(photo);
        buildImageList(photoModels);
        openImagePreview(imageList, pos);
    }

    /** 移除图片*/
    private void removePhoto(View photoView, PhotoWallModel photo){
        selectedPhotos.remove(photo);
        photoModels.remove(photo);
        if(photo.getUploadingId() != -1L){
            photo.setUploadingId(-1L);
        }
        ll_photolist.removeView(photoView);
    }

    /** 重新上传图片*/
    private void retryPhoto(PhotoWallModel photo){
        resetPhotoState(photo);
        updatePhotoProgress(photo, 0);
        uploadPhoto(photo);
    }

    /**
     * Matches tiles by photo URL, not by object. The loop does not stop at a match, so when two
     * tiles share a path the later index is returned. It returns -1 for a missing tag, a tag of
     * another type, or no match.
     */
    private int indexOfPhoto(Object tag){
        int index = -1;
        if(tag != null && ll_photolist != null && tag instanceof PhotoWallModel){
            for(int i = 0; i < ll_photolist.getChildCount(); i++){
                View photo = ll_photolist.getChildAt(i);
                if(photo.getTag() instanceof PhotoWallModel && ((PhotoWallModel) photo.getTag()).getPhotoUrl().equals(((PhotoWallModel) tag).getPhotoUrl())){
                    index = i;
                }
            }
        }
        return index;
    }

    /**
     * The tile is looked up 500 ms later, when the runnable runs, so a tile removed in the
     * meantime is skipped. Running on the handler keeps view changes on the main thread even when
     * the caller is an upload thread.
     */
    private void updatePhotoProgress(final PhotoWallModel photo, final int progress){
        replyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int index = indexOfPhoto(photo);
                if(ll_photolist != null && index != -1){
                    View view = ll_photolist.getChildAt(index);
                    updatePhotoView(view, progress, photo);
                }
            }
        }, 500);
    }

    /**
     * Applies the model's state to a tile. A finished photo hides the progress and failure
     * overlays and removes the dark filter. An unfinished one shows progress, with the text left
     * unchanged at 100. A failure then replaces progress with the failure overlay, and
     * cancellation hides both overlays. Example: onError leaves the photo unfinished and failed,
     * so the tile ends showing only the failure overlay.
     */
    public void updatePhotoView(View photoView, int progress, PhotoWallModel photoModel){
        if(photoView != null){
            ImageView photo = (ImageView) photoView.findViewById(R.id.iv_friend_photo);
            ImageButton ib_del = (ImageButton) photoView.findViewById(R.id.ib_del);
            ib_del.setVisibility(View.VISIBLE);
            LinearLayout ll_progress = (LinearLayout) photoView.findViewById(R.id.ll_photo_progress);
            TextView tv_progress = (TextView) photoView.findViewById(R.id.tv_photo_progess);
            LinearLayout fail = (LinearLayout) photoView.findViewById(R.id.ll_failed);
            if(photoModel.isUploadFinish()){
                fail.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
                ib_del.setVisibility(View.VISIBLE);
                photo.setColorFilter(null);
            }else{
                ll_progress.setVisibility(View.VISIBLE);
                if(progress != 100){
                    tv_progress.setText(progress + "%");
                }
            }

            if(photoModel.isFailed()){
                ll_progress.setVisibility(View.GONE);
                ib_del.setVisibility(View.VISIBLE);
                fail.setVisibility(View.VISIBLE);
            }else{
                fail.setVisibility(View.GONE);
            }
            if(photoModel.isCancelled()){
                fail.setVisibility(View.GONE);
                ll_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes the header and keyboard, then shows the picker. The listener is replaced on every
     * call. A selection adds the model to both lists and sends message 18 to build its tile; a
     * deselection removes it and sends message 19. The popup is re-synced with photoModels before
     * loading, so it marks the current draft photos.
     */
    private void showPhotoPicker(){
        if(dropdownExpanded){
            collapseDropdown();
        }
        inputMethodManager.hideSoftInputFromWindow(et_publish_input.getWindowToken(), 0);
        if(photoSelectPopup == null){
            photoSelectPopup = new PhotoSelectPopup(this);
            photoSelectPopup.setAnimationStyle(R.style.popwin_anim_style);
        }
        photoSelectPopup.setListener(new PhotoSelectPopup.OnPhotoSelectListener(){
            @Override
            public void onPhotoSelected(PhotoWallModel model){
                resetPhotoState(model);
                selectedPhotos.add(model);
                photoModels.add(model);
                Message msg = new Message();
                msg.what = 18;
                msg.obj = model;
                replyHandler.sendMessage(msg);
            }
            @Override
            public void onPhotoDeselected(PhotoWallModel model){
                selectedPhotos.remove(model);
                photoModels.remove(model);
                Message msg = new Message();
                msg.what = 19;
                msg.obj = model;
                replyHandler.sendMessage(msg);
            }
        });
        photoSelectPopup.setSelectedPhotos(photoModels, true);
        photoSelectPopup.loadPhotos();
        photoSelectPopup.togglePopup(ll_social_photo);
    }

    /**
     * Static nested handler holding the activity only weakly, so queued messages do not keep a
     * destroyed screen alive; messages that arrive after collection are ignored. Codes: 18 adds a
     * tile, 19 removes a deselected photo, 6 removes by path from a delete button, 7 forwards to
     * -1, -1 uploads on a new thread, 4 shows a toast, 5 refreshes strip visibility and the
     * publish button.
     */
    private static class ReplyHandler extends Handler{

        private WeakReference<ReplyActivity> activityRef;

        public ReplyHandler(ReplyActivity activity){
            activityRef = new WeakReference<ReplyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg){
            final ReplyActivity activity = activityRef.get();
            if(activity != null){
                switch(msg.what){
                    //添加图片
                    case 18:
                        // 写法固定，写在handlemessage里，添加图片
                        View photoView = LayoutInflater.from(activity).inflate(R.layout.item_reply_gv_photo, null);
                        // Case 18 builds a tile. Its tag is the PhotoWallModel, and other code
                        // finds the tile by that tag's URL.
                        ImageView photo = (ImageView) photoView.findViewById(R.id.iv_friend_photo);
                        final ImageButton ib_del = (ImageButton) photoView.findViewById(R.id.ib_del);
                        TextView tv_precent = (TextView) photoView.findViewById(R.id.tv_photo_progess);
                        final LinearLayout fail = (LinearLayout) photoView.findViewById(R.id.ll_failed);
                        photo.setVisibility(View.VISIBLE);
                        String path = "";
                        // tag 为 photomodel 对象
                        if(msg.obj instanceof PhotoWallModel){
                            ib_del.setVisibility(View.VISIBLE);
                            // Local photos are darkened until their upload finishes. Online photos
                            // clear the filter below because they are never uploaded.
                            photo.setColorFilter(Color.parseColor("#99000000"));
                            final PhotoWallModel photoModel = (PhotoWallModel) msg.obj;
                            photoView.setTag(photoModel);
                            path = photoModel.getPhotoUrl();
                            // Online photos load from their URL; local ones load from a file Uri
                            // built from the path.
                            if(photoModel.isOnline()){
                                ib_del.setVisibility(View.VISIBLE);
                                photo.setColorFilter(null);
                                ImageLoader.getInstance().loadImage(activity, DeviceUtil.identity(path), photo);
                            }else{
                                Uri imgUri = Uri.fromFile(new File(path));
                                ImageLoader.getInstance().loadLocalImage(activity, imgUri, photo);
                            }

                            // Tapping the failure overlay hides it and retries this photo's
                            // upload.
                            fail.setOnClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View view){
                                    fail.setVisibility(View.GONE);
                                    activity.retryPhoto(photoModel);
                                }
                            });
                        }
                        // The delete button carries the path, and case 6 matches tiles against it.
                        // When the message held no PhotoWallModel the path stays "".
                        ib_del.setTag(path);
                        ib_del.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                Message removeMsg = new Message();
                                removeMsg.obj = v.getTag();
                                removeMsg.what = 6;
                                activity.replyHandler.sendMessage(removeMsg);
                            }
                        });
                        photoView.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                Object photo = v.getTag();
                                if(photo instanceof PhotoWallModel){
                                    PhotoWallModel photoModel = (PhotoWallModel) v.getTag();
                                    activity.previewPhoto(photoModel);
                                }
                            }
                        });
                        // Tiles are 100 dp squares. Every tile after the first gets a 5 dp left
                        // margin.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimenUtil.dip2px(activity, 100), DimenUtil.dip2px(activity, 100));
                        if(activity.ll_photolist.getChildCount() != 0){
                            layoutParams.leftMargin = DimenUtil.dip2px(activity, 5);
                        }
                        photoView.setLayoutParams(layoutParams);
                        activity.ll_photolist.addView(photoView);
                        // Shows the strip and re-enables publishing now that a photo exists.
                        activity.replyHandler.sendEmptyMessage(5);
                        // After a second, the strip is scrolled by the newest tile's on-screen x.
                        // When no tile exists the offset stays 0.
                        activity.replyHandler.postDelayed(new Runnable(){
                            public void run(){
                                View lastItem = activity.ll_photolist.getChildAt(activity.ll_photolist.getChildCount() - 1);
                                int location[] = new int[2];
                                if(lastItem != null){
                                    lastItem.getLocationOnScreen(location);// 左上角的坐标
                                }
                                activity.hsv_photo.scrollTo(location[0], 0);
                            }
                        }, 1000);
                        // tag 为 photomodel 对象
                        if(msg.obj instanceof PhotoWallModel){
                            // Only local photos are uploaded, through message 7, which then sends
                            // -1.
                            if(!((PhotoWallModel) msg.obj).isOnline()){
                                Message uploadMsg = new Message();
                                uploadMsg.what = 7;
                                uploadMsg.obj = msg.obj;
                                activity.replyHandler.sendMessage(uploadMsg);
                            }
                        }
                        break;
                    //图片上传
                    case -1:
                        // Each upload request gets its own thread, so several photos can upload at
                        // once.
                        final PhotoWallModel photoModel = (PhotoWallModel) msg.obj;
                        // 开启子线程进行上传操作
                        new Thread(new Runnable(){
                            @Override
                            public void run(){
                                activity.uploadPhoto(photoModel);
                            }
                        }).start();
                        break;
                    //移除选择图片
                    case 19:
                        // Case 19 removes the first tile whose URL matches the deselected photo,
                        // then stops. The id is cleared on the model from the message, which may
                        // be a different object from the tile's model.
                        if(msg.obj instanceof PhotoWallModel){
                            PhotoWallModel delPhotoModel = (PhotoWallModel) msg.obj;
                            String delPhoto = delPhotoModel.getPhotoUrl();
                            for(int i = 0; i < activity.ll_photolist.getChildCount(); i++){
                                View photo_1 = activity.ll_photolist.getChildAt(i);
                                if(photo_1.getTag() instanceof PhotoWallModel){
                                    PhotoWallModel currentPhoto = (PhotoWallModel) photo_1.getTag();
                                    if(currentPhoto.getPhotoUrl().equals(delPhoto)){
                                        activity.selectedPhotos.remove(currentPhoto);
                                        activity.photoModels.remove(currentPhoto);
                                        if(delPhotoModel.getUploadingId() != -1L){
                                            delPhotoModel.setUploadingId(-1L);
                                        }
                                        activity.ll_photolist.removeView(photo_1);
                                        break;
                                    }
                                }
                            }
                        }
                        // Refreshes the strip and button after the removal.
                        activity.replyHandler.sendEmptyMessage(5);
                        break;
                    //移除所选图片
                    case 6:
                        // Case 6 checks every tile against the path from the delete button. Each
                        // match has its id recorded and is then removed through removePhoto.
                        String photo_path = (String) msg.obj;
                        for(int i = 0; i < activity.ll_photolist.getChildCount(); i++){
                            View photo_1 = activity.ll_photolist.getChildAt(i);
                            if(photo_1.getTag() instanceof PhotoWallModel){
                                PhotoWallModel currentPhoto = (PhotoWallModel) photo_1.getTag();
                                if(currentPhoto.getPhotoUrl().equals(photo_path)){
                                    // Adding a long to "" gives its decimal text, so an id of -1
                                    // is stored as "-1".
                                    String uploadingId = currentPhoto.getUploadingId() + "";
                                    if(com.daldaro.common.StringUtils.isNotEmpty(uploadingId)){
                                        activity.uploadedIds.add(uploadingId);
                                    }
                                    activity.removePhoto(photo_1, currentPhoto);
                                }
                            }
                        }
                        activity.replyHandler.sendEmptyMessage(5);
                        break;
                    //图片上传到服务器
                    case 7:
                        // Case 7 only re-sends the photo as an upload request, code -1.
                        if(msg.obj instanceof PhotoWallModel){
                            PhotoWallModel uploadPhoto = (PhotoWallModel) msg.obj;
                            Message reuploadMsg = new Message();
                            reuploadMsg.what = -1;
                            reuploadMsg.obj = uploadPhoto;
                            activity.replyHandler.sendMessage(reuploadMsg);
                        }
                        break;
                    //提示语
                    case 4:
                        ToastUtils.showToast("请检查网络设置");
                        break;
                    // 控制图片展示
                    case 5:
                        // The strip is shown only while at least one photo is selected. The
                        // publish button's clickability and colour follow hasContent.
                        if(activity.selectedPhotos.size() > 0){
                            activity.hsv_photo.setVisibility(View.VISIBLE);
                        }else{
                            activity.hsv_photo.setVisibility(View.GONE);
                        }
                        if(activity.hasContent()){
                            activity.tvPublish.setClickable(true);
                            activity.tvPublish.setTextColor(ContextCompat.getColor(activity, R.color.pop_text));
                        }else{
                            activity.tvPublish.setClickable(false);
                            activity.tvPublish.setTextColor(ContextCompat.getColor(activity, R.color.color_comm_line2));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Null until loadData runs.
     */
    private ReplyHandler replyHandler;

    /**
     * Gesture rules for the input and the screen. Pressing down clears the input's focus,
     * scrolling hides the keyboard, and a confirmed single tap gives focus back. Each callback
     * returns false, so it does not consume the event.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener{

        private Context context;

        GestureListener(Context context) {
            this.context = context;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            et_publish_input.clearFocus();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            inputMethodManager.hideSoftInputFromWindow(et_publish_input.getWindowToken(), 0);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            et_publish_input.requestFocus();
            return false;
        }
    }

    /**
     * Handles the camera result (request code 1). The new file is broadcast to the media scanner.
     * If the file exists and the popup is still held, the popup is reopened, the photo is marked
     * pending, added to both lists and synced, and message 18 builds its tile. A missing file only
     * reopens and reloads the popup. No intent data returns early, before the default handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode){
            // 照相返回
            case 1:
                if(data != null){
                    //发送广播通知图库更新
                    String photoPath = data.getStringExtra("image_path");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(photoPath));
                    intent.setData(uri);
                    sendBroadcast(intent);
                    File photo = new File(photoPath);
                    if(com.daldaro.common.StringUtils.isNotEmpty(photoPath) && photo.exists()){
                        PhotoWallModel model = new PhotoWallModel();
                        model.setPhotoUrl(photoPath);
                        // 照片效果
                        if(photoSelectPopup != null){//只要拍照加载的时候 pop 还没销毁
                            photoSelectPopup.togglePopup(ll_social_photo);
                            photoSelectPopup.setPendingPhoto(model);
                            resetPhotoState(model);
                            selectedPhotos.add(model);
                            photoModels.add(model);
                            photoSelectPopup.setSelectedPhotos(photoModels, true);
                            photoSelectPopup.loadPhotos();
                            Message msg = new Message();
                            msg.what = 18;
                            msg.obj = model;
                            replyHandler.sendMessage(msg);
                        }
                    }else if(photoSelectPopup != null){
                        photoSelectPopup.togglePopup(ll_social_photo);
                        photoSelectPopup.setSelectedPhotos(photoModels, true);
                        photoSelectPopup.loadPhotos();
                    }
                }else{
                    return;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Created in initListeners on the root container to report keyboard show and hide.
     */
    private KeyboardDetector keyboardDetector;
    private String replyPageKey = "ENTER_ReplyPage_NUM";

    /**
     * Touches that reach the activity outside the input also go to the gesture detector, so
     * scrolling anywhere hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

}
