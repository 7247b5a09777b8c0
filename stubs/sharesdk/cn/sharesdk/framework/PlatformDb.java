// Stand-in for ShareSDK's PlatformDb: a platform's stored account data, always empty as no sign-in completes here.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    private final Map<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    /**
     * Always null here, since nothing fills the map; ShareSDK returns the token saved at sign-in.
     */
    public String getToken() {
        return get("token");
    }

}
