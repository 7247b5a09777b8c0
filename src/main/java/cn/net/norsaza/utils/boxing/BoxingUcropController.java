/*
 * Connects the picker's crop hook to UCrop. onStartCrop turns a path into a file Uri, sets PNG
 * output, the size cap and the aspect ratio from the crop option, and opens the crop screen under
 * the given request code. onCropFinish then reads the cropped Uri back from the result Intent.
 */
package cn.net.norsaza.utils.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.loader.IBoxingCrop;
import com.yalantis.ucrop.UCrop;

public class BoxingUcropController implements IBoxingCrop {

    @Override
    public void onStartCrop(Context context, Fragment fragment, BoxingCropOption option, String src, int code) {
        Uri srcUri = new Uri.Builder().scheme("file").appendPath(src).build();

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.withMaxResultSize(option.getMaxWidth(), option.getMaxHeight());
        options.withAspectRatio(option.getAspectRatioX(), option.getAspectRatioY());

        UCrop
                .of(srcUri, option.getDestination())
                .withOptions(options)
                .start(context, fragment, code);
    }


    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        // A null Intent and an Intent carrying a UCrop error both give null, so null covers every
        // failed crop; resultCode is not checked.
        if (data != null && UCrop.getError(data) == null) {
            return UCrop.getOutput(data);
        }
        return null;
    }
}
