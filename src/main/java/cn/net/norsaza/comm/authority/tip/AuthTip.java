/*
 * Asks the user to get authenticated in a two-button dialog whose message is chosen from opId,
 * which the base prompt supplies. Confirm calls authenticate, and when opId is 1 it first calls
 * the tracked toAuth1; cancel calls the base cancel. build must have set activity and
 * confirmDialog before show or dismiss runs.
 */
package cn.net.norsaza.comm.authority.tip;

import android.app.Activity;
import android.content.Context;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.dialog.DialogHelper;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.prompts.AbstractNonAuthenticatePrompt;

public class AuthTip extends AbstractNonAuthenticatePrompt {

    private DialogHelper confirmDialog;

    private Activity activity;

    @Override
    protected void build(Context context) {
        // Cast as in the other prompts, so a non-Activity context fails with ClassCastException.
        activity = (Activity) context;
        confirmDialog = new DialogHelper(activity);
    }

    @Override
    public void show() {
        String tipText;
        // Only 15, 16 and 17 have their own text; any other value, for example 1 or 3, gets the
        // three-limit message, the same as 16.
        switch (opId) {
            case 15:
                tipText = activity.getResources().getString(R.string.authentic_dialog_tip);
                break;
            case 16:
                tipText = activity.getResources().getString(R.string.authentic_dialog_tip_three_limit);
                break;
            case 17:
                // equals is called on triggerMethodName, so it must be non-null when opId is 17.
                // "downloadFile" selects the DPF download text, and any other name selects the
                // download-authority title.
                boolean isDpfAuth = triggerMethodName.equals("downloadFile");
                tipText = isDpfAuth ?
                        activity.getResources().getString(R.string.download_authority_download_dpf) :
                        activity.getResources().getString(R.string.download_authority_title);
                break;
            default:
                tipText = activity.getResources().getString(R.string.authentic_dialog_tip_three_limit);
        }
        confirmDialog.showAlertWithCancelAlt(
                tipText,
                activity.getResources().getString(R.string.login_go_auth),
                activity.getResources().getString(R.string.authentic_not),
                false, new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // With opId 1 the dialog shows the default text. toAuth1 runs before
                        // authenticate, so the tracked click is logged first.
                        if (opId == 1) {
                            toAuth1();
                        }
                        authenticate();
                    }

                    @Override
                    public void onCancel() {
                        cancel();
                    }
                });
    }

    // Empty on purpose: the ClickTrack aspect handles the click tracking
    @ClickTrack(actionId = "145", desc = "系列课程下载去认证")
    private void toAuth1() {

    }

    @Override
    public void dismiss() {
        // Closes only the dialog; this prompt registers nothing else that would need undoing.
        confirmDialog.dismissDialog();
    }
}
