package com.daldaro.aspectlibrary.config;

/**
 * Facts about the device and the app that go into every request and track record; filled once by
 * Util's getters when AspectLibApp.init runs.
 */
public class CommonData {
    /** Device model. */
    public static String ADVICE = "";
    /** Android version, e.g. "9". */
    public static String OS_VERSION = "";
    /** Android version with its API level, e.g. "android9(28)". */
    public static String SYSTEM_VERSION = "";
    /** The app's version code. */
    public static int VERSIONCODE = 0;
    /** Network type: 0 none, 1 wifi, 2 mobile. */
    public static int NET_TYPE = 0;
    /** Mobile operator: 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom. */
    public static int TELECOM = 0;
}
