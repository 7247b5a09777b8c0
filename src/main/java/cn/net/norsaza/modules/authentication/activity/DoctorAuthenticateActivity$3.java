package cn.net.norsaza.modules.authentication.activity;

import cn.net.norsaza.comm.dialog.ConfirmDialog;

import com.daldaro.core.activity.ActivityStackManager;

/**
 * Listener for the give-up dialog.
 */
class DoctorAuthenticateActivity$3 extends ConfirmDialog.ConfirmDialogListener {
    final DoctorAuthenticateActivity activity;

    DoctorAuthenticateActivity$3(DoctorAuthenticateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButton() {
    }

    @Override
    public void onNegativeButton() {
        if (activity.authority != null) {
        }
        ActivityStackManager.getInstance().finishActivity(InputPhoneActivity.class);
        ActivityStackManager.getInstance().finishActivity(VerifacationActivity.class);
        ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
        activity.finish();
    }
}
