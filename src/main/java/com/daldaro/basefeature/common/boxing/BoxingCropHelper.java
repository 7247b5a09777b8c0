/*
 * Adapts the Boxing picker's crop hook to UCrop. onStartCrop turns the picked file path into a
 * file URI and launches UCrop from the given fragment, using the option object's size limits and
 * aspect ratio. onCropFinish reads the cropped image URI back from the result intent.
 * createImageUri separately builds a timestamped file URI in Boxing's cache folder.
 */
package com.daldaro.basefeature.common.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.daldaro.basefeature.R;
import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.yalantis.ucrop.UCrop;

import java.util.Locale;

/**
 * 图片裁剪辅助类
 */

public class BoxingCropHelper implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption cropOption, String filePath, int requestCode) {

        // UCrop needs a URI source, so the raw path is wrapped in a file-scheme URI.
        Uri uri = new Uri.Builder().scheme("file").appendPath(filePath).build();
        UCrop.Options options = new UCrop.Options();
        // Output is always written as PNG, whatever the source image format.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(cropOption.getMaxWidth(), cropOption.getMaxHeight());
        options.withAspectRatio(cropOption.getAspectRatioX(), cropOption.getAspectRatioY());
        // The requestCode comes back with the activity result that is later passed to
        // onCropFinish.
        UCrop.of(uri, cropOption.getDestination()).withOptions(options).start(context, fragment,requestCode);
    }

    @Override
    public Uri onCropFinish(int requestCode, Intent intent) {
        // A null intent and an intent carrying a UCrop error both give null, so callers handle "no
        // crop" with a single check.
        if (intent == null || UCrop.getError(intent) != null) {
            return null;
        } else {
            return UCrop.getOutput(intent);
        }
    }

    public Uri createImageUri(Context context) {
        Uri uri = null;
        String folder = BoxingFileHelper.getCacheDir(context);
        // With no cache folder available, the user sees a toast and the method returns null.
        if (TextUtils.isEmpty(folder)) {
            Toast.makeText(context.getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
        } else {
            // The file name is the current time in milliseconds, for example 123456789.jpg;
            // Locale.US keeps the digits ASCII.
            uri = new Uri.Builder().scheme("file").appendPath(folder).appendPath(
                    String.format(Locale.US, "%s.jpg", System.currentTimeMillis())).build();
        }
        return uri;
    }
}
