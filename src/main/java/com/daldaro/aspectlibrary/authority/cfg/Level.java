/*
 * Ordered access levels from visitor up to v2 authentication, each holding an int id and a
 * description, which can travel through an Android Parcel.
 */
package com.daldaro.aspectlibrary.authority.cfg;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 权限级别
 */
public enum  Level implements Parcelable {
    /**
     * 未登录级别
     */
    VISITOR(0,"未登录级别"),

    /**
     * 登录级别
     */
    CUSTOMER(1,"登录级别"),

    /**
     * v1 认证级别
     */
    AUTHENTICATION(2,"v1认证级别"),

    /**
     * v2 认证级别
     */
    AUTHENTICATION_V2(3,"v2认证级别");

    private final int id;

    private final String desc;

    Level(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * This is a linear search over the constants by id, and it returns null when no constant has
     * that id, for example get(7).
     */
    public static Level get(int id){
        Level[] values = values();
        for (Level level : values) {
            if(level.id == id){
                return level;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.desc);
    }

    public static final Parcelable.Creator<Level> CREATOR =  new Parcelable.Creator<Level>(){

        @Override
        public Level createFromParcel(Parcel source) {
            // The id written by writeToParcel is used as an index into values(). This works only
            // while each id equals its constant's declaration position (0 to 3), and an id outside
            // that range throws.
            Level level = Level.values()[source.readInt()];
            // consume the description written by writeToParcel
            source.readString();
            return level;
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };
}
