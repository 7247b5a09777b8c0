/*
 * Asks the server for a newer build and shows an update dialog when the response calls for one.
 * Accepting the dialog either installs an apk already on disk, if its version code and package
 * match, or downloads the channel-specific apk behind a progress dialog and then launches the
 * system installer. updateEntity is set by checkUpdate and read by showUpdateDialog. forcedUpdate
 * and needDownload are shared between the dialog and download callbacks and together decide
 * whether the app exits. The installer starts only when the apk's package name and signature set
 * equal those of the installed app; otherwise the file is deleted. BootReceiver deletes the cached
 * apk after the package is replaced.
 */
package cn.net.norsaza.comm.manager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.widget.UpdateDialogFragment;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.commbll.model.entity.UpdateEntity;
import cn.net.norsaza.utils.ChannelUtil;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.DownloadProgress;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressHandler;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 升级管理
 */
public class UpdateManager {

    /**
     * Fixed apk location read by the existing-file check, install, error cleanup and BootReceiver;
     * it is static so the receiver can reach it without an instance.
     */
    private static String apkPath = StoragePaths.apkDir + File.separator + "NorsaZa.apk";
    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Taken from the first entry of the check response; null until checkUpdate succeeds.
     */
    private UpdateEntity updateEntity;
    private AppDataModel appModel;
    /**
     * Recomputed each time the dialog is shown, then read by the dismiss listener and after a
     * download completes.
     */
    private boolean forcedUpdate; //是否强制更新
    private String channel = "tencent"; //渠道名称
    /**
     * Once set it is never reset, so dismissing a forced dialog after a download has started does
     * not exit the app.
     */
    private boolean needDownload = false; //是否需要下载.如果为true表示下载或安装


    public UpdateManager(Activity activity) {
        this.activity = activity;
        appModel = new AppDataModel();
    }

