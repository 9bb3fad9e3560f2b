/*
 * ImageSpan that centres its drawable vertically within the line. getSize reshapes the line's font
 * metrics around the drawable, and draw positions the drawable midway between the line's top and
 * bottom.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 垂直居中的 ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();

        // Uses bounds.bottom as the drawable height. For example, top 0, bottom 60 and bounds
        // bottom 40 give transY 0 + (60 - 40) / 2 = 10.
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable b = getDrawable();
        Rect rect = b.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

            // Splits the drawable height evenly about the baseline, then shifts a quarter of the
            // font height from below the baseline to above it. For example, a 40px drawable with
            // font top -30 and bottom 10 gives 20 + 10 = 30 above and 20 - 10 = 10 below, so
            // ascent is -30 and descent is 10.
            int top = (rect.bottom - rect.top) / 2;
            int down = top;
            int fontGapHalf = (fontMetricsInt.bottom - fontMetricsInt.top) / 4;
            top += fontGapHalf;
            down -= fontGapHalf;

            fm.ascent = -top;
            fm.top = fm.ascent;

            fm.descent = down;
            fm.bottom = fm.descent;
        }

        // The advance width is the drawable's right bound, which equals its width only when bounds
        // start at 0.
        return rect.right;
    }
}
