/*
 * Shows a centred, wrap-content prompt before an update is applied, with an abandon button and a
 * continue button. newInstance writes the two cancel flags into the arguments bundle, onCreate
 * copies them into fields, and BaseDialog reads them through isCancelableOnOutside and
 * isCancelableOnBack. onDialogReady sets a tip text chosen by the current site id and wires both
 * buttons to caller-supplied predicates, which decide whether the dialog closes. The predicates
 * can be set before or after the dialog is shown, because each click reads the field at that
 * moment.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;

public class BeforeApplyUpdatePromptDialog extends BaseDialog {

    /**
     * Without arguments both flags stay false, so an outside tap or the back key then cannot close
     * the dialog.
     */
    private boolean outsideClickCancelable;
    private boolean keyBackCancelable;
    private ViewPredicate<View> abandonListener;
    private ViewPredicate<View> continueListener;

    /**
     * The flags go into the arguments bundle rather than straight into fields, so onCreate can
     * read them back under the same keys.
     */
    public static BeforeApplyUpdatePromptDialog newInstance(boolean cancelOutSideClick, boolean cancelKeyBackClick) {
        BeforeApplyUpdatePromptDialog dialog = new BeforeApplyUpdatePromptDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelOutSideClick", cancelOutSideClick);
        bundle.putBoolean("cancelKeyBackClick", cancelKeyBackClick);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is null only when setArguments was never called, that is, when the dialog
        // was built without newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            outsideClickCancelable = bundle.getBoolean("cancelOutSideClick");
            keyBackCancelable = bundle.getBoolean("cancelKeyBackClick");
        }
    }

    @Override
    protected int getDialogTheme() {
        // Returns 0, so this dialog supplies no theme resource id of its own.
        return 0;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.dialogFadeAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bf_before_apply_update;
    }

    @Override
    protected void onDialogReady(Dialog dialog) {
        TextView tvTipContent = dialog.findViewById(R.id.tv_tip_content);
        FrameLayout flayoutAbandonApplyUpdate = dialog.findViewById(R.id.flayout_abandon_apply_update);
        FrameLayout flayoutContinueApplyUpdate = dialog.findViewById(R.id.flayout_continue_apply_update);

        // getTipContent runs before the buttons are wired, so an unsupported site id throws during
        // onDialogReady.
        tvTipContent.setText(getTipContent(dialog.getContext()));

        flayoutAbandonApplyUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The predicate handles the click and also decides whether to close: true
                // dismisses and false keeps the dialog open. With no predicate set, the click does
                // nothing.
                if (abandonListener != null && abandonListener.accept(v)) {
                    dismiss();
                }
            }
        });

        flayoutContinueApplyUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (continueListener != null && continueListener.accept(v)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Protected so a subclass can supply different text. For example, site id 19 selects
     * tip_before_apply_update_content_toc. Only ids 6, 19, 9 and 15 are handled, and any other id
     * throws IllegalStateException with the id in the message.
     */
    protected CharSequence getTipContent(Context context) {
        // the tip text depends on the site the app runs for
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return ViewUtils.getStringById(context, R.string.tip_before_apply_update_content_allin);

            case 19:
                return ViewUtils.getStringById(context, R.string.tip_before_apply_update_content_toc);

            case 9:
                return ViewUtils.getStringById(context, R.string.tip_before_apply_update_content_med);

            case 15:
                return ViewUtils.getStringById(context, R.string.tip_before_apply_update_content_yd);

            default:
                throw new IllegalStateException("illegal siteId - " + AspectLibApp.getmVisitSiteId());
        }
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // Wrap-content width and height size the centred window to its layout rather than to the
        // screen.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
    }

    @Override
    protected boolean isCancelableOnOutside() {
        return outsideClickCancelable;
    }

    @Override
    protected boolean isCancelableOnBack() {
        return keyBackCancelable;
    }

    /**
     * Only stored here; the abandon button reads it each time it is clicked.
     */
    public void setAbandonListener(ViewPredicate<View> abandonListener) {
        this.abandonListener = abandonListener;
    }

    public void setContinueListener(ViewPredicate<View> continueListener) {
        this.continueListener = continueListener;
    }
}
