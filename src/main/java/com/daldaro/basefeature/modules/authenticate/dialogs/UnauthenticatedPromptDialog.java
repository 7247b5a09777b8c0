/*
 * Shows a full-width prompt that the user is unauthenticated, with a site-specific icon, a tip, a
 * submit button, a close icon and the tv_temporarily_not_auth text. It has no factory of its own:
 * onCreate reads the cancel flags from whatever arguments were set, and they stay false when none
 * were. onDialogReady makes the close icon dismiss unconditionally. The submit button and the
 * tv_temporarily_not_auth text go through predicates that decide whether the dialog closes.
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

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;
import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;

public class UnauthenticatedPromptDialog extends BaseDialog {

    /**
     * Protected so subclasses can read or set them; onCreate overwrites them only when arguments
     * exist.
     */
    protected boolean outsideClickCancelable;
    protected boolean keyBackCancelable;

    private ViewPredicate<SubmitView> submitListener;
    private ViewPredicate<View> closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The keys match the ones the sibling dialogs' factories write, so arguments built the
        // same way apply here.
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
        return R.layout.dialog_bf_unauthenticate_prompt;
    }

    @Override
    protected void onDialogReady(Dialog dialog) {
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ImageView ivIcon = dialog.findViewById(R.id.iv_icon);
        TextView tvUnauthenticatedTip = dialog.findViewById(R.id.tv_unauthenticated_tip);
        SubmitView submit = dialog.findViewById(R.id.submit);
        TextView tvTemporarilyNotAuth = dialog.findViewById(R.id.tv_temporarily_not_auth);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Throws IllegalStateException for site ids other than 6, 19, 9 and 15, before any of the
        // buttons below are wired.
        ivIcon.setImageResource(getStatusIconRes());

        tvUnauthenticatedTip.setText(getTipContent(dialog.getContext()));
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

        // Both background states use the same theme colour, so the button looks the same whether
        // or not it is clickable.
        submit.setClickableBackgroundColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getTextColor()));
        submit.setNotClickableBackgroundColor(ViewUtils.getColorById(dialog.getContext(), SiteThemeResources.getTextColor()));

        tvTemporarilyNotAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This text acts as a second close control, but unlike ivClose it dismisses only
                // when closeListener returns true.
                if (closeListener != null && closeListener.accept(v)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * For example, site id 15 selects ic_bf_unauthenticated_yd.
     */
    private int getStatusIconRes() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return R.drawable.ic_bf_unauthenticated_allin;

            case 19:
                return R.drawable.ic_bf_unauthenticated_toc;

            case 9:
                return R.drawable.ic_bf_unauthenticated_med;

            case 15:
                return R.drawable.ic_bf_unauthenticated_yd;

            default:
                throw new IllegalStateException("illegal siteId - " + AspectLibApp.getmVisitSiteId());
        }
    }

    /**
     * Protected hook for the tip text; here the text does not vary by site id.
     */
    protected CharSequence getTipContent(Context context) {
        return ViewUtils.getStringById(context, R.string.tip_unauthenticated);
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


}
