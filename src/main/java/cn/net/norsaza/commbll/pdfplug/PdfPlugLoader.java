/*
 * Makes sure a PDF viewer plugin APK is present and current before showing a downloaded PDF in the
 * hosting BaseActivity. startDownload fetches the plugin list. handlePlugList compares the first
 * entry's SDK version with the version saved in preferences and checks for the APK and PDF files,
 * then either opens the PDF or downloads the APK behind a progress dialog. When the download
 * completes, launchPlugin installs the APK, saves the new version and opens the PDF. A back press
 * on the dialog tears down the request and deletes the APK, and the downloading flag keeps a late
 * completion from launching anything.
 */
package cn.net.norsaza.commbll.pdfplug;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.config.StoragePaths;
import cn.net.norsaza.comm.db.entity.DownloadInfo;
import cn.net.norsaza.commbll.model.AppDataModel;
import cn.net.norsaza.commbll.model.entity.PdfPlugListData;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.DownloadProgress;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ProgressHandler;

import java.io.File;

/**
 * 加载pdf阅读器插件
 */
public class PdfPlugLoader {
    private Context context;
    /**
     * True only while an APK download is running; handleCancel clears it so onCompleted returns
     * early.
     */
    private boolean downloading;
    private boolean plugExists;
    private boolean pdfExists;
    private boolean plugAssetReady;
    /**
     * The model that handleCancel tears down; it is replaced by the download model once a download
     * starts.
     */
    private AppDataModel plugModel;
    private DownloadInfo downloadInfo;
    private String sdkUrl;
    private String sdkVersion;
    /**
     * Non-null only while the download dialog exists; dismissDialog resets it.
     */
    private Dialog progressDialog = null;
    private TextView progressText;
    private boolean autoOpen;

    /**
     * The context must be a BaseActivity, because the plugin and PDF calls cast it.
     */
    public PdfPlugLoader (Context context) {
        this.context = context;
    }

    /**
     * 开始下载pdf的sdk
     */
    public void startDownload(DownloadInfo downloadInfo) {
        plugModel = new AppDataModel();
        // downloadInfo must be set before the list response arrives, because handlePlugList reads
        // the PDF's file id from it.
        this.downloadInfo = downloadInfo;
        requestPlugList();
    }

    private void requestPlugList() {
        plugModel.loadPdfPlugList(new HttpCallback<PdfPlugListData>() {
            @Override
            public void onSuccess(PdfPlugListData data) {
                handlePlugList(data);
            }
        });
    }

    private void handlePlugList(PdfPlugListData data) {
        // Only the first list entry is used; an empty list would throw here.
        sdkUrl = data.getData_list().get(0).getSdkUrl();
        sdkVersion = data.getData_list().get(0).getSdkVersion();

        // This is the version saved by launchPlugin after the last successful install.
        String appVersion = PreferenceStore.getString("appVersion");

        plugExists = FileUtil.fileExists(StoragePaths.pdfPlugDir + File.separator + "pdfApkPlug.apk");

        plugAssetReady = PreferenceStore.getBoolean("pdfApkPlug.apk", false);

        // The PDF is looked up as <video file id>.pdf in the PDF directory.
        pdfExists = FileUtil.fileExists(StoragePaths.pdfDir + File.separator + downloadInfo.getVideoFileId() + ".pdf");

        // If the APK is on disk and the versions match, the PDF opens at once; otherwise the APK
        // is fetched. For example, saved version 1.2 against listed version 1.3 leads to
        // downloadPlug.
        if (plugExists && sdkVersion.equals(appVersion) && pdfExists && autoOpen) {
            ((BaseActivity) context).installPlugin(StoragePaths.pdfPlugDir,
                    "pdfApkPlug.apk", "com.artifex.mupdflib", "MuPDFActivity");

            openPdf();
        } else if (plugExists && sdkVersion.equals(appVersion)) {
            // 已经安装插件，直接打开pdf

            openPdf();
        } else if (!plugExists || !sdkVersion.equals(appVersion)) {
            // 没有安装插件或者插件版本不一致时，需要进行插件下载
            downloadPlug(sdkUrl);
        }
    }

