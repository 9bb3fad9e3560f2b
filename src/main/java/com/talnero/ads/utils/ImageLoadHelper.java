package com.talnero.ads.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads an ad's picture into its view and tells how the load ended: the picture's url, and the
 * failure's reason.
 */
public class ImageLoadHelper {

    public interface LoadCallback {
        void onSuccess(String url);

        void onFailed(String url, String reason);
    }

    public static void loadImage(Context context, String url, ImageView imageView, LoadCallback callback) {
        load(Glide.with(context).load(url), url, imageView, callback);
    }

    /** Loads the picture into its view; the listener hears whether it loaded. */
    public static void loadImage(Context context, String url, ImageView imageView, ImageLoader.VisibilityListener listener) {
        Glide.with(context).load(url).listener(new ImageLoadListener(listener)).into(imageView);
    }

    /** Loads the request of url into the view; the callback, which may be null, hears the end. */
    static void load(RequestBuilder<Drawable> request, String url, ImageView imageView, LoadCallback callback) {
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailed(url, e == null ? "unknown" : e.getMessage());
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
                return false;
            }
        }).into(imageView);
    }
}
