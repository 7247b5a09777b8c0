/*
 * Collects small static helpers: null and empty checks that throw NullPointerException, positional
 * access into a LinkedHashMap, date parsing and formatting with a fixed Chinese locale, clipboard
 * copying, reflective reading of int fields, and a mapping from the current visit site id to a
 * display name. The methods share no state; each call builds its own formatter or Calendar, and
 * several helpers print a stack trace and return a fallback such as null, an empty map or -1
 * instead of throwing.
 */
package com.daldaro.basefeature.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.daldaro.aspectlibrary.AspectLibApp;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <br/>Description 基础通用工具类
 */

@SuppressWarnings("UnusedDeclaration")
public final class CommonUtils {

    public static <T> T requireNonNull(T object) {
        return requireNonNull(object, "object == null");
    }

    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        } else {
            return object;
        }
    }

    public static boolean isEqual(Object o1, Object o2) {
        // && binds tighter than ||, so this is true when both are the same reference (both null
        // included), otherwise only when o1 is non-null and equals o2; a null o1 with a non-null
        // o2 gives false without calling equals.
        return o1 == o2 || o1 != null && o1.equals(o2);
    }

    public static String requireNonEmpty(String obj) {
        // The null message makes the overload below throw a NullPointerException with no detail
        // text.
        return requireNonEmpty(obj, (String) null);
    }

    public static String requireNonEmpty(String obj, String message) {
        if (obj != null && obj.length() != 0) {
            return obj;
        } else if (TextUtils.isEmpty(message)) {
            throw new NullPointerException();
        } else {
            throw new NullPointerException(message);
        }
    }

    @NonNull
    public static Map<String, Object> nullToEmptyMap(Map<String, Object> params) {
        try {
            // A null map turns into a caught exception, so the caller gets a printed trace and an
            // immutable empty map, which throws UnsupportedOperationException on put.
            return requireNonNull(params);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    @NonNull
    public static String format2(@NonNull String format, Object... args) {
        // Fixing the locale keeps number formatting the same whatever the device language is.
        return String.format(Locale.CHINA, format, args);
    }

    public static <Array> boolean isEmptyArray(Array[] array) {
        return (array == null) || (array.length == 0);
    }

    public static <K, V> K keyAt(LinkedHashMap<K, V> data, int i) {
        if (data == null) return null;
        // Walks keys in insertion order, so the cost grows with i; for keys a, b, c, index 1
        // returns b, and a negative or too-large index returns null.
        int curr = 0;
        for (K key : data.keySet()) {
            if (curr == i) return key;
            curr++;
        }
        return null;
    }

    public static <K, V> V valueAt(LinkedHashMap<K, V> data, int i) {
        // An out-of-range index makes keyAt return null, so this looks up the null key, which a
        // LinkedHashMap may hold; without such a key the result is null.
        return data != null ? data.get(keyAt(data, i)) : null;
    }

    /**
     * @param pattern 解析风格
     * @param s       要解析的数据
     * @return 解析后的Data，解析失败时为null
     * @throws NullPointerException [pattern or date must not be null.]
     * @see SimpleDateFormat#applyPattern(String)
     */
    public static Date parseDate(@NonNull String pattern, @NonNull String s) {
        requireNonNull(pattern);
        requireNonNull(s);
        // A new formatter per call avoids sharing SimpleDateFormat, whose instances hold mutable
        // parsing state.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date result;
        try {
            // parse reads from the start of s and may ignore trailing text; only a ParseException
            // yields null, which the caller must check for.
            result = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * @param pattern 解析风格
     * @param d       要解析为String的Data
     * @return 解析后的String
     * @throws NullPointerException [pattern or date must not be null.]
     * @see SimpleDateFormat#applyPattern(String)
     */
    @NonNull
    public static String formatDate(@NonNull String pattern, @NonNull Date d) {
        requireNonNull(pattern);
        requireNonNull(d);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(d);
    }

    /**
     * @param year  年
     * @param month 月
     * @param day   日
     * @return Date
     */
    public static Date createDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from 0, so month 1 is February; hours, minutes, seconds and
        // milliseconds keep the current time, and an out-of-range day rolls over under the default
        // lenient calendar.
        c.set(year, month, day);
        return c.getTime();
    }

    /**
     * @return 当前Data
     */
    public static Date now() {
        Calendar c = Calendar.getInstance();
        return c.getTime();
    }

    /**
     * <br/> 获取完整的类名，取最后一个 ‘.’ 之后的名字
     * 例 ：android.os.BaseBundle 获取 结果 BaseBundle
     */
    @NonNull
    public static String getSimpleName(String fullName) {
        // lastIndexOf gives -1 when there is no dot, so adding 1 starts at 0 and returns the whole
        // name; a name ending in a dot gives an empty string.
        return TextUtils.isEmpty(fullName) ? "" : fullName.substring(fullName.lastIndexOf('.') + 1);
    }

    /**
     * copy到粘贴板
     *
     * @param note 要复制的文本
     */
    public static void copyToClipboard(Context context, CharSequence note) {
        if (context != null && !TextUtils.isEmpty(note)) {
            // Null or empty text is filtered out above, so this call never replaces the clipboard
            // with nothing.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", note);
            manager.setPrimaryClip(clipData);
        }
    }

    /**
     * 寻找某个对象中的字段
     */
    public static Field findField(Object object, String fieldName) {
        if (object == null || TextUtils.isEmpty(fieldName)) return null;
        Class mCls = object.getClass();
        try {
            // getDeclaredField sees only fields declared by the object's own runtime class, so an
            // inherited field is reported as missing and null is returned.
            return mCls.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取一个对象中的整形变量的值，获取失败时返回-1
     */
    public static int getIntField(Object object, String fieldName) {
        Field field = findField(object, fieldName);
        try {
            if (field != null) {
                // Lets private fields be read; a field that really holds -1 cannot be told apart
                // from a failed lookup by the return value.
                field.setAccessible(true);
                return field.getInt(object);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static String getSiteName() {
        String siteName;
        // Each known id maps to a fixed display name and any other id throws, so this must only
        // run once a supported site id has been set.
        int siteId = AspectLibApp.getmVisitSiteId();
        switch (siteId) {
            case 19:
                siteName = "青禾在线专科平台";
                break;
            case 15:
                siteName = "启明";
                break;
            case 9:
                siteName = "云帆";
                break;
            case 6:
                siteName = "青禾";
                break;
            default:
                throw new IllegalArgumentException("illegal siteId " + AspectLibApp.getmVisitSiteId());
        }
        return siteName;
    }
}
