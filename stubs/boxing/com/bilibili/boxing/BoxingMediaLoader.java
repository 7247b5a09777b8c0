// Stand-in for boxing's BoxingMediaLoader: holds the app's IBoxingMediaLoader and passes display calls to it.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;

public class BoxingMediaLoader {

    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();
    private IBoxingMediaLoader mLoader;

    private BoxingMediaLoader() {
    }

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IBoxingMediaLoader loader) {
        mLoader = loader;
    }

    public void displayThumbnail(ImageView img, String path, int width, int height) {
        ensureLoader();
        mLoader.displayThumbnail(img, path, width, height);
    }

    public void displayRaw(ImageView img, String path, int width, int height, IBoxingCallback callback) {
        ensureLoader();
        mLoader.displayRaw(img, path, width, height, callback);
    }

    private void ensureLoader() {
        if (mLoader == null) {
            throw new IllegalStateException("init method should be called first");
        }
    }
}
