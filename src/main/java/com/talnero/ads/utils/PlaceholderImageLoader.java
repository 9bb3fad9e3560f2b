package com.talnero.ads.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;

/**
 * The ads' image loads over a placeholder that tell how they ended.
 */
public class PlaceholderImageLoader {
    public static void load(RequestManager requestManager, String url, ImageView imageView, int placeholder,
                            ImageLoadHelper.LoadCallback callback) {
        ImageLoadHelper.load(requestManager.load(url).placeholder(placeholder), url, imageView, callback);
    }
}
