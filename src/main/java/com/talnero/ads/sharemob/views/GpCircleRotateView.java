/*
 * Circular progress ring that either spins as a loading indicator or shows a fixed fraction.
 * onMeasure takes the centre and radius from the measured width and builds the arc bounds that
 * onDraw needs, so drawing depends on measurement having run first. onDraw paints a background
 * disc, a full track ring and the progress arc, then advances the spinner state. While running is
 * true it invalidates itself, so each frame schedules the next. showLoading starts the spin, and
 * stop, setProgress and showProgress end it.
 */
package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GpCircleRotateView extends View {
    private RectF arcBounds;
    private volatile boolean shrinking = false;
    private float halfSize;
    private float radius;
    private boolean running = false;
    private boolean started = false;
    private float startAngle = -90f;
    private float sweepAngle = 0f;
    private int strokeInset = 3;
    private int strokeWidth = 6;
    private int rotateStep = 6;
    private int shrinkStep = 8;
    private Paint progressPaint = new Paint();
    private Paint backgroundPaint = new Paint();
    private Paint trackPaint = new Paint();

    public GpCircleRotateView(Context context) {
        super(context);
    }

    public GpCircleRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initBounds() {
        progressPaint.setColor(Color.argb(255, 0x04, 0x86, 0x60));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint.setColor(Color.argb(0, 0, 0, 0));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        backgroundPaint.setColor(Color.argb(00, 0, 0, 0));

        // Insetting by strokeInset, half of strokeWidth, keeps the centred 6 px stroke inside the
        // view edge instead of clipped by it.
        arcBounds = new RectF(halfSize - radius + strokeInset, halfSize - radius + strokeInset,
                halfSize + radius - strokeInset, halfSize + radius - strokeInset);
    }

    private void resetState() {
        shrinking = false;
        running = false;
        startAngle = -90f;
        sweepAngle = 0f;
    }

    /**
     * start rotate animation
     */
    public void start() {
        if (!running) {
            invalidate();
            running = true;
        }
    }

    public void showLoading() {
        trackPaint.setColor(Color.argb(00, 0, 0, 0));
        progressPaint.setColor(Color.argb(100, 0x97, 0x97, 0x97));

        stop();
        // stop() has just cleared started, so this branch runs on every call and restarts the spin
        // from the top.
        if (!started) {
            resetState();
            start();
            invalidate();
            started = true;
        }

    }

    /**
     * stop rotate animation
     */
    public void stop() {
        if (running) {
            startAngle = -90f;
            sweepAngle = 0f;
            invalidate();
            running = false;
        }
        started = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(radius, radius, radius, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, 360, false, trackPaint);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
        // Spinner cycle: the arc grows 8 degrees a frame while its start turns 6, so from a sweep
        // of 0 it passes 350 after 44 frames (352). It then shrinks 6 a frame while the start
        // turns 8, until the sweep is at most 10, and then snaps back to -90 with a sweep of 10.
        // This step runs on every draw, not only while running.
        if (shrinking) {
            if (sweepAngle > 10f) {
                startAngle += shrinkStep;
                sweepAngle -= (shrinkStep - 2);
            } else {
                startAngle = -90f;
                sweepAngle = 10f;
                shrinking = false;
            }

        } else {
            startAngle += rotateStep;
            sweepAngle += 8f;
            if (sweepAngle > 350f) {
                shrinking = true;
            }

        }

        if (running) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        halfSize = getMeasuredWidth() / 2;
        radius = getMeasuredWidth() / 2;

        initBounds();
    }


    public void setProgress(float progress) {
        stop();
        startAngle = -90f;
        sweepAngle = progress * 360;

        invalidate();
    }

    public void showProgress(float progress, float total) {
        stop();
        startAngle = -90f;
        // For example, 30 of 120 gives a 90-degree arc from the top. Because this is float
        // division, a total of 0 gives an infinite or NaN sweep rather than an exception.
        sweepAngle = progress * 360 / total;
        trackPaint.setColor(Color.argb(100, 0x97, 0x97, 0x97));
        invalidate();
    }
}
