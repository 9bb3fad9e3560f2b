package com.talnero.minivideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A guide's dimmed cover with a clear rounded window around the control it points at.
 */
public class ClipGuideView extends View {
    private final RectF currentArea = new RectF();
    private final Path path = new Path();
    private float centerX;
    private float centerY;
    private float width;
    private float height;
    private float cornerRadius;

    public ClipGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public void setHighlightSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    /** The window where the guide's control is, in the view's coordinates. */
    public RectF getCurrentArea() {
        return currentArea;
    }

    /** Lays the window out again from its center and size, and redraws. */
    public void reset() {
        currentArea.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addRoundRect(currentArea, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(Color.argb(0x99, 0, 0, 0));
        canvas.restore();
    }
}
