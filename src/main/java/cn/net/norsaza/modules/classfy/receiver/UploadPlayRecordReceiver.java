/*
 * Listens for connectivity-change broadcasts. When the current network name is wifi, it logs the
 * change and asks PlayRecordUploader to upload play records for that network type.
 */
package cn.net.norsaza.modules.classfy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.net.norsaza.modules.classfy.manager.PlayRecordUploader;

import com.daldaro.common.log.Logger;
import com.daldaro.common.network.NetworkState;

public class UploadPlayRecordReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            String nettype = NetworkState.getNetworkName();
            // Any network name other than wifi falls through, and no upload starts.
            switch (nettype) {
                case "wifi":
                    Logger.log("UploadPlayRecordReceiver", "接收到WiFi变化");
                    PlayRecordUploader.getInstance().uploadPlayRecords(nettype);
                    break;
            }
        }
    }
}
