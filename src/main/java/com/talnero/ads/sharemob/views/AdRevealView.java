package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdRevealView extends FrameLayout {

    private Point startPoint;
    private Point endPoint;
    private int initialX = 200;
    private int initialY = 100;
    private float startRadius = 0;
    private float endRadius = 1200;

    private float dx;
    private float dy;
    private float radiusDelta;
    // Flag to check if the animation has started
    private boolean clipEnabled = false;
    // Path used to realize reveal effect
    private Path clipPath;

    public AdRevealView(final Context context) {
        this(context, null);
    }

    public AdRevealView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdRevealView(final Context context,
                           final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default, so without this the clip below would never be
        // applied.
        setWillNotDraw(false);
        clipPath = new Path();
        setReveal(initialX, initialY, startRadius, endRadius);
    }

    /**
     * Set where the anim start and end
     */
    public void setReveal(int initialX, int initialY, float startRadius, float endRadius) {
        this.startPoint = new Point(initialX, initialY);
        // The end point equals the start point, so dx and dy stay zero and only the radius changes
        // during the reveal.
        this.endPoint = new Point(initialX, initialY);
        this.startRadius = startRadius;
        this.endRadius = endRadius;
    }

    /**
     * Update the unRevealed path based on the relative position between the
     * start and end points(first place anim start last place anim end ).
     *
     * @param percent the percent of the animation progress shows you a value represents a value between 0.0
     *                and 1.0, indicating first and last key frame of the animation.
     */
    public void updateReveal(float percent) {
        // percent runs from 0 to 1 and scales each delta; with the default radii 0 and 1200, a
        // percent of 0.5 gives a radius of 600.
        dx = (endPoint.x - startPoint.x) * percent;
        dy = (endPoint.y - startPoint.y) * percent;
        radiusDelta = (endRadius - startRadius) * percent;
        invalidate();
        // Clipping turns on with the first update; until then the view draws unclipped.
        clipEnabled = true;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (clipEnabled) {
            float cx = startPoint.x + dx;
            float cy = startPoint.y + dy;
            float radius = startRadius + radiusDelta;

            clipPath.reset();
            clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
            // The clip is set after this view's own drawing, so it limits only what is drawn later
            // on this canvas.
            canvas.clipPath(clipPath);
        }
    }
}
