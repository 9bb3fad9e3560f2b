package com.lenovo.anyshare.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Glide request managers that never throw for a finished activity (they fall back to the
 * application), and the size and place of Glide's disk cache.
 */
public class GlideContext {

    public static RequestManager with(Context context) {
        Activity activity = findActivity(context);
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return Glide.with(context.getApplicationContext());
        }
        return Glide.with(context);
    }

    public static RequestManager get(Context context) {
        return with(context);
    }

    public static RequestManager getRequestManager(Context context) {
        return with(context);
    }

    public static RequestManager forHost(Context hostContext) {
        return with(hostContext);
    }

    /** Glide's disk cache folder. */
    public static String getCacheDir(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** Bytes held by Glide's disk cache. */
    public static long getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return dir == null ? 0 : sizeOf(dir);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
