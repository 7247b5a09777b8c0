package cn.net.norsaza.utils.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.a_2;

/**
 * Bridges the picker's crop option to the crop library, always writing PNG output.
 */
public class BoxingUcropController implements com.bilibili.boxing.a.b {

    @Override
    public void a(Context context, Fragment fragment, BoxingCropOption option, String src, int code) {
        // Builds a file URI from the raw path given by the picker.
        Uri srcUri = new Uri.Builder().scheme("file").appendPath(src).build();

        a_2.a_3 options = new a_2.a_3();
        options.a(Bitmap.CompressFormat.PNG);
        options.a(option.d(), option.c());
        options.a(option.a(), option.b());

        a_2
                .a(srcUri, option.e())
                .a(options)
                .a(context, fragment, code);
    }


    @Override
    public Uri a(int resultCode, Intent data) {
        // A result counts only when the intent has no crop error; a missing intent or an error
        // gives null.
        if (data != null && a_2.b(data) == null) {
            return a_2.a(data);
        }
        return null;
    }
}
