/*
 * Offline prompt that shows the three-limit message with the same button labels as AuthTip.
 * Confirm clears Settings.Current's tip-before-passive-auth flag and then calls login; cancel
 * calls the base cancel.
 */
package cn.net.norsaza.comm.authority.tip;

import android.app.Activity;
import android.content.Context;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.dialog.DialogHelper;

import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.prompts.AbstractOfflinePrompt;

public class OfflineAuthTip extends AbstractOfflinePrompt {

    private DialogHelper dialog;

    private Activity activity;

    @Override
    protected void build(Context context) {
        // Requires an Activity context; the dialog helper is built from it.
        activity = (Activity) context;
        dialog = new DialogHelper(activity);
    }

    @Override
    public void show() {
        String text = activity.getResources().getString(R.string.authentic_dialog_tip_three_limit);
        dialog.showAlertWithCancelAlt(
                text,
                activity.getResources().getString(R.string.login_go_auth),
                activity.getResources().getString(R.string.authentic_not),
                false, new DialogHelper.ButtonCallback() {
            @Override
            public void onConfirm() {
                // The flag is cleared only on confirm; choosing cancel leaves the setting as it
                // was.
                Settings.Current.setTipBeforePassiveAuth(false);
                login();
            }

            @Override
            public void onCancel() {
                cancel();
            }
        });
    }

    @Override
    public void dismiss() {
        dialog.dismissDialog();
    }
}
