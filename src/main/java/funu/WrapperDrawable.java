package funu;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * A window background that draws the drawable it wraps.
 */
public class WrapperDrawable extends DrawableWrapperCompat {

    public WrapperDrawable(Drawable drawable) {
        super(drawable);
    }
}
