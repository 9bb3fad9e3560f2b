package com.talnero.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image (an avatar, an icon) that can show a small red dot at its top right corner, as the sign
 * of something unread. The offset moves the dot in from the corner.
 */
public class RedDotImageView extends AppCompatImageView {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private boolean showDot;
    private float offsetX;
    private float offsetY;

    public RedDotImageView(Context context) {
        this(context, null);
    }

    public RedDotImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedDotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint.setColor(Color.RED);
        dotPaint.setStyle(Paint.Style.FILL);
        dotRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    public boolean getShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        if (this.showDot != showDot) {
            this.showDot = showDot;
            invalidate();
        }
    }

    /** Moves the dot this far left from the right edge and down from the top, in pixels. */
    public void setOffset(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot) {
            canvas.drawCircle(getWidth() - dotRadius - offsetX, dotRadius + offsetY, dotRadius, dotPaint);
        }
    }
}
