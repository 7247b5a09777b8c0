package com.daldaro.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * Reads the distribution channel that the build wrote into the manifest meta-data "tencent", the
 * key the application also reads its channel from.
 */
public class ChannelReader {

    public static String getChannel(Context context, String defaultChannel) {
        String channel = AppUtil.getAppMetaData(context, "tencent");
        // A missing or empty value falls back to defaultChannel, which may itself be null.
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }
}
