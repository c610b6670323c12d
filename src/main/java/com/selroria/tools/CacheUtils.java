package com.selroria.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (the internal cache and, when mounted, the
 * external one).
 */
public class CacheUtils {

    /**
     * Told when clearAllCache has finished; called on the thread that cleared.
     */
    public interface OnCacheListener {
        void onCleared();
    }

    /**
     * The size of both cache folders, e.g. "0B", "12.40KB", "3.05MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache is counted only while storage is mounted. A null external dir adds 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of both cache folders (the folders stay). Touches storage, so callers
     * run it off the main thread.
     */
    public static void clearAllCache(Context context, OnCacheListener listener) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
        if (listener != null) {
            listener.onCleared();
        }
    }

    /**
     * Deletes children depth first, so each folder is already empty when its own delete runs. dir
     * itself is kept, and failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // listFiles gives null on an I/O error or when the folder can't be read.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * Total length of every file under file, recursively. Returns 0 for null or missing.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // For example, 12698 bytes is 12.400390625 KB, shown as "12.40KB". The loop stops at TB,
        // so larger sizes stay in TB.
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // new BigDecimal(double) holds the double's exact binary value. HALF_UP then rounds it to
        // two decimals.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
