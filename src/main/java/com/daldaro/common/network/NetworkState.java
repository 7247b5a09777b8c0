/*
 * Reports whether the device has a connected network and of what kind. It asks ConnectivityManager
 * for the active network on every call, so nothing is cached. getNetworkType narrows the answer to
 * three int codes, and getNetworkName maps those codes to short strings. isAvailable and
 * isNetworkAvailable just repeat isConnected.
 */
package com.daldaro.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.daldaro.common.CommonLibrary;

/**
 * The device's current network, read from ConnectivityManager through CommonLibrary's context.
 */
public class NetworkState {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) CommonLibrary.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so every caller
        // then reports no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * TYPE_WIFI, TYPE_MOBILE, or TYPE_NONE when there is no connection.
     */
    public static int getNetworkType() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /**
     * "wifi", "mobile" or "none", after getNetworkType.
     */
    public static String getNetworkName() {
        switch (getNetworkType()) {
            case TYPE_WIFI:
                return "wifi";
            case TYPE_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
