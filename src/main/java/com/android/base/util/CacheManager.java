package com.android.base.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external cache, which include
 * Glide's disk cache).
 */
public class CacheManager {

    /** Total size of the cache directories, such as "0K", "35.2K", "1.2M" or "1G". */
    public static String getCacheSize(Context context) {
        long bytes = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        double kb = bytes / 1024d;
        if (kb < 1024) {
            return format.format(kb) + "K";
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return format.format(mb) + "M";
        }
        return format.format(mb / 1024d) + "G";
    }

    /** Deletes everything inside the cache directories, keeping the directories themselves. */
    public static void clearCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clearDir(child);
            child.delete();
        }
    }
}
