package cn.net.norsaza.comm.app;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The backend addresses and the service keys, read from the setting server.properties that ships as a Java resource
 * of the app. All hosts are one server: the host and port of the setting, which the system properties
 * norsaza.server.host and norsaza.server.port override.
 */
public class ServerConfig {

    private static final String SETTING = "/server.properties";
    private static Properties setting;

    public static String getAndroidApiUrl() {
        return serverUrl() + "services/";
    }

    public static String getCustomerApiUrl() {
        return serverUrl() + "services/";
    }

    /** The picture host (photo and attachment uploads). */
    public static String getPictureApiUrl() {
        return serverUrl() + "services/";
    }

    /** The base-data host (hospitals, schools, regions, tags). */
    public static String getBaseDataApiUrl() {
        return serverUrl() + "services/";
    }

    /** The authentication data host. */
    public static String getAuthApiUrl() {
        return serverUrl() + "services/";
    }

    /** The partner site host. */
    public static String getPartnerApiUrl() {
        return serverUrl() + "services/";
    }

    public static String getHotfixUrl() {
        return serverUrl() + "hotfix/";
    }

    public static String getAppId() {
        return value("appId");
    }

    public static String getAppSecret() {
        return value("appSecret");
    }

    public static String getHotfixAppId() {
        return value("hotfixAppId");
    }

    public static String getHotfixAppKey() {
        return value("hotfixAppKey");
    }

    /** The AES key of the encrypted request parameters, which the server shares. */
    public static String getParamsAesKey() {
        return value("paramsAesKey");
    }

    public static String getExternalAppDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + value("externalAppDir");
    }

    private static String serverUrl() {
        String host = System.getProperty("norsaza.server.host");
        String port = System.getProperty("norsaza.server.port");
        return "http://" + (host != null ? host : value("host")) + ":" + (port != null ? port : value("port")) + "/";
    }

    private static synchronized String value(String key) {
        if (setting == null) {
            Properties properties = new Properties();
            try (InputStream in = ServerConfig.class.getResourceAsStream(SETTING)) {
                if (in == null) {
                    throw new IOException("missing");
                }
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the setting " + SETTING, e);
            }
            setting = properties;
        }
        return setting.getProperty(key);
    }
}
