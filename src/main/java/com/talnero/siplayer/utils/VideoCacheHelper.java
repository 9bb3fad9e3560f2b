package com.talnero.siplayer.utils;

import android.content.Context;

import java.io.File;

import funu.StorageUtils;

/**
 * The player's video caches: the beginnings of videos fetched ahead (video_preload), and the ad
 * videos fetched ahead (ad_sources).
 */
public final class VideoCacheHelper {
    private VideoCacheHelper() {
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "video_preload");
    }

    public static File getExtraCacheDir(Context context) {
        return new File(context.getCacheDir(), "ad_sources");
    }

    public static long getCacheSize(Context context) {
        return StorageUtils.getFileSize(getCacheDir(context));
    }

    public static long getExtraCacheSize(Context context) {
        return StorageUtils.getFileSize(getExtraCacheDir(context));
    }
}
