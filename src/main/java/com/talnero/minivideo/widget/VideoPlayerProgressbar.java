/*
 * Progress bar that skips the platform's own drawing and paints its progress as one horizontal
 * line through its vertical middle, with length set by progress over max. The constructor reads
 * the line's color and thickness from attributes. onMeasure works out the drawable width the line
 * is scaled to.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import video.watchit.R;

public class VideoPlayerProgressbar extends ProgressBar {
    private Paint paint = new Paint();
    private int color;
    private float strokeWidth;
    private int progressWidth;
    private long lastUpdateTime;

    public VideoPlayerProgressbar(Context context) {
        this(context, null);
    }

    public VideoPlayerProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayerProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default thickness of 6dp is converted to pixels for the current screen density.
        int defDrawProgressHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        lastUpdateTime = Long.MAX_VALUE;
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VideoPlayerProgressbar);
        // Attribute 0 of the styleable is the color, opaque white by default; attribute 1 is the
        // thickness.
        color = ta.getColor(0, 0xffffffff);
        strokeWidth = ta.getDimension(1, defDrawProgressHeight);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        float weight = ((getProgress() * 1.0f) / getMax());
        float progressDX = (int) (progressWidth * weight);

        if (progressDX > 0) {
            paint.setColor(color);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawLine(0, getHeight() / 2, progressDX, getHeight() / 2, paint);
        }
        canvas.restore();
    }

    @Override
    synchronized protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desireHeight = MeasureSpec.getMode(heightMeasureSpec);
        int imageHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Only a non-exact height is computed: padding plus the larger of the stroke width and the
        // paint's text height. Under AT_MOST that is capped at the given size.
        if (desireHeight != MeasureSpec.EXACTLY) {
            int desireHeight1 = (int) (getPaddingTop() + getPaddingBottom() + Math.max(strokeWidth, Math.abs(paint.descent() - paint.ascent())));
            if (desireHeight == MeasureSpec.AT_MOST)
                imageHeight = Math.min(desireHeight1, imageHeight);
            else
                imageHeight = desireHeight1;
        }
        setMeasuredDimension(imageWidth, imageHeight);
        // Width always takes the spec size. progressWidth excludes horizontal padding, and onDraw
        // scales the line to it.
        progressWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
    }
}
