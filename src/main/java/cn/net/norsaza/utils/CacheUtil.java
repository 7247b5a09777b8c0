/*
 * Measures and clears the app's own storage. getCacheSize adds up the internal files and cache
 * directories, plus the external cache directory on API 8 and later, using the recursive
 * getFileSize, then formats the byte count with formatSize. clearCacheAsync runs clearCache on a
 * new thread and reports the outcome to the caller's Handler. clearCache first empties the top
 * level of the cache directory, then sweeps the files, cache and external cache trees with
 * deleteFilesOlderThan, using the current time so that nearly everything already on disk is
 * removed.
 */
package cn.net.norsaza.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.daldaro.common.log.Logger;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存计算工具类
 */

public class CacheUtil {
    // SD card, SD卡(包括内置SD卡)的位置
    static File externalStorageDir = Environment.getExternalStorageDirectory();

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context) {
        long cacheSize = computeTotalCacheSize(context);
        // A zero total, for example when every directory is empty or missing, gives the fixed
        // "0.00B", the same text formatSize(0) would produce.
        if(cacheSize>0){
            return formatSize(cacheSize);
        }else{
            return  "0.00B";
        }
    }

    // 计算cache文件夹总大小
    private static long computeTotalCacheSize(Context c) {
        long cacheSize = 0;
        File filesDir = c.getFilesDir();// /data/data/包名/files
        File cacheDir = c.getCacheDir();// /data/data/包名/cache
        // Both internal directories always count; getFileSize returns 0 for a null directory.
        cacheSize = getFileSize(filesDir) + getFileSize(cacheDir);
        // getExternalCacheDir exists only from API 8, so older systems skip the external part; it
        // can also return null when external storage is unavailable, and getFileSize treats that
        // as 0.
        if (isSdkVersionAtLeast(8)) {
            File externalFilesDir = getExternalCacheDirCompat(c);
            // The log call walks the external tree a second time just to print its size.
            Logger.log("info",
                    "externalCacheDir=" + getFileSize(externalFilesDir));
            cacheSize += getFileSize(externalFilesDir);
        }
        return cacheSize;
    }

    // 文件及文件夹大小
    public static long getFileSize(File f) {
        long size = 0;
        if (null != f) {
            // Only directories are scanned, so passing a regular file returns 0, and a directory
            // whose listFiles returns null adds nothing.
            if (f.isDirectory()) {
                File[] fLists = f.listFiles();
                if (fLists != null) {
                    for (File fList : fLists) {
                        if (fList.isFile()) {
                            size = size + fList.length();
                        } else if (fList.isDirectory()) {
                            // A subdirectory adds its own entry length as reported by File.length,
                            // plus the size of its contents, found recursively.
                            size = size + fList.length() + getFileSize(fList);
                        }
                    }
                }
            }
        }
        return size;
    }

    public static boolean isSdkVersionAtLeast(int api) {
        return Build.VERSION.SDK_INT >= api;
    }

    @TargetApi(8)
    // sdk版本高于8 获取外部缓存目录
    public static File getExternalCacheDirCompat(Context c) {
        return c.getExternalCacheDir();
    }

    /**
     * 大小转换 字节数转换成 B KB MB G
     */
    public static String formatSize(long sizeTemp) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // Each branch divides by the unit for its range. For example, 1536 bytes fails the first
        // test, passes the second, and becomes 1536 / 1024 = 1.5, printed "1.50KB"; 500 prints
        // "500.00B".
        if (sizeTemp < 1024) {// 1 << 10, 1024
            return df.format(sizeTemp) + "B";
        } else if (sizeTemp < 1048576) {// 1<<20,1024*1024
            double i = (double) sizeTemp / 1024;
            return df.format(i) + "KB";
        } else if (sizeTemp < 1048576 * 1024) {// 1<<30, 1024*1024*1024;
            double i = (double) sizeTemp / 1048576;
            return df.format(i) + "MB";
        } else {
            double i = (double) sizeTemp / 1073741824;
            return df.format(i) + "G";
        }
    }

    /**
     * 清除缓存
     */
    public static void clearCacheAsync(Context context,
                                       final Handler handler) {
        new Thread() {
            @Override
            public void run() {
                // what is 1 after clearCache returns and -1 if it throws; sendMessage queues the
                // message for the thread that owns the Handler's looper.
                Message msg = new Message();
                try {
                    clearCache(context);
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // The handler must be non-null, because it is called from the worker thread.
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        // 清除data/data/包名/cache/下面的
        // 方式1
        File cache = context.getCacheDir();
        if (cache != null && cache.exists() && cache.isDirectory()) {
            File[] childFiles = cache.listFiles();
            for (File file : childFiles) {
                // File.delete removes files and empty subdirectories only; non-empty
                // subdirectories survive this pass and are handled by the recursive sweep below.
                file.delete();
            }
            // This succeeds only if the loop above left the directory empty.
            cache.delete();
        }
        // 方式2
        deleteFilesOlderThan(context.getFilesDir(), System.currentTimeMillis()); // 删除FilesDir下的文件
        // Sweeps the cache directory recursively to remove nested content that the top-level pass
        // above could not delete.
        deleteFilesOlderThan(context.getCacheDir(), System.currentTimeMillis()); // 删除CacheDir下的文件
        if (isSdkVersionAtLeast(8)) {
            // 删除External下的文件
            deleteFilesOlderThan(getExternalCacheDirCompat(context),
                    System.currentTimeMillis());
        }
    }

    /**
     * 清除文件或者文件夹
     */
    private static int deleteFilesOlderThan(File dir, long refTime) {
        int fileDeletedCount = 0;
        if (null != dir && dir.isDirectory()) {
            try {
                for (File f : dir.listFiles()) {
                    // Recursing before the age check empties a subdirectory first, so that its own
                    // delete can then succeed.
                    if (f.isDirectory()) {
                        fileDeletedCount += deleteFilesOlderThan(f, refTime);
                    }
                    if (f.lastModified() < refTime) {
                        if (f.delete()) {
                            fileDeletedCount++;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop for this directory; entries already deleted stay
                // deleted, and the count so far is returned.
                e.printStackTrace();
            }
        }
        return fileDeletedCount;
    }
}
