package cn.net.norsaza.utils.boxing;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.daldaro.image.loader.ImageLoader;
import com.bilibili.boxing.a.c;
import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.request.b.j;

public class BoxingImageLoader implements c {

    /**
     * load image.
     *
     * @param iv    target ImageView
     * @param uri   local path of the image
     * @param width requested width, not used
     * @param high  requested height, not used
     */
    @Override
    public void a(ImageView iv, String uri, int width, int high) {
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
    public void a(final ImageView iv, String path, int width, int height, final com.bilibili.boxing.a.a_2 callback) {
        String uri = "file://" + path;
        // Builds a bitmap request for the local file; the size override below is optional.
        b_2<String> request = g_2.b(iv.getContext()).a(uri).h();
        // A zero or negative size leaves the request at its default size.
        if (width > 0 && height > 0) {
            request.a(width, height);
        }
        request.a(new com.bumptech.glide.request.c<String, Bitmap>() {
            @Override
            public boolean a(Exception e, String model, j<Bitmap> target, boolean isFirstResource) {
                // Returning true tells the request the failure was handled, so no error image is
                // set on the view.
                if (callback != null) {
                    callback.a(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean a(Bitmap resource, String model, j<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The bitmap is set by hand only when a callback exists; otherwise false lets the
                // request put it into the view itself.
                if (resource != null && callback != null) {
                    iv.setImageBitmap(resource);
                    callback.a();
                    return true;
                }
                return false;
            }
        }).a(iv);
    }
}
