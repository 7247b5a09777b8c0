// Stand-in for this app's boxing fork's image compressor: scales an image down to a largest width/height and writes it as JPEG.
package com.bilibili.boxing.utils.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bilibili.boxing.utils.BoxingFileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Compressor {

    private final Context context;
    private final float maxWidth;
    private final float maxHeight;
    private final int quality;

    private Compressor(Builder builder) {
        context = builder.context;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
    }

    /** A smaller JPEG copy in the picker's cache folder, or null when the file can't be decoded or written. */
    public File compressToFile(File source) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / opts.outWidth, maxHeight / opts.outHeight));
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= opts.outWidth * scale && opts.outHeight / (sample * 2) >= opts.outHeight * scale) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (decoded == null) {
            return null;
        }
        int w = Math.max(1, Math.round(opts.outWidth * scale));
        int h = Math.max(1, Math.round(opts.outHeight * scale));
        Bitmap scaled = decoded.getWidth() == w && decoded.getHeight() == h ? decoded
                : Bitmap.createScaledBitmap(decoded, w, h, true);
        String dir = BoxingFileHelper.getCacheDir(context);
        if (dir == null) {
            return null;
        }
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                return null;
            }
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }

    public static class Builder {
        private final Context context;
        private float maxWidth = 612f;
        private float maxHeight = 816f;
        private int quality = 80;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxWidth(float maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Compressor build() {
            return new Compressor(this);
        }
    }
}
