/*
 * Screen where the user fills one card per credential type with photos and a number, then sends
 * them to the server. The presenter loads the saved credentials into savedCredentials, and
 * showCards rebuilds the adapter's cards from them. Adapter events arrive in bindCardView, which
 * records edits per type and position in editedCredentials and removed saved photos in deletedIds.
 * Photo uploads go through startUpload, and their answers come back by key through
 * uploadCallbacks. On submit, the adapter checks every card, and submitCredentials then builds
 * either a create request or a revision request depending on the scene.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ClickTracks;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.StorageConstants;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.modules.authenticate.AuthBaseActivity;
import com.daldaro.basefeature.modules.authenticate.cardinfo.adatper.CardAdapterHost;
import com.daldaro.basefeature.modules.authenticate.cardinfo.adatper.CardPhotoPicker;
import com.daldaro.basefeature.modules.authenticate.cardinfo.adatper.CommonCardInfoListAdapter;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.ImageCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.AllinCredentialVisibilityOptions;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.CredentialOption;
import com.daldaro.basefeature.modules.authenticate.cardinfo.config.CredentialSampleConfig;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardData;
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.CardInfo;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.DividerRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.SummaryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleStretchListView;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.authenticate.dialogs.CertificateInfoSubmittedFailureDialog;
import com.daldaro.basefeature.modules.authenticate.dialogs.CertificateInfoSubmittedSuccessDialog;
import com.daldaro.basefeature.modules.authenticate.dialogs.ViewPredicate;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.entity.UpdateCredentialBean;
import com.daldaro.common.retrofithttputil.Base64Util;
import com.daldaro.imagebigshow.ImageBigShow;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <h2>学术身份认证证件信息</h2>
 * The step after AuthBaseInfoActivity: the credential photos and numbers. Scenes 0 (authenticate
 * again) and 1 (first authentication) create the authentication; scene 2 files the credential
 * revision that belongs to the base-info revision hisId. When the server has taken it, the
 * navigator closes the module with the scene as its event.
 */
