/*
 * Sums and empties the internal and external cache folders. sizeOf walks each tree adding up file
 * lengths. delete walks it removing files and emptied subfolders but keeps the top folder. A null
 * external cache counts as 0 bytes and as already deleted.
 */
package com.zq.virtualcall.tools.other;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's caches, as text, and their removal. */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) return size + "B";
        // The thresholds are binary, so 1536 bytes gives "1.50KB" and 3145728 gives "3.00MB".
        // Locale.US keeps a dot as the decimal mark.
        if (size < 1024 * 1024) return String.format(Locale.US, "%.2fKB", size / 1024f);
        return String.format(Locale.US, "%.2fMB", size / 1024f / 1024f);
    }

    public static boolean clearAllCache(Context context) {
        // The non-short-circuit & still clears the external cache when clearing the internal one
        // failed.
        return delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    /** Empties the folder and keeps it. */
    private static boolean delete(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) for (File child : children) {
            if (child.isDirectory()) ok &= delete(child);
            ok &= child.delete();
        }
        return ok;
    }
}
