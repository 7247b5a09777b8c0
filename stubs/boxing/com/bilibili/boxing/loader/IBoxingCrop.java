// Stand-in for boxing's IBoxingCrop: the app's crop engine as the picker uses it.
package com.bilibili.boxing.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;

public interface IBoxingCrop {
    void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropConfig, String path, int requestCode);

    /** The cropped image, or null when cropping failed or was cancelled. */
    Uri onCropFinish(int resultCode, Intent data);
}
