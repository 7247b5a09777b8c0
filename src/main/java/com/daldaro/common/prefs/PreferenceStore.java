package com.daldaro.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldaro.common.CommonLibrary;

import java.util.Map;

/**
 * Key-value settings of the app, kept in one SharedPreferences file opened through
 * CommonLibrary's context. A value keeps the type it was put with.
 */
public class PreferenceStore {

    public static final String FILE_NAME = "common_preferences";

    /**
     * MODE_PRIVATE: the file is readable only by this app.
     */
    private static SharedPreferences prefs() {
        return CommonLibrary.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float as that type; any other value as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // A null value deletes the key rather than storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double or any other object is stored as text, so it comes back as a String, and
            // get(key, 1.0) then returns the default.
            editor.putString(key, value.toString());
        }
        // apply() writes to disk in the background; the new value is visible to get() at once.
        editor.apply();
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static Object get(String key) {
        Map<String, ?> all = prefs().getAll();
        return all.get(key);
    }

    /**
     * Returns the stored value, or defaultValue when the key is absent or holds another type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Object value = get(key);
        // The stored value must be an instance of the default's class: a key stored as a Long read
        // with an Integer default gives the default. With a null default there is no check, so a
        // wrong type fails at the caller's cast.
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    public static String getString(String key) {
        Object value = get(key);
        // An absent key gives "" rather than null; a stored value of any type comes back as its
        // text.
        return value == null ? "" : value.toString();
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean readBoolean(String key) {
        return getBoolean(key, false);
    }

    public static int getInt(String key) {
        // Only a stored Integer counts: a Long, or a String such as "5", gives 0.
        return get(key, 0);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
