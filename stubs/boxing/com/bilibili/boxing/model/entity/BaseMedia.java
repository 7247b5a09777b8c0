// Stand-in for boxing's BaseMedia (with this app's fork's selected/enabled flags): one image or video on the device.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseMedia implements Parcelable {

    protected String mPath;
    protected String mId;
    protected String mSize;
    protected boolean mIsSelected;
    /** False while the picker refuses this item (e.g. the video limit is reached). */
    protected boolean mEnable = true;

    public BaseMedia() {
    }

    public BaseMedia(String id, String path) {
        mId = id;
        mPath = path;
    }

    public String getId() {
        return mId;
    }

    /** Size in bytes, 0 when unknown. */
    public long getSize() {
        try {
            return mSize == null ? 0 : Long.parseLong(mSize);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setSize(String size) {
        mSize = size;
    }

    public String getPath() {
        return mPath;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeString(mId);
        dest.writeString(mSize);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
        dest.writeByte((byte) (mEnable ? 1 : 0));
    }

    protected BaseMedia(Parcel in) {
        mPath = in.readString();
        mId = in.readString();
        mSize = in.readString();
        mIsSelected = in.readByte() != 0;
        mEnable = in.readByte() != 0;
    }
}
