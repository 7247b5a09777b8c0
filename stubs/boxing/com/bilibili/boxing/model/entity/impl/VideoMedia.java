// Stand-in for boxing's VideoMedia: one video on the device, with its length in milliseconds.
package com.bilibili.boxing.model.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bilibili.boxing.model.entity.BaseMedia;

public class VideoMedia extends BaseMedia {

    private String mDuration;

    public VideoMedia(String id, String path) {
        super(id, path);
    }



    /** Length in milliseconds, 0 when unknown. */
    public long getDuration() {
        try {
            return mDuration == null ? 0 : Long.parseLong(mDuration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    /** The length as m:ss. */
    public String getDurationText() {
        long seconds = getDuration() / 1000;
        return String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoMedia)) return false;
        VideoMedia other = (VideoMedia) o;
        return !TextUtils.isEmpty(mPath) && mPath.equals(other.mPath);
    }

    @Override
    public int hashCode() {
        return mPath == null ? 0 : mPath.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mDuration);
    }

    protected VideoMedia(Parcel in) {
        super(in);
        mDuration = in.readString();
    }

    public static final Parcelable.Creator<VideoMedia> CREATOR = new Parcelable.Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel source) {
            return new VideoMedia(source);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };
}
