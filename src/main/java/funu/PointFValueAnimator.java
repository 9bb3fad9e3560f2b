/*
 * Animates a point by driving two float animations, one for x and one for y, from the same
 * progress. The parent gets an empty keyframe list because the value comes from the two
 * sub-animations, not from keyframes.
 */
package funu;

import android.graphics.PointF;

import java.util.Collections;

public class PointFValueAnimator extends Animation<PointF, PointF> {
    private final PointF value = new PointF();
    private final Animation<Float, Float> xAnimator;
    private final Animation<Float, Float> yAnimator;

    public PointFValueAnimator(Animation<Float,Float> xAnimation, Animation<Float,Float> yAnimation) {
        super(Collections.<ValueItem<PointF>>emptyList());
        xAnimator = xAnimation;
        yAnimator = yAnimation;
        // Advancing to initialValue() here fills the point before any frame is driven.
        advance(initialValue());
    }

    @Override public void advance(float pos) {
        xAnimator.advance(pos);
        yAnimator.advance(pos);
        value.set(xAnimator.getValue(), yAnimator.getValue());
        // Listeners are notified only after both coordinates are set.
        for(int i = 0; i < listeners.size(); i++)
            listeners.get(i).onUpdate();
    }

    @Override public PointF getValue() { return computeValue(null, 0); }

    /**
     * Returns the one shared PointF, so a caller that keeps it sees it change on later advances.
     */
    @Override PointF computeValue(ValueItem<PointF> x, float y) { return value; }
}