    /**
     * 检查App更新
     */
    public void checkUpdate() {

        // Only the first element of data_list is examined; the rest of the response is ignored.
        appModel.checkUpdate(new HttpCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleUpdate((UpdateEntity) obj);
            }

            public void handleUpdate(UpdateEntity entity) {
                // Any exception here, such as an empty data_list or a non-numeric stored
                // appVersion thrown from showUpdateDialog, ends the check quietly with no dialog.
                try {
                    updateEntity = entity.getData_list().get(0);
                    String forcedUpdate = updateEntity.getForcedUpdate();
                    /*可选更新，强制更新*/
                    if ("1".equals(forcedUpdate) || "2".equals(forcedUpdate)) {
                        showUpdateDialog();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

        });
    }

    private void showUpdateDialog() {
        if (updateEntity != null) {
            // A missing or invalid stored value counts as version 0, while a non-numeric value
            // makes valueOf throw into the caller's catch.
            String appVersion1 = PreferenceStore.getString("appVersion");
            int version;
            if (StringUtils.isValid(appVersion1)) {
                version = Integer.valueOf(appVersion1);
            } else {
                version = 0;
            }

            File file = new File(StoragePaths.pdfPlugDir + File.separator + "pdfApkPlug.apk");
            // When the stored version is below 111, a previously saved pdf plugin apk is deleted
            // before the dialog appears.
            if (version < 111) {
                if (file.exists()) {
                    file.delete();
                }
            }
            final String packageName = activity.getPackageName();
            final String appUrl = updateEntity.getAppUrl();
            // An unparsable server version becomes 0, which then matches only a cached apk whose
            // versionCode is 0.
            final int targetVersionCode = DataConverter.asInt(updateEntity.getVersionNo(), 0);
            // Only "1" is forced; "2" reaches here too but gives an optional dialog.
            forcedUpdate = "1".equals(updateEntity.getForcedUpdate()); // 是否强制更新
            UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(activity.getString(R.string.update_dialog_title), updateEntity.getVersionDesc(), forcedUpdate);
            updateDialogFragment.show(activity.getFragmentManager(), "UpdateDialogFragment");

            updateDialogFragment.setUpdateListener(new UpdateDialogFragment.UpdateListener() {
                @Override
                public void onUpdate() {
                    // Reuses the cached apk only when its versionCode equals the server's and its
                    // package is this app's; for example, server 120 with cached 118 starts a
                    // fresh download. An unreadable archive also downloads.
                    if (FileUtil.fileExists(apkPath)) {
                        PackageInfo info = getArchivePackageInfo(apkPath);
                        if (info != null) {
                            int apkVersionCode = info.versionCode;
                            String apkPackageName = info.packageName;
                            if (targetVersionCode == apkVersionCode && apkPackageName.equals(packageName)) {
                                // needDownload stays false on this path, so if a forced dialog is
                                // then dismissed, the listener still exits the app.
                                installApk();
                            } else {
                                // Set before downloading so that dismissing a forced dialog during
                                // the download does not exit the app.
                                needDownload = true;
                                downloadApk(appUrl);
                            }
                        } else {
                            needDownload = true;
                            downloadApk(appUrl);
                        }
                    } else {
                        needDownload = true;
                        downloadApk(appUrl);
                    }
                }

                @Override
                public void onCancel() {
                }
            });

            updateDialogFragment.setDismissListener(new UpdateDialogFragment.DismissListener() {
                @Override
                public void onDismissed(UpdateDialogFragment dialogFragment) {
                    // Exits only for a forced update where no download was started, such as
                    // closing a forced dialog without updating.
                    if (!needDownload && forcedUpdate) {
                        ActivityTracker.getInstance().exitApp(true);
                    }
                }
            });
        }
    }

    private void downloadApk(String appUrl) {
        // A null or empty URL shows a toast and starts no download.
        if (TextUtils.isEmpty(appUrl)) {
            ToastUtils.showToast("地址无效!");
        } else {
            // A URL that does not end in .apk becomes an empty string here.
            String fileUrl = getChannelApkName(appUrl);
            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setProgressDrawable(activity.getResources().getDrawable(R.drawable.progress_bar_shape));
            progressDialog.setTitle("正在下载");
            progressDialog.setMessage("请稍候...");
            progressDialog.setProgress(0);
            // Not cancelable, so the dialog stays up until completion or an error dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();

            appModel.downloadNorsaZaApk(fileUrl, new ProgressHandler(new Handler() {
                public void handleMessage(Message msg) {
                    // Scales getProgress() by 100 and truncates, so 0.427 becomes 42 on the
                    // dialog's bar.
                    int i = (int) (((DownloadProgress) msg.obj).getProgress() * 100);
                    progressDialog.setProgress(i);
                }
            }, 1), new HttpCallback() {
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The installer intent is started before a forced exit, so the install screen
                    // is launched first.
                    installApk();
                    if (forcedUpdate) { //强制更新的 仅仅关闭提示框
                        ActivityTracker.getInstance().exitApp(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Removes any partial file at apkPath so the next existence check does not
                    // reuse it.
                    File file = new File(apkPath);
                    if (file.isFile()) {
                        file.delete();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                }
            });
        }
    }

    private void installApk() {
        File file = new File(apkPath);
        if (file.exists()) {
            // A package or signature mismatch deletes the file and shows nothing.
            if (!hasInstalledSignature(apkPath)) {
                file.delete();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            activity.startActivity(intent);
        }
    }

    /**
     * 安装包附加信息
     */
    private PackageInfo getArchivePackageInfo(String archiveFilePath) {
        PackageManager pm = activity.getPackageManager();
        // Returns null when the archive cannot be parsed, which the caller treats as needing a
        // download.
        return pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * 安装包与当前应用的包名及签名是否一致
     */
    private boolean hasInstalledSignature(String archiveFilePath) {
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(archiveFilePath, PackageManager.GET_SIGNATURES);
        // No signatures, an empty signature array or a different package name in the archive all
        // count as no match.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Compares the signatures as sets, so order does not matter, but every certificate
            // must appear on both sides.
            return installedInfo.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if this app's own package cannot be found.
            return false;
        }
    }

    private String getChannelApkName(String url) {
        // The field's current value is passed as the fallback, and the result overwrites the
        // field.
        channel = ChannelUtil.getChannel(activity, channel);
        String resultUrl = "";
        if (url.endsWith(".apk")) {
            // Every "NorsaZa" in the URL gets the channel suffix, for example ".../NorsaZa.apk" with
            // channel tencent becomes ".../NorsaZa_tencent.apk".
            resultUrl = url.replace("NorsaZa", "NorsaZa_" + channel);
        }
        return resultUrl;
    }

    /**
     * 应用替换广播接收器
     */
    public static class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // On a package replaced broadcast, deletes the cached apk, but only when the running
            // package is cn.net.norsaza.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                String packageName = context.getPackageName();
                if ("cn.net.norsaza".equals(packageName)) {
                    FileUtil.deleteRecursively(new File(apkPath)); // 更新应用后删除安装包
                }
            }
        }
    }
}
