package cn.net.norsaza.comm.config;

/**
 * The device's model, Android version and id, as DeviceUtil last read them (null until then).
 */
public class DeviceInfo {

    /**
     * Readers that run before DeviceUtil must allow for null here.
     */
    public static String deviceModel;
    public static String osVersion;
    public static String deviceId;
}
