/*
 * Shows the update prompt as a dialog fragment. newInstance stores the title, description and
 * forced flag as arguments, and onCreateDialog reads them back to build an AlertDialog. Button
 * taps go to the UpdateListener, and every dismissal goes to the DismissListener. Both listeners
 * are plain fields that the caller sets after newInstance.
 */
package cn.net.norsaza.comm.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cn.net.norsaza.R;

/**
 * The app-update prompt: the new version's description with "update now", and, unless the update is forced,
 * "later".
 */
public class UpdateDialogFragment extends DialogFragment {

    public interface UpdateListener {
        void onUpdate();

        void onCancel();
    }

    public interface DismissListener {
        void onDismissed(UpdateDialogFragment dialogFragment);
    }

    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String FORCED = "forced";

    private UpdateListener updateListener;
    private DismissListener dismissListener;

    /**
     * The values go into the arguments Bundle so they survive re-creation of the fragment. The
     * listeners are not in the Bundle, so a re-created fragment has none until they are set again.
     */
    public static UpdateDialogFragment newInstance(String title, String description, boolean forced) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(DESCRIPTION, description);
        args.putBoolean(FORCED, forced);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean forced = getArguments().getBoolean(FORCED);
        // A forced prompt can't be closed with back or an outside tap, so "update now" is its only
        // way out.
        setCancelable(!forced);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(TITLE))
                .setMessage(getArguments().getString(DESCRIPTION))
                .setPositiveButton(R.string.core_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, the tap only closes the dialog.
                        if (updateListener != null) {
                            updateListener.onUpdate();
                        }
                    }
                });
        // Only an optional update gets "later". A forced one offers no way to decline.
        if (!forced) {
            builder.setNegativeButton(R.string.core_update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (updateListener != null) {
                        updateListener.onCancel();
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether it comes from a button, back or dismiss(), so the
        // listener learns that this instance is gone.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
