/*
 * Glide resource wrapping a Drawable; obtain returns null for a null drawable instead of wrapping
 * it.
 */
package funu;

import android.graphics.drawable.Drawable;

final class DrawableResource extends DrawableResourceBase<Drawable> {
    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    static com.bumptech.glide.load.engine.Resource<Drawable> obtain(Drawable drawable) {
        if (drawable != null) {
            return new DrawableResource(drawable);
        }
        return null;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates bytes as width times height times 4, at least 1: a 10x20 drawable gives 800,
        // while a width of -1 (no intrinsic size) with height 20 gives -80, so 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
