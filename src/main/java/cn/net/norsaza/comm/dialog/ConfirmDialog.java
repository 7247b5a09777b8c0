/*
 * Builds a new AlertDialog on each call to the six-argument show and keeps it in dialog, closing
 * any earlier one first, so one instance shows at most one dialog at a time; button clicks go to
 * the listener. Every other show, showDialog, showConfirm, showConfirmDialog and showMessageDialog
 * overload ends in that show, and dismissDialog ends in dismiss.
 */
package cn.net.norsaza.comm.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The older screens' confirm dialog: a title and a message (or a message alone), a positive button and, where a
 * second text is given, a negative one. The screens name the same call in several ways.
 */
public class ConfirmDialog {

    /**
     * Only the positive action must be written; the negative one does nothing unless overridden.
     */
    public abstract static class ConfirmDialogListener {
        public abstract void onPositiveButton();

        public void onNegativeButton() {
        }
    }

    private final Context context;
    /**
     * Null until the first show and again after dismiss.
     */
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /** Title and message, positive and negative button. */
    public void show(String title, String message, String positive, String negative, boolean cancelable,
                     final ConfirmDialogListener listener) {
        // Closes the previous dialog so a second call replaces it rather than stacking a new one
        // on top.
        dismiss();
        // With cancelable true the back key can close the dialog, and then neither listener method
        // runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener must not be null, because it is called here without a
                        // check.
                        listener.onPositiveButton();
                    }
                });
        // A null negative text gives a single-button dialog, which the one-button overload relies
        // on.
        if (negative != null) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onNegativeButton();
                }
            });
        }
        // The shown dialog is kept so that dismiss can close it later.
        dialog = builder.show();
    }

    /** Message alone, positive and negative button. */
    public void show(String message, String positive, String negative, boolean cancelable,
                     ConfirmDialogListener listener) {
        // A null title leaves the dialog with the message alone.
        show(null, message, positive, negative, cancelable, listener);
    }

    /** Message alone, one button. */
    public void show(String message, String positive, boolean cancelable, ConfirmDialogListener listener) {
        show(null, message, positive, null, cancelable, listener);
    }

    /**
     * This and the later show-named methods only forward their arguments unchanged.
     */
    public void showDialog(String title, String message, String positive, String negative, boolean cancelable,
                           ConfirmDialogListener listener) {
        show(title, message, positive, negative, cancelable, listener);
    }

    public void showDialog(String message, String positive, String negative, boolean cancelable,
                           ConfirmDialogListener listener) {
        show(message, positive, negative, cancelable, listener);
    }

    public void showConfirm(String title, String message, String positive, String negative, boolean cancelable,
                            ConfirmDialogListener listener) {
        show(title, message, positive, negative, cancelable, listener);
    }

    public void showConfirm(String message, String positive, String negative, boolean cancelable,
                            ConfirmDialogListener listener) {
        show(message, positive, negative, cancelable, listener);
    }

    public void showConfirmDialog(String title, String message, String positive, String negative, boolean cancelable,
                                  ConfirmDialogListener listener) {
        show(title, message, positive, negative, cancelable, listener);
    }

    public void showConfirmDialog(String message, String positive, String negative, boolean cancelable,
                                  ConfirmDialogListener listener) {
        show(message, positive, negative, cancelable, listener);
    }

    public void showMessageDialog(String message, String positive, String negative, boolean cancelable,
                                  ConfirmDialogListener listener) {
        show(message, positive, negative, cancelable, listener);
    }

    /**
     * Works whether or not a dialog was shown or is still open, and clears the field either way.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void dismissDialog() {
        dismiss();
    }
}
