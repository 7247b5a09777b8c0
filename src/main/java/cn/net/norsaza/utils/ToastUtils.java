/*
 * Shows toasts in the app's own layouts, using the application context from ApplicationHolder.
 * showToast and showToastDelayed build a new long toast on each call, then cancel it after a
 * Handler delay (800 ms, or the given milliseconds), so that delay sets how long it stays visible.
 * showCustomToast instead reuses one static Toast and swaps in a new view. Every exception is
 * printed and swallowed.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.norsaza.R;
import cn.net.norsaza.base.ApplicationHolder;
import cn.net.norsaza.comm.config.AppConfig;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * @Description: Toast通知
 */
public class ToastUtils {
    /**
     * Used only by showCustomToast; the local final toast in the other two methods hides this
     * field.
     */
    private static Toast toast;

    public static void showToast(String msg) {
        try {

            final Toast toast;
            View layout = null;
            Context context = ApplicationHolder.application;

            layout = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
            // Scales the inflated layout with AutoUtils before the text is set.
            AutoUtils.auto(layout);
            TextView toastContent = (TextView) layout.findViewById(R.id.tv_toast_content);

            toastContent.setTypeface(AppConfig.mediumTypeface);

            toastContent.setText(msg);

            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);

            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);

            toast.show();

            // new Handler() binds to the calling thread's Looper. On a thread without one, it
            // throws after show(); the catch swallows it and the toast stays for the full
            // LENGTH_LONG.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showToastDelayed(String msg, int delayed) {
        try {
            final Toast toast;
            View layout = null;
            Context context = ApplicationHolder.application;
            layout = LayoutInflater.from(context).inflate(R.layout.common_toast, null);
            AutoUtils.auto(layout);
            TextView toastContent = (TextView) layout.findViewById(R.id.tv_toast_content);
            toastContent.setTypeface(AppConfig.mediumTypeface);
            toastContent.setText(msg);
            toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, delayed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void showCustomToast(String content, int id) {
        try {
            Context context = ApplicationHolder.application;
            View toastLayout = View.inflate(context, R.layout.custom_toast_operation, null);
            ImageView toast_image = (ImageView) toastLayout.findViewById(R.id.iv_my_toast);
            TextView toast_content = (TextView) toastLayout.findViewById(R.id.tv_my_toast);
            // id is a drawable resource, set as the image background.
            toast_image.setBackgroundResource(id);
            toast_content.setText(content);
            // The first call fixes the gravity, the short duration and the Context; later calls
            // only replace the view and show it again.
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastLayout);
                toast.show();
            } else {
                toast.setView(toastLayout);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
