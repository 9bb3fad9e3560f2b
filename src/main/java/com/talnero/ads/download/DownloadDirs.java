/*
 * Returns the path of an "xml_video_cache" folder under the app's cache directory, creating it if
 * absent. It returns an empty string when context is null or the lookup throws.
 */
package com.talnero.ads.download;

import android.content.Context;

import funu.AppLogger;

import java.io.File;

public class DownloadDirs {

    public static String getVideoCacheDir(Context context) {
        if (context == null) {
            return "";
        }
        String rootDir = "";

        try {
            //目录名
            String cacheDirPath = context.getCacheDir().getAbsolutePath();
            final String CACHE_PATH = "xml_video_cache";
            File cacheDirFile = new File(cacheDirPath, CACHE_PATH);

            if (!cacheDirFile.exists()) {
                // The mkdirs result is not checked, so the path is returned whether or not the
                // folder now exists.
                cacheDirFile.mkdirs();
            }
            rootDir = cacheDirFile.getAbsolutePath();
        } catch (Exception e) {
            AppLogger.e("DiskCacheUtils", "get root dir exception: ", e);
        }
        return rootDir;
    }
}
