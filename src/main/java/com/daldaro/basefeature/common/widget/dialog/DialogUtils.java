/*
 * Shows the app's modal dialogs from one Context. The AlertView methods map the library's button
 * positions onto the DialogCallback methods and forward dismissal. showBlueDialog and
 * showBaseDialog inflate a layout into an AlertDialog whose two buttons call the callback and then
 * dismiss the dialog. The static helpers build a TwoButtonDialog through its Builder, or a
 * non-cancelable progress dialog. Instances keep the last AlertView and the last AlertDialog they
 * created, and each new call replaces that reference.
 */
package com.daldaro.basefeature.common.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.widget.dialog.ButtonClickListener;
import com.daldaro.common.StringUtils;
import com.bigkoo.alertview.AlertView;

/**
 * alertdialog工具类
 */

public class DialogUtils {


    /**
     * Source of the AlertView and AlertDialog builders, and of the inflater below.
     */
    private Context context = null;
    /**
     * Last dialog built by showBlueDialog or showBaseDialog; its button listeners dismiss whatever
     * this field holds when they are clicked.
     */
    private android.app.Dialog dialog = null;
    private int selectedIndex = -1;
    /**
     * Replaced on every AlertView-based call, so it only refers to the most recent alert.
     */
    private com.bigkoo.alertview.AlertView alertView;
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param context
     */
    public DialogUtils(Context context) {
        this.context = context;
        // Created once so the two layout-based dialogs reuse it.
        inflater = LayoutInflater.from(context);
    }


