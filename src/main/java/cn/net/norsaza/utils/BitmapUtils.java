package cn.net.norsaza.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Pictures on the device: their addresses and sizes, and decoding them no larger than needed.
 */
public class BitmapUtils {

    /** The address to load a picture from: a web address or a local file path as given, "" for none. */
    public static String getImageUrl(String path) {
        // Only surrounding whitespace is removed; nothing else is checked.
        return path == null ? "" : path.trim();
    }

    /** A local file path as an address the image loader reads ("file://…"); web addresses stay as they are. */
    public static String toLocalPath(String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return "file://" + path;
    }

    /** The file's size in MB (0 when there is no such file). */
    public static double getFileSize(String path) {
        // A missing file has length 0, so it gives 0 MB. For example, 1,572,864 bytes gives 1.5.
        return path == null ? 0 : new File(path).length() / (1024.0 * 1024.0);
    }

    /** The file path of a picture picked from the gallery (a content:// or file:// address). */
    public static String getImagePath(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null);
        if (cursor == null) {
            // Without a cursor, the address's path part is the best guess.
            return uri.getPath();
        }
        try {
            // An empty result gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Decodes the picture so that its longer side is at most about maxSide pixels. */
    public static Bitmap compressImage(String path, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A file that can't be decoded leaves no positive size.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // maxSide must be positive. The sample size doubles while halving once more would still
        // leave the long side at least maxSide, so the long side ends between maxSide and
        // 2×maxSide. For example, 4000 px with maxSide 1000 gives 4 and 1000 px; 3000 px gives 2
        // and 1500 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int maxSide) throws IOException {
        return compressImage(path, maxSide);
    }
}
