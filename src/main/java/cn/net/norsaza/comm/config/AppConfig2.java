package cn.net.norsaza.comm.config;

import com.daldaro.common.prefs.PreferenceStore;

/**
 * The play and download settings as the running app holds them (Settings writes them, the players and downloads
 * read them).
 */
public class AppConfig2 {

    /** Downloads may run over mobile data; starts from the stored setting "WIFI_DOWN". */
    public static boolean allowMobileDownload = PreferenceStore.getBoolean("WIFI_DOWN", false);

    /** Videos play over WiFi only. */
    public static boolean wifiPlayOnly = PreferenceStore.getBoolean("WIFI_PLAY_ONLY", true);

    /** Videos play and download in high definition. */
    public static boolean highDefinition;
}
