/*
 * Holds the storage folder paths for the PDF plugin, PDF files and downloaded APKs, each fixed
 * when the class first loads.
 */
package cn.net.norsaza.comm.config;

import cn.net.norsaza.comm.app.ServerConfig;
import cn.net.norsaza.utils.FileUtil;

import java.io.File;

public class StoragePaths {
    public static final String pdfPlugDir = FileUtil.appDirectory + File.separator + "pdfplug";
    /**
     * Unlike pdfPlugDir, "pdf" is appended with no separator in between.
     */
    public static final String pdfDir = FileUtil.appDirectory+"pdf";
	public static final String apkDir = ServerConfig.getExternalAppDir() + File.separator + "apk";
}
