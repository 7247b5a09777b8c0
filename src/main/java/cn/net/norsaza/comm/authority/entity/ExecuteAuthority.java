/*
 * Carries one pending permission check between Android components as a Parcelable: the page it
 * came from, the operation, a callback and an int flag. The string, the enum and the int travel in
 * the parcel. The callback passes through the static field AuthorityCallbackHolder.callback, which
 * writeToParcel fills and the parcel constructor empties. Each write must therefore be read back
 * before another instance is written, or the later write overwrites the earlier callback.
 */
package cn.net.norsaza.comm.authority.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.net.norsaza.comm.authority.AuthorityCallback;
import cn.net.norsaza.comm.authority.AuthorityCallbackHolder;

/**
 * Function:权限实例对象
 *
 */

public class ExecuteAuthority implements Parcelable {
    public int getIsAfterCallback() {
        return isAfterCallback;
    }

    public String sourcePage;
    public AuthorityOperate ao;
    public AuthorityCallback callback;
    public int isAfterCallback;

    public ExecuteAuthority(String sourcePage, AuthorityOperate ao, AuthorityCallback callback, int isAfterCallback) {
        this.sourcePage = sourcePage;
        this.ao = ao;
        this.callback = callback;
        this.isAfterCallback = isAfterCallback;
    }


    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other misreads the parcel.
     */
    protected ExecuteAuthority(Parcel in) {
        sourcePage = in.readString();
        ao = (AuthorityOperate) in.readValue(AuthorityOperate.class.getClassLoader());
        isAfterCallback = in.readInt();
        // the callback cannot be parceled, so it is handed over through a static holder
        callback = AuthorityCallbackHolder.callback;
        // The holder is cleared once the callback is taken, so a second read of the same parcel
        // gets a null callback.
        AuthorityCallbackHolder.callback = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourcePage);
        dest.writeValue(ao);
        dest.writeInt(isAfterCallback);
        AuthorityCallbackHolder.callback = callback;
    }

    @SuppressWarnings("unused")
    public static final Creator<ExecuteAuthority> CREATOR = new Creator<ExecuteAuthority>() {
        @Override
        public ExecuteAuthority createFromParcel(Parcel in) {
            return new ExecuteAuthority(in);
        }

        @Override
        public ExecuteAuthority[] newArray(int size) {
            return new ExecuteAuthority[size];
        }
    };

    public AuthorityCallback getCallback() {
        return callback;
    }

    public void setCallback(AuthorityCallback callback) {
        this.callback = callback;
    }
}
