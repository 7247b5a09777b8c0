/*
 * Static helpers for the tracking aspects. The device getters at the end read the platform, store
 * their result in the shared CommonData fields and return it. buildTrackBody copies those stored
 * values into every record, so the getters must run beforehand or records carry whatever
 * CommonData holds at the time. The reflection helpers turn @FieldTrack fields and @ParamTrack
 * arguments into maps keyed by the annotation's name.
 */
package com.daldaro.aspectlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.aspectlibrary.config.CommonData;
import com.daldaro.common.DateUtil;
import com.google.gson.Gson;

import org.aspectj.lang.reflect.MethodSignature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Helpers of the tracking aspects: logging, reading @FieldTrack fields and @ParamTrack arguments,
 * resolving rule-based action ids, and the common part of every track record.
 */
public class Util {

    /**
     * Logs only when AspectLibApp reports debug; a null message is logged as the text "null".
     */
    public static void i(String tag, String msg) {
        if (AspectLibApp.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Null, or an object whose text is empty.
     */
    public static boolean isEmpty(Object value) {
        // Uses toString, so any object whose text is empty counts, such as an empty StringBuilder.
        return value == null || TextUtils.isEmpty(value.toString());
    }

    /**
     * The page name of a class: its simple name, e.g. "a.b.MainActivity" gives "MainActivity".
     */
    public static String location(String className) {
        if (className == null) {
            return "";
        }
        // With no dot, lastIndexOf gives -1 and the whole name comes back; a nested class
        // "a.Outer$Inner" gives "Outer$Inner".
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static String location2(String className) {
        return location(className);
    }

    /**
     * The @FieldTrack fields of a class and its superclasses, keyed by their fieldName; a subclass
     * field wins over a superclass field with the same name.
     */
    public static Map<String, Field> getField(Class<?> clazz) {
        Map<String, Field> fields = new HashMap<>();
        // Walks from the class itself up the superclasses and stops before Object, or at null when
        // a class has no superclass.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                FieldTrack track = field.getAnnotation(FieldTrack.class);
                // Two fields of one class with the same fieldName keep whichever getDeclaredFields
                // lists first, and that order is not fixed by the platform.
                if (track != null && !fields.containsKey(track.fieldName())) {
                    fields.put(track.fieldName(), field);
                }
            }
        }
        return fields;
    }

    /**
     * The arguments of the called method whose parameters carry @ParamTrack, keyed by tagName.
     */
    public static Map<String, Object> paramTrackValue(MethodSignature signature, Object[] values) {
        Map<String, Object> params = new HashMap<>();
        Method method = signature.getMethod();
        // A null argument array or a signature without a Method yields an empty map, never null.
        if (method == null || values == null) {
            return params;
        }
        Annotation[][] annotations = method.getParameterAnnotations();
        // Stops at the shorter of the parameter list and the argument array; when two parameters
        // share a tagName, the later argument overwrites the earlier one.
        for (int i = 0; i < annotations.length && i < values.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof ParamTrack) {
                    params.put(((ParamTrack) annotation).tagName(), values[i]);
                }
            }
        }
        return params;
    }

    /**
     * Picks the action id for a value from a rule "value-actionId,value-actionId", e.g. rule
     * "1-57,2-58" and value "2" give "58"; a value the rule lacks gives "".
     */
    public static String actionIdByRule(String rule, String value) {
        if (TextUtils.isEmpty(rule) || value == null) {
            return "";
        }
        // The first matching pair wins, and each pair is split at its first dash, so "3-7-9" with
        // value "3" gives "7-9". Both sides are trimmed, so " 2 - 58" matches "2". A pair with no
        // dash, or with a leading dash, is skipped.
        for (String pair : rule.split(",")) {
            int dash = pair.indexOf('-');
            if (dash > 0 && pair.substring(0, dash).trim().equals(value.trim())) {
                return pair.substring(dash + 1).trim();
            }
        }
        return "";
    }

    /**
     * The method arguments as JSON text.
     */
    public static String getParams(Object[] args) {
        // No arguments and a failed Gson serialization both give an empty string, so the caller
        // cannot tell them apart.
        if (args == null || args.length == 0) {
            return "";
        }
        try {
            return new Gson().toJson(args);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The fields that every track record carries: who, where, on which device, and when.
     */
    public static Map<String, Object> buildTrackBody() {
        Map<String, Object> body = new HashMap<>();
        // Read once, so currentDate, openTime and the token's input all carry the same moment.
        String currentDate = DateUtil.getCurrentDate();
        body.put("customerId", AspectLibApp.getmCustomerId());
        body.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        body.put("opIp", AspectLibApp.getmOpIp());
        body.put("opSource", "android");
        body.put("osVersion", CommonData.OS_VERSION);
        body.put("tVersion", CommonData.ADVICE);
        body.put("opAdvice", CommonData.ADVICE + "_android" + CommonData.OS_VERSION);
        body.put("netVersion", CommonData.NET_TYPE);
        body.put("telecom", CommonData.TELECOM);
        body.put("proVersion", CommonData.VERSIONCODE);
        body.put("deviceToken", AspectLibApp.getDeviceToken());
        body.put("sessionId", AspectLibApp.getSessionId());
        body.put("currentDate", currentDate);
        body.put("openTime", currentDate);
        // The token is computed from the same date string that is sent as currentDate, together
        // with the key from AspectLibApp.
        body.put("token", DesUtil.md5(currentDate, AspectLibApp.getTokenKey()));
        body.put("timeZone", TimeZone.getDefault().getID());
        body.put("srcLocation", AspectLibApp.getSourceLocation());
        return body;
    }

    public static int getNetWorkType() {
        int type = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) AspectLibApp.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // 1 for Wi-Fi and 2 for any other connected network; no active or connected
                // network keeps 0.
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
            }
        } catch (Exception e) {
            e(AspectLibApp.class.getSimpleName(), "network type: " + e.getMessage());
        }
        // Stored even after a failure, so a later record reports 0 rather than a stale type.
        CommonData.NET_TYPE = type;
        return type;
    }

    public static int getSimOperatorInfo() {
        int telecom = 0;
        try {
            TelephonyManager tm = (TelephonyManager) AspectLibApp.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm == null ? null : tm.getSimOperator();
            if (operator != null) {
                // The SIM operator code is matched against three fixed groups, giving 1, 2 or 3;
                // any other code, an absent telephony service or a failure leaves 0.
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
                    telecom = 1;
                } else if (operator.equals("46001") || operator.equals("46006")) {
                    telecom = 2;
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    telecom = 3;
                }
            }
        } catch (Exception e) {
            e(AspectLibApp.class.getSimpleName(), "sim operator: " + e.getMessage());
        }
        CommonData.TELECOM = telecom;
        return telecom;
    }

    public static String getSystemVersion() {
        CommonData.ADVICE = Build.MODEL == null ? "" : Build.MODEL;
        CommonData.OS_VERSION = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
        // For example, release "9" on SDK level 28 gives "android9(28)"; a missing model or
        // release becomes an empty string rather than "null".
        CommonData.SYSTEM_VERSION = "android" + CommonData.OS_VERSION + "(" + Build.VERSION.SDK_INT + ")";
        return CommonData.SYSTEM_VERSION;
    }

    public static int getVersionCode() {
        int versionCode = 0;
        try {
            Context context = AspectLibApp.getContext();
            // Reads the int versionCode field of PackageInfo; if the package can't be found, the
            // code stays 0 and is still stored.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e(AspectLibApp.class.getSimpleName(), "version code: " + e.getMessage());
        }
        CommonData.VERSIONCODE = versionCode;
        return versionCode;
    }
}
