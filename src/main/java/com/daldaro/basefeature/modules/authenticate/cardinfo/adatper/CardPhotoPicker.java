/*
 * Runs the photo-picking flow for a FragmentActivity. Setting a callback checks storage and camera
 * permissions, then shows an option dialog whose choices open the camera through
 * CameraPickerHelper, open Boxing's single-image gallery, or just close it. The hosting activity
 * must forward onRequestPermissionsResult and onActivityResult here, because the dialog opens only
 * after a grant and gallery picks reach the callback only through the forwarded result. The
 * callback and the dialog live in fields and are reused across picks.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.adatper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import com.daldaro.common.CollectionUtils;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.ImageCallback;
import com.daldaro.basefeature.modules.authenticate.cardinfo.dialog.PhotoPickOptionDialog;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.CameraPickerHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import java.util.ArrayList;
import java.util.List;

public class CardPhotoPicker {
    // 拍照/选择照片的回调
    private ImageCallback<ImageMedia> callback;

    private final FragmentActivity activity;
    /**
     * It is built with a null second argument, and its media callback is set only when the camera
     * option is chosen.
     */
    private CameraPickerHelper imagePicker;
    private PhotoPickOptionDialog optionDialog;

    public CardPhotoPicker(FragmentActivity activity) {
        this.activity = activity;
        imagePicker = new CameraPickerHelper(this.activity, null);
    }

    /**
     * Each call replaces the earlier callback and starts the flow again from the permission check.
     */
    public void setCallback(ImageCallback<ImageMedia> callback) {
        this.callback = callback;
        checkPermissions();
    }

    /**
     * Collects only the permissions still denied. If none are missing, the dialog opens at once;
     * otherwise all missing ones go out in one request with code 1, and the dialog waits for
     * onRequestPermissionsResult.
     */
    private void checkPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (CollectionUtils.isEmpty(permissions)) {
            showPickOptionDialog();
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toArray(
                    new String[permissions.size()]), 1);
        }
    }

    /**
     * Opens the dialog only when every result is granted, because the loop breaks on the first
     * denial and acts only at the last index. Example: [GRANTED, DENIED] breaks at index 1, and
     * [GRANTED, GRANTED] opens the dialog at index 1. An empty array opens nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            for (int idx = 0; idx < grantResults.length; ++idx) {
                if (grantResults[idx] == PackageManager.PERMISSION_DENIED) break;
                if (idx == grantResults.length - 1
                        && grantResults[idx] == PackageManager.PERMISSION_GRANTED) {
                    showPickOptionDialog();
                }
            }
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 0 comes from the gallery launch
     * below, and code 8193 is passed on to imagePicker unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Only the first picked media reaches the callback, cast to ImageMedia, and an
                    // empty result is dropped.
                    List<BaseMedia> medias = Boxing.getResult(data);
                    if (!CollectionUtils.isEmpty(medias) && callback != null) {
                        callback.onImage((ImageMedia) medias.get(0));
                    }
                    break;
                // 拍照结果交给相机帮助类处理
                case 8193:
                    imagePicker.onActivityResult(requestCode, resultCode);
                    break;
            }
        }
    }

    /**
     * Builds the dialog and its listener only once. The listener reads the callback field when
     * media arrives, so it reaches the latest callback set.
     */
    private void showPickOptionDialog() {
        if (optionDialog == null) {
            optionDialog = new PhotoPickOptionDialog();
            optionDialog.setListener(new PhotoPickOptionDialog.OptionListener() {
                @Override
                public void onOptionSelected(int option) {
                    switch (option) {
                        case 0:
                            optionDialog.dismissAllowingStateLoss();
                            // A new MediaCallback is set on each camera pick, and a null media and
                            // onFail show the same internet_error toast.
                            imagePicker.setMediaCallback(new CameraPickerHelper.MediaCallback() {
                                @Override
                                public void onMedia(BaseMedia media) {
                                    if (media != null) {
                                        if (callback != null) {
                                            callback.onImage((ImageMedia) media);
                                        }
                                    } else {
                                        ToastUtils.show(R.string.internet_error);
                                    }
                                }

                                @Override
                                public void onFail() {
                                    ToastUtils.show(R.string.internet_error);
                                }
                            });
                            imagePicker.startCamera(activity, null);
                            break;
                        case 1:
                            optionDialog.dismissAllowingStateLoss();
                            // Single-image mode with GIFs allowed. The launch uses request code 0,
                            // which onActivityResult reads back.
                            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                                    .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                            config.needGif(true);
                            config.withThemeColorRes(R.color.color_309BDF);
                            Boxing.of(config)
                                    .withIntent(activity, BoxingActivity.class)
                                    .start(activity, 0);
                            break;
                        case 2:
                            optionDialog.dismissAllowingStateLoss();
                            break;
                    }
                }
            });
        }

        // Stops the same fragment from being added twice when the dialog is already added.
        if (!optionDialog.isAdded()) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(optionDialog, "PhotoPickOptionDialog");
            ft.commitAllowingStateLoss();
            // Applies the add at once, so isAdded is already true on the next call.
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
