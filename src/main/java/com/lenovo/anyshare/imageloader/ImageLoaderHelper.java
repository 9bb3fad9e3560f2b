package com.lenovo.anyshare.imageloader;

import android.app.Activity;

import com.bumptech.glide.RequestManager;

/**
 * The request manager of an activity, bound to its lifecycle.
 */
public class ImageLoaderHelper {
    public static RequestManager getRequestManager(Activity activity) {
        return GlideContext.with(activity);
    }
}
