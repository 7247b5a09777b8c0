package com.daldaro.netchangereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Receives the system's connectivity changes and hands each one to NetChangeManager, which tells
 * the registered NetChangeReceivers: available or not, and the network type ("wifi", "mobile" or
 * another name).
 */
public class NetChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that is present but not yet connected gives available = false, but still a
        // type. No active network gives false and a null type.
        boolean available = info != null && info.isConnected();
        String type = null;
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "mobile";
            } else {
                // Other network types are reported by their system name.
                type = info.getTypeName();
            }
        }
        NetChangeManager.getInstance().dispatch(available, type);
    }
}
