/*
 * Shows the user's stored credential photos and ID codes as a list of cards, lets the user edit,
 * add or delete them, and submits the changes through CredentialInfoPresenter. initView attaches
 * the presenter and asks it to load. The presenter answers through showCredentials, which fills
 * savedCredentials and rebuilds the ordered card map handed to CommonCardInfoListAdapter. Card
 * edits come back through bindCardView, which records them in updatedCredentials (changes to saved
 * entries) or addedCredentials (new entries), each matched by credential type and 1-based
 * position. onSubmit sends those two lists to the presenter, and onSaveSuccess or showSaveError
 * close the round trip. Photo uploads go from the adapter through startUpload to the presenter,
 * and its progress reports are routed back by local path through uploadCallbacks.
 */
package com.daldaro.basefeature.modules.personalinfo.credentialinfo;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.common.CollectionUtils;
import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.Base64Util;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ClickTracks;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.FocusHider;
import com.daldaro.basefeature.common.util.StorageConstants;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.VerticalImageSpan;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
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
import com.daldaro.basefeature.modules.authenticate.cardinfo.data.StringArray;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CategoryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.CredentialInfoRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.DividerRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.RowItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.row.SummaryRow;
import com.daldaro.basefeature.modules.authenticate.cardinfo.util.CredentialUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleExpandableItem;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SimpleStretchListView;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;
import com.daldaro.basefeature.modules.authenticate.dialogs.CertificateInfoSubmittedFailureDialog;
import com.daldaro.basefeature.modules.authenticate.dialogs.CertificateInfoSubmittedSuccessDialog;
import com.daldaro.basefeature.modules.authenticate.dialogs.ViewPredicate;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.dialog.AuthLevelRuleDialog;
import com.daldaro.imagebigshow.ImageBigShow;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CredentialInfoActivity extends BaseActivity implements View.OnClickListener, FocusHider.FocusTarget, CardAdapterHost, SubmitView.OnSubmitListener, CredentialInfoContract.View2 {

    private static JoinPoint.StaticPart toAuthenticationStaticPart, showCertificationLevelRulesDialogStaticPart;

    static {
        // Registers method-execution signatures for toAuthentication and
        // showCertificationLevelRulesDialog against this class, so the join points made later
        // carry the method name, declaring type and void return type.
        Factory factory = new Factory("CredentialInfoActivity.java", CredentialInfoActivity.class);
        toAuthenticationStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "toAuthentication", "com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity", "", "", "", "void"), 900);
        showCertificationLevelRulesDialogStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showCertificationLevelRulesDialog", "com.daldaro.basefeature.modules.personalinfo.credentialinfo.CredentialInfoActivity", "", "", "", "void"), 901);
    }

    /**
     * Credentials as last loaded from the presenter. showCredentials replaces the whole list, and
     * bindCardView never edits these objects, so the list stays the baseline that edits are
     * compared against.
     */
    private List<Credential> savedCredentials = new LinkedList<>();
    /**
     * Edits to credentials that already exist in savedCredentials. Each entry keeps the saved id,
     * type and position and has updateState true, so the presenter can tell it apart from a new
     * entry.
     */
    private List<Credential> updatedCredentials = new LinkedList<>();
    /**
     * Credentials for type and position slots with no saved counterpart. Entries carry updateState
     * false, and no id is set on them here.
     */
    private List<Credential> addedCredentials = new LinkedList<>();
    /**
     * Upload listeners keyed by the local file path given to startUpload. The four onUpload*
     * methods look them up by the same id string.
     */
    private Map<String, UploadCallback> uploadCallbacks = new HashMap<>();
    /**
     * Type id and title for the summary row that heads the qualification section at the top of the
     * card list.
     */
    private Pair<Integer, String> qualificationPair = Pair.create(100, "资质证明");
    /**
     * Type id and title for the summary row of the identity section. reorderCards also looks up
     * this type to move that section.
     */
    private Pair<Integer, String> identityPair = Pair.create(109, "身份证明");

    private SubmitView submitView;
    private SimpleStretchListView cardList;
    private TextView tipView;
    private FrameLayout promptContainer;
    /**
     * Created and attached in initView and detached in onDestroy. Every load, save and upload goes
     * through it.
     */
    private CredentialInfoPresenter presenter;
    private CommonCardInfoListAdapter<CardData> cardAdapter;
    /**
     * Comes from the launching intent. In initData this activity's class is registered with it,
     * and after a save it is handed on to the navigator.
     */
    private ExecuteAuthority authority;
    /**
     * Optional caller tag from the intent. It is forwarded to AuthBaseInfoActivity and to the
     * navigator.
     */
    private String from;
    /**
     * Static, so one navigator is shared by every instance of this activity and outlives each of
     * them; it is set through setNavigator.
     */
    private static CredentialNavigator navigator;
    /**
     * When null, isOptionVisible treats every credential type as visible.
     */
    private AllinCredentialVisibilityOptions visibilityOptions;
    private int scene;
    /**
     * When true, photo editing is blocked and the reviewing tip is shown, the same as for a
     * pending review.
     */
    private boolean applyUpdating;
    /**
     * Guards showRejectedPrompt so the rejected prompt is inflated at most once for each activity
     * instance.
     */
    private boolean rejectedPromptShown;
    /**
     * Created lazily by getPhotoPicker so that permission and activity results can be forwarded to
     * the same instance.
     */
    private CardPhotoPicker photoPicker;
    private CredentialSampleConfig sampleConfig;
    /**
     * Created on the first tap and reused afterwards, so repeated taps do not build new dialogs.
     */
    private AuthLevelRuleDialog authLevelDialog;
    private FocusHider focusHider;

    public static void start(Context content, AllinCredentialVisibilityOptions options, int scene, boolean newTask) {
        // Delegates to the full overload with a null authority and a null from tag.
        start(content, options, scene, null, false, null, newTask);
    }

    public static void start(Context context, AllinCredentialVisibilityOptions options, int scene, String from, boolean newTask) {
        // Delegates to the full overload with a null authority.
        start(context, options, scene, null, false, from, newTask);
    }

    /**
     * scene must not be -1, because initData throws on that value. Null authority, null
     * options and an empty from are left out of the extras.
     */
    public static void start(Context context, AllinCredentialVisibilityOptions options, int scene, ExecuteAuthority authority, boolean newTask, String from, boolean applyUpdating) {
        // Fails fast on a null context before any intent is built.
        CommonUtils.requireNonNull(context, "content == null");

        Intent starter = new Intent(context, CredentialInfoActivity.class);
        Bundle b = new Bundle();
        // The scene is written every time; initData rejects the -1 default it uses when the key is
        // absent.
        b.putInt("Scene", scene);
        if (authority != null) {
            b.putParcelable("excute_authority_v2", authority);
        }

        if (options != null) {
            b.putSerializable("AllinCredentialVisibilityOptions", options);
        }

        if (!TextUtils.isEmpty(from)) {
            b.putString("From", from);
        }

        // Written even when false. initData reads it back with false as its own default.
        b.putBoolean("applyUpdating", applyUpdating);
        starter.putExtras(b);
        if (newTask) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
            // activity.
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credential_info;
    }

    @Override
    protected void initData() {
        // Extras are null when the activity is started without going through start(). All fields
        // then keep their defaults, scene stays 0 and no exception is thrown.
        Bundle b = getIntent().getExtras();

        if (b != null) {
            this.authority = (ExecuteAuthority) b.getParcelable("excute_authority_v2");

            if (this.authority != null) {
                // Registers this screen's class with the authority object passed in by the caller.
                this.authority.addActivity(this.getClass());
            }

            this.from = b.getString("From");
            this.visibilityOptions = (AllinCredentialVisibilityOptions) b.getSerializable("AllinCredentialVisibilityOptions");
            this.applyUpdating = b.getBoolean("applyUpdating", false);
            // -1 marks a missing "Scene" extra. An intent that has extras but no scene makes the
            // activity fail on creation.
            this.scene = b.getInt("Scene", -1);
            if (scene == -1) {
                throw new IllegalArgumentException("scene " + scene + " is illegal");
            }
        }

    }

    @Override
    protected void initView() {

        FrameLayout backLayout = (FrameLayout) findViewById(R.id.flayout_credential_info_actionbar_back);
        submitView = (SubmitView) findViewById(R.id.submit_credential_info_actionbar_submit);
        // Submit colors come from the site theme: false gives the disabled color and true the
        // enabled one.
        submitView.setNotClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(false)));
        submitView.setClickableBackgroundColor(ViewUtils.getColorById(this, SiteThemeResources.getButtonColor(true)));

        cardList = (SimpleStretchListView) this.findViewById(R.id.simple_expandable_list);
        // The header holds the tip text. It is inflated without a parent and added as the list
        // head, and scrollToCard adds its measured height to its scroll offsets.
        View headView = this.getLayoutInflater().inflate(R.layout.layout_common_tip, null);
        tipView = (TextView) headView.findViewById(R.id.tv_tip);
        // Kept hidden until one of the show*Tip methods runs.
        tipView.setVisibility(View.GONE);
        cardList.addHeadView(headView);

        promptContainer = (FrameLayout) this.findViewById(R.id.frame_root_prompt);

        // Starts with an empty LinkedHashMap, so rows display in insertion order. showCredentials
        // later replaces the contents.
        cardAdapter = new CommonCardInfoListAdapter<>(this, new LinkedHashMap<RowItem, CardData>());
        cardList.setAdapter(cardAdapter);
        // The presenter is attached before requestCredentials, because the load result comes back
        // through this view's callbacks.
        presenter = new CredentialInfoPresenter();
        presenter.attachView(this);
        // savedCredentials is still empty at this point, so this first tip is provisional.
        // showCredentials calls this again once real data arrives.
        updateTipByStatus();
        backLayout.setOnClickListener(this);
        submitView.setOnSubmitListener(this);
        requestCredentials();
    }

    protected void disableSubmit() {
        setSubmittable(false);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the custom back area is wired to this listener; other clicks are ignored.
        if (v.getId() == R.id.flayout_credential_info_actionbar_back) {
            handleBackPressed();
        }
    }

    private void handleBackPressed() {
        // An enabled submit button marks unsaved edits. In that case the user must confirm before
        // leaving; otherwise the screen closes at once.
        if (submitView.isSubmittable()) {
            showLeaveDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the same unsaved-edits check as the toolbar back
        // area.
        handleBackPressed();
    }

    @Override
    public void onSubmit(SubmitView view) {
        // Updated entries come first with updateState forced to true, then added entries with
        // false. Only this combined list is sent to the presenter.
        final List<Credential> credentials = new LinkedList<>();

        for (Credential credential : updatedCredentials) {
            credential.setUpdateState(true);
            credentials.add(credential);
        }

        for (Credential credential : addedCredentials) {
            credential.setUpdateState(false);
            credentials.add(credential);
        }


        // The adapter first checks each card's photo and upload state. Only onComplete goes on to
        // save; the other callbacks scroll to the card at fault and show a toast instead.
        cardAdapter.checkCredentialStatus(new CommonCardInfoListAdapter.CredentialStatusCallback() {

            @Override
            public void onComplete() {
                // saveList holds the changes plus every saved credential that no change overrides
                // by type and position. It is used only for the completeness check in
                // runIfCredentialsReady. Example: saved type 1 at positions 1 and 2, plus an
                // update for type 1 position 2, gives the update and the saved position 1.
                List<Credential> saveList = new LinkedList<>();
                saveList.addAll(credentials);
                for (Credential credential : savedCredentials) {
                    Credential fake = CredentialUtils.findCredential(credential.getAttType(), credential.getAttPositionType(), credentials);
                    if (fake == null) {
                        saveList.add(credential);
                    }
                }

                runIfCredentialsReady(saveList, new Runnable() {

                    @Override
                    public void run() {
                        // When there are no changes at all, only a toast is shown. Otherwise just
                        // the changed and added entries are saved for the current customer.
                        if (CollectionUtils.isEmpty(credentials)) {
                            ToastUtils.show("没有可上传的证件照");
                        } else {
                            presenter.saveCredentials(credentials, getCustomerId());
                        }
                    }
                });

            }

            @Override
            public void onPhotoAdded(final int credentialType) {
                // After the scroll settles, the keyboard is opened on that card's ID field.
                // findCredentialEdit may return null if the card's view is not found.
                scrollToCard(credentialType, new Runnable() {

                    @Override
                    public void run() {
                        getFocusHider().showKeyboard(findCredentialEdit(credentialType));
                    }
                });

                ToastUtils.show(String.format(Locale.CHINA, "请完整上传%s后再保存", CredentialUtils.getCredentialTypeName(credentialType)));
            }

            @Override
            public void onPhotoUploading(int credentialType) {
                // A photo still uploading only scrolls to its card; there is no field to focus.
                scrollToCard(credentialType, null);
                ToastUtils.show(String.format(Locale.CHINA, "请完整上传%s后再保存", CredentialUtils.getCredentialTypeName(credentialType)));
            }

            @Override
            public void onPhotoFailed(int credentialType) {
                // A failed photo is handled like an uploading one: scroll to the card and show the
                // same completion toast.
                scrollToCard(credentialType, null);
                ToastUtils.show(String.format(Locale.CHINA, "请完整上传%s后再保存", CredentialUtils.getCredentialTypeName(credentialType)));
            }

        });
    }

    protected void addPromptView(View prompt, int width, int height) {
        // The container holds at most one prompt. A second call while one is showing is ignored,
        // and so is a null view.
        if (prompt != null && !hasPromptView()) {
            promptContainer.addView(prompt, width, height);
        }
    }

    protected void addPromptView(View prompt) {
        addPromptView(prompt, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected boolean hasPromptView() {
        // Any child in the container counts as a shown prompt.
        return promptContainer.getChildCount() != 0;
    }

    protected void clearPromptView() {
        if (hasPromptView()) {
            promptContainer.removeAllViews();
        }
    }

    protected void showRejectedPrompt() {
        // The flag is set before inflating, so later status refreshes never show the prompt again,
        // even after the user closes it.
        if (!rejectedPromptShown) {
            rejectedPromptShown = true;

            // Clears the container first so this prompt takes the place of any other prompt being
            // shown.
            clearPromptView();

            View rejectedPrompt = getLayoutInflater().inflate(
                    R.layout.layout_auth_rejected_prompt, null);

            final View closeView = rejectedPrompt.findViewById(R.id.iv_close);
            // The close icon only removes the prompt; rejectedPromptShown stays true.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearPromptView();
                }
            });

            // This local SubmitView shadows the field. Its listener goes to toAuthentication, not
            // to onSubmit.
            final SubmitView submitView = (SubmitView) rejectedPrompt
                    .findViewById(R.id.submit_to_auth);
            // Enabled at once, because going to authentication needs no prior input.
            submitView.setSubmittable(true);
            submitView.setOnSubmitListener(new SubmitView.OnSubmitListener() {
                @Override
                public void onSubmit(SubmitView view) {
                    toAuthentication();
                }
            });
            addPromptView(rejectedPrompt);
        }
    }

    @ClickTrack(actionId = "23", desc = "去认证")
        private void toAuthentication() {
        JoinPoint joinPoint = Factory.makeJP(toAuthenticationStaticPart, this, this);
        ClickTracks.checkClick(CredentialInfoActivity.class, new CredentialInfoActivityClosureA(new Object[]{this, joinPoint}), "toAuthentication");
    }

    /**
     * Opens AuthBaseInfoActivity with 0 and null for its second and third arguments and the
     * caller's from tag.
     */
    static final void firstAdvisedBody(final CredentialInfoActivity activity, JoinPoint joinPoint) {
        AuthBaseInfoActivity.start(activity, 0, null, activity.from);
    }

    private void setSubmittable(boolean submittable) {
        // Skips redundant calls, so SubmitView is only touched when the state really changes.
        if (submitView.isSubmittable() != submittable) {
            submitView.setSubmittable(submittable);
        }
    }

    public void updateSubmittable(boolean submittable) {
        // Public wrapper over setSubmittable, used by the update, save and reload paths in this
        // class.
        setSubmittable(submittable);
    }

    @Override
    public void onUploadStart(final String id) {
        // Moves the event onto the UI thread, so the callback can touch views whatever thread the
        // presenter reports on. An id with no registered callback is ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadCallback callback = uploadCallbacks.get(id);
                if (callback != null) {
                    callback.onStart();
                }
            }
        });

    }

    @Override
    public void onUploadProgress(final float progress, final String id) {
        // Progress is routed by the path used as id in startUpload; the value is passed on
        // unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadCallback callback = uploadCallbacks.get(id);
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }
        });
    }

    @Override
    public void onUploadError(final Exception e, final String id) {
        // Errors reach the same per-path callback; the entry stays in uploadCallbacks afterwards.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadCallback callback = uploadCallbacks.get(id);
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    @Override
    public void onUploadSuccess(final String path, final String id) {
        // On success the callback receives the path returned by the upload, which may differ from
        // the local path used as the key.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadCallback callback = uploadCallbacks.get(id);
                if (callback != null) {
                    callback.onSuccess(path);
                }
            }
        });
    }

    @Override
    public void onSaveSuccess() {
        // The success dialog appears only when the added or updated list gives
        // countMissingCredentials above 0 and the merged set from collectCredentials gives exactly
        // 4. Otherwise the flow ends quietly. Example: a merged result of 3 goes straight to
        // onSubmitComplete. The lists must be read here, before onSubmitComplete clears them.
        if ((CredentialUtils.countMissingCredentials(addedCredentials) > 0
                || CredentialUtils.countMissingCredentials(updatedCredentials) > 0)
                && CredentialUtils.countMissingCredentials(collectCredentials()) == 4) {
            CertificateInfoSubmittedSuccessDialog certificateInfoSubmittedSuccessDialog =
                    CertificateInfoSubmittedSuccessDialog.newInstanceWithTip(ViewUtils.getStringById(this, R.string.certificate_info_pending_review_content_7_15_time));

            // The button and the close icon both end in onSubmitComplete, so reload and navigator
            // notification happen however the dialog is dismissed.
            certificateInfoSubmittedSuccessDialog.setSubmitListener(new ViewPredicate<SubmitView>() {
                @Override
                public boolean accept(SubmitView view) {
                    onSubmitComplete();
                    return true;
                }
            });

            certificateInfoSubmittedSuccessDialog.setCloseListener(new ViewPredicate<View>() {
                @Override
                public boolean accept(View view) {
                    onSubmitComplete();
                    return true;
                }
            });

            certificateInfoSubmittedSuccessDialog.show(getSupportFragmentManager(), "CertificateInfoSubmittedSuccessDialog");
        } else {
            onSubmitComplete();
        }
    }

    private void onSubmitComplete() {
        // Local edit state is cleared before the reload, so showCredentials starts from the
        // server's view and old changes are not sent again.
        savedCredentials.clear();
        updatedCredentials.clear();
        addedCredentials.clear();
        updateSubmittable(false);
        requestCredentials();

        // The navigator is null if setNavigator was never called; then the screen just stays open
        // with the reloaded data.
        CredentialNavigator nav = getNavigator();
        if (nav != null) {
            nav.onModuleClose(this, authority, from, scene);
        }
    }

    @Override
    public void showSaveError(String message) {
        // The message argument is not shown. The retry button runs onSubmit again with the current
        // lists, which a failed save leaves untouched.
        CertificateInfoSubmittedFailureDialog certificateInfoSubmittedFailureDialog = CertificateInfoSubmittedFailureDialog.createDefault();
        certificateInfoSubmittedFailureDialog.setSubmitListener(new ViewPredicate<SubmitView>() {
            @Override
            public boolean accept(SubmitView view) {
                onSubmit(submitView);
                return true;
            }
        });
        certificateInfoSubmittedFailureDialog.show(getSupportFragmentManager(), "CertificateInfoSubmittedFailureDialog");
    }

    @Override
    public void updateCards(LinkedHashMap<RowItem, ? extends CardData> cards) {
        // Walks the rows in order and enables submit at the first CategoryRow whose CardInfo has a
        // slot with max count 2, or, for a collapsible row, a non-empty title. Other row types are
        // skipped. If nothing matches, submit is disabled. Example: a non-collapsible card with
        // slot max counts [1, 2] enables submit at slot 1.
        for (Map.Entry<RowItem, ? extends CardData> entry : cards.entrySet()) {
            RowItem item = entry.getKey();
            CardData data = entry.getValue();
            if (item instanceof CategoryRow) {
                CategoryRow cr = (CategoryRow) item;
                if (data instanceof CardInfo) {
                    CardInfo card = (CardInfo) data;
                    if (!cr.getCollapsible()) {
                        for (int i = 0; i < card.getSlotCount(); i++) {
                            if (card.getMaxCount(i) == 2) {
                                updateSubmittable(true);
                                return;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(card.getTitle())) {
                            updateSubmittable(true);
                            return;
                        } else {
                            for (int i = 0; i < card.getSlotCount(); i++) {
                                if (card.getMaxCount(i) == 2) {
                                    updateSubmittable(true);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        updateSubmittable(false);
    }

    @Override
    public void bindCardView(CommonCardInfoListAdapter.CredentialState state, CategoryRow item, CardInfo card, int cardPosition) {
        // Credentials match by type plus 1-based position, while card slots are 0-based, hence i +
        // 1 and cardPosition + 1.
        int credentialType = item.getType();
        switch (state) {
            case STATE_ID_MODIFIED:
                // A changed ID applies the card's title as the code to every slot of the card.
                for (int i = 0; i < card.getSlotCount(); i++) {
                    Credential updatedCredential = CredentialUtils.findCredential(credentialType, i + 1, updatedCredentials);
                    Credential addedCredential = CredentialUtils.findCredential(credentialType, i + 1, addedCredentials);
                    Credential savedCredential = CredentialUtils.findCredential(credentialType, i + 1, savedCredentials);

                    // Lookup order is updated, then added, then saved, then new. The first list
                    // with a match takes the change, so one change never lands in two lists.
                    if (updatedCredential != null) {
                        updatedCredential.setAttCode(card.getTitle());
                        updatedCredential.setUpdateState(true);
                        // Removing and appending keeps one entry for this type and position and
                        // moves it to the end of the list.
                        CredentialUtils.removeCredential(credentialType, i + 1, updatedCredentials);
                        updatedCredentials.add(updatedCredential);
                    } else if (addedCredential != null) {
                        addedCredential.setAttCode(card.getTitle());
                        addedCredential.setUpdateState(false);
                        CredentialUtils.removeCredential(credentialType, i + 1, addedCredentials);
                        // An added entry that now has neither code nor photo is dropped, so
                        // nothing empty is sent.
                        if (!(TextUtils.isEmpty(addedCredential.getAttCode())
                                && TextUtils.isEmpty(addedCredential.getAttPath()))) {
                            addedCredentials.add(addedCredential);
                        }
                    } else if (savedCredential != null) {
                        // The saved credential is not modified. A copy with its id, type, position
                        // and path, plus the new code, goes into updatedCredentials, so
                        // savedCredentials still shows the server state.
                        Credential fakeCredential = new Credential();
                        fakeCredential.setAttCode(card.getTitle());
                        fakeCredential.setUpdateState(true);
                        fakeCredential.setAttPath(savedCredential.getAttPath());
                        fakeCredential.setAttPositionType(savedCredential.getAttPositionType());
                        fakeCredential.setId(savedCredential.getId());
                        fakeCredential.setAttType(savedCredential.getAttType());
                        CredentialUtils.removeCredential(credentialType, i + 1, updatedCredentials);
                        updatedCredentials.add(fakeCredential);
                    } else {
                        // A new entry is created only when the title or this slot's photo is
                        // non-empty. Example: empty title and no photo in slot 1 add nothing for
                        // position 2.
                        if (!(TextUtils.isEmpty(card.getTitle()) && TextUtils.isEmpty(card.getExample(i)))) {
                            Credential fake = new Credential();
                            fake.setAttPath(card.getExample(i));
                            fake.setAttCode(card.getTitle());
                            fake.setAttPositionType(i + 1);
                            fake.setAttType(credentialType);
                            fake.setUpdateState(false);
                            addedCredentials.add(fake);
                        }
                    }
                }
                break;
            case STATE_PHOTO_ADD:
                // A photo added in one slot touches only the credential at that slot's position.
                // The new path comes from card.getExample(cardPosition).
                Credential updatedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, updatedCredentials);
                Credential addedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, addedCredentials);
                Credential savedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, savedCredentials);
                if (updatedCredential != null) {
                    updatedCredential.setAttPath(card.getExample(cardPosition));
                    updatedCredential.setUpdateState(true);
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, updatedCredentials);
                    updatedCredentials.add(updatedCredential);
                } else if (addedCredential != null) {
                    addedCredential.setAttPath(card.getExample(cardPosition));
                    addedCredential.setUpdateState(false);
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, addedCredentials);
                    addedCredentials.add(addedCredential);
                } else if (savedCredential != null) {
                    // Copies the saved id, type, position and code, and takes the new photo path
                    // from the card.
                    Credential fakeCredential = new Credential();
                    fakeCredential.setAttPath(card.getExample(cardPosition));
                    fakeCredential.setUpdateState(true);
                    fakeCredential.setAttCode(savedCredential.getAttCode());
                    fakeCredential.setAttPositionType(savedCredential.getAttPositionType());
                    fakeCredential.setId(savedCredential.getId());
                    fakeCredential.setAttType(savedCredential.getAttType());
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, updatedCredentials);
                    updatedCredentials.add(fakeCredential);
                } else {
                    // A slot tracked nowhere becomes a new entry that uses the card title as its
                    // code.
                    Credential fake = new Credential();
                    fake.setAttPath(card.getExample(cardPosition));
                    fake.setAttCode(card.getTitle());
                    fake.setAttPositionType(cardPosition + 1);
                    fake.setAttType(credentialType);
                    fake.setUpdateState(false);
                    addedCredentials.add(fake);
                }

                break;
            case STATE_PHOTO_DELETE:
                // A deletion clears the path instead of removing the entry, so an update for a
                // saved id carries an empty path to the server.
                updatedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, updatedCredentials);
                addedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, addedCredentials);
                savedCredential = CredentialUtils.findCredential(credentialType, cardPosition + 1, savedCredentials);

                // Updated entries are kept with an empty path, because they still refer to a saved
                // id.
                if (updatedCredential != null) {
                    updatedCredential.setAttPath("");
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, updatedCredentials);
                    updatedCredentials.add(updatedCredential);
                } else if (addedCredential != null) {
                    addedCredential.setAttPath("");
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, addedCredentials);
                    // An added entry is dropped when its code is empty too. Example: code "" and
                    // path "" leave no entry at all.
                    if (!(TextUtils.isEmpty(addedCredential.getAttCode())
                            && TextUtils.isEmpty(addedCredential.getAttPath()))) {
                        addedCredentials.add(addedCredential);
                    }
                } else if (savedCredential != null) {
                    // A saved slot becomes an update copy with an empty path and the saved code.
                    Credential fakeCredential = new Credential();
                    fakeCredential.setAttPath("");
                    fakeCredential.setAttPositionType(savedCredential.getAttPositionType());
                    fakeCredential.setId(savedCredential.getId());
                    fakeCredential.setAttType(savedCredential.getAttType());

                    fakeCredential.setAttCode(savedCredential.getAttCode());
                    fakeCredential.setUpdateState(true);
                    CredentialUtils.removeCredential(credentialType, cardPosition + 1, updatedCredentials);
                    updatedCredentials.add(fakeCredential);
                } else {
                    // A slot tracked in no list is only logged, with the row title and the 0-based
                    // slot position.
                    Logger.warn("CredentialInfoActivity", String.format(Locale.CHINA, "%s-%d在上传过程中被删除了...", item.getTitle(), cardPosition));
                }
                break;
            default:
        }
    }

    @Override
    public void handleAttachment(String message) {
        // Attachment messages go straight to the presenter; this screen does not read them.
        presenter.onAttachmentReceived(message);
    }

    @Override
    public void showMessage(String message) {
        // Presenter status messages are shown through the base activity's loading display.
        showLoadingMessage(message);
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
    }

    @Override
    public void showErrorMessage(String message) {
        // Error text is shown as a toast only in debug builds; in other builds it is dropped
        // silently.
        if (AspectLibApp.isDebug()) {
            ToastUtils.show(message);
        }
    }

    private Pair<CredentialOption, CardInfo> getSamplePair(int type) {
        // The sample config is created on first use and reused for every later lookup.
        if (sampleConfig == null) {
            sampleConfig = CredentialSampleConfig.create();
        }

        return sampleConfig.getPair(type);
    }

    private boolean isOptionVisible(int optionType) {
        // A null options object makes every type visible; otherwise the options decide for each
        // type.
        return visibilityOptions == null || visibilityOptions.isVisible(optionType);
    }

    @Override
    public void showCredentials(LinkedList<Credential> credentials) {
        // Replaces the baseline with the fresh load but keeps the same list object, which other
        // code reads.
        if (!CollectionUtils.isEmpty(savedCredentials)) {
            savedCredentials.clear();
        }

        savedCredentials.addAll(credentials);
        // The tip is recomputed from the new baseline before the cards are built.
        updateTipByStatus();

        // Insertion order is display order. Summary and divider rows carry null data and act as
        // headers and spacing.
        LinkedHashMap<RowItem, CardData> cards = new LinkedHashMap<>();
        cards.put(new SummaryRow(qualificationPair.first, qualificationPair.second), null);

        // 间隔
        cards.put(new DividerRow(101, ViewUtils.getColorById(this, R.color.color_E4E9ED), 1), null);

        // Type 8 is two-sided: positions 1 and 2 hold the two photos.
        if (isOptionVisible(8)) {
            LinkedList<Credential> nailQualifications = CredentialUtils.filterByType(credentials, 8);
            if (!CollectionUtils.isEmpty(nailQualifications)) {
                Credential nailCredIdFront = CredentialUtils.findByPositionType(nailQualifications, 1);
                Credential nailCredIdBack = CredentialUtils.findByPositionType(nailQualifications, 2);
                // hasNailIds is true only when both sides exist, at least one has a code, and both
                // have photos. Example: front with code "A" and a path, back with a path and no
                // code gives true with idCode "A"; a back without a path gives false.
                boolean hasNailIds;
                if (nailCredIdFront != null && nailCredIdBack != null) {
                    if (TextUtils.isEmpty(nailCredIdFront.getAttCode())
                            && TextUtils.isEmpty(nailCredIdBack.getAttCode())) {
                        hasNailIds = false;
                    } else if (!TextUtils.isEmpty(nailCredIdFront.getAttPath())
                            && !TextUtils.isEmpty(nailCredIdBack.getAttPath())) {
                        hasNailIds = true;
                    } else hasNailIds = false;
                } else hasNailIds = false;

                if (hasNailIds) {
                    // The read-only row shows both paths in front and back order, with the front
                    // code and the back code as fallback.
                    List<String> nails = new ArrayList<>();
                    nails.add(nailCredIdFront.getAttPath());
                    String idCode = nailCredIdFront.getAttCode();
                    nails.add(nailCredIdBack.getAttPath());
                    if (TextUtils.isEmpty(idCode)) {
                        idCode = nailCredIdBack.getAttCode();
                    }

                    StringArray array = new StringArray(nails.toArray(new String[nails.size()]));
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(8).first.type,
                            getSamplePair(8).first.title,
                            getSamplePair(8).first.hasSample,
                            idCode);
                    cards.put(container, array);
                } else {
                    // Otherwise an editable CategoryRow is built from the sample CardInfo and
                    // prefilled with whatever stored parts exist.
                    CardInfo nailInfoCard = (CardInfo) getSamplePair(8).second;

                    String code = null;
                    if (nailCredIdFront != null) {
                        if (!TextUtils.isEmpty(nailCredIdFront.getAttPath())) {
                            // A stored photo fills its slot, sets the slot's max count to 2 and
                            // disables the slot.
                            nailInfoCard.setExample(0, nailCredIdFront.getAttPath());
                            nailInfoCard.setMaxCount(0, 2);
                            nailInfoCard.setEnabled(0, false);
                        }

                        code = nailCredIdFront.getAttCode();
                    }

                    if (nailCredIdBack != null) {
                        if (!TextUtils.isEmpty(nailCredIdBack.getAttPath())) {
                            nailInfoCard.setExample(1, nailCredIdBack.getAttPath());
                            nailInfoCard.setMaxCount(1, 2);
                            nailInfoCard.setEnabled(1, false);
                        }

                        if (TextUtils.isEmpty(code)) {
                            code = nailCredIdBack.getAttCode();
                        }
                    }

                    // With no code the card is set visible and not editable. With a code it is set
                    // hidden, titled with the code, and editable.
                    if (TextUtils.isEmpty(code)) {
                        nailInfoCard.setVisible(true);
                        nailInfoCard.setEditable(false);
                    } else {
                        nailInfoCard.setVisible(false);
                        nailInfoCard.setTitle(code);
                        nailInfoCard.setEditable(true);
                    }

                    CategoryRow nail = new CategoryRow(getSamplePair(8).first.type,
                            getSamplePair(8).first.title,
                            getSamplePair(8).first.hasSample, false);
                    cards.put(nail, nailInfoCard);
                }
            } else {
                // 添加为空的
                CategoryRow nail = new CategoryRow(getSamplePair(8).first.type,
                        getSamplePair(8).first.title,
                        getSamplePair(8).first.hasSample, false);
                // With no stored type 8 entry, the sample card is shown as the config returns it.
                cards.put(nail, getSamplePair(8).second);
            }
        }

        // 间隔
        cards.put(new DividerRow(102, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);

        if (isOptionVisible(6)) {
            // Type 6 follows exactly the same two-sided rules as type 8 above.
            LinkedList<Credential> beautyQualifications = CredentialUtils.filterByType(credentials, 6);
            if (!CollectionUtils.isEmpty(beautyQualifications)) {
                Credential beautyCredIdFront = CredentialUtils.findByPositionType(beautyQualifications, 1);
                Credential beautyCredIdBack = CredentialUtils.findByPositionType(beautyQualifications, 2);
                boolean hasBeautyIds;
                if (beautyCredIdFront != null && beautyCredIdBack != null) {
                    if (TextUtils.isEmpty(beautyCredIdFront.getAttCode())
                            && TextUtils.isEmpty(beautyCredIdBack.getAttCode())) {
                        hasBeautyIds = false;
                    } else if (!TextUtils.isEmpty(beautyCredIdFront.getAttPath())
                            && !TextUtils.isEmpty(beautyCredIdBack.getAttPath())) {
                        hasBeautyIds = true;
                    } else hasBeautyIds = false;
                } else hasBeautyIds = false;

                if (hasBeautyIds) {
                    List<String> beauties = new ArrayList<>();
                    beauties.add(beautyCredIdFront.getAttPath());
                    String idCode = beautyCredIdFront.getAttCode();
                    beauties.add(beautyCredIdBack.getAttPath());
                    if (TextUtils.isEmpty(idCode)) {
                        idCode = beautyCredIdBack.getAttCode();
                    }

                    StringArray array = new StringArray(beauties.toArray(new String[beauties.size()]));
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(6).first.type,
                            getSamplePair(6).first.title,
                            getSamplePair(6).first.hasSample,
                            idCode);
                    cards.put(container, array);
                } else {
                    CardInfo beautyInfoCard = (CardInfo) getSamplePair(6).second;

                    String code = null;
                    if (beautyCredIdFront != null) {
                        if (!TextUtils.isEmpty(beautyCredIdFront.getAttPath())) {
                            beautyInfoCard.setExample(0, beautyCredIdFront.getAttPath());
                            beautyInfoCard.setMaxCount(0, 2);
                            beautyInfoCard.setEnabled(0, false);
                        }

                        code = beautyCredIdFront.getAttCode();
                    }

                    if (beautyCredIdBack != null) {
                        if (!TextUtils.isEmpty(beautyCredIdBack.getAttPath())) {
                            beautyInfoCard.setExample(1, beautyCredIdBack.getAttPath());
                            beautyInfoCard.setMaxCount(1, 2);
                            beautyInfoCard.setEnabled(1, false);
                        }

                        if (TextUtils.isEmpty(code)) {
                            code = beautyCredIdBack.getAttCode();
                        }
                    }

                    if (TextUtils.isEmpty(code)) {
                        beautyInfoCard.setVisible(true);
                        beautyInfoCard.setEditable(false);
                    } else {
                        beautyInfoCard.setVisible(false);
                        beautyInfoCard.setTitle(code);
                        beautyInfoCard.setEditable(true);
                    }

                    CategoryRow beauty = new CategoryRow(getSamplePair(6).first.type,
                            getSamplePair(6).first.title,
                            getSamplePair(6).first.hasSample, false);
                    cards.put(beauty, beautyInfoCard);
                }
            } else {
                // 添加为空的
                CategoryRow beauty = new CategoryRow(getSamplePair(6).first.type,
                        getSamplePair(6).first.title,
                        getSamplePair(6).first.hasSample, false);
                cards.put(beauty, getSamplePair(6).second);
            }
        }


        // 间隔
        cards.put(new DividerRow(103, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);

        if (isOptionVisible(13)) {
            LinkedList<Credential> chinesemedicine = CredentialUtils.filterByType(credentials, 13);
            // Type 13 uses one photo and needs an entry at position 1. Without it, even when other
            // positions exist, the sample row is used.
            if (!CollectionUtils.isEmpty(chinesemedicine) && CredentialUtils.findByPositionType(chinesemedicine, 1) != null) {
                Credential credFront = CredentialUtils.findByPositionType(chinesemedicine, 1);
                boolean hasIds;
                // The read-only row needs both a code and a photo on the position 1 entry.
                if (credFront != null) {
                    if (!TextUtils.isEmpty(credFront.getAttCode())) {
                        if (TextUtils.isEmpty(credFront.getAttPath())) {
                            hasIds = false;
                        } else {
                            hasIds = true;
                        }
                    } else {
                        hasIds = false;
                    }
                } else hasIds = false;

                if (hasIds) {
                    StringArray array = new StringArray(credFront.getAttPath());
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(13).first.type,
                            getSamplePair(13).first.title,
                            getSamplePair(13).first.hasSample,
                            credFront.getAttCode());

                    cards.put(container, array);
                } else {
                    // In the editable card the code rules match the two-sided types. A stored
                    // photo fills slot 0 with max count 2, but the slot stays enabled.
                    if (credFront != null) {
                        CardInfo chinesemedicineCard = (CardInfo) getSamplePair(13).second;
                        if (TextUtils.isEmpty(credFront.getAttCode())) {
                            chinesemedicineCard.setVisible(true);
                            chinesemedicineCard.setEditable(false);
                        } else {
                            chinesemedicineCard.setVisible(false);
                            chinesemedicineCard.setTitle(credFront.getAttCode());
                            chinesemedicineCard.setEditable(true);
                        }
                        if (!TextUtils.isEmpty(credFront.getAttPath())) {
                            chinesemedicineCard.setExample(0, credFront.getAttPath());
                            chinesemedicineCard.setMaxCount(0, 2);
                        }
                        CategoryRow chinesemedicineRow = new CategoryRow(getSamplePair(13).first.type,
                                getSamplePair(13).first.title,
                                getSamplePair(13).first.hasSample, false);
                        cards.put(chinesemedicineRow, chinesemedicineCard);
                    }
                }
            } else {
                // 添加为空的
                CategoryRow chinesemedicine2 = new CategoryRow(getSamplePair(13).first.type,
                        getSamplePair(13).first.title,
                        getSamplePair(13).first.hasSample, false);
                cards.put(chinesemedicine2, getSamplePair(13).second);
            }
        }

        // 间隔
        cards.put(new DividerRow(104, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);

        if (isOptionVisible(11)) {
            // Type 11 shows a read-only row whenever the position 1 entry has a photo. Codes are
            // not read, and the row is built without one.
            LinkedList<Credential> credentialsCollection = CredentialUtils.filterByType(credentials, 11);
            if (!CollectionUtils.isEmpty(credentialsCollection) && CredentialUtils.findByPositionType(credentialsCollection, 1) != null) {
                Credential credFront = CredentialUtils.findByPositionType(credentialsCollection, 1);
                boolean hasIds;
                if (credFront != null) {
                    if (!TextUtils.isEmpty(credFront.getAttPath())) {
                        hasIds = true;
                    } else hasIds = false;
                } else hasIds = false;

                if (hasIds) {
                    StringArray array = new StringArray(credFront.getAttPath());
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(11).first.type,
                            getSamplePair(11).first.title,
                            getSamplePair(11).first.hasSample);


                    cards.put(container, array);
                } else {
                    // A position 1 entry without a photo yields the sample card; any path prefills
                    // slot 0 with max count 2.
                    CardInfo credentialsCollectionCard = (CardInfo) getSamplePair(11).second;
                    if (credFront != null) {
                        if (!TextUtils.isEmpty(credFront.getAttPath())) {
                            credentialsCollectionCard.setExample(0, credFront.getAttPath());
                            credentialsCollectionCard.setMaxCount(0, 2);
                        }
                    }
                    CategoryRow chinesemedicineRow = new CategoryRow(getSamplePair(11).first.type,
                            getSamplePair(11).first.title,
                            getSamplePair(11).first.hasSample, false);
                    cards.put(chinesemedicineRow, credentialsCollectionCard);
                }
            } else {
                // 添加为空的
                CategoryRow chinesemedicine = new CategoryRow(getSamplePair(11).first.type,
                        getSamplePair(11).first.title,
                        getSamplePair(11).first.hasSample, false);
                cards.put(chinesemedicine, getSamplePair(11).second);
            }
        }

        // Type 12 follows the type 11 rules and comes right after it with no divider in between.
        if (isOptionVisible(12)) {
            LinkedList<Credential> credentialCompanyChop = CredentialUtils.filterByType(credentials, 12);
            if (!CollectionUtils.isEmpty(credentialCompanyChop) && CredentialUtils.findByPositionType(credentialCompanyChop, 1) != null) {
                Credential credFront = CredentialUtils.findByPositionType(credentialCompanyChop, 1);
                boolean hasIds;
                if (credFront != null) {
                    if (!TextUtils.isEmpty(credFront.getAttPath())) {
                        hasIds = true;
                    } else hasIds = false;
                } else hasIds = false;

                if (hasIds) {
                    StringArray array = new StringArray(credFront.getAttPath());
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(12).first.type,
                            getSamplePair(12).first.title,
                            getSamplePair(12).first.hasSample);
                    cards.put(container, array);
                } else {
                    CardInfo credentialCompanyChopCard = (CardInfo) getSamplePair(12).second;
                    if (credFront != null) {
                        if (!TextUtils.isEmpty(credFront.getAttPath())) {
                            credentialCompanyChopCard.setExample(0, credFront.getAttPath());
                            credentialCompanyChopCard.setMaxCount(0, 2);
                        }
                    }
                    CategoryRow credentialCompanyChopRow = new CategoryRow(getSamplePair(12).first.type,
                            getSamplePair(12).first.title,
                            getSamplePair(12).first.hasSample, false);
                    cards.put(credentialCompanyChopRow, credentialCompanyChopCard);
                }
            } else {
                // 添加为空的
                CategoryRow credentialCompanyChopRow = new CategoryRow(getSamplePair(12).first.type,
                        getSamplePair(12).first.title,
                        getSamplePair(12).first.hasSample, false);
                cards.put(credentialCompanyChopRow, getSamplePair(12).second);
            }
        }

        // 间隔
        cards.put(new DividerRow(105, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);


        // Type 7 follows the same photo-only rules as type 11.
        if (isOptionVisible(7)) {
            LinkedList<Credential> spaQualifications = CredentialUtils.filterByType(credentials, 7);
            if (!CollectionUtils.isEmpty(spaQualifications) && CredentialUtils.findByPositionType(spaQualifications, 1) != null) {
                Credential spaCredIdFront = CredentialUtils.findByPositionType(spaQualifications, 1);
                boolean hasIds;
                if (spaCredIdFront != null) {
                    if (!TextUtils.isEmpty(spaCredIdFront.getAttPath())) {
                        hasIds = true;
                    } else hasIds = false;
                } else hasIds = false;

                if (hasIds) {
                    StringArray array = new StringArray(spaCredIdFront.getAttPath());
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(7).first.type,
                            getSamplePair(7).first.title,
                            getSamplePair(7).first.hasSample);
                    cards.put(container, array);
                } else {
                    CardInfo spaInfoCard = (CardInfo) getSamplePair(7).second;
                    if (spaCredIdFront != null) {
                        if (!TextUtils.isEmpty(spaCredIdFront.getAttPath())) {
                            spaInfoCard.setExample(0, spaCredIdFront.getAttPath());
                            spaInfoCard.setMaxCount(0, 2);
                        }
                    }

                    CategoryRow spaRow = new CategoryRow(getSamplePair(7).first.type,
                            getSamplePair(7).first.title,
                            getSamplePair(7).first.hasSample, false);
                    cards.put(spaRow, spaInfoCard);
                }
            } else {
                // 添加为空的
                CategoryRow spaRow = new CategoryRow(getSamplePair(7).first.type,
                        getSamplePair(7).first.title,
                        getSamplePair(7).first.hasSample, false);
                cards.put(spaRow, getSamplePair(7).second);
            }
        }

        // 间隔
        cards.put(new DividerRow(106, ViewUtils.getColorById(this, R.color.color_FFFFFF), 30, 1), null);
        // Type 9 follows the same photo-only rules as type 11.
        if (isOptionVisible(9)) {
            LinkedList<Credential> religiousComDialQualifications = CredentialUtils.filterByType(credentials, 9);
            if (!CollectionUtils.isEmpty(religiousComDialQualifications) && CredentialUtils.findByPositionType(religiousComDialQualifications, 1) != null) {
                Credential spaCredIdFront = CredentialUtils.findByPositionType(religiousComDialQualifications, 1);
                boolean hasIds;
                if (spaCredIdFront != null) {
                    if (!TextUtils.isEmpty(spaCredIdFront.getAttPath())) {
                        hasIds = true;
                    } else hasIds = false;
                } else hasIds = false;

                if (hasIds) {
                    StringArray array = new StringArray(spaCredIdFront.getAttPath());
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(9).first.type,
                            getSamplePair(9).first.title,
                            getSamplePair(9).first.hasSample);
                    cards.put(container, array);
                } else {
                    CardInfo spaInfoCard = (CardInfo) getSamplePair(9).second;
                    if (spaCredIdFront != null) {
                        if (!TextUtils.isEmpty(spaCredIdFront.getAttPath())) {
                            spaInfoCard.setExample(0, spaCredIdFront.getAttPath());
                            spaInfoCard.setMaxCount(0, 2);
                        }
                    }

                    CategoryRow spaRow = new CategoryRow(getSamplePair(9).first.type,
                            getSamplePair(9).first.title,
                            getSamplePair(9).first.hasSample, false);
                    cards.put(spaRow, spaInfoCard);
                }
            } else {
                // 添加为空的
                CategoryRow spaRow = new CategoryRow(getSamplePair(9).first.type,
                        getSamplePair(9).first.title,
                        getSamplePair(9).first.hasSample, false);
                cards.put(spaRow, getSamplePair(9).second);
            }
        }


        // The identity section and its three spacing rows are added only when type 1 is visible;
        // reorderCards skips its move otherwise.
        if (isOptionVisible(1)) {
            // 间隔
            cards.put(new DividerRow(107, ViewUtils.getColorById(this, R.color.color_E4E9ED), 16), null);

            // 身份证件
            cards.put(new SummaryRow(identityPair.first, identityPair.second), null);

            // 间隔
            cards.put(new DividerRow(108, ViewUtils.getColorById(this, R.color.color_E4E9ED), 1), null);

            // Type 1 uses the same two-sided rules as type 8, with front and back at positions 1
            // and 2.
            LinkedList<Credential> coreCredentials = CredentialUtils.filterByType(credentials, 1);
            if (!CollectionUtils.isEmpty(coreCredentials)) {
                Credential coreCredIdFront = CredentialUtils.findByPositionType(coreCredentials, 1);
                Credential coreCredIdBack = CredentialUtils.findByPositionType(coreCredentials, 2);
                boolean hasCoreIds;
                if (coreCredIdFront != null && coreCredIdBack != null) {
                    if (TextUtils.isEmpty(coreCredIdFront.getAttCode())
                            && TextUtils.isEmpty(coreCredIdBack.getAttCode())) {
                        hasCoreIds = false;
                    } else if (!TextUtils.isEmpty(coreCredIdFront.getAttPath())
                            && !TextUtils.isEmpty(coreCredIdBack.getAttPath())) {
                        hasCoreIds = true;
                    } else hasCoreIds = false;
                } else hasCoreIds = false;

                if (hasCoreIds) {
                    List<String> paths = new ArrayList<>();
                    paths.add(coreCredIdFront.getAttPath());
                    String idCode = coreCredIdFront.getAttCode();
                    paths.add(coreCredIdBack.getAttPath());
                    if (TextUtils.isEmpty(idCode)) {
                        idCode = coreCredIdBack.getAttCode();
                    }

                    StringArray array = new StringArray(paths.toArray(new String[paths.size()]));
                    CredentialInfoRow container = new CredentialInfoRow(getSamplePair(1).first.type,
                            getSamplePair(1).first.title,
                            getSamplePair(1).first.hasSample,
                            idCode);
                    cards.put(container, array);
                } else {
                    CardInfo coreInfoCard = (CardInfo) getSamplePair(1).second;

                    String code = null;
                    if (coreCredIdFront != null) {
                        if (!TextUtils.isEmpty(coreCredIdFront.getAttPath())) {
                            coreInfoCard.setExample(0, coreCredIdFront.getAttPath());
                            coreInfoCard.setMaxCount(0, 2);
                            coreInfoCard.setEnabled(0, false);
                        }

                        code = coreCredIdFront.getAttCode();
                    }

                    if (coreCredIdBack != null) {
                        if (!TextUtils.isEmpty(coreCredIdBack.getAttPath())) {
                            coreInfoCard.setExample(1, coreCredIdBack.getAttPath());
                            coreInfoCard.setMaxCount(1, 2);
                            coreInfoCard.setEnabled(1, false);
                        }

                        if (TextUtils.isEmpty(code)) {
                            code = coreCredIdBack.getAttCode();
                        }
                    }

                    if (TextUtils.isEmpty(code)) {
                        coreInfoCard.setVisible(true);
                        coreInfoCard.setEditable(false);
                    } else {
                        coreInfoCard.setTitle(code);
                        coreInfoCard.setVisible(false);
                        coreInfoCard.setEditable(true);
                    }

                    CategoryRow core = new CategoryRow(getSamplePair(1).first.type,
                            getSamplePair(1).first.title,
                            getSamplePair(1).first.hasSample, false);
                    cards.put(core, coreInfoCard);
                }
            } else {
                // 添加为空的
                CategoryRow core = new CategoryRow(getSamplePair(1).first.type,
                        getSamplePair(1).first.title,
                        getSamplePair(1).first.hasSample, false);
                cards.put(core, getSamplePair(1).second);
            }
        }


        // 间隔
        cards.put(new DividerRow(110, ViewUtils.getColorById(this, R.color.color_E4E9ED), 93), null);
        // Clears, sets and then notifies, so the adapter never shows old and new rows mixed.
        cardAdapter.clearItems();
        cardAdapter.setItems(reorderCards(cards));
        cardAdapter.notifyDataChanged();

    }

    // 站点19时将身份证明部分移到最前
    @SuppressWarnings("unchecked")
    private <T extends CardData> LinkedHashMap<RowItem, T>
    reorderCards(LinkedHashMap<RowItem, T> cards) {
        // The result defaults to the input, so a null or empty map comes back unchanged.
        LinkedHashMap<RowItem, T> result = cards;

        if (cards != null && !cards.isEmpty()) {
            // Reordering happens only for site id 19 with type 1 visible; otherwise the input
            // order is kept.
            if (AspectLibApp.getmVisitSiteId() != 19 || !isOptionVisible(1)) {
                return cards;
            }

            result = new LinkedHashMap<>();

            // The entries are found by key type: divider 107, the identity summary, divider 108
            // and the type 1 row.
            Map.Entry item = CredentialUtils.findEntryByKeyType(cards, 107);
            Map.Entry tile = CredentialUtils.findEntryByKeyType(cards, identityPair.first);
            Map.Entry divider = CredentialUtils.findEntryByKeyType(cards, 108);
            Map.Entry row = CredentialUtils.findEntryByKeyType(cards, getSamplePair(1).first.type);

            assert item != null;
            assert tile != null;
            assert divider != null;
            assert row != null;

            // New order: identity summary, divider 108, type 1 row, divider 107, then the rest.
            // Example: [S100, D101, …, row9, D107, S109, D108, row1, D110] becomes [S109, D108,
            // row1, D107, S100, D101, …, row9, D110].
            result.put((RowItem) tile.getKey(), (T) tile.getValue());
            result.put((RowItem) divider.getKey(), (T) divider.getValue());
            result.put((RowItem) row.getKey(), (T) row.getValue());
            result.put((RowItem) item.getKey(), (T) item.getValue());


            // This removes entries from the caller's map; showCredentials builds a new map each
            // time, so nothing else sees the change.
            cards.remove(item.getKey());
            cards.remove(tile.getKey());
            cards.remove(divider.getKey());
            cards.remove(row.getKey());
            result.putAll(cards);
        }

        return result;
    }

    private void requestCredentials() {
        // The result comes back through showCredentials, or through showErrorMessage on failure.
        presenter.loadCredentials(getCustomerId());
    }


    private void updateTipByStatus() {
        // Checked in priority order: applyUpdating or either pending flag wins over the passed and
        // rejected states.
        if (applyUpdating || CertificationUtils.isV2PendingReview() || CertificationUtils.isPendingReview()) {
            showReviewingTip();
        } else if (CertificationUtils.isV2AuthPassed()) {
            // For site id 19, the passed and rejected states leave the tip as it was, which is
            // hidden on the first call from initView.
            if (AspectLibApp.getmVisitSiteId() != 19)
                showVerifiedTip();
        } else if (CertificationUtils.isV2ReviewRejected()) {
            if (AspectLibApp.getmVisitSiteId() != 19) {
                showRejectedPrompt();
                showRejectedTip();
            }
        } else {
            // Fallback: the countMissingCredentials result on the saved list drives the tip. Below
            // 4 it shows 4 minus that count, so 1 gives 3; at 4 or more the reviewing tip appears.
            int starred = CredentialUtils.countMissingCredentials(savedCredentials);
            if (starred < 4) {
                showRemainingTip(4 - starred);
            } else {

                showReviewingTip();
            }
        }
    }

    private void showRemainingTip(int remaining) {
        if (AspectLibApp.getmVisitSiteId() == 19) {
            // The character at index 5 becomes a star image and the last character a question-mark
            // icon. With a one-digit count (1 to 4 from updateTipByStatus) the digit is at index
            // 3, so span 5–6 covers the character two places after it.
            SpannableString ss = new SpannableString(String.format(Locale.CHINA, "再上传%d项图标星证件,审核通过后可开通在线问诊 图", remaining));
            // The whole first line gets gray text whose size comes from AutoUtils percent-of-width
            // sizing, so it scales with screen width.
            ss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable redStar = ViewUtils.getDrawableById(this, R.drawable.ic_star);
            redStar.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(22), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(22));
            ss.setSpan(new VerticalImageSpan(redStar), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Drawable arrow = ViewUtils.getDrawableById(this, R.drawable.ic_question_mark);
            arrow.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
            ss.setSpan(new VerticalImageSpan(arrow), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The clickable span sits on the same last character as the icon, so tapping the icon
            // opens the rules dialog.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showCertificationLevelRulesDialog();
                }
            }, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The second line uses smaller, lighter text and is joined to the first with a
            // newline.
            SpannableString tipss = new SpannableString("且通过后不可修改");
            tipss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(26), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_909090)), null), 0, tipss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setVisibility(View.VISIBLE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            tipView.setMovementMethod(LinkMovementMethod.getInstance());
            tipView.setText(new SpannableStringBuilder().append(ss).append("\n").append(tipss));
        } else {
            // Same layout for other sites, with the star and icon spans at the same positions as
            // the site 19 text.
            SpannableString ss = new SpannableString(String.format(Locale.CHINA, "再上传%d个图标星证件,认证成为康途执业医师 图", remaining));
            ss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            Drawable redStar = ViewUtils.getDrawableById(this, R.drawable.ic_star);
            redStar.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(22), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(22));
            ss.setSpan(new VerticalImageSpan(redStar), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Drawable arrow = ViewUtils.getDrawableById(this, R.drawable.ic_question_mark);
            arrow.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
            ss.setSpan(new VerticalImageSpan(arrow), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showCertificationLevelRulesDialog();
                }
            }, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString tipss = new SpannableString("证件上传后不可修改");
            tipss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(26), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_909090)), null), 0, tipss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tipView.setVisibility(View.VISIBLE);
            tipView.setMovementMethod(LinkMovementMethod.getInstance());
            tipView.setText(new SpannableStringBuilder().append(ss).append("\n").append(tipss));
        }
    }

    private void showVerifiedTip() {
        // One line with a tappable question-mark icon at its end.
        SpannableString ss = new SpannableString("您已认证成为康途执业医师 图");
        ss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable arrow = ViewUtils.getDrawableById(this, R.drawable.ic_question_mark);
        arrow.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        ss.setSpan(new VerticalImageSpan(arrow), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCertificationLevelRulesDialog();
            }
        }, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setText(ss);
    }

    private void showRejectedTip() {
        // Same structure as the verified tip, with the icon opening the rules dialog.
        SpannableString ss = new SpannableString("V2认证未通过审核,请重新认证 图");
        ss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Drawable arrow = ViewUtils.getDrawableById(this, R.drawable.ic_question_mark);
        arrow.setBounds(0, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(32), com.zhy.autolayout.utils.AutoUtils.getPercentHeightSize(32));
        ss.setSpan(new VerticalImageSpan(arrow), ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showCertificationLevelRulesDialog();
            }
        }, ss.length() - 1, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setText(ss);

    }

    private void showReviewingTip() {
        // Plain text with no icon or click target, so no movement method is set.
        SpannableString ss = new SpannableString("认证审核中，暂时无法编辑证件信息");
        ss.setSpan(new TextAppearanceSpan(null, 0, com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(30), ColorStateList.valueOf(ViewUtils.getColorById(this, R.color.color_777777)), null), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setText(ss);
    }

    @Override
    public void setPhotoCallback(final ImageCallback<ImageMedia> callback) {
        // The picker callback is installed only when no review is pending; otherwise an alert is
        // shown and the callback is not used.
        runIfNotReviewing(new Runnable() {
            @Override
            public void run() {
                getPhotoPicker().setCallback(callback);
            }
        });
    }

    private CardPhotoPicker getPhotoPicker() {
        // Created once per activity so the forwarded permission and result callbacks reach the
        // picker that started the request.
        if (photoPicker == null) {
            photoPicker = new CardPhotoPicker(this);
        }

        return photoPicker;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super, so the picker can go on once its permission request returns.
        getPhotoPicker().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the picker handle results of the activities it launched; other request codes reach
        // it too.
        getPhotoPicker().onActivityResult(requestCode, resultCode, data);
    }

    private void scrollToCard(final int credentialType, final Runnable successCallback) {
        // The 200 ms delay gives the list time to lay out rows. The row is found by adapter index
        // and the offset includes the header height. If no view is found, nothing scrolls and the
        // callback is skipped.
        cardList.postDelayed(new Runnable() {

            @Override
            public void run() {
                int position = cardAdapter.indexOfType(credentialType);
                View item = cardList.getContentChild(position);
                if (item != null) {
                    cardList.smoothScrollTo(0, item.getTop() + cardList.getHeadContent().getMeasuredHeight());
                    if (successCallback != null) {
                        successCallback.run();
                    }
                }
            }
        }, 200);
    }

    private EditText findCredentialEdit(int type) {
        // Returns null when the card's view or its expandable item cannot be found.
        int position = cardAdapter.indexOfType(type);
        View item = cardList.getContentChild(position);
        if (item != null) {
            SimpleExpandableItem expandableItem = (SimpleExpandableItem) item.findViewById(R.id.simple_expandable_item);
            if (expandableItem != null) {
                return expandableItem.getChild().getCredentialIdEditText();
            }
        }

        return null;
    }

    @Override
    public void startUpload(final String path, final String prefix, String businessName, UploadCallback callback) {
        // Registered under the path before encoding, so later onUpload* events with this id reach
        // it.
        uploadCallbacks.put(path, callback);
        // businessName is preferred; when it is empty, prefix is used as the file to read.
        String file = TextUtils.isEmpty(businessName) ? prefix : businessName;
        String content;
        try {
            // Encoding reads the file. A missing file is reported through the callback, and the
            // presenter is not called.
            content = Base64Util.encode(file);
        } catch (FileNotFoundException e) {
            callback.onError(e);
            return;
        }
        // The extension is taken after the last dot, so "photo.png" gives "png"; a name with no
        // dot falls back to "jpg".
        int dot = file.lastIndexOf('.');
        presenter.uploadCredential(path, dot >= 0 ? file.substring(dot + 1) : "jpg", content);
    }

    @Override
    public void showImages(List<String> list, int position) {
        // A null or empty list is ignored and no viewer opens.
        if (!CollectionUtils.isEmpty(list) && list.size() > 0) {
            List<ImageMedia> imageMedias = new ArrayList<>();
            for (String url : list) {
                ImageMedia imageMedia = new ImageMedia();
                imageMedia.setImageUrl(url.toString());
                imageMedias.add(imageMedia);
            }
            // Opens the full-screen viewer at the tapped index, with a title, no save button and
            // tap-to-dismiss.
            new ImageBigShow.Builder(this)
                    .setPosition(position)
                    .setShowTitle(true)
                    .setShowSaveButton(false)
                    .setTapToDismiss(true)
                    .setMediaList(imageMedias)
                    .setSubDirectory(StorageConstants.rootDir)
                    .build();
        }
    }

    @Override
    public void showPositions(List<Integer> list, int position) {
        // Each value is passed both as text and through setDrawableRes.
        if (!CollectionUtils.isEmpty(list) && list.size() > 0) {
            List<ImageMedia> imageMedias = new ArrayList<>();
            for (Integer url : list) {
                ImageMedia imageMedia = new ImageMedia();
                imageMedia.setImageUrl(url.toString());
                imageMedia.setDrawableRes(url.intValue());
                imageMedias.add(imageMedia);
            }
            new ImageBigShow.Builder(this)
                    .setPosition(position)
                    .setShowTitle(true)
                    .setShowSaveButton(false)
                    .setTapToDismiss(true)
                    .setMediaList(imageMedias)
                    .setSubDirectory(StorageConstants.rootDir)
                    .build();
        }
    }

    @Override
    public void showPaths(List<String> list, int position) {
        // Same viewer setup as showImages, fed with path strings.
        if (!CollectionUtils.isEmpty(list) && list.size() > 0) {
            List<ImageMedia> imageMedias = new ArrayList<>();
            for (String url : list) {
                ImageMedia imageMedia = new ImageMedia();
                imageMedia.setImageUrl(url.toString());
                imageMedias.add(imageMedia);
            }
            new ImageBigShow.Builder(this)
                    .setPosition(position)
                    .setShowTitle(true)
                    .setShowSaveButton(false)
                    .setTapToDismiss(true)
                    .setMediaList(imageMedias)
                    .setSubDirectory(StorageConstants.rootDir)
                    .build();
        }
    }

    private List<Credential> collectCredentials() {
        // Merged view: added entries, then updated ones, then saved entries not replaced by an
        // update of the same type and position. Added entries do not hide saved ones here.
        // Example: saved {1/1, 1/2} with an update for 1/2 gives [update 1/2, saved 1/1].
        List<Credential> result = new ArrayList<>();
        if (!addedCredentials.isEmpty()) {
            result.addAll(addedCredentials);
        }

        if (!updatedCredentials.isEmpty()) {
            result.addAll(updatedCredentials);
            for (Credential credential : savedCredentials) {
                Credential fake = CredentialUtils.findCredential(credential.getAttType(), credential.getAttPositionType(), updatedCredentials);
                if (fake == null) {
                    result.add(credential);
                }
            }
        } else if (!savedCredentials.isEmpty()) {
            result.addAll(savedCredentials);
        }

        return result;
    }

    @ClickTrack(actionId = "2517", desc = "认证-等级规则", triggerType = Event.CLICK)
        private void showCertificationLevelRulesDialog() {
        // Same pattern as toAuthentication. The dialog logic itself is in secondAdvisedBody.
        JoinPoint joinPoint = Factory.makeJP(showCertificationLevelRulesDialogStaticPart, this, this);
        ClickTracks.checkClick(CredentialInfoActivity.class, new CredentialInfoActivityClosureB(new Object[]{this, joinPoint}), "showCertificationLevelRulesDialog");
    }

    static final void secondAdvisedBody(final CredentialInfoActivity activity, JoinPoint joinPoint) {
        // One dialog is reused, and show is skipped while it is already showing, so repeated taps
        // do not stack dialogs.
        if (activity.authLevelDialog == null) {
            activity.authLevelDialog = new AuthLevelRuleDialog(activity);
        }

        if (!activity.authLevelDialog.isShowing()) {
            activity.authLevelDialog.show();
        }
    }

    private void runIfCredentialsReady(List<Credential> saveList, Runnable successCallback) {
        // For site id 19 the save goes ahead only when countMissingCredentials on the merged list
        // is exactly 4; otherwise an alert is shown and nothing is saved. Other sites save
        // directly.
        if (AspectLibApp.getmVisitSiteId() == 19) {
            if (CredentialUtils.countMissingCredentials(saveList) != 4) {
                DialogUtils mDialog = new DialogUtils(CredentialInfoActivity.this);
                mDialog.showAlert("请上传全部\"4项标星\"证件", "证件资质审核后,为您开通问诊服务", "立即上传",
                        false, null);
            } else if (successCallback != null) {
                successCallback.run();
            }
        } else {
            if (successCallback != null) {
                successCallback.run();
            }
        }
    }

    private void runIfNotReviewing(Runnable successCallback) {
        // Uses the same three flags that make updateTipByStatus show the reviewing tip.
        if (CertificationUtils.isPendingReview() || CertificationUtils.isV2PendingReview() || applyUpdating) {
            DialogUtils mDialog = new DialogUtils(CredentialInfoActivity.this);
            mDialog.showSimpleAlert("认证审核中，暂时无法编辑证件信息", "知道了",
                    false, null);
        } else {
            // successCallback must not be null here; the caller in this class always passes one.
            successCallback.run();
        }
    }

    protected void showLeaveDialog() {
        DialogUtils dialogUtils = new DialogUtils(CredentialInfoActivity.this);
        dialogUtils.showThreeButtonAlert(ViewUtils.getStringById(this, R.string.tip_credential_info_msg),
                ViewUtils.getStringById(this, R.string.tip_credential_info_leave),
                ViewUtils.getStringById(this, R.string.tip_credential_info_cancel), false, new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositiveButton() {
                        // Leaving drops every unsaved change; the cancel button does nothing.
                        finish();
                    }

                    @Override
                    public void onNegativeButton() {

                    }
                });
    }

    protected FocusHider getFocusHider() {
        if (focusHider == null) {
            // This activity serves as both the context and the focus target that supplies the
            // managed fields.
            focusHider = new FocusHider(this, this);
        }

        return focusHider;
    }

    @Override
    public EditText[] getEditTexts() {
        return new EditText[0];
    }

    @Override
    public Integer[] getEditTextIds() {
        // FocusHider manages the credential number fields by id, since those views live inside the
        // list rows.
        return new Integer[]{R.id.et_credential_number};
    }

    @Override
    public View[] getViews() {
        return new View[0];
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // All touches go through FocusHider first; it calls back into dispatchTouchEvent2 for
        // normal dispatch.
        return getFocusHider().handleTouch(ev);
    }

    @Override
    public boolean dispatchTouchEvent2(MotionEvent ev) {
        // This must call super: calling this.dispatchTouchEvent would loop back into FocusHider.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initView runs.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public static CredentialNavigator getNavigator() {
        return navigator;
    }

    public static void setNavigator(CredentialNavigator navigator) {
        // A null navigator is rejected; the static field is replaced for every instance.
        CredentialInfoActivity.navigator = CommonUtils.requireNonNull(navigator);
    }
}
