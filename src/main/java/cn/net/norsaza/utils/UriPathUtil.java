/*
 * Converts image URIs to file paths and decodes bitmaps from paths. uriToPath rewrites file URIs
 * rooted at /sdcard or /mnt/sdcard as plain strings, while queryDataColumn and resolveUriPath ask
 * the content resolver for the media _data column. decodeBitmap delegates to
 * decodeBitmapWithOptions, which returns null when the file is missing or decoding runs out of
 * memory.
 */
package cn.net.norsaza.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class UriPathUtil {

    /**
     * 根据文件的uri获取路径
     * @param uri
     * @return
     */
    public static String uriToPath(Uri uri) {
        String imgPath = null;
        // Decoding first lets escaped characters such as %20 match and land in the path as plain
        // text.
        String uriPath = Uri.decode(uri.toString());
        String pre1 = "file://" + "/sdcard" + File.separator;
        String pre2 = "file://" + "/mnt/sdcard" + File.separator;
        if (uriPath.startsWith(pre1)) {
            imgPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + uriPath.substring(pre1.length());
        } else if (uriPath.startsWith(pre2)) {
            imgPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + uriPath.substring(pre2.length());
        }
        return imgPath;
    }

    /**
     * 查询uri对应的_data列，查询不到时返回空字符串
     * @param mActivity
     * @param uri
     * @return
     */
    public static String queryDataColumn(Activity mActivity, Uri uri){
        Cursor cursor;
        String result = "";
        // managedQuery ties the cursor to the activity's lifecycle, which is why it is not closed
        // here.
        cursor = mActivity.managedQuery(uri,
                new String[] { MediaStore.Images.Media.DATA }, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // With no rows the result stays "".
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                result = cursor.getString(column_index);
            }
        }
        return result;
    }

    /**
     * 得到文件真实的路径
     * @param uri
     * @param mActivity
     * @return
     */
    public static String resolveUriPath(Uri uri,Activity mActivity){
        String string = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = mActivity.getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null){
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            string = cursor.getString(column_index);
            cursor.close();
        }else {
            // Without a cursor the URI text itself is returned, so the result is not always a file
            // path.
            string = uri.toString();
        }
        return string;
    }


    /**
     * 如果文件存在，根据该路径解码位图，否则返回null。
     *
     * @param imagePath 文件路径
     * @return 位图
     */
    public static Bitmap decodeBitmap(String imagePath){
        return decodeBitmapWithOptions(imagePath, null);
    }

    /**
     * 如果文件存在，根据该路径和指定的位图工厂选择解码位图，否则返回null。
     *
     * @param imagePath 文件路径
     * @return 位图
     */
    public static Bitmap decodeBitmapWithOptions(String imagePath, BitmapFactory.Options options){
        Bitmap bm = null;
        FileInputStream inputStream = null;

        try {
            File file = new File(imagePath);
            inputStream = new FileInputStream(file);

            // With options set to decode bounds only, this returns null but fills in the image
            // size.
            bm = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            try {
                // After FileNotFoundException the stream is null; the resulting exception from
                // close is swallowed.
                inputStream.close();
            } catch (Exception e) {

            }
        }
        return bm;
    }
}
