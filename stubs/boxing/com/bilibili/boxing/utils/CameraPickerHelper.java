// Stand-in for boxing's CameraPickerHelper (plus this app's fork's media callback): takes a photo with the system camera into a file and reports it.
package com.bilibili.boxing.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.io.File;

public class CameraPickerHelper {

    public static final int REQ_CODE_CAMERA = 0x2001;
    private static final String STATE_SAVED_KEY = "com.bilibili.boxing.utils.CameraPickerHelper.saved_state";

    public interface Callback {
        void onFinish(CameraPickerHelper helper);

        void onError(CameraPickerHelper helper);
    }

    /** The fork's simpler listener: the photo as a media item, or a failure. */
    public interface MediaCallback {
        void onMedia(BaseMedia media);

        void onFail();
    }

    private String mSourceFilePath;
    private Callback mCallback;
    private MediaCallback mMediaCallback;

    public CameraPickerHelper() {
    }

    public CameraPickerHelper(Activity activity, Bundle savedInstance) {
        if (savedInstance != null) {
            mSourceFilePath = savedInstance.getString(STATE_SAVED_KEY);
        }
    }

    public void setPickCallback(Callback callback) {
        mCallback = callback;
    }

    public void setMediaCallback(MediaCallback callback) {
        mMediaCallback = callback;
    }

    public void onSaveInstanceState(Bundle out) {
        out.putString(STATE_SAVED_KEY, mSourceFilePath);
    }

    public String getSourceFilePath() {
        return mSourceFilePath;
    }

    public void startCamera(Activity activity, Fragment fragment) {
        startCamera(activity, fragment, "/bili/boxing");
    }

    /** Opens the camera app to write a new JPEG under DCIM/subFolderPath; the answer comes to onActivityResult. */
    public void startCamera(Activity activity, Fragment fragment, String subFolderPath) {
        String dir = BoxingFileHelper.getExternalDCIM(subFolderPath);
        if (dir == null) {
            dir = BoxingFileHelper.getCacheDir(activity);
        }
        if (dir == null) {
            failed();
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        mSourceFilePath = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".file.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQ_CODE_CAMERA);
        } else {
            activity.startActivityForResult(intent, REQ_CODE_CAMERA);
        }
    }

    /** True when this was the camera's answer; then the callbacks have been told the outcome. */
    public boolean onActivityResult(int requestCode, int resultCode) {
        if (requestCode != REQ_CODE_CAMERA) {
            return false;
        }
        File file = mSourceFilePath == null ? null : new File(mSourceFilePath);
        if (resultCode == Activity.RESULT_OK && file != null && file.exists()) {
            if (mCallback != null) {
                mCallback.onFinish(this);
            }
            if (mMediaCallback != null) {
                mMediaCallback.onMedia(new ImageMedia(file));
            }
        } else {
            if (file != null) {
                file.delete();
            }
            failed();
        }
        return true;
    }

    private void failed() {
        if (mCallback != null) {
            mCallback.onError(this);
        }
        if (mMediaCallback != null) {
            mMediaCallback.onFail();
        }
    }

    public void release() {
        mCallback = null;
        mMediaCallback = null;
    }
}
