// Stand-in for boxing's BoxingConfig (upstream names plus this app's fork additions): what a picker shows and allows.
package com.bilibili.boxing.model.config;

public class BoxingConfig {

    public static final int DEFAULT_SELECTED_COUNT = 9;
    /** In megabytes. */
    public static final int DEFAULT_MAX_SIZE = 50;

    public enum Mode {
        SINGLE_IMG, MULTI_IMG, VIDEO
    }

    private Mode mMode = Mode.SINGLE_IMG;
    private BoxingCropOption mCropOption;
    private int mMediaPlaceHolderRes;
    /**
     * Always 0 in this stub; in boxing, withAlbumPlaceHolderRes sets the album placeholder.
     */
    private final int mAlbumPlaceHolderRes = 0;
    private int mVideoDurationRes;
    private int mCameraRes;
    private int mThemeColorRes;
    private int mFinishTextRes;
    private boolean mNeedCamera;
    private boolean mNeedGif;
    private boolean mNeedPaging = true;
    private boolean mNeedPreview;
    /**
     * Always 9 in this stub; in boxing, withMaxCount sets the selection limit.
     */
    private final int mMaxCount = DEFAULT_SELECTED_COUNT;
    private final int mMaxSize = DEFAULT_MAX_SIZE;

    public BoxingConfig() {
    }

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isNeedCamera() {
        return mNeedCamera;
    }

    public boolean isNeedGif() {
        return mNeedGif;
    }

    public boolean isNeedPaging() {
        return mNeedPaging;
    }

    public boolean isVideoMode() {
        return mMode == Mode.VIDEO;
    }

    public boolean isMultiImageMode() {
        return mMode == Mode.MULTI_IMG;
    }

    public boolean isSingleImageMode() {
        return mMode == Mode.SINGLE_IMG;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }

    public int getAlbumPlaceHolderRes() {
        return mAlbumPlaceHolderRes;
    }

    public int getCameraRes() {
        return mCameraRes;
    }

    /** Colour resource for the finish button text. */
    public int getThemeColorRes() {
        return mThemeColorRes;
    }

    /** String resource for the finish button. */
    public int getFinishTextRes() {
        return mFinishTextRes;
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    /** Largest image that may be picked, in megabytes. */
    public int getMaxSize() {
        return mMaxSize;
    }

    /** Shows a camera cell first in the grid, with this icon. */
    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        mNeedCamera = true;
        return this;
    }

    public BoxingConfig setNeedCamera(boolean needCamera) {
        mNeedCamera = needCamera;
        return this;
    }

    public BoxingConfig needGif(boolean needGif) {
        mNeedGif = needGif;
        return this;
    }

    public BoxingConfig needPaging(boolean needPaging) {
        mNeedPaging = needPaging;
        return this;
    }

    public BoxingConfig needPreview(boolean needPreview) {
        mNeedPreview = needPreview;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig withVideoDurationRes(int videoDurationRes) {
        mVideoDurationRes = videoDurationRes;
        return this;
    }

    public BoxingConfig withThemeColorRes(int colorRes) {
        mThemeColorRes = colorRes;
        return this;
    }

    public BoxingConfig withFinishTextRes(int stringRes) {
        mFinishTextRes = stringRes;
        return this;
    }
}