    /**
     * 调用插件的方法打开pdf
     */
    private void openPdf() {
        // Posts to the current thread's looper after 300 ms; an exception from openPdf is printed,
        // and the loading indicator is dismissed either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ((BaseActivity)context).openPdf(downloadInfo.getVideoSaveUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NetworkUtils.dismissLoading();
            }
        }, 300);
    }

    /**
     * 下载pdf sdk到本地
     */
    private void downloadPlug(String url) {
        downloading = false;
        // An empty URL only shows a toast; no dialog or request is created.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("插件路径不正确!");
        } else {

            // Cancel code 100 makes a back press delete the plugin APK.
            progressDialog = createProgressDialog(context, 100);
            progressDialog.show();

            ProgressHandler handler = new ProgressHandler(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DownloadProgress progress = (DownloadProgress) msg.obj;
                    // The progress is scaled by 100, so 0.42 is shown as 正在加载...42%.
                    int number = (int) (progress.getProgress() * 100);
                    progressText.setText("正在加载..."+number + "%");
                }
            }, 1);

            AppDataModel model = new AppDataModel();
            // Stored so that handleCancel tears down this download rather than the list request.
            plugModel = model;
            downloading = true;
            model.downloadPdfApk(url, handler, new HttpCallback() {
                @Override
                public void onSuccess(Object s) {

                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // A back press clears downloading, so a completion that arrives after a cancel
                    // neither closes a dialog nor installs anything.
                    if (!downloading) {
                        return;
                    }
                    downloading = false;
                    dismissDialog();
                    launchPlugin();
                }
            });
        }
    }

    /**
     * 安装pdf plugin并直接打开pdf
     */
    private void launchPlugin() {
        // Checks the file again, so if the APK is missing nothing is installed and the saved
        // version stays unchanged.
        plugExists = FileUtil.fileExists(StoragePaths.pdfPlugDir + File.separator + "pdfApkPlug.apk");

        if (plugExists) {
            ((BaseActivity)context).installPlugin(StoragePaths.pdfPlugDir,
                    "pdfApkPlug.apk", "com.artifex.mupdflib", "MuPDFActivity");

            // The version is saved only after installing, so a download that failed is attempted
            // again next time.
            PreferenceStore.putString("appVersion", sdkVersion);
            openPdf();
        }
    }

    /**
     * cancelCode picks what handleCancel deletes: 100 deletes the plugin APK and 101 deletes the
     * PDF at downloadInfo's save path. This method also points progressText at the new dialog's
     * message view, which the progress handler updates.
     */
    private Dialog createProgressDialog(final Context context, final int cancelCode) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog, null);
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ll_dialog);
        progressText = (TextView) v.findViewById(R.id.tv_message);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(String.valueOf("正在加载..." + 0 + "%"));
        Dialog progressDialog = new Dialog(context,
                R.style.progress_dialog);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the dialog, but a touch outside it cannot; the key listener does
        // the cleanup.
        progressDialog.setCancelable(true);
        progressDialog.setContentView(layout);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    handleCancel(cancelCode);
                }

                // Returning false leaves the back press unconsumed, so the dialog's own cancel
                // handling still closes it.
                return false;
            }
        });
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        return progressDialog;
    }

    private void handleCancel(final int cancelCode) {
        downloading = false;
        // Tears down the current model first, then removes the file chosen by cancelCode.
        plugModel.onDestroy();
        switch (cancelCode) {
            case 100:
                File pdfSdkPlug = new File(StoragePaths.pdfPlugDir + File.separator + "pdfApkPlug.apk");
                if (pdfSdkPlug.isFile()) {
                    pdfSdkPlug.delete();
                }
                break;
            case 101:
                File pdf = new File(downloadInfo.getVideoSaveUrl());
                if (pdf.isFile()) {
                    pdf.delete();
                }
                break;
            default:
                break;
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Cleared so that a later dismissDialog call does nothing.
            progressDialog = null;
        }
    }
}
