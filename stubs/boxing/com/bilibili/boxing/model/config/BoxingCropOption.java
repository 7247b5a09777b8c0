// Stand-in for boxing's BoxingCropOption: where a cropped image goes, its aspect ratio and its largest size.
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {

    private final Uri mDestination;
    private float mAspectRatioX;
    private float mAspectRatioY;
    /**
     * Nothing in this stub sets mMaxWidth or mMaxHeight, so both stay 0, unlike boxing, whose
     * withMaxResultSize sets both.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    public BoxingCropOption(Uri destination) {
        mDestination = destination;
    }

    public BoxingCropOption aspectRatio(float x, float y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    public float getAspectRatioX() {
        return mAspectRatioX;
    }

    public float getAspectRatioY() {
        return mAspectRatioY;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public Uri getDestination() {
        return mDestination;
    }
}
