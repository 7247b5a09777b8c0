/*
 * Shows a full-width, centred notice that submitting certificate information failed, with a close
 * icon and a submit button. The factory methods write the two cancel flags into the arguments
 * bundle, onCreate copies them into fields, and BaseDialog reads them through the cancelable
 * hooks. onDialogReady sets the failure text, makes the close icon dismiss unconditionally, and
 * sends the submit button through a caller-supplied predicate that decides whether the dialog
 * closes.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;

public class CertificateInfoSubmittedFailureDialog extends BaseDialog {

    private boolean outsideClickCancelable;
    private boolean keyBackCancelable;
    private ViewPredicate<SubmitView> submitListener;

    /**
     * Neither an outside tap nor the back key can close this dialog, so the close icon and the
     * submit button are the only ways out.
     */
    public static CertificateInfoSubmittedFailureDialog createDefault() {
        return newInstance(false, false);
    }

    public static CertificateInfoSubmittedFailureDialog newInstance(boolean cancelOutSideClick, boolean cancelKeyBackClick) {
        CertificateInfoSubmittedFailureDialog dialog = new CertificateInfoSubmittedFailureDialog();

        Bundle bundle = new Bundle();
        bundle.putBoolean("cancelOutSideClick", cancelOutSideClick);
        bundle.putBoolean("cancelKeyBackClick", cancelKeyBackClick);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both flags stay false, which is the same behaviour createDefault
        // gives.
        Bundle bundle = getArguments();
        if (bundle != null) {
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
        return R.layout.dialog_bf_certificate_infos_submitted_failure;
    }

    @Override
    protected void onDialogReady(Dialog dialog) {
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvTip = dialog.findViewById(R.id.tv_tip);
        SubmitView submit = dialog.findViewById(R.id.submit);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon always dismisses without consulting any listener, unlike the
                // submit button.
                dismiss();
            }
        });

        tvTip.setText(getTipContent(dialog.getContext()));
        submit.setOnSubmitListener(new SubmitView.OnSubmitListener() {
            @Override
            public void onSubmit(SubmitView v) {
                // True from the predicate dismisses and false keeps the dialog open; with no
                // predicate set, submitting does nothing.
                if (submitListener != null && submitListener.accept(v)) {
                    dismiss();
                }
            }
        });
        submit.setSubmittable(true);

        // Stroke and text share the site theme's default text colour, which gives an outlined
        // button in that colour.
        submit.setStrokeColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
        submit.setTextColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getDefaultTextColor()));
    }

    /**
     * Protected hook for the tip text; unlike the update prompt, this text does not vary by site
     * id.
     */
    protected CharSequence getTipContent(Context context) {
        return ViewUtils.getStringById(context, R.string.reason_submit_failure);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.gravity = Gravity.CENTER;
        // MATCH_PARENT stretches the window to full width, unlike the wrap-content update prompt.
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
}
