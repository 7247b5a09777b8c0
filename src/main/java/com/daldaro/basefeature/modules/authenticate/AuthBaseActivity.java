/*
 * Base screen for the authentication pages: it supplies a shared layout with a back button, a help
 * button, a prompt area and a frame into which each subclass's own layout is inflated. Touch
 * events pass first through a lazily made FocusHider, which reaches normal dispatch through
 * dispatchTouchEvent2. A help click goes through the ClickTrack click-checking path, a closure
 * that ends in onHelpViewClickAspect and shows one reused help dialog. Back opens an abandon
 * prompt that finishes the screen or runs an ExitCallback, and the prompt area holds at most one
 * view, such as a rejection reason.
 */
package com.daldaro.basefeature.modules.authenticate;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.FocusHider;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.modules.authenticate.dialogs.HelpDialog;
import com.daldaro.basefeature.modules.personalinfo.credentialinfo.dialog.AuthRightDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 认证模块的基类
 */

public abstract class AuthBaseActivity extends BaseActivity implements View.OnClickListener,
        FocusHider.FocusTarget {

    /**
     * Prompt area set in initView; addPromptView keeps at most one child in it.
     */
    private FrameLayout promptContainer;
    private HelpDialog helpDialog;
    private AuthRightDialog credentialInfoDialog;
    private FocusHider touchHandler;

    protected abstract int getContentLayoutId();

    /**
     * Created on first touch and reused, passing this activity for both constructor arguments.
     */
    public FocusHider getTouchHandler() {
        if (touchHandler == null) {
            touchHandler = new FocusHider(this, this);
        }
        return touchHandler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the FocusHider first, and its return value becomes this dispatch
        // result.
        return getTouchHandler().handleTouch(event);
    }

    @Override
    public boolean dispatchTouchEvent2(MotionEvent ev) {
        // Calls the platform dispatch directly, giving the handler a way to forward touches
        // without re-entering the override above.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Integer[] getEditTextIds() {
        // Empty arrays by default, for subclasses to override with their own ids, fields and
        // views.
        return new Integer[0];
    }

    @Override
    public EditText[] getEditTexts() {
        return new EditText[0];
    }

    @Override
    public View[] getViews() {
        return new View[0];
    }

    @Override
    protected int getLayoutId() {
        // Every auth page uses this shared shell layout; the page-specific part comes from
        // getContentLayoutId.
        return R.layout.activity_auth_base;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FrameLayout rlBack = (FrameLayout) findViewById(R.id.flayout_auth_base_actionbar_back);
        FrameLayout rlQuestion = (FrameLayout) findViewById(R.id.flayout_auth_base_actionbar_help);

        promptContainer = (FrameLayout) findViewById(R.id.frame_root_prompt);

        FrameLayout contentContainer = (FrameLayout) findViewById(R.id.flayout_auth_base_root);
        // attachToRoot true adds the subclass layout straight into the content frame.
        getLayoutInflater().inflate(getContentLayoutId(), contentContainer, true);
        // 是否显示左箭头
        setBackIconVisible(isBackIconEnabled());

        rlBack.setOnClickListener(this);
        rlQuestion.setOnClickListener(this);
    }

    @Override
    protected boolean isLoginRequired() {
        // Returns false, so these screens do not declare a login requirement.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.flayout_auth_base_actionbar_back) {
            onBackClick(v);
        } else if (id == R.id.flayout_auth_base_actionbar_help) {
            onHelpViewClick(v);
        }
    }

    /**
     * Ignores null and does nothing while a prompt is present, so showing a new prompt needs
     * removePromptViews first.
     */
    protected void addPromptView(View promptView, int width, int height) {
        if (promptView != null && !hasPromptView()) {
            // promptContainer is assigned in initView, so prompts can be added only after that.
            promptContainer.addView(promptView, width, height);
        }
    }

    protected void addPromptView(View promptView) {
        addPromptView(promptView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads promptContainer, so it is usable only after initView has run.
     */
    protected boolean hasPromptView() {
        return promptContainer.getChildCount() != 0;
    }

    protected void removePromptViews() {
        if (hasPromptView()) {
            promptContainer.removeAllViews();
        }
    }

    /**
     * Shows exactly one of the back icon and the back text.
     */
    protected void setBackIconVisible(boolean isVisible) {
        TextView tvBack = (TextView) findViewById(R.id.tv_back);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);

        if (isVisible) {
            ivBack.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isBackIconEnabled() {
        return false;
    }

    /**
     * 显示出认证不通过的原因
     */
    protected void showRejectedReason(String rejectedReason) {
        // A null or empty reason returns early and leaves any current prompt in place.
        if (TextUtils.isEmpty(rejectedReason)) {
            return;
        }
        // Clears any earlier prompt first, since addPromptView would otherwise skip the new one.
        removePromptViews();
        // Inflated without a parent; its size then comes from addPromptView, full width and
        // wrapped height.
        View promptView = getLayoutInflater().inflate(R.layout.layout_auth_rejected_reason, null);

        TextView tvPromptMessage = (TextView)
                promptView.findViewById(R.id.tv_auth_rejected_reason);
        ImageView ivClose = (ImageView) promptView.findViewById(R.id.iv_close);

        setTextIfNotEmpty(tvPromptMessage, rejectedReason);

        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close clears the whole prompt area, which removes this view.
                removePromptViews();
            }
        });

        addPromptView(promptView);
    }

    protected void onBackClick(View v) {
        // With no ExitCallback, choosing abandon finishes the activity.
        showAbandonDialog(null);
    }

    /**
     * One help dialog, created on first use and shared by the click path and the permission
     * results.
     */
    private HelpDialog getHelpDialog() {
        if (helpDialog == null) {
            helpDialog = new HelpDialog(this);
        }
        return helpDialog;
    }

    /**
     * Set once by the static initializer at class load, so it exists before any help click.
     */
    private static JoinPoint.StaticPart onHelpViewClickJoinPoint = null;
    /**
     * Cache for the ClickTrack annotation of onHelpViewClick, filled on the first click.
     */
    private static Annotation clickTrackAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("AuthBaseActivity.java", AuthBaseActivity.class);
        // Describes the execution of onHelpViewClick in this class, with one View parameter v and
        // a void return.
        onHelpViewClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onHelpViewClick", "com.daldaro.basefeature.modules.authenticate.AuthBaseActivity", "android.view.View", "v", "", "void"), 226);
    }

    static {
        initJoinPoints();
    }

    static final void onHelpViewClickAspect(final AuthBaseActivity authBaseActivity, View v, JoinPoint
            joinPoint) {
        // Shows the help dialog only if it is not already showing, so repeat clicks do not show it
        // again.
        if (!authBaseActivity.getHelpDialog().isShowing()) {
            authBaseActivity.getHelpDialog().show();
        }
    }

    @ClickTrack(actionId = "2514", desc = "认证-帮助", triggerType = Event.CLICK)
    protected void onHelpViewClick(View v) {
        // 点击交给 ClickTrack 切面处理，注解只读取一次后缓存
        try {
            // The state array order, activity then view then join point, must match the indices
            // HelpClickInvoker reads.
            JoinPoint joinPoint = Factory.makeJP(onHelpViewClickJoinPoint, this, this, v);
            AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new HelpClickInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = clickTrackAnnotation;
            if (annotation == null) {
                annotation = AuthBaseActivity.class.getDeclaredMethod("onHelpViewClick", View.class)
                        .getAnnotation(ClickTrack.class);
                clickTrackAnnotation = annotation;
            }
            // checkClick receives the closure and the annotation; the dialog is shown only through
            // the closure, so only when the aspect runs it.
            aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the help dialog after the normal handling; this creates
        // the dialog if it does not exist yet.
        getHelpDialog().handlePermissionResult(requestCode, permissions, grantResults);
    }

    protected String getAbandonMessage() {
        // Site id 19 gets its own message; any other id gets the shared message with the site name
        // appended.
        if (AspectLibApp.getmVisitSiteId() != 19) {
            return ViewUtils.getStringById(this, R.string.abandon_cetificate_msg) + CommonUtils.getSiteName();
        } else {
            return ViewUtils.getStringById(this, R.string.abandon_cetificate_msg_tocure);
        }
    }

    /**
     * Lets a caller replace the default finish when the user chooses to abandon.
     */
    public abstract static class ExitCallback {

        protected ExitCallback() {
        }

        protected abstract void onAbandon();

    }

    /**
     * A new DialogUtils and alert are built on each call.
     */
    protected void showAbandonDialog(final ExitCallback callback) {
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.showThreeButtonAlert(getAbandonMessage(),
                ViewUtils.getStringById(this, R.string.continue_cetificate),
                ViewUtils.getStringById(this, R.string.abandon),
                false,
                new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositiveButton() {
                        //不需要处理
                    }

                    @Override
                    public void onNegativeButton() {
                        // A supplied callback takes over fully; finish runs only when none is
                        // given.
                        if (callback != null) {
                            callback.onAbandon();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * One dialog instance kept in a field, shown again only if it is not already visible.
     */
    protected void showCredentialInfo() {
        if (credentialInfoDialog == null) {
            credentialInfoDialog = new AuthRightDialog(this);
        }
        if (!credentialInfoDialog.isShowing()) {
            credentialInfoDialog.show();
        }
    }

    /**
     * 通用设置TextView文字
     */
    protected <TV extends TextView> void setTextIfNotEmpty(TV tv, CharSequence text) {
        // Skips null or empty text, a null view and a destroyed activity, so a call after
        // destruction leaves the view alone.
        if (!TextUtils.isEmpty(text) && !isDestroyed() && tv != null) {
            tv.setText(text);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
