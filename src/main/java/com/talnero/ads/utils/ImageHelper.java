package com.talnero.ads.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;

import java.util.Locale;

/**
 * The ad renderers' image loads: a url into its view, and whether a url is a GIF.
 */
public class ImageHelper {

    /** Loads url into the view over the placeholder resource (0: none). */
    public static void loadImage(Context context, String url, ImageView view, int placeholder) {
        ImageLoadHelper.loadImage(context, url, view, placeholder);
    }

    /** Whether the url's path ends in ".gif" (its query left aside), in any case. */
    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        return path.toLowerCase(Locale.US).endsWith(".gif");
    }
}
