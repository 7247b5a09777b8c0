package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request the stand-in server received: the method, the path under the host's base (no leading slash), the URL
 * query, the body, and the parameters as one JSON object (the queryJson query and a JSON body, merged).
 */
public final class Request {

    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final byte[] body;
    public final String contentType;
    public final Map<String, String> headers;
    public final JsonObject params;
    private final String rawQuery;
    private final String paramsKey;

    Request(String method, String path, String rawQuery, byte[] body, String contentType, Map<String, String> headers,
            String paramsKey) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery;
        this.paramsKey = paramsKey;
        this.query = Collections.unmodifiableMap(parseQuery(rawQuery));
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
        this.headers = headers;
        JsonObject merged = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!"queryJson".equals(e.getKey()) && !"paramJson".equals(e.getKey())) {
                merged.addProperty(e.getKey(), e.getValue());
            }
        }
        addAll(merged, parseJson(decrypt(query.get("queryJson"), paramsKey)));
        addAll(merged, parseJson(decrypt(query.get("paramJson"), paramsKey)));
        if (!this.contentType.startsWith("multipart/")) {
            addAll(merged, parseJson(new String(body, StandardCharsets.UTF_8)));
        }
        this.params = merged;
    }

    /** The request as JSON, for the control path that hands the log to tests in another class loader. */
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("method", method);
        o.addProperty("path", path);
        o.addProperty("rawQuery", rawQuery);
        o.addProperty("body", java.util.Base64.getEncoder().encodeToString(body));
        o.addProperty("contentType", contentType);
        JsonObject h = new JsonObject();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            h.addProperty(e.getKey(), e.getValue());
        }
        o.add("headers", h);
        o.addProperty("paramsKey", paramsKey);
        return o;
    }

    public static Request fromJson(JsonObject o) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("headers").entrySet()) {
            headers.put(e.getKey(), e.getValue().getAsString());
        }
        return new Request(o.get("method").getAsString(), o.get("path").getAsString(), Json.str(o, "rawQuery"),
                java.util.Base64.getDecoder().decode(o.get("body").getAsString()), Json.str(o, "contentType"), headers,
                Json.str(o, "paramsKey"));
    }

    /** The body as text. */
    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A parameter as text, or null when it is absent or JSON null; numbers keep their integer form. */
    public String str(String key) {
        return Json.str(params, key);
    }

    public int integer(String key, int fallback) {
        String v = str(key);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public boolean has(String key) {
        String v = str(key);
        return v != null && !v.isEmpty();
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }

    private static void addAll(JsonObject into, JsonElement from) {
        if (from != null && from.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : from.getAsJsonObject().entrySet()) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * A query value that some endpoints send encrypted (AES/ECB/PKCS5Padding with the app's parameter key, then
     * Base64): its JSON text; any other value as it is.
     */
    static String decrypt(String value, String key) {
        if (value == null || key == null || value.trim().startsWith("{") || value.trim().startsWith("%")) {
            return value;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    private static JsonElement parseJson(String text) {
        if (text == null) {
            return null;
        }
        String t = text.trim();
        // A queryJson that was encoded twice still arrives encoded once.
        for (int i = 0; i < 2 && t.startsWith("%"); i++) {
            t = decode(t).trim();
        }
        if (!t.startsWith("{")) {
            return null;
        }
        try {
            return new JsonParser().parse(t);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
