/*
 * Image target that shows a loaded Drawable in its ImageView by overriding the base class's
 * setResource hook.
 */
package funu;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends BaseImageTarget<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
