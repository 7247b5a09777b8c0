/*
 * Holds one shared set of placeholder resource ids and sends every load through the private into
 * method, which builds the Glide request. Most public loading methods pass on to loadImage with
 * the default pair. The avatar methods use the avatar pair, and the loadImage overload that takes
 * an id uses that id for both. Ids left at 0 are skipped, so setPlaceholders should run before the
 * first load.
 */
package com.daldaro.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads pictures into ImageViews through Glide. The source may be a URL or path String, a Uri, a
 * File or a drawable resource id. Pictures show the default placeholder while loading and the
 * error one on failure; avatars use the avatar placeholders.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * All four ids start at 0, meaning no placeholder or error picture until setPlaceholders
     * assigns them.
     */
    private int defaultRes;
    private int errorRes;
    private int avatarDefaultRes;
    private int avatarErrorRes;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the shared instance, so a call such as
     * getInstance().setPlaceholders(...).loadImage(...) can be chained.
     */
    public ImageLoader setPlaceholders(int defaultRes, int errorRes, int avatarDefaultRes, int avatarErrorRes) {
        this.defaultRes = defaultRes;
        this.errorRes = errorRes;
        this.avatarDefaultRes = avatarDefaultRes;
        this.avatarErrorRes = avatarErrorRes;
        return this;
    }

    private void into(Context context, Object source, int placeholderRes, int errorRes, ImageView view) {
        // Without a context or a view, nothing is loaded and nothing is reported.
        if (context == null || view == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk for
        // later loads.
        DrawableRequestBuilder<Object> request = Glide.with(context).load(source)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A 0 id is skipped rather than passed to Glide, so no placeholder or error picture is
        // set.
        if (placeholderRes != 0) {
            request = request.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            request = request.error(errorRes);
        }
        request.into(view);
    }

    public void loadImage(Context context, Object source, ImageView view) {
        into(context, source, defaultRes, errorRes, view);
    }

    public void loadImage(Context context, Object source, int placeholderRes, ImageView view) {
        // The single id serves as both the loading placeholder and the error picture.
        into(context, source, placeholderRes, placeholderRes, view);
    }

    public void displayImage(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void display(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void load(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void loadLocalImage(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void loadCoverImage(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void loadVideoThumbnail(Context context, Object source, ImageView view) {
        loadImage(context, source, view);
    }

    public void loadAvatar(Context context, Object source, ImageView view) {
        into(context, source, avatarDefaultRes, avatarErrorRes, view);
    }

    public void displayAvatar(Context context, Object source, ImageView view) {
        loadAvatar(context, source, view);
    }
}
