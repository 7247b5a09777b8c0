/*
 * An ImageView whose setImageUrl hands the address, the context and this view to the shared
 * ImageLoader instance and leaves the loading to it.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daldaro.common.image.ImageLoader;

/**
 * An ImageView that loads its picture from an address.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        ImageLoader.getInstance().loadImage(getContext(), url, this);
    }
}
