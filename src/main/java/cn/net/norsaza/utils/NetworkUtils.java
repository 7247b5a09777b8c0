package cn.net.norsaza.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.net.norsaza.R;
import cn.net.norsaza.base.ApplicationHolder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The state of the device's network: connected or not, WiFi or mobile, the mobile generation and the local IP.
 */
public class NetworkUtils {

    /** Network types that getNetworkType returns. */
    public static final int NETWORK_NONE = -1;
    /**
     * Callers compare against these numbers, so changing one changes what stored or compared
     * values mean.
     */
    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_2G = 1;
    public static final int NETWORK_3G = 2;
    public static final int NETWORK_4G = 3;
    public static final int NETWORK_WIFI = 4;

    private static NetworkInfo activeNetwork(Context context) {
        // The application context keeps the lookup from holding on to an activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service counts as no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a network that is connected counts; one still connecting does not.
        return info != null && info.isConnected();
    }

    /**
     * The same check under another name.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is looked at. With WiFi and mobile both up, only the active one
        // decides.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** One of NETWORK_NONE, NETWORK_UNKNOWN, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_WIFI. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected WiFi counts as WiFi, whatever its speed.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Connected networks of other types, such as Ethernet or Bluetooth, are reported as
        // unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_UNKNOWN;
        }
        // The mobile generation comes from the subtype. Subtypes not listed, newer ones included,
        // give NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_UNKNOWN;
        }
    }

    /** The first IPv4 address of the device that is not the loopback, or "" when there is none. */
    public static String getIpAddress(Context context) {
        try {
            // If the device lists no interfaces, the exception is caught and "" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // A 4-byte raw address is IPv4, so IPv6 addresses are skipped. The first match
                    // in interface order wins, whichever interface it belongs to.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** Tells the user that a request failed and that the network settings should be checked. */
    public static void onRequestFailed() {
        // The text comes through the application, so this needs no screen.
        ToastUtils.showToast(ApplicationHolder.application.getString(R.string.core_request_failed));
    }

    /**
     * Closes the loading wait that a network step shows. Nothing in the app shows one through this class, so there
     * is nothing to close here; the screens close their own loading dialogs.
     */
    public static void dismissLoading() {
    }
}
