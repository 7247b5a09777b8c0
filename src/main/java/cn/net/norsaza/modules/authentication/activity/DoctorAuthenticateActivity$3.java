package cn.net.norsaza.modules.authentication.activity;

import cn.net.norsaza.comm.dialog.ConfirmDialog;

import com.daldaro.common.app.ActivityTracker;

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
        ActivityTracker.getInstance().finishActivity(InputPhoneActivity.class);
        ActivityTracker.getInstance().finishActivity(VerifacationActivity.class);
        ActivityTracker.getInstance().finishActivity(LoginActivity.class);
        activity.finish();
    }
}
