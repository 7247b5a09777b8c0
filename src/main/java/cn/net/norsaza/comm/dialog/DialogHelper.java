/*
 * Wraps a Context to show alert-style dialogs in two ways: showDialog inflates a custom two-button
 * layout into an AlertDialog, while the show*Alert* methods build AlertView popups from the bigkoo
 * library. Both routes report taps through a ButtonCallback, whose onConfirm must be supplied and
 * whose onCancel and onDismiss default to doing nothing. The last AlertDialog is kept in a field
 * so dismissDialog can close it later. createProgressDialog is static and needs no instance.
 */
package cn.net.norsaza.comm.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.net.norsaza.R;

import com.daldaro.common.StringUtils;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;

public class DialogHelper {
    private Context context = null;
    /**
     * Last dialog created by showDialog. Its button listeners and dismissDialog read it, and each
     * showDialog call replaces it.
     */
    private Dialog dialog = null;
    private LayoutInflater inflater;
    /**
     * Most recent AlertView from the show*Alert* methods; each call overwrites it.
     */
    private AlertView alertView;

    public DialogHelper(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Builds, shows and returns an AlertDialog from dialog_general, with confirmBtName on
     * tv_confirm and centerBtName on tv_cenler. The show and dismiss listeners are attached as
     * given, and the dialog is already visible when this returns.
     */
    public Dialog showDialog(String title, String msg, String confirmBtName, String centerBtName, boolean isCanle, final ButtonCallback callback,
                             DialogInterface.OnShowListener showListener, DialogInterface.OnDismissListener dismissListener) {
        //加载布局
        View layout = inflater.inflate(R.layout.dialog_general, null);
        TextView tv_titile = (TextView) layout.findViewById(R.id.tv_dialog_title);
        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_dialog_msg);
        TextView tv_conifm = (TextView) layout.findViewById(R.id.tv_confirm);
        TextView tv_center = (TextView) layout.findViewById(R.id.tv_cenler);

        //创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);

        tv_titile.setText(title);
        tv_msg.setText(msg);
        tv_conifm.setText(confirmBtName);
        tv_center.setText(centerBtName);

        // When isCanle is false the back key cannot close the dialog, so the two buttons or
        // dismissDialog are the only ways out.
        builder.setCancelable(isCanle);
        tv_conifm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal, so onConfirm sees the dialog still showing;
                // dismissing afterwards fires dismissListener.
                callback.onConfirm();
                dialog.dismiss();
            }
        });

        tv_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second button maps to onCancel, and this dialog never calls
                // ButtonCallback.onDismiss.
                callback.onCancel();
                dialog.dismiss();
            }
        });
        // The field is assigned before show(), so the click listeners above, which read it only
        // when tapped, find a non-null dialog.
        dialog = builder.create();
        dialog.setOnShowListener(showListener);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Closes only the dialog from the latest showDialog call, and only if it is showing.
     * AlertViews are not affected, and a call before any showDialog does nothing.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 提示信息
     */
    public void showAlertView(String msg, String name, boolean isCanle, final ButtonCallback callback) {
        // The single button goes in AlertView's cancel slot, which reports position -1, so that
        // tap is what triggers onConfirm here. With a null callback, taps and dismissal do nothing
        // extra.
        alertView = new AlertView(null, msg, name, null, null,
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (callback != null) {
                    if (position == -1) {
                        callback.onConfirm();
                    }
                }
            }
        }).setCancelable(isCanle).setOnDismissListener(
                new OnDismissListener() {
                    // Fires whenever the AlertView closes, so a button tap yields both onConfirm
                    // and onDismiss.
                    @Override
                    public void onDismiss(Object o) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
        alertView.show();
    }

    /**
     * Same as showAlertView except that a title is shown above the message.
     */
    public void showTitledAlertView(String title, String msg, String name, boolean isCanle, final ButtonCallback callback) {
        alertView = new AlertView(title, msg, name, null, null,
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (callback != null) {
                    if (position == -1) {
                        callback.onConfirm();
                    }
                }
            }
        }).setCancelable(isCanle).setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
        alertView.show();
    }

    /**
     * 提示信息
     */
    public void showAlertWithButton(String title, String msg, String yesName, String otherName, boolean isCanle, final ButtonCallback callback) {
        // yesName fills the cancel slot, so its tap reports -1 and calls onCancel. otherName is
        // the single destructive entry at position 0 and calls onConfirm.
        alertView = new AlertView(title, msg, yesName, new String[]{otherName}, null,
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (callback != null) {
                    // -1 is the cancel button, 0 the first other button
                    switch (position) {
                        case -1:
                            callback.onCancel();
                            break;
                        case 0:
                            callback.onConfirm();
                            break;
                        default:
                            break;
                    }
                }
            }
        }).setCancelable(isCanle).setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
        alertView.show();
    }

    /**
     * 提示信息
     */
    public void showAlertWithCancel(String title, String msg, String yesName, String otherName, boolean isCanle, final ButtonCallback callback) {
        // Builds the same AlertView as showAlertWithButton, with identical button positions and
        // callback routing.
        alertView = new AlertView(title, msg, yesName, new String[]{otherName}, null,
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (callback != null) {
                    switch (position) {
                        case -1:
                            callback.onCancel();
                            break;
                        case 0:
                            callback.onConfirm();
                            break;
                        default:
                            break;
                    }
                }
            }
        }).setCancelable(isCanle).setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
        alertView.show();
    }


    /**
     * 提示信息
     */
    public void showAlertWithCancelAlt(String msg, String yesName, String otherName, boolean isCanle, final ButtonCallback callback) {
        // Swaps the slots relative to showAlertWithCancel: otherName becomes the cancel button
        // (-1, onCancel) and yesName the destructive entry (0, onConfirm). No title is shown.
        alertView = new AlertView(null, msg, otherName, new String[]{yesName}, null,
                context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (callback != null) {
                    switch (position) {
                        case -1:
                            callback.onCancel();
                            break;
                        case 0:
                            callback.onConfirm();
                            break;
                        default:
                            break;
                    }
                }
            }
        }).setCancelable(isCanle).setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                });
        alertView.show();
    }

    /**
     * Receiver for button events. Only onConfirm must be implemented, and onCancel and onDismiss
     * do nothing unless overridden.
     */
    public abstract static class ButtonCallback {
        public abstract void onConfirm();

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }

    /**
     * 创建一个进度条Dialog样式
     */
    public static Dialog createProgressDialog(Context context, String water) {
        // Uses the progress_dialog style and the dialog layout directly instead of an AlertDialog
        // builder.
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        // When water is empty, tv_message keeps the text set in the layout.
        if (StringUtils.isNotEmpty(water))
            msg.setText(water);
        // Rescales the inflated view's sizes through the autolayout library before it becomes the
        // content view.
        com.zhy.autolayout.utils.AutoUtils.auto(view);
        dialog.setContentView(view);
        // The back key cannot close it, so the caller must dismiss it. The dialog is returned
        // without being shown.
        dialog.setCancelable(false);
        return dialog;
    }
}
