/*
 * Glide BitmapTransformation whose output bitmap has the same size as the center-cropped input.
 * That bitmap is taken from Glide's BitmapPool when one of that size is available and is created
 * otherwise, and the corner radius set in the constructor applies to every corner.
 */
package com.talnero.ads.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;


import java.security.MessageDigest;

/**
 * Fits the image with TransformationUtils.centerCrop, then draws it as a rounded rectangle, so the
 * corners outside the radius get no pixels.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, used for both the x and y radius of each corner.
     */
    private float radius;

    public RoundedCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    /**
     * A null source returns null instead of drawing anything.
     */
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {

        if (source == null) {
            return null;
        }

        // ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent; a bitmap
        // from Glide's pool get() comes back erased.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            // Fallback when the pool has no bitmap of this size and config.
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // The target bitmap has exactly the source's size, so the shader maps source pixels one to
        // one; CLAMP only matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Only pixels inside the rounded rectangle are painted with the shader.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
