/*
 * Reads image paths and sizes from the external media store and checks whether a camera can be
 * opened. loadImages returns PhotoWallModel entries for JPEG and PNG images, most recently
 * modified first and capped at 10000; isCameraAvailable opens, configures and releases the default
 * camera.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import cn.net.norsaza.utils.obj.PhotoWallModel;

import java.util.ArrayList;

/**
 * 手机照片加载器
 */
public class PhotoLoader {

    private Context context;

    public PhotoLoader(Context context) {
        this.context = context;
    }

    /**
     * 加载图片列表（0到10000）
     * @return
     */
    public ArrayList<PhotoWallModel> loadImages() {
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] {
                Media.DATA,
                Media.SIZE
        };
        // Three placeholders OR-ed together match any of the three MIME types in selectionArgs.
        String selection = Media.MIME_TYPE + "=? or " + Media.MIME_TYPE  + "=? or " + Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[] {"image/jpg", "image/jpeg", "image/png"};
        // Rows are sorted ascending by modification time, so the loop starts at the last row to
        // list the newest first.
        String sortOrder = Media.DATE_MODIFIED;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        ArrayList<PhotoWallModel> imagePaths = new ArrayList<PhotoWallModel>();
        if (cursor != null) {
            if (cursor.moveToLast()) {
                imagePaths = new ArrayList<PhotoWallModel>();
                do {
                    PhotoWallModel imageModel = new PhotoWallModel();
                    // Column 0 is DATA because it comes first in the projection.
                    String path = cursor.getString(0);
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(Media.SIZE));
                    imageModel.setPhotoUrl(path);
                    // Size is stored in megabytes through FileUtil, e.g. 1572864 bytes as 1.5.
                    imageModel.setSize(FileUtil.bytesToMegabytes(size));
                    imagePaths.add(imageModel);
                } while (imagePaths.size() < 10000 && cursor.moveToPrevious());
            }
            cursor.close();
        }
        return imagePaths;
    }

    /**
     * 判断相机是否可用
     * @return
     */
    public boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean isOk = false;
        try {
            // Camera.open throws if the camera is busy or absent, and returns null when there is
            // no back-facing camera, which then fails at getParameters; both cases give false.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            isOk = true;
        } catch (Exception e) {
            isOk = false;
        }

        if (mCamera != null) {
            try {
                // Releasing frees the camera so the real capture screen can open it afterwards.
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isOk;
    }

}
