// Stand-in for this app's boxing fork's compress helper: compresses one image file on a worker thread and reports the new path.
package com.bilibili.boxing.utils.compress;

import android.content.Context;

import java.io.File;

public class CompressHelper {

    public interface CompressListener {
        void onStart();

        void onError(String path);

        /** Called on the worker thread. */
        void onSuccess(String oldImagePath, String newImagePath);
    }

    private CompressHelper() {
    }

    /** Calls onStart at once, then compresses to at most 1200x1200 at quality 80 on a new thread. */
    public static void compress(Context context, final String sourcePath, final CompressListener listener) {
        listener.onStart();
        final Compressor compressor = new Compressor.Builder(context.getApplicationContext())
                .setMaxWidth(1200f).setMaxHeight(1200f).setQuality(80).build();
        new Thread(new Runnable() {
            @Override
            public void run() {
                File out = sourcePath == null ? null : compressor.compressToFile(new File(sourcePath));
                if (out == null) {
                    listener.onError(sourcePath);
                } else {
                    listener.onSuccess(sourcePath, out.getAbsolutePath());
                }
            }
        }, "boxing-compress").start();
    }
}
