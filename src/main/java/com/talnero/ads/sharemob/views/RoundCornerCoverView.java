/*
 * Draws only the four corner slivers that lie outside a rounded corner, filled with cornerColor,
 * so placing it over content makes that content look rounded against a matching background. Each
 * corner has its own radius, read from the CircularCoverView styleable and defaulting to 30 px.
 * onDraw builds two full-size bitmaps on each pass, one of quarter-disc pies and one of corner
 * squares. It composites them so the squares survive only outside the pies.
 */
package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.renvelix.R;

public class RoundCornerCoverView extends View {
    private int topLeftRadius = 30;
    private int bottomLeftRadius = 30;
    private int topRightRadius = 30;
    private int bottomRightRadius = 30;
    private int cornerColor = 0xffeaeaea;

    public RoundCornerCoverView(Context context) {
        this(context, null);
    }

    public RoundCornerCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index, each falling back to the field's default. recycle() hands
        // the TypedArray back to the framework once all five values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularCoverView);
        topLeftRadius = ta.getDimensionPixelSize(2, topLeftRadius);
        bottomLeftRadius = ta.getDimensionPixelSize(1, bottomLeftRadius);
        topRightRadius = ta.getDimensionPixelSize(4, topRightRadius);
        bottomRightRadius = ta.getDimensionPixelSize(3, bottomRightRadius);
        cornerColor = ta.getColor(0, cornerColor);
        ta.recycle();
    }

    private Bitmap buildSquareMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(cornerColor);

        c.drawRect(new RectF(0, 0, topLeftRadius, topLeftRadius), p);
        c.drawRect(new RectF(0, getHeight() - bottomLeftRadius, bottomLeftRadius, getHeight()), p);
        c.drawRect(new RectF(getWidth() - topRightRadius, 0, getWidth(), topRightRadius), p);
        c.drawRect(new RectF(getWidth() - bottomRightRadius, getHeight() - bottomRightRadius, getWidth(), getHeight()), p);
        return bitmap;
    }

    private Bitmap buildArcMask(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only this mask's coverage matters, because SRC_OUT keeps source pixels only where the
        // destination is transparent; this colour never reaches the screen.
        p.setColor(0xffffcc44);

        c.drawArc(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), 180, 90, true, p);
        c.drawArc(new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2, getHeight()), 90, 90, true, p);
        c.drawArc(new RectF(getWidth() - topRightRadius * 2, 0, getWidth(), topRightRadius * 2), 270, 90, true, p);
        c.drawArc(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90, true, p);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setStyle(Paint.Style.FILL);
        int layerID = 0;
        // From API 21 the masks are drawn into an offscreen layer, so SRC_OUT clears against the
        // arc mask alone rather than against whatever was already drawn under this view.
        if (Build.VERSION.SDK_INT >= 21) {
            layerID = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 0xFF, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        }

        canvas.drawBitmap(buildArcMask(getWidth(), getHeight()), 0, 0, paint);
        // Example with radius 30: the top-left square spans 0 to 30 on both axes, and the pie is a
        // quarter of a 60 px circle centred at (30,30). So only the curved gap next to (0,0) stays
        // painted in cornerColor.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(buildSquareMask(getWidth(), getHeight()), 0, 0, paint);

        paint.setXfermode(null);

        canvas.restoreToCount(layerID);
    }
}
