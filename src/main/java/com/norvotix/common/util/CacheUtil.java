/*
 * Measures and empties the app's cache directories. Both the internal cache and the external one,
 * when present, are walked recursively. clearAllCache also empties the files directory.
 */
package com.norvotix.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's cache directories, and clearing them.
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        // A missing external cache directory counts as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        // Only the contents are deleted; the directories themselves stay.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * The caches, and the app's files kept outside them.
     */
    public static void clearAllCache(Context context) {
        clearCache(context);
        deleteContents(context.getFilesDir());
    }

    /**
     * Sums file lengths recursively. A missing path counts as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Depth-first: each child directory is emptied before its own delete, because a non-empty
     * directory cannot be deleted.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Binary units: 1023 gives "1023B", 1536 gives "1.50KB", and 3145728 gives "3.00MB". Locale.US
     * keeps the decimal point a dot.
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024));
    }
}
