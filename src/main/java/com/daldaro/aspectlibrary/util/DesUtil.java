/*
 * Encrypts and decrypts bytes and hex strings with AES-CBC under a key hashed from a string, and
 * makes MD5 hex digests. The constructor turns the key string into a key and gets one cipher for
 * each direction. encrypt(String) feeds encrypt(byte[]) and hex-encodes the result;
 * decrypt(String) hex-decodes, then decrypt(byte[]) splits off the IV. Instances made without an
 * argument share the static default key.
 */
package com.daldaro.aspectlibrary.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    // Drawn at random when the class loads, so no key is in the source: what an instance made
    // with the no-argument constructor encrypts can be decrypted until the app's process ends.
    private static String strDefaultKey = new BigInteger(130, new SecureRandom()).toString(32);

    private Key key;

    private Cipher encryptCipher = null;

    private Cipher decryptCipher = null;


    /**
     * The key string is turned into bytes with the platform default charset. If a cipher cannot be
     * obtained, the stack trace is printed and that cipher field stays null.
     */
    public DesUtil(String strKey) {
        try {
            key = getKey(strKey.getBytes());
            // AES in CBC mode; encrypt and decrypt set each cipher up with the message's own IV.
            encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each byte becomes two lowercase hex digits: -1 plus 256 gives 255, which is "ff", and 10 is
     * padded to "0a". An empty array gives "".
     */
    public String byteArr2HexStr(byte[] arrB) throws Exception {
        int iLen = arrB.length;
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = 0; i < iLen; i++) {
            int intTmp = arrB[i];
            while (intTmp < 0) {
                intTmp = intTmp + 256;
            }
            if (intTmp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * Reads the input two characters at a time, so its length must be even: "0aff" gives {10, -1},
     * because the byte cast maps 255 to -1.
     */
    public byte[] hexStr2ByteArr(String strIn) throws Exception {
        byte[] arrB = strIn.getBytes();
        int iLen = arrB.length;
        byte[] arrOut = new byte[iLen / 2];
        for (int i = 0; i < iLen; i = i + 2) {
            String strTmp = new String(arrB, i, 2);
            arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
        }
        return arrOut;
    }

    /**
     * Every instance built this way uses the same default key, so any one of them can decrypt
     * another's output within the process.
     */
    public DesUtil() throws Exception {
        this(strDefaultKey);
    }

    public byte[] encrypt(byte[] arrB) throws Exception {
        // A fresh random IV for each message, written in front of its ciphertext.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        encryptCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] out = encryptCipher.doFinal(arrB);
        // The output is the 16-byte IV followed by the ciphertext. A 5-byte message pads to 16
        // bytes, which gives 32 bytes in all.
        byte[] result = Arrays.copyOf(iv, iv.length + out.length);
        System.arraycopy(out, 0, result, iv.length, out.length);
        return result;
    }

    public String encrypt(String strIn) throws Exception {
        // Default-charset bytes in, hex out: 32 bytes become 64 characters.
        return byteArr2HexStr(encrypt(strIn.getBytes()));
    }

    public byte[] decrypt(byte[] arrB) throws Exception {
        // The first 16 bytes are the IV and the rest is the ciphertext, matching the layout that
        // encrypt writes.
        decryptCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(arrB, 0, 16));
        return decryptCipher.doFinal(arrB, 16, arrB.length - 16);
    }

    public String decrypt(String strIn) throws Exception {
        // Decoding with the default charset mirrors the encoding in encrypt(String).
        return new String(decrypt(hexStr2ByteArr(strIn)));
    }

    private Key getKey(byte[] arrBTmp) throws Exception {
        // The whole key string is hashed into a 256-bit AES key.
        byte[] arrB = MessageDigest.getInstance("SHA-256").digest(arrBTmp);

        // A SHA-256 digest is 32 bytes, so the key is AES-256.
        Key key = new javax.crypto.spec.SecretKeySpec(arrB, "AES");

        return key;
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex characters. The checked exceptions are
     * rethrown unchecked.
     */
    public static String md5Encode(String str) {
        byte[] digest;
        try {
            digest = java.security.MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder builder = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            if ((b & 0xFF) < 0x10) builder.append("0");
            builder.append(Integer.toHexString(b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * The salt is appended after the string before hashing, using default-charset bytes. A null or
     * empty string returns "" without hashing.
     */
    public static String md5(String string, String sSalt) {
        String ret = "";
        if (string != null && !string.isEmpty()) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                String beforeMdsString = string + sSalt;
                byte[] bytes = md.digest(beforeMdsString.getBytes());

                for (byte b : bytes) {
                    String result = Integer.toHexString(0xFF & b);
                    if (result.length() == 1) {
                        result = "0" + result;
                    }
                    ret += result;
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }


    /**
     * Prints the salted MD5 of a fixed string.
     */
    public static void main(String[] args) {
        String sDateTime = "2016-11-22 18:22:30";
        String s = md5(sDateTime, "SALT_PLACEHOLDER");

        System.out.println("------>" + s);
    }

}
