/*
 * Glide bitmap transformation that crops a centred square from the source and draws it as an
 * anti-aliased circle. It draws into a pooled or new ARGB_8888 bitmap and adds a border ring when
 * a border paint is set. Equality compares border width and colour, while the hash and the disk
 * cache key both come from the fixed getKey string.
 */
package funu;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {

    private float borderWidth;
    private Paint borderPaint;
    private int color;

    public int getColor() {
        return color;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircleTransform)) return false;

        CircleTransform other = (CircleTransform) o;

        // borderPaint is not compared; only width and colour decide equality.
        return borderWidth == other.getBorderWidth() && color == other.getColor();
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }


    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The side is the shorter edge minus half the border width, truncated by the cast. For a
        // 200x100 source with border 4, that is 100 - 2 = 98.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (borderWidth / 2));

        // The square is centred: x = (200 - 98) / 2 = 51, y = (100 - 98) / 2 = 1.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap avatar = Bitmap.createBitmap(source, x, y, size, size);

        // A pooled bitmap of the square size is reused when the pool returns one; otherwise a new
        // one is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);

        if (borderPaint != null) {
            // The ring's radius is half the border width inside the edge. For size 98 and border 4
            // that is 49 - 2 = 47.
            float borderRadius = radius - borderWidth / 2;
            canvas.drawCircle(radius, radius, borderRadius, borderPaint);
        }

        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Feeds the key string's bytes, in Glide's Key.CHARSET, into the digest, so every
            // instance shares one disk cache key.
            messageDigest.update(getKey().getBytes(Key.CHARSET));
        }
    }

    public String getKey() {
        return "CircleTransform";
    }
}
