package com.lenovo.anyshare.imageloader;

import android.content.Context;

import com.bumptech.glide.RequestManager;

/**
 * The request manager to load images with for a context.
 */
public class ImageContext {
    public static RequestManager from(Context context) {
        return GlideContext.with(context);
    }
}
