/*
 * Produces lowercase hexadecimal MD5 digests of strings, either over the UTF-8 bytes alone or over
 * the string with a salt appended, padding each byte to two digits so a digest is 32 characters.
 */
package cn.net.norsaza.utils;

import com.daldaro.common.StringUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密工具类
 */
public class Md5Util {
	private static String defaultSalt = "national";

	/**
	 * 对字符串的UTF-8字节进行MD5加密
	 * @param s
	 * @return
	 */
	public static String md5(String s) {
		try {
			byte[] btInput = s.getBytes("UTF-8");
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdInst.update(btInput);
			// 获得密文
			byte[] md = mdInst.digest();
			// 把密文转换成十六进制的字符串形式
			StringBuilder sb = new StringBuilder(md.length * 2);
			for (byte b : md) {
				// Bytes below 0x10 would give one hex digit, so a leading zero is added: 0x0a
				// becomes "0a".
				if ((b & 0xFF) < 0x10) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}

	/**
	 * 采用指定盐值进行MD5加密
	 * @param s
	 * @param salt 盐值
	 * @return
	 */
	public static String md5Salted(String s, String salt) {
		String result = "";
		// Null or empty input returns "" without hashing.
		if (!StringUtils.isNotEmpty(s)) {
			return result;
		}
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
			// The salt is appended after the input and the bytes use the platform default charset.
			byte[] bytes = md.digest((s + salt).getBytes());
			for (byte b : bytes) {
				String str = Integer.toHexString(b & 0xFF);
				if (str.length() == 1) {
					str = "0"+str;
				}
				result += str;
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}
}
