/*
 * An aspect-ratio image view that can stop and restart its drawable when that drawable is
 * Animatable. Any other drawable, or none at all, makes both calls return without effect.
 */
package com.talnero.listplayer.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class AnimatedImageView extends RatioByWidthImageView {

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void pause() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        Animatable anim = (Animatable) drawable;
        anim.stop();
    }

    public void resume() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof Animatable)) {
            return;
        }
        Animatable anim = (Animatable) drawable;
        // Checking isRunning first means resume never restarts an animation that is already
        // playing.
        if (!anim.isRunning()) {
            anim.start();
        }
    }
}