public class AuthCardInfoActivity extends AuthBaseActivity implements CardAdapterHost,
        SubmitView.OnSubmitListener, AuthCardInfoContract.CardInfoView {

    /**
     * The qualification types, in the order their cards appear; showCards adds the identity card
     * (type 1) separately, after them.
     */
    private static final int[] CREDENTIAL_TYPES = {8, 6, 13, 11, 12, 7, 9};

    /**
     * Static, so it outlives any single screen and has to be set through setNavigator before
     * closeModule can use it; without it, closeModule only finishes this screen.
     */
    private static CredentialNavigator navigator;

    private ExecuteAuthority authority;
    private String from;
    private int scene;
    private long hisId;
    private AllinCredentialVisibilityOptions visibilityOptions;

    private CardInfoPresenter presenter;
    private SimpleStretchListView cardList;
    private SubmitView submitView;
    private CommonCardInfoListAdapter<CardData> cardAdapter;
    private CardPhotoPicker photoPicker;
    private CredentialSampleConfig sampleConfig;

    /** What the server holds, as the list request returned it. */
    private final List<Credential> savedCredentials = new LinkedList<>();
    /** Slots changed on this screen, keyed by CredentialUtils.buildTypeKey(type, position). */
    private final Map<String, Credential> editedCredentials = new LinkedHashMap<>();
    /** Ids of saved credentials whose photo was deleted here. */
    private final List<String> deletedIds = new ArrayList<>();
    /**
     * One callback per upload key: started and progress look it up and leave it in place, while
     * result and error remove it, so nothing arrives for that key after the upload ends.
     */
    private final Map<String, UploadCallback> uploadCallbacks = new HashMap<>();

    public static void start(Context context, ExecuteAuthority authority, int scene,
                             AllinCredentialVisibilityOptions options, String from) {
        // A new authentication has no revision id, so hisId is 0, and the screen starts in the
        // caller's task.
        start(context, authority, 0L, scene, options, false, from);
    }

    public static void start(Context context, ExecuteAuthority authority, long hisId, int scene,
                             AllinCredentialVisibilityOptions options, boolean newTask, String from) {
        // The bundle keys must match the ones initData reads back; the authority, options and
        // source are only written when present, so initData gets null for them otherwise.
        CommonUtils.requireNonNull(context, "context == null");
        Intent intent = new Intent(context, AuthCardInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("Scene", scene);
        bundle.putLong("hisId", hisId);
        if (authority != null) {
            bundle.putParcelable("excute_authority_v2", authority);
        }
        if (options != null) {
            bundle.putSerializable("AllinCredentialVisibilityOptions", options);
        }
        if (!TextUtils.isEmpty(from)) {
            bundle.putString("From", from);
        }
        intent.putExtras(bundle);
        if (newTask) {
            // Needed when the context is not an activity, such as an application context, which
            // Android requires to start activities in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static CredentialNavigator getNavigator() {
        return navigator;
    }

    public static void setNavigator(CredentialNavigator navigator) {
        // Rejects null, so once a navigator is set it cannot be cleared through this setter.
        AuthCardInfoActivity.navigator = CommonUtils.requireNonNull(navigator);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_auth_cardinfo;
    }

    @Override
    protected boolean isBackIconEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The authority records this activity class so the module can close it later.
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null) {
                authority.addActivity(getClass());
            }
            from = bundle.getString("From");
            hisId = bundle.getLong("hisId", 0L);
            visibilityOptions = (AllinCredentialVisibilityOptions) bundle.getSerializable("AllinCredentialVisibilityOptions");
            // A missing scene reads as -1 and is rejected. With no extras at all, nothing is
            // checked and scene keeps its field default of 0, the authenticate-again scene.
            scene = bundle.getInt("Scene", -1);
            if (scene == -1) {
                throw new IllegalArgumentException("scene " + scene + " is illegal");
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        cardList = (SimpleStretchListView) findViewById(R.id.simple_expandable_list);
        View headView = getLayoutInflater().inflate(R.layout.layout_common_tip, null);
        TextView tipView = (TextView) headView.findViewById(R.id.tv_tip);
        tipView.setText(R.string.tip_auth_card_info);
        cardList.addHeadView(headView);

        submitView = (SubmitView) findViewById(R.id.submit_auth_card_info);
        submitView.setNotClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(false)));
        submitView.setClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(true)));
        submitView.setSubmittable(true);
        submitView.setOnSubmitListener(this);

        // The adapter starts empty and showCards fills it from the sample config straight away, so
        // the cards appear before the saved list arrives; showCredentialList rebuilds them
        // afterwards.
        cardAdapter = new CommonCardInfoListAdapter<>(this, new LinkedHashMap<RowItem, CardData>());
        cardList.setAdapter(cardAdapter);
        showCards();

        presenter = new CardInfoPresenter();
        presenter.attachView(this);
        presenter.loadCredentialList(getCustomerId());
        if (scene == 0) {
            // Only the authenticate-again scene asks for the earlier rejection; its reason reaches
            // showSupplement, and an empty reason reaches showEmptyReason.
            presenter.fetchRejectReason(getCustomerId(), 1);
        }
    }

    private boolean isOptionVisible(int type) {
        // Without options from the caller, every type is shown.
        return visibilityOptions == null || visibilityOptions.isVisible(type);
    }

    private Pair<CredentialOption, CardInfo> getSamplePair(int type) {
        if (sampleConfig == null) {
            // Created lazily and kept until showCredentialList discards it, so the cards from one
            // config are reused across rebuilds.
            sampleConfig = CredentialSampleConfig.create();
        }
        return sampleConfig.getPair(type);
    }

    /**
     * One card per visible credential type, the qualifications first and the identity card last.
     * A saved photo fills its slot and a saved number the card's number.
     */
    private void showCards() {
        LinkedHashMap<RowItem, CardData> cards = new LinkedHashMap<>();
        cards.put(new SummaryRow(100, "资质证明"), null);
        cards.put(new DividerRow(101, ViewUtils.getColorById(this, R.color.color_E4E9ED), 1), null);
        // Each visible qualification takes the next divider id. With all seven types visible the
        // ids run 102 to 108, which stays below 109, the id of the identity summary row.
        int dividerType = 102;
        for (int type : CREDENTIAL_TYPES) {
            if (isOptionVisible(type)) {
                putCard(cards, type);
                cards.put(new DividerRow(dividerType++, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);
            }
        }
        cards.put(new SummaryRow(109, "身份证明"), null);
        cards.put(new DividerRow(110, ViewUtils.getColorById(this, R.color.color_E4E9ED), 1), null);
        if (isOptionVisible(1)) {
            putCard(cards, 1);
        }
        cardAdapter.setItems(cards);
        cardAdapter.notifyDataChanged();
    }

    private void putCard(LinkedHashMap<RowItem, CardData> cards, int type) {
        Pair<CredentialOption, CardInfo> pair = getSamplePair(type);
        CardInfo card = pair.second;
        // Slots are 0-based in CardInfo, but credentials use 1-based positions, so slot i matches
        // position i + 1. A saved photo replaces that slot's sample image.
        for (int i = 0; i < card.getSlotCount(); i++) {
            Credential saved = CredentialUtils.findCredential(type, i + 1, savedCredentials);
            if (saved != null) {
                if (!TextUtils.isEmpty(saved.getAttPath())) {
                    card.setExample(i, saved.getAttPath());
                    card.setMaxCount(i, 2);
                }
                if (!TextUtils.isEmpty(saved.getAttCode())) {
                    card.setTitle(saved.getAttCode());
                }
            }
        }
        // The card's CategoryRow carries the option's type, which bindCardView reads back through
        // parent.getType().
        cards.put(new CategoryRow(pair.first.type, pair.first.title, pair.first.hasSample, false), card);
    }

    // ---- CardInfoView ----

    @Override
    public void showCredentialList(LinkedList<Credential> credentials) {
        // The list is replaced even when empty, but the cards are only rebuilt when something is
        // saved.
        savedCredentials.clear();
        savedCredentials.addAll(credentials);
        if (!credentials.isEmpty()) {
            // Dropping the config makes getSamplePair create a new one on the next showCards, so
            // the rebuilt cards are filled from the fresh saved list.
            sampleConfig = null;
            showCards();
        }
    }

    @Override
    public void showSupplement(String supplement) {
        showRejectedReason(supplement);
    }

    @Override
    public void showEmptyReason() {
        // Nothing to show: the rejection came without a reason.
    }

    @Override
    public void onSaveSuccess() {
        CertificateInfoSubmittedSuccessDialog dialog = CertificateInfoSubmittedSuccessDialog.newInstanceWithTip(
                ViewUtils.getStringById(this, R.string.certificate_info_pending_review_content_7_15_time));
        dialog.setSubmitListener(new ViewPredicate<SubmitView>() {
            @Override
            public boolean accept(SubmitView view) {
                // Both the confirm button and the close button of the success dialog leave the
                // module the same way.
                closeModule();
                return true;
            }
        });
        dialog.setCloseListener(new ViewPredicate<View>() {
            @Override
            public boolean accept(View view) {
                closeModule();
                return true;
            }
        });
        dialog.show(getSupportFragmentManager(), "CertificateInfoSubmittedSuccessDialog");
    }

    @Override
    public void showAuthState(int authState) {
        // Whatever the state, this shows the same success dialog as a completed save.
        onSaveSuccess();
    }

    @Override
    public void showReviseFailed() {
        CertificateInfoSubmittedFailureDialog dialog = CertificateInfoSubmittedFailureDialog.createDefault();
        dialog.setSubmitListener(new ViewPredicate<SubmitView>() {
            @Override
            public boolean accept(SubmitView view) {
                // Retrying calls onSubmit again, so the click check and the completeness check
                // both run before anything is resent.
                onSubmit(submitView);
                return true;
            }
        });
        dialog.show(getSupportFragmentManager(), "CertificateInfoSubmittedFailureDialog");
    }

    @Override
    public void showErrorMessage2(String msg) {
        ToastUtils.show(TextUtils.isEmpty(msg) ? ViewUtils.getStringById(this, R.string.internet_error) : msg);
    }

    private void closeModule() {
        CredentialNavigator nav = getNavigator();
        if (nav != null) {
            // The navigator receives the scene along with the authority and source, so the caller
            // can tell which flow finished.
            nav.onModuleClose(this, authority, from, scene);
        } else {
            finish();
        }
    }

    @Override
    public void showUploadStarted(String key) {
        UploadCallback callback = uploadCallbacks.get(key);
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void showUploadResult(String result, String key) {
        // Removing before calling means that a second answer for the same key finds no callback.
        UploadCallback callback = uploadCallbacks.remove(key);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void showUploadError(Exception e, String key) {
        UploadCallback callback = uploadCallbacks.remove(key);
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void showUploadProgress(final float progress, final String key) {
        // The upload body reports its progress from the thread that writes it, not the main one;
        // the slot's "NN %" text may only change on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadCallback callback = uploadCallbacks.get(key);
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // Messages from the presenter appear as the loading text.
        showLoadingMessage(msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        // In release builds, presenter errors are not shown to the user at all.
        if (AspectLibApp.isDebug()) {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
    }

    // ---- CardAdapterHost ----

    @Override
    public void updateCards(LinkedHashMap<RowItem, ? extends CardData> children) {
        // The submit button stays active: checkCredentialStatus tells what is missing.
    }

    @Override
    public void bindCardView(CommonCardInfoListAdapter.CredentialState state, CategoryRow parent, CardInfo info, int index) {
        // Edits are keyed by type and 1-based position, the same keys that submitCredentials uses
        // to match saved credentials.
        int type = parent.getType();
        switch (state) {
            case STATE_ID_MODIFIED:
                // A changed number goes into every slot of the card, creating an edit for each
                // slot. Slots that never get a photo are dropped again in submitCredentials, which
                // keeps only edits with a path.
                for (int i = 0; i < info.getSlotCount(); i++) {
                    Credential credential = editedCredential(type, i + 1);
                    credential.setAttCode(info.getTitle());
                }
                break;
            case STATE_PHOTO_ADD:
                Credential added = editedCredential(type, index + 1);
                added.setAttPath(info.getExample(index));
                // Adding a photo back to a slot whose saved photo was deleted earlier cancels that
                // deletion, because the edit carries the saved id.
                deletedIds.remove(added.getId());
                break;
            case STATE_PHOTO_DELETE:
                Credential saved = CredentialUtils.findCredential(type, index + 1, savedCredentials);
                // The edit for the slot is discarded, and the saved photo, if there is one, is
                // queued for deletion by id.
                editedCredentials.remove(CredentialUtils.buildTypeKey(type, index + 1));
                if (saved != null && !TextUtils.isEmpty(saved.getId())) {
                    deletedIds.add(saved.getId());
                }
                break;
            default:
        }
    }

    /** The edit of one slot, started from the saved credential when there is one. */
    private Credential editedCredential(int type, int position) {
        String key = CredentialUtils.buildTypeKey(type, position);
        Credential credential = editedCredentials.get(key);
        if (credential == null) {
            credential = new Credential();
            credential.setAttType(type);
            credential.setAttPositionType(position);
            Credential saved = CredentialUtils.findCredential(type, position, savedCredentials);
            if (saved != null) {
                credential.setId(saved.getId());
                credential.setAttPath(saved.getAttPath());
                credential.setAttCode(saved.getAttCode());
                // The update state marks whether the edit replaces a saved credential (true) or is
                // a new one (false).
                credential.setUpdateState(true);
            } else {
                credential.setUpdateState(false);
            }
            editedCredentials.put(key, credential);
        }
        return credential;
    }

    @Override
    public void handleAttachment(String key) {
        // Dropping the callback first means nothing reaches the card once its request is released.
        uploadCallbacks.remove(key);
        presenter.releaseRequest(key);
    }

    @Override
    public void setPhotoCallback(ImageCallback<ImageMedia> callback) {
        getPhotoPicker().setCallback(callback);
    }

    private CardPhotoPicker getPhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new CardPhotoPicker(this);
        }
        return photoPicker;
    }

    /**
     * Sends the compressed photo. The type key routes the upload's answers back to its card.
     */
    @Override
    public void startUpload(String key, String originalPath, String compressedPath, UploadCallback callback) {
        // The compressed file is preferred; the original path is used when compression produced no
        // path.
        String path = TextUtils.isEmpty(compressedPath) ? originalPath : compressedPath;
        String content;
        try {
            content = Base64Util.encode(path);
        } catch (FileNotFoundException e) {
            // An unreadable file fails at once through the card's callback and never registers a
            // callback or starts a request.
            callback.onError(e);
            return;
        }
        uploadCallbacks.put(key, callback);
        int dot = path.lastIndexOf('.');
        // The extension is taken after the last dot, so "a/photo.png" gives "png"; a path without
        // a dot is sent as "jpg".
        String extName = dot >= 0 ? path.substring(dot + 1) : "jpg";
        presenter.uploadImage(key, extName, content);
    }

    @Override
    public void showPaths(List<String> paths, int initIndex) {
        showImages(paths, initIndex);
    }

    @Override
    public void showPositions(List<Integer> positions, int initIndex) {
        List<ImageMedia> medias = new ArrayList<>();
        // Local sample images are shown by drawable resource; the resource number as a string also
        // fills the image URL field.
        for (Integer res : positions) {
            ImageMedia media = new ImageMedia();
            media.setImageUrl(res.toString());
            media.setDrawableRes(res);
            medias.add(media);
        }
        showMedias(medias, initIndex);
    }

    @Override
    public void showImages(List<String> urls, int initIndex) {
        List<ImageMedia> medias = new ArrayList<>();
        for (String url : urls) {
            ImageMedia media = new ImageMedia();
            media.setImageUrl(url);
            medias.add(media);
        }
        showMedias(medias, initIndex);
    }

    private void showMedias(List<ImageMedia> medias, int position) {
        new ImageBigShow.Builder(this)
                .setPosition(position)
                .setShowTitle(true)
                .setShowSaveButton(false)
                .setTapToDismiss(true)
                .setMediaList(medias)
                .setSubDirectory(StorageConstants.rootDir)
                .build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker is created on demand here too, so results still reach a picker if this
        // activity was recreated while the picker's screen was open.
        getPhotoPicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPhotoPicker().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Integer[] getEditTextIds() {
        return new Integer[]{R.id.et_credential_number};
    }

    // ---- woven clicks ----

    private static JoinPoint.StaticPart onBackPressedJoinPoint;
    private static JoinPoint.StaticPart onSubmitJoinPoint;

    static {
        // The static parts describe the two tracked methods; each call builds a join point from
        // one of them and hands it with a closure to ClickTracks.checkClick.
        Factory factory = new Factory("AuthCardInfoActivity.java", AuthCardInfoActivity.class);
        onBackPressedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed", "com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity", "", "", "", "void"), 470);
        onSubmitJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSubmit", "com.daldaro.basefeature.modules.authenticate.cardinfo.AuthCardInfoActivity", "com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView", "view", "", "void"), 500);
    }

    @Override
    protected void onBackClick(View v) {
        // The toolbar back icon goes through the same tracked path as the system back key.
        onBackPressed();
    }

    @Override
    @ClickTrack(actionId = "2506", desc = "证件信息-返回", triggerType = Event.CLICK)
    public void onBackPressed() {
        JoinPoint joinPoint = Factory.makeJP(onBackPressedJoinPoint, this, this);
        // The closure packs this activity and the join point; checkClick receives the class and
        // method name that identify this click.
        ClickTracks.checkClick(AuthCardInfoActivity.class, new AuthCardInfoActivityClosure(new Object[]{this, joinPoint}), "onBackPressed");
    }

    /** The body of onBackPressed: leaving asks first, as on the base-info step. */
    static final void aroundBody(AuthCardInfoActivity activity, JoinPoint joinPoint) {
        // The abandon dialog is shown instead of calling super.onBackPressed, so back never closes
        // the screen directly.
        activity.showAbandonDialog(null);
    }

    @Override
    @ClickTrack(actionId = "2507", desc = "证件信息-提交", triggerType = Event.CLICK)
    public void onSubmit(SubmitView view) {
        JoinPoint joinPoint = Factory.makeJP(onSubmitJoinPoint, this, this, view);
        ClickTracks.checkClick(AuthCardInfoActivity.class, new AuthCardInfoSubmitClosure(new Object[]{this, view, joinPoint}), "onSubmit", SubmitView.class);
    }

    /**
     * The body of onSubmit: every card must be complete (photos uploaded and, where asked, the
     * number typed) before the credentials go to the server.
     */
    static final void submitAroundBody(final AuthCardInfoActivity activity, SubmitView view, JoinPoint joinPoint) {
        // The adapter reports either completion or the first incomplete card's type; only
        // completion leads to sending.
        activity.cardAdapter.checkCredentialStatus(new CommonCardInfoListAdapter.CredentialStatusCallback() {
            @Override
            public void onComplete() {
                activity.submitCredentials();
            }

            @Override
            public void onPhotoAdded(int type) {
                activity.showIncomplete(type);
            }

            @Override
            public void onPhotoUploading(int type) {
                activity.showIncomplete(type);
            }

            @Override
            public void onPhotoFailed(int type) {
                activity.showIncomplete(type);
            }
        });
    }

    private void showIncomplete(int type) {
        // The type name is put into the message, so the user sees which credential still needs its
        // photos.
        ToastUtils.show(String.format(Locale.CHINA, "请完整上传%s后再保存", CredentialUtils.getCredentialTypeName(type)));
    }

    private void submitCredentials() {
        List<Credential> credentials = new ArrayList<>();
        // Only slots with a photo are sent; edits created just by a number change, or whose photo
        // was removed, are left out.
        for (Credential credential : editedCredentials.values()) {
            if (!TextUtils.isEmpty(credential.getAttPath())) {
                credentials.add(credential);
            }
        }
        // all adds to the edits each saved credential that is neither replaced by an edit nor
        // deleted, and it is only used to refuse a submit that would leave no photo. Example:
        // saved type 8 at positions 1 and 2, the user replaces position 1 and deletes position 2,
        // so all holds just the new position 1.
        List<Credential> all = new ArrayList<>(credentials);
        for (Credential saved : savedCredentials) {
            if (CredentialUtils.findCredential(saved.getAttType(), saved.getAttPositionType(), credentials) == null
                    && !deletedIds.contains(saved.getId())) {
                all.add(saved);
            }
        }
        if (all.isEmpty()) {
            ToastUtils.show("没有可上传的证件照");
            return;
        }
        if (scene == 2) {
            // A revision sends one bean per edited slot, pairing the saved path and number (empty
            // when the slot was new) with the new ones, under the base-info revision hisId.
            List<UpdateCredentialBean> beans = new ArrayList<>();
            for (Credential credential : credentials) {
                Credential saved = CredentialUtils.findCredential(credential.getAttType(), credential.getAttPositionType(), savedCredentials);
                UpdateCredentialBean bean = new UpdateCredentialBean();
                bean.setAttType(String.valueOf(credential.getAttType()));
                bean.setAttPositionType(String.valueOf(credential.getAttPositionType()));
                bean.setAttPath(saved == null ? "" : saved.getAttPath());
                bean.setAttCode(saved == null ? "" : saved.getAttCode());
                bean.setUpdateAttPath(credential.getAttPath());
                bean.setUpdateAttCode(credential.getAttCode());
                beans.add(bean);
            }
            presenter.submitRevision(String.valueOf(hisId), getCustomerId(), beans);
        } else {
            // Scenes 0 and 1 send the edits together with the deleted ids joined by commas, so ids
            // "3" and "7" become "3,7".
            presenter.submitCredentials(credentials, getCustomerId(), TextUtils.join(",", deletedIds));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only null when initView never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
