package com.daldaro.common.image;

import android.graphics.BitmapFactory;

/**
 * Picks the power-of-two inSampleSize that keeps a decoded bitmap at least as large as asked.
 */
public class SampleSizeCalculator {

    /**
     * Keeps doubling while both halves still reach the request. Example: 4000x3000 asked for
     * 1000x750 checks 2000x1500, then 1000x750, then stops and returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
