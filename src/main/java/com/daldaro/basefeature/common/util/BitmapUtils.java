/*
 * Decodes an image file at reduced resolution and turns it upright from its EXIF orientation, and
 * also maps image path suffixes back to a base "_c" form. decodeSampledBitmap first reads only the
 * image dimensions through decodeBounds. SampleSizeCalculator then picks a sample size from those
 * dimensions and the requested size, and the pixels are decoded. Next readExifRotation supplies
 * the angle, and rotateBitmap replaces the decoded bitmap with a rotated copy. stripCompressSuffix
 * is separate string work on paths and shares no state with the decoding methods.
 */
package com.daldaro.basefeature.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.daldaro.common.image.SampleSizeCalculator;

import java.io.IOException;

/**
 * 图片压缩相关
 */

public class BitmapUtils {

    /**
     * Returns null when the file cannot be decoded, and the rotation step is then skipped. When
     * rotation happens, the intermediate bitmap is recycled, so the caller receives and owns only
     * the rotated copy.
     */
    public static Bitmap decodeSampledBitmap(String filePath, int requestWidth, int requestHeight) {
        BitmapFactory.Options op = decodeBounds(filePath);
        op.inSampleSize = SampleSizeCalculator.calculateInSampleSize(op, requestWidth, requestHeight);
        // The bounds pass left inJustDecodeBounds set, and it must be cleared here. Otherwise the
        // second decodeFile would again fill in only the dimensions and return no pixels.
        op.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, op);
        int rotation = readExifRotation(filePath);
        if (bitmap != null && rotation != 0) {
            Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
            // Recycling frees the unrotated pixels right away, so that two full bitmaps are not
            // held until garbage collection.
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        return bitmap;
    }

    public static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Builds a new bitmap turned clockwise by the given degrees. At 90 or 270 the width and height
     * swap, so a 4000x3000 input gives 3000x4000. The filter flag true smooths the resampling. The
     * input bitmap is left untouched and is not recycled here; decodeSampledBitmap does that.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Only the three plain rotation tags map to 90, 180 or 270 degrees. A missing tag falls back
     * to ORIENTATION_NORMAL, and that value, mirrored orientations and an IOException all give 0.
     * A caller therefore cannot tell an unreadable file from an upright one.
     */
    public static int readExifRotation(String filepath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }


    /**
     * Tests the listed tokens in order, and only the first match is replaced by "_c". That single
     * replace removes every occurrence of that token, and paths that match none of the tokens come
     * back unchanged. For example, "a_c_d_sp150_150.jpg" hits the first branch and becomes
     * "a_c.jpg".
     */
    public static String stripCompressSuffix(String imagePath) {
        if (imagePath.contains("_c_d_sp150_150")) {
            imagePath = imagePath.replace("_c_d_sp150_150", "_c");
        } else if (imagePath.contains("_c_t_150_150")) {
            imagePath = imagePath.replace("_c_t_150_150", "_c");
        } else if (imagePath.contains("_c_p_150_150")) {
            imagePath = imagePath.replace("_c_p_150_150", "_c");
        } else if (imagePath.contains("_c.150_150")) {
            imagePath = imagePath.replace("_c.150_150", "_c");
        } else if (imagePath.contains("_c_t_300_200")) {
            imagePath = imagePath.replace("_c_t_300_200", "_c");
        } else if (imagePath.contains("_c_t_225_150")) {
            imagePath = imagePath.replace("_c_t_225_150", "_c");
        } else if (imagePath.contains("_c_t_200_200")) {
            imagePath = imagePath.replace("_c_t_200_200", "_c");
        } else if (imagePath.contains("_c_t_600_400")) {
            imagePath = imagePath.replace("_c_t_600_400", "_c");
        } else if (imagePath.contains("_c_t_75_75")) {
            imagePath = imagePath.replace("_c_t_75_75", "_c");
        }else if (imagePath.contains("_c_t_900_600")) {
            imagePath = imagePath.replace("_c_t_900_600", "_c");
        } else if (imagePath.contains("_c_t_340_340")) {
            imagePath = imagePath.replace("_c_t_340_340", "_c");
        } else if (imagePath.contains("_c_t_750_500")) {
            imagePath = imagePath.replace("_c_t_750_500", "_c");
        } else if (imagePath.contains("_c_t_450_300")) {
            imagePath = imagePath.replace("_c_t_450_300", "_c");
        } else if (imagePath.contains("_c_d_sp")) {
            imagePath = imagePath.replace("_c_d_sp", "_c");
        }
        return imagePath;
    }

}
