package cn.net.norsaza.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter maps of the app API requests: each map carries the app's site id besides the request's own
 * values. The callers name the same two steps in several ways: a new map, or the common values added to a map.
 */
public class RequestParams {

    /** The site id of this app on the shared backend (the same one the track log uses). */
    public static final int VISIT_SITE_ID = 15;

    /**
     * Every call returns a new map, so callers can change it freely.
     */
    public static HashMap<String, Object> create() {
        HashMap<String, Object> params = new HashMap<>();
        addCommonParams(params);
        return params;
    }

    /** A new map holding the given values (none when null) and the common ones. */
    public static HashMap<String, Object> createParams(Map<String, Object> values) {
        HashMap<String, Object> params = create();
        if (values != null) {
            // Added after the common values, so a visitSiteId among the given values replaces the
            // common one.
            params.putAll(values);
        }
        return params;
    }

    public static void addCommonParams(Map params) {
        // put overwrites, so an existing visitSiteId becomes 15. Calling twice changes nothing
        // more.
        params.put("visitSiteId", VISIT_SITE_ID);
    }

    /**
     * Milliseconds since the epoch. Nothing here adds it to a map.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static HashMap<String, Object> createParams() {
        return create();
    }

    public static HashMap<String, Object> getParams(Map<String, Object> values) {
        return createParams(values);
    }

    public static HashMap<String, Object> getParams() {
        return create();
    }

    public static HashMap<String, Object> newParams() {
        return create();
    }

    public static HashMap<String, Object> newParamMap() {
        return create();
    }

    public static HashMap<String, Object> createParamMap() {
        return create();
    }

    public static HashMap<String, Object> commonParams() {
        return create();
    }

    public static HashMap<String, Object> defaultParams() {
        return create();
    }

    public static HashMap<String, Object> getBaseParams() {
        return create();
    }

    public static void complete(Map params) {
        addCommonParams(params);
    }

    public static void completeParams(Map params) {
        addCommonParams(params);
    }

    public static void prepare(Map params) {
        addCommonParams(params);
    }

    /**
     * Adds only visitSiteId; nothing else is computed.
     */
    public static void sign(Map params) {
        addCommonParams(params);
    }
}
