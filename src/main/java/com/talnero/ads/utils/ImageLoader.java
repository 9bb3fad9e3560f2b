package com.talnero.ads.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads the images of ads through Glide.
 */
public class ImageLoader {

    /**
     * Told whether an image loaded, so the view that shows it can be shown.
     */
    public interface VisibilityListener {
        void onResult(boolean visible);
    }

    /**
     * Told once an image has loaded into its view.
     */
    public interface LoadListener {
        void onLoaded();
    }

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** Loads url at size x size px over the placeholder resource. */
    public static void load(Context context, String url, ImageView imageView, int placeholder, int size) {
        Glide.with(context).load(url).placeholder(placeholder).override(size).into(imageView);
    }

    /**
     * Fetches the image into Glide's cache and tells the listener whether it loaded.
     */
    public static void preload(Context context, String url, VisibilityListener listener) {
        Glide.with(context).load(url).listener(new ImageLoadListener(listener)).preload();
    }

    /** Loads url with its corners rounded by radius px. */
    public static void loadWithRadius(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).into(imageView);
    }

    /** Loads url with its corners rounded by radius px, over the colour placeholderColor. */
    public static void loadRoundCorner(Context context, String url, ImageView imageView, int placeholderColor, int radius) {
        Glide.with(context).load(url).placeholder(placeholderColor).transform(new RoundedCorners(radius)).into(imageView);
    }

    /** Loads url over the placeholder resource and tells the listener once it has loaded. */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholder, LoadListener listener) {
        Glide.with(context).load(url).placeholder(placeholder).listener(new ImageLoadListener(loaded -> {
            if (loaded) {
                listener.onLoaded();
            }
        })).into(imageView);
    }

    /** Loads url and tells the listener once it has loaded. */
    public static void loadWithListener(Context context, String url, ImageView imageView, LoadListener listener) {
        loadWithPlaceholder(context, url, imageView, 0, listener);
    }
}
