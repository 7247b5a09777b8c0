/*
 * Static helpers for files on external storage: listing a directory, creating directories and
 * files, checking existence, deleting recursively, Base64 encoding of files and bitmaps, and
 * converting byte counts to megabytes. listFilePaths goes through ensureDirectory, so listing a
 * missing path creates it and returns an empty vector. Most failures are printed and turned into
 * null, false or empty results rather than thrown.
 */
package cn.net.norsaza.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.daldaro.common.retrofithttputil.Base64Util;
import com.daldaro.common.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * 文件工具类
 */
public class FileUtil {
	/**
	 * 应用的目录
	 */
	public final static String appDirectory = Environment.getExternalStorageDirectory() + File.separator + "norsaza";
	private static final char[] base64Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * 获取文件夹中文件的路径
	 *
	 * @param path
	 * @return 包含所有文件的文件路径的容器
	 */
	public static Vector<String> listFilePaths(String path) {
		Vector<String> filePathsVector = new Vector<String>();

		// Only regular files directly inside the directory are collected; subdirectories are
		// skipped, not walked.
		if (StringUtils.isNotEmpty(path) && ensureDirectory(path)) {
			File baseDirectory = new File(path);
			File[] files = baseDirectory.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; ++i) {
					if (!files[i].isDirectory()) {
						filePathsVector.add(files[i].getAbsolutePath());
					}
				}
			}
		}

		return filePathsVector;
	}

	/**
	 * 将文件编码做base64
	 * <p/>
	 *
	 * @param file 文件
	 * @return 编码后的内容
	 */
	public static String encodeFileBase64(File file) {
		InputStream closeable = null;
		byte[] bytes = null;
		try {
			if (file != null) {
				closeable = new FileInputStream(file);
				// The buffer is sized from available() and filled by a single read call.
				bytes = new byte[closeable.available()];
				closeable.read(bytes);
				closeable.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (closeable != null)
				try {
					closeable.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		// When file is null or reading fails, a null array is passed to the encoder.
		return Base64Util.encode(bytes);
	}

	/**
	 * bitmap转换为base64
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String str = null;
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect; a null bitmap throws inside
			// the try and the method returns null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100,
					outputStream);
			str = Base64.encodeToString(
					outputStream.toByteArray(), Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}


	/**
	 * 创建目录，如果目录存在，直接返回true
	 *
	 * @param folderName
	 * @return
	 */
	public static boolean ensureDirectory(String folderName) {
		File folder = new File(folderName);

		if (folder.exists()) {
			return true;
		} else {
			// mkdirs also creates missing parents and returns false if creation fails; an existing
			// path returns true even if it is a regular file.
			return folder.mkdirs();
		}
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param fileName
	 * @return
	 */
	public static boolean fileExists(String fileName) {
		try {
			// A null name makes the File constructor throw NullPointerException, which the catch
			// turns into false.
			File file = new File(fileName);
			if (file.exists()) {
				return true;
			}
		} catch (Exception e) {

		}
		return false;
	}

	/**
	 * 将字节数转换为M
	 * @param size
	 * @return
	 */
	public static float bytesToMegabytes(long size) {
        // Whole kilobytes are taken first by integer division, then divided as float: 1572864
        // bytes gives 1536, then 1.5.
        return (float)((int)size / 1024) / 1024;
    }

	/**
	 * 递归删除指定文件或目录
	 * @param file
	 */
	public static void deleteRecursively(File file) {
		// Children are deleted before their directory because File.delete cannot remove a
		// non-empty directory; when listFiles returns null the directory delete is tried directly.
		if (file.exists()) {
			if(file.isFile()){
				file.delete();
			} else if(file.isDirectory()){
				File[] files = file.listFiles();
				if(files == null || files.length == 0){
					file.delete();
				} else {
					for(File f : files){
						deleteRecursively(f);
					}
					file.delete();
				}
			}
		}
	}

	/**
	 * 创建文件，如果父级不存在，则一并创建，如果文件已经存在，则直接返回该文件
	 * @param parentDir 文件的父级目录
	 * @param fileName	文件名
	 * @return
	 */
	public static File createFile(String parentDir, String fileName) {
		File parentFile = new File(parentDir);
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
		String saveName = parentDir + File.separator + fileName;
		File file = new File(saveName);
		try {
			// createNewFile returns false without error if the file exists, so an existing file is
			// returned as it is.
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
