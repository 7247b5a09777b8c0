/*
 * Reads device and app facts for the rest of the program. The two device-string methods both
 * format Build.MODEL and Build.VERSION.RELEASE and also copy them into DeviceInfo's static fields.
 * getDeviceId2 looks up an id by trying the telephony id, then the Wi-Fi MAC address, then
 * ANDROID_ID, and caches the result in DeviceInfo.deviceId for later calls. Methods without a
 * Context parameter use ApplicationHolder.application, which must be set before they run.
 */
package cn.net.norsaza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.net.norsaza.base.ApplicationHolder;
import cn.net.norsaza.comm.config.DeviceInfo;

import com.daldaro.common.StringUtils;

import org.json.JSONObject;

/**
 * 设备信息工具类
 */

public class DeviceUtil {
    /**
     * 获取手机型号 和版本号
     */
    public static String getDeviceInfo(Context context) {
        // The result joins model and OS release with "_android", while getDeviceSystemInfo uses
        // ",android"; both also set DeviceInfo fields.
        String deviceModel = android.os.Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;
        DeviceInfo.deviceModel = deviceModel;
        DeviceInfo.osVersion = osVersion;
        return deviceModel + "_android" + osVersion;
    }

    /**
     * 获取设备系统信息
     */
    public static String getDeviceSystemInfo() {
        String deviceModel = android.os.Build.MODEL;
        String osVersion = android.os.Build.VERSION.RELEASE;
        DeviceInfo.deviceModel = deviceModel;
        DeviceInfo.osVersion = osVersion;
        return deviceModel + ",android" + osVersion;
    }

    /**
     * 获取手机可用存储空间
     */
    public static long getAvailableStorageSize() {
        // Free space is measured on external storage, not on internal app storage.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Bytes are block size times available blocks; both are held as long, so the product is
        // computed in long.
        return (blockSize * availableBlocks);
    }

    /**
     * 返回输入文本
     */
    public static String identity(String text) {
        return text;
    }

    /**
     * 获取设备唯一标识
     */
    public static String getDeviceId2() {
        try {
            // Computes the id only when the cached value fails the StringUtils.isNotEmpty check;
            // otherwise the cached value is returned unchanged.
            if (!StringUtils.isNotEmpty(DeviceInfo.deviceId)) {
                JSONObject obj = new JSONObject();
                String deviceID = ((TelephonyManager) ApplicationHolder.application
                        .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                // Falls back to the Wi-Fi MAC address when the telephony id is null or empty.
                if (TextUtils.isEmpty(deviceID)) {//wifi
                    WifiManager wifiManager = (WifiManager) ApplicationHolder.application.getSystemService(Context.WIFI_SERVICE);
                    String macAddress = wifiManager.getConnectionInfo()
                            .getMacAddress();
                    deviceID = macAddress;
                }
                // ANDROID_ID is the last fallback, used only when both earlier sources are empty.
                if (TextUtils.isEmpty(deviceID)) {//手机唯一标识
                    deviceID = Settings.Secure.getString(ApplicationHolder.application.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                // The result is cached even if it is still empty; in that case the check above
                // makes the next call try again.
                DeviceInfo.deviceId = deviceID;
            }
            return DeviceInfo.deviceId;
        } catch (Exception e) {
            // Any exception, such as a SecurityException from the telephony call, skips caching
            // and returns whatever DeviceInfo.deviceId already holds, which may be null.
            e.printStackTrace();
        }
        return DeviceInfo.deviceId;
    }

    /**
     * 获取编码后的设备id
     */
    public static String getEncodedDeviceId() {
        // Encodes the cached or newly found id from getDeviceId2.
        return StringUtils.encode(getDeviceId2());
    }

    /**
     * 获取当前app版本号
     */
    public static String getAppVersionName(Context context) {
        // Returns "" when the package lookup fails.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 检查包名对应的App是否已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        Context mContext = ApplicationHolder.application;
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leads to the false result below.
            packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}
