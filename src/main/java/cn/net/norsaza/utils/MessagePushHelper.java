/*
 * Uploads the device token for message push through MessageModel, skipping the upload once a
 * stored success flag is set or while the user is offline.
 */
package cn.net.norsaza.utils;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.modules.message.model.MessageModel;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

public class MessagePushHelper {
    public static void registerMessagePush(){
        // The flag is written only in onSuccess, so an upload that fails or returns a false status
        // is tried again on the next call.
        boolean registed = PreferenceStore.getBoolean("createMessagePushSuccess", false);
        if (registed || !UserControl.getInstance().isOnline()) {
            return;
        }
        MessageModel modle=new MessageModel();
        modle.uploadDeviceToken(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // After this, every later registerMessagePush call returns early without a
                // request.
                PreferenceStore.put("createMessagePushSuccess", true);
            }
            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }



}
