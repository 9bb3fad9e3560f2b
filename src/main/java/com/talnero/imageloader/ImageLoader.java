package com.talnero.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.lenovo.anyshare.imageloader.GlideContext;
import com.talnero.core.Logger;

import java.security.MessageDigest;

/**
 * Loads images by url into image views through Glide: plain, with a placeholder, with rounded
 * corners, or as a circle with a coloured border (avatars).
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /** The loader's crop (its rounded loads crop the same way). */
    public static final CenterCrop CENTER_CROP = new CenterCrop();

    /** Whether a load skips the memory cache (it doesn't). */
    public static boolean skipsMemoryCache() {
        return false;
    }

    public static RequestManager with(Context context) {
        return GlideContext.with(context);
    }

    /** Fetches the image into Glide's caches, so a later load shows it at once. */
    public static void preload(String url) {
        Glide.with(com.talnero.core.lang.AppContext.getContext()).load(url).preload();
    }

    public static void load(Context context, String url, ImageView view) {
        with(context).load(url).into(view);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        load(with(context), url, view, placeholder);
    }

    /** Rounded corners of the given radius in pixels. */
    public static void load(Context context, String url, ImageView view, int placeholder, int cornerRadius) {
        with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).transform(new CenterCrop(), new RoundedCorners(Math.max(cornerRadius, 1))))
                .into(view);
    }

    /** A view that isn't there (a panel not made yet) is skipped. */
    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder) {
        if (view == null) {
            return;
        }
        requestManager.load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    /**
     * A circle with a border of borderWidth dp in borderColor; no border when the width is 0.
     */
    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (borderWidth > 0) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth, Resources.getSystem().getDisplayMetrics());
            options = options.transform(new CircleBorder(px, borderColor));
        } else {
            options = options.transform(new CircleCrop());
        }
        requestManager.load(url).apply(options).into(view);
    }

    /**
     * Cropped to a circle when asked; extra options apply when given; the listener hears whether
     * the image came.
     */
    public static void load(RequestManager requestManager, String url, ImageView view, int placeholder, boolean circle,
            @Nullable RequestOptions options, @Nullable RequestListener<Drawable> listener) {
        RequestOptions requestOptions = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (circle) {
            requestOptions = requestOptions.transform(new CircleCrop());
        }
        if (options != null) {
            requestOptions = requestOptions.apply(options);
        }
        requestManager.load(url).apply(requestOptions).listener(listener).into(view);
    }

    /**
     * Loads into the view with rounded corners of the given radius (0: none), and tells the
     * listener that the load started, then that the image came or failed.
     */
    public static void load(Context context, RequestManager requestManager, String url, ImageView view,
            int cornerRadius, int placeholder, final ImageListener<Drawable> listener) {
        RequestOptions options = cornerRadius > 0 ? new RequestOptions().transform(new RoundedCorners(cornerRadius)) : null;
        listener.onLoadingStarted(url, null);
        load(requestManager, url, view, placeholder, false, options, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                listener.onLoadingFailed(model, target, new Param(e));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                listener.onLoadingResource(model, resource, target);
                return false;
            }
        });
    }

    /** Hears one image load: its start, then the image or the failure. */
    public interface ImageListener<T> {
        void onLoadingStarted(Object model, Target<T> target);

        void onLoadingResource(Object model, T resource, Target<T> target);

        void onLoadingFailed(Object model, Target<T> target, Param param);
    }

    /** What a failed load knows: the loader's error, null when it gave none. */
    public static class Param {
        public final Exception error;

        public Param(Exception error) {
            this.error = error;
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    public static void loadImage(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        load(requestManager, url, view, placeholder, borderWidth, borderColor);
    }

    /** Loads for a page (portal); a failure is logged with it. */
    public static void loadImage(RequestManager requestManager, String url, ImageView view, String portal) {
        requestManager.load(url).listener(new PortalListener(portal, url)).into(view);
    }

    public static void loadCoverImage(RequestManager requestManager, String url, ImageView view, String portal) {
        loadImage(requestManager, url, view, portal);
    }

    public static void display(RequestManager requestManager, String url, ImageView view, String portal, int placeholder) {
        requestManager.load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .listener(new PortalListener(portal, url)).into(view);
    }

    public static void displayImage(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    public static void loadUri(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    public static void loadPlaceholder(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    public static void loadCover(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    /** Into the given target, showing the colour ("#rrggbb") until the image comes. */
    public static void loadCover(RequestManager requestManager, String url, ImageView view, String portal, String color, Target<Drawable> target) {
        loadImage(requestManager, url, view, color, portal, target);
    }

    /** Into the given target, showing the colour ("#rrggbb") until the image comes. */
    public static void loadImage(RequestManager requestManager, String url, ImageView view, String color, String portal, Target<Drawable> target) {
        RequestOptions options = new RequestOptions();
        try {
            options = options.placeholder(new ColorDrawable(Color.parseColor(color)));
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, "no placeholder colour " + color + " for portal " + portal);
        }
        requestManager.load(url).apply(options).listener(new PortalListener(portal, url)).into(target);
    }

    public static void loadBackground(RequestManager requestManager, String url, ImageView view, int placeholder) {
        load(requestManager, url, view, placeholder);
    }

    public static void loadRoundCorner(Context context, String url, ImageView view, int placeholder, int cornerRadius) {
        load(context, url, view, placeholder, cornerRadius);
    }

    public static void loadWithBorder(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        load(requestManager, url, view, placeholder, borderWidth, borderColor);
    }

    public static void loadImageWithBorder(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        load(requestManager, url, view, placeholder, borderWidth, borderColor);
    }

    public static void loadAvatar(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        load(requestManager, url, view, placeholder, borderWidth, borderColor);
    }

    public static void loadCircleImage(RequestManager requestManager, String url, ImageView view, int placeholder, float borderWidth, int borderColor) {
        load(requestManager, url, view, placeholder, borderWidth, borderColor);
    }

    private static final class PortalListener implements RequestListener<Drawable> {
        private final String portal;
        private final String url;

        PortalListener(String portal, String url) {
            this.portal = portal;
            this.url = url;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Logger.debug(TAG, "load failed, portal: " + portal + ", url: " + url + ", " + e);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
        }
    }

    /**
     * Crops to a circle and draws a ring of the given width and colour on its edge.
     */
    static final class CircleBorder extends BitmapTransformation {
        private static final String ID = "com.talnero.imageloader.ImageLoader.CircleBorder";
        private final float borderWidth;
        private final int borderColor;

        CircleBorder(float borderWidth, int borderColor) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
            Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float radius = Math.min(result.getWidth(), result.getHeight()) / 2f;
            canvas.drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, radius - borderWidth / 2f, paint);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CircleBorder && ((CircleBorder) o).borderWidth == borderWidth && ((CircleBorder) o).borderColor == borderColor;
        }

        @Override
        public int hashCode() {
            return ID.hashCode() * 31 + Float.floatToIntBits(borderWidth) * 17 + borderColor;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update((ID + borderWidth + borderColor).getBytes(CHARSET));
        }
    }
}
