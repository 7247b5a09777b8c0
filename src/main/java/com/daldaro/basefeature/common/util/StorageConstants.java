/*
 * Path of the "Allinmd/" folder at the external storage root, with a trailing slash.
 */
package com.daldaro.basefeature.common.util;

import android.os.Environment;

import java.io.File;

public class StorageConstants {
    public static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + "Allinmd/";
}
