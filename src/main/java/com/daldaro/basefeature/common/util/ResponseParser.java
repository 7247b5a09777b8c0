/*
 * Parses in two steps: parseMap reads the text with Gson's JsonParser, and toValue converts the
 * tree recursively into maps, lists and boxed values. parse then copies the envelope keys into a
 * BaseResponseObject with lenient type handling. toJson goes the other way with a new Gson for
 * each call.
 */
package com.daldaro.basefeature.common.util;

import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the JSON answers of the shared API into plain maps and lists (HashMap, ArrayList, String, Boolean, and Long or
 * Double for numbers), which the callers read with getMapText and casts.
 */
public class ResponseParser {

    public static BaseResponseObject parse(String json) {
        Map<String, Object> map = parseMap(json);
        BaseResponseObject response = new BaseResponseObject();
        Object status = map.get("responseStatus");
        // A JSON boolean is used as is; anything else goes through its text, so "true" gives true
        // and a missing key (text "null") gives false.
        response.setResponseStatus(status instanceof Boolean ? (Boolean) status : Boolean.parseBoolean(String.valueOf(status)));
        Object code = map.get("responseCode");
        response.setResponseCode(code == null ? "" : code.toString());
        Object message = map.get("responseMessage");
        response.setResponseMessage(message == null ? "" : message.toString());
        Object pk = map.get("responsePk");
        // A number is truncated to long, so 12.0 gives 12. Other text goes to Long.valueOf, which
        // throws NumberFormatException on text such as "12a". An absent or empty value leaves
        // responsePk null.
        if (pk instanceof Number) {
            response.setResponsePk(((Number) pk).longValue());
        } else if (pk != null && !pk.toString().isEmpty()) {
            response.setResponsePk(Long.valueOf(pk.toString()));
        }
        Object data = map.get("responseData");
        // Data that is a JSON array or a plain value leaves responseData null.
        if (data instanceof Map) {
            response.setResponseData((Map<String, Object>) data);
        }
        return response;
    }

    public static Map<String, Object> parseMap(String json) {
        JsonElement element = new JsonParser().parse(json);
        Object value = toValue(element);
        // A top-level array or primitive yields an empty map instead of an error, while malformed
        // text still throws from JsonParser.
        return value instanceof Map ? (Map<String, Object>) value : new HashMap<String, Object>();
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }

    private static Object toValue(JsonElement element) {
        // JSON null becomes Java null, so an object key with a null value stays in the map with
        // the value null.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(toValue(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String text = primitive.getAsString();
            // The number's text decides its type: "42" gives Long 42, while "4.0" and "1e3" give
            // Double.
            if (text.contains(".") || text.contains("e") || text.contains("E")) {
                return primitive.getAsDouble();
            }
            return primitive.getAsLong();
        }
        return primitive.getAsString();
    }
}