    /**
     * 显示对话框，只有一个确定按钮
     *
     * @param message
     * @param buttonText
     * @param cancelable
     * @param callback
     */
    @SuppressWarnings("unused")
    public void showSimpleAlert(String message, String buttonText,
                                boolean cancelable, final DialogCallback callback) {
        // buttonText is passed in the cancel slot with no other buttons, so the only button
        // reports position -1, which is the one case mapped to onPositiveButton.
        alertView = new AlertView(null, message, buttonText, null, null,
                this.context, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int position) {
                        // A null callback is allowed here; clicks and dismissal are then ignored.
                        if (callback != null && position == -1) {
                            callback.onPositiveButton();
                        }
                    }
                }).setCancelable(cancelable).setOnDismissListener(new com.bigkoo.alertview.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Runs on every dismissal, whether by the button or by cancelling, so onDismiss
                // can follow onPositiveButton.
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        alertView.show();
    }

    /**
     * 显示对话框，带有title，只有一个确定按钮
     *
     * @param title      对话框标题
     * @param message    对话框内容
     * @param buttonText 按钮文字
     * @param cancelable 点击外部是否可以取消
     * @param callback   回调
     */
    @SuppressWarnings("unused")
    public void showAlert(String title, String message, String buttonText,
                          boolean cancelable, final DialogCallback callback) {
        // Same mapping as showSimpleAlert, with a title line added.
        alertView = new AlertView(title, message, buttonText, null, null,
                this.context, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {

                    @Override
                    public void onItemClick(Object o, int position) {
                        if (callback != null && position == -1) {
                            callback.onPositiveButton();
                        }
                    }
                }).setCancelable(cancelable).setOnDismissListener(new com.bigkoo.alertview.OnDismissListener() {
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
     * @param msg        消息
     * @param buttonText 中间按钮的文字
     * @param buttonnot  不在弹出按钮文字
     * @param cancelable
     * @param callback   三个按钮的显示
     */
    @SuppressWarnings("unused")
    public void showThreeButtonAlert(String msg, String buttonText,
                                     String buttonnot, boolean cancelable, final DialogCallback callback) {
        // buttonnot goes in the cancel slot and buttonText is the single other button, so only two
        // buttons are built.
        alertView = new AlertView(null, msg, buttonnot, new String[]{buttonText}, null,
                this.context, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (callback != null) {
                            // Example: tapping buttonnot gives -1 and calls onNegativeButton;
                            // tapping buttonText gives index 0 and calls onPositiveButton; any
                            // other position is ignored.
                            switch (position) {
                                case -1:
                                    callback.onNegativeButton();
                                    break;
                                case 0:
                                    callback.onPositiveButton();
                                    break;
                                default:
                                    break;
                            }


                        }
                    }
                }).setCancelable(cancelable).setOnDismissListener(new com.bigkoo.alertview.OnDismissListener() {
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
     * 显示蓝色系的dialog
     *
     * @param message
     * @param okbtnTitile     确认按钮的标题
     * @param cancelbtnTitile 取消按钮的标题
     * @param cancelable
     * @param callback
     */
    public android.app.Dialog showBlueDialog(String messTitle, String message, String okbtnTitile, String cancelbtnTitile,
                                             boolean cancelable, final DialogCallback callback) {

        // Layout must contain the four TextView ids looked up below.
        View view = inflater.inflate(R.layout.dialog_general_blue, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);//弹出框的标题
        TextView dialogmsg = (TextView) view.findViewById(R.id.tv_dialog_msg);//弹出框的内容
        TextView okbutton = (TextView) view.findViewById(R.id.tv_confirm);//确认按钮
        TextView cancelButton = (TextView) view.findViewById(R.id.tv_cenler);//取消按钮

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(view);
        titleView.setText(messTitle);
        dialogmsg.setText(message);
        okbutton.setText(okbtnTitile);
        cancelButton.setText(cancelbtnTitile);

        builder.setCancelable(cancelable);
        // The callback is called without a null check, so a callback must be supplied; the dialog
        // is dismissed after the callback returns.
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositiveButton();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNegativeButton();
                dialog.dismiss();
            }
        });
        // The listeners above read the field only at click time, so assigning it here before show
        // is enough for them to dismiss this dialog.
        dialog = builder.create();
        dialog.show();
        return dialog;


    }


    /**
     * Static and independent of instance state; buttonMode is handed to
     * TwoButtonDialog.setButtonMode, so only values 1 to 4 hide any views.
     */
    public static void showTwoButtonDialog(Context context, boolean cancelable, String title, int buttonMode, String leftText, String rightText, ButtonClickListener listener) {

        new TwoButtonDialog.Builder(context).setTitle(title)
                .setMode(buttonMode)
                .setCancelable(cancelable)
                .setLeftText(leftText)
                .setRightText(rightText)
                .setListener(listener)
                .show2();


    }

    /**
     * basefeature风格的Dialog
     * @param messTitle
     * @param message
     * @param okbtnTitile
     * @param cancelbtnTitile
     * @param cancelable
     * @param callback
     * @return
     */
    public android.app.Dialog showBaseDialog(String messTitle, String message, String okbtnTitile, String cancelbtnTitile,
                                             boolean cancelable, final DialogCallback callback) {

        // Same construction as showBlueDialog with a different layout; the callback is likewise
        // required and the field is overwritten.
        View view = inflater.inflate(R.layout.dialog_general_base_feature, null);
        TextView titleView = (TextView) view.findViewById(R.id.tv_dialog_title);//弹出框的标题
        TextView dialogmsg = (TextView) view.findViewById(R.id.tv_dialog_msg);//弹出框的内容
        TextView okbutton = (TextView) view.findViewById(R.id.tv_confirm);//确认按钮
        TextView cancelButton = (TextView) view.findViewById(R.id.tv_cenler);//取消按钮

        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(view);
        titleView.setText(messTitle);
        dialogmsg.setText(message);
        okbutton.setText(okbtnTitile);
        cancelButton.setText(cancelbtnTitile);

        builder.setCancelable(cancelable);
        okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPositiveButton();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNegativeButton();
                dialog.dismiss();
            }
        });
        dialog = builder.create();
        dialog.show();
        return dialog;


    }

    /**
     * 显示全局菊花
     *
     * @param context
     * @return
     */
    public static Dialog createProgressDialog(Context context, String msg) {
        // Returned unshown; the caller calls show and dismiss.
        Dialog dialog = new Dialog(context, R.style.basefeature_progress_dialog);

        View v = LayoutInflater.from(context).inflate(R.layout.dialog_basefeature,
                null);// 得到加载view
        TextView tv = (TextView) v.findViewById(R.id.tv_message);
        // With a null or empty msg the layout's own text for tv_message is kept.
        if (StringUtils.isNotEmpty(msg)) {
            // 加载文字
            tv.setText(msg);
        }
        // Scales the inflated view with AutoUtils before it becomes the content view.
        com.zhy.autolayout.utils.AutoUtils.auto(v);
        dialog.setContentView(v);// 设置布局
        // Back press cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);

        return dialog;
    }

    /**
     * 回调接口
     */
    public abstract static class DialogCallback {
        /**
         * Only onPositiveButton is abstract; negative and dismiss events default to doing nothing.
         */
        public void onNegativeButton() {
        }

        public void onDismiss() {
        }

        public abstract void onPositiveButton();
    }
}
