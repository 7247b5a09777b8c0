/*
 * Reads the images in external media storage, newest first, and groups their file paths by bucket
 * into PhotoDirectory folders. It then hands the folders to the listener. The query runs
 * synchronously on the calling thread, and the listener is called on that same thread before load
 * returns.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import cn.net.norsaza.modules.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the device's images by media bucket. args may hold SHOW_GIF (false leaves gif files out).
 */
public class PhotoDirectoryLoader {

    public interface OnDirectoriesLoadedListener {
        void onDirectoriesLoaded(List<PhotoDirectory> directories);
    }

    public static void load(Context context, Bundle args, OnDirectoriesLoadedListener listener) {
        // With no args or no SHOW_GIF key, gif files are left out.
        boolean showGif = args != null && args.getBoolean("SHOW_GIF", false);
        // A LinkedHashMap keeps folders in the order their first image was met. Since rows come
        // newest first, a bucket whose newest image is more recent comes before one whose newest
        // image is older.
        Map<String, PhotoDirectory> directories = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are read by index and follow the projection order: 0 bucket id, 1 bucket
                // name, 2 file path, 3 MIME type.
                String mimeType = cursor.getString(3);
                if (!showGif && "image/gif".equals(mimeType)) {
                    continue;
                }
                String bucketId = cursor.getString(0);
                PhotoDirectory directory = directories.get(bucketId);
                // The first image of a bucket creates its folder and gives it the bucket's name.
                // Later images only add their paths.
                if (directory == null) {
                    directory = new PhotoDirectory();
                    directory.setId(bucketId);
                    directory.setName(cursor.getString(1));
                    directories.put(bucketId, directory);
                }
                directory.getPhotoPaths().add(cursor.getString(2));
            }
            cursor.close();
        }
        // If the query returns a null cursor, the listener is still called, with an empty list.
        listener.onDirectoriesLoaded(new ArrayList<>(directories.values()));
    }
}
