package com.talnero.widget.materialprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws a bar in the theme's accent colour: subclasses draw in BOUNDS (a unit-high box as wide
 * as the bar), which draw() scales to the drawable's bounds.
 */
abstract class BaseProgressDrawable extends Drawable {
    protected static final RectF BOUNDS = new RectF(0, 0, 360, 1);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAlpha = 255;

    BaseProgressDrawable(Context context) {
        TypedValue value = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
        mPaint.setColor(found && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFF2A7BF6);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Fills BOUNDS. */
    protected void onDraw(Canvas canvas, Paint paint) {
        canvas.drawRect(BOUNDS, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / BOUNDS.width(), bounds.height() / BOUNDS.height());
        mPaint.setAlpha(mAlpha);
        onDraw(canvas, mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
