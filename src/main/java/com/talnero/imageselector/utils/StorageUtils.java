/*
 * Picks a writable directory for cached images, based on the Android version and whether external
 * storage is mounted. It creates missing directories and files by walking up to the first existing
 * ancestor.
 */
package com.talnero.imageselector.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.talnero.core.Logger;

import java.io.File;

public class StorageUtils {
    private static final String TAG = "a";

    /**
     * Returns a cache directory path and makes sure it exists. On API 28 and below it uses the
     * external cache dir if storage is mounted, else the internal cache dir. Above 28 it uses the
     * first external media dir, else a fixed temp folder under external storage.
     */
    public static String getCachePath(Context context) {

        String cachePath ;

        if (Build.VERSION.SDK_INT <= 28 ) {
            File externalCacheDir = isExternalStorageMounted() ? context.getExternalCacheDir() : null;
            if (externalCacheDir != null) {
                // getExternalCacheDir can still return null while storage reports mounted, in
                // which case the internal cache dir is used.
                cachePath = externalCacheDir.getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } else {
            File[] mediaPaths = context.getExternalMediaDirs();
            if (mediaPaths != null && mediaPaths.length > 0) {
                cachePath = mediaPaths[0].getPath();
            } else {
                cachePath = Environment.getExternalStorageDirectory().getPath() + "/Android/media/temp";
            }
        }

        createDir(cachePath);

        return cachePath;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        // A null state counts as not mounted.
        if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {

            return false;
        } else {
            return true;
        }

    }

    /**
     * Creates each missing ancestor recursively before the directory itself; mkdir's result is not
     * checked, and any exception is printed and the input path returned unchanged.
     */
    public static String createDir(String shellDirs) {
        try {
            File file = new File(shellDirs);
            if (file.getParentFile().exists()) {
                Logger.d(TAG, "----- createDir" + file.getAbsolutePath());
                file.mkdir();

                return file.getAbsolutePath();
            } else {
                createDir(file.getParentFile().getAbsolutePath());
                Logger.d(TAG, "----- createDir" + file.getAbsolutePath());
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shellDirs;
    }

    /**
     * Creates any missing parent directories through createDir, then the empty file; exceptions
     * are printed rather than thrown.
     */
    public static String createFile(File file) {

        String newFilePath = "";

        try {
            if (file.getParentFile().exists()) {
                Logger.d(TAG, "----- createFile" + file.getAbsolutePath());
                file.createNewFile();

                return file.getAbsolutePath();
            } else {
                createDir(file.getParentFile().getAbsolutePath());
                file.createNewFile();
                Logger.d(TAG, "----- createFile" + file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newFilePath;
    }
}
