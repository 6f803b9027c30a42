/*
 * Both public methods cover the same two folders: getTotalCacheSize adds up file lengths
 * recursively and formats the total, while clearAllCache deletes their contents recursively. The
 * external folder is only touched while external storage is mounted.
 */
package com.xy.NetKao.util;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import java.io.File;

/**
 * Sizes and clears the app's cache folders (internal, and external when mounted).
 */
public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        // Only regular file lengths count; folders themselves add nothing, and a missing folder
        // counts as 0.
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Formatter.formatFileSize turns the byte count into short readable text with a unit such
        // as KB or MB.
        return Formatter.formatFileSize(context, size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null for a folder that cannot be read, and that folder then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A folder's children are deleted first, because File.delete fails on a folder that is
            // not empty.
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
