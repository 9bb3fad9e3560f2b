package com.talnero.ads.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The ads' image loads under their hidden name: a context's request manager, and a load over a
 * placeholder that tells how it ended.
 */
public class I {
    public static RequestManager a(Context context) {
        return Glide.with(context);
    }

    public static void a(RequestManager requestManager, String url, ImageView imageView, int placeholder,
                         ImageLoadHelper.LoadCallback callback) {
        ImageLoadHelper.load(requestManager.load(url).placeholder(placeholder), url, imageView, callback);
    }
}
