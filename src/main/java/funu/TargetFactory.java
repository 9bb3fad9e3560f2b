/*
 * Picks the ImageView target for a requested resource class: exactly Bitmap gets a
 * BitmapImageViewTarget, Drawable or any subclass gets a DrawableImageViewTarget, and any other
 * class throws IllegalArgumentException.
 */
package funu;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class TargetFactory {

    public <Z> ViewTarget<ImageView, Z> buildTarget(ImageView view,
                                                         Class<Z> clz) {
        // This uses equals, not isAssignableFrom, so only Bitmap itself matches here, while
        // BitmapDrawable is caught by the Drawable check below.
        if (Bitmap.class.equals(clz)) {
            // 已知用于显示图片
            return (ViewTarget<ImageView, Z>) new BitmapImageViewTarget(view);
        } else if (Drawable.class.isAssignableFrom(clz)) {
            return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
        } else {
            throw new IllegalArgumentException(
                    "Unhandled class: "
                            + clz
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
