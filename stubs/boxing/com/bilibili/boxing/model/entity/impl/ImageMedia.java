// Stand-in for boxing's ImageMedia (with this app's fork's viewer fields: title, description, URL, drawable): one image.
package com.bilibili.boxing.model.entity.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.compress.Compressor;

import java.io.File;

public class ImageMedia extends BaseMedia {

    /** GIFs above this many bytes are refused. */
    private static final long MAX_GIF_SIZE = 1024 * 1024L;

    private String mMimeType;
    private String mCompressPath;
    private String mTitle;
    private String mDescription;
    private String mImageUrl;
    private int mDrawableRes;
    private final boolean mSaveEnabled = true;

    public ImageMedia() {
    }

    public ImageMedia(String id, String imagePath) {
        super(id, imagePath);
    }

    public ImageMedia(File file) {
        super(String.valueOf(System.currentTimeMillis()), file.getAbsolutePath());
        mSize = String.valueOf(file.length());
    }


    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public boolean isGif() {
        return "image/gif".equals(mMimeType) || (mPath != null && mPath.toLowerCase().endsWith(".gif"));
    }

    public boolean isGifOverSize() {
        return isGif() && getSize() > MAX_GIF_SIZE;
    }

    /**
     * Writes a copy no larger than maxSize bytes (when the image is larger) and keeps its path as the
     * compress path; a small enough image is its own compress path. False when no copy could be made.
     */
    public boolean compress(Compressor compressor, long maxSize) {
        if (TextUtils.isEmpty(mPath)) {
            return false;
        }
        File source = new File(mPath);
        if (source.length() <= maxSize) {
            mCompressPath = mPath;
            return true;
        }
        File out = compressor.compressToFile(source);
        if (out == null) {
            return false;
        }
        mCompressPath = out.getAbsolutePath();
        return true;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    /** Adds this image (e.g. a camera shot) to the device's media store so galleries list it. */
    public void saveMediaStore(ContentResolver cr) {
        if (cr == null || TextUtils.isEmpty(mPath)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, mPath);
        values.put(MediaStore.Images.Media.MIME_TYPE, mMimeType != null ? mMimeType : "image/jpeg");
        try {
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ignored) {
            // the media store may refuse the row; the file itself is there
        }
    }

    public String getTitle() {
        return mTitle;
    }


    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    /** A drawable shown instead of loading the URL, 0 for none. */
    public int getDrawableRes() {
        return mDrawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        mDrawableRes = drawableRes;
    }

    public boolean isSaveEnabled() {
        return mSaveEnabled;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageMedia)) return false;
        ImageMedia other = (ImageMedia) o;
        return !TextUtils.isEmpty(mPath) && mPath.equals(other.mPath);
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mMimeType);
        dest.writeString(mCompressPath);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mImageUrl);
        dest.writeInt(mDrawableRes);
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mMimeType = in.readString();
        mCompressPath = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mImageUrl = in.readString();
        mDrawableRes = in.readInt();
    }

    public static final Parcelable.Creator<ImageMedia> CREATOR = new Parcelable.Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel source) {
            return new ImageMedia(source);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };
}
