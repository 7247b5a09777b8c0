/*
 * A dialog offering three choices: take a photo with the camera, pick one from the album, or
 * cancel. It gets its theme, layout and animation from the overridden resource hooks, and sets up
 * its views in onDialogReady. That method writes the camera and album labels into the two option
 * slots of a reused layout and routes all three slots to onClick. onClick turns the tapped slot
 * into an integer option code and passes it to the listener set through setListener.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;

public class PhotoPickOptionDialog extends BaseDialog implements View.OnClickListener {

    // *** 成员变量 ***

    OptionListener listener;

    @Override
    protected int getDialogTheme() {
        return R.style.Dialog_base_feature;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_company_school_list;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.AnimBottom;
    }

    @Override
    protected void onDialogReady(Dialog dialog) {
        FrameLayout camera = (FrameLayout) dialog.findViewById(R.id.flayout_company_school_dialog_hospital);
        // The label is taken as child 0 of the FrameLayout, so a layout whose first child is not a
        // TextView fails this cast with a ClassCastException.
        TextView cameraTextView = (TextView) camera.getChildAt(0);
        cameraTextView.setText(ViewUtils.getStringById(dialog.getContext(), R.string.common_select_photo_bycamera));

        FrameLayout album = (FrameLayout) dialog.findViewById(R.id.flayout_company_school_dialog_school);
        TextView albumTextView = (TextView) album.getChildAt(0);
        albumTextView.setText(ViewUtils.getStringById(dialog.getContext(), R.string.common_confirm_byalbum));

        View cancel = dialog.findViewById(R.id.flayout_company_school_dialog_cancel);

        // All three slots share this dialog's onClick, which tells them apart only by view id.
        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int optionType;

        // Option codes are 0 for camera, 1 for album and 2 for cancel; the listener must read them
        // with these same values.
        if (viewId == R.id.flayout_company_school_dialog_hospital) {
            optionType = 0;
        } else if (viewId == R.id.flayout_company_school_dialog_school) {
            optionType = 1;
        } else if (viewId == R.id.flayout_company_school_dialog_cancel) {
            optionType = 2;
        } else {
            // Only the three slots registered in onDialogReady should reach this method, so any
            // other id is treated as an invalid state.
            throw new IllegalStateException();
        }

        // With no listener set, a click does nothing here, and this method never dismisses the
        // dialog itself.
        if (listener != null) {
            listener.onOptionSelected(optionType);
        }
    }

    // *** 公开方法 ***

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    // *** 内部类 ***

    public interface OptionListener {
        void onOptionSelected(int optionType);
    }
}
