/*
 * Finds the app's distribution channel name in three tiers. First comes a static in-memory value,
 * then a value saved in the default SharedPreferences, used only while its stored version code
 * equals the installed one. Last comes a scan of the installed APK for an entry under META-INF
 * whose name starts with the channel key. A channel found in the APK is saved with the current
 * version code, so a later version reads the APK again instead of trusting the old value. When
 * every tier is empty, the caller's default is returned and nothing is stored.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    /**
     * Process-wide memo; it holds "" after a failed lookup, so the next getChannel call tries the
     * slower tiers again.
     */
    private static String channelName = null; // app渠道名称

    /**
     * Preference key for the version code that the saved channel belongs to.
     */
    private static final String statistic_key_channel_version = "cztchannel_version";

    /**
     * Used both as the preference key for the saved channel and as the prefix of the APK entry
     * name after "META-INF/".
     */
    private static final String statistic_key_channel = "cztchannel";

    public static String getChannel(Context mContext,
                                    String default_channel) {
        String channel = default_channel;
        // TextUtils.isEmpty treats null and "" alike, so both fall through to the next tier.
        if (!TextUtils.isEmpty(channelName)) {
            channel = channelName;
        } else {
            channelName = loadSavedChannel(mContext);
            if (!TextUtils.isEmpty(channelName)) {
                channel = channelName;
            } else {
                // Reached only when no matching saved value exists; the APK is opened and scanned
                // here.
                channelName = readChannelFromApk(mContext,
                        statistic_key_channel);
                if (!TextUtils.isEmpty(channelName)) {
                    // Only non-empty APK results are saved, so a failed lookup is never stored.
                    saveChannel(mContext, channelName);
                    channel = channelName;
                }
            }
        }
        return channel;
    }

    private static String readChannelFromApk(Context context, String datakey) {
        String channelName = "";
        // sourceDir is the path of the installed APK file, which is a zip archive.
        String sourceName = context.getApplicationInfo().sourceDir;
        ZipFile apkZip = null;
        final String datastartName = "META-INF/" + datakey;
        try {
            apkZip = new ZipFile(sourceName);
            Enumeration<? extends ZipEntry> entries = apkZip
                    .entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String fileName = entry.getName();
                // The first entry whose name begins with the prefix wins; later matches are
                // ignored.
                if (fileName.startsWith(datastartName)) {
                    channelName = fileName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (apkZip != null) {
                try {
                    apkZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is the channel. For example,
        // "META-INF/cztchannel_abc_1" splits into three parts, the first 19 characters long, and
        // substring(20) returns "abc_1". No match, or no text after the underscore (split drops
        // trailing empty parts), gives fewer than two parts and "".
        String[] channelSplit = channelName.split("_");
        if (channelSplit != null && channelSplit.length >= 2) {
            return channelName.substring(channelSplit[0].length() + 1);
        } else {
            return "";
        }
    }

    private static void saveChannel(final Context context,
                                    final String channel) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so the value is on disk before getChannel returns.
        editor.putString(statistic_key_channel, channel);
        // Recording the version code ties the saved channel to this build, and loadSavedChannel
        // rejects it after an upgrade.
        editor.putInt(statistic_key_channel_version, getVersionCode(context));
        editor.commit();
    }

    private static String loadSavedChannel(final Context context) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        int versionCode = getVersionCode(context);
        // An unknown current version code (-1) turns off the saved tier entirely.
        if (versionCode == -1) {
            return "";
        }
        int saved_versionCode = preferences.getInt(
                statistic_key_channel_version, -1);
        if (saved_versionCode == -1) {
            return "";
        }
        // Both codes are known at this point; a mismatch means another version saved the channel.
        if (versionCode != saved_versionCode) {
            return "";
        }
        return preferences.getString(statistic_key_channel, "");
    }

    private static int getVersionCode(Context context) {
        // -1 marks package info as unavailable, and loadSavedChannel checks for it.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
