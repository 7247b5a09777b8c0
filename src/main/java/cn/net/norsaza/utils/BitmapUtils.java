package cn.net.norsaza.utils;

/**
 * Picture addresses of the image pages.
 */
public class BitmapUtils {

    /** The address to load a picture from: a web address or a local file path as given, "" for none. */
    public static String getImageUrl(String path) {
        return path == null ? "" : path.trim();
    }
}
