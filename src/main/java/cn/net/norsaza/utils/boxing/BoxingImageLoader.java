package cn.net.norsaza.utils.boxing;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.daldaro.common.image.ImageLoader;
import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class BoxingImageLoader implements IBoxingMediaLoader {

    /**
     * load image.
     *
     * @param iv    target ImageView
     * @param uri   local path of the image
     * @param width requested width, not used
     * @param high  requested height, not used
     */
    @Override
    public void displayThumbnail(ImageView iv, String uri, int width, int high) {
        // The picker hands over a bare filesystem path, so the file scheme is prepended for the
        // image loader.
        String path = "file://" + uri;
        try {
            // An IllegalArgumentException from the loader is only printed; the view is left as it
            // was.
            ImageLoader.getInstance().displayImage(iv.getContext(), path, iv);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * load image.
     *
     * @param iv       target ImageView
     * @param path     image path
     * @param width    image width, applied only when both sizes are positive
     * @param height   image height
     * @param callback notified of success or failure
     */
    @Override
    public void displayRaw(final ImageView iv, String path, int width, int height, final IBoxingCallback callback) {
        String uri = "file://" + path;
        // Builds a bitmap request for the local file; the size override below is optional.
        BitmapTypeRequest<String> request = Glide.with(iv.getContext()).load(uri).asBitmap();
        // A zero or negative size leaves the request at its default size.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells the request the failure was handled, so no error image is
                // set on the view.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The bitmap is set by hand only when a callback exists; otherwise false lets the
                // request put it into the view itself.
                if (resource != null && callback != null) {
                    iv.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(iv);
    }
}
