package funu;

import android.graphics.drawable.Drawable;

/**
 * A drawable that steps its animation itself; the next draw shows the new state.
 */
abstract class AnimatedDrawable extends Drawable {
    /** Moves the animation on; forward tells the direction. */
    abstract void animate(boolean forward);
}
