/*
 * Shows a full-width notice that certificate information was submitted, with a site-specific icon,
 * a tip, a close icon and a submit button. The factories chain down to newInstance, which writes
 * an optional tip and the two cancel flags into the arguments bundle, and onCreate reads them back
 * into fields. onDialogReady picks the icon by site id and shows either the passed tip or a
 * default string. It routes both the close icon and the submit button through caller predicates
 * that decide whether the dialog closes.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;

public class CertificateInfoSubmittedSuccessDialog extends BaseDialog {

    /**
     * Null when no non-empty tip was passed, in which case onDialogReady shows the default string.
     */
    private String tipText;
    private boolean outsideClickCancelable;
    private boolean keyBackCancelable;
    private ViewPredicate<SubmitView> submitListener;
    private ViewPredicate<View> closeListener;

    /**
     * Equivalent to newInstanceWithTip(null): default text, and the dialog cannot be closed by an
     * outside tap or the back key.
     */
    public static CertificateInfoSubmittedSuccessDialog createDefault() {
        return newInstanceWithTip(null);
    }

    public static CertificateInfoSubmittedSuccessDialog newInstanceWithTip(String tipText) {
        return newInstance(tipText, false, false);
    }

    public static CertificateInfoSubmittedSuccessDialog newInstance(String tipText, boolean cancelOutSideClick, boolean cancelKeyBackClick) {
        CertificateInfoSubmittedSuccessDialog dialog = new CertificateInfoSubmittedSuccessDialog();

        Bundle bundle = new Bundle();
        // Empty or null text is not stored, so getString later returns null and the default string
        // applies. For example, newInstanceWithTip("") ends up showing
        // certificate_info_pending_review_content.
        if (!TextUtils.isEmpty(tipText)) {
            bundle.putString("tipText", tipText);
        }
        bundle.putBoolean("cancelOutSideClick", cancelOutSideClick);
        bundle.putBoolean("cancelKeyBackClick", cancelKeyBackClick);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reading a key that was never put returns null, and the fallback in onDialogReady
            // handles that case.
            tipText = bundle.getString("tipText");
            outsideClickCancelable = bundle.getBoolean("cancelOutSideClick");
            keyBackCancelable = bundle.getBoolean("cancelKeyBackClick");
        }
    }

    @Override
    protected int getDialogTheme() {
        return 0;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.dialogFadeAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bf_certificate_infos_submitted_success;
    }

    @Override
    protected void onDialogReady(Dialog dialog) {
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
        TextView tvTip = dialog.findViewById(R.id.tv_tip);
        SubmitView submit = dialog.findViewById(R.id.submit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the failure dialog, the close icon here dismisses only when closeListener
                // returns true; with no listener set, the icon does nothing.
                if (closeListener != null && closeListener.accept(v)) {
                    dismiss();
                }
            }
        });

        // Throws IllegalStateException for any site id other than the four handled in
        // getStatusIconRes.
        ivIcon.setImageResource(getStatusIconRes());

        // fall back to the default pending-review text when no tip was passed
        if (TextUtils.isEmpty(tipText)) {
            tvTip.setText(ViewUtils.getStringById(dialog.getContext(), R.string.certificate_info_pending_review_content));
        } else {
            tvTip.setText(tipText);
        }
        submit.setOnSubmitListener(new SubmitView.OnSubmitListener() {
            @Override
            public void onSubmit(SubmitView v) {
                // True dismisses and false keeps the dialog open; with no predicate set,
                // submitting does nothing.
                if (submitListener != null && submitListener.accept(v)) {
                    dismiss();
                }
            }
        });
        submit.setSubmittable(true);

        // Uses the same outlined styling as the failure dialog, with stroke and text in the site
        // theme's default text colour.
        submit.setStrokeColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
        submit.setTextColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
    }

    /**
     * Maps the site id to a success icon; for example, 6 gives the _allin drawable. Ids other than
     * 6, 19, 9 and 15 throw.
     */
    private int getStatusIconRes() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return R.drawable.ic_bf_certificate_info_submitted_success_allin;

            case 19:
                return R.drawable.ic_bf_certificate_info_submitted_success_toc;

            case 9:
                return R.drawable.ic_bf_certificate_info_submitted_success_med;

            case 15:
                return R.drawable.ic_bf_certificate_info_submitted_success_yd;

            default:
                throw new IllegalStateException("illegal siteId - " + AspectLibApp.getmVisitSiteId());
        }
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // The window is full width with its height fitted to the content, and centred.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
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

    public void setSubmitListener(ViewPredicate<SubmitView> submitListener) {
        this.submitListener = submitListener;
    }

    public void setCloseListener(ViewPredicate<View> closeListener) {
        this.closeListener = closeListener;
    }
}
