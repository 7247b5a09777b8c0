/*
 * Wraps Gson for the program's JSON work. toJson and fromJson build a Gson from one shared
 * GsonBuilder on each call, and fromJson returns null on any failure; fromJsonClass uses a default
 * Gson and wraps failures in GosnParseException for callers to handle. jsonToMap parses text into
 * a JsonObject, then jsonObjectToMap and jsonArrayToList recursively turn the tree into nested
 * Maps and Lists, with object fields reduced to strings or null. readAssetText loads an asset file
 * as one string.
 */
package cn.net.norsaza.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 基于Google Gson封装的Json解析类
 */

public class GsonUtil {

    /**
     * Gson构建器
     */
    private static GsonBuilder gson = new GsonBuilder();

    /**
     * A new Gson is created from the shared builder on every call, so builder settings apply but
     * no instance is reused.
     */
    public static String toJson(Object object) {
        return gson.create().toJson(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String jsonStr, TypeToken<T> token) {
        try {
            // Any exception, including malformed JSON, is logged and turned into a null result.
            return (T) gson.create().fromJson(jsonStr, token.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析json成JsonObject对象
     */
    public static JsonObject parseJsonObject(String jsonStr) {
        JsonParser parser = new JsonParser();
        // getAsJsonObject throws IllegalStateException when the top-level value is not a JSON
        // object, for example an array.
        return parser.parse(jsonStr).getAsJsonObject();
    }

    /**
     * 解析json存到Map<String,Object>中
     */
    public static Map<String, Object> jsonToMap(String jsonStr) {
        return jsonObjectToMap(parseJsonObject(jsonStr));
    }

    /**
     * 解析JsonObject存到Map<String,Object>中
     */
    public static Map<String, Object> jsonObjectToMap(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<Entry<String, JsonElement>> iterator = jsonObject
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, JsonElement> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // Nested arrays and objects recurse, so the result is a tree of Maps and Lists.
            if (value instanceof JsonArray) {
                map.put(key, jsonArrayToList((JsonArray) value));
            } else if (value instanceof JsonObject) {
                map.put(key, jsonObjectToMap((JsonObject) value));
            } else {
                if (value != null) {
                    // A JSON null prints as "null"; a string field holding the word null prints
                    // with quotes and so is kept.
                    if (value.toString().equals("null")) {
                        map.put(key, null);
                        continue;
                    } else if (value.toString().trim().equals("{}")) {
                        // 如果为空json，则置null
                        map.put(key, null);
                        continue;
                    }
                }
                String temp = "";
                if (value != null) {
                    // 去掉首尾的引号
                    String tempstr = value.toString();
                    // A JSON string prints with its quotes, which are removed here, so a quoted
                    // abc becomes abc; the length test leaves an empty string as its two quote
                    // characters. Numbers and booleans have no quotes and pass through as their
                    // text.
                    if (tempstr.length() > 2 && tempstr.startsWith("\"")
                            && tempstr.endsWith("\"")) {
                        tempstr = tempstr.substring(1, tempstr.length() - 1);
                    }
                    // 替换引号包裹的数字
                    Pattern p = Pattern.compile("\"(\\d)*\"");
                    Matcher m = p.matcher(tempstr.toString());
                    while (m.find()) {
                        tempstr = tempstr.replaceFirst("\"(\\d)*\"", tempstr
                                .substring(1, m.group(0).length() - 1));
                    }
                    temp = StringUtils.unescape(tempstr,
                            "\b\r\n\t<br>\\");
                }
                // Every scalar field ends up as a String, so a number such as 42 comes back as
                // "42".
                map.put(key, temp.toString());
            }
        }
        return map;
    }

    /**
     * 解析JsonArray到List中
     */
    public static List<Object> jsonArrayToList(JsonArray jsonArray) {
        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonElement object = jsonArray.get(i);
            if (object instanceof JsonArray) {
                list.add(jsonArrayToList((JsonArray) object));
            } else if (object instanceof JsonObject) {
                list.add(jsonObjectToMap((JsonObject) object));
            } else {
                // Unlike in jsonObjectToMap, scalars and nulls inside arrays stay as raw
                // JsonElement values rather than strings.
                list.add(object);
            }
        }
        return list;
    }

    /**
     * json转成实体类
     */
    public static Object fromJsonClass(String jsonStr, Class<?> beanClass)
            throws GosnParseException {
        Object object = null;
        try {
            // Uses a default Gson, not the shared builder, so builder settings do not apply here.
            object = new Gson().fromJson(jsonStr, beanClass);
        } catch (Exception e) {
            // Wrapping any failure in the checked GosnParseException forces callers to handle it;
            // DataConverter then falls back to an empty bean.
            throw new GosnParseException(e);
        }
        return object;
    }

    /**
     * 读取assets里面的文件
     */
    public static String readAssetText(Context context,
                                       String assetname) {
        String res = null;
        try {
            // Lines are appended without separators, so "a" and "b" on two lines give "ab"; any
            // failure is logged and null is returned.
            InputStreamReader isr = new InputStreamReader(context
                    .getResources().getAssets().open(assetname));
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuffer sb = new StringBuffer();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            res = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 通用异常
     */
    public static class GosnParseException extends Exception {
        private static final long serialVersionUID = -2099203012007283541L;

        public GosnParseException() {
            super();
        }

        /**
         * Keeps the original exception as the cause.
         */
        public GosnParseException(Exception e) {
            super(e);
        }
    }

}
