/*
 * Requests Android runtime permissions through RxPermissions and turns each result into calls on a
 * PermissionCallback. requestEach emits one Permission per requested name, so with several names
 * the callback may get several grant or deny calls before onComplete. On a denial it can show a
 * DialogHelper dialog that opens the app settings, and cancelling can finish the activity. The
 * helper is created lazily and cleared when its dialog is dismissed, so the next request builds a
 * fresh one for the current activity.
 */
package cn.net.norsaza.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.dialog.DialogHelper;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Android 6.0 权限请求帮助类 <br/>
 * 使用前请检查 manifast 是否已经添加所需权限 <br/>
 * 并确认请求权限名称是否在危险权限组中<br/>
 */
public class PermissionRequester {

    private int requestTimes = 0;

    private int denyTimes = 0;

    /**
     * 权限对话框提示
     */
    private DialogHelper dialog;

    /**
     * 请求权限
     *
     * @param activity Activity
     * @param callback 权限回调
     * @param dialog   用户拒绝权限时，是否显示去系统设置打开权限
     * @param finish   用户取消打开权限对话框，是否结束 activity
     * @param message  权限对话框提示语
     * @param pers     请求权限名，可同时请求多个
     */
    public void requestPermissions(final Activity activity,
                                  final PermissionCallback callback,
                                  final boolean dialog,
                                  final boolean finish,
                                  final String message,
                                  String... pers) {
        // Reused across calls until the dismiss listener in showSettingsDialog clears it.
        if (this.dialog == null) {
            this.dialog = new DialogHelper(activity);
        }

        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        rxPermissions
                .requestEach(pers)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission a) {
                        onPermissionResult(a);
                    }

                    public void onPermissionResult(Permission a) {
                        // Each permission is judged on its own; a grant of one name does not wait
                        // for the others.
                        if (a.granted) {
                            callback.onGranted();
                        } else {
                            // The system still offers a rationale after a plain denial and no
                            // longer after never-ask-again; both can show the settings dialog.
                            if (a.shouldShowRequestPermissionRationale) {
                                // The callback runs before the settings dialog is shown, so it
                                // cannot react to the user's choice there.
                                callback.onDenied();
                                if (dialog) {
                                    showSettingsDialog(activity, message, finish);
                                }
                            } else {
                                // With never-ask-again set only the system settings can grant the
                                // permission, which is where the dialog leads.
                                callback.onNeverAskAgain();
                                if(dialog){
                                    showSettingsDialog(activity, message, finish);
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // In RxJava onError and the completion action are exclusive terminal
                        // events, so after an error onComplete is not called.
                        handleError(throwable);
                    }
                    public void handleError(Throwable throwable) {
                        callback.onError();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Runs once after results for all requested names have been emitted.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 显示去系统打开权限对话框
     */
    private void showSettingsDialog(final Activity activity, String message, final boolean finish) {
        dialog.showDialog(
                activity.getString(R.string.common_dialog_titleHint),
                message,
                activity.getString(R.string.download_go_set),
                activity.getString(R.string.cancel),
                false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        // Dismissing first triggers the dismiss listener, which clears the helper
                        // before the settings screen opens.
                        dialog.dismissDialog();
                        UIHelper.openAppSettings(activity);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dialog.dismissDialog();
                        // The activity is closed only when the caller asked for it, for screens
                        // that cannot work without the permission.
                        if (finish) {
                            activity.finish();
                        }
                    }

                },
                null,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The listener's parameter hides the field, so the outer instance is named
                        // to clear the helper.
                        PermissionRequester.this.dialog = null;
                    }
                });
    }


    /**
     * 权限回调抽象类
     */
    public static abstract class PermissionCallback {

        /**
         * 权限被允许
         */
        public void onGranted() {
        }

        /**
         * 权限被拒绝并勾选不再弹出框
         */
        public void onNeverAskAgain() {
        }

        /**
         * 权限被拒绝
         */
        public void onDenied() {
        }

        /**
         * 其他异常
         */
        public void onError() {
        }

        /**
         * 请求结束
         */
        public void onComplete() {
        }

    }
}
