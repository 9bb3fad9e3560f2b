/*
 * Resolves a writable media cache folder. It prefers the external cache directory and falls back
 * to the internal one when the external one is missing or not writable. A null context returns
 * null, and a null type returns the cache root itself.
 */
package com.lenovo.anyshare.util;

import android.content.Context;

import java.io.File;

public class MediaCacheDirs {

    public static String getMediaCacheDir(Context context, MediaType type) {
        return resolveMediaCacheDir(context, type, "ad_exoplayer_cache");
    }

    public static String resolveMediaCacheDir(Context context, MediaType type, String cacheDirBaseName) {
        if (context == null) {
            return null;
        }

        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null || !cacheDir.canWrite()) {
            cacheDir = context.getCacheDir();
        }

        if (type == null) {
            return cacheDir.getAbsolutePath();
        }

        File indexCacheDir = new File(cacheDir, cacheDirBaseName);
        // Matches LOCAL_AUDIO and ONLINE_AUDIO, giving "<cache>/ad_exoplayer_cache/audios"; video
        // types stay in the base folder.
        if (type.toString().contains("AUDIO")) {
            indexCacheDir = new File(indexCacheDir, "audios");
        }

        indexCacheDir.mkdirs();
        // The result of mkdirs is not used; this check decides, and the root is returned when the
        // folder could not be made.
        if (indexCacheDir.exists() && indexCacheDir.isDirectory()) {
            return indexCacheDir.getAbsolutePath();
        } else {
            return cacheDir.getAbsolutePath();
        }
    }

}
