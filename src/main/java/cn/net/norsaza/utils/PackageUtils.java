package cn.net.norsaza.utils;

import android.net.Uri;

/**
 * Addresses as the image loader needs them.
 */
public class PackageUtils {

    /** Encodes what an address can't carry as it is (spaces, non-ASCII names); its separators stay. */
    public static String formatImageUrl(String url) {
        // The listed characters pass through unchanged. "%" is among them, so encoded sequences
        // are not encoded again; a space becomes %20.
        return url == null ? null : Uri.encode(url, ":/?&=#%@+,;~!$'()*");
    }
}
