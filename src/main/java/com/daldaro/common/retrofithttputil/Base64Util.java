package com.daldaro.common.retrofithttputil;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base64 text of bytes or of a file's content, for uploads that send files inside JSON.
 */
public class Base64Util {

    /**
     * Base64 without line breaks; null bytes give null.
     */
    public static String encode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Base64 of the whole file at filePath; a read error after opening gives null.
     */
    public static String encode(String filePath) throws FileNotFoundException {
        // A missing file throws FileNotFoundException here, before the try. Only a read error
        // after opening gives null.
        InputStream in = new FileInputStream(new File(filePath));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is held in memory, once as bytes and again as Base64 text about a
            // third larger.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return encode(out.toByteArray());
        } catch (IOException e) {
            return null;
        } finally {
            // A failed close is ignored so it cannot replace the value being returned.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
