/*
 * Resolves the app's private files directory, preferring external storage.
 */
package com.norvotix.common.util;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files.
 */
public class FileUtil {

    /**
     * The app's external files directory, or its internal one when there is no external storage;
     * created if missing.
     */
    public static File getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // mkdirs also creates any missing parent directories.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
