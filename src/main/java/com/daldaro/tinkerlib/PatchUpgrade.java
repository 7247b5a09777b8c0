/*
 * Checks a patch server for a hot patch and installs one it offers, working from static state that
 * init must fill first. checkResult runs check on a new thread. check calls query, which sends the
 * app id, key, version name, channel and user id. On code 200 with a patchUrl in data, download
 * writes the file to files/patch/patch.apk and Tinker receives its path. TinkerInitializer decides
 * whether a failed download is tried once more.
 */
package com.daldaro.tinkerlib;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the patch server whether a hot patch exists for this app version and, when one does,
 * downloads it and hands it to Tinker. The query is
 * GET {url}api/patch?appId&appKey&versionName&channel&userId; the answer is
 * {"code":200,"message":..,"data":null} when there is no patch, or data
 * {"patchUrl":..,"patchVersion":..} for one.
 */
public class PatchUpgrade {

    private static final String TAG = "PatchUpgrade";

    private static Application application;
    private static String baseUrl;
    private static String appId;
    private static String appKey;
    private static String channel;
    private static String userId;
    private static OkHttpClient client;

    public static void init(Application app, String url, String id, String key, String channelName, String user) {
        application = app;
        // Guarantees a trailing slash so query can append api/patch directly: a base of "hotfix"
        // becomes "hotfix/", and a null url becomes an empty base.
        baseUrl = url == null ? "" : (url.endsWith("/") ? url : url + "/");
        appId = id;
        appKey = key;
        channel = channelName;
        userId = user;
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();
    }

    /**
     * Runs the check in the background.
     */
    public static void checkResult() {
        // Without init there is no application or client, so the check is skipped instead of
        // started.
        if (application == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, TAG).start();
    }

    /**
     * Queries the server and applies a patch it offers; returns the server's answer, or null when
     * the server could not be asked.
     */
    public static Result check() {
        try {
            Result result = query();
            // A patch is fetched only when all three conditions hold; any other answer, such as
            // data null for no patch, is returned unchanged.
            if (result.code == 200 && result.data != null && result.data.get("patchUrl") != null) {
                String patchUrl = String.valueOf(result.data.get("patchUrl"));
                File patch = new File(application.getFilesDir(), "patch" + File.separator + "patch.apk");
                // The second download runs only when the first returned false and retry is
                // enabled, so there are at most two attempts, each writing the same file.
                boolean ok = download(patchUrl, patch)
                        || (TinkerInitializer.isUpgradeRetryEnable() && download(patchUrl, patch));
                if (ok) {
                    TinkerInstaller.onReceiveUpgradePatch(application, patch.getAbsolutePath());
                }
            }
            return result;
        } catch (Exception e) {
            // Any failure, including a network error or an answer Gson cannot parse, is logged and
            // reported as null instead of being thrown on the caller's thread.
            Log.w(TAG, "patch check failed: " + e.getMessage());
            return null;
        }
    }

    private static Result query() throws IOException {
        HttpUrl url = HttpUrl.parse(baseUrl + "api/patch").newBuilder()
                .addQueryParameter("appId", appId)
                .addQueryParameter("appKey", appKey)
                .addQueryParameter("versionName", versionName())
                .addQueryParameter("channel", channel)
                .addQueryParameter("userId", userId)
                .build();
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        // Closing in finally releases the connection whether or not parsing succeeds.
        try {
            return new Gson().fromJson(response.body().string(), Result.class);
        } finally {
            response.close();
        }
    }

    private static boolean download(String url, File target) {
        try {
            File dir = target.getParentFile();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx status counts as a failed attempt, and the target file is not opened.
                if (!response.isSuccessful()) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closed even when reading throws; the IOException then reaches the outer
                    // catch and the method returns false.
                    out.close();
                }
                return true;
            } finally {
                response.close();
            }
        } catch (IOException e) {
            Log.w(TAG, "patch download failed: " + e.getMessage());
            return false;
        }
    }

    private static String versionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The patch server's answer.
     */
    public static class Result {
        public int code;
        public String message;
        public Map<String, Object> data;
    }
}
