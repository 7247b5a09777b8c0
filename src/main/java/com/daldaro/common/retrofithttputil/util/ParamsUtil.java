package com.daldaro.common.retrofithttputil.util;

import android.util.Base64;

import cn.net.norsaza.comm.app.ServerConfig;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns request parameters into the URL-encoded JSON text that the API takes as an already
 * encoded query value: plain, or AES-encrypted (AES/ECB/PKCS5Padding with AES_KEY, then Base64
 * without line breaks) for the endpoints that want it.
 */
public class ParamsUtil {

    // Read from the setting server.properties, not written here: the server decrypts with the
    // same key.
    public static final String AES_KEY = ServerConfig.getParamsAesKey();

    public static String toJson(Map params) throws UnsupportedEncodingException {
        return URLEncoder.encode(new Gson().toJson(params), "utf-8");
    }

    public static String toEncryptedJson(Map params) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES"));
        byte[] encrypted = cipher.doFinal(new Gson().toJson(params).getBytes("UTF-8"));
        return URLEncoder.encode(Base64.encodeToString(encrypted, Base64.NO_WRAP), "utf-8");
    }
}
